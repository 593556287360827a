/*
 * Carries one coupon row as twenty-seven String fields with matching getters and setters, and does
 * no conversion, validation or computation of its own. A value goes in through a setter and comes
 * back unchanged from the getter, and a field that was never set reads as null. It has the same
 * field names, order and types as CouponOrderRuturnBean, minus activeIcon, coupon_num and
 * coupon_package_name, so the fields the two share map one to one by name.
 */
package cn.fenritor.android.flight.bean;

/**
 * Relies on the implicit no-argument constructor. It has no equals, hashCode or toString override,
 * so instances compare by identity and printing one shows only the class name and a hash code.
 */
public class CouponReturnListBean {
	private String ddbh;
	private String cjrid;
	private String coupon_id;
	private String clkid;
	private String ticket_no;
	private String product_type;
	private String cjr;
	private String coupon_name;
	private String description;
	private String coupon_type;
	/**
	 * The amount fields are Strings, so "100" and "100.00" are different values to this class, and
	 * nothing rounds or normalizes them.
	 */
	private String reduction_mount;
	private String full_amount;
	private String offset_amount;
	private String face_price;
	private String grant_status;
	/**
	 * grant_status, status and cancel_status are independent: setting one never updates the
	 * others, and the class accepts any combination of them.
	 */
	private String status;
	private String cancel_status;
	private String sale_type;
	private String code_expirationdate_start;
	private String code_expirationdate_end;
	private String detail_info_url;
	/**
	 * logCzsm, logPlat and logUser sit alongside the record data and are stored exactly like it;
	 * nothing here fills them in automatically.
	 */
	private String logCzsm;
	private String logPlat;
	private String logUser;
	/**
	 * endrow, count and start are text here, whereas DirectDetailBaseBean holds the same three
	 * names as int. Integer.parseInt throws NumberFormatException on null or non-numeric text, so
	 * converting them into that class needs those cases handled first.
	 */
	private String endrow;
	private String count;
	private String start;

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

	public String getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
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
}
