/*
 * Shows the confirmation screen for a newly placed visa order. It reads the order number from the
 * launching intent and fetches the order detail from the server on the first resume. The parsed
 * response goes to the header, base-info and more-info fragments and to a bottom price bar. The
 * bar holds a fee breakdown and one action button, which either opens payment or starts an
 * approval submission through CommonlyLogic. That flow hands back a CommonSendApproveInterface,
 * and the approvers chosen on a later screen are routed to it from onActivityResult.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.ticket.fragment.TicketOrderSuccessFragment;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.entity.VisaOrderDetailbxinfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import cn.fenritor.android.visa.fragment.VisaReserveSuccessBaseinfoFragment;
import cn.fenritor.android.visa.fragment.VisaReserveSuccessMoreinfosFragment;
import cn.fenritor.android.visa.request.VisaOrderDetailRequest;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签证预定成功
 */
@ContentView(R.layout.visa_reserve_success_layout)
public class VisaReserveSuccessActivity extends BaseActivity {
	@ViewInject(R.id.visa_reserve_success_title_tv)
	TextView title_tv;

	@ViewInject(R.id.visa_reserve_success_topview)
	TopView topView;
	@ViewInject(R.id.visa_reserve_success_notice_layout)
	LinearLayout notice_layout;
	@ViewInject(R.id.visa_reserve_success_baseinfo_layout)
	LinearLayout priceinfo_layout;
	@ViewInject(R.id.visa_reserve_success_moreinfos_layout)
	LinearLayout moreinfos_layout;
	@ViewInject(R.id.visa_reserve_success_bottom_layout)
	LinearLayout bottom_layout;

	/**
	 * Created up front so refreshData can call them directly; initWidget places each in its layout
	 * container.
	 */
	TicketOrderSuccessFragment successFragment = new TicketOrderSuccessFragment();// 头部状态信息
	VisaReserveSuccessBaseinfoFragment priceinfoFragment = new VisaReserveSuccessBaseinfoFragment();// 基本信息
	VisaReserveSuccessMoreinfosFragment moreinfosFragment = new VisaReserveSuccessMoreinfosFragment();// 更多信息
	CommonBottomPriceFragment commonBottomPriceFragment = new CommonBottomPriceFragment();

	/**
	 * Makes onResume send the detail request only once; later resumes do not refetch, and a
	 * refresh comes only from the approval callback.
	 */
	boolean isFirst = true;

	/**
	 * Order number from the "ddbh" intent extra, sent as the key of the detail request.
	 */
	String ddbh;
	/**
	 * Latest parsed detail, assigned in onSuccess before its null check, so it can be null; the
	 * pay click, goApprvoal and formatePriceData read it.
	 */
	VisaOrderDetailResponse response;
	/**
	 * Set by initBottom and read afterwards by formatePriceData; totalFwf of -1 means the response
	 * had no service fee.
	 */
	double visaPrice, fwf, totalFwf, invoiceDispatch, visaTotalPrice, visaDispatch, dispatchPrice;
	int number;
	/**
	 * Raw "GYSH" intent extra; only the exact string "1" becomes true in the boolean handed to the
	 * more-info fragment.
	 */
	public String sfxsgys;

