/*
 * Describes one delivery option with a name, a price, a code and a selection flag. The
 * four-argument constructor fills them all at once, while the no-argument one leaves price at 0.0
 * and select false.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A way of delivery offered for a new visa order; select marks the chosen one.
 */
public class VisaDispatchInfo implements Serializable {
	private String name;
	/**
	 * Because price is a double, sums can carry binary rounding; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double price;
	private String dm;
	private boolean select;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getDm() {
		return dm;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public VisaDispatchInfo() {
	}

	public VisaDispatchInfo(String name, double price, String dm, boolean select) {
		this.name = name;
		this.price = price;
		this.dm = dm;
		this.select = select;
	}
}
