/*
 * RecyclerView adapter that builds each cell in code, a square image above a small text, and fills
 * it from a CrmBean. The selection is stored in the beans themselves: a tap or setCheckAll marks
 * one bean selected, clears every other, then redraws all rows. A tap also reports its position to
 * the listener passed to setClickListener, after the selection has changed.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import cn.fenritor.android.index.bean.CrmBean;

/** The medal levels in a row: each level's medal picture and name, the chosen one highlighted. */
public class CrmAdapter extends RecyclerView.Adapter<CrmAdapter.ViewHolder> {

    private final List<CrmBean> list;
    private final Context context;
    private OnClickListener clickListener;

    public CrmAdapter(List<CrmBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // 56 dp in pixels; for example, at density 3.0 that is 168 px, and the padding is a sixth
        // of it, 28 px.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        int pad = size / 6;
        item.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(12);
        item.addView(name);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(item, icon, name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CrmBean bean = list.get(position);
        holder.name.setText(bean.getLevelName());
        // Selected levels use the ARGB colour 0xff057dff and the others dark grey; the colour is
        // set on every bind because views are reused.
        holder.name.setTextColor(bean.isSelected() ? 0xff057dff : Color.DKGRAY);
        Glide.with(context).load(bean.getMedalLogo()).into(holder.icon);
        // Each bind installs a new listener that captures this position, so a tap marks exactly
        // the row bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(i == position);
                }
                // Every row is rebound, so the level chosen before also loses its highlight.
                notifyDataSetChanged();
                // The listener is optional; the selection changes even when none is set.
                if (clickListener != null) {
                    clickListener.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }

    /** Marks only the level at position as chosen. */
    public void setCheckAll(int position) {
        // A position outside the list, such as -1, matches no index and so clears every selection.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(i == position);
            }
            notifyDataSetChanged();
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Called with the tapped position after the beans have been updated and redrawn.
     */
    public interface OnClickListener {
        void click(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView, ImageView icon, TextView name) {
            super(itemView);
            this.icon = icon;
            this.name = name;
        }
    }
}
