/*
 * Keeps flight data in CacheTool under this instance's cacheKey. It holds four maps: cities keyed
 * mostly by airport code, airport names, airline short names and hot cities. loadData fills them
 * from local database 1 and then asks the server for changes since stored update times. The
 * response callback merges new entries into the same maps, persists copies in SharedPreferences
 * and also refreshes the train city cache. Readers return empty results, "" or null when a map is
 * absent. Only getFlightCity reloads on a miss.
 */
package cn.fenritor.android.cache.dbcache;

import cn.fenritor.android.cache.dbcache.CacheTool.KindState;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.AirportCityMapRes;
import cn.fenritor.android.commonly.entity.commonentity.AirportCityRes;
import cn.fenritor.android.commonly.entity.commonentity.CityBaseData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.FlightHotCity;
import cn.fenritor.android.commonly.entity.commonentity.HotAirportCityRes;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCityMapRes;
import cn.fenritor.android.commonly.entity.commonentity.TrainCityRes;
import cn.fenritor.android.commonly.logic.RequestLogic;
import cn.fenritor.android.commonly.response.CityResponse;
import cn.fenritor.android.commonly.response.CityResponseRes;
import cn.fenritor.android.commonly.response.HotCityResponse;
import cn.fenritor.android.commonly.utils.FastjsonUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.request.GetCityRequest;
import cn.fenritor.android.index.request.GetHotCityRequest;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;

public class CacheFlightCityCompose extends CacheDatabase {

	/**
	 * The shared instance from getInstance uses the key "DEFAULT". The reflective loader builds
	 * its own instance, which passes that same key to CacheTool.
	 */
	private static CacheFlightCityCompose flightcitycompose = null;
	/**
	 * This key is the second argument of every CacheTool call here except the train data, which
	 * always uses "default".
	 */
	private String cacheKey = "DEFAULT";

