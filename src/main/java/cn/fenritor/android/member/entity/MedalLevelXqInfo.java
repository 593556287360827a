/*
 * Serializable data holder with the same twelve fields and accessors as MedalLevelInfo: level id,
 * name, status, finish time, the two logos, limit text, requirement, progress, award text and a
 * ProductInfo reward list. It is a separate type with no inheritance link to MedalLevelInfo. So
 * one cannot be passed where the other is expected, and a field added to one is not added to the
 * other. Accessors only store and return values, with no checks or conversions.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the value Java computes depends on the field set. Changing
 * the fields breaks deserialization of copies written before the change.
 */
public class MedalLevelXqInfo implements Serializable {

    //勋章等级的达成限制描述
    private String limitDescription;
    /**
     * 	*勋章等级ID
     */
    private String levelId;
    /**
     * 	*勋章等级名称
     	*/
    private String levelName;
    /**
     * 	*勋章状态
     */
    private String medalStatus;
    /**
     * *勋章完成时间,勋章完成时有值
     */
    private String medalFinishDate;
    /**
     * *勋章未点亮显示logo
     */
    private String medalLogo;
    /**
     * *勋章已点亮显示logo
     */
    private String medalLogoLock;
    /**
     * *勋章获得说明
     */
    private String rewardExplain;
    /**
     * *完成要求
     */
    private String taskRequire;
    /**
     *当前进度
     */
    private String currentProgress;
    /**
     * 获得奖励
     */
    private String levelAwards;
    /**
     * 优惠券奖励 @列表{
     */
    private List<ProductInfo> rewardProductList;

    public String getLimitDescription() {
        return limitDescription;
    }

    public void setLimitDescription(String limitDescription) {
        this.limitDescription = limitDescription;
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

    public String getMedalFinishDate() {
        return medalFinishDate;
    }

    public void setMedalFinishDate(String medalFinishDate) {
        this.medalFinishDate = medalFinishDate;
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

    public String getRewardExplain() {
        return rewardExplain;
    }

    public void setRewardExplain(String rewardExplain) {
        this.rewardExplain = rewardExplain;
    }

    public String getTaskRequire() {
        return taskRequire;
    }

    public void setTaskRequire(String taskRequire) {
        this.taskRequire = taskRequire;
    }

    public String getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(String currentProgress) {
        this.currentProgress = currentProgress;
    }

    public String getLevelAwards() {
        return levelAwards;
    }

    public void setLevelAwards(String levelAwards) {
        this.levelAwards = levelAwards;
    }

    /**
     * Returns the stored list reference, so changes made through it affect this object's rewards
     * directly.
     */
    public List<ProductInfo> getRewardProductList() {
        return rewardProductList;
    }

    public void setRewardProductList(List<ProductInfo> rewardProductList) {
        this.rewardProductList = rewardProductList;
    }
}
