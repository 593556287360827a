package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.airportservice.entity.AirportServicePassengerInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.ArrayList;

/**
 * Order creation request. Unlike most requests here, it builds its own XML so that the passenger
 * list and underscored field names come out in the form shown in toXML.
 */
public class AirportServiceCreateOrderRequest extends BaseRequest{

	private String hcid;				//航次ID
	/**
	 * Each entry is written as a "khdx" element by toXML. A null list is left out of the XML
	 * rather than written as an empty element.
	 */
	private ArrayList<AirportServicePassengerInfo> khjh;    //客户集合
	private String lxr;					//联系人
	private String lxrsj;				//联系人手机
	private String lxryx;				//联系人邮箱
	private String hbcch;				//航班车次号
	private String jkrdh;				//缴款人电话
	private String jkrxb;				//缴款人性别
	private String jkrxm;				//缴款人姓名
	private String jkrzjh;				//缴款人证件号
	private String sysj;
	private String clsx;				//车辆属性
	private String spdh;				//审批单号
	private String xmdh;				//项目代号
	private String xmmc;				//项目名称
	/**
	 * The underscore in this name only survives serialization because toXML uses the custom
	 * replacer.
	 */
	private String vip_tssp;			//VIP特殊service
	
	/**
	 * @return the vip_tssp
	 */
	public String getVip_tssp() {
		return vip_tssp;
	}
	/**
	 * @param vip_tssp the vip_tssp to set
	 */
	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}
	/**
	 * @return the hcid
	 */
	public String getHcid() {
		return hcid;
	}
	/**
	 * @param hcid the hcid to set
	 */
	public void setHcid(String hcid) {
		this.hcid = hcid;
	}
	/**
	 * @return the khjh
	 */
	public ArrayList<AirportServicePassengerInfo> getKhjh() {
		return khjh;
	}
	/**
	 * @param khjh the khjh to set
	 */
	public void setKhjh(ArrayList<AirportServicePassengerInfo> khjh) {
		this.khjh = khjh;
	}
	/**
	 * @return the lxr
	 */
	public String getLxr() {
		return lxr;
	}
	/**
	 * @param lxr the lxr to set
	 */
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	/**
	 * @return the lxrsj
	 */
	public String getLxrsj() {
		return lxrsj;
	}
	/**
	 * @param lxrsj the lxrsj to set
	 */
	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}
	/**
	 * @return the lxryx
	 */
	public String getLxryx() {
		return lxryx;
	}
	/**
	 * @param lxryx the lxryx to set
	 */
	public void setLxryx(String lxryx) {
		this.lxryx = lxryx;
	}
	/**
	 * @return the hbcch
	 */
	public String getHbcch() {
		return hbcch;
	}
	/**
	 * @param hbcch the hbcch to set
	 */
	public void setHbcch(String hbcch) {
		this.hbcch = hbcch;
	}
	/**
	 * @return the jkrdh
	 */
	public String getJkrdh() {
		return jkrdh;
	}
	/**
	 * @param jkrdh the jkrdh to set
	 */
	public void setJkrdh(String jkrdh) {
		this.jkrdh = jkrdh;
	}
	/**
	 * @return the jkrxb
	 */
	public String getJkrxb() {
		return jkrxb;
	}
	/**
	 * @param jkrxb the jkrxb to set
	 */
	public void setJkrxb(String jkrxb) {
		this.jkrxb = jkrxb;
	}
	/**
	 * @return the jkrxm
	 */
	public String getJkrxm() {
		return jkrxm;
	}
	/**
	 * @param jkrxm the jkrxm to set
	 */
	public void setJkrxm(String jkrxm) {
		this.jkrxm = jkrxm;
	}
	/**
	 * @return the jkrzjh
	 */
	public String getJkrzjh() {
		return jkrzjh;
	}
	/**
	 * @param jkrzjh the jkrzjh to set
	 */
	public void setJkrzjh(String jkrzjh) {
		this.jkrzjh = jkrzjh;
	}
	/**
	 * @return the sysj
	 */
	public String getSysj() {
		return sysj;
	}
	/**
	 * @param sysj the sysj to set
	 */
	public void setSysj(String sysj) {
		this.sysj = sysj;
	}
	/**
	 * @return the clsx
	 */
	public String getClsx() {
		return clsx;
	}
	/**
	 * @param clsx the clsx to set
	 */
	public void setClsx(String clsx) {
		this.clsx = clsx;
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

	@Override
	public String toXML() {
		 // The replacer maps "_" in field names to "_" rather than XStream's default "__", so
		 // vip_tssp is written as <vip_tssp>, not <vip__tssp>. Dropping it changes that element
		 // name.
		 XStream xstream = new XStream(new XppDriver(new XmlFriendlyReplacer("__", "_")));
	        // The root element is named "request" instead of the fully qualified class name.
	        xstream.alias("request", AirportServiceCreateOrderRequest.class);
	        // Without this alias, each passenger element would carry the fully qualified entity
	        // class name.
	        xstream.alias("khdx", AirportServicePassengerInfo.class);
	        return xstream.toXML(this);
	}

	
}
