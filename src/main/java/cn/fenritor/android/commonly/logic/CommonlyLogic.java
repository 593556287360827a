/*
 * Collects the app's shared static helpers. It checks required travel fields before an order is
 * booked or sent for approval, and it runs the send-for-approval dialog. It also routes an
 * order-type code to its detail screen, masks personal numbers for display, and maps model numbers
 * to setting and order codes. Most network helpers build a request, post its XML through
 * RequestForJson inside a ProgressDialog, parse the JSON reply with PraseUtils and report through
 * a callback. Field requirements come from cached company settings in CacheB2GData, keyed by the
 * product code that getComsetCplxByModel derives from a model number. The approval dialog shares
 * three static fields with its submit step.
 */
package cn.fenritor.android.commonly.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceReturnOrderDetailsActivity;
import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalBgDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewSupplyDetailActivity;
import cn.fenritor.android.approval.adapter.SelectTrainCityAdapter;
import cn.fenritor.android.approval.adapter.SelectTrainStationAdapter;
import cn.fenritor.android.approval.entity.SelectTrainCityinfos;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.adapter.CommonCouponsDialogDataAdapter;
import cn.fenritor.android.commonly.adapter.SendApproveChoosePeopleGroupAdapter;
import cn.fenritor.android.commonly.entity.ApproverPeopleOrderInfo;
import cn.fenritor.android.commonly.entity.ApproverPeopleResponseOrderInfo;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.SendApproveInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.BaseOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.EmpidAndErkInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CityListCallBack;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.LocationCityCallBack;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.inter.ValidataWorktiemInter;
import cn.fenritor.android.commonly.request.B2GRequest.ApproverPeopleRequest;
import cn.fenritor.android.commonly.request.B2GRequest.CheckTravelOrderNoRequest;
import cn.fenritor.android.commonly.request.B2GRequest.GetMemberRanksRequest;
import cn.fenritor.android.commonly.request.B2GRequest.LocationRequest;
import cn.fenritor.android.commonly.request.B2GRequest.SendApproveRequest;
import cn.fenritor.android.commonly.request.B2GRequest.SendApproveRequestPeopleInfo;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.request.OnlineQQRequest;
import cn.fenritor.android.commonly.request.QueryShareCouponLotRequest;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.request.UploadPhotoRequest;
import cn.fenritor.android.commonly.request.ValidataWorktiemRequest;
import cn.fenritor.android.commonly.response.B2GResponse.ApproverPeopleResponse;
import cn.fenritor.android.commonly.response.B2GResponse.CheckTravelOrderNoResponse;
import cn.fenritor.android.commonly.response.B2GResponse.LocateCityResponse;
import cn.fenritor.android.commonly.response.B2GResponse.SenApproveListResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.CommonBudgetControlResponse;
import cn.fenritor.android.commonly.response.OnlineQQResponse;
import cn.fenritor.android.commonly.response.QueryShareCouponLotResponse;
import cn.fenritor.android.commonly.response.ValidataWorktiemResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.inter.HotelInter.LocationCallBack;
import cn.fenritor.android.hotel.inter.HotelInter.SimpleDialogCallBack;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.NearLocationRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentCouponsActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.pay.entity.PayActivityIntentInfo;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarRefundOrderDetailActivity;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.vip.ui.shgm.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 公用的方法逻辑
 */
public class CommonlyLogic {

	/**
	 * Bpmid of the placeholder approver that deleteisjjjsplist removes. doNewSenApproveRequest
	 * falls back to it for any approver whose own bmpid is empty. It is reset to empty text when
	 * the latest approver list had no placeholder.
	 */
	private static String booleanisjjjsplistbmpid;
	
	/**
	 * True when the latest approver reply held a "." or "%" placeholder approver. It shows the
	 * add-colleague row, hides the urgent-approval row and turns on the bpmid fallback at submit.
	 * showApprovalViewShow resets it to false.
	 */
	private static boolean booleanisjjjsplist;
	
	/**
	 * Urgent-approval checkbox state, reset to false at the start of showApprovalViewShow. It is
	 * passed to the adapter and picks the toast text when no approver is chosen. It also sets
	 * isjjsp to "1" or "0" on every order sent for approval.
	 */
	private static boolean booleanisjiaji;
	public static int SENDAPPROVECHOOSEPEOPLEREQUESTCODE = 101;//送审选择审批人请求码
	public static int ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE = 103;//联系人页面选择同事审批跳转请求码
	public static int WRITETRAVELINFOCOMPLETE = 102;//补充差旅信息返回码
	public static int ADDTOAPPROVECHANGECODE = 104;

	/**
	 * 获取通用的spinner适配器
	 * @param context
	 * @param strings
	 * @return
	 */
	public static ArrayAdapter<String> getCommonSpinnerAdatper(Activity context,String[] strings){
		// Delegates to getSpinnerAdatper with R.layout.spinner_text as the closed-item layout; the
		// drop-down rows still use the platform's simple_spinner_dropdown_item.
		return getSpinnerAdatper(context,strings,R.layout.spinner_text);
	}
	
	/**
	 * 获取相应位置的spinner适配器
	 * @param context
	 * @param strings
	 * @return
	 */
	public static ArrayAdapter<String> getSpinnerAdatper(Activity context,String[] strings,int resource){
		// The array backs the adapter directly; resource lays out the closed spinner item, while
		// the drop-down layout is set separately below.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, resource,strings);
		//设置样式
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	} 
	
	
	/**
	 * 定位当前城市
	 * @param context
	 * @return
	 */
	public static void getCurrentCity(final Activity context,final LocationCityCallBack locationCallBack) {
		// Skips the request when there is no activity or it is finishing, so no progress dialog is
		// attached to an activity that is going away.
		if(context != null && !context.isFinishing()) {
			new ProgressDialog(context,false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getLocateCity(new LocationRequest().toXML()), new HpptRequestCallBackImpl() {
				
				@Override
				public String onSuccess(String json) {
					// The callback receives the parsed response both on success (true) and on a
					// failed server reply (false), so callers can read its fields either way; the
					// following onFailure call only returns.
					LocateCityResponse response = PraseUtils.parseJson(json, LocateCityResponse.class);
					if(response.isSuccess()) {
						locationCallBack.execut(true,response);
					}else {
						locationCallBack.execut(false,response);
						onFailure(null, "", null);
					}
					return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
					return;
				}
			});
		}
	}

	
	//订单提交前判断必填项
	public static BookOrderTravelInfoIsCompleteResault booleanBookOrderIsComplete(int  model,List<Contact> contacts,int usedtype,CommonTravelInfo infos,Context context, boolean isexist) {
		SharedPreferencesUtils.get(PropertiesUtil.COMPID);
		// Returns null when every enabled requirement is met; any non-null result means booking
		// must stop. Checks run only for usedtype 1 in a B2G build and stop at the first gap, in
		// this order: approval number, cost center per contact, project id, travel items,
		// violation reason. Only the cost-center failure fills type 1, the contact and its index,
		// so the caller can open that contact. Every other failure returns a result with default
		// fields.
		if(usedtype == 1 && "B2G".equals(VeApplication.getAppTravelType())) {
			// booleanEnterPriseExamineNumber reads the cached setting for the model's product
			// code; when it is on, infos must exist and carry a non-empty apn.
			if(booleanEnterPriseExamineNumber(context, model)){// 是否启用企业审批单号 
				if(infos == null) {
					BookOrderTravelInfoIsCompleteResault result = new BookOrderTravelInfoIsCompleteResault();
					ToastUtils.Toast_Long_default("请选择差旅信息");
					return result;
				}else if(TextUtils.isEmpty(infos.getApn())) {//采集企业审批单号
					BookOrderTravelInfoIsCompleteResault result = new BookOrderTravelInfoIsCompleteResault();
					ToastUtils.Toast_Long_default("请选择差旅信息");
					return result;
				}
			}
			// Cost center is checked per passenger. The first contact missing either the
			// cost-center number (cct) or name (cmc) stops the scan; e.g. with three contacts
			// where the second lacks cmc, the result carries that contact and index 1.
			if(booleanCostcenterNumber(context, model) && contacts != null && !contacts.isEmpty()) {// 是否采集成本中心
				for(int i = 0; i < contacts.size(); i++) {
					Contact contact = contacts.get(i);
					String cbzxbh = contact.getCct();
					String cbzxmc = contact.getCmc();
					if(TextUtils.isEmpty(cbzxbh) || TextUtils.isEmpty(cbzxmc)) {
						BookOrderTravelInfoIsCompleteResault result = new BookOrderTravelInfoIsCompleteResault();
						result.setType(1);
						result.setContact(contact);
						result.setIndex(i);
						ToastUtils.Toast_Long_default("请补充必要的成本中心信息后，再提交订单");
						return result;
					}
				}
			}
			// The project id (pid) and travel-items checks share one toast; a null infos fails
			// each enabled check because nothing can be read from it.
			if(booleanProjectcenterNumber(context, model)){
				if(infos == null) {
					BookOrderTravelInfoIsCompleteResault result = new BookOrderTravelInfoIsCompleteResault();
					ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
					return result;
				}else if(TextUtils.isEmpty(infos.getPid())) {
					BookOrderTravelInfoIsCompleteResault result = new BookOrderTravelInfoIsCompleteResault();
					ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
					return result;
				}
			}
			if(booleanTravelItems(context, model)){//是否采集差旅事由
				if(infos == null) {
					BookOrderTravelInfoIsCompleteResault result = new BookOrderTravelInfoIsCompleteResault();
					ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
					return result;
				}else if(TextUtils.isEmpty(infos.getTravelitems())) {
					BookOrderTravelInfoIsCompleteResault result = new BookOrderTravelInfoIsCompleteResault();
					ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
					return result;
				}
			}
			if(booleanWeiBeiReason(context, model)) {// 是否采集违背事由
				// The violation reason is required only when isexist is true; only null is tested,
				// so an empty reason text passes.
				if(isexist) {
					if(infos == null) {
						BookOrderTravelInfoIsCompleteResault result = new BookOrderTravelInfoIsCompleteResault();
						ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
						return result;
					}else {
						// A missing violation reason returns a result, so submission is blocked.
						if(infos.getReason() == null) {
							BookOrderTravelInfoIsCompleteResault result = new BookOrderTravelInfoIsCompleteResault();
							ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
							return result;
						}
					}
				}
			}
		}
		// Reaching here means no enabled check failed or the gate above was not met; e.g. usedtype
		// 2 always gets null.
		return null;
	} 
	
	//订单提交前判断必填项
	public static BookOrderTravelInfoIsCompleteResault bookOrderIsComplete(int  model,List<Contact> contacts,int usedtype,CommonTravelInfo infos,Context context, boolean isexist) {
		// Keeps only the violation-reason check of booleanBookOrderIsComplete, with the same
		// null-means-complete contract and the same usedtype 1 and B2G gate.
		if(usedtype == 1 && "B2G".equals(VeApplication.getAppTravelType())) {
			if(booleanWeiBeiReason(context, model)) {// 是否采集违背事由
				if(isexist) { // 存在违背事由的情况下，违背事由 是必填项。
					if(infos == null) {
						BookOrderTravelInfoIsCompleteResault result = new BookOrderTravelInfoIsCompleteResault();
						ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
						return result;
					}else {
						if(infos.getReason() == null) {
							BookOrderTravelInfoIsCompleteResault result = new BookOrderTravelInfoIsCompleteResault();
							ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
							return result;
						}
					}
				}
			}
		}
		return null;
	}  
	
    /**
     * 差旅审核
     * @param context
     * @param orderType
     * @param usetype
     * @param isneed
     * @param orderinfolist
     * @param itemsinfo
     * @param payintentinfo
     * @param orderDetailInterface
     */
    public static void showApprovalViewShow(final Context context, final String orderType,final String usetype, boolean isneed, final List<RelatedOrderInfo> orderinfolist,
            final TravelItemsInfo itemsinfo,PayActivityIntentInfo payintentinfo,final OrderDetailInterface orderDetailInterface) {
    	// Both static flags are cleared before a new approval flow, so an urgent choice or
    	// placeholder result from an earlier dialog does not carry over; booleanisjjjsplistbmpid
    	// is set again once the approver list arrives.
    	CommonlyLogic.booleanisjiaji = false;
		CommonlyLogic.booleanisjjjsplist = false;
    	// An empty or null order list only shows a toast; nothing is checked or sent.
    	if (orderinfolist != null && orderinfolist.size() > 0) {
			if(isneed) {
				// With isneed, the travel info is verified first, which may finish later; the
				// branch below runs inside the ResultImpl callback.
				CommonlyLogic.booleanTravelInfoComplete(itemsinfo, context, orderType, new ResultImpl(){

					@Override
					public void onResult(boolean result) {
						//如果差旅信息都补充完全的话直接提交，补充完全了直接提交
						if(result) {
								// usetype "2" hands the next step back to the caller through
								// refreshViewRequest; any other value opens the approver-choice
								// dialog for the orders.
								if("2".equals(usetype)) {
					                orderDetailInterface.refreshViewRequest();
								}else {
					                doChooseApprovePeopleDialog(context, orderinfolist, orderDetailInterface);
								}	
						}else {
							//如果差旅信息有一个为空，则跳转到补充差旅信息页面
							Intent intent = new Intent(context, TravelInfoSupplementActivity.class);
							intent.putExtra("FLAG", 1);
							if("2".equals(usetype)) {
								intent.putExtra("ISNEEDAPPROVE", false);
							}else {
								intent.putExtra("ISNEEDAPPROVE", true);
							}
							intent.putExtra("payintentinfo", payintentinfo);
							intent.putExtra("orderinfolist", (ArrayList<RelatedOrderInfo>) orderinfolist);
							intent.putExtra("MODEL", Integer.parseInt(orderType));
							intent.putExtra("itemsinfo", itemsinfo);
							intent.putExtra("ISNEEDZHUAN", false);
							// For usetype "2" the current screen is replaced; otherwise it waits
							// for a result with WRITETRAVELINFOCOMPLETE (102). Both paths cast
							// context to Activity, so a non-activity context fails here.
							if("2".equals(usetype)) {
								context.startActivity(intent);
								((Activity) context).finish();
							}else {
								((Activity) context).startActivityForResult(intent,WRITETRAVELINFOCOMPLETE);
							}
						}	
					}

				});
			}else {
				// Without the info check the same usetype split is taken at once.
				if("2".equals(usetype)) {
	                orderDetailInterface.refreshViewRequest();
				}else {
	                doChooseApprovePeopleDialog(context, orderinfolist, orderDetailInterface);
				}
			}
		}else {
			ToastUtils.Toast_default("该订单信息有误!");
		}
    }


