/*
 * Static helpers for the airport-service order screens. They map product codes to display names,
 * pick the action buttons an order detail shows, build dialogs, and turn order-detail beans into
 * list rows, contacts and a payment Intent. The cancel and service-finish methods each build a
 * request, send it through a ProgressDialog and parse the reply as a BaseResponse. They report
 * success to the caller's ResultImpl and otherwise show the server's rtp text as a toast. The
 * class holds no state, so its methods can be called in any order.
 */
package cn.fenritor.android.airportservice.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServiceDetailsInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailUserInfo;
import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.airportservice.inter.AirportServiceInter.SimpleDialogCallBack;
import cn.fenritor.android.airportservice.request.CancelOrderRequest;
import cn.fenritor.android.airportservice.request.ConfirmServiceFinishRequest;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class AirportServiceLogic {

	/**
	 * Returns the short service name for a product code, or an empty string for null or any code
	 * not listed; e.g. "05000401" yields "泊车". getProductTypeName maps the same codes to longer
	 * detail-page titles.
	 */
	public static String getServiceName(String cpdm) {
		if ("05000101".equals(cpdm)) {
			return "贵宾厅";
		} else if ("05000201".equals(cpdm)) {
			return "代打登机牌";
		} else if ("05000301".equals(cpdm)) {
			return "代办行李托运";
		} else if ("05000401".equals(cpdm)) {
			return "泊车";
		} else if ("05000501".equals(cpdm)) {
			return "亲情快递";
		} else if ("05000601".equals(cpdm)) {
			return "安检前引领";
		} else if ("05000701".equals(cpdm)) {
			return "绿色通道";
		}
		return "";
	}

	/**
	 * Builds the action buttons for an order detail, always in the order they are checked below.
	 * When orderType is 2, only pass, terminationRoval and resultNextOrder count and resultBaseDto
	 * is never read. Otherwise each button is added when its flag on resultBaseDto equals "1", so
	 * resultBaseDto must not be null there. Refund needs both sfktk and zfzt; e.g. sfktk "1", zfzt
	 * "0" and sfkqx "1" yield only the cancel button.
	 */
	public static ArrayList<ButtonConfig> getOperationButton(Context context, int resultNextOrder,
			GetOrderDetailResponse resultBaseDto, int orderType, boolean pass, boolean terminationRoval) {
		ArrayList<ButtonConfig> configs = new ArrayList<>();
		if (2 == orderType) {// 审批
			if (pass) {
				configs.add(new ButtonConfig("通过"));
				configs.add(new ButtonConfig("不通过"));
			}
			if (terminationRoval) {// 终止审批
				configs.add(new ButtonConfig("终止审批"));
			}
			// Only the exact value 1 adds the jump button, and its label is read from a string
			// resource through context.
			if (resultNextOrder == 1) {// 跳转
				configs.add(new ButtonConfig(context.getResources().getString(R.string.travelandapprovaltonextorder)));
			}
		} else {
			if ("1".equals(resultBaseDto.getSfktk()) && "1".equals(resultBaseDto.getZfzt())) {
				configs.add(new ButtonConfig("退款"));
			}
			if ("1".equals(resultBaseDto.getSfkqx())) {
				configs.add(new ButtonConfig("取消"));
			}
			if ("1".equals(resultBaseDto.getSfkzf())) {
				configs.add(new ButtonConfig("支付"));
			}
			if ("1".equals(resultBaseDto.getSfkfwwc())) {
				configs.add(new ButtonConfig("服务完成"));
			}
			if ("1".equals(resultBaseDto.getSfkss())) {
				configs.add(new ButtonConfig("送审"));
			}
		}
		return configs;
	}

	/**
	 * Reduced form of getOperationButton: approval orders (orderType 2) get an empty list, and
	 * other orders get only the cancel button when sfkqx is "1".
	 */
	public static ArrayList<ButtonConfig> getOperationNewButton(Context context, int resultNextOrder,
			GetOrderDetailResponse resultBaseDto, int orderType, boolean pass, boolean terminationRoval) {
		ArrayList<ButtonConfig> configs = new ArrayList<>();
		if (2 == orderType) {// 审批

		} else {
			if ("1".equals(resultBaseDto.getSfkqx())) {
				configs.add(new ButtonConfig("取消"));
			}
		}
		return configs;
	}

	/**
	 * Shows a CustomDialog with the given message. The left button appears only when leftTxt is
	 * non-blank and just closes the dialog. The right button always appears and runs
	 * callBack.execut with the dialog before dismissing it, so the callback sees the dialog while
	 * it is still open.
	 */
	public static void callSimplePormoEditDialog(final Activity activity, String content, String leftTxt,
			String rightTxt, final SimpleDialogCallBack callBack) {
		final CustomDialog dialog = new CustomDialog(activity);
		dialog.setMessage(content);
		if (StringUtils.isNotBlank(leftTxt)) {
			dialog.setLeftButton(leftTxt, new OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// Each click handler is bracketed by MethodInfo.onClickEventEnter and
					// onClickEventEnd, with the Sensors Data click record in between; new handler
					// logic belongs inside that pair.
					MethodInfo.onClickEventEnter(v, AirportServiceLogic.class);
					dialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		dialog.setRightButton(rightTxt, new OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, AirportServiceLogic.class);
				if (dialog != null) {
					callBack.execut(dialog);
				}
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.show();
	}

	/**
	 * Serializes the request with toXML and sends it through RequestForJson for the current app
	 * travel type, with a ProgressDialog around the call. callBack.onResult(true) fires only when
	 * the parsed BaseResponse reports success. A server rejection shows its rtp message as a toast
	 * without calling back, and an HTTP failure reaches the empty onFailure, so the caller hears
	 * nothing in either case.
	 */
	public static void cancelOrder(Context context, CancelOrderRequest request, final ResultImpl callBack) {
		final ProgressDialog dialog = new ProgressDialog(context, true, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserCancelOrder(request.toXML()),
				new HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

					}

					@Override
					public String onSuccess(String resultJSON) {
						BaseResponse result = PraseUtils.parseJson(resultJSON, BaseResponse.class);
						if (result.isSuccess()) {
							callBack.onResult(true);
						} else {
							ToastUtils.Toast_default(result.getRtp());
						}
						return null;
					}
				});
	}

	/**
	 * Same flow and callback rules as cancelOrder, but the request goes through
	 * newairserCancelOrder.
	 */
	public static void newcancelOrder(Context context, CancelOrderRequest request, final ResultImpl callBack) {
		final ProgressDialog dialog = new ProgressDialog(context, true, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).newairserCancelOrder(request.toXML()),
				new HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

					}

					@Override
					public String onSuccess(String resultJSON) {
						BaseResponse result = PraseUtils.parseJson(resultJSON, BaseResponse.class);
						if (result.isSuccess()) {
							callBack.onResult(true);
						} else {
							ToastUtils.Toast_default(result.getRtp());
						}
						return null;
					}
				});
	}

	/**
	 * Wraps orderNum as ddbh in a ConfirmServiceFinishRequest and sends it the way cancelOrder
	 * does; the caller learns of success only through callBack.onResult(true).
	 */
	public static void confirmServiceFinish(Context context, String orderNum, final ResultImpl callBack) {
		ConfirmServiceFinishRequest request = new ConfirmServiceFinishRequest();
		request.setDdbh(orderNum);
		final ProgressDialog dialog = new ProgressDialog(context, true, true);
		dialog.startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).confirmServiceFinish(request.toXML()),
				new HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

					}

					@Override
					public String onSuccess(String resultJSON) {
						BaseResponse result = PraseUtils.parseJson(resultJSON, BaseResponse.class);
						if (result.isSuccess()) {
							callBack.onResult(true);
						} else {
							ToastUtils.Toast_default(result.getRtp());
						}
						return null;
					}
				});
	}

	/**
	 * Inflates the kinship layout and sets it as the content view of a PromotDialog built on
	 * context.
	 */
	public static void getkinshipDiolog(Context context) {
		PromotDialog diolog = new PromotDialog(context);
		View view = LayoutInflater.from(context).inflate(R.layout.airport_service_get_kinship_diolog, null);
		view.findViewById(R.id.airport_service_get_kinship_diolog_adv);
		diolog.customContentView(view);
	}

	/**
	 * 获取详情页面中具体产品类型名称
	 */
	public static String getProductTypeName(String cpdm) {
		// Any code not listed keeps the generic "产品列表" title. A null cpdm throws
		// NullPointerException from the String switch, unlike getServiceName, which returns an
		// empty string.
		String titleName = "产品列表";
		switch (cpdm) {
		case "05000101":// 贵宾厅
			titleName = "机场贵宾休息室";
			break;
		case "05000201":// 代打登机牌
			titleName = "代打登机牌";
			break;
		case "05000301":// 代办行李托运
			titleName = "代办行李托运";
			break;
		case "05000401":// 泊车
			titleName = "代客泊车";
			break;
		case "05000501":// 亲情快递
			titleName = "亲情快递";
			break;
		case "05000601":// 安检前引领
			titleName = "安检前引领";
			break;
		case "05000701":// 绿色通道
			titleName = "机场快速通道";
			break;
		}
		return titleName;
	}

	/**
	 * 设置订单状态文字颜色
	 */
	public static void setOrderListStateColor(Context context, TextView textView, String zt) {
		// Status codes fall into three colour groups. Any other code, null included, leaves the
		// TextView's current colour unchanged, so a recycled list row can keep the colour of its
		// previous status.
		if ("101".equals(zt) || "104".equals(zt) || "201".equals(zt)) {
			// 橙色
			textView.setTextColor(ContextCompat.getColor(context, R.color.order_state_orange));
		} else if ("102".equals(zt) || "103".equals(zt)|| "105".equals(zt) || "203".equals(zt)) {
			// 黑色
			textView.setTextColor(ContextCompat.getColor(context, R.color.order_state_black));
		} else if ("106".equals(zt) || "202".equals(zt)) {
			// 灰色
			textView.setTextColor(ContextCompat.getColor(context, R.color.order_state_gray));
		}
	}

	/**
	 * 格式化产品属性
	 */
	public static ArrayList<AirportServiceDetailsInfo> formateServiceInfo(OrderDetailsProductInfo bean) {
		// Produces one title/content row for each non-blank field, in a fixed order;
		// StringUtils.isNotBlank treats null, empty and whitespace-only values as blank. E.g. a
		// bean with only yysj and fwnr set yields two rows, 营业时间 then 服务内容. bean must not be null.
		ArrayList<AirportServiceDetailsInfo> items = new ArrayList<AirportServiceDetailsInfo>();
		if (StringUtils.isNotBlank(bean.getYysj())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("营业时间:");
			item.setContent(bean.getYysj());
			items.add(item);
		}
		if (StringUtils.isNotBlank(bean.getAjqh())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("安检前后:");
			item.setContent(bean.getAjqh());
			items.add(item);
		}
		if (StringUtils.isNotBlank(bean.getSysc())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("使用时长:");
			item.setContent(bean.getSysc());
			items.add(item);
		}
		if (StringUtils.isNotBlank(bean.getYxq())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("有效期:");
			item.setContent(bean.getYxq());
			items.add(item);
		}
		if (StringUtils.isNotBlank(bean.getFwdz())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("服务地址:");
			item.setContent(bean.getFwdz());
			items.add(item);
		}
		if (StringUtils.isNotBlank(bean.getFwnr())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("服务内容:");
			item.setContent(bean.getFwnr());
			items.add(item);
		}
		if (StringUtils.isNotBlank(bean.getFwbz())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("服务标准:");
			item.setContent(bean.getFwbz());
			items.add(item);
		}
		if (StringUtils.isNotBlank(bean.getCpbz())) {
			AirportServiceDetailsInfo item = new AirportServiceDetailsInfo();
			item.setTitle("产品备注:");
			item.setContent(bean.getCpbz());
			items.add(item);
		}
		return items;
	}

	/**
	 * 跳转支付页面
	 */
	public static void payJump(GetOrderDetailResponse item, Context context) {
		// A null order starts no activity.
		if (item == null) {
			return;
		}
		Intent intent = new Intent(context, WXPayEntryActivity.class);
		// SceneType and PAY_TYPE carry the same fixed values for every call.
		intent.putExtra("SceneType", "25");
		intent.putExtra("PAY_TYPE", "81053405");
		if (item.getCpdx() != null) {
			intent.putExtra("Introduce", item.getCpdx().getCpmc());
		}
		// The CLLX extra is added only when the app's travel type is "B2G".
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			intent.putExtra("CLLX", item.getCllx());
		}
		intent.putExtra("OrderInfos", item.getOrderInfo());
		// Passing the whole response through putExtra requires GetOrderDetailResponse to be
		// Serializable or Parcelable.
		intent.putExtra("jfresponse", item);
		// setFlags replaces any flags already on the Intent. CLEAR_TOP closes the activities above
		// an existing payment screen in the task instead of stacking a second one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * 将使用人转换为联系人
	 */
	public static ArrayList<Contact> useInfoToContacts(ArrayList<OrderDetailUserInfo> useInfo) {
		// Always returns a list, empty for null or empty input. Each user becomes one Contact with
		// clkid as employee number, and its ID list holds exactly one ZJDX built from that user's
		// zjlx and zjhm.
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		if (useInfo == null || useInfo.isEmpty()) {
			return contacts;
		}
		for (int i = 0; i < useInfo.size(); i++) {
			OrderDetailUserInfo orderDetailUserInfo = useInfo.get(i);
			Contact contact = new Contact();
			contact.setEmpNo(orderDetailUserInfo.getClkid());
			contact.setName(orderDetailUserInfo.getXm());
			contact.setPhone(orderDetailUserInfo.getSjh());
			ArrayList<ZJDX> zjjs = new ArrayList<>();
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(orderDetailUserInfo.getZjlx());
			zjdx.setZjhm(orderDetailUserInfo.getZjhm());
			zjjs.add(zjdx);
			contact.setZjjh(zjjs);
			contacts.add(contact);
		}
		return contacts;
	}
}
