/*
 * Response carrying one isShow string beyond the BaseResponse fields.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class ShowCarResponse extends BaseResponse {
	private String isShow;

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
}
