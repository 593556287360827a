/*
 * Builds the rows of a list of saved invoice headers, each showing a personal or company tag
 * before the header text, with a check mark on the row whose header text equals the preselected
 * one. Data arrives through refreshData, and cleanAdapter drops it along with any open swipe rows.
 * Each row offers three actions: the edit icon opens AddOrEditInvoiceHeaderActivity with request
 * code 101; tapping the row outside manage mode (type 10) returns the item with result code 102
 * and finishes the Activity; the swipe delete button asks for confirmation and then hands the item
 * to the CommonInvoiceInter callback. The context must be an Activity, because every action casts
 * it to one.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.fragment.CommonInvoicesChooseListFragment;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用发票选择或管理的adapter
 */
public class CommonInvoicesChooseAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until refreshData is first called; getCount reports 0 in that case, so getView is not
     * asked for rows.
     */
    private List<CommonInvoiceInfo> commonInvoicesFailData;
    private final CommonInvoicesChooseListFragment.CommonInvoiceInter commonInvoiceInter;
    /**
     * When null the check column is removed with GONE on every row; when set, non-matching rows
     * use INVISIBLE so the space stays reserved.
     */
    private final CommonInvoiceInfo choosedinvoiceinfo;
    //type 为 10 时是管理常用发票页面（可侧滑删除，点击条目不返回选择结果）
    private int type, scenarios;

    // 定义一个集合用来存放此时未复原的 SwipeView
    private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();

    /**
     * type and scenarios are forwarded unchanged to the edit screen; only type is also read here,
     * to pick manage mode.
     */
    public CommonInvoicesChooseAdapter(Context context, int type, int scenarios,
                                       CommonInvoiceInfo choosedinvoiceinfo, CommonInvoicesChooseListFragment.CommonInvoiceInter commonInvoiceInter) {
        this.context = context;
        this.type = type;
        this.scenarios = scenarios;
        this.choosedinvoiceinfo = choosedinvoiceinfo;
        this.commonInvoiceInter = commonInvoiceInter;
    }

    @Override
    public int getCount() {
        return commonInvoicesFailData == null ? 0 : commonInvoicesFailData
                .size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CommonInvoiceInfo commonInvoiceInfo = commonInvoicesFailData.get(position);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.commoninvoiceschooseadapter_item);
        ImageView chooseImg = cvh.getView(R.id.commoninvoiceschooseadapter_item_chooseimg, ImageView.class);
        TextView invoiceNameTv = (TextView) cvh.getView(R.id.commoninvoiceschooseadapter_item_invoicename);
        ImageView editImg = (ImageView) cvh.getView(R.id.commoninvoiceschooseadapter_item_editimg);
        SwipeView swipeView = (SwipeView) cvh.getView(R.id.lxr_swipview);
        LinearLayout deleteLayout = (LinearLayout) cvh.getView(R.id.lxr_delete_layout);
        TextView deleteTv = (TextView) cvh.getView(R.id.lxr_delete);
        LinearLayout lineral = (LinearLayout) cvh.getView(R.id.commoninvoiceschooseadapter_item_lineral);

        // Row swiping is enabled only in manage mode, and every row of one adapter gets the same
        // setting.
        if (type == 10) {
            swipeView.setScrollAble(true);
        } else {
            swipeView.setScrollAble(false);
        }

        // Defaults to an empty string so the equals call below works when the item has no header;
        // such a row is marked only if the selected header's getFptt also returns "".
        String fptt = "";

        if (!TextUtils.isEmpty(commonInvoiceInfo.getFptt())) {
            fptt = commonInvoiceInfo.getFptt();
        }
        if (choosedinvoiceinfo != null) {
            // Matching compares header text, not object identity, so two saved entries with the
            // same text would both show the check mark.
            if (fptt.equals(choosedinvoiceinfo.getFptt())) {
                chooseImg.setVisibility(View.VISIBLE);
            } else {
                chooseImg.setVisibility(View.INVISIBLE);
            }
        } else {
            chooseImg.setVisibility(View.GONE);
        }
        // Only fplx "2" gives the personal tag; any other value, null included, gives the company
        // tag, e.g. fplx "2" with header "ABC" shows "(个人)  ABC".
        SetViewUtils.setView(invoiceNameTv, ("2".equals(commonInvoiceInfo.getFplx()) ? "(个人)" : "(公司)") + "  " + fptt);
        editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CommonInvoicesChooseAdapter.class);
                // The result of this request comes back to the hosting Activity's onActivityResult
                // under request code 101, not to this adapter.
                Intent intent = new Intent(context, AddOrEditInvoiceHeaderActivity.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("SCENARIOS", scenarios);
                intent.putExtra("FLAG", 1);// 添加入参标识，标识当前页面是编辑常用发票信息页面
                intent.putExtra("commonInvoiceInfo", commonInvoiceInfo);
                ((Activity) context).startActivityForResult(intent, 101);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // type is fixed for the adapter's lifetime, so a recycled row in manage mode never holds a
        // select listener from another mode.
        if (type != 10) {
            lineral.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, CommonInvoicesChooseAdapter.class);
                    // The caller reads the chosen header from the "commonInvoiceInfo" extra under
                    // result code 102; finish closes the list right after.
                    Intent intent = new Intent();
                    intent.putExtra("commonInvoiceInfo", commonInvoiceInfo);
                    ((Activity) context).setResult(102, intent);
                    ((Activity) context).finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        // The listener is replaced on every bind, and all rows feed the single unClosedSwipeView
        // list.
        swipeView.setOnSwipeStatusChangeListener(new SwipeView.OnSwipeStatusChangeListener() {

            @Override
            public void onSwiping(SwipeView swiping) {
                // Records the row being dragged so that a later open of another row can close it.
                unClosedSwipeView.add(swiping);
            }

            @Override
            public void onOpen(SwipeView opened) {
                // Closes every tracked row except the one just opened, then keeps the opened one
                // in the list exactly once.
                for (int j = 0; j < unClosedSwipeView.size(); j++) {
                    if (unClosedSwipeView.get(j) != opened) {
                        unClosedSwipeView.get(j).close();
                    }
                }
                if (!unClosedSwipeView.contains(opened)) {
                    unClosedSwipeView.add(opened);
                }
            }

            @Override
            public void onClose(SwipeView closed) {
                // A closed row no longer needs closing, so it leaves the list.
                unClosedSwipeView.remove(closed);
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, CommonInvoicesChooseAdapter.class);
                // Nothing is deleted until the confirm button is pressed; this adapter does not
                // change its own list, so the row stays until new data comes through refreshData.
                HotelLogic.callSimplePormoDialog(((Activity) context), "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog customDialog) {
                        customDialog.dismiss();
                        if (commonInvoiceInter != null) {
                            commonInvoiceInter.deletaCommonInfo(commonInvoiceInfo);
                        }

                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }

    /**
     * Stores the caller's list reference as is and redraws.
     */
    public void refreshData(List<CommonInvoiceInfo> data) {
        commonInvoicesFailData = data;
        this.notifyDataSetChanged();
    }

    public List<CommonInvoiceInfo> getData() {
        return commonInvoicesFailData;
    }

    /**
     * Closes every open swipe row before emptying the tracker, so no row is left half open when
     * the list is shown empty.
     */
    public void cleanAdapter() {
        commonInvoicesFailData = null;
        if (unClosedSwipeView != null && !unClosedSwipeView.isEmpty()) {
            for (int j = 0; j < unClosedSwipeView.size(); j++) {
                unClosedSwipeView.get(j).close();
            }
        }
        unClosedSwipeView.clear();
        this.notifyDataSetChanged();
    }
}
