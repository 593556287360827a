/*
 * Shares app-wide state between activities through public static fields: selected passengers,
 * coupon lists, member info, travel dates, ID document name and code tables, and date format
 * patterns. The product code list is kept in SharedPreferences rather than in the cpbh field,
 * under a key built from the current travel type, so each travel type keeps its own value across
 * restarts. isOpenCurrentProduct reads that stored value to decide whether a product is enabled.
 * getVipContact and getVipMemberEmail build their results from the logged-in member cached by
 * CacheLoginMemberInfo and return null when no member is available.
 */
package cn.fenritor.android.cache.commoncache;

import cn.fenritor.android.commonly.entity.OnlineQQinfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.GrantInfo;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.Rule;
import cn.fenritor.android.member.entity.VipRightInfo;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * activity共享变量
 * 
 * 
 */
public class CacheData {
	public static String mediaUrl;// 媒体投放连接
	public static RentCarTravelInfo travelInfo;// 用车申请状态信息
	public static boolean isdwggshow=true; // 定位默认显示广告
	public static boolean isFirstStart = true;
	public static boolean isFirstEnterCar = true;
	public static boolean isnorule=false; // 是否有差旅规则
	public static boolean isruleShow=false;
	public static String _user_id;
	public static List<Rule> memberRule;
	public static String qydj;// 下单人级别
	public static String cpbh;// 产品编号 0100:国内机票 0200:国际机票 0300: 国际酒店 0400:国内酒店 0500：用车 0600：端午游，
								// 0700：铁路查询 0800：保险 0900：玩转
	public static String bxmc;// 保险名称
	public static int bxcount;// 保险数量
	public static String bottomPrice;
	public static String editReason;
	public static String gqhbh;
	public static String[] fuxin = { "欧阳", "太史", "端木", "上官", "司马", "东方", "独孤", "南宫",
			"万俟", "闻人", "夏侯", "诸葛", "尉迟", "公羊", "赫连", "澹台", "皇甫", "宗政", "濮阳", "公冶",
			"太叔", "申屠", "公孙", "慕容", "仲孙", "钟离", "长孙", "宇文", "城池", "司徒", "鲜于", "司空",
			"汝嫣", "闾丘", "子车", "亓官", "司寇", "巫马", "公西", "颛孙", "壤驷", "公良", "漆雕", "乐正",
			"宰父", "谷梁", "拓跋", "夹谷", "轩辕", "令狐", "段干", "百里", "呼延", "东郭", "南门", "羊舌",
			"微生", "公户", "公玉", "公仪", "梁丘", "公仲", "公上", "公门", "公山", "公坚", "左丘", "公伯",
			"西门", "公祖", "第五", "公乘", "贯丘", "公皙", "南荣", "东里", "东宫", "仲长", "子书", "子桑",
			"即墨", "达奚", "褚师" };
	/**
	 * zjname and zjcode hold nine entries each; their first two pairs match the ID card and
	 * passport codes listed below, 1003401 and 1003402.
	 */
	public static String[] zjname = { "身份证", "护照", "港澳通行证", "军人证", "回乡证", "台胞证",
			"国际海员证", "外国人居留证", "其它" };
	public static String[] zjcode = { "1003401", "1003402", "1003407", "1003404",
			"1003405", "1003406", "1003417", "1003409", "1003410" };
	// 国内证件表示：身份证（1003401）& 护照（1003402）
	public static String[] idcardtype = { "1003401", "1003402" };
	public static String[] idcardtypename = { "身份证", "护照", "其他" };
	public static String formattime = "yyyy-MM-dd";
	public static String formattimeone = "yyyy-MM-dd HH:mm";
	public static List<FhzyMemberInfo> memberInfoList;
	public static FhzyMemberInfo memberInfo;
	public static boolean jylshIsCanUse = true;
	public static String openId;// qq
	public static String wxCode;// 微信
	/**
	 * Created at class load, so callers can add to it without a null check, whereas the list
	 * fields declared without an initializer start as null.
	 */
	public static ArrayList<Contact> Contacts = new ArrayList<Contact>();// 选择的乘机人

	public static ArrayList<MemberCentTicketListinfo> couponsDatas; // 选择礼券的集合
	public static ArrayList<GrantInfo> grantInfoList; // 可使用礼券的集合
	public static int isArrears = 0;// 是否有欠款 0 没有 1有
	public static boolean isShowQQ = false; //是否显示机器人

	public static List<VipRightInfo> hyqy;

	public static List<OnlineQQinfo> qqList ;

	public static boolean isgpsearch =false;//默认不同时搜索纯grp
	public static boolean isonlygpsearch =false;//默认不仅搜索纯grp
	public static double gqhbhxsj = 0;

