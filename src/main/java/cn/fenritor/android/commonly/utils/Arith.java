/*
 * Each method converts its operands to BigDecimal, does one operation exactly and turns the result
 * into a double only at the end. That final conversion is therefore the only place rounding can
 * occur, apart from div and round, which round at their given scale.
 */
package cn.fenritor.android.commonly.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices: the operands go through BigDecimal (from their decimal
 * text), so 0.1 + 0.2 gives 0.3. Text operands that are blank count as 0.
 */
public class Arith {
    /** Scale used by div when the caller gives none. */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * Double.toString gives the shortest decimal text for v, so 0.1 becomes BigDecimal 0.1 rather
     * than its binary expansion. NaN or infinity makes the constructor throw
     * NumberFormatException.
     */
    private static BigDecimal big(double v) {
        return new BigDecimal(Double.toString(v));
    }

    /**
     * The text is trimmed before parsing; null or blank gives 0, and non-numeric text such as
     * "12a" throws NumberFormatException.
     */
    private static BigDecimal big(String v) {
        return v == null || v.trim().length() == 0 ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    public static double add(double v1, double v2) {
        return big(v1).add(big(v2)).doubleValue();
    }

    public static double add(double v1, String v2) {
        return big(v1).add(big(v2)).doubleValue();
    }

    public static double add(String v1, double v2) {
        return big(v1).add(big(v2)).doubleValue();
    }

    public static double add(String v1, String v2) {
        return big(v1).add(big(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return big(v1).subtract(big(v2)).doubleValue();
    }

    /**
     * A blank first operand counts as 0, so sub("", 3.5) gives -3.5.
     */
    public static double sub(String v1, double v2) {
        return big(v1).subtract(big(v2)).doubleValue();
    }

    public static double sub(double v1, String v2) {
        return big(v1).subtract(big(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return big(v1).subtract(big(v2)).doubleValue();
    }

    /**
     * Only the exact product is converted, so mul(1.1, 3) gives 3.3, where plain double math gives
     * 3.3000000000000003.
     */
    public static double mul(double v1, double v2) {
        return big(v1).multiply(big(v2)).doubleValue();
    }

    public static double mul(String v1, double v2) {
        return big(v1).multiply(big(v2)).doubleValue();
    }

    public static double mul(double v1, String v2) {
        return big(v1).multiply(big(v2)).doubleValue();
    }

    public static double mul(String v1, String v2) {
        return big(v1).multiply(big(v2)).doubleValue();
    }

    /** v1 / v2 rounded half up to ten decimals. */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /** v1 / v2 rounded half up to scale decimals. */
    public static double div(double v1, double v2, int scale) {
        // A negative scale is rejected before dividing, and a divisor of 0 makes divide throw
        // ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Rounds half up at scale: div(2, 3, 2) gives 0.67, and div(1, 8, 2) gives 0.13, because
        // 0.125 rounds up.
        return big(v1).divide(big(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** v rounded half up to scale decimals. */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // round(2.675, 2) gives 2.68, because Double.toString keeps the text "2.675"; rounding the
        // binary value would give 2.67.
        return big(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
