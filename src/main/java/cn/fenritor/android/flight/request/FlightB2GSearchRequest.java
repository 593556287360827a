/*
 * Carries the query for a domestic flight search, mostly as string codes, plus a passenger list
 * and a 环采 list. toXML serializes every non-null field with XStream under a root named request.
 * clone returns a second instance that callers can adjust separately. Four fields start with
 * default values; the rest are null until set, and XStream leaves null fields out of the XML.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 国内机票:航班查询基本信息
 */
public class FlightB2GSearchRequest extends BaseRequest implements Cloneable {

    private String nzhFlightNo; // 内转航班号码:【内转航班】航班,多个航班以逗号隔开
    private String zhFlightNo;
    private String ddbh; // 订单编号
    private String cfcs;
    private String ddcs;
    private String cfrq;
    private String hkgs;
    private String cwdj; // 舱位等级 1-3 1、经济舱 2、高端经济舱 3、公务舱 多个用”,”分割
    private String sfsx; // 是否筛选航班:0为不筛选,1为筛选(默认为0)
    private String cwdjsxtj; // 舱位等级筛选条件 1 精确,2 模糊部分内转不稳定航线需【精确】。(默认为1)
    private String cplxsxtj; // 产品类型筛选条件 1 精确,2 模糊 (默认为1)
    private String sid; // 订单或工作单编号
    private String sfgp; // 是否只显示公布运价 1为公布运价，0为所有运价（默认为0）
    private String zdzz; // 机票所属织锦值
    private String dlygid; // B2G客户编号
    private String clqyid; // 客户入驻的企业Id
    private String cjrlx; // 预约差旅行程错峰查询使用， 传入乘机人类型 1成人 2儿童 3婴儿
    private String cllx; // 预约差旅行程错峰查询使用， 传入该企业预约差旅单中的去程、返程、单程 中的一个 1去程2返程3单程
    private List<FlightTravelPassengerInfo> cxrjh; // 乘坐人信息【错峰大开关为启用】
    private String ycw; // 预约机票所预定舱位
    private String ycwzk; // 预约机票所预定舱位折扣
    private String fhrq; // 【错峰大开关为启用】预约机票所预定舱位的返程日期
    private String set;
    private String crsl; // 【错峰大开关为启用】差旅单所预定开票数量
    private String etsl; // 【错峰大开关为启用】差旅单所预定儿童数量
    private String yesl;
    private String crlx; // 差旅类别:空值或者为1都是B2G业务
    private String sfsccx; // 是否筛除错峰 Y是 N否
    private List<FlightSearchHdInfo> hcjh; // 环采集合
    private String hkgssz;
    /**
     * These default to "0" rather than null, so both are written to the XML even when no setter is
     * called.
     */
    private String cfszmbs = "0";
    private String ddszmbs = "0";
    /**
     * These two have no accessors in this class. XStream reads fields directly, so their "1"
     * defaults always appear in the serialized request.
     */
    private String priceFilter = "1";
    private String cabinFilter = "1";

    public String getHkgssz() {
	return hkgssz;
    }

    public void setHkgssz(String hkgssz) {
	this.hkgssz = hkgssz;
    }

    public String getZhFlightNo() {
	return zhFlightNo;
    }

    public void setZhFlightNo(String zhFlightNo) {
	this.zhFlightNo = zhFlightNo;
    }

    public String getNzhFlightNo() {
	return nzhFlightNo;
    }

    public void setNzhFlightNo(String nzhFlightNo) {
	this.nzhFlightNo = nzhFlightNo;
    }

    private String flightNo; // 内转航段的主航班。

    public String getFlightNo() {
	return flightNo;
    }

    public void setFlightNo(String flightNo) {
	this.flightNo = flightNo;
    }

    public String getDdbh() {
	return ddbh;
    }

    public void setDdbh(String ddbh) {
	this.ddbh = ddbh;
    }

    public String getCfcs() {
	return cfcs;
    }

    public void setCfcs(String cfcs) {
	this.cfcs = cfcs;
    }

    public String getDdcs() {
	return ddcs;
    }

    public void setDdcs(String ddcs) {
	this.ddcs = ddcs;
    }

    public String getCfrq() {
	return cfrq;
    }

    public void setCfrq(String cfrq) {
	this.cfrq = cfrq;
    }

    public String getHkgs() {
	return hkgs;
    }

    public void setHkgs(String hkgs) {
	this.hkgs = hkgs;
    }

    public String getCwdj() {
	return cwdj;
    }

