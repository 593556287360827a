/*
 * Subclass of the other-traffic form that takes over the save button and stamps flight values onto
 * the collected data. Saving submits through the host activity only after checkSelectInfo(true)
 * passes. Every other click goes to the parent handler.
 */
package cn.fenritor.android.approval.fragment;

import android.view.View;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.vip.ui.shgm.R;

/**
 * Form for a single 机票 leg (flight) of the traffic plan: the same date, budget and reason form as the
 * other-traffic tab, saved as traffic type "1" (国内机票) under fee category
 * taveAndapprovacode[0], and submitted as tab 0.
 */
public class TravelAndApprovalFlightFragment extends TravelAndApprovalOtherTrafficFragment {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.travelandapproval_othertraffic_save_btn) {
            // The host must be a TravelAndApprovalAddTrafficActivity, or this cast throws
            // ClassCastException.
            if (checkSelectInfo(true)) {
                ((TravelAndApprovalAddTrafficActivity) getActivity()).doSubmit(0);
            }
            return;
        }
        super.onClick(v);
    }

    @Override
    public TravelAndApprovalAddApplyTrafficinfos getData() {
        // Starts from the parent's form fields and overwrites type, type name and fee category;
        // setRoute then runs last.
        TravelAndApprovalAddApplyTrafficinfos info = super.getData();
        info.setJtcplx("1");
        info.setJtcplxmc("国内机票");
        info.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[0]);
        setRoute(info);
        return info;
    }
}
