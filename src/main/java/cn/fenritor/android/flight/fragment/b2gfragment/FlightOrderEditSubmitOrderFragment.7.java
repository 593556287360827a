package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.adapter.FlightGetAssociateOrderInfoAdapter;
import cn.fenritor.android.flight.entity.FlightPreferentialCpInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import cn.fenritor.android.flight.request.FlightGetAssociateOrderRequest;
import cn.fenritor.android.flight.request.FlightGetOrderInfoByNoRequest;
import cn.fenritor.android.flight.response.FlightGetAssociateOrderResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.request.fhzyRhRequest;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class FlightOrderEditSubmitOrderFragment extends BaseFragment {
	private String contactname;
	private String contactphone;
	private String contactemail;
	private String gosessionid; // 去程sessionId
	private String backssessionid;// 回程sessionId
	private int maxpassengercount;// 最大乘机人数
	private FlightGetOrderInfoByNoResponse goresponse;
	private FlightGetOrderInfoByNoResponse backresponse;
	private double journeyprice;
	private boolean hascheckedjourney;
	private CommonDeliveryTypeInfo deliveryTypeInfo;
	private List<FlightPreferentialCpInfo> flightPreferentialcpInfoList;
	private List<CommonInsuranceTypeInfo> insuranceinsos;
	private double gozjCount = 0;
	private double backzjCount = 0;

	/*
	 * 检查提交订单相关信息
	 */
	private boolean checkOrderBaseInfo(boolean isfrom) {

	
	
		// The checks run in a fixed order: notice agreement, passenger count, member phones,
		// person info, contact input, then travel info. Only the first failure is shown, and the
		// contact fields are read only after all of them pass.
		if (!((FlightTicketOrderEditActivity) getActivity()).editYdxzFragment.isCheckImg()) {
			ToastUtils.Toast_default("请认真阅读并同意旅客须知");
			return false;
		}
		if (contactlist == null || contactlist.size() == 0) {
			ToastUtils.Toast_default("请添加相应的乘机人");
			return false;
		} else if (contactlist.size() > maxpassengercount) {
			ToastUtils.Toast_default("当前允许的最大乘机人数为" + maxpassengercount + "人");
			return false;
		}else if(contactlist!=null&&contactlist.size()>0&&CacheData.memberInfoList!=null&&CacheData.memberInfoList.size()>0){
			for(Contact contact : contactlist){
				for(FhzyMemberInfo temC : CacheData.memberInfoList){
					// Only members flagged "1" whose user name equals the passenger name are
					// checked. These are the same passengers who get a registration request in
					// doGetOrderInfoByNoRequest.
					if("1".equals(temC.getIswantRh())&&StringUtils.equals(contact.getName(), temC.getUserName())){
						if(StringUtils.isNotBlank(contact.getPhone())){
							/**
							 * 乘机人手机号不能有重复
							 */
							if(CacheData.Contacts!=null){
								String firstname = "";
								String secondname = "";
								int k = 0;
								for(Contact contacttem : CacheData.Contacts){
									if(StringUtils.equals(contact.getPhone(), contacttem.getPhone())){
										k=k+1;
										if(StringUtils.isNotBlank(firstname)){
											secondname = contacttem.getName();
										}else{
											firstname = contacttem.getName();
										}
									}
								}
								// The toast fires when exactly two entries in CacheData.Contacts
								// share this passenger's phone. firstname holds the first match
								// and secondname the later one, so the message names both people.
								if(k==2){
									ToastUtils.Toast_default(firstname+"和"+ secondname+"填写的入会手机号相同，请修改");
									return false;
								}
							}						
						}else{
							ToastUtils.Toast_default("请填写入会手机号");
							return false;
						}
						
					
					}
				}
			}
		}
		if (!checkPersonsInfo()) {
			return false;
		}
		if (!((FlightTicketOrderEditActivity) getActivity()).contactFragment.checkInput(true)) {
			return false;
		}
		if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
			CommonTravelInfo mCommonTravelInfo = ((FlightTicketOrderEditActivity) getActivity()).travelInfoFragment.getCurrentTravelInfo();
			// isfrom only adds the icon check when CacheB2GData.booleanIsShowWeiImg() also holds.
			// Any non-null result means travel or passenger data is incomplete.
			BookOrderTravelInfoIsCompleteResault data = CommonlyLogic.booleanBookOrderIsComplete(1, this.contactlist, CacheB2GData.searchType,
					mCommonTravelInfo,getActivity(), isfrom && CacheB2GData.booleanIsShowWeiImg());
			if (data != null ) {
				if (data.getType() == 0) {
					((FlightTicketOrderEditActivity) getActivity()).travelInfoFragment.toTravelInfoSupplementActivity();
				} else {
					int index = data.getIndex();
					Contact contact = data.getContact();
					((FlightTicketOrderEditActivity) getActivity()).passengerinfoFragment.goToRegularEditPassengerActivity(contact, index, false);
				}
				// The user is sent to complete the missing data, so submission stops here.
				// Validation runs again on the next submit.
				return false;
			}
		}
		LinkInfo linkInfo = ((FlightTicketOrderEditActivity) getActivity()).contactFragment.getLinkInfo();
		contactname = linkInfo.getLinker();
		contactphone = linkInfo.getLinkTel().trim();
		contactemail = linkInfo.getEmail();
		gosessionid = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.gosid;
		// The return session id is read only when getSearchTravle() is 2. Otherwise backssessionid
		// keeps whatever value it had before.
		if (CacheFlightCommonData.getSearchTravle() == 2) {
			backssessionid = ((FlightTicketOrderEditActivity) getActivity()).writeHbareaFragment.backsid;
		}
		// Once the journey option is checked, a delivery type must have been chosen through
		// refreshJourneyInfo before submitting.
		if (hascheckedjourney) {// 需要进行录入行程单信息
			if (deliveryTypeInfo == null) {

				ToastUtils.Toast_default("请完成行程单信息");
				return false;
			}
		}
		return true;
	
	}

	/*
	 * 更新保险信息
	 */
	public void refreshChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> checkedInsuranceTypeInfoList) {

		this.insuranceinsos = checkedInsuranceTypeInfoList;
		refreshTalPriceShow();
	}

	/**
	 * A price of zero with ischecked false turns the journey option off. In both cases the total
	 * is recomputed.
	 */
	public void refreshJourneyInfo(double journeyprice, boolean ischecked, CommonDeliveryTypeInfo deliveryTypeInfo) {
		this.journeyprice = journeyprice;
		this.hascheckedjourney = ischecked;
		this.deliveryTypeInfo = deliveryTypeInfo;
		refreshTalPriceShow();
	}

	/**
	 * Only the coupon list is kept here. youhuimoney and preferentialPriceinfo are not stored by
	 * this method.
	 */
	public void refreshCentcouponsData(ArrayList<MemberCentTicketListinfo> youhuiquandata, double youhuimoney, PriceInfo preferentialPriceinfo) {
		this.youhuiquandata = youhuiquandata;
		refreshTalPriceShow();
	}

	/** 更新优惠政策 */
	public void updatePreferentialInfoData(List<FlightPreferentialCpInfo> list) {
		// Unlike the other update methods, this one does not refresh the total price display.
		flightPreferentialcpInfoList = list;
	}

	/** 更新保险 */
	public void undateInsuranceData(List<CommonInsuranceTypeInfo> data) {
		insuranceinsos = data;
		refreshTalPriceShow();
	}

	/** 更新去程、回程的zj数值并刷新价格显示 */
	public void undateZjData(double goData, double backData) {
		// Both values replace the previous ones rather than adding to them, and then the displayed
		// total is recomputed.
		this.gozjCount = goData;
		this.backzjCount = backData;
		Log.e("--undateZjData--", goData + "    回：" + backData);
		refreshTalPriceShow();
	}
	private void toNextActivity(ArrayList<FlightBookTicketInfo> btks) {
		// Orders are rebuilt as the hclx "0" entry followed by all others, because
		// doGetOrderInfoByNoRequest treats index 0 as the outbound leg and index 1 as the return.
		// If several entries have hclx "0", the last one wins and the earlier ones are dropped.
		if (btks != null && btks.size() > 1) {
			ArrayList<FlightBookTicketInfo> fri = new ArrayList<FlightBookTicketInfo>();
			FlightBookTicketInfo go = null;
			ArrayList<FlightBookTicketInfo> back = new ArrayList<FlightBookTicketInfo>();
			for (int i = 0; i < btks.size(); i++) {
				if ("0".equals(btks.get(i).getHclx())) {
					go = btks.get(i);
				} else {
					back.add(btks.get(i));
				}
			}
			if (go != null) {
				fri.add(go);
				fri.addAll(back);
				doGetOrderInfoByNoRequest(fri);
			} else {
				doGetOrderInfoByNoRequest(btks);
			}
			// The flight caches are cleared right after the request starts, without waiting for
			// its response. The callbacks therefore rely only on btks and the responses, not on
			// cached search data.
			if ("B2G".equals(apptraveltype)) {
				CacheFlightB2GData.cleanData();
			} else if ("B2C".equals(apptraveltype)) {
				CacheFlightB2CData.cleanData();
			}
			CacheFlightCommonData.clearn_data();
			
		} else {
			doGetOrderInfoByNoRequest(btks);
			if ("B2G".equals(apptraveltype)) {
				CacheFlightB2GData.cleanData();
			} else if ("B2C".equals(apptraveltype)) {
				CacheFlightB2CData.cleanData();
			}
			CacheFlightCommonData.clearn_data();
		}
	}

	
	/**
	 * 获取关联订单
	 * @param btks
	 */
	private void getAssociateOrder(final ArrayList<FlightBookTicketInfo> btks) {
		FlightGetAssociateOrderRequest request= new FlightGetAssociateOrderRequest();
		if(btks!=null&&!btks.isEmpty()){
			for(int i =0;i<btks.size();i++){
				request.setDdbh(btks.get(i).getDdbh());
			}
		}
		request.setYwlx("01");
		ProgressDialog pd = new ProgressDialog(getActivity(),true,true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
						.getAssociateOrder(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progress) {
					}
					
					@Override
					public String onSuccess(String responseInfo) {
						FlightGetAssociateOrderResponse response = PraseUtils.parseJson(responseInfo, FlightGetAssociateOrderResponse.class);
						if (response.isSuccess()) {
							List<FlightGetAssociateOrderInfo> infos = response.getGlddjh();
							if(infos!=null&&!infos.isEmpty()){
								final CustomDialog dialog = new CustomDialog(getActivity());
								final View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightgetassociateorder_layout, null);
								ListView listview = (ListView) view.findViewById(R.id.flightgetassociateorder_layout_lv);
								TextView tv = (TextView) view.findViewById(R.id.flightgetassociateorder_layou_payorder);
								final FlightGetAssociateOrderInfoAdapter adapter = new FlightGetAssociateOrderInfoAdapter(getActivity(), infos);
								listview.setAdapter(adapter);
								final int size = adapter.getCount();
								int totalHeight = 0; 
								for (int i = 0; i < size; i++) {
									View listItem = adapter.getView(i, null, listview);
									// measure(0, 0) passes unspecified specs, so each item reports
									// its natural height before the list is laid out.
									listItem.measure(0, 0); 
									totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度	
								}
								ViewGroup.LayoutParams params = listview.getLayoutParams();
								// The summed item heights plus dividers between items are capped
								// at three quarters of the screen. For example, 3 items of 100px
								// with 2px dividers give 304. On a 1920px screen the cap is 1440,
								// so 304 is used.
								totalHeight = totalHeight + (listview.getDividerHeight() * (size - 1));
								int temp = ScreenUtils.getScreenHeight(getActivity())*3/4;
								if(totalHeight > temp){
									params.height = temp;
								}else{
									params.height = totalHeight;
								}
								listview.setLayoutParams(params);
								tv.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										ArrayList<OrderInfo> ois = adapter.getChoosedOrderInfos();
										FlightGetOrderInfoByNoResponse goResponse = goresponse;
										if (StringUtils.equals(goResponse.getJbxx().getSpztdm(), "0")) {
											// When both legs were loaded, the user goes to the
											// order list instead of handling a single order.
											if(goresponse != null && backresponse !=  null){
												Intent intent=new Intent(getContext(),PlaneOrderListActivity.class);
												startActivity(intent);
												getActivity().finish();
											}else{
												spOrder(ois);												
											}
										}else{
											payOrder(ois);
										}
										dialog.dismiss();
									}
								});
								dialog.setTitle("存在以下关联订单");
								dialog.setCustomView(view);
								dialog.showDialog();
							}else{
								noRelatedOrderPay();
							}
						} else {
							noRelatedOrderPay();
						}
						return null;
					}
				});
	}
	
	/**
	 * 无关联订单或者无法获取，直接付款
	 */
	private void noRelatedOrderPay() {
		ArrayList<OrderInfo> ois = new ArrayList<OrderInfo>();
		FlightGetOrderInfoByNoResponse goResponse = goresponse;
		// Payment infos from both legs go into one list, outbound first and then return.
		if (goResponse != null) {
			List<FlightPayInfo> infos = goResponse.getJgzcjh();
			if (infos != null && !infos.isEmpty()) {
				for (int i = 0; i < infos.size(); i++) {
					FlightPayInfo fri = infos.get(i);
					ois.add(fri.changeToOrderInfo());
				}
			}
		}

		FlightGetOrderInfoByNoResponse bresponse = backresponse;
		if (bresponse != null) {
			List<FlightPayInfo> infos = bresponse.getJgzcjh();
			if (infos != null && !infos.isEmpty()) {
				for (int i = 0; i < infos.size(); i++) {
					FlightPayInfo fri = infos.get(i);
					ois.add(fri.changeToOrderInfo());
				}
			}
		}
		// With status code "0", more than one collected order opens the order list, and exactly
		// one or none goes to spOrder. Any other code goes straight to payment.
		if (StringUtils.equals(goResponse.getJbxx().getSpztdm(), "0")) {
			if (ois.size() > 1) {
				Intent intent=new Intent(getActivity(),PlaneOrderListActivity.class);
				startActivity(intent);
				getActivity().finish();
			}else{
				spOrder(ois);
			}
		}else{
			payOrder(ois);
		}
	}
	private ArrayList<MemberCentTicketListinfo> youhuiquandata;
	private List<Contact> contactlist=new ArrayList<Contact>();
	public void doGetOrderInfoByNoRequest(final ArrayList<FlightBookTicketInfo> btks) {
		final FlightBookTicketInfo go = btks.get(0);
		FlightGetOrderInfoByNoRequest request = new FlightGetOrderInfoByNoRequest();
		request.setDdbh(go.getDdbh());
		ProgressDialog pd = new ProgressDialog(getActivity(), true, true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.getOrderInfoByNo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String responseInfo) {
				goresponse = PraseUtils.parseJson(responseInfo, FlightGetOrderInfoByNoResponse.class);
				// The order number from the booking is stored on the response, so later steps know
				// which order it belongs to.
				goresponse.setOrn(go.getDdbh());
				if (goresponse.isSuccess()) {
					// The return order is looked up only after the outbound lookup succeeds.
					// Nothing further happens if the outbound response is not successful.
					if(btks.size()>1){
						final FlightBookTicketInfo gowhich = btks.get(1);
						FlightGetOrderInfoByNoRequest request = new FlightGetOrderInfoByNoRequest();
						request.setDdbh(gowhich.getDdbh());
						new ProgressDialog(getActivity(),false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
								.getOrderInfoByNo(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog progress) {
							}

							@Override
							public String onSuccess(String responseInfo) {
								backresponse = PraseUtils.parseJson(responseInfo, FlightGetOrderInfoByNoResponse.class);
								backresponse.setOrn(gowhich.getDdbh());
								if (backresponse.isSuccess()) {
									// The insurance step runs whether or not the return lookup
									// succeeds.
									doInSuranseRequest(btks);
								}else{
									doInSuranseRequest(btks);
									// A failed return lookup is cleared after the insurance call,
									// so noRelatedOrderPay sees only the outbound leg.
									backresponse = null;
								}
								return null;
							}
						});
					}else{
						if (goresponse.getJbxx().getSpztdm().equals("0")) {
							doInSuranseRequest(btks);
						}else{
							doInSuranseRequest(btks);
							
						}
					}
				
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progress) {
			}
		});
		
		
		// Member registration requests are sent right away, alongside the order lookup, without
		// waiting for it. Their results are ignored, and any exception thrown here is swallowed so
		// it cannot stop submission.
		try{
		if(contactlist!=null&&contactlist.size()>0&&CacheData.memberInfoList!=null&& CacheData.memberInfoList.size()>0){
			for(Contact contact : contactlist){
				for(FhzyMemberInfo temC : CacheData.memberInfoList){
					if("1".equals(temC.getIswantRh())&&StringUtils.equals(contact.getName(), temC.getUserName())){
						fhzyRhRequest fhzyRhRequest = new fhzyRhRequest();
						// Names shorter than two characters get no name fields, only the full name
						// setter is skipped too, while the document number and phone are still
						// sent.
						if (contact.getName()!=null && contact.getName().length()>1) {
							String nameT = contact.getName().replaceAll(" ","");
							nameT = nameT.replace("/","");
							// Spaces and slashes are removed only for the script check. The splits
							// below work on the original name.
							if (CheckColumn.checkIsZW(nameT)) {
								// For a name in Chinese script, the first character is taken as
								// the surname and the rest as the given name. For example, "张三"
								// gives first name "张" and last name "三", each also converted to
								// pinyin.
								fhzyRhRequest.setcLastName(contact.getName().substring(1));
								fhzyRhRequest.setcFirstName(contact.getName().substring(0, 1));
								fhzyRhRequest.setLastName(PinYinUtil.getPinYin(contact.getName().substring(1)));
								fhzyRhRequest.setFirstName(PinYinUtil.getPinYin(contact.getName().substring(0, 1)));
							}else if (CheckColumn.checkIsYw(nameT)) {
								int start = contact.getName().indexOf("/");  
								if (start>contact.getName().length()-1) {
									fhzyRhRequest.setcLastName(contact.getName().substring(1));
									fhzyRhRequest.setcFirstName(contact.getName().substring(0,  1));
								}else{
									// For a Latin name with a slash, the text before it is the
									// first name and the text after it is the last name. For
									// example, "SMITH/JOHN" gives first name "SMITH" and last name
									// "JOHN".
									if (start!=-1&&start!=0&&start>0) {//正常情况   
										fhzyRhRequest.setcLastName(contact.getName().substring(start+1));
										fhzyRhRequest.setcFirstName(contact.getName().substring(0,  start));
									}else if (start==0) {//开头是/的情况
										// When the name starts with "/", the first two characters,
										// slash included, become the first name.
										fhzyRhRequest.setcLastName(contact.getName().substring(2));
										fhzyRhRequest.setcFirstName(contact.getName().substring(0,  2));
									}else {//名字中没有/
										fhzyRhRequest.setcLastName(contact.getName().substring(1));
										fhzyRhRequest.setcFirstName(contact.getName().substring(0,  1));
									}
								}
								// Latin names use the same values for the plain and "c" name
								// fields.
								fhzyRhRequest.setLastName(fhzyRhRequest.getcLastName());
								fhzyRhRequest.setFirstName(fhzyRhRequest.getcFirstName());
							}
							fhzyRhRequest.setName(contact.getName());
							
						}
						// Only the first document in the passenger's list is sent.
						if(contact.getZjjh()!=null&&contact.getZjjh().size()>0){
							fhzyRhRequest.setZjhm(contact.getZjjh().get(0).getZjhm());
							fhzyRhRequest.setZjlx(contact.getZjjh().get(0).getZjlx());

							
						}
						fhzyRhRequest.setPhoneNum(contact.getPhone());
						// The check code is always sent as "0" from here.
						fhzyRhRequest.setCheckCode("0");
						ProgressDialog pd1 = new ProgressDialog(getContext(), false,true);
						pd1.startNetWork(new RequestForJson(apptraveltype)
								.getrh(fhzyRhRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

									@Override
									public String onSuccess(String responseInfo) {
										return null;
									}

									@Override
									public void onFailure(HttpException error, String msg, ProgressDialog progress) {

									}
								});
							
						}
					}
				}
			}			
		}
	catch(Exception e){
		
	}	}

}
