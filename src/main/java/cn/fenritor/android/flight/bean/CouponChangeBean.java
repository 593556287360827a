/*
 * A mutable holder of coupon values, all Strings with a getter and a setter each. It can be
 * created only through a four-argument constructor that fills the id, name, couponNum and detail
 * URL, and every other field starts null until a setter fills it. No method validates or converts
 * values, and unlike ActiceCouponInfosBean it does not implement Serializable.
 */
package cn.fenritor.android.flight.bean;

public class CouponChangeBean {
	
	
	/**
	 * The field is camelCase here, while ActiveCouponBaseBean stores its getActiveIcon value in a
	 * field named active_icon, so copying between the two classes by field name would miss it.
	 */
	private String activeIcon;//图标
	private String start;//分页起始码
	private String count;//取记录总数
	private String endrow;//结束的那一条
	private String logCzsm;//外系统业务编号
	private String logPlat;//外系统编号
	private String logUser;//外系统用户的账号
	private String ddbh;//订单编号
	private String cjrid;//用户编号
	private String coupon_id;//红包id
	private String clkid;//客户端编码
	private String ticket_no;//发行编号
	private String product_type;//使用产品类型
	private String cjr;//用户账号
	private String coupon_name;//优惠券名称,
	private String description;//描述,
	private String coupon_type;//优惠券类型
	private String reduction_mount;//满多少减多少中得金额
	private String full_amount;//满多少中的多少
	private String offset_amount;//减多少中的减多少
	private String face_price;//面值,
	private String actual_cost;//真实成本
	private String grant_status;//领用状态
	private String status;//使用状态
	private String cancel_status;//作废状态
	private String sale_type;//使用状态
	private String reserve_day_begin;//预定生效时间
	private String reserve_day_end;//预定失效时间
	
	private String detail_info_url;//红包说明
	/**
	 * coupon_image exists in this class but not in ActiveCouponBaseBean. That class in turn has
	 * coupon_no, exchange_product and code_expirationdate fields this one lacks, so the two do not
	 * map field for field.
	 */
	private String coupon_image;//红包图片
	
	/**
	 * coupon_num and couponNum are two separate fields with separate accessors. The constructor
	 * fills only couponNum, so getCoupon_num returns null until setCoupon_num is called.
	 */
	private String coupon_num;//券码
	private String couponNum;
	/**
	 * coupon_package_info_url and coupon_package_name are reachable only through setters; the
	 * constructor leaves both null.
	 */
	private String coupon_package_info_url;//优惠券包说明
	private String coupon_package_name;//优惠券包名称


	/**
	 * Declaring this constructor removes Java's implicit no-argument constructor, so every
	 * instance needs these four values, any of which may be null. The values are stored as given,
	 * and every field the constructor does not assign stays null.
	 */
	public CouponChangeBean(String coupon_id, String coupon_name, String couponNum, String detail_info_url) {
		this.coupon_id = coupon_id;
		this.coupon_name = coupon_name;
		this.detail_info_url = detail_info_url;
		this.couponNum = couponNum;
	}

	/**
	 * Reads the constructor-filled couponNum, not coupon_num.
	 */
	public String getCouponNum() {
		return couponNum;
	}

	public String getCoupon_num() {
		return coupon_num;
	}

	public String getCoupon_package_info_url() {
		return coupon_package_info_url;
	}

	public void setCoupon_package_info_url(String coupon_package_info_url) {
		this.coupon_package_info_url = coupon_package_info_url;
	}

	public void setCoupon_num(String coupon_num) {
		this.coupon_num = coupon_num;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}

	public String getActiveIcon() {
		return activeIcon;
	}
	public void setActiveIcon(String activeIcon) {
		this.activeIcon = activeIcon;
	}

	public String getCoupon_package_name() {
		return coupon_package_name;
	}

	public void setCoupon_package_name(String coupon_package_name) {
		this.coupon_package_name = coupon_package_name;
	}

	public String getStart() {
		return start;
	}
	public void setStart(String start) {
		this.start = start;
	}
	
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getEndrow() {
		return endrow;
	}
	public void setEndrow(String endrow) {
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
	/**
	 * setCoupon_id overwrites the value passed to the constructor; no accessor keeps the earlier
	 * one.
	 */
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
	
	public String getCoupon_image() {
		return coupon_image;
	}
	public void setCoupon_image(String coupon_image) {
		this.coupon_image = coupon_image;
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
	
	public String getCoupon_type() {
		return coupon_type;
	}
	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}
	/**
	 * reduction_mount, full_amount, offset_amount, face_price and actual_cost are Strings, so
	 * callers must parse them and handle null or non-numeric text.
	 */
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
	public String getOffset_amount() {
		return offset_amount;
	}
	public void setOffset_amount(String offset_amount) {
		this.offset_amount = offset_amount;
	}
	
	public String getFace_price() {
		return face_price;
	}
	public void setFace_price(String face_price) {
		this.face_price = face_price;
	}
	public String getActual_cost() {
		return actual_cost;
	}
	public void setActual_cost(String actual_cost) {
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
	/**
	 * reserve_day_begin and reserve_day_end are unformatted Strings; nothing checks their format
	 * or that begin comes before end.
	 */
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
	
	public String getDetail_info_url() {
		return detail_info_url;
	}
	/**
	 * Replaces the URL given to the constructor; like the other setters it accepts null.
	 */
	public void setDetail_info_url(String detail_info_url) {
		this.detail_info_url = detail_info_url;
	}
	
	
}
