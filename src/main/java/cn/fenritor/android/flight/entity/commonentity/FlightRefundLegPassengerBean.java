/*
 * Serializable bean for one passenger who can be picked for a refund or change: identity and
 * document fields, a list of segments, fee amounts as doubles, three coupon lists and two flags,
 * one telling whether the row is selected and one whether it may be. It holds data only; every
 * method is a plain getter or setter, and no amount is computed from the others here.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.flight.bean.ActiveCouponBaseBean;
import cn.fenritor.android.flight.bean.CouponOrderRuturnBean;
import cn.fenritor.android.flight.bean.DirectDetailBaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 可退改机票乘机人对象
 * 
 *
 */
public class FlightRefundLegPassengerBean implements Serializable {
	
	/**
	 * 乘机人ID
	 */
	private String cjrid;
	/**
	 * 乘机人名字
	 */
	private String cjrxm;
	/**
	 * 乘机人类型（成人:0,儿童:1,婴儿:2）
	 */
	private String cjrlx;
	/**
	 * 乘客类型（00：成人，01：儿童，02：婴儿）
	 */
	private String crlx;
	/**
	 * 证件类型，携程
	 */
	private String zjlx;
	/**
	 * 证件号码
	 */
	private String zjhm;
	/**
	 * ph
	 */
	private String ph;
	/**
	 * 航段信息
	 */
	private List<FlightRefundFlightHbBean> hdjh;
	/**
	 * 是否选中
	 */
	private boolean ischecked=false;
	private String jpid;
	/**
	 * 销售价（机票上面标示的价格）
	 */
	private double xsj;
	/**
	 * 机票价格（营销价+税（机场建设费+燃油费））
	 */
	private double jpjl;
	/**
	 * 机建（机场建设费）
	 */
	private double jj;
	/**
	 * B2G的税费
	 */
	private double sf;
	/**
	 * 营销价
	 */
	private double jec;
	/**
	 * 燃油费
	 */
	private double qtfx;
	/**
	 * 手续费
	 */
	private double sxf;
	/**
	 * 手费
	 */
	private double sfwf;
	/**
	 * 预退费用
	 */
	private double ytje;
	/**
	 * Starts true while ischecked starts false, so a new passenger is selectable but unselected
	 * until setIschecked(true) is called; the class itself never links the two flags.
	 */
	private boolean iscanchecked=true;
	/**
	 * The three coupon lists have no access modifier, so other classes in this package can read or
	 * replace them directly without the setters; each stays null until assigned.
	 */
	List<DirectDetailBaseBean> directCouponList;
	List<ActiveCouponBaseBean> activeCouponList;
	List<CouponOrderRuturnBean> couponList;
	public List<DirectDetailBaseBean> getDirectCouponList() {
		return directCouponList;
	}

	public void setDirectCouponList(List<DirectDetailBaseBean> directCouponList) {
		this.directCouponList = directCouponList;
	}

	public List<ActiveCouponBaseBean> getActiveCouponList() {
		return activeCouponList;
	}

	public void setActiveCouponList(List<ActiveCouponBaseBean> activeCouponList) {
		this.activeCouponList = activeCouponList;
	}

	public List<CouponOrderRuturnBean> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<CouponOrderRuturnBean> couponList) {
		this.couponList = couponList;
	}

	public String getCjrid() {
		return cjrid;
	}
	public void setCjrid(String cjrid) {
		this.cjrid = cjrid;
	}
	public String getCjrxm() {
		return cjrxm;
	}
	public void setCjrxm(String cjrxm) {
		this.cjrxm = cjrxm;
	}
	public String getCjrlx() {
		return cjrlx;
	}
	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}
	public String getCrlx() {
		return crlx;
	}
	public void setCrlx(String crlx) {
		this.crlx = crlx;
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
	public String getPh() {
		return ph;
	}
	public void setPh(String ph) {
		this.ph = ph;
	}
	/**
	 * Java serialization of this bean succeeds only if the elements of hdjh and of the coupon
	 * lists are serializable too, or the lists are null.
	 */
	public List<FlightRefundFlightHbBean> getHdjh() {
		return hdjh;
	}
	public void setHdjh(List<FlightRefundFlightHbBean> hdjh) {
		this.hdjh = hdjh;
	}
	/**
	 * 是否选中
	 * @return
	 */
	public boolean ischecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getJpid() {
		return jpid;
	}

	public void setJpid(String jpid) {
		this.jpid = jpid;
	}

	/**
	 * Price fields are primitive doubles, so an amount that was never set reads 0.0 and cannot be
	 * told apart from a real zero.
	 */
	public double getXsj() {
		return xsj;
	}

	public void setXsj(double xsj) {
		this.xsj = xsj;
	}

	public double getJpjl() {
		return jpjl;
	}

	public void setJpjl(double jpjl) {
		this.jpjl = jpjl;
	}

	public double getJj() {
		return jj;
	}

	public void setJj(double jj) {
		this.jj = jj;
	}

	public double getSf() {
		return sf;
	}

	public void setSf(double sf) {
		this.sf = sf;
	}

	public double getJec() {
		return jec;
	}

	public void setJec(double jec) {
		this.jec = jec;
	}

	public double getQtfx() {
		return qtfx;
	}

	public void setQtfx(double qtfx) {
		this.qtfx = qtfx;
	}
	
	public double getSxf() {
		return sxf;
	}

	public void setSxf(double sxf) {
		this.sxf = sxf;
	}

	public double getSfwf() {
		return sfwf;
	}

	public void setSfwf(double sfwf) {
		this.sfwf = sfwf;
	}

	public double getYtje() {
		return ytje;
	}

	/**
	 * ytje is stored as given; nothing here checks it against xsj or the fee fields.
	 */
	public void setYtje(double ytje) {
		this.ytje = ytje;
	}
	
	/**
	 * 是否可选
	 * @return
	 */
	public boolean iscanchecked() {
		return iscanchecked;
	}
	public void setIscanchecked(boolean iscanchecked) {
		this.iscanchecked = iscanchecked;
	}
	
}
