/*
 * Holds, in one process-wide instance, the working state that the travel-approval, reimbursement,
 * supplement and loan screens hand to one another: selected positions, cities, dates, contacts,
 * dictionary lists and the request or response objects being edited. Callers get the instance from
 * getInstance and then either read or assign its public fields directly or go through the
 * accessors. Most list and object getters cover a null field by returning a new empty value
 * without storing it, so anything added to that value is lost unless it is passed back through the
 * matching setter. No method here clears the fields, so values stay until overwritten.
 */
package cn.fenritor.android.cache.approvalcache;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDateRangeinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyDetailResponse;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.VeDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field belongs to the single shared object except the two static arrays, so state set by
 * one screen is visible to every later reader until it is replaced.
 */
public class ApprovalCache {

	/**
	 * 存储点击位置的数组
	 * clickPosition[0]:datePosition
	 * clickPosition[1]:dayPosition
	 */
	public int[] clickPosition = new int[2];
	/**
	 * A second two-slot position pair kept apart from clickPosition; both arrays are created once
	 * with length 2, so only indexes 0 and 1 are valid.
	 */
	public int[] clickPosition2 = new int[2];
	public int currentPosition;
	public int detailPosition;
	public int adapterPosition;
	public int costcentrePosition;
	public int leaveDatePosition;
	public int trafficitem;
	public int cityPosition;
	public int liveCityPosition;
	public CityContent currentcity;//住宿初始化当前选中城市
	public CityContent newliveCity;//住宿酒店返回当前选中城市
	public CityContent liveCity;//住宿酒店查询需要的参数
	public String leaveDate;
	public List<String> otherLeaveDate;
	public String startDate;
	public String endDate;
	public String priceDate;
	public String cxrStr;
	public String cxridStr;
	public List<Contact> contacts;
	private List<Contact> applyContacts;//此单联系人列表
	/**
	 * Starts at 1 and is the day count that endDate() passes to VeDate.getNextDay together with
	 * startDate.
	 */
	public int dateCount = 1;
	public CityContent startCity;
	public CityContent endCity;
	public CityContent inStartCity;//当前依赖的前段的出发城市
	public String travelStartDate;	// 出行开始时间；
	public String travelEndDate;	// 出行结束时间；
	public String dayStartDate;		// 住宿开始时间；
	public String dayEndDate;		// 住宿结束时间；
	/**
	 * Only these two city lists start out non-null; the other public lists stay null until
	 * assigned, so direct field reads need a null check.
	 */
	public List<CityContent> startCitys = new ArrayList<>();
	public List<CityContent> endCitys = new ArrayList<>();
	public List<CityContent> cityContents;
	public List<CityContent> citys;
	/**
	 * 出行申请以前的内容
	 * */
	public List<TravelAndApprovalShijianinfos> cityLevel;//城市级别
	public List<TravelAndApprovalShijianinfos> services;//服务
	public List<TravelAndApprovalShijianinfos> staffRank;//员工级别
	public List<TravelAndApprovalShijianinfos> traveltype;//出行事由
	public List<TravelAndApprovalShijianinfos> jzsy;//军字首字
	public List<TravelAndApprovalShijianinfos> spendtypes;//消费类型
	//新建修改invoice的list
	public List<TravelAndApprovalAddpicinfos> piclist;
	public List<TravelAndApprovalAddpicinfos> deletePics;
	public ArrayList<String> photos;
//	新建修改申请单
	public List<TravelAndApprovalAddApplyTravelinfos> xcjh;
	//    选择的行程单
	public List<TravelAndApprovalDetailOrderinfos> sqdjh;
	/**
	 * The private fields below are reached only through accessors, and for most of them the getter
	 * substitutes an empty value when the field is null.
	 */
	private TravelAndApprovalAddApplyRequest request;
	private TravalAndApprovalAddApplyPriceTypeModel fydx;
	private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
	public ArrayList<TravelAndApprovalAddApplyTravelinfos> requestTravels;
	public List<TravelAndApprovalAddApplyTravelinfos> newXcjh;
	public List<TravelAndApprovalAddApplyTravelinfos> xcdx;
	public List<TravelAndApprovalAddApplyTravelinfos> travelinfoses;
	private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
	private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
	private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
	private List<TravelAndApprovalDateRangeinfos> dateFragments;
	private TravelAndApprovalApplyDeatilResponse response;
	//    返回申请单时之前的确定条件
//    经停的信息的一样的
	public List<TravelAndApprovalTravelIteminfos> travelinfos;
	//    财务报销单的相同部分
	//    报销机票 列表
	public List<TravelAndApprovalGetReimburseListinfos> reimburseList;
	//    报销记录 列表
	public List<TravelAndApprovalGetReimburseListinfos> spendlist;
	//    补交列表 住宿 用车
	public List<TravelAndApprovalGetReimburseListinfos> supplylist;
	//    列表
	public List<TravelAndApprovalGetReimburseListinfos> selectList;
	public List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos;
	//    报销 计算单日志
	public List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses;
	public List<TravelAndApprovalReimburseDeatilHeadinfos> dailyHeadinfoses;
	public List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyinfos;
	public List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyinfos;
	public List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos;
	public List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyDetailsinfos;
	public List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyDetailsinfos;
	public List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyDetailsinfos;
	public List<TravelAndApprovalReimburseDetailBodyinfos> dailyBodyinfos;

