/*
 * Edits the start and end dates of the trip currently selected in the ApprovalCache singleton, and
 * lets the user delete that trip. xcjh is the cache's own travelinfoses list, so removals and date
 * setters here change data shared with other screens; the cache's currentTravel, dayStartDate and
 * dayEndDate are kept in step. Dates are picked in CalendarActivity, started with request code 104
 * for the start and 105 for the end. The results come back through onActivityResult, which moves
 * the other date when the new pair is out of order.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalTravelDetailAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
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
public class TravelAndApprovalTravelDetailsFragment extends BaseFragment implements View.OnClickListener{

    @ViewInject(R.id.travelandapproval_traveldetail_adddays_button)
    Button button;
    @ViewInject(R.id.travelandapproval_traveldetail_travel_startdate_tv)
    TextView startdate_tv;
    @ViewInject(R.id.travelandapproval_traveldetail_travel_startdate_layout)
    LinearLayout startdate_layout;
    @ViewInject(R.id.travelandapproval_traveldetail_travel_enddate_tv)
    TextView enddate_tv;
    @ViewInject(R.id.travelandapproval_traveldetail_travel_enddate_layout)
    LinearLayout enddate_layout;
    @ViewInject(R.id.travelandapproval_traveldetail_days_listview)
    ExpandableListViewForScrollView listView;
    @ViewInject(R.id.travelandapproval_traveldetail_delete_travel_img)
    ImageView delete_travel_img;
    TravelAndApprovalTravelDetailAdapter adapter;
    List<TravelAndApprovalAddApplyTravelinfos> xcjh;
    TravelAndApprovalAddApplyTravelinfos xcdx;
    /**
     * Copied from the cache when the fragment instance is created.
     */
    int currentDay= ApprovalCache.getInstance().currentDay;
    /**
     * Local copy of the selected trip index, resynced with the cache by refreshView and written
     * back by removeTravel.
     */
    int currentTravel= ApprovalCache.getInstance().currentTravel;
    /**
     * Dates shown for the selected trip. startdate and enddate below hold the overall travel
     * bounds used as picker limits.
     */
    String start_day,end_day;
    String startdate,enddate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.travelandapproval_traveldetail_fragment,container,false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xcjh= ApprovalCache.getInstance().travelinfoses;
        startdate= ApprovalCache.getInstance().travelStartDate;
        enddate= ApprovalCache.getInstance().travelEndDate;
         adapter=new TravelAndApprovalTravelDetailAdapter(getActivity(),new ArrayList<>());
        listView.setAdapter(adapter);
        // Sets xcdx before the dates are read. With no trips xcdx stays null, and the shown range
        // falls back to the overall start date and the day after it.
        refreshView();
        if(xcdx!=null){
            start_day=xcdx.getXcrq();
            end_day=xcdx.getXcrqz();
        }else {
            start_day=startdate;
            end_day= VeDate.getNextDay(start_day,"1");
        }
        SetViewUtils.setView(startdate_tv,start_day);
        SetViewUtils.setView(enddate_tv,end_day);
        startdate_layout.setOnClickListener(this);
        enddate_layout.setOnClickListener(this);
        button.setOnClickListener(this);
        delete_travel_img.setOnClickListener(this);
    }
    /**
     * Re-reads the selected index from the cache. That index must lie within xcjh, or get throws
     * IndexOutOfBoundsException.
     */
    public void refreshView(){
        currentTravel= ApprovalCache.getInstance().currentTravel;
        if(xcjh!=null&&!xcjh.isEmpty())
        xcdx=xcjh.get(currentTravel);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelAndApprovalTravelDetailsFragment.class);
        switch (v.getId()) {
            case R.id.travelandapproval_traveldetail_adddays_button:
                  addDay();
                break;
            case R.id.travelandapproval_traveldetail_delete_travel_img:
                    removeTravel();
                break;
            case R.id.travelandapproval_traveldetail_travel_startdate_layout://开始时间
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "行程出发日期");
                // The start can be picked from the overall start date up to one day past the
                // overall end date.
                intent.putExtra("minDate", startdate);
                intent.putExtra("maxDate", VeDate.getNextDay(enddate,"1"));
                intent.putExtra("DATE", start_day);
                intent.putExtra("MODEL", 1);
                startActivityForResult(intent, 104);
                break;
            case R.id.travelandapproval_traveldetail_travel_enddate_layout://结束时间
                Intent end = new Intent(getActivity(), CalendarActivity.class);
                end.putExtra("TITEL_VALUE", "行程结束日期");
                // The end cannot be picked before the start date currently shown.
                end.putExtra("minDate", start_day);
                end.putExtra("maxDate", VeDate.getNextDay(enddate,"1"));
                end.putExtra("DATE", end_day);
                end.putExtra("MODEL", 1);
                startActivityForResult(end, 105);
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    private void removeTravel() {
        // At least one trip must remain; with one trip or none, a toast is shown and nothing
        // changes.
        if(xcjh!=null&&xcjh.size()>1){
            xcjh.remove(currentTravel);
            // Removing the last entry moves the index back one and stores it in the cache; for
            // example, three trips with currentTravel 2 leave two trips and index 1. Removing an
            // earlier entry keeps the index, which now points at the trip that followed.
            if(xcjh.size()==currentTravel){
                currentTravel=currentTravel-1;
                ApprovalCache.getInstance().currentTravel=currentTravel;
            }
            xcdx=xcjh.get(currentTravel);
            // The cache's day range and the shown dates follow the newly selected trip.
            ApprovalCache.getInstance().dayStartDate=xcdx.getXcrq();
            ApprovalCache.getInstance().dayEndDate=xcdx.getXcrqz();
            start_day=xcdx.getXcrq();
            end_day=xcdx.getXcrqz();
            SetViewUtils.setView(startdate_tv,start_day);
            SetViewUtils.setView(enddate_tv,end_day);
        }else {
            ToastUtils.Toast_default("您必须保留一段行程");
        }
    }
    private void addDay(){

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 104:
                // Only a non-null result Intent is checked, so returning from the picker without
                // data changes nothing.
                if (data != null) {
                    start_day = data.getStringExtra("CHOOSE_DATE");
                    // VeDate.getTwoDay returns text that is parsed as an int, so non-numeric
                    // output throws NumberFormatException. A negative value moves the end. If the
                    // new start has zero difference from the overall enddate, the end becomes that
                    // same day; otherwise it becomes the day after the new start.
                    if (Integer.parseInt(VeDate.getTwoDay(end_day, start_day)) < 0) {
                        if (Integer.parseInt(VeDate.getTwoDay(start_day, enddate)) == 0) {
                            end_day=start_day;
                        } else {
                            end_day=VeDate.getNextDay(start_day,"1");
                        }
                        ApprovalCache.getInstance().dayEndDate=end_day;
                        xcjh.get(ApprovalCache.getInstance().currentTravel).setXcrqz(end_day);
                    }
                    ApprovalCache.getInstance().dayStartDate=start_day;
                    // Writes to the entry at the cache's currentTravel index, not the local field.
                    // An adjusted end_day is stored on the trip above, together with the start.
                    xcjh.get(ApprovalCache.getInstance().currentTravel).setXcrq(start_day);
                    // The views are set directly here rather than through SetViewUtils.
                    startdate_tv.setText(start_day);
                    enddate_tv.setText(end_day);
                }
                break;
            case 105:
                if (data != null) {
                    end_day = data.getStringExtra("CHOOSE_DATE");
                    if (Integer.parseInt(VeDate.getTwoDay(end_day, start_day)) < 0) {
                        // An end date before the start pulls the start back to the day before the
                        // new end. The adjusted start_day is stored on the trip as well.
                        start_day=VeDate.getNextDay(end_day, "-1");
                        ApprovalCache.getInstance().dayStartDate=start_day;
                        xcjh.get(ApprovalCache.getInstance().currentTravel).setXcrq(start_day);
                    }
                    // The chosen end is always stored in the cache and on the trip, even when the
                    // start was not adjusted.
                    ApprovalCache.getInstance().dayEndDate =end_day;
                    xcjh.get(ApprovalCache.getInstance().currentTravel).setXcrqz(end_day);
                    enddate_tv.setText(end_day);
                    startdate_tv.setText(start_day);
                }
                break;
            default:
                break;
        }
    }
}
