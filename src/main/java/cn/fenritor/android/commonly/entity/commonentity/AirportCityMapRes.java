/*
 * Holds two airport lookup tables as a serializable bean; the maps are stored and returned exactly
 * as given, with no copying and no null handling.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import java.util.HashMap;

public class AirportCityMapRes implements Serializable {
	/**
	 * Values are FlightCity records; nothing here checks what the keys are.
	 */
	private HashMap<String, FlightCity> acdmap;
	// key机场，value为城市的三字码
	private HashMap<String, String> acdnamemap;

	//各大城市机场
	public HashMap<String, FlightCity> getAcdmap() {
		return acdmap;
	}

	public void setAcdmap(HashMap<String, FlightCity> acdmap) {
		this.acdmap = acdmap;
	}

	public HashMap<String, String> getAcdnamemap() {
		return acdnamemap;
	}

	public void setAcdnamemap(HashMap<String, String> acdnamemap) {
		this.acdnamemap = acdnamemap;
	}
}
