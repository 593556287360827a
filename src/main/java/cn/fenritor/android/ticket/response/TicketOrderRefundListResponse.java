/*
 * Response that adds totalCount and ddjh, a list of TicketOrderRedundList, to BaseResponse.
 * totalCount is kept apart from the list and never computed from it, so it can differ from the
 * list's size; it is 0 until set.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.TicketOrderRedundList;
import java.util.ArrayList;

/**
 * Ticket refund orders.
 */
public class TicketOrderRefundListResponse extends BaseResponse {
	private int totalCount;
	private ArrayList<TicketOrderRedundList> ddjh;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public ArrayList<TicketOrderRedundList> getDdjh() {
		return ddjh;
	}

	public void setDdjh(ArrayList<TicketOrderRedundList> ddjh) {
		this.ddjh = ddjh;
	}

}
