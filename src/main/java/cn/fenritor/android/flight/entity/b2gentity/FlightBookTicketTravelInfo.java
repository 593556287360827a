/*
 * Holds one booking request entry: fare session and flight identifiers, cabin and policy codes, an
 * optional package, and two lists of direct-discount selections. Every member is a plain getter or
 * setter, and some fields are declared after their accessors, which Java allows with no effect on
 * behavior. Values are stored as given, with no check that the session, policy and cabin values
 * belong together.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.flight.bean.ChooseDirectCjrdx;
import cn.fenritor.android.flight.bean.ZjListBean;

import java.util.List;

/**
 * 机票订单下单时乘机人信息
 *
 */
public class FlightBookTicketTravelInfo {

    private String hdxh; //运价会话标识: 查询时返回运价的会话标识
    private String hbh; //航班号
    private String sid;
    private String zcid;  //政策ID: 查询支持政策时返回的政策ID

    private String cwdm; //舱位代码
    /**
     * The three package fields are set separately, and setting one never clears or checks the
     * others. A caller that changes the package must update all three.
     */
    private String packageId; // 套餐ID
    private String packageName; // 套餐名称
    private String packageH5Url; // 套餐附加信息H5地址

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageH5Url() {
        return packageH5Url;
    }

    public void setPackageH5Url(String packageH5Url) {
        this.packageH5Url = packageH5Url;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until the setter has been
     * called.
     */
    public List<ZjListBean> getDirectCouponInfojh() {
        return directCouponInfojh;
    }

    public void setDirectCouponInfojh(List<ZjListBean> directCouponInfojh) {
        this.directCouponInfojh = directCouponInfojh;
    }
    /**
     * Declared after its accessors. Both lists start as null and are held by reference, like the
     * other collection fields in this package.
     */
    private List<ZjListBean> directCouponInfojh;
    private List<ChooseDirectCjrdx> chooseDirectCjrjh;


    public List<ChooseDirectCjrdx> getChooseDirectCjrjh() {
        return chooseDirectCjrjh;
    }

    public void setChooseDirectCjrjh(List<ChooseDirectCjrdx> chooseDirectCjrjh) {
        this.chooseDirectCjrjh = chooseDirectCjrjh;
    }







    /**
     * A plain String with no default. It is never cross-checked against hdxh or zcid.
     */
    private String jgbs;//价格标识

    public String getJgbs() {
        return jgbs;
    }

    public void setJgbs(String jgbs) {
        this.jgbs = jgbs;
    }

    public String getHdxh() {
        return hdxh;
    }

    public void setHdxh(String hdxh) {
        this.hdxh = hdxh;
    }

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCwdm() {
        return cwdm;
    }

    public void setCwdm(String cwdm) {
        this.cwdm = cwdm;
    }

    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }
}
