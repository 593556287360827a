/*
 * Holds a car-model list cxlist and a text field xcsm, and splits cxlist by getCplxid:
 * getStanderdCxlist keeps the entries with "1" and getLuxuryCxlist those with "2", each in the
 * original order.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.CarModelInfo;

import java.util.ArrayList;

public class SearchCarProductListResponse extends BaseResponse {

	private ArrayList<CarModelInfo> cxlist;

	private String xcsm;

	public ArrayList<CarModelInfo> getCxlist() {
		return cxlist;
	}

	public void setCxlist(ArrayList<CarModelInfo> cxlist) {
		this.cxlist = cxlist;
	}

	public String getXcsm() {
		return xcsm;
	}

	public void setXcsm(String xcsm) {
		this.xcsm = xcsm;
	}
	public ArrayList<CarModelInfo> getStanderdCxlist() {
		ArrayList<CarModelInfo> standerdlist = new ArrayList<CarModelInfo>();
		if(cxlist!=null){
			for (int i = 0; i < cxlist.size(); i++) {
				CarModelInfo cll = cxlist.get(i);
				// Calling equals on the literal means a null cplxid simply fails the test; entries
				// whose id is neither "1" nor "2" end up in neither list.
				if("1".equals(cll.getCplxid())) {
					standerdlist.add(cll);
				}
			}
		}
		return standerdlist;
	}

	public ArrayList<CarModelInfo> getLuxuryCxlist() {
		ArrayList<CarModelInfo> standerdlist = new ArrayList<CarModelInfo>();
		if(cxlist!=null){
			for (int i = 0; i < cxlist.size(); i++) {
				CarModelInfo cll = cxlist.get(i);
				if("2".equals(cll.getCplxid())) {
					standerdlist.add(cll);
				}
			}
		}
		return standerdlist;
	}
	
	
}
