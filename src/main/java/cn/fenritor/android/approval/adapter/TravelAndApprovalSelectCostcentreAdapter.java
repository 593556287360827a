/*
 * Binds a list of Contact rows, each showing a name and the cmc text, with a null cmc shown as
 * empty. When tag is 0, tapping a row opens TravelCostProjectCenterActivity for a result under
 * request code 100. The launch sends currentCostMx and the logged-in member's CLKID. The tapped
 * position is stored in ApprovalCache so the returning result can be tied to that row. Any other
 * tag hides the arrow and sets no listener, and upDate swaps in a new list and redraws.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalSelectCostcentreActivity;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TravelAndApprovalSelectCostcentreAdapter extends BaseAdapter {
    Context context;
    ArrayList<Contact> list;
    /**
     * 0 makes rows tappable; any other value shows them read-only with the arrow hidden.
     */
    int tag;
    /**
     * Sent as the CostMx extra on every row tap.
     */
    private CostMx currentCostMx;

    public TravelAndApprovalSelectCostcentreAdapter(Context context, ArrayList<Contact> list, int tag) {
        this.context = context;
        this.list = list;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Contact getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context,
                R.layout.travelandapproval_selectcostcentre_item);
        final TextView name_tv = commonViewHolder.getView(R.id.travelandapproval_selectcostcentre_name_tv);
        TextView content_tv = commonViewHolder.getView(R.id.travelandapproval_selectcostcentre_tv);
        ImageView arrow_img = commonViewHolder.getView(R.id.travelandapproval_selectcostcentre_arrow_img);
        final Contact contact = getItem(position);
        SetViewUtils.setView(name_tv, contact.getName());
        SetViewUtils.setView(content_tv, contact.getCmc() == null ? "" : contact.getCmc());
        if (tag == 0) {
            // Copied into a final local so the anonymous listener can capture it.
            final int finalPosition = position;
            commonViewHolder.convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelAndApprovalSelectCostcentreAdapter.class);
                    Intent intent = new Intent(context, TravelCostProjectCenterActivity.class);
                    intent.putExtra("MODEL", 1);
                    intent.putExtra("CostMx", currentCostMx);
                    // CLKID is read from the login cache at tap time, not when the row is bound.
                    intent.putExtra("CLKID", CacheLoginMemberInfo.getVipMember().getClkid());
                    ((TravelAndApprovalSelectCostcentreActivity) context).startActivityForResult(intent, 100);
                    // Set right after launching; the result is delivered later to
                    // onActivityResult, so the cached position is already in place by then.
                    ApprovalCache.getInstance().costcentrePosition = finalPosition;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            arrow_img.setVisibility(View.GONE);
        }
        return commonViewHolder.convertView;
    }

    /**
     * Keeps the caller's list by reference, then asks the ListView to rebind every visible row.
     */
    public void upDate(ArrayList<Contact> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
