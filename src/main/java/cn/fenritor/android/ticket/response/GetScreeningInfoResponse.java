/*
 * Response that adds ccList, a list of ScreeningInfo, to BaseResponse. The getter returns the
 * stored list itself, which is null until set.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.ScreeningInfo;
import java.util.ArrayList;

/**
 * Sessions of a ticket product.
 */
public class GetScreeningInfoResponse extends BaseResponse {
	private ArrayList<ScreeningInfo> ccList;

	public ArrayList<ScreeningInfo> getCcList() {
		return ccList;
	}

	public void setCcList(ArrayList<ScreeningInfo> ccList) {
		this.ccList = ccList;
	}

}
