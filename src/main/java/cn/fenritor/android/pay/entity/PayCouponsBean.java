/*
 * Serializable coupon record: payload fields kept as strings (amount, kyje, zje and others), a
 * double dqye, and three UI flags, isCanClick, isShow and isChoose. setKyje also parses a
 * non-blank value into dqye, so the two match whenever kyje goes through that setter. The adapter
 * toggles isChoose, sums amount for chosen coupons, and sums kyje for the maximum deduction.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class PayCouponsBean implements Serializable {

	private String ddbh;
	private String zje;
	private String gzsm;
	private String mc;
	private String yxq;
	private double dqye;
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getGzsm() {
		return gzsm;
	}
	public void setGzsm(String gzsm) {
		this.gzsm = gzsm;
	}
	public String getMc() {
		return mc;
	}
	public void setMc(String mc) {
		this.mc = mc;
	}
	public String getYxq() {
		return yxq;
	}
	public void setYxq(String yxq) {
		this.yxq = yxq;
	}
	public double getDqye() {
		return dqye;
	}
	public void setDqye(double dqye) {
		this.dqye = dqye;
	}

	/**
	 * Defaults to true, while isShow and isChoose default to false, so a new coupon is clickable,
	 * not shown and not chosen.
	 */
	private boolean isCanClick = true;
	
	public boolean isCanClick() {
		return isCanClick;
	}

	public void setCanClick(boolean canClick) {
		isCanClick = canClick;
	}
	private boolean isShow;
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean show) {
		isShow = show;
	}

	private boolean isChoose;
	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean choose) {
		isChoose = choose;
	}
	/**
	 * Kept as text and parsed with Double.parseDouble by the adapter for chosen coupons, so a
	 * chosen coupon must hold a number here.
	 */
	private String amount;
	private String cpbh;
	private String kyje;
	private String sfmr;
	private String type;
	private String yhdxbh;
	
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getCpbh() {
		return cpbh;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
	public String getKyje() {
		return kyje;
	}
	public void setKyje(String kyje) {
		this.kyje = kyje;
		// Blank or null input keeps the previous dqye. For example, setKyje("12.5") sets dqye to
		// 12.5, and a later setKyje("") empties kyje but leaves dqye at 12.5. Non-numeric text
		// throws NumberFormatException after kyje has already been stored.
		if(StringUtils.isNotBlank(kyje)){
			dqye = Double.parseDouble(kyje);
		}
	}
	public String getSfmr() {
		return sfmr;
	}
	public void setSfmr(String sfmr) {
		this.sfmr = sfmr;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getYhdxbh() {
		return yhdxbh;
	}
	public void setYhdxbh(String yhdxbh) {
		this.yhdxbh = yhdxbh;
	}
	
	public String getZje() {
		return zje;
	}
	public void setZje(String zje) {
		this.zje = zje;
	}
	
	
	
}
