/*
 * Response holding two MemberBean lists, yhjjh and yxyhqjh, plus has_self, a product message and
 * several counts, all stored as Strings. The accessors only store and return references, so the
 * caller must parse count values such as passengerNum, totalCount and total before doing
 * arithmetic with them.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.bean.MemberBean;

import java.util.List;

public class MemberCentTicketListResponse extends BaseResponse {

	private String has_self;

	private String commonProductMessage;

	private String passengerNum;

	/**
	 * totalCount and total are separate fields, and nothing here keeps them consistent with each
	 * other or with the list sizes.
	 */
	private String totalCount;

	private String total;

	private List<MemberBean> yhjjh;

	private List<MemberBean> yxyhqjh;

	public List<MemberBean> getYxyhqjh() {
		return yxyhqjh;
	}

	public void setYxyhqjh(List<MemberBean> yxyhqjh) {
		this.yxyhqjh = yxyhqjh;
	}

	public String getHas_self() {
		return has_self;
	}

	public void setHas_self(String has_self) {
		this.has_self = has_self;
	}

	public String getPassengerNum() {
		return passengerNum;
	}

	public void setPassengerNum(String passengerNum) {
		this.passengerNum = passengerNum;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<MemberBean> getYhjjh() {
		return yhjjh;
	}

	public void setYhjjh(List<MemberBean> yhjjh) {
		this.yhjjh = yhjjh;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getCommonProductMessage() {
		return commonProductMessage;
	}

	public void setCommonProductMessage(String commonProductMessage) {
		this.commonProductMessage = commonProductMessage;
	}
}
