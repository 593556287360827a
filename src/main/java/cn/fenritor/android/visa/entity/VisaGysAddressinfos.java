/*
 * Serializable holder of four strings (qymc, sjr, gysdz, gysdh) and an isCheck flag, with
 * accessors only. Being Serializable lets a whole instance be put into an Intent extra or a
 * Bundle.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 供应商地址接口
 * 
 */
public class VisaGysAddressinfos implements Serializable{
	/**
	 * Defaults to false. Its accessors follow the JavaBean boolean pattern isCheck/setCheck.
	 */
	private boolean isCheck;
	private String qymc;
	private String sjr;
	private String gysdz;
	private String gysdh;

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getSjr() {
		return sjr;
	}

	public void setSjr(String sjr) {
		this.sjr = sjr;
	}

	public String getQymc() {
		return qymc;
	}

	public void setQymc(String qymc) {
		this.qymc = qymc;
	}

	public String getGysdz() {
		return gysdz;
	}

	public void setGysdz(String gysdz) {
		this.gysdz = gysdz;
	}

	public String getGysdh() {
		return gysdh;
	}

	public void setGysdh(String gysdh) {
		this.gysdh = gysdh;
	}

}
