package cn.fenritor.android.flight.fragment.b2gfragment;

import android.text.TextUtils;
import android.util.Log;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.bean.ChooseDirectCjrdx;
import cn.fenritor.android.flight.bean.ZjJhBean;
import cn.fenritor.android.flight.entity.FlightBookTicketContactInsuranceInfo;
import cn.fenritor.android.flight.entity.FlightPreferentialCpInfo;
import cn.fenritor.android.flight.entity.FlightRepeatOrderRequestModel;
import cn.fenritor.android.flight.entity.FlightRepeatOrderRequestPassengerModel;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightRepeatOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightBookTicketRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Collects the order-edit selections and turns them into the repeat-order and booking requests.
 */
public class FlightOrderEditSubmitOrderFragment extends BaseFragment {

	private FilghtTicketListingInfo gocachelistinfo, backcachelistinfo;
	private List<CommonInsuranceTypeInfo> insuranceinsos;

	private String contactname, contactphone, contactemail;
	private FlightTicketDetailResInfo gocachedetailres, backcachedetailres;
	private List<Contact> chulicontact;
	private CommonDeliveryTypeInfo deliveryTypeInfo;
	private List<FlightPreferentialCpInfo> flightPreferentialcpInfoList;
	private boolean hascheckedjourney;// 是否选择了配送方式

	/**
	 * Builds the repeat-order check request: passengers plus leg "1", and leg "2" when
	 * flighttravle_type is 2. gocachelistinfo and gocachedetailres must be set before this is
	 * called.
	 */
	private FlightRepeatOrderRequest getOrderEditRepeatOrderRequest() {
		FlightRepeatOrderRequest flightRepeatOrderRequest = new FlightRepeatOrderRequest();
		List<FlightRepeatOrderRequestModel> hcjhs = new ArrayList<FlightRepeatOrderRequestModel>();
		List<FlightRepeatOrderRequestPassengerModel> cjrjhs = new ArrayList<FlightRepeatOrderRequestPassengerModel>();
		// Unlike the booking request loop, entries here are not null-checked, so a null contact
		// throws.
		if (chulicontact != null && !chulicontact.isEmpty()) {
			for (int i = 0; i < chulicontact.size(); i++) {
				Contact contact = chulicontact.get(i);
				FlightRepeatOrderRequestPassengerModel cjrjh = new FlightRepeatOrderRequestPassengerModel();
				cjrjh.setCjrlx(contact.getPassengertype());
				cjrjh.setXm(contact.getName());
				cjrjh.setCsrq(contact.getBirthday());
				ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				// Without a displayable ID, the passenger is still sent, just without ID type and
				// number.
				if (zjdx != null) {
					String zjhm = zjdx.getZjhm();
					cjrjh.setZjlx(zjdx.getZjlx());
					cjrjh.setZjhm(zjhm);
				}
				cjrjhs.add(cjrjh);
			}
		}
		FlightRepeatOrderRequestModel repeatOrderRequestModel1 = new FlightRepeatOrderRequestModel();
		repeatOrderRequestModel1.setHdxh("1");
		repeatOrderRequestModel1.setHbh(gocachelistinfo.getHbh());
		repeatOrderRequestModel1.setCwdm(gocachedetailres.getCwdm());
		repeatOrderRequestModel1
				.setQfrq(gocachelistinfo.getCfrq());
		repeatOrderRequestModel1.setSid(gocachelistinfo.getSid());
		repeatOrderRequestModel1.setZcid(gocachedetailres.getZcid());
		hcjhs.add(repeatOrderRequestModel1);

		// A value of 2 adds a return leg "2". backcachelistinfo and backcachedetailres must then
		// be set, or this throws.
		if (CacheFlightCommonData.flighttravle_type == 2) {
			FlightRepeatOrderRequestModel repeatOrderRequestModel2 = new FlightRepeatOrderRequestModel();
			repeatOrderRequestModel2.setHdxh("2");
			repeatOrderRequestModel2.setHbh(backcachelistinfo.getHbh());
			repeatOrderRequestModel2.setCwdm(backcachedetailres.getCwdm());
			repeatOrderRequestModel2
					.setQfrq(backcachelistinfo.getCfrq());
			repeatOrderRequestModel2.setSid(backcachelistinfo.getSid());
			repeatOrderRequestModel2.setZcid(backcachedetailres.getZcid());
			hcjhs.add(repeatOrderRequestModel2);
		}
		flightRepeatOrderRequest.setCjrjh(cjrjhs);
		flightRepeatOrderRequest.setHcjh(hcjhs);
		return flightRepeatOrderRequest;
	}

