/*
 * Holds one international flight listing response (itineraries, airline list, departure and
 * arrival airport lists) and turns it into filter groups for a screening view. getScreenGroupJh
 * builds eight groups in a fixed order from per-category builders. Each builder returns
 * ScreenChildBase items that pair a filter code with display text, and addBxChildBase puts a
 * preselected "不限" entry at the front of each list. Transit-city options come from walking every
 * itinerary down to its legs and resolving codes through the shared flight-city cache. Airline
 * options come from hkgsjh, which is deduplicated in place. getWfhcjhByInternationalSearchtype
 * separately splits itineraries into direct or transit ones.
 */
package cn.fenritor.android.flight.response;

import android.text.TextUtils;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightTicketListingInternationalHkgsListInfo;
import cn.fenritor.android.flight.entity.FlightTicketListingInternationalJcListInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;

import java.util.ArrayList;
import java.util.List;

public class FlightTicketListingInternationalResponseInfo extends BaseResponse{
	private String sid;
	/**
	 * Itinerary list read by the transit-city builder and by the direct/transit filter; each
	 * entry's own getWfhcjh gives its segment groups, whose getHdjh gives the legs.
	 */
	private List<FlightTicketListingInternationalInfo> wfhcjh;//往返list
	private boolean isscreenrequestdata;
	/**
	 * Rewritten in place by getScreenHkgsjh, so later readers see the deduplicated list.
	 */
	private List<FlightTicketListingInternationalHkgsListInfo> hkgsjh;//航空公司信息
	private List<FlightTicketListingInternationalJcListInfo> qfjcjh;//起飞机场信息
	private List<FlightTicketListingInternationalJcListInfo> ddjcjh;//到达机场信息

	
	
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public List<FlightTicketListingInternationalInfo> getWfhcjh() {
		return wfhcjh;
	}
	public void setWfhcjh(List<FlightTicketListingInternationalInfo> wfhcjh) {
		this.wfhcjh = wfhcjh;
	}
	public boolean isscreenrequestdata() {
		return isscreenrequestdata;
	}
	public void setIsscreenrequestdata(boolean isscreenrequestdata) {
		this.isscreenrequestdata = isscreenrequestdata;
	}
	public List<FlightTicketListingInternationalHkgsListInfo> getHkgsjh() {
		return hkgsjh;
	}
	public void setHkgsjh(List<FlightTicketListingInternationalHkgsListInfo> hkgsjh) {
		this.hkgsjh = hkgsjh;
	}
	public List<FlightTicketListingInternationalJcListInfo> getQfjcjh() {
		return qfjcjh;
	}
	public void setQfjcjh(List<FlightTicketListingInternationalJcListInfo> qfjcjh) {
		this.qfjcjh = qfjcjh;
	}
	public List<FlightTicketListingInternationalJcListInfo> getDdjcjh() {
		return ddjcjh;
	}
	public void setDdjcjh(List<FlightTicketListingInternationalJcListInfo> ddjcjh) {
		this.ddjcjh = ddjcjh;
	}
	
