/*
 * Serializable holder for one order's coupon data: order figures and codes, a clickable flag, and
 * kylb, the list of PayCouponsBean entries. PayTypeBean.checkIsCanClick reads the flag, and the
 * adapter walks kylb to sum and toggle coupons.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponsOrderInfo implements Serializable {

	private double ddje;
	private String kyzs;
	private String cpbh;
	private String ddbh;
	private String ddlx;
	/**
	 * Starts true, so an order counts as clickable unless setCanClick(false) is called.
	 */
	boolean isCanClick = true;

	public boolean isCanClick() {
		return isCanClick;
	}

	public void setCanClick(boolean canClick) {
		isCanClick = canClick;
	}

	/**
	 * May be null, and the adapter's loops check for that before iterating.
	 */
	private ArrayList<PayCouponsBean> kylb;
	
	public double getDdje() {
		return ddje;
	}
	public void setDdje(double ddje) {
		this.ddje = ddje;
	}
	public String getKyzs() {
		return kyzs;
	}
	public void setKyzs(String kyzs) {
		this.kyzs = kyzs;
	}
	public String getCpbh() {
		return cpbh;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	public ArrayList<PayCouponsBean> getKylb() {
		return kylb;
	}
	public void setKylb(ArrayList<PayCouponsBean> kylb) {
		this.kylb = kylb;
	}
	
	
	
	
}