	@Override
	public void initWidget() {
		ddbh = getIntent().getStringExtra("ddbh");
		sfxsgys = getIntent().getStringExtra("GYSH");
		topView.setTitle("预订成功");
		// The top-bar back closes this screen and opens the order list without the "tag" extra
		// that onBackPressed adds.
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				finish();
				Intent intent = new Intent(VisaReserveSuccessActivity.this, VisaOrderListActivity.class);
				startActivity(intent);
			}
		});
		// Arguments are attached before the transaction below adds the fragment, as fragments
		// require.
		Bundle bundle = new Bundle();
		bundle.putBoolean("GYSH", "1".equals(sfxsgys));
		moreinfosFragment.setArguments(bundle);
		// A single transaction fills all four containers; commit schedules it rather than running
		// it at once.
		getSupportFragmentManager().beginTransaction().replace(R.id.visa_reserve_success_notice_layout, successFragment).replace(R.id.visa_reserve_success_baseinfo_layout, priceinfoFragment)
				.replace(R.id.visa_reserve_success_moreinfos_layout, moreinfosFragment).replace(R.id.visa_reserve_success_bottom_layout, commonBottomPriceFragment).commit();
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		// The flag is cleared before the request is sent, so a second onResume during the network
		// call does not send another one.
		if (isFirst) {
			isFirst = false;
			doRequest();
		}
		super.onResume();
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		Intent intent = new Intent(VisaReserveSuccessActivity.this, VisaOrderListActivity.class);
		// Opens the order list with tag 0, replacing this screen in the back stack.
		intent.putExtra("tag", 0);
		startActivity(intent);
	}

	// 刷新数据
	private void doRequest() {
		VisaOrderDetailRequest request = new VisaOrderDetailRequest();
		request.setDdbh(ddbh);
		// The request is serialized to XML and passed to queryOrderDetail; ProgressDialog runs the
		// call and reports to the callback below.
		String data = request.toXML();
		new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryOrderDetail(data), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				response = PraseUtils.parseJson(result, VisaOrderDetailResponse.class);
				// Three outcomes: a null parse shows "no data", a successful response fills the
				// screen, and a failed one shows its rtp text or a default message when rtp is
				// null.
				if (response == null || response.isSuccess()) {
					if (response != null) {
						refreshData(response);
					} else {
						ToastUtils.Toast_default("暂无数据！");
					}
				} else {
					ToastUtils.Toast_default(response.getRtp() == null ? "未获取到预订成功信息！" : response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException exception, String message, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	/**
	 * Fills the title and both info fragments, then builds the bottom bar, which also sets the
	 * price fields.
	 */
	private void refreshData(VisaOrderDetailResponse response) {
		title_tv.setText(response.getQzmc());
		priceinfoFragment.refreshView(response);
		moreinfosFragment.refreshView(response);
		initBottom(response);
	}

	private void initBottom(VisaOrderDetailResponse response) {
		BottomPriceInfo priceinfo = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> list = new ArrayList<GroupButton.ButtonConfig>();
		// B2G travel, search type 1 and sfkss "1" together give only the approval button;
		// otherwise a pay button appears only when kzf is "1", and the bar may have no button at
		// all.
		if ("B2G".equals(apptraveltype) && CacheB2GData.getSearchType() == 1 && response.getSfkss().equals("1")) {
			// 因公送审
			list.add(new GroupButton.ButtonConfig("送审"));
		} else {
			// 正常支付
			if ("1".equals(response.getKzf())) {
				list.add(new GroupButton.ButtonConfig("去支付"));
			}
		}
		priceinfo.setButtons(list);

		// Per-person fee times applicant count, e.g. ttf "1200" and qzrs "2" give visaTotalPrice
		// 2400.
		visaPrice = Double.parseDouble(response.getTtf());
		number = Integer.parseInt(response.getQzrs());
		visaTotalPrice = Arith.mul(visaPrice, number);

		if (response.getFwf() != null) {
			totalFwf = Double.parseDouble(response.getFwf());
			// Service fee per person, e.g. a total of 100 for 2 applicants gives 50; when fwf is
			// absent, fwf keeps its earlier value and is not shown.
			fwf = Arith.div(totalFwf, number);
		} else {
			totalFwf = -1;
		}

		// Only the fee inside psdx may be missing and defaults to 0; the psdx object itself is
		// read without a check.
		if (response.getPsdx().getPsf() != null) {
			visaDispatch = Double.parseDouble(response.getPsdx().getPsf());
		} else {
			visaDispatch = 0;
		}

		// A missing invoice object gives an invoice dispatch fee of 0.
		if (response.getFpdx() != null) {
			invoiceDispatch = Double.parseDouble(response.getFpdx().getFppsf());
		} else {
			invoiceDispatch = 0;
		}

		// The dispatch total shown comes from pszj itself, not from adding the two fees above.
		dispatchPrice = Double.parseDouble(response.getPszj());
		// formatePriceData reads the fields set above, so it must run after them.
		commonBottomPriceFragment.refreshPriceData(formatePriceData());

		String price = FormatUtils.formatPrice(response.getDdje()).toString();
		// When more than two digits follow the point, the code keeps the integer part, the point
		// and one digit, e.g. "12.345" becomes "12" plus ".3", giving "12.3"; other prices pass
		// unchanged.
		if (price.contains(".")) {
			String shortPrice = price.substring(0, price.indexOf("."));
			String shortdouble = price.substring(price.indexOf(".") + 1);
			if (shortdouble.length() > 2) {
				price = shortPrice + price.substring(price.indexOf("."), price.indexOf(".") + 2);
				priceinfo.setPrice(price);
			} else {
				priceinfo.setPrice(price);
			}
		} else {
			priceinfo.setPrice(price);
		}

		priceinfo.setIsviewheightmatch_parent(true);
		priceinfo.setShowpopheight(50);
		priceinfo.setOscl(new GroupButton.OnItemsClickListener() {

			@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View view, GroupButton.ButtonConfig oc) {
				// Buttons are told apart by title, so these strings must match the ones added to
				// the list above.
				if (oc.getTitle().equals("去支付")) {
					// Payment gets fixed scene and pay-type codes, the order's cllx and a one-item
					// OrderInfo list, and this screen closes once payment starts.
					Intent payintent = new Intent(VisaReserveSuccessActivity.this, WXPayEntryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("SceneType", "21");
					bundle.putString("PAY_TYPE", "81053405");
					if (response != null) {
						bundle.putString("CLLX", response.getCllx());
					}
					ArrayList<OrderInfo> args = new ArrayList<OrderInfo>();
					OrderInfo in = new OrderInfo();
					in.setDdbh(response.getDdbh());// 订单编号
					in.setCpbh("0900");// 产品编号
					in.setDdlx("09001");
					in.setDdje(response.getDdje());// 订单金额
					args.add(in);
					bundle.putSerializable("OrderInfos", args);
					payintent.putExtras(bundle);
					startActivity(payintent);
					VisaReserveSuccessActivity.this.finish();
				} else if (oc.getTitle().equals("送审")) {
					goApprvoal();
				}
			}
		});
		commonBottomPriceFragment.refreshBootomPriceViewShow(priceinfo);
	}

	// 送审
	private void goApprvoal() {
		// Holds the current order's number with a fixed order type; the list stays empty when no
		// response has arrived.
		List<RelatedOrderInfo> relatedinfos = new ArrayList<RelatedOrderInfo>();
		if (response != null) {
			RelatedOrderInfo relatedinfo = new RelatedOrderInfo();
			relatedinfo.setOno(response.getDdbh());
			relatedinfo.setOtp("09001");
			relatedinfos.add(relatedinfo);
		}
		// Opens the approval view; its callback can re-run the detail request and stores the
		// interface that later receives chosen approvers.
		CommonlyLogic.showApprovalViewShow(this, "11", "1", false, relatedinfos, null, null, new OrderDetailInterface() {

			@Override
			public void refreshViewRequest() {
				// 刷新
				doRequest();
			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface requestInterface) {
				// Kept so onActivityResult can pass the approvers picked on the contact screen
				// back into this approval flow.
				chooseapprovepeopleinterface = requestInterface;
			}
		});
	}

	/**
	 * Builds up to three entries: the visa fee with one sub-item (name, unit price, count), the
	 * service fee only when totalFwf is not -1, and the dispatch total with the visa and invoice
	 * dispatch fees as sub-items.
	 */
	private ArrayList<PriceInfo> formatePriceData() {
		ArrayList<PriceInfo> list = new ArrayList<PriceInfo>();

		PriceInfo visaInfo = new PriceInfo();
		visaInfo.setName("签证费");
		visaInfo.setTotoalPrice(visaTotalPrice);
		ArrayList<PriceItem> subItems = new ArrayList<PriceItem>();
		PriceItem visaitem = new PriceItem();
		visaitem.setName(response.getQzmc());
		visaitem.setUnitPrice(FormatUtils.formatPrice(visaPrice));
		visaitem.setNumber(number);
		subItems.add(visaitem);
		visaInfo.setFjjh(subItems);
		list.add(visaInfo);

		if (totalFwf != -1) {
			PriceInfo serviceInfo = new PriceInfo();
			serviceInfo.setName("服务费");
			serviceInfo.setTotoalPrice(totalFwf);
			// The raw double is joined into the text, so a fee of 50 shows as "¥50.0每人".
			serviceInfo.setExplain("¥" + fwf + "每人");
			list.add(serviceInfo);
		}

		PriceInfo dispatchInfo = new PriceInfo();
		dispatchInfo.setName("配送费");
		dispatchInfo.setTotoalPrice(dispatchPrice);
		ArrayList<PriceItem> subdispatchs = new ArrayList<PriceItem>();
		PriceItem visadispatch = new PriceItem();
		visadispatch.setName("签证配送费");
		visadispatch.setUnitPrice(FormatUtils.formatPrice(visaDispatch));
		subdispatchs.add(visadispatch);
		PriceItem invoiceDispatchItem = new PriceItem();
		invoiceDispatchItem.setName("发票配送费");
		invoiceDispatchItem.setUnitPrice(FormatUtils.formatPrice(invoiceDispatch));
		subdispatchs.add(invoiceDispatchItem);
		dispatchInfo.setFjjh(subdispatchs);
		list.add(dispatchInfo);
		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				// The "contacts" extra is converted to approver records, and only a non-empty
				// result is forwarded.
				List<ApproverPeopleInfo> latelypeopleinfos = CommonlyLogic.changeClkMXToApproverPeople((ArrayList) data.getExtras().getSerializable("contacts"));
				if (latelypeopleinfos != null && !latelypeopleinfos.isEmpty()) {
					refreshSendApproveChoosePeople(latelypeopleinfos);
				}
			}
		} else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101) {
			goApprvoal();
		}
	}

	/**
	 * Stays null until the approval view calls back, so approvers chosen before that are ignored.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;

	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> selectedinfos) {
		if (chooseapprovepeopleinterface != null) {
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(selectedinfos);
		}
	}

	/**
	 * Builds a filled-in response from constant values: two applicants, each with two insurance
	 * entries of 600, plus dispatch and invoice objects whose fees of 10 each add up to the pszj
	 * total of 20.
	 */
	private VisaOrderDetailResponse getFailData() {
		VisaOrderDetailResponse response = new VisaOrderDetailResponse();
		response.setDdbh("456747");
		response.setZtmc("已预订");
		response.setQzlx("10025001");
		response.setQzmc("美国个人旅游签证加急预约（成都）");
		response.setCfrq("2017-05-12");
		response.setTcmc("标准服务");
		response.setLqhf("成都");
		response.setQzrs("2");
		response.setZfmc("未支付");
		response.setYdrq("2017-01-01");
		response.setTtf("1200");
		response.setZfkm("支付宝");
		response.setZfsj("2017-01-02");
		response.setZfzh("13800000000");
		response.setTsyq("尽快办理");
		response.setBhxm("代陪签，翻译材料");
		response.setQxgz("送签前取消收取100元/人");
		response.setKqx("0");
		response.setKzf("0");
		response.setSfkt("1");
		response.setGysmc("示例供应商");
		response.setBxzj("2400");
		response.setPszj("20");
		response.setDdje("3620");
		List<VisaOrderDetailInfo> qzrjh = new ArrayList<VisaOrderDetailInfo>();
		for (int i = 0; i < 2; i++) {
			VisaOrderDetailInfo qzr = new VisaOrderDetailInfo();
			qzr.setLkxm("王明");
			qzr.setZjhm("110101199001010000");
			qzr.setZjlx("身份证");
			qzr.setDhhm("13800000000");
			qzr.setSfqx("0");
			List<VisaOrderDetailbxinfos> bxinfos = new ArrayList<VisaOrderDetailbxinfos>();
			for (int j = 0; j < 2; j++) {
				VisaOrderDetailbxinfos bxinfo = new VisaOrderDetailbxinfos();
				bxinfo.setBxlx("旅游险");
				bxinfo.setBxfs("1");
				bxinfo.setSfzsbx("0");
				bxinfo.setBxf("600");
				bxinfos.add(bxinfo);
			}
			qzr.setBxjh(bxinfos);
			qzrjh.add(qzr);
		}
		response.setQzrjh(qzrjh);
		VisaOrderDetailpsinfos ps = new VisaOrderDetailpsinfos();
		ps.setPsfs("顺丰快递");
		ps.setPsdz("示例省示例市示例区示例路1号");
		ps.setLxr("李华");
		ps.setLxdh("13800000000");
		ps.setPsf("10");
		response.setPsdx(ps);
		VisaOrderDetailfpinfos fp = new VisaOrderDetailfpinfos();
		fp.setFplx("纸质发票");
		fp.setFptt("李华");
		fp.setFpmx("代办签证费");
		fp.setNsrsbh("16769856354");
		fp.setSjrxm("示例科技有限公司");
		fp.setSjrdh("5550000");
		fp.setSjrdz("示例省示例市示例区示例路1号");
		fp.setFppsfs("邮政快递");
		fp.setFppsf("10");
		response.setFpdx(fp);
		return response;
	}

}
