/*
 * Response that adds a single lbjh list of Lbdx objects to BaseResponse.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.bean.Lbdx;

import java.util.List;

public class YqxzResponse extends BaseResponse {
	private List<Lbdx> lbjh;

	public List<Lbdx> getLbjh() {
		return lbjh;
	}

	public void setLbjh(List<Lbdx> lbjh) {
		this.lbjh = lbjh;
	}
}
