/*
 * Both methods are static and keep no state beyond the constant. Each returns a new two-element
 * Double array and does not range-check its input. The steps mirror each other: one removes the
 * fixed offset before undoing the small correction terms, and the other adds the terms first and
 * the offset last.
 */
package cn.fenritor.android.hotel.logic;

/**
 * Converts coordinates between the Baidu (BD-09) and the Chinese national (GCJ-02) systems.
 * Arguments and results are ordered longitude first: {lng, lat}.
 */
public class Coordtransform {

    /**
     * Works out to about 52.36 and is the factor inside the sin and cos correction terms of both
     * methods.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** BD-09 to GCJ-02. */
    public static Double[] BD09ToGCJ02(double bdLon, double bdLat) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        // Here the correction terms are evaluated at shifted points, but GCJ02ToBD09 evaluates
        // them at its unshifted input. A round trip therefore lands very close to the start point,
        // not exactly on it.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new Double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /** GCJ-02 to BD-09. */
    public static Double[] GCJ02ToBD09(double gcjLon, double gcjLat) {
        double z = Math.sqrt(gcjLon * gcjLon + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * X_PI);
        double theta = Math.atan2(gcjLat, gcjLon) + 0.000003 * Math.cos(gcjLon * X_PI);
        return new Double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }
}
