/*
 * Serializable record for one trip segment in a B2C order detail. It holds string fields for the
 * flight and its times, kept as the server's text, plus a list of FlightOrderDetailTgqResInfo
 * entries in rgas. Every accessor stores or returns its field with no checks.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;

import java.io.Serializable;
import java.util.List;

/**
 * hc行程对象
 */
public class FlightB2COrderDetailHcResInfo implements Serializable
{

	/**
	 *dpc 起飞机场名称 dpt 起飞站 fln 航班号 air 航空公司简称 ptp 机型 tdt 起飞时间（格式 xxxx-xx-xx
	 * xx:xx:xx） tct 到达时间（格式 xxxx-xx-xx xx:xx:xx） fte 经济座位余座 tte 商务座位余座
	 */
	private String dpc;
	private String dpt;
	private String fln;
	private String air;
	private String ptp;
	private String tdt;
	private String tct;
	/**
	 * Seat counts are held as text, so a caller that needs a number must parse them itself.
	 */
	private String fte;
	private String tte;
	private String cab;
	/**
	 * @return the rgas
	 */
	public List<FlightOrderDetailTgqResInfo> getRgas()
	{
		return rgas;
	}

	/**
	 * @param rgas the rgas to set
	 */
	public void setRgas(List<FlightOrderDetailTgqResInfo> rgas)
	{
		this.rgas = rgas;
	}

	/**
	 * setRgas stores the caller's list itself rather than a copy, so edits to that list show
	 * through getRgas.
	 */
	private List<FlightOrderDetailTgqResInfo> rgas;
	
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getDpt() {
		return dpt;
	}
	public void setDpt(String dpt) {
		this.dpt = dpt;
	}
	public String getDpc() {
		return dpc;
	}
	public void setDpc(String dpc) {
		this.dpc = dpc;
	}
	public String getTdt() {
		return tdt;
	}
	public void setTdt(String tdt) {
		this.tdt = tdt;
	}
	public String getTct() {
		return tct;
	}
	public void setTct(String tct) {
		this.tct = tct;
	}
	public String getFln() {
		return fln;
	}
	public void setFln(String fln) {
		this.fln = fln;
	}
	public String getPtp() {
		return ptp;
	}
	public void setPtp(String ptp) {
		this.ptp = ptp;
	}

	public String getFte() {
		return fte;
	}
	public void setFte(String fte) {
		this.fte = fte;
	}
	
	public String getTte() {
		return tte;
	}
	public void setTte(String tte) {
		this.tte = tte;
	}
	
	public String getCab() {
		return cab;
	}
	public void setCab(String cab) {
		this.cab = cab;
	}
	
	public FlightOrderDetailHbInfo changeToCommonData(){
		
		return new FlightOrderDetailHbInfo();
	}
	
}
