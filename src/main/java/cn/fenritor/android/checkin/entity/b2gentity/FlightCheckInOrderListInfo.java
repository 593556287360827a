/*
 * One row of the order list that FlightCheckInSearchOrderResponse carries in its ddjh list. Every
 * field is a String with a getter and no setter, so its values come only from whatever builds the
 * object, such as the response parser, and the screens that read it cannot change them.
 */
package cn.fenritor.android.checkin.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightCheckInListAdapter.
 */
public class FlightCheckInOrderListInfo implements Serializable {

	/**
	 * Kept fixed, so serialized copies still match this class as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String hkgs;
	private String hkzw;
	private String blzt;
	private String hbh;
	private String ckmc;
	private String hbcw;
	private String zwh;
	private String cfcs;
	private String ddcs;
	private String cfsj;
	private String dydjp;
	private String zjdh;
	private String sfqx;

	public String getHkgs() {
		return hkgs;
	}

	public String getHkzw() {
		return hkzw;
	}

	public String getBlzt() {
		return blzt;
	}

	public String getHbh() {
		return hbh;
	}

	public String getCkmc() {
		return ckmc;
	}

	public String getHbcw() {
		return hbcw;
	}

	public String getZwh() {
		return zwh;
	}

	public String getCfcs() {
		return cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public String getCfsj() {
		return cfsj;
	}

	public String getDydjp() {
		return dydjp;
	}

	public String getZjdh() {
		return zjdh;
	}

	public String getSfqx() {
		return sfqx;
	}
}
