/*
 * Ticket-delivery request that adds username and flightDate to the base fields. The base
 * constructor runs first. In B2G with a cached member, username is then set to that member's
 * clkid, the same value the base put in clkid.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.response.LoginResponse;

/**
 * 送票请求
 */
@SuppressWarnings("serial")
public class DeliveRequest extends BaseRequest {
	private String username;
	private String flightDate;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	
	/**
	 * Outside B2G, or with no cached member, username stays null until setUsername is called.
	 */
	public DeliveRequest(){
		String travelType=VeApplication.getAppTravelType();
		if ("B2G".equals(travelType)){
			LoginResponse mem= CacheLoginMemberInfo.getVipMember();
			if(mem!=null){
				username=mem.getClkid();
			}
		}
		
	}
}
