/*
 * Lists fee rules as RecyclerView rows, each pairing a rule description from getGzms with an
 * amount shown as a per-person yuan price. The list and context come from the constructor. update
 * swaps the list and rebinds every row.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResBean;
import cn.fenritor.android.member.entity.Rule;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class VipMemberTgqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<FlightOrderDetailTgqResBean> list;
    Context context;
    private String cabin;
    private Rule rule;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With a null list getItemCount is zero, so this return only guards a direct call.
        if (list == null) return;
        ViewHolderColl viewHolder = (ViewHolderColl) holder;
        viewHolder.tv_vip_name.setText(list.get(position).getGzms());
        // Prefixes the yuan sign and appends a per-person suffix. For example, an amount of 50
        // shows as "¥50/人".
        viewHolder.tv_vip_card.setText("¥"+list.get(position).getJe()+"/人");
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the item root's layout params.
        View oneView = View.inflate(context, R.layout.item_viptgq, null);
        return new ViewHolderColl(oneView);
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

    public VipMemberTgqAdapter(List<FlightOrderDetailTgqResBean> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the whole list and rebinds all rows; nothing is diffed.
     */
    public void update(List<FlightOrderDetailTgqResBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0. This matters only if stable ids are turned on.
        return 0;
    }
}
