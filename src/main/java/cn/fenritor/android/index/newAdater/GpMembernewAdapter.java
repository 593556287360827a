/*
 * Shows a card with the cached VIP member's name and the joined titles of the globally cached
 * grants, and opens GpActivity when the card is tapped. The passenger list only decides how many
 * rows there are: every bound row reads the same static CacheData.grantInfoList and
 * CacheLoginMemberInfo, never the list entry or its position. update swaps the list and redraws,
 * and getItemCount shows one row when no list is set.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.index.activity.GpActivity;
import cn.fenritor.android.index.entity.GrantInfo;
import cn.fenritor.android.member.entity.Rule;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GpMembernewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String       message;
    Context              context;
    List<FlightOrderDetailPassengerInfo> list;
    private              String cabin;
    private              Rule   rule;


    public GpMembernewAdapter(Context context, String cabin, List<FlightOrderDetailPassengerInfo> list) {
        this.context = context;
        this.cabin = cabin;
        this.list = list;
    }

    /**
     * The list is held by reference, so later changes made by the caller show only after another
     * notify; passing null brings back the single default row.
     */
    public void update(List<FlightOrderDetailPassengerInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list still yields one row, so the card can appear before update is called; an
        // empty list yields none.
        return list != null ? list.size() : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes from item_gpmember are dropped and
        // RecyclerView supplies default layout params.
        View view = View.inflate(context, R.layout.item_gpmember, null);
        return new ViewHolderColl(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Non-blank titles are joined with single spaces and blank ones are skipped; for the
        // titles "A", "", "B" the text becomes "A B".
        String content = "";
        if (CacheData.grantInfoList != null && CacheData.grantInfoList.size() > 0) {
            for (GrantInfo gets : CacheData.grantInfoList) {
                if (StringUtils.isNotBlank(gets.getTitle())) {
                    if (StringUtils.isBlank(content)) {
                        content=gets.getTitle();
                    } else {
                        content += " " + gets.getTitle();
                    }
                }
            }
            // Views and the click listener are written only when some title is non-blank;
            // otherwise a recycled holder keeps whatever it showed before.
            if (StringUtils.isNotBlank(content)) {
                LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
                if (vipMember!=null) {
                    ((ViewHolderColl) holder).tv_name.setText(vipMember.getXm());
                }
                ((ViewHolderColl) holder).tv_qy.setText(content);
                ((ViewHolderColl) holder).gpqy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, GpMembernewAdapter.class);
                        Intent intent = new Intent(context, GpActivity.class);
                        // The member is read again when the card is tapped, so the "top" extra
                        // carries whoever is cached at that moment; with no member the extra is
                        // left out.
                        LoginResponse tapMember = CacheLoginMemberInfo.getVipMember();
                        if (tapMember != null) {
                            intent.putExtra("top", tapMember.getXm());
                        }
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        }
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    private static class ViewHolderColl extends RecyclerView.ViewHolder {
        private TextView     tv_name, tv_qy;
        private LinearLayout gpqy;

        public ViewHolderColl(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_qy = (TextView) itemView.findViewById(R.id.tv_qy);
            gpqy = (LinearLayout) itemView.findViewById(R.id.gpqy);
        }
    }
}
