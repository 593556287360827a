/*
 * Response that adds totalCount and ddjh, a list of TicketOrderList, to BaseResponse. totalCount
 * is stored apart from the list and not computed from it, so it can differ from the list's size;
 * it is 0 until set.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.TicketOrderList;
import java.util.ArrayList;

/**
 * Ticket orders.
 */
public class TicketOrderListResponse extends BaseResponse {
	private int totalCount;
	private ArrayList<TicketOrderList> ddjh;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public ArrayList<TicketOrderList> getDdjh() {
		return ddjh;
	}

	public void setDdjh(ArrayList<TicketOrderList> ddjh) {
		this.ddjh = ddjh;
	}

}
