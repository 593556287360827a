/*
 * Holds a list of order approval records and groups them by approval level spjb. formatDatas
 * builds the groups, and getShowList reduces them to one record from the group chosen by
 * TaveAndapprovalBaseDataLogic.getPosition.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class GetOrderApprovalRecordsResponse extends BaseResponse {
	private ArrayList<OrderApprovalInfo> spjljh;

	public ArrayList<OrderApprovalInfo> getSpjljh() {
		return spjljh;
	}

	public void setSpjljh(ArrayList<OrderApprovalInfo> spjljh) {
		this.spjljh = spjljh;
	}

	/**
	 * 将获取的数据处理成  <审批级别,一组审批记录>  的数据列表
	 * @return
	 */
	public ArrayList<ArrayList<OrderApprovalInfo>> formatDatas() {
		ArrayList<ArrayList<OrderApprovalInfo>> datas = new ArrayList<ArrayList<OrderApprovalInfo>>();
		if (spjljh != null && !spjljh.isEmpty()) {
			// The map only finds a level's list; the result order comes from datas, so groups
			// appear in the order their level is first seen. Example: records a(1), b(2), c(1)
			// give [[a, c], [b]].
			HashMap<String, ArrayList<OrderApprovalInfo>> maps = new HashMap<String, ArrayList<OrderApprovalInfo>>();
			for (OrderApprovalInfo info : spjljh) {
				// Null records, and those whose spjb is null, empty or only whitespace, are left
				// out of every group.
				if (info == null || StringUtils.isBlank(info.getSpjb())) {
					continue;
				}
				ArrayList<OrderApprovalInfo> temp = maps.get(info.getSpjb());
				if (temp == null) {
					temp = new ArrayList<OrderApprovalInfo>();
					maps.put(info.getSpjb(), temp);
					// datas and the map hold the same list object, so records added later through
					// the map also show up in datas.
					datas.add(temp);
				}
				temp.add(info);
			}
		}
		return datas;
	}
	/**
	 * 获取要显示的审批记录：取选定那一组审批记录中的第一条
	 * @return
	 */
	public ArrayList<ArrayList<OrderApprovalInfo>> getShowList() {
		// Gives an empty list when formatDatas finds no group; otherwise assumes the chosen group
		// is non-empty.
		ArrayList<ArrayList<OrderApprovalInfo>> pendingMaps = formatDatas();
		if (pendingMaps.isEmpty()) {
			return new ArrayList<ArrayList<OrderApprovalInfo>>();
		}
		ArrayList<OrderApprovalInfo> temps=pendingMaps.get(TaveAndapprovalBaseDataLogic.getPosition(pendingMaps));
		ArrayList<ArrayList<OrderApprovalInfo>> datas = new ArrayList<ArrayList<OrderApprovalInfo>>();
		ArrayList<OrderApprovalInfo> data = new ArrayList<OrderApprovalInfo>();
			// Every group from formatDatas holds at least one record, because a list is created
			// only just before a record is added to it; the result wraps that first record in a
			// one-element outer list.
			data.add(temps.get(0));
			datas.add(data);
		return datas;
	}
}
