package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.bean.MemberBean;

import java.util.ArrayList;

/**
 * Response with one page of coupons. totalCount stays a string and is not checked against the size
 * of yhjjh.
 */
public class QueryReceivableCouponsResponse extends BaseResponse {
	private String totalCount;
	private ArrayList<MemberBean> yhjjh;
	/**
	 * @return the totalCount
	 */
	public String getTotalCount() {
		return totalCount;
	}
	/**
	 * @param totalCount the totalCount to set
	 */
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	/**
	 * @return the yhjjh
	 */
	public ArrayList<MemberBean> getYhjjh() {
		return yhjjh;
	}
	/**
	 * @param yhjjh the yhjjh to set
	 */
	public void setYhjjh(ArrayList<MemberBean> yhjjh) {
		this.yhjjh = yhjjh;
	}


}
