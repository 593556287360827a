/*
 * Lists passengers, each with a line of benefit titles, and tapping a row's benefit area opens
 * GpListPopActivity with a name. cabin decides where the data comes from: "1" or "2" read each
 * passenger's own grant list. "3" reads the shared CacheData.grantInfoList and the logged-in
 * member's name, and any other value binds nothing. update swaps the list reference and refreshes.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.flight.activity.GpListPopActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.index.entity.GrantInfo;
import cn.fenritor.android.member.entity.Rule;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GpMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by reference in update, never copied.
     */
    List<FlightOrderDetailPassengerInfo> list;
    private String cabin;
    Context context;
    private Rule rule;
    private String message;
    private List<FlightOrderDetailPassengerInfo> cjrjh;

    public GpMemberAdapter(Context context, String cabin, List<FlightOrderDetailPassengerInfo> list) {
        this.context = context;
        this.cabin = cabin;
        this.list = list;
        notifyDataSetChanged();
    }

    public void update(List<FlightOrderDetailPassengerInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A null list still reports one row; in cabin "3" that row is bound from cached data only, not
     * from this list.
     */
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 1;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_gpmember, null);
        return new ViewHolderColl(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Joins the non-blank titles with spaces, so titles "A", "" and "B" give "A B"; a
        // passenger with no grant list gets the fixed no-benefit text instead.
        if ("1".equals(cabin) || "2".equals(cabin)) {
            String sb = "";
            if (list.get(position).getGrantInfoJh() != null && list.get(position).getGrantInfoJh().size() > 0) {
                for (GrantInfo grantInfo : list.get(position).getGrantInfoJh()) {
                    if (StringUtils.isNotBlank(grantInfo.getTitle())) {
                        if (StringUtils.isBlank(sb)) {
                            sb = grantInfo.getTitle();
                        } else sb = sb + " " + grantInfo.getTitle();
                    }
                }
            } else sb = "暂无权益";

            // If every title was blank, nothing is set on the row, so it keeps what the view
            // already showed.
            if (StringUtils.isNotBlank(sb)) {
                ViewHolderColl tha = (ViewHolderColl) holder;
                tha.tv_name.setText(list.get(position).getCjrxm());
                tha.tv_qy.setText(sb);
                tha.gpqy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, GpMemberAdapter.class);
                        // The passenger is looked up at click time by the captured position, so
                        // the name comes from the list current when tapped.
                        Intent intent = new Intent(context, GpListPopActivity.class);
                        intent.putExtra("name", list.get(position).getCjrxm());
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        MethodInfo.onClickEventEnd();
                    }
                });

            }
        } else if ("3".equals(cabin)) {
            // Here titles are joined with "、", so "A" and "B" give "A、B"; with an empty or null
            // cache, or only blank titles, the row is not bound.
            if (CacheData.grantInfoList != null && CacheData.grantInfoList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (GrantInfo grantInfo : CacheData.grantInfoList) {
                    if (StringUtils.isNotBlank(grantInfo.getTitle())) {
                        if (StringUtils.isNotBlank(sb.toString())) {
                            sb.append("、" + grantInfo.getTitle());
                        } else sb.append(grantInfo.getTitle());
                    }
                }
                if (StringUtils.isNotBlank(sb.toString())) {
                    // Without a logged-in member the name is left as it was. The click handler
                    // below then opens the list without a name.
                    LoginResponse user = CacheLoginMemberInfo.getVipMember();
                    if (user != null) {
                        ((ViewHolderColl) holder).tv_name.setText(user.getXm());
                    }
                    ViewHolderColl tha = (ViewHolderColl) holder;
                    tha.tv_qy.setText(sb.toString());
                    tha.gpqy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            MethodInfo.onClickEventEnter(view, GpMemberAdapter.class);
                            Intent intent = new Intent(context, GpListPopActivity.class);
                            // The member is read again at click time, so the name sent matches the
                            // current login rather than the one at bind time.
                            LoginResponse member = CacheLoginMemberInfo.getVipMember();
                            if (member != null) {
                                intent.putExtra("name", member.getXm());
                            }
                            context.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }
            }
        }
    }

    /**
     * Holds the name text, the benefit text and the clickable benefit area of an item_gpmember
     * row.
     */
    private static class ViewHolderColl extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_qy;
        private RelativeLayout gpqy;

        public ViewHolderColl(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_qy = (TextView) itemView.findViewById(R.id.tv_qy);
            gpqy = (RelativeLayout) itemView.findViewById(R.id.gpqy);
        }
    }
}
