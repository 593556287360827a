/*
 * Record of seventeen values: sixteen strings plus tgqxljh. Only cfsj, cfjc, ddjc, hkgs and hbh
 * have setters, so callers can overwrite those five after loading. The rest are read-only and come
 * in solely through deserialization or reflection.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightB2COrderDetailHcResInfo, FlightGetOrderInfoByNoResponse, FlightOrderCommonLogic and others.
 */
public class FlightOrderDetailHbInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cfsj;
	private String cfjc;
	private String ddjc;
	private String hkgs;
	private String hbh;
	private String sfkzj;
	private String sfgzhbdt;
	private String jj;
	private String sj;
	/**
	 * Same element type as in FlightGetRefundHbInfoResponse and FlightRefundNewAndOldHbInfo, so
	 * code that reads these lists can take one from any of them. It is null when absent.
	 */
	private List<FlightOrderDetailTgqResInfo> tgqxljh;
	/**
	 * The three yjcp-prefixed strings are read-only and independent; nothing here requires them to
	 * be present together.
	 */
	private String yjcpid;
	private String yjcpmc;
	private String yjcpsm;
	private String cwbh;
	private String ddsj;
	private String jx;
	private String cwzk;

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public String getCfjc() {
		return cfjc;
	}

	public void setCfjc(String cfjc) {
		this.cfjc = cfjc;
	}

	public String getDdjc() {
		return ddjc;
	}

	public void setDdjc(String ddjc) {
		this.ddjc = ddjc;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getSfkzj() {
		return sfkzj;
	}

	public String getSfgzhbdt() {
		return sfgzhbdt;
	}

	public String getJj() {
		return jj;
	}

	public String getSj() {
		return sj;
	}

	public List<FlightOrderDetailTgqResInfo> getTgqxljh() {
		return tgqxljh;
	}

	public String getYjcpid() {
		return yjcpid;
	}

	public String getYjcpmc() {
		return yjcpmc;
	}

	public String getYjcpsm() {
		return yjcpsm;
	}

	public String getDdsj() {
		return ddsj;
	}

	public String getCwbh() {
		return cwbh;
	}

	public String getCwzk() {
		return cwzk;
	}

	public String getJx() {
		return jx;
	}
}
