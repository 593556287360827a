/*
 * Holds earning-rule values as Strings, plus a list of MemberRight entries. It adds no logic
 * beyond accessors.
 */
package cn.fenritor.android.member.entity;

import java.util.List;

public class Rule {
	private String flightType;
	private String cabinClass;
	/**
	 * Fields named getPoints and getSegment produce accessors getGetPoints and getGetSegment, and
	 * reflection-based mappers use those accessor-derived names.
	 */
	private String getPoints;
	private String minPoint;
	private String getSegment;
	private String qualifiedMileage;
	/**
	 * Stored and returned by reference and null until set. Each MemberRight may carry its own
	 * VipRights list.
	 */
	private List<MemberRight> memberRights;
	public String getFlightType() {
		return flightType;
	}
	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}
	public String getCabinClass() {
		return cabinClass;
	}
	public void setCabinClass(String cabinClass) {
		this.cabinClass = cabinClass;
	}
	public String getGetPoints() {
		return getPoints;
	}
	public void setGetPoints(String getPoints) {
		this.getPoints = getPoints;
	}
	public String getMinPoint() {
		return minPoint;
	}
	public void setMinPoint(String minPoint) {
		this.minPoint = minPoint;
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
	public List<MemberRight> getMemberRights() {
		return memberRights;
	}
	public void setMemberRights(List<MemberRight> memberRights) {
		this.memberRights = memberRights;
	}
	
}