	/**
	 * 补助 第一联组件 的确定条件
	 */
	public int currentPage = 0;
	/**
	 * 补助 第二联组件 的确定条件
	 */
	public int currentTravel = 0;
	public int currentDay = 0;
	/**
	 * 补助 第二联组件 编辑界面 位置
	 */
	public int editPosition = 0;

	//    报销详细的内容 综合的
	public TravelAndApprovalReimbursementResponse reimburseDetailData;
	//    补料
	public TravelAndApprovalSupplyDetailResponse supplyDetailResponse;
	//    申请单号
	public String sqdh;
	//    借款单
	public TravelAndApprovalBorrowDetailResponse borrowDetailResponse;
	public int resultCode;

//	is edited item by traveling
	public boolean isItem;
	// edit model is browsing.
	public boolean noEdit;
	/**
	 * Starts at 1 like dateCount and is read and written only through getNightCount and
	 * setNightCount.
	 */
	private int nightCount = 1;
	public int tag;

	/**
	 * Static, so these two arrays belong to the class rather than the singleton and are shared
	 * even by objects made with new ApprovalCache(); both stay null until assigned.
	 */
	public static String[] supplyConsumeTypeValue;
	public static String[] supplyConsumeTypeCode;

	/**
	 * Created lazily by getInstance; no method in this class resets it.
	 */
	private static ApprovalCache approvalCache;

	/**
	 * Synchronized on the class so that concurrent first calls cannot each build an instance;
	 * after the first call the null check returns the same object every time.
	 */
	public synchronized static ApprovalCache getInstance() {
		if (approvalCache == null) {
			approvalCache = new ApprovalCache();
		}
		return approvalCache;
	}

	/**
	 * Returns a new empty list when the field is null, without storing it. For example, calling
	 * getReimburseList().add(x) while the field is null adds x to a throwaway list, and the field
	 * stays null. The same pattern holds for the other null-guarded getters below.
	 */
	public List<TravelAndApprovalGetReimburseListinfos> getReimburseList() {
		return reimburseList == null?new ArrayList<TravelAndApprovalGetReimburseListinfos>():reimburseList;
	}

	public void setReimburseList(List<TravelAndApprovalGetReimburseListinfos> reimburseList) {
		this.reimburseList = reimburseList;
	}

	public List<TravelAndApprovalGetReimburseListinfos> getSpendlist() {
		return spendlist==null?new ArrayList<TravelAndApprovalGetReimburseListinfos>():spendlist;
	}

	public void setSpendlist(List<TravelAndApprovalGetReimburseListinfos> spendlist) {
		this.spendlist = spendlist;
	}

	public List<TravelAndApprovalGetReimburseListinfos> getSupplylist() {
		return supplylist==null?new ArrayList<TravelAndApprovalGetReimburseListinfos>():supplylist;
	}

	public void setSupplylist(List<TravelAndApprovalGetReimburseListinfos> supplylist) {
		this.supplylist = supplylist;
	}

	/**
	 * Guards the public applylist field, which is declared below these accessors; code that reads
	 * the field directly skips this null substitution.
	 */
	public List<TravelAndApprovalDetailOrderinfos> getApplylist() {
		return applylist==null?new ArrayList<TravelAndApprovalDetailOrderinfos>():applylist;
	}

