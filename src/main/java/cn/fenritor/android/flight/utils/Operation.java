/*
 * Prints a double for display.
 */
package cn.fenritor.android.flight.utils;

/**
 * Number formatting for discounts: a whole value drops its ".0", e.g. 8.0 gives "8" and 8.5
 * gives "8.5".
 */
public class Operation {

    public static String formatZero(double value) {
        // rint equals the value only when it is whole; printing through long then drops the
        // decimal point.
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}
