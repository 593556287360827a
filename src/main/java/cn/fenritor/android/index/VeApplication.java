/*
 * Sets up process-wide services when the app starts and keeps static state that screens share.
 * onCreate stores the context and instance, sets up the crash handler, xUtils, the push
 * registration id, the properties files, the saved travel type, the skin and a shared OkHttp
 * client. Activities join a static stack through addActivity and leave through clean methods that
 * match simple class names by substring. For location, init_baiduMap must run before doLocation.
 * Each fix stores the coordinates and, when they change, calls refreshPlace, which asks the server
 * for the nearest city and reports to the registered callbacks.
 */
package cn.fenritor.android.index;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.fenritor.android.cache.dbcache.CacheDatabaseLoader;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.QuantityString;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.RequestLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.utils.AppUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.hotel.bean.HotelBean;
import cn.fenritor.android.index.entity.Apidns;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.welvilio.agent.android.engine.external.OkHttp3Instrumentation;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.io.File;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.ex.HttpException;
import org.xutils.x;

@Instrumented
@SuppressWarnings("rawtypes")
public class VeApplication extends MultiDexApplication {
	/**
	 * Main database manager, created on first getXDbManager call with type 1 and reused
	 * afterwards.
	 */
	private static DbManager loacaldbmanger;
	/**
	 * History database manager, created on first getXDbManager call with any type other than 1.
	 */
	private static DbManager loacalhistorydbmanger;
	private static Context mContext;
	public static LocationClient mLocationClient;
	/**
	 * Last accepted latitude from a location fix; stays 0.0 until the first usable fix arrives.
	 */
	public static double mlatitude;
	public static double mlontitude;
	public static float mCurrentAccracy;
	public static String address = "";
	public static GetNearPlaceResponse nearPlaceResponse;
	/**
	 * Counts started database checks in loadDbData; this class never resets it.
	 */
	public static int loadDbdataCount;
	private static VeApplication instance;
	/**
	 * Stack of live activities; it is null until the first addActivity call, and the clean methods
	 * need it to exist.
	 */
	private static Stack<Activity> activityStack;
	public static BaiduMapLocationListener mMyLocationListener;
	/**
	 * Callback for refreshed location results, set by both doLocation overloads and reported to
	 * after a fix or a place lookup.
	 */
	private static ResultImpl requestCallBack1;
	/**
	 * Callback for the raw fix result, set only by the two-argument doLocation; reported to before
	 * any place lookup.
	 */
	private static ResultImpl mbaiduCallBack;
	private int hotelCode=0;

	private List<HotelBean> hotelList;

	private MyOkHttp mMyOkHttp;

	public WindowManager getWm()
	{
		return (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this, this);
		// mContext and instance are set here, so getAppContext and getInstance return null before
		// onCreate runs.
		mContext = this;
		instance = this;
		x.Ext.init(this);

		//极光推送
		JPushInterface.setDebugMode(false);
		String rid = JPushInterface.getRegistrationID(this.getApplicationContext());
		LogUtils.e("rid===========" + rid);
		SharedPreferencesUtils.put(QuantityString.JPUSH_RID, rid);
		AppUtils.init(mContext);
		initLocalUtils();
		x.Ext.setDebug(false); // 关闭debug日志
		/** 保存出行方式 ---------------------------------start ***/
		if (CommonlyLogic.isJustB2G()) {
			SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
		} else if (TextUtils.isEmpty(getAppTravelType())) {
			SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
		}
		/** ---------------------------------------------------end *****/

		loadSkin();
		initOKHttp();

	}

	public List<HotelBean> getHotelList() {
		return hotelList;
	}

	public void setHotelList(List<HotelBean> hotelList) {
		this.hotelList = hotelList;
	}

	public int getHotelCode() {
		return hotelCode;
	}

	public void setHotelCode(int hotelCode) {
		Log.e("--hotelCode--",hotelCode+"");
		this.hotelCode = hotelCode;
	}

	private void initOKHttp() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder()//

