/*
 * Holds app-wide string constants: key names for settings, login details, cached data and search
 * history, relative API paths for the B2G and B2C service groups, web-service names, file names
 * and a few fixed codes. Almost every value is a compile-time constant, so Java copies it into
 * each class that uses it, and changing one means recompiling all users. The exception is the
 * three device-based keys, which call PhoneInfoUtils once, when this class is first initialized.
 * The two JPUSH fields are not final and can be reassigned at run time, and every reader sees the
 * new value.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.utils.PhoneInfoUtils;

/**
 * 程序用到的全局变量
 */
public class QuantityString {

    /**
     * VERSION is text, not a number, so any comparison against it is a string comparison; for
     * example "10".compareTo("3") is negative because '1' sorts before '3'.
     */
    public static final String VERSION = "3";
    /**
     * One comma-separated string rather than an array, so callers must split it; split(",") yields
     * ten four-digit parts, from "0100" to "1000".
     */
    public static final String CPBH = "0100,0200,0300,0400,0500,0600,0700,0800,0900,1000";
	/**
	 * Most key names below use their own field name as their value. Lookups match the string
	 * value, so renaming a field is harmless but editing its value is not.
	 */
	public static final String KEY = "KEY";
	public static final String LOGINUSERNAME_B2C = "LOGINUSERNAME_B2C";
	public static final String LOGINPASSWORD_B2C = "LOGINPASSWORD_B2C";
	public static final String MEMBERINFO_B2C = "MEMBERINFO_B2C";
	public static final String LOGINUSERNAME_B2B = "LOGINUSERNAME_B2B";
	public static final String LOGINPASSWORD_B2B = "LOGINPASSWORD_B2B";
	public static final String LOGINUSERNAME_B2G = "LOGINUSERNAME_B2G";
	public static final String LOGINPASSWORD_B2G = "LOGINPASSWORD_B2G";
	public static final String MEMBERINFO_B2G = "MEMBERINFO_B2G";
	public static final String LOGINWXOPENID_B2G = "LOGINWXOPENID_B2G";
	public static final String TITLEFLAG = "TITLEFLAG";
	public static final String CHANNEL = "ADM";// 渠道代码
	// 基于设备ID的键
	public static final String QKEY =PhoneInfoUtils.getANDROID_ID()+ "1";
	/**
	 * Like QKEY and MKEY, this key is built at class initialization, so it is not inlined into
	 * callers, and reading it forces this class to load. The suffixes "1", "2" and "3" keep the
	 * three keys distinct for the same device ID. If the ID call returned null, Java concatenation
	 * would produce the text "null2".
	 */
	public static final String HKEY =PhoneInfoUtils.getANDROID_ID()+ "2";
	public static final String MKEY =PhoneInfoUtils.getANDROID_ID()+ "3";
	// 公司默认信息
	public static final String COMPID = "COMPID";			// 公司ID
	public static final String DEPTID = "DEPTID";			// 部门ID
	public static final String WEBSITECODE = "HZZD";		// 站点编码
	public static final String VDMS_COMPID = "VDMS_COMPID";		// VDMS公司ID
	// 登录信息
	public static final String LOGINUSERID = "LOGINUSERID"; // 下单人ID

	/*
	 * 文件存储位置
	 */
// 数据库文件夹
	public static final String DATABASE_PATH = "DATABASE_PATH";
// 下载目录
	public static final String FILE_DOWNLOAD_LOCATION = "FILE_DOWNLOAD_LOCATION";

	/**
	 * Key names for the default departure city of flight searches, stored as a code and name pair.
	 */
	public static final String FLIGHT_DEFAULT_CITYCODE = "FLIGHT_DEFAULT_CITYCODE";
	public static final String FLIGHT_DEFAULT_CITYNAME = "FLIGHT_DEFAULT_CITYNAME";

	// B2G
	public static final String B2GVISA = "/openapi/b2g/Visa";
	/**
	 * The B2G paths are relative, so a host must be put in front of them before a request is made.
	 */
	public static final String B2GTRAVEL ="/openapi/b2g/Travel";
	public static final String B2GTICKET = "/openapi/b2g/lticket";
	public static final String INTERNATIONALB2GTICKET = "/openapi/b2g/iticket";//国际票
	public static final String B2GTRAIN = "/openapi/b2g/train";
	public static final String B2GCHECKIN = "/openapi/b2g/checkin";
	public static final String B2GRENTCAR = "/openapi/b2g/Yc";
	public static final String B2GHOTEL = "/openapi/b2g/Hotel";
	public static final String B2GCOMMON = "/openapi/b2g/comm";
	public static final String B2GCL = "/openapi/b2g/cl";
	/**
	 * This differs from B2GCL only in the case of its last segment ("Cl" versus "cl"). Whether
	 * both reach one endpoint depends on how the server treats case.
	 */
	public static final String B2GMEMBER = "/openapi/b2g/Cl";
	public static final String B2GMTICKET = "/openapi/b2g/Mp";
	public static final String B2GINSURANCE = "/openapi/b2g/insurance";
	public static final String B2GAIRPORTSERVICE = "/openapi/b2g/Airser";

