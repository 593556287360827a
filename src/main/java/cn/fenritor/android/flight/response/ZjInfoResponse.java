/*
 * Response carrying a list of ZjInfoBean entries in optionalDirectProductInfojh, exposed through a
 * plain getter and setter with no extra logic.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.bean.ZjInfoBean;

import java.util.List;

public class ZjInfoResponse extends BaseResponse {

	private List<ZjInfoBean> optionalDirectProductInfojh;

	public List<ZjInfoBean> getOptionalDirectProductInfojh() {
		return optionalDirectProductInfojh;
	}

	public void setOptionalDirectProductInfojh(
			List<ZjInfoBean> optionalDirectProductInfojh) {
		this.optionalDirectProductInfojh = optionalDirectProductInfojh;
	}
}
