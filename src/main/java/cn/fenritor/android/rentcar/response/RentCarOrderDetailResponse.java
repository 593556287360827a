/*
 * Holds the detail of one rent-car order as a response object that extends BaseResponse. It keeps
 * a nested RentCarOrderInfo, a CarYhqxx, two lists and many plain String fields, each reached
 * through a matching getter and setter. Nothing here parses or checks the String values, so any
 * number or time format is whatever the code that fills the object put in. Two methods turn the
 * lists into shared types: formatPayInfo maps the PayInfo entries of zfxxjh into
 * CommonOrderDetailPayInfo, and changeToPriceItems keeps the positive-priced entries of
 * jgmxBeanList as PriceItem. Both read the fields at call time and build a fresh list on each
 * call, so they should run after the setters have filled the object.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.CarYhqxx;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailsPriceInfo;
import cn.fenritor.android.rentcar.entity.RentCarOrderInfo;
import cn.fenritor.android.ticket.entity.PayInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RentCarOrderDetailResponse extends BaseResponse{

    /**
     * Nested order object that is only stored and returned; neither conversion method at the end
     * of the class reads it.
     */
    private RentCarOrderInfo ddxx;

    /**
     * Same CarYhqxx type that the refund detail response uses for its own yhqxx field.
     */
    private CarYhqxx yhqxx;

    private String dkje;
    
    private String wyje;
    
    private String ffgz;
    
    /**
     * These four values are stored as raw text with no parsing, so a caller that needs numbers
     * must convert them itself; they are separate from cfjd, cfwd, mdjd and mdwd further down.
     */
    private String cfd_bd_x;
    private String cfd_bd_y;
    private String mdd_bd_y;
    private String mdd_bd_x;

    
    /**
     * Source list for formatPayInfo. It may be null, in which case formatPayInfo returns an empty
     * list instead of failing.
     */
    private ArrayList<PayInfo> zfxxjh;

    /**
     * Source list for changeToPriceItems. Each entry's getJg text must be blank or parse as a
     * number, because changeToPriceItems calls Double.parseDouble on every non-blank value.
     */
    private ArrayList<RentCarOrderDetailsPriceInfo> jgmxBeanList;

    /**
     * From here on each field is a String with only a getter and setter and no logic, and none of
     * these fields is read by formatPayInfo or changeToPriceItems.
     */
    private String tkzt;
    private String lxr;
    private String lxrsj;
    private String sxf;
    private String tgdh;
    private String qxyy;
    private String bclx;
    private String bcje;
    private String cfcs;
    private String cfcsmc;
    private String mdcs;
    private String mdcsmc;
    private String cbzx;
    private String cbzxmc;
    private String cfxxdz;
    private String cllx;
    private String ddxxdz;
    private String scsj;

    private String xcsj;
    private String cfbl;
    private String ycf;
    private String fwf;
    private String dbje;

    private String sfykj;
    /**
     * The order-level zfsj is separate from the zfsj carried by each PayInfo; formatPayInfo copies
     * the per-entry value, not this one.
     */
    private String zfsj;
    private String zfzt;
    private String zfztzw;
    private String sfktd;
    private String sfkzf;

    private String ddbh;
    private String ddzt;
    private String ddztzw;
    private String xdsj;
    private String ycsj;
    private String cfdmc;
    private String cfjd;
    private String cfwd;

    private String mddmc;
    private String mdjd;
    private String mdwd;

    private String xcjl;
    private String xchs;
    private String yclx;

    private String cxzmc;
    private String gysmc;
    private String qxgz;
    private String fwys;
    private String fwbz;

    private String ckxm;
    private String cksj;
    private String sjxm;
    private String sjsj;
    private String cph;
    private String cxms;
    
    private String zws;

    private String ygje;
    private String sfje;

    /**
     * zffs and zfzh here are order-level strings; formatPayInfo ignores them and reads getZffs and
     * getZfzh from each PayInfo in zfxxjh instead.
     */
    private String zffs;
    private String zfzh;

    private String sfkqx;
    private String sfqr;

    private String czjxzdd;
    private String jxzddbh;
    private String jxzddms;

    /**
     * Only stored and returned; nothing in this class compares or checks it.
     */
    private String version;

    public String getDkje() {
        return dkje;
    }

    public void setDkje(String dkje) {
        this.dkje = dkje;
    }

    public CarYhqxx getYhqxx() {
        return yhqxx;
    }

    public void setYhqxx(CarYhqxx yhqxx) {
        this.yhqxx = yhqxx;
    }

    public String getWyje() {
        return wyje;
    }

    public void setWyje(String wyje) {
        this.wyje = wyje;
    }

    public String getFfgz() {
        return ffgz;
    }

    public void setFfgz(String ffgz) {
        this.ffgz = ffgz;
    }

    public String getCfd_bd_x() {
        return cfd_bd_x;
    }

    public void setCfd_bd_x(String cfd_bd_x) {
        this.cfd_bd_x = cfd_bd_x;
    }

    public String getCfd_bd_y() {
        return cfd_bd_y;
    }

    public void setCfd_bd_y(String cfd_bd_y) {
        this.cfd_bd_y = cfd_bd_y;
    }

    public String getMdd_bd_x() {
        return mdd_bd_x;
    }

    public void setMdd_bd_x(String mdd_bd_x) {
        this.mdd_bd_x = mdd_bd_x;
    }

    public String getMdd_bd_y() {
        return mdd_bd_y;
    }

    public void setMdd_bd_y(String mdd_bd_y) {
        this.mdd_bd_y = mdd_bd_y;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change what
     * formatPayInfo later reads.
     */
    public ArrayList<PayInfo> getZfxxjh() {
        return zfxxjh;
    }

    /**
     * Returns the stored list itself, so edits made through it change what changeToPriceItems
     * later reads.
     */
    public ArrayList<RentCarOrderDetailsPriceInfo> getJgmxBeanList() {
        return jgmxBeanList;
    }

    /**
     * Stores the reference as given; null is allowed and makes changeToPriceItems return an empty
     * list.
     */
    public void setJgmxBeanList(ArrayList<RentCarOrderDetailsPriceInfo> jgmxBeanList) {
        this.jgmxBeanList = jgmxBeanList;
    }

    /**
     * Stores the reference as given; null is allowed and makes formatPayInfo return an empty list.
     */
    public void setZfxxjh(ArrayList<PayInfo> zfxxjh) {
        this.zfxxjh = zfxxjh;
    }

    public String getTkzt() {
        return tkzt;
    }

    public void setTkzt(String tkzt) {
        this.tkzt = tkzt;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxrsj() {
        return lxrsj;
    }

    public void setLxrsj(String lxrsj) {
        this.lxrsj = lxrsj;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getTgdh() {
        return tgdh;
    }

    public void setTgdh(String tgdh) {
        this.tgdh = tgdh;
    }

    public String getQxyy() {
        return qxyy;
    }

    public void setQxyy(String qxyy) {
        this.qxyy = qxyy;
    }

    public String getBclx() {
        return bclx;
    }

    public void setBclx(String bclx) {
        this.bclx = bclx;
    }

    public String getBcje() {
        return bcje;
    }

    public void setBcje(String bcje) {
        this.bcje = bcje;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCfcsmc() {
        return cfcsmc;
    }

    public void setCfcsmc(String cfcsmc) {
        this.cfcsmc = cfcsmc;
    }

    public String getMdcs() {
        return mdcs;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public String getMdcsmc() {
        return mdcsmc;
    }

    public void setMdcsmc(String mdcsmc) {
        this.mdcsmc = mdcsmc;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public String getCfxxdz() {
        return cfxxdz;
    }

    public void setCfxxdz(String cfxxdz) {
        this.cfxxdz = cfxxdz;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getDdxxdz() {
        return ddxxdz;
    }

    public void setDdxxdz(String ddxxdz) {
        this.ddxxdz = ddxxdz;
    }

    public String getScsj() {
        return scsj;
    }

    public void setScsj(String scsj) {
        this.scsj = scsj;
    }

    public String getXcsj() {
        return xcsj;
    }

    public void setXcsj(String xcsj) {
        this.xcsj = xcsj;
    }

    public String getCfbl() {
        return cfbl;
    }

    public void setCfbl(String cfbl) {
        this.cfbl = cfbl;
    }

    public String getYcf() {
        return ycf;
    }

    public void setYcf(String ycf) {
        this.ycf = ycf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getDbje() {
        return dbje;
    }

    public void setDbje(String dbje) {
        this.dbje = dbje;
    }

    public String getSfykj() {
        return sfykj;
    }

    public void setSfykj(String sfykj) {
        this.sfykj = sfykj;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getZfztzw() {
        return zfztzw;
    }

    public void setZfztzw(String zfztzw) {
        this.zfztzw = zfztzw;
    }

    public String getSfktd() {
        return sfktd;
    }

    public void setSfktd(String sfktd) {
        this.sfktd = sfktd;
    }

    public String getSfkzf() {
        return sfkzf;
    }

    public void setSfkzf(String sfkzf) {
        this.sfkzf = sfkzf;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDdztzw() {
        return ddztzw;
    }

    public void setDdztzw(String ddztzw) {
        this.ddztzw = ddztzw;
    }

    public String getXdsj() {
        return xdsj;
    }

    public void setXdsj(String xdsj) {
        this.xdsj = xdsj;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getCfdmc() {
        return cfdmc;
    }

    public void setCfdmc(String cfdmc) {
        this.cfdmc = cfdmc;
    }

    public String getCfjd() {
        return cfjd;
    }

    public void setCfjd(String cfjd) {
        this.cfjd = cfjd;
    }

    public String getCfwd() {
        return cfwd;
    }

    public void setCfwd(String cfwd) {
        this.cfwd = cfwd;
    }

    public String getMddmc() {
        return mddmc;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }

    public String getMdjd() {
        return mdjd;
    }

    public void setMdjd(String mdjd) {
        this.mdjd = mdjd;
    }

    public String getMdwd() {
        return mdwd;
    }

    public void setMdwd(String mdwd) {
        this.mdwd = mdwd;
    }

    public String getXcjl() {
        return xcjl;
    }

    public void setXcjl(String xcjl) {
        this.xcjl = xcjl;
    }

    public String getXchs() {
        return xchs;
    }

    public void setXchs(String xchs) {
        this.xchs = xchs;
    }

    public String getYclx() {
        return yclx;
    }

    public void setYclx(String yclx) {
        this.yclx = yclx;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
    }

    public String getGysmc() {
        return gysmc;
    }

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getFwys() {
        return fwys;
    }

    public void setFwys(String fwys) {
        this.fwys = fwys;
    }

    public String getFwbz() {
        return fwbz;
    }

    public void setFwbz(String fwbz) {
        this.fwbz = fwbz;
    }

    public String getCkxm() {
        return ckxm;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public String getCksj() {
        return cksj;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }

    public String getSjxm() {
        return sjxm;
    }

    public void setSjxm(String sjxm) {
        this.sjxm = sjxm;
    }

    public String getSjsj() {
        return sjsj;
    }

    public void setSjsj(String sjsj) {
        this.sjsj = sjsj;
    }

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
    }

    public String getCxms() {
        return cxms;
    }

    public void setCxms(String cxms) {
        this.cxms = cxms;
    }

    public String getYgje() {
        return ygje;
    }

    public void setYgje(String ygje) {
        this.ygje = ygje;
    }

    public String getSfje() {
        return sfje;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public void setSfkqx(String sfkqx) {
        this.sfkqx = sfkqx;
    }

    public String getSfqr() {
        return sfqr;
    }

    public void setSfqr(String sfqr) {
        this.sfqr = sfqr;
    }

    public String getCzjxzdd() {
        return czjxzdd;
    }

    public void setCzjxzdd(String czjxzdd) {
        this.czjxzdd = czjxzdd;
    }

    public String getJxzddbh() {
        return jxzddbh;
    }

    public void setJxzddbh(String jxzddbh) {
        this.jxzddbh = jxzddbh;
    }

    public String getJxzddms() {
        return jxzddms;
    }

    public void setJxzddms(String jxzddms) {
        this.jxzddms = jxzddms;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getZws() {
        return zws;
    }

    public void setZws(String zws) {
        this.zws = zws;
    }

    /**
     * The nested order object is passed through by reference in both directions, with no copying
     * or checks.
     */
    public RentCarOrderInfo getDdxx() {
        return ddxx;
    }

    public void setDdxx(RentCarOrderInfo ddxx) {
        this.ddxx = ddxx;
    }

    /**
     * Copies each PayInfo in zfxxjh into a new CommonOrderDetailPayInfo, keeping list order, and
     * returns the new list; a null zfxxjh gives an empty list, never null. Because every call
     * builds fresh objects, changing the returned list or its entries does not reach zfxxjh.
     */
    public ArrayList<CommonOrderDetailPayInfo> formatPayInfo() {
        ArrayList<CommonOrderDetailPayInfo> list = new ArrayList<CommonOrderDetailPayInfo>();
        // The null check keeps an absent list from throwing; an empty list skips the loop and
        // gives the same empty result.
        if(zfxxjh != null){
            for (int i = 0; i < zfxxjh.size(); i++) {
                PayInfo payInfo = zfxxjh.get(i);
                CommonOrderDetailPayInfo commonpayinfo = new CommonOrderDetailPayInfo();
                commonpayinfo.setPayAccount(payInfo.getZfzh());
                // setPayPrice takes text, so the amount goes through String.valueOf instead of
                // being copied as is; if getZfje returns a double, 120.5 becomes "120.5".
                commonpayinfo.setPayPrice(String.valueOf(payInfo.getZfje()));
                commonpayinfo.setPayTime(payInfo.getZfsj());
                commonpayinfo.setPayWay(payInfo.getZffs());
                // bclx comes from the PayInfo entry, not from this object's own bclx field.
                commonpayinfo.setBclx(payInfo.getBclx());
                list.add(commonpayinfo);
            }
        }
        return list;
    }

    /**
     * Builds one PriceItem per jgmxBeanList entry whose getJg text is non-blank and parses to a
     * value above zero, copying the name and price text unchanged; a null or empty list gives an
     * empty result. For entries with jg "30", "0", "" and "-5", only the "30" entry produces a
     * PriceItem, with unit price "30".
     */
    public ArrayList<PriceItem> changeToPriceItems() {
        ArrayList<PriceItem> list = new ArrayList<PriceItem>();
        if(jgmxBeanList != null && !jgmxBeanList.isEmpty()){
            for (RentCarOrderDetailsPriceInfo priceInfo :jgmxBeanList) {
                // isNotBlank runs first, so null, "" or whitespace never reach parseDouble. Any
                // other text that is not a number makes parseDouble throw NumberFormatException,
                // which ends the whole call without returning a partial list.
                if(StringUtils.isNotBlank(priceInfo.getJg())
                        && Double.parseDouble(priceInfo.getJg()) > 0){
                    PriceItem priceItem = new PriceItem();
                    priceItem.setName(priceInfo.getName());
                    // The original text is kept as the unit price rather than the parsed double,
                    // so "30.00" stays "30.00" instead of becoming "30.0".
                    priceItem.setUnitPrice(priceInfo.getJg());
                    list.add(priceItem);
                }
            }
        }
        return list;
    }
}
