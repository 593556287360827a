/*
 * Collects a car-rental order as plain string fields, filled one by one through setters, and turns
 * the whole object into XML in toXML, which overrides the BaseRequest method. No setter checks its
 * input, so empty strings reach the output unchanged. toXML builds a new XStream instance on every
 * call, so no serializer state is shared between calls or between requests. Field values only
 * matter at the moment toXML runs, so all setters must be called before it.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

public class RentCarCreateOrderRequest extends BaseRequest {
	private String spdh;// 商品代码
	private String xmdh;// 项目代码
	private String xmmc;// 项目名称
	private String cpid;// 车型id
	private String lxr;// 联系人
	private String lxrdh;// 联系人电话
	private String clsx;// 车辆属性
	private String cfcs;// 出发城市
	private String cfxxdz;// 出发详细地址
	private String cfjd;// 出发经度
	private String cfwd;// 出发纬度
	private String mdcs;// 目的城市
	private String mdjd;// 目的经度
	private String mdwd;// 目的纬度
	private String jslx;// 驾驶类型
	private String ycsj;// 用车时间
	private String hbcc;// 航班车次
	private String cllx;// 车类型
	private String cbzx;// 成本中心
	private String cbzxmc;// 成本中心名称
	private String ckxm;// 乘客姓名
	private String ddxxdz;// 到达详细地址
	private String cxid;// 车系id
	private String cksj;// 出库时间
	private String ddbz;// 到达标志
	private String vip_tssp;// vip特殊商品

	public String getVip_tssp() {
		return vip_tssp;
	}

	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}

	public String getSpdh() {
		return spdh;
	}

	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}

	public String getXmdh() {
		return xmdh;
	}

	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getCfxxdz() {
		return cfxxdz;
	}

	public void setCfxxdz(String cfxxdz) {
		this.cfxxdz = cfxxdz;
	}

	public String getDdxxdz() {
		return ddxxdz;
	}

	public void setDdxxdz(String ddxxdz) {
		this.ddxxdz = ddxxdz;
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

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getCxid() {
		return cxid;
	}

	public void setCxid(String cxid) {
		this.cxid = cxid;
	}

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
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

	public String getLxrdh() {
		return lxrdh;
	}

	public void setLxrdh(String lxrdh) {
		this.lxrdh = lxrdh;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getJslx() {
		return jslx;
	}

	public void setJslx(String jslx) {
		this.jslx = jslx;
	}

	public String getFwcs() {
		return fwcs;
	}

	public void setFwcs(String fwcs) {
		this.fwcs = fwcs;
	}

	/**
	 * The field sits after its accessors, but its place in the class body does not change how it
	 * is accessed. It is serialized like the other fields.
	 */
	private String fwcs;// 服务次数

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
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

	public String getMdcs() {
		return mdcs;
	}

	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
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

	public String getYcsj() {
		return ycsj;
	}

	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}

	public String getHbcc() {
		return hbcc;
	}

	public void setHbcc(String hbcc) {
		this.hbcc = hbcc;
	}

	public String getDdbz() {
		return ddbz;
	}

	public void setDdbz(String ddbz) {
		this.ddbz = ddbz;
	}

	/**
	 * XStream walks this object by reflection, so fields inherited from BaseRequest appear in the
	 * XML along with the ones declared here. XStream leaves null fields out, so an unset field
	 * produces no element rather than an empty one.
	 */
	@Override
	public String toXML() {
		// The replacer writes "_" in names as a single "_" instead of XStream's default doubled
		// form. For example, field vip_tssp becomes the element <vip_tssp> rather than
		// <vip__tssp>. This matters if the receiving side expects the names exactly as declared.
		XStream xs = new XStream(new XppDriver(new XmlFriendlyReplacer(
				"__", "_")));
		// Without this alias the root element would be the fully qualified class name. With it,
		// the document starts with <request>.
		xs.alias("request", RentCarCreateOrderRequest.class);
		return xs.toXML(this);
	}
}
