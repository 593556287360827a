/*
 * Read-only order row of nine strings plus a writable isfindgldd flag. The strings have no
 * setters, so they come only from deserialization or reflection. It matches
 * FlightQueryTicketReturnOrderInfo except that gqfy and cfsj stand where that class has ytje and
 * sqsj.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightB2CEndorseOrderListResCosInfo, FlightEndorseChildOrderListAdapter, FlightEndorseOrderListAdapter.
 */
public class FlightQueryTicketChangeOrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hdxx;
	private String ddzt;
	private String cjrxm;
	private String gngj;
	private String gqfy;
	private String cfsj;
	private String hbh;
	private String ddbh;
	/**
	 * Starts false. It is read by isfindgldd() and written by setIsfindgldd.
	 */
	private boolean isfindgldd;
	private String glbj;

	public String getHdxx() {
		return hdxx;
	}

	public String getDdzt() {
		return ddzt;
	}

	public String getCjrxm() {
		return cjrxm;
	}

	public String getGngj() {
		return gngj;
	}

	public String getGqfy() {
		return gqfy;
	}

	public String getCfsj() {
		return cfsj;
	}

	public String getHbh() {
		return hbh;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setIsfindgldd(boolean isfindgldd) {
		this.isfindgldd = isfindgldd;
	}

	public String getGlbj() {
		return glbj;
	}

	public boolean isfindgldd() {
		return isfindgldd;
	}
}
