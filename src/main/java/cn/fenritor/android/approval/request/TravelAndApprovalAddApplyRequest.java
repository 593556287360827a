/*
 * Carries the fields of a new travel application and turns them into XML for the server with
 * XStream. Callers fill it through plain getters and setters, and then toXML serializes it. toXML
 * registers short element names for this class and for each entity class, so the people, trip and
 * attachment lists come out as repeated named elements instead of full class names.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyCcbzinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTreatinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 新增行程单
 */
public class TravelAndApprovalAddApplyRequest extends BaseRequest {
    private String sqdh;//申请单号
    private String sftssp;//是否特殊审批
    private String cbzx;//成本中心
    private String cfd;//出发地
    private String mdd;//目的地
    private String fyyshj;//预算金额
    private String czlx;//操作类型
    private String cllx;
    private String xmdh;
    private String jzje;
    private String clsx;//流程顺序
    /**
     * Written by toXML as a sequence of cxrdx elements; if the list is null, XStream leaves the
     * element out.
     */
    private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;//差旅人员集合
    /**
     * Each item becomes an xcdx element. The other entity aliases in toXML apply wherever those
     * classes occur in the object graph.
     */
    private List<TravelAndApprovalAddApplyTravelinfos> xcjh;//行程集合
    private String cfdid;//出发地id
    private String mddid;//目的地id
    private String ccrqs;//出差日期始
    private String ccrqz;//出差日期止
    private String vip_tssp;//特殊审批节点
    private String tsspsm;
    /**
     * Each attachment item is written as an fjdx element.
     */
    private List<TravelAndApprovalAddpicinfos> fjjh;//上传附件集合
    private String ccsqdbt;//出差申请单标题

    /**
     * These accessors only store and return values; toXML reads the fields directly by reflection,
     * not through them.
     */
    public String getVip_tssp() {
        return vip_tssp;
    }

    public void setVip_tssp(String vip_tssp) {
        this.vip_tssp = vip_tssp;
    }

    public String getTsspsm() {
        return tsspsm;
    }

    public void setTsspsm(String tsspsm) {
        this.tsspsm = tsspsm;
    }

    public List<TravelAndApprovalAddpicinfos> getFjjh() {
        return fjjh;
    }

    public void setFjjh(List<TravelAndApprovalAddpicinfos> fjjh) {
        this.fjjh = fjjh;
    }

    public String getCcsqdbt() {
        return ccsqdbt;
    }

    public void setCcsqdbt(String ccsqdbt) {
        this.ccsqdbt = ccsqdbt;
    }

    public String getSqdh() {
        return sqdh;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }

    public String getSftssp() {
        return sftssp;
    }

    public void setSftssp(String sftssp) {
        this.sftssp = sftssp;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCfd() {
        return cfd;
    }

    public void setCfd(String cfd) {
        this.cfd = cfd;
    }

    public String getMdd() {
        return mdd;
    }

    public void setMdd(String mdd) {
        this.mdd = mdd;
    }

    public String getFyyshj() {
        return fyyshj;
    }

    public void setFyyshj(String fyyshj) {
        this.fyyshj = fyyshj;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getXmdh() {
        return xmdh;
    }

    public void setXmdh(String xmdh) {
        this.xmdh = xmdh;
    }

    public String getClsx() {
        return clsx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public String getJzje() {
        return jzje;
    }

    public void setJzje(String jzje) {
        this.jzje = jzje;
    }

    public List<TravelAndApprovalAddApplyPeopleinfos> getCxrjh() {
        return cxrjh;
    }

    public void setCxrjh(List<TravelAndApprovalAddApplyPeopleinfos> cxrjh) {
        this.cxrjh = cxrjh;
    }

    public List<TravelAndApprovalAddApplyTravelinfos> getXcjh() {
        return xcjh;
    }

    public void setXcjh(List<TravelAndApprovalAddApplyTravelinfos> xcjh) {
        this.xcjh = xcjh;
    }

    public String getCfdid() {
        return cfdid;
    }

    public void setCfdid(String cfdid) {
        this.cfdid = cfdid;
    }

    public String getMddid() {
        return mddid;
    }

    public void setMddid(String mddid) {
        this.mddid = mddid;
    }

    public String getCcrqs() {
        return ccrqs;
    }

    public void setCcrqs(String ccrqs) {
        this.ccrqs = ccrqs;
    }

    public String getCcrqz() {
        return ccrqz;
    }

    public void setCcrqz(String ccrqz) {
        this.ccrqz = ccrqz;
    }

    @Override
    public String toXML() {
        // A new XStream is built on each call, so every alias has to be registered here before
        // serializing. A class without an alias would appear under its fully qualified name.
        XStream stream = new XStream();
        stream.alias("cxrdx", TravelAndApprovalAddApplyPeopleinfos.class);
        stream.alias("xcdx", TravelAndApprovalAddApplyTravelinfos.class);
        stream.alias("jtxcdx", TravelAndApprovalAddApplyTrafficinfos.class);
        stream.alias("zsxcdx", TravelAndApprovalAddApplyLiveinfos.class);
        stream.alias("zdfdx", TravelAndApprovalAddApplyTreatinfos.class);
        stream.alias("qtxcdx", TravelAndApprovalAddApplyOtherinfos.class);
        stream.alias("ccbzdx", TravelAndApprovalAddApplyCcbzinfos.class);
        stream.alias("fjdx", TravelAndApprovalAddpicinfos.class);
        stream.alias("rcdx", TravalAndApprovalAddApplyPriceTypeModel.class);
        // Aliasing this class makes the root element request. Fields inherited from BaseRequest
        // are written as well, because XStream walks superclass fields.
        stream.alias("request", TravelAndApprovalAddApplyRequest.class);
        return stream.toXML(this);
    }
}
