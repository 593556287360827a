/*
 * Shows rent-car search results as an expandable list and drives booking from it. Each group is
 * one car model (RentCarSpecialModelInfo) and its children are the provider offers in its gysjh
 * list. A child's book button runs this chain: requesqueryRepeatOrder checks for a trip already in
 * progress, then doDownOrderPop and getRequestData fill the shared order request through initData
 * and create the order. After that the flow opens the reserved-trip screen, or pays from a balance
 * through jumpToPay and goToPay, or opens WXPayEntryActivity. The progress dialog, the order
 * request and the pay request are fields shared by all these steps, and the progress dialog is
 * only created in requesqueryRepeatOrder.
 */
package cn.fenritor.android.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarPriceRuleActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelDetails;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelInfo;
import cn.fenritor.android.rentcar.request.CreateSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.QueryRepeatOrderRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.CreateSpecialOrderResponse;
import cn.fenritor.android.rentcar.response.QueryRepeatOrderResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.x;

public class RentCarSpecialListAdapter extends BaseExpandableListAdapter {

	/**
	 * Used to inflate rows, build dialogs and start screens; goToPay casts it to Activity, so the
	 * payment path needs an Activity here.
	 */
	Context context;
	/**
	 * Owned by the adapter and never reassigned; refreshView replaces its contents, so it is not
	 * null after construction.
	 */
	ArrayList<RentCarSpecialModelInfo> listdatas = new ArrayList<>();
	/**
	 * Created once and reused for every booking; initData overwrites its fields each time, and
	 * fields that a later call does not set keep their earlier values.
	 */
	CreateSpecialOrderRequest request;
	/**
	 * Created lazily in requesqueryRepeatOrder and then shared by the order and payment calls,
	 * which show and dismiss it.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Filled in getRequestData after the order is created, then read and extended by jumpToPay and
	 * goToPay.
	 */
	PayRequest payRequest = new PayRequest();
	CustomDialog customDialog;

	public RentCarSpecialListAdapter(Context context) {
		this.context = context;
		request = new CreateSpecialOrderRequest();
	}

	@Override
	public int getGroupCount() {
		// A null list counts as zero groups.
		return listdatas == null ? 0 : listdatas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An empty list has no children for any position; a group whose gysjh is null also reports
		// zero.
		if (listdatas == null || listdatas.size() == 0) {
			return 0;
		}
		ArrayList<RentCarSpecialModelDetails> gysjh = listdatas.get(groupPosition).getGysjh();
		return gysjh == null ? 0 : gysjh.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Positions must be in range; the list is indexed directly.
		return listdatas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Assumes the group has a non-null gysjh list, which getChildrenCount only guards for the
		// count.
		return listdatas.get(groupPosition).getGysjh().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are only unique within one group, which fits hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Row views are recycled through a holder stored as the view's tag, so findViewById runs
		// only when a row is first inflated.
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.rent_car_special_list_group_adapter, null);
			holder.car_img = convertView.findViewById(R.id.rent_car_special_list_group_adapter_car_img);
			holder.model_type_tv = convertView.findViewById(R.id.rent_car_special_list_group_adapter_model_type_tv);
			holder.lowest_price_tv = convertView.findViewById(R.id.rent_car_special_list_group_adapter_lowest_price_tv);
			holder.arrow_img = convertView.findViewById(R.id.rent_car_special_list_group_adapter_arrow_img);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// The arrow is set on every bind because a recycled row may carry the arrow of another
		// group.
		if (isExpanded) {
			holder.arrow_img.setImageResource(R.mipmap.car_pull_up);
		} else {
			holder.arrow_img.setImageResource(R.mipmap.car_pull_down);
		}

		RentCarSpecialModelInfo modelInfo = listdatas.get(groupPosition);
		SetViewUtils.setView(holder.model_type_tv, modelInfo.getCxzmc());
		SetViewUtils.setView(holder.lowest_price_tv, "¥" + FormatUtils.formatPrice(modelInfo.getZdygje()));
		// The image is only requested for a non-blank URL; for a blank one the ImageView is left
		// as it was.
		if (StringUtils.isNotBlank(modelInfo.getCxtp())) {
			x.image().bind(holder.car_img, modelInfo.getCxtp(), new Callback.CommonCallback<Drawable>() {
				@Override
				public void onSuccess(Drawable result) {
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// On a load error or a cancel, a default car picture is set as the background.
					holder.car_img.setBackgroundResource(R.mipmap.icon_car_default);
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					holder.car_img.setBackgroundResource(R.mipmap.icon_car_default);
				}

				@Override
				public void onFinished() {
				}
			});
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.rent_car_special_list_child_adapter, null);

