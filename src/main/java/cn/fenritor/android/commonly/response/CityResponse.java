/*
 * Response that carries city lists for airports, hotels and trains, a list of HotelBean entries,
 * and three extra strings. Everything is set and read through plain accessors. toString gives a
 * one-line text dump of these payload fields.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.AirportCityRes;
import cn.fenritor.android.commonly.entity.commonentity.HotelCityRes;
import cn.fenritor.android.commonly.entity.commonentity.TrainCityRes;
import cn.fenritor.android.hotel.bean.HotelBean;

import java.util.ArrayList;
import java.util.List;

public class CityResponse extends BaseResponse {
	/**
	 * Keeps the serialized form stable, which matters because BaseResponse implements
	 * Serializable.
	 */
	private static final long serialVersionUID = 1L;
	private ArrayList<AirportCityRes> acts;
    private ArrayList<HotelCityRes> gct;
    private ArrayList<TrainCityRes> tcts;
    /**
     * Package-private rather than private, so classes in the same package can reach it directly as
     * well as through the accessors.
     */
    List<HotelBean> csjh;
    private String flt;
    private String hlt;
    private String tlt;
    
    
    
	public List<HotelBean> getCsjh() {
		return csjh;
	}
	public void setCsjh(List<HotelBean> csjh) {
		this.csjh = csjh;
	}
	public ArrayList<AirportCityRes> getActs() {
		return acts;
	}
	public void setActs(ArrayList<AirportCityRes> acts) {
		this.acts = acts;
	}
	public ArrayList<HotelCityRes> getGct() {
		return gct;
	}
	public void setGct(ArrayList<HotelCityRes> gct) {
		this.gct = gct;
	}
	public ArrayList<TrainCityRes> getTcts() {
		return tcts;
	}
	public void setTcts(ArrayList<TrainCityRes> tcts) {
		this.tcts = tcts;
	}
	public String getFlt() {
		return flt;
	}
	public void setFlt(String flt) {
		this.flt = flt;
	}
	public String getHlt() {
		return hlt;
	}
	public void setHlt(String hlt) {
		this.hlt = hlt;
	}
	public String getTlt() {
		return tlt;
	}
	public void setTlt(String tlt) {
		this.tlt = tlt;
	}
	/**
	 * Prints only this class's seven fields; the inherited status and message fields are left out.
	 * Lists print through their own toString, and the three strings are wrapped in single quotes,
	 * so a null shows as 'null'.
	 */
	@Override
	public String toString() {
		return "CityResponse{" +
				"acts=" + acts +
				", gct=" + gct +
				", tcts=" + tcts +
				", csjh=" + csjh +
				", flt='" + flt + '\'' +
				", hlt='" + hlt + '\'' +
				", tlt='" + tlt + '\'' +
				'}';
	}

	
}
