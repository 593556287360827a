/*
 * Carries the fields of an automatic train-order request and serialises them to XML for the
 * server. Callers fill the fields through the setters, then call toXML. Every field is a plain
 * string except the two object lists. toXML builds an XStream with aliases, so the root is
 * request, each ckjh entry is ckdx and each bxjh entry is bxdx. Fields left null are absent from
 * the XML, since XStream writes no element for a null field.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCreatOrderInsuranceInfo;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.ArrayList;
import java.util.List;

public class AutoOrderServiceRequest extends BaseRequest{

	/**
	 * The underscore in this name reaches the XML unchanged only because toXML installs the
	 * replacer below.
	 */
	private String vip_tssp;//VIP审批类型 1：员工确认 2：vip确认
	private String clsx;//处理顺序 :倒序:6431 顺序 6432
	private String cllx;//处理类型:IVR 6481 人工:6432
	private String ccsqdh;//车次申请单号 可不填
	private String wbyybh;//外部预约编号 可不填
	private String wbyysm;//外部预约说明 可不填
	private String xmdh;//项目档号 可不填
	private String xmmc;//项目名称 可不填
	private String sfwz;//是否网站订票 0 非 1 是
	private String qpcfrq;//取票出发日期 yyyy-MM-dd
	private String qpcch;//取票出发车次
	private String qpzwlx;//取票坐位类型 硬座：34100，硬卧：34400，软卧：34500，商务座：31,特等座：32,一等座：33
	private String qpfs;//取票方式 类型 10：便利店,13：其他
	private String yxfs;//邮箱方式 例如 10：电子邮件，11：飞机货运，12：速递公司
	private String cfzd;//出发站点 多个站用逗号分隔
	private String ddzd;//到达站点 多个站用逗号分隔
	private String lxr;//联系人 多个用逗号分隔
	private String lxsj;//联系手机 多个用逗号分隔
	private String lxyx;//联系邮箱 多个用逗号分隔
	/**
	 * Entries are written as ckdx elements inside a ckjh element.
	 */
	private List<TrainCkdx> ckjh;
	/**
	 * Entries are written as bxdx elements inside a bxjh element.
	 */
	private ArrayList<TrainCreatOrderInsuranceInfo> bxjh;//保险计划
	


	public String getVip_tssp() {
		return vip_tssp;
	}

	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getCcsqdh() {
		return ccsqdh;
	}

	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}

	public String getWbyybh() {
		return wbyybh;
	}

	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}

	public String getWbyysm() {
		return wbyysm;
	}

	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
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

	public String getSfwz() {
		return sfwz;
	}

	public void setSfwz(String sfwz) {
		this.sfwz = sfwz;
	}

	public String getQpcfrq() {
		return qpcfrq;
	}

	public void setQpcfrq(String qpcfrq) {
		this.qpcfrq = qpcfrq;
	}

	public String getQpcch() {
		return qpcch;
	}

	public void setQpcch(String qpcch) {
		this.qpcch = qpcch;
	}

	public String getQpzwlx() {
		return qpzwlx;
	}

	public void setQpzwlx(String qpzwlx) {
		this.qpzwlx = qpzwlx;
	}

	public String getQpfs() {
		return qpfs;
	}

	public void setQpfs(String qpfs) {
		this.qpfs = qpfs;
	}

	public String getYxfs() {
		return yxfs;
	}

	public void setYxfs(String yxfs) {
		this.yxfs = yxfs;
	}

	public String getCfzd() {
		return cfzd;
	}

	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}

	public String getDdzd() {
		return ddzd;
	}

	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxsj() {
		return lxsj;
	}

	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}

	public String getLxyx() {
		return lxyx;
	}

	public void setLxyx(String lxyx) {
		this.lxyx = lxyx;
	}

	public List<TrainCkdx> getCkjh() {
		return ckjh;
	}

	public void setCkjh(List<TrainCkdx> ckjh) {
		this.ckjh = ckjh;
	}
	
	

	public ArrayList<TrainCreatOrderInsuranceInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(ArrayList<TrainCreatOrderInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}

	@Override
	public String toXML() {
		// By default XStream doubles underscores in element names, so vip_tssp would be written as
		// vip__tssp. This replacer maps an underscore back to a single underscore and a dollar
		// sign to two underscores.
		XppDriver driver = new XppDriver(new XmlFriendlyReplacer("__", "_"));
		XStream xstream = new XStream(driver);
		// Without these aliases, XStream names elements after fully qualified class names. The
		// root would then be the full package path of this class rather than request.
		xstream.alias("ckdx", TrainCkdx.class);
		xstream.alias("bxdx", TrainCreatOrderInsuranceInfo.class);
		xstream.alias("request", AutoOrderServiceRequest.class);
		// Reflection walks every instance field, including any inherited from BaseRequest, so
		// adding a field here adds an element to the request.
		return xstream.toXML(this);
	}
}