	public CacheFlightCityCompose(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	/**
	 * Creates the shared instance lazily on the first call.
	 */
	public static CacheFlightCityCompose getInstance() {
		if (flightcitycompose == null) {
			flightcitycompose = new CacheFlightCityCompose();
		}
		return flightcitycompose;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public CacheFlightCityCompose() {

	}

	public void putCity(Map<String, FlightCity> map) {
		CacheTool.set(CacheTool.KindState.FLIGHT_CITY, cacheKey, map);
	}

	private void putCityHot(Map<String, FlightHotCity> map) {
		CacheTool.set(CacheTool.KindState.FLIGHT_CITY_HOT, cacheKey, map);
	}

	public void putAirport(Map<String, String> map) {
		CacheTool.set(CacheTool.KindState.FLIGHT_AIRPORT, cacheKey, map);
	}

	private void putAirComp(Map<String, String> map) {
		CacheTool.set(CacheTool.KindState.FLIGHT_AIRCOMPY, cacheKey, map);
	}

	/**
	 * Returns the full airport name for a code. It returns "" when the airport map is absent and
	 * null when the code has no entry.
	 */
	public String getAirport(String airCode) {
		@SuppressWarnings("unchecked")
		Map<String, String> content = (Map<String, String>) CacheTool.get(KindState.FLIGHT_AIRPORT, cacheKey);// 保存的是机场名称
		return content != null ? content.get(airCode) : "";
	}

	/**
	 * Shortens a name for display. For example, "X国际机场" becomes "X", and a name containing only
	 * "机场" loses that word. It returns "" when the map, the entry or the name is blank.
	 */
	public String getAirportNew(String airCode) {
		@SuppressWarnings("unchecked")
		Map<String, String> content = (Map<String, String>) CacheTool.get(KindState.FLIGHT_AIRPORT, cacheKey);// 保存的是机场名称
		String apName = "";
		if (content != null) {
			apName = content.get(airCode);
		}
		if (StringUtils.isNotBlank(apName)) {
			if (apName.contains("国际机场")) {
				apName = apName.replace("国际机场", "");
			} else if (apName.contains("机场")) {
				apName = apName.replace("机场", "");
			}
			return apName;
		}
		return "";
	}

	/**
	 * Returns the airline short name filled by loadFlightAirCompData. It returns "" when that map
	 * is absent and null for an unknown code.
	 */
	public String getAirComp(String airCompCode) {
		@SuppressWarnings("unchecked")
		Map<String, String> content = (Map<String, String>) CacheTool.get(KindState.FLIGHT_AIRCOMPY, cacheKey);
		return content != null ? content.get(airCompCode) : "";
	}

	@SuppressWarnings("unchecked")
	public FlightCity getFlightCity(String cityCODE) {
		Map<String, FlightCity> content = (Map<String, FlightCity>) CacheTool.get(KindState.FLIGHT_CITY, cacheKey);
		// On a miss it runs the whole loadData, which also starts the asynchronous server refresh.
		// The server data arrives later, so this call sees only database rows.
		if (content == null) {
			loadData();
			content = (Map<String, FlightCity>) CacheTool.get(KindState.FLIGHT_CITY, cacheKey);
		}
		// Returns null when even a reload produced no city map or an empty one.
		if (content == null || content.isEmpty()) {
			return null;
		} else {
			return content.get(cityCODE);
		}
	}

	@SuppressWarnings("unchecked")
	public HashMap<String, List<CityContent>> getAllFlightCity(String gngj, KindState state) {
		HashMap<String, List<CityContent>> mContent = new HashMap<String, List<CityContent>>();
		// state picks the CacheTool kind. The cast assumes that kind holds FlightCity values, as
		// FLIGHT_CITY does.
		Map<String, FlightCity> content = (Map<String, FlightCity>) CacheTool.get(state, cacheKey);
		if (content != null) {
			try {
				for (Entry<String, FlightCity> mEntry : content.entrySet()) {
					FlightCity mData = mEntry.getValue();
					if (mData != null) {
						String zimu = mData.getFirstLetter();
						if (StringUtils.isNotBlank(gngj) && gngj.equals(mData.getGngj())) {// 国内有用到显示城市的代号
							if (StringUtils.isNotBlank(zimu)) {
								if ("0".equals(gngj)) {
									if ("1".equals(mData.getIscitycode())) {
										if (mContent.get(zimu.toUpperCase()) == null) {
											mContent.put(zimu.toUpperCase(), new ArrayList<CityContent>());
										}
										mContent.get(zimu.toUpperCase()).add(mData.changeTo());
									}
								} else {
									if (mContent.get(zimu.toUpperCase()) == null) {
										mContent.put(zimu.toUpperCase(), new ArrayList<CityContent>());
									}
									mContent.get(zimu.toUpperCase()).add(mData.changeTo());
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
		return mContent;
	}

	@SuppressWarnings("unchecked")
	public List<CityContent> getHotFlightCity(String gngj, KindState state) {
		List<CityContent> mContent = new ArrayList<CityContent>();
		Map<String, FlightHotCity> content = (Map<String, FlightHotCity>) CacheTool.get(state, cacheKey);
		if (content != null) {
			for (Entry<String, FlightHotCity> mEntry : content.entrySet()) {
				FlightHotCity mData = mEntry.getValue();
				if (mData != null && StringUtils.isNotBlank(gngj) && gngj.equals(mData.getGngj())) {
					mContent.add(mData.changeTo());
				}
			}
		}
		return mContent;

	}

	@SuppressWarnings("unchecked")
	public List<CityContent> searchCityByLike(String keyWord, String gngj) {
		List<CityContent> mList = new ArrayList<CityContent>();
		Map<String, FlightCity> mData = (Map<String, FlightCity>) CacheTool.get(KindState.FLIGHT_CITY, cacheKey);
		// Without a loaded FLIGHT_CITY cache nothing is found; gngj and keyWord must not be null.
		if (mData == null) {
			return mList;
		}
		for (FlightCity mFlightCity : mData.values()) {
			// keyWord is matched case-sensitively against the Chinese city name. Upper-cased, it
			// is matched against the city code, the short name and the English name, so "bj"
			// matches a short name "BJS".
			if (gngj.equals(mFlightCity.getGngj()) && ((StringUtils.isNotBlank(mFlightCity.getCityName()) && mFlightCity.getCityName().contains(keyWord)) || (StringUtils.isNotBlank(mFlightCity.getCityCode()) && mFlightCity.getCityCode().contains(keyWord.toUpperCase()))
					|| (StringUtils.isNotBlank(mFlightCity.getShoteName()) && mFlightCity.getShoteName().contains(keyWord.toUpperCase())) || (StringUtils.isNotBlank(mFlightCity.getCityeName()) && mFlightCity.getCityeName().contains(keyWord.toUpperCase())))) {
				mList.add(mFlightCity.changeTo());
			}
		}
		return mList;
	}

	@Override
	public void loadData() {
		loadFlightCityData();
		loadFlightAirCompData();
		loadFlightHotCity();
	}

	private void loadFlightHotCity() {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			// Rows are keyed by airport code, so a later row with the same code replaces an
			// earlier one. An empty table caches nothing and leaves any earlier map in place.
			List<FlightHotCity> mFlightCityHot = db.findAll(FlightHotCity.class);
			if (mFlightCityHot != null && !mFlightCityHot.isEmpty()) {
				Map<String, FlightHotCity> mFlightMap = new HashMap<String, FlightHotCity>();
				for (FlightHotCity mFlightHotCity : mFlightCityHot) {
					mFlightMap.put(mFlightHotCity.getAirportCode(), mFlightHotCity);
				}
				this.putCityHot(mFlightMap);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public void loadFlightAirCompData() {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			List<AirComp> mAirCompList = db.findAll(AirComp.class);
			if (mAirCompList != null && !mAirCompList.isEmpty()) {
				Map<String, String> mList = new HashMap<String, String>();
				for (int i = 0; i < mAirCompList.size(); i++) {
					AirComp mData = mAirCompList.get(i);
					// Maps airline code to short name. With duplicate codes, the last row wins.
					mList.put(mData.getAirCode(), mData.getShotName());
				}
				this.putAirComp(mList);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void loadFlightCityData() {
		DbManager db = VeApplication.getXDbManager(1);
		try {
			Selector selector = db.selector(FlightCity.class);
			// Sorting ascending by iscitycode puts airport rows ("0") before city rows ("1"), so
			// every airport code is in mTemp before any city row is checked.
			selector.orderBy("iscitycode", false);
			List<FlightCity> mFlightList = selector.findAll();
			if (mFlightList != null && !mFlightList.isEmpty()) {
				Map<String, FlightCity> mCityList = new HashMap<String, FlightCity>();
				Map<String, String> mAirportList = new HashMap<String, String>();
				List<String> mTemp = new ArrayList<String>();//记录已经添加的机场code
				for (FlightCity mFlightCity : mFlightList) {
					String isCityCode = mFlightCity.getIscitycode();
					String airportCode = mFlightCity.getAirportCode();
					if ("1".equals(isCityCode)) {
						// A city row whose code is already taken by an airport keeps that airport
						// entry and is stored under its English name instead. For example, airport
						// row ABC, then a city row with code ABC and English name CITY, gives the
						// keys ABC and CITY.
						if (mTemp.contains(airportCode)) {//已添加过该机场
							mCityList.put(mFlightCity.getCityeName(), mFlightCity);
						} else {
							mCityList.put(airportCode, mFlightCity);
							mTemp.add(airportCode);
						}
					} else {
						// An airport row always takes its code as the key, replacing any earlier
						// entry. It is the only source of the airport-name map.
						mCityList.put(airportCode, mFlightCity);
						mTemp.add(airportCode);
						mAirportList.put(airportCode, mFlightCity.getAirportName());
					}
				}
				// Both maps are replaced only when the table has rows; an empty table keeps
				// earlier cache content.
				this.putCity(mCityList);
				this.putAirport(mAirportList);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// This runs even after a database error, so the server refresh starts in every case.
		doGetCityRequest();
	}

	private void doGetCityRequest() {
		GetCityRequest mRequest = new GetCityRequest();
		// These are the last update times sent to the server. A blank stored time falls back to a
		// fixed baseline time.
		String acdupdatetime = SharedPreferencesUtils.get("FLIGHTCITYUPDATETIME");//机场与城市更新时间
		SharedPreferencesUtils.get("HOTELCITYUPDATETIME");
		String csgxsj = SharedPreferencesUtils.get("TRAINCITYUPDATETIME");//火车配置点更新时间
		if (!StringUtils.isNotBlank(acdupdatetime)) {
			acdupdatetime = "2021-03-11 14:31:35";
		}
		mRequest.setJcgxsj(acdupdatetime);
		if (!StringUtils.isNotBlank(csgxsj)) {
			csgxsj = "2021-03-11 14:31:35";
		}
		mRequest.setHcpzdgxsj(csgxsj);
		// The train time is sent as both the station-config time and the city time.
		mRequest.setCsgxsj(csgxsj);
		RequestForJson mRequestForJson = new RequestForJson(VeApplication.getAppTravelType());
		RequestLogic.startNetWork(mRequestForJson.getAllCity(mRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressView) {
			}

			@SuppressWarnings("unchecked")
			@Override
			public String onSuccess(String result) {
				CityResponseRes cityResponseRes = null;
				try {
					// If parsing fails, cityResponseRes stays null and the callback does nothing
					// more.
					cityResponseRes = FastjsonUtil.toBean(result, null, CityResponseRes.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (cityResponseRes != null) {
					// Both update times are stored before isSuccess is checked, so a response that
					// has times but is not successful still moves them forward.
					if (cityResponseRes.getRes() != null && StringUtils.isNotBlank(cityResponseRes.getRes().getFlt())) {//更新机场城市更新时间
						SharedPreferencesUtils.put("FLIGHTCITYUPDATETIME", cityResponseRes.getRes().getFlt());
					}
					if (cityResponseRes.getRes() != null && StringUtils.isNotBlank(cityResponseRes.getRes().getTlt())) {//更新火车城市更新时间
						SharedPreferencesUtils.put("TRAINCITYUPDATETIME", cityResponseRes.getRes().getTlt());
					}
					CityResponse mCityResponse = cityResponseRes.getRes();
					if (mCityResponse != null && mCityResponse.isSuccess()) {
						// The current maps are the starting point, so database entries stay unless
						// a response entry reuses their key. The casts need the cached objects to
						// be HashMaps.
						HashMap<String, FlightCity> mCityMap = (HashMap<String, FlightCity>) CacheTool.get(KindState.FLIGHT_CITY, cacheKey);
						HashMap<String, String> mAirportNames = (HashMap<String, String>) CacheTool.get(KindState.FLIGHT_AIRPORT, cacheKey);
						if (mCityMap == null) {
							mCityMap = new HashMap<String, FlightCity>();
						}
						if (mAirportNames == null) {
							mAirportNames = new HashMap<String, String>();
						}
						// mTemp starts empty here. A response city row is therefore stored under
						// another key only when an airport row earlier in the same response used
						// its code, not when a database row did.
						List<String> mTemp = new ArrayList<String>();//记录已经添加的机场code
						List<CityBaseData> mList = new ArrayList<CityBaseData>();
						if (mCityResponse.getActs() != null && mCityResponse.getActs().size() > 0) {// 机场数据
							for (AirportCityRes mAirportCity : mCityResponse.getActs()) {
								FlightCity mFlightCity = new FlightCity();
								// Blank response fields become "", so none of these fields is left
								// null.
								mFlightCity.setAirportCode(StringUtils.isNotBlank(mAirportCity.getAcd()) ? mAirportCity.getAcd() : "");
								mFlightCity.setAirportName(StringUtils.isNotBlank(mAirportCity.getApn()) ? mAirportCity.getApn() : "");
								mFlightCity.setAirportshotName(StringUtils.isNotBlank(mAirportCity.getAsn()) ? mAirportCity.getAsn() : "");
								mFlightCity.setCityCode(StringUtils.isNotBlank(mAirportCity.getCcd()) ? mAirportCity.getCcd() : "");
								mFlightCity.setCityeName(StringUtils.isNotBlank(mAirportCity.getAen()) ? mAirportCity.getAen() : "");
								mFlightCity.setCityName(StringUtils.isNotBlank(mAirportCity.getCnm()) ? mAirportCity.getCnm() : "");
								mFlightCity.setIscitycode(StringUtils.isNotBlank(mAirportCity.getIcc()) ? mAirportCity.getIcc() : "");
								mFlightCity.setGngj(StringUtils.isNotBlank(mAirportCity.getDfg()) ? mAirportCity.getDfg() : "");
								mFlightCity.setShoteName(StringUtils.isNotBlank(mAirportCity.getSen()) ? mAirportCity.getSen() : "");
								mFlightCity.setCty(StringUtils.isNotBlank(mAirportCity.getCty()) ? mAirportCity.getCty() : "");

								mList.add(mFlightCity);
								String iscitycode = mAirportCity.getIcc();//1-城市，0-机场
								String airportCode = mAirportCity.getAcd();
								if ("1".equals(iscitycode)) {
									if (mTemp.contains(airportCode)) {//已添加过该机场
										// On a clash, the city is stored under its Chinese name
										// (cnm), not under the English name that database loading
										// uses.
										mCityMap.put(mAirportCity.getCnm(), mFlightCity);
									} else {
										mCityMap.put(airportCode, mFlightCity);
										mTemp.add(airportCode);
									}
								} else {
									mCityMap.put(airportCode, mFlightCity);
									mTemp.add(airportCode);
									// Server data fills the airport map with the airport name (apn).
									mAirportNames.put(airportCode, mAirportCity.getApn());
								}
							}
							// The merged maps are cached and persisted only when the response
							// contains airport entries; otherwise they stay as they were.
							putCity(mCityMap);
							putAirport(mAirportNames);
							AirportCityMapRes mAirportCityMapRes = new AirportCityMapRes();
							mAirportCityMapRes.setAcdmap(mCityMap);
							mAirportCityMapRes.setAcdnamemap(mAirportNames);

							// The persisted object holds the same map instances that were just put
							// into CacheTool.
							SharedPreferencesUtils.putObject("CacheTool.KindState.FLIGHT_CITY", mAirportCityMapRes);
						}
						if (mCityResponse.getTcts() != null && mCityResponse.getTcts().size() > 0) {//火车城市数据
							List<TrainCity> trainCityList = new ArrayList<TrainCity>();
							// Train data uses the fixed key "default", not cacheKey, and starts
							// a new map when the TRAIN_CITY cache does not exist yet.
							Map<String, TrainCity> trainCityMap = (Map<String, TrainCity>) CacheTool.get(KindState.TRAIN_CITY, "default");
							if (trainCityMap == null) {
								trainCityMap = new HashMap<String, TrainCity>();
							}
							for (TrainCityRes mTrainCityRes : mCityResponse.getTcts()) {
								TrainCity mTrainCityMap = new TrainCity();
								mTrainCityMap.setCityName(StringUtils.isNotBlank(mTrainCityRes.getZdcs()) ? mTrainCityRes.getZdcs() : "");
								mTrainCityMap.setShoteName(StringUtils.isNotBlank(mTrainCityRes.getTst()) ? mTrainCityRes.getTst() : "");
								mTrainCityMap.setCsbh(StringUtils.isNotBlank(mTrainCityRes.getCsbh()) ? mTrainCityRes.getCsbh() : "");
								mTrainCityMap.setProvincename(StringUtils.isNotBlank(mTrainCityRes.getTsf()) ? mTrainCityRes.getTsf() : "");//所属省份
								mTrainCityMap.setTrainCode(StringUtils.isNotBlank(mTrainCityRes.getTcd()) ? mTrainCityRes.getTcd() : "");//车站编码
								mTrainCityMap.setTrainName(StringUtils.isNotBlank(mTrainCityRes.getTna()) ? mTrainCityRes.getTna() : "");
								mTrainCityMap.setTraineName(StringUtils.isNotBlank(mTrainCityRes.getTen()) ? mTrainCityRes.getTen() : "");
								// Stations are keyed by station code, so a response entry replaces
								// a cached one with the same code.
								trainCityMap.put(mTrainCityMap.getTrainCode(), mTrainCityMap);
								trainCityList.add(mTrainCityMap);
							}
							if (trainCityMap != null && trainCityMap.size() > 0) {
								CacheTool.set(KindState.TRAIN_CITY, "default", trainCityMap);
								TrainCityMapRes mTrainCityMapRes = new TrainCityMapRes();
								// The persisted copy is a new HashMap, but it refers to the same
								// TrainCity objects as the cached map.
								mTrainCityMapRes.setAcdmap(new HashMap<String, TrainCity>(trainCityMap));
								SharedPreferencesUtils.putObject("CacheTool.KindState.TRAIN_CITY", mTrainCityMapRes);
							}
						}
					}
				}
				return null;
			}
		});
	}

	// 获取热门城市数据
	private void doGetHotCityRequest() {
		// Asks the server for hot cities using the fixed values shown. On success it replaces the
		// hot-city map.
		GetHotCityRequest mRequest = new GetHotCityRequest();
		mRequest.setTs("20");
		mRequest.setCfcs("PEK");
		RequestForJson mRequestForJson = new RequestForJson(VeApplication.getAppTravelType());
		RequestLogic.startNetWork(mRequestForJson.getHotCity(mRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressView) {
			}

			@Override
			public String onSuccess(String result) {

				HotCityResponse mHotCityResponse = PraseUtils.parseJson(result, HotCityResponse.class);
				if (mHotCityResponse.isSuccess()) {
					ArrayList<HotAirportCityRes> mApList = mHotCityResponse.getActs();
					if (mApList != null && !mApList.isEmpty()) {
						Map<String, FlightHotCity> mCityHotMap = new HashMap<String, FlightHotCity>();
						for (HotAirportCityRes mHotAirportCityRes : mApList) {
							FlightHotCity mCity = new FlightHotCity();
							// The city code (ccd) is stored as the airport code and becomes the
							// map key, so later entries with the same code replace earlier ones.
							mCity.setAirportCode(mHotAirportCityRes.getCcd());
							mCity.setCityName(mHotAirportCityRes.getCnm());
							mCity.setGngj(mHotAirportCityRes.getGngj());
							mCity.setCfdd(mHotAirportCityRes.getCfdd());
							mCity.setGjbh(mHotAirportCityRes.getGjbh());

							mCityHotMap.put(mCity.getAirportCode(), mCity);
						}
						// The hot-city map is replaced only when the response lists at least one
						// city.
						putCityHot(mCityHotMap);
					}
				}
				return null;
			}
		});
	}
}
