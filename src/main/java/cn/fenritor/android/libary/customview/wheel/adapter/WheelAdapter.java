/*
 * The link between a WheelView and its items: how many items there are, the item at an index, and
 * the index of an item.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

/** Items shown by a WheelView. */
public interface WheelAdapter<T> {

    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}