    public void setCwdj(String cwdj) {
	this.cwdj = cwdj;
    }

    public String getSfsx() {
	return sfsx;
    }

    public void setSfsx(String sfsx) {
	this.sfsx = sfsx;
    }

    public String getCwdjsxtj() {
	return cwdjsxtj;
    }

    public void setCwdjsxtj(String cwdjsxtj) {
	this.cwdjsxtj = cwdjsxtj;
    }

    public String getCplxsxtj() {
	return cplxsxtj;
    }

    public void setCplxsxtj(String cplxsxtj) {
	this.cplxsxtj = cplxsxtj;
    }

    public String getSid() {
	return sid;
    }

    public void setSid(String sid) {
	this.sid = sid;
    }

    public String getSfgp() {
	return sfgp;
    }

    public void setSfgp(String sfgp) {
	this.sfgp = sfgp;
    }

    public String getZdzz() {
	return zdzz;
    }

    public void setZdzz(String zdzz) {
	this.zdzz = zdzz;
    }

    public String getDlygid() {
	return dlygid;
    }

    public void setDlygid(String dlygid) {
	this.dlygid = dlygid;
    }

    public String getClqyid() {
	return clqyid;
    }

    public void setClqyid(String clqyid) {
	this.clqyid = clqyid;
    }

    public String getCjrlx() {
	return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
	this.cjrlx = cjrlx;
    }

    public String getCllx() {
	return cllx;
    }

    public void setCllx(String cllx) {
	this.cllx = cllx;
    }

    public List<FlightTravelPassengerInfo> getCxrjh() {
	return cxrjh;
    }

    public void setCxrjh(List<FlightTravelPassengerInfo> cxrjh) {
	this.cxrjh = cxrjh;
    }

    public String getYcw() {
	return ycw;
    }

    public void setYcw(String ycw) {
	this.ycw = ycw;
    }

    public String getYcwzk() {
	return ycwzk;
    }

    public void setYcwzk(String ycwzk) {
	this.ycwzk = ycwzk;
    }

    public String getFhrq() {
	return fhrq;
    }

    public void setFhrq(String fhrq) {
	this.fhrq = fhrq;
    }

    public String getSet() {
	return set;
    }

    public void setSet(String set) {
	this.set = set;
    }

    public String getCrsl() {
	return crsl;
    }

    public void setCrsl(String crsl) {
	this.crsl = crsl;
    }

    public String getEtsl() {
	return etsl;
    }

    public void setEtsl(String etsl) {
	this.etsl = etsl;
    }

    public String getYesl() {
	return yesl;
    }

    public void setYesl(String yesl) {
	this.yesl = yesl;
    }

    public String getCrlx() {
	return crlx;
    }

    public void setCrlx(String crlx) {
	this.crlx = crlx;
    }

    public String getSfsccx() {
	return sfsccx;
    }

    public void setSfsccx(String sfsccx) {
	this.sfsccx = sfsccx;
    }

    public List<FlightSearchHdInfo> getHcjh() {
	return hcjh;
    }

    public void setHcjh(List<FlightSearchHdInfo> hcjh) {
	this.hcjh = hcjh;
    }

    /**
     * Entries of cxrjh are written as cxrdx and entries of hcjh as hcdx. All other element names
     * come from the field names.
     */
    @Override
    public String toXML() {
	XStream xstream = new XStream();
	xstream.alias("request", this.getClass());
	xstream.alias("cxrdx", FlightTravelPassengerInfo.class);
	xstream.alias("hcdx", FlightSearchHdInfo.class);
	return xstream.toXML(this);
    }

    /**
     * The copy comes from super.clone(). With Object.clone this copies fields one by one, so the
     * copy would share the cxrjh and hcjh lists with the original, and adding to one list shows in
     * both.
     */
    @Override
    public Object clone() {
	FlightB2GSearchRequest flightB2GSearchRequest = null;
	try {
	    flightB2GSearchRequest = (FlightB2GSearchRequest) super.clone();
	} catch (CloneNotSupportedException e) {
	    // On CloneNotSupportedException the trace is printed and the method returns null, so
	    // callers receive null instead of an exception.
	    e.printStackTrace();
	}
	return flightB2GSearchRequest;
    }

    public String getCfszmbs() {
	return cfszmbs;
    }

    public void setCfszmbs(String cfszmbs) {
	this.cfszmbs = cfszmbs;
    }

    public String getDdszmbs() {
	return ddszmbs;
    }

    public void setDdszmbs(String ddszmbs) {
	this.ddszmbs = ddszmbs;
    }

}
