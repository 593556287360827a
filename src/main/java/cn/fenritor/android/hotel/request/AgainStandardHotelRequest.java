/*
 * Holds the city, guest list, room type and check-in date for a repeat standard hotel request, and
 * turns them into XML through XStream.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class AgainStandardHotelRequest extends BaseRequest{

	
	/**
	 * 所在城市
	 */
	private String szcs;
	/**
	 * 入住人集合
	 */
	private ArrayList<HotelPsgInfo> rzrjh;
	/**
	 * 所需房型
	 */
	private String srfj;
	
	/**
	 * 入住日期
	 */
	private String rzrq;
	
	
	public String getSzcs() {
		return szcs;
	}
	public void setSzcs(String szcs) {
		this.szcs = szcs;
	}
	public ArrayList<HotelPsgInfo> getRzrjh() {
		return rzrjh;
	}
	public void setRzrjh(ArrayList<HotelPsgInfo> rzrjh) {
		this.rzrjh = rzrjh;
	}
	public String getSrfj() {
		return srfj;
	}
	public void setSrfj(String srfj) {
		this.srfj = srfj;
	}
	public String getRzrq() {
		return rzrq;
	}
	public void setRzrq(String rzrq) {
		this.rzrq = rzrq;
	}
	
	
	/**
	 * Builds a new XStream on each call, so the root element is <request> and each guest in rzrjh
	 * becomes an <rzrdx> element inside <rzrjh>. Fields left null produce no element.
	 */
	@Override
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("request", AgainStandardHotelRequest.class);
		xstream.alias("rzrdx", HotelPsgInfo.class);
		return xstream.toXML(this);
	}
	
}
