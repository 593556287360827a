/*
 * Response extending BaseResponse that holds a detail record as flat string fields, a list of
 * OrderDetailUserInfo, and nested OrderDetailsProductInfo, OrderDetailsPayInfo and CarYhqxx
 * objects, each reached through a plain getter and setter. getOrderInfo turns this state into
 * payment input: a one-element list of OrderInfo carrying ddbh, two fixed codes and, when zfdx is
 * present, an amount formatted from zfdx's yfje. getOrderInfo reads ddbh and zfdx at call time, so
 * both should be set before it runs. Otherwise the OrderInfo carries null for them.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.OrderDetailUserInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailsPayInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.rentcar.entity.CarYhqxx;

import java.util.ArrayList;

public class GetOrderDetailResponse extends BaseResponse{
	/**
	 * The list is kept by reference, so changes made through getSyrjh's result alter this
	 * response.
	 */
	private ArrayList<OrderDetailUserInfo> syrjh;
	//订单信息
	private String djrzjhm;//登机人证件号码
	private String fwsj;//服务时间
	private String ddzt;//订单状态
	private String ddztzw;//订单状态中文
	private String zfzt;//支付状态
	private String lxr;//联系人
	private String sjh;//手机号
	private String sfkss;
	private String spzt;//审批状态
	private String spztmc;//审批状态中文
	private String dzyx;//电子邮箱
	private String xdsj;//下单时间
	private String djr;//登机人
	private String cllx;
	private String clspdh;
	private String clsx;
	private String xmmc;
	private String djrsj;
	private String djrxb;
	private String fwqdhStr;
	private String fwf;
	private String dj;
	private String sfkfwwc;//是否可服务完成
	private String sfkzf;//是否可支付
	private String sfkqx;//是否可取消
	private String sfktk;//是否可退款
	private String zzyq;//驻站要求
	private OrderDetailsProductInfo cpdx;
	/**
	 * This field is optional. getOrderInfo reads an amount from it only when it is non-null, so an
	 * absent pay object leaves the amount unset rather than failing.
	 */
	private OrderDetailsPayInfo zfdx;
	private CarYhqxx yhqxx;
	
	
	public String getFwqdhStr() {
		return fwqdhStr;
	}
	public void setFwqdhStr(String fwqdhStr) {
		this.fwqdhStr = fwqdhStr;
	}
	public String getZzyq() {
		return zzyq;
	}
	public void setZzyq(String zzyq) {
		this.zzyq = zzyq;
	}
	public CarYhqxx getYhqxx() {
		return yhqxx;
	}
	public void setYhqxx(CarYhqxx yhqxx) {
		this.yhqxx = yhqxx;
	}
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
	public String getSfkss() {
		return sfkss;
	}
	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}
	public String getSpgz() {
		return spgz;
	}
	public void setSpgz(String spgz) {
		this.spgz = spgz;
	}
	/**
	 * This field is declared after its getter and setter. Java resolves fields regardless of their
	 * position in the class, so the accessors above compile as written.
	 */
	private String spgz;//审批规则
	public String getSpzt() {
		return spzt;
	}
	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	public String getSpztmc() {
		return spztmc;
	}
	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}
	public String getDzyx() {
		return dzyx;
	}
	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}
	public String getClspdh() {
		return clspdh;
	}
	public void setClspdh(String clspdh) {
		this.clspdh = clspdh;
	}
	public String getClsx() {
		return clsx;
	}
	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	public String getDjrzjhm() {
		return djrzjhm;
	}
	public void setDjrzjhm(String djrzjhm) {
		this.djrzjhm = djrzjhm;
	}
	public String getDj() {
		return dj;
	}
	public void setDj(String dj) {
		this.dj = dj;
	}
	public String getXdsj() {
		return xdsj;
	}
	public void setXdsj(String xdsj) {
		this.xdsj = xdsj;
	}
	public String getSfkfwwc() {
		return sfkfwwc;
	}
	public void setSfkfwwc(String sfkfwwc) {
		this.sfkfwwc = sfkfwwc;
	}
	public String getSfkzf() {
		return sfkzf;
	}
	public void setSfkzf(String sfkzf) {
		this.sfkzf = sfkzf;
	}
	public String getZfzt() {
		return zfzt;
	}
	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getDdztzw() {
		return ddztzw;
	}
	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}
	public String getFwsj() {
		return fwsj;
	}
	public void setFwsj(String fwsj) {
		this.fwsj = fwsj;
	}
	/**
	 * This field is declared among the methods. getOrderInfo copies it unchecked, so a null here
	 * becomes a null ddbh in the payment OrderInfo.
	 */
	private String ddbh;//订单编号
	public String getSfkqx() {
		return sfkqx;
	}
	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}
	public String getSfktk() {
		return sfktk;
	}
	public void setSfktk(String sfktk) {
		this.sfktk = sfktk;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getSjh() {
		return sjh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	public String getDjr() {
		return djr;
	}
	public void setDjr(String djr) {
		this.djr = djr;
	}
	public String getDjrsj() {
		return djrsj;
	}
	public void setDjrsj(String djrsj) {
		this.djrsj = djrsj;
	}
	public String getDjrxb() {
		return djrxb;
	}
	public void setDjrxb(String djrxb) {
		this.djrxb = djrxb;
	}
	public OrderDetailsProductInfo getCpdx() {
		return cpdx;
	}
	public void setCpdx(OrderDetailsProductInfo cpdx) {
		this.cpdx = cpdx;
	}
	public OrderDetailsPayInfo getZfdx() {
		return zfdx;
	}
	public void setZfdx(OrderDetailsPayInfo zfdx) {
		this.zfdx = zfdx;
	}
	
	/**
	 * The getter returns the stored list itself, not a copy.
	 */
	public ArrayList<OrderDetailUserInfo> getSyrjh() {
		return syrjh;
	}
	public void setSyrjh(ArrayList<OrderDetailUserInfo> syrjh) {
		this.syrjh = syrjh;
	}
	
	/***
	 * 组装支付用的订单信息
	 */
	public ArrayList<OrderInfo> getOrderInfo(){
		// A fresh list is built on each call, so the caller owns it and editing it does not touch
		// this response.
		ArrayList<OrderInfo> orderinfolist=new ArrayList<OrderInfo>();
		OrderInfo order=new OrderInfo();
		order.setDdbh(ddbh);
		// The codes "0500" and "05001" are set regardless of response content, so every OrderInfo
		// built here carries the same cpbh and ddlx.
		order.setCpbh("0500");
		order.setDdlx("05001");
		// When zfdx is null, setDdje is never called, so the OrderInfo keeps whatever default its
		// own class gives that field.
		if(zfdx!=null){
			// The amount comes from the nested pay object's yfje, not from a field of this class,
			// and is reshaped by FormatUtils.formatPrice before it is stored.
			order.setDdje(FormatUtils.formatPrice(zfdx.getYfje()));//订单金额
		}
		// Exactly one entry is ever added, so the returned list always has size 1.
		orderinfolist.add(order);
		return orderinfolist;
	}
	
}
