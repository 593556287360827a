/*
 * Pairs zts with ddxxjh, the VisaOrderListInfo entries. Unlike in the other list responses, zts
 * here is a String that is null when unset, so a count must be parsed from it.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderListInfo;
import java.util.ArrayList;

/**
 * Visa orders; zts is the total count.
 */
public class VisaOrderListResponse extends BaseResponse {
	private String zts;
	private ArrayList<VisaOrderListInfo> ddxxjh;

	public String getZts() {
		return zts;
	}

	public void setZts(String zts) {
		this.zts = zts;
	}

	public ArrayList<VisaOrderListInfo> getDdxxjh() {
		return ddxxjh;
	}

	public void setDdxxjh(ArrayList<VisaOrderListInfo> ddxxjh) {
		this.ddxxjh = ddxxjh;
	}

}
