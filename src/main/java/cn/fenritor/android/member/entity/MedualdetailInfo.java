/*
 * Holds one medal record as plain fields with a getter and setter for each; no method validates,
 * converts or derives anything. Every field is a String except receiveId. Because the class
 * implements Serializable without declaring a serialVersionUID, the JVM computes one from the
 * class shape, so adding, removing or retyping a field breaks reading instances that were
 * serialized before the change.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class MedualdetailInfo implements Serializable{
	private String medalId;
	private String medalName;
	private String levelId;
	private String levelName;
	/**
	 * Kept as raw text. The class does not interpret it, so any comparison against status values
	 * happens wherever it is read.
	 */
	private String medalStatus;
	/**
	 * The class stores both logo strings, medalLogo and medalLogoLock, side by side and never
	 * chooses between them.
	 */
	private String medalLogo;
	private String medalLogoLock;
	/**
	 * The only primitive field, so it reads 0 when never set, while the String fields read null. A
	 * stored 0 therefore looks the same as a missing value.
	 */
	private int receiveId;
	/**
	 * Stored as a String rather than a boolean, so whatever text is set comes back unchanged, with
	 * no parsing.
	 */
	private String ifReminded;
	private String levelAwards;
	private String taskRequire;
	private String rewardExplain;
	/**
	 * Progress is text, not a number, so any arithmetic on it must parse it first and handle null.
	 */
	private String currentProgress;
	public String getMedalId() {
		return medalId;
	}
	public void setMedalId(String medalId) {
		this.medalId = medalId;
	}
	public String getMedalName() {
		return medalName;
	}
	public void setMedalName(String medalName) {
		this.medalName = medalName;
	}
	public String getLevelId() {
		return levelId;
	}
	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}
	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public String getMedalStatus() {
		return medalStatus;
	}
	public void setMedalStatus(String medalStatus) {
		this.medalStatus = medalStatus;
	}
	public String getMedalLogo() {
		return medalLogo;
	}
	public void setMedalLogo(String medalLogo) {
		this.medalLogo = medalLogo;
	}
	public String getMedalLogoLock() {
		return medalLogoLock;
	}
	public void setMedalLogoLock(String medalLogoLock) {
		this.medalLogoLock = medalLogoLock;
	}
	public int getReceiveId() {
		return receiveId;
	}
	public void setReceiveId(int receiveId) {
		this.receiveId = receiveId;
	}
	public String getIfReminded() {
		return ifReminded;
	}
	public void setIfReminded(String ifReminded) {
		this.ifReminded = ifReminded;
	}
	public String getLevelAwards() {
		return levelAwards;
	}
	public void setLevelAwards(String levelAwards) {
		this.levelAwards = levelAwards;
	}
	public String getTaskRequire() {
		return taskRequire;
	}
	public void setTaskRequire(String taskRequire) {
		this.taskRequire = taskRequire;
	}
	public String getRewardExplain() {
		return rewardExplain;
	}
	public void setRewardExplain(String rewardExplain) {
		this.rewardExplain = rewardExplain;
	}
	public String getCurrentProgress() {
		return currentProgress;
	}
	public void setCurrentProgress(String currentProgress) {
		this.currentProgress = currentProgress;
	}
}