	public void setApplylist(List<TravelAndApprovalDetailOrderinfos> applylist) {
		this.applylist = applylist;
	}

	public List<TravelAndApprovalDetailOrderinfos> applylist;

	/**
	 * Derives a date string from startDate and dateCount instead of returning the endDate field,
	 * which this method neither reads nor updates. dateCount is converted with String.valueOf, so
	 * a dateCount of 1 is passed as "1".
	 */
	public String endDate() {
		return VeDate.getNextDay(startDate,String.valueOf(dateCount));
	}
	public int getDateCount() {
		return dateCount;
	}
	public void setDateCount(int dateCount) {
		this.dateCount = dateCount;
	}
	public ArrayList<String> getPhotos() {
		return photos==null?new ArrayList<String>():photos;
	}
	public void setPhotos(ArrayList<String> photos) {
		this.photos = photos;
	}
	public List<TravelAndApprovalAddApplyTravelinfos> getXcdx() {
		return xcdx==null?new ArrayList<TravelAndApprovalAddApplyTravelinfos>():xcdx;
	}
	public void setXcdx(List<TravelAndApprovalAddApplyTravelinfos> xcdx) {
		this.xcdx = xcdx;
	}

	public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh() {
		return jtxcjh==null?new ArrayList<TravelAndApprovalAddApplyTrafficinfos>():jtxcjh;
	}

	public void setJtxcjh(List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh) {
		this.jtxcjh = jtxcjh;
	}

	public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
		return zsxcjh==null?new ArrayList<TravelAndApprovalAddApplyLiveinfos>():zsxcjh;
	}

	public void setZsxcjh(List<TravelAndApprovalAddApplyLiveinfos> zsxcjh) {
		this.zsxcjh = zsxcjh;
	}

	public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
		return qtxcjh==null?new ArrayList<TravelAndApprovalAddApplyOtherinfos>():qtxcjh;
	}

	public void setQtxcjh(List<TravelAndApprovalAddApplyOtherinfos> qtxcjh) {
		this.qtxcjh = qtxcjh;
	}

	public int getNightCount() {
		return nightCount;
	}
	public void setNightCount(int nightCount) {
		this.nightCount = nightCount;
	}

	public List<TravelAndApprovalDateRangeinfos> getDateFragments() {
		return dateFragments==null?new ArrayList<TravelAndApprovalDateRangeinfos>():dateFragments;
	}

	public void setDateFragments(List<TravelAndApprovalDateRangeinfos> dateFragments) {
		this.dateFragments = dateFragments;
	}

	/**
	 * A null request yields a new TravelAndApprovalAddApplyRequest that is not kept, so values set
	 * on it do not reach the cache until it is stored with setRequest.
	 */
	public TravelAndApprovalAddApplyRequest getRequest() {
		return request==null?new TravelAndApprovalAddApplyRequest():request;
	}

	public void setRequest(TravelAndApprovalAddApplyRequest request) {
		this.request = request;
	}

	/**
	 * Unlike most getters here, this returns the field as it is, so it can be null before setCxrjh
	 * is called.
	 */
	public List<TravelAndApprovalAddApplyPeopleinfos> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<TravelAndApprovalAddApplyPeopleinfos> cxrjh) {
		this.cxrjh = cxrjh;
	}

	public TravalAndApprovalAddApplyPriceTypeModel getFydx() {
		return fydx==null?new TravalAndApprovalAddApplyPriceTypeModel():fydx;
	}

	public void setFydx(TravalAndApprovalAddApplyPriceTypeModel fydx) {
		this.fydx = fydx;
	}

	/**
	 * Also returns the raw field, which is null until setResponse runs.
	 */
	public TravelAndApprovalApplyDeatilResponse getResponse() {
		return response;
	}

	public void setResponse(TravelAndApprovalApplyDeatilResponse response) {
		this.response = response;
	}

	/**
	 * Guards the private contact list for the current form, which is separate from the public
	 * contacts field.
	 */
	public List<Contact> getApplyContacts() {
		return applyContacts==null?new ArrayList<Contact>():applyContacts;
	}

	public void setApplyContacts(List<Contact> applyContacts) {
		this.applyContacts = applyContacts;
	}
}