	/**
	 * This is a separate path from B2GAIRPORTSERVICE ("Newairser" versus "Airser").
	 */
	public static final String B2GAIR = "/openapi/b2g/Newairser";
	public static final String B2GPAY = "/openapi/b2g/Onlinepay";
	/**
	 * This is a different path from B2GPAY, which ends in "Onlinepay".
	 */
	public static final String B2GYCPAY = "/openapi/b2g/pay";
	public static final String B2GFHZY = "/openapi/b2g/fhzy";

// 定制化酒店
	public static final String JLB2GHOTEL = "/openapi/b2g/jlhotel";

	/**
	 * B2G航班信息（微信用）
	 */
	public static final String B2GMFLIGHTSDYNAMIC = "/openapi/b2g/flightdyn";
	/**
	 * B2G航班信息（app用）
	 */
	public static final String B2GFLIGHTSDYNAMIC = "/inf/b2g/flightDynamic.shtml";
	/**
	 * Like the flight-dynamic page above, this points to an .shtml page under /inf/ rather than an
	 * /openapi/ endpoint.
	 */
	public static final String B2GPOINTSMALL = "/inf/b2g/pointsmall.shtml";

	public static final String B2GPAGE = "/openapi/b2g/page";
	public static final String B2GGP ="/openapi/b2g/gp";


	// B2C
	public static final String B2CVISA = "/openapi/b2c/Visa";
	public static final String B2CTRAVEL = "/openapi/b2c/Travel";
	public static final String B2CTICKET = "/openapi/b2c/lticket";//机票
	public static final String INTERNATIONALB2CTICKET = "/openapi/b2c/iticket";//国际票
	public static final String B2CTRAIN = "/openapi/b2c/train";
	public static final String B2CCHECKIN = "/openapi/b2c/checkin";
	public static final String B2CRENTCAR = "/openapi/b2c/Yc";
	/**
	 * Although it sits among the B2C paths, this value is under /openapi/b2g/.
	 */
	public static final String NEWCARURL = "/openapi/b2g/Newyc";
	public static final String B2CHOTEL = "/openapi/b2c/Hotel";
	public static final String B2CCOMMON = "/openapi/b2c/comm";
	/**
	 * This differs from B2CCOMMON only in the case of its last segment ("Comm" versus "comm").
	 */
	public static final String B2CMEMBER = "/openapi/b2c/Comm";
	public static final String B2CMTICKET = "openapi/b2c/Mp";
	public static final String B2CINSURANCE = "/openapi/b2c/insurance";
	public static final String B2CPAY = "/openapi/b2c/Onlinepay";
	public static final String B2CAIRPORTSERVICE = "/openapi/b2c/Airser";
	/**
	 * B2C航班信息（微信用）
	 */
	public static final String B2CMFLIGHTSDYNAMIC = "/openapi/b2c/flightdyn";
	/**
	 * B2C航班信息（APP用）
	 */
	public static final String B2CFLIGHTSDYNAMIC = "/inf/b2c/flightDynamic.shtml";
	public static final String B2CPOINTSMALL = "/inf/b2c/pointsmall.shtml";

	public static final String  PROMOTIONNAMIC= "/inf/b2c/news.shtml";
	/**
	 * This is a B2G path ending in a slash, so a further segment can be joined directly without
	 * adding a separator.
	 */
	public static final String  GETTRIPINFO= "/openapi/b2g/lticket/";//获取行程单详情
	public static final String  CRM= "/medal/";//crm系统



	// B2C密钥
	public static final String B2CKEY = "YOUR_B2C_KEY";

	// B2B配置
	public static final String LoginUserId = "loginUserId";
	public static final String AccountPassword = "12306ACCOUNT";
	/**
	 * These are service names, not paths, so they are not joined to a host the way the /openapi/
	 * constants are.
	 */
	public static final String B2CNEWPAYWEBSERVICE = "B2CNewPayWebService";//新的支付
	public static final String B2CCHECKINWEBSERVICE = "B2CCheckinWebService";//值机
	public static final String B2CBASEDATAWEBSERVICE = "B2CBaseDataWebService";//基础类
	public static final String SPECIALSERVICEWEBSERVICE = "SpecialServiceWebService";

