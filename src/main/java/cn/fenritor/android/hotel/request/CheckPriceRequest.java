/*
 * Carries one field, ddbh, and uses the toXML it inherits from BaseRequest.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CheckPriceRequest extends BaseRequest{
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	
}
