/*
 * Serializable request that holds the flight number, start and end times, departure city,
 * passenger, search key and coupon number as strings, each through a plain getter and setter.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import java.io.Serializable;

/**
 * Implementing Serializable lets this request be passed where serialized objects are needed, and
 * every field declared here is a String.
 */
public class TrainInfoRequest extends BaseRequest implements Serializable{
	
	
    private String hbh;//航班号
    
    private String starttime;//开始时间
    
    private String endtime;//结束时间
    
    private String cfcity;//出发城市

	private String cjr;//乘机人
	
	/**
	 * Unlike the other fields, searchKey has no inline comment; it is stored and returned
	 * unchanged.
	 */
	private String searchKey;
	/**
	 * 差旅券号
	 */
	private String couponNo;

	/**
	 * @return the couponNo
	 */
	public String getCouponNo() {
		return couponNo;
	}

	/**
	 * @param couponNo the couponNo to set
	 */
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getCjr() {
		return cjr;
	}

	public void setCjr(String cjr) {
		this.cjr = cjr;
	}
	
	public String getCfcity() {
		return cfcity;
	}

	public void setCfcity(String cfcity) {
		this.cfcity = cfcity;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
}
