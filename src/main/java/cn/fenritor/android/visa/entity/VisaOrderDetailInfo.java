/*
 * Serializable holder for one order-detail record: the ykid, sfqx and contact strings, a
 * VisaCostCentreInfos in cbzxdx, a bxjh list of VisaOrderDetailbxinfos and an isCheck flag. It has
 * accessors only. Serializing it also writes cbzxdx and every bxjh element. Those types must be
 * Serializable whenever they are non-null, or writing throws NotSerializableException.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单信息接口
 * 
 *  签证订单   界面   详情界面 联系人信息
 */
public class VisaOrderDetailInfo implements Serializable {
	private String ykid;
	/**
	 * Stored by reference, so changes made through getCbzxdx() affect this record.
	 */
	private VisaCostCentreInfos cbzxdx;
	private String sfqx;
	private List<VisaOrderDetailbxinfos> bxjh;//保险集合
	/**
	 * Starts false. It is not transient, so the selection survives serialization.
	 */
	private boolean isCheck;
	private String lkxm;//联系人姓名
	private String zjhm;//证件号码
	private String zjlx;//证件类型
	private String dhhm;//电话号码
	public String getYkid() {
		return ykid;
	}

	public void setYkid(String ykid) {
		this.ykid = ykid;
	}

	public VisaCostCentreInfos getCbzxdx() {
		return cbzxdx;
	}

	public void setCbzxdx(VisaCostCentreInfos cbzxdx) {
		this.cbzxdx = cbzxdx;
	}

	public List<VisaOrderDetailbxinfos> getBxjh() {
		return bxjh;
	}

	public void setBxjh(List<VisaOrderDetailbxinfos> bxjh) {
		this.bxjh = bxjh;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	
	public String getLkxm() {
		return lkxm;
	}
	public void setLkxm(String lkxm) {
		this.lkxm = lkxm;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getDhhm() {
		return dhhm;
	}
	public void setDhhm(String dhhm) {
		this.dhhm = dhhm;
	}

	public String getSfqx() {
		return sfqx;
	}

	public void setSfqx(String sfqx) {
		this.sfqx = sfqx;
	}

}
