/*
 * Response to an international booking that holds an order list ddjh; changeBookTicketInfos turns
 * that list into FlightBookTicketInfo objects for callers.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightInternationalBookTicketResponseOrderInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;

import java.util.ArrayList;
import java.util.List;

public class FlightInternationalBookTicketResponse extends BaseResponse {

	List<FlightInternationalBookTicketResponseOrderInfo> ddjh;

	public List<FlightInternationalBookTicketResponseOrderInfo> getDdjh() {
		return ddjh;
	}

	public void setDdjh(
			List<FlightInternationalBookTicketResponseOrderInfo> ddjh) {
		this.ddjh = ddjh;
	}
	/**
	 * Returns a new list, empty rather than null when ddjh is null or empty. Order follows ddjh,
	 * and each element is converted by its own changeToBookTicketInfo.
	 */
	public ArrayList<FlightBookTicketInfo> changeBookTicketInfos(){
		ArrayList<FlightBookTicketInfo> bookTicketInfos=new ArrayList<FlightBookTicketInfo>();
		if(ddjh!=null&&!ddjh.isEmpty()){
			for(int i=0;i<ddjh.size();i++){
				bookTicketInfos.add(ddjh.get(i).changeToBookTicketInfo());
			}
		}
		return bookTicketInfos;
	}
}
