/*
 * Holds one hot airport city record in plain Serializable fields and turns it into a FlightHotCity
 * entity with changeToHot, ready for the airportHotCitys table.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class HotAirportCityRes implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ccd;
	private String cfdd;
	private String cnm;
	private String gjbh;
	private String gjmc;
	private String gngj;


	public String getCcd() {
		return ccd;
	}
	public void setCcd(String ccd) {
		this.ccd = ccd;
	}
	public String getCfdd() {
		return cfdd;
	}
	public void setCfdd(String cfdd) {
		this.cfdd = cfdd;
	}
	public String getCnm() {
		return cnm;
	}
	public void setCnm(String cnm) {
		this.cnm = cnm;
	}
	public String getGjbh() {
		return gjbh;
	}
	public void setGjbh(String gjbh) {
		this.gjbh = gjbh;
	}
	public String getGjmc() {
		return gjmc;
	}
	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	
	/**
	 * ccd becomes airportCode and gjmc becomes cty; cnm, gngj, cfdd and gjbh go to fields of the
	 * same meaning. cityCode, shoteName and id stay unset, so the result's getFirstLetter returns
	 * "".
	 */
	public FlightHotCity changeToHot(){
		FlightHotCity item=new FlightHotCity();
		item.setAirportCode(ccd);
		item.setCty(gjmc);
		item.setCityName(cnm);
		item.setGngj(gngj);
		item.setCfdd(cfdd);
		item.setGjbh(gjbh);
		return item;
	}

}
