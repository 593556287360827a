/*
 * Carries the fields of a train booking request and serialises them to XML for the server. It has
 * the same shape as the automatic-order request: string fields set through setters, a ckjh list
 * written as ckdx elements and a bxjh list written as bxdx elements, all under a request root.
 * toXML reads the current field values on each call, so every setter must run before it. Null
 * fields produce no element.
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

/**
 * @category 预定
 */
public class TrainCreateOrderRequest extends BaseRequest{
	
	/**
	 * vip_tssp keeps its single underscore in the XML only because toXML installs the replacer.
	 */
	private String vip_tssp;//VIP审批类型 1：员工确认 2：vip确认 
	private String zxxz;//执行限制:是否占座 1:占座,2:不占座
	private String cllx;//处理类型:IVR 633 人工:704 再次预定:704-2
	private String cch;//车次号  
	private String cfrq;//出发日期 
	private String cfsj;//出发时间  
	private String ddrq;//到达日期 
	private String ddsj;//到达时间  
	private String ddzd;//到达站点
	private String cfzd;//出发站点
	private String lxr;//联系人 多个用逗号分隔
	private String lxsj;//联系手机 多个用逗号分隔
	private String lxyx;//联系邮箱 多个用逗号分隔
	private String sfwz;//是否网站订票 0 非 1 是
	private String clsx;//处理顺序:     倒序:6431 顺序 6432
	private String ccsqdh;//车次申请单号
	/**
	 * Each entry is serialised as a ckdx element inside ckjh. An empty list still yields an empty
	 * ckjh element, while null yields none.
	 */
	private List<TrainCkdx> ckjh;
	private ArrayList<TrainCreatOrderInsuranceInfo> bxjh;//保险计划
	private String wbyybh;//外部预约编号 可不填
	private String xmdh;//项目档号 可不填
	private String wbyysm;//外部预约说明 可不填
	

	
	
	public String getVip_tssp() {
		return vip_tssp;
	}

	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}
	public String getZxxz() {
		return zxxz;
	}

	public void setZxxz(String zxxz) {
		this.zxxz = zxxz;
	}

	public List<TrainCkdx> getCkjh() {
		return ckjh;
	}

	public void setCkjh(List<TrainCkdx> ckjh) {
		this.ckjh = ckjh;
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

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getCch() {
		return cch;
	}

	public void setCch(String cch) {
		this.cch = cch;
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

	public String getDdrq() {
		return ddrq;
	}

	public void setDdrq(String ddrq) {
		this.ddrq = ddrq;
	}

	public String getDdsj() {
		return ddsj;
	}

	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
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

	public String getSfwz() {
		return sfwz;
	}

	public void setSfwz(String sfwz) {
		this.sfwz = sfwz;
	}
	

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	

	public String getCcsqdh() {
		return ccsqdh;
	}

	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}
	

	public ArrayList<TrainCreatOrderInsuranceInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(ArrayList<TrainCreatOrderInsuranceInfo> bxjh) {
		this.bxjh = bxjh;
	}
	

	public String getWbyybh() {
		return wbyybh;
	}

	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}
	

	public String getXmdh() {
		return xmdh;
	}

	public void setXmdh(String xmdh) {
		this.xmdh = xmdh;
	}
	

	public String getWbyysm() {
		return wbyysm;
	}

	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}
	

	@Override
	public String toXML() {
		// XStream's default replacer writes each underscore in a field name as a double
		// underscore. Mapping it back to one keeps names like vip_tssp as they are, and a dollar
		// sign becomes two underscores.
		XppDriver driver = new XppDriver(new XmlFriendlyReplacer("__", "_"));
		XStream xstream = new XStream(driver);
		xstream.alias("ckdx", TrainCkdx.class);
		xstream.alias("bxdx", TrainCreatOrderInsuranceInfo.class);
		// The aliases replace fully qualified class names as element names, so the root is named
		// request instead of the package path of this class.
		xstream.alias("request", TrainCreateOrderRequest.class);
		// Fields are read by reflection, including any declared in BaseRequest, so a new field
		// here appears in the request XML with no further change.
		return xstream.toXML(this);
	}

}
