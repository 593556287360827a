/*
 * Describes one coupon product through String fields for its id, name, type, prices, counts,
 * limits and flags, plus a selection flag and an int num. Prices and counts stay text, so any
 * arithmetic on them needs parsing first.
 */
package cn.fenritor.android.flight.bean;

public class ZjListBean {
	private String couponNumMax;
	/**
	 * editable and needGet are Strings with no parsing here, so callers decide which text values
	 * count as yes.
	 */
	private String editable;
	private String needGet;
	/**
	 * settlementPrice, directPrice and facePrice are stored separately as text, and none is
	 * derived from another here.
	 */
	private String settlementPrice;
	private String directPrice;
	private String detailH5Url;
	private String couponNum;
	private String couponName;
	private String couponId;
	private String productType;
	private String facePrice;
	/**
	 * Package-private rather than private, so code in this package can read or write it directly
	 * without setSelect; it starts false.
	 */
	boolean isSelect;
	/**
	 * Starts at 0. setNum stores any int, including negatives, and nothing here compares it with
	 * couponNumMax or couponNum.
	 */
	private int num = 0;
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public String getFacePrice() {
		return facePrice;
	}
	public void setFacePrice(String facePrice) {
		this.facePrice = facePrice;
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
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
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
	public String getDirectPrice() {
		return directPrice;
	}
	public void setDirectPrice(String directPrice) {
		this.directPrice = directPrice;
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
	public String getEditable() {
		return editable;
	}
	public void setEditable(String editable) {
		this.editable = editable;
	}
	public String getCouponNumMax() {
		return couponNumMax;
	}
	public void setCouponNumMax(String couponNumMax) {
		this.couponNumMax = couponNumMax;
	}
	
}
