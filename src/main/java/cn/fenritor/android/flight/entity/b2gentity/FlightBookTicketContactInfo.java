/*
 * Holds the creator and contact details sent with a ticket booking as plain mutable fields, each
 * with a getter and setter that do no checking, conversion or defaulting. All values are Strings
 * except one nested list of travel entries. Format rules noted beside the fields, such as the
 * mm-dd-yy date, the Y/N flags and the shortened ID number, are not applied here, so the caller
 * must produce the exact text before calling a setter. The class does not implement Serializable,
 * unlike the booking response class in the same package.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.util.List;

/**
 * 预订机票时创建人联系人信息
 *
 */
public class FlightBookTicketContactInfo {
    private String fhzyId; //飞行证源ID: 当证件类型才是飞行证时才需要传飞行证源ID
    private String cjrlx; //创建人类型: 0：管理员  1：经纪人  2：B2C个人
    private String xm; //姓名
    private String xb; //性别
    /**
     * Kept as raw text and never parsed here, so a value in any other date order is stored and
     * returned unchanged.
     */
    private String csrq; //出生日期: mm-dd-yy格式
    private String crxm; //中文名或全拼
    private String zjlx; //证件类型: 如果需要传飞行证，则以下四个字段需要输入
    private String zjhm; //证件号码:（若证件类型为身份证：请传不包含前6位的身份证号码）
    private String cjrsj; //创建人手机
    /**
     * Stays null until setClxxjh is called, and only a reference is kept. The getter returns the
     * same list the setter received, so changes made through either reference are seen by both.
     */
    private List<FlightBookTicketContactTravelInfo> clxxjh;
    /**
     * The setter accepts any string, so a value other than Y or N is stored as given. The same
     * holds for the other Y/N fields such as sfgwy.
     */
    private String sfxybx; //是否需要保险	： N 不需要 Y	需要
    private String gj;    //国籍: 编码，可传空
    private String sfgwy; //是否公务员: Y 是N 否
    /**
     * The listed codes are not enforced here, and a gwylx value is kept even when sfgwy is N,
     * because no setter looks at any other field.
     */
    private String gwylx; //公务员类型: SK000 上校/副司局级以下 SY00 上校/副司局级及以上 ZC00正处级及以上 QT00其他
    private String khyh;  //开户银行
    private String ysdw;  //运输单位: 机场三字码名称央航空公司名称
    private String cbzxdh; //成本中心代号
    private String cxrlx;
    private String cxrid;

    public String getFhzyId() {
        return fhzyId;
    }

    public void setFhzyId(String fhzyId) {
        this.fhzyId = fhzyId;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getCrxm() {
        return crxm;
    }

    public void setCrxm(String crxm) {
        this.crxm = crxm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getCjrsj() {
        return cjrsj;
    }

    public void setCjrsj(String cjrsj) {
        this.cjrsj = cjrsj;
    }

    public List<FlightBookTicketContactTravelInfo> getClxxjh() {
        return clxxjh;
    }

    /**
     * Passing null clears the list, so readers of getClxxjh must handle null both before and after
     * this call.
     */
    public void setClxxjh(List<FlightBookTicketContactTravelInfo> clxxjh) {
        this.clxxjh = clxxjh;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }

    public String getGj() {
        return gj;
    }

    public void setGj(String gj) {
        this.gj = gj;
    }

    public String getSfgwy() {
        return sfgwy;
    }

    public void setSfgwy(String sfgwy) {
        this.sfgwy = sfgwy;
    }

    public String getGwylx() {
        return gwylx;
    }

    public void setGwylx(String gwylx) {
        this.gwylx = gwylx;
    }

    public String getKhyh() {
        return khyh;
    }

    public void setKhyh(String khyh) {
        this.khyh = khyh;
    }

    public String getYsdw() {
        return ysdw;
    }

    public void setYsdw(String ysdw) {
        this.ysdw = ysdw;
    }

    public String getCbzxdh() {
        return cbzxdh;
    }

    public void setCbzxdh(String cbzxdh) {
        this.cbzxdh = cbzxdh;
    }

    public String getCxrlx() {
        return cxrlx;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }
}
