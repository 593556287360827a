/*
 * Holds B2G session settings as static fields that every screen reads and writes as one shared
 * copy. These include on/off flags kept as "0"/"1" strings, employee identifiers, the trip
 * standard request and response, insurance gift settings, the current travel info and the company
 * settings response. Values are written through static setters or public fields and read back the
 * same way; because the class extends CacheData, that class's shared fields are reachable through
 * it too. A few methods derive answers from the stored values rather than returning them directly,
 * such as the gift insurance count and the per-type masking switch. cleanData and
 * cleanB2gCommonData reset two separate subsets to defaults, and every other field keeps its value
 * until overwritten.
 */
package cn.fenritor.android.cache.commoncache;

import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.response.B2GResponse.CompanySetResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.response.GetMemberAccountInfo;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.response.GetTripStandardResponse;

/**
 * b2g 数据
 * 
 */
public class CacheB2GData extends CacheData {
	/**
	 * cleanData restores this same empty string, so after a reset it is not null unless a caller
	 * stores null.
	 */
	private static String empId = "";
	public static String empLv = "";
	/**
	 * Starts as null, but cleanData sets it to an empty string, so its value before the first
	 * reset differs from its value after one.
	 */
	public static String minempId;
	/**
	 * cleanData does not touch this field, so it keeps the last value set across resets.
	 */
	public static String serviceType = "1";
	/**
	 * Defaults to 1, and cleanData restores 1.
	 */
	public static int searchType = 1;
	public static GetTripStandardResponse tripStandardResponse;
	public static String travelSwitch = "0"; // B2G关联预订差标 0不关联 1关联
	public static String travelConfirm = "0"; // B2G预订免审核 0需要 1不需要
	/**
	 * Created once at class load and never replaced or reset in this class, so every caller shares
	 * the same request object.
	 */
	public static GetTripStandardRequest standardRequest = new GetTripStandardRequest();
	private static TravelXckzInfo kzxcInfo;
	public static MemberCard loginMemberCard;
	public static String travelstandard; // 飞机差标
	/**
	 * These approval and order flags all default to "0", and neither cleanData nor
	 * cleanB2gCommonData resets them, so each holds its last set value.
	 */
	public static String flightapprove="0";
	public static String flightyouhuiprice="0";
	public static String flightrefundorder="0";
	public static String flightendorseorder="0";
	public static String hotelapprove="0";
	public static String trainapprove="0";
	
	public static String isCanUpdateContactInfo= "0";
	
	/**
	 * Has no initial value, so getTravelapproveswitch returns null until its setter runs.
	 */
	public static String travelapproveswitch;//差旅规则限制指标

	public static String mmjmfs="1";//密码加密方式 0不加密 1加密
	/**
	 * Both length bounds are stored as strings, so any numeric comparison needs the caller to
	 * parse them.
	 */
	public static String ygmmcd_min="6";//员工密码长度设置 下限
	public static String ygmmcd_max="20";//员工密码长度设置 上限
	
	/**
	 * All six masking flags default to "0", cleanB2gCommonData puts each back to "0", and
	 * getIsjiamshwoIDandPhone reads them by index 1 to 6.
	 */
	public static String isjiamshwoIDandPhone="0";
	public static String isjiamshwoPhone="0";
	
	public static String isjiamshwoEmail="0";
	public static String isjiamshwoBackNum="0";
	public static String isjiamshwoPayNum="0";
	public static String isjiamshwoPassport="0";
	

	public static String getMmjmfs() {
		return mmjmfs;
	}

	public static void setMmjmfs(String mmjmfs) {
		CacheB2GData.mmjmfs = mmjmfs;
	}

	public static String getYgmmcd_min() {
		return ygmmcd_min;
	}

	public static void setYgmmcd_min(String ygmmcd_min) {
		CacheB2GData.ygmmcd_min = ygmmcd_min;
	}

	public static String getYgmmcd_max() {
		return ygmmcd_max;
	}

