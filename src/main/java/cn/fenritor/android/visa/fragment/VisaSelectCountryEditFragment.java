/*
 * Drives the country search panel. While the edit box is blank it lists saved search history, with
 * a button to clear it; as text is typed it lists countries matched from the local database. The
 * text watcher switches between these states on every edit, and both states share one list view
 * and one notice text. Tapping the under-text area empties the box, which through the watcher
 * brings the history back, then forwards the tap to the OnEditButtonClick callback set by the
 * host.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.visa.activity.VisaSelectCountryActivity;
import cn.fenritor.android.visa.adapter.CountryList_adapter;
import cn.fenritor.android.visa.adapter.VisaCountryHistoryVerticalAdapter;
import cn.fenritor.android.visa.entity.VisaCountryContent;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaSelectCountryEditFragment extends BaseFragment {
    @ViewInject(R.id.search_under_edit)
    public ClearEditText under_edit;
    @ViewInject(R.id.search_under_text)
    RelativeLayout under_text;
    @ViewInject(R.id.edit_all_layout)
    LinearLayout all_layout;
    private OnEditButtonClick onEditButtonClick;
    private CountryList_adapter adapter;
    @ViewInject(R.id.lv_show)
    ListView hint_listview;
    @ViewInject(R.id.visa_selectcountry_list_alllayout)
    LinearLayout list_alllayout;
    @ViewInject(R.id.visa_selectcountry_deletehistory_layout)
    LinearLayout deletehistory_layout;
    @ViewInject(R.id.visa_selectcountry_search_notice_tv)
    TextView notice_tv;
    /**
     * countryname holds the latest search matches. histories comes from the host activity's
     * newTextFragment and is also cleared by the delete-history button.
     */
    List<VisaCountryContent> countryname;
    List<VisaCountryHistory> histories;
    private VisaCountryHistoryVerticalAdapter visaCountryHistoryVerticalAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_selectcountry_edit_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be VisaSelectCountryActivity with newTextFragment set, and the returned
        // list must be non-null, since isShowHistorylist reads it right away.
        histories = ((VisaSelectCountryActivity) getActivity()).newTextFragment.getCountryHistory();
        isShowHistorylist();
        // The watcher is attached after the first history display, so the initial state comes from
        // isShowHistorylist rather than from an edit event.
        under_edit.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Whitespace-only input counts as blank and restores the history. Other text is
            // trimmed before the like search, so " fr " searches "fr".
            if (StringUtils.isBlank(s.toString())) {
                isShowHistorylist();
                return;
            } else {
                countryname = VeDbUtils.searchVisaCountryBylike(s.toString().trim());
                // Matches get a fresh CountryList_adapter and hide the delete-history row. No
                // match hides the list and shows the 没有结果 notice.
                if (!countryname.isEmpty()) {
                    list_alllayout.setVisibility(View.VISIBLE);
                    notice_tv.setVisibility(View.GONE);
                    deletehistory_layout.setVisibility(View.GONE);
                    hint_listview.setVisibility(View.VISIBLE);
                    adapter = new CountryList_adapter(getActivity(), countryname);
                    hint_listview.setAdapter(adapter);
                } else {
                    list_alllayout.setVisibility(View.GONE);
                    notice_tv.setVisibility(View.VISIBLE);
                    notice_tv.setText("没有结果");
                }

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on each resume and replaces the earlier one on the same view.
        under_text.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VisaSelectCountryEditFragment.class);
                // Without a callback the tap only runs the tracking calls. With one, clearing the
                // text fires the watcher first, so the history is back before the host is told.
                if (onEditButtonClick != null) {
                    under_edit.setText("");
                    onEditButtonClick.onClick(under_text);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    public OnEditButtonClick getOnEditButtonClick() {
        return onEditButtonClick;
    }

    public void setOnEditButtonClick(OnEditButtonClick onEditButtonClick) {
        this.onEditButtonClick = onEditButtonClick;
    }

    /**
     * Shows either the history list, with the delete row wired up, or the 无搜索历史 notice when the
     * list is empty.
     */
    private void isShowHistorylist() {
        if (!histories.isEmpty()) {
            list_alllayout.setVisibility(View.VISIBLE);
            notice_tv.setVisibility(View.GONE);
            hint_listview.setVisibility(View.VISIBLE);
            deletehistory_layout.setVisibility(View.VISIBLE);
            visaCountryHistoryVerticalAdapter = new VisaCountryHistoryVerticalAdapter(getActivity(), histories);
            hint_listview.setAdapter(visaCountryHistoryVerticalAdapter);
            deletehistory_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, VisaSelectCountryEditFragment.class);
                    // Clears the in-memory list and every stored VisaCountryHistory row, then
                    // refreshes the adapter and switches to the empty-history notice.
                    histories.clear();
                    VeDbUtils.deleteAll(VisaCountryHistory.class);
                    visaCountryHistoryVerticalAdapter.update(histories);
                    list_alllayout.setVisibility(View.GONE);
                    notice_tv.setVisibility(View.VISIBLE);
                    notice_tv.setText("无搜索历史");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            list_alllayout.setVisibility(View.GONE);
            notice_tv.setVisibility(View.VISIBLE);
            notice_tv.setText("无搜索历史");
        }
    }

    /**
     * Callback the host registers through setOnEditButtonClick; it receives the under_text view
     * when that area is tapped.
     */
    public interface OnEditButtonClick {

        /**
         * 点击事件回调
         *
         * @param v 被点击的控件
         */
        public void onClick(View v);

    }

}
