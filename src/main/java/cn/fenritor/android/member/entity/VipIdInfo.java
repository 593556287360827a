/*
 * Wraps a single vipId String with a getter and setter.
 */
package cn.fenritor.android.member.entity;

public class VipIdInfo {
	private String vipId;

	public String getVipId() {
		return vipId;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}
	
}