	public static void setYgmmcd_max(String ygmmcd_max) {
		CacheB2GData.ygmmcd_max = ygmmcd_max;
	}

	public static void setIsjiamshwoEmail(String isjiamshwoEmail) {
		CacheB2GData.isjiamshwoEmail = isjiamshwoEmail;
	}

	public static void setIsjiamshwoBackNum(String isjiamshwoBackNum) {
		CacheB2GData.isjiamshwoBackNum = isjiamshwoBackNum;
	}

	public static void setIsjiamshwoPayNum(String isjiamshwoPayNum) {
		CacheB2GData.isjiamshwoPayNum = isjiamshwoPayNum;
	}

	public static void setIsjiamshwoPassport(String isjiamshwoPassport) {
		CacheB2GData.isjiamshwoPassport = isjiamshwoPassport;
	}

	public static String getTravelstandard() {
		return travelstandard;
	}

	public static void setTravelstandard(String travelstandard) {
		CacheB2GData.travelstandard = travelstandard;
	}

	public static String getFlightapprove() {
		return flightapprove;
	}

	public static void setFlightapprove(String flightapprove) {
		CacheB2GData.flightapprove = flightapprove;
	}

	public static String getFlightrefundorder() {
		return flightrefundorder;
	}

	public static void setFlightrefundorder(String flightrefundorder) {
		CacheB2GData.flightrefundorder = flightrefundorder;
	}

	public static String getFlightendorseorder() {
		return flightendorseorder;
	}

	public static void setFlightendorseorder(String flightendorseorder) {
		CacheB2GData.flightendorseorder = flightendorseorder;
	}

	public static String getFlightyouhuiprice() {
		return flightyouhuiprice;
	}

	public static void setFlightyouhuiprice(String flightyouhuiprice) {
		CacheB2GData.flightyouhuiprice = flightyouhuiprice;
	}

	public static String getIsCanUpdateContactInfo() {
		return isCanUpdateContactInfo;
	}

	public static void setIsCanUpdateContactInfo(String isCanUpdateContactInfo) {
		CacheB2GData.isCanUpdateContactInfo = isCanUpdateContactInfo;
	}

	public static String getHotelapprove() {
		return hotelapprove;
	}

	public static void setHotelapprove(String hotelapprove) {
		CacheB2GData.hotelapprove = hotelapprove;
	}

	public static String getTrainapprove() {
		return trainapprove;
	}

	public static void setTrainapprove(String trainapprove) {
		CacheB2GData.trainapprove = trainapprove;
	}

	public static String getTravelapproveswitch() {
		return travelapproveswitch;
	}

	public static void setTravelapproveswitch(String travelapproveswitch) {
		CacheB2GData.travelapproveswitch = travelapproveswitch;
	}

	public static String getTravelSwitch() {
		return travelSwitch;
	}

	public static void setTravelSwitch(String travelSwitch) {
		CacheB2GData.travelSwitch = travelSwitch;
	}

	/**
	 * Shared by two accessor pairs, setMemberAccountInfo/getMemberAccountInfo and
	 * setCachecoa/getCachecoa, so a value stored through either pair is visible through the other.
	 */
	private static GetMemberAccountInfo cachecoa;

	public static void setMemberAccountInfo(GetMemberAccountInfo cachecoa) {
		CacheB2GData.cachecoa = cachecoa;
	}

	//按类型返回对应开关: 1=isjiamshwoIDandPhone 2=isjiamshwoEmail 3=isjiamshwoPassport 4=isjiamshwoPhone 5=isjiamshwoBackNum 6=isjiamshwoPayNum, 其他返回"0"
	public static String getIsjiamshwoIDandPhone(int i) {
		// Checks run in order from 1 to 6; for example, i=4 returns the isjiamshwoPhone flag.
		if(1==i){
			return  isjiamshwoIDandPhone;
		}
		else if(2==i){
			return isjiamshwoEmail;
		}
		else if(3==i){
			return isjiamshwoPassport;
		}
		else if(4==i){
			return isjiamshwoPhone;
		}
		else if(5==i){
			return isjiamshwoBackNum;
		}
		else if(6==i){
			return isjiamshwoPayNum;
		}
		// The fallback is a constant, not a field, so i=0 or i=7 reads as "0" even when every flag
		// has been set to "1".
		return  "0";
	}



