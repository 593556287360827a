// Stand-in for the Baidu map SDK (not served): there is no geocoding service here, so no answer ever arrives.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /**
     * The listener is dropped here, unlike the Baidu SDK, which calls it with each geocoding
     * answer.
     */
    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
    }

    public void destroy() {
    }
}