	public static String getCpbh() {
		// The key is the travel type followed by "_CPBH", for example "B2G_CPBH" in B2G mode;
		// string concatenation turns a null travel type into "null_CPBH".
		return SharedPreferencesUtils.get("" + VeApplication.getAppTravelType()
				+ "_CPBH");
	}

	public static void setCpbh(String cpbh) {
		SharedPreferencesUtils.put("" + VeApplication.getAppTravelType()
				+ "_CPBH", cpbh);
	}

	/**
	 * 判断当前产品是否开通
	 * 
	 * @param cpbh
	 *            0100:国内机票 0200:国际机票 0300: 国际酒店 0400:国内酒店 0500：用车 0600：端午游，0700：铁路查询
	 * @return 未保存产品编号时为true
	 */
	public static boolean isOpenCurrentProduct(String cpbh) {
		// In B2G mode, codes 0100 and 0200 are reported open before the stored list is consulted.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			if("0100".equals(cpbh)){
				return true;
			}
			if("0200".equals(cpbh)){
				return true;
			}
		} 
		// Otherwise a substring test on the stored string decides: with "0100,0400" stored, 0400
		// gives true and 0500 gives false, and a blank or missing value opens every product.
		if(StringUtils.isNotBlank(getCpbh())){
			return getCpbh().contains(cpbh);
		}else{
			return true;
		}
	}

	public static String getStartdate() {
		return startdate;
	}

	public static void setStartdate(String startdate) {
		CacheData.startdate = startdate;
	}

	public static String getArrivedate() {
		return arrivedate;
	}

	public static void setArrivedate(String arrivedate) {
		CacheData.arrivedate = arrivedate;
	}

	/**
	 * Both dates have no initializer, so their getters return null until set.
	 */
	public static String startdate;
	public static String arrivedate;

	/**
	 * 将登陆用户信息转换成联系人
	 * 
	 * @param c 未使用
	 * @return 未登录时为null
	 */
	public static Contact getVipContact(int c) {
		// isLogin derives the status from the cached member, and the member is then fetched again
		// and null-checked before any field is copied.
		if (CacheLoginMemberInfo.isLogin()) {
			LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
			if (vipMember != null) {
				Contact ct = new Contact();
				// Only the name gets a null-to-empty fallback; the other copied fields pass
				// through exactly as returned.
				ct.setName(vipMember.getXm() == null ? "" : vipMember.getXm());
				ct.seteName(vipMember.getYwxm());
				ct.setPhone(vipMember.getSjh());
				ct.setZjjh(vipMember.getZjjh());
				ct.setBirthday(vipMember.getCsrq());
				ct.setSex(vipMember.getXb());
				ct.setEmpId(vipMember.getClkid());
				ct.setEml(vipMember.getEmail());
				// Runs before the B2G block and before the passenger type check at the end, so
				// both later steps see whatever type it assigns.
				SelectContactLogic.formatContacType(ct);
				// Starts as "1" and is overwritten with "2" in B2G mode below.
				ct.setChoosetype("1");
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					// The employee number is taken from getClkid, the same source as the employee
					// id set above.
					ct.setEmpNo(vipMember.getClkid());
					ct.setCmc(vipMember.getCbzxmc());
					ct.setCct(vipMember.getCbzxid());
					// 用这个字段临时存放职位级别编码
					ct.setErk(vipMember.getYgzj());
					ct.setDpm(vipMember.getBmmc());
					ct.setLx("1");

					if (CommonlyLogic.booleanisYuDingren()) {// 是下属订单要选下属不让选自己
						ct.setIslogin(true);// 下属订单登陆人变为特殊乘机人不让选
					} else {
						ct.setIslogin(false);
					}
					ct.setChoosetype("2");// 自己
					ct.setIfd(vipMember.getIfdpr());

				}
				// A passenger type of "0" becomes "1"; any other value, including null, is kept.
				if ("0".equals(ct.getPassengertype()))
					ct.setPassengertype("1");
				return ct;
			}
		}
		return null;
	}

	/**
	 * 返回登录会员邮箱
	 * 
	 * @return 非会员登录时为null
	 */
	public static String getVipMemberEmail() {
		// getLogin_status returns MEMBER_LOGIN only when a cached member exists and reports
		// success, so any other case falls through to null.
		if (CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN == CacheLoginMemberInfo.getLogin_status()) {
			LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
			if (vipMember != null) {

				return vipMember.getEmail();
			}
		}
		return null;
	}

	public static int getIsArrears() {
		return isArrears;
	}

	public static void setIsArrears(int isArrears) {
		CacheData.isArrears = isArrears;
	}

}
