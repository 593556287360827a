/*
 * Holds one hotel city record under short field names and turns it into a HotelCity entity for the
 * hotelCitys table.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import android.text.TextUtils;

import java.io.Serializable;

public class HotelCityRes implements Serializable {
	private static final long serialVersionUID = 1L;

	private String hid;
	private String hna;
	private String hen;
	private String hst;
	private String hsf;
	private String hcs;
	private String cty;
	private String dfg;
	private String sycp;

	public String getHid() {
		return hid;
	}
	public void setHid(String hid) {
		this.hid = hid;
	}
	public String getHna() {
		return hna;
	}
	public void setHna(String hna) {
		this.hna = hna;
	}
	public String getHen() {
		return hen;
	}
	public void setHen(String hen) {
		this.hen = hen;
	}
	public String getHst() {
		return hst;
	}
	public void setHst(String hst) {
		this.hst = hst;
	}
	public String getHsf() {
		return hsf;
	}
	public void setHsf(String hsf) {
		this.hsf = hsf;
	}
	public String getSycp() {
		return sycp;
	}
	public void setSycp(String sycp) {
		this.sycp = sycp;
	}
	public String getHcs() {
		return hcs;
	}
	public void setHcs(String hcs) {
		this.hcs = hcs;
	}
	public String getDfg() {
		return dfg;
	}
	public void setDfg(String dfg) {
		this.dfg = dfg;
	}
	public String getCty() {
		return cty;
	}
	public void setCty(String cty) {
		this.cty = cty;
	}

	/**
	 * hid goes to hotelId, hna to hotelName, hen to hoteleName, hst to shoteName, hsf to
	 * provinceName, hcs to prefecturelevelCity and dfg to gngj.
	 */
	public HotelCity changeTo(){
		HotelCity item=new HotelCity();
		item.setHotelId(hid);
		item.setHotelName(hna);
		item.setHoteleName(hen);
		item.setShoteName(hst);
		item.setProvinceName(hsf);
		item.setPrefecturelevelCity(hcs);
		item.setSycp(sycp);
		item.setGngj(dfg);
		// Runs after provinceName was set from hsf and overwrites it: when hsf is null or "", the
		// province becomes cty, so hsf "" and cty "X" give "X". TextUtils does not count a
		// whitespace-only hsf as empty, so that value is kept.
		if(TextUtils.isEmpty(hsf)){
			item.setProvinceName(cty);
		}

		return item;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
