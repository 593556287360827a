/*
 * Holds one flight record as thirteen strings read through getters. There are no setters and no
 * constructor taking values, so fields are filled only by direct field writes such as Java
 * deserialization; otherwise each getter returns null.
 */
package cn.fenritor.android.flightdynamic.entity;

import java.io.Serializable;

/**
 * Data item used by FlightDynamicConcernedListFragment, FlightDynamicDetailInfoActivity, FlightFollowAdapter and others.
 */
public class FlightDatas implements Serializable {

	/**
	 * A fixed version id keeps serialized copies readable after recompiling, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String hbh;
	private String qfrq;
	private String gszw;
	private String cfjc;
	private String ddjc;
	private String cfhzl;
	private String ddhzl;
	private String jhcf;
	private String jhdd;
	private String sjcf;
	private String sjdd;
	private String hbzt;
	private String ywzt;

	public String getHbh() {
		return hbh;
	}

	public String getQfrq() {
		return qfrq;
	}

	public String getGszw() {
		return gszw;
	}

	public String getCfjc() {
		return cfjc;
	}

	public String getDdjc() {
		return ddjc;
	}

	public String getCfhzl() {
		return cfhzl;
	}

	public String getDdhzl() {
		return ddhzl;
	}

	public String getJhcf() {
		return jhcf;
	}

	public String getJhdd() {
		return jhdd;
	}

	public String getSjcf() {
		return sjcf;
	}

	public String getSjdd() {
		return sjdd;
	}

	public String getHbzt() {
		return hbzt;
	}

	public String getYwzt() {
		return ywzt;
	}
}