    private static void doSenApproveListRequest(Context context,List<RelatedOrderInfo> orderinfolist,List<RelatedOrderInfo> orderinfolistpend,TravelItemsInfo itemsinfo, OrderDetailInterface orderDetailInterface,final CustomDialog dialog,String cplx,String usefrom,PayActivityIntentInfo payintentinfo) {
		// An empty order list shows the relatedorderinfonoticechoose toast and dismisses dialog,
		// so dialog must not be null on that path.
		if(orderinfolist != null && orderinfolist.size() > 0){
			// Pending orders are appended to the caller's own list, so the list passed in grows
			// and every later step sees both sets.
			if(orderinfolistpend != null && !orderinfolistpend.isEmpty()) {
				orderinfolist.addAll(orderinfolistpend);
			}
			booleanTravelInfoComplete(itemsinfo, context, cplx,new ResultImpl() {
				@Override
				public void onResult(boolean result) {
					if(result) {
							// After the info check, usefrom "2" hands control back through
							// refreshViewRequest; otherwise a send-approval request is posted, and
							// on success the caller refreshes and the dialog closes.
							if("2".equals(usefrom)) {
				                orderDetailInterface.refreshViewRequest();
							}else {
								// Builds a base order entry from the first order only, mapping its
								// otp through getapprovelInfo; e.g. "2" gives "HCP".
								RelatedOrderInfo info = orderinfolist.get(0);
								SendApproveRequest request = new SendApproveRequest();
									BaseOrderInfo ddxxjh = new BaseOrderInfo();
									ddxxjh.setDdbh(info.getOno());
									ddxxjh.setDdlx(getapprovelInfo(info.getOtp()));	
								new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).senApprove(request.toXML()), new HpptRequestCallBackImpl() {
				
								@Override
								public String onSuccess(String json) {
									SenApproveListResponse response = PraseUtils.parseJson(json, SenApproveListResponse.class);
									if (response.isSuccess()) {
										orderDetailInterface.refreshViewRequest();
											if(dialog != null && dialog.isShowing()) {
												dialog.dismiss();
											}
										return null;
									} else {
										// A failed reply hands back the server's rtp text, or
										// empty text when rtp is null, as the onSuccess return
										// value.
										return response.getRtp()==null?"":response.getRtp();
									}
								}
				
								@Override
								public void onFailure(HttpException error,String msg, ProgressDialog dialog) {
									return;
								}
			
							});
						}
					}else {
						//如果差旅信息有一个为空，则跳转到补充差旅信息页面
						Intent intent = new Intent(context, TravelInfoSupplementActivity.class);
						// Unlike showApprovalViewShow, this path always uses startActivity and
						// closes the dialog; it finishes the current activity only when usefrom is
						// "2".
						intent.putExtra("FLAG", 1);
						if("2".equals(usefrom)) {
							intent.putExtra("ISNEEDAPPROVE", false);
						}else {
							intent.putExtra("ISNEEDAPPROVE", true);
						}
						intent.putExtra("payintentinfo", payintentinfo);
						intent.putExtra("orderinfolist", (ArrayList<RelatedOrderInfo>) orderinfolist);
						intent.putExtra("MODEL", Integer.parseInt(cplx));
						intent.putExtra("itemsinfo", itemsinfo);
						context.startActivity(intent);
						if(dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						if("2".equals(usefrom)) {
							((Activity) context).finish();
						}
					}
				}
			});
		}else {
			ToastUtils.Toast_default(context.getResources().getString(R.string.relatedorderinfonoticechoose));
			dialog.dismiss();
		}
    }
    
    //得到选择审批人的列表数据
    private static void doChooseApprovePeopleDialog(final Context context, List<RelatedOrderInfo> orderinfolist,final OrderDetailInterface orderDetailInterface) {
    	
    		// One ApproverPeopleOrderInfo per order, carrying its number (ono) and type (otp),
    		// forms the approver query; the urgent checkbox below reuses the same request object.
    		ApproverPeopleRequest peoplerequest = new ApproverPeopleRequest();
    		List<ApproverPeopleOrderInfo> orderinfos = new ArrayList<ApproverPeopleOrderInfo>();
    		for(int j = 0;j < orderinfolist.size();j ++) {
    			RelatedOrderInfo orderinfo = orderinfolist.get(j);
    			ApproverPeopleOrderInfo peopleorderinfo = new ApproverPeopleOrderInfo();
    			peopleorderinfo.setDdbh(orderinfo.getOno());
    			peopleorderinfo.setDdlx(orderinfo.getOtp());
    			orderinfos.add(peopleorderinfo);
    		}
    		peoplerequest.setDdxxjh(orderinfos);
    		new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprover(peoplerequest.toXML()), new HpptRequestCallBackImpl() {
    			
    			@Override
    			public String onSuccess(String json) {
    				// Only the first order entry of the reply, getDddxjh().get(0), supplies
    				// approvers; an empty dddxjh list makes get(0) throw.
    				ApproverPeopleResponse response =  PraseUtils.parseJson(json, ApproverPeopleResponse.class);
    				if (response.isSuccess()) {
    					
    					List<ApproverPeopleInfo> data = response.getDddxjh().get(0).getSprjh();
    					List<ApproverPeopleInfo> datadatas = getNoEmpityInfoList(data);
    					// isjjsp from the cached company settings decides whether urgent approval
    					// may be offered: "1" shows the urgent row unless the list holds a
    					// placeholder approver.
    					String iscomsperson = CacheB2GData.getSetresponse().getIsjjsp();
    					// Placeholder detection must run before deleteisjjjsplist, and deletion
    					// before getapproveGroupInfoData, because deletion removes the "." or "%"
    					// entries from the reply list in place. A placeholder's sprid is not
    					// empty, so otherwise it would be grouped as a real approver.
    					booleanisjjjsplist = booleanisjjjsplist(response);
    					if(booleanisjjjsplist) {
    						booleanisjjjsplistbmpid = deleteisjjjsplist(response);
    					}else {
    						booleanisjjjsplistbmpid = "";
    					}
    					//审批人分组列表数据
    					final List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData = getapproveGroupInfoData(response);//定义数据
    					final CustomDialog dialog = new CustomDialog(context);//定义弹框
    					View dialogview = LayoutInflater.from(context).inflate(R.layout.senapprovechoosepeopledialog_layout, null);//加载布局
    					ImageView dismiss_img = (ImageView) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_dissmiss_img);//定义隐藏按钮
    					ListView lv = (ListView) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_lv);//分组列表
    					final CheckBox checkbox = (CheckBox) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_xingcheng_checkbox);//定义加急审批选择框
    					final TextView promoto_msg = (TextView) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_xingcheng_promoto_msg);//加急审批的提示文字
    					final LinearLayout addsendpeople_lineral = (LinearLayout) dialogview.findViewById(R.id.addsendpeople_lineral);//添加同事审批填写布局
    					LinearLayout submitsendpeople_lineral = (LinearLayout) dialogview.findViewById(R.id.submitsendpeople_lineral);//提交审批布局
    					LinearLayout sendapprovechoosepeopledialog_xingcheng_lineral = (LinearLayout) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_xingcheng_lineral);//加急布局
    					 if("1".equals(iscomsperson) && !booleanisjjjsplist) {
	    					 sendapprovechoosepeopledialog_xingcheng_lineral.setVisibility(View.VISIBLE);
	    				 }else {
	    					 sendapprovechoosepeopledialog_xingcheng_lineral.setVisibility(View.GONE);
	    				 }
    					
    					 // The close icon only dismisses the dialog; nothing is sent.
    					 dismiss_img.setOnClickListener(new OnClickListener() {
    							
    							@Override
    							public void onClick(View v) {
    								dialog.dismiss();
    							}
    						});
    					 // The add-colleague row appears only when the reply had a placeholder
    					 // approver, so the user can supply real approvers for that slot.
    					 if(booleanisjjjsplist) {
    						 addsendpeople_lineral.setVisibility(View.VISIBLE);
    					 }else {
    						 addsendpeople_lineral.setVisibility(View.GONE);
    					 }
    					// Each updateData passes the groups, the refresh interface and both flags.
    					// The adapter holds the live selection that submit reads through
    					// getGetsendapprovegroupdata.
    					final SendApproveChoosePeopleGroupAdapter adapter = new SendApproveChoosePeopleGroupAdapter(context);

    					lv.setAdapter(adapter);//设置adapter
						// refreshGroupAdapter drops groups whose list became empty, walking from
						// the end so a removal does not shift groups not yet visited, then redraws
						// with the current flags.
						final RefreshadapterInterface refreshadapterInterface = new RefreshadapterInterface() {
							
							@Override
							public void refreshGroupAdapter() {
								for(int j = getapproveGroupInfoData.size()-1;j >= 0;j --) {
									SendApproveChoosePeopleGroupInfo info = getapproveGroupInfoData.get(j);
									List<ApproverPeopleInfo> infolist = info.getInfolist();
									if(infolist == null || infolist.isEmpty()) {
										getapproveGroupInfoData.remove(info);
									}
								}
								adapter.updateData(getapproveGroupInfoData,this,booleanisjiaji,booleanisjjjsplist);
							}
							
							@Override
							public void refreshChildAdapter() {
								
							}
						};
						// Called with colleagues picked in ColleagueApproveListActivity. It first
						// strips every isaddinfo approver from all groups, so a new pick replaces
						// the old one instead of adding to it. It then appends the picks to each
						// group whose showlocation is "1".
						CommonSendApproveInterface commonSendApproveInterface = new CommonSendApproveInterface() {
							@Override
							public void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> data) {
								for(int j = getapproveGroupInfoData.size()-1;j >= 0;j --) {
									SendApproveChoosePeopleGroupInfo info = getapproveGroupInfoData.get(j);
									List<ApproverPeopleInfo> infolist = info.getInfolist();
									if(infolist != null && !infolist.isEmpty()) {
										for(int k = infolist.size()-1;k >= 0;k --) {
											ApproverPeopleInfo peopleinfo = infolist.get(k);
											//删除是同事审批添加入的信息
											if(peopleinfo.isIsaddinfo()) {
												infolist.remove(peopleinfo);
											}
										}
									}
								}
								boolean isfindedmonggrouptemp  = false;
								for(int j = 0;j <getapproveGroupInfoData.size();j ++) {
									SendApproveChoosePeopleGroupInfo info = getapproveGroupInfoData.get(j);
									if("1".equals(info.getShowlocation())){
										List<ApproverPeopleInfo> infolist = info.getInfolist();
										if(infolist != null) {
											infolist.addAll(data);
											isfindedmonggrouptemp = true;
										}
									}
								}
								// With no level-"1" group, e.g. only groups "2" and "3", a new
								// group "1" holding the picks is inserted at index 0 and the list
								// is re-sorted by sorSpzjPeopleBySpzj.
								if(!isfindedmonggrouptemp){
									SendApproveChoosePeopleGroupInfo groupinfotemp = new SendApproveChoosePeopleGroupInfo();
									groupinfotemp.setShowlocation("1");//是同事审批的分组信息
									groupinfotemp.setInfolist(data);
									getapproveGroupInfoData.add(0, groupinfotemp);
									SortUtils.sorSpzjPeopleBySpzj(getapproveGroupInfoData, 1);
								}
								adapter.updateData(getapproveGroupInfoData,refreshadapterInterface,booleanisjiaji,booleanisjjjsplist);
							}
						};
						 // Handing this interface to the caller lets its activity-result handling
						 // feed picked colleagues back into this open dialog.
						 orderDetailInterface.refreshCommonSendApproveInterface(commonSendApproveInterface);
						 adapter.updateData(getapproveGroupInfoData,refreshadapterInterface,booleanisjiaji,booleanisjjjsplist);
						
						 // Unchecking sets every approver to be notified by e-mail and message,
						 // updates the hint and redraws locally. Checking marks every order in the
						 // shared request with isjjsp "1" and queries approvers again.
						 checkbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
								
								@Override
								public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
									// The flag is read from the checkbox before either branch
									// runs, so both branches and the later submit see the new
									// state.
									booleanisjiaji = checkbox.isChecked();
									if(!booleanisjiaji) {
										if(getapproveGroupInfoData != null && !getapproveGroupInfoData.isEmpty()) {
											for(int i = 0;i < getapproveGroupInfoData.size();i ++) {
												SendApproveChoosePeopleGroupInfo groupinfo = getapproveGroupInfoData.get(i);
												List<ApproverPeopleInfo> infolist = groupinfo.getInfolist();
												if(infolist != null && !infolist.isEmpty()) {
													for(int j = 0;j < infolist.size();j ++) {
														ApproverPeopleInfo peopleinfo = infolist.get(j);
														peopleinfo.setIscheckemail(true);
														peopleinfo.setIscheckmessage(true);
													}
												}
											}
										}
										setPromoto_msg(promoto_msg);
										adapter.updateData(getapproveGroupInfoData,refreshadapterInterface,isChecked,booleanisjjjsplist);
									}else {
										// The urgent query reuses peoplerequest, so its orders
										// keep isjjsp "1" after this.
										List<ApproverPeopleOrderInfo> orderinfos = peoplerequest.getDdxxjh();
										for(int j = 0;j < orderinfos.size();j ++) {
											ApproverPeopleOrderInfo info = orderinfos.get(j);
											info.setIsjjsp("1");
										}
										// A second approver query for urgent approval. A failed
										// reply returns rtp; a network failure does nothing and
										// the dialog keeps the earlier groups.
										new ProgressDialog(context,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprover(peoplerequest.toXML()),new HpptRequestCallBackImpl() {
											
											@Override
											public String onSuccess(String json) {
												ApproverPeopleResponse response =  PraseUtils.parseJson(json, ApproverPeopleResponse.class);
												if(!response.isSuccess()) {
													return response.getRtp()==null?"":response.getRtp();
												}
    											// Urgent approvers get jjjb "0", which
    											// doNewSenApproveRequest sends as jjspjb. The
    											// regrouped list goes to the adapter only; the outer
    											// getapproveGroupInfoData, used by the colleague
    											// listeners, is not replaced.
    											List<ApproverPeopleInfo> data = response.getDddxjh().get(0).getSprjh();
    											if(data != null && !data.isEmpty()) {
    												for(int i = 0;i < data.size();i ++) {
    													ApproverPeopleInfo info = data.get(i);
    													info.setJjjb("0");
    												}
    											}
    											List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData = getapproveGroupInfoData(response);
												setPromoto_msg(promoto_msg);
												adapter.updateData(getapproveGroupInfoData,refreshadapterInterface,booleanisjiaji,booleanisjjjsplist);
												return null;
											}
											
											@Override
											public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
												
											}
										});
										
									}
								}
							});
							
							// Collects approvers added earlier as colleagues (isaddinfo) back into
							// contacts under CHOOSES, so the picker receives them. The extras are
							// attached only when groups exist. The result arrives with
							// SENDAPPROVECHOOSEPEOPLEREQUESTCODE (101).
							addsendpeople_lineral.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intentclk = new Intent(context, ColleagueApproveListActivity.class);
									ArrayList<Contact> cons = new ArrayList<Contact>();
									if(getapproveGroupInfoData != null && !getapproveGroupInfoData.isEmpty()) {
										for(int j = 0;j <getapproveGroupInfoData.size();j ++) {
											SendApproveChoosePeopleGroupInfo info = getapproveGroupInfoData.get(j);
											List<ApproverPeopleInfo> datastemp = info.getInfolist();
											if(datastemp != null && !datastemp.isEmpty()) {
												for(int k = 0;k < datastemp.size();k ++) {
													ApproverPeopleInfo temp = datastemp.get(k);
													if(temp.isIsaddinfo()) {
														cons.add(temp.changeToContact());
													}
												}
											}
										}
										Bundle bundle = new Bundle();
										// cons is an ArrayList of contacts so it can be put into
										// the bundle with putSerializable.
										bundle.putSerializable("CHOOSES", cons);
										intentclk.putExtras(bundle);
									}
									((Activity) context).startActivityForResult(intentclk, SENDAPPROVECHOOSEPEOPLEREQUESTCODE);
								}
							});
						//提交数据
						 submitsendpeople_lineral.setOnClickListener(new OnClickListener() {
		    					
		    					@Override
		    					public void onClick(View v) {
		    						// Submits the adapter's current group data, not the local
		    						// list, after checkgroupdatalist confirms that at least one
		    						// group holds an approver.
		    						if(checkgroupdatalist(adapter.getGetsendapprovegroupdata(),context)) {
		    							doNewSenApproveRequest(context, orderinfolist, orderDetailInterface, adapter.getGetsendapprovegroupdata(), dialog);
		    						}
		    					}
		    					//双层adapter模式下，的发送审批操作
								private void doNewSenApproveRequest(
										final Context context,
										List<RelatedOrderInfo> orderinfolist,
										OrderDetailInterface orderDetailInterface,
										List<SendApproveChoosePeopleGroupInfo> getsendapprovegroupdata,
										final CustomDialog dialog) {
									
								    // Flattens every non-null approver of every group into one
								    // sprjh list. It then attaches that same list to each order's
								    // SendApproveInfo, so all orders go to the same approvers.
								    SendApproveRequest request = new SendApproveRequest();
								    //审批人组装信息录入
								    List<SendApproveRequestPeopleInfo> sprjh = new ArrayList<SendApproveRequestPeopleInfo>();
								    for(int i = 0;i < getsendapprovegroupdata.size();i ++) {//遍历分组列表显示
								    	SendApproveChoosePeopleGroupInfo info = getsendapprovegroupdata.get(i);
								    	List<ApproverPeopleInfo> infolist = info.getInfolist();
								    	if(infolist != null && !infolist.isEmpty()) {
								    		for(int j = 0;j < infolist.size();j ++) {
								    			ApproverPeopleInfo peopleinfo = infolist.get(j);
								    			if(peopleinfo != null) {
								    				peopleinfo.isIsjiajishenpicannot();
								    				SendApproveRequestPeopleInfo reqinfo = new SendApproveRequestPeopleInfo();
								    				reqinfo.setSprid(peopleinfo.getSprid());
								    				reqinfo.setSprxm(peopleinfo.getXm());
								    				reqinfo.setSpjb(peopleinfo.getSpjb());
								    				reqinfo.setJjspjb(peopleinfo.getJjjb());
								    				// A placeholder reply leaves a bpmid slot. Approvers
								    				// without their own bmpid, such as colleagues from
								    				// changeClkMXToApproverPeople, which sets it empty,
								    				// inherit booleanisjjjsplistbmpid.
								    				if(booleanisjjjsplist && TextUtils.isEmpty(peopleinfo.getBmpid())){
								    					reqinfo.setBpmid(booleanisjjjsplistbmpid);
								    				}else {
								    					reqinfo.setBpmid(peopleinfo.getBmpid());
								    				}
								    				// Notification flags are sent as "2" when checked
								    				// and "0" otherwise; the third channel flag is
								    				// always "0".
								    				reqinfo.setIfsms(peopleinfo.isIscheckmessage()?"2":"0");
								    				reqinfo.setIfemail(peopleinfo.isIscheckemail()?"2":"0");
								    				reqinfo.setIfweixin("0");
								    				sprjh.add(reqinfo);
								    			}
								    		}
								    	}
								    }
								    // One entry per order, all sharing sprjh; isjjsp is "1" when
								    // the urgent box is ticked and "0" otherwise.
								    List<SendApproveInfo> sendapproveinfo = new  ArrayList<SendApproveInfo>();
								    if(orderinfolist != null && !orderinfolist.isEmpty()) {
								    	for(int i = 0;i < orderinfolist.size();i ++) {
								    		SendApproveInfo senapprove = new SendApproveInfo();
								    		RelatedOrderInfo orderinfo = orderinfolist.get(i);
								    		BaseOrderInfo ddxxjh = new BaseOrderInfo();
								    		ddxxjh.setDdbh(orderinfo.getOno());
								    		ddxxjh.setDdlx(orderinfo.getOtp());	
								    		senapprove.setDddx(ddxxjh);
								    		senapprove.setSprjh(sprjh);
								    		senapprove.setIsjjsp(booleanisjiaji?"1":"0");
								    		sendapproveinfo.add(senapprove);
								    	}
								    }
								    // This runs after flattening, so it also catches groups that
								    // hold only null entries. The toast names urgent approvers
								    // when the urgent box is ticked.
								    if(sprjh.isEmpty()) {
								    	if(booleanisjiaji) {
								    		 ToastUtils.Toast_default("请至少选择一个加急审批人!");
								    	}else {
								    		 ToastUtils.Toast_default("请至少选择一个审批人!");
								    	}
								    	return;
								    }
								    // Reached only with at least one approver; the order entries
								    // are attached and the request is posted.
								    request.setSsxxjh(sendapproveinfo);
								    
									new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).senApprove(request.toXML()), new HpptRequestCallBackImpl() {
										
										@Override
										public String onSuccess(String json) {
											SenApproveListResponse response = PraseUtils.parseJson(json, SenApproveListResponse.class);
			    							if(response.isSuccess()) {
			    								
			    								 // Success refreshes the caller, confirms with a
			    								 // toast and closes the dialog; failure returns rtp
			    								 // or empty text like the other requests.
			    								 orderDetailInterface.refreshViewRequest();
			    								ToastUtils.Toast_default("订单送审成功!");
			    								if(dialog != null && dialog.isShowing()) {
			    									dialog.dismiss();
			    								}
			    								return null;
			    							}else {
			    								return response.getRtp()==null?"":response.getRtp();
			    							}
										}
										
										@Override
										public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
											return;
										}
									});
									
								}
		    						
		    				});
    					
    					
    					//所有布局添加完成，然后设置显示
    					dialog.setContentView(dialogview);
    					// The dialog is shown only after all views and listeners are wired;
    					// touching outside it closes it without sending.
    					dialog.setCanceledOnTouchOutside(true);
    					dialog.show();
    					
    				}else {
    					// A failed approver query only shows the server's rtp text; no dialog
    					// opens.
    					ToastUtils.Toast_default(response.getRtp());
    				}
    				return null;
    			}
    			
    			@Override
    			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
    				return;
    			}
    		});
    }
    
    //设置加急审批提示文字
	static void setPromoto_msg(TextView promoto_msg) {
		// The hint is visible only while urgent approval is on. Setting isjjjs "1" picks the text
		// saying the original flow continues; any other non-empty value picks the text saying it
		// ends. An empty setting leaves the text as it was.
		SetViewUtils.setVisible(promoto_msg,booleanisjiaji);
		if(booleanisjiaji) {
			String comsetgetDataSetcode = CacheB2GData.getSetresponse().getIsjjjs();
			if(!TextUtils.isEmpty(comsetgetDataSetcode)) {
				if("1".equals(comsetgetDataSetcode)) {
					SetViewUtils.setView(promoto_msg, "加急审批后，原流程需要继续执行审批");
				}else {
					SetViewUtils.setView(promoto_msg, "加急审批后，本单审批流程会自动结束");
				}
			}
		}
	}
	
	//判断加急审批的塞选信息
	public static boolean booleangngjIsEmpty(String comsetgetDataSetcode,String comsetstringisjjjs) {
		// True only when the first code is "1" and the second is empty; e.g. ("1", "") gives true,
		// while ("1", "0") and ("0", "") give false.
		if("1".equals(comsetgetDataSetcode)) {
			if(TextUtils.isEmpty(comsetstringisjjjs)) {
				return true;
			}
		}
		return false;
	}
	
	//返回空的保险产品列表
	public static List<CommonInsuranceProductInfo> getFailData(){
		// Returns a new mutable empty list on each call, so callers may add to it.
		return new ArrayList<CommonInsuranceProductInfo>();
	}
	
	
	//根据订单类型返回中文名称
	public static String getDdlxZWByCode(String ddlx) {
		// Product codes match on their first four digits and are tested in order, so "03002" gives
		// the hotel name. The five-digit special codes need an exact match, and 99001 and 99002
		// share one name. Anything else keeps the default, and a null ddlx throws at startsWith.
		String msg = "其他";
		if(ddlx.startsWith("0100")) {
			msg = "机票";
		}else if(ddlx.startsWith("0200")) {
			msg = "国际机票";
		}else if(ddlx.startsWith("0300")) {
			msg = "酒店";
		}else if(ddlx.startsWith("0400")) {
			msg = "保险";
		}else if(ddlx.startsWith("0500")) {
			msg = "机场服务";
		}else if(ddlx.startsWith("0600")) {
			msg = "火车票";
		}else if(ddlx.startsWith("0700")) {
			msg = "旅游";
		}else if(ddlx.startsWith("0800")) {
			msg = "门票";
		}else if(ddlx.startsWith("0900")) {
			msg = "签证";
		}else if(ddlx.startsWith("1000")) {
			msg = "用车";
		}else if("00002".equals(ddlx)) {
			msg = "结算";
		}else if("00003".equals(ddlx)) {
			msg = "收付款";
		}else if("00004".equals(ddlx)) {
			msg = "充值";
		}else if("99001".equals(ddlx)) {
			msg = "出差申请";
		}else if("99002".equals(ddlx)) {
			msg = "出差申请";
		}else if("99003".equals(ddlx)) {
			msg = "借支";
		}else if("99004".equals(ddlx)) {
			msg = "报销";
		}
		return msg;
	}
	
	//根据订单大类型返回系统设置类型
	public static int getComsetModelByDdlx(String ddlx) {
		// Maps four big-type codes to the model numbers 1, 31, 3 and 2, which getComsetCplxByModel
		// understands; e.g. "2000022" gives 3, and any unknown code gives 1.
		int referencetype = 1;
		if("2000020".equals(ddlx)){
			referencetype = 1;
		}else if("2000033".equals(ddlx)) {
			referencetype = 31;
		}else if("2000022".equals(ddlx)) {
			referencetype = 3;
		}else if("2000021".equals(ddlx)) {
			referencetype = 2;
		}else {
			referencetype = 1;
		}
		return referencetype;
	}
	
	//过滤掉审批人id为空的数据
	@SuppressWarnings("null")
	protected static List<ApproverPeopleInfo> getNoEmpityInfoList(List<ApproverPeopleInfo>  initdata) {
		// Keeps the input order and drops entries with null or empty sprid; null or empty input
		// yields an empty list, never null.
		List<ApproverPeopleInfo> newnoEmpityInfoList = new ArrayList<ApproverPeopleInfo>();
		if(initdata != null && !initdata.isEmpty()) {
			for(int i = 0;i < initdata.size();i ++) {
				ApproverPeopleInfo info = initdata.get(i);
				if(TextUtils.isEmpty(info.getSprid())) {
					continue;
				}else {
					newnoEmpityInfoList.add(info);
				}
			}
		}
		return newnoEmpityInfoList;
	}

	
	//判断审批人列表中是否含有"."或"%"占位审批人
	protected static boolean booleanisjjjsplist(ApproverPeopleResponse response) {
		// Scans every approver of the first order entry; any sprid equal to "." or "%" counts as a
		// placeholder. It reads the list without changing it.
		boolean booleansfysprid = false;
		List<ApproverPeopleInfo> data = response.getDddxjh().get(0).getSprjh();
		if(data != null && !data.isEmpty()) {
			for(int i = 0;i < data.size();i ++) {
				ApproverPeopleInfo info = data.get(i);
				String spridtemp = info.getSprid();
				if(".".equals(spridtemp) || "%".equals(spridtemp)) {
					booleansfysprid = true;
				}
			}
		}
		return booleansfysprid;
	}

	//得到分组的数据
	protected static List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData(ApproverPeopleResponse response) {
		// The first pass creates one group per distinct non-empty level, in order of first
		// appearance; e.g. levels "2", "1", "2" give groups "2" then "1". checkSpjbForParent
		// returns true while a level is still absent.
		List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData = new ArrayList<SendApproveChoosePeopleGroupInfo>();
		List<ApproverPeopleInfo> data = response.getDddxjh().get(0).getSprjh();
		if(data != null && !data.isEmpty()) {
			for(int i = 0;i < data.size();i ++) {
				ApproverPeopleInfo info = data.get(i);
				String spjbacc = info.getSpjb() == null ? "":info.getSpjb();
				if(!TextUtils.isEmpty(spjbacc)) {
					if(getapproveGroupInfoData.size() == 0) {
						SendApproveChoosePeopleGroupInfo info1 = new SendApproveChoosePeopleGroupInfo();
						info1.setShowlocation(spjbacc);
						getapproveGroupInfoData.add(info1);
					}else {
						boolean istrueispresent = checkSpjbForParent(getapproveGroupInfoData,spjbacc);
						if(istrueispresent) {
							SendApproveChoosePeopleGroupInfo info1 = new SendApproveChoosePeopleGroupInfo();
							info1.setShowlocation(spjbacc);
							getapproveGroupInfoData.add(info1);
						}
					}
				}
			}
		}
		// The second pass puts each approver with a non-empty sprid into the group of its level.
		// An approver with no level matches no group and is left out, since no group has an empty
		// showlocation.
		if(data != null && !data.isEmpty()) {
			for(int i = 0;i < data.size();i ++) {
				ApproverPeopleInfo info = data.get(i);
				String spjbcinfo = info.getSpjb() == null ? "":info.getSpjb();
				if(!TextUtils.isEmpty(info.getSprid())) {
					for(int j = 0;j < getapproveGroupInfoData.size();j ++) {
						SendApproveChoosePeopleGroupInfo groupinfo = getapproveGroupInfoData.get(j);
						if(spjbcinfo.equals(groupinfo.getShowlocation())) {
							groupinfo.getInfolist().add(info);
						}
					}
				}
			}
		}
		// Groups are then ordered by SortUtils.sorSpzjPeopleBySpzj with mode 1; an empty result is
		// returned as is.
		if(!getapproveGroupInfoData.isEmpty()) {
			SortUtils.sorSpzjPeopleBySpzj(getapproveGroupInfoData,1);
		}
		return getapproveGroupInfoData;
	}
	
	
	//检查要提交数据列表数据
	private static boolean checkgroupdatalist(List<SendApproveChoosePeopleGroupInfo> getsendapprovegroupdata,Context context) {
		// Passes as soon as any group holds at least one approver; a null, empty or all-empty
		// group list shows a toast and returns false.
		if(getsendapprovegroupdata != null && !getsendapprovegroupdata.isEmpty()) {
			for(int i = 0;i < getsendapprovegroupdata.size();i ++) {
				SendApproveChoosePeopleGroupInfo info = getsendapprovegroupdata.get(i);
				List<ApproverPeopleInfo> infodata = info.getInfolist();
				if(infodata != null && !infodata.isEmpty()) {
					return true;
				}
			}
		}
		ToastUtils.Toast_default("请至少选择一个送审人!");
		return false;
	}
	
	//根据审批级别返回父级是否是空，是空的话，就添加，否则的话，不重复添加
	private static boolean checkSpjbForParent(List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData,String spjbacc) {
		// True means the level is not yet a group and should be added. A group with a null
		// showlocation is compared as empty text.
		for(int i = 0;i < getapproveGroupInfoData.size();i ++) {
			SendApproveChoosePeopleGroupInfo info = getapproveGroupInfoData.get(i);
			String currentShowLocation = info.getShowlocation() == null ? "":info.getShowlocation();
			if(currentShowLocation.equals(spjbacc)) {
				return false;
			}
		}
		return true;
	}


	//删除"."或"%"占位审批人，并返回其bmpid
	protected static String deleteisjjjsplist(ApproverPeopleResponse response) {
		// Walks the list from the end so a removal does not skip the next element. Because of that
		// direction, the bmpid kept belongs to the placeholder nearest the front. Returns empty
		// text when there is none. The reply's list itself shrinks.
		String booleansfysprid = "";
		List<ApproverPeopleInfo> groupdatatemip = new ArrayList<ApproverPeopleInfo>();
		List<ApproverPeopleInfo> data = response.getDddxjh().get(0).getSprjh();
		if(data != null && !data.isEmpty()) {
			for(int i = data.size()-1;i >= 0;i --) {
				ApproverPeopleInfo info = data.get(i);
				String spridtemp = info.getSprid();
				if(".".equals(spridtemp) || "%".equals(spridtemp)) {
					booleansfysprid = info.getBmpid();
					data.remove(info);
				}
			}
		}
		return booleansfysprid;
	}

	
	//判断提交的时候运行是否填写差旅信息
	//成本中心，违背事由，行程单事项
			public static boolean booleanTravelInfoComplete( final TravelItemsInfo itemsinfo,Context context,String orderType,ResultImpl resultImpl){
					// The checks run only when the stored COMPID equals the literal below; for any
					// other value the callback gets true at once. The boolean return value is
					// always true, and the real answer arrives through resultImpl.
					String compsi = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
					if("BJYLWY".equals(compsi)) {
						// When the approval number is required, an empty bmn fails at once;
						// otherwise the remaining fields decide. itemsinfo must not be null here,
						// and orderType must be numeric for Integer.parseInt.
						if(booleanEnterPriseExamineNumber(context, Integer.parseInt(orderType))){//是否启用企业差旅审批单号
							if(TextUtils.isEmpty(itemsinfo.getBmn())) {
								resultImpl.onResult(false);
							}else {
								// booleanEnterPriseExamineNumberEfficacy returns false, so the
								// local-check branch runs and the callback fires synchronously.
								// The server check through checkTravelOrderNo runs only when that
								// method returns true.
								if(booleanEnterPriseExamineNumberEfficacy(context)) {
									checkTravelOrderNo(itemsinfo.getBmn(),context,new ResultImpl() {
										@Override
										public void onResult(boolean check) {
											if(check) {
												if(booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(orderType))) {
													boolean result = true;
													resultImpl.onResult(result);
												}else {
													boolean result = false;
													resultImpl.onResult(result);
												}
											}else {
												boolean result = false;
												resultImpl.onResult(result);
											}
										}
									});
								}else {
									if(booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(orderType))) {
										resultImpl.onResult(true);
									}else {
										resultImpl.onResult(false);
									}
								}
							}
						}else {
							// Without a required approval number the same efficacy split applies;
							// the server check, when taken, still sends bmn.
							if(booleanEnterPriseExamineNumberEfficacy(context)) {
								checkTravelOrderNo(itemsinfo.getBmn(),context,new ResultImpl() {
									@Override
									public void onResult(boolean check) {
										if(check) {
											if(booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(orderType))) {
												boolean result = true;
												resultImpl.onResult(result);
											}else {
												boolean result = false;
												resultImpl.onResult(result);
											}
										}else {
											boolean result = false;
											resultImpl.onResult(result);
										}
									}
								});
							}else {
								if(booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(orderType))) {
									resultImpl.onResult(true);
								}else {
									resultImpl.onResult(false);
								}
							}
						}
					}else {
						resultImpl.onResult(true);
					}
					return true;
				}
				//检查差旅订单表单里面的其他属性是否填写
				private static boolean booleanOtherTravelInfoComplete(TravelItemsInfo itemsinfo,Context context, int model) {
					//成本中心
					if(booleanCostcenterNumber(context, model)) {
						// Checks run in the order cost center (ccn), project (pjn), travel items
						// and violation reason; the first empty required field returns false.
						if(TextUtils.isEmpty(itemsinfo.getCcn())) {
							return false;
						}
					}
					//项目编号
					if(booleanProjectcenterNumber(context, model)) {
						if(TextUtils.isEmpty(itemsinfo.getPjn())) {
							return false;
						}
					}
					//差旅事项
					if(booleanTravelItems(context, model)) {
						if(TextUtils.isEmpty(itemsinfo.getTravelitems())) {
							return false;
						}
					}
					//违背事由
					if(booleanWeiBeiReason(context, model)) {
						// The violation-reason number (trrnumber) is needed only when the booking
						// is flagged isweibei.
						if(itemsinfo.isIsweibei()) {
							if(TextUtils.isEmpty(itemsinfo.getTrrnumber())) {
								return false;
							}
						}
					}
					
					return true;
				}
				public static boolean booleanEnterPriseExamineNumber(Context context, int model) {
					// The product code comes from the model, e.g. model 3 reads the "0600"
					// settings. For models 1 and 31 an enabled flag is replaced by its exemption
					// variant isqmspdh when ismianshen holds. Example: isspdh "1", model 1 and an
					// exempt member with isqmspdh "0" give false.
					String comsetcplx = getComsetCplxByModel(model);
					String isspdhtemp  = CacheB2GData.getSetresponse().getIsspdh(comsetcplx);
					//是否启用企业差旅审批单号--内部员工免填项
					if(("1".equals(isspdhtemp) && (model ==  1 || model == 31))) {
						if(ismianshen(CacheData.Contacts)) {
							isspdhtemp = CacheB2GData.getSetresponse().getIsqmspdh(comsetcplx);
						}
					}
					if("1".equals(isspdhtemp)) {
						return true;
					}
					return false;
				}
				
				public static boolean booleanEnterPriseExamineNumberEfficacy(Context context) {
					// Returns false for any context, which keeps booleanTravelInfoComplete on its
					// local checks.
					return false;
				}
				
			    //校验企业差旅审批单号
				public static void checkTravelOrderNo(String bmn,Context context,final ResultImpl resultImpl) {
					// Sends bmn as sqdh. A success reply reports true; a failed reply reports
					// false and toasts flight_checkchecktravelorderno. A blank body, a null parse
					// result or a network failure reports nothing, so the caller's callback does
					// not run.
					CheckTravelOrderNoRequest request = new CheckTravelOrderNoRequest();
					request.setSqdh(bmn);
					new ProgressDialog(context).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).checkTravelOrderNo(request.toXML()), new HpptRequestCallBackImpl() {

						@Override
						public String onSuccess(String json) {
							if(StringUtils.isNotBlank(json)){
								CheckTravelOrderNoResponse checktravelordernoresponse = PraseUtils.parseJson(json, CheckTravelOrderNoResponse.class);
								if(checktravelordernoresponse != null){
									if(checktravelordernoresponse.isSuccess()){
										boolean result = true;
										resultImpl.onResult(result);
									}else {
										boolean result = false;
										resultImpl.onResult(result);
										String toast = context.getResources().getString(R.string.flight_checkchecktravelorderno);
										ToastUtils.Toast_default(toast);
									}
								}
							}
							return null;
						}

						@Override
						public void onFailure(HttpException error,String msg, ProgressDialog dialog) {
							return;
						}
					});
				}
				//判断是否启用成本中心--内部员工免填项
				public static boolean booleanCostcenterNumber(Context context, int model) {
					// Same pattern as booleanEnterPriseExamineNumber, with the cost-center flag
					// iscbzx and its exemption variant isqmcbzx; e.g. model 31 reads the "0200"
					// settings.
					String comsetcplx = getComsetCplxByModel(model);
					String iscbzxtemp = CacheB2GData.getSetresponse().getIscbzx(comsetcplx);
					if(("1".equals(iscbzxtemp) && (model ==  1 || model == 31))) {
						if(ismianshen(CacheData.Contacts)) {
							iscbzxtemp = CacheB2GData.getSetresponse().getIsqmcbzx(comsetcplx);
						}
					}
					if("1".equals(iscbzxtemp)) {
						return true;
					}
					return false;
				}
				//判断是否启用项目编码--内部员工免填项
				public static boolean booleanProjectcenterNumber(Context context, int model) {
					// Project flag isxm, replaced by isqmxm for exempt members on models 1 and 31;
					// only "1" counts as on.
					String comsetcplx = getComsetCplxByModel(model);
					String isxmtemp = CacheB2GData.getSetresponse().getIsxm(comsetcplx);
					if(("1".equals(isxmtemp) && (model ==  1 || model == 31))) {
						if(ismianshen(CacheData.Contacts)) {
							isxmtemp = CacheB2GData.getSetresponse().getIsqmxm(comsetcplx);
						}
					}
					if("1".equals(isxmtemp)) {
							return true;
					}
					return false;
				}
				//判断是否启用差旅事项--内部员工免填项
				public static boolean booleanTravelItems(Context context, int model) {
					// Travel-items flag isclsx, replaced by isqmclsx for exempt members on models
					// 1 and 31; only "1" counts as on.
					String comsetcplx = getComsetCplxByModel(model);
					String isxmtemp = CacheB2GData.getSetresponse().getIsclsx(comsetcplx);
					if(("1".equals(isxmtemp) && (model ==  1 || model == 31))) {
						if(ismianshen(CacheData.Contacts)) {
							isxmtemp = CacheB2GData.getSetresponse().getIsqmclsx(comsetcplx);
						}
					}
					if("1".equals(isxmtemp)) {
							return true;
					}
					return false;
				}
				//判断系统设置isysyg是否开启
				public static boolean booleanisYsyg(int model) {
					// Reads isysyg for the model's product code with no exemption override; only
					// "1" counts as on.
					String comsetcplx = getComsetCplxByModel(model);
					String isxmtemp = CacheB2GData.getSetresponse().getIsysyg(comsetcplx);
					if("1".equals(isxmtemp)) {
						return true;
					}
					return false;
				}
				//判断系统设置cxrysfbx是否开启
				public static boolean booleanCxrysfbx(int model) {
					// Reads cxrysfbx the same way; an unknown model maps to an empty product code
					// before the lookup.
					String comsetcplx = getComsetCplxByModel(model);
					String isxmtemp = CacheB2GData.getSetresponse().getCxrysfbx(comsetcplx);
					if("1".equals(isxmtemp)) {
							return true;
					}
					return false;
				}
				//判断当前会员是否是预订人
				public static boolean booleanisYuDingren() {
					// False when no member is cached; otherwise true only for sfydr "1".
					LoginResponse response = CacheLoginMemberInfo.getVipMember();
					if(response != null) {
						String sfydrtemp = response.getSfydr();
						if("1".equals(sfydrtemp)) {
							return true;
						}
					}
					return false;
				}
	
				//判断是否采集违背事由
				public static boolean booleanWeiBeiReason(Context context, int model) {
					// Violation-reason flag iswbyy, with no exemption override; gives the same
					// result as the int-only overload below for the same model.
					String comsetcplx = getComsetCplxByModel(model);
					String iswbyytemp = CacheB2GData.getSetresponse().getIswbyy(comsetcplx);
					if("1".equals(iswbyytemp)) {
						return true;
					}
					return false;
				}
				
				//判断是否采集违背事由
				public static boolean booleanWeiBeiReason(int model) {
					String comsetcplx = getComsetCplxByModel(model);
					String iswbyytemp = CacheB2GData.getSetresponse().getIswbyy(comsetcplx);
					if("1".equals(iswbyytemp)) {
						return true;
					}
					return false;
				}
				
				//根据订单类型返回审批订单类型代码
				public static  String getapprovelInfo(String ddlx) {
					// Order types "1" to "5" map to letter codes; any other value, including null,
					// is returned unchanged.
					String ddzlx = ddlx;
					if("1".equals(ddlx)) {
						ddzlx = "JP";
					}else if("2".equals(ddlx)) {
						ddzlx = "HCP";
					}else if("3".equals(ddlx)) {
						ddzlx = "JD";
					}else if("4".equals(ddlx)) {
						ddzlx = "JPTP";
					}else if("5".equals(ddlx)) {
						ddzlx = "JPGQ";
					}
					return ddzlx;
				}

	//底部弹出的价格明细对话框
	public static Dialog showBottomPriceWindow(View view,int bottomdp,Context context) {
		// The dialog sits at the bottom of the window with a slide animation style. It is shown
		// before being made cancelable.
		Dialog dialog = new Dialog(context, R.style.alertDialog_bk_translate);
		dialog.setContentView(view);
		// Width is the full screen width from ScreenUtils; y lifts the dialog by bottomdp
		// converted to pixels with dip2px.
		int screenWidth = ScreenUtils.getScreenWidth(context);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		params.y = ScreenUtils.dip2px(context, bottomdp);
		params.width = screenWidth;
		dialog.show();
		dialog.setCancelable(true);
		return dialog;
	}
	
	//底部弹出的价格明细PopupWindow
	public static PopupWindow showPopPriceWindow(View view,int bottomdp,boolean isfullheight,Context context) {
		// With isfullheight the popup fills the screen minus the bottom offset and the status bar;
		// e.g. screen height 1920, offset 150 px and status bar 72 px give 1698 px. Otherwise it
		// wraps its content. It is shown at that same offset above the bottom.
		int statusHeight = ScreenUtils.getStatusHeight(context);
		PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				isfullheight ? ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, bottomdp) - statusHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, ScreenUtils.dip2px(context, bottomdp));
		popupWindow.setClippingEnabled(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		return popupWindow;
	}
	
	//证件号加密显示
	public static String formatIDjiamiShow(String certtype,String certno) {
		// Null or empty input comes back unchanged; otherwise spaces are removed first, and the
		// stripped text is what every later branch works on.
		if(TextUtils.isEmpty(certno)) {
			return certno;
		}
		String cardno = certno.replace(" ", "").trim();
		if("1003401".equals(certtype)) {
			// A non-empty message from checkSFZ returns the number unmasked. With masking flag 1
			// set to "1", six leading and two trailing characters stay; e.g. 18 characters become
			// 6, then 10 stars, then 2. Otherwise FormatUtils.formatCardShow formats it.
			if(!TextUtils.isEmpty(CheckColumn.checkSFZ(cardno))) {
				return cardno;
			}
			if(CacheB2GData.getIsjiamshwoIDandPhone(1).equals("1")) {
				StringBuffer sb = new StringBuffer();
				int length = cardno.length();
				sb.append(cardno.substring(0, 6));
				for(int i = 6;i < length - 2;i ++) {
					sb.append("*");
				}
				sb.append(cardno.substring(length - 2, length));
				return sb.toString();
			}
			return FormatUtils.formatCardShow(cardno);
		}
		if("1003402".equals(certtype)) {
			// Masking flag 3 hides the last four characters of numbers longer than four; e.g.
			// "E12345678" becomes "E1234****". Shorter numbers and other certificate types come
			// back only stripped of spaces.
			if(CacheB2GData.getIsjiamshwoIDandPhone(3).equals("1")) {
				StringBuffer sb = new StringBuffer();
				int length = cardno.length();
				if(length > 4) {
					sb.append(cardno.substring(0, length - 4));
					for(int i = length - 4;i < length;i ++) {
						sb.append("*");
					}
					return sb.toString();
				}
				return cardno;
			}
			return cardno;
		}
		return cardno;
	}
	
	//手机号加密显示
	public static String formatPhonejiamiShow(String phone) {
		if(StringUtils.isEmpty(phone)) {
			return phone;
		}
		// With masking flag 4 on, a number failing checkPhone is returned exactly as given. A
		// valid one keeps three leading and four trailing digits; e.g. 11 digits become 3, then 4
		// stars, then 4. With the flag off FormatUtils.formatPhoneShow formats it.
		if(CacheB2GData.getIsjiamshwoIDandPhone(4).equals("1")) {
			String phonetemp = phone.replace(" ", "").trim();
			if(!CheckColumn.checkPhone(phonetemp)) {
				return phone;
			}
			StringBuffer sb = new StringBuffer();
			int length = phonetemp.length();
			sb.append(phonetemp.substring(0, 3));
			for(int i = 3;i < length - 4;i ++) {
				sb.append("*");
			}
			sb.append(phonetemp.substring(length - 4, length));
			return sb.toString();
		}
		return FormatUtils.formatPhoneShow(phone);
	}
	
	//邮箱加密显示
	public static String formatEmailjiamiShow(String email) {
		if(StringUtils.isEmpty(email)) {
			return email;
		}
		if(CacheB2GData.getIsjiamshwoIDandPhone(2).equals("1")) {
			String emailtemp = email.replace(" ", "").trim();
			if(!CheckColumn.checkEmail(emailtemp)) {
				return email;
			}
			StringBuffer sb = new StringBuffer();
			int length = emailtemp.length();
			int index = emailtemp.indexOf("@");
			//前缀不足两位时只保留到@之前
			sb.append(emailtemp.substring(0, Math.min(2, index)));
			for(int i = 2;i < index;i ++) {
				sb.append("*");
			}
			sb.append(emailtemp.substring(index, length));
			return sb.toString();
		}
		return email;
	}
	
	//银行卡号加密显示
	public static String formatBankNumjiamiShow(String banknum) {
		if(StringUtils.isEmpty(banknum)) {
			return banknum;
		}
		// Masking flag 5 keeps the first and last four characters after stripping spaces; e.g. 16
		// digits become 4, then 8 stars, then 4. No format check is made here.
		if(CacheB2GData.getIsjiamshwoIDandPhone(5).equals("1")) {
			String banknumtemp = banknum.replace(" ", "").trim();
			StringBuffer sb = new StringBuffer();
			int length = banknumtemp.length();
			sb.append(banknumtemp.substring(0, 4));
			for(int i = 4;i < length - 4;i ++) {
				sb.append("*");
			}
			sb.append(banknumtemp.substring(length - 4, length));
			return sb.toString();
		}
		return banknum;
	}
	
	//支付账号加密显示
	public static String formatPayNumjiamiShow(String paynum) {
		if(StringUtils.isEmpty(paynum)) {
			return paynum;
		}
		// Masking flag 6 keeps only the first two characters; e.g. an 11-character account becomes
		// 2 characters followed by 9 stars.
		if(CacheB2GData.getIsjiamshwoIDandPhone(6).equals("1")) {
			String paynumtemp = paynum.replace(" ", "").trim();
			StringBuffer sb = new StringBuffer();
			int length = paynumtemp.length();
			sb.append(paynumtemp.substring(0, 2));
			for(int i = 2;i < length;i ++) {
				sb.append("*");
			}
			return sb.toString();
		}
		return paynum;
	}

	/**
     * 设置自定义的简单Dialog(输入式对话框)
     * @param context
     * @param title 标题
     * @param editText 初始化的内容
     * @param leftText 左边按钮的文本
     * @param rightText 右边按钮的文本
     * @param callBack 点击后的回调
     */
    public static CustomDialog setSimpleEidtDialog(Context context,String title,String editText,String leftText,String rightText,final SimpleEditDialogCallBack callBack) {
    	// Neither button dismisses the dialog itself; each callback receives the dialog and the
    	// current text and decides. A null callback leaves both buttons without effect.
    	final CustomDialog dialog = new CustomDialog(context);
		View view = dialog.setCustomView(R.layout.dialog_common_simple_edit);
		TextView dialog_common_simple_title = (TextView) view.findViewById(R.id.dialog_common_simple_title);
		final EditText cet = (EditText) view.findViewById(R.id.dialog_common_simple_et);
		dialog.setTitle(title);
		//初始化数据
		SetViewUtils.setView(cet, editText);
		dialog.setLeftButton(leftText, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(callBack != null) {
					callBack.executLeft(dialog,cet.getText().toString());
				}
			}
			
		});
		
		dialog.setRightButton(rightText, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(callBack != null) {
					callBack.executRight(dialog,cet.getText().toString());
				}
			}
			
		});
		dialog.show();
		return dialog;
    }
    
  //设置一个输入式对话框的回调
  	public interface SimpleEditDialogCallBack {
  		/**
  		 * Both methods receive the dialog and the edit field's text at the moment of the click.
  		 */
  		void executLeft(CustomDialog dialog,String result);
  		void executRight(CustomDialog dialog,String result);
  	}

  	
	/**
	 * @param activity
	 * @param locationCallBack 定位回调方法
	 */
	public static void getLocaCity(final Activity activity,final LocationCallBack locationCallBack) {
		// Uses the application's cached coordinates as the starting point.
		getLocaCity(activity,VeApplication.mlontitude,VeApplication.mlatitude,locationCallBack);
	}
	
	/**
	 * @param activity
	 * @param mlontitude
	 * @param mlatitude
	 * @param locationCallBack
	 */
	public static void getLocaCity(final Activity activity,double mlontitude,double mlatitude,final LocationCallBack locationCallBack) {
		// loading() is signalled before location starts. Once VeApplication.doLocation reports
		// success, the locate-city request is sent, and a success reply goes to requestSuccess. A
		// failed reply, a network failure, an exception while starting the request or a failed
		// location go to requestFail.
		if(locationCallBack != null) {
			locationCallBack.loading();
		}
		VeApplication.doLocation(new ResultImpl() {
			
			@Override
			public void onResult(boolean isgood) {
				if(isgood) {
					NearLocationRequest request = new NearLocationRequest();
					request.setLon(VeApplication.mlontitude);
					request.setLat(VeApplication.mlatitude);
					try {
						new ProgressDialog(activity, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getLocateCity(new LocationRequest().toXML()), new HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String json) {
								LocateCityResponse response = PraseUtils.parseJson(json, LocateCityResponse.class);
								if(response.isSuccess()) {
									if(locationCallBack != null) {
										locationCallBack.requestSuccess(response);
									}
								}else {
									onFailure(null, response.getRtp(), null);
								}
								return null;
							}
							@Override
							public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
								if(locationCallBack != null) {
									locationCallBack.requestFail();
								}
							}
						});
					} catch (Exception e) {
						locationCallBack.requestFail();
					}
				}else {
					locationCallBack.requestFail();
				}
			}
		});
	}
	
	public static void updateMemberInfo(final Activity activity,MemberModifyRequest request,HpptRequestCallBackImpl requestCallBackImpl) {
		// Sends the member modification with a loading dialog; all reply handling stays with the
		// caller's callback. updateGpInfo below sends the same request the same way.
		new ProgressDialog(activity, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(request.toXML()), requestCallBackImpl);
	}
	
	public static void updateGpInfo(final Activity activity,MemberModifyRequest request,HpptRequestCallBackImpl requestCallBackImpl) {
		new ProgressDialog(activity, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(request.toXML()), requestCallBackImpl);
	}
	
	public static void getMemberRanks(final Activity activity,boolean isLoading,HpptRequestCallBackImpl requestCallBackImpl) {
		// Sends an empty GetMemberRanksRequest; isLoading goes to the ProgressDialog, and the
		// caller parses the reply.
		new ProgressDialog(activity, isLoading).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getMemberRanks(new GetMemberRanksRequest().toXML()), requestCallBackImpl);
	}
	
	/**
	 * 
	 * @param activity
	 * @param request
	 * @param callback  回调中true为收藏成功，false为取消收藏成功
	 */
	public static void collectProductNet(final Activity activity,final CollectProductRequest request,final ResultImpl callback) {
		// On success, czlx "A" toasts and reports true, and "D" toasts and reports false. A
		// success with any other czlx does nothing; a failed reply or network error only toasts.
		new ProgressDialog(activity, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_collectProduct(request.toXML()), new HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if(response.isSuccess()) {
					if("A".equals(request.getCzlx())) {
						ToastUtils.Toast_default("收藏成功");
						callback.onResult(true);
					}else if("D".equals(request.getCzlx())) {
						ToastUtils.Toast_default("取消成功");
						callback.onResult(false);
					}
				}else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default(msg);
			}
		});
	}
	
	/**
	 * 获取保险的总价
	 * @return
	 */
	public static double getInsurancePrice(ArrayList<CommonInsuranceTypeInfo> insuranceDatas) {
		// Sums price × passenger count × chosen count over all insurance types. It then rounds
		// half-up to three decimals through a BigDecimal built from the double's string; e.g. 30.0
		// × 2 × 1 gives 60.0. A null list gives 0, and a non-numeric bxjg throws
		// NumberFormatException.
		double price = 0;
		if(insuranceDatas != null) {
			for(CommonInsuranceTypeInfo info : insuranceDatas) {
				double bxjg = Double.parseDouble(info.getBxjg());
				int count = info.getContactList().size();
				int chooseCount = info.getInsurancechooseCount();
				price = price + bxjg*count*chooseCount;
			}
			BigDecimal b =   new  BigDecimal(Double.toString(price));
			price  =  b.setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();  
		}
		return price;
	}
	
	/**
	 * 上传头像
	 * @param activity
	 * @param request
	 * @param requestCallBackImpl
	 */
	public static void uploadPhoto(final Activity activity,UploadPhotoRequest request,HpptRequestCallBackImpl requestCallBackImpl) {
		// Both overloads post to the same uploadPhoto endpoint; only the request type serialised
		// to XML differs.
		new ProgressDialog(activity, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).uploadPhoto(request.toXML()), requestCallBackImpl);
	}
	
	/**
	 * 上传头像
	 * @param activity
	 * @param request
	 * @param requestCallBackImpl
	 */
	public static void uploadPhoto(final Activity activity,UploadPhotoB2gRequest request,HpptRequestCallBackImpl requestCallBackImpl) {
		new ProgressDialog(activity, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).uploadPhoto(request.toXML()), requestCallBackImpl);
	}
	
	/*
	 * 存储浏览历史信息
	 */
	public static void storeBrowseHistory(String cpbh,String ddbh,String oba,String olc,String type) {
		//保存产品信息
		MemberCentSearchHistoryListinfos infos = new MemberCentSearchHistoryListinfos();
		// The type name is derived from cpbh by codeToName, and the creation time is the current
		// epoch milliseconds as text. productId is stored only for cpbh "5", and VeDbUtils then
		// saves or updates the row.
		infos.setTypeCode(cpbh);
		infos.setTypeName(infos.codeToName(cpbh));
		infos.setProductCode(ddbh);
		infos.setProductName(oba);
		infos.setPrice(olc);
		infos.setCreateDate(String.valueOf(System.currentTimeMillis()));
		if("5".equals(cpbh)) {
			infos.setProductId(type);
		}
		//数据库更新保存
		VeDbUtils.saveOrUpdateAllProducts(infos);
	}
	
	
	public static void jumpTo(final Context context,final String fromtype,final String ddlx,final String ddbh,final int usemodel,final String bpmid,final boolean msm,final boolean isSingletask){
		// Shorthand for the full overload with czcj 0, so the calling screen is not finished.
		jumpTo(context, fromtype, ddlx, ddbh, usemodel, bpmid, msm, isSingletask, 0);
	}
	
	public static void jumpTo(final Context context,final String fromtype,final String ddlx,final String ddbh,final int usemodel,final String bpmid,final boolean msm,final boolean isSingletask,final int czcj){
		// fromtype "1" first asks getApprovalState whether the item is still pending, and
		// navigation happens only in its callback, which runs only for a successful reply. sfysp
		// "0" means pending. CZLX is added only when the item is neither pending nor msm.
		if("1".equals(fromtype)) {
			getApprovalState(context,ddlx,ddbh, new ValidataWorktiemInter() {
				
				@Override
				public void onResult(ValidataWorktiemResponse response) {
					// A fresh intent carries IS_KZZ, IS_PEND, BPMID and MODEL into whichever jump
					// method runs.
					Intent intent = new Intent();
					String isbool = response.getSfysp();
					final boolean ispend;
					if("0".equals(isbool)){
						ispend = true;
					}else{
						ispend = false;
					}
					intent.putExtra("IS_KZZ", msm);
					intent.putExtra("IS_PEND", ispend);
					intent.putExtra("BPMID", bpmid);
					if(!ispend && !msm) {
						intent.putExtra("CZLX", czcj);
					}
					// Train orders ("06001") always open with MODEL 3; every other type keeps
					// usemodel.
					if("06001".equals(ddlx)) {
			    		intent.putExtra("MODEL", 3);
			    	}else {
			    		intent.putExtra("MODEL", usemodel);
			    	}
					if(isSingletask) {
						doJpushJump(context,fromtype, ddlx, ddbh, bpmid,isSingletask,intent,usemodel);
					}else {
						jumpTo(context, fromtype, ddlx, ddbh, isSingletask,intent);
					}
					// czcj 1 finishes the calling screen, which requires context to be an
					// Activity. In this branch that happens after the asynchronous reply; in the
					// other branch it happens at once.
					if(czcj == 1) {
						((Activity)context).finish();
					}
				}
			});
		}else {
			// Without the approval query, only MODEL and IS_KZZ are set before jumping.
			Intent intent = new Intent();
        	if("06001".equals(ddlx)) {
        		intent.putExtra("MODEL", 3);
        	}else {
        		intent.putExtra("MODEL", usemodel);
        	}
			intent.putExtra("IS_KZZ", msm);
			if(isSingletask) {
				doJpushJump(context,fromtype, ddlx, ddbh, bpmid,isSingletask,intent,usemodel);
			}else {
				jumpTo(context, fromtype, ddlx, ddbh, isSingletask,intent);
			}
			if(czcj == 1) {
				((Activity)context).finish();
			}
		}
	}
	
	//推送的跳转：应用未启动时保存推送信息并从欢迎页启动
	private static void doJpushJump(final Context context, final String fromtype, final String ddlx, final String ddbh, String bpmid,
			final boolean isSingletask, Intent intent,int model) {
		// A non-empty activity stack means the app is running, so the detail screen opens
		// directly. With no activity, the push target is saved under the isJPush keys and
		// WelcomeActivity starts with FLAG_ACTIVITY_NEW_TASK, which a start from outside an
		// activity needs. IS_KZZ and IS_PEND are stored false whatever the intent carried.
		Stack<Activity> activitys = VeApplication.getActivityStack();
		if(activitys != null && activitys.size() > 0){
			LogUtils.e("hasactivitys-----------", activitys.size());
			jumpTo(context, fromtype, ddlx, ddbh, isSingletask,intent);
		}else {
			LogUtils.e("hasactivitys-----------", 0);
			//保存推送到SP中
			SharedPreferencesUtils.put("isJPush", true);
			SharedPreferencesUtils.put("isJPush_IS_KZZ", false);
			SharedPreferencesUtils.put("isJPush_IS_PEND", false);
			SharedPreferencesUtils.put("isJPush_BPMID", bpmid);
			if("06001".equals(ddlx)) {
				SharedPreferencesUtils.put("isJPush_MODEL", 3);
			}else {
				SharedPreferencesUtils.put("isJPush_MODEL", model);
			}
			SharedPreferencesUtils.put("isJPush_DDLX", ddlx);
			SharedPreferencesUtils.put("isJPush_DDBH", ddbh);
			
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(context, WelcomeActivity.class);
			context.startActivity(intent);
		}
	}
	 //根据订单类型跳转到对应的订单详情
		public static boolean jumpTo(Context context,String fromtype,String ddlx,String ddbh,boolean isSingleTask,Intent intent) {
			// A null intent is replaced, and isSingleTask adds FLAG_ACTIVITY_NEW_TASK so the start
			// works from a non-activity context. Returns false without starting anything for types
			// that have no detail screen here: insurance codes, 07003, 07004, and "1" to "6".
			// Every started screen returns true.
			if(intent == null) {
				intent = new Intent();
			}
			if(isSingleTask) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			// Domestic and international bookings both open GPFlightOrderDetailActivity with a
			// one-item BTKS list that holds only the order number.
			if("01001".equals(ddlx)) {//国内机票
		    	ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
		    	FlightBookTicketInfo btk = new FlightBookTicketInfo();
				btk.setDdbh(ddbh);
				btks.add(btk  );
				intent.setClass(context, GPFlightOrderDetailActivity.class);
				intent.putExtra("BTKS", btks);
				context.startActivity(intent);
			}else if("01002".equals(ddlx)) {
				intent.setClass(context, FlightOrderRefundDetailActivity.class);
				intent.putExtra("refundordernumber",ddbh);
				context.startActivity(intent);
			}else if("01003".equals(ddlx)) {
				intent.setClass(context, FlightOrderEndorseDetailActivity.class);
				intent.putExtra("cno",ddbh);
				context.startActivity(intent);
			}else if("02001".equals(ddlx)) {//国际机票
		    	ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
		    	FlightBookTicketInfo btk = new FlightBookTicketInfo();
				btk.setDdbh(ddbh);
				btks.add(btk  );
				intent.setClass(context, GPFlightOrderDetailActivity.class);
				intent.putExtra("BTKS", btks);
				context.startActivity(intent);
			}else if("02002".equals(ddlx)) {
				intent.setClass(context, FlightOrderRefundDetailActivity.class);
				intent.putExtra("refundordernumber",ddbh);
				context.startActivity(intent);
			}else if("02003".equals(ddlx)) {
				intent.setClass(context, FlightOrderEndorseDetailActivity.class);
				intent.putExtra("cno",ddbh);
				context.startActivity(intent);
			}else if("03001".equals(ddlx)) {//酒店
				intent.setClass(context, HotelOrderDetailActivity.class);
				intent.putExtra("ORDER_NUMBER",ddbh);
				context.startActivity(intent);
			}else if("03002".equals(ddlx)) {
				intent.setClass(context, HotelRetreatOrderDetailAcitivity.class);
				intent.putExtra("ORDER_NUMBER",ddbh);
				context.startActivity(intent);
			}else if("04001".equals(ddlx)) {//保险
				return false;
			}else if("04002".equals(ddlx)) {
				return false;
			}else if("05001".equals(ddlx)) {//机场
				intent.setClass(context, AirportServiceOrderDetailsActivity.class);
				intent.putExtra("OrderNumber",ddbh);
				context.startActivity(intent);
			}else if("05002".equals(ddlx)) {
				intent.setClass(context, AirportServiceReturnOrderDetailsActivity.class);
				intent.putExtra("OrderNumber",ddbh);
				context.startActivity(intent);
			}else if("06001".equals(ddlx)) {//火车票
		    	intent.setClass(context, TrainOrderDetailsActivity.class);
		    	intent.putExtra("Orderid",ddbh);
				context.startActivity(intent);
			}else if("06002".equals(ddlx)) {
				intent.setClass(context, TrainReturnOrderDetailsActivity.class);
		    	intent.putExtra("Orderid",ddbh);
				context.startActivity(intent);
			}else if("06003".equals(ddlx)) {
				intent.setClass(context, TrainEndorseOrderDetailsActivity.class);
		    	intent.putExtra("Orderid",ddbh);
				context.startActivity(intent);
			}else if("07001".equals(ddlx)) {//旅游
				intent.setClass(context, TravelCommonOrderDetailsActivity.class);
				intent.putExtra("ddbh",ddbh);
				context.startActivity(intent);
			}else if("07002".equals(ddlx)) {
				intent.setClass(context, TravelRefundOrderDetailsActivity.class);
				intent.putExtra("ddbh",ddbh);
				context.startActivity(intent);
			}else if("07003".equals(ddlx)) {
				return false;
			}else if("08001".equals(ddlx)) {//门票
				intent.setClass(context, TicketOrderDeailsActivity.class);
				intent.putExtra("OrderId",ddbh);
				context.startActivity(intent);
			}else if("08002".equals(ddlx)) {
				intent.setClass(context, TicketOrderRefundDetailActivity.class);
				intent.putExtra("RetireId",ddbh);
				context.startActivity(intent);
			}else if("09001".equals(ddlx)) {//签证
				intent.setClass(context, VisaOrderDetailActivity.class);
				intent.putExtra("ddbh",ddbh);
				context.startActivity(intent);
			}else if("09002".equals(ddlx)) {
				intent.setClass(context, VisaOrderRefundDetailActivity.class);
				intent.putExtra("ddbh",ddbh);
				context.startActivity(intent);
			}else if("1".equals(ddlx)) {
				return false;
			}else if("2".equals(ddlx)) {
				return false;
			}else if("3".equals(ddlx)) {
				return false;
			}else if("4".equals(ddlx)) {
				return false;
			}else if("5".equals(ddlx)) {
				return false;
			}else if("04004".equals(ddlx)) {
				return false;
			}else if("10001".equals(ddlx)) {// 用车
				if("1".equals(fromtype)){
					intent.setClass(context, RentCarMeetSendOrderDetailActivity.class);
					intent.putExtra("Interface_type", 1);
					intent.putExtra("OrderId",ddbh);
					context.startActivity(intent);
				}else {
					intent.setClass(context, RentCarOrderDetailActivity.class);
					intent.putExtra("Interface_type", 1);
					intent.putExtra("OrderId",ddbh);
					context.startActivity(intent);
				}
			}else if("10002".equals(ddlx)) {// 用车退单
				if("1".equals(fromtype)){
					intent.setClass(context, RentCarMeetSendRefundOrderDetailActivity.class);
					intent.putExtra("Interface_type", 1);
					intent.putExtra("tgorder",ddbh);
					context.startActivity(intent);
				}else {
					intent.setClass(context, RentCarRefundOrderDetailActivity.class);
					intent.putExtra("Interface_type", 1);
					intent.putExtra("tgorder",ddbh);
					context.startActivity(intent);
				}
			}else if("10101".equals(ddlx)) {
				intent.setClass(context, RentCarMeetSendOrderDetailActivity.class);
				intent.putExtra("Interface_type", 1);
				intent.putExtra("OrderId",ddbh);
				context.startActivity(intent);
			}else if("10102".equals(ddlx)) {
				intent.setClass(context, RentCarMeetSendRefundOrderDetailActivity.class);
				intent.putExtra("Interface_type", 1);
				intent.putExtra("tgorder",ddbh);
				context.startActivity(intent);
			}else if("99001".equals(ddlx)) {
				intent.setClass(context, TravelAndApprovalApplyDeatilActivity.class);
				intent.putExtra("ddbh",ddbh);
				context.startActivity(intent);
			}else if("99002".equals(ddlx)) {
				intent.setClass(context, TravelAndApprovalBgDetailActivity.class);
				intent.putExtra("BGID",ddbh);
				context.startActivity(intent);
			}else if("99003".equals(ddlx)) {
				intent.setClass(context, TravalAndApprovalBorrowDetailActivity.class);
				intent.putExtra("jzid",ddbh);
				context.startActivity(intent);
			}else if("99004".equals(ddlx)) {
				intent.setClass(context, TravelAndApprovalExpenseDetailActivity.class);
				intent.putExtra("ddbh",ddbh);
				context.startActivity(intent);
			}else if("99005".equals(ddlx)) {
				intent.setClass(context, TravalAndApprovalBorrowDetailActivity.class);
				intent.putExtra("jzid",ddbh);
				intent.putExtra("CLORRC", 1);
				context.startActivity(intent);
			}else if("99006".equals(ddlx)) {
				intent.setClass(context, TravelAndApprovalExpenseDetailActivity.class);
				intent.putExtra("ddbh",ddbh);
				context.startActivity(intent);
			}else if("99007".equals(ddlx)) {
				intent.setClass(context, TravelAndApprovalNewSupplyDetailActivity.class);
				intent.putExtra("fybldh",ddbh);
				context.startActivity(intent);
			}else if("01004".equals(ddlx)) {
				intent.setClass(context, FlightOrderRefundDetailActivity.class);
				intent.putExtra("refundordernumber",ddbh);
				context.startActivity(intent);
			}else if("02004".equals(ddlx)) {
				intent.setClass(context, FlightOrderRefundDetailActivity.class);
				intent.putExtra("refundordernumber",ddbh);
				context.startActivity(intent);
			}else if("07004".equals(ddlx)) {
				return false;
			}else if("6".equals(ddlx)) {
				return false;
			}else {
				// An unknown type opens IndexActivity only in single-task mode; otherwise nothing
				// starts, yet true is still returned.
				if(isSingleTask) {
					intent.setClass(context, IndexActivity.class);
					context.startActivity(intent);
				}
			}
			
			return true;
		}
		
	/*
	 * 差旅判断是否有最新的未处理信息
	 */
	public static void getApprovalState(final Context context,String djlx,String ddbh,final ValidataWorktiemInter callimpl){
	   	// Sends the order number and document type. The callback runs only for a successful reply;
	   	// a failed reply or network error ends silently.
	   	ValidataWorktiemRequest requrest = new ValidataWorktiemRequest();
	   	requrest.setDdbh(ddbh);
	   	requrest.setDjlx(djlx);
	   	new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).validataWorktiem(requrest.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				ValidataWorktiemResponse response = PraseUtils.parseJson(json, ValidataWorktiemResponse.class);
				if(response.isSuccess()){
					callimpl.onResult(response);
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				return;
			}
		});
	}
	
	/**
	 * 是否是单B2G的版本
	 * @return
	 */
	public static boolean isJustB2G() {
		// Both checks are substring tests on the stored VDMS_COMPID, so a value containing both
		// B2G and B2C makes isJustB2G and isJustB2C both true; a blank or missing value gives
		// false.
		String appTravelType = SharedPreferencesUtils.get("VDMS_COMPID");
		if(StringUtils.isNotBlank(appTravelType)) {
			if(-1 != appTravelType.indexOf("B2G")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 是否是单B2C的版本
	 * @return
	 */
	public static boolean isJustB2C() {
		String appTravelType = SharedPreferencesUtils.get("VDMS_COMPID");
		if(StringUtils.isNotBlank(appTravelType)) {
			if(-1 != appTravelType.indexOf("B2C")) {
				return true;
			}
		}
		return false;
	}
	
	public static void ShowCityDialog(Context context, String title,Map<String, List<CityContent>> mList, String chooseCode,
			final QueryCityDialogInter dialogintername) {
		// A null or empty map shows nothing.
		if(mList == null || mList.isEmpty()) {
			return;
		}
		final CustomDialog dialog = new CustomDialog(context);
		View view = View.inflate(context,
				R.layout.approval_select_trainstation_dialog, null);
		
		TextView approval_select_city_title_tv = (TextView) view.findViewById(R.id.approval_select_city_title_tv);
		if(StringUtils.isNotBlank(title)) {
			SetViewUtils.setView(approval_select_city_title_tv, title);
		}
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setType(CustomDialog.TYPE_FULL);
		ListView city_listview = (ListView) view.findViewById(R.id.approval_select_city_listview);
		ListView station_listview = (ListView) view.findViewById(R.id.approval_select_station_listview);

		List<SelectTrainCityinfos> cityinfos = new ArrayList<SelectTrainCityinfos>();
		List<CityContent> stationinfos = new ArrayList<CityContent>();
		Set<String>  set = mList.keySet();
		Iterator<String> it = set.iterator();
		// Creates one city entry per map key, in the map's iteration order.
		while(it.hasNext()){
			SelectTrainCityinfos info = new SelectTrainCityinfos();
			info.setCity(it.next());
			cityinfos.add(info);
		}
		// A city is checked when any of its stations has the code chooseCode, and its stations
		// become the initial list; when several match, the last one supplies that list. chooseCode
		// must not be null.
		for(SelectTrainCityinfos cityinto : cityinfos){
			List<CityContent> list = mList.get(cityinto.getCity());
			for(CityContent stationinfo : list){
				if(chooseCode.equals(stationinfo.getCityCode())){
					cityinto.setCheck(true);
					stationinfos = mList.get(cityinto.getCity());
					break;
				}else{
					cityinto.setCheck(false);
				}
			}
		}
		// If no city matched, the first city is checked and its stations shown; a new
		// SelectTrainCityinfos runs the all-unchecked test on the list.
		SelectTrainCityinfos cityinfo = new SelectTrainCityinfos();
		boolean booleansetisallcity = cityinfo.isAllUnChoose(cityinfos );
		if(booleansetisallcity){
			stationinfos = mList.get(cityinfos.get(0).getCity());
			cityinfos.get(0).setCheck(true);
		}

		// Choosing a station forwards it to dialogintername when one is set and closes the dialog;
		// tapping a city refreshes the station adapter through refreshView.
		final SelectTrainStationAdapter station_adapter = new SelectTrainStationAdapter(context, stationinfos,chooseCode,new QueryCityDialogInter() {

			@Override
			public void ChooseCityContent(CityContent city) {
				if(dialogintername != null){
					dialogintername.ChooseCityContent(city);
				}
				dialog.dismiss();
			}
		});
		station_listview.setAdapter(station_adapter);
		city_listview.setAdapter(new SelectTrainCityAdapter(context, cityinfos,mList,new CityListCallBack() {

			@Override
			public void refreshView(List<CityContent> stationinfos) {
				station_adapter.upDate(stationinfos);
			}
		}));
		dialog.showDialogBottom();
	}
    
    /**
     * 判断网络是否连接
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {   
        // A null context or no active network gives false; otherwise isAvailable of the active
        // network decides.
        if (context != null) {     
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);     
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();   
            if (mNetworkInfo != null) {       
                return mNetworkInfo.isAvailable();    
            }    
        }    
        return false;
    }
    
    /**
     * 跳转数据漫游设置
     * @param con
     */
    public static void jumpActivity(Context con){ 
   	 // Opens the platform data-roaming settings screen; con must be able to start activities.
   	 String dataRoaming = Settings.ACTION_DATA_ROAMING_SETTINGS;
        Intent in = new Intent(dataRoaming);
         con.startActivity(in);
    }
    
   public static void getCouponseDialogDatas(final Context activity,boolean isShowProgressBar,final boolean isCanClick,String ddbh,String cpbh,String yycj,final OnDialogButtonClickListener buttonClickListener) {
	   	// The coupon dialog appears only for a successful reply with a non-empty yhjjh list; other
	   	// replies and network errors show nothing.
	   	QueryShareCouponLotRequest request = new QueryShareCouponLotRequest();
	   	request.setCpbh(cpbh);
	   	request.setDdbh(ddbh);
	   	request.setYycj(yycj);
		new ProgressDialog(activity, isShowProgressBar).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryShareCouponLot(request.toXML()),new HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				QueryShareCouponLotResponse response = PraseUtils.parseJson(json, QueryShareCouponLotResponse.class);
				if(response.isSuccess()) {
					if(response.getYhjjh() != null && !response.getYhjjh().isEmpty()) {
						showCouponsDialog(activity,isCanClick,response.getYhjjh(),buttonClickListener);
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				
			}
		});
   }
   
   //显示优惠券弹窗
   public static void showCouponsDialog(final Context context,boolean isCanClick,ArrayList<MemberCentTicketListinfo> memberCentTicketListinfos,final OnDialogButtonClickListener buttonClickListener) {
	   // The adapter receives the dialog and the listener, so rows can close it and report clicks.
	   // The look-coupons row opens MemberCentCouponsActivity, closes the dialog and then calls
	   // onLookCouponsClick.
	   final PromotDialog promotDialog = new PromotDialog(context);
		View view = LayoutInflater.from(context).inflate(R.layout.coupons_dialog_style, null);
		ListView lv = (ListView) view.findViewById(R.id.coupons_dialog_listview);
		CommonCouponsDialogDataAdapter adapter = new CommonCouponsDialogDataAdapter(context, memberCentTicketListinfos, promotDialog,isCanClick,buttonClickListener);
		lv.setAdapter(adapter);
		LinearLayout look_coupons_layout = (LinearLayout) view.findViewById(R.id.coupons_dialog_look_coupons_layout);
		ImageView cancle_img = (ImageView) view.findViewById(R.id.coupons_dialog_cancle_img);
		cancle_img.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				promotDialog.dismiss();
			}
		});
		look_coupons_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, MemberCentCouponsActivity.class));
				promotDialog.dismiss();
				if(buttonClickListener != null) {
					buttonClickListener.onLookCouponsClick();
				}
			}
		});
		//设置背景透明
		view.getBackground().setAlpha(51);
		promotDialog.setContentView(view);
		promotDialog.showDialog();
	}
   
   /**
    * This file calls only onLookCouponsClick directly; the listener is also handed to
    * CommonCouponsDialogDataAdapter.
    */
   public interface OnDialogButtonClickListener {
	   public void onNowUseClick();
	   public void onCancleClick();
	   public void onLookCouponsClick();
   }
   
   public interface GetCouponseDatasCallback {
	   public void callback(ArrayList<MemberCentTicketListinfo> datas);
   }
   
   /**
    *机票预算控制 
    */
   public static void budgetControl(final Context context,CommonBudgetControlRequest request,final CommonBudgetControlInter commonBudgetControlInter) {
	   // controlResult(true, false) lets booking go on for yzjg 1, 2, 3, unknown values, failed
	   // replies and network errors. yzjg 4 asks the user through showControlDialog. yzjg 5 shows
	   // a message dialog only and does not call controlResult.
	   new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).ysCheck(request.toXML()),new HpptRequestCallBackImpl() {

		@Override
		public void onFailure(HttpException error,String errorStr, ProgressDialog dialog) {
			commonBudgetControlInter.controlResult(true,false);
			ToastUtils.Toast_default(errorStr);
		}
		
		@Override
		public String onSuccess(String json) {
			CommonBudgetControlResponse response = PraseUtils.parseJson(json, CommonBudgetControlResponse.class);
			if(response.isSuccess()) {
				if("1".equals(response.getYzjg()) || "2".equals(response.getYzjg()) || "3".equals(response.getYzjg())) {
					commonBudgetControlInter.controlResult(true,false);
				}else if("4".equals(response.getYzjg())) {//是否继续提交
					showControlDialog(context,response.getYzts(),request.getCpbh(),commonBudgetControlInter,response.getYzjg()); 
				}else if("5".equals(response.getYzjg())) {//直接提示用户
					CustomDialog dialog = new CustomDialog(context);
					dialog.setMessage(response.getYzts());
					dialog.setCancleButton("确定");
					dialog.setTitle("提示");
					dialog.showDialog();
				}else {
					commonBudgetControlInter.controlResult(true,false);
				}
			}else{
				commonBudgetControlInter.controlResult(true,false);
				ToastUtils.Toast_default(response.getRtp());
			}
			return null;
		}
	});
   }
   
   private static void showControlDialog(Context context,String showMsg,String cpbh,final CommonBudgetControlInter commonBudgetControlInter,final String yzjg) {
	   // Cancel reports (false, false). Continue reports (true, true) for yzjg 4, (false, false)
	   // for 5 and (true, false) otherwise; both buttons then dismiss. context must be an Activity
	   // for the cast.
	   HotelLogic.callSimplePormoDialog((Activity)context, "提示",showMsg, "取消", "继续预定", new SimpleDialogCallBack() {
			
			@Override
			public void execut(CustomDialog dialog) {
				commonBudgetControlInter.controlResult(false,false);
				dialog.dismiss();
			}
		}, new SimpleDialogCallBack() {
			
			@Override
			public void execut(CustomDialog dialog) {
				if("4".equals(yzjg)) {
					commonBudgetControlInter.controlResult(true,true);
				}else if("5".equals(yzjg)){
					commonBudgetControlInter.controlResult(false,false);
				}else {
					commonBudgetControlInter.controlResult(true,false);
				}
				dialog.dismiss();
			}
		});
   }
   
   //跳转到qq界面 
   public static void goToQQ(Context context, String num) {
       // Opens the chat URL with num as uin only when the messaging app's package is installed;
       // otherwise it shows a toast.
       if (checkApkExist(context, "com.tencent.mobileqq")) {
           String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + num + "&version=1";
           context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
       } else {
           ToastUtils.Toast_default("本机未安装QQ应用");
       }
   }
   
   private static boolean checkApkExist(Context context, String packageName) {
       // getApplicationInfo throws NameNotFoundException for an unknown package, which is read as
       // not installed; null or empty names are rejected first.
       if (packageName == null || "".equals(packageName))
           return false;
       try { 
           context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES); 
           return true;
       } catch (NameNotFoundException e) { 
           return false;
       }
   }
   
   public static boolean isFirstStart() {
	   // Compares the stored APP_VERSION with the current version name and stores the new one when
	   // they differ. So true comes back once per version, and a missing stored value also gives
	   // true.
	   String get = SharedPreferencesUtils.get("APP_VERSION");
	   String newV = AppInfoUtils.getInfo().getVersionName();
	   if(!newV.equals(get)) {
		   SharedPreferencesUtils.put("APP_VERSION", newV);
		   return true;
	   }
	   return false;
   }
   
   /**
    * 
    * @param context
    * @param listener 根据是否需要此参数来决定是否使用回调
    */
   public static void getSfxianshiQQ(Context context,final GetFWZQQListener listener) {
	   OnlineQQRequest request = new OnlineQQRequest();
	   // Query of type "1". On success the listener may fire twice: once after the QQ list is
	   // stored or cleared, and again when a mediaUrl is present. A failed reply clears the list
	   // and fires once; a network error does nothing.
	   request.setLx("1");
	   new ProgressDialog(context, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getFwzQq(request.toXML()), new HpptRequestCallBackImpl() {
		
		@Override
		public String onSuccess(String json) {
			OnlineQQResponse response = PraseUtils.parseJson(json, OnlineQQResponse.class);
			if(response.isSuccess()) {
				if(response.getQqList() != null && !response.getQqList().isEmpty()) {
					// CacheData.isShowQQ and qqList are shared app state: a non-empty list turns
					// the entry on, an empty one turns it off and drops the list.
					CacheData.isShowQQ = true;
					CacheData.qqList = response.getQqList();
					if(listener != null) {
						listener.callback();
					}
				}else {
					CacheData.isShowQQ = false;
					CacheData.qqList = null;
					if(listener != null) {
						listener.callback();
					}
				} 
				
				if(StringUtils.isNotBlank(response.getMediaUrl())) {
					CacheData.mediaUrl = response.getMediaUrl();
					if(listener != null) {
						listener.callback();
					}
				}
			}else {
				CacheData.isShowQQ = false;
				CacheData.qqList = null;
				if(listener != null) {
					listener.callback();
				}
			}
			return null;
		}
		
		@Override
		public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			
		}
	});
   } 
   
   public interface GetFWZQQListener{
	   public void callback();
   }
   
   public static String getOrderNoDataPromot(String begin,String end) {
	   // Builds two lines: the range sentence with begin and end inserted as given, then the
	   // no-orders notice.
	   StringBuffer sb = new StringBuffer();
	   sb.append("您的查询日期范围为");
	   sb.append(begin);
	   sb.append("至");
	   sb.append(end);
	   sb.append("\n");
	   sb.append("没有查询到相关订单");
	   return sb.toString();
   }
   
   public static String getAllowanceNoDataPromot(String begin,String end) {
	   // Same two-line layout as getOrderNoDataPromot, with the allowance wording in the second
	   // line.
	   StringBuffer sb = new StringBuffer();
	   sb.append("您的查询日期范围为");
	   sb.append(begin);
	   sb.append("至");
	   sb.append(end);
	   sb.append("\n");
	   sb.append("没有查询到相关补助单");
	   return sb.toString();
   }
   
   /**
    * 
    * @param context
    */
   public static void getSfxianshiQQ(Context context) {
	   OnlineQQRequest request = new OnlineQQRequest();
	   // Query of type "2" with no callback; unlike the listener overload, it only sets values on
	   // success and does not clear the cached list.
	   request.setLx("2");
	   new ProgressDialog(context, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getFwzQq(request.toXML()), new HpptRequestCallBackImpl() {
		
		@Override
		public String onSuccess(String json) {
			OnlineQQResponse response = PraseUtils.parseJson(json, OnlineQQResponse.class);
			if(response.isSuccess()) {
				if(response.getQqList() != null && !response.getQqList().isEmpty()) {
					CacheData.isShowQQ = true;
					CacheData.qqList = response.getQqList();
				}
				
				if(StringUtils.isNotBlank(response.getMediaUrl())) {
					CacheData.mediaUrl = response.getMediaUrl();
				}
			}
			return null;
		}
		
		@Override
		public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			return;
		}
	});
   }
   
   public static List<CertNumberInfo> initcontactListDataInfo(String typea,String cardnumbera,String typeb,String cardnumberb,String typec,String cardnumberc,int model){
		// model 1 keeps only the certificate types at indexes 0, 1, 2 and 5 of CacheData.zjcode;
		// other models keep all of them. zjname must be at least as long as zjcode.
		List<CertNumberInfo> contactListDataInfos0 = new ArrayList<CertNumberInfo>();
		for (int i = 0; i < CacheData.zjcode.length; i++) {
			if(model == 1) {
				if(i == 0 || i == 1 || i == 2 || i == 5){
					CertNumberInfo info = new CertNumberInfo();
					String certNamecode = CacheData.zjcode[i];
					String certNamename = CacheData.zjname[i];
					info.setCertType(certNamecode);
					info.setCertTypeName(certNamename);
					contactListDataInfos0.add(info);
				}
			}else {
				CertNumberInfo info = new CertNumberInfo();
				String certNamecode = CacheData.zjcode[i];
				String certNamename = CacheData.zjname[i];
				info.setCertType(certNamecode);
				info.setCertTypeName(certNamename);
				contactListDataInfos0.add(info);
			}
		}
		// typea and typec are applied only when they are known codes. Only the first matching
		// entry is filled, and only when its number is non-empty.
		String typeatemparetemp = findCertName(typea);
		if(!TextUtils.isEmpty(typea) && !TextUtils.isEmpty(typeatemparetemp)) {
			for(int j = 0;j < contactListDataInfos0.size();j ++) {
				CertNumberInfo info = contactListDataInfos0.get(j);
				if(info != null && typea.equals(info.getCertType())) {
					if(!TextUtils.isEmpty(cardnumbera)) {
						info.setCertNumber(cardnumbera);
					}
					break;
				}
			}
		}
		String typebtemp = typeb;
		String cardnumberbtemp = cardnumberb;
		// An empty typeb falls back to "1003402"; typeb is not checked against the code list, so
		// an unknown code matches nothing.
		if(TextUtils.isEmpty(typebtemp)) {
			typebtemp = "1003402";
		}
		for(int j = 0;j < contactListDataInfos0.size();j ++) {
			CertNumberInfo info = contactListDataInfos0.get(j);
			if(info != null && info.getCertType().equals(typebtemp)) {
				if(!TextUtils.isEmpty(cardnumberbtemp)) {
					info.setCertNumber(cardnumberbtemp);
				}
				break;
			}
		}
		String typectemptemp = findCertName(typec);
		if(TextUtils.isEmpty(typec) || TextUtils.isEmpty(typectemptemp)) {
			return contactListDataInfos0;
		}else {
			for(int j = 0;j < contactListDataInfos0.size();j ++) {
				CertNumberInfo info = contactListDataInfos0.get(j);
				if(info != null && typec.equals(info.getCertType())) {
					if(!TextUtils.isEmpty(cardnumberc)) {
						info.setCertNumber(cardnumberc);
					}
					break;
				}
			}
		}
		return contactListDataInfos0;
	}

   public static void setDefaultContactListData(int model,List<CertNumberInfo> data) {
		// Appends the same entries as initcontactListDataInfo to data, without numbers; null data
		// is left alone.
		if(data != null) {
			for(int i = 0;i < CacheData.zjcode.length;i ++) {
				if(model == 1) {
					if(i == 0 || i == 1 || i == 2 || i == 5) {
						CertNumberInfo info = new CertNumberInfo();
						String certNamecode = CacheData.zjcode[i];
						String certNamename = CacheData.zjname[i];
						info.setCertType(certNamecode);
						info.setCertTypeName(certNamename);
						data.add(info);
					}
				}else {
					CertNumberInfo info = new CertNumberInfo();
					String certNamecode = CacheData.zjcode[i];
					String certNamename = CacheData.zjname[i];
					info.setCertType(certNamecode);
					info.setCertTypeName(certNamename);
					data.add(info);
				}
			}
		}
	}
   
   public static String findCertName(String typecode){
		// Returns the code itself when it is in CacheData.zjcode and empty text otherwise, so
		// callers use it as a membership test; null input gives empty text.
		String typecodeaftermap = "";
		for(int i = 0;i < CacheData.zjcode.length;i ++) {
			String typecodetemp = CacheData.zjcode[i];
			if(typecodetemp.equals(typecode)) {
				typecodeaftermap = typecodetemp;
				break;
			}
		}
		return typecodeaftermap;
	}
   
   public static CertNumberInfo getcurrentCertNumberInfo(List<CertNumberInfo> cardnumberinfos) {
		// Returns the first entry flagged ischoosed. Without one, it creates an entry of the first
		// certificate type, flags it chosen and appends it to a non-null list, so a later call
		// finds it.
		CertNumberInfo certNumberInfo = null;
		if(cardnumberinfos != null && !cardnumberinfos.isEmpty()) {
			for(int i = 0;i < cardnumberinfos.size();i ++) {
				CertNumberInfo temp = cardnumberinfos.get(i);
				if(temp.isIschoosed()) {
					certNumberInfo = temp;
					break;
				}
			}
		}
		if(certNumberInfo == null) {
			certNumberInfo = new CertNumberInfo();
			certNumberInfo.setCertType(CacheData.zjcode[0]);
			certNumberInfo.setCertTypeName(CacheData.zjname[0]);
			certNumberInfo.setIschoosed(true);
			if(cardnumberinfos != null) {
				cardnumberinfos.add(certNumberInfo);
			}
		}
		return certNumberInfo;
	}

   public static void deleteNotCompleteContactInfoPeople(ArrayList<Contact> contacts) {
   }
   
   /**
	 * 本公司内部免审和普通员工填写判断
	 * @param sclxrs
	 * @return
	 */
	public static boolean ismianshen(List<Contact> sclxrs) {
		// Decides from the cached member contact at index 0: true only when its ifd is "0", false
		// when there is no such contact. This exemption swaps the required-field flags for their
		// isqm variants in the checks above.
		boolean ismianshen = false;
		Contact primtersoncontact = CacheData.getVipContact(0);
		if(primtersoncontact != null) {
			String comsetms =  primtersoncontact.getIfd();
			if("0".equals(comsetms)) {
				ismianshen = true;
			}else{
				ismianshen = false;
			}
		}
		return ismianshen;
	}
	
	//按一个成人一个婴儿的顺序排列乘客，剩余成人和儿童依次追加
	public static ArrayList<Contact> getOneAdultandOneBabyList(ArrayList<Contact> contacts) {
		// Pairs adults with babies from the back; e.g. adults A1, A2, A3 and babies B1, B2 give
		// A2, B2, A1, B1, then A3, then children. Unknown passenger types count as adults. There
		// must be at least as many adults as babies, or adults.get throws.
		ArrayList<Contact> result = new ArrayList<Contact>();
		ArrayList<Contact> adults = new ArrayList<Contact>();
		ArrayList<Contact> childs = new ArrayList<Contact>();
		ArrayList<Contact> babys = new ArrayList<Contact>();
		for(int i = 0;i < contacts.size();i ++) {
			Contact contact = contacts.get(i);
			if("1".equals(contact.getPassengertype())) {
				adults.add(contact);
			}else if("2".equals(contact.getPassengertype())) {
				childs.add(contact);
			}else if("3".equals(contact.getPassengertype())) {
				babys.add(contact);
			}else {
				adults.add(contact);
			}
		}
		for(int i = babys.size() - 1;i >= 0;i --) {
			Contact baby = babys.get(i);
			Contact adult = adults.get(i);
			result.add(adult);
			result.add(baby);
			babys.remove(baby);
			adults.remove(adult);
		}
		if(!adults.isEmpty()) {
			result.addAll(adults);
		}
		if(!childs.isEmpty()) {
			result.addAll(childs);
		}
		return result;
	}
	
	//得到有职级的员工联系人
	public static ArrayList<Contact> getEmployeeErkContacts(List<Contact> contacts) {
		// Employees are contacts whose choosetype is "2"; only those with a non-empty rank (erk)
		// are kept.
		ArrayList<Contact> employeeErkContacts = new ArrayList<Contact>();
		if(contacts != null && !contacts.isEmpty()) {
			for(int i = 0;i < contacts.size();i ++) {
				Contact contact = contacts.get(i);
				String choosetype = contact.getChoosetype();
				String erk = contact.getErk();
				if("2".equals(choosetype) && !TextUtils.isEmpty(erk)) {
					employeeErkContacts.add(contact);
				}
			}
		}
		return employeeErkContacts;
	}
	
	//得到员工联系人
	public static ArrayList<Contact> getEmployeeContacts(List<Contact> contacts) {
		ArrayList<Contact> employeeContacts = new ArrayList<Contact>();
		if(contacts != null && !contacts.isEmpty()) {
			for(int i = 0;i < contacts.size();i ++) {
				Contact contact = contacts.get(i);
				if("2".equals(contact.getChoosetype())) {
					employeeContacts.add(contact);
				}
			}
		}
		return employeeContacts;
	}
	
	//拼接员工联系人的empid，没有员工联系人时取当前会员
	public static String getEmployeeContactsAppendEmpid(List<Contact> contacts) {
		// Joins employee empids with commas, writing null ones as empty text; e.g. E1, null, E3
		// give "E1,,E3". With no employee it uses the cached member contact, or empty text when
		// there is none.
		ArrayList<Contact> employeeContacts = getEmployeeContacts(contacts);
		StringBuffer sb = new StringBuffer();
		if(employeeContacts != null && !employeeContacts.isEmpty()) {
			for(int i = 0;i < employeeContacts.size();i ++) {
				String empid = employeeContacts.get(i).getEmpId();
				if(empid == null) {
					empid = "";
				}
				sb.append(empid);
				if(i != employeeContacts.size() - 1) {
					sb.append(",");
				}
			}
		}else {
			Contact vipContact = CacheData.getVipContact(0);
			if(vipContact != null) {
				String empid = vipContact.getEmpId();
				sb.append(empid == null ? "" : empid);
			}
		}
		return sb.toString();
	}
	
	//得到empid和职级信息
	public static EmpidAndErkInfo getEmpidAndErkInfo(List<Contact> contacts) {
		EmpidAndErkInfo info = new EmpidAndErkInfo();
		// Empty input returns an info with no fields set. Employees mixed with non-employees must
		// include the member: if missing, the member contact or a blank Contact is added.
		// setEmpidAndErkInfo filters by choosetype "2" again, so the added contact counts only
		// when it carries that type. A list of only employees is used as is.
		if(contacts != null && !contacts.isEmpty()) {
			ArrayList<Contact> employeeContacts = getEmployeeContacts(contacts);
			ArrayList<Contact> noEmployeeContacts = getNoEmployeeContacts(contacts);
			if(employeeContacts != null && !employeeContacts.isEmpty()) {
				if(noEmployeeContacts != null && !noEmployeeContacts.isEmpty()) {
					if(booleanIsContainVipContact(employeeContacts)) {
						setEmpidAndErkInfo(info, employeeContacts);
					}else {
						Contact vipContact = CacheData.getVipContact(0);
						if(vipContact != null) {
							employeeContacts.add(vipContact);
						}else {
							employeeContacts.add(new Contact());
						}
						setEmpidAndErkInfo(info, employeeContacts);
					}
				}else {
					setEmpidAndErkInfo(info, employeeContacts);
				}
			}else {
				// When no contact is an employee, minerk and appenderk both take the login
				// member's ygzj and both empids its hyid; a missing cached member makes this
				// throw.
				LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
				info.setMinerk(vipMember.getYgzj());
				info.setAppenderk(vipMember.getYgzj());
				info.setMinempid(vipMember.getHyid());
				info.setAppendempid(vipMember.getHyid());
			}
		}
		return info;
	}
	
	//得到非员工联系人
	public static ArrayList<Contact> getNoEmployeeContacts(List<Contact> contacts) {
		// Keeps every contact whose choosetype is not "2", including null types.
		ArrayList<Contact> noEmployeeContacts = new ArrayList<Contact>();
		if(contacts != null && !contacts.isEmpty()) {
			for(int i = 0;i < contacts.size();i ++) {
				Contact contact = contacts.get(i);
				if(!"2".equals(contact.getChoosetype())) {
					noEmployeeContacts.add(contact);
				}
			}
		}
		return noEmployeeContacts;
	}
	
	private static void setEmpidAndErkInfo(EmpidAndErkInfo info, ArrayList<Contact> contacts) {
		// minempid and minerk come from the highest-ranked contact found by
		// getMinEmpidAndErkContact; they stay empty when no employee has a rank.
		String appendempid = getEmployeeContactsAppendEmpid(contacts);
		String appenderk = getEmployeeContactsAppendErk(contacts);
		Contact minEmpidAndErkContact = getMinEmpidAndErkContact(contacts);
		String minempid = "";
		String minerk = "";
		if(minEmpidAndErkContact != null) {
			minempid = minEmpidAndErkContact.getEmpId();
			minerk = minEmpidAndErkContact.getErk();
		}
		info.setAppendempid(appendempid);
		info.setAppenderk(appenderk);
		info.setMinempid(minempid);
		info.setMinerk(minerk);
	}
	
	//拼接员工联系人的职级，没有员工联系人时取当前会员
	public static String getEmployeeContactsAppendErk(List<Contact> contacts) {
		// Same joining as getEmployeeContactsAppendEmpid, but with erk.
		ArrayList<Contact> employeeContacts = getEmployeeContacts(contacts);
		StringBuffer sb = new StringBuffer();
		if(employeeContacts != null && !employeeContacts.isEmpty()) {
			for(int i = 0;i < employeeContacts.size();i ++) {
				String erk = employeeContacts.get(i).getErk();
				if(erk == null) {
					erk = "";
				}
				sb.append(erk);
				if(i != employeeContacts.size() - 1) {
					sb.append(",");
				}
			}
		}else {
			Contact vipContact = CacheData.getVipContact(0);
			if(vipContact != null) {
				String erk = vipContact.getErk();
				sb.append(erk == null ? "" : erk);
			}
		}
		return sb.toString();
	}
	
	//得到职级数值最大的员工联系人
	public static Contact getMinEmpidAndErkContact(List<Contact> contacts) {
		// Despite the name, returns the employee with the largest numeric erk, keeping the
		// earliest on ties; e.g. ranks 3, 5, 5 return the first 5. Returns null when no employee
		// has a rank, and a non-numeric erk throws NumberFormatException.
		ArrayList<Contact> employeeErkContacts = getEmployeeErkContacts(contacts);
		if(employeeErkContacts != null && !employeeErkContacts.isEmpty()) {
			int erkvalue = Integer.parseInt(employeeErkContacts.get(0).getErk());
			Contact result = employeeErkContacts.get(0);
			for(int i = 0;i < employeeErkContacts.size();i ++) {
				Contact contact = employeeErkContacts.get(i);
				if(!TextUtils.isEmpty(contact.getErk()) && Integer.parseInt(contact.getErk()) > erkvalue) {
					erkvalue = Integer.parseInt(contact.getErk());
					result = contact;
				}
			}
			return result;
		}
		return null;
	}
	
	//判断列表中是否包含当前会员
	public static boolean booleanIsContainVipContact(List<Contact> contacts) {
		// Matches on empid, with null treated as empty text, so a member without an empid matches
		// any contact without one.
		if(contacts != null && !contacts.isEmpty()) {
			Contact vipContact = CacheData.getVipContact(0);
			if(vipContact != null) {
				String vipempid = vipContact.getEmpId() == null ? "" : vipContact.getEmpId();
				for(int i = 0;i < contacts.size();i ++) {
					Contact contact = contacts.get(i);
					if(contact != null && vipempid.equals(contact.getEmpId() == null ? "" : contact.getEmpId())) {
						return true;
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}
	
	private static String getApproverPeopleRequestOrderType(RelatedOrderInfo info) {
		// Maps otp "1" to "7" to approver query codes; other values give empty text.
		String otp = info.getOtp();
		if("1".equals(otp)) {
			return "3120401";
		}else if("2".equals(otp)) {
			return "3120403";
		}else if("3".equals(otp)) {
			return "03001";
		}else if("4".equals(otp)) {
			return "3120405";
		}else if("5".equals(otp)) {
			return "3120406";
		}else if("6".equals(otp)) {
			return "31204010";
		}else if("7".equals(otp)) {
			return "31204011";
		}
		return "";
	}
	
	//将选择的同事联系人转换为审批人
	public static List<ApproverPeopleInfo> changeClkMXToApproverPeople(ArrayList<Contact> contacts) {
		// Each non-null contact becomes a level-"1" approver with empty bmpid and isaddinfo true.
		// Those values let the dialog strip and re-collect colleague picks and make submit fall
		// back to the placeholder bpmid.
		List<ApproverPeopleInfo> peopleinfos = new ArrayList<ApproverPeopleInfo>();
		if(contacts != null && !contacts.isEmpty()) {
			for(int i = 0;i < contacts.size();i ++) {
				Contact contact = contacts.get(i);
				if(contact != null) {
					ApproverPeopleInfo info = new ApproverPeopleInfo();
					info.setSprid(contact.getEmpId());
					info.setXm(contact.getName());
					info.setBmpid("");
					info.setSpjb("1");
					info.setIfsms(contact.getIfsms());
					info.setIfemail(contact.getIfemail());
					info.setIsaddinfo(true);
					info.setEno(contact.getEmpNo());
					peopleinfos.add(info);
				}
			}
		}
		return peopleinfos;
	}
	
	//判断列表中是否包含相同empid的联系人
	public static boolean isContainEmpid(Contact contact, List<Contact> contacts) {
		// An empty empid counts as present when any contact also has an empty empid; contacts must
		// not be null.
		String empid = contact.getEmpId();
		if(TextUtils.isEmpty(empid)) {
			for(int i = 0;i < contacts.size();i ++) {
				if(TextUtils.isEmpty(contacts.get(i).getEmpId())) {
					return true;
				}
			}
			return false;
		}
		for(int i = 0;i < contacts.size();i ++) {
			if(empid.equals(contacts.get(i).getEmpId())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 根据 大类型返回保险类型
	 * @param modules
	 * @return
	 */
	public static String getBxlx(int modules) {
		// Modules 0 to 9 map to product codes, with 6, 7 and 8 all giving "1000"; anything else
		// gives empty text.
		String cpbhts = "";
		if(modules == 0) {
			cpbhts = "0100";
		}else if(1 == modules) {
			cpbhts = "0600";
		}else if(2 == modules) {
			cpbhts = "0300";
		}else if(3 == modules) {
			cpbhts = "0700";
		}else if(4 == modules) {
			cpbhts = "0800";
		}else if(5 == modules) {
			cpbhts = "0900";
		}else if(6 == modules) {
			cpbhts = "1000";
		}else if(7 == modules) {
			cpbhts = "1000";
		}else if(8 == modules) {
			cpbhts = "1000";
		}else if(9 == modules) {
			cpbhts = "0200";
		}
		return cpbhts;
	}
	
	//根据产品类型生成系统设置
	public static String getComsetCplxByModel(int model) {
		// Product code behind every setting lookup above; e.g. model 2 reads "0300", models 12, 23
		// and 24 share "1000", and an unknown model yields empty text.
		String comsetcplx = "";
		if(model == 1) {
			comsetcplx = "0100";
		}else if(model == 31) {
			comsetcplx = "0200";
		}else if(model == 3) {
			comsetcplx = "0600";
		}else if(model == 2) {
			comsetcplx = "0300";
		}else if(model == 9) {
			comsetcplx = "0700";
		}else if(model == 10) {
			comsetcplx = "0800";
		}else if(model == 11) {
			comsetcplx = "0900";
		}else if(model == 12 || model == 23 || model == 24) {
			comsetcplx = "1000";
		}else if(model == 27) {
			comsetcplx = "0500";
		}
		return comsetcplx;
	}
	
	//根据产品类型生成订单类型
	public static String getComsetDdlxByModel(int model) {
		// Order-type code for a model; its first four digits equal the code from
		// getComsetCplxByModel, e.g. model 3 gives "06001" here and "0600" there.
		String comsetcplx = "";
		if(model == 1) {
			comsetcplx = "01001";
		}else if(model == 31) {
			comsetcplx = "02001";
		}else if(model == 3) {
			comsetcplx = "06001";
		}else if(model == 2) {
			comsetcplx = "03001";
		}else if(model == 9) {
			comsetcplx = "07001";
		}else if(model == 10) {
			comsetcplx = "08001";
		}else if(model == 11) {
			comsetcplx = "09001";
		}else if(model == 12 || model == 23 || model == 24) {
			comsetcplx = "10001";
		}else if(model == 27) {
			comsetcplx = "05001";
		}
		return comsetcplx;
	}

	/**
	 * Same table as getBxlx, keyed by delivery type.
	 */
	public static String getDeliverTypeCplx(int deliverType) {
		String deliverTypecplx = "";
		if(deliverType == 0) {
			deliverTypecplx = "0100";
		}else if(deliverType == 1) {
			deliverTypecplx = "0600";
		}else if(deliverType == 2) {
			deliverTypecplx = "0300";
		}else if(deliverType == 3) {
			deliverTypecplx = "0700";
		}else if(deliverType == 4) {
			deliverTypecplx = "0800";
		}else if(deliverType == 5) {
			deliverTypecplx = "0900";
		}else if(deliverType == 6) {
			deliverTypecplx = "1000";
		}else if(deliverType == 7) {
			deliverTypecplx = "1000";
		}else if(deliverType == 8) {
			deliverTypecplx = "1000";
		}else if(deliverType == 9) {
			deliverTypecplx = "0200";
		}
		return deliverTypecplx;
	}
	
	private static void getTypeinfosData(String cplx, List<CommonInsuranceTypeInfo> typeinfos, int model) {
	}
	
	/**
	 * 判断填写的日期是否可以再次去请求标准了
	 */
	public static boolean isNeedDoAgainGetTravelStandsRequest(
			 final List<Contact> datas) {
		// Returns true for any list.
		return true;
	}
	
	/**
	 * 判断是否可以修改这个联系人
	 */
	public static boolean iscaneditThisContact(Contact input,boolean caneditpeople) {
		// Returns true for any contact and flag.
		return true;
	}
	
	/**
	 * The group adapter receives this to report changes; the dialog's implementation prunes empty
	 * groups in refreshGroupAdapter and leaves refreshChildAdapter empty.
	 */
	public interface RefreshadapterInterface {
		void refreshGroupAdapter();
		void refreshChildAdapter();
	}
}
