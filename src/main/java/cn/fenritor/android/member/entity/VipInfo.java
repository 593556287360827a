/*
 * Holds one member's card profile, together with the prepared texts and percentages for the tier
 * upgrade and downgrade display, as a plain Serializable bean whose getters and setters only read
 * and assign fields. Every value except the two nested account objects is kept as a String, so
 * numbers, dates and flags come in and go out as text, and any arithmetic or comparison must parse
 * them first. Nothing is validated or defaulted, so a field that is never set stays null.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java serialization. That only succeeds if
 * the non-null pointsInfo and qualifiedInfo objects are serializable too. No serialVersionUID is
 * declared, so the generated one changes whenever fields are added or removed.
 */
public class VipInfo implements Serializable {
	private String vipId;//VIP姓名ID
	private String vipNo;//VIP卡号
	private String mrMs;//Mr/Ms
	private String cName;//中文姓名
	private String eName;//英文姓名
	private String gender;//性别
	private String birth;//出生年月日
	private String nationality;//国籍
	private String vipLevel;//会员级别
	private String icon;//头像
	private String cardStatus;//卡片状态
	private String memberBrand;//品牌
	private String joinDate;//加入日期
	private String expiryDate;//过期日期
	/**
	 * Kept as text rather than as a number, so a caller that combines it with zhLifetimePoints or
	 * frozenPoints must parse each value and deal with null or non-numeric text itself.
	 */
	private String lifetimePoints;//接口返回值
	private String zhLifetimePoints;//中航升子公司（厦航、海航等）会员卡账户积分
	private String frozenPoints;//冻结其他公司积分
	/**
	 * These points live in a separate object rather than in the plain string fields around it. It
	 * is null until set, so callers must check it before reading from it.
	 */
	private PointsAccountInfo pointsInfo;//东航会员卡账户积分
	private QualifiedInfo qualifiedInfo;// 详细说明
	/**
	 * The flags showTips, levelTypeShow and isShowSegment are strings as well, so readers compare
	 * text values such as "Y" or "0" with equals, not with == or as booleans.
	 */
	private String showTips;// 升级资格正常显示Y，降级资格不足提醒N
	private String levelTypeShow;// 是否显示，降级柱状条及相关文字。【降级】反黄以及降下来/本月留下
	private String isShowSegment;// 0：预计升级/距离升级，1：预计降级/留下。
	/**
	 * This and the other percent fields below are strings. Turning one into a progress value means
	 * parsing it, and a null or empty string has to be handled before that.
	 */
	private String totalPercent;// 里程 或者 航段的百分比
	private String qualifiedMileageStr;// 升级 降级资格 xx功勋/.... 大字展示
	private String nextMileage;// 距离升级里程
	private String nextMileageStr;// 里程：预计升级资格 或 距离升级资格达成，还需xxxx 功勋
	private String nextMileagePercent;// 里程：升或降资格的预计百分比
	private String qualifiedSegmentStr;// 航段：xx/...顺次展示
	private String nextSegment;// 距离升级航段
	private String nextSegmentStr;// 航段：预计升级资格 或者 总共还需xx个航段
	private String nextSegmentPercent;// 航段：升或降资格的预计百分比
	private String relegationMileageStr;// 预计降级/留下里程...
	private String saveMileage;// 里程，距离降级,还可以节省xxx功勋
	private String saveMileageStr;// 本月已评里程/距离降级,...
	private String saveMileagePercent;// 里程留下的百分比
	private String relegationSegmentStr;// 预计降级/留下航段
	private String saveSegment;// 航段里的距离降级，还可以节省xxx个航段
	private String saveSegmentStr;// 航段：距离降级的文字说明
	private String saveSegmentPercent;// 航段留下的百分比
	/**
	 * vipLevelStr and nextVipLevelStr are stored apart from vipLevel, so setting one never updates
	 * the others.
	 */
	private String vipLevelStr;// 当前等级
	private String nextVipLevelStr;// 下一等级

	public String getVipId() {
		return vipId;
	}

	/**
	 * Every setter assigns the argument as given, with no trimming, validation or copy, and none
	 * of them touches any other field.
	 */
	public void setVipId(String vipId) {
		this.vipId = vipId;
	}

	public String getVipNo() {
		return vipNo;
	}

	public void setVipNo(String vipNo) {
		this.vipNo = vipNo;
	}

	public String getMrMs() {
		return mrMs;
	}

	public void setMrMs(String mrMs) {
		this.mrMs = mrMs;
	}

