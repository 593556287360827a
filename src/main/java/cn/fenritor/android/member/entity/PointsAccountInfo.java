/*
 * Holds seven mileage and points figures, all as Strings, with a getter and setter for each. It
 * performs no arithmetic, so totals and qualified or relegation values are never checked against
 * each other. It is Serializable with no declared serialVersionUID, so changing the field set
 * alters the computed ID.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class PointsAccountInfo implements Serializable{
	private String totalMiles;
	private String qualifiedMileage;
	private String qualifiedSegment;
	private String relegationMileage;
	private String relegationSegment;
	private String firstMiles;
	/**
	 * Declared last but its accessors come first; declaration order has no effect on behavior.
	 */
	private String usePoints;
	
	/**
	 * Returns the raw string. Any numeric use, such as subtracting it from totalMiles, needs
	 * parsing and null handling by the caller.
	 */
	public String getUsePoints() {
		return usePoints;
	}
	public void setUsePoints(String usePoints) {
		this.usePoints = usePoints;
	}
	public String getTotalMiles() {
		return totalMiles;
	}
	public void setTotalMiles(String totalMiles) {
		this.totalMiles = totalMiles;
	}
	public String getQualifiedMileage() {
		return qualifiedMileage;
	}
	public void setQualifiedMileage(String qualifiedMileage) {
		this.qualifiedMileage = qualifiedMileage;
	}
	public String getQualifiedSegment() {
		return qualifiedSegment;
	}
	public void setQualifiedSegment(String qualifiedSegment) {
		this.qualifiedSegment = qualifiedSegment;
	}
	public String getRelegationMileage() {
		return relegationMileage;
	}
	public void setRelegationMileage(String relegationMileage) {
		this.relegationMileage = relegationMileage;
	}
	public String getRelegationSegment() {
		return relegationSegment;
	}
	public void setRelegationSegment(String relegationSegment) {
		this.relegationSegment = relegationSegment;
	}
	public String getFirstMiles() {
		return firstMiles;
	}
	public void setFirstMiles(String firstMiles) {
		this.firstMiles = firstMiles;
	}
	
}
