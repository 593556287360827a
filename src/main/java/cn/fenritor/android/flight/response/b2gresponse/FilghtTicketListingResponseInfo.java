/*
 * Holds the flight-list response (a BaseResponse subclass) and turns its airline, airport and
 * aircraft-type lists, plus fixed time, cabin and product options, into filter-screen entries. The
 * data fields are filled through the setters, and each getScreen... builder then reads them to
 * make a new ArrayList of ScreenChildBase on every call, so nothing is cached and the fields are
 * never changed by the builders. Most builders finish with addBxChildBase, which puts a
 * preselected "不限" entry at index 0. getScreenGroupJh calls the builders in a fixed order and
 * wraps each non-empty result in an SCreenGroupItem. If the setters have not run first, the
 * data-driven groups hold only the "不限" entry.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import android.text.TextUtils;

import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.commonentity.FilghtTicketListingHkgsInfo;
import cn.fenritor.android.flight.entity.commonentity.FilghtTicketListingJcInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingJxInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingLjhxInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingZclxInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingZzxlInfo;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票列表返回参数
 * 
 */
public class FilghtTicketListingResponseInfo extends BaseResponse {

	private String nzhsid;

	private String zhsid;

	private int responseTime;

	private String sid;
	private String isSk;
	private String hydj;
	private String bigAirLineFlg;
	private String shenzhenairFlg;
	private String otherairFlg;
	private String originalCost;

	private boolean isscreenrequestdata; // 是否屏显数据

	private List<FilghtTicketListingHkgsInfo> hkgsjh; // 航空公司集合

	private List<FilghtTicketListingInfo> hbjh; // 航班列表

	private List<FilghtTicketListingJcInfo> qfjcjh; // 起飞机场集合

	private List<FilghtTicketListingJcInfo> ddjcjh; // 抵达机场集合
	private List<FlightTicketListingJxInfo> jxjh; // 机型集合
	private List<FlightTicketListingZclxInfo> zclxjh; // 舱位子类型
	private List<FlightTicketListingZzxlInfo> zzxljh; // 转折线路集合
	private List<FlightTicketListingLjhxInfo> ljhxjh; // 联票航线集合

	public String getHydj() {
		return hydj;
	}

	public void setHydj(String hydj) {
		this.hydj = hydj;
	}

	public String getIsSk() {
		return isSk;
	}

