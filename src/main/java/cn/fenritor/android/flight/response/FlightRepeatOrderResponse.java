/*
 * Response to a duplicate-order check: sfcf says whether matching orders exist and cfddjh lists
 * them. zzCommonOrderList converts that list into FlightNormalOrderListInfo items.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightRepeatOrderInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;

import java.util.ArrayList;
import java.util.List;

public class FlightRepeatOrderResponse extends BaseResponse{

	private String sfcf;//返回是否存在相同的重复订单(1存在 2不存在)
    private List<FlightRepeatOrderInfo> cfddjh;//"重复订单集合，有值遍历,无值跳过"
	public String getSfcf() {
		return sfcf;
	}
	public void setSfcf(String sfcf) {
		this.sfcf = sfcf;
	}
	public List<FlightRepeatOrderInfo> getCfddjh() {
		return cfddjh;
	}
	public void setCfddjh(List<FlightRepeatOrderInfo> cfddjh) {
		this.cfddjh = cfddjh;
	}
	/**
	 * Always returns a new list, empty when cfddjh is null or empty, and keeps cfddjh's order. It
	 * does not read sfcf, so sfcf "1" with no list still gives an empty result.
	 */
	public ArrayList<FlightNormalOrderListInfo> zzCommonOrderList(){
		ArrayList<FlightNormalOrderListInfo> normalOrderListInfos=new ArrayList<FlightNormalOrderListInfo>();
		if(cfddjh!=null&&!cfddjh.isEmpty()){
			for(int i=0;i<cfddjh.size();i++){
				normalOrderListInfos.add(cfddjh.get(i).changeToNormalOrderInfo());
			}
		}
		return normalOrderListInfos;
	}
}
