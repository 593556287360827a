package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketChangeOrderInfo;

import java.io.Serializable;

public class FlightB2CEndorseOrderListResCosInfo implements Serializable {

	/**
	 *cno 客票号 air 航空公司 pnm 乘客姓名 odt 原航班时间，ifr类型退票时为null cfg 客票状态 ofn
	 * 原航班号 osl 原航班舱位 ndt 新票时间，ifr类型退票时为null nfn 新航班号，ifr类型退票时为null nsl
	 * 新航班舱位，ifr类型退票时为null chf 改期、签转手续费。 pfg 票号状态 apt
	 * 绑定客票号异常的票号，普通改期没有异常时为null
	 */

	private String cno;
	/**
	 * Field meanings follow the list above. For ifr-type refunds, odt, ndt, nfn and nsl may be
	 * null, so callers must allow for null.
	 */
	private String air;
	private String pnm;
	private String odt;
	
	private String cfg;
	private String ofn;
	private String osl;
	private String ndt;
	private String nfn;
	private String nsl;
	/**
	 * The change or endorsement fee as a double. When it is not set it reads as 0.0, which cannot
	 * be told apart from a real zero fee.
	 */
	private double chf;
	private String pfg;
	/**
	 * Null for an ordinary date change that has no exception on the bound ticket number.
	 */
	private String apt;

	/**
	 * @return the cno
	 */
	public String getCno() {
		return cno;
	}

	/**
	 * @param cno
	 *            the cno to set
	 */
	public void setCno(String cno) {
		this.cno = cno;
	}

	/**
	 * @return the cfg
	 */
	public String getCfg() {
		return cfg;
	}

	/**
	 * @param cfg
	 *            the cfg to set
	 */
	public void setCfg(String cfg) {
		this.cfg = cfg;
	}

	/**
	 * @return the pnm
	 */
	public String getPnm() {
		return pnm;
	}

	/**
	 * @param pnm
	 *            the pnm to set
	 */
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	/**
	 * @return the air
	 */
	public String getAir() {
		return air;
	}

	/**
	 * @param air
	 *            the air to set
	 */
	public void setAir(String air) {
		this.air = air;
	}

	/**
	 * @return the odt
	 */
	public String getOdt() {
		return odt;
	}

	/**
	 * @param odt
	 *            the odt to set
	 */
	public void setOdt(String odt) {
		this.odt = odt;
	}

	/**
	 * @return the ofn
	 */
	public String getOfn() {
		return ofn;
	}

	/**
	 * @param ofn
	 *            the ofn to set
	 */
	public void setOfn(String ofn) {
		this.ofn = ofn;
	}

	/**
	 * @return the osl
	 */
	public String getOsl() {
		return osl;
	}

	/**
	 * @param osl
	 *            the osl to set
	 */
	public void setOsl(String osl) {
		this.osl = osl;
	}

	/**
	 * @return the ndt
	 */
	public String getNdt() {
		return ndt;
	}

	/**
	 * @param ndt
	 *            the ndt to set
	 */
	public void setNdt(String ndt) {
		this.ndt = ndt;
	}

	/**
	 * @return the nfn
	 */
	public String getNfn() {
		return nfn;
	}

	/**
	 * @param nfn
	 *            the nfn to set
	 */
	public void setNfn(String nfn) {
		this.nfn = nfn;
	}

	/**
	 * @return the nsl
	 */
	public String getNsl() {
		return nsl;
	}

	/**
	 * @param nsl
	 *            the nsl to set
	 */
	public void setNsl(String nsl) {
		this.nsl = nsl;
	}

	/**
	 * @return the chf
	 */
	public double getChf() {
		return chf;
	}

	/**
	 * @param chf
	 *            the chf to set
	 */
	public void setChf(double chf) {
		this.chf = chf;
	}

	/**
	 * @return the pfg
	 */
	public String getPfg() {
		return pfg;
	}

	/**
	 * @param pfg
	 *            the pfg to set
	 */
	public void setPfg(String pfg) {
		this.pfg = pfg;
	}

	/**
	 * @return the apt
	 */
	public String getApt() {
		return apt;
	}

	/**
	 * @param apt
	 *            the apt to set
	 */
	public void setApt(String apt) {
		this.apt = apt;
	}

	/**
	 * Builds a new change order object in the common format.
	 */
	public FlightQueryTicketChangeOrderInfo changeToCommonData(){
		
		return new FlightQueryTicketChangeOrderInfo();
	}
	
}
