/*
 * Exposes a list of ad beans, each carrying just an image URL; the list and each imgUrl are null
 * when never filled, since nothing here initialises them.
 */
package cn.fenritor.android.flight.response;

import java.io.Serializable;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightTicketListingActivity.
 */
public class FlightAdResponse extends BaseResponse {

	private List<FlightAdResponse.TSpecialAdListBean> TSpecialAdList;

	public List<FlightAdResponse.TSpecialAdListBean> getTSpecialAdList() {
		return TSpecialAdList;
	}

	public static class TSpecialAdListBean implements Serializable {

		private String imgUrl;

		public String getImgUrl() {
			return imgUrl;
		}
	}
}
