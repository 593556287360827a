/*
 * Holds version and ddzt as strings, and sjjd and sjwd as doubles, on top of BaseResponse. The
 * doubles start at 0.0, so a response that never sets them reads the same as one that sets them to
 * zero.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CarB2CGetOrderStatusResponse extends BaseResponse {
    private String version;
    private String ddzt;
    private double sjjd;
    private double sjwd;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public double getSjjd() {
        return sjjd;
    }

    public void setSjjd(double sjjd) {
        this.sjjd = sjjd;
    }

    public double getSjwd() {
        return sjwd;
    }

    public void setSjwd(double sjwd) {
        this.sjwd = sjwd;
    }
}
