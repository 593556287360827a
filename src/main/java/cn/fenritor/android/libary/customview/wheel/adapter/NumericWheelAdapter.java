/*
 * Computes items from a range instead of storing them: index i maps to minValue + i, and 0 is
 * returned outside the range.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

/** Wheel items for the whole numbers from minValue to maxValue. */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        // An inverted range gives no items rather than a negative count; for example, 5 to 3 gives
        // 0.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Parses the string form, so both 7 and "07" give 7 - minValue. The result is not
            // range-checked: 99 with a range of 0 to 59 gives 99.
            return Integer.parseInt(String.valueOf(o)) - minValue;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
