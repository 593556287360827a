/*
 * Response holding a list of message types. Despite its name, hasNoRead returns true when any type
 * has unread messages.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.MembercentMessageTypeinfos;

import java.util.List;

public class MembercentMessageTypeResponse  extends BaseResponse{

	private List<MembercentMessageTypeinfos> xxjh;

	public List<MembercentMessageTypeinfos> getXxjh() {
		return xxjh;
	}

	public void setXxjh(List<MembercentMessageTypeinfos> xxjh) {
		this.xxjh = xxjh;
	}
	
	// 是否有未读消息
		public boolean hasNoRead(){
			if(this.xxjh == null || this.xxjh.isEmpty()){
				return false;
			}
			for(MembercentMessageTypeinfos msgtypeinfo : this.xxjh){
				if(msgtypeinfo != null){
					// The loop returns at the first entry with a positive wdsl. A null or empty
					// list, null entries, and zero or negative counts all lead to false.
					if(msgtypeinfo.getWdsl() > 0){
						return true;
					}
				}
			}
			return false;
		}
}
