/*
 * Form for one leg of travel by another means: a date, a type label, a budget and a reason. The
 * start and end dates, and for routes the city list, come from the fragment arguments. The page
 * mode (TAG) and noEdit come from the host activity's intent. With TAG 1, an existing leg from the
 * "jtlist" argument is displayed, and noEdit makes it read-only. The date row opens
 * CalendarActivity for result 101, and onActivityResult stores the pick in currentDate. Save
 * checks the budget, then calls doSubmit on the host. getData builds a new leg object from the
 * current fields.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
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
public class TravelAndApprovalOtherTrafficFragment extends BaseFragment implements View.OnClickListener{


    @ViewInject(R.id.travelandapproval_othertraffic_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_othertraffic_type_tv)
    TextView type_tv;
    @ViewInject(R.id.travelandapproval_othertraffic_search_budget_edit)
    private ClearEditText budget_edit;
    @ViewInject(R.id.travelandapproval_othertraffic_search_reason_edit)
    ClearEditText reason_edit;
    @ViewInject(R.id.travelandapproval_othertraffic_save_btn)
    SubmitButton save_btn;
    @ViewInject(R.id.travelandapproval_othertraffic_date_arrow_img)
    ImageView arrow_img;
    @ViewInject(R.id.travelandapproval_othertraffic_type_arrow_img)
    ImageView type_arrow_img;

    /**
     * startDate and endDate bound the calendar. currentDate is the leg date that getData writes;
     * onViewCreated sets it to startDate, or to the edited leg's date.
     */
    String startDate,endDate,currentDate;


    /**
     * Index of the edited leg from the "position" argument, -1 when absent. Set only when tag is
     * 1.
     */
    public int position;

    /**
     * Replaced on every getData call, so each caller receives a new object.
     */
    TravelAndApprovalAddApplyTrafficinfos flightinfos;
    /**
     * The existing leg shown when tag is 1. It is null otherwise, and setData then fills nothing.
     */
    TravelAndApprovalAddApplyTrafficinfos jtlist;


    CustomDialog travelTypeDialog;

    String[] items = {"轮船","大巴","的士"};


    /** 页面标识，取自 Intent 的 "TAG" */
    int tag;



    boolean noEdit;//是否可以修改


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_othertraffic_fragment,container,false);
        x.view().inject(this,view);
        return  view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs arguments carrying SDATE and EDATE, since getArguments() is read without a null
        // check.
        tag = getActivity().getIntent().getIntExtra("TAG",0);
        startDate = getArguments().getString("SDATE");
        endDate = getArguments().getString("EDATE");
        if(startDate!=null){
            date_tv.setText(startDate);
        }
        // When VeDate.getDays gives less than 1 for the two argument dates, the arrow is hidden
        // and no listener is set, so the date stays at startDate. This test uses the argument
        // dates, before setData can change startDate.
        if (VeDate.getDays(endDate, startDate) < 1) {
            arrow_img.setVisibility(View.GONE);
        } else {
            arrow_img.setVisibility(View.VISIBLE);
            date_tv.setOnClickListener(this);
        }
        // Edit mode. setData runs after the date listener is set, so noEdit can still disable the
        // row. It also replaces startDate with the leg's date, which then becomes currentDate and
        // the calendar's minDate.
        if(1==tag){
            jtlist = (TravelAndApprovalAddApplyTrafficinfos) getArguments().getSerializable("jtlist");
            noEdit = getActivity().getIntent().getBooleanExtra("noEdit",false);
            position = getArguments().getInt("position",-1);
            save_btn.setText("保存");
            setData();
        }
        // Taken after setData, so an edited leg keeps its own date instead of the application's
        // start date.
        currentDate = startDate;
        type_tv.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    private void setData() {
        if(jtlist!=null){
            startDate = jtlist.getCfrq();
            SetViewUtils.setView(date_tv,jtlist.getCfrq());
            SetViewUtils.setView(type_tv,jtlist.getJtcplxmc());
            SetViewUtils.setView(budget_edit,jtlist.getXxfyhj());
            SetViewUtils.setView(reason_edit,jtlist.getFysm());
            // Read-only view: hides save and both arrows, disables the two pickers and the edits,
            // and clears the hints so empty fields show blank.
            if(noEdit){
                SetViewUtils.setVisible(save_btn,false);
                SetViewUtils.setVisible(arrow_img,false);
                SetViewUtils.setVisible(type_arrow_img,false);
                date_tv.setClickable(false);
                date_tv.setEnabled(false);
                type_tv.setClickable(false);
                type_tv.setEnabled(false);

                budget_edit.setHint("");
                reason_edit.setHint("");
                budget_edit.setEnabled(false);
                reason_edit.setEnabled(false);
            }

        }
    }




    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelAndApprovalOtherTrafficFragment.class);
        switch (v.getId()){
            case R.id.travelandapproval_othertraffic_save_btn:
                // doSubmit(2) is reached only after the budget check passes. The cast requires the
                // host to be TravelAndApprovalAddTrafficActivity, or it throws ClassCastException.
                if (this.checkSelectInfo(true)) {
                    ((TravelAndApprovalAddTrafficActivity)getActivity()).doSubmit(2);
                }
                break;
            case R.id.travelandapproval_othertraffic_date_tv:
                Intent intent1 = new Intent(getActivity(), CalendarActivity.class);
                intent1.putExtra("TITEL_VALUE", "选择行程日期");   //日历显示的标题
                intent1.putExtra("minDate", startDate);    //开始时间
                intent1.putExtra("maxDate", endDate);//结束时间
                intent1.putExtra("DATE", currentDate);   //当前日期
                intent1.putExtra("MODEL", 1);
                // Request code 101 is matched in onActivityResult, where the pick is read from the
                // CHOOSE_DATE extra.
                startActivityForResult(intent1, 101);
                break;
            case R.id.travelandapproval_othertraffic_type_tv:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Only the budget is required. flag decides whether the missing-budget toast is shown, so
     * passing false checks silently.
     */
    public boolean checkSelectInfo(boolean flag){
        if(TextUtils.isEmpty(budget_edit.getTextTrim())){
            if (flag)
                ToastUtils.Toast_default("请填写费用预算");
            return false;
        }
        return true;
    }

    /**
     * Files a leg under the day whose getRcrq() equals the leg's getCfrq(). The first matching day
     * gets the leg appended to its getJtxcjh() list plus a display row from formate(). If no day
     * matches, a new day holding only this leg is appended. travelDate must be non-null, since
     * equals is called on it.
     */
    private void doAddTrafficion(TravelAndApprovalAddApplyTrafficinfos jtlist, ArrayList<TravelAndApprovalAddApplyTravelinfos> addApplyTravelinfoslist) {
        String travelDate = jtlist.getCfrq();
        boolean ishaver = false;
        for (int i = 0; i < addApplyTravelinfoslist.size(); i++) {
            TravelAndApprovalAddApplyTravelinfos travelinfo = addApplyTravelinfoslist.get(i);
            if (travelDate.equals(travelinfo.getRcrq())) {
                List<TravelAndApprovalAddApplyTrafficinfos> traffics = travelinfo.getJtxcjh();
                List<TravelAndApprovalTravelDisplayInfos> displayjh = travelinfo.getDisplayXcjh();
                // A fresh display list built here is set back on the day, so rows added to it are
                // kept when the day had none.
                if (displayjh == null || displayjh.isEmpty()) {
                    displayjh = new ArrayList<>();
                    travelinfo.setDisplayXcjh(displayjh);
                }
                // A null or empty leg list is replaced by a new list that is set on the day. A
                // non-empty list is appended in place.
                if (traffics == null || traffics.isEmpty()) {
                    traffics = new ArrayList<>();
                    traffics.add(jtlist);
                    TravelAndApprovalTravelDisplayInfos travelDisplayInfos = jtlist.formate();
                    travelDisplayInfos.setTrafficinfos(jtlist);
                    displayjh.add(travelDisplayInfos);
                    travelinfo.setJtxcjh(traffics);
                } else {
                    traffics.add(jtlist);
                    TravelAndApprovalTravelDisplayInfos travelDisplayInfos = jtlist.formate();
                    travelDisplayInfos.setTrafficinfos(jtlist);
                    displayjh.add(travelDisplayInfos);

                }
                // Stops at the first day with a matching date, so later days with the same date
                // never receive the leg.
                ishaver = true;
                break;
            }
        }
        if (!ishaver) {
            TravelAndApprovalAddApplyTravelinfos travelinfos = new TravelAndApprovalAddApplyTravelinfos();
            travelinfos.setRcrq(travelDate);
            List<TravelAndApprovalAddApplyTrafficinfos> traffics = new ArrayList<>();
            traffics.add(jtlist);
            travelinfos.setJtxcjh(traffics);
            List<TravelAndApprovalTravelDisplayInfos> displayjh = new ArrayList<>();
            TravelAndApprovalTravelDisplayInfos travelDisplayInfos = jtlist.formate();
            travelDisplayInfos.setTrafficinfos(jtlist);
            displayjh.add(travelDisplayInfos);
            travelinfos.setDisplayXcjh(displayjh);
            addApplyTravelinfoslist.add(travelinfos);
        }
    }

    public TravelAndApprovalAddApplyTrafficinfos getData(){
        flightinfos = new TravelAndApprovalAddApplyTrafficinfos();
        flightinfos.setXxfyhj(budget_edit.getTextTrim());
        flightinfos.setJtcplx("3");
        flightinfos.setJtcplxmc(type_tv.getText().toString());
        // Uses currentDate, so the saved date is the calendar pick, not the text shown in date_tv.
        flightinfos.setCfrq(currentDate);
        // The traveller's name and id come from the shared ApprovalCache singleton, not from this
        // form.
        flightinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
        flightinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
        flightinfos.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[4]);
        flightinfos.setFysm(reason_edit.getTextTrim());
        flightinfos.setCzlx("1");
        return flightinfos;
    }



    /** Sets the leg's route: from the application's departure (first of CITYS) to its first destination. */
    @SuppressWarnings("unchecked")
    protected void setRoute(TravelAndApprovalAddApplyTrafficinfos info) {
        // CITYS must hold at least two entries, since index 1 is read.
        List<CityContent> citys = (List<CityContent>) getArguments().getSerializable("CITYS");
        info.setXccfd(citys.get(0).getCityName());
        info.setXccfdszm(citys.get(0).getCityCode());
        info.setXcddd(citys.get(1).getCityName());
        info.setXcdddszm(citys.get(1).getCityCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // A cancelled calendar usually returns null data, which leaves currentDate and the
            // shown date unchanged.
            if (data != null) {
                String date = data.getStringExtra("CHOOSE_DATE");
                currentDate = date;
                date_tv.setText(currentDate);
            }
        }
    }
}
