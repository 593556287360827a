/*
 * Lists themes as text rows and colors each one red when it is in the selection list allChooseed
 * and gray otherwise, so several themes can be selected at once. refreshShowView replaces the
 * displayed list, refreshView replaces the selection, and cleanAllChoose resets the selection to
 * the first theme; each of these redraws all rows. Taps go to the registered listener with the
 * row's position at tap time.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class MorThemeAdapter extends RecyclerView.Adapter<MorThemeAdapter.ViewHolder> {

    private ArrayList<Theme> ztjh;
    private Context mContext;

    /**
     * Membership is tested with List.contains, so whether a theme counts as chosen depends on
     * Theme's equals.
     */
    public ArrayList<Theme> allChooseed = new ArrayList<>();


    public MorThemeAdapter(Context context, ArrayList<Theme> ztjh, ArrayList<Theme> allChooseed) {
        this.ztjh = ztjh;
        this.mContext = context;
        // The constructor copies the given entries into its own list, so later changes to the
        // caller's list do not affect it; a null argument leaves the selection empty.
        if(allChooseed!=null){
            this.allChooseed.clear();
            this.allChooseed.addAll(allChooseed);
        }

    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.itme_mor_theme, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SetViewUtils.setView(holder.tv_mor_theme, ztjh.get(position).getZtmc());
        Theme xi = ztjh.get(position);
        if(allChooseed.contains(xi)){
            holder.tv_mor_theme.setTextColor(Color.RED);
        }else{
            holder.tv_mor_theme.setTextColor(Color.parseColor("#B7B7B7"));
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, MorThemeAdapter.class);
                    // The position is read at tap time, so it follows rows that have moved since
                    // binding.
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the click handler also
                    // runs on release.
                    return false;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return ztjh == null ? 0 : ztjh.size();
    }


    /**
     * Resets the selection to the first displayed theme; themes [A, B, C] leave the selection as
     * [A], while a null or empty list leaves it empty.
     */
    public void cleanAllChoose() {
        allChooseed.clear();
        if(ztjh!=null&&!ztjh.isEmpty()){
            allChooseed.add(ztjh.get(0));
        }
        notifyDataSetChanged();
    }

    public void refreshView(ArrayList<Theme> allChooseed) {
        // Unlike the constructor, this stores the caller's list itself, so a later cleanAllChoose
        // clears and refills that same list.
        this.allChooseed = allChooseed;
        notifyDataSetChanged();
    }

    /**
     * Replaces the shown themes and leaves the selection as it was.
     */
    public void refreshShowView(ArrayList<Theme> ztjh) {
        this.ztjh = ztjh;
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_mor_theme;

        public ViewHolder(View view) {
            super(view);
            tv_mor_theme = (TextView) view.findViewById(R.id.tv_mor_theme);
        }
    }
}
