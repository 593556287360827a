/*
 * Serializable holder for four Strings with getters and setters, and no logic.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class ResetPassBean implements Serializable {
	/**
	 * The field is capitalized, Phone, while the setter's parameter is phone. The names differ, so
	 * the assignment reaches the field without this.
	 */
	private String Phone;
	private String code;
	private String clkh;
	private String gh;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getClkh() {
		return clkh;
	}

	public void setClkh(String clkh) {
		this.clkh = clkh;
	}

	public String getGh() {
		return gh;
	}

	public void setGh(String gh) {
		this.gh = gh;
	}
	
}
