/*
 * Carries a flight search result (flight list hbjh, airline list hkgsjh and several flag and
 * flight-number strings) and also builds the option lists for the results filter screen. Each
 * builder creates new ScreenChildBase entries from a display value and a code. The time and
 * cabin-product builders finish by calling addBxChildBase, which puts a preselected "不限" entry
 * with an empty code at the head of the list. The cabin list is read from arrays held in
 * CacheFlightB2GData.
 */
package cn.fenritor.android.flight.response;

import android.text.TextUtils;

import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.DTICK_B2G_searchFlight;
import cn.fenritor.android.flight.entity.commonentity.DTICK_B2G_searchTicketAirways;
import cn.fenritor.android.flight.entity.commonentity.FilghtTicketListingJcInfo;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;

import java.util.ArrayList;
import java.util.List;

public class FilghtSKTicketListingResponseInfo extends BaseResponse{

	private String bigAirLineFlg;  //0:否  1:是
	private List<DTICK_B2G_searchFlight> hbjh;
	private List<DTICK_B2G_searchTicketAirways> hkgsjh;
	private String otherairFlg;    //0:否  1:是
	private String shenzhenairFlg ;
	
 	private String zhFlightNo;
	private String  nzhFlightNo;
	public String getZhFlightNo() {
		return zhFlightNo;
	}

	public void setZhFlightNo(String zhFlightNo) {
		this.zhFlightNo = zhFlightNo;
	}

	public String getNzhFlightNo() {
		return nzhFlightNo;
	}

	public void setNzhFlightNo(String nzhFlightNo) {
		this.nzhFlightNo = nzhFlightNo;
	}

	public List<DTICK_B2G_searchTicketAirways> getHkgsjh() {
		return hkgsjh;
	}

	public void setHkgsjh(List<DTICK_B2G_searchTicketAirways> hkgsjh) {
		this.hkgsjh = hkgsjh;
	}

	public List<DTICK_B2G_searchFlight> getHbjh() {
		return hbjh;
	}

	public void setHbjh(List<DTICK_B2G_searchFlight> hbjh) {
		this.hbjh = hbjh;
	}

	public String getBigAirLineFlg() {
		return bigAirLineFlg;
	}

	public void setBigAirLineFlg(String bigAirLineFlg) {
		this.bigAirLineFlg = bigAirLineFlg;
	}
 
	public String getShenzhenairFlg() {
		return shenzhenairFlg;
	}

	public void setShenzhenairFlg(String shenzhenairFlg) {
		this.shenzhenairFlg = shenzhenairFlg;
	}

	public String getOtherairFlg() {
		return otherairFlg;
	}

	public void setOtherairFlg(String otherairFlg) {
		this.otherairFlg = otherairFlg;
	}

	/**
	 * 在首位加入"不限"选项
	 * @param mChildBases
	 */
	private void addBxChildBase(ArrayList<ScreenChildBase> mChildBases) {
		// Builds the "不限" entry with an empty code, marks it chosen, and inserts it at index 0 so
		// it comes before every other option. Callers therefore append the real options first and
		// call this last.
		ScreenChildBase childBase = new ScreenChildBase();
		childBase.setShowValue("不限");
		childBase.setCode("");
		childBase.setChoose(true);
		mChildBases.add(0, childBase);
	}
	
	/**
	 * 得到机场列表
	 */
	private void getjcjhChildBase(ArrayList<ScreenChildBase> childBases,
			List<FilghtTicketListingJcInfo> lslcxx_jcjh) {
		// Appends one option for each airport whose szm and jcmc are both non-empty, using szm as
		// the code and jcmc as the label. A null or empty list appends nothing.
		if (lslcxx_jcjh != null && !lslcxx_jcjh.isEmpty()) {
			for (int i = 0; i < lslcxx_jcjh.size(); i++) {
				FilghtTicketListingJcInfo jc = lslcxx_jcjh.get(i);
				String szm = jc.getSzm();
				String jcmc = jc.getJcmc();
				if (!TextUtils.isEmpty(szm) && !TextUtils.isEmpty(jcmc)) {
					ScreenChildBase childBase = new ScreenChildBase();
					childBase.setCode(szm);
					childBase.setShowValue(jcmc);
					childBases.add(childBase);

				}
			}
		}
	}
	
