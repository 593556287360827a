/*
 * Serializable bank card record with a name and an id. chageTo turns it into a new PayBankBean.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.pay.entity.PayBankBean;

import java.io.Serializable;

/**
 * 使用的银行卡
 */
public class CommonBank implements Serializable {
	
	private String yhkmc;
	private String yhkid;
	
	public String getYhkmc() {
		return yhkmc;
	}
	public void setYhkmc(String yhkmc) {
		this.yhkmc = yhkmc;
	}
	public String getYhkid() {
		return yhkid;
	}
	public void setYhkid(String yhkid) {
		this.yhkid = yhkid;
	}
	
	
	
	
	/**
	 * Puts yhkmc into yhmc and yhkid into yhklx, and leaves every other PayBankBean field unset.
	 */
	public PayBankBean chageTo(){
		PayBankBean b=new PayBankBean();
		b.setYhmc(yhkmc);
		b.setYhklx(yhkid);
		return b;
	}
}
