/*
 * Extends BaseResponse with one list of SearchScenicsBen results. The list stays null until
 * setJqjh is called, so a reader must test for null before iterating it.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.SearchScenicsBen;
import java.util.List;

/**
 * Scenic spots found by a keyword.
 */
public class TicketSearchResponse extends BaseResponse {
	private List<SearchScenicsBen> jqjh;

	public List<SearchScenicsBen> getJqjh() {
		return jqjh;
	}

	public void setJqjh(List<SearchScenicsBen> jqjh) {
		this.jqjh = jqjh;
	}

}
