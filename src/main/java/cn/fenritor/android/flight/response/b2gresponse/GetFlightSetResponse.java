/*
 * Holds a settings response on top of BaseResponse: four strings and a list of CpSet, each with a
 * getter and setter that store and return values unchanged, so all of them stay null until set.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.CpSet;

import java.util.List;

public class GetFlightSetResponse extends BaseResponse {
	private String yjjg;// 佣金基准；
	private String sqhbxs;
	private String isSkSearch;// 是否黑屏

	public String getYjjg() {
		return yjjg;
	}

	public void setYjjg(String yjjg) {
		this.yjjg = yjjg;
	}

	public String getSqhbxs() {
		return sqhbxs;
	}

	public void setSqhbxs(String sqhbxs) {
		this.sqhbxs = sqhbxs;
	}

	public String getIsSkSearch() {
		return isSkSearch;
	}

	public void setIsSkSearch(String isSkSearch) {
		this.isSkSearch = isSkSearch;
	}

	private List<CpSet> cpset;
	/**
	 * Kept as a String, so nothing here checks that it is "0" or "1".
	 */
	private String bigFlightFlg;// 0关闭 1开启

	public List<CpSet> getCpset() {
		return cpset;
	}

	public void setCpset(List<CpSet> cpset) {
		this.cpset = cpset;
	}

	public String getBigFlightFlg() {
		return bigFlightFlg;
	}

	public void setBigFlightFlg(String bigFlightFlg) {
		this.bigFlightFlg = bigFlightFlg;
	}
}
