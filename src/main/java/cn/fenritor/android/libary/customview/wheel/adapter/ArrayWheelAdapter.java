/*
 * Serves wheel items straight from a list and returns an empty string, instead of throwing, for an
 * index out of range. The list is kept as passed, so later changes to it show up in the wheel.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

import java.util.ArrayList;

/** Wheel items from a list; each is shown by its toString(). */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    public static final int DEFAULT_LENGTH = 4;

    private final ArrayList<T> items;
    private final int length;

    public ArrayWheelAdapter(ArrayList<T> items) {
        this(items, DEFAULT_LENGTH);
    }

    public ArrayWheelAdapter(ArrayList<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        // Matches with equals, so the item type must match; returns -1 when the item is absent.
        return items.indexOf(o);
    }

    public int getLength() {
        return length;
    }
}
