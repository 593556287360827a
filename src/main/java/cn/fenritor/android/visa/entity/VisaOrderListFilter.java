/*
 * Holds one filter option's name and code plus a chosen flag that starts false. The flag changes
 * only through setIschoosed, so choosing one option leaves the others as they were unless the
 * caller clears them.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * An option of an order list filter: its name, its code and whether it is chosen.
 */
public class VisaOrderListFilter implements Serializable {
	private String name;
	private String code;
	private boolean ischoosed;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean ischoosed() {
		return ischoosed;
	}

	public void setIschoosed(boolean ischoosed) {
		this.ischoosed = ischoosed;
	}
}
