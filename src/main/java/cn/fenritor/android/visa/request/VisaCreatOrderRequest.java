/*
 * Collects everything needed to place a visa order, including travellers, delivery and invoice
 * objects and many string fields, and turns it into XML with XStream.
 * VisaYudingLogic.doCreatOrderRequest calls toXML and then collapses the double underscores that
 * XStream emits for the two field names containing an underscore, vip_tssp and gy_shbh. The
 * getters and setters only read or write their field; nothing is validated or derived here.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.visa.entity.VisaFillinfoDistributionInfos;
import cn.fenritor.android.visa.entity.VisaFillinfoInvoiceInfos;
import cn.fenritor.android.visa.entity.VisaTravelerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 签证下单的请求参数
 */
public class VisaCreatOrderRequest extends BaseRequest {
	private String cllx;
	private String qzid;
	private String cfrq;
	private String qzrs;
	private String lxr;
	private String lxdh;
	private String lxryx;
	/**
	 * The underscore in this name and in gy_shbh becomes a double underscore in XStream's output
	 * until the caller's replace undoes it. Renaming either field therefore changes the element
	 * names sent to createOrder.
	 */
	private String vip_tssp;
	private String tsyq;
	private String gy_shbh;
	private String bhxm;
	private String ccxmmc;
	private String ccxm;
	private String ccsx;
	/**
	 * The traveller list is written as a qzrjh element with one qzrdx child per VisaTravelerInfo.
	 * The delivery and invoice objects become nested psdx and fpdx elements, which are left out
	 * when null.
	 */
	private List<VisaTravelerInfo> qzrjh;
	private VisaFillinfoDistributionInfos psdx;
	private VisaFillinfoInvoiceInfos fpdx;
	private String spdh;
	private String qxgz;
	private String sfxyfp;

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

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getBhxm() {
		return bhxm;
	}

	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}

	public String getCcxmmc() {
		return ccxmmc;
	}

	public void setCcxmmc(String ccxmmc) {
		this.ccxmmc = ccxmmc;
	}

	public String getCcxm() {
		return ccxm;
	}

	public void setCcxm(String ccxm) {
		this.ccxm = ccxm;
	}

	public String getCcsx() {
		return ccsx;
	}

	public void setCcsx(String ccsx) {
		this.ccsx = ccsx;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getQzid() {
		return qzid;
	}

	public void setQzid(String qzid) {
		this.qzid = qzid;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getQzrs() {
		return qzrs;
	}

	public void setQzrs(String qzrs) {
		this.qzrs = qzrs;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getLxryx() {
		return lxryx;
	}

	public void setLxryx(String lxryx) {
		this.lxryx = lxryx;
	}

	public String getTsyq() {
		return tsyq;
	}

	public void setTsyq(String tsyq) {
		this.tsyq = tsyq;
	}

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getSfxyfp() {
		return sfxyfp;
	}

	public void setSfxyfp(String sfxyfp) {
		this.sfxyfp = sfxyfp;
	}

	public List<VisaTravelerInfo> getQzrjh() {
		return qzrjh;
	}

	public void setQzrjh(List<VisaTravelerInfo> qzrjh) {
		this.qzrjh = qzrjh;
	}

	public VisaFillinfoDistributionInfos getPsdx() {
		return psdx;
	}

	public void setPsdx(VisaFillinfoDistributionInfos psdx) {
		this.psdx = psdx;
	}

	public VisaFillinfoInvoiceInfos getFpdx() {
		return fpdx;
	}

	public void setFpdx(VisaFillinfoInvoiceInfos fpdx) {
		this.fpdx = fpdx;
	}

	/**
	 * Builds a new XStream on each call and aliases the root to request and each traveller to
	 * qzrdx. Any field still null is omitted from the output rather than written empty.
	 */
	@Override
	public String toXML() {
		XStream stream = new XStream();
		stream.alias("qzrdx", VisaTravelerInfo.class);
		stream.alias("request", VisaCreatOrderRequest.class);
		return stream.toXML(this);
	}
}
