/*
 * Holds a response, extending BaseResponse, that carries thirteen lists of DistrictBaseBean, one
 * per category field, each with a plain getter and setter. No list is given a default, so any
 * category not set stays null. Callers must null-check before iterating.
 */
package cn.fenritor.android.hotel.bean;

import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class DistrictBean extends BaseResponse {

    /**
     * Each of these fields starts null. Nothing in this class creates an empty list for a category
     * absent from the data.
     */
    private List<DistrictBaseBean> xzq;
    private List<DistrictBaseBean> szx;
    private List<DistrictBaseBean> dx;
    private List<DistrictBaseBean> yl;
    private List<DistrictBaseBean> cy;
    private List<DistrictBaseBean> gw;
    private List<DistrictBaseBean> jd;
    private List<DistrictBaseBean> scbh;
    private List<DistrictBaseBean> yy;
    private List<DistrictBaseBean> dtz;
    private List<DistrictBaseBean> syq;
    private List<DistrictBaseBean> jc;
    private List<DistrictBaseBean> hcz;

    /**
     * Getters hand back the stored list itself, so changes a caller makes to the returned list
     * change this object. Setters likewise keep the given list without copying.
     */
    public List<DistrictBaseBean> getXzq() {
        return xzq;
    }

    public void setXzq(List<DistrictBaseBean> xzq) {
        this.xzq = xzq;
    }

    public List<DistrictBaseBean> getSzx() {
        return szx;
    }

    public void setSzx(List<DistrictBaseBean> szx) {
        this.szx = szx;
    }

    public List<DistrictBaseBean> getCy() {
        return cy;
    }

    public void setCy(List<DistrictBaseBean> cy) {
        this.cy = cy;
    }

    public List<DistrictBaseBean> getGw() {
        return gw;
    }

    public void setGw(List<DistrictBaseBean> gw) {
        this.gw = gw;
    }

    public List<DistrictBaseBean> getYl() {
        return yl;
    }

    public void setYl(List<DistrictBaseBean> yl) {
        this.yl = yl;
    }

    public List<DistrictBaseBean> getDx() {
        return dx;
    }

    public void setDx(List<DistrictBaseBean> dx) {
        this.dx = dx;
    }

    public List<DistrictBaseBean> getJd() {
        return jd;
    }

    public void setJd(List<DistrictBaseBean> jd) {
        this.jd = jd;
    }

    public List<DistrictBaseBean> getScbh() {
        return scbh;
    }

    public void setScbh(List<DistrictBaseBean> scbh) {
        this.scbh = scbh;
    }

    public List<DistrictBaseBean> getYy() {
        return yy;
    }

    public void setYy(List<DistrictBaseBean> yy) {
        this.yy = yy;
    }

    public List<DistrictBaseBean> getDtz() {
        return dtz;
    }

    public void setDtz(List<DistrictBaseBean> dtz) {
        this.dtz = dtz;
    }

    public List<DistrictBaseBean> getSyq() {
        return syq;
    }

    /**
     * Any list, null or empty, is accepted without checks, so callers see exactly what was set.
     */
    public void setSyq(List<DistrictBaseBean> syq) {
        this.syq = syq;
    }

    public List<DistrictBaseBean> getJc() {
        return jc;
    }

    public void setJc(List<DistrictBaseBean> jc) {
        this.jc = jc;
    }

    public List<DistrictBaseBean> getHcz() {
        return hcz;
    }

    public void setHcz(List<DistrictBaseBean> hcz) {
        this.hcz = hcz;
    }

}
