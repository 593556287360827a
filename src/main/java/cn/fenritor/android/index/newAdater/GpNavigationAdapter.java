/*
 * Shows a horizontal tab strip built from NaviBean items, where each item's selected flag picks
 * its text color and whether its underline is visible. A tap does not change the selection itself:
 * it passes the position to the optional OnClickListener, and the highlight moves only when
 * setCheckAll is called and redraws every cell. Each cell's width comes from the screen width
 * rather than from its text.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.fenritor.android.index.bean.NaviBean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GpNavigationAdapter extends RecyclerView.Adapter<GpNavigationAdapter.ViewHolder> {

    List<NaviBean> list;
    Context        context;

    public GpNavigationAdapter(List<NaviBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_navigation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Bind only runs for positions below getItemCount, which is 0 for a null list, so the list
        // is non-null here.
        NaviBean naviBean = list.get(position);
        if (naviBean.isSelected()) {
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorT3));
        } else {
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorT9));
        }
        holder.tvContent.setText(naviBean.getContent());

        if (naviBean.isSelected()) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures the position from that bind, so a
        // recycled cell reports the position it now shows.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GpNavigationAdapter.class);
                if (clickListener != null) {
                    clickListener.click(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        int maxLength = 0;
        for (NaviBean navi : list) {
            if (navi.getContent().length() > maxLength) {
                maxLength = navi.getContent().length();
            }
        }
        ViewGroup.LayoutParams layoutParams = holder.frame.getLayoutParams();


        // The width is a quarter of the screen plus 20 pixels, using integer division; on a
        // 1080-pixel screen that is 270 + 20 = 290, so a little under four cells fit.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 4 + 20;

        holder.frame.setLayoutParams(layoutParams);
    }


    /**
     * Marks only the given index as selected and clears all others; an index outside 0..size-1
     * leaves every item unselected, and a null list is skipped without a redraw.
     */
    public void setCheckAll(int position) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setSelected(true);
                } else {
                    list.get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView      tvContent;
        FrameLayout   frame;
        View          line;

        public ViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            frame = itemView.findViewById(R.id.frame);
            line = itemView.findViewById(R.id.line);
        }
    }


    /**
     * Stays null until setClickListener is called; while it is null, taps are only tracked for
     * analytics.
     */
    OnClickListener clickListener;

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener listerner) {
        this.clickListener = listerner;
    }

    public interface OnClickListener {
        void click(int position);
    }
}
