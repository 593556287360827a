/*
 * Response holding a list of ExternalNotice items on top of the BaseResponse fields; only a getter
 * and setter for that list are added.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.bean.ExternalNotice;

import java.util.List;

public class GetExternalNoticeResponse extends BaseResponse {
	private List<ExternalNotice> externalNotices;

	public List<ExternalNotice> getExternalNotices() {
		return externalNotices;
	}

	public void setExternalNotices(List<ExternalNotice> externalNotices) {
		this.externalNotices = externalNotices;
	}
	
}
