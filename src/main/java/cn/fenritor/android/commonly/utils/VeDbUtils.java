/*
 * Static helpers that read and write xUtils DbManager tables obtained from
 * VeApplication.getXDbManager by index: the code keeps city, airport, hot-city, visa-country,
 * nationality, address-region and ViewInfo tables in index 1, and history, bank-card and
 * AddressInfo tables in index 2. Most writers look up an existing row by a key, copy that row's id
 * onto the incoming entity and update it, or insert it with saveBindingId. Many history writers
 * then call deleteCityHisory to cap the table size. Fuzzy searches either run SQL LIKE or scan
 * CacheTool maps in memory, convert hits to CityContent and often sort them with SortUtils. Most
 * database errors are caught and printed, so callers see null, an empty list or no change rather
 * than an exception.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTool;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.entity.FlightCityHisory;
import cn.fenritor.android.commonly.entity.HotelCityHistory;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.TrainCityHistory;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.FlightHotCity;
import cn.fenritor.android.commonly.entity.commonentity.HotAirportCityRes;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelHotCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainHotCity;
import cn.fenritor.android.commonly.logic.RequestLogic;
import cn.fenritor.android.commonly.response.HotCityResponse;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.index.request.GetHotCityRequest;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.index.ViewInfo;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.entity.RentCarCommonAddress;
import cn.fenritor.android.rentcar.entity.RentCarFlightNumHistorys;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelProductHistory;
import cn.fenritor.android.travel.entity.TravelSearchHistory;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.VisaCountryContent;
import cn.fenritor.android.visa.entity.VisaCountryHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;

/**
 * Holds no fields. Every method is static except doGetHotCityRequest, so callers share no instance
 * state beyond the databases.
 */
public class VeDbUtils {
	/**
	 * 查找所有数据
	 * @param clazz
	 * @return
	 */
	public static <T> List<T> findAll(Class<T> clazz,int dbIndex){
		// Passes no filter, so every row of the table comes back in whatever order the database
		// returns it.
		return findAll(clazz, null, dbIndex);
	}
	
