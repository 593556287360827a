/*
 * Carries one list, qkdjh, of MemberCentDebetListinfos on top of what BaseResponse holds; the
 * getter returns the stored list itself.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.MemberCentDebetListinfos;

import java.util.List;

public class MemberCentDebetListResponse extends BaseResponse {

	private List<MemberCentDebetListinfos> qkdjh;

	public List<MemberCentDebetListinfos> getQkdjh() {
		return qkdjh;
	}

	public void setQkdjh(List<MemberCentDebetListinfos> qkdjh) {
		this.qkdjh = qkdjh;
	}
}