	/**
	 * Builds the booking request from the cached go/back flights, contact fields, delivery choice,
	 * passengers and insurance. The leg and passenger lists are rebuilt on every call.
	 */
	private FlightBookTicketRequest getBookB2GTicketRequest() {
		FlightBookTicketRequest flightBookTicketRequest = new FlightBookTicketRequest();
		CacheFlightCommonData.getFlightQueryStandPriceResponse();
		// A preset vip_tssp value is sent only when bookordersfZzyd is true; it is false unless
		// changed elsewhere.
		if (bookordersfZzyd) {
			flightBookTicketRequest.setVip_tssp("31205001");
		}
		List<FlightBookTicketTravelInfo> infos = new ArrayList<FlightBookTicketTravelInfo>();
		FlightBookTicketTravelInfo bookTicketTravelInfo = new FlightBookTicketTravelInfo();

		bookTicketTravelInfo.setHdxh("1");
		bookTicketTravelInfo.setSid(gocachelistinfo.getSid());
		bookTicketTravelInfo.setHbh(gocachelistinfo.getHbh());
		bookTicketTravelInfo.setCwdm(gocachedetailres.getCwdm());
		bookTicketTravelInfo.setZcid(gocachedetailres.getZcid());

		bookTicketTravelInfo.setJgbs(CacheFlightCommonData.getGoOnlyKey());

		ZjJhBean goZjBean = CacheFlightCommonData.getGoZjBean();
		if (goZjBean != null) {
			bookTicketTravelInfo.setPackageId(goZjBean.getPackageId());
			bookTicketTravelInfo.setPackageName(goZjBean.getPackageName());
			bookTicketTravelInfo.setPackageH5Url(goZjBean.getPackageH5Url());
			bookTicketTravelInfo.setDirectCouponInfojh(goZjBean
					.getDirectPackageCouponInfoList());
			bookTicketTravelInfo.setChooseDirectCjrjh(chooseDirectCjrdxList);
		}
		infos.add(bookTicketTravelInfo);

		// The return leg mirrors leg "1" but uses the back-direction key and package. Both legs
		// share the same chooseDirectCjrdxList.
		if (CacheFlightCommonData.flighttravle_type == 2) {
			FlightBookTicketTravelInfo bookTicketTravelInfo2 = new FlightBookTicketTravelInfo();
			bookTicketTravelInfo2.setHdxh("2");
			bookTicketTravelInfo2.setSid(backcachelistinfo.getSid());
			bookTicketTravelInfo2.setHbh(backcachelistinfo.getHbh());
			bookTicketTravelInfo2.setCwdm(backcachedetailres.getCwdm());
			bookTicketTravelInfo2.setZcid(backcachedetailres.getZcid());
			bookTicketTravelInfo2
					.setJgbs(CacheFlightCommonData.getBackOnlyKey());

			ZjJhBean backZjBean = CacheFlightCommonData.getBackZjBean();
			if (backZjBean != null) {
				bookTicketTravelInfo2.setPackageId(backZjBean.getPackageId());
				bookTicketTravelInfo2
						.setPackageName(backZjBean.getPackageName());
				bookTicketTravelInfo2.setPackageH5Url(backZjBean
						.getPackageH5Url());
				bookTicketTravelInfo2
						.setDirectCouponInfojh(backZjBean
								.getDirectPackageCouponInfoList());
				bookTicketTravelInfo2.setChooseDirectCjrjh(chooseDirectCjrdxList);
			}
			infos.add(bookTicketTravelInfo2);
		}
		flightBookTicketRequest.setHcjh(infos);

		if (VeApplication.getAppTravelType().equals("B2G")) {
			flightBookTicketRequest.setCllx(CacheB2GData.searchType + "");
			flightBookTicketRequest.setBz("");
			// Travel details (project, items, approval, reason) are only sent when searchType is
			// 1.
			if (CacheB2GData.searchType == 1) {
				// Needs the hosting activity to be FlightTicketOrderEditActivity with
				// travelInfoFragment set, or the cast or the call fails.
				CommonTravelInfo commonTravelInfo = ((FlightTicketOrderEditActivity) getActivity()).travelInfoFragment
						.getCurrentTravelInfo();
				if (commonTravelInfo != null) {
					flightBookTicketRequest
							.setXmdh(commonTravelInfo.getPid());
					flightBookTicketRequest.setCcsxsm(commonTravelInfo .getTravelitems());
					flightBookTicketRequest.setSpdh(commonTravelInfo .getApn());
					Reason reason = commonTravelInfo.getReason();
					if (reason != null) {
						flightBookTicketRequest.setWbyybh(reason
								.getBh());
						flightBookTicketRequest.setWbyysm(reason
								.getYy());
					}
				}
			}
		}
		flightBookTicketRequest.setLxrsj(contactphone);
		flightBookTicketRequest.setLxrxm(contactname);
		flightBookTicketRequest.setLxryx(contactemail);
		
		// When hascheckedjourney is true but deliveryTypeInfo is null, no delivery field is set,
		// not even pslx.
		if (hascheckedjourney) {
			if (deliveryTypeInfo != null) {
				Log.e("--setCanMerge--", deliveryTypeInfo.getCanMerge()+"--");
				Log.e("--setMergeDate--", deliveryTypeInfo.getMergeDate()+"--");
				// canMerge and mergeDate are copied only when present, so null never overwrites
				// the request's own values.
				if (deliveryTypeInfo.getCanMerge() != null) {
					flightBookTicketRequest.setCanMerge(deliveryTypeInfo.getCanMerge());
				}
				if (deliveryTypeInfo.getMergeDate() != null) {
					flightBookTicketRequest.setMergeDate(deliveryTypeInfo.getMergeDate());
				}
				flightBookTicketRequest.setPslx(deliveryTypeInfo
						.getDeliveryType());
				flightBookTicketRequest.setSjr(deliveryTypeInfo.getRecipient());
				flightBookTicketRequest.setYzbm(deliveryTypeInfo.getPost());
				flightBookTicketRequest.setSjdz(deliveryTypeInfo
						.getDeliveryAddress());
				flightBookTicketRequest.setSjrdh(deliveryTypeInfo
						.getRecipPhone());
				flightBookTicketRequest.setZqrq(deliveryTypeInfo
						.getDeliveryDate());
				flightBookTicketRequest.setZqsj(deliveryTypeInfo
						.getDeliveryTime());
				// The same delivery date, time and address fill both the zq* and ps* fields, and
				// expCompany fills both expc and kdgs.
				flightBookTicketRequest.setPsrq(deliveryTypeInfo
						.getDeliveryDate());
				flightBookTicketRequest.setPssj(deliveryTypeInfo
						.getDeliveryTime());
				flightBookTicketRequest.setPsdz(deliveryTypeInfo
						.getDeliveryAddress());
				flightBookTicketRequest.setExpc(deliveryTypeInfo
						.getExpCompany());
				flightBookTicketRequest.setKdgs(deliveryTypeInfo.getExpCompany());
				// 配送的省 市 区
				flightBookTicketRequest.setPssf(deliveryTypeInfo
						.getProviceCode());
				flightBookTicketRequest.setPscs(deliveryTypeInfo.getCityCode());
				flightBookTicketRequest.setPsqx(deliveryTypeInfo.getAreaCode());
			}
		} else {
			// With no delivery choice, pslx is always "11".
			flightBookTicketRequest
					.setPslx("11");
		}
		List<FlightBookTicketContactInfo> cjrjhs = new ArrayList<FlightBookTicketContactInfo>();
		if (chulicontact != null && !chulicontact.isEmpty()) {
			for (int i = 0; i < chulicontact.size(); i++) {
				Contact contact = chulicontact.get(i);
				if (contact == null) {
					continue;
				}
				FlightBookTicketContactInfo cjrjh = new FlightBookTicketContactInfo();
				ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				cjrjh.setXm(contact.getName());
				if (zjdx != null) {
					String zjhm = zjdx.getZjhm();
					String zjlx = zjdx.getZjlx();
					cjrjh.setGj(zjdx.getZjqfg());
					cjrjh.setZjlx(zjlx);
					cjrjh.setZjhm(zjhm);
				}
				// An empty lx falls back to "3".
				cjrjh
						.setCxrlx(TextUtils.isEmpty(contact.getLx()) ? "3"
								: contact.getLx());
				cjrjh.setCxrid(contact.getEmpId());
				String passengertype = contact.getPassengertype();
				cjrjh.setCjrlx(passengertype);
				// A type "3" passenger takes the name of the passenger just before it in
				// chulicontact as the adult name, so list order matters. If it is first (i == 0),
				// get(-1) throws, the exception is swallowed and crxm is left unset.
				if ("3".equals(passengertype)) {// 取前一位乘机人的名字作为成人姓名
					try {
						Contact contactc = chulicontact.get(i - 1);
						OrderLogic.getShowZjdx(contactc.getZjjh());
						cjrjh.setCrxm(contactc.getName());
					} catch (Exception e) {
					}
				}
				cjrjh.setXb(contact.getSex());
				cjrjh.setCsrq(contact.getBirthday());
				cjrjh.setCjrsj(contact.getPhone());
				// If any preferential product carries a non-empty bxxz, every passenger is flagged
				// as needing insurance, whatever that contact's own insurance choice is.
				if (FlightCommonLogic.booleanIsNeedInsuranceThisContact(contact,insuranceinsos) || isNeedInsuranceFlightPreferentialcpInfoList()) {
					cjrjh.setSfxybx("1");
				} else {
					cjrjh.setSfxybx("0");
				}
				// An empty gwylx clears all related fields to "" and sends sfgwy "0".
				if (TextUtils.isEmpty(contact.getGwylx())) {
					cjrjh.setSfgwy("0");
					cjrjh.setGwylx("");
					cjrjh.setKhyh("");
					cjrjh.setYsdw("");
				} else {
					cjrjh.setSfgwy("1");
					// A gwylx of "0" is sent as "2"; any other non-empty value is passed through
					// unchanged.
					if ("0".equals(contact.getGwylx())) {
						cjrjh.setGwylx("2");
					} else {
						cjrjh.setGwylx(contact.getGwylx());
					}
					cjrjh.setKhyh(contact.getKhyh());
					cjrjh.setYsdw(contact.getYsdw());
				}
				// Cost-centre and per-leg violation data are sent only for B2G with searchType 1.
				// In that case each passenger gets one travel entry per leg.
				if (VeApplication.getAppTravelType().equals("B2G") && CacheB2GData.searchType == 1) {
					cjrjh.setCbzxdh(contact.getCct());
					List<FlightViolationInfo> flightViolationInfos = contact.getViolationinfos();
					List<FlightBookTicketContactTravelInfo> infos1 = new ArrayList<FlightBookTicketContactTravelInfo>();
					FlightBookTicketContactTravelInfo travelInfo = new FlightBookTicketContactTravelInfo();
					travelInfo.setHdxh("1");
					travelInfo.setCbzxdh(contact.getCct());
					if (flightViolationInfos != null && !flightViolationInfos.isEmpty() && CacheB2GData.booleanIsShowWeiImg()) {
						FlightViolationInfo violationInfo = flightViolationInfos.get(0);
						// Both the code and its description must be non-empty; otherwise the leg
						// is sent without violation fields.
						if (!TextUtils.isEmpty(violationInfo.getWbsxdm())
								&& !TextUtils.isEmpty(violationInfo.getWbsxsm())) {
							travelInfo.setWbsxdm(violationInfo.getWbsxdm());
							travelInfo.setWbsxsm(violationInfo.getWbsxsm());
						}
					}
					infos1.add(travelInfo);
					if (CacheFlightCommonData.flighttravle_type == 2) {
						travelInfo = new FlightBookTicketContactTravelInfo();
						travelInfo.setHdxh("2");
						travelInfo.setCbzxdh(contact.getCct());
						// Violation entries are read by position: index 0 belongs to leg "1" and
						// index 1 to leg "2". With only one entry, the return leg gets no
						// violation fields.
						if (flightViolationInfos != null && !flightViolationInfos.isEmpty() && flightViolationInfos.size() > 1 && CacheB2GData.booleanIsShowWeiImg()) {
							FlightViolationInfo violationInfo = flightViolationInfos.get(1);
							if (!TextUtils.isEmpty(violationInfo.getWbsxdm()) && !TextUtils.isEmpty(violationInfo.getWbsxsm())) {
								travelInfo.setWbsxdm(violationInfo.getWbsxdm());
								travelInfo.setWbsxsm(violationInfo.getWbsxsm());
							}
						}
						infos1.add(travelInfo);
					}
					cjrjh.setClxxjh(infos1);
				}
				
				if (CacheData.memberInfoList != null) {
					for (FhzyMemberInfo memberInfo : CacheData.memberInfoList) {
						// Passengers are matched to members by exact name only, and the first
						// match wins. Two members with the same name always yield the first one's
						// fhzyId.
						if (StringUtils.equals(cjrjh.getXm(), memberInfo.getUserName())) {
							cjrjh.setFhzyId(memberInfo.getFhzyId());
							break;
						}
					}
				}
				
				cjrjhs.add(cjrjh);
			}
		}
		// One insurance entry per chosen insurance type. bxfs is the chosen count as text, and
		// only type 2 is marked sfzsbx "1".
		List<FlightBookTicketContactInsuranceInfo> bxjhs = new ArrayList<FlightBookTicketContactInsuranceInfo>();
		if (insuranceinsos != null && !insuranceinsos.isEmpty()) {
			for (int i = 0; i < insuranceinsos.size(); i++) {
				CommonInsuranceTypeInfo inso = insuranceinsos.get(i);
				FlightBookTicketContactInsuranceInfo bxjh = new FlightBookTicketContactInsuranceInfo();
				bxjh.setBxfs("" + inso.getInsurancechooseCount());
				bxjh.setBxlx(inso.getBxbh());
				if (2 == inso.getType()) {
					bxjh.setSfzsbx("1");
				} else {
					bxjh.setSfzsbx("0");
				}
				bxjhs.add(bxjh);
			}
		}

		if (flightPreferentialcpInfoList != null && !flightPreferentialcpInfoList.isEmpty()) {
			for (int i = 0; i < flightPreferentialcpInfoList.size(); i++) {
				FlightPreferentialCpInfo flightPreferentialcpInfo = flightPreferentialcpInfoList
						.get(i);
				String bxxz = flightPreferentialcpInfo.getBxxz();
				if (!TextUtils.isEmpty(bxxz)) {
					// bxxz and bxfs are comma lists paired by position: bxxz "A,B" with bxfs "1,2"
					// gives (A,1) and (B,2). bxfs must be non-null and have at least as many
					// entries as bxxz, or this throws.
					String[] bxxzkey = bxxz.split(",");
					String[] bxxvalue = flightPreferentialcpInfo.getBxfs()
							.split(",");
					for (int j = 0; j < bxxzkey.length; j++) {
						FlightBookTicketContactInsuranceInfo bxjh = new FlightBookTicketContactInsuranceInfo();
						bxjh.setBxfs(bxxvalue[j]);
						bxjh.setBxlx(bxxzkey[j]);
						// Insurance that comes from preferential products is always marked sfzsbx
						// "1".
						bxjh.setSfzsbx("1");
						bxjhs.add(bxjh);
					}

				}
			}
		}
		flightBookTicketRequest.setCjrjh(cjrjhs);
		flightBookTicketRequest.setBxjh(bxjhs);
		return flightBookTicketRequest;
	}

	/**
	 * True as soon as one preferential product has a non-empty bxxz. A null or empty list gives
	 * false.
	 */
	private boolean isNeedInsuranceFlightPreferentialcpInfoList() {
		if (flightPreferentialcpInfoList != null
				&& !flightPreferentialcpInfoList.isEmpty()) {
			for (int i = 0; i < flightPreferentialcpInfoList.size(); i++) {
				FlightPreferentialCpInfo flightPreferentialcpInfo = flightPreferentialcpInfoList
						.get(i);
				String bxxz = flightPreferentialcpInfo.getBxxz();
				if (!TextUtils.isEmpty(bxxz)) {
					return true;
				}
			}
		}
		return false;
	}

	private List<ChooseDirectCjrdx> chooseDirectCjrdxList = new ArrayList<ChooseDirectCjrdx>();
	boolean bookordersfZzyd = false;
}
