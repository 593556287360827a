/*
 * Holds the values for placing a hotel order and serializes the whole object graph to XML with
 * XStream. These include the hotel id, stay dates, arrival window, contact fields, OrderPrderPlan
 * and Hotel_BxInfo lists, invoice object, coupon codes and guest counts. Callers fill it through
 * setters. XStream leaves out any field that is null. ddly is the only field given a default, so
 * it is written unless a caller sets it to null.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.HotelFpdx;
import cn.fenritor.android.hotel.entity.Hotel_BxInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class HotelOrderCreateRequest extends BaseRequest {

	private String jdid;// ┃jdid┃酒店id┃string(16) ┃◇
	/**
	 * Each entry is written as a <jhdx> element nested inside <jhjh>.
	 */
	private ArrayList<OrderPrderPlan> jhjh;// ┃jhjh┃接口订单集合┃OrderPrderPlan┃
	/**
	 * Entries serialize as <bxdx> elements under <bxjh>.
	 */
	private ArrayList<Hotel_BxInfo> bxjh;
	private String ccsqdh;// ┃Ccsqdh┃出差申请单号┃String(20)┃可选┃
	private String xm;// ┃xm┃姓名┃String ┃◇┃
	private String cllx;// ┃cllx┃常旅客类型┃String ┃可选┃
	private String wbyybh;// ┃wbyybh┃外部预约编号┃String ┃可选┃
	private String wbyysm;// ┃wbyysm┃外部预约说明┃String ┃可选┃
	private String clsx;// ┃clsx┃差旅事项┃String ┃可选┃
	private String qysph;// ┃qysph┃企业审批号┃String ┃可选┃
	private HotelFpdx fpdx;// ┃fpdx┃发票对象┃Fpdx ┃
	private String xyid;// ┃xyid┃协议ID┃String ┃可选┃
	/**
	 * Defaults to "1", so an order carries a ddly value even when the caller never sets one.
	 */
	private String ddly = "1";// ┃ddly┃订单来源┃String ┃默认1┃
	private String zzddsj;
	private String zwddsj;
	private String rzrq;
	private String ldrq;
	private String lxrxm;
	private String email;
	private String sj;
	private String tsyq;// ┃tsyq┃订单附加留言┃String ┃最多30个汉字◇
	private String identity;// ┃appHashCode┃唯一标识
	/**
	 * couponNojh and couponNo are separate fields, and both are serialized when set. Nothing here
	 * keeps them consistent with each other.
	 */
	private String couponNojh;// 优惠券核销码集合
	private String couponNo;

	public String getCouponNojh() {
		return couponNojh;
	}

	public void setCouponNojh(String couponNojh) {
		this.couponNojh = couponNojh;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getJdid() {
		return jdid;
	}

	public void setJdid(String jdid) {
		this.jdid = jdid;
	}

	public String getZzddsj() {
		return zzddsj;
	}

	public void setZzddsj(String zzddsj) {
		this.zzddsj = zzddsj;
	}

	public String getZwddsj() {
		return zwddsj;
	}

	public void setZwddsj(String zwddsj) {
		this.zwddsj = zwddsj;
	}

	public String getRzrq() {
		return rzrq;
	}

	public void setRzrq(String rzrq) {
		this.rzrq = rzrq;
	}

	public String getLdrq() {
		return ldrq;
	}

	public void setLdrq(String ldrq) {
		this.ldrq = ldrq;
	}

	public String getLxrxm() {
		return lxrxm;
	}

	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getTsyq() {
		return tsyq;
	}

	public void setTsyq(String tsyq) {
		this.tsyq = tsyq;
	}

	public ArrayList<OrderPrderPlan> getJhjh() {
		return jhjh;
	}

	public void setJhjh(ArrayList<OrderPrderPlan> jhjh) {
		this.jhjh = jhjh;
	}

	public String getDdly() {
		return ddly;
	}

	public void setDdly(String ddly) {
		this.ddly = ddly;
	}

	public ArrayList<Hotel_BxInfo> getBxjh() {
		return bxjh;
	}

	public void setBxjh(ArrayList<Hotel_BxInfo> bxjh) {
		this.bxjh = bxjh;
	}

	public String getCcsqdh() {
		return ccsqdh;
	}

	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getWbyybh() {
		return wbyybh;
	}

	public void setWbyybh(String wbyybh) {
		this.wbyybh = wbyybh;
	}

	public String getWbyysm() {
		return wbyysm;
	}

	public void setWbyysm(String wbyysm) {
		this.wbyysm = wbyysm;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getQysph() {
		return qysph;
	}

	public void setQysph(String qysph) {
		this.qysph = qysph;
	}

	public HotelFpdx getFpdx() {
		return fpdx;
	}

	public void setFpdx(HotelFpdx fpdx) {
		this.fpdx = fpdx;
	}

	public String getXyid() {
		return xyid;
	}

	public void setXyid(String xyid) {
		this.xyid = xyid;
	}

	/**
	 * The configuration is rebuilt on every call, so these aliases and omissions apply only to
	 * this request. With only jdid set to 123, the output is in effect
	 * <request><jdid>123</jdid><ddly>1</ddly></request>, plus any fields BaseRequest contributes.
	 */
	@Override
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("request", HotelOrderCreateRequest.class);
		xstream.alias("jhdx", OrderPrderPlan.class);
		xstream.alias("fjdx", RoomCheckinInfo.class);
		xstream.alias("rzrdx", HotelPsgInfo.class);
		xstream.alias("fpdx", HotelFpdx.class);
		xstream.alias("bxdx", Hotel_BxInfo.class);
		// Every RoomCheckinInfo met anywhere in the graph, written as <fjdx>, loses its ctts field
		// in the XML even when that field holds a value.
		xstream.omitField(RoomCheckinInfo.class, "ctts");
		// Lets XStream read annotations on the entity classes as it meets them during
		// serialization, on top of the aliases registered above.
		xstream.autodetectAnnotations(true);
		return xstream.toXML(this);
	}

	/**
	 * These fields are declared after toXML but are still serialized, because XStream walks all
	 * instance fields wherever they sit in the class.
	 */
	private String gngj;// ┃gngj┃跨境国家码┃string ┃◇跨境订单必填
	private String adult;// ┃adult┃成人数┃string ┃◇
	private String child;// ┃child┃儿童数┃string ┃◇
	private String childage;// ┃childage┃儿童年龄,多个以逗号分隔┃string ┃◇
	private String zrzrs;// ┃zrzrs┃晚入住人数┃string ┃◇
	/**
	 * gj and GJ are distinct fields. XML element names are case-sensitive, so both <gj> and <GJ>
	 * are written when set, each through its own getter and setter.
	 */
	private String gj;// ┃gj┃国家┃string ┃◇
	private String GJ;// ┃GJ┃国家┃string ┃◇
	private String vip_tssp;

	public String getGngj() {
		return gngj;
	}

	public void setGngj(String gngj) {
		this.gngj = gngj;
	}

	public String getAdult() {
		return adult;
	}

	public void setAdult(String adult) {
		this.adult = adult;
	}

	public String getChild() {
		return child;
	}

	public void setChild(String child) {
		this.child = child;
	}

	public String getChildage() {
		return childage;
	}

	public void setChildage(String childage) {
		this.childage = childage;
	}

	public String getZrzrs() {
		return zrzrs;
	}

	public void setZrzrs(String zrzrs) {
		this.zrzrs = zrzrs;
	}

	public String getGj() {
		return gj;
	}

	public void setGj(String gj) {
		this.gj = gj;
	}

	public String getGJ() {
		return GJ;
	}

	/**
	 * The parameter differs from the field only by case, so this plain assignment targets the
	 * field GJ without needing this.
	 */
	public void setGJ(String gJ) {
		GJ = gJ;
	}

	public String getVip_tssp() {
		return vip_tssp;
	}

	public void setVip_tssp(String vip_tssp) {
		this.vip_tssp = vip_tssp;
	}

}
