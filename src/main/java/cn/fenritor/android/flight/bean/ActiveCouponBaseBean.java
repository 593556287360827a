/*
 * Holds 44 String values with one plain getter and setter each, in a single mutable object.
 * Nothing validates or converts the values, and nothing relates them to each other, so amounts,
 * statuses, dates and counts are only as consistent as whoever fills them. Unlike
 * ActiceCouponInfosBean it does not implement Serializable, so writing an instance through
 * ObjectOutputStream throws NotSerializableException.
 */
package cn.fenritor.android.flight.bean;

public class ActiveCouponBaseBean {

	/**
	 * The accessors for this field are named getActiveIcon and setActiveIcon. Reflection on fields
	 * therefore sees active_icon, while JavaBeans-style property lookup sees activeIcon, so any
	 * mapper must use the name that matches its approach.
	 */
	private String active_icon;//图标
	/**
	 * start, count and endrow are free text; nothing here parses them or checks one against
	 * another.
	 */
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
	private String coupon_no;//券码
	private String ticket_no;//发行编号
	private String product_type;//使用产品类型
	private String cjr;//用户账号
	private String coupon_name;//优惠券名称,
	private String description;//描述,
	private String exchange_product;//兑换产品ID
	private String coupon_type;//优惠券类型
	/**
	 * reduction_mount, full_amount and offset_amount are three separate Strings with no rule in
	 * this class tying them together. Any arithmetic on them must parse them and handle null or
	 * non-numeric text.
	 */
	private String reduction_mount;//满多少减多少中得金额
	private String full_amount;//满多少中的多少
	private String offset_amount;//减多少中的减多少
	private String exchange_product_desc;//优惠券对应兑换信息描述，商品简称
	private String face_price;//面值,
	private String actual_cost;//真实成本
	/**
	 * grant_status, status, cancel_status and sale_type are independent Strings. The class
	 * enforces no combination of them, and setting one never changes another.
	 */
	private String grant_status;//领用状态
	private String status;//使用状态
	private String cancel_status;//作废状态
	private String sale_type;//使用状态
	/**
	 * The begin, end, start and end time values are Strings with no format fixed here. Comparing
	 * them requires parsing in the caller, and nothing checks that a begin or start value precedes
	 * its end.
	 */
	private String reserve_day_begin;//预定生效时间
	private String reserve_day_end;//预定失效时间
	private String code_expirationdate_start;//使用券码生效时间点
	private String code_expirationdate_end;//使用券码失效时间点

	private String detail_info_url;//红包说明
	/**
	 * coupon_num is a separate field from coupon_no, with its own accessors; writing one leaves
	 * the other untouched.
	 */
	private String coupon_num;//券码
	/**
	 * coupon_package_flg is text, not a boolean, so callers compare whatever string was stored.
	 * The two coupon_package fields that follow are set independently of it.
	 */
	private String coupon_package_flg;//是否是优惠券包
	private String coupon_package_name;//优惠券包名称
	private String coupon_package_info_url;//优惠券包说明

	/**
	 * Six count fields kept as Strings. None is computed from another or from any list here, so a
	 * sum or difference among them means something only if the source filled them consistently.
	 */
	private String ysyNum;//已使用个数
	private String wsyNum;//未使用个数
	private String yffNum;//已发放个数
	private String wffNum;//未发放个数
	private String wsxNum;//未失效个数
	private String ysxNum;//已失效个数


	public String getActiveIcon() {
		return active_icon;
	}
	public void setActiveIcon(String active_icon) {
		this.active_icon = active_icon;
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
	/**
	 * ddbh, cjrid and cjr each have their own accessor pair; the class does not link them, so
	 * matching one to another is up to the caller.
	 */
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
	public String getCoupon_no() {
		return coupon_no;
	}
	public void setCoupon_no(String coupon_no) {
		this.coupon_no = coupon_no;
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
	public String getExchange_product() {
		return exchange_product;
	}
	public void setExchange_product(String exchange_product) {
		this.exchange_product = exchange_product;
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
	public String getExchange_product_desc() {
		return exchange_product_desc;
	}
	public void setExchange_product_desc(String exchange_product_desc) {
		this.exchange_product_desc = exchange_product_desc;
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

	/**
	 * detail_info_url and coupon_package_info_url are stored as plain Strings; nothing here checks
	 * that they are well-formed URLs.
	 */
	public String getDetail_info_url() {
		return detail_info_url;
	}

	public void setDetail_info_url(String detail_info_url) {
		this.detail_info_url = detail_info_url;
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

	public String getYsyNum() {
		return ysyNum;
	}

	public void setYsyNum(String ysyNum) {
		this.ysyNum = ysyNum;
	}

	public String getWsyNum() {
		return wsyNum;
	}

	public void setWsyNum(String wsyNum) {
		this.wsyNum = wsyNum;
	}

	public String getYffNum() {
		return yffNum;
	}

	public void setYffNum(String yffNum) {
		this.yffNum = yffNum;
	}

	public String getWffNum() {
		return wffNum;
	}

	public void setWffNum(String wffNum) {
		this.wffNum = wffNum;
	}

	public String getWsxNum() {
		return wsxNum;
	}

	public void setWsxNum(String wsxNum) {
		this.wsxNum = wsxNum;
	}

	public String getYsxNum() {
		return ysxNum;
	}

	/**
	 * Like every setter in this class, this one stores the reference as given, with no trimming or
	 * null check, so passing null clears the value.
	 */
	public void setYsxNum(String ysxNum) {
		this.ysxNum = ysxNum;
	}
}
