/*
 * Holds the eleven query values of a room-list request on top of BaseRequest. Every field,
 * including adult, child, fjs, rzrq and ldrq, is a String, so the caller must turn numbers into
 * text before setting them. Nothing here parses, validates or relates the fields, for example by
 * checking that ldrq follows rzrq.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RoomListRequest extends BaseRequest {
    private String jdid;
    private String xyid;
    private String gngj;
    private String cllx;
    private String ygzj;
    private String adult;
    private String child;
    private String age;
    /**
     * fjs, like adult and child, is text such as "2" rather than 2, so a numeric count must go
     * through String.valueOf before it is set.
     */
    private String fjs;
    private String rzrq;
    private String ldrq;

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public String getXyid() {
        return xyid;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }

    public String getGngj() {
        return gngj;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getYgzj() {
        return ygzj;
    }

    public void setYgzj(String ygzj) {
        this.ygzj = ygzj;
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
