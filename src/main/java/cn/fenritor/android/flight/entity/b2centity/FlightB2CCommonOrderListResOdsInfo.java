/*
 * Serializable record for one order row in a B2C order list response, made of string fields plus
 * one double, pav, each exposed through a plain getter and setter. Values are kept exactly as set.
 * Date texts such as ort and dpt stay strings in the server's format, and no field is parsed or
 * validated here.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;

import java.io.Serializable;

/**
 * Ods对象
 */
public class FlightB2CCommonOrderListResOdsInfo implements Serializable
{

	/**
	 *cst 舱位状态 orn 订单编号 ort 订单时间(格式 xxxx-xx-xx xx:xx:xx) pnm 乘客姓名 pnr
	 * 编码 pst 乘客状态 fln 航班号 dpt 起飞时间，格式 yyyy-MM-dd hh:mm air 航空公司 arn 到达时间，格式
	 * yyyy-MM-dd hh:mm pav 支付总价 tgz 退改签状态 ost 订单状态 crf 申请退票总数 ced 申请退票申请单编号或中航信退单号
	 * ccn 舱位码 cpy 改签总数 cci 改签申请单编号或中航信改签单号 cat 申请改签时间
	 */
	private String cst;
	private String orn;
	private String ort;
	private String pnm;
	private String pnr;
	private String pst;
	private String fln;
	private String dpt;
	private String air;
	private String arn;
	/**
	 * As a primitive double, pav is 0.0 until set, so an unset total cannot be told apart from a
	 * zero one.
	 */
	private double pav;
	private String tgz;
	private String ost;
	private String crf;
	private String ced;
	private String ccn;
	private String cpy;
	private String cci;
	private String cat;
	
	/**
	 * Each accessor maps one-to-one to its field; setting null stores null, and the getter returns
	 * it unchanged.
	 */
	public String getCst() {
		return cst;
	}
	public void setCst(String cst) {
		this.cst = cst;
	}
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getOrt() {
		return ort;
	}
	public void setOrt(String ort) {
		this.ort = ort;
	}
	public String getPnm() {
		return pnm;
	}
	public void setPnm(String pnm) {
		this.pnm = pnm;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	public String getFln() {
		return fln;
	}
	public void setFln(String fln) {
		this.fln = fln;
	}
	public String getDpt() {
		return dpt;
	}
	public void setDpt(String dpt) {
		this.dpt = dpt;
	}
	public String getAir() {
		return air;
	}
	public void setAir(String air) {
		this.air = air;
	}
	public String getArn() {
		return arn;
	}
	public void setArn(String arn) {
		this.arn = arn;
	}
	public double getPav() {
		return pav;
	}
	public void setPav(double pav) {
		this.pav = pav;
	}
	public String getTgz() {
		return tgz;
	}
	public void setTgz(String tgz) {
		this.tgz = tgz;
	}
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getCrf() {
		return crf;
	}
	public void setCrf(String crf) {
		this.crf = crf;
	}
	public String getCed() {
		return ced;
	}
	public void setCed(String ced) {
		this.ced = ced;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getCpy() {
		return cpy;
	}
	public void setCpy(String cpy) {
		this.cpy = cpy;
	}
	public String getCci() {
		return cci;
	}
	public void setCci(String cci) {
		this.cci = cci;
	}
	public String getCat() {
		return cat;
	}
	public void setCat(String cat) {
		this.cat = cat;
	}
	
	public FlightNormalOrderListInfo changeToComonData(){
		
		return new FlightNormalOrderListInfo();
	}
	
}
