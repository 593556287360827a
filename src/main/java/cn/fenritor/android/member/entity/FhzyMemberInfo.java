/*
 * Serializable data holder for a member's 福享之旅 profile: a list of VipRights benefits, a VipInfo
 * level, a VipRightInfo count block, several status flags and the logged-in user's identity
 * fields. It only stores and returns values, and no accessor checks or converts them. The flags
 * are Strings, not booleans, and each uses its own codes. So null, the empty string and each code
 * are separate values that must be compared as text.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape. Adding or removing
 * fields changes that value, and older serialized copies then fail to deserialize.
 */
public class FhzyMemberInfo implements Serializable {

    /**
     * *福享之旅迷你会员权益 @列表{
     */
    private List<VipRights> benefitList;

    //是否是福享之旅会员,是,否 是Y,否N
    private String isFhzy;

    /**
     *福享之旅会员Id
     */
    private String fhzyId;

    /**
     **会员等级
     */
    private  VipInfo vipInfo;

    /**
     * 是否已是最高级别vip(1是,0否)
     */
    private String isHighest;
    /**
    **开卡权益数量和优势权益数量
    */
    private VipRightInfo  rightInfo;

   /**
   * *是否已领取开卡权益 是1,否0
   *  返回空字符串表示所有权益都不可领取
   */
    private String iswantRh;

    /*是否可领取优惠券 是1,否0
    * 返回空字符串表示不可领取
    * */
    private String yhtx;

    /*登录会员id*/
    private String clkid;
    //*用户名
    private String userName;
    //*证件类型
    private String zjlx;
    //*证件号码
    private String zjhm;


    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<VipRights> getBenefitList() {
        return benefitList;
    }

    public void setBenefitList(List<VipRights> benefitList) {
        this.benefitList = benefitList;
    }

    public String getIswantRh() {
        return iswantRh;
    }

    public void setIswantRh(String iswantRh) {
        this.iswantRh = iswantRh;
    }

    public String getYhtx() {
        return yhtx;
    }

    public void setYhtx(String yhtx) {
        this.yhtx = yhtx;
    }

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getIsFhzy() {
        return isFhzy;
    }

    public void setIsFhzy(String isFhzy) {
        this.isFhzy = isFhzy;
    }

    public String getFhzyId() {
        return fhzyId;
    }

    public void setFhzyId(String fhzyId) {
        this.fhzyId = fhzyId;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public String getIsHighest() {
        return isHighest;
    }

    public void setIsHighest(String isHighest) {
        this.isHighest = isHighest;
    }

    public VipRightInfo getRightInfo() {
        return rightInfo;
    }

    public void setRightInfo(VipRightInfo rightInfo) {
        this.rightInfo = rightInfo;
    }
}
