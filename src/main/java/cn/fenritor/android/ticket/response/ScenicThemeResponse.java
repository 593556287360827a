/*
 * Response that adds ztjh, a list of Theme, to BaseResponse; the getter returns the stored list
 * itself, null until set.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.Theme;
import java.util.ArrayList;

/**
 * Scenic themes.
 */
public class ScenicThemeResponse extends BaseResponse {
	private ArrayList<Theme> ztjh;

	public ArrayList<Theme> getZtjh() {
		return ztjh;
	}

	public void setZtjh(ArrayList<Theme> ztjh) {
		this.ztjh = ztjh;
	}

}
