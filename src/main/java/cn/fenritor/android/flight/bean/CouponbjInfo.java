/*
 * Holds one coupon offer, mixing String fields with two Double money values, each exposed through
 * a getter and setter with no logic. Values are stored as given. The class applies none of the
 * display or eligibility rules described in its field comments and leaves them to whatever reads
 * the getters.
 */
package cn.fenritor.android.flight.bean;

//优惠劵北京版
public class CouponbjInfo {
    private String couponId;//优惠券编号
    private String productType;//适用产品类型
    private String couponName;//券名
    /**
     * facePrice and settlementPrice are boxed Double, so an unset value is null, and reading it
     * into a primitive double throws NullPointerException. Both are binary floating point, so a
     * sum of prices can carry tiny rounding errors.
     */
    private Double facePrice;//面值
    private Double settlementPrice;//成本价
    private String couponNum;//领取成功后券号（未领取无）
    private String detailH5Url;//详情URL
    private String insuranceType;//保险类型：(无,基础版,阳证,百万,绿色)	2、优惠券信息描述解析 不N且不空时，依次拼接：适用保险类型： quan.insuranceType + |适用：quan.insuranceInfo + 天
    /**
     * Nothing in this class checks needGet or activeIcon against the codes documented beside them,
     * so any other text can be stored.
     */
    private String needGet;//是否需要用户领取（N不需要，其他为需要）	若数据为N，则列表中不显示“领取”按钮，不能领取
    private String activeIcon;//优惠券版本	1:正常版本 2:活动版本   标记2为活动标签出现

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

    /**
     * insuranceInfo is declared after its accessors, which Java permits because a field's scope
     * covers the whole class body.
     */
    private String insuranceInfo;//保险限制天数描述		若非保险券，则为空字符串或无此字段 比如保险天数	几日（包含）内保险券劵，必须是之内的天数保险才能使用。

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getDetailH5Url() {
        return detailH5Url;
    }

    public void setDetailH5Url(String detailH5Url) {
        this.detailH5Url = detailH5Url;
    }


    public Double getFacePrice() {
        return facePrice;
    }

    public void setFacePrice(Double facePrice) {
        this.facePrice = facePrice;
    }

    public Double getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(Double settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getNeedGet() {
        return needGet;
    }

    public void setNeedGet(String needGet) {
        this.needGet = needGet;
    }

    public String getActiveIcon() {
        return activeIcon;
    }

    public void setActiveIcon(String activeIcon) {
        this.activeIcon = activeIcon;
    }
}