	/**
	 * 获取筛选的数据的集合
	 * @return
	 */
	public ArrayList<SCreenGroupItem> getScreenGroupJh(){
		// Groups are appended in a fixed order: transit city, airline, departure time, arrival
		// time, price, aircraft size, cabin, transit duration. Every builder called here prepends
		// the "不限" entry, so each child list holds at least one item.
		ArrayList<SCreenGroupItem> scgiList = new ArrayList<SCreenGroupItem>();
		//中转城市（1）
		ArrayList<ScreenChildBase> scbList = this.getScreenZzjcjh(0);
		SCreenGroupItem screencGroupItem = new SCreenGroupItem();
		screencGroupItem.setShowgroup("不限");
		screencGroupItem.setGroupType("中转城市");
		screencGroupItem.setScreenType("");
		screencGroupItem.setChildata(scbList);
		scgiList.add(screencGroupItem);
		//航空公司(2)
		ArrayList<ScreenChildBase> onlysinglescbList = this.getScreenHkgsjh();
		// Only this group gets a screen type, "4". All the other groups use an empty screen type.
		if(!onlysinglescbList.isEmpty()){//有航空公司集合时才加载
			SCreenGroupItem onlysingleGroupItem = new SCreenGroupItem();
			onlysingleGroupItem.setShowgroup("不限");
			onlysingleGroupItem.setGroupType("航空公司");
			onlysingleGroupItem.setScreenType("4");//航空公司的类型为4
			onlysingleGroupItem.setChildata(onlysinglescbList);
			scgiList.add(onlysingleGroupItem);
		}
		//起飞时段(3)
		ArrayList<ScreenChildBase> gotimescbList = this.getScreenTimejh();
		if(!gotimescbList.isEmpty()){//有起飞时段集合时才加载
			SCreenGroupItem goTimeGroupItem = new SCreenGroupItem();
			goTimeGroupItem.setShowgroup("不限");
			goTimeGroupItem.setGroupType("起飞时段");
			goTimeGroupItem.setScreenType("");
			goTimeGroupItem.setChildata(gotimescbList);
			scgiList.add(goTimeGroupItem);
		}
		//到达时段(4)
		ArrayList<ScreenChildBase> arrtimescbList = this.getScreenTimejh();
		if(!arrtimescbList.isEmpty()){//有到达时段集合时才加载
			SCreenGroupItem arrTimeGroupItem = new SCreenGroupItem();
			arrTimeGroupItem.setShowgroup("不限");
			arrTimeGroupItem.setGroupType("到达时段");
			arrTimeGroupItem.setScreenType("");
			arrTimeGroupItem.setChildata(arrtimescbList);
			scgiList.add(arrTimeGroupItem);
		}
		//票价范围(5)
		ArrayList<ScreenChildBase> pjfwscbList = this.getScreenPjjh();
		if (!pjfwscbList.isEmpty()) {
			SCreenGroupItem pjfwGroupItem = new SCreenGroupItem();
			pjfwGroupItem.setShowgroup("不限");
			pjfwGroupItem.setGroupType("票价范围");
			pjfwGroupItem.setScreenType("");
			pjfwGroupItem.setChildata(pjfwscbList);
			scgiList.add(pjfwGroupItem);
		}
		//机型集合（6）
		ArrayList<ScreenChildBase> jxList = this.getScreenjxjh();
		if (!jxList.isEmpty()) {
			SCreenGroupItem jxGroupItem = new SCreenGroupItem();
			jxGroupItem.setShowgroup("不限");
			jxGroupItem.setGroupType("飞机类型");
			jxGroupItem.setScreenType("");
			jxGroupItem.setChildata(jxList);
			scgiList.add(jxGroupItem);
		}
		//仓位（7）
		ArrayList<ScreenChildBase> cwList = this.getScreenCabinjh();
		if (!cwList.isEmpty()) {
			SCreenGroupItem cwGroupItem = new SCreenGroupItem();
			cwGroupItem.setShowgroup("不限");
			cwGroupItem.setGroupType("舱位");
			cwGroupItem.setScreenType("");
			cwGroupItem.setChildata(cwList);
			scgiList.add(cwGroupItem);
		}
		//中转时长范围集合
		ArrayList<ScreenChildBase> zzTimeList = this.getScreenZzscjh();
		if (!zzTimeList.isEmpty()) {
			SCreenGroupItem ztTimeGroupItem = new SCreenGroupItem();
			ztTimeGroupItem.setShowgroup("不限");
			ztTimeGroupItem.setGroupType("中转时长");
			ztTimeGroupItem.setScreenType("");
			ztTimeGroupItem.setChildata(zzTimeList);
			scgiList.add(ztTimeGroupItem);
		}
		return scgiList;
	}
	
	/**
	 * 获取航班起飞，到达时间数据(3)
	 * @return
	 */
	public ArrayList<ScreenChildBase> getScreenTimejh(){
		// Codes are the time ranges themselves, such as "06:00-12:00", and the display text adds a
		// label. With the "不限" entry the result has five items.
		ArrayList<ScreenChildBase> csbList = new ArrayList<ScreenChildBase>();
		for (int i = 0; i < 4; i++) {
			if (i==0) {
				ScreenChildBase csb = new ScreenChildBase();
				csb.setShowValue("凌晨(00:00-06:00)");
				csb.setCode("00:00-06:00");
				csbList.add(csb);
			}else if (i==1) {
				ScreenChildBase csb = new ScreenChildBase();
				csb.setShowValue("上午(06:00-12:00)");
				csb.setCode("06:00-12:00");
				csbList.add(csb);
			}else if (i==2) {
				ScreenChildBase csb = new ScreenChildBase();
				csb.setShowValue("下午(12:00-18:00)");
				csb.setCode("12:00-18:00");
				csbList.add(csb);
			}else if (i==3) {
				ScreenChildBase csb = new ScreenChildBase();
				csb.setShowValue("晚上(18:00-23:59)");
				csb.setCode("18:00-23:59");
				csbList.add(csb);
			}
		}
		this.addBxChildBase(csbList);//加入不限类型
		return csbList;
	}
	
