/*
 * Builds the lodging part of a travel approval form: one fixed entry plus any number of extra rows
 * inflated on demand, each with a leave date, stay city, budget and note. Trip dates, stay cities,
 * contacts and, when editing, saved entries arrive as fragment arguments, and onViewCreated fills
 * the form and wires clicks. Date picks and hotel search start other screens with request codes
 * 100, 200 and 300, whose results come back through onActivityResult and the shared ApprovalCache
 * and HotelCache singletons. checkEdit validates the fixed form and every row, and getZsxcjh turns
 * them into a list of entries, the fixed form first.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravelAndApprovalUnderLiveFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.travelandapproval_underdetail_hotel_addview_layout)
    LinearLayout addview_layout;

    @ViewInject(R.id.underdetail_hotel_name_edit)
    ClearEditText name_edit;

    @ViewInject(R.id.underdetail_hotel_roomtype_edit)
    ClearEditText roomtype_edit;

    @ViewInject(R.id.underdetail_hotel_budget_edit)
    ClearEditText budget_edit;

    @ViewInject(R.id.underdetail_hotel_enddate_tv)
    TextView enddate_tv;

    @ViewInject(R.id.underdetail_hotel_livecity_tv)
    public  TextView livecity_tv;

    @ViewInject(R.id.travelandapproval_underdetail_hotel_layout)
    LinearLayout hotel_layout;

    @ViewInject(R.id.underdetail_hotel_reason_edit)
    ClearEditText reason_edit;

    @ViewInject(R.id.underdetail_hotel_search_tv)
    TextView search_tv;

    /**
     * Extra rows in the order they were added, kept in step with hotel_layout by addView and the
     * delete handler; a row's index here is the position stored in leaveDatePosition and used by
     * request 300.
     */
    List<View> viewList = new ArrayList<>();

    /**
     * Last leave date picked for the fixed entry through request 100; the same value is copied
     * into ApprovalCache.leaveDate.
     */
    String  leaveDate;
    /**
     * Trip start: the calendar's minimum and default date, the check-in date for hotel search, and
     * the cfrq of every entry built by getZsxcjh.
     */
    String dateStart;
    String dateEnd;
    boolean isEdit;
    boolean isDetail;


    ArrayList<String>  dates = new ArrayList<>();
    ArrayList<CityContent> citys = new ArrayList<>();


    List<CityContent> liveCitys;

    ArrayList<Contact> contacts;

    /**
     * Saved entries given when editing; the first fills the fixed form and each later one fills an
     * added row.
     */
    List<TravelAndApprovalAddApplyLiveinfos> editZsxcjh;

    List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        isEdit = getArguments().getBoolean("isEdit",false);
        isDetail = getArguments().getBoolean("isDetail",false);
        dateStart = getArguments().getString("dateStart");
        dateEnd = getArguments().getString("dateEnd");
        liveCitys = (List<CityContent>) getArguments().getSerializable("endCity");
        contacts = (ArrayList<Contact>) getArguments().getSerializable("contacts");
        // Only the first stay city is used; it goes into ApprovalCache.endCity, which
        // refreshLayout, hotel search and getZsxcjh all read, so it must be set before any of them
        // runs.
        if(liveCitys != null && !liveCitys.isEmpty()){
            ApprovalCache.getInstance().endCity = liveCitys.get(0);
            SetViewUtils.setView(livecity_tv,ApprovalCache.getInstance().endCity.getCityName());
        }


        // setData runs before the fixed-form listeners are wired; rows it adds get their listeners
        // from refreshLayout inside addView.
        if(isEdit){
            editZsxcjh = (List<TravelAndApprovalAddApplyLiveinfos>) getArguments().getSerializable("zsxcjh");
            setData();
        }

        enddate_tv.setOnClickListener(this);
        livecity_tv.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        addview_layout.setOnClickListener(this);

    }

    private void setData() {
        if(editZsxcjh != null && !editZsxcjh.isEmpty()){
            enddate_tv.setText(editZsxcjh.get(0).getLdrq());
            livecity_tv.setText(editZsxcjh.get(0).getXccfd());
            reason_edit.setText(editZsxcjh.get(0).getFysm());

            // Adds size minus one rows because the first saved entry is shown in the fixed form;
            // each added row is filled once from saved entry i + 1 right after it is added.
            for (int i = 0;i < editZsxcjh.size()-1 ;i ++){
                addView();
                View row = viewList.get(viewList.size() - 1);
                ((TextView) row.findViewById(R.id.underdetail_hotel_enddate_tv)).setText(editZsxcjh.get(i + 1).getLdrq());
                ((TextView) row.findViewById(R.id.underdetail_hotel_livecity_tv)).setText(editZsxcjh.get(i + 1).getXccfd());
                ((ClearEditText) row.findViewById(R.id.underdetail_hotel_reason_edit)).setText(editZsxcjh.get(i + 1).getFysm());
            }
        }

    }

    /**
     * 重新设置行程开始日期
     *
     * @param dateStart
     */
    public void refreshStartDate(String dateStart) {
        this.dateStart = dateStart;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderLiveFragment.class);
        Intent hoteldetail = null;
        switch (v.getId()) {
            // Opens the calendar for the fixed entry; its pick returns as request 100.
            case R.id.underdetail_hotel_enddate_tv:
                hoteldetail = new Intent(getActivity(), CalendarActivity.class);
                hoteldetail.putExtra("TITEL_VALUE", "行程日期");
                hoteldetail.putExtra("minDate", dateStart);
                Calendar maxDate = Calendar.getInstance();
                maxDate.setTime(VeDate.strToDate(dateEnd));
                // Lets the leave date fall up to two days past the trip end: if the trip ends on
                // day D, the last selectable day is D plus two.
                maxDate.add(Calendar.DAY_OF_MONTH, 2);
                hoteldetail.putExtra("maxDate", VeDate.dateToStr(maxDate.getTime()));
                // Preselects the date picked earlier, or the trip start when none was picked yet.
                if(ApprovalCache.getInstance().leaveDate==null){
                    hoteldetail.putExtra("DATE", dateStart);
                }else{
                    hoteldetail.putExtra("DATE",ApprovalCache.getInstance().leaveDate);
                }
                hoteldetail.putExtra("MODEL", 1);
                startActivityForResult(hoteldetail, 100);
                break;
            case R.id.underdetail_hotel_livecity_tv:
                ((TravelAndApprovalAddTravelDetailActivity)getActivity()).trafficFragment.ShowCityDialog(false);
                break;
            case R.id.underdetail_hotel_search_tv:
                // Reuses the request object held by HotelCache, filling city code, check-in as
                // trip start and check-out as the fixed entry's leave date; the chosen hotel
                // returns as request 200.
                GetHotelListRequest hotelListRequest = HotelCache.getInstance().getHotelListRequest();
                hotelListRequest.setSzcs(ApprovalCache.getInstance().endCity.getCityCode());
                hotelListRequest.setRzrq(dateStart);
                hotelListRequest.setLdrq(ApprovalCache.getInstance().leaveDate);
                startActivityForResult(new Intent(getActivity(), HotelListActivity.class).putExtra("MODEL",3 ),200);
                break;
            case R.id.travelandapproval_underdetail_hotel_addview_layout:
                addView();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    private void addView() {
        // Inflated with no parent, so the row gets its layout params when hotel_layout adds it.
        final View view = View.inflate(getActivity(), R.layout.underdetail_underlive_addlayout, null);
        hotel_layout.addView(view);
        viewList.add(view);
        // Rebinds every row, not only the new one, so each row's listeners hold its current index.
        refreshLayout();
        LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.underdetail_hotel_delete_layout);
        delete_layout.setOnClickListener( new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderLiveFragment.class);
                // The row leaves both the layout and viewList, then refreshLayout rebinds indices:
                // with rows 0, 1 and 2, deleting row 1 turns the old row 2 into row 1.
                hotel_layout.removeView(view);
                viewList.remove(view);
                refreshLayout();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }
    private void refreshLayout(){
        // With no extra rows there is nothing to bind.
        if(viewList==null||viewList.isEmpty()){
            return;
        }
        for(int i=0;i<viewList.size();i++){
            // Copied into a final per-row value so each anonymous listener keeps its own row
            // index.
            final int count  =i;
            View view =  viewList.get(i);
            final TextView enddate_tv = (TextView) view.findViewById(R.id.underdetail_hotel_enddate_tv);
            final TextView livecity_tv = (TextView) view.findViewById(R.id.underdetail_hotel_livecity_tv);
            final  ClearEditText reason_edit = (ClearEditText) view.findViewById(R.id.underdetail_hotel_reason_edit);
            // Each refresh sets every row's city text to the shared endCity name.
            SetViewUtils.setView(livecity_tv, ApprovalCache.getInstance().endCity.getCityName());

            enddate_tv.setOnClickListener( new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderLiveFragment.class);
                    // Records which row asked for a date, since request 300 returns no row index
                    // of its own.
                    ApprovalCache.getInstance().leaveDatePosition = count;
                    Intent hoteldetail = new Intent(getActivity(), CalendarActivity.class);
                    hoteldetail.putExtra("TITEL_VALUE", "行程日期");
                    hoteldetail.putExtra("minDate", dateStart);
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.setTime(VeDate.strToDate(dateEnd));
                    maxDate.add(Calendar.DAY_OF_MONTH, 2);
                    hoteldetail.putExtra("maxDate", VeDate.dateToStr(maxDate.getTime()));
                    if(ApprovalCache.getInstance().otherLeaveDate==null){
                        hoteldetail.putExtra("DATE", dateStart);
                    }else{
                        // Expects otherLeaveDate to already hold an entry at this row's index.
                        hoteldetail.putExtra("DATE",ApprovalCache.getInstance().otherLeaveDate.get(count));
                    }
                    hoteldetail.putExtra("MODEL", 1);
                    startActivityForResult(hoteldetail, 300);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            livecity_tv.setOnClickListener( new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderLiveFragment.class);
                    ((TravelAndApprovalAddTravelDetailActivity)getActivity()).trafficFragment.ShowCityDialog(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; each case decides by whether data is present or by cache
        // contents.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if(data!=null){
                    leaveDate = data.getStringExtra("CHOOSE_DATE");
                    // A blank pick is ignored and the shown date stays.
                    if(StringUtils.isNotBlank(leaveDate)){
                        ApprovalCache.getInstance().leaveDate = leaveDate ;
                        enddate_tv.setText(leaveDate);
                    }
                }
                break;
            case 200:
                // The chosen hotel is read from HotelCache, not from data; only its first chosen
                // room and that room's first chosen rate plan fill name, room type and budget.
                Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
                if(hotel!=null){
                    ArrayList<HotelRoom> rooms = hotel.getChooseRms();
                    if(rooms!=null&&!rooms.isEmpty()){
                        name_edit.setText(hotel.getJdzwmc());
                        HotelRoom room = rooms.get(0);
                        if(room!=null){
                            roomtype_edit.setText(room.getFxmc());
                            ArrayList<RoomRatePlan > plans = room.getChoosedRp();
                            if(plans!=null&&!plans.isEmpty()){
                                RoomRatePlan  plan = plans.get(0);
                                // Budget comes from the plan's srxsj, formatted by
                                // FormatUtils.formatPrice.
                                SetViewUtils.setView(budget_edit, FormatUtils.formatPrice(plan.getSrxsj()));
                            }
                        }
                    }
                }
                break;
            case 300:
                if(data!=null){
                    String leaveDate = data.getStringExtra("CHOOSE_DATE");
                    if(StringUtils.isNotBlank(leaveDate)){
                        // Writes the pick into the cache list and into the row's date view at the
                        // stored position, so both stay in step.
                        ApprovalCache.getInstance().otherLeaveDate.set(ApprovalCache.getInstance().leaveDatePosition,leaveDate);
                        View view =  viewList.get(ApprovalCache.getInstance().leaveDatePosition);
                        final TextView enddate_tv = (TextView) view.findViewById(R.id.underdetail_hotel_enddate_tv);
                        enddate_tv.setText(leaveDate);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Checks leave date, city and budget on the fixed form, stopping at the first empty one with a
     * toast; then each extra row gets the same checks and only rows passing all three are counted.
     */
    public boolean checkEdit() {
        boolean flag = false;
        int count = 0;
        if (TextUtils.isEmpty(enddate_tv.getText())) {
            ToastUtils.Toast_default("选择离店日期");
            return false;
        } else if (TextUtils.isEmpty(livecity_tv.getText())) {
            ToastUtils.Toast_default("选择入住城市");
            return false;
        } else if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
            ToastUtils.Toast_default("填写费用预算");
            return false;
        } else {
            // With no extra rows, a valid fixed form is enough.
            if(viewList==null||viewList.isEmpty()){
                return true;
            }
            // The loop does not stop at a bad row, so each invalid row shows its own toast.
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                final TextView enddate_tv = (TextView) view.findViewById(R.id.underdetail_hotel_enddate_tv);
                final TextView livecity_tv = (TextView) view.findViewById(R.id.underdetail_hotel_livecity_tv);
                final  ClearEditText budget_edit = (ClearEditText) view.findViewById(R.id.underdetail_hotel_budget_edit);
                if (TextUtils.isEmpty(enddate_tv.getText())) {
                    ToastUtils.Toast_default("选择离店日期");
                } else if (TextUtils.isEmpty(livecity_tv.getText())) {
                    ToastUtils.Toast_default("选择入住城市");
                } else if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
                    ToastUtils.Toast_default("填写费用预算");
                } else {
                    count+=1;
                }
            }
        }
        // True only when every row passed: with three rows where one lacks a budget, count is 2,
        // not 3, so the result is false.
        if(viewList.size()!=0 && count==viewList.size()){
            flag = true;
        }
        return flag;
    }

    /**
     * Builds a fresh list on each call: the fixed entry first, then one entry per extra row in
     * viewList order, all sharing dateStart, endCity and the same traveller names and ids.
     */
    public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
        zsxcjh = new ArrayList<TravelAndApprovalAddApplyLiveinfos>();
        TravelAndApprovalAddApplyLiveinfos hotel = new TravelAndApprovalAddApplyLiveinfos();
        hotel.setXxfyhj(budget_edit.getTextTrim());
        hotel.setXccfd(ApprovalCache.getInstance().endCity.getCityName());
        hotel.setXccfdszm(ApprovalCache.getInstance().endCity.getCityCode());
        hotel.setCfrq(dateStart);
        hotel.setLdrq(enddate_tv.getText().toString());

        StringBuffer  cxrxmStringBuffer = new StringBuffer();
        StringBuffer  cxridStringBuffer = new StringBuffer();
        // Joins contact names and employee ids with commas, then drops the trailing comma: names A
        // and B give "A,B," and then "A,B".
        for (int i = 0;i < contacts.size();i ++){
            Contact  contact = contacts.get(i);
            cxrxmStringBuffer.append(contact.getName() + ",");
            cxridStringBuffer.append(contact.getEmpId() + ",");

        }
        // contacts must hold at least one entry; with none the buffer is empty and substring gets
        // an end index of minus one.
        hotel.setCxrxm(cxrxmStringBuffer.substring(0,cxrxmStringBuffer.length() - 1));
        hotel.setCxrid(cxridStringBuffer.substring(0,cxridStringBuffer.length() - 1));

        // The fixed entry puts this code in fylb, while extra rows put "2" in fylb and the same
        // code in zsid.
        hotel.setFylb("31201160402");

        hotel.setFysm(reason_edit.getTextTrim());
        zsxcjh.add(hotel);
        if(viewList.size()!=0){
            for (int index = 0; index < viewList.size(); index++) {
                View view = viewList.get(index);
                final TextView enddate_tv = (TextView) view.findViewById(R.id.underdetail_hotel_enddate_tv);
                final  ClearEditText budget_edit = (ClearEditText) view.findViewById(R.id.underdetail_hotel_budget_edit);
                final  ClearEditText reason_edit = (ClearEditText) view.findViewById(R.id.underdetail_hotel_reason_edit);
                TravelAndApprovalAddApplyLiveinfos hotel1 = new TravelAndApprovalAddApplyLiveinfos();
                hotel1.setXxfyhj(budget_edit.getTextTrim());
                // Row entries take city from endCity, not from the text shown in the row.
                hotel1.setXccfd(ApprovalCache.getInstance().endCity.getCityName());
                hotel1.setXccfdszm(ApprovalCache.getInstance().endCity.getCityCode());
                hotel1.setCfrq(dateStart);
                hotel1.setLdrq(enddate_tv.getText().toString());

                StringBuffer  cxrxmStringBuffer1  = new StringBuffer();
                StringBuffer  cxridStringBuffer1  = new StringBuffer();
                for (int i = 0;i < contacts.size();i ++){
                    Contact  contact = contacts.get(i);
                    cxrxmStringBuffer1.append(  contact.getName() + ",");
                    cxridStringBuffer1.append(contact.getEmpId() + ",");

                }
                hotel1.setCxrxm(cxrxmStringBuffer1.substring(0,cxrxmStringBuffer1.length() - 1));
                hotel1.setCxrid(cxridStringBuffer1.substring(0,cxridStringBuffer1.length() - 1));
                // Marks extra-row entries differently from the fixed entry, which has fylb set to
                // the code and no zsid.
                hotel1.setFylb("2");
                hotel1.setZsid("31201160402");
                hotel1.setFysm(reason_edit.getTextTrim());
                zsxcjh.add(hotel1);
            }
        }


        return zsxcjh;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the fixed form; rows from addView go into hotel_layout inside it.
        View view = inflater.inflate(R.layout.travelandapproval_underdetail_hotel_itemlayout,container,false);
        // Binds the @ViewInject fields to this view, which must happen before onViewCreated
        // touches them.
        x.view().inject(this, view);
        return view;
    }
    /**
     * Returns the live list, not a copy, so callers see and can change the rows checkEdit and
     * getZsxcjh read.
     */
    public List<View> getViewList() {
        return viewList;
    }

    /**
     * Replaces the row list without touching hotel_layout; indices used by refreshLayout and
     * request 300 then refer to the new list.
     */
    public void setViewList(List<View> viewList) {
        this.viewList = viewList;
    }
}
