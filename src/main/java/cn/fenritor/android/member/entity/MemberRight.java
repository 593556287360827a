/*
 * Holds a member's level data as Strings, plus a nested list of VipRights. Instances in turn fill
 * the memberRights list of Rule, giving the nesting Rule, then MemberRight, then VipRights.
 */
package cn.fenritor.android.member.entity;

import java.util.List;

public class MemberRight {
	private String userName;
	/**
	 * Because the field itself is named getSegment, its bean accessors become getGetSegment and
	 * setGetSegment. Reflection-based mappers derive the property name from those accessors, so
	 * renaming either the field or the accessors changes the mapped name.
	 */
	private String getSegment;
	private String qualifiedMileage;
	private String vipId;
	private String vipLevel;
	private String vipLevelName;
	private String extraMileage;
	/**
	 * The list is stored and returned by reference and is null until set. Callers iterating it
	 * must check for null.
	 */
	private List<VipRights> vipRights;
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getGetSegment() {
		return getSegment;
	}
	public void setGetSegment(String getSegment) {
		this.getSegment = getSegment;
	}
	public String getQualifiedMileage() {
		return qualifiedMileage;
	}
	public void setQualifiedMileage(String qualifiedMileage) {
		this.qualifiedMileage = qualifiedMileage;
	}
	public String getVipId() {
		return vipId;
	}
	public void setVipId(String vipId) {
		this.vipId = vipId;
	}
	public String getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	public String getVipLevelName() {
		return vipLevelName;
	}
	public void setVipLevelName(String vipLevelName) {
		this.vipLevelName = vipLevelName;
	}
	public String getExtraMileage() {
		return extraMileage;
	}
	public void setExtraMileage(String extraMileage) {
		this.extraMileage = extraMileage;
	}
	public List<VipRights> getVipRights() {
		return vipRights;
	}
	public void setVipRights(List<VipRights> vipRights) {
		this.vipRights = vipRights;
	}
	
}
