/*
 * Shows a row of cabin-class tabs in a RecyclerView, each tab sized to an equal share of the
 * screen width. onBindViewHolder shows the tab's name and count, styles the checked tab in red
 * bold and the others in grey, and shows an extra marker only for one fixed cabin name. A tap
 * first reports the position to the listener set through setItemClickListener. It then makes the
 * tapped bean the only checked one and redraws all tabs. The check state lives in the beans of the
 * list the caller passed in, so the caller sees the same state.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.flight.bean.CabinListTopBean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RecyCabinListTopAdater extends RecyclerView.Adapter<RecyCabinListTopAdater.MyHodel> {

    List<CabinListTopBean> list;
    Context context;
    /**
     * Stays null until setItemClickListener is called, and while it is null taps change nothing.
     */
    private OnItemClickListener itemClickListener;

    public RecyCabinListTopAdater(List<CabinListTopBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyHodel onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Inflated against the parent with attachToRoot false, so the row keeps its XML layout
        // params and RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.dhc_recy_cabinlist_item, viewGroup, false);
        return new MyHodel(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHodel myHodel, final int position) {
        final CabinListTopBean bean = list.get(position);
        myHodel.tvName.setText(bean.getName());
        myHodel.tvCount.setText(bean.getCount());
        // Reset to GONE first because a recycled holder may still show the marker from another
        // tab.
        myHodel.tj_icon.setVisibility(View.GONE);
        if ("舒适经济".equals(bean.getName())) {
            myHodel.tj_icon.setVisibility(View.VISIBLE);
        }
        // Both branches set every colour and the typeface, so no style carries over from the tab
        // this holder showed before.
        if (bean.isCheck()) {
            myHodel.tvName.setTextColor(context.getResources().getColor(R.color.cabin_red_color));
            myHodel.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myHodel.tvCount.setTextColor(context.getResources().getColor(R.color.cabin_red_color));
            myHodel.tvIcon.setTextColor(context.getResources().getColor(R.color.cabin_red_color));
        } else {
            myHodel.tvName.setTextColor(context.getResources().getColor(R.color.colorT6));
            myHodel.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            myHodel.tvCount.setTextColor(context.getResources().getColor(R.color.colorT9));
            myHodel.tvIcon.setTextColor(context.getResources().getColor(R.color.colorT9));
        }

        DisplayMetrics dm =
                context.getResources().getDisplayMetrics();

        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = myHodel.llContent.getLayoutParams();
        // Example: a 1080-pixel-wide screen with 4 tabs gives each tab 270 pixels. With 7 tabs,
        // integer division gives 154 each and leaves 2 pixels unused. The width is based on the
        // whole screen, not the RecyclerView.
        layoutParams.width = screenWidth / list.size();
        myHodel.llContent.setLayoutParams(layoutParams);
        myHodel.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RecyCabinListTopAdater.class);
                if (itemClickListener != null) {
                    // The listener runs before the check state changes, so inside its onClick the
                    // previous tab is still the checked one; position is the value captured at
                    // bind time.
                    itemClickListener.onClick(position);
                    setAllCheck(false);
                    bean.setCheck(true);
                    // Redraws every tab, since the previously checked tab must be restyled as
                    // well.
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Sets the same check value on every bean and skips a null list. It does not redraw, so a
     * caller must notify the adapter afterwards.
     */
    public void setAllCheck(boolean flag) {
        if (list != null) {
            for (CabinListTopBean bean : list) {
                bean.setCheck(flag);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * xUtils fills these fields in the constructor from the ids in their annotations.
     */
    public static class MyHodel extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_icon)
        TextView tvIcon;
        @ViewInject(R.id.tv_name)
        TextView tvName;
        @ViewInject(R.id.ll_content)
        LinearLayout llContent;
        @ViewInject(R.id.tv_count)
        TextView tvCount;
        @ViewInject(R.id.tj_icon)
        TextView tj_icon;

        public MyHodel(@NonNull View view) {
            super(view);
            x.view().inject(this, view);
        }

    }

    /**
     * Receives the adapter position of the tapped tab.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
