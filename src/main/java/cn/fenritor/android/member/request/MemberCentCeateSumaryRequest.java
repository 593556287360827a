package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 会员账户历史
 * 
 */
public class MemberCentCeateSumaryRequest extends BaseRequest {

	/**
	 * These fields have no getters or setters here, so they can only reach the request through a
	 * path that reads fields directly.
	 */
	private String ksrq;
	private String jsrq;
}
