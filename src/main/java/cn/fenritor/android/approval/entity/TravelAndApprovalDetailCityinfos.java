/*
 * Holds one city row: a name, two price texts, an isCheck flag that starts false, and a list of
 * TravelAndApprovalDetailDateinfos. It has no logic beyond get and set.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class TravelAndApprovalDetailCityinfos implements Serializable{
	private String citymc;
	private String selectprice;
	private String allprice;
	private boolean isCheck;
	private List<TravelAndApprovalDetailDateinfos> sjrqjh;
	
	
	public String getSelectprice() {
		return selectprice;
	}
	public void setSelectprice(String selectprice) {
		this.selectprice = selectprice;
	}
	public String getAllprice() {
		return allprice;
	}
	public void setAllprice(String allprice) {
		this.allprice = allprice;
	}
	/**
	 * Named isCheck and setCheck, so a bean-style reader sees the property as check rather than
	 * the field name isCheck.
	 */
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public List<TravelAndApprovalDetailDateinfos> getSjrqjh() {
		return sjrqjh;
	}
	public void setSjrqjh(List<TravelAndApprovalDetailDateinfos> sjrqjh) {
		this.sjrqjh = sjrqjh;
	}
	public String getCitymc() {
		return citymc;
	}
	public void setCitymc(String citymc) {
		this.citymc = citymc;
	}
	
}
