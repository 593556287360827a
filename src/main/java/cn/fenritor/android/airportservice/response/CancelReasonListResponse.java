/*
 * Adds qxyyjh, a list of CancelReason, to BaseResponse. getQxyyjh returns the stored list itself,
 * which is null until set.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.airportservice.entity.CancelReason;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

/**
 * Cancel reasons.
 */
public class CancelReasonListResponse extends BaseResponse {
	private ArrayList<CancelReason> qxyyjh;

	public ArrayList<CancelReason> getQxyyjh() {
		return qxyyjh;
	}

	public void setQxyyjh(ArrayList<CancelReason> qxyyjh) {
		this.qxyyjh = qxyyjh;
	}

}
