/*
 * Holds the text values for one flight entry, together with labels for two bottom buttons and a
 * flag for whether the left one shows. Every value is a String that is stored and returned
 * unchanged, and no formatting happens here, so time, price and place text must arrive already
 * formatted. Only leftBottomShow gets a start value, which the constructor sets to true.
 */
package cn.fenritor.android.flight.bean;

public class Wgbean {
	private String hkgs;//航空公司
	/**
	 * cfsj, ddsj and hcsj are independent strings, and nothing here computes one from the others.
	 */
	private String cfsj;
	private String ddsj;
	private String hcsj;
	private String hbh;
	private String jx;
	private String zdl;

	private String fyinfo;// 价格 税费

	/**
	 * The fields from tv_conent to tv_tdmy, and tv_timeed declared further down, are separate
	 * strings with no link between them.
	 */
	private String tv_conent;
	private String tv_conent_one;// 默认是仓位类型
	private String tv_beginTime;
	private String tv_timeend;
	private String location_start;
	private String locationend;
	private String tv_jingt;
	private String tv_tdmy;

	private String leftBottomName;//按钮一名称
	private String rightBottomName;//按钮二名称
	/**
	 * The constructor sets this to true, so isLeftBottomShow returns true until
	 * setLeftBottomShow(false) is called; rightBottomName has no matching flag.
	 */
	private boolean leftBottomShow;

	/**
	 * Without this assignment the boolean would default to false.
	 */
	public Wgbean() {
		leftBottomShow = true;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getHcsj() {
		return hcsj;
	}
	public void setHcsj(String hcsj) {
		this.hcsj = hcsj;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getJx() {
		return jx;
	}
	public void setJx(String jx) {
		this.jx = jx;
	}
	public String getZdl() {
		return zdl;
	}
	public void setZdl(String zdl) {
		this.zdl = zdl;
	}
	public String getTv_conent() {
		return tv_conent;
	}
	public void setTv_conent(String tv_conent) {
		this.tv_conent = tv_conent;
	}
	public String getTv_beginTime() {
		return tv_beginTime;
	}
	public void setTv_beginTime(String tv_beginTime) {
		this.tv_beginTime = tv_beginTime;
	}
	public String getTv_timeend() {
		return tv_timeend;
	}
	public void setTv_timeend(String tv_timeend) {
		this.tv_timeend = tv_timeend;
	}
	public String getLocation_start() {
		return location_start;
	}
	public void setLocation_start(String location_start) {
		this.location_start = location_start;
	}
	public String getLocationend() {
		return locationend;
	}
	public void setLocationend(String locationend) {
		this.locationend = locationend;
	}
	public String getTv_jingt() {
		return tv_jingt;
	}
	public void setTv_jingt(String tv_jingt) {
		this.tv_jingt = tv_jingt;
	}
	public String getTv_tdmy() {
		return tv_tdmy;
	}
	public void setTv_tdmy(String tv_tdmy) {
		this.tv_tdmy = tv_tdmy;
	}
	public String getTv_timeed() {
		return tv_timeed;
	}
	public void setTv_timeed(String tv_timeed) {
		this.tv_timeed = tv_timeed;
	}
	/**
	 * Declared after its accessors, which Java allows because a field is visible throughout the
	 * class body; like the other Strings, it starts null.
	 */
	private String tv_timeed;
	public String getFyinfo() {
		return fyinfo;
	}
	public void setFyinfo(String fyinfo) {
		this.fyinfo = fyinfo;
	}

	public String getTv_conent_one() {
		return tv_conent_one;
	}

	public void setTv_conent_one(String tv_conent_one) {
		this.tv_conent_one = tv_conent_one;
	}

	public String getLeftBottomName() {
		return leftBottomName;
	}

	public void setLeftBottomName(String leftBottomName) {
		this.leftBottomName = leftBottomName;
	}

	public String getRightBottomName() {
		return rightBottomName;
	}

	public void setRightBottomName(String rightBottomName) {
		this.rightBottomName = rightBottomName;
	}

	public boolean isLeftBottomShow() {
		return leftBottomShow;
	}

	public void setLeftBottomShow(boolean leftBottomShow) {
		this.leftBottomShow = leftBottomShow;
	}
}
