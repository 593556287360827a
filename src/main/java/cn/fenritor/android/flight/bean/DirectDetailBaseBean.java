/*
 * Holds one detailed coupon record in which counters and amounts are typed as int, actual_cost as
 * double and the rest as String, each behind a plain getter and setter. Nothing is derived:
 * ysyNum, wsyNum and the other four counters are set separately, and no method totals them or
 * checks them against count. Primitive fields start at 0 or 0.0 rather than null, so a field that
 * was never set cannot be told apart from an explicit zero. String fields start as null.
 */
package cn.fenritor.android.flight.bean;

/**
 * Uses the implicit no-argument constructor and inherits equals and hashCode from Object, so each
 * instance is equal only to itself.
 */
public class DirectDetailBaseBean {
	private int endrow;
	private int start;
	private int count;
	private String cjr;
	private String coupon_id;
	private String coupon_name;
	private String description;
	/**
	 * coupon_type and the three amounts are int, so they hold whole numbers only. A fractional
	 * value such as 12.5 cannot be stored unless the caller truncates or rounds it first, and int
	 * arithmetic on large totals wraps past 2147483647.
	 */
	private int coupon_type;
	private int reduction_mount;
	private int full_amount;
	private int offset_amount;
	private String grant_status;
	private String status;
	private String cancel_status;
	private String sale_type;
	/**
	 * reserve_day_begin and reserve_day_end are plain strings, with no check that one comes before
	 * the other.
	 */
	private String reserve_day_begin;
	private String reserve_day_end;
	private String logCzsm;
	private String logUser;
	private String logPlat;
	private String code_expirationdate_start;
	private String code_expirationdate_end;
	private String detail_info_url;
	/**
	 * actual_cost is a binary double, so a value like 0.1 is only approximated and sums of costs
	 * may differ in the last digits. Unlike the int amounts, it can hold fractions.
	 */
	private double actual_cost;
	private String receive_code;

	private String coupon_num;
	private String ddbh;
	private String cjrid;
	private String ticket_no;
	private String clkid;
	private String product_type;

	/**
	 * coupon_package_flg is a String flag and is not tied to coupon_package_name or
	 * coupon_package_info_url. Setting the flag leaves those two null until they are set
	 * themselves.
	 */
	private String coupon_package_flg;
	private String coupon_package_name;
	private String coupon_package_info_url;

	private String activeIcon;
	private String couponServiceName;
	/**
	 * The six counters are independent ints. Each defaults to 0 and accepts negative values, since
	 * no setter checks its argument.
	 */
	private int ysyNum;//优选优已领取
	private int wsyNum;//优选优未领取
	private int yffNum;//一分付已领取
	private int wffNum;//一分付未领取
	private int wsxNum;//礼品卡未领取
	private int ysxNum;//礼品卡已领取

	public String getActiveIcon() {
		return activeIcon;
	}

	public void setActiveIcon(String activeIcon) {
		this.activeIcon = activeIcon;
	}

	/**
	 * The int setters take primitives, so passing a null Integer throws NullPointerException
	 * during unboxing at the call site, before the setter runs.
	 */
	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getEndrow() {
		return endrow;
	}

	public void setEndrow(int endrow) {
		this.endrow = endrow;
	}

	public String getLogCzsm() {
		return logCzsm;
	}

	public void setLogCzsm(String logCzsm) {
		this.logCzsm = logCzsm;
	}

	public String getLogPlat() {
		return logPlat;
	}

	public void setLogPlat(String logPlat) {
		this.logPlat = logPlat;
	}

	public String getLogUser() {
		return logUser;
	}

