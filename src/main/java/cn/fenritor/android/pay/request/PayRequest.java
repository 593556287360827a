/*
 * Holds the fields of a payment request: the order list, payment method data, coupon and
 * payment-way lists and member parameters. It is serialized to XML through XStream with short
 * element aliases. Several getters derive values from the order list rather than returning a
 * stored field: getZfzje and getPrice sum the orders' getDdje amounts, and the getOrderNumber
 * methods join the orders' getDdbh values with commas, optionally filtered by getCpbh.
 */
package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.pay.entity.CouponsPay;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.alipay.PayWay;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class PayRequest extends BaseRequest {
	private ArrayList<OrderInfo> ddlist;
	private String czlx;

	private String jylsh;
	private String zffsid;
	/**
	 * XStream writes fields, so the XML carries whatever was set here, while getZfzje ignores this
	 * field and returns the sum of the order amounts.
	 */
	private String zfzje;
	private String lb;
	private String kh;
	private String yxq;
	private String cvv;
	private String xm;
	private String zjlx;
	private String zjhm;
	private String sjh;
	private String spms;
	private String spmc;
	private String hysj;
	private String sjyzm;
	private ArrayList<PayWay> zffslist;
	private ArrayList<CouponsPay> yhdxlist;
	/**
	 * Primitive, so it is serialized as 0.0 when never set.
	 */
	private double yhqzje;

	//会员支付参数
	private String membershipCode;//会员体系编码
	private String memberCode;//会员编码
	private String methodName;//会员中心接口方法编码
	private String viewName;//渠道名称
	private String channel;//渠道


	public double getYhqzje() {
		return yhqzje;
	}

	public void setYhqzje(double yhqzje) {
		this.yhqzje = yhqzje;
	}

	public ArrayList<CouponsPay> getYhdxlist() {
		return yhdxlist;
	}

	public void setYhdxlist(ArrayList<CouponsPay> yhdxlist) {
		this.yhdxlist = yhdxlist;
	}

	public ArrayList<PayWay> getZffslist() {
		return zffslist;
	}

	public void setZffslist(ArrayList<PayWay> zffslist) {
		this.zffslist = zffslist;
	}

	public String getHysj() {
		return hysj;
	}

	public void setHysj(String hysj) {
		this.hysj = hysj;
	}

	public String getSjyzm() {
		return sjyzm;
	}

	public void setSjyzm(String sjyzm) {
		this.sjyzm = sjyzm;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMembershipCode() {
		return membershipCode;
	}

	public void setMembershipCode(String membershipCode) {
		this.membershipCode = membershipCode;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getJylsh() {
		return jylsh;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}

	public String getCzlx() {
		return czlx;
	}

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public String getZffsid() {
		return this.zffsid;
	}

	public void setZffsid(String zffsid) {
		this.zffsid = zffsid;
	}

	/**
	 * Derived from getPrice, so two orders of "100" and "20.5" give "120.5", and an empty or null
	 * ddlist gives "0.0".
	 */
	public String getZfzje() {
		return String.valueOf(getPrice());
	}

	public void setZfzje(String zfzje) {
		this.zfzje = zfzje;
	}

	public ArrayList<OrderInfo> getDdlist() {
		return this.ddlist;
	}

	public void setDdlist(ArrayList<OrderInfo> ddlist) {
		this.ddlist = ddlist;
	}

	public String getLb() {
		return this.lb;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}

	public String getKh() {
		return this.kh;
	}

	public void setKh(String kh) {
		this.kh = kh;
	}

	public String getYxq() {
		return this.yxq;
	}

	public void setYxq(String yxq) {
		this.yxq = yxq;
	}

	public String getCvv() {
		return this.cvv;
	}

	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

	public String getXm() {
		return this.xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getZjlx() {
		return this.zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return this.zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getSjh() {
		return this.sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getSpms() {
		return this.spms;
	}

	public void setSpms(String spms) {
		this.spms = spms;
	}

	public String getSpmc() {
		return this.spmc;
	}

	public void setSpmc(String spmc) {
		this.spmc = spmc;
	}

	/**
	 * Each value is prefixed with a comma and the leading comma is cut off: orders "A" and "B"
	 * build ",A,B" and return "A,B"; a null or empty list returns "".
	 */
	public String getOrderNumber() {
		StringBuilder s = new StringBuilder();
		if (ddlist != null && !ddlist.isEmpty()) {
			for(OrderInfo order:ddlist){
				s.append(","+order.getDdbh());
			}
		}
		return s.length() > 1 ? s.substring(1) : "";
	}

	/**
	 * Keeps only orders whose getCpbh is exactly "0100", joined the same way as getOrderNumber.
	 */
	public String getOrderNumberSc() {
		StringBuilder s = new StringBuilder();
		if (ddlist != null && !ddlist.isEmpty()) {
			for(OrderInfo order:ddlist){
				if("0100".equals(order.getCpbh())){
					s.append(","+order.getDdbh());
				}
			}
		}
		return s.length() > 1 ? s.substring(1) : "";
	}

	/**
	 * cpbh is the receiver of equals, so a null argument throws once the list has at least one
	 * order.
	 */
	public String getOrderNumberByCpbh(String cpbh) {
		StringBuilder s = new StringBuilder();
		if (ddlist != null && !ddlist.isEmpty()) {
			for(OrderInfo order:ddlist){
				if(cpbh.equals(order.getCpbh())){
					s.append(","+order.getDdbh());
				}
			}
		}
		return s.length() > 1 ? s.substring(1) : "";
	}

	/**
	 * Adds the amounts one by one with Arith.add; a parse failure is caught and ends the loop, so
	 * "100", "abc", "30" returns 100, the sum before the bad entry.
	 */
	public double getPrice() {
		double price = 0;
		if (ddlist != null && !ddlist.isEmpty()) {
			try {
				for (int i = 0; i < ddlist.size(); i++) {
					price = Arith.add(price, Double.parseDouble(ddlist.get(i)
							.getDdje()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return price;
	}

	@Override
	public String toXML() {
		// The root alias uses getClass(), so a subclass is also written as "request"; order,
		// coupon and payment-way entries become "ddxx", "yhdx" and "zffs".
		XStream x = new XStream();
		x.alias("request", this.getClass());
		x.alias("ddxx", OrderInfo.class);
		x.alias("yhdx", CouponsPay.class);
		x.alias("zffs", PayWay.class);
		return x.toXML(this);
	}
}
