/*
 * Shows a tappable row that opens a bottom dialog of refund reasons fetched through
 * ApplyRefundReasonLogic, and remembers the pick. Any pick is written into content_tv. Picking the
 * last item reveals a free-text box; any other item is stored in reason, and the box is cleared
 * and hidden. getRefundReason later chooses between the typed text and reason. The "TYPE" argument
 * is read once in initData and passed to every fetch.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.logic.ApplyRefundReasonLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 公共退款原因
 */
public class CommonRefundReasonFragment extends BaseFragment {

    @ViewInject(R.id.ticket_refund_reason_fragment_layout)
    LinearLayout fragment_layout;
    @ViewInject(R.id.ticket_refund_reason_fragment_title_tv)
    TextView title_tv;
    @ViewInject(R.id.ticket_refund_reason_fragment_content_tv)
    TextView content_tv;
    @ViewInject(R.id.ticket_refund_reason_fragment_cancle_ticket_reason)
    EditText cancle_ticket_reason;

    /**
     * Built on the first tap and reused, so each later tap only reconfigures it and shows it
     * again.
     */
    CustomDialog refundReasonDialog;
    /**
     * Index of the last picked item, passed to setSingleItems so the dialog reopens with it
     * preselected; it is 0 before any pick.
     */
    private int choosePosition;
    /**
     * Text of the last picked preset item. It stays null until one is picked and is left as it was
     * when the last item is picked.
     */
    String reason;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_refund_reason_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void initData() {
        // Arguments are required here; "TYPE" defaults to 0. Only type 3 switches the texts to
        // refund wording; every other type keeps the layout's texts.
        final int type = getArguments().getInt("TYPE");
        if (type == 3) {
            title_tv.setText("退款原因");
            content_tv.setText("选择您的退款原因");
            cancle_ticket_reason.setHint("请填写您的退款原因（最多200字）");
        }
        fragment_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CommonRefundReasonFragment.class);
                refreshView(type);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void refreshView(final int type) {
        if (refundReasonDialog == null) {
            refundReasonDialog = new CustomDialog(getActivity());
        }
        refundReasonDialog.setTitleGone();
        refundReasonDialog.setType(CustomDialog.TYPE_FULL);
        // The reason list is fetched again on every tap, with the same type each time.
        ApplyRefundReasonLogic.refreshRefundReason(getActivity(), type, new CommonRefundReasonActivity.OnItemSelect() {
            @Override
            public void onSelect(final String[] content) {
                if (content != null) {
                    refundReasonDialog.setSingleItems(content, choosePosition, new AdapterView.OnItemClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MethodInfo.onItemClickEnter(view, position, CommonRefundReasonFragment.class);
                            choosePosition = position;
                            refreshContent(content[position]);
                            // The last entry acts as the free-text option. For example, with 4
                            // items, position 3 shows the box and positions 0 to 2 hide it.
                            if (content.length - 1 == position) {
                                SetViewUtils.setVisible(cancle_ticket_reason, true);
                            } else {
                                // Clearing the box matters because getRefundReason prefers any
                                // non-blank typed text over reason.
                                cancle_ticket_reason.setText("");
                                reason = content[position];
                                SetViewUtils.setVisible(cancle_ticket_reason, false);
                            }
                            refundReasonDialog.dismiss();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            MethodInfo.onItemClickEnd();
                        }
                    });
                }
                // The dialog is shown even when content is null; in that case no new items are set
                // on it.
                refundReasonDialog.showDialogBottom();
            }
        });
    }

    private void refreshContent(String content) {
        SetViewUtils.setView(content_tv, content);
        SetViewUtils.setTextColor(getActivity(), content_tv, R.color.text_pale_black);
    }

    /**
     * Non-blank typed text wins; otherwise the last preset pick is returned, or null if none was
     * made. Example: pick "A", then pick the last item and type nothing, and the result is still
     * "A".
     */
    public String getRefundReason() {
        String cancle_reason = cancle_ticket_reason.getText().toString();
        if (StringUtils.isNotBlank(cancle_reason)) {
            return cancle_reason;
        } else {
            return reason;
        }
    }
}
