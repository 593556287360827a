/*
 * Response that adds jgjh, a list of PriceCalendar, to BaseResponse. The getter returns the stored
 * list itself, which is null until set.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.PriceCalendar;
import java.util.ArrayList;

/**
 * The price calendar of a ticket product.
 */
public class QueryCalendarPriceResponse extends BaseResponse {
	private ArrayList<PriceCalendar> jgjh;

	public ArrayList<PriceCalendar> getJgjh() {
		return jgjh;
	}

	public void setJgjh(ArrayList<PriceCalendar> jgjh) {
		this.jgjh = jgjh;
	}

}