	/**
	 * 获取仓位集合(7)
	 * @return
	 */
	public ArrayList<ScreenChildBase> getScreenCabinjh(){
		List<String> cabinList = new ArrayList<String>();
		cabinList.add("经济舱");
		cabinList.add("公务舱");
		cabinList.add("头等舱");
		
		ArrayList<ScreenChildBase> csbList = new ArrayList<ScreenChildBase>();
		// Codes follow list position: economy "0", business "1", first "2".
		for (int i = 0; i < cabinList.size(); i++) {
			String cabinName = cabinList.get(i);
			ScreenChildBase cScreenChildBase = new ScreenChildBase();
			cScreenChildBase.setShowValue(cabinName);
			if (i==0) {
				cScreenChildBase.setCode("0");
			}else if (i==1) {
				cScreenChildBase.setCode("1");
			}else if (i==2) {
				cScreenChildBase.setCode("2");
			}
			csbList.add(cScreenChildBase);
		}
		this.addBxChildBase(csbList);//加入不限类型
		return csbList;
	}
	
	/**
	 * 获取仓位产品类型集合
	 * @return
	 */
	public ArrayList<ScreenChildBase> getScreenCabinProductjh(){
		List<String> cabinProductList = new ArrayList<String>();
		cabinProductList.add("普通");
		cabinProductList.add("特惠");
		cabinProductList.add("特价");
		cabinProductList.add("促销");
		cabinProductList.add("尊享");
		cabinProductList.add("官网");
		cabinProductList.add("OTA");
		cabinProductList.add("协议");
		
		ArrayList<ScreenChildBase> csbList = new ArrayList<ScreenChildBase>();
		for (int i = 0; i < cabinProductList.size(); i++) {
			String cabinName = cabinProductList.get(i);
			ScreenChildBase cScreenChildBase = new ScreenChildBase();
			cScreenChildBase.setShowValue(cabinName);
			cScreenChildBase.setCode(cabinName);//这里放的是显示的值，而非后台返回码
			csbList.add(cScreenChildBase);
		}
		this.addBxChildBase(csbList);//加入不限类型
		return csbList;
	}
	
	/**
	 * 添加不限类型
	 * @param csbList
	 */
	private void addBxChildBase(ArrayList<ScreenChildBase> csbList){
		ScreenChildBase bxCsb = new ScreenChildBase();
		bxCsb.setShowValue("不限");
		bxCsb.setCode("");
		bxCsb.setChoose(true);
		csbList.add(0, bxCsb);
	}
	
	/**
	 * 获取航空公司集合(2)
	 * @return
	 */
	public ArrayList<ScreenChildBase> getScreenHkgsjh(){
		// Returns only the "不限" entry when hkgsjh is null or empty.
		ArrayList<ScreenChildBase> scgiList = new ArrayList<ScreenChildBase>();
		if (hkgsjh!=null&&!hkgsjh.isEmpty()) {
			// Walks backward and removes any entry whose code appears at another index. This
			// leaves one entry per code. Example: codes [CA, MU, CA]; index 2 matches index 0 and
			// is removed; MU is unique; index 0 no longer has a match and stays.
			for (int i = hkgsjh.size()-1; i >= 0; i--) {
				FlightTicketListingInternationalHkgsListInfo csb = hkgsjh.get(i);
				if (findOtherXthkgs(hkgsjh,i,csb)) {//相同航空公司信息判断
					hkgsjh.remove(csb);
				}
			}
			for (int i = 0; i < hkgsjh.size(); i++) {
				FlightTicketListingInternationalHkgsListInfo qhkgsjh = hkgsjh.get(i);
				String hkgsEzmCode = qhkgsjh.getEzm();
				String hkgsMcCode = qhkgsjh.getHkgsjc();
				// Airlines missing either the code (getEzm) or the display name (getHkgsjc) are
				// skipped. The code becomes the filter code and the name becomes the display text.
				if (!TextUtils.isEmpty(hkgsEzmCode)&&!TextUtils.isEmpty(hkgsMcCode)) {
					ScreenChildBase screenChildBase = new ScreenChildBase();
					screenChildBase.setCode(hkgsEzmCode);
					screenChildBase.setShowValue(hkgsMcCode);
					scgiList.add(screenChildBase);
				}
			}
		}
		this.addBxChildBase(scgiList);//加入不限类型
		return scgiList;
	}
	
