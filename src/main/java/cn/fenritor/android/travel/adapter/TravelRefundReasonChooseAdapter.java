/*
 * Lets the user pick exactly one refund reason from a list. The ArrayList given to the constructor
 * is kept by reference and getList returns that same list, so the caller reads the chosen flag
 * straight from the RefundReason objects. Tapping a reason that is not yet chosen marks it, clears
 * the flag on every other reason, and tells the hosting TravelApplyRefundActivity whether to show
 * the other-reason view. The list is then redrawn. Tapping a reason that is already chosen changes
 * nothing. The context must be a TravelApplyRefundActivity, because the click handler casts it to
 * that type.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelApplyRefundActivity;
import cn.fenritor.android.travel.entity.RefundReason;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TravelRefundReasonChooseAdapter extends BaseAdapter {

    Context context;
    ArrayList<RefundReason> list;

    public TravelRefundReasonChooseAdapter(Context context, ArrayList<RefundReason> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * Returns the live list rather than a copy, so the chosen flags set by clicks are visible to
     * the caller.
     */
    public ArrayList<RefundReason> getList() {
        return list;
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public RefundReason getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final HolderView holderView;
        // A null view is inflated and its two views are stored on the tag; a recycled view reuses
        // its stored HolderView.
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.travel_apply_refund_reason_choose_adapter, null);
            holderView.content_tv = (TextView) view.findViewById(R.id.travel_apply_refund_reason_content_tv);
            holderView.choose_img = (ImageView) view.findViewById(R.id.travel_apply_refund_reason_choose_img);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        final RefundReason refundReason = list.get(position);
        SetViewUtils.setView(holderView.content_tv, refundReason.getTtyy());
        // Visibility is set in both branches because a recycled row may still show the check mark
        // of the reason it displayed before.
        if (refundReason.isChoose()) {
            SetViewUtils.setVisible(holderView.choose_img, true);
        } else {
            SetViewUtils.setVisible(holderView.choose_img, false);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelRefundReasonChooseAdapter.class);
                // The check for an unchosen reason makes the handler a select action rather than a
                // toggle, so tapping the chosen reason never leaves the list with nothing chosen.
                if (!refundReason.isChoose()) {
                    refundReason.setChoose(true);
                    setAllReasonNotChoose(position);
                    // Only the last position turns the other-reason view on. For example, with 5
                    // reasons, tapping position 4 shows it and tapping positions 0 to 3 hides it.
                    if (position == list.size() - 1) {
                        ((TravelApplyRefundActivity) context).setOtherReasonViewVisible(true);
                    } else {
                        ((TravelApplyRefundActivity) context).setOtherReasonViewVisible(false);
                    }
                    // Redraws every row so the check mark moves from the old reason to the new
                    // one.
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return view;
    }

    /**
     * Skips the given position so the reason just marked stays chosen, and clears the flag on
     * every other reason.
     */
    private void setAllReasonNotChoose(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (position != i) {
                list.get(i).setChoose(false);
            }
        }
    }


    private static class HolderView {
        TextView content_tv;
        ImageView choose_img;
    }
}
