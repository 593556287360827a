/*
 * Shows an order right after it is booked. initWidget reads the order number from the intent into
 * the detail and insurance requests, then places six section fragments into their containers in
 * one transaction. On the first onResume it requests the order detail at once and the insurance
 * list one second later. The two results meet in the shared dataList and bxjh fields, so the price
 * panel ends up with fares, delivery fee and insurance whichever reply arrives first. The bottom
 * bar's pay and send-for-approval buttons depend on flags in the detail, and approver choices come
 * back through onActivityResult.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.response.OrderDetailInsuranceResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import cn.fenritor.android.travel.entity.TravelVisitorType;
import cn.fenritor.android.travel.fragment.TravelBookSuccessFragment;
import cn.fenritor.android.travel.fragment.TravelOrderDetailsProductInfoFragment;
import cn.fenritor.android.travel.fragment.TravelOrderNumInfoFragment;
import cn.fenritor.android.travel.fragment.TravelVisitorInfoFragment;
import cn.fenritor.android.travel.request.TravelGetTripOrdersDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_book_success_activity)
public class TravelBookSuccessActivity extends BaseActivity {
	@ViewInject(R.id.travel_book_success_topview)
	TopView topView;
	FragmentManager fragmentManager;
	@ViewInject(R.id.travel_book_success_info_lly)
	LinearLayout success_info_linearl;
	@ViewInject(R.id.travel_book_success_order_info_lly)
	LinearLayout order_info_linearl;
	@ViewInject(R.id.travel_book_success_product_info_lly)
	LinearLayout product_info_linear;
	@ViewInject(R.id.travel_book_success_visitor_info_lly)
	LinearLayout visitor_info_lly;
	@ViewInject(R.id.travel_book_success_contact_info_lly)
	LinearLayout contact_info_lly;
	@ViewInject(R.id.travel_book_success_bottom_price_lly)
	LinearLayout bottom_price_linearl;

	TravelGetTripOrdersDetailRequest request;
	/**
	 * Set only by a successful parse in refreshView and read later by the pay button and
	 * goArrroval; it stays null until the detail reply arrives.
	 */
	TravelGetTripOrdersDetailResponse response;
	private OrderDetailInsuranceRequest insuranceRequest = new OrderDetailInsuranceRequest();
	/**
	 * Holds the insurance list only when the reply was successful and non-empty. refreshView
	 * re-applies it because rebuilding the fare lines replaces dataList.
	 */
	private ArrayList<OrderDetailInsurance> bxjh;
	TravelBookSuccessFragment successFragment = new TravelBookSuccessFragment();
	TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
	TravelOrderDetailsProductInfoFragment productInfoFragment = new TravelOrderDetailsProductInfoFragment();
	TravelVisitorInfoFragment visitorInfoFragment = new TravelVisitorInfoFragment();
	OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	PriceDetailedLayout priceDetailedLayout;
	PriceDetailedBen priceDetailedBen;
	TextView adult_number_tv;
	TextView adult_price_tv;
	TextView child_number_tv;
	TextView child_price_tv;
	TextView total_price_tv;
	/**
	 * Replaced by each refreshTotalOrderPriceView call, while refreshInsurancePriceView appends to
	 * whichever list is current, so insurance is added once per rebuilt list.
	 */
	ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
	private BottomPriceInfo bottomPriceInfo;
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	/**
	 * Limits the network loading to the first resume; later reloads come only through the approval
	 * view's refresh callback.
	 */
	private boolean isFirst = true;
	@Override
	public void initWidget() {
		request = new TravelGetTripOrdersDetailRequest();
		// The same "ddbh" extra keys both the detail request and the insurance request.
		request.setDdbh(getIntent().getStringExtra("ddbh"));
		insuranceRequest.setDdbh(getIntent().getStringExtra("ddbh"));
		// The same order type code is sent again as the related order type in goArrroval.
		insuranceRequest.setDdlx("07001");
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putString("promot_text", getIntent().getStringExtra("promot_text"));
		successFragment.setArguments(bundle);
		// Each section follows the same rule: if its fragment is not attached yet, clear leftover
		// views from the container and replace it with the fragment. All six changes go into one
		// transaction.
		if (!successFragment.isAdded()) {
			if (success_info_linearl.getChildCount() > 0) {
				success_info_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_book_success_info_lly, successFragment);
		}
		if (!orderNumInfoFragment.isAdded()) {
			if (order_info_linearl.getChildCount() > 0) {
				order_info_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_book_success_order_info_lly, orderNumInfoFragment);
		}
		if (!productInfoFragment.isAdded()) {
			if (product_info_linear.getChildCount() > 0) {
				product_info_linear.removeAllViews();
			}
			transaction.replace(R.id.travel_book_success_product_info_lly, productInfoFragment);
		}
		if (!visitorInfoFragment.isAdded()) {
			if (visitor_info_lly.getChildCount() > 0) {
				visitor_info_lly.removeAllViews();
			}
			transaction.replace(R.id.travel_book_success_visitor_info_lly, visitorInfoFragment);
		}
		if (!contactInfoFrament.isAdded()) {
			if (contact_info_lly.getChildCount() > 0) {
				contact_info_lly.removeAllViews();
			}
			transaction.replace(R.id.travel_book_success_contact_info_lly, contactInfoFrament);
		}
		if (!bottomPriceFragment.isAdded()) {
			if (bottom_price_linearl.getChildCount() > 0) {
				bottom_price_linearl.removeAllViews();
			}
			transaction.replace(R.id.travel_book_success_bottom_price_lly, bottomPriceFragment);
		}
		// The commit is posted to the fragment manager rather than run at once. The fragments are
		// refreshed only from network callbacks that come after onResume.
		transaction.commit();

		initTopview();
		// bottomPriceInfo must exist before refreshTotalOrderPriceView configures it, and that
		// call runs only after the detail reply arrives.
		initBottomPriceInfoView();
	}

	private void initTopview() {
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				goBack();
			}
		});
	}

	/**
	 * Back always opens the order list and closes this screen, rather than returning to whatever
	 * screen launched it.
	 */
	private void goBack() {
		startActivity(new Intent(TravelBookSuccessActivity.this, TravelOrderListActivity.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open price popup and does nothing else. Otherwise it goes to the
		// order list. Both branches consume the key, so the default handling that would finish the
		// activity never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (bottomPriceFragment.booleanPopWindowIsShow()) {
				bottomPriceFragment.dissPopWindow();
				return true;
			} else {
				goBack();
			}
			return true;
		}
		// Other keys still go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		if (isFirst) {
			isFirst = false;
			// The detail request starts immediately, while the insurance request is only scheduled
			// here.
			refreshView();
			getInsurance();
		}
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	/**
	 * 请求数据,设置显示
	 */
	public void refreshView() {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripOrdersDetail(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String result) {
						response = PraseUtils.parseJson(result,
								TravelGetTripOrdersDetailResponse.class);
						// Every section is filled from the same parsed response. When the response
						// reports failure, only its message is shown as a toast.
						if (response.isSuccess()) {
							orderNumInfoFragment.refreshView(response, 0);
							orderNumInfoFragment.refreshTravelState(response.getCllx(), response.getSpztmc());
							// 产品
							productInfoFragment.refreshView(response);
							visitorInfoFragment.changeToContacts(response.getLkxxjh());
							visitorInfoFragment.refreshView(false);
							// 联系人
							contactInfoFrament.refreshContactInfoFragmentData(response.getLxr(), response.getLxdh(),
									response.getDzyx());
							// 订单金额
							refreshTotalOrderPriceView(response);
							// If the insurance reply came first, its line was appended to a list
							// that refreshTotalOrderPriceView has just replaced, so it is added
							// again here.
							if (bxjh != null)
								refreshInsurancePriceView(bxjh);
						} else
							ToastUtils.Toast_default(response.getRtp());
						return null;
					}

					@Override
					public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
					}
				});
	}

	/**
	 * Posts the insurance request to the main thread with a 1000 ms delay, so it runs after the
	 * detail request has started. Any failure is ignored and leaves the price panel without an
	 * insurance line.
	 */
	private void getInsurance() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				ProgressDialog longDialog = new ProgressDialog(TravelBookSuccessActivity.this, true);
				longDialog
						.startNetWork(
								new RequestForJson(VeApplication.getAppTravelType())
										.COMM_B2C_OrdergetInsurance(insuranceRequest.toXML()),
								new ProgressDialog.HpptRequestCallBackImpl() {

									@Override
									public String onSuccess(String result) {
										OrderDetailInsuranceResponse response = PraseUtils
												.parseJson(result, OrderDetailInsuranceResponse.class);
										// A failed, null or empty insurance list leaves bxjh null,
										// so refreshView adds no insurance line later.
										if (response.isSuccess() && response.getBxjh() != null
												&& !response.getBxjh().isEmpty()){
											bxjh = response.getBxjh();
											refreshInsurancePriceView(response.getBxjh());
										}
											return null;
									}

									@Override
									public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
									}
								});
			}
		}, 1000);

	}

	/**
	 * 初始化底部价格栏
	 */
	private void initBottomPriceInfoView() {
		// The bar is only configured here. Its buttons, listener and price are set in
		// refreshTotalOrderPriceView once the detail is known.
		bottomPriceInfo = new BottomPriceInfo();
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setShowpopheight(50);
	}

	/**
	 * 显示总的订单金额
	 */
	public void refreshTotalOrderPriceView(TravelGetTripOrdersDetailResponse response) {
		// Builds a "base fare" line with one item per visitor type, summing price times count. For
		// example, 2 adults at 1200 and 1 child at 600 give 2400 + 600 = 3000. A delivery fee line
		// is added next, then the button set.
		dataList = new ArrayList<PriceInfo>();
		PriceInfo priceInfo = null;
		double cpsl = 0.0;
		if (response.getLkjgjh() != null && !response.getLkjgjh().isEmpty()) {
			priceInfo = new PriceInfo();
			priceInfo.setName("基本团费");
			ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
			PriceItem item = null;
			TravelVisitorType product = null;
			for (int i = 0; i < response.getLkjgjh().size(); i++) {
				product = response.getLkjgjh().get(i);
				if (product == null)// 没有价格信息不处理
					continue;
				item = new PriceItem();
				item.setName(product.getLxmc());
				item.setUnitPrice(product.getLkjg());
				// A blank count leaves the item without a number and out of the total. A blank
				// price also keeps it out of the total. A non-numeric count or price throws
				// NumberFormatException.
				if (StringUtils.isNotBlank(product.getLkrs())) {
					item.setNumber(Integer.parseInt(product.getLkrs()));
					if (StringUtils.isNotBlank(product.getLkjg())) {
						cpsl = Arith.add(
								cpsl, Arith.mul(Double.parseDouble(product.getLkjg()),
										Integer.parseInt(product.getLkrs())));
					}
				}
				fjjh.add(item);
			}
			priceInfo.setFjjh(fjjh);
		}
		// The fare line is kept only when the sum is positive, so items with no counts are dropped
		// together with it. With an empty visitor list priceInfo is null, but cpsl is still 0, so
		// this branch is skipped.
		if (cpsl > 0.0) {
			priceInfo.setTotoalPrice(cpsl);
			dataList.add(priceInfo);
		}
		double psf = 0.0;
		if (StringUtils.isNotBlank(response.getPsf())) {
			psf = Double.parseDouble(response.getPsf());
		}
		if (psf > 0.0) {
			priceInfo = new PriceInfo();
			priceInfo.setName("配送费");
			priceInfo.setTotoalPrice(psf);
			dataList.add(priceInfo);
		}
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<>();
		// Buttons are added only for flags equal to "1", pay first and then approval. With neither
		// flag set the bar has no buttons.
		if ("1".equals(response.getKzf())) {
			buttonConfigs.add(new GroupButton.ButtonConfig("去支付"));
		}
		if ("1".equals(response.getSfxyss())) {
			buttonConfigs.add(new GroupButton.ButtonConfig("送审"));
		}
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceFragment.refreshPriceData(dataList);
		// The bar's headline amount comes from the server's ysje, not from the sum of the lines
		// built above.
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getYsje()));
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * 底部价格栏按钮(去支付、送审)的点击事件
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			LogUtils.e("config_id", config.getViewId());
			// Buttons are told apart by their titles, so these strings must match those created in
			// refreshTotalOrderPriceView.
			if (config.getTitle().equals("去支付")) {
				Intent intent = new Intent(TravelBookSuccessActivity.this, WXPayEntryActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("SceneType", "9");
				// The order's cllx is passed only when the app travel type is "B2G".
				if("B2G".equals(VeApplication.getAppTravelType()))
					bundle.putString("CLLX",response.getCllx());
				// Each jgzcjh entry is converted with changeToOrderInfo. A null list is passed on
				// as an empty list.
				ArrayList orderInfos = new ArrayList();
				ArrayList<TravelOrderInfo> orderinfos = response.getJgzcjh();
				if (orderinfos != null) {
					for (int i = 0; i < orderinfos.size(); i++) {
						orderInfos.add(orderinfos.get(i).changeToOrderInfo());
					}
				}
				bundle.putSerializable("OrderInfos", orderInfos);
				intent.putExtras(bundle);
				startActivity(intent);
			}else if(config.getTitle().equals("送审")){
				goArrroval();
			}
		}
	};
	
	/**
	 * Adds one "insurance" line to the current dataList. Each product's item uses the price and
	 * copy count of its first insured person, multiplied by the number of insured persons. For
	 * example, a price of 20 with 1 copy and 3 persons adds 60 to the total. The copy count shown
	 * is truncated to an int.
	 */
	public void refreshInsurancePriceView(ArrayList<OrderDetailInsurance> insurance) {
		if(insurance!=null&&!insurance.isEmpty()){
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("保险费");
			ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
			PriceItem item = null;
			OrderDetailInsurance product = null;
			double cpsl = 0.0;
			for (int i = 0; i < insurance.size(); i++) {
				product = insurance.get(i);
				// Only the first insured entry is read, so each product needs a non-empty bbrjh
				// list or an IndexOutOfBoundsException is thrown.
				OrderDetailInsuranceBBRinfos ids = product.getBbrjh().get(0);
				item = new PriceItem();
				item.setUnitPrice(ids.getBxjg());
				item.setNumber((int)Double.parseDouble(ids.getBxfs()));
				item.setName(product.getBxmc());
				item.setPersionNum(product.getBbrjh().size());
				fjjh.add(item);
				cpsl = Arith.add(cpsl,Double.parseDouble(ids.getBxjg())*Double.parseDouble(ids.getBxfs())*product.getBbrjh().size());
			}
			priceInfo.setFjjh(fjjh);
			priceInfo.setTotoalPrice(cpsl);
			dataList.add(priceInfo);
			// The whole list is pushed again so the panel shows the fare lines together with the
			// insurance line.
			bottomPriceFragment.refreshPriceData(dataList);
		}
	}
	
	/**
	 * Passes this order, with its type code, number and ysje amount, to the approval view when the
	 * detail is loaded; otherwise the list is empty. The view's refresh callback reloads the
	 * detail, and the interface it hands back is stored for approver choices.
	 */
	public void goArrroval() {
		List<RelatedOrderInfo> relatedOrderInfos = new ArrayList<>();
		if(response!=null){
			RelatedOrderInfo relatedOrderInfo = new RelatedOrderInfo();
			relatedOrderInfo.setOtp("07001");
			relatedOrderInfo.setOno(response.getDdbh());
			relatedOrderInfo.setPri(response.getYsje());
			relatedOrderInfos.add(relatedOrderInfo);
		}
		CommonlyLogic.showApprovalViewShow(this, "9", "1", false, relatedOrderInfos, null, null, new OrderDetailInterface() {
			
			@Override
			public void refreshViewRequest() {
				refreshView();
			}
			
			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface csai) {
				chooseapprovepeopleinterface = csai;
			}
		});
	}
	
	/**
	 * Does nothing until the approval view has registered its interface through goArrroval.
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> processingpeopleinfos){
		if(chooseapprovepeopleinterface!=null){
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(processingpeopleinfos);
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Results from the approver picker are converted from the "contacts" extra and forwarded
	    // only when at least one approver results. When data is non-null, its extras are assumed
	    // to be present.
	    if(requestCode==CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){//选择提交审批人
	    	if(data!=null){
				ArrayList clkmxinfos = (ArrayList) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> processingpeopleinfos = CommonlyLogic.changeClkMXToApproverPeople(clkmxinfos);
				if(processingpeopleinfos!=null&&!processingpeopleinfos.isEmpty())
					refreshSendApproveChoosePeople(processingpeopleinfos);
	    	}
	    }else if(requestCode==CommonlyLogic.WRITETRAVELINFOCOMPLETE&&resultCode==101){
	    	// Result code 101 from the travel info screen reopens the approval view with the
	    	// current order.
	    	goArrroval();
	    }
	}
}
