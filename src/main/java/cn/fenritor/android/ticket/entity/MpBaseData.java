/*
 * Holds a single mc string, and is Serializable so it can travel in an Intent extra.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A price range of the ticket filter.
 */
public class MpBaseData implements Serializable {
	private String mc;

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

}