	/**
	 * The accessor keeps the field's lowercase second letter (getcName rather than getCName), so
	 * any code that looks accessors up by name must use this exact spelling.
	 */
	public String getcName() {
		return cName;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public String getMemberBrand() {
		return memberBrand;
	}

	public void setMemberBrand(String memberBrand) {
		this.memberBrand = memberBrand;
	}

	public String getJoinDate() {
		return joinDate;
	}

	public void setJoinDate(String joinDate) {
		this.joinDate = joinDate;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getLifetimePoints() {
		return lifetimePoints;
	}

	public void setLifetimePoints(String lifetimePoints) {
		this.lifetimePoints = lifetimePoints;
	}

	public String getZhLifetimePoints() {
		return zhLifetimePoints;
	}

	public void setZhLifetimePoints(String zhLifetimePoints) {
		this.zhLifetimePoints = zhLifetimePoints;
	}

	public String getFrozenPoints() {
		return frozenPoints;
	}

	public void setFrozenPoints(String frozenPoints) {
		this.frozenPoints = frozenPoints;
	}

	/**
	 * Returns the stored object itself, so changes a caller makes to it are also seen through this
	 * VipInfo.
	 */
	public PointsAccountInfo getPointsInfo() {
		return pointsInfo;
	}

	/**
	 * Stores the given reference with no copy and no null check; passing null clears the account
	 * points.
	 */
	public void setPointsInfo(PointsAccountInfo pointsInfo) {
		this.pointsInfo = pointsInfo;
	}

	public QualifiedInfo getQualifiedInfo() {
		return qualifiedInfo;
	}

	public void setQualifiedInfo(QualifiedInfo qualifiedInfo) {
		this.qualifiedInfo = qualifiedInfo;
	}

	public String getShowTips() {
		return showTips;
	}

	public void setShowTips(String showTips) {
		this.showTips = showTips;
	}

	public String getLevelTypeShow() {
		return levelTypeShow;
	}

	public void setLevelTypeShow(String levelTypeShow) {
		this.levelTypeShow = levelTypeShow;
	}

	public String getIsShowSegment() {
		return isShowSegment;
	}

	public void setIsShowSegment(String isShowSegment) {
		this.isShowSegment = isShowSegment;
	}

	public String getTotalPercent() {
		return totalPercent;
	}

	public void setTotalPercent(String totalPercent) {
		this.totalPercent = totalPercent;
	}

	public String getQualifiedMileageStr() {
		return qualifiedMileageStr;
	}

	public void setQualifiedMileageStr(String qualifiedMileageStr) {
		this.qualifiedMileageStr = qualifiedMileageStr;
	}

	public String getNextMileage() {
		return nextMileage;
	}

	public void setNextMileage(String nextMileage) {
		this.nextMileage = nextMileage;
	}

	public String getNextMileageStr() {
		return nextMileageStr;
	}

	public void setNextMileageStr(String nextMileageStr) {
		this.nextMileageStr = nextMileageStr;
	}

	public String getNextMileagePercent() {
		return nextMileagePercent;
	}

	public void setNextMileagePercent(String nextMileagePercent) {
		this.nextMileagePercent = nextMileagePercent;
	}

	public String getQualifiedSegmentStr() {
		return qualifiedSegmentStr;
	}

	public void setQualifiedSegmentStr(String qualifiedSegmentStr) {
		this.qualifiedSegmentStr = qualifiedSegmentStr;
	}

	public String getNextSegment() {
		return nextSegment;
	}

	public void setNextSegment(String nextSegment) {
		this.nextSegment = nextSegment;
	}

	public String getNextSegmentStr() {
		return nextSegmentStr;
	}

	public void setNextSegmentStr(String nextSegmentStr) {
		this.nextSegmentStr = nextSegmentStr;
	}

	public String getNextSegmentPercent() {
		return nextSegmentPercent;
	}

	public void setNextSegmentPercent(String nextSegmentPercent) {
		this.nextSegmentPercent = nextSegmentPercent;
	}

	public String getRelegationMileageStr() {
		return relegationMileageStr;
	}

	public void setRelegationMileageStr(String relegationMileageStr) {
		this.relegationMileageStr = relegationMileageStr;
	}

	public String getSaveMileage() {
		return saveMileage;
	}

	public void setSaveMileage(String saveMileage) {
		this.saveMileage = saveMileage;
	}

	public String getSaveMileageStr() {
		return saveMileageStr;
	}

	public void setSaveMileageStr(String saveMileageStr) {
		this.saveMileageStr = saveMileageStr;
	}

	public String getSaveMileagePercent() {
		return saveMileagePercent;
	}

	public void setSaveMileagePercent(String saveMileagePercent) {
		this.saveMileagePercent = saveMileagePercent;
	}

	public String getRelegationSegmentStr() {
		return relegationSegmentStr;
	}

	public void setRelegationSegmentStr(String relegationSegmentStr) {
		this.relegationSegmentStr = relegationSegmentStr;
	}

	public String getSaveSegment() {
		return saveSegment;
	}

	public void setSaveSegment(String saveSegment) {
		this.saveSegment = saveSegment;
	}

	public String getSaveSegmentStr() {
		return saveSegmentStr;
	}

	public void setSaveSegmentStr(String saveSegmentStr) {
		this.saveSegmentStr = saveSegmentStr;
	}

	public String getSaveSegmentPercent() {
		return saveSegmentPercent;
	}

	public void setSaveSegmentPercent(String saveSegmentPercent) {
		this.saveSegmentPercent = saveSegmentPercent;
	}

	public String getVipLevelStr() {
		return vipLevelStr;
	}

	public void setVipLevelStr(String vipLevelStr) {
		this.vipLevelStr = vipLevelStr;
	}

	public String getNextVipLevelStr() {
		return nextVipLevelStr;
	}

	public void setNextVipLevelStr(String nextVipLevelStr) {
		this.nextVipLevelStr = nextVipLevelStr;
	}
}
