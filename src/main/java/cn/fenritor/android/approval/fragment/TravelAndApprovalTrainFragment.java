/*
 * Subclass of the other-traffic form that takes over the save button and stamps train values onto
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
 * Form for a single 火车票 leg (train) of the traffic plan: the same date, budget and reason form as the
 * other-traffic tab, saved as traffic type "2" (火车票) under fee category
 * taveAndapprovacode[2], and submitted as tab 1.
 */
public class TravelAndApprovalTrainFragment extends TravelAndApprovalOtherTrafficFragment {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.travelandapproval_othertraffic_save_btn) {
            // The host must be a TravelAndApprovalAddTrafficActivity, or this cast throws
            // ClassCastException.
            if (checkSelectInfo(true)) {
                ((TravelAndApprovalAddTrafficActivity) getActivity()).doSubmit(1);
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
        info.setJtcplx("2");
        info.setJtcplxmc("火车票");
        info.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[2]);
        setRoute(info);
        return info;
    }
}