	public void setIsSk(String isSk) {
		this.isSk = isSk;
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

	public String getOriginalCost() {
		return originalCost;
	}

	public void setOriginalCost(String originalCost) {
		this.originalCost = originalCost;
	}

	public String getNzhsid() {
		return nzhsid;
	}

	public void setNzhsid(String nzhsid) {
		this.nzhsid = nzhsid;
	}

	public String getZhsid() {
		return zhsid;
	}

	public void setZhsid(String zhsid) {
		this.zhsid = zhsid;
	}

	public int getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(int responseTime) {
		this.responseTime = responseTime;
	}

	public void setIsscreenrequestdata(boolean isscreenrequestdata) {
		this.isscreenrequestdata = isscreenrequestdata;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public boolean isIsscreenrequestdata() {
		return isscreenrequestdata;
	}

	public List<FilghtTicketListingHkgsInfo> getHkgsjh() {
		return hkgsjh;
	}

	public void setHkgsjh(List<FilghtTicketListingHkgsInfo> hkgsjh) {
		this.hkgsjh = hkgsjh;
	}

	public List<FilghtTicketListingInfo> getHbjh() {
		return hbjh;
	}

	public void setHbjh(List<FilghtTicketListingInfo> hbjh) {
		this.hbjh = hbjh;
	}

	public List<FilghtTicketListingJcInfo> getQfjcjh() {
		return qfjcjh;
	}

	public void setQfjcjh(List<FilghtTicketListingJcInfo> qfjcjh) {
		this.qfjcjh = qfjcjh;
	}

	public List<FilghtTicketListingJcInfo> getDdjcjh() {
		return ddjcjh;
	}

	public void setDdjcjh(List<FilghtTicketListingJcInfo> ddjcjh) {
		this.ddjcjh = ddjcjh;
	}

	public List<FlightTicketListingJxInfo> getJxjh() {
		return jxjh;
	}

	public void setJxjh(List<FlightTicketListingJxInfo> jxjh) {
		this.jxjh = jxjh;
	}

	public List<FlightTicketListingZclxInfo> getZclxjh() {
		return zclxjh;
	}

	public void setZclxjh(List<FlightTicketListingZclxInfo> zclxjh) {
		this.zclxjh = zclxjh;
	}

	public List<FlightTicketListingZzxlInfo> getZzxljh() {
		return zzxljh;
	}

	public void setZzxljh(List<FlightTicketListingZzxlInfo> zzxljh) {
		this.zzxljh = zzxljh;
	}

	public List<FlightTicketListingLjhxInfo> getLjhxjh() {
		return ljhxjh;
	}

	public void setLjhxjh(List<FlightTicketListingLjhxInfo> ljhxjh) {
		this.ljhxjh = ljhxjh;
	}

	/**
	 * Reads the same isscreenrequestdata field as isIsscreenrequestdata, so both accessors always
	 * agree.
	 */
	public boolean isscreenrequestdata() {
		return isscreenrequestdata;
	}

	/**
	 * Maps each airline in hkgsjh to an option whose code is getEzm() and whose label is
	 * getHkgsjc(), keeping list order. Duplicate airlines are not merged, unlike in getScreenjxjh.
	 * A null or empty hkgsjh gives a one-item list that holds only the "不限" entry.
	 */
	public ArrayList<ScreenChildBase> getScreenHkgsjh() {
		ArrayList<ScreenChildBase> screenhkgsjh = new ArrayList<ScreenChildBase>();
		if (hkgsjh != null && !hkgsjh.isEmpty()) {
			for (int i = 0; i < hkgsjh.size(); i++) {
				FilghtTicketListingHkgsInfo mflighthkgsjh = hkgsjh.get(i);
				String ezm = mflighthkgsjh.getEzm();
				String hkgsjc = mflighthkgsjh.getHkgsjc();
				// An entry is dropped when either value is null or "". For example, three airlines
				// where one has an empty ezm give two options, and the result has three items once
				// "不限" is added.
				if (!TextUtils.isEmpty(ezm) && !TextUtils.isEmpty(hkgsjc)) {
					ScreenChildBase childbase = new ScreenChildBase();
					childbase.setCode(ezm);
					childbase.setShowValue(hkgsjc);
					screenhkgsjh.add(childbase);
				}
			}
		}
		// This runs after the loop, so the default entry sits at index 0 ahead of every airline.
		addBxChildBase(screenhkgsjh);
		return screenhkgsjh;
	}

	/**
	 * Inserts a new entry with label "不限", empty code and choose set to true at index 0, which
	 * shifts every existing item down by one. Each caller runs it after its own items are added,
	 * so the entry is first in the result and is not yet present while getScreenjxjh checks for
	 * duplicates.
	 */
	private void addBxChildBase(ArrayList<ScreenChildBase> screenhkgsjh) {
		ScreenChildBase bxscreenchilbase = new ScreenChildBase();
		bxscreenchilbase.setShowValue("不限");
		bxscreenchilbase.setCode("");
		bxscreenchilbase.setChoose(true);
		screenhkgsjh.add(0, bxscreenchilbase);
	}

	/**
	 * cross 0 builds from the departure airports (qfjcjh) and cross 1 from the arrival airports
	 * (ddjcjh). Any other value adds no airports, so the result is just the "不限" entry.
	 */
	public ArrayList<ScreenChildBase> getScreenjcjh(int cross) {
		ArrayList<ScreenChildBase> screenjcjh = new ArrayList<ScreenChildBase>();
		if (cross == 0) {
			getjcjhChildBase(screenjcjh, qfjcjh);
		} else if (cross == 1) {
			getjcjhChildBase(screenjcjh, ddjcjh);
		}
		addBxChildBase(screenjcjh);
		return screenjcjh;
	}

	/**
	 * Appends to the caller's list rather than making a new one, using getSzm() as the code and
	 * getJcmc() as the label. A null or empty jcjh adds nothing, an entry missing either value is
	 * skipped, and duplicates are kept.
	 */
	private void getjcjhChildBase(ArrayList<ScreenChildBase> screenjcjh, List<FilghtTicketListingJcInfo> jcjh) {
		if (jcjh != null && !jcjh.isEmpty()) {
			for (int i = 0; i < jcjh.size(); i++) {
				FilghtTicketListingJcInfo mflightqfjcjh = jcjh.get(i);
				String szm = mflightqfjcjh.getSzm();
				String jcmc = mflightqfjcjh.getJcmc();
				if (!TextUtils.isEmpty(szm) && !TextUtils.isEmpty(jcmc)) {
					ScreenChildBase childbase = new ScreenChildBase();
					childbase.setCode(szm);
					childbase.setShowValue(jcmc);
					screenjcjh.add(childbase);
				}
			}
		}
	}

	/**
	 * Builds aircraft-type options with getJxzl() as the code and getJxmc() as the label. These
	 * are deduplicated by code, so the first label seen for a code wins: two entries that share a
	 * jxzl but have different jxmc produce one option labelled with the first jxmc.
	 */
	public ArrayList<ScreenChildBase> getScreenjxjh() {
		ArrayList<ScreenChildBase> screenjxjh = new ArrayList<ScreenChildBase>();
		if (jxjh != null && !jxjh.isEmpty()) {
			for (int i = 0; i < jxjh.size(); i++) {
				FlightTicketListingJxInfo mFlightJxInfo = jxjh.get(i);
				String jxzl = mFlightJxInfo.getJxzl();
				mFlightJxInfo.getJx();
				String jxmc = mFlightJxInfo.getJxmc();
				if (!TextUtils.isEmpty(jxzl) && !TextUtils.isEmpty(jxmc)
						&& !iscontainedCode(jxzl, screenjxjh)) {
					ScreenChildBase childbase = new ScreenChildBase();
					childbase.setCode(jxzl);
					childbase.setShowValue(jxmc);
					screenjxjh.add(childbase);
				}
			}
		}
		addBxChildBase(screenjxjh);
		return screenjxjh;
	}

	/**
	 * Linear scan comparing each option's code with jxzl through equals. getCode() is never null
	 * here, because only non-empty jxzl values are added before this check and the "不限" entry with
	 * its empty code is added later.
	 */
	private boolean iscontainedCode(String jxzl, ArrayList<ScreenChildBase> screenjxjh) {
		if (screenjxjh == null || screenjxjh.isEmpty()) {
			return false;
		}
		for (int i = 0; i < screenjxjh.size(); i++) {
			ScreenChildBase mScreenChildBase = screenjxjh.get(i);
			if (mScreenChildBase.getCode().equals(jxzl)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Makes four fixed departure-time slots. Each slot's label is the full range string, which is
	 * split on "-" into a start and an end. The "不限" entry is then prepended, so the result always
	 * has five items.
	 */
	public ArrayList<ScreenChildBase> getScreenTimejh() {
		List<String> times = new ArrayList<String>();
		times.add("00:00-12:00");
		times.add("12:00-14:00");
		times.add("14:00-18:00");
		times.add("18:00-24:00");
		ArrayList<ScreenChildBase> arrayList = new ArrayList<ScreenChildBase>();
		for (int i = 0; i < times.size(); i++) {
			ScreenChildBase childBase = new ScreenChildBase();
			String[] split = times.get(i).split("-");
			childBase.setShowValue(times.get(i));
			// For "12:00-14:00", split gives ["12:00", "14:00"], so the code is "12:00" and the
			// endCode is "14:00".
			childBase.setCode(split[0]);
			childBase.setEndCode(split[1]);
			arrayList.add(childBase);
		}
		addBxChildBase(arrayList);
		return arrayList;
	}

	/**
	 * Pairs CacheFlightB2GData.cabinItems_key[i] (the code) with cabinItems[i] (the label) by
	 * index, so cabinItems must be at least as long as cabinItems_key or the loop throws
	 * ArrayIndexOutOfBoundsException. No "不限" entry is added, which means this list is empty when
	 * cabinItems_key is empty.
	 */
	public ArrayList<ScreenChildBase> getScreenCabinjh() {
		ArrayList<ScreenChildBase> arrayList = new ArrayList<ScreenChildBase>();
		for (int i = 0; i < CacheFlightB2GData.cabinItems_key.length; i++) {
			ScreenChildBase childBase = new ScreenChildBase();
			childBase.setShowValue(CacheFlightB2GData.cabinItems[i]);
			childBase.setCode(CacheFlightB2GData.cabinItems_key[i]);
			arrayList.add(childBase);
		}
		return arrayList;
	}

	/**
	 * Makes five fixed product-type options, then prepends "不限", for six items. Each option's code
	 * is chosen by its position in the list and not by its label, so reordering or inserting
	 * labels changes which code each label gets.
	 */
	public ArrayList<ScreenChildBase> getScreenCabinProductjh() {
		List<String> times = new ArrayList<String>();
		times.add("普通");
		times.add("特价");
		times.add("官网");
		times.add("OTA");
		times.add("协议");
		ArrayList<ScreenChildBase> arrayList = new ArrayList<ScreenChildBase>();
		for (int i = 0; i < times.size(); i++) {
			String timename = times.get(i);
			ScreenChildBase childBase = new ScreenChildBase();
			childBase.setShowValue(timename);
			// A position beyond 4 would match no branch and leave that option's code unset.
			if (i == 0) {
				childBase.setCode("01000101");
			} else if (i == 1) {
				childBase.setCode("01000201");
			} else if (i == 2) {
				childBase.setCode("01000206");
			} else if (i == 3) {
				childBase.setCode("01000204");
			} else if (i == 4) {
				childBase.setCode("01000202");
			}
			arrayList.add(childBase);
		}
		addBxChildBase(arrayList);
		return arrayList;
	}

	/**
	 * Builds the filter groups in a fixed order: time, cabin, airline, departure airport, arrival
	 * airport, aircraft type. Each group starts with "不限" as its displayed selection. screenType
	 * is "3" for time, "4" for airline and "" for the rest.
	 */
	public ArrayList<SCreenGroupItem> getScreenGroupJh() {
		ArrayList<SCreenGroupItem> mlistgroup = new ArrayList<SCreenGroupItem>();
		ArrayList<ScreenChildBase> timejh = getScreenTimejh();
		// getScreenTimejh always returns five items, so this check always passes. The same holds
		// for the airline, airport and aircraft groups, because addBxChildBase leaves at least one
		// entry in each list.
		if (!timejh.isEmpty()) {
			SCreenGroupItem mScreenGroup = new SCreenGroupItem();
			mScreenGroup.setShowgroup("不限");
			mScreenGroup.setGroupType("时间选择");
			mScreenGroup.setScreenType("3");
			mScreenGroup.setChildata(timejh);
			mlistgroup.add(mScreenGroup);
		}

		ArrayList<ScreenChildBase> cabinjh = getScreenCabinjh();
		// This is the only group that can be skipped, which happens when
		// CacheFlightB2GData.cabinItems_key is empty.
		if (!cabinjh.isEmpty()) {
			SCreenGroupItem mScreenGroup = new SCreenGroupItem();
			mScreenGroup.setShowgroup("不限");
			mScreenGroup.setGroupType("舱位选择");
			mScreenGroup.setScreenType("");
			mScreenGroup.setChildata(cabinjh);
			mlistgroup.add(mScreenGroup);

		}

		ArrayList<ScreenChildBase> hkgsjh = getScreenHkgsjh();
		if (!hkgsjh.isEmpty()) {
			SCreenGroupItem mScreenGroup = new SCreenGroupItem();
			mScreenGroup.setShowgroup("不限");
			mScreenGroup.setGroupType("航空公司");
			mScreenGroup.setScreenType("4");
			mScreenGroup.setChildata(hkgsjh);
			mlistgroup.add(mScreenGroup);
		}

		// Argument 0 selects qfjcjh. The call at the next group uses 1 to select ddjcjh.
		ArrayList<ScreenChildBase> qfjcjh = getScreenjcjh(0);
		if (!qfjcjh.isEmpty()) {
			SCreenGroupItem mScreenGroup = new SCreenGroupItem();
			mScreenGroup.setShowgroup("不限");
			mScreenGroup.setGroupType("出发机场");
			mScreenGroup.setScreenType("");
			mScreenGroup.setChildata(qfjcjh);
			mlistgroup.add(mScreenGroup);
		}
		ArrayList<ScreenChildBase> ddjcjh = getScreenjcjh(1);
		if (!ddjcjh.isEmpty()) {
			SCreenGroupItem mScreenGroup = new SCreenGroupItem();
			mScreenGroup.setShowgroup("不限");
			mScreenGroup.setGroupType("抵达机场");
			mScreenGroup.setScreenType("");
			mScreenGroup.setChildata(ddjcjh);
			mlistgroup.add(mScreenGroup);
		}
		ArrayList<ScreenChildBase> jxjh = getScreenjxjh();
		if (!jxjh.isEmpty()) {
			SCreenGroupItem mScreenGroup = new SCreenGroupItem();
			mScreenGroup.setShowgroup("不限");
			mScreenGroup.setGroupType("机型选择");
			mScreenGroup.setScreenType("");
			mScreenGroup.setChildata(jxjh);
			mlistgroup.add(mScreenGroup);
		}
		return mlistgroup;
	}
}
