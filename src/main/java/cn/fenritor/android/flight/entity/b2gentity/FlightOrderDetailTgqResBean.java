/*
 * Serializable holder for one fee rule: a ratio, an amount and a rule text, all as Strings.
 * Nothing here converts between the ratio and the amount or checks that they agree.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightOrderDetailTgqResBean implements Serializable{
	private String bl;//比例:  改签手续费比例  百分比数字 退票手续费比例
	private String je;//改签手续费金额:  改签手续费金额
	private String gzms;//改签手续费规则描述
	public String getJe() {
		return je;
	}
	public void setJe(String je) {
		this.je = je;
	}
	public String getGzms() {
		return gzms;
	}
	public void setGzms(String gzms) {
		this.gzms = gzms;
	}
	public String getBl() {
		return bl;
	}
	public void setBl(String bl) {
		this.bl = bl;
	}
}
