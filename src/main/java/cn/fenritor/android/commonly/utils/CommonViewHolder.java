/*
 * An adapter passes the recycled row to getCVH, which returns the holder stored in the row's tag
 * or builds a new one. getView(id) then finds each child once per holder and serves later lookups
 * from the SparseArray. Holder and convertView are tied one to one, so the adapter must return
 * holder.convertView for recycling to find the holder again.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * View holder for list adapters: inflates the item layout once, stores itself as the view's tag
 * and caches the views looked up by id.
 */
public class CommonViewHolder {
    public final View convertView;
    private final SparseArray<View> views = new SparseArray<View>();

    private CommonViewHolder(Context context, int layoutId) {
        // Inflating with a null parent means the root's layout_ attributes are not applied.
        convertView = LayoutInflater.from(context).inflate(layoutId, null);
        convertView.setTag(this);
    }

    /**
     * Returns the holder kept in convertView, or inflates layoutId into a new one when convertView
     * is null or holds no holder.
     */
    public static CommonViewHolder getCVH(View convertView, Context context, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof CommonViewHolder) {
            return (CommonViewHolder) convertView.getTag();
        }
        return new CommonViewHolder(context, layoutId);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            // A missing id stores null, which get treats as absent, so that id is searched again
            // on the next call.
            views.put(id, view);
        }
        return (T) view;
    }

    /** As getView(int), typed by the class given. */
    public <T extends View> T getView(int id, Class<T> type) {
        return type.cast(getView(id));
    }
}
