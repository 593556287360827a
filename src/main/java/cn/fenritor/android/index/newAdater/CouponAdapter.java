/*
 * Adapter over the coupon rows that FlightCouponAdapter draws; update either replaces the
 * inherited list or adds a page to it, then redraws.
 */
package cn.fenritor.android.index.newAdater;

import android.app.Activity;

import java.util.List;

import cn.fenritor.android.flight.bean.MemberBean;

/** The member's coupon list: the coupon rows of {@link FlightCouponAdapter}, filled page by page. */
public class CouponAdapter extends FlightCouponAdapter {

    public CouponAdapter(List<MemberBean> list, Activity context, String type, String kqtype) {
        super(list, context, type, kqtype);
    }

    /** Replaces the rows, or appends a page when isAdd. */
    public void update(List<MemberBean> data, boolean isAdd, String message) {
        if (!isAdd) {
            list.clear();
        }
        // A null page adds nothing, so update(null, false, msg) simply empties the rows.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }
}