	public static void setIsjiamshwoIDandPhone(String isjiamshwoIDandPhone) {
		CacheB2GData.isjiamshwoIDandPhone = isjiamshwoIDandPhone;
	}

	public static void setIsjiamshwoPhone(String isjiamshwoPhone) {
		CacheB2GData.isjiamshwoPhone = isjiamshwoPhone;
	}

	public static GetMemberAccountInfo getMemberAccountInfo() {
		return cachecoa;
	}

	public static String getServiceType() {
		return serviceType;
	}

	public static void setServiceType(String serviceType) {
		CacheB2GData.serviceType = serviceType;
	}
	
	public static String getEmpLv() {
		return empLv;
	}
	
	public static void setEmpLv(String empLv) {
		CacheB2GData.empLv = empLv;
	}

	public static String getEmpId() {
		return empId;
	}

	public static void setEmpId(String empId) {
		CacheB2GData.empId = empId;
	}
	
	public static int getSearchType() {
		return searchType;
	}
	
	public static void setSearchType(int searchType) {
		CacheB2GData.searchType = searchType;
	}

	//是否可选择外部人员
	public static String isCanChooseExternalPerson = "1";
	//是否展示地址选项
	public static String isOpenAddressChoose = "1";
	/**
	 * Defaults to "1" like the two settings above, and cleanData resets none of the three.
	 */
	public static String insuranceisopen = "1";

	public static String tssqd="0";//为"1"时不显示安全提示

	//保险提示类型, 为2时B2G下可赠送免费保险
	public static int insurancetype=3;
	/**
	 * As an int field it defaults to 0, and getGiveInsuranceCount exposes it only when both the
	 * type-2 and B2G conditions hold.
	 */
	public static int insurancecount;//免费的数量

	public static void setIsCanChooseExternalPerson(String isCanChooseExternalPerson) {
		CacheB2GData.isCanChooseExternalPerson = isCanChooseExternalPerson;
	}

	public static String getTravelConfirm() {
		return travelConfirm;
	}

	public static void setTravelConfirm(String travelConfirm) {
		CacheB2GData.travelConfirm = travelConfirm;
	}

	public static String getMinempId() {
		return minempId;
	}
	public static void setMinempId(String minempId) {
		CacheB2GData.minempId = minempId;
	}

	/**
	 * Writes the same field as setFlightapprove; the two setter names differ only in letter case.
	 */
	public static void setFlightApprove(String flightApprove){

		CacheB2GData.flightapprove = flightApprove;
	}

	public static int getInsurancecount() {
		return insurancecount;
	}

	public static void setInsurancecount(int insurancecount) {
		CacheB2GData.insurancecount = insurancecount;
	}

	public static int getInsurancetype() {
		return insurancetype;
	}

	public static void setInsurancetype(int insurancetype) {
		CacheB2GData.insurancetype = insurancetype;
	}
	/**
	 * Both conditions must hold. With insurancetype 2, travel type "B2G" and insurancecount 3 the
	 * result is 3, while the default insurancetype 3, or any other travel type, yields 0 whatever
	 * the count.
	 */
	public static int getGiveInsuranceCount() {
		if(insurancetype==2 &&  "B2G".equals(VeApplication.getAppTravelType())){
			return insurancecount;
		}else {
			return  0;
		}
	}

	public static String getIsOpenAddressChoose() {
		return isOpenAddressChoose;
	}

	public static void setIsOpenAddressChoose(String isOpenAddressChoose) {
		CacheB2GData.isOpenAddressChoose = isOpenAddressChoose;
	}

	public static String getInsuranceisopen() {
		return insuranceisopen;
	}

