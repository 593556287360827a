/*
 * Holds the parsed product-detail reply as thirty plain String fields and six typed lists, with
 * BaseResponse as its parent. Every member is a bare getter or setter that hands the stored
 * reference straight through, so the object does no checking or copying of its own. The equals and
 * hashCode pair treat two replies as equal when all 36 declared fields match. Nothing requires a
 * call order; every field stays null until its setter runs.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.CollectionPlace;
import cn.fenritor.android.travel.entity.OtherCombinationProduct;
import cn.fenritor.android.travel.entity.OwnSpendProject;
import cn.fenritor.android.travel.entity.ShoppingProject;
import cn.fenritor.android.travel.entity.TrafficInfo;
import cn.fenritor.android.travel.entity.TravelInfo;

import java.util.ArrayList;

/**
 * 功 能：产品详情返回
 */
public class GetTripProductDetailResponse extends BaseResponse {
    /**
     * The String accessors below all follow one pattern: the getter returns the field as stored,
     * null included, and the setter overwrites it without trimming or validation.
     */
    public String getZdjg() {
        return zdjg;
    }

    public void setZdjg(String zdjg) {
        this.zdjg = zdjg;
    }

    public String getXlbn() {
        return xlbn;
    }

    public void setXlbn(String xlbn) {
        this.xlbn = xlbn;
    }

    public String getXlmc() {
        return xlmc;
    }

    public void setXlmc(String xlmc) {
        this.xlmc = xlmc;
    }

    public String getSfsc() {
        return sfsc;
    }

    public void setSfsc(String sfsc) {
        this.sfsc = sfsc;
    }

    public String getZczj() {
        return zczj;
    }

    public void setZczj(String zczj) {
        this.zczj = zczj;
    }

    public String getLybq() {
        return lybq;
    }

    public void setLybq(String lybq) {
        this.lybq = lybq;
    }

    public String getJtgz() {
        return jtgz;
    }

    public void setJtgz(String jtgz) {
        this.jtgz = jtgz;
    }

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getDjmc() {
        return djmc;
    }

    public void setDjmc(String djmc) {
        this.djmc = djmc;
    }

    public String getGylx() {
        return gylx;
    }

