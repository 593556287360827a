/*
 * Response holding a notice list, ggjh, and a total count. formatData groups the notices by their
 * fbsj value into a caller-supplied list of GgdxGorup, putting the same Ggdx objects into the
 * groups rather than copies.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.Ggdx;
import cn.fenritor.android.index.entity.GgdxGorup;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class GetNoticeListResponse extends BaseResponse {
	private ArrayList<Ggdx> ggjh;
	private int total;

	public ArrayList<Ggdx> getGgjh() {
		return ggjh;
	}

	public void setGgjh(ArrayList<Ggdx> ggjh) {
		this.ggjh = ggjh;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	// 先结构化（在保持内部元素为引用的情况下）
	public void formatData(ArrayList<GgdxGorup> groups) {
		if (this.ggjh == null || this.ggjh.isEmpty()) {
			return;
		}
		for (Ggdx ggdx : this.ggjh) {
			if (ggdx != null) {
				// Groups match on the exact fbsj string, and groups already in the list from an
				// earlier call are extended. For example, notices with fbsj t1, t2, t1 give two
				// groups, t1 holding two notices and t2 holding one, in first-seen order.
				GgdxGorup group = findGorup(groups, ggdx);
				if (group == null) {
					group = new GgdxGorup();
					group.setTime(ggdx.getFbsj());
					group.setGgjh(new ArrayList<Ggdx>());
					groups.add(group);
				}
				// A group passed in without a ggjh list is still matched but receives no notices.
				if (group.getGgjh() != null) {
					group.getGgjh().add(ggdx);
				}
			}
		}

	}

	private GgdxGorup findGorup(ArrayList<GgdxGorup> groups, Ggdx ggdx) {
		if (ggdx == null || groups == null || groups.isEmpty())
			return null;
		for (GgdxGorup group : groups) {
			// A group with a blank time never matches, so each notice whose fbsj is blank or null
			// gets a new group of its own.
			if (group != null && StringUtils.isNotBlank(group.getTime())&& group.getTime().equals(ggdx.getFbsj())) {
				return group;
			}
		}
		return null;
	}
}
