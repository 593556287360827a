/*
 * Request that adds nine strings, from gsmc through dzyx, to BaseRequest; each has a plain getter
 * and setter, and none is validated or converted.
 */
package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RegMemberRequset extends BaseRequest {
    private String gsmc;
    /**
     * csbh here is independent of the csbh fields in ParasRequest and Pme, and nothing copies
     * values between them.
     */
    private String csbh;
    private String qygm;
    private String sshy;
    private String yzbm;
    private String gsdz;
    private String lxr;
    private String lxsj;
    /**
     * The fields are independent: setting one never clears or fills another, and this class
     * requires none of them.
     */
    private String dzyx;

    public String getGsmc() {
        return gsmc;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getQygm() {
        return qygm;
    }

    public void setQygm(String qygm) {
        this.qygm = qygm;
    }

    public String getSshy() {
        return sshy;
    }

    public void setSshy(String sshy) {
        this.sshy = sshy;
    }

    public String getYzbm() {
        return yzbm;
    }

    public void setYzbm(String yzbm) {
        this.yzbm = yzbm;
    }

    public String getGsdz() {
        return gsdz;
    }

    public void setGsdz(String gsdz) {
        this.gsdz = gsdz;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxsj() {
        return lxsj;
    }

    public void setLxsj(String lxsj) {
        this.lxsj = lxsj;
    }

    public String getDzyx() {
        return dzyx;
    }

    public void setDzyx(String dzyx) {
        this.dzyx = dzyx;
    }
}
