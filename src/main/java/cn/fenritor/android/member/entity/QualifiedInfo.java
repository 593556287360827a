/*
 * Holds eleven String fields, each with a getter and setter. Five are relegation fields, four are
 * next-level mileage and segment fields, and two are the previous and next VIP levels. It is
 * Serializable with no declared serialVersionUID, so its computed ID changes whenever a field is
 * added or removed. Values are never parsed or related to one another.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class QualifiedInfo implements Serializable{
	/**
	 * Totals and current counts are stored as separate, unrelated strings. No rule stops
	 * relegationMileage from exceeding relegationTotalMileage, and any gap between them must be
	 * computed by the caller after parsing.
	 */
	private String relegationTotalMileage;
	private String relegationMileage;
	private String relegationTotalSegment;
	private String relegationSegment;
	/**
	 * Time is kept as unparsed text. Nothing checks its format.
	 */
	private String relegationTime;
	/**
	 * The next* fields mirror the relegation pairs, current and total, and are just as unchecked.
	 */
	private String nextMileage;
	private String nextTotalMileage;
	private String nextSegment;
	private String nextTotalSegment;
	private String previousVipLevel;
	private String nextVipLevel;
	public String getNextVipLevel() {
		return nextVipLevel;
	}
	public void setNextVipLevel(String nextVipLevel) {
		this.nextVipLevel = nextVipLevel;
	}
	public String getPreviousVipLevel() {
		return previousVipLevel;
	}
	public void setPreviousVipLevel(String previousVipLevel) {
		this.previousVipLevel = previousVipLevel;
	}
	public String getNextTotalMileage() {
		return nextTotalMileage;
	}
	public void setNextTotalMileage(String nextTotalMileage) {
		this.nextTotalMileage = nextTotalMileage;
	}
	public String getNextMileage() {
		return nextMileage;
	}
	public void setNextMileage(String nextMileage) {
		this.nextMileage = nextMileage;
	}
	public String getNextTotalSegment() {
		return nextTotalSegment;
	}
	public void setNextTotalSegment(String nextTotalSegment) {
		this.nextTotalSegment = nextTotalSegment;
	}
	public String getNextSegment() {
		return nextSegment;
	}
	public void setNextSegment(String nextSegment) {
		this.nextSegment = nextSegment;
	}
	public String getRelegationTotalMileage() {
		return relegationTotalMileage;
	}
	public void setRelegationTotalMileage(String relegationTotalMileage) {
		this.relegationTotalMileage = relegationTotalMileage;
	}
	public String getRelegationMileage() {
		return relegationMileage;
	}
	public void setRelegationMileage(String relegationMileage) {
		this.relegationMileage = relegationMileage;
	}
	public String getRelegationTotalSegment() {
		return relegationTotalSegment;
	}
	public void setRelegationTotalSegment(String relegationTotalSegment) {
		this.relegationTotalSegment = relegationTotalSegment;
	}
	public String getRelegationSegment() {
		return relegationSegment;
	}
	public void setRelegationSegment(String relegationSegment) {
		this.relegationSegment = relegationSegment;
	}
	public String getRelegationTime() {
		return relegationTime;
	}
	public void setRelegationTime(String relegationTime) {
		this.relegationTime = relegationTime;
	}
	
}
