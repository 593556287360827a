/*
 * Serializable pair of Strings with a getter and setter each, with no validation.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class VipCardInfo implements Serializable{
	private String vipId;
	private String vipNumber;
	public String getVipId() {
		return vipId;
	}
	
	public void setVipId(String vipId) {
		this.vipId = vipId;
	}
	public String getVipNumber() {
		return vipNumber;
	}
	public void setVipNumber(String vipNumber) {
		this.vipNumber = vipNumber;
	}
	
}
