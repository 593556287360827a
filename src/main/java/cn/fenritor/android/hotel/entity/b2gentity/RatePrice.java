/*
 * Serializable price entry for one rq label. Its xsj value is turned into display objects: a
 * HotelBootomPriceInfo of type 0, or a PriceItem of type 2. yj and jl are stored but none of the
 * conversions here read them.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import cn.fenritor.android.commonly.entity.PriceItem;

import java.io.Serializable;

public class RatePrice implements Serializable,Cloneable {
	private String rq;
	private double yj;
	private double jl;
	private double xsj;
	private String ft;
	private boolean isCheck;
	
	
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getFt() {
		return ft;
	}
	public void setFt(String ft) {
		this.ft = ft;
	}
	public String getRq() {
		return rq;
	}
	public void setRq(String rq) {
		this.rq = rq;
	}
	public double getYj() {
		return yj;
	}
	public void setYj(double yj) {
		this.yj = yj;
	}
	public double getJl() {
		return jl;
	}
	public void setJl(double jl) {
		this.jl = jl;
	}
	public double getXsj() {
		return xsj;
	}
	public void setXsj(double xsj) {
		this.xsj = xsj;
	}
	
	@Override
	public RatePrice clone() throws CloneNotSupportedException {
		return (RatePrice) super.clone();
	}
	public HotelBootomPriceInfo changeTo() {
		HotelBootomPriceInfo info = new HotelBootomPriceInfo();
		info.setType(0);
		info.setDate(rq);
		info.setTalprice(xsj);
		return info ;
	}
	/**
	 * 默认无退房
	 * @param customerNum
	 * @return
	 */
	public PriceItem changeToPrice(int customerNum){
		return changeToPrice(customerNum,false);
	}

	/**
	 * The name is rq, with "(有退房)" appended when hasRefund is true. The quantity is customerNum,
	 * and the unit price is String.valueOf(xsj), for example 288.0 becomes "288.0".
	 */
	public PriceItem changeToPrice(int customerNum, boolean hasRefund){
		PriceItem item = new PriceItem();
		item.setName(hasRefund?(rq+"(有退房)"):rq);
		item.setUnitPrice(String.valueOf(xsj));
		item.setNumber(customerNum);
		item.setType(2);
		return item;
	}
	
	/**
	 * This gives the same item as changeToPrice(1): name rq, unit price xsj, quantity 1, type 2.
	 */
	public PriceItem changeToPriceOnlyRoom(){
		PriceItem item = new PriceItem();
		item.setName(rq);
		item.setUnitPrice(String.valueOf(xsj));
		item.setNumber(1);
		item.setType(2);
		return item;
	}
	
	
}
