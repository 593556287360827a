/*
 * Response holder that carries three separate hot-city lists, typed for airports, hotels and
 * trains, on top of the status fields inherited from BaseResponse. Each list is kept and handed
 * back as the same object through plain getters and setters, so callers share it.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.HotAirportCityRes;
import cn.fenritor.android.commonly.entity.commonentity.HotHotelCityRes;
import cn.fenritor.android.commonly.entity.commonentity.HotTrainCityRes;

import java.util.ArrayList;

public class AirportHotCityResponse extends BaseResponse{
	private ArrayList<HotAirportCityRes> acts;
	private ArrayList<HotHotelCityRes> hcts;
	/**
	 * Holds the train entries even though its name does not follow the acts/hcts pattern of the
	 * other two lists.
	 */
	private ArrayList<HotTrainCityRes> hcpzdjh;
	public ArrayList<HotAirportCityRes> getActs() {
		return acts;
	}
	public void setActs(ArrayList<HotAirportCityRes> acts) {
		this.acts = acts;
	}
	public ArrayList<HotHotelCityRes> getHcts() {
		return hcts;
	}
	public void setHcts(ArrayList<HotHotelCityRes> hcts) {
		this.hcts = hcts;
	}
	public ArrayList<HotTrainCityRes> getHcpzdjh() {
		return hcpzdjh;
	}
	public void setHcpzdjh(ArrayList<HotTrainCityRes> hcpzdjh) {
		this.hcpzdjh = hcpzdjh;
	}
	
	
}
