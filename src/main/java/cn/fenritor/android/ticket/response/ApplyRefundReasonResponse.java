/*
 * Response that adds tpEnumList, a list of ApplyRefundReason, to BaseResponse. The getter returns
 * the stored list itself, which is null until set, so check it before iterating.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.ApplyRefundReason;
import java.util.ArrayList;

/**
 * Refund reasons of ticket orders.
 */
public class ApplyRefundReasonResponse extends BaseResponse {
	private ArrayList<ApplyRefundReason> tpEnumList;

	public ArrayList<ApplyRefundReason> getTpEnumList() {
		return tpEnumList;
	}

	public void setTpEnumList(ArrayList<ApplyRefundReason> tpEnumList) {
		this.tpEnumList = tpEnumList;
	}

}