	public static final String NAMESPACE = "NAMESPACE";


	/**
	 *  app支持的应用类型
	 */
	public static final String ACCOUNT="ACCOUNT";//账户
	public static final String APPTRAVELTYPE="APPTRAVELTYPE";
	/**
	 * The values are the short texts "B2C", "B2B" and "B2G", the same suffixes used in key names
	 * such as LOGINUSERNAME_B2C.
	 */
	public static final String APPB2C="B2C";//自由行
	public static final String APPB2B="B2B";//12306
	public static final String APPB2G="B2G";//企业购买
	public static final String APP_VERSION="APP_VERSION";//版本号

	/**
	 * These two are resource file names, not keys. The two properties files are told apart only by
	 * these names.
	 */
	public static final String NO_PROPERTIES_NAME = "system_no_encryption.properties";

	public static final String PROPERTIES_NAME = "system.properties";

	public static final String KEY_PLUGIN_PATH = "key_plugin_path";//插件路径

	public static final String KEY_PLUGIN_PKG = "key_plugin_pkg";//插件包名
	public static final String KEY_PLUGIN_SUFFIX = "key_plugin_suffix";//插件后缀

	/*
		皮肤包保存路径
	 */
	public static final String SKIN_APK_NAME = "skin.apk";
	public static final String SKIN_PATH = "SKIN_PATH";

	/**
	 * This is a text prefix, not a key, so it is matched against the start of other strings.
	 */
	public static final String SKIN_PREFIX = "skin:";

	/*
		登陆信息保存
	 */
	public static final String ISAUTOLOGIN = "ISAUTOLOGIN";
	public static final String ISSAVELOGINUSERNAME = "ISSAVELOGINUSERNAME";
	/**
	 * The stored value is "ISSAVELOGINUSER", not the field name. Data kept under this key is found
	 * only through that exact text.
	 */
	public static final String ISSAVELOGINPASSWORD = "ISSAVELOGINUSER";
	public static final String MEMBER_NUMBER = "MEMBER_NUMBER";
	public static final String PHONE = "PHONE";
	public static final String WX_APP_ID = "WX_APP_ID";
	public static final String WX_SECRET = "WX_SECRET";

	/**
	 * Not final, so any code may replace this key name, and later lookups through the field use
	 * the new text.
	 */
	public static String JPUSH_RID="JPUSH_RID";
	public static String JPUSH_ISOPEN="JPUSH_ISOPEN";

	public static final String CARDNO = "CARDNO";

	/*
		航班动态
	 */
	public static final String FLIGHT_NAMIC_FO_NAME = "FLIGHT_NAMIC_FO_NAME";
	public static final String FLIGHT_NAMIC_FO_CODE = "FLIGHT_NAMIC_FO_CODE";
	public static final String FLIGHT_NAMIC_TO_NAME = "FLIGHT_NAMIC_TO_NAME";
	public static final String FLIGHT_NAMIC_TO_CODE = "FLIGHT_NAMIC_TO_CODE";
	public static final String FLIGHT_NAMIC_DATE = "FLIGHT_NAMIC_DATE";
	/*
		登陆类型
	 */
	public static final String CACHE_LOGIN_INFO ="CACHE_LOGIN_INFO";
	public static final String CACHE_LOGIN_ZCTK ="CACHE_LOGIN_ZCTK";
	public static final String CACHE_LOGIN_SSHY ="CACHE_LOGIN_SSHY";
	public static final String CACHE_LOGIN_QYGM ="CACHE_LOGIN_QYGM";

