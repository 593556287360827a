/*
 * Keeps the item list and answers count and position lookups. Subclasses supply view creation and
 * binding, which the banner calls for its two item views.
 */
package cn.fenritor.android.verview.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a VerticalBannerView: how an item's view is made and how one item is shown in it.
 */
public abstract class BaseBannerAdapter<T> {
    private final List<T> datas;

    public BaseBannerAdapter(List<T> datas) {
        // The list is stored by reference, so later changes to the caller's list show through.
        // Null becomes an empty list, so getCount returns 0 instead of failing.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** A new, empty item view. */
    public abstract View getView(VerticalBannerView parent);

    /** Shows data in an item view made by getView. */
    public abstract void setItem(View view, T data);
}
