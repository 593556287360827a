/*
 * Holds three price lists from a standard-price response and picks one entry from the last of
 * them. getAdultPriceInfo walks jjjh in order and returns the first entry whose getCjrlx() equals
 * "1". When jjjh is null, empty or has no match, it returns a new empty entry, so it never returns
 * null.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightDirectAddPriceInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class FlightQueryStandPriceResponse extends BaseResponse{
	private ArrayList<FlightDirectAddPriceInfo> decjgjh;
	private ArrayList<FlightDirectAddPriceInfo> dycjgjh;
	private List<FlightQueryStandPriceResponseInfo> jjjh;
	
	public ArrayList<FlightDirectAddPriceInfo> getDecjgjh() {
		return decjgjh;
	}
	public void setDecjgjh(ArrayList<FlightDirectAddPriceInfo> decjgjh) {
		this.decjgjh = decjgjh;
	}
	public ArrayList<FlightDirectAddPriceInfo> getDycjgjh() {
		return dycjgjh;
	}
	public void setDycjgjh(ArrayList<FlightDirectAddPriceInfo> dycjgjh) {
		this.dycjgjh = dycjgjh;
	}
	public List<FlightQueryStandPriceResponseInfo> getJjjh() {
		return jjjh;
	}
	public void setJjjh(List<FlightQueryStandPriceResponseInfo> jjjh) {
		this.jjjh = jjjh;
	}
	// 返回第一个成人价格信息
	public FlightQueryStandPriceResponseInfo getAdultPriceInfo(String type){
		if(jjjh==null||jjjh.isEmpty()){
			return new FlightQueryStandPriceResponseInfo();
		}else{
			for (int i = 0; i < jjjh.size(); i++) {
				// Writing "1".equals keeps a null getCjrlx() from throwing; such entries are
				// simply skipped.
				if("1".equals(jjjh.get(i).getCjrlx())){
					return jjjh.get(i);
				}
			}
		}
		return new FlightQueryStandPriceResponseInfo();
	}
}
