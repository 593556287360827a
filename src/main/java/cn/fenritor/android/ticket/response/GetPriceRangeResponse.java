/*
 * Response that adds priceRangeList, a list of MpBaseData, to BaseResponse. The getter returns the
 * stored list itself, so it is null when never set and changes made through it show here.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.MpBaseData;
import java.util.ArrayList;

/**
 * Price ranges of the ticket filter.
 */
public class GetPriceRangeResponse extends BaseResponse {
	private ArrayList<MpBaseData> priceRangeList;

	public ArrayList<MpBaseData> getPriceRangeList() {
		return priceRangeList;
	}

	public void setPriceRangeList(ArrayList<MpBaseData> priceRangeList) {
		this.priceRangeList = priceRangeList;
	}

}
