package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.bean.ChooseDirectCjrdx;
import cn.fenritor.android.flight.entity.FlightPreferentialCpInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.vip.ui.shgm.R;
import java.util.ArrayList;
import java.util.List;
import org.xutils.x;

public class FlightOrderEditSubmitOrderFragment extends BaseFragment {

	private CommonBottomPriceFragment bottompricefragment = new CommonBottomPriceFragment();
	private List<Contact> contactlist = new ArrayList<>();
	/**
	 * 配送方式
	 */
	private CommonDeliveryTypeInfo deliveryTypeInfo;
	
	/**
	 * 保险list
	 */
	private List<CommonInsuranceTypeInfo> insuranceinsos;

	/**
	 * 行程金额
	 */
	private double journeyprice;
	/**
	 * 总价格
	 */
	private double talprice;
	private int response_time = 0;


	private double gozjCount = 0, backzjCount = 0;


	private boolean isfrist = true;
	private ArrayList<MemberCentTicketListinfo> youhuiquandata;

	private boolean isneedgpyz = false;
	/**
	 * 去和回单程时的机票详细信息
	 */
	private FilghtTicketListingInfo gocachelistinfo, backcachelistinfo;
	private FlightTicketDetailResInfo gocachedetailres, backcachedetailres;
	private FlightGetOrderInfoByNoResponse goresponse, backresponse;
	private String gosessionid, backssessionid;
	/**
	 * 请求标准价的集合
	 */
	private ArrayList<FlightQueryStandPriceResponseInfo> gopfs, backpfs;
	private String contactphone, contactemail, contactname;
	private FlightQueryStandPriceResponse pricestandresponse;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		View view = inflater.inflate(R.layout.flightordereditsubmitorderfragment, group, false);
		x.view().inject(this, view);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.flightordereditsubmitorderfragment_layout_view);
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		// The bottom price fragment is attached before any price is computed. refreshTalPriceShow
		// later calls into it, so it has to be in place before the first refresh.
		transaction.replace(R.id.flightordereditsubmitorderfragment_layout_view, bottompricefragment);
		transaction.commit();
		bottompricefragment.setIsshowtotalfuzero(false);
		// onCreateView reads the cached outbound entry with no null check, so GO_FLIGHT_DATA must
		// already be in travelDataMap before this fragment is shown. The return entry is only read
		// when flighttravle_type is 2.
		FlightTicketOrderCache gocache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
		gocachelistinfo = gocache.getCachelistinfo();
		gocachedetailres = gocache.getCachedetailres();
		FlightTicketOrderCache backcache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
		if (CacheFlightCommonData.flighttravle_type == 2) {
			backcachelistinfo = backcache.getCachelistinfo();
			backcachedetailres = backcache.getCachedetailres();
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		FlightBookControlResponse response = CacheFlightCommonData
				.getControlResponse();
		isneedgpyz = false;
		// The flag only becomes true when the cached control response exists and its gpyz value is
		// exactly "1". A missing response leaves it false.
		if (response != null && "1".equals(response.getGpyz())) {
			isneedgpyz = true;
		}
		super.onViewCreated(view, bundle);
	}

	@Override
	public void onResume() {
		// The activity's writeHbareaFragment must already be set up on resume. The service type
		// and passenger limits copied here decide whether the return leg is charged a service fee.
		FlightTicketOrderEditActivity activity = (FlightTicketOrderEditActivity) getActivity();
		serviceType = activity.writeHbareaFragment.serviceType;
		maxpassengercount = activity.writeHbareaFragment.maxPassengersCount;
		isCanChooseAdult = activity.writeHbareaFragment.isCanChooseAdult;
		isCanChooseChildren = activity.writeHbareaFragment.isCanChooseChildren;
		isCanChooseBaby = activity.writeHbareaFragment.isCanChooseBaby;
		super.onResume();
	}
	/**
	 * 去程和返程的价格明细
	 */
	private FlightTicketDetailPrice goTicketDetailPrice = new FlightTicketDetailPrice(), backTicketDetailPrice;



	/**
	 * 去程和回程的违背信息集合
	 */
	private List<FlightViolationInfo> againgoviolationList, againbackviolationList;
	private List<ChooseDirectCjrdx> chooseDirectCjrdxList = new ArrayList<>();
	private List<FlightPreferentialCpInfo> flightPreferentialcpInfoList;

	public String serviceType;//服务方式

	private boolean doagaintravelstands;
	private int againtravelstandflag;
	private boolean hascheckedjourney;

	public boolean isCanChooseAdult = true;//是否可选成人
	public boolean isCanChooseChildren = true;//是否可选儿童
	public boolean isCanChooseBaby = true;//是否可选婴儿

	public boolean standpricerequestfail = false, hbIsWeiBei, againHbIsWeiBei;
	/**
	 * 常旅联系人数据集合
	 */
	private List<Contact> chulicontact;
	private int maxpassengercount;
	/**
	 * 返程是否不计保险
	 */
	private boolean notaddbackinsurance;
	boolean bookordersfZzyd = false;
	String orderdetailOthderDdlx = "01001";

	/**
	 * Replacing the passenger list resets the repeat-standard state and recomputes the total right
	 * away, so the bottom bar always matches the current passengers.
	 */
	public void refreshContactSize(List<Contact> contactlist) {
		this.contactlist = contactlist;
		this.againtravelstandflag=0;
		doagaintravelstands=false;
		refreshTalPriceShow();
	}

	/**
	 * 根据标准价数据刷新去程和返程的价格信息
	 * 
	 */
	public void initFlightStandPriceData(FlightQueryStandPriceResponse response) {
		List<FlightQueryStandPriceResponseInfo> pfs = response.getJjjh();
		// 初始化去程和返程的标准价数据集合，航班号和舱位代码都必须和页面选择的相同
		gopfs = new ArrayList<>();
		// The return list is built only when the search type is 2. Otherwise backpfs stays at its
		// earlier value, and the total calculation also checks the search type before using it.
		if (CacheFlightCommonData.getSearchTravle() == 2) {
			backpfs = new ArrayList<>();
			if (pfs != null && !pfs.isEmpty()) {
				String hbh = (TextUtils.isEmpty(backcachelistinfo.getHbh()) ? "": backcachelistinfo.getHbh());
				String cwdm = (TextUtils.isEmpty(backcachedetailres.getCwdm()) ? "": backcachedetailres.getCwdm());
				for (int i = 0; i < pfs.size(); i++) {
					FlightQueryStandPriceResponseInfo pf = pfs.get(i);
					if (pf != null) {
						if (hbh.equals(pf.getHbh())) {
							if (cwdm.equals(pf.getCwdm())) {
								backpfs.add(pf);
							}
						}
					}
				}
			}
		}
		String hbh = (TextUtils.isEmpty(gocachelistinfo.getHbh()) ? ""
				: gocachelistinfo.getHbh());
		String cwdm = (TextUtils.isEmpty(gocachedetailres.getCwdm()) ? ""	: gocachedetailres.getCwdm());
		if (pfs != null && !pfs.isEmpty()) {
			for (int i = 0; i < pfs.size(); i++) {
				FlightQueryStandPriceResponseInfo pf = pfs.get(i);
				if (pf != null) {
					if (hbh.equals(pf.getHbh())) {
						if (cwdm.equals(pf.getCwdm())) {
							gopfs.add(pf);
						}
					}
				}
			}
		}
		// 得去程的订单价格信息
		setGoAndBackDetailPrice(gopfs, goTicketDetailPrice);

		//put进保存的去程机票详情
		gocachedetailres.setXsj(goTicketDetailPrice.getTicketPriceAdult());

		if (backpfs != null && CacheFlightCommonData.getSearchTravle() == 2) {
			// 得返程的订单价格信息
			if (backTicketDetailPrice==null){
				backTicketDetailPrice=new FlightTicketDetailPrice();
			}
			setGoAndBackDetailPrice(backpfs, backTicketDetailPrice);

			// Unless the service type is "1", all three return-leg service prices are zeroed here.
			// The total calculation applies the same rule again.
			if (!"1".equals(serviceType)) {
				backTicketDetailPrice.setServicePrice(0d);
				backTicketDetailPrice.setChildrenServicePrice(0d);
				backTicketDetailPrice.setBabyServicePrice(0d);
			}
			//put进保存的返程机票详情
			backcachedetailres.setXsj(backTicketDetailPrice.getTicketPriceAdult());
		}
		refreshTalPriceShow();
		((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.refreshHbLinerViewShow();
	}

	/**
	 * 刷新底部的价格展开view
	 * 
	 */
	public void refreshTalPriceShow() {
		double insuranceAdultPrice = 0, insuranceChildrenPrice = 0, insuranceBabyPrice = 0;
		int insuranceAdultCount = 0, insuranceChildrenCount = 0, insuranceBabyCount = 0;
		CommonInsuranceTypeInfo insuranceTypeInfo = null;
		// Entries 0, 1 and 2 of the returned array are taken as the adult, child and infant
		// counts. Both legs use the same counts.
		int[] cklxCount = FlightCommonLogic.getCklxCount((ArrayList<Contact>) contactlist);
		goTicketDetailPrice.setAdultCount(cklxCount[0]);
		goTicketDetailPrice.setChildrenCount(cklxCount[1]);
		goTicketDetailPrice.setBadyCount(cklxCount[2]);
		// 保险金额
		double insuranceTal = 0;
		if (this.insuranceinsos != null && !this.insuranceinsos.isEmpty()) {
			for (int i = 0; i < this.insuranceinsos.size(); i++) {
				insuranceTypeInfo = this.insuranceinsos.get(i);
				// Insurance of type 2 is left out of the sum. Any entry whose bxjg does not parse
				// is skipped silently by the empty catch.
				boolean isHbBx = insuranceTypeInfo.getType() == 2 ? true : false;
				if (!isHbBx) {
					try {
						// Example: bxjg "30" chosen for 2 people gives 60, added to the running
						// total.
						insuranceTal = Arith.add(Arith.mul(Double.valueOf(insuranceTypeInfo.getBxjg()), insuranceTypeInfo.getInsurancechooseCount()), insuranceTal);
					} catch (Exception e) {
					}
				}
			}
			// 获取保险联系人
			CommonInsuranceTypeInfo guoneiinsurancetypeinfo = this.insuranceinsos.get(0);
			List<Contact> insuranceContactList = guoneiinsurancetypeinfo.getContactList();
			// 保险
			int[] cklxCount2 = FlightCommonLogic.getCklxCount((ArrayList<Contact>) insuranceContactList);
			insuranceAdultCount = cklxCount2[0];
			insuranceChildrenCount = cklxCount2[1];
			insuranceBabyCount = cklxCount2[2];
		}
		// The same summed amount is used as the per-person price for adults, children and infants.
		// Insurance total = that amount × (insured adults + children + infants).
		insuranceAdultPrice = insuranceTal;
		insuranceChildrenPrice = insuranceTal;
		insuranceBabyPrice = insuranceTal;
		goTicketDetailPrice.setInsurancePriceAdult(insuranceAdultPrice);
		goTicketDetailPrice.setInsurancePriceBaby(insuranceBabyPrice);
		goTicketDetailPrice.setInsurancePriceChildren(insuranceChildrenPrice);
		goTicketDetailPrice.setInsurancePriceAdultCount(insuranceAdultCount);
		goTicketDetailPrice.setInsurancePriceChildrenCount(insuranceChildrenCount);
		goTicketDetailPrice.setInsurancePriceBabyCount(insuranceBabyCount);
		this.goTicketDetailPrice.setJourneyPrice(journeyprice);
		this.goTicketDetailPrice.setFandianPriceAdult(gocachedetailres.getJlje());
		this.goTicketDetailPrice.setFandianPriceChildren(gocachedetailres.getJlje());
		this.goTicketDetailPrice.setFandianPriceBaby(gocachedetailres.getJlje());
		// 机票价格合计
		double talAdultTickPrice = Arith.add(Arith.mul(goTicketDetailPrice.getTicketPriceAdult(), goTicketDetailPrice.getAdultCount()),
				Arith.add(Arith.mul(goTicketDetailPrice.getTicketPriceChildren(), goTicketDetailPrice.getChildrenCount()),
						Arith.mul(goTicketDetailPrice.getTicketPriceBady(), goTicketDetailPrice.getBadyCount())));
		//机建+燃油
		double talAdultGuo = Arith.add(Arith.add(Arith.mul(goTicketDetailPrice.getFlightAdultBulider(), goTicketDetailPrice.getAdultCount()),
							Arith.mul(goTicketDetailPrice.getFlightAdultFuel(), goTicketDetailPrice.getAdultCount())),
						Arith.add(Arith.add(Arith.mul(goTicketDetailPrice.getFlightChildrenBulider(), goTicketDetailPrice.getChildrenCount()),
									Arith.mul(goTicketDetailPrice.getFlightChildrenFuel(), goTicketDetailPrice.getChildrenCount())),
							Arith.add(Arith.mul(goTicketDetailPrice.getFlightBadyBulider(), goTicketDetailPrice.getBadyCount()),
									Arith.mul(goTicketDetailPrice.getFlightBadyFuel(), goTicketDetailPrice.getBadyCount()))));
		// The rebate total is stored for display only and is never subtracted from journeytal.
		double fandian = Arith.add(Arith.mul(goTicketDetailPrice.getFandianPriceAdult(), goTicketDetailPrice.getAdultCount()),
									Arith.add(Arith.mul(goTicketDetailPrice.getFandianPriceChildren(), goTicketDetailPrice.getChildrenCount()),
											Arith.mul(goTicketDetailPrice.getFandianPriceBaby(), goTicketDetailPrice.getBadyCount())));

		// 服务费
		double serviceAdultPrice = goTicketDetailPrice.getServicePrice();
		double servicechildrenPrice = goTicketDetailPrice.getChildrenServicePrice();
		double serviceBabyPrice = goTicketDetailPrice.getBabyServicePrice();
		double serviceTal = Arith.add(Arith.mul(serviceAdultPrice, goTicketDetailPrice.getAdultCount()),
				Arith.add(Arith.mul(servicechildrenPrice, goTicketDetailPrice.getChildrenCount()),
						Arith.mul(serviceBabyPrice, goTicketDetailPrice.getBadyCount())));
		double tal = Arith.add(Arith.mul(goTicketDetailPrice.getInsurancePriceAdult(), goTicketDetailPrice.getInsurancePriceAdultCount()),
				Arith.add(Arith.mul(goTicketDetailPrice.getInsurancePriceChildren(), goTicketDetailPrice.getInsurancePriceChildrenCount()),
						Arith.mul(goTicketDetailPrice.getInsurancePriceBaby(), goTicketDetailPrice.getInsurancePriceBabyCount())));
		goTicketDetailPrice.setTicketPriceTal(talAdultTickPrice);
		goTicketDetailPrice.setFlightBadyBuliderAndFuelTal(talAdultGuo);
		goTicketDetailPrice.setInsurancePriceTal(tal);
		goTicketDetailPrice.setServicePriceTal(serviceTal);
		goTicketDetailPrice.setJourneyPrice(journeyprice);
		goTicketDetailPrice.setFandianPriceTal(fandian);
		// Outbound total = tickets + airport construction fee and fuel + service fee +
		// journeyprice. Insurance is not part of it. Example: 2 adults × 500 ticket + 2 × (50 +
		// 20) + 2 × 10 service + journeyprice 0 gives 1160.
		double journeytal = Arith.add(talAdultTickPrice, Arith.add(talAdultGuo, Arith.add(0, Arith.add(serviceTal, this.journeyprice))));
		double journeybackTal = 0.0D;
		double backFandian=0d;
		if (backpfs != null && CacheFlightCommonData.getSearchTravle() == 2 && backTicketDetailPrice != null) {

			backTicketDetailPrice.setAdultCount(cklxCount[0]);
			backTicketDetailPrice.setChildrenCount(cklxCount[1]);
			backTicketDetailPrice.setBadyCount(cklxCount[2]);
			backTicketDetailPrice.setFandianPriceAdult(backcachedetailres.getJlje());
			backTicketDetailPrice.setFandianPriceChildren(backcachedetailres.getJlje());
			backTicketDetailPrice.setFandianPriceBaby(backcachedetailres.getJlje());
			backTicketDetailPrice.setInsurancePriceAdultCount(insuranceAdultCount);
			backTicketDetailPrice.setInsurancePriceChildrenCount(insuranceChildrenCount);
			backTicketDetailPrice.setInsurancePriceBabyCount(insuranceBabyCount);
			// When notaddbackinsurance is set, the return per-person insurance prices are zero.
			// Otherwise all three take the adult amount. Either way the return insurance total is
			// forced to 0.
			if (notaddbackinsurance){
				backTicketDetailPrice.setInsurancePriceAdult(0d);
				backTicketDetailPrice.setInsurancePriceChildren(0d);
				backTicketDetailPrice.setInsurancePriceBaby(0d);
			}else{
				backTicketDetailPrice.setInsurancePriceAdult(insuranceAdultPrice);
				backTicketDetailPrice.setInsurancePriceChildren(insuranceAdultPrice);
				backTicketDetailPrice.setInsurancePriceBaby(insuranceAdultPrice);
			}

			// 机票价格合计
			double talAdultTickBackPrice = Arith.add(Arith.mul(backTicketDetailPrice.getTicketPriceAdult(), backTicketDetailPrice.getAdultCount()),
					Arith.add(Arith.mul(backTicketDetailPrice.getTicketPriceChildren(), backTicketDetailPrice.getChildrenCount()),
							Arith.mul(backTicketDetailPrice.getTicketPriceBady(), backTicketDetailPrice.getBadyCount())));
			//机建+燃油
			double talAdultBackGuo = Arith.add(Arith.mul(backTicketDetailPrice.getFlightAdultBulider(), backTicketDetailPrice.getAdultCount()),
								Arith.mul(backTicketDetailPrice.getFlightAdultFuel(), backTicketDetailPrice.getAdultCount()));
			double serviceChildrenBackGuo = Arith.add(Arith.mul(backTicketDetailPrice.getFlightChildrenBulider(), backTicketDetailPrice.getChildrenCount()),
									Arith.mul(backTicketDetailPrice.getFlightChildrenFuel(), backTicketDetailPrice.getChildrenCount()));
			double serviceBabyBackGuo = Arith.add(Arith.mul(backTicketDetailPrice.getFlightBadyBulider(), backTicketDetailPrice.getBadyCount()),
								Arith.mul(backTicketDetailPrice.getFlightBadyFuel(), backTicketDetailPrice.getBadyCount()));
			talAdultBackGuo=Arith.add(Arith.add(talAdultBackGuo, serviceChildrenBackGuo), serviceBabyBackGuo);

			backFandian = Arith.add(Arith.mul(backTicketDetailPrice.getFandianPriceAdult(), backTicketDetailPrice.getAdultCount()),
					Arith.add(Arith.mul(backTicketDetailPrice.getFandianPriceChildren(), backTicketDetailPrice.getChildrenCount()),
							Arith.mul(backTicketDetailPrice.getFandianPriceBaby(), backTicketDetailPrice.getBadyCount())));

			double serviceBackTal = 0d;
			if ("1".equals(serviceType)) {
				serviceBackTal = Arith.add(Arith.mul(backTicketDetailPrice.getServicePrice(), backTicketDetailPrice.getAdultCount()),
						Arith.add(Arith.mul(backTicketDetailPrice.getChildrenServicePrice(), backTicketDetailPrice.getChildrenCount()),
								Arith.mul(backTicketDetailPrice.getBabyServicePrice(), backTicketDetailPrice.getBadyCount())));

			} else {
				// Any service type other than "1" gives a zero return service total.
				serviceBackTal = Arith.mul(0, contactlist.size());
			}
			// 返程不单独计保险金额
			backTicketDetailPrice.setTicketPriceTal(talAdultTickBackPrice);
			backTicketDetailPrice.setFlightBadyBuliderAndFuelTal(talAdultBackGuo);
			backTicketDetailPrice.setInsurancePriceTal(0d);
			backTicketDetailPrice.setServicePriceTal(serviceBackTal);
			backTicketDetailPrice.setFandianPriceTal(backFandian);
			// Return total = tickets + construction fee and fuel + service fee. Insurance and the
			// journey amount are counted only on the outbound leg.
			journeybackTal = Arith.add(talAdultTickBackPrice, Arith.add(talAdultBackGuo, Arith.add(serviceBackTal, 0)));
		}
		talprice = Arith.add(journeytal, journeybackTal);

		// 按成人人数加上每人的附加金额
		double zjAdult = 0d;
		// The per-adult surcharge applies to the outbound leg only when flighttravle_type is 1,
		// and to both legs when it is 2. Example: 15 and 10 with 2 adults each adds 50.
		if (CacheFlightCommonData.flighttravle_type == 1) {
			zjAdult = this.gozjCount * goTicketDetailPrice.getAdultCount();
		} else if (CacheFlightCommonData.flighttravle_type == 2) {
			int adultOne = goTicketDetailPrice==null?0:goTicketDetailPrice.getAdultCount();
			int adultTwo = backTicketDetailPrice==null?0:backTicketDetailPrice.getAdultCount();
			zjAdult = this.gozjCount * adultOne + this.backzjCount * adultTwo;
		}
		talprice=Arith.add(zjAdult, talprice);
		refreshBootomPrice();
	}


	/**
	 * 刷新底部的View
	 * 
	 */
	private void refreshBootomPrice() {
		BottomPriceInfo info = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> bulist = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig conf = new GroupButton.ButtonConfig();
		conf.setTitle("去支付");
		bulist.add(conf);
		// A new listener is created on every refresh, but isfrist is a field, so the submit runs
		// at most once for the fragment's lifetime unless it is reset somewhere else.
		info.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig currentConfig) {
				// The match is on the button title, so the text here must stay the same as the
				// title set above.
				if ("去支付".equals(currentConfig.getTitle())) {
					if (isfrist) {
						isfrist = false;
						OnclickdoSubmitOrder();
					}
				}
			}
		});
		info.setButtons(bulist);
		info.setIsviewheightmatch_parent(true);

		ArrayList<PriceInfo> prilist = new ArrayList<>();
		initPriceInfoListData(prilist);
		info.setPrice(FormatUtils.formatPrice(talprice));
		bottompricefragment.refreshBootomPriceViewShow(info);
		bottompricefragment.refreshPriceData(prilist);
		bottompricefragment.setUserPriceInfoDialog(true);
	}

}
