/*
 * Carries one coupon entry as thirteen private String properties, each read and written only
 * through its own getter and setter, with no checks or conversion. It implements Serializable so
 * instances can go through Java object serialization, for example inside the list held by
 * ActivityCouponInfo.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that id, and bytes written with the older shape then fail to
 * deserialize with InvalidClassException.
 */
public class ActiceCouponInfosBean implements Serializable {
    private String insuranceType;
    private String insuranceInfo;
    private String activeIcon;
    private String couponPackageInfoUrl;
    private String couponPackageName;
    private String productType;
    private String couponId;//红包id
    private String couponName;//红包名称,
    /**
     * Counts and prices such as couponNum, facePrice and settlementPrice are kept as text, so any
     * arithmetic needs parsing by the caller. A field never set stays null.
     */
    private String couponNum;//优惠券数量,
    private String detailH5Url;//红包详情,
    private String facePrice;//面值,
    private String settlementPrice;
    /**
     * needGet is a String rather than a boolean, so it holds whatever text was stored; nothing in
     * this class interprets it.
     */
    private String needGet;

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getInsuranceInfo() {
        return insuranceInfo;
    }

    public void setInsuranceInfo(String insuranceInfo) {
        this.insuranceInfo = insuranceInfo;
    }

    public String getActiveIcon() {
        return activeIcon;
    }

    public void setActiveIcon(String activeIcon) {
        this.activeIcon = activeIcon;
    }

    public String getCouponPackageInfoUrl() {
        return couponPackageInfoUrl;
    }

    public void setCouponPackageInfoUrl(String couponPackageInfoUrl) {
        this.couponPackageInfoUrl = couponPackageInfoUrl;
    }

    public String getCouponPackageName() {
        return couponPackageName;
    }

    public void setCouponPackageName(String couponPackageName) {
        this.couponPackageName = couponPackageName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getDetailH5Url() {
        return detailH5Url;
    }

    public void setDetailH5Url(String detailH5Url) {
        this.detailH5Url = detailH5Url;
    }

    public String getFacePrice() {
        return facePrice;
    }

    public void setFacePrice(String facePrice) {
        this.facePrice = facePrice;
    }

    public String getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(String settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public String getNeedGet() {
        return needGet;
    }

    public void setNeedGet(String needGet) {
        this.needGet = needGet;
    }
}