	public static void setInsuranceisopen(String insuranceisopen) {
		CacheB2GData.insuranceisopen = insuranceisopen;
	}
	
	/**
	 * Resets only search type, employee identifiers, current travel info, trip standard response,
	 * tssqd and kzxcInfo; the approval flags, masking flags, standardRequest and setresponse keep
	 * their values.
	 */
	public static void cleanData(){
		searchType = 1;
		empId = "";
		empLv = "";
		minempId = "";
		currenttravelinfo = null;
		tripStandardResponse = null;
		// Restoring "0" makes booleanIsShowWeiImg return true again after a reset.
		tssqd="0";
		// With kzxcInfo null, booleanYgkzCxr returns false until setKzxcInfo is called again.
		kzxcInfo = null;
	}

	/**
	 * Initialized to an empty response object, so getSetresponse returns null only if
	 * setSetresponse was given null.
	 */
	private static CompanySetResponse setresponse = new CompanySetResponse();

	public static CompanySetResponse getSetresponse() {
		return setresponse;
	}

	public static void setSetresponse(CompanySetResponse setresponse) {
		CacheB2GData.setresponse = setresponse;
	}


	/**
	 * Not reset by cleanData, so once set to true it stays true until
	 * setSearchVipQueryTravelStandard(false) is called.
	 */
	public static boolean searchVipQueryTravelStandard = false; // 是否查询过B2G下会员差标

	public static boolean isSearchVipQueryTravelStandard() {
		return searchVipQueryTravelStandard;
	}

	public static void setSearchVipQueryTravelStandard(boolean searchVipQueryTravelStandard) {
		CacheB2GData.searchVipQueryTravelStandard = searchVipQueryTravelStandard;
	}

	public static GetMemberAccountInfo getCachecoa() {
		return cachecoa;
	}

	public static void setCachecoa(GetMemberAccountInfo cachecoa) {
		CacheB2GData.cachecoa = cachecoa;
	}

	private static CommonTravelInfo currenttravelinfo;//当前差旅信息

	public static CommonTravelInfo getCurrenttravelinfo() {
		return currenttravelinfo;
	}

	public static void setCurrenttravelinfo(CommonTravelInfo currenttravelinfo) {
		CacheB2GData.currenttravelinfo = currenttravelinfo;
	}
	public static TravelXckzInfo getKzxcInfo() {
		return kzxcInfo;
	}

	public static void setKzxcInfo(TravelXckzInfo kzxcInfo) {
		CacheB2GData.kzxcInfo = kzxcInfo;
	}

	/**
	 * 是否显示 公安、民航安全提示
	 */
	public static boolean booleanIsShowWeiImg() {
		// Only the exact string "1" hides the tips; "0", any other value, or null (equals on the
		// literal accepts null) gives true.
		return !"1".equals(CacheB2GData.tssqd);
	}

	/**
	 * 是否控制出行人
	 *
	 * @return 未设置控制信息时为false
	 */
	public static boolean booleanYgkzCxr() {

		if (CacheB2GData.kzxcInfo != null) {
			// Delegates to the stored info object's own flag.
			return CacheB2GData.kzxcInfo.isKzcxr();
		}
		return false;
	}

	/**
	 * Defaults to "1", and neither cleanData nor cleanB2gCommonData resets it.
	 */
	public static String needmeeeagevialdpay="1";


	public static void setNeedMeeeageVialdPay(String data) {
		needmeeeagevialdpay=data;
	}
	public static String getNeedmeeeagevialdpay() {
		return needmeeeagevialdpay;
	}
	/**
	 * Resets travelConfirm and all six masking flags to "0"; it does not call cleanData, so a full
	 * reset needs both methods.
	 */
	public static void cleanB2gCommonData() {
		travelConfirm = "0";
		isjiamshwoIDandPhone="0";
		isjiamshwoEmail="0";
		isjiamshwoPassport="0";
		isjiamshwoPhone="0";

		isjiamshwoBackNum="0";
		isjiamshwoPayNum="0";
	}


}