				.connectTimeout(60000L, TimeUnit.MILLISECONDS)//
				.readTimeout(60000L, TimeUnit.MILLISECONDS)//
				.dns(new Apidns());

		// builder is always an OkHttpClient.Builder here, so the client always comes from
		// OkHttp3Instrumentation.builderInit, with 60-second connect and read timeouts and the
		// Apidns resolver.
		OkHttpClient okHttpClient = !(builder instanceof OkHttpClient.Builder)?builder.build():OkHttp3Instrumentation.builderInit(builder);
		mMyOkHttp = new MyOkHttp(okHttpClient);


	}

	public MyOkHttp getMyOkHttp() {
		return mMyOkHttp;
	}

	public static Context getAppContext() {
		return mContext;
	}

	/**
	 * 获取Application实例
	 */
	public static VeApplication getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		MethodInfo.attachBaseContextBegin();
		MultiDex.install(this);
		super.attachBaseContext(base);
	}

	/**
	 * Static so it can be called outside onCreate; it reads one properties file through
	 * read_system_properties and another through read_system_properties_no_encry.
	 */
	public static void initLocalUtils() {
		/** 读取系统配置 **/
		PropertiesUtil.getinstance().read_system_properties("system.properties");
		PropertiesUtil.getinstance().read_system_properties_no_encry("system_no_encryption.properties");
	}

	private void loadSkin() {
		// Runs on an xUtils background task, and the skin apk is copied into the files directory
		// before SkinManager.init runs in the same task.
		x.task().run(new Runnable() {
			@Override
			public void run() {
				SkinManager.getInstance().copyApkFromAssets(mContext, "skin_vip.apk", mContext.getFilesDir().getPath());
				SkinManager.getInstance().init(mContext);
			}
		});
	}

	/**
	 * 读取数据库中数据
	 */
	public static void loadDbData() {
		// Traced for failed checks: the count goes 0 to 1, then to 2, then to 3, and the next call
		// sees 3 > 2 and stops, so at most three checks start.
		if (loadDbdataCount <= 2) {
			x.task().run(new Runnable() {
				@Override
				public void run() {
					loadDbdataCount++;
					DBManager.getInstence().checkDatabase(new ResultImpl() {
						@Override
						public void onResult(boolean result) {
							// A failed check calls loadDbData again, which retries until the
							// counter limit is passed; a passed check loads all cached data once.
							if (result) {
								CacheDatabaseLoader.getInstence().loadAllData();

								LogUtils.e("------------", "数据库读取完毕");

							} else {
								loadDbData();
							}
						}
					});
				}
			});
		}
	}

	public static DbManager getXDbManager(int type) {
		// The database path is checked on every call, including calls that return an existing
		// manager.
		DBManager.getInstence().checkDbPath();
		// Type 1 selects the main database; any other value, such as 0 or 2, selects the history
		// database.
		if (type == 1) {
			if (loacaldbmanger == null) {
				DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();

				daoConfig.setDbName("fenritor_travel_180905.db");
				daoConfig.setDbDir(new File(DBManager.DB_PATH));
				// Write-ahead logging is turned on each time the database is opened.
				daoConfig.setDbOpenListener(new DbManager.DbOpenListener() {
					@Override
					public void onDbOpened(DbManager db) {
						// 开启WAL
						db.getDatabase().enableWriteAheadLogging();
					}
				});
				daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {

					@Override
					public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

					}
				});
				// A failure from x.getDb is rethrown unchecked, and the field stays null so the
				// next call tries again.
				try {
					loacaldbmanger = x.getDb(daoConfig);
				} catch (Exception e) {
					// xUtils 3.8 declares DbException here
					throw new IllegalStateException(e);
				}
				return loacaldbmanger;
			} else {
				return loacaldbmanger;
			}

		} else {
			if (loacalhistorydbmanger == null) {
				DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();

				daoConfig.setDbName("fenritor_travel_history180412.db");
				daoConfig.setDbDir(new File(DBManager.DB_PATH));
				daoConfig.setDbOpenListener(new DbManager.DbOpenListener() {
					@Override
					public void onDbOpened(DbManager db) {
						// 开启WAL
						db.getDatabase().enableWriteAheadLogging();
					}
				});
				daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {

					@Override
					public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

					}
				});
				try {
					loacalhistorydbmanger = x.getDb(daoConfig);
				} catch (Exception e) {
					// xUtils 3.8 declares DbException here
					throw new IllegalStateException(e);
				}
				return loacalhistorydbmanger;
			} else {
				return loacalhistorydbmanger;
			}
		}
	}

	public static void addActivity(final Activity ac) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(ac);
		// Skinning is posted to the content view so it runs from the message queue after the
		// current call returns, not inside the caller.
		ac.findViewById(android.R.id.content).post(new Runnable() {
			@Override
			public void run() {
				SkinManager.getInstance().apply(ac);
			}
		});
	}

	/**
	 * The activity is finished before it is removed from the stack; nothing happens while the
	 * stack is null.
	 */
	public static void removeActivity(Activity acitivity) {
		if (activityStack != null) {
			finishActivity(acitivity);
			activityStack.remove(acitivity);
		}
	}

	public static Stack<Activity> getActivityStack() {
		return activityStack;
	}

	/**
	 * 清除某些支线留下来的页面
	 */
	public static void cleanAcitivitysFromStack(Activity cls) {
		Activity acitivity;
		if (cls != null) {
			// The loop runs from the top down so that removals made by the helper never shift an
			// index that has not been visited yet.
			for (int index = activityStack.size() - 1; index >= 0; index--) {
				acitivity = activityStack.get(index);
				// The first matching branch wins; a name that contains FlightCheckIn also contains
				// Flight, so it takes the Flight branch.
				if (cls.getClass().getSimpleName().indexOf("Flight") >= 0) {
					removeActivity(acitivity, "Flight");
				} else if (cls.getClass().getSimpleName().indexOf("Train") >= 0) {
					removeActivity(acitivity, "Train");
				} else if (cls.getClass().getSimpleName().indexOf("FlightCheckIn") >= 0) {
					removeActivity(acitivity, "FlightCheckIn");
				} else if (cls.getClass().getSimpleName().indexOf("TravelAndApproval") >= 0) {
					removeActivity(acitivity, "TravelAndApproval");
				}

			}
		} else {
			// A null argument finishes every stacked activity and then empties the stack.
			removeAllActivity();
			activityStack.clear();
		}
	}

	/**
	 * 清除某些支线留下来的页面
	 */
	public static <T> void clean_acitivitysFromStack(Class<T> cls) {
		Activity acitivity;
		if (cls != null) {
			for (int index = activityStack.size() - 1; index >= 0; index--) {
				acitivity = activityStack.get(index);
				// The pattern comes from cls's simple name: for HotelListActivity, every stacked
				// activity whose simple name contains Hotel is finished and removed.
				if (cls.getSimpleName().indexOf("Train") >= 0) {
					// 当前切换是火车
					removeActivity(acitivity, "Train");
				} else if (cls.getSimpleName().indexOf("Hotel") >= 0) {
					removeActivity(acitivity, "Hotel");
				} else if (cls.getSimpleName().indexOf("Flight") >= 0) {
					removeActivity(acitivity, "Flight");
				} else if (cls.getSimpleName().indexOf("Visa") >= 0) {
					removeActivity(acitivity, "Visa");
				} else if (cls.getSimpleName().indexOf("RentCar") >= 0) {
					removeActivity(acitivity, "RentCar");
				} else if (cls.getSimpleName().indexOf("Travel") >= 0) {
					// Travel is tested before Ticket, so a class named TravelTicketActivity
					// removes activities that match Travel.
					removeActivity(acitivity, "Travel");
				} else if (cls.getSimpleName().indexOf("Ticket") >= 0) {
					removeActivity(acitivity, "Ticket");
				} else if (cls.getSimpleName().indexOf("MemberCent") >= 0) {
					removeActivity(acitivity, "MemberCent");
				} else if (cls.getSimpleName().indexOf("AirportService") >= 0) {
					removeActivity(acitivity, "AirportService");
				} else if (cls.getSimpleName().indexOf("Pay") >= 0) {
					removeActivity(acitivity, "Pay");
				}
			}
		} else {
			removeAllActivity();
			activityStack.clear();
		}
	}

	/**
	 * 清除其他界面
	 */
	public static <T> void clean_acitivitys(Class<T> cls) {
		Activity acitivity;
		if (cls != null) {
			for (int index = activityStack.size() - 1; index >= 0; index--) {
				acitivity = activityStack.get(index);
				// The activity whose simple name equals cls's name is skipped, so for cls
				// HotelListActivity other Hotel screens close and HotelListActivity stays.
				if (!acitivity.getClass().getSimpleName().equals(cls.getSimpleName())) {
					if (cls.getSimpleName().indexOf("Train") >= 0) {
						// 当前切换是火车
						removeActivity(acitivity, "Train");
					} else if (cls.getSimpleName().indexOf("Hotel") >= 0) {
						removeActivity(acitivity, "Hotel");
					} else if (cls.getSimpleName().indexOf("Flight") >= 0) {
						removeActivity(acitivity, "Flight");
					} else if (cls.getSimpleName().indexOf("Visa") >= 0) {
						removeActivity(acitivity, "Visa");
					} else if (cls.getSimpleName().indexOf("RentCar") >= 0) {
						removeActivity(acitivity, "RentCar");
					} else if (cls.getSimpleName().indexOf("Travel") >= 0) {
						removeActivity(acitivity, "Travel");
					} else if (cls.getSimpleName().indexOf("Ticket") >= 0) {
						removeActivity(acitivity, "Ticket");
					} else if (cls.getSimpleName().indexOf("Pay") >= 0) {
						removeActivity(acitivity, "Pay");
					} else if (cls.getSimpleName().indexOf("AirportService") >= 0) {
						removeActivity(acitivity, "AirportService");
					} else if (cls.getSimpleName().indexOf("MemberCent") >= 0) {
						removeActivity(acitivity, "MemberCent");
					}
				}
			}
		} else {
			removeAllActivity();
			activityStack.clear();
		}

	}

	public static void removeAllActivity() {
		if (activityStack != null) {
			// Each step finishes and removes the top entry, which leaves the stack empty when the
			// loop ends.
			for (int index = activityStack.size() - 1; index >= 0; index--) {
				removeActivity(activityStack.get(index));
			}
		}
	}

	public static void removeActivityByName(String activityName) {
		// The lookup runs twice, and the activity removed is the topmost one whose simple name
		// matches exactly.
		if (getActivityByName(activityName) != null) {
			removeActivity(getActivityByName(activityName));
		}
	}

	public static Activity getActivityByName(String activityName) {
		if (activityStack != null) {
			// The search runs from the most recently added activity down, so with duplicates the
			// newest one is returned; without a match, or before any activity is added, it returns
			// null.
			for (int index = activityStack.size() - 1; index >= 0; index--) {
				Activity actc = activityStack.get(index);
				if (activityName.equals(actc.getClass().getSimpleName())) {
					return actc;
				}

			}
		}
		return null;
	}

	public static String getAppTravelType() {
		// Falls back to B2G when no travel type has been saved.
		return SharedPreferencesUtils.get("APPTRAVELTYPE", "B2G");
	}

	private static void finishActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * An activity is finished only when it is not already finishing, but any activity whose simple
	 * name contains the fragment is removed from the stack either way.
	 */
	private static void removeActivity(Activity activity,String acitivityName) {
		if (activity.getClass().getSimpleName().indexOf(acitivityName) >= 0) {
			if(!activity.isFinishing()) {
				activity.finish();
			}
			activityStack.remove(activity);
		}
	}

	/******------------------------------------------------定位相关----------------------------------------------- *****/

	/**
	 * 初始化百度地图定位
	 */
	public static void init_baiduMap() {
		// Must run before doLocation, which does nothing while mLocationClient is still null.
		SDKInitializer.initialize(mContext);
		mLocationClient = new LocationClient(mContext); // 声明LocationClient类
		mMyLocationListener = new BaiduMapLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 返回百度经纬度

		// 定位间隔5000毫秒
		option.setScanSpan(5000);

		// 需要位置描述
		option.setIsNeedAddress(true);

		mLocationClient.setLocOption(option);
		mLocationClient.start();// 调用此方法开始定位
	}

	/**
	 * 百度定位回调
	 */
	private static class BaiduMapLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			LogUtils.e("定位----", "定位完成");
			// Stopping and unregistering here is why both doLocation overloads register the
			// listener again before they start.
			if (location != null) {
				mLocationClient.stop(); // 结束定位
				mLocationClient.unRegisterLocationListener(mMyLocationListener);
			}
			if (location == null) {
				return;
			}
			boolean isRefresh = false;
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(location.getTime());

			sb.append("\nerror code : ");
			sb.append(location.getLocType());
			sb.append("\nlatitude : ");
			sb.append(location.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(location.getLongitude());
			sb.append("\nradius : ");
			sb.append(location.getRadius());

			sb.append("\naddr : ");
			sb.append(location.getAddrStr());

			address = location.getAddrStr();
			LogUtils.e(sb.toString());

			// "4.9E-324" is the string form of Double.MIN_VALUE; either coordinate equal to it
			// counts as no fix, so the saved city is used and both callbacks get false.
			if ("4.9E-324".equals("" + location.getLatitude()) || "4.9E-324".equals("" + location.getLongitude())) {
				cacheCtityByPro();
				if (requestCallBack1 != null) {
					requestCallBack1.onResult(false);
				}
				if (mbaiduCallBack != null) {
					mbaiduCallBack.onResult(false);
				}
			} else {

				// 只有两个值不一样时刷新地址
				if (mlatitude != location.getLatitude() || mlontitude != location.getLongitude()) {
					isRefresh = true;
				}
				mlatitude = location.getLatitude();
				mlontitude = location.getLongitude();
				mCurrentAccracy = location.getRadius();
				// A coordinate of exactly 0.0 is also treated as no fix, and the same fallback as
				// the Double.MIN_VALUE case applies.
				if (0.0 != mlatitude && 0.0 != mlontitude) {
					if (mbaiduCallBack != null) {
						mbaiduCallBack.onResult(true);
					}
					if (isRefresh) {
						refreshPlace();
					} else {
						if (requestCallBack1 != null) {
							requestCallBack1.onResult(0.0 != mlatitude && 0.0 != mlontitude);
						}
					}

				} else {
					cacheCtityByPro();
					if (requestCallBack1 != null) {
						requestCallBack1.onResult(false);
					}
					if (mbaiduCallBack != null) {
						mbaiduCallBack.onResult(false);
					}
				}
			}
		}

	}

	/**
	 * 初始化登录页面Activity
	 * 
	 * @return
	 */
	public static Class getInitLoginClass() {
		// Only a login type of exactly B2C selects B2CEntryActivity; every other value selects
		// B2GEntryActivity.
		if ("B2C".equals(getInitLoginTravelType())) {
			return B2CEntryActivity.class;
		} else {
			return B2GEntryActivity.class;
		}
	}

	/**
	 * 初始化登录方式
	 * 
	 * @return
	 */
	public static String getInitLoginTravelType() {
		String loginType = getAppContext().getResources().getString(R.string.initlogintraveltype);
		// A saved COMPID of LYBD forces B2C over the resource value; an empty resource string
		// falls back to B2G.
		if ("LYBD".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
			return "B2C";
		} else {
			return (TextUtils.isEmpty(loginType) ? "B2G" : loginType);
		}
	}

	/** ----------------------------------------------------- 更新B2G和B2C共用的部分缓存*********************************************** **/
	/**
	 * 缓存默认城市
	 */
	public static void cacheCtityByPro() {

		// One CityContent built from the saved hotel-history name and id and the default city code
		// is shared by both TicketDataCache and TravelCache.
		CityContent itCityContent = new CityContent();
		itCityContent.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME"));
		itCityContent.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
		itCityContent.setCityCode(SharedPreferencesUtils.get("DEFAULT_CITYCODE"));
		TicketDataCache.getInstance().cityContent = itCityContent;
		TravelCache.getInstance().cityContent = itCityContent;

	}

	/**
	 * 定位
	 * <p>
	 * 首页的定位刷新
	 * </p>
	 */
	public static void doLocation(ResultImpl listener1) {
		// Replaces requestCallBack1 only; mbaiduCallBack keeps whatever an earlier two-argument
		// call stored.
		requestCallBack1 = listener1;
		if (mLocationClient != null) {
			mLocationClient.registerLocationListener(mMyLocationListener);// 注册监听函数
			mLocationClient.start();
		}

	}

	/**
	 * 定位
	 */
	public static void doLocation(ResultImpl requestCallBack, ResultImpl listener1) {

		// Both callbacks are replaced before the client starts, so results from the next fix go to
		// these listeners.
		mbaiduCallBack = requestCallBack;

		requestCallBack1 = listener1;

		if (mLocationClient != null) {
			mLocationClient.registerLocationListener(mMyLocationListener);// 注册监听函数
			mLocationClient.start();
		}

	}

	/**
	 * 刷新当前位置
	 */
	public static void refreshPlace() {

		// The new city is first filled from saved preferences and then overwritten by the first
		// place the server returns.
		final CityContent itCityContent = new CityContent();
		if (StringUtils.isBlank(itCityContent.getCityName()) || StringUtils.isBlank(itCityContent.getCityId())) {
			itCityContent.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME"));
			itCityContent.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
			itCityContent.setCityCode(SharedPreferencesUtils.get("DEFAULT_CITYCODE"));
		}
		GetNearPlaceRequest request = new GetNearPlaceRequest();
		// Jd carries the longitude and Wd the latitude, both taken from the last stored fix.
		request.setJd(String.valueOf(mlontitude));
		request.setWd(String.valueOf(mlatitude));
		request.setYwlx("1");
		RequestLogic.startNetWork(new RequestForJson(getAppTravelType()).getNearPlace(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@SuppressWarnings("rawtypes")
					@Override
					public String onSuccess(String resultdata) {
						// The parsed response is kept in the static nearPlaceResponse for other
						// screens to read.
						nearPlaceResponse = PraseUtils.parseJson(resultdata, GetNearPlaceResponse.class);
						List<Dzdx> dzjh = nearPlaceResponse.getDzjh();
						// With an empty or missing place list, or a null first entry, neither the
						// caches nor requestCallBack1 are touched.
						if (dzjh != null && !dzjh.isEmpty()) {
							Dzdx dzdx = dzjh.get(0);
							if (dzdx != null) {

								itCityContent.setCityName(dzdx.getCsmc());
								itCityContent.setCityId(dzdx.getCsbh());
								// City id and city code both receive the same csbh value from the
								// response.
								itCityContent.setCityCode(dzdx.getCsbh());

								TicketDataCache.getInstance().cityContent = itCityContent;
								TravelCache.getInstance().cityContent = itCityContent;

								/** 将定位数据存入到定位缓存中，用于特价数据逻辑的判断 **/
								SpecialCache.getInstance().setLoactionResponse(dzdx);

								if (requestCallBack1 != null) {
									requestCallBack1.onResult(0.0 != mlatitude && 0.0 != mlontitude);
								}

							}
						}
						return null;
					}

					@SuppressWarnings("rawtypes")
					@Override
					public void onFailure(HttpException error, String strMsg, ProgressDialog d) {
						// A network failure reports false but leaves the cached cities unchanged.
						if (requestCallBack1 != null) {
							requestCallBack1.onResult(false);
						}
					}
				});
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Every tracked activity is finished before the process exits with status 0.
		removeAllActivity();
		System.exit(0);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only the memory trim level is logged; nothing is released here.
		LogUtils.e("当前内存状态----------------------", level + "");
	}
}
