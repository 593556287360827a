/*
 * Edits or displays one trip of an approval application: its start and end dates, its traffic,
 * lodging and other entries, its reason, and price labels. onViewCreated reads the read-only flag
 * and the detail response from the ApprovalCache singleton and the trip list from the "LIST"
 * argument, wires the three adapters, hides edit entry points in read-only mode and shows the trip
 * at index. The date icons open CalendarActivity (requests 104 and 105), and the three add buttons
 * open add activities (request 102) with the current trip. onActivityResult writes results back
 * into xcdx and into xcjh, then publishes the list to ApprovalCache.newXcjh. Deleting removes the
 * current trip after confirmation but never the last one.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyJtTravelAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyQtTravelAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyZsTravelAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravelAndApprovalApplyTravelFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_applydetail_delete_img)//删除当前行程
            ImageView delete_img;
    //日期
    @ViewInject(R.id.travelandapproval_applydetail_firstdate_img)
    ImageView firstdate_img;
    @ViewInject(R.id.travelandapproval_applydetail_firstdate_tv)
    TextView firstdate_tv;
    @ViewInject(R.id.travelandapproval_applydetail_enddate_img)
    ImageView enddate_img;
    @ViewInject(R.id.travelandapproval_applydetail_enddate_tv)
    TextView enddate_tv;
    //交通
    @ViewInject(R.id.travelandapproval_apply_traffic_layout)
    LinearLayout traffic_layout;
    @ViewInject(R.id.travelandapproval_apply_trafficadd_img)
    TextView trafficadd_tv;
    @ViewInject(R.id.travelandapproval_traffic_first_tv)
    TextView traffic_first_tv;
    @ViewInject(R.id.travelandapproval_traffic_listview)
    ListViewForScrollView traffic_listview;
    //住宿
    @ViewInject(R.id.travelandapproval_apply_live_layout)
    LinearLayout live_layout;
    @ViewInject(R.id.travelandapproval_apply_liveadd_img)
    TextView liveadd_tv;
    @ViewInject(R.id.travelandapproval_live_first_tv)
    TextView live_first_tv;
    @ViewInject(R.id.travelandapproval_live_listview)
    ListViewForScrollView live_listview;
    //其他
    @ViewInject(R.id.travelandapproval_apply_other_layout)
    LinearLayout other_layout;
    @ViewInject(R.id.travelandapproval_apply_otheradd_img)
    TextView otheradd_tv;
    @ViewInject(R.id.travelandapproval_other_first_tv)
    TextView other_first_tv;
    @ViewInject(R.id.travelandapproval_other_listview)
    ListViewForScrollView other_listview;

    //申请原因
    @ViewInject(R.id.travelandapproval_reason_edit)
    EditText reason_edit;

    //金额
    @ViewInject(R.id.travelandapproval_trafficprice_tv)
    TextView trafficprice_tv;
    @ViewInject(R.id.travelandapproval_liveprice_tv)
    TextView liveprice_tv;
    @ViewInject(R.id.travelandapproval_otherprice_tv)
    TextView otherprice_tv;
    @ViewInject(R.id.travelandapproval_allprice_tv)
    TextView allprice_tv;


    /**
     * Date strings for the trip being shown. They are set from the cached response when there are
     * no trips, from the selected trip otherwise, or from the calendar result.
     */
    String start_day, end_day;
    /**
     * Trip list from the "LIST" argument; onActivityResult may create it when null and hands it to
     * ApprovalCache.newXcjh.
     */
    List<TravelAndApprovalAddApplyTravelinfos> xcjh;
    /**
     * Trip currently shown: the element of xcjh at index, or a fresh object built by refreshView
     * when the list is empty. Date and add-activity results are written into it.
     */
    TravelAndApprovalAddApplyTravelinfos xcdx;

    int index = 0;//当前行程
    List<TravelAndApprovalAddApplyTrafficinfos> jtLists;
    TravelAndApprovalApplyJtTravelAdapter jtTravelAdapter;
    List<TravelAndApprovalAddApplyLiveinfos> zsLists;
    TravelAndApprovalApplyZsTravelAdapter zsTravelAdapter;
    List<TravelAndApprovalAddApplyOtherinfos> qtLists;
    TravelAndApprovalApplyQtTravelAdapter qtTravelAdapter;
    /**
     * Read-only flag copied from ApprovalCache; when true all edit entry points are hidden.
     */
    boolean noEdit;
    /**
     * Supplies the overall date range (getCcrqs and getCcrqz) used for default dates and calendar
     * bounds, so it must be non-null before refreshView or a date click.
     */
    TravelAndApprovalApplyDeatilResponse deatilResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_applytravel_detail_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noEdit = ApprovalCache.getInstance().noEdit;
        // Both cache values are read before refreshView(index) below, which needs deatilResponse
        // when there are no trips.
        deatilResponse = ApprovalCache.getInstance().getResponse();
        xcjh = (List<TravelAndApprovalAddApplyTravelinfos>) getArguments().getSerializable("LIST");//所有行程
        //交通
        jtTravelAdapter = new TravelAndApprovalApplyJtTravelAdapter(getActivity(), jtLists, xcdx, noEdit);
        traffic_listview.setAdapter(jtTravelAdapter);
        //住宿
        zsTravelAdapter = new TravelAndApprovalApplyZsTravelAdapter(getActivity(), zsLists, xcdx, noEdit);
        live_listview.setAdapter(zsTravelAdapter);
        //其他
        qtTravelAdapter = new TravelAndApprovalApplyQtTravelAdapter(getActivity(), qtLists, xcdx, noEdit);
        other_listview.setAdapter(qtTravelAdapter);
        //不可编辑时隐藏编辑入口
        if (noEdit) {
            SetViewUtils.setVisible(delete_img, false);
            SetViewUtils.setVisible(firstdate_img, false);
            SetViewUtils.setVisible(enddate_img, false);
            SetViewUtils.setVisible(trafficadd_tv, false);
            SetViewUtils.setVisible(liveadd_tv, false);
            SetViewUtils.setVisible(otheradd_tv, false);
            // In read-only mode the reason shows "无" and the field is disabled and unfocusable.
            SetViewUtils.setView(reason_edit, "无");
            reason_edit.setEnabled(false);
            reason_edit.setFocusable(false);
        } else {
            reason_edit.setEnabled(true);
            reason_edit.setFocusable(true);
        }
        refreshView(index);
        delete_img.setOnClickListener(this);
        firstdate_img.setOnClickListener(this);
        enddate_img.setOnClickListener(this);
        trafficadd_tv.setOnClickListener(this);
        liveadd_tv.setOnClickListener(this);
        otheradd_tv.setOnClickListener(this);
        reason_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text is copied, so clearing the field leaves the trip's previous
                // reason in place.
                if (s.toString().length() > 0) {//设置申请原因到当前行程
                    if (xcjh != null && !xcjh.isEmpty()) {
                        // Writes to the trip at index, so the reason always goes to whichever trip
                        // is currently shown.
                        xcjh.get(index).setXcsm(s.toString());
                    }
                }
            }
        });

    }

    /**
     * With no trips, it defaults to the response's start date and the day after it, in a new trip
     * object that is not yet added to xcjh. Otherwise it selects the trip at posiotn and moves
     * index there. Both paths end by showing start_day and end_day.
     */
    public void refreshView(int posiotn) {
        if (xcjh == null || xcjh.isEmpty()) {
            start_day = deatilResponse.getCcrqs();
            end_day = VeDate.getNextDay(start_day, "1");
            xcdx = new TravelAndApprovalAddApplyTravelinfos();
            xcdx.setXcrq(start_day);
            xcdx.setXcrqz(end_day);
            if (noEdit) {
                // Read-only with no trips hides all three sections; in edit mode each section
                // shows its placeholder text and hides its list.
                SetViewUtils.setVisible(traffic_layout, false);
                SetViewUtils.setVisible(live_layout, false);
                SetViewUtils.setVisible(other_layout, false);
            } else {
                SetViewUtils.setVisible(traffic_layout, true);
                SetViewUtils.setVisible(live_layout, true);
                SetViewUtils.setVisible(other_layout, true);
                traffic_first_tv.setVisibility(View.VISIBLE);
                traffic_listview.setVisibility(View.GONE);
                live_first_tv.setVisibility(View.VISIBLE);
                live_listview.setVisibility(View.GONE);
                other_first_tv.setVisibility(View.VISIBLE);
                other_listview.setVisibility(View.GONE);
            }
        } else {
            xcdx = xcjh.get(posiotn);
            index = posiotn;
            start_day = xcdx.getXcrq();
            end_day = xcdx.getXcrqz();
        }
        SetViewUtils.setView(firstdate_tv, start_day);
        SetViewUtils.setView(enddate_tv, end_day);
    }


    private void refreshXcjh(TravelAndApprovalAddApplyTravelinfos xcdx) {
        // Re-renders only when there is at most one trip; xcjh must be non-null here, and the xcdx
        // parameter is not read.
        if (xcjh.size() <= 1) {
            refreshView(index);
        }
    }

    /**
     * Shows the traffic placeholder when the given list is null or empty, and the list otherwise,
     * then calls refreshXcjh. The lodging and other variants below follow the same pattern.
     */
    public void refreshJTDelete(List<TravelAndApprovalAddApplyTrafficinfos> jtLists) {
        if (jtLists == null || jtLists.isEmpty()) {
            traffic_first_tv.setVisibility(View.VISIBLE);
            traffic_listview.setVisibility(View.GONE);
        } else {
            traffic_first_tv.setVisibility(View.GONE);
            traffic_listview.setVisibility(View.VISIBLE);
        }
        refreshXcjh(xcdx);
    }

    public void refreshZSDelete(List<TravelAndApprovalAddApplyLiveinfos> zsLists) {
        if (zsLists == null || zsLists.isEmpty()) {
            live_first_tv.setVisibility(View.VISIBLE);
            live_listview.setVisibility(View.GONE);
        } else {
            live_first_tv.setVisibility(View.GONE);
            live_listview.setVisibility(View.VISIBLE);
        }
        refreshXcjh(xcdx);
    }

    public void refreshQTDelete(List<TravelAndApprovalAddApplyOtherinfos> qtLists) {
        if (qtLists == null || qtLists.isEmpty()) {
            other_first_tv.setVisibility(View.VISIBLE);
            other_listview.setVisibility(View.GONE);
        } else {
            other_first_tv.setVisibility(View.GONE);
            other_listview.setVisibility(View.VISIBLE);
        }
        refreshXcjh(xcdx);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyTravelFragment.class);
        switch (v.getId()) {
            case R.id.travelandapproval_applydetail_delete_img:
                // The confirm dialog is only offered when more than one trip exists; otherwise a
                // toast says at least one trip must remain.
                if (xcjh != null && xcjh.size() > 1) {
                    final CustomDialog dialog = new CustomDialog(getActivity());
                    dialog.setTitle("提示");
                    dialog.setMessage("您是否确定删除本段行程？");
                    dialog.setRightButton("确定", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyTravelFragment.class);
                            // Removes the trip at the current index, then keeps the index within
                            // the remaining trips and shows that trip.
                            xcjh.remove(index);
                            // Example: 3 trips with index 2; after removal the size is 2, so index
                            // becomes 1. With index 0 it stays 0.
                            if (index >= xcjh.size()) {
                                index = xcjh.size() - 1;
                            }
                            refreshView(index);
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    dialog.setLeftButton("取消", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyTravelFragment.class);
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    // Touching outside dismisses the dialog without deleting anything.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.showDialog();
                } else {
                    ToastUtils.Toast_default("至少保留一段行程");
                }
                break;
            case R.id.travelandapproval_applydetail_firstdate_img:
                // The calendar is limited to the response's start date through one day after its
                // end date, and pre-selects the current start_day. Request code 104 routes the
                // chosen date back to the start field.
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "行程出发日期");
                intent.putExtra("minDate", deatilResponse.getCcrqs());
                intent.putExtra("maxDate", VeDate.getNextDay(deatilResponse.getCcrqz(), "1"));
                intent.putExtra("DATE", start_day);
                intent.putExtra("MODEL", 1);
                startActivityForResult(intent, 104);
                break;
            case R.id.travelandapproval_applydetail_enddate_img:
                // Same range as the start picker, but pre-selects end_day and uses request code
                // 105 so the result updates the end date.
                intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "行程结束日期");
                intent.putExtra("minDate", deatilResponse.getCcrqs());
                intent.putExtra("maxDate", VeDate.getNextDay(deatilResponse.getCcrqz(), "1"));
                intent.putExtra("DATE", end_day);
                intent.putExtra("MODEL", 1);
                startActivityForResult(intent, 105);
                break;
            case R.id.travelandapproval_apply_trafficadd_img:
                // All three add buttons share request code 102 and pass the current trip as
                // "xcdx", so onActivityResult handles their results identically.
                intent = new Intent(getActivity(), TravelAndApprovalAddTrafficActivity.class);
                intent.putExtra("xcdx", xcdx);
                startActivityForResult(intent, 102);
                break;
            case R.id.travelandapproval_apply_liveadd_img:
                intent = new Intent(getActivity(), TravelAndApprovalAddLiveActivity.class);
                intent.putExtra("xcdx", xcdx);
                startActivityForResult(intent, 102);
                break;
            case R.id.travelandapproval_apply_otheradd_img:
                intent = new Intent(getActivity(), TravelAndApprovalAddOtherActivity.class);
                intent.putExtra("xcdx", xcdx);
                startActivityForResult(intent, 102);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent skips every case; resultCode is not checked, so any result that carries
        // data is applied.
        if (data != null) {
            switch (requestCode) {
                case 104://出发日期
                    if (data != null) {
                        // The chosen date updates the field, its label and the current trip
                        // together, so a later refreshView shows the same value.
                        start_day = data.getStringExtra("CHOOSE_DATE");
                        SetViewUtils.setView(firstdate_tv, start_day);
                        xcdx.setXcrq(start_day);
                    }
                    break;
                case 105://结束日期
                    if (data != null) {
                        end_day = data.getStringExtra("CHOOSE_DATE");
                        SetViewUtils.setView(enddate_tv, end_day);
                        xcdx.setXcrqz(end_day);
                    }
                    break;
                case 102://增加行程事项交通、住宿、其他事项
                    // The returned trip replaces xcdx before it is stored in the list.
                    xcdx = (TravelAndApprovalAddApplyTravelinfos) data.getSerializableExtra("xcdx");
                    boolean noEdit = data.getBooleanExtra("noEdit", false);
                    // A non-empty list gets the trip replaced at index. An empty or null list gets
                    // it appended, so the default trip from refreshView becomes the first entry.
                    if (xcjh != null && !xcjh.isEmpty()) {
                        xcjh.set(index, xcdx);
                    } else {
                        if (xcjh == null) {
                            xcjh = new ArrayList<>();
                        }
                        xcjh.add(xcdx);
                    }
                    // Reloads from the list, so start_day, end_day and the labels reflect the
                    // returned trip.
                    refreshView(index);
                    refreshBottomPrice(xcdx);
                    // Publishes the updated list through the shared cache after each add result.
                    ApprovalCache.getInstance().newXcjh = xcjh;
                    break;
            }
        }
    }

    /**
     * Sets the trip's czlx to "1" and fyys to a formatted 0.0, then sets all four price labels to
     * "¥" plus that formatted zero, whatever the trip's entries contain.
     */
    private void refreshBottomPrice(TravelAndApprovalAddApplyTravelinfos xcdx) {
        xcdx.setCzlx("1");
        xcdx.setFyys(FormatUtils.formatPrice(0.0));
        SetViewUtils.setView(trafficprice_tv, "¥" + FormatUtils.formatPrice(0.0));
        SetViewUtils.setView(liveprice_tv, "¥" + FormatUtils.formatPrice(0.0));
        SetViewUtils.setView(otherprice_tv, "¥" + FormatUtils.formatPrice(0.0));
        SetViewUtils.setView(allprice_tv, "¥" + FormatUtils.formatPrice(0.0));

    }
}
