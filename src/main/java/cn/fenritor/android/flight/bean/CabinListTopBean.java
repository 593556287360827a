/*
 * Holds one cabin list header entry: a name and sort number fixed at construction, plus a count
 * and a checked flag that callers may change afterwards.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * Data item used by FlightNewCabinListFragment, RecyCabinListTopAdater.
 */
public class CabinListTopBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String count;
	private boolean check;
	private boolean special;
	private int sortNum;

	public String getName() {
		return name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public void setSpecial(boolean special) {
		this.special = special;
	}

	public int getSortNum() {
		return sortNum;
	}

	/**
	 * Leaves check and special false until their setters run, so a new entry starts unchecked.
	 */
	public CabinListTopBean(String name, String count, int sortNum) {
		this.name = name;
		this.count = count;
		this.sortNum = sortNum;
	}
}
