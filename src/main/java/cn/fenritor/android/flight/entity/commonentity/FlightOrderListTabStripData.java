/*
 * Describes one tab through a title, a titlecode, an isfirst flag and a BaseRequest held in clzaa,
 * all with getters and setters.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.request.BaseRequest;

import java.io.Serializable;

/**
 * Data item used by FlightEndorseOrderListPager, FlightNormalOrderListPager, FlightOrderListBasePagerFactory and others.
 */
public class FlightOrderListTabStripData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private boolean isfirst;
	private String titlecode;
	/**
	 * Kept by reference, so a caller that changes the request after setClzaa changes what later
	 * callers of getClzaa see.
	 */
	private BaseRequest clzaa;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isIsfirst() {
		return isfirst;
	}

	public void setIsfirst(boolean isfirst) {
		this.isfirst = isfirst;
	}

	public String getTitlecode() {
		return titlecode;
	}

	public void setTitlecode(String titlecode) {
		this.titlecode = titlecode;
	}

	public BaseRequest getClzaa() {
		return clzaa;
	}

	public void setClzaa(BaseRequest clzaa) {
		this.clzaa = clzaa;
	}
}
