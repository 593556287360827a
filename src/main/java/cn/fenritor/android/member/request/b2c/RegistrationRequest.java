/*
 * Registration request that adds the yhmm, yhm, sjh and zcyzm strings to BaseRequest.
 */
package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RegistrationRequest extends BaseRequest {

    /**
     * yhmm is stored exactly as given; this class applies no hashing and no check.
     */
    private String yhmm;
    private String yhm;
    private String sjh;
    private String zcyzm;

    public String getYhm() {
        return yhm;
    }

    public void setYhm(String yhm) {
        this.yhm = yhm;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getZcyzm() {
        return zcyzm;
    }

    public void setZcyzm(String zcyzm) {
        this.zcyzm = zcyzm;
    }

    public String getYhmm() {
        return yhmm;
    }

    public void setYhmm(String yhmm) {
        this.yhmm = yhmm;
    }
}
