/*
 * Pairs zts, an int total that reads 0 when unset, with tpxxjh, the VisaOrderListCancelInfos
 * entries. Unlike in VisaOrderListResponse, where zts is a String, the count needs no parsing
 * here.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderListCancelInfos;
import java.util.List;

/**
 * Visa refund orders; zts is the total count.
 */
public class VisaOrderCancelListResponse extends BaseResponse {
	private int zts;
	private List<VisaOrderListCancelInfos> tpxxjh;

	public int getZts() {
		return zts;
	}

	public void setZts(int zts) {
		this.zts = zts;
	}

	public List<VisaOrderListCancelInfos> getTpxxjh() {
		return tpxxjh;
	}

	public void setTpxxjh(List<VisaOrderListCancelInfos> tpxxjh) {
		this.tpxxjh = tpxxjh;
	}

}
