/*
 * Request body holding three update timestamps in yyyyMMddHH form. The accessors store and return
 * the strings as given, with no format or null check, so callers must build them correctly.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetCityRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
/**
 * 城市更新时间 yyyyMMddHH
 */
    private String csgxsj;
	/**
	 * 国际城市机场更新时间 yyyyMMddHH
	 */
	private String jcgxsj;
	/**
	 * 酒店城市热点更新时间 yyyyMMddHH
	 */
	private String hcpzdgxsj;
	public String getCsgxsj() {
		return csgxsj;
	}
	public void setCsgxsj(String csgxsj) {
		this.csgxsj = csgxsj;
	}
	public String getJcgxsj() {
		return jcgxsj;
	}
	public void setJcgxsj(String jcgxsj) {
		this.jcgxsj = jcgxsj;
	}
	public String getHcpzdgxsj() {
		return hcpzdgxsj;
	}
	public void setHcpzdgxsj(String hcpzdgxsj) {
		this.hcpzdgxsj = hcpzdgxsj;
	}
}
