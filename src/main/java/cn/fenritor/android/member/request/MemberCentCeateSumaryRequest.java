/*
 * Holds ksrq and jsrq for a member account history request; it overrides nothing, so sending
 * relies on the inherited BaseRequest behaviour.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 会员账户历史
 * 
 */
public class MemberCentCeateSumaryRequest extends BaseRequest {

	private String ksrq;
	private String jsrq;

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}
}
