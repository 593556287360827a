/*
 * Binds member rights into RecyclerView rows showing a user name, VIP level, qualified mileage
 * over segments, and extra mileage. onBindViewHolder makes two independent passes. First it
 * matches the row's vipId against each member cached in CacheData.memberInfoList and fills the row
 * from the cached name and the shared rule. Then, when cabin is "0", it overwrites the same views
 * from the MemberRight itself. In both passes, tapping the level text opens VipQyInfoNewActivity
 * with that level name.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.index.activity.VipQyInfoNewActivity;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.MemberRight;
import cn.fenritor.android.member.entity.Rule;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VipMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<MemberRight> list;
    Context context;
    private String cabin;
    private Rule rule;
    private List<FlightOrderDetailPassengerInfo> cjrjh;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With a null list getItemCount is zero, so this return only guards a direct call.
        if (list == null) return;
        if (CacheData.memberInfoList != null) {
            for (FhzyMemberInfo info : CacheData.memberInfoList) {
                // StringUtils.equals treats two nulls as equal. Every cached member that matches
                // writes to the same views, so the last match wins.
                if (StringUtils.equals(list.get(position).getVipId(), info.getFhzyId())) {
                    ViewHolderColl viewHolder = (ViewHolderColl) holder;
                    viewHolder.tv_vip_name.setText(info.getUserName());
                    viewHolder.tv_vip_card.setText(list.get(position).getVipLevelName());
                    // Mileage comes from the constructor's rule rather than the row. For example,
                    // 5000 and 12 display as "5000/12".
                    viewHolder.tv_vip_lc.setText(rule.getQualifiedMileage() + "/" + rule.getGetSegment());
                    viewHolder.tv_vip_ewlc.setText(list.get(position).getExtraMileage());
                    viewHolder.tv_vip_card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, VipMemberAdapter.class);
                            Intent intent = new Intent(context, VipQyInfoNewActivity.class);
                            intent.putExtra("type", list.get(position).getVipLevelName());
                            context.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }
            }
        }

        // Runs after the cache pass, so when cabin is "0" these per-row values replace whatever
        // that pass wrote.
        if ("0".equals(cabin)) {
            ViewHolderColl viewHolder = (ViewHolderColl) holder;
            viewHolder.tv_vip_name.setText(list.get(position).getUserName());
            viewHolder.tv_vip_card.setText(list.get(position).getVipLevelName());
            viewHolder.tv_vip_lc.setText(list.get(position).getQualifiedMileage() + "/" + list.get(position).getGetSegment());
            viewHolder.tv_vip_ewlc.setText(list.get(position).getExtraMileage());
            // The listener reads list at click time through the final position, so it sees
            // whatever list update has installed by then.
            viewHolder.tv_vip_card.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, VipMemberAdapter.class);
                    Intent intent = new Intent(context, VipQyInfoNewActivity.class);
                    intent.putExtra("type", list.get(position).getVipLevelName());
                    context.startActivity(intent);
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
        // Inflated without a parent, so the inflater does not apply layout params from the item's
        // root.
        View oneView = View.inflate(context, R.layout.item_vipmember, null);
        return new VipMemberAdapter.ViewHolderColl(oneView);
    }

    /**
     * Caches the four text views once per holder, so binding does not repeat findViewById.
     */
    private static class ViewHolderColl extends RecyclerView.ViewHolder {
        private TextView tv_vip_name;
        private TextView tv_vip_card;
        private TextView tv_vip_lc;
        private TextView tv_vip_ewlc;

        public ViewHolderColl(View itemView) {
            super(itemView);
            tv_vip_name = (TextView) itemView.findViewById(R.id.tv_vip_name);
            tv_vip_card = (TextView) itemView.findViewById(R.id.tv_vip_card);
            tv_vip_lc = (TextView) itemView.findViewById(R.id.tv_vip_lc);
            tv_vip_ewlc = (TextView) itemView.findViewById(R.id.tv_vip_ewlc);
        }
    }

    private String message;

    public VipMemberAdapter(List<MemberRight> list, Context context, String cabin, Rule rule, List<FlightOrderDetailPassengerInfo> cjrjh) {
        super();
        this.list = list;
        this.context = context;
        this.cabin = cabin;
        this.rule = rule;
        this.cjrjh = cjrjh;
    }

    /**
     * Replaces only the list; cabin and rule stay as passed to the constructor.
     * notifyDataSetChanged rebinds every row.
     */
    public void update(List<MemberRight> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0. This matters only if stable ids are turned on.
        return 0;
    }
}
