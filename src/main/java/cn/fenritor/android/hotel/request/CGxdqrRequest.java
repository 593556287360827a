/*
 * Extends BaseRequest with eleven String values behind plain accessors. Each starts null and is
 * kept as given, because nothing here checks or relates them. rzrq, ldrq and gngj share names with
 * fields of GetHotelListRequest, but nothing copies values between the two.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CGxdqrRequest extends BaseRequest {

    /**
     * rzrq and ldrq are declared first while their accessors come last; this order has no effect
     * on behaviour.
     */
    private String rzrq;
    private String ldrq;
    private String jdid;
    private String gngj;
    private String rzrgj;
    private String fxid;
    private String rpid;
    /**
     * adult, child, age and fjs are text, so an int count must be converted first; for example,
     * String.valueOf(2) gives "2". Nothing here checks that these values parse or agree with each
     * other.
     */
    private String adult;
    private String child;
    private String age;
    private String fjs;

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public String getGngj() {
        return gngj;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    public String getRzrgj() {
        return rzrgj;
    }

    public void setRzrgj(String rzrgj) {
        this.rzrgj = rzrgj;
    }

    public String getFxid() {
        return fxid;
    }

    public void setFxid(String fxid) {
        this.fxid = fxid;
    }

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getFjs() {
        return fjs;
    }

    public void setFjs(String fjs) {
        this.fjs = fjs;
    }

    public String getRzrq() {
        return rzrq;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }

    public String getLdrq() {
        return ldrq;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }
}
