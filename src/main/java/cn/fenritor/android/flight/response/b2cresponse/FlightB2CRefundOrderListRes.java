/*
 * Holds one page of B2C refund-order results, the ods entries plus the tct total, on top of the
 * BaseResponse status fields. hasMore uses tct and the size of ods to decide whether paging should
 * continue. changeB2CrefundlistdatatoCommon maps this instance to a
 * FlightQueryTicketReturnOrderResponse.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2CRefundOrderListResOdsInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketReturnOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * B2C退票订单列表数据类 
 */
public class FlightB2CRefundOrderListRes extends BaseResponse{
	
	/**
	 * No default, so tct is null until set, and hasMore throws NumberFormatException if ods is
	 * present without it.
	 */
	private String	tct;//总共可获得的条数	8
	
	public String getTct() {
		return tct;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}
	
	private List<FlightB2CRefundOrderListResOdsInfo> ods;//退票信息

	public List<FlightB2CRefundOrderListResOdsInfo> getOds() {
		return ods;
	}

	public void setOds(List<FlightB2CRefundOrderListResOdsInfo> ods) {
		this.ods = ods;
	}
	/**
	 * 根据获取的数据数与tct的大小判断是否有更多数据可以获取
	 * 是否有更多数据
	 */
	public boolean hasMore()
	{
		// A null ods means more to fetch; tct "8" with 8 entries gives 8 > 8, which is false.
		if (ods==null) {
			return true;
		}
		return Integer.parseInt(tct)>ods.size();
	}
	
	/**
	 * 数据转换为公用字段数据
	 */
	public FlightQueryTicketReturnOrderResponse changeB2CrefundlistdatatoCommon()
	{
		// Reads this instance, unlike the order-list and endorse-list converters, which take the
		// response as an argument.
		FlightQueryTicketReturnOrderResponse response=new FlightQueryTicketReturnOrderResponse();
		response.setSts(this.getSts());
		response.setErm(this.getErm());
		response.setErc(this.getErc());
		response.setRtp(this.getRtp());
		List<FlightB2CRefundOrderListResOdsInfo> ods=this.ods;
		// ddjh is set only for a non-empty ods; otherwise it stays unset on the result.
		if(ods!=null&&!ods.isEmpty())
		{
			List list=new ArrayList<>();
			for (int i = 0; i < ods.size(); i++) {
				list.add(ods.get(i).changeToCommonData());
			}
			response.setDdjh(list);
		}
		return response;
	}
}
