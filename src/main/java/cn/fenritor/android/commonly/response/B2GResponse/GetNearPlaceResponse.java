/*
 * Holds a list of Dzdx address records and converts them either into rent-car search history items
 * or into hotel POIs.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;

import java.util.ArrayList;
import java.util.List;

public class GetNearPlaceResponse extends BaseResponse {
	private List<Dzdx> dzjh;

	public List<Dzdx> getDzjh() {
		return dzjh;
	}

	public void setDzjh(List<Dzdx> dzjh) {
		this.dzjh = dzjh;
	}

	/**
	 * Builds a new list, empty when dzjh is null, skipping null entries and converting the rest in
	 * order through changeToRent.
	 */
	public ArrayList<RentCarSearchHistory> changeGet() {
		ArrayList<RentCarSearchHistory> datas = new ArrayList<RentCarSearchHistory>();
		if (dzjh != null) {
			for (Dzdx dz : dzjh) {
				if (dz != null) {
					datas.add(dz.changeToRent());
				}
			}
		}
		return datas;
	}

	/**
	 * Same walk as changeGet, but each entry goes through changeTo, giving HotelPoi objects.
	 */
	public List<HotelPoi> formatData() {
		List<HotelPoi> datas = new ArrayList<HotelPoi>();
		if (dzjh != null) {
			for (Dzdx dz : dzjh) {
				if (dz != null) {
					datas.add(dz.changeTo());
				}
			}
		}
		return datas;
	}

}