	/*
		离线数据存储
	 */
	public static final String CITYINFOUPDATETIME = "CITYINFOUPDATETIME";
	public static final String PROVINCEINFOUPDATETIME = "PROVINCEINFOUPDATETIME";
	public static final String AREAINFOUPDATETIME = "AREAINFOUPDATETIME";
	public static final String FLIGHTCITYUPDATETIME = "FLIGHTCITYUPDATETIME";
	/**
	 * This has the same value as FLIGHTCITYUPDATETIME, so both names address one entry, and
	 * writing through either overwrites the other.
	 */
	public static final String HOTFLIGHTCITYUPDATETIME = "FLIGHTCITYUPDATETIME";
	/**
	 * This has the same value as HOTELCITYUPDATETIME, and HOTTRAINCITYUPDATETIME has the same
	 * value as TRAINCITYUPDATETIME, so each pair shares one entry.
	 */
	public static final String HOTHOTELCITYUPDATETIME = "HOTELCITYUPDATETIME";
	public static final String HOTTRAINCITYUPDATETIME = "TRAINCITYUPDATETIME";
	public static final String HOTELCITYUPDATETIME = "HOTELCITYUPDATETIME";
	public static final String TRAINCITYUPDATETIME = "TRAINCITYUPDATETIME";
	public static final String ZWDJSJ = "ZWDJSJ";
	public static final String CACHETRAININFO = "CACHETRAININFO";
	public static final String TRAINHISTORICALDATA = "TRAINHISTORICALDATA";
	public static final String TRAINSTARTSTOPINFOSTRING = "TRAINSTARTSTOPINFOSTRING";
	public static final String ZWKQLOGINLIST = "ZWKQLOGINLIST";
	public static final String NEWSUPDATETIME = "NEWSUPDATETIME";
	public static final String ADV_JSON = "ADV_JSON";
	/*
		搜索缓存
	 */
	public static final String FLIGHT_PASSENGER = "FLIGHT_PASSENGER";
	public static final String TRAVEL_CITY_HISTORY_NAME = "TRAVEL_CITY_HISTORY_NAME";//国际到达城市历史记录中文
	public static final String TRAVEL_CITY_HISTORY_CODE = "TRAVEL_CITY_HISTORY_CODE";//国际到达城市历史记录编码
	public static final String HOTEL_CITY_HISTORY_CODE = "HOTEL_CITY_HISTORY_CODE";
	public static final String HOTEL_CITY_HISTORY_NAME = "HOTEL_CITY_HISTORY_NAME";
	public static final String HOTEL_CITY_SEARCHHISTORY_GNGJ = "HOTEL_CITY_SEARCHHISTORY_GNGJ";//国内、国际
	public static final String HOTEL_CITY_SEARCHHISTORY_NAME = "HOTEL_CITY_SEARCHHISTORY_NAME";//历史搜索
	public static final String HOTEL_CITY_SEARCHHISTORY_CODE = "HOTEL_CITY_SEARCHHISTORY_CODE";//历史搜索

	public static final String TRAIN_DEPAIT_CITYNAME = "TRAIN_DEPAIT_CITYNAME";//默认出发城市
	public static final String TRAIN_DEPAIT_CITYCODE = "TRAIN_DEPAIT_CITYCODE";//默认出发城市编码

	public static final String TRAIN_SAVE_USER_INPUT_FO_CITYCODE = "TRAIN_SAVE_USER_INPUT_FO_CITYCODE";//默认出发城市编码
	public static final String TRAIN_SAVE_USER_INPUT_TO_CITYCODE = "TRAIN_SAVE_USER_INPUT_TO_CITYCODE";//默认到达城市编码
	/*
		普通字符串
	 */
	public static final String PRODUCE_CODE_FLIGHT = "312012401";
	/**
	 * These codes are kept as strings, so they must be compared with equals rather than as
	 * numbers.
	 */
	public static final String PRODUCE_CODE_HOTLE = "312012409";
	public static final String PRODUCE_CODE_TRAIN = "312012403";
	public static final String PRODUCE_CODE_INSURANCE = "312012404";
	/**
	 * 支付金额到支付界面
	 */
	public static final String PAY_TYPE = "PAY_TYPE";
	public static final String PAY_ORDER_ID = "PAY_ORDER_ID";
	public static final String DEFAULT_CITYCODE = "DEFAULT_CITYCODE";

	/***
	 * 邮箱默认后缀
	 */
	public static final String[] DEFAULTEMAIL={"@qq.com","@126.com","@163.com","@sina.com","@sohu.com","@gmail.com"};

	public static final String BAIDU_AK = "BAIDU_AK";
	public static final String WEATHER_CITY = "WEATHER_CITY";
	public static final String APP_B2GSTART_BG = "APP_B2GSTART_BG";//启动界面
	public static final String APP_B2GSHARE_EWM = "APP_B2GSHARE_EWM";//分享二维码
	public static final String HOME_B2GPAGE_BG = "HOME_B2GPAGE_BG";//首页广告
	public static final String HOME_B2GPAGE_BG_SCROO_TIME = "HOME_B2GPAGE_BG_SCROO_TIME";//首页广告
	public static final String HOME_B2GPAGE_ICON = "HOME_B2GPAGE_ICON";
	public static final String HEAD_NAME_B2C = "HEAD_NAME_B2C";
	public static final String HEAD_NAME_B2G = "HEAD_NAME_B2G";
}
