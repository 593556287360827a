/*
 * Wraps a list of Qxyydx and, through formatDatas, turns it into CommonReason objects via each
 * entry's changeTo. Null entries are skipped, and a null qxyyjh gives an empty list.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.CommonReason;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.Qxyydx;

import java.util.ArrayList;
import java.util.List;

public class RentCatSelectRespon extends BaseResponse {
	private List<Qxyydx> qxyyjh;

	public List<Qxyydx> getQxyyjh() {
		return qxyyjh;
	}

	public void setQxyyjh(List<Qxyydx> qxyyjh) {
		this.qxyyjh = qxyyjh;
	}
	
	public ArrayList<CommonReason> formatDatas(){
		ArrayList<CommonReason> list = new ArrayList<CommonReason>();
		if(qxyyjh != null){
			for (Qxyydx qxyydx : qxyyjh) {
			    if(qxyydx != null){
			        list.add(qxyydx.changeTo());
			    }
            }
		}
		return list;
	}
}
