/*
 * Read-only order row of nine strings with a writable isfindgldd flag, like
 * FlightQueryTicketChangeOrderInfo but with ytje and sqsj in place of gqfy and cfsj. The strings
 * have no setters, so they come only from deserialization or reflection.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightB2CRefundOrderListResOdsInfo, FlightRefundChildOrderListAdapter, FlightRefundOrderListAdapter.
 */
public class FlightQueryTicketReturnOrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hdxx;
	private String hbh;
	/**
	 * ytje is kept as text; nothing here parses or checks it.
	 */
	private String ytje;
	private String gngj;
	private String cjrxm;
	private String ddzt;
	private String sqsj;
	private String ddbh;
	private String glbj;
	private boolean isfindgldd;

	public String getHdxx() {
		return hdxx;
	}

	public String getHbh() {
		return hbh;
	}

	public String getYtje() {
		return ytje;
	}

	public String getGngj() {
		return gngj;
	}

	public String getCjrxm() {
		return cjrxm;
	}

	public String getDdzt() {
		return ddzt;
	}

	public String getSqsj() {
		return sqsj;
	}

	public String getDdbh() {
		return ddbh;
	}

	public String getGlbj() {
		return glbj;
	}

	public void setIsfindgldd(boolean isfindgldd) {
		this.isfindgldd = isfindgldd;
	}

	public boolean isfindgldd() {
		return isfindgldd;
	}
}
