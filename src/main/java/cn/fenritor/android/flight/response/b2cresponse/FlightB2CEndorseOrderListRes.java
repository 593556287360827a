/*
 * Holds one page of B2C endorse-order results, the cos entries plus the tct total, on top of the
 * BaseResponse status fields. hasMore decides from tct and the size of cos whether another page
 * exists. changeB2CEndorsedatatoCommon turns the passed response into a
 * FlightQueryTicketChangeOrderResponse, converting each entry through changeToCommonData.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2CEndorseOrderListResCosInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketChangeOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * B2C签转单列表数据类
 */
public class FlightB2CEndorseOrderListRes  extends BaseResponse
{
	/**
	 * No default here, so tct stays null until set; hasMore then throws NumberFormatException once
	 * cos is non-null.
	 */
	private String tct;   //总共可获得的条数

	public String getTct() {
		return tct;
	}

	public void setTct(String tct) {
		this.tct = tct;
	}
	
	private List<FlightB2CEndorseOrderListResCosInfo> cos; //返回信息

	public List<FlightB2CEndorseOrderListResCosInfo> getCos() {
		return cos;
	}

	public void setCos(List<FlightB2CEndorseOrderListResCosInfo> cos) {
		this.cos = cos;
	}
	
	/**
	 * 根据获取的数据数与tct的大小判断是否有更多数据可以获取
	 * 是否有更多数据
	 */
	public boolean hasMore()
	{
		// A null list means more to fetch; with tct "3" and 3 entries in cos, 3 > 3 is false, so
		// paging stops.
		if (cos==null) {
			return true;
		}
		return Integer.parseInt(tct)>cos.size();
	}
	
	/**
	 * B2C签转单列表数据转为公用签转单列表数据
	 * @param response
	 * @return
	 */
	public FlightQueryTicketChangeOrderResponse changeB2CEndorsedatatoCommon(FlightB2CEndorseOrderListRes response)
	{
		// Only the passed response is read; the fields of the instance the method is called on
		// play no part.
		FlightQueryTicketChangeOrderResponse comonresponse=new FlightQueryTicketChangeOrderResponse();
		comonresponse.setRtp(response.getRtp());
		comonresponse.setErc(response.getErc());
		comonresponse.setErm(response.getErm());
		// The four BaseResponse fields are copied onto the common response first.
		comonresponse.setSts(response.getSts());
		
		List<FlightB2CEndorseOrderListResCosInfo> cos= response.getCos();
		// The ddjh list is set only when cos has at least one entry; otherwise it stays unset on
		// the result.
		if (cos!=null&&!cos.isEmpty()) {
			List list=new ArrayList<>();
			for (int i = 0; i < cos.size(); i++) {
				list.add(cos.get(i).changeToCommonData());
			}
			comonresponse.setDdjh(list);
		}
		
		return comonresponse;
	}
	
}
