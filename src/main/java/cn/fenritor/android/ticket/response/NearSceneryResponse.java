/*
 * Response that adds a count, the isAround flag and the list jqjh to BaseResponse, each with a
 * plain getter and setter.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.NearScenery;
import java.util.ArrayList;

/**
 * Scenic spots; isAround "1" when they are around a point rather than in the city.
 */
public class NearSceneryResponse extends BaseResponse {
	/**
	 * totalCount is a separate int that is not derived from jqjh, so it can differ from that
	 * list's size; it is 0 until set.
	 */
	private int totalCount;
	private String isAround;
	private ArrayList<NearScenery> jqjh;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getIsAround() {
		return isAround;
	}

	public void setIsAround(String isAround) {
		this.isAround = isAround;
	}

	public ArrayList<NearScenery> getJqjh() {
		return jqjh;
	}

	public void setJqjh(ArrayList<NearScenery> jqjh) {
		this.jqjh = jqjh;
	}

}
