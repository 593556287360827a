/*
 * Serializable group for one ticket type: pxmc and pxtp as Strings, and cplb as the list of
 * SceneryDetailsProduct in that type.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A ticket type of a scenic spot with its products.
 */
public class TicketType implements Serializable {
	private String pxmc;
	private String pxtp;
	/**
	 * The getter returns this stored list itself, not a copy, so changes made through it show in
	 * this object; it is null until set.
	 */
	private ArrayList<SceneryDetailsProduct> cplb;

	public String getPxmc() {
		return pxmc;
	}

	public void setPxmc(String pxmc) {
		this.pxmc = pxmc;
	}

	public String getPxtp() {
		return pxtp;
	}

	public void setPxtp(String pxtp) {
		this.pxtp = pxtp;
	}

	public ArrayList<SceneryDetailsProduct> getCplb() {
		return cplb;
	}

	public void setCplb(ArrayList<SceneryDetailsProduct> cplb) {
		this.cplb = cplb;
	}

}