	public void setLogUser(String logUser) {
		this.logUser = logUser;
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

	public String getTicket_no() {
		return ticket_no;
	}

	public void setTicket_no(String ticket_no) {
		this.ticket_no = ticket_no;
	}

	public String getProduct_type() {
		return product_type;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public String getCjr() {
		return cjr;
	}

	public void setCjr(String cjr) {
		this.cjr = cjr;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(int coupon_type) {
		this.coupon_type = coupon_type;
	}

	public int getReduction_mount() {
		return reduction_mount;
	}

	public void setReduction_mount(int reduction_mount) {
		this.reduction_mount = reduction_mount;
	}

	public int getFull_amount() {
		return full_amount;
	}

	public void setFull_amount(int full_amount) {
		this.full_amount = full_amount;
	}

	public int getOffset_amount() {
		return offset_amount;
	}

	public void setOffset_amount(int offset_amount) {
		this.offset_amount = offset_amount;
	}

	public double getActual_cost() {
		return actual_cost;
	}

	public void setActual_cost(double actual_cost) {
		this.actual_cost = actual_cost;
	}

	public String getGrant_status() {
		return grant_status;
	}

	public void setGrant_status(String grant_status) {
		this.grant_status = grant_status;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCancel_status() {
		return cancel_status;
	}

	public void setCancel_status(String cancel_status) {
		this.cancel_status = cancel_status;
	}

	public String getSale_type() {
		return sale_type;
	}

	public void setSale_type(String sale_type) {
		this.sale_type = sale_type;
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

	public String getCode_expirationdate_start() {
		return code_expirationdate_start;
	}

	public void setCode_expirationdate_start(String code_expirationdate_start) {
		this.code_expirationdate_start = code_expirationdate_start;
	}

	public String getCode_expirationdate_end() {
		return code_expirationdate_end;
	}

	public void setCode_expirationdate_end(String code_expirationdate_end) {
		this.code_expirationdate_end = code_expirationdate_end;
	}

	public String getDetail_info_url() {
		return detail_info_url;
	}

	public void setDetail_info_url(String detail_info_url) {
		this.detail_info_url = detail_info_url;
	}

	public String getReceive_code() {
		return receive_code;
	}

	public void setReceive_code(String receive_code) {
		this.receive_code = receive_code;
	}

	public String getCoupon_num() {
		return coupon_num;
	}

	public void setCoupon_num(String coupon_num) {
		this.coupon_num = coupon_num;
	}

	public String getCoupon_package_flg() {
		return coupon_package_flg;
	}

	public void setCoupon_package_flg(String coupon_package_flg) {
		this.coupon_package_flg = coupon_package_flg;
	}

	public String getCoupon_package_name() {
		return coupon_package_name;
	}

	public void setCoupon_package_name(String coupon_package_name) {
		this.coupon_package_name = coupon_package_name;
	}

	public String getCoupon_package_info_url() {
		return coupon_package_info_url;
	}

	public void setCoupon_package_info_url(String coupon_package_info_url) {
		this.coupon_package_info_url = coupon_package_info_url;
	}

	/**
	 * Each counter getter returns the stored int directly. A caller wanting a total must add the
	 * values itself; for example, ysyNum 3 and wsyNum 2 give 5.
	 */
	public int getYsyNum() {
		return ysyNum;
	}

	public void setYsyNum(int ysyNum) {
		this.ysyNum = ysyNum;
	}

	public int getWsyNum() {
		return wsyNum;
	}

	public void setWsyNum(int wsyNum) {
		this.wsyNum = wsyNum;
	}

	public int getYffNum() {
		return yffNum;
	}

	public void setYffNum(int yffNum) {
		this.yffNum = yffNum;
	}

	public int getWffNum() {
		return wffNum;
	}

	public void setWffNum(int wffNum) {
		this.wffNum = wffNum;
	}

	public int getWsxNum() {
		return wsxNum;
	}

	public void setWsxNum(int wsxNum) {
		this.wsxNum = wsxNum;
	}

	public int getYsxNum() {
		return ysxNum;
	}

	public void setYsxNum(int ysxNum) {
		this.ysxNum = ysxNum;
	}

	public String getCouponServiceName() {
		return couponServiceName;
	}

	public void setCouponServiceName(String couponServiceName) {
		this.couponServiceName = couponServiceName;
	}
}
