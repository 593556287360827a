/*
 * Holds the booking-control rules returned by the server: child, infant and passenger booking
 * limits, departure-time limits, shared-ticket support and a luggage list. Seven fields start with
 * defaults, and cleanData writes those same defaults back, so a reused instance drops a previous
 * response's values for them. The other fields keep whatever was last set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightLuggageInfo;

import java.util.ArrayList;

public class FlightBookControlResponse extends BaseResponse{
	
	private String chd_ydfs="2";//必填 儿童预定子类型
	private String chd_fcy="2";//必填 儿童是否必须有同成人
	private String chd_mub="1";//必填 儿童预订人数限制(0'无限制' '其它' 正整数:最大预定个数)
	private String inf_ydxz="1";//必填 婴儿是否限制预定(预定类型(1无限制2不能预定))
	private String cjrxz="2";//必填 乘机人是否限制(0'无限制1'只可在营业时间预定' '2:只可以通过黑屏)
	private String cjrxz_hkgs;// 乘机人限制-航空公司(如果乘机人限制是2，那么有值返回)
	private String cjrsxzfs;//乘机人数限制方式(1:不限制 2:多个乘客时，部分乘客客票状态为im或pg，则不能预定 3 团队中的部分需不能预定 4团队中部分乘客需是wl（仅退和换））
	private	String sfmrgp;// 起飞前是否自动更改订票状态为:黑屏
	private String qfsjxz;// 起飞时间限制 (1：不限制 2：提前多少天不能预订 )
	private String bxcjrsjhxz="0";// 必填 保险乘机人手机号限制(0不做限制 1有些航空公司不做限制 2全部做限制)
	private String qfsjxzts; // 起飞时间对应得天数
	private String ydxz; //1-不可以;2-可以
	private String gpyz;//支持共票预定（ 2：不支持，1：支持）
	/**
	 * Has no default and is not reset by cleanData, so it stays null until set.
	 */
	private ArrayList<FlightLuggageInfo> yszzjh;// 行李携带集合
	private String tgqxs = "1"; //退改签显示(1显示 2不显示)(默认显示)
    
	public String getSfmrgp() {
		return sfmrgp;
	}

	public void setSfmrgp(String sfmrgp) {
		this.sfmrgp = sfmrgp;
	}

	public ArrayList<FlightLuggageInfo> getYszzjh() {
		return yszzjh;
	}

	public void setYszzjh(ArrayList<FlightLuggageInfo> yszzjh) {
		this.yszzjh = yszzjh;
	}

	public String getChd_ydfs() {
		return chd_ydfs;
	}
	public void setChd_ydfs(String chd_ydfs) {
		this.chd_ydfs = chd_ydfs;
	}
	public String getChd_fcy() {
		return chd_fcy;
	}
	public void setChd_fcy(String chd_fcy) {
		this.chd_fcy = chd_fcy;
	}
	public String getChd_mub() {
		return chd_mub;
	}
	public void setChd_mub(String chd_mub) {
		this.chd_mub = chd_mub;
	}
	public String getCjrxz() {
		return cjrxz;
	}
	public void setCjrxz(String cjrxz) {
		this.cjrxz = cjrxz;
	}
	public String getInf_ydxz() {
		return inf_ydxz;
	}
	public void setInf_ydxz(String inf_ydxz) {
		this.inf_ydxz = inf_ydxz;
	}
	public String getCjrxz_hkgs() {
		return cjrxz_hkgs;
	}
	public void setCjrxz_hkgs(String cjrxz_hkgs) {
		this.cjrxz_hkgs = cjrxz_hkgs;
	}
	public String getCjrsxzfs() {
		return cjrsxzfs;
	}
	public void setCjrsxzfs(String cjrsxzfs) {
		this.cjrsxzfs = cjrsxzfs;
	}
	public String getQfsjxz() {
		return qfsjxz;
	}
	public void setQfsjxz(String qfsjxz) {
		this.qfsjxz = qfsjxz;
	}
	public String getBxcjrsjhxz() {
		return bxcjrsjhxz;
	}
	public void setBxcjrsjhxz(String bxcjrsjhxz) {
		this.bxcjrsjhxz = bxcjrsjhxz;
	}
	public String getQfsjxzts() {
		return qfsjxzts;
	}
	public void setQfsjxzts(String qfsjxzts) {
		this.qfsjxzts = qfsjxzts;
	}
	public String getYdxz() {
		return ydxz;
	}
	public void setYdxz(String ydxz) {
		this.ydxz = ydxz;
	}
	public String getGpyz() {
		return gpyz;
	}
	public void setGpyz(String gpyz) {
		this.gpyz = gpyz;
	}
	/**
	 * Resets exactly the seven fields that have initializers, to their initial values; for
	 * example, chd_mub goes back to "1". cjrxz_hkgs, cjrsxzfs, sfmrgp, qfsjxz, qfsjxzts, ydxz,
	 * gpyz and yszzjh are not cleared.
	 */
	public void cleanData(){
		this.chd_ydfs="2";
		this.chd_fcy="2";
		this.chd_mub="1";
		this.inf_ydxz="1";
		this.cjrxz="2";
		this.bxcjrsjhxz="0";
		this.tgqxs = "1";
	}
	public String getTgqxs() {
		return tgqxs;
	}
	public void setTgqxs(String tgqxs) {
		this.tgqxs = tgqxs;
	}

}
