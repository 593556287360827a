/*
 * Serializable name and phone pair for one passenger, both plain strings that stay null until set.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * A passenger (cjr) of an airport service order.
 */
public class CjrInfo implements Serializable {
	private String name;
	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
