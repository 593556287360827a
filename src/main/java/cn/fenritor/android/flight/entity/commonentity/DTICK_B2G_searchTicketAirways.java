/*
 * Serializable pair of strings, ezm and hkgsjc, each set and read only through its own getter and
 * setter, with no checks or derived values.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * 航空公司基本信息
 * 
 *
 */
public class DTICK_B2G_searchTicketAirways implements Serializable{
	// 二字码
	private String ezm;// "5J"
	// 航空公司
	private String hkgsjc;// 宿务太平洋航空

	public String getEzm() {
		return ezm;
	}

	public void setEzm(String ezm) {
		this.ezm = ezm;
	}

	public String getHkgsjc() {
		return hkgsjc;
	}

	public void setHkgsjc(String hkgsjc) {
		this.hkgsjc = hkgsjc;
	}
}