			holder.service_picture_img = (ImageView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_service_picture_img);
			holder.service_name_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_service_name_tv);
			holder.car_model_type_tv = convertView.findViewById(R.id.rent_car_special_list_child_car_model_type_tv);
			holder.service_cost_lly = convertView.findViewById(R.id.list_info_child_item_service_cost_lly);
			holder.service_cost_tv = convertView.findViewById(R.id.list_info_child_item_service_cost_tv);
			holder.score_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_score_tv);
			holder.success_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_success_tv);
			holder.about_price_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_about_price_tv);
			holder.child_adapter_book_btn = (Button) convertView.findViewById(R.id.rent_car_special_list_child_adapter_book_btn);
			holder.price_lly = (LinearLayout) convertView.findViewById(R.id.rent_car_special_list_child_price_lly);
			holder.double_price_tv = convertView.findViewById(R.id.list_info_child_item_double_price_tv);
			holder.double_price_img = convertView.findViewById(R.id.list_info_child_item_double_price_img);

			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		// The group's offer list is passed to SortUtils before indexing, so childPosition refers
		// to the list in the order it has after that call.
		ArrayList<RentCarSpecialModelDetails> gysjh = listdatas.get(groupPosition).getGysjh();
		SortUtils.sortxzcxpxChild(gysjh, 1);
		final RentCarSpecialModelDetails carModelDetails = gysjh.get(childPosition);
		// A null entry leaves the recycled row's contents and listeners as they were.
		if (carModelDetails != null) {
			SetViewUtils.setView(holder.service_name_tv, carModelDetails.getGysmc());
			if (StringUtils.isNotBlank(carModelDetails.getGystb())) {
				x.image().bind(holder.service_picture_img, carModelDetails.getGystb());
			}
			// The fee row is shown only for a positive fee; for example, fwf 5 shows "+5元".
			if (carModelDetails.getFwf() > 0) {
				SetViewUtils.setVisible(holder.service_cost_lly, true);
				SetViewUtils.setView(holder.service_cost_tv, "+" + carModelDetails.getFwf() + "元");
			} else {
				SetViewUtils.setVisible(holder.service_cost_lly, false);
			}

			// The supply code "301" selects the fast-car icon, and any other value selects the
			// special-car icon.
			if ("301".equals(carModelDetails.getJjmslb())) {
				holder.car_model_type_tv.setBackgroundResource(R.mipmap.icon_fast_car);
			} else {
				holder.car_model_type_tv.setBackgroundResource(R.mipmap.icon_special_car);
			}

			// Builds the text shown under the score. With pf "4.8" and cgl "95%", score_tv shows
			// "4.8" and success_tv shows "分 | 派车成功率95%". With a blank pf, the text starts at " |
			// ".
			StringBuilder sb = new StringBuilder();
			if (StringUtils.isNotBlank(carModelDetails.getPf())) {
				SetViewUtils.setView(holder.score_tv, carModelDetails.getPf());
				sb.append("分");
			}
			if (StringUtils.isNotBlank(carModelDetails.getCgl())) {
				sb.append(" | 派车成功率");
				sb.append(carModelDetails.getCgl());
			}

			SetViewUtils.setView(holder.about_price_tv, "¥" + FormatUtils.formatPrice(carModelDetails.getYgje()));
			// The label depends on the cached search: a blank use time (ycsj) gives the call-now
			// text and a set one gives the reserve text. The cached request must not be null.
			SearchSpecialProductListRequest productListRequest = SpecialCache.getInstance().getProductListRequest();
			boolean ycsj = StringUtils.isBlank(productListRequest.getYcsj());
			SetViewUtils.setView(holder.child_adapter_book_btn, ycsj ? "叫车" : "预约");
			SetViewUtils.setView(holder.success_tv, sb.toString());
			
			// Picks the price label. An ffgz of "0" means billing by mileage. Otherwise an sfykj
			// of "1" means a fixed price, and anything else means an estimate, the only case that
			// shows the extra image.
			if ("0".equals(carModelDetails.getFfgz())) {
				SetViewUtils.setView(holder.double_price_tv, "按里程计费");
				SetViewUtils.setVisible(holder.double_price_img, false);
			} else {
				if ("1".equals(carModelDetails.getSfykj())) {
					SetViewUtils.setView(holder.double_price_tv, "一口价");
					SetViewUtils.setVisible(holder.double_price_img, false);
				} else {
					SetViewUtils.setView(holder.double_price_tv, "预估价");
					SetViewUtils.setVisible(holder.double_price_img, true);
				}
			}

			// The listener is reset on every bind so that a recycled row books this row's offer,
			// not an earlier one.
			holder.child_adapter_book_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requesqueryRepeatOrder(carModelDetails);
				}
			});

			// Only the index is captured, and listdatas is read when the click happens, so a
			// refreshView in between makes it point into the new list.
			final int position = groupPosition;
			holder.price_lly.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the price rules for this provider and car group, with the city taken
					// from the cached search at click time.
					Intent intent = new Intent(context, RentCarPriceRuleActivity.class);
					intent.putExtra("gyshbh", carModelDetails.getGysbh());
					intent.putExtra("cplxbh", "10000501");
					SearchSpecialProductListRequest productListRequest = SpecialCache.getInstance().getProductListRequest();
					intent.putExtra("csid", productListRequest.getCfcs());
					intent.putExtra("cxzbh", listdatas.get(position).getCxzbh());
					context.startActivity(intent);
				}
			});
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable; the only actions come from the book button and the price area
		// listeners.
		return false;
	}

	/**
	 * Copies the given items into the owned list, so later changes to the caller's list are not
	 * seen until the next refresh; a null argument just empties the list.
	 */
	public void refreshView(ArrayList<RentCarSpecialModelInfo> list) {
		listdatas.clear();
		if (list != null) {
			listdatas.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * One holder type serves both layouts; group rows fill only the first four views and child
	 * rows fill the rest.
	 */
	private static class HolderView {
		TextView model_type_tv;
		TextView lowest_price_tv;

		ImageView car_img;
		ImageView arrow_img;
		ImageView service_picture_img;
		ImageView car_model_type_tv;

		TextView service_name_tv;
		TextView score_tv;
		TextView success_tv;
		TextView about_price_tv;
		Button child_adapter_book_btn;
		LinearLayout price_lly;

		TextView double_price_tv;
		ImageView double_price_img;

		LinearLayout service_cost_lly;
		TextView service_cost_tv;
	}

	/**
	 * 支付失败弹出
	 */
	private CustomDialog payFailedDialog(final String ddbh) {
		// Builds a dialog without showing it; its confirm button opens the order detail for ddbh
		// and then closes the dialog.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("支付失败");
		dialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, RentCarOrderDetailActivity.class);
				intent.putExtra("OrderId", ddbh);
				context.startActivity(intent);
				dialog.dismiss();
			}
		});

		return dialog;
	}

	/**
	 * Entry point of the book button. It returns without feedback when no contact has been chosen,
	 * because the phone number of the first contact is the key for the duplicate check.
	 */
	public void requesqueryRepeatOrder(final RentCarSpecialModelDetails carModelDetails) {
		if (SpecialCache.getInstance().getChoosesContact() == null || SpecialCache.getInstance().getChoosesContact().isEmpty()) {
			return;
		}
		// Creates the shared progress dialog on first use; getRequestData and the payment steps
		// rely on it existing after this.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		QueryRepeatOrderRequest queryRepeatOrderRequest = new QueryRepeatOrderRequest();
		// This reads the first chosen contact, checked above to be present, and strips spaces
		// from its phone number.
		queryRepeatOrderRequest.setCksj((SpecialCache.getInstance().getChoosesContact()).get(0).getPhone().replace(" ", ""));//重复叫车手机号
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CARqueryRepeatOrder(queryRepeatOrderRequest.toXML()), QueryRepeatOrderResponse.class, new ProgressDialog.HpptRequestCallBack<QueryRepeatOrderResponse>() {
			@Override
			public String onSuccess(final QueryRepeatOrderResponse result, ProgressDialog dialog) {
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
				// Only a successful answer with sfcz "true" stops to ask the user. A failed answer
				// or any other sfcz value goes straight on to placing the order.
				if (result.isSuccess()) {
					if (result.getSfcz().equals("true")) {//疑似重复
						final CustomDialog customDialog = new CustomDialog(context);
						customDialog.setMessage("您有进行中的行程，是否继续预订?");
						customDialog.setLeftButton("继续预订", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The order is placed before this dialog closes, so the progress
								// dialog can appear over it.
								doDownOrderPop(carModelDetails);
								customDialog.dismiss();
							}
						});
						customDialog.setRightButton("查看行程", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								customDialog.dismiss();
								Intent exhibitionIntent = new Intent(context, RentCarReservedAvtivity.class);
								exhibitionIntent.putExtra("OrderID", result.getDdbh());
								// An yclx of "0" opens the existing trip as TYPE 1 and anything
								// else as TYPE 2.
								exhibitionIntent.putExtra("TYPE", "0".equals(result.getYclx()) ? 1 : 2);
								context.startActivity(exhibitionIntent);
							}
						});
						customDialog.showDialog();
					} else {
						doDownOrderPop(carModelDetails);
					}
				} else {
					doDownOrderPop(carModelDetails);
				}

				return null;
			}

			// A network failure only closes the progress dialog; no order is placed and nothing is
			// shown to the user.
			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			}
		});
	}

	/**
	 * Must run after requesqueryRepeatOrder has created progressDialog, because the dialog is used
	 * here without a null check.
	 */
	private void getRequestData(final RentCarSpecialModelDetails carModelDetails) {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}

		// The request is refilled from the cache and the chosen offer just before it is
		// serialized, so each booking sends current values.
		initData(carModelDetails);
		// Paths that open another screen or show an error close the progress dialog themselves. A
		// network failure here closes it and shows an error.
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createSpecialOrder(request.toXML()), CreateSpecialOrderResponse.class, new ProgressDialog.HpptRequestCallBack<CreateSpecialOrderResponse>() {
			@Override
			public String onSuccess(final CreateSpecialOrderResponse response, ProgressDialog dialog) {
				if (response.isSuccess()) {
					if (customDialog != null) {
						customDialog.dismiss();
					}
					// An ffgz of "0" needs no prepayment, so the reserved-trip screen opens at
					// once and clean_acitivitys is given that screen's class.
					if ("0".equals(response.getFfgz())) {//提交叫车订单
						Intent rentCarReservedAvtivityIntent = new Intent(context, RentCarReservedAvtivity.class);
						rentCarReservedAvtivityIntent.putExtra("OrderID", response.getDdbh());
						context.startActivity(rentCarReservedAvtivityIntent);
						VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
					} else {
						// Built here and passed to jumpToPay.
						final CustomDialog payFailedDialog = payFailedDialog(response.getDdbh());
						// The order id is cached because goToPay reads it from CacheRentCat when
						// payment succeeds.
						CacheRentCat.getInstance().setVesion(response.getVersion());
						CacheRentCat.getInstance().setOrderID(response.getDdbh());
						final Intent intent = new Intent();
						final ArrayList<OrderInfo> orderInfoList = new ArrayList<>();
						OrderInfo orderInfo = new OrderInfo();
						orderInfo.setCpbh("1000");
						orderInfo.setDdbh(response.getDdbh());
						orderInfo.setDdlx("10001");
						// The amount due is fwf + ygje for a fixed price (sfykj "1") and fwf + 2 ×
						// ygje otherwise. For example, with fwf 5 and ygje 30 it is 35 for a fixed
						// price and 65 for an estimate.
						orderInfo.setDdje(String.valueOf("1".equals(carModelDetails.getSfykj()) ? Arith.add(carModelDetails.getFwf(), carModelDetails.getYgje()) : Arith.add(carModelDetails.getFwf(), Arith.mul(carModelDetails.getYgje(), 2))));
						orderInfoList.add(orderInfo);
						final Bundle bundle = new Bundle();
						bundle.putSerializable("OrderInfos", orderInfoList);
						// YCLX is 2 when a use time was sent (a reservation) and 1 otherwise; the
						// same rule is applied again further down.
						bundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
						// The subject query and the pay request get the same operation code and
						// order list, so the pay request can later be sent with only a payment
						// method id added.
						PaySubjectRequest paySubjectRequest = new PaySubjectRequest();
						paySubjectRequest.setCzlx("81053405");
						paySubjectRequest.setDdlist(orderInfoList);
						payRequest.setCzlx("81053405");
						payRequest.setDdlist(orderInfoList);
						payRequest.setSpmc(PayLogic.changeChode("12"));
						payRequest.setSpms(PayLogic.changeChode("12"));
						// The total string comes from payRequest's own getPrice after the order
						// list has been set.
						payRequest.setZfzje(String.valueOf(payRequest.getPrice()));
						if ("B2G".equals(VeApplication.getAppTravelType())) {
							payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
						}
						// Only B2G with search type 1 first asks which balance-based payment
						// methods are available. Every other case goes directly to the payment
						// screen.
						if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.getSearchType() == 1) {
							PayLogic.paySubjects(context, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), paySubjectRequest, new ProgressDialog.HpptRequestCallBackImpl() {
								@Override
								public String onSuccess(String s) {
									PaySubjectResponse paySubjectResponse = PraseUtils.parseJson(s, PaySubjectResponse.class);
									if (paySubjectResponse.isSuccess()) {
										ArrayList<PayTypeBean> yckjh = paySubjectResponse.getYckjh();
										payRequest.setJylsh(paySubjectResponse.getJylsh());
										// A non-empty method list lets jumpToPay try to pay from a
										// balance. An empty list opens the payment screen with the
										// same extras the direct branch builds.
										if (yckjh != null && !yckjh.isEmpty()) {
											jumpToPay(yckjh, carModelDetails, intent, bundle, payFailedDialog);
										} else {
											Intent payIntent = new Intent(context, WXPayEntryActivity.class);
											Bundle payBundle = new Bundle();
											payBundle.putString("SceneType", "12");
											if ("B2G".equals(VeApplication.getAppTravelType())) {
												payBundle.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
											}
											payBundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
											payBundle.putSerializable("OrderInfos", payRequest.getDdlist());
											// A minimal order detail is built for the payment
											// screen: the new order number, the car type and both
											// addresses from the request, with the status set to
											// awaiting payment.
											CAR_B2C_getOrderDetailResponse orderDetailResponse = new CAR_B2C_getOrderDetailResponse();
											if (response != null) {
												MeetSendOrderInfo ddxx = new MeetSendOrderInfo();
												ddxx.setDdbh(response.getDdbh());
												ddxx.setCllx(request.getCllx());
												ddxx.setDdztzw("待支付");
												ddxx.setCfxxdz(request.getCfxxdz());
												ddxx.setDdxxdz(request.getDdxxdz());
												orderDetailResponse.setDdxx(ddxx);
											}
											payBundle.putSerializable("ycresponse", orderDetailResponse);
											payIntent.putExtras(payBundle);
											context.startActivity(payIntent);
											if (progressDialog.isShowing()) {
												progressDialog.dismiss();
											}
										}
									} else {
										if (progressDialog.isShowing()) {
											progressDialog.dismiss();
										}
										ToastUtils.Toast_default("支付失败");
									}
									return null;
								}

								@Override
								public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
									if (progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
									ToastUtils.Toast_default("支付失败");
								}
							});
						} else {
							// Reuses the intent and bundle prepared above, which already carry
							// OrderInfos and YCLX.
							intent.setClass(context, WXPayEntryActivity.class);
							bundle.putString("SceneType", "12");
							if ("B2G".equals(VeApplication.getAppTravelType())) {
								bundle.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
							}
							bundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
							bundle.putSerializable("OrderInfos", payRequest.getDdlist());
							CAR_B2C_getOrderDetailResponse orderDetailResponse = new CAR_B2C_getOrderDetailResponse();
							if (response != null) {
								MeetSendOrderInfo ddxx = new MeetSendOrderInfo();
								ddxx.setDdbh(response.getDdbh());
								ddxx.setCllx(request.getCllx());
								ddxx.setDdztzw("待支付");
								ddxx.setCfxxdz(request.getCfxxdz());
								ddxx.setDdxxdz(request.getDdxxdz());
								orderDetailResponse.setDdxx(ddxx);
							}
							bundle.putSerializable("ycresponse", orderDetailResponse);
							intent.putExtras(bundle);
							context.startActivity(intent);
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					}
				} else {
					// A rejected order closes the progress dialog and shows the server's message.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					ToastUtils.Toast_default(response.getRtp());
				}

				return null;
			}

			// A network failure while creating the order closes the progress dialog and shows a
			// generic order-failed toast.
			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				ToastUtils.Toast_default("下单失败");
			}
		});
	}

	private void jumpToPay(ArrayList<PayTypeBean> payTypeBeans, final RentCarSpecialModelDetails carModelDetails, Intent intent, Bundle bundle, CustomDialog payFailedDialog) {
		// Recomputes the amount due with the same formula as the order amount in getRequestData.
		double v;
		if ("1".equals(carModelDetails.getSfykj())) {
			v = Arith.add(carModelDetails.getFwf(), carModelDetails.getYgje());
		} else {
			v = Arith.add(carModelDetails.getFwf(), Arith.mul(carModelDetails.getYgje(), 2));
		}

		// A blank balance counts as 0. The balance must be strictly greater than the amount, so
		// with an amount of 65 a balance of "65" fails and the next source is tried.
		PayTypeBean payBean = PayLogic.getPayBean(payTypeBeans);
		double ye = StringUtils.isNotBlank(payBean.getKyye()) ? Double.parseDouble(payBean.getKyye()) : 0;
		if (ye > v) {
			payRequest.setZffsid(payBean.getZffsid());
			goToPay();
		} else {
			// The second source comes from getYCKPayBean and is tested the same way.
			PayTypeBean yckPayBean = PayLogic.getYCKPayBean(payTypeBeans);
			ye = StringUtils.isNotBlank(yckPayBean.getKyye()) ? Double.parseDouble(yckPayBean.getKyye()) : 0;
			if (ye > v) {
				// After the second balance check passes, the payment method id is taken from
				// yckPayBean.
				payRequest.setZffsid(yckPayBean.getZffsid());
				goToPay();
			} else {
				// When neither balance covers the amount, the user is sent to the payment screen
				// with the prepared bundle.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				intent.setClass(context, WXPayEntryActivity.class);
				bundle.putString("SceneType", "12");
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					bundle.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
				}
				bundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
				bundle.putSerializable("OrderInfos", payRequest.getDdlist());
				intent.putExtras(bundle);
				context.startActivity(intent);
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Sends payRequest, which by now holds the chosen method id, through PayLogic.createPayment
	 * and handles the parsed result in the callback.
	 */
	private void goToPay() {
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
		}
		PayLogic.createPayment((Activity) context, false, PayLogic.changeMkbh("12"), PayLogic.changeGnbh("12"), payRequest, progressDialog, new DataCallBack() {
			@Override
			public void execute(String str) {
				PayResponse payResponse = PraseUtils.parseJson(str, PayResponse.class);
				// Only a zfzt of "1" counts as paid. The reserved-trip screen then opens with the
				// cached order id and with TYPE 2 for a reservation or 1 otherwise.
				if ("1".equals(payResponse.getZfzt())) {
					Intent rentCarReservedAvtivityIntent = new Intent(context, RentCarReservedAvtivity.class);
					rentCarReservedAvtivityIntent.putExtra("OrderID", CacheRentCat.getInstance().getOrderID());
					rentCarReservedAvtivityIntent.putExtra("TYPE", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
					context.startActivity(rentCarReservedAvtivityIntent);
					VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
				} else {
					// Any other status shows a payment-failed toast and closes the progress
					// dialog.
					ToastUtils.Toast_default("支付失败");
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			}
		});
	}

	/**
	 * Copies the trip from the cached search and the offer's product id into the shared order
	 * request, then adds the passenger from the first chosen contact.
	 */
	private void initData(RentCarSpecialModelDetails carModelDetail) {
		SearchSpecialProductListRequest productListRequest = SpecialCache.getInstance().getProductListRequest();
		request.setCfdmc(productListRequest.cfdmc);
		request.setMddmc(productListRequest.mddmc);
		request.setCfdmc(productListRequest.cfdmc);
		request.setMddmc(productListRequest.mddmc);
		request.setCfxxdz(productListRequest.getCfxxdz());
		request.setDdxxdz(productListRequest.getDdxxdz());
		request.setYcsj(productListRequest.getYcsj());
		request.setCpid(carModelDetail.getCpid());
		// Only null is checked before index 0 is read; the booking path through
		// requesqueryRepeatOrder has already required a non-empty list.
		if (SpecialCache.getInstance().getChoosesContact() != null) {
			request.setCkxm((SpecialCache.getInstance().getChoosesContact()).get(0).getName());
			request.setCksj((SpecialCache.getInstance().getChoosesContact()).get(0).getPhone().replace(" ", ""));
		}
		// The car type is the B2G search type written as a string, for example 1 becomes "1".
		request.setCllx("" + CacheB2GData.searchType);
		// B2G search type 1 also sends clsx and the first contact's cct and cmc values as cbzx and
		// cbzxmc.
		if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
			request.setClsx(productListRequest.getClsx());
			request.setCbzx((SpecialCache.getInstance().getChoosesContact()).get(0).getCct());
			request.setCbzxmc((SpecialCache.getInstance().getChoosesContact()).get(0).getCmc());
		}
	}

	/**
	 * Called after the duplicate-trip check, either directly or from the continue button; it
	 * places the order through getRequestData.
	 */
	public void doDownOrderPop(RentCarSpecialModelDetails carModelDetail) {
		getRequestData(carModelDetail);
	}
}