	/**
	 * Linear scan comparing each entry's code with equals, stopping at the first match. A null or
	 * empty list yields false, and an entry whose code is null would throw NullPointerException.
	 */
	private boolean iscontainedCode(String code, ArrayList<ScreenChildBase> list) {
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				ScreenChildBase childBase = list.get(i);
				if (childBase.getCode().equals(code)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

 
	
	/**
	 * 得到时间段
	 * @return
	 */
	public ArrayList<ScreenChildBase> getScreenTimejh(){
		// Each range is split on "-", so "12:00-14:00" gets code "12:00", endCode "14:00" and the
		// whole string as its label. The result has five entries, with "不限" first.
		List<String> mList = new ArrayList<String>();
		mList.add("00:00-12:00");
		mList.add("12:00-14:00");
		mList.add("14:00-18:00");
		mList.add("18:00-24:00");
		//加入时间
		ArrayList<ScreenChildBase> timejh = new ArrayList<ScreenChildBase>();
		for(int i=0;i<mList.size();i++){
			ScreenChildBase scb=new ScreenChildBase();
			String[] split = mList.get(i).split("-");
			scb.setShowValue(mList.get(i));
			scb.setCode(split[0]);
			scb.setEndCode(split[1]);
			timejh.add(scb);
		}
		//加入不限
		addBxChildBase(timejh);
		return timejh;
	}
 
	

 
	
	/**
	 * 得到舱位信息
	 * @return
	 */
	public ArrayList<ScreenChildBase> getScreenCabinjh(){
		// Pairs cabinItems_key[i] as the code with cabinItems[i] as the label, looping over the
		// key array's length, so cabinItems must be at least as long. Unlike the time and product
		// lists, no "不限" entry is added here.
		ArrayList<ScreenChildBase> CKcabinjh =new ArrayList<ScreenChildBase>();
		for(int i=0;i<CacheFlightB2GData.cabinItems_key.length;i++){
			ScreenChildBase scb =new ScreenChildBase();
			scb.setShowValue(CacheFlightB2GData.cabinItems[i]);
			scb.setCode(CacheFlightB2GData.cabinItems_key[i]);
			CKcabinjh.add(scb);
		}
		return CKcabinjh;
	}
	
	/**
	 * Codes are assigned by position in mList, so reordering or inserting labels changes which
	 * code each label gets; for example, index 3 "OTA" gets "01000204". A sixth label would fall
	 * through the chain with no code.
	 */
	public ArrayList<ScreenChildBase> getScreenCabinProductjh(){
		List<String> mList=new ArrayList<String>();
		mList.add("普通");
		mList.add("特价");
		mList.add("官网");
		mList.add("OTA");
		mList.add("协议");
		 
		ArrayList<ScreenChildBase> cabinProductjh=new ArrayList<ScreenChildBase>();
		for(int i=0;i<mList.size();i++){
			String it=mList.get(i);
			ScreenChildBase scb=new ScreenChildBase();
			scb.setShowValue(it);
			if(i==0){
				scb.setCode("01000101");
			}else if(i==1){
				scb.setCode("01000201");
			}else if(i==2){
				scb.setCode("01000206");
			}else if(i==3){
				scb.setCode("01000204");
			}else if(i==4){
				scb.setCode("01000202");
			}
			cabinProductjh.add(scb);
		}
		// Added after the loop, so "不限" lands at index 0 and the list ends up with six options.
		addBxChildBase(cabinProductjh);
		return cabinProductjh;
	}
 
 
}
