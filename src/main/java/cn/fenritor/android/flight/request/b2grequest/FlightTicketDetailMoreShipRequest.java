/*
 * Carries the parameters for a flight ticket detail query: a flight number plus sid, cwdj and
 * queryCoupon strings. Each field is reached through a plain getter and setter on top of
 * BaseRequest.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightTicketDetailMoreShipRequest extends BaseRequest{
	private String hbh;  //航班号 	
	private String sid;	
	private String cwdj;
	private String queryCoupon;	
	public String getQueryCoupon() {
		return queryCoupon;
	}
	public void setQueryCoupon(String queryCoupon) {
		this.queryCoupon = queryCoupon;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getCwdj() {
		return cwdj;
	}
	public void setCwdj(String cwdj) {
		this.cwdj = cwdj;
	}

}
