/*
 * Response that adds a single returnStatus string to what BaseResponse carries.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class OpenJLHotelResponse extends  BaseResponse{
    private String returnStatus;

	public String getReturnStatus() {
		return returnStatus;
	}

	public void setReturnStatus(String returnStatus) {
		this.returnStatus = returnStatus;
	}
}
