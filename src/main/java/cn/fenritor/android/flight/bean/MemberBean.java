/*
 * Holds one member coupon record as a flat set of String properties, plus a checked flag and a few
 * identifiers, each reached only through its own getter and setter pair. Amounts, rates, counts,
 * dates and status codes are all kept as text, so any arithmetic, comparison or date check falls
 * to the code that reads them. Nothing here validates fields or links them to each other, and
 * every setter simply overwrites its field. The class implements Serializable and its fields are
 * Strings and one boolean, so an instance can be written with standard Java serialization.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Fields start null except isChecked, which starts false, and isshow, which starts as the string
 * "0".
 */
public class MemberBean implements Serializable {
	private String coupon_no;// 优惠券券码
	private String product_type;// 产品类型
	private String coupon_name;// 券名称
	private String detail_info_url;// 详情连接
	private String coupon_type;// 券类型
	/**
	 * The rate and the amounts below are Strings with no declared format, so a caller doing sums
	 * must parse them and handle null or non-numeric text; Integer.parseInt throws
	 * NumberFormatException on either.
	 */
	private String deposit_rate;// 抵现率
	private String reduction_mount;// 满减金额
	private String full_amount;// 满额金额
	private String limit_amount_for_use;// 最付金额
	private String offset_amount;// 抵现金额
	private String status;// 券状态
	private String receive_code;// 领取批次
	/**
	 * Both ends of the reserve window are plain text, and nothing checks that begin comes before
	 * end or that either one parses as a date.
	 */
	private String reserve_day_begin;// 保留日期起始
	private String reserve_day_end;// 保留日期止
	private String coupon_image;// 图片链接
	private String exchange_product;// 产品规格
	private String commonProductMessage;// 产品使用说明

	private String limit_self;// 是否允许本人使用
	private String description;//优惠券使用说明
	private String movieCouponNo;//电影券码
	/**
	 * Stored as plain text like every other field and included whenever the object is serialized.
	 */
	private String movieCouponPass;//电影券口令
	private String couponClassCode;//券类
	private String serviceDiscount;//抵现门票服务费折扣
	private String saleType;//销售模式
	private String isActivation;//是否需要激活
	/**
	 * These per-order limits are text too, so comparing a chosen count against them needs parsing
	 * first.
	 */
	private String sameMultiUseMax;//同订单多用张数
	private String diffMultiUseMax;//不同订单多用张数
	/**
	 * clkid, coupon_id, cjrid and ddbh carry no comment in the code and are only stored and
	 * returned by their accessors.
	 */
	private String clkid;
	/**
	 * With the accessors isChecked and setChecked, this field forms the JavaBean boolean property
	 * named checked.
	 */
	private boolean isChecked;
	private String coupon_id;
	private String cjrid;
	private String ddbh;
	/**
	 * This is the only String with a start value: a fresh instance returns "0" from getIsshow
	 * until setIsshow replaces it, while every other String reads null.
	 */
	private String isshow="0";
	private String qr_code_url;

	/**
	 * Set and read independently of sub_category, and nothing ties the two together.
	 */
	private String service_category;

	private String sub_category;

	public String getService_category() {
		return service_category;
	}

	public void setService_category(String service_category) {
		this.service_category = service_category;
	}

	public String getSub_category() {
		return sub_category;
	}

	public void setSub_category(String sub_category) {
		this.sub_category = sub_category;
	}

	/**
	 * Stored as given, and the class never builds or checks this link.
	 */
	public String getQr_code_url() {
		return qr_code_url;
	}

	public void setQr_code_url(String qr_code_url) {
		this.qr_code_url = qr_code_url;
	}

	public String getIsshow() {
		return isshow;
	}

