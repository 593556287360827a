/*
 * Holds one trip item for display as text fields for route, date, time, seat and cost, among
 * others, plus optional traffic, live and other info objects. formateToTraffic builds a new
 * TravelAndApprovalAddApplyTrafficinfos from the route, time and cost fields. It chooses the fylb
 * by matching cplx against the shared arrays in TaveAndapprovalBaseDataLogic. Field declarations
 * are spread through the class body, which Java permits. ldrq, fjs, jdmc, jdbh, roommc, roomid,
 * cplxmc, xcxx and the three info objects are not carried into the conversion.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;

import java.io.Serializable;

public class TravelAndApprovalTravelDisplayInfos implements Serializable{
    private String cplx;
    private String cplxmc;
    private String xcxx;
    /**
     * Set only through its setter; formateToTraffic neither reads nor fills it.
     */
    private TravelAndApprovalAddApplyTrafficinfos trafficinfos;
    private TravelAndApprovalAddApplyLiveinfos liveinfos;
    private TravelAndApprovalAddApplyOtherinfos otherinfos;
    private String xccfd;
    private String xccfdszm;
    private String xcddd;
    private String xcdddszm;
    private String cfrq;
    private String cfsj;
    private String ddsj;
    private String ldrq;
    private String hbh;
    private String cw;
    private String fyhj;
    private String fysm;
    private String fjs;
    //按出行类型转换为交通信息
    public TravelAndApprovalAddApplyTrafficinfos formateToTraffic(){
        // Each call returns a fresh object and leaves this instance unchanged.
        TravelAndApprovalAddApplyTrafficinfos temp = new TravelAndApprovalAddApplyTrafficinfos();
        // The constant is the receiver of equals, so a null cplx does not throw and simply falls
        // through to the last branch. A cplx equal to element 0 of taveAndapprovaccplx gets code
        // element 0, and one equal to element 2 gets code element 2. Any other value, including
        // null, gets code element 4. taveAndapprovaccplx needs at least three entries, since
        // element 2 is read whenever element 0 fails, and taveAndapprovacode needs at least five.
        if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[0].equals(cplx)){
            temp.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[0]);
        }else if(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[2].equals(cplx)){
            temp.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[2]);
        }else {
            temp.setFylb(TaveAndapprovalBaseDataLogic.taveAndapprovacode[4]);
        }
        // The total is copied from fyhj into the differently named xxfyhj property.
        temp.setXxfyhj(fyhj);
        // The remaining values are copied as references. Strings are immutable, so later setter
        // calls on this object do not alter the returned one.
        temp.setCfrq(cfrq);
        temp.setCfsj(cfsj);
        temp.setCw(cw);
        temp.setDdsj(ddsj);
        temp.setFysm(fysm);
        temp.setHbh(hbh);
        temp.setXccfd(xccfd);
        temp.setXccfdszm(xccfdszm);
        temp.setXcddd(xcddd);
        temp.setXcdddszm(xcdddszm);
        return temp;
    }
    private String jdmc;

    public String getXccfd() {
        return xccfd;
    }

    public void setXccfd(String xccfd) {
        this.xccfd = xccfd;
    }

    public String getXccfdszm() {
        return xccfdszm;
    }

    public void setXccfdszm(String xccfdszm) {
        this.xccfdszm = xccfdszm;
    }

    public String getXcddd() {
        return xcddd;
    }

    public void setXcddd(String xcddd) {
        this.xcddd = xcddd;
    }

    public String getXcdddszm() {
        return xcdddszm;
    }

    public void setXcdddszm(String xcdddszm) {
        this.xcdddszm = xcdddszm;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getDdsj() {
        return ddsj;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getCw() {
        return cw;
    }

    public void setCw(String cw) {
        this.cw = cw;
    }

    public String getFysm() {
        return fysm;
    }

    public void setFysm(String fysm) {
        this.fysm = fysm;
    }

    public String getFjs() {
        return fjs;
    }

    public void setFjs(String fjs) {
        this.fjs = fjs;
    }

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public String getJdbh() {
        return jdbh;
    }

    public void setJdbh(String jdbh) {
        this.jdbh = jdbh;
    }

    public String getRoommc() {
        return roommc;
    }

    public void setRoommc(String roommc) {
        this.roommc = roommc;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getLdrq() {
        return ldrq;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }

    private String jdbh;
    private String roommc;
    private String roomid;

    public String getFyhj() {
        return fyhj;
    }

    public void setFyhj(String fyhj) {
        this.fyhj = fyhj;
    }

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getCplxmc() {
        return cplxmc;
    }

    public void setCplxmc(String cplxmc) {
        this.cplxmc = cplxmc;
    }

    public String getXcxx() {
        return xcxx;
    }

    public void setXcxx(String xcxx) {
        this.xcxx = xcxx;
    }

    public TravelAndApprovalAddApplyTrafficinfos getTrafficinfos() {
        return trafficinfos;
    }

    public void setTrafficinfos(TravelAndApprovalAddApplyTrafficinfos trafficinfos) {
        this.trafficinfos = trafficinfos;
    }

    public TravelAndApprovalAddApplyLiveinfos getLiveinfos() {
        return liveinfos;
    }

    public void setLiveinfos(TravelAndApprovalAddApplyLiveinfos liveinfos) {
        this.liveinfos = liveinfos;
    }

    public TravelAndApprovalAddApplyOtherinfos getOtherinfos() {
        return otherinfos;
    }

    public void setOtherinfos(TravelAndApprovalAddApplyOtherinfos otherinfos) {
        this.otherinfos = otherinfos;
    }
}
