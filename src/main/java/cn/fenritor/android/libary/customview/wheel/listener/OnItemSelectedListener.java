/*
 * Single-method callback that receives the item the wheel settled on as an int index.
 */
package cn.fenritor.android.libary.customview.wheel.listener;

/** Told of the item a WheelView settles on. */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
