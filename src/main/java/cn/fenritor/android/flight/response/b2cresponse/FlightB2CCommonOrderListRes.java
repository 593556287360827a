/*
 * Holds one page of B2C order-list results: the entries in ods, the total count tct and the
 * BaseResponse status fields. hasMore compares tct with the size of ods to tell whether another
 * page can be requested. changeB2COrderListtoCommon maps a page to the common
 * FlightQueryTicketOrderResponse by copying the status fields and converting each entry through
 * changeToComonData.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2CCommonOrderListResOdsInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * B2C通用订单数据
 */
public class FlightB2CCommonOrderListRes  extends BaseResponse
{
	/**
	 * Kept as a string and parsed in hasMore; the default of "0" means hasMore can still parse it
	 * when no count is set.
	 */
	private String tct = "0";//总共可获得的条数
	
	public String getTct() {
		return tct;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}
	
	private List<FlightB2CCommonOrderListResOdsInfo> ods;//订单信息
	

	public List<FlightB2CCommonOrderListResOdsInfo> getOds() {
		return ods;
	}

	public void setOds(List<FlightB2CCommonOrderListResOdsInfo> ods) {
		this.ods = ods;
	}
	
	//是否有更多的标志
	private boolean hasMore=true;
	/**
	 * 根据获取的数据数与tct的大小判断是否有更多数据可以获取
	 * 是否有更多数据
	 */
	public boolean hasMore()
	{
		// A null list counts as more to fetch. For tct "8" and 5 entries, 8 > 5 gives true; for
		// tct "5" and 5 entries it gives false. A non-numeric tct makes parseInt throw
		// NumberFormatException.
		if (ods==null) {
			return true;
		}
		return Integer.parseInt(tct)>ods.size();
	}
	
	/**
	 * 数据转换为通用订单数据
	 */
	
	public FlightQueryTicketOrderResponse changeB2COrderListtoCommon(FlightB2CCommonOrderListRes response)
	{
		//总体
		FlightQueryTicketOrderResponse comonResponse=new FlightQueryTicketOrderResponse();
		// Reads from the argument rather than from this instance.
		comonResponse.setSts(response.getSts());
		comonResponse.setErm(response.getErm());
		comonResponse.setErc(response.getErc());
		comonResponse.setRtp(response.getRtp());
		
		List<FlightB2CCommonOrderListResOdsInfo> ods= response.getOds();
		// A null or empty list leaves ddjh unset on the result instead of setting an empty list.
		if (ods!=null&&!ods.isEmpty()) {
			List list=new ArrayList<>();
			for (int i = 0; i < ods.size(); i++) {
				list.add(ods.get(i).changeToComonData());
			}
			comonResponse.setDdjh(list);
		}
		return comonResponse;
	}
}