	/**
	 * 判断是否包含其它相同的航空公司信息
	 * @param hkgsjhList
	 * @param index
	 * @param qhkgsjh
	 * @return
	 */
	private boolean findOtherXthkgs(List<FlightTicketListingInternationalHkgsListInfo> hkgsjhList,int index,FlightTicketListingInternationalHkgsListInfo qhkgsjh){
		// A null or empty getEzm is treated as an empty code. The index check keeps an entry from
		// matching itself.
		if (hkgsjhList!=null&&!hkgsjhList.isEmpty()) {
			String hkgsCode = TextUtils.isEmpty(qhkgsjh.getEzm())?"":qhkgsjh.getEzm();
			for (int i = 0; i < hkgsjhList.size(); i++) {
				FlightTicketListingInternationalHkgsListInfo jiHkgsjh = hkgsjhList.get(i);
				if (hkgsCode.equals(jiHkgsjh.getEzm())&&i!=index) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 获取中转城市集合(1)
	 * @return
	 */
	public ArrayList<ScreenChildBase> getScreenZzjcjh(int jsqfOrzz){
		// Modes 0 and 1 make the same call; the helper does not read its mode argument. Any other
		// mode yields only the "不限" entry.
		ArrayList<ScreenChildBase> scgiList = new ArrayList<ScreenChildBase>();
		if (jsqfOrzz==0) {
			//中转城市是到达城市，也是起飞城市（1d）
			this.getZzjcjhChildBase(scgiList,0);
		}else if (jsqfOrzz==1) {
			//加载中转城市信息(1d)
			this.getZzjcjhChildBase(scgiList,1);
		}
		this.addBxChildBase(scgiList);//加入不限类型
		return scgiList;
	}
	
	/**
	 * 获取机场集合(1d)
	 * @return
	 */
	public ArrayList<ScreenChildBase> getScreenjcjh(int jsqfOrzz){
		// 0 selects departure airports (qfjcjh), 1 selects arrival airports (ddjcjh). Any other
		// value yields only the "不限" entry.
		ArrayList<ScreenChildBase> scgiList = new ArrayList<ScreenChildBase>();
		if (jsqfOrzz==0) {
			//起飞机场（1d）
			this.getjcjhChildBase(scgiList,qfjcjh);
		}else if (jsqfOrzz==1) {
			//到达机场（1d）
			this.getjcjhChildBase(scgiList,ddjcjh);
		}
		this.addBxChildBase(scgiList);//加入不限类型
		return scgiList;
	}
	
	
	/**
	 * 机场集合
	 * @param scgiList
	 */
	private void getjcjhChildBase(ArrayList<ScreenChildBase> scgiList,List<FlightTicketListingInternationalJcListInfo> tjcjhList){
		//获取机场信息(1d)
		if (tjcjhList!=null&&!tjcjhList.isEmpty()) {
			// Keeps source order and does not merge repeated codes. Entries without both getSzm
			// and getJcmc are left out.
			for (int i = 0; i < tjcjhList.size(); i++) {
				FlightTicketListingInternationalJcListInfo qfjcjh_i = tjcjhList.get(i);
				String szmCode =  qfjcjh_i.getSzm();
				String jcmcCode = qfjcjh_i.getJcmc();
				if (!TextUtils.isEmpty(szmCode)&&!TextUtils.isEmpty(jcmcCode)) {
					ScreenChildBase screenChildBase = new ScreenChildBase();
					screenChildBase.setCode(szmCode);
					screenChildBase.setShowValue(jcmcCode);
					scgiList.add(screenChildBase);
				}
			}
		}
	}
	
	/**
	 * 中转机场集合
	 * @param scgiList
	 * @param jsqfOrzz
	 */
	private void getZzjcjhChildBase(ArrayList<ScreenChildBase> scgiList,int jsqfOrzz){
		//获取中转城市信息(1d)
		if (wfhcjh!=null&&!wfhcjh.isEmpty()) {
			// Collects distinct transit codes in first-seen order across all itineraries, segment
			// groups and legs before any cache lookups.
			List<String> zzCityCodeList = new ArrayList<String>();
			for (int i = 0; i < wfhcjh.size(); i++) {
				FlightTicketListingInternationalInfo wfhcjh_i = wfhcjh.get(i);
				List<FlightTicketListingInternationalDCabinInfo> dcList = wfhcjh_i.getWfhcjh();
				if (dcList!=null&&!dcList.isEmpty()) {
					for (int j = 0; j < dcList.size(); j++) {
						FlightTicketListingInternationalDCabinInfo dci = dcList.get(j);
						List<FlightTicketListingInternationalSCabinInfo> scList = dci.getHdjh();
						if (scList!=null&&!scList.isEmpty()) {
							this.addZzCityCode(zzCityCodeList,scList);
						}
					}
				}
			}
			if (!zzCityCodeList.isEmpty()) {
				for (int i = 0; i < zzCityCodeList.size(); i++) {
					String zzCityCode = zzCityCodeList.get(i);
					// Codes that the flight-city cache cannot resolve are dropped. The display
					// text is the cached city name and the code is the raw transit code.
					FlightCity cityInfo = CacheFlightCityCompose.getInstance().getFlightCity(zzCityCode);
					if (cityInfo!=null) {
						ScreenChildBase csb = new ScreenChildBase();
						csb.setCode(zzCityCode);
						csb.setShowValue(cityInfo.getCityName());
						scgiList.add(csb);
					}
				}
			}
		}
	}
	/**
	 * 添加OD不同的中转城市
	 */
	private void addZzCityCode(List<String> addZzCityCodeList,List<FlightTicketListingInternationalSCabinInfo> scList){
		if (scList!=null&&!scList.isEmpty()) {
			for (int i = 0; i < scList.size(); i++) {
				FlightTicketListingInternationalSCabinInfo scabinInfo = scList.get(i);
				// The last leg's getDdjc is the final destination, so only earlier legs contribute
				// transit points. Example: legs A→B, B→C add only B. A one-leg segment adds
				// nothing.
				if (i!=scList.size()-1) {
					String leaveCity = scabinInfo.getDdjc();
					// Empty values and codes already collected are skipped, so each transit code
					// appears only once.
					if (!TextUtils.isEmpty(leaveCity)&&!addZzCityCodeList.contains(leaveCity)) {
						addZzCityCodeList.add(leaveCity);
					}
				}
			}
		}
	}
	
	/**
	 * 获取机型集合(机型大小型)(6)
	 * @return
	 */
	public ArrayList<ScreenChildBase> getScreenjxjh(){
		ArrayList<ScreenChildBase> jxList = new ArrayList<ScreenChildBase>();
		// Aircraft-size codes are "1" large, "2" medium, "3" small.
		for (int i = 0; i < 3; i++) {
			if (i==0) {
				ScreenChildBase sbScreenChildBase = new ScreenChildBase();
				sbScreenChildBase.setCode("1");
				sbScreenChildBase.setShowValue("大型飞机");
				jxList.add(sbScreenChildBase);
			}else if (i==1) {
				ScreenChildBase sbScreenChildBase = new ScreenChildBase();
				sbScreenChildBase.setCode("2");
				sbScreenChildBase.setShowValue("中型飞机");
				jxList.add(sbScreenChildBase);
			}else if (i==2) {
				ScreenChildBase sbScreenChildBase = new ScreenChildBase();
				sbScreenChildBase.setCode("3");
				sbScreenChildBase.setShowValue("小型飞机");
				jxList.add(sbScreenChildBase);
			}
		}
		this.addBxChildBase(jxList);//加入不限类型
		return jxList;
	}
	
	/**
	 * 获取直飞转直分类信息
	 * @return
	 */
	private ArrayList<ScreenChildBase> getScreenZzcsjh(){
		ArrayList<ScreenChildBase> zzcsList = new ArrayList<ScreenChildBase>();
		// Stop-count codes run from "0" for direct to "3" for more than two transfers.
		for (int i = 0; i < 4; i++) {
			if (i==0) {//直飞
				ScreenChildBase csb = new ScreenChildBase();
				csb.setCode("0");
				csb.setShowValue("直飞");
				zzcsList.add(csb);
			}else if (i==1) {//中转一程
				ScreenChildBase csb = new ScreenChildBase();
				csb.setCode("1");
				csb.setShowValue("中转一程");
				zzcsList.add(csb);
			}else if (i==2) {//中转两程
				ScreenChildBase csb = new ScreenChildBase();
				csb.setCode("2");
				csb.setShowValue("中转两程");
				zzcsList.add(csb);
			}else if (i==3) {//中转两程以上
				ScreenChildBase csb = new ScreenChildBase();
				csb.setCode("3");
				csb.setShowValue("中转两程以上");
				zzcsList.add(csb);
			}
		}
		this.addBxChildBase(zzcsList);//加入不限类型
		return zzcsList;
	}
	/**
	 * 获取 中转时长范围集合
	 * @return
	 */
	private ArrayList<ScreenChildBase> getScreenZzscjh(){
		ArrayList<ScreenChildBase> zzTimeList = new ArrayList<ScreenChildBase>();
		// Three duration buckets with codes "0" to "2". With the "不限" entry the result has four
		// items.
		for (int i = 0; i < 4; i++) {
			if (i==0) {//0-4小时
				ScreenChildBase csb = new ScreenChildBase();
				csb.setCode("0");
				csb.setShowValue("0-4小时");
				zzTimeList.add(csb);
			}else if (i==1) {//4-12小时
				ScreenChildBase csb = new ScreenChildBase();
				csb.setCode("1");
				csb.setShowValue("4-12小时");
				zzTimeList.add(csb);
			}else if (i==2) {//12小时以上
				ScreenChildBase csb = new ScreenChildBase();
				csb.setCode("2");
				csb.setShowValue("12小时以上");
				zzTimeList.add(csb);
			}
		}
		this.addBxChildBase(zzTimeList);//加入不限类型
		return zzTimeList;
	}
	
	/**
	 * 获取价格范围集合
	 * @return
	 */
	private ArrayList<ScreenChildBase> getScreenPjjh(){
		ArrayList<ScreenChildBase> zzTimeList = new ArrayList<ScreenChildBase>();
		// Four price buckets with codes "0" to "3", in ascending order of price.
		for (int i = 0; i < 4; i++) {
			if (i==0) {//0-2000
				ScreenChildBase csb = new ScreenChildBase();
				csb.setCode("0");
				csb.setShowValue("0-2000");
				zzTimeList.add(csb);
			}else if (i==1) {//2000-5000
				ScreenChildBase csb = new ScreenChildBase();
				csb.setCode("1");
				csb.setShowValue("2000-5000");
				zzTimeList.add(csb);
			}else if (i==2) {//5000-10000
				ScreenChildBase csb = new ScreenChildBase();
				csb.setCode("2");
				csb.setShowValue("5000-10000");
				zzTimeList.add(csb);
			}else if (i==3) {//10000以上
				ScreenChildBase csb = new ScreenChildBase();
				csb.setCode("3");
				csb.setShowValue("10000以上");
				zzTimeList.add(csb);
			}
		}
		this.addBxChildBase(zzTimeList);//加入不限类型
		return zzTimeList;
	}
	
	
	/**
	 * 查询查询时选择的类型是直飞或中转时的数据
	 * 0:直飞
	 * 1：中转
	 * @param searchType
	 * @return
	 */
	public List<FlightTicketListingInternationalInfo> getWfhcjhByInternationalSearchtype(int searchType){
		List<FlightTicketListingInternationalInfo> realWfhcjh = new ArrayList<FlightTicketListingInternationalInfo>();
		// A null or empty wfhcjh gives an empty result. Any searchType other than 0 or 1 also
		// gives an empty result, because no branch adds anything.
		if (wfhcjh!=null&&!wfhcjh.isEmpty()) {
			for (int i = 0; i < wfhcjh.size(); i++) {
				FlightTicketListingInternationalInfo wfhcjh_i = wfhcjh.get(i);
				boolean iszfOrzz = booleanIsZf(wfhcjh_i.getWfhcjh());
				if (searchType==0) {//直飞筛选
					if (iszfOrzz) {
						realWfhcjh.add(wfhcjh_i);
					}
				}else if (searchType==1) {//中转筛选
					if (!iszfOrzz) {
						realWfhcjh.add(wfhcjh_i);
					}
				}
			}
		}
		return realWfhcjh;
	}
	
	/**
	 * 判断是否是直飞或者中转
	 * @param dcList
	 * @return  true:没有中转
	 */
	private boolean booleanIsZf(List<FlightTicketListingInternationalDCabinInfo> dcList){
		// Returns false as soon as any segment group has more than one leg. Null or empty lists
		// count as direct. Example: outbound with 1 leg and return with 2 legs gives false, so the
		// itinerary goes to the transit result.
		if (dcList!=null&&!dcList.isEmpty()) {
			for (int i = 0; i < dcList.size(); i++) {
				FlightTicketListingInternationalDCabinInfo dcabinInfo = dcList.get(i);
				List<FlightTicketListingInternationalSCabinInfo> scabinList = dcabinInfo.getHdjh();
				if (scabinList!=null&&!scabinList.isEmpty()) {
					if (scabinList.size()>1) {
						return false;
					}
				}
			}
		}
		return true;
	}

	
}
