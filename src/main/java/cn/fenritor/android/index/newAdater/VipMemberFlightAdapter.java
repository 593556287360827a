/*
 * Shows VIP cards as RecyclerView rows of name and card level, and lets the user pick one when
 * more than one card exists. A tap sets ischoosed only on the tapped item and writes its card
 * value into the shared CacheData.qydj. It then rebinds every row so the red or white styling
 * follows the flags, and asks the hosting VipPopActivity to refresh. The context must therefore be
 * a VipPopActivity, or the cast in the click handler throws ClassCastException.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.flight.activity.VipPopActivity;
import cn.fenritor.android.flight.entity.b2gentity.VipUserInfo;
import cn.fenritor.android.member.entity.Rule;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VipMemberFlightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<VipUserInfo> list;
    Context context;
    private String cabin;
    private Rule rule;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (list == null) return;
        VipUserInfo vipUserInfo = list.get(position);
        ViewHolderColl viewHolder = (ViewHolderColl) holder;
        viewHolder.tv_vip_name.setText(vipUserInfo.getName());
        viewHolder.tv_vip_card.setText(vipUserInfo.getCard());
        // With a single card there is nothing to choose, so no styling or click handler is
        // applied.
        if (list.size() > 1) {
            // The chosen card gets white text on the red background; the others get red text on
            // the white background.
            if (list.get(position).isIschoosed()) {
                viewHolder.tv_vip_card.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.tv_vip_card.setBackgroundResource(R.drawable.dhc_vip_flight_btn_redbg);
            } else {
                viewHolder.tv_vip_card.setTextColor(Color.parseColor("#F63A45"));
                viewHolder.tv_vip_card.setBackgroundResource(R.drawable.dhc_vip_flight_btn_whitebg);
            }
            viewHolder.tv_vip_card.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, VipMemberFlightAdapter.class);
                    // Mark only the tapped card as chosen and remember its level
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setIschoosed(true);
                            CacheData.qydj=list.get(i).getCard();
                        } else {
                            list.get(i).setIschoosed(false);
                        }
                    }
                    // Rebinding every row is what removes the red styling from the previous
                    // choice.
                    notifyDataSetChanged();
                    ((VipPopActivity)context).refreshView();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the item root's layout params.
        View oneView = View.inflate(context, R.layout.item_vipmemberflight, null);
        return new VipMemberFlightAdapter.ViewHolderColl(oneView);
    }

    private static class ViewHolderColl extends RecyclerView.ViewHolder {
        private TextView tv_vip_name;
        private TextView tv_vip_card;

        public ViewHolderColl(View itemView) {
            super(itemView);
            tv_vip_name = (TextView) itemView.findViewById(R.id.tv_vip_name);
            tv_vip_card = (TextView) itemView.findViewById(R.id.tv_vip_card);
        }
    }


    private String message;

    public VipMemberFlightAdapter(List<VipUserInfo> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    /**
     * Replacing the list restores whatever ischoosed flags the new items carry. CacheData.qydj
     * keeps its last value.
     */
    public void update(List<VipUserInfo> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