    public void setGylx(String gylx) {
        this.gylx = gylx;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getYs() {
        return ys;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }

    public String getSfdl() {
        return sfdl;
    }

    public void setSfdl(String sfdl) {
        this.sfdl = sfdl;
    }


    public String getJtgj() {
        return jtgj;
    }

    public void setJtgj(String jtgj) {
        this.jtgj = jtgj;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getMdcs() {
        return mdcs;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getXlzp() {
        return xlzp;
    }

    public void setXlzp(String xlzp) {
        this.xlzp = xlzp;
    }

    public String getCyrs() {
        return cyrs;
    }

    public void setCyrs(String cyrs) {
        this.cyrs = cyrs;
    }

    public String getHpl() {
        return hpl;
    }

    public void setHpl(String hpl) {
        this.hpl = hpl;
    }

    public String getTtgz() {
        return ttgz;
    }

    public void setTtgz(String ttgz) {
        this.ttgz = ttgz;
    }

    public String getYdxz() {
        return ydxz;
    }

    public void setYdxz(String ydxz) {
        this.ydxz = ydxz;
    }

    public String getWxtx() {
        return wxtx;
    }

    public void setWxtx(String wxtx) {
        this.wxtx = wxtx;
    }

    public String getXlts() {
        return xlts;
    }

    public void setXlts(String xlts) {
        this.xlts = xlts;
    }

    public String getXcfs() {
        return xcfs;
    }

    public void setXcfs(String xcfs) {
        this.xcfs = xcfs;
    }

    public String getXcsm() {
        return xcsm;
    }

    public void setXcsm(String xcsm) {
        this.xcsm = xcsm;
    }

    public String getFwxm() {
        return fwxm;
    }

    public void setFwxm(String fwxm) {
        this.fwxm = fwxm;
    }

    public String getBhxm() {
        return bhxm;
    }

    public void setBhxm(String bhxm) {
        this.bhxm = bhxm;
    }

    /**
     * The list getters return the field's own ArrayList reference, so adding to or removing from
     * the returned list changes this object's content and therefore its equals and hashCode
     * results.
     */
    public ArrayList<CollectionPlace> getJhdjh() {
        return jhdjh;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here; null is accepted and differs from an empty list for equality.
     */
    public void setJhdjh(ArrayList<CollectionPlace> jhdjh) {
        this.jhdjh = jhdjh;
    }

    public ArrayList<OwnSpendProject> getZfxmjh() {
        return zfxmjh;
    }

    public void setZfxmjh(ArrayList<OwnSpendProject> zfxmjh) {
        this.zfxmjh = zfxmjh;
    }

    public ArrayList<ShoppingProject> getGwxmjh() {
        return gwxmjh;
    }

    public void setGwxmjh(ArrayList<ShoppingProject> gwxmjh) {
        this.gwxmjh = gwxmjh;
    }

    public ArrayList<TravelInfo> getXcxxjh() {
        return xcxxjh;
    }

    public void setXcxxjh(ArrayList<TravelInfo> xcxxjh) {
        this.xcxxjh = xcxxjh;
    }

    public ArrayList<OtherCombinationProduct> getQtcpjh() {
        return qtcpjh;
    }

    public void setQtcpjh(ArrayList<OtherCombinationProduct> qtcpjh) {
        this.qtcpjh = qtcpjh;
    }

    public ArrayList<TrafficInfo> getJtxxjh() {
        return jtxxjh;
    }

    public void setJtxxjh(ArrayList<TrafficInfo> jtxxjh) {
        this.jtxxjh = jtxxjh;
    }

    /**
     * All 36 fields start null and are compared and hashed by the methods below; a new field must
     * be added to both equals and hashCode, or equal objects could hash differently or unequal
     * ones compare equal.
     */
    private String zdjg;
    private String xlbn;
    private String xlmc;
    private String sfsc;
    private String zczj;
    private String lybq;
    private String jtgz;
    private String flmc;
    private String lxmc;
    private String djmc;
    private String gylx;
    private String ts;
    private String ys;
    private String sfdl;
    private String jtgj;
    private String cfcs;
    private String mdcs;
    private String ztmc;
    private String pic;
    private String xlzp;
    private String cyrs;
    private String hpl;
    private String ttgz;
    private String ydxz;
    private String wxtx;
    private String xlts;
    private String xcfs;
    private String xcsm;
    private String fwxm;
    private String bhxm;
    /**
     * The six list fields hold nested entries; null and an empty list are distinct states here,
     * because equals matches null only against null.
     */
    private ArrayList<CollectionPlace> jhdjh;
    private ArrayList<OwnSpendProject> zfxmjh;
    private ArrayList<ShoppingProject> gwxmjh;
    private ArrayList<TravelInfo> xcxxjh;
    private ArrayList<OtherCombinationProduct> qtcpjh;
    private ArrayList<TrafficInfo> jtxxjh;

    /**
     * Compares only the fields declared in this class; it never calls super.equals, so any state
     * held in BaseResponse plays no part in the result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass is never equal to an instance of
        // this class, even when every field matches, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        GetTripProductDetailResponse that = (GetTripProductDetailResponse) o;

        // Each line uses the same null-aware test: both null counts as a match, one null and one
        // not is a mismatch, and otherwise String.equals decides; the first mismatch returns false
        // at once without checking the rest.
        if (xlbn != null ? !xlbn.equals(that.xlbn) : that.xlbn != null) return false;
        if (xlmc != null ? !xlmc.equals(that.xlmc) : that.xlmc != null) return false;
        if (sfsc != null ? !sfsc.equals(that.sfsc) : that.sfsc != null) return false;
        if (zczj != null ? !zczj.equals(that.zczj) : that.zczj != null) return false;
        if (lybq != null ? !lybq.equals(that.lybq) : that.lybq != null) return false;
        if (jtgz != null ? !jtgz.equals(that.jtgz) : that.jtgz != null) return false;
        if (flmc != null ? !flmc.equals(that.flmc) : that.flmc != null) return false;
        if (lxmc != null ? !lxmc.equals(that.lxmc) : that.lxmc != null) return false;
        if (djmc != null ? !djmc.equals(that.djmc) : that.djmc != null) return false;
        if (gylx != null ? !gylx.equals(that.gylx) : that.gylx != null) return false;
        if (ts != null ? !ts.equals(that.ts) : that.ts != null) return false;
        if (ys != null ? !ys.equals(that.ys) : that.ys != null) return false;
        if (sfdl != null ? !sfdl.equals(that.sfdl) : that.sfdl != null) return false;
        if (jtgj != null ? !jtgj.equals(that.jtgj) : that.jtgj != null) return false;
        if (cfcs != null ? !cfcs.equals(that.cfcs) : that.cfcs != null) return false;
        if (mdcs != null ? !mdcs.equals(that.mdcs) : that.mdcs != null) return false;
        if (ztmc != null ? !ztmc.equals(that.ztmc) : that.ztmc != null) return false;
        if (pic != null ? !pic.equals(that.pic) : that.pic != null) return false;
        if (xlzp != null ? !xlzp.equals(that.xlzp) : that.xlzp != null) return false;
        if (cyrs != null ? !cyrs.equals(that.cyrs) : that.cyrs != null) return false;
        if (hpl != null ? !hpl.equals(that.hpl) : that.hpl != null) return false;
        if (ttgz != null ? !ttgz.equals(that.ttgz) : that.ttgz != null) return false;
        if (ydxz != null ? !ydxz.equals(that.ydxz) : that.ydxz != null) return false;
        if (wxtx != null ? !wxtx.equals(that.wxtx) : that.wxtx != null) return false;
        if (xlts != null ? !xlts.equals(that.xlts) : that.xlts != null) return false;
        if (xcfs != null ? !xcfs.equals(that.xcfs) : that.xcfs != null) return false;
        if (xcsm != null ? !xcsm.equals(that.xcsm) : that.xcsm != null) return false;
        if (fwxm != null ? !fwxm.equals(that.fwxm) : that.fwxm != null) return false;
        if (bhxm != null ? !bhxm.equals(that.bhxm) : that.bhxm != null) return false;
        if (zdjg != null ? !zdjg.equals(that.zdjg) : that.zdjg != null) return false;
        // ArrayList equality compares size and then each element in order through the element's
        // own equals, so the same entries in a different order make the replies unequal.
        if (jhdjh != null ? !jhdjh.equals(that.jhdjh) : that.jhdjh != null) return false;
        if (zfxmjh != null ? !zfxmjh.equals(that.zfxmjh) : that.zfxmjh != null) return false;
        if (gwxmjh != null ? !gwxmjh.equals(that.gwxmjh) : that.gwxmjh != null) return false;
        if (xcxxjh != null ? !xcxxjh.equals(that.xcxxjh) : that.xcxxjh != null) return false;
        if (jtxxjh != null ? !jtxxjh.equals(that.jtxxjh) : that.jtxxjh != null) return false;
        // The last field's comparison result is returned directly instead of being followed by a
        // separate return true.
        return qtcpjh != null ? qtcpjh.equals(that.qtcpjh) : that.qtcpjh == null;

    }

    /**
     * Uses the same 36 fields as equals, so any two objects equal under equals get the same hash.
     */
    @Override
    public int hashCode() {
        // Starts from the first field's hash, with 0 standing in for null; if every field is null,
        // each later step computes 31 times 0 plus 0 and the result stays 0.
        int result = xlbn != null ? xlbn.hashCode() : 0;
        result = 31 * result + (xlmc != null ? xlmc.hashCode() : 0);
        result = 31 * result + (sfsc != null ? sfsc.hashCode() : 0);
        result = 31 * result + (zczj != null ? zczj.hashCode() : 0);
        result = 31 * result + (lybq != null ? lybq.hashCode() : 0);
        result = 31 * result + (jtgz != null ? jtgz.hashCode() : 0);
        result = 31 * result + (flmc != null ? flmc.hashCode() : 0);
        result = 31 * result + (lxmc != null ? lxmc.hashCode() : 0);
        result = 31 * result + (djmc != null ? djmc.hashCode() : 0);
        result = 31 * result + (gylx != null ? gylx.hashCode() : 0);
        result = 31 * result + (ts != null ? ts.hashCode() : 0);
        result = 31 * result + (ys != null ? ys.hashCode() : 0);
        result = 31 * result + (sfdl != null ? sfdl.hashCode() : 0);
        result = 31 * result + (jtgj != null ? jtgj.hashCode() : 0);
        result = 31 * result + (cfcs != null ? cfcs.hashCode() : 0);
        result = 31 * result + (mdcs != null ? mdcs.hashCode() : 0);
        result = 31 * result + (ztmc != null ? ztmc.hashCode() : 0);
        result = 31 * result + (pic != null ? pic.hashCode() : 0);
        result = 31 * result + (xlzp != null ? xlzp.hashCode() : 0);
        result = 31 * result + (cyrs != null ? cyrs.hashCode() : 0);
        result = 31 * result + (hpl != null ? hpl.hashCode() : 0);
        result = 31 * result + (ttgz != null ? ttgz.hashCode() : 0);
        result = 31 * result + (ydxz != null ? ydxz.hashCode() : 0);
        result = 31 * result + (wxtx != null ? wxtx.hashCode() : 0);
        result = 31 * result + (xlts != null ? xlts.hashCode() : 0);
        result = 31 * result + (xcfs != null ? xcfs.hashCode() : 0);
        result = 31 * result + (xcsm != null ? xcsm.hashCode() : 0);
        result = 31 * result + (fwxm != null ? fwxm.hashCode() : 0);
        result = 31 * result + (bhxm != null ? bhxm.hashCode() : 0);
        result = 31 * result + (zdjg != null ? zdjg.hashCode() : 0);
        // Each step multiplies the running value by 31 before adding the next field's hash, so
        // field order matters: the same two strings held in xlbn and xlmc, or swapped between
        // them, give different results. The int arithmetic overflows and wraps silently, which is
        // harmless for a hash.
        result = 31 * result + (jhdjh != null ? jhdjh.hashCode() : 0);
        result = 31 * result + (zfxmjh != null ? zfxmjh.hashCode() : 0);
        result = 31 * result + (gwxmjh != null ? gwxmjh.hashCode() : 0);
        result = 31 * result + (xcxxjh != null ? xcxxjh.hashCode() : 0);
        result = 31 * result + (jtxxjh != null ? jtxxjh.hashCode() : 0);
        result = 31 * result + (qtcpjh != null ? qtcpjh.hashCode() : 0);
        // The result depends on list contents, so mutating a list after putting this object into a
        // hash-based collection would leave it stored under a stale hash.
        return result;
    }
}