	public void setIsshow(String isshow) {
		this.isshow = isshow;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getCjrid() {
		return cjrid;
	}

	public void setCjrid(String cjrid) {
		this.cjrid = cjrid;
	}

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getClkid() {
		return clkid;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}

	public String getSameMultiUseMax() {
		return sameMultiUseMax;
	}

	public void setSameMultiUseMax(String sameMultiUseMax) {
		this.sameMultiUseMax = sameMultiUseMax;
	}

	public String getDiffMultiUseMax() {
		return diffMultiUseMax;
	}

	public void setDiffMultiUseMax(String diffMultiUseMax) {
		this.diffMultiUseMax = diffMultiUseMax;
	}

	public String getServiceDiscount() {
		return serviceDiscount;
	}

	public void setServiceDiscount(String serviceDiscount) {
		this.serviceDiscount = serviceDiscount;
	}

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public String getIsActivation() {
		return isActivation;
	}

	public void setIsActivation(String isActivation) {
		this.isActivation = isActivation;
	}

	public String getMovieCouponNo() {
		return movieCouponNo;
	}

	public void setMovieCouponNo(String movieCouponNo) {
		this.movieCouponNo = movieCouponNo;
	}

	public String getMovieCouponPass() {
		return movieCouponPass;
	}

	public void setMovieCouponPass(String movieCouponPass) {
		this.movieCouponPass = movieCouponPass;
	}

	public String getCouponClassCode() {
		return couponClassCode;
	}

	public void setCouponClassCode(String couponClassCode) {
		this.couponClassCode = couponClassCode;
	}

	public String getLimit_self() {
		return limit_self;
	}

	public void setLimit_self(String limit_self) {
		this.limit_self = limit_self;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Overwrites the flag with no side effect, and nothing in this class reacts to the change.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getCoupon_no() {
		return coupon_no;
	}

	public void setCoupon_no(String coupon_no) {
		this.coupon_no = coupon_no;
	}

	public String getProduct_type() {
		return product_type;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public String getDetail_info_url() {
		return detail_info_url;
	}

	public void setDetail_info_url(String detail_info_url) {
		this.detail_info_url = detail_info_url;
	}

	public String getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}

	public String getDeposit_rate() {
		return deposit_rate;
	}

	public void setDeposit_rate(String deposit_rate) {
		this.deposit_rate = deposit_rate;
	}

	public String getReduction_mount() {
		return reduction_mount;
	}

	public void setReduction_mount(String reduction_mount) {
		this.reduction_mount = reduction_mount;
	}

	public String getFull_amount() {
		return full_amount;
	}

	public void setFull_amount(String full_amount) {
		this.full_amount = full_amount;
	}

	public String getLimit_amount_for_use() {
		return limit_amount_for_use;
	}

	public void setLimit_amount_for_use(String limit_amount_for_use) {
		this.limit_amount_for_use = limit_amount_for_use;
	}

	public String getOffset_amount() {
		return offset_amount;
	}

	public void setOffset_amount(String offset_amount) {
		this.offset_amount = offset_amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReceive_code() {
		return receive_code;
	}

	public void setReceive_code(String receive_code) {
		this.receive_code = receive_code;
	}

	public String getReserve_day_begin() {
		return reserve_day_begin;
	}

	public void setReserve_day_begin(String reserve_day_begin) {
		this.reserve_day_begin = reserve_day_begin;
	}

	public String getReserve_day_end() {
		return reserve_day_end;
	}

	public void setReserve_day_end(String reserve_day_end) {
		this.reserve_day_end = reserve_day_end;
	}

	public String getCoupon_image() {
		return coupon_image;
	}

	public void setCoupon_image(String coupon_image) {
		this.coupon_image = coupon_image;
	}

	public String getExchange_product() {
		return exchange_product;
	}

	public void setExchange_product(String exchange_product) {
		this.exchange_product = exchange_product;
	}

	public String getCommonProductMessage() {
		return commonProductMessage;
	}

	public void setCommonProductMessage(String commonProductMessage) {
		this.commonProductMessage = commonProductMessage;
	}
	
}
