/*
 * Refund detail screen for one visa order. initWidget reads the intent extras, sets the title and
 * back action, and attaches the refund fragment. onResume fires doRequest once, and doRequest
 * parses the reply into the shared response field and shows either the data or an error view with
 * retry. setBottomData builds the approval buttons and fills the price fields, which
 * formatePriceData then reads, so it must run after they are set. goApprvoal and checkApprove hand
 * the order number and the fixed type code to CommonlyLogic or TravelLogic and reload on success.
 * onActivityResult forwards the approvers that were picked, or reopens the send-for-approval view.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import cn.fenritor.android.visa.fragment.VisaOrderDetailRefundBaseinfoFragment;
import cn.fenritor.android.visa.request.VisaOrderDetailRequest;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class VisaOrderRefundDetailActivity extends OrderDetailActivity {
	/**
	 * A single fragment instance that lives as long as the activity; initView shows it, and the
	 * request callbacks end its pull-to-refresh and pass it the parsed data.
	 */
	VisaOrderDetailRefundBaseinfoFragment visaOrderDetailRefundBaseinfoFragment = new VisaOrderDetailRefundBaseinfoFragment();

	/**
	 * Replaced by each successful reply and can be null after parsing. goApprvoal, checkApprove
	 * and formatePriceData all read it, so they need a loaded reply.
	 */
	VisaOrderRefundDetailResponse response;
	String ddbh;
	/**
	 * Comes from the MODEL extra, default 1. In setBottomData, 2 gives the approval buttons and
	 * anything else gives the send-for-approval button.
	 */
	private int model;
	private String bpmid;
	/**
	 * initJumpData overwrites this starting value with the IS_PEND extra (default false). It is
	 * cleared after an approve or reject succeeds.
	 */
	private boolean isShowSp = true;
	/**
	 * From the IS_KZZ extra; cleared once stopping the approval succeeds.
	 */
	private boolean isShowZz;
	/**
	 * From the CZLX extra, default 0; the value 1 adds the button for the next order to approve.
	 */
	int czlx;

	OrderDetailDistribution orderDetailDistribution = new OrderDetailDistribution();
	OrderDetailTravel orderDetailTravel = new OrderDetailTravel();

	private CommonSendApproveInterface chooseapprovepeopleinterface;
	double visaPrice;// 签证费
	int number;// 签证数量
	double visaTotalPrice;// 签证总金额
	double fwf;// 服务费
	/**
	 * -1 means the reply had no service fee, and formatePriceData then leaves out the service-fee
	 * row.
	 */
	double totalFwf = -1;// 总服务费
	double sxf;// 手续费
	double visaDispatch;// 签证配送费
	double dispatchPrice;// 总配送费

	/**
	 * Makes the detail request run only on the first resume. Later reloads come from retry buttons
	 * or from approval callbacks.
	 */
	boolean isFirst = true;

	@Override
	public void initWidget() {

		// Has to run first, because doRequest and getDDBH depend on ddbh.
		initJumpData();
		setTitleValue("退款单详情");
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				doBack();
			}
		});
		refreshView();
	}

	public void refreshView() {
		initView(visaOrderDetailRefundBaseinfoFragment, false, null, null, false);
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		if (isFirst) {
			doRequest();
			isFirst = false;
		}
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	@Override
	public void onBackPressed() {
		doBack();
		// doBack sets result 200 and finishes before the default back handling runs.
		super.onBackPressed();
	}

	/**
	 * 退回上一页
	 */
	private void doBack() {
		setResult(200, new Intent());
		finish();
	}

	@Override
	public String getDDBH() {
		return ddbh;
	}

	@Override
	public String getDDLX() {
		// A fixed order type code, sent to every approval, stop-approval and send-for-approval
		// call through getDDLX.
		return "09002";
	}

	public void doRequest() {
		VisaOrderDetailRequest request = new VisaOrderDetailRequest();
		request.setDdbh(ddbh);
		// The order number is sent as an XML string to the refund-detail query of the app's
		// current travel type.
		String requestString = request.toXML();
		new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.queryRefundOrderDetail(requestString), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				contralSuccessViewShow();
				visaOrderDetailRefundBaseinfoFragment.pullToRefreshScrollView.onRefreshComplete();
				// A null parse shows "no data" with type 1 and no retry. A reply that is not a
				// success shows its rtp message with type 2 and a retry. Network failures below
				// use type 0, also with a retry.
				response = PraseUtils.parseJson(result, VisaOrderRefundDetailResponse.class);
				if (response == null) {
					contralFailViewShow("暂无数据", 1, null);
				} else if (response.isSuccess()) {
					visaOrderDetailRefundBaseinfoFragment.refreshData(response);
				} else {
					contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							VisaOrderRefundDetailActivity.this.doRequest();
						}
					});
				}
				return null;
			}

			@Override
			public void onFailure(HttpException exception, String errormsg, ProgressDialog progressDialog) {
				if (visaOrderDetailRefundBaseinfoFragment.pullToRefreshScrollView != null) {
					visaOrderDetailRefundBaseinfoFragment.pullToRefreshScrollView.onRefreshComplete();
				}
				contralFailViewShow(errormsg, 0, new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						VisaOrderRefundDetailActivity.this.doRequest();
					}
				});
			}
		});
	}

	/**
	 * 初始化配送信息
	 * 
	 * @param fpxx
	 * @param psxx
	 */
	private OrderDetailDistribution changeDistribution(VisaOrderDetailfpinfos fpxx, VisaOrderDetailpsinfos psxx) {
		// Fills the shared distribution object from the invoice info. Delivery info then
		// overwrites psfs because it is set afterwards. A null argument leaves that part's earlier
		// values in place, since the same instance is reused.
		if (fpxx != null) {
			orderDetailDistribution.setFplx(fpxx.getFplxmc());
			orderDetailDistribution.setFpmx(fpxx.getFpmx());
			orderDetailDistribution.setFptt(fpxx.getFptt());
			orderDetailDistribution.setKd(fpxx.getKdgs());
			orderDetailDistribution.setNsrsbh(fpxx.getNsrsbh());
			orderDetailDistribution.setPsfs(fpxx.getFppsfs());
			orderDetailDistribution.setSjdz(fpxx.getSjrdz());
			orderDetailDistribution.setSjr(fpxx.getSjrxm());
			orderDetailDistribution.setSjrdh(fpxx.getSjrdh());
			orderDetailDistribution.setYjpsf(fpxx.getFppsf());
		}
		if (psxx != null) {
			orderDetailDistribution.setPsfs(psxx.getPsfs());
		}
		return orderDetailDistribution;
	}

	/**
	 * Builds one Contact per qzrjh entry and sets only its name; qzrjh must be non-null. The
	 * shared orderDetailTravel is updated in place.
	 */
	private OrderDetailTravel assembleData(VisaOrderRefundDetailResponse response) {
		orderDetailTravel.setClsx(response.getCcsx());
		ArrayList<Contact> datas = new ArrayList<Contact>();
		for (int i = 0; i < response.getQzrjh().size(); i++) {
			Contact contact = new Contact();
			contact.setName(response.getQzrjh().get(i).getLkxm());
			datas.add(contact);
		}
		orderDetailTravel.setDatas(datas);
		orderDetailTravel.setQysph(response.getSpdh());
		orderDetailTravel.setXmmc(response.getCcxmmc());
		return orderDetailTravel;
	}

	public void initJumpData() {
		ddbh = getIntent().getStringExtra("ddbh");
		model = getIntent().getIntExtra("MODEL", 1);
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
		czlx = getIntent().getIntExtra("CZLX", 0);
	}

	public void setBottomData(VisaOrderRefundDetailResponse response) {
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		// The order of the adds sets the button order: reject, approve, stop approval, then next
		// order.
		if (2 == model) {
			if (isShowSp) {
				buttons.add(new GroupButton.ButtonConfig("不通过"));
				buttons.add(new GroupButton.ButtonConfig("通过"));
			}
			if (isShowZz) {
				buttons.add(new GroupButton.ButtonConfig("终止审批"));
			}
			if (czlx == 1) {
				buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
			}
		} else {
			// Only an sfkss value of exactly "1" offers the send-for-approval button.
			if ("1".equals(response.getSfkss())) {
				buttons.add(new GroupButton.ButtonConfig("送审"));
			}
		}
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View view, GroupButton.ButtonConfig buttonConfig) {
				// The listener picks its action by button title, so these strings must match the
				// titles added above exactly.
				if (buttonConfig.getTitle().equals("送审")) {
					goApprvoal();
				} else if (buttonConfig.getTitle().equals("通过")) {
					checkApprove(true);
				} else if (buttonConfig.getTitle().equals("不通过")) {
					checkApprove(false);
				} else if (buttonConfig.getTitle().equals("终止审批")) {
					TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), VisaOrderRefundDetailActivity.this, new ResultImpl() {
						@Override
						public void onResult(boolean isQueXiao) {
							// A success reloads the data and clears isShowZz; the button only
							// disappears when setBottomData builds the buttons again.
							if (isQueXiao) {
								doRequest();
								isShowZz = false;
							}
						}
					});
				} else if (buttonConfig.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
					TravelLogic.toNextApproveOrder(VisaOrderRefundDetailActivity.this, getDDBH());
				}
			}
		});

		// 价格头
		refreshBootomPriceViewShow(bottomPriceInfo);
		// 价格标题
		bottomPriceInfo.setTitle("应退金额：");
		// 价格view
		visaPrice = Double.parseDouble(response.getTtf());
		number = Integer.parseInt(response.getQzrs());
		// Example: a ttf of "120.5" and a qzrs of "3" give 361.5.
		visaTotalPrice = visaPrice * number;
		String visaTotalPriceString = FormatUtils.formatPrice(visaTotalPrice).toString();
		// 多于两位小数时只保留一位小数
		if (visaTotalPriceString.contains(".")) {
			// Example: "361.567" gives integer "361" and the fraction cut to ".5", which parse to
			// 361.5. A value with at most two decimals, or none, is parsed back unchanged.
			String integer = visaTotalPriceString.substring(0, visaTotalPriceString.indexOf("."));

			if (visaTotalPriceString.substring(visaTotalPriceString.indexOf(".") + 1)
					.length() > 2) {
				visaTotalPriceString = visaTotalPriceString.substring(visaTotalPriceString.indexOf("."), visaTotalPriceString.indexOf(".") + 2);

				visaTotalPrice = Double.parseDouble(integer + visaTotalPriceString);
			} else {
				visaTotalPrice = Double.parseDouble(visaTotalPriceString);
			}
		} else {

			visaTotalPrice = Double.parseDouble(visaTotalPriceString);
		}

		if (response.getFwf() != null) {
			totalFwf = Double.parseDouble(response.getFwf());
			// The per-person service fee is the total divided by the visa count, for example 90 /
			// 3 = 30.
			fwf = Arith.div(totalFwf, number);
		} else {
			totalFwf = -1;
		}
		sxf = Double.parseDouble(response.getSxf());
		if (response.getPsdx() != null && response.getPsdx().getPsf() != null) {
			// The delivery fee is negated, so a psf of "15" shows as -15. If psdx or its psf is
			// missing, the fee is 0.
			visaDispatch = -Double.parseDouble(response.getPsdx().getPsf());
		} else {
			visaDispatch = 0;
		}
		dispatchPrice = visaDispatch;

		// Must come after the fields above are assigned, because formatePriceData reads them.
		refreshBootomPriceViewShow(formatePriceData());
		// The amount shown is the server's tkje, not the sum of the rows listed above.
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getTkje()));
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setShowpopheight(50);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}

	private void goApprvoal() {
		List<RelatedOrderInfo> relatedinfos = new ArrayList<RelatedOrderInfo>();
		// With no loaded reply, the related-order list stays empty.
		if (response != null) {
			RelatedOrderInfo info = new RelatedOrderInfo();
			info.setOno(getDDBH());
			info.setOtp(getDDLX());
			relatedinfos.add(info);
		}
		// The callback reloads the detail and stores the approver-picking handle that
		// refreshSendApproveChoosePeople uses later.
		CommonlyLogic.showApprovalViewShow(VisaOrderRefundDetailActivity.this, "11", "1", false, relatedinfos, null, null,
				new OrderDetailInterface() {

					@Override
					public void refreshViewRequest() {
						doRequest();
					}

					@Override
					public void refreshCommonSendApproveInterface(CommonSendApproveInterface csai) {
						chooseapprovepeopleinterface = csai;
					}
				});
	}

	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> beans) {
		// Does nothing until goApprvoal has received the handle.
		if (chooseapprovepeopleinterface != null) {
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(beans);
		}
	}

	protected void checkApprove(boolean isCheckSuccess) {
		TravelLogic.approveOrder(VisaOrderRefundDetailActivity.this, isCheckSuccess, new ResultImpl() {

			@Override
			public void onResult(boolean isSuccess) {
				if (isSuccess) {
					doRequest();
					isShowSp = false;
				}
			}

		}, getDDLX(), response.getDdbh(), bpmid);
	}

	private ArrayList<PriceInfo> formatePriceData() {
		ArrayList<PriceInfo> datas = new ArrayList<PriceInfo>();

		PriceInfo priceTotal0 = new PriceInfo();
		priceTotal0.setName("签证费");
		priceTotal0.setTotoalPrice(visaTotalPrice);
		ArrayList<PriceItem> items1 = new ArrayList<PriceItem>();
		PriceItem item1 = new PriceItem();
		item1.setName(response.getQzmc());
		item1.setUnitPrice(FormatUtils.formatPrice(visaPrice));
		item1.setNumber(number);
		items1.add(item1);
		priceTotal0.setFjjh(items1);
		datas.add(priceTotal0);

		if (totalFwf != -1) {
			PriceInfo priceTotal1 = new PriceInfo();
			priceTotal1.setName("服务费");
			priceTotal1.setTotoalPrice(totalFwf);
			// The fee is concatenated as a double, so 30 shows as "¥30.0".
			priceTotal1.setExplain("\u00a5" + fwf + "每人");
			datas.add(priceTotal1);
		}

		PriceInfo priceTotal2 = new PriceInfo();
		priceTotal2.setName("手续费");
		priceTotal2.setTotoalPrice(sxf);
		datas.add(priceTotal2);

		// The row is added whenever psdx exists, even when its psf was null and the amounts are 0.
		if (response.getPsdx() != null) {
			PriceInfo priceTotal4 = new PriceInfo();
			priceTotal4.setName("配送费");
			priceTotal4.setTotoalPrice(dispatchPrice);
			ArrayList<PriceItem> items2 = new ArrayList<PriceItem>();
			PriceItem item2 = new PriceItem();
			item2.setName("签证配送费");
			item2.setUnitPrice(FormatUtils.formatPrice(visaDispatch));
			items2.add(item2);
			priceTotal4.setFjjh(items2);
			datas.add(priceTotal4);
		}
		return datas;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The approver picker returns a contacts list. It is converted and forwarded only if it is
		// non-empty.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				ArrayList clkMXs = (ArrayList) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> chooseSendApprovePeople = CommonlyLogic.changeClkMXToApproverPeople(clkMXs);
				if (chooseSendApprovePeople != null && !chooseSendApprovePeople.isEmpty()) {
					refreshSendApproveChoosePeople(chooseSendApprovePeople);
				}
			}
		} else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE) {
			// Result 101 from the travel-info form reopens the send-for-approval view.
			if (resultCode == 101) {
				goApprvoal();
			}
		}
	}
}
