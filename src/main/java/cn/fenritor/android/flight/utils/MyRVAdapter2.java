/*
 * Builds each row in code as a vertical layout with a bold title above a plain text, and fills
 * both from a StrSplit item. The holder keeps the two text views, so binding only sets texts. The
 * list is kept as passed, so later changes to it appear only once the adapter is notified.
 */
package cn.fenritor.android.flight.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.flight.bean.StrSplit;

import java.util.List;

/**
 * Title and text of each note in the pop-up of booking notes.
 */
public class MyRVAdapter2 extends RecyclerView.Adapter<MyRVAdapter2.Holder> {

    private final Context context;
    private final List<StrSplit> list;

    public MyRVAdapter2(Context context, List<StrSplit> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 10dp in pixels, truncated rather than rounded.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        // The row fills the list's width and wraps its content's height.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.getPaint().setFakeBoldText(true);
        TextView content = new TextView(context);
        layout.addView(title);
        layout.addView(content);
        return new Holder(layout, title, content);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StrSplit item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the two text views created with the row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        Holder(LinearLayout itemView, TextView title, TextView content) {
            super(itemView);
            this.title = title;
            this.content = content;
        }
    }
}
