/*
 * Holds the data for filling a ticket order, including a list of ticket holders and one
 * Distribution object, and renders it as XML through toXML. Every scalar field is a String, so
 * quantities and dates go out as whatever text the caller set. The setters do no checks, and toXML
 * reads the fields at the moment it is called.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.ticket.entity.Distribution;
import cn.fenritor.android.ticket.entity.TicketHolders;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.util.List;

public class TicketOrderFillRequest extends BaseRequest {
	private String cpid;
	private String jqid;
	private String lyrq;
	private String mpsl;
	private String gy_shbh;
	/**
	 * toXML writes each TicketHolders in this list as a qprdx element.
	 */
	private List<TicketHolders> qprjh;
	private String cllx;
	private String ccsxsm;
	private String vip_tssp;
	private String ccid;
	private String cckssj;
	private String ccjssj;
	private String sfzccc;
	private Distribution fpdx;
	private String sfxyfp;
	private String xmmc;
	private String xmbd;
	private String spdh;
	public String getVip_tssp() {
		return vip_tssp;
	}
	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}
	public String getJqid() {
		return jqid;
	}
	public void setJqid(String jqid) {
		this.jqid = jqid;
	}
	public String getCpid() {
		return cpid;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	public String getLyrq() {
		return lyrq;
	}
	public void setLyrq(String lyrq) {
		this.lyrq = lyrq;
	}
	public String getMpsl() {
		return mpsl;
	}
	public void setMpsl(String mpsl) {
		this.mpsl = mpsl;
	}
	public String getGy_shbh() {
		return gy_shbh;
	}
	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}
	public List<TicketHolders> getQprjh() {
		return qprjh;
	}
	public void setQprjh(List<TicketHolders> qprjh) {
		this.qprjh = qprjh;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getCcsxsm() {
		return ccsxsm;
	}
	public void setCcsxsm(String ccsxsm) {
		this.ccsxsm = ccsxsm;
	}
	@Override
	public String toXML() {
		// The XmlFriendlyReplacer built with "__" and "_" keeps underscores in field names as
		// single underscores. A default XStream would write gy_shbh and vip_tssp as gy__shbh and
		// vip__tssp.
		XStream xUtil = new XStream(new XppDriver(new XmlFriendlyReplacer("__", "_")));
		// The aliases are set on a fresh XStream on each call, so they must be registered before
		// the toXML call. The root element becomes request instead of the full class name.
		xUtil.alias("qprdx", TicketHolders.class);
		xUtil.alias("fpdx", Distribution.class);
		xUtil.alias("request",TicketOrderFillRequest.class);
		// XStream leaves null fields out of the output, so an unset field such as fpdx produces no
		// element.
		return xUtil.toXML(this);
	}
	public String getSfxyfp() {
		return sfxyfp;
	}
	public void setSfxyfp(String sfxyfp) {
		this.sfxyfp = sfxyfp;
	}
	public Distribution getFpdx() {
		return fpdx;
	}
	public void setFpdx(Distribution fpdx) {
		this.fpdx = fpdx;
	}
	public String getCckssj() {
		return cckssj;
	}
	public void setCckssj(String cckssj) {
		this.cckssj = cckssj;
	}
	public String getCcjssj() {
		return ccjssj;
	}
	public void setCcjssj(String ccjssj) {
		this.ccjssj = ccjssj;
	}
	public String getCcid() {
		return ccid;
	}
	public void setCcid(String ccid) {
		this.ccid = ccid;
	}
	public String getSfzccc() {
		return sfzccc;
	}
	public void setSfzccc(String sfzccc) {
		this.sfzccc = sfzccc;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getXmbd() {
		return xmbd;
	}
	public void setXmbd(String xmbd) {
		this.xmbd = xmbd;
	}
	public String getSpdh() {
		return spdh;
	}
	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}
	
}
