/*
 * Request that holds four string values, gwylx, gwyhid, ysdw and xggp, with accessors only.
 * Because toXML is not overridden here, serialization comes from BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GpModifyRequest extends BaseRequest implements Cloneable {
	private String gwylx; // 当前选择的钢盘
	private String gwyhid; // 当前登录所属客户ID
	private String ysdw; // 当前登录人所属部门ID
	private String xggp; // 最终选择的钢盘

	public String getGwylx() {
		return gwylx;
	}

	public void setGwylx(String gwylx) {
		this.gwylx = gwylx;
	}

	public String getGwyhid() {
		return gwyhid;
	}

	public void setGwyhid(String gwyhid) {
		this.gwyhid = gwyhid;
	}

	public String getYsdw() {
		return ysdw;
	}

	public void setYsdw(String ysdw) {
		this.ysdw = ysdw;
	}

	public String getXggp() {
		return xggp;
	}

	public void setXggp(String xggp) {
		this.xggp = xggp;
	}

}
