/*
 * Response holding the list of GrantInfo entries. The setter stores the ArrayList reference it is
 * given, so later changes the caller makes to that list show through the getter.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.GrantInfo;

import java.util.ArrayList;

public class GetGpGrantsResponse extends BaseResponse{
	private ArrayList<GrantInfo> grantInfoList;
	
	public ArrayList<GrantInfo> getGrantInfoList() {
		return grantInfoList;
	}

	public void setGrantInfoList(ArrayList<GrantInfo> grantInfoList) {
		this.grantInfoList = grantInfoList;
	}
	
}