	public static <T> List<T> findAll(Class<T> clazz,WhereBuilder whereBuilder,int dbIndex){
		// No ordering is applied. The result is the filtered rows, or null when the query throws.
		return findAll(clazz, whereBuilder, null, false, dbIndex);
	}
	/**
	 * Both filter and sort are optional. A null whereBuilder skips where(), and a blank orderBy
	 * skips orderBy(). When isDesc is true the largest values come first. results stays null when
	 * the query throws DbException, so callers must handle null as well as an empty list.
	 */
	public static <T> List<T> findAll(Class<T> clazz,WhereBuilder whereBuilder,String orderBy,boolean isDesc,int dbIndex){
		DbManager db = VeApplication.getXDbManager(dbIndex);
		List<T> results = null;
		try {
			Selector<T> selector = db.selector(clazz);
			if(whereBuilder!=null){
				selector.where(whereBuilder);
			}
			if(StringUtils.isNotBlank(orderBy)){
				selector.orderBy(orderBy, isDesc);
			}
			results = selector.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return results;
	}
	/**
	 * 查询历史记录
	 * @param clazz
	 * @param codeParam
	 * @param code
	 * @return
	 */
	public static <T> T searchCityHistoryBycode(Class<T> clazz,String codeParam,String code) {
		T result=null;
		// Reads database index 2 whatever clazz is, which is where the history writers in this
		// class store their rows.
		DbManager db =VeApplication.getXDbManager(2);
		try {
			Selector<T> selector = db.selector(clazz);
			// A blank codeParam skips the filter, so the first row of the whole table is returned.
			if(StringUtils.isNotBlank(codeParam)){
				selector.where(WhereBuilder.b().and(codeParam, "=", code));
			}
			 List<T> tItem = selector.findAll();
			 // Only the first match is returned. When several rows share the code, the callers
			 // that update or delete act on that one alone.
			 if(tItem!=null&&!tItem.isEmpty()){
				 result = tItem.get(0);
			 }
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 查询地址历史记录
	 * @param clazz
	 * @param codeParam1
	 * @param code1
	 * @param codeParam2
	 * @param code2
	 * @return
	 */
	public static <T> T searchAddressHistoryBycode(Class<T> clazz,String codeParam1,String code1,String codeParam2,String code2) {
		T result=null;
		// Like searchCityHistoryBycode, this reads database index 2 and returns the first match or
		// null.
		DbManager db =VeApplication.getXDbManager(2);
		try {
			Selector<T> selector = db.selector(clazz);
			// Filtering needs a non-blank codeParam1, and each equality is added only when its
			// value is non-blank. Example: code1 "A" with a blank code2 yields only codeParam1 =
			// A, so any row with that first value matches, whatever its second value.
			if(StringUtils.isNotBlank(codeParam1)){
				WhereBuilder whereBuilder=WhereBuilder.b();
				if(StringUtils.isNotBlank(code1)){
					whereBuilder.and(codeParam1, "=", code1);
				}
				if(StringUtils.isNotBlank(code2)){
					whereBuilder.and(codeParam2, "=", code2);
				}
				selector.where(whereBuilder);
			}
			 List<T> tItem = selector.findAll();
			 if(tItem!=null&&!tItem.isEmpty()){
				 result = tItem.get(0);
			 }
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 超过count条时删除最后一条历史记录
	 */
	public static <T> void deleteCityHisory(Class<T> clazz,int count){
		// Uses createDate as the column that decides which row is oldest.
		deleteCityHisory(clazz, count, "createDate");
	}
	/**
	 * 超过count条时删除按order倒序的最后一条历史记录
	 */
	public static <T> void deleteCityHisory(Class<T> clazz,int count,String order){
		DbManager db =VeApplication.getXDbManager(2);
		try {
			Selector<T> selector = db.selector(clazz);
			// Descending order puts the largest value first, so the last element is the row with
			// the smallest order value, which is the one removed.
			selector.orderBy(order, true);
			List<T> tItem = selector.findAll();
			// Removes at most one row per call. With count 6 and 7 rows, the oldest goes and 6
			// remain. With 9 rows, 8 remain. Callers run this once after each single write, so a
			// table that starts at or below count stays at count.
			if(tItem.size()>count){
				db.delete(tItem.get(tItem.size()-1));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param num
	 * 删除指定航班号的历史记录
	 */
	public static void deleteSingleHisory(String num){
		DbManager db =VeApplication.getXDbManager(2);
		try {
			// Finds the first RentCarFlightNumHistorys row whose num equals the argument and
			// deletes only that row.
			RentCarFlightNumHistorys tItem = searchCityHistoryBycode(RentCarFlightNumHistorys.class, "num", num);
			if(tItem!=null){
				db.delete(tItem);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 清空历史记录
	 */
	public static <T> void deleteAll(Class<T> clazz){
		// Deletes every row of clazz in database index 2. deleteAllNew and cleanHistory(Class)
		// have the same effect.
		DbManager db =VeApplication.getXDbManager(2);
		try {
			db.delete(clazz);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 清空历史记录
	 */
	public static <T> void deleteAllNew(Class<T> clazz){
		// Same effect as deleteAll: all rows of clazz in database index 2 are removed.
		DbManager db =VeApplication.getXDbManager(2);
		try {
			db.delete(clazz);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param flightCity
	 * 增加机场
	 */
	public static <T> void insertairport(List<FlightCity> flightCity){
		// Inserts the list into database index 1 with saveBindingId, which writes each generated
		// id back onto its FlightCity. No lookup of existing rows is done here, unlike
		// saveOrUpdateCity.
		DbManager db =VeApplication.getXDbManager(1);
		try {
			// A null or empty list leaves the database untouched.
			if(flightCity!=null&&flightCity.size()>0){
				db.saveBindingId(flightCity);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 模糊查询机场
	 * @param namelike
	 * @return
	 */
	public static ArrayList<CityContent> searchFlightCityBylikebak(String namelike,String domeflag) {
		DbManager db =VeApplication.getXDbManager(1);
		ArrayList<CityContent> result = new ArrayList<>();
		try {
			Selector<FlightCity> selector = db.selector(FlightCity.class);
			WhereBuilder whereBuilder=WhereBuilder.b();
			// Builds one OR group across five columns, each a substring LIKE. The query text is
			// placed inside % signs, so a % or _ in the input also acts as an SQL wildcard.
			whereBuilder.or("airportcode", "LIKE", "%"+namelike+"%").or("cityname", "LIKE", "%"+namelike+"%")
					.or("airportename", "LIKE", "%"+namelike+"%").or("shotename", "LIKE", "%"+namelike+"%")
					.or("airportname", "LIKE", "%"+namelike+"%");
			// Only the flags "1" and "0" add the domeflag condition, which is ANDed with the name
			// group. Any other value, null included, searches across all flags.
			if("1".equals(domeflag)||"0".equals(domeflag)){
				selector.where(WhereBuilder.b().and("domeflag", "=", domeflag)).and(whereBuilder);
			}else{
				selector.where(whereBuilder);
			}
			List<FlightCity> fcItem = selector.findAll();
			if(fcItem != null && !fcItem.isEmpty()){
				for (int i = 0; i <fcItem.size(); i++) {
					// changeTo converts each stored FlightCity into the CityContent type that the
					// city searches return.
					CityContent content = fcItem.get(i).changeTo();
					result.add(content);
				}
			}
		} catch (Exception e) {
			// Any Exception is caught, not only DbException, so the sort below still runs on
			// whatever was collected.
			e.printStackTrace();
		} 
		// Orders the hits by SortUtils.sortCityContentsData against the query text.
		SortUtils.sortCityContentsData(result, namelike);
		return result;
		
	}
	
	/**
	 * Scans the in-memory flight-city map held by CacheTool under the key from
	 * CacheFlightCityCompose, rather than issuing an SQL query.
	 */
	public static ArrayList<CityContent> searchFlightCityBylike(String namelike,String domeflag) {
		DbManager db =VeApplication.getXDbManager(1);
		ArrayList<CityContent> result = new ArrayList<>();
		try {
			// A null map makes entrySet throw. The catch below then leaves result empty, so the
			// caller gets an empty list.
			HashMap<String, FlightCity> flightCity = (HashMap<String, FlightCity>) CacheTool.get(CacheTool.KindState.FLIGHT_CITY,CacheFlightCityCompose.getInstance().getCacheKey());
			
			//统一转为大写英文比较
			String upperNamelike = namelike.toUpperCase();
			
			List<FlightCity> flightCityList = new ArrayList<FlightCity>();
			Iterator iter = flightCity.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry mEntry = (Map.Entry) iter.next();
				FlightCity tmpFlightCity=  (FlightCity) mEntry.getValue();

				// Null or empty fields become "", so contains cannot throw. Code, English name and
				// short name are upper-cased to match the upper-cased query, while cityName and
				// airportName are compared as stored. Example: query "pek" becomes "PEK" and
				// matches a stored airport code "pek".
				String airportCode=TextUtils.isEmpty(tmpFlightCity.getAirportCode())?"":tmpFlightCity.getAirportCode().toUpperCase();
				String cityName=TextUtils.isEmpty(tmpFlightCity.getCityName())?"":tmpFlightCity.getCityName();
				String cityeName=TextUtils.isEmpty(tmpFlightCity.getCityeName())?"":tmpFlightCity.getCityeName().toUpperCase();
				String shoteName=TextUtils.isEmpty(tmpFlightCity.getShoteName())?"":tmpFlightCity.getShoteName().toUpperCase();
				String airportName=TextUtils.isEmpty(tmpFlightCity.getAirportName())?"":tmpFlightCity.getAirportName();

				String domeFlag=TextUtils.isEmpty(tmpFlightCity.getGngj())?"":tmpFlightCity.getGngj();

				// The flag must equal the row's gngj exactly, with a null gngj read as "". A null
				// domeflag throws here and yields an empty list. An empty query matches every city
				// with that flag, because contains("") is true.
				if( domeflag.equals(domeFlag)){
					if(airportCode.contains(upperNamelike)||cityName.contains(upperNamelike)||cityeName.contains(upperNamelike)||shoteName.contains(upperNamelike)||airportName.contains(upperNamelike))
					{
						flightCityList.add(tmpFlightCity);
					}
				}

			}
			if(flightCityList != null && !flightCityList.isEmpty()){
				for (int i = 0; i <flightCityList.size(); i++) {
					// Each kept FlightCity goes through changeTo, the same conversion the SQL
					// version uses.
					CityContent content = flightCityList.get(i).changeTo();
					result.add(content);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		// Sorting uses the original namelike, not the upper-cased copy used for matching.
		SortUtils.sortCityContentsData(result, namelike);
		return result;
		
	}
	
	/**
	 * Resolves the hotel-city code through CacheHotelCityCompose, then searches flight cities
	 * containing that city's getHotelName value with flag "1". Returns the first hit after
	 * sorting, or null when either lookup finds nothing.
	 */
	public static CityContent searchFlightCityByHotelCode(String hotelcode) {
		CityContent result = null;
		HotelCity hc = CacheHotelCityCompose.getInstance().getHotelCityByCode(hotelcode);
		if(hc!=null){
			ArrayList<CityContent> list = searchFlightCityBylike(hc.getHotelName(),"1");
			if(list!=null&&!list.isEmpty()){
				result = list.get(0);
			}
		}
		return result;
	}
	/**
	 * Returns the first element from searchAllTrainCityByHotelCode, or null when that list is null
	 * or empty.
	 */
	public static CityContent searchTrainCityByHotelCode(String hotelcode) {
		CityContent result=null;
		ArrayList<CityContent> list = searchAllTrainCityByHotelCode(hotelcode);
		if(list!=null&&!list.isEmpty()){
			result = list.get(0);
		}
		return result;
	}
	/**
	 * Returns null, not an empty list, when the hotel code is not in the cache. Otherwise it
	 * returns the unsorted LIKE matches on train cityname for that hotel city's name.
	 */
	public static ArrayList<CityContent> searchAllTrainCityByHotelCode(String hotelcode) {
			ArrayList<CityContent> list=null;
			HotelCity hc = CacheHotelCityCompose.getInstance().getHotelCityByCode(hotelcode);
			if(hc!=null){
				list = searchTrainCityByName(hc.getHotelName());
			}
			return list;
	}
	/**
	 * 模糊查询
	 * @param namelike
	 * @return
	 */
	public static ArrayList<VisaCountryContent> searchVisaCountryBylike(String namelike) {
		// Runs a substring LIKE over seven SupportVisaCountry columns joined with OR in database
		// index 1. Each row goes through changeTo and results keep query order, with no SortUtils
		// pass. A DbException leaves the list empty, never null.
		DbManager db =VeApplication.getXDbManager(1);
		ArrayList<VisaCountryContent> result = new ArrayList<>();
		try {
			Selector<SupportVisaCountry> selector = db.selector(SupportVisaCountry.class);
			selector.where(WhereBuilder.b().
					or("gjmc", "LIKE", "%"+namelike+"%").or("pyjx", "LIKE", "%"+namelike+"%").
					or("gjjc", "LIKE", "%"+namelike+"%").or("pyqc", "LIKE", "%"+namelike+"%").
					or("hzqc", "LIKE", "%"+namelike+"%").or("ywqc", "LIKE", "%"+namelike+"%").
					or("ywjc", "LIKE", "%"+namelike+"%"));
			List<SupportVisaCountry> fcItem = selector.findAll();
			if(fcItem != null && !fcItem.isEmpty()){
				for (int i = 0; i <fcItem.size(); i++) {
					VisaCountryContent content = fcItem.get(i).changeTo();
					result.add(content);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static void visaInsertOrUpdateData(List<SupportVisaCountry> visaCountrys){
		// Passes the whole list to save in one call. No existing rows are looked up first.
		DbManager db =VeApplication.getXDbManager(1);
		try {
			db.save(visaCountrys);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param flightCityHisory
	 * 增加租车航班号历史记录
	 */
	public static void saveOrUpdateFlightnumHistory(
			RentCarFlightNumHistorys flightCityHisory) {
		// Upserts keyed on num. A stored row lends its id, so saveOrUpdate overwrites it.
		// Otherwise saveBindingId inserts and writes the new id back. No trim follows, so this
		// history is not capped here.
		DbManager db =VeApplication.getXDbManager(2);
		RentCarFlightNumHistorys tItem;
		try {
			tItem = searchCityHistoryBycode(RentCarFlightNumHistorys.class, "num", flightCityHisory.getNum());
			if(tItem!=null){
				flightCityHisory.setId(tItem.getId());
				db.saveOrUpdate(flightCityHisory);
			}else{
				db.saveBindingId(flightCityHisory);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 查询所有航班号历史记录
	 */
	public static ArrayList<RentCarFlightNumHistorys> getRentcarFlightnumHistory() {
		// Returns every flight-number history row, newest createDate first. The result is an empty
		// list, not null, on error or when the table is empty.
		DbManager db =VeApplication.getXDbManager(2);
		 ArrayList<RentCarFlightNumHistorys> result = new ArrayList<>();
		try {
			Selector<RentCarFlightNumHistorys> selector = db.selector(RentCarFlightNumHistorys.class);
			selector.orderBy("createDate", true);
			List<RentCarFlightNumHistorys> queryAll =  selector.findAll();;
			if(queryAll != null){
				result.addAll(queryAll);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	/**
	 * @param flightCityHisory
	 * 增加飞机的历史记录
	 */
	public static void saveOrUpdateHistoryCity(
			FlightCityHisory flightCityHisory) {
		// Upserts keyed on cityCode. Copying the match's id makes the incoming entity replace the
		// stored row instead of adding a second one.
		DbManager db =VeApplication.getXDbManager(2);
		FlightCityHisory tItem;
		try {
			tItem = searchCityHistoryBycode(FlightCityHisory.class, "cityCode", flightCityHisory.getCityCode());
			if(tItem!=null){
				flightCityHisory.setId(tItem.getId());
				db.saveOrUpdate(flightCityHisory);
			}else{
				db.saveBindingId(flightCityHisory);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param ticketSearchHistory
	 * 增加票务搜索的历史记录
	 */
	public static void saveTicketSearchHistory(
			TicketSearchHistory ticketSearchHistory){
		// Upserts keyed on name. createDate is not set here, so the caller's value decides where
		// this entry falls when the table is trimmed.
		DbManager db =VeApplication.getXDbManager(2);
		TicketSearchHistory tItem;
		try {
			tItem = searchCityHistoryBycode(TicketSearchHistory.class, "name", ticketSearchHistory.getName());
			if(tItem!=null){
				ticketSearchHistory.setId(tItem.getId());
				db.update(ticketSearchHistory);
			}else{
				db.saveBindingId(ticketSearchHistory);
			}
			// Runs after the write so the new row is counted. If the table then has more than 6
			// rows, the row with the smallest createDate is removed.
			deleteCityHisory(TicketSearchHistory.class, 6);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param trainSearchHistory
	 * 增加火车的历史记录
	 */
	public static void saveTrainCityHistory(
			TrainSearchHistory trainSearchHistory) {
		DbManager db =VeApplication.getXDbManager(2);
		TrainSearchHistory tItem;
		try {
			// A route is keyed on departure and arrival codes together. A blank ddCityCode drops
			// that condition, so any stored row with the same cityCode matches.
			tItem = searchAddressHistoryBycode(TrainSearchHistory.class, "cityCode", trainSearchHistory.getCityCode(),"ddCityCode",trainSearchHistory.getDdCityCode());
			if(tItem!=null){
				trainSearchHistory.setId(tItem.getId());
				db.update(trainSearchHistory);
			}else{
				db.saveBindingId(trainSearchHistory);
			}
			// Keeps the train search history at 6 rows, dropping the one with the smallest
			// createDate.
			deleteCityHisory(TrainSearchHistory.class, 6);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * @param travelSearchHistory
	 * 增加旅游的历史记录
	 */
	public static void saveTravelSearchHistory(
			TravelSearchHistory travelSearchHistory) {
		// Stamping createDate before the lookup makes an updated entry the newest, so the trim to
		// 5 below removes some other row rather than this one.
		travelSearchHistory.setCreateDate(VeDate.getStringDate());
		DbManager db =VeApplication.getXDbManager(2);
		TravelSearchHistory tItem;
		try {
			tItem = searchCityHistoryBycode(TravelSearchHistory.class, "mdbh", travelSearchHistory.getMdbh());
			if(tItem!=null){
				travelSearchHistory.setId(tItem.getId());
				db.update(travelSearchHistory);
			}else{
				db.saveBindingId(travelSearchHistory);
			}
			deleteCityHisory(TravelSearchHistory.class, 5);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param request
	 * 增加旅游的产品历史记录
	 */
	public static void saveOrUpdateTravelProduct(
			TravelProductHistory request) {
		DbManager db =VeApplication.getXDbManager(2);
		TravelProductHistory tItem;
		try {
			// Keyed on cpid. On a match, the stored row's id and cpid are copied onto the request
			// before update, so the stored row is overwritten.
			tItem = searchCityHistoryBycode(TravelProductHistory.class, "cpid", request.getCpid());
			if(tItem!=null){
				request.setId(tItem.getId());
				request.setCpid(tItem.getCpid());
				db.update(request);
			}else{
				db.saveBindingId(request);
			}
			// Caps the table at 100 rows, using ccsj instead of createDate to pick the oldest.
			deleteCityHisory(TravelProductHistory.class, 100,"ccsj");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @param infos
	 * 增加或更新产品历史记录
	 */
	public static void saveOrUpdateAllProducts(
			MemberCentSearchHistoryListinfos infos) {
		DbManager db =VeApplication.getXDbManager(2);
		MemberCentSearchHistoryListinfos tItem;
		try {
			// Keyed on the typeCode and productCode pair through searchAddressHistoryBycode, where
			// blank values drop their condition. No trim follows.
			tItem = searchAddressHistoryBycode(MemberCentSearchHistoryListinfos.class, "typeCode", infos.getTypeCode(), "productCode", infos.getProductCode());
			if(tItem!=null){
				infos.setId(tItem.getId());
				db.update(infos);
			}else{
				db.saveBindingId(infos);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param request
	 * 增加旅游对比产品历史记录
	 */
	public static void saveOrUpdateTravelContrastProduct(
			TravelContrastProductHistory request) {
		DbManager db =VeApplication.getXDbManager(2);
		TravelContrastProductHistory tItem;
		try {
			// Keyed on xlbh. The trim below keeps 8 rows, with the oldest judged by lssj.
			tItem = searchCityHistoryBycode(TravelContrastProductHistory.class, "xlbh", request.getXlbh());
			if(tItem!=null){
				request.setId(tItem.getId());
				db.update(request);
			}else{
				db.saveBindingId(request);
			}
			deleteCityHisory(TravelContrastProductHistory.class, 8,"lssj");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param xlbh
	 * 判斷是否添加
	 */
	public static boolean isHasAddContrast(String xlbh) {
		TravelContrastProductHistory tItem;
		// Returns true when any row with this xlbh exists in database index 2.
		tItem = searchCityHistoryBycode(TravelContrastProductHistory.class, "xlbh", xlbh);
		return tItem!=null;
	}
	/**
	 * @param xlbh
	 * 删除产品
	 */
	public static void deleteContrastProduct(String xlbh) {
		DbManager db =VeApplication.getXDbManager(2);
		TravelContrastProductHistory tItem;
		try {
			// Deletes only the first row with this xlbh.
			tItem = searchCityHistoryBycode(TravelContrastProductHistory.class, "xlbh", xlbh);
			if(tItem!=null){
				db.delete(tItem);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @param visaCountryHistory
	 * 增加签证国家历史记录
	 */
	public static void saveVisaCountrySearchHistory(
			VisaCountryHistory visaCountryHistory) {
		DbManager db =VeApplication.getXDbManager(2);
		VisaCountryHistory tItem;
		try {
			// Keyed on country. The table is then capped at 10 rows by createDate.
			tItem = searchCityHistoryBycode(VisaCountryHistory.class, "country",visaCountryHistory.getCountry());
			if(tItem!=null){
				visaCountryHistory.setId(tItem.getId());
				db.update(visaCountryHistory);
			}else{
				db.saveBindingId(visaCountryHistory);
			}
			deleteCityHisory(VisaCountryHistory.class, 10);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 保存租车搜索历史
	 * @param rentCarSave
	 */
	public static void saveOrUpdateRentCarSave(
			RentCarSearchHistory rentCarSave) {
		DbManager db =VeApplication.getXDbManager(2);
		RentCarSearchHistory tItem;
		try {
			// Keyed on csbh. RentCarSearchHistory is also written by saveRentCarSearchHistory (cap
			// 5) and saveOrUpdateRentCar (cap 6). Each call trims against its own limit, so this
			// one removes a row only above 20.
			tItem = searchCityHistoryBycode(RentCarSearchHistory.class, "csbh", rentCarSave.getCsbh());
			if(tItem!=null){
				rentCarSave.setId(tItem.getId());
				db.update(rentCarSave);
			}else{
				db.saveBindingId(rentCarSave);
			}
			deleteCityHisory(RentCarSearchHistory.class, 20);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询所有租车搜索历史记录
	 */
	public static ArrayList<RentCarSearchHistory> getRentcarSave() {
		// Returns every RentCarSearchHistory row, newest createDate first. The result is an empty
		// list on error.
		DbManager db =VeApplication.getXDbManager(2);
		 ArrayList<RentCarSearchHistory> result = new ArrayList<>();
		try {
			Selector<RentCarSearchHistory> selector = db.selector(RentCarSearchHistory.class);
			selector.orderBy("createDate", true);
			List<RentCarSearchHistory> queryAll =  selector.findAll();;
			if(queryAll != null){
				result.addAll(queryAll);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * @param rentCarSearchHistory
	 * 增加租车搜索的历史记录
	 */
	public static void saveRentCarSearchHistory(RentCarSearchHistory rentCarSearchHistory) {
		DbManager db =VeApplication.getXDbManager(2);
		RentCarSearchHistory tItem;
		try {
			// Keyed on name, unlike saveOrUpdateRentCarSave, which keys the same table on csbh.
			// The table is capped at 5 rows afterwards.
			tItem = searchCityHistoryBycode(RentCarSearchHistory.class, "name", rentCarSearchHistory.getName());
			if(tItem!=null){
				rentCarSearchHistory.setId(tItem.getId());
				db.update(rentCarSearchHistory);
			}else{
				db.saveBindingId(rentCarSearchHistory);
			}
			deleteCityHisory(RentCarSearchHistory.class, 5);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 增加或者更改国内国际机场数据
	 * 
	 * @param list
	 */
	public static void saveOrUpdateCity(ArrayList<FlightCity> list) {
		DbManager db = VeApplication.getXDbManager(1);
		if (list != null) {
			try {
				if (!list.isEmpty()) {
					int size = list.size();
					FlightCity fcItem;
					ArrayList<FlightCity> airportcode;
					// Each non-null incoming city is matched on airportCode plus domeflag. Every
					// stored match is then tested by iscitycode.
					for (int j = 0; j < size; j++) {
						fcItem = list.get(j);
						if (fcItem != null) {
							airportcode = searchFlightCityByCode(fcItem.getAirportCode(), fcItem.getGngj());
							if (airportcode != null && !airportcode.isEmpty()) {
								boolean isHavaSave = false;
								// Every stored row that passes either test below is overwritten
								// with this item's data, each time taking that row's id. Two
								// passing rows therefore both end up holding the same content.
								for (int i = 0; i < airportcode.size(); i++) {
									FlightCity tmp = airportcode.get(i);
									String iscitycode = tmp.getIscitycode();
									String myIscitycode = fcItem.getIscitycode();
									// A null iscitycode on the incoming item matches only a
									// stored null value.
									if (TextUtils.equals(myIscitycode, iscitycode)) {
										updateFlightItem(db, fcItem, tmp, myIscitycode);
										isHavaSave = true;
									}else{
										// A stored empty iscitycode counts as equal to an incoming
										// "0". Example: stored rows for one code have iscitycode
										// "1" and null, and the incoming value is "0". The first
										// row fails both tests, the second passes this one and is
										// updated, and nothing new is inserted.
										if(TextUtils.isEmpty(iscitycode)&&"0".equals(myIscitycode)){
											updateFlightItem(db, fcItem, tmp, myIscitycode);
											isHavaSave = true;
										}
									}
								}
								// Matches existed but none agreed on iscitycode, so the item is
								// added as a new row beside them.
								if (!isHavaSave ) {
									saveFlightItem(db, fcItem);
								}
							} else{
								// No stored row for this code and flag, or the lookup threw and
								// returned null, so the item is inserted.
								saveFlightItem(db, fcItem);
							}
						}
					}
				}
			} catch (Exception e) {
				// Only failures outside the per-row helpers reach here, and they stop the rest of
				// the list.
				e.printStackTrace();
			}
		}
	}
	/**
	 * Inserts through saveBindingId so the generated id lands on the entity. Exceptions are
	 * discarded, so one failing row does not stop the loop in saveOrUpdateCity.
	 */
	private static void saveFlightItem(DbManager db,FlightCity city) {
		city.getIscitycode();
		try {
			db.saveBindingId(city);
		} catch (Exception e) {
		}
	}
	/**
	 * Copies the stored row's id onto the incoming city so update writes over that row. Exceptions
	 * are discarded.
	 */
	private static void updateFlightItem(DbManager db,FlightCity city,FlightCity tmp,String myIscitycode) {
		city.setId(tmp.getId());
		try {
			db.update(city);
		} catch (Exception e) {
		}
	}
	/**
	 * 通过机场编码查询
	 * 
	 * @param airportcode
	 * @return
	 */
	public static ArrayList<FlightCity> searchFlightCityByCode(
			String airportcode , String gngj) {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			Selector<FlightCity> c = db.selector(FlightCity.class);
			// The gngj argument is compared against the domeflag column. The result is the matches
			// cast to ArrayList, or null when the query throws.
			c.where(WhereBuilder.b().and("domeflag", "=", gngj). and("airportCode", "=", airportcode ));
			List<FlightCity> iscitylist = c.findAll();
			return (ArrayList<FlightCity>) iscitylist;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 增加或者更改酒店数据
	 * 
	 * @param list
	 */
	public static void saveOrUpdateHotelCity(ArrayList<HotelCity> list) {
		DbManager db = VeApplication.getXDbManager(1);
		if (list != null) {
			try {
				if (!list.isEmpty()) {
					HotelCity tItem;
					int size = list.size();
					ArrayList<HotelCity> hotelcityitem;
					for (int j = 0; j < size; j++) {
						tItem = list.get(j);
						// Only items with a non-blank hotelId are stored, but the existing-row
						// lookup matches on exact hotelname. An incoming city therefore takes the
						// id of the first stored row with the same name.
						if (tItem != null && StringUtils.isNotBlank(tItem.getHotelId())) {
							hotelcityitem = searchHotelCityByName(tItem.getHotelName());
							// Logs the match count at error level for each item, with 0 when the
							// lookup returned null.
							Log.e("---list--",""+(hotelcityitem == null ? 0 : hotelcityitem.size()));
							if (hotelcityitem == null|| hotelcityitem.isEmpty()) {
									Log.e("---进行新增--","----");
									if(!TextUtils.isEmpty(tItem.getHotelId())){
										try {
											db.saveBindingId(tItem);
										} catch (Exception e) {
										}
									}
							}else{	
								// The incoming item takes the first stored row's id and is
								// updated over it. Errors are swallowed.
								tItem.setId(hotelcityitem.get(0).getId());
								try {
									db.update(tItem);
								} catch (Exception e) {
								}
								Log.e("---进行修改--","----");
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 增加或者更新火车的数据库
	 * 
	 * @param list
	 */
	public static void saveOrUpdateTrainCity(ArrayList<TrainCity> list) {
		DbManager db = VeApplication.getXDbManager(1);
		if (list != null) {
			try {
				if (!list.isEmpty()) {
					TrainCity tItem;
					int size = list.size();
					ArrayList<TrainCity> traincityitem;
					for (int j = 0; j < size; j++) {
						tItem = list.get(j);
						// Items need a non-blank trainCode. A stored row with the same traincode
						// lends its id and is updated, otherwise the item is inserted. Per-row
						// exceptions are discarded.
						if (tItem != null && StringUtils.isNotBlank(tItem.getTrainCode())) {
							traincityitem = searchTrainCityByCode(tItem.getTrainCode());
							if (traincityitem == null|| traincityitem.isEmpty()) {
								try {
									db.saveBindingId(tItem);
								} catch (Exception e) {
								}
							}else{
								tItem.setId(traincityitem.get(0).getId());
									 try {
										 db.update(tItem);
									 } catch (Exception e) {
									 }
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 模糊查询
	 * @param namelike
	 * @return
	 */
	public static List<AirComp> searchAirportBylike(String namelike) {
		DbManager db =VeApplication.getXDbManager(1);
		try {
			Selector<AirComp> selector = db.selector(AirComp.class);
			WhereBuilder whereBuilder = WhereBuilder.b();
			// A single LIKE on the AirComp column literally named "column". Returns the raw
			// entities, or null when the query throws.
			whereBuilder.or("column", "LIKE", "%"+namelike+"%");
			selector.where(whereBuilder);
			return selector.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static ArrayList<CityContent> searchHotelCityBylike(String namelike
			,String sycp,String gngj) {
		DbManager db =VeApplication.getXDbManager(1);
		ArrayList<CityContent> result = new ArrayList<>();
		try {
			Selector<HotelCity> selector = db.selector(HotelCity.class);
			WhereBuilder whereBuilder = WhereBuilder.b();
			// SQL narrows the rows by substring on three name columns. The product and flag
			// filters are then applied in memory.
			whereBuilder.or("hotelname", "LIKE", "%"+namelike+"%")
					.or("hotelename", "LIKE", "%"+namelike+"%").or("shotename", "LIKE", "%"+namelike+"%");
			selector.where(whereBuilder);
			List<HotelCity> fcItem = selector.findAll();
			if(fcItem != null && !fcItem.isEmpty()){
				for (int i = 0; i <fcItem.size(); i++) {
					HotelCity fi = fcItem.get(i);
					// A null sycp or gngj on a row becomes "". The row passes when its sycp
					// contains the requested sycp as a substring and its gngj equals the requested
					// one exactly. Example: requesting gngj "0" skips rows with a null gngj. The
					// sycp argument must not be null, because contains(null) throws outside the
					// DbException catch.
					String catagory = TextUtils.isEmpty(fi.getSycp()) ? "" : fi.getSycp();
					String dome = TextUtils.isEmpty(fi.getGngj()) ? "" : fi.getGngj();
					if(catagory.contains(sycp)&&dome.equals(gngj)){
						CityContent content = fcItem.get(i).changeTo();
						result.add(content);
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Sorted against the query text like the flight searches.
		SortUtils.sortCityContentsData(result, namelike);
		return result;
	}
	private static ArrayList<HotelCity> searchHotelCityByCode(
			String hotelCode , String gngj) {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			Selector<HotelCity> c = db.selector(HotelCity.class);
			// Only hotelid is filtered on.
			c.where(WhereBuilder.b().and("hotelid", "=", hotelCode ));
			List<HotelCity> hotelCitys = c.findAll();
			return (ArrayList<HotelCity>) hotelCitys;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	private static ArrayList<HotelCity> searchHotelCityByName(String cityName) {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			Selector<HotelCity> c = db.selector(HotelCity.class);
			// Exact match on hotelname. saveOrUpdateHotelCity uses this to find an existing row.
			c.where(WhereBuilder.b().and("hotelname", "=", cityName ));
			List<HotelCity> hotelCitys = c.findAll();
			return (ArrayList<HotelCity>) hotelCitys;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * @param HotelCityHistory
	 * 增加酒店的历史记录
	 */
	public static void saveOrUpdateHistoryCity(
			HotelCityHistory HotelCityHistory) {
		DbManager db =VeApplication.getXDbManager(2);
		HotelCityHistory tItem;
		try {
			// Keyed on cityCode. New rows go in through save, not saveBindingId as in the flight
			// and train overloads.
			tItem = searchCityHistoryBycode(HotelCityHistory.class, "cityCode", HotelCityHistory.getCityCode());
			if(tItem!=null){
				HotelCityHistory.setId(tItem.getId());
				db.saveOrUpdate(HotelCityHistory);
			}else{
				db.save(HotelCityHistory);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public static ArrayList<CityContent> searchTrainCityBylike(String namelike) {
		
		ArrayList<CityContent> result = new ArrayList<>();
		try {
			// Uses the same in-memory scan as searchFlightCityBylike, but over the CacheTool
			// train-city map and with no flag filter. A null map or null query leaves the result
			// empty.
			HashMap<String, TrainCity> trainCity = (HashMap<String, TrainCity>) CacheTool.get(CacheTool.KindState.TRAIN_CITY,CacheTrainCityCompose.getInstance().getCacheKey());
			
			//统一转为大写英文比较
			String upperNamelike = namelike.toUpperCase();
			
			Iterator iter = trainCity.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry mEntry = (Map.Entry) iter.next();

				TrainCity tmpTrainCity=  (TrainCity) mEntry.getValue();

				// traineName is tested twice, once upper-cased and once as stored. cityName is
				// tested only as stored. Example: query "bj" becomes "BJ" and matches a stored
				// shoteName "bj".
				String trainCode=TextUtils.isEmpty(tmpTrainCity.getTrainCode())?"":tmpTrainCity.getTrainCode().toUpperCase();
				String cityName=TextUtils.isEmpty(tmpTrainCity.getCityName())?"":tmpTrainCity.getCityName();
				String traineName=TextUtils.isEmpty(tmpTrainCity.getTraineName())?"":tmpTrainCity.getTraineName().toUpperCase();
				String shoteName=TextUtils.isEmpty(tmpTrainCity.getShoteName())?"":tmpTrainCity.getShoteName().toUpperCase();
				String traineName_s=TextUtils.isEmpty(tmpTrainCity.getTraineName())?"":tmpTrainCity.getTraineName();

				if(trainCode.contains(upperNamelike)||cityName.contains(upperNamelike)||traineName.contains(upperNamelike)||shoteName.contains(upperNamelike)||traineName_s.contains(upperNamelike))
				{
					// Each CityContent is built field by field rather than through changeTo.
					// cityId comes from csbh, and superCityName repeats cityName.
					CityContent cityContent=new CityContent();

					cityContent.setCityCode(tmpTrainCity.getTrainCode());
					cityContent.setCityEName(tmpTrainCity.getTraineName());
					cityContent.setCityId(tmpTrainCity.getCsbh());
					cityContent.setCityName(tmpTrainCity.getCityName());
					cityContent.setProvinceName(tmpTrainCity.getProvincename());
					cityContent.setShoteName(tmpTrainCity.getShoteName());
					cityContent.setSuperCityName(tmpTrainCity.getCityName());
					result.add(cityContent);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		// Sorted against the original query text.
		SortUtils.sortCityContentsData(result, namelike);
		return result;
	}
	public static ArrayList<CityContent> searchTrainCityByName(String namelike) {
		DbManager db =VeApplication.getXDbManager(1);
		ArrayList<CityContent> result = new ArrayList<>();
		try {
			Selector<TrainCity> selector = db.selector(TrainCity.class);
			WhereBuilder whereBuilder = WhereBuilder.b();
			// LIKE on cityname in database index 1. Results come back in query order without
			// sorting, and the list is empty on error.
			whereBuilder.or("cityname", "LIKE", "%"+namelike+"%");
			selector.where(whereBuilder);
			List<TrainCity> fcItem = selector.findAll();
			if(fcItem != null && !fcItem.isEmpty()){
				for (int i = 0; i <fcItem.size(); i++) {
					CityContent content = fcItem.get(i).changeTo();
					result.add(content);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}
	public static ArrayList<TrainCity> searchTrainCityByCode(String traincode ) {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			Selector<TrainCity> c = db.selector(TrainCity.class);
			WhereBuilder b=WhereBuilder.b();
			// Exact traincode match, used by saveOrUpdateTrainCity. Returns null when the query
			// throws.
			b.and("traincode", "=", traincode );
			c.where(b);
			List<TrainCity> trainCitys = c.findAll();
			return (ArrayList<TrainCity>) trainCitys;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * @param TrainCityHistory
	 * 增加火车的历史记录
	 */
	public static void saveOrUpdateHistoryCity(
			TrainCityHistory TrainCityHistory) {
		DbManager db =VeApplication.getXDbManager(2);
		TrainCityHistory tItem;
		try {
			// Keyed on cityCode. A match lends its id to saveOrUpdate, otherwise saveBindingId
			// inserts.
			tItem = searchCityHistoryBycode(TrainCityHistory.class, "cityCode", TrainCityHistory.getCityCode());
			if(tItem!=null){
				TrainCityHistory.setId(tItem.getId());
				db.saveOrUpdate(TrainCityHistory);
			}else{
				db.saveBindingId(TrainCityHistory);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param poi
	 * 查询地图搜索的历史记录
	 */
	public static ArrayList<HotelPoi> searchPoiBy(HotelPoi poi) {
		DbManager db = VeApplication.getXDbManager(2);
		ArrayList<HotelPoi> list = new ArrayList<>();
		try {
			Selector<HotelPoi> selector = db.selector(HotelPoi.class);
			// A null poi lists all POI history. Otherwise only non-blank fields add conditions:
			// dbm from pnm, then jd, wd, csmc and csbh from lon, lat, cnm and csbh.
			if (poi!=null) {
				WhereBuilder b=WhereBuilder.b();
				if(StringUtils.isNotBlank(poi.getPnm())){
					// The first condition added carries no connector, so or() here has no effect
					// beyond starting the chain. Every later field is ANDed on, so a stored row
					// must agree on all non-blank fields.
					b.or("dbm", "=", poi.getPnm());
				}
				if(StringUtils.isNotBlank(poi.getLon())){
					b.and("jd", "=", poi.getLon());
				}
				if(StringUtils.isNotBlank(poi.getLat())){
					b.and("wd", "=", poi.getLat());
				}
				if(StringUtils.isNotBlank(poi.getCnm())){
					b.and("csmc", "=", poi.getCnm());
				}
				if(StringUtils.isNotBlank(poi.getCsbh())){
					b.and("csbh", "=", poi.getCsbh());
				}
				selector.where(b);
			}
			// Newest first, so element 0 is the most recent match.
			selector.orderBy("createDate", true);
			List<HotelPoi> poiHistorys = selector.findAll();
			if(poiHistorys != null && !poiHistorys.isEmpty()){
				list.addAll(poiHistorys);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * @param poi
	 * 增加地图搜索的历史记录
	 */
	public static void saveOrUpdatePoi(HotelPoi poi) {
		DbManager db =VeApplication.getXDbManager(2);
		if (poi!=null) {
			try {
				// An existing match gets a fresh createDate and takes the _id of the newest match.
				// A new poi is inserted with whatever createDate it carries. The table is then
				// capped at 8 rows.
				ArrayList<HotelPoi> list = searchPoiBy(poi);
				if(list==null||list.isEmpty()){
					db.saveBindingId(poi);
				}else{
					poi.setCreateDate(VeDate.getStringDate());
					poi.set_id(list.get(0).get_id());
					db.update(poi);
				}
				deleteCityHisory(HotelPoi.class,8);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 清空历史记录
	 */
	public static <T> void cleanHistory(Class<T> clazz){
		DbManager db =VeApplication.getXDbManager(2);
		try {
			// Same effect as deleteAll on database index 2.
			db.delete(clazz);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 清空指定数据库中的历史记录
	 */
	public static <T> void cleanHistory(Class<T> clazz,int db) {
		// Like cleanHistory(Class), but against any database index.
		DbManager dbManager = VeApplication.getXDbManager(db);
		try {
			dbManager.delete(clazz);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存银行卡信息
	 * @param bankHistory
	 */
	public static void saveOrUpdateBank(BankHistory bankHistory) {
		DbManager dbManager = VeApplication.getXDbManager(2);
		try {
			if(bankHistory!=null){
				// A card is identified by klx and yhkh together.
				List<BankHistory> bankHistories = searchBankByLike(bankHistory);
				if(bankHistories==null||bankHistories.isEmpty()){
					dbManager.saveBindingId(bankHistory);
					// After an insert, every stored card of the same klx is written to LogUtils.e.
					// The list is only logged.
					List<BankHistory> banks = searchBankByType(bankHistory.getKlx());
					if(banks != null){
						for (BankHistory b : banks) {
							LogUtils.e(b.toString());
						}
					}
				}else{
					// A repeat card overwrites the first stored match through its _id.
					bankHistory.set_id(bankHistories.get(0).get_id());
					dbManager.update(bankHistory);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param klx
	 	查询银行卡信息
	 */
	public static List<BankHistory> searchBankByType(String klx) {
		DbManager db = VeApplication.getXDbManager(2);
		List<BankHistory> result = null;
		try {
			Selector<BankHistory> selector = db.selector(BankHistory.class);
			WhereBuilder whereBuilder = WhereBuilder.b();
			// Exact klx match. Returns null when the query throws.
			whereBuilder.and("klx", "=", klx);
			selector.where(whereBuilder);
			result = selector.findAll();
			return result;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * @param bankHistory
	 	查询银行卡信息
	 */
	public static List<BankHistory> searchBankByLike(BankHistory bankHistory) {
		DbManager db = VeApplication.getXDbManager(2);
		List<BankHistory> result = null;
		try {
			Selector<BankHistory> selector = db.selector(BankHistory.class);
			if(bankHistory!=null){
				WhereBuilder whereBuilder = WhereBuilder.b();
				// Despite the name, this uses equality on both klx and yhkh. A null argument
				// returns every stored card.
				whereBuilder.and("klx", "=", bankHistory.getKlx())
						.and("yhkh", "=", bankHistory.getYhkh());
				selector.where(whereBuilder);
			}
			result = selector.findAll();
			return result;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 增加或者更改国内国际飞机热门数据
	 * 
	 * @param list
	 */
	public static void saveOrUpdateFlightHotCity(ArrayList<FlightHotCity> list) {
		DbManager db = VeApplication.getXDbManager(1);
		if (list != null) {
			try {
				if (!list.isEmpty()) {
					ArrayList<FlightHotCity> temp = new ArrayList<FlightHotCity>();
					FlightHotCity tItem;
					int size = list.size();
					ArrayList<FlightHotCity> airportcode;
					for (int j = 0; j < size; j++) {
						tItem = list.get(j);
						// Items must be non-null. Each is matched on airportCode plus domeflag,
						// and the first match's id is copied so saveOrUpdate writes over it.
						// Otherwise saveBindingId inserts. A DbException ends the loop, leaving
						// later items unsaved.
						airportcode = searchFlightHotCityByCode(tItem.getAirportCode(), tItem.getGngj());
						if (airportcode == null
								|| airportcode.isEmpty()
						) {
							temp.add(tItem);
							db.saveBindingId(tItem);
						}else{
							tItem.setId(airportcode.get(0).getId());
							db.saveOrUpdate(tItem);
						}
						
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 通过机场编码查询热门城市
	 * 
	 * @param airportcode
	 * @return
	 */
	private static ArrayList<FlightHotCity> searchFlightHotCityByCode(
			String airportcode , String gngj) {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			Selector<FlightHotCity> c = db.selector(FlightHotCity.class);
			c.where(WhereBuilder.b().and("domeflag", "=", gngj). and("airportCode", "=", airportcode ));
			List<FlightHotCity> airportcodes = c.findAll();
			return (ArrayList<FlightHotCity>) airportcodes;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 增加酒店热门数据
	 * 
	 * @param list
	 */
	public static void saveOrUpdateHotelHotCity(
			ArrayList<HotelHotCity> list) {
		DbManager db = VeApplication.getXDbManager(1);
		if (list != null) {
			try {
				if (!list.isEmpty()) {
					ArrayList<HotelHotCity> temp = new ArrayList<HotelHotCity>();
					HotelHotCity tItem;
					int size = list.size();
					for (int j = 0; j < size; j++) {
						tItem = list.get(j);
						temp.add(tItem);
						// Every item is inserted with no lookup of existing rows. getHotelHotData
						// keeps only the first row per hotelId when reading.
						db.saveBindingId(tItem);
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 通过酒店城市编码查询热门城市
	 * 
	 * @param hotelcode
	 * @return
	 */
	private static ArrayList<HotelHotCity> searchHotelHotCityByCode(
			String hotelcode , String gngj) {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			Selector<HotelHotCity> c = db.selector(HotelHotCity.class);
			// Filters on both domeflag and hotelid.
			c.where(WhereBuilder.b().and("domeflag", "=", gngj). and("hotelid", "=", hotelcode ));
			List<HotelHotCity> hotelHotCitys = c.findAll();
			return (ArrayList<HotelHotCity>) hotelHotCitys;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 增加或者更改火车热门数据
	 * 
	 * @param list
	 */
	public static void saveOrUpdateTrainHotCity(
			ArrayList<TrainHotCity> list) {
		DbManager db = VeApplication.getXDbManager(1);
		if (list != null) {
			try {
				if (!list.isEmpty()) {
					int size = list.size();
					TrainHotCity tItem;
					ArrayList<TrainHotCity> temp = new ArrayList<TrainHotCity>();
					ArrayList<TrainHotCity> traincodes;
					for (int j = 0; j < size; j++) {
						tItem = list.get(j);
						// Matched on traincode only. It follows the same insert-or-overwrite rule
						// as the flight version, and a DbException stops the remaining items.
						traincodes = searchTrainHotCityByCode(tItem.getTrainCode());
						if (traincodes == null|| traincodes.isEmpty()) {
							temp.add(tItem);
							db.saveBindingId(tItem);
						}
						else{
							tItem.setId(traincodes.get(0).getId());
							db.saveOrUpdate(tItem);
						}
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 保存历史记录
	 */
	public static void save_city_hitory(int indexType,CityContent item) {
		// indexType 0 stores a flight history, 1 a train history, and 2 or 6 through 10 a hotel
		// history. Values 3 to 5 and any others store nothing. The changeTo conversion's return
		// type picks which saveOrUpdateHistoryCity overload runs.
		if(indexType==0){
			saveOrUpdateHistoryCity(item.changeToFlight());
		}else if(2==indexType||6==indexType||7==indexType||8==indexType||9==indexType||10==indexType){
			saveOrUpdateHistoryCity(item.changeToHotel());
		}else if(1==indexType){
			saveOrUpdateHistoryCity(item.changeToTrain());
		}
	}
	
	/**
	 * 通过车站编码查询热门城市
	 * 
	 * @param traincode
	 * @return
	 */
	private static ArrayList<TrainHotCity> searchTrainHotCityByCode(
			String traincode ) {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			Selector<TrainHotCity> c = db.selector(TrainHotCity.class);
			// Exact traincode match on TrainHotCity. Returns null on error.
			c.where(WhereBuilder.b().and("traincode", "=", traincode ));
			List<TrainHotCity> trainHotCitys = c.findAll();
			return (ArrayList<TrainHotCity>) trainHotCitys;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 保存地址
	 * 
	 * @param addressInfo
	 */
	public static void saveAddressInfo(AddressInfo addressInfo) {

		DbManager db = VeApplication.getXDbManager(2);
		try {
			// Plain insert into database index 2. saveBindingId writes the generated id back onto
			// addressInfo.
			db.saveBindingId(addressInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}
	public static void updateAddressInfo(AddressInfo addressInfo) {

		DbManager db = VeApplication.getXDbManager(2);
		try {
			// saveOrUpdate lets the library choose between insert and update for this entity.
			db.saveOrUpdate(addressInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 汽车的poi记录	
	 */
	public static  ArrayList<RentCarSearchHistory> getCarPoiHistory(
			RentCarSearchHistory carSearchHistory) {
		DbManager dbManager = VeApplication
				.getXDbManager(2);
		ArrayList<RentCarSearchHistory> result = new ArrayList<RentCarSearchHistory>();
		try {
			Selector<RentCarSearchHistory> selector = dbManager
					.selector(RentCarSearchHistory.class);
			// Builds conditions the same way as searchPoiBy. name starts the chain, then lon, lat,
			// csbh and model are ANDed on when non-blank. A null argument lists every row, newest
			// first.
			if (carSearchHistory != null) {
				WhereBuilder b = WhereBuilder.b();
				if (StringUtils.isNotBlank(carSearchHistory.getName())) {
					b.or("name", "=", carSearchHistory.getName());
				}
				if (StringUtils.isNotBlank(carSearchHistory.getLon())) {
					b.and("lon", "=", carSearchHistory.getLon());
				}
				if (StringUtils.isNotBlank(carSearchHistory.getLat())) {
					b.and("lat", "=", carSearchHistory.getLat());
				}
				if (StringUtils.isNotBlank(carSearchHistory.getCsbh())) {
					b.and("csbh", "=", carSearchHistory.getCsbh());
				}
				if (StringUtils.isNotBlank(carSearchHistory.getModel())) {
					b.and("model", "=", carSearchHistory.getModel());
				}
				selector.where(b);
			}
			selector.orderBy("createDate", true);
			List<RentCarSearchHistory> searchHistorys = selector.findAll();
			if (searchHistorys != null) {
				result.addAll(searchHistorys);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;

	}
	public static  ArrayList<RentCarCommonAddress> getCarCommonAddressHistory(
			RentCarCommonAddress carCommonAddress) {
		DbManager dbManager = VeApplication
				.getXDbManager(2);
		ArrayList<RentCarCommonAddress> result = new ArrayList<RentCarCommonAddress>();
		try {
			Selector<RentCarCommonAddress> selector = dbManager
					.selector(RentCarCommonAddress.class);
			// Uses the same condition building as getCarPoiHistory, applied to the
			// RentCarCommonAddress table.
			if (carCommonAddress != null) {
				WhereBuilder b = WhereBuilder.b();
				if (StringUtils.isNotBlank(carCommonAddress.getName())) {
					b.or("name", "=", carCommonAddress.getName());
				}
				if (StringUtils.isNotBlank(carCommonAddress.getLon())) {
					b.and("lon", "=", carCommonAddress.getLon());
				}
				if (StringUtils.isNotBlank(carCommonAddress.getLat())) {
					b.and("lat", "=", carCommonAddress.getLat());
				}
				if (StringUtils.isNotBlank(carCommonAddress.getCsbh())) {
					b.and("csbh", "=", carCommonAddress.getCsbh());
				}
				if (StringUtils.isNotBlank(carCommonAddress.getModel())) {
					b.and("model", "=", carCommonAddress.getModel());
				}
				selector.where(b);
			}
			selector.orderBy("createDate", true);
			List<RentCarCommonAddress> searchHistorys = selector.findAll();
			if (searchHistorys != null) {
				result.addAll(searchHistorys);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
		
	}
	/**
	 * 常用地址
	 * 
	 * @param rentCarCommonAddress
	 */
	public static void saveOrUpdateRentCarCommonAddress(
			RentCarCommonAddress rentCarCommonAddress) {
		DbManager db = VeApplication.getXDbManager(2);
		RentCarCommonAddress tItem;
		try {
			// Keyed on dzlx. Each save overwrites the first stored row of that dzlx, or inserts
			// when none exists.
			tItem = searchCityHistoryBycode(RentCarCommonAddress.class, "dzlx",
					rentCarCommonAddress.getDzlx());
			if (tItem != null) {
				rentCarCommonAddress.setId(tItem.getId());
				db.update(rentCarCommonAddress);
			} else {
				db.saveBindingId(rentCarCommonAddress);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public static void deleteRentCarCommonAddress(String dzlx) {
		DbManager db =VeApplication.getXDbManager(2);
		RentCarCommonAddress tItem;
		try {
			// Deletes only the first row with this dzlx.
			tItem = searchCityHistoryBycode(RentCarCommonAddress.class, "dzlx", dzlx);
			if(tItem!=null){
				db.delete(tItem);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param carSearchHistory
	 * 汽车地图搜索的历史记录
	 */
	public static void saveOrUpdateRentCar(RentCarSearchHistory carSearchHistory) {
		DbManager dbManager = VeApplication
				.getXDbManager(2);
		if (carSearchHistory != null) {
			try {
				// A match on the non-blank name and location fields gets a fresh createDate and
				// overwrites the newest matching row. Otherwise the entry is inserted. The table
				// is capped at 6 afterwards, the same table that is trimmed to 5 and 20 elsewhere
				// in this class.
				ArrayList<RentCarSearchHistory> carSearchHistorysList = getCarPoiHistory(carSearchHistory);
				if (carSearchHistorysList == null
						|| carSearchHistorysList.isEmpty()) {
					dbManager.saveBindingId(carSearchHistory);
				} else {
					carSearchHistory.setCreateDate(VeDate.getStringDate());
					carSearchHistory.setId(carSearchHistorysList.get(0).getId());
					dbManager.update(carSearchHistory);
				}
				deleteCityHisory(RentCarSearchHistory.class, 6);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	public static void deleteRentCarSave(String csbh) {
		DbManager db =VeApplication.getXDbManager(2);
		RentCarSearchHistory tItem;
		try {
			// Deletes only the first RentCarSearchHistory row with this csbh.
			tItem = searchCityHistoryBycode(RentCarSearchHistory.class, "csbh", csbh);
			if(tItem!=null){
				db.delete(tItem);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public static List<CityContent> getFlightHotData(int childIndexState) {
		List<CityContent> listData = new ArrayList<CityContent>();
		DbManager dbManager = VeApplication.getXDbManager(1);
		// childIndexState becomes the gngj string, so 1 gives "1", which is compared with each
		// stored row's gngj.
		String gngj = String.valueOf(childIndexState);
		List<String> data = new ArrayList<String>();
		
		try {
			List<FlightHotCity> airports = dbManager.findAll(FlightHotCity.class);
			if (airports != null && !airports.isEmpty()) {
				for (int i = 0; i < airports.size(); i++) {
					FlightHotCity airport = airports.get(i);
					// data remembers airport codes already added. The first row per code in
					// findAll order wins, and later duplicates are skipped.
					if (gngj.equals(airport.getGngj()) && !data.contains(airport.getAirportCode())) {
						listData.add(airport.changeTo());
						data.add(airport.getAirportCode());
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return listData;
	}
	public static List<CityContent> getFlightHotDataNew(int childIndexState
			, String cfcs) {
		List<CityContent> listData = new ArrayList<CityContent>();
		GetHotCityRequest getHotCityRequest =new GetHotCityRequest();
		// ts is set to "20" and cfcs to the caller's value before the request XML is built.
		getHotCityRequest.setTs("20");
		getHotCityRequest.setCfcs(cfcs);
		RequestForJson requestForJson = new RequestForJson(
				VeApplication.getAppTravelType());
		// Passes the hot-city request to RequestLogic.startNetWork. onFailure does nothing.
		// onSuccess copies each returned HotAirportCityRes into a new FlightHotCity (ccd to
		// airportCode, cnm to cityName, plus gngj, cfdd and gjbh) inside the callback, then
		// returns null.
		RequestLogic.startNetWork(requestForJson.getHotCity(getHotCityRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException exception, String error, ProgressDialog progressDialog) {
					}
					@Override
					public String onSuccess(String res) {
						HotCityResponse getHotCityResponse = PraseUtils.parseJson(res, HotCityResponse.class);
						if (getHotCityResponse.isSuccess()) {
							ArrayList<HotAirportCityRes> acts = getHotCityResponse.getActs();
							List<FlightHotCity> dataFlightHotCitys = new ArrayList<FlightHotCity>();
							if (acts != null && !acts.isEmpty()) {
								for (HotAirportCityRes hotAirportCityRes : acts) {
									FlightHotCity flightHotCity = new FlightHotCity();
									flightHotCity.setAirportCode(hotAirportCityRes
											.getCcd());
									flightHotCity.setCityName(hotAirportCityRes.getCnm());
									flightHotCity.setGngj(hotAirportCityRes.getGngj());
									flightHotCity.setCfdd(hotAirportCityRes.getCfdd());
									flightHotCity.setGjbh(hotAirportCityRes.getGjbh());
									dataFlightHotCitys.add(flightHotCity);
								}
							}
						}
						return null;
					}
				});
		// The returned list is built from the local FlightHotCity table exactly as in
		// getFlightHotData, without reading anything from the callback.
		DbManager dbManager = VeApplication.getXDbManager(1);
		String gngj = String.valueOf(childIndexState);
		List<String> data = new ArrayList<String>();
		try {
			List<FlightHotCity> airports = dbManager.findAll(FlightHotCity.class);
			if (airports != null && !airports.isEmpty()) {
				for (int i = 0; i < airports.size(); i++) {
					FlightHotCity airport = airports.get(i);
					if (gngj.equals(airport.getGngj()) && !data.contains(airport.getAirportCode())) {
						listData.add(airport.changeTo());
						data.add(airport.getAirportCode());
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return listData;
	}
	
	public static List<CityContent> getTrainHotData(int childIndexState) {

		List<CityContent> listData = new ArrayList<CityContent>();
		DbManager dbManager = VeApplication.getXDbManager(1);
		String gngj = String.valueOf(childIndexState);
		List<String> data = new ArrayList<String>();
		try {

			// No gngj filter is applied to train rows, so childIndexState does not change the
			// result. Duplicates by trainCode are dropped, and the first row is kept.
			List<TrainHotCity> trainCitys = dbManager.findAll(TrainHotCity.class);
			if (trainCitys != null && !trainCitys.isEmpty()) {
				for (int i = 0; i < trainCitys.size(); i++) {
					TrainHotCity airport = trainCitys.get(i);
					if(!data.contains(airport.getTrainCode())){
						listData.add(airport.changeTo());
						data.add(airport.getTrainCode());
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return listData;
	
	}
	public static List<CityContent> getHotelHotData(int childIndexState,String sycp) {
		List<CityContent> listData = new ArrayList<CityContent>();
		DbManager dbManager = VeApplication.getXDbManager(1);
		String gngj = String.valueOf(childIndexState);
		List<String> data = new ArrayList<String>();
		try {
			List<HotelHotCity> HotelCitys = dbManager.findAll(HotelHotCity.class);
			if (HotelCitys != null && !HotelCitys.isEmpty()) {
				for (int i = 0; i < HotelCitys.size(); i++) {
					HotelHotCity hotel = HotelCitys.get(i);
					String dome = hotel.getGngj();
					String cataglog = TextUtils.isEmpty(hotel.getSycp()) ? "" : hotel.getSycp();
					// A row passes when its gngj equals the requested one, or when its gngj is
					// empty and "1" was requested. In both cases its sycp, with null read as "",
					// must contain the requested sycp, and its hotelId must not already be taken.
					// Example: childIndexState 1 accepts a row with a null gngj, while 0 does not.
					// sycp must be non-null.
					if (gngj.equals(dome) && !data.contains(hotel.getHotelId())&&cataglog.contains(sycp)) {
						listData.add(hotel.changeTo());
						data.add(hotel.getHotelId());
					} else if (TextUtils.isEmpty(dome) && ("1".equals(gngj)) && !data.contains(hotel.getHotelId())&&cataglog.contains(sycp)) {
						listData.add(hotel.changeTo());
						data.add(hotel.getHotelId());
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Only an empty result for gngj "0" with sycp "0300" falls back to the fixed list. Any
		// other empty combination is returned empty.
		if(listData.isEmpty()&&("0".equals(gngj))&&"0300".equals(sycp)){
			listData=getHotHotelDataLs();
		}
		return listData;
	}

	/**
	 * Builds fifteen fixed entries in this order through getCityContent. The database is not read
	 * here.
	 */
	private static List<CityContent> getHotHotelDataLs() {
		List<CityContent> listData=new ArrayList<CityContent>();
		listData.add(getCityContent("13071", "曼谷"));
		listData.add(getCityContent("14792", "首尔"));
		listData.add(getCityContent("13628", "大阪"));
		listData.add(getCityContent("30960", "巴厘岛"));
		listData.add(getCityContent("13363", "洛杉矶"));
		listData.add(getCityContent("30895", "清迈"));
		listData.add(getCityContent("13003", "京都"));
		listData.add(getCityContent("13016", "吉隆坡"));
		listData.add(getCityContent("30898", "甲米"));
		listData.add(getCityContent("13162", "巴黎"));
		listData.add(getCityContent("13368", "拉斯维加斯"));
		listData.add(getCityContent("13516", "纽约"));	
		listData.add(getCityContent("46062", "伦敦"));
		listData.add(getCityContent("30715", "芽庄"));
		listData.add(getCityContent("14801", "东京"));
		return listData;
	}

	/**
	 * Uses the code for both cityId and cityCode, and fixes gngj "0" and sycp "0300", matching the
	 * fallback condition in getHotelHotData.
	 */
	private static CityContent getCityContent(String cityCode,String name) {
		CityContent cityContent =new CityContent();
		cityContent.setCityId(cityCode);
		cityContent.setCityCode(cityCode);
		cityContent.setCityName(name);
		cityContent.setGngj("0");
		cityContent.setSycp("0300");
		return cityContent;
		
	}

	public static void  updatePosition(ViewInfo position) {
		DbManager db =VeApplication.getXDbManager(1);
		try {
			// update writes over the stored ViewInfo row in database index 1. No insert is
			// attempted here.
			db.update(position);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static List<ViewInfo> findAllPosByNumber() {
		// Returns every ViewInfo row from database index 1, ordered by number ascending. Returns
		// null when the query throws.
		return findAll(ViewInfo.class,null, "number",false,1);
	}

	public static void saveOrUpdateProvinceInfo(List<AddressProvinceInfo> addressProvinceInfos) {
		DbManager db =VeApplication.getXDbManager(1);
		if(addressProvinceInfos!=null&&!addressProvinceInfos.isEmpty()){
			try {
				List<AddressProvinceInfo> addressProvinceInfosDB;
				for (int i = 0; i < addressProvinceInfos.size(); i++) {
					AddressProvinceInfo addressProvinceInfo = addressProvinceInfos.get(i);
					// Matched on provinceID. The provinceID copied back equals the one just
					// matched, and saveOrUpdate then writes the entity. A DbException stops the
					// remaining items.
					addressProvinceInfosDB = searchProvinceCityByCode(addressProvinceInfo
							.getProvinceID());
					if(addressProvinceInfosDB==null||addressProvinceInfosDB.isEmpty()){
						db.saveBindingId(addressProvinceInfo);
					}else{
						addressProvinceInfo.setProvinceID(addressProvinceInfosDB.get(0).getProvinceID());
						db.saveOrUpdate(addressProvinceInfo);
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	private static List<AddressProvinceInfo> searchProvinceCityByCode(
			String code) {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			Selector<AddressProvinceInfo> c = db.selector(AddressProvinceInfo.class);
			// Exact provinceID match. Returns null on error.
			c.where(WhereBuilder.b().and("provinceID", "=", code ));
			return c.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static void saveOrUpdateAddressCityInfo(List<AddressCityInfo> addressCityInfos) {
		DbManager db =VeApplication.getXDbManager(1);
		if(addressCityInfos!=null&&!addressCityInfos.isEmpty()){
			try {
				List<AddressCityInfo> addressCityInfosDB;
				for (int i = 0; i < addressCityInfos.size(); i++) {
					AddressCityInfo addressCityInfo = addressCityInfos.get(i);
					// Follows the same lookup-then-write pattern as the province version, matched
					// on cityID.
					addressCityInfosDB = searchAddressCityByCode(addressCityInfo
							.getCityID());
					if(addressCityInfosDB==null||addressCityInfosDB.isEmpty()){
						db.saveBindingId(addressCityInfo);
					}else{
						addressCityInfo.setCityID(addressCityInfosDB.get(0).getCityID());
						db.saveOrUpdate(addressCityInfo);
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	private static List<AddressCityInfo> searchAddressCityByCode(
			String code) {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			Selector<AddressCityInfo> c = db.selector(AddressCityInfo.class);
			// Exact cityID match. Returns null on error.
			c.where(WhereBuilder.b().and("cityID", "=", code ));
			return c.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static void saveOrUpdateAddressAreaInfo(List<AddressAreaInfo> addressAreaInfos) {
		DbManager db =VeApplication.getXDbManager(1);
		if(addressAreaInfos!=null&&!addressAreaInfos.isEmpty()){
			try {
				List<AddressAreaInfo> addressAreaInfosDB;
				for (int i = 0; i < addressAreaInfos.size(); i++) {
					AddressAreaInfo addressAreaInfo = addressAreaInfos.get(i);
					// Follows the same lookup-then-write pattern, matched on areaID.
					addressAreaInfosDB = searchAddressAreaByCode(addressAreaInfo
							.getAreaID());
					if(addressAreaInfosDB==null||addressAreaInfosDB.isEmpty()){
						db.saveBindingId(addressAreaInfo);
					}else{
						addressAreaInfo.setAreaID(addressAreaInfosDB.get(0).getAreaID());
						db.saveOrUpdate(addressAreaInfo);
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	private static List<AddressAreaInfo> searchAddressAreaByCode(
			String code) {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			Selector<AddressAreaInfo> c = db.selector(AddressAreaInfo.class);
			// Exact areaID match. Returns null on error.
			c.where(WhereBuilder.b().and("areaID", "=", code ));
			return c.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void saveOrUpdateNational(ArrayList<Nationality> list) {
		DbManager db = VeApplication.getXDbManager(1);
		if (list != null) {
			try {
				if (!list.isEmpty()) {
					Nationality tItem;
					int size = list.size();
					List<Nationality> nationalityitem;
					for (int j = 0; j < size; j++) {
						tItem = list.get(j);
						// Items need a non-blank gjezm. A match lends its _id and update
						// overwrites it, otherwise saveBindingId inserts. Any exception ends the
						// loop.
						if (tItem != null && StringUtils.isNotBlank(tItem.getGjezm())) {
							nationalityitem = searchNationalByCode(tItem.getGjezm());
							if (nationalityitem == null|| nationalityitem.isEmpty()) {
								db.saveBindingId(tItem);
							}else{
								tItem.set_id(nationalityitem.get(0).get_id());
								db.update(tItem);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static List<Nationality> searchNationalByCode(String gjezm) {
		DbManager db =VeApplication.getXDbManager(1);
		try {
			Selector<Nationality> selector = db.selector(Nationality.class);
			// A blank gjezm returns every nationality. Returns null on error.
			if (StringUtils.isNotBlank(gjezm)) {
				selector.where(WhereBuilder.b().and("gjezm", "=", gjezm));
			}
			return selector.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static List<Nationality> searchNationalByLike(String namelike) {
		DbManager db =VeApplication.getXDbManager(1);
		try {
			Selector<Nationality> selector = db.selector(Nationality.class);
			if (StringUtils.isNotBlank(namelike)) {
				WhereBuilder whereBuilder = WhereBuilder.b();
				// Substring LIKE over six name and code columns joined with OR. A blank query
				// skips the filter and returns every row.
				whereBuilder.or("gjzw", "LIKE", "%"+namelike+"%")
						.or("gjpy", "LIKE", "%"+namelike+"%").or("gjpyszm", "LIKE", "%"+namelike+"%")
						.or("gjyw", "LIKE", "%"+namelike+"%").or("gjywsx", "LIKE", "%"+namelike+"%")
						.or("gjezm", "LIKE", "%"+namelike+"%");
				selector.where(whereBuilder);
			}
			return selector.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}
	public static void saveOrUpdateFlightSearchCityHistory(FlightBtnSearchHistory flightCityHisory) {
		if(flightCityHisory!=null){
			DbManager db = VeApplication.getXDbManager(2);
			try {
				// A search is identified by all five fields compared in searchFlightSearchHistory.
				// A repeat overwrites that row's data, and no trim follows.
				FlightBtnSearchHistory item = searchFlightSearchHistory(flightCityHisory);
				if(item!=null){
					flightCityHisory.setId(item.getId());
					db.update(flightCityHisory);
				}else{
					db.saveBindingId(flightCityHisory);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	public static ArrayList<FlightBtnSearchHistory> getFlightBtnSearchHistoryData(){
		ArrayList<FlightBtnSearchHistory> searchHistorysList = new ArrayList<FlightBtnSearchHistory>();
		DbManager db = VeApplication.getXDbManager(2);
		try {
			Selector<FlightBtnSearchHistory> selector = db.selector(FlightBtnSearchHistory.class);
			selector.orderBy("createdate", true);
			// findAll runs twice, once for the null check and once for the rows added. Results are
			// ordered by createdate, newest first.
			if(selector.findAll() != null){
				searchHistorysList.addAll(selector.findAll());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return searchHistorysList;
	}
	/**
	 * @param flightBtnSearchHistory
	 * 查询飞机的搜索记录
	 */
	private static FlightBtnSearchHistory searchFlightSearchHistory(FlightBtnSearchHistory flightBtnSearchHistory) {
		DbManager db =VeApplication.getXDbManager(2);
		try {
			Selector<FlightBtnSearchHistory> selector = db.selector(FlightBtnSearchHistory.class);
			WhereBuilder whereBuilder = WhereBuilder.b();
			// All five conditions are ANDed. A stored row counts as the same search only when
			// departure and arrival codes, both iscitycode values and the travel type all match.
			whereBuilder.and("cfcscode", "=", flightBtnSearchHistory.getCfcscode())
					.and("ddcscode", "=", flightBtnSearchHistory.getDdcscode())
					.and("cfcsiscitycode", "=", flightBtnSearchHistory.getCfcsiscitycode())
					.and("ddcsiscitycode", "=", flightBtnSearchHistory.getDdcsiscitycode())
					.and("flighttraveltype", "=", flightBtnSearchHistory.getFlighttraveltype());
			selector.where(whereBuilder);
			List<FlightBtnSearchHistory> tItem = selector.findAll();
			if(tItem!=null&&!tItem.isEmpty()){
				return tItem.get(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 获取热门城市的信息
	 */
	private void doGetHotCityRequest(String flightTravelType){
		GetHotCityRequest getHotCityRequest =new GetHotCityRequest();
		getHotCityRequest.setTs("20");
		// Builds the same hot-city request as getFlightHotDataNew, with cfcs taken from
		// flightTravelType.
		getHotCityRequest.setCfcs(flightTravelType);
		RequestForJson requestForJson = new RequestForJson(
				VeApplication.getAppTravelType());
		RequestLogic.startNetWork(
				requestForJson.getHotCity(getHotCityRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException exception,
							String error,
							ProgressDialog progressDialog) {
					}

					@Override
					public String onSuccess(String res) {
						HotCityResponse getHotCityResponse = PraseUtils.parseJson(res, HotCityResponse.class);
						if (getHotCityResponse.isSuccess()) {
							ArrayList<HotAirportCityRes> acts = getHotCityResponse.getActs();
							HashMap<String, FlightHotCity> flightHotCityMaps = new HashMap<>();
							if (acts != null && !acts.isEmpty()) {
								for (HotAirportCityRes hotAirportCityRes : acts) {
									FlightHotCity flightHotCity = new FlightHotCity();
									flightHotCity.setAirportCode(hotAirportCityRes
											.getCcd());
									flightHotCity.setCityName(hotAirportCityRes.getCnm());
									flightHotCity.setGngj(hotAirportCityRes.getGngj());
									flightHotCity.setCfdd(hotAirportCityRes.getCfdd());
									flightHotCity.setGjbh(hotAirportCityRes.getGjbh());
									// The map is keyed by airport code, so a later entry with the
									// same code replaces the earlier one.
									flightHotCityMaps.put(flightHotCity.getAirportCode(), flightHotCity);
								}
							}
						}
						return null;
					}
		});
	}
	
	

	
}
