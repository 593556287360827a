/*
 * Response for a price check that adds a single returnStatus string to BaseResponse.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CheckPriceResponse extends BaseResponse {
	private String returnStatus;
	public String getReturnStatus() {
		return returnStatus;
	}

	public void setReturnStatus(String returnStatus) {
		this.returnStatus = returnStatus;
	}


}
