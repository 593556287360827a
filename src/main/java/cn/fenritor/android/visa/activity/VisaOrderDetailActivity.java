/*
 * Shows one visa order and lets the user act on it. Intent extras give the order number and mode
 * flags. The first onStart fetches the order detail, and the parsed response then fills the
 * base-info, distribution and travel fragments. setBottomData builds the bottom buttons and
 * computes price fields that formatePriceData then reads, so those fields must be set before the
 * breakdown is built. In approval mode (model 2) the buttons come from intent flags; otherwise
 * they come from "1" flags in the response. Most successful actions and returns from child screens
 * call doRequest again to reload the order.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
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
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.visa.adapter.VisaOrderCancelDialogAdapter;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.fragment.VisaOrderDetailBaseinfoFragment;
import cn.fenritor.android.visa.inter.OrderRecieveVisaImpl;
import cn.fenritor.android.visa.logic.VisaOrderLogic;
import cn.fenritor.android.visa.request.VisaApplyRefundRequest;
import cn.fenritor.android.visa.request.VisaCancelOrderRequest;
import cn.fenritor.android.visa.request.VisaOrderDetailRequest;
import cn.fenritor.android.visa.response.VisaCancelOrderResponse;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 签证订单详情
 */
public class VisaOrderDetailActivity extends OrderDetailActivity {
	/**
	 * 基础信息fragment
	 */
	VisaOrderDetailBaseinfoFragment baseinfoFragment = new VisaOrderDetailBaseinfoFragment();
	
	/**
	 * Read from the BPMID extra and passed unchanged to TravelLogic.approveOrder in checkApprove.
	 */
	private String bpmid;//审批bpmid
	/**
	 * The true initializer is replaced in initJumpData by the IS_PEND extra, which defaults to
	 * false. It gates the reject and approve buttons in approval mode and is cleared after a
	 * successful approval.
	 */
	private boolean isShowSp = true;
	/**
	 * From the IS_KZZ extra, default false. It adds the stop-approval button in approval mode and
	 * is cleared once stopping succeeds.
	 */
	private boolean isShowZz;
	/**
	 * From the CZLX extra, default 0. Only the value 1 adds the next-order button in approval
	 * mode.
	 */
	int czlx;//操作类型
	/**
	 * From the ddbh extra; null when the extra is missing. It is sent by the detail, cancel,
	 * refund and receive-visa requests and returned by getDDBH.
	 */
	public String ddbh;//订单编号
	/**
	 * From the MODEL extra, default 1. Only 2 switches the bottom bar to approval buttons.
	 */
	private int model;//页面判断标记，2表示审批进入
	/**
	 * The last parsed detail response; null until doRequest's first reply is parsed. goApprvoal,
	 * checkApprove, formatePriceData, createDialog2 and doCancelRequest all read it.
	 */
	public VisaOrderDetailResponse responses;
	/**
	 * Handed over by the approval view's callback in goApprvoal and null before that.
	 * refreshSendApproveChoosePeople forwards chosen approvers through it.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	
	/**
	 * Both objects are reused and mutated on every reload by changeDistribution and assembleData
	 * rather than recreated. Values from an earlier response stay when a later one has no invoice
	 * object.
	 */
	OrderDetailDistribution orderDetailDistribution = new OrderDetailDistribution();
	OrderDetailTravel orderDetailTravel = new OrderDetailTravel();
	
	/**
	 * Unit visa fee parsed from the response's ttf field in setBottomData.
	 */
	double visaPrice;
	/**
	 * Per-person service fee, equal to totalFwf divided by number. It keeps its old value when the
	 * response has no fwf.
	 */
	double fwf;
	/**
	 * Total service fee, or -1.0 when the response has none. formatePriceData uses -1.0 as the
	 * signal to omit the service-fee entry.
	 */
	double totalFwf;
	/**
	 * Visa delivery fee from the psdx object, or 0.0 when its psf is null.
	 */
	double visaDispatch;
	/**
	 * Invoice delivery fee from the fpdx object, or 0.0 when there is no invoice object. Only a
	 * positive value adds an invoice line to the breakdown.
	 */
	double invoiceDispatch;
	/**
	 * Delivery total parsed straight from pszj, not summed from the two fees above.
	 */
	double dispatchPrice;
	
	/**
	 * visaPrice times number, cut to at most two decimal places in setBottomData.
	 */
	double visaTotalPrice; //签证费合计
	/**
	 * Applicant count parsed from qzrs. It is the multiplier for the visa fee and the divisor for
	 * the service fee.
	 */
	int number;

	
	@Override
	public void initWidget() {
	    // Intent extras are read first so ddbh and the mode flags are already set when the layout
	    // is built and when requests run later.
	    initJumpData();
		setTitleValue("订单详情");
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				doBack();
			}
		});
		refreshView();
	}
	
	/**
	 * Builds the fragment layout for the inherited apptraveltype. B2C passes no travel data; B2G
	 * adds an empty OrderDetailTravel and true as the last flag. Any other type builds nothing.
	 */
	public void refreshView(){
		if ("B2C".equals(apptraveltype)) {
			initView(baseinfoFragment, false, new OrderDetailDistribution(), null, false);
		}else if ("B2G".equals(apptraveltype)) {
			initView(baseinfoFragment, false, new OrderDetailDistribution(), new OrderDetailTravel(), true);
		}
	}
	
	@Override
	public void onStart() {
	    ActivityInfo.onStartTrace(getClass().getName());
	    super.onStart();
	    // isFirst makes the detail request run only on the first start. Returning from child
	    // screens does not refetch here; those reloads come from onActivityResult or from action
	    // callbacks.
	    if (isFirst) {
           doRequest();
           isFirst = false;
        }
	    ActivityInfo.endStartTrace(getClass().getName());
	}
	
	private void doBack() {
		// Result code 200 with an empty Intent is handed to the caller before finishing.
		setResult(200, new Intent());
		finish();
	}
	
	@Override
	public void onBackPressed() {
		doBack();
		super.onBackPressed();
	}
	/**
	 * Starts true for each new activity instance and is cleared after the first request.
	 */
	boolean isFirst = true;

	/**
	 * 请求接口
	 */
	public void doRequest(){
		// Sends ddbh as an XML request through a ProgressDialog. On success the reply is parsed
		// into responses and spread across the fragments. On a network failure an error layout of
		// type 0 is shown, and its button calls doRequest again.
		final VisaOrderDetailRequest request = new VisaOrderDetailRequest();
		request.setDdbh(ddbh);
		String xml = request.toXML();
		new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryOrderDetail(xml), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// The success view is shown and pull-to-refresh is ended before parsing,
						// so the spinner stops even when the reply turns out to hold no data.
						contralSuccessViewShow();
						baseinfoFragment.pullToRefreshScrollView.onRefreshComplete();//下拉控件取消
						
						responses = PraseUtils.parseJson(json, VisaOrderDetailResponse.class);
						// A null parse result also enters this branch, where the inner null check
						// sends it to the empty-data message. Only a parsed response reporting
						// failure reaches the else branch.
						if (responses == null || responses.isSuccess()) {
							// Data is shown only when the applicant list is present, which
							// assembleData relies on because it loops over getQzrjh without a null
							// check.
							if (responses != null && responses.getQzrjh() != null) {
								refreshView(changeDistribution(responses.getFpdx()),assembleData(responses));
								baseinfoFragment.refreshData(responses);
								// A missing invoice object or invoice delivery mode "11" hides the
								// invoice section. Any other mode shows it.
								if (responses.getFpdx() == null || "11".equals(responses.getFpdx().getFppsfs())) {
									distributionFragment.setInvoiceVisibleOrGone(false);
								}else {
									distributionFragment.setInvoiceVisibleOrGone(true);
								}
								
								// An approval status of "5" removes the approval fragment; any
								// other non-null value leaves it in place.
								if(responses.getSpzt()!=null )
						        {
						            if (responses.getSpzt().equals("5")) {
						                removeFragment(getApprovalFragment());
						            }
						        }
								// A cllx of "2" removes the travel fragment.
								if("2".equals(responses.getCllx())){
							        removeFragment(getTravelFragment());
								}
								// The express name, tracking number and supplier address go to the
								// distribution fragment, followed by the delivery object and the
								// order status for the return section.
								distributionFragment.setEditVisibleOrGone(true, responses.getJskdmc(), responses.getJskddh(), responses.getGysdz());
								distributionFragment.setBackVisibleOrGone(true, responses.getPsdx(), responses.getDdzt());
							}else {
							    // Type 1 with no retry callback, so this empty-data state offers
							    // no reload button.
							    contralFailViewShow("暂无数据！", 1, null);
							}
						}else {
							// Shows the server's rtp message, or a default when it is null, as
							// type 2 with a retry that calls doRequest again.
							contralFailViewShow(responses.getRtp()==null ? "未获取到订单详请信息！" : responses.getRtp(), 2, new ContentErrorLayoutInterface() {
								@Override
								public void doButtonOnclick() {
									doRequest();
								}
							});
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog pd) {
						baseinfoFragment.pullToRefreshScrollView.onRefreshComplete();//下拉控件取消
						contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								doRequest();
							}
						});
					}
				});
	}
	
	/**
	 * 改变发票信息数据
	 * @param detailfpinfos
	 * @return
	 */
	private OrderDetailDistribution changeDistribution(VisaOrderDetailfpinfos detailfpinfos){
		// Copies invoice fields onto the shared distribution object, mapping fplxmc to fplx, kdgs
		// to kd, sjrdz to sjdz, sjrxm to sjr and fppsf to yjpsf. With null input the object is
		// returned unchanged.
		if (detailfpinfos != null) {
			orderDetailDistribution.setFplx(detailfpinfos.getFplxmc());
			orderDetailDistribution.setFpmx(detailfpinfos.getFpmx());
			orderDetailDistribution.setFptt(detailfpinfos.getFptt());
			orderDetailDistribution.setKd(detailfpinfos.getKdgs());
			orderDetailDistribution.setNsrsbh(detailfpinfos.getNsrsbh());
			orderDetailDistribution.setPsfs(detailfpinfos.getPsfs());
			orderDetailDistribution.setSjdz(detailfpinfos.getSjrdz());
			orderDetailDistribution.setSjr(detailfpinfos.getSjrxm());
			orderDetailDistribution.setSjrdh(detailfpinfos.getSjrdh());
			orderDetailDistribution.setYjpsf(detailfpinfos.getFppsf());
		}
		return orderDetailDistribution;
	}
	
	
	private OrderDetailTravel assembleData(VisaOrderDetailResponse detailfpinfos){
		// Expects getQzrjh to be non-null, which the caller checks first. An empty list gives an
		// empty contact list.
		orderDetailTravel.setClsx(detailfpinfos.getCcsx());
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		for (int i = 0; i < detailfpinfos.getQzrjh().size(); i++) {
            Contact contact = new Contact();
            contact.setName(detailfpinfos.getQzrjh().get(i).getLkxm());
            // The cbzxdx fields are copied only when that object exists; otherwise the contact
            // carries just the name.
            if (detailfpinfos.getQzrjh().get(i).getCbzxdx()!=null) {
                contact.setCmc(detailfpinfos.getQzrjh().get(i).getCbzxdx().getCbzxmc());
                contact.setCct(detailfpinfos.getQzrjh().get(i).getCbzxdx().getCbzxdh());
            }
            contacts.add(contact);
		}
		orderDetailTravel.setDatas(contacts);
		// spdh is stored as qysph and ccxmmc as xmmc on the shared travel object.
		orderDetailTravel.setQysph(detailfpinfos.getSpdh());
        orderDetailTravel.setXmmc(detailfpinfos.getCcxmmc());
		return orderDetailTravel;
	}
	
	private void initJumpData() {
        ddbh = getIntent().getStringExtra("ddbh");
        // Missing extras fall back to MODEL 1, IS_PEND false, IS_KZZ false and CZLX 0.
        model = getIntent().getIntExtra("MODEL", 1);
        bpmid=getIntent().getStringExtra("BPMID");
        isShowSp=getIntent().getBooleanExtra("IS_PEND", false);
        isShowZz=getIntent().getBooleanExtra("IS_KZZ", false);
        czlx=getIntent().getIntExtra("CZLX", 0);
	}
	
	/**
	 * 设置底部按钮和付款信息
	 * @param response
	 */
	public void setBottomData(final VisaOrderDetailResponse response) {
		// Builds the bottom bar in four steps: button list, price fields, price breakdown, then
		// the bar itself with a click handler that dispatches on each button's title.
		BottomPriceInfo info = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> configs = new ArrayList<GroupButton.ButtonConfig>();
		// In approval mode only the intent-driven flags decide the buttons; the response's own
		// action flags are ignored.
		if (2==model) {
			if (isShowSp){
				configs.add(new GroupButton.ButtonConfig("不通过"));
				configs.add(new GroupButton.ButtonConfig("通过"));
			}
			if (isShowZz)
			{
				configs.add(new GroupButton.ButtonConfig("终止审批"));
			}
			if (czlx==1) {
                // Its title comes from a string resource, and the click handler below compares
                // against the same resource to recognise it.
                configs.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
            }
		}else {
			// Each action button is added only when its flag equals "1"; a null flag means no
			// button. The list order follows the order of these checks.
			if (response.getKzf() != null && response.getKzf().equals("1")) {
				configs.add(new GroupButton.ButtonConfig("支付"));
			}
			if (response.getKqx() != null && response.getKqx().equals("1")) {
				configs.add(new GroupButton.ButtonConfig("取消"));
			}
			if (response.getSfkt() != null && response.getSfkt().equals("1")) {
				configs.add(new GroupButton.ButtonConfig("申请退款"));
			}
			if (response.getSfkss() != null && response.getSfkss().equals("1")) {
				configs.add(new GroupButton.ButtonConfig("送审"));
			}
			//是否显示寄送材料
			if (response.getSfkjs() != null && response.getSfkjs().equals("1")) {
				configs.add(new GroupButton.ButtonConfig("寄送材料"));
			}
			
			if (response.getSfksj() != null && response.getSfksj().equals("1")) {
                configs.add(new GroupButton.ButtonConfig("收到签证"));
            }
		}
		info.setButtons(configs);
		info.setShowpopheight(50);
		// ttf and qzrs must be numeric strings, because Double.parseDouble and Integer.parseInt
		// throw on null or non-numeric text.
		visaPrice = Double.parseDouble(response.getTtf());
		number = Integer.parseInt(response.getQzrs());
		// For example, a 350.5 fee for 3 applicants gives 1051.5.
		visaTotalPrice = Arith.mul(visaPrice, number);
		String vtp = FormatUtils.formatPrice(visaTotalPrice).toString();
		// When the formatted total has more than two digits after the dot, the extra digits are
		// cut off rather than rounded. Formatted text 1051.567 becomes 1051 joined with .56,
		// giving 1051.56. With two or fewer decimals the text is parsed back unchanged.
		if (vtp.contains(".")) {
		    String firstData = vtp.substring(0, vtp.indexOf("."));
	        if (vtp.substring(vtp.indexOf(".") + 1).length() > 2) {
	            visaTotalPrice = Double.parseDouble(firstData+vtp.substring(vtp.indexOf("."),vtp.indexOf(".")+3));
	        }else {
	            visaTotalPrice = Double.parseDouble(vtp);
	        }
        }else {
            info.setPrice(vtp);
        }
		
		// With a total service fee of 300 and 3 applicants, Arith.div gives a per-person fwf of
		// 100. A null fwf sets the -1.0 marker instead.
		if (response.getFwf()!=null) {
			totalFwf = Double.parseDouble(response.getFwf());
		    fwf = Arith.div(totalFwf,number);
        }else {
            totalFwf = -1.0;
        }
		
		// getPsdx() must be non-null here; only its psf field is null-checked.
		if (response.getPsdx().getPsf()!=null) {
			visaDispatch = Double.parseDouble(response.getPsdx().getPsf());
        }else {
            visaDispatch = 0.0;
        }
		if (response.getFpdx()!=null) {
			invoiceDispatch = Double.parseDouble(response.getFpdx().getFppsf());
        }else {
            invoiceDispatch = 0.0;
        }
		dispatchPrice = Double.parseDouble(response.getPszj());
		
		// The breakdown is pushed first, from the fields just computed, and the button bar follows
		// at the end through the other refreshBootomPriceViewShow overload.
		refreshBootomPriceViewShow(formatePriceData());
		// The price shown on the bar is the formatted order total ddje.
		info.setPrice(FormatUtils.formatPrice(response.getDdje()));
		info.setIsviewheightmatch_parent(true);
		info.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View view, GroupButton.ButtonConfig inconfig) {
                // Buttons are matched by title, so each string here must equal the one used when
                // the button was added above.
                if (inconfig.getTitle().equals("取消")) {
                    createDialog1();
                }else if (inconfig.getTitle().equals("支付")) {
                    // Opens the payment screen with fixed SceneType and PAY_TYPE codes and one
                    // OrderInfo carrying this order's number and amount, plus fixed product and
                    // order-type codes. CLLX is added only when the response is non-null.
                    Intent intent = new Intent(VisaOrderDetailActivity.this,WXPayEntryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("SceneType", "11");
                    bundle.putString("PAY_TYPE", "81053405");
                    if (response!=null) {
                        bundle.putString("CLLX", response.getCllx());
                    }
                    ArrayList<OrderInfo> OrderInfos = new ArrayList<OrderInfo>();
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setDdbh(response.getDdbh());
                    orderInfo.setCpbh("0900");
                    orderInfo.setDdlx("09001");
                    orderInfo.setDdje(response.getDdje());
                    OrderInfos.add(orderInfo);
                    bundle .putSerializable("OrderInfos", OrderInfos);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else if (inconfig.getTitle().equals("申请退款")) {
                    // Sends TYPE 3 and the whole response to the refund-reason screen under
                    // request code 200. onActivityResult reloads only if that screen returns data.
                    Intent intent=new Intent(VisaOrderDetailActivity.this,CommonRefundReasonActivity.class);
                    intent.putExtra("TYPE", 3);
                    intent.putExtra("VisaOrderDetailResponse", response);
                    startActivityForResult(intent, 200);
                }else if (inconfig.getTitle().equals("送审")) {
                    goApprvoal();
                }else if (inconfig.getTitle().equals("寄送材料")) {
                    // Passes the order number and supplier id under request code 100, and
                    // onActivityResult always reloads on return.
                    Intent intent=new Intent(VisaOrderDetailActivity.this,VisaDistributionActivity.class);
                    intent.putExtra("ddbh", response.getDdbh());
                    intent.putExtra("gysid", response.getGy_shbh());
                    startActivityForResult(intent, 100);
                }else if (inconfig.getTitle().equals("收到签证")) {
                    // Sends the order number with the version held by the base-info fragment. Only
                    // a success callback does anything here: the dialog cannot be closed by
                    // touching outside, and its confirm button reloads the order before
                    // dismissing.
                    VisaCancelOrderRequest request = new VisaCancelOrderRequest();
                    request.setDdbh(ddbh);
                    request.setVersion(baseinfoFragment.version);
                    VisaOrderLogic.doReceiveVisaRequest(VisaOrderDetailActivity.this, request, new OrderRecieveVisaImpl() {
                        @Override
                        public void isSuccess(boolean issuccess) {
                            if (issuccess) {
                                final CustomDialog dialog = new CustomDialog(VisaOrderDetailActivity.this);
                                dialog.setTitle("提示");
                                dialog.setMessage("系统已成功为您办理完成签证服务，祝您旅途愉快");
                                dialog.setRightButton("确定",new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        // The enter and end calls bracket the handler for tracing,
                                        // and the Sensors call records the click before the trace
                                        // closes.
                                        MethodInfo.onClickEventEnter(v, VisaOrderDetailActivity.class);
                                        doRequest();
                                        dialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        MethodInfo.onClickEventEnd();
                                    }
                                });
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.showDialog();
                            }
                        }
                    });
                }else if (inconfig.getTitle().equals("通过")) {
                    checkApprove(true);
                }else if (inconfig.getTitle().equals("不通过")) {
                    checkApprove(false);
                }else if (inconfig.getTitle().equals("终止审批")) {
                   // Stops approval using this screen's order type and number. On success it
                   // reloads the order and clears isShowZz.
                   TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), VisaOrderDetailActivity.this, new ResultImpl() {
                        @Override
                        public void onResult(boolean issuccess) {
                            if (issuccess) {
                                doRequest();
                                isShowZz = false;
                            }
                        }
                    });
                }else if (inconfig.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
                    TravelLogic.toNextApproveOrder(VisaOrderDetailActivity.this, getDDBH());
                }
			}
		});
		refreshBootomPriceViewShow(info);
	}
	
	/**
	 * 跳转送审页面
	 * */
	private void goApprvoal()
	{
	    // Builds a related-order list with one entry holding the order number and the fixed
	    // order-type code. The list stays empty when no detail has been parsed yet.
	    List<RelatedOrderInfo> RelatedOrderInfos=new ArrayList<RelatedOrderInfo>();
	    if (responses!=null) {
	        RelatedOrderInfo info=new RelatedOrderInfo();
	        info.setOno(responses.getDdbh());
	        info.setOtp("09001");
	        RelatedOrderInfos.add(info);
        }
	    // Opens the approval view. Its callbacks reload the order on refresh and store the
	    // interface that later receives chosen approvers.
	    CommonlyLogic.showApprovalViewShow(VisaOrderDetailActivity.this, "11", "1", false,RelatedOrderInfos, null, null, new OrderDetailInterface()
        {
            @Override
            public void refreshViewRequest()
            {
                doRequest();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface chooseapprovepeopleinterface)
            {
                VisaOrderDetailActivity.this.chooseapprovepeopleinterface = chooseapprovepeopleinterface;
            }
        });
	}
	
	/**
	 * 送审界面刷新已选择的审批人员
	 * @param approverpeoples
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> approverpeoples){
	    // Chosen approvers are dropped if the approval view has not yet supplied its interface.
	    if (chooseapprovepeopleinterface!=null) {
	        chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approverpeoples);
        }
	}
	
	/**
	 * 格式化价格数据
	 * @return
	 */
	private ArrayList<PriceInfo> formatePriceData(){
		// Builds two or three breakdown entries: the visa fee, an optional service fee and the
		// delivery fee. It reads the fields set in setBottomData and the visa name from responses,
		// so it must run after those fields are filled.
		ArrayList<PriceInfo> infos = new ArrayList<PriceInfo>();
		
		PriceInfo base_info = new PriceInfo();
		base_info.setName("签证费");
		base_info.setTotoalPrice(visaTotalPrice);
		ArrayList<PriceItem> items = new ArrayList<PriceItem>();
		PriceItem baseprice_item = new PriceItem();
		baseprice_item.setName(responses.getQzmc());
		baseprice_item.setUnitPrice(FormatUtils.formatPrice(visaPrice));
		baseprice_item.setNumber(number);
		items.add(baseprice_item);
		base_info.setFjjh(items);
		
		infos.add(base_info);
		
		// The -1.0 marker set when the response has no fwf omits this entry. With 3 applicants and
		// a 300 total, the entry is titled with 3 people, shows 300 and lists 100 per person.
		if (-1.0!=totalFwf) {
			PriceInfo fuwu_info = new PriceInfo();
			fuwu_info.setName("服务费("+number+"人)");
			fuwu_info.setTotoalPrice(totalFwf);
			ArrayList<PriceItem> fuwu_items = new ArrayList<PriceItem>();
			PriceItem fuwuprice_item = new PriceItem();
			fuwuprice_item.setName("每人收取");
			fuwuprice_item.setUnitPrice(FormatUtils.formatPrice(fwf));
			fuwu_items.add(fuwuprice_item);
			fuwu_info.setFjjh(fuwu_items);
			
			infos.add(fuwu_info);
		}
		
		PriceInfo psf_info = new PriceInfo();
		psf_info.setName("配送费");
		// The entry's total is pszj as given, while the item lines below show the visa and invoice
		// delivery fees separately.
		psf_info.setTotoalPrice(dispatchPrice);
		ArrayList<PriceItem> psfitems = new ArrayList<PriceItem>();
		PriceItem visapsf_item = new PriceItem();
		visapsf_item.setName("签证配送费");
		visapsf_item.setUnitPrice(FormatUtils.formatPrice(visaDispatch));
		psfitems.add(visapsf_item);
		if (invoiceDispatch>0.0) {
			PriceItem invoicepsf_item = new PriceItem();
			invoicepsf_item.setName("发票配送费");
			invoicepsf_item.setUnitPrice(FormatUtils.formatPrice(invoiceDispatch));
			psfitems.add(invoicepsf_item);
		}
		psf_info.setFjjh(psfitems);
		infos.add(psf_info);
		return infos;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass handles the result first; the branches below then act on the request
		// code.
		super.onActivityResult(requestCode, resultCode, data);
		
		// Code 200, from the refund screen, reloads only when data came back. Code 100, from the
		// materials screen, always reloads.
		if (200 == requestCode) {
			if (data != null) doRequest();
		}else if (100 == requestCode){
            doRequest();
        }else if (requestCode==CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null )
            {
                // When data is present its extras are expected to be non-null. The contacts are
                // converted to approvers and forwarded only if the result is non-empty.
                ArrayList clkpeoples = (ArrayList) data.getExtras().getSerializable("contacts");
                List<ApproverPeopleInfo> chooseapprovepeoples = CommonlyLogic.changeClkMXToApproverPeople(clkpeoples);
                if (chooseapprovepeoples != null && !chooseapprovepeoples.isEmpty())
                {
                    refreshSendApproveChoosePeople(chooseapprovepeoples);
                }
            }
        }else if (requestCode==CommonlyLogic.WRITETRAVELINFOCOMPLETE) 
        {
            // Result code 101 from the travel-info screen reopens the send-for-approval view.
            if (resultCode==101) {
                goApprvoal();
            }
        }
	}
	
	@Override
	public String getDDBH() {
		return ddbh;
	}
	
	@Override
	public String getDDLX() {
		// The same fixed order-type code is used for approval, stopping, related orders and
		// payment.
		return "09001";
	}
	
	/**
	 * isPast true approves and false rejects. On success the order reloads and isShowSp is
	 * cleared, so the approve and reject buttons are not added when the bar is rebuilt.
	 */
	protected void checkApprove(boolean isPast){
		TravelLogic.approveOrder(VisaOrderDetailActivity.this, isPast, new ResultImpl()
		{
			@Override
			public void onResult(boolean isSuccess)
			{
				if (isSuccess)
				{
					doRequest();
                    isShowSp = false;
				}
			}
		}, "09001", responses.getDdbh(),bpmid);
	}
	
	/**
	 * check holds the state of the last tapped applicant in createDialog2. qxrs is sent as the
	 * applicant count in doRefundRequest.
	 */
	boolean check = false;
	int qxrs = 0;
	TextView content;
	GridView gridView;
	/**
	 * Confirm-cancel dialog. The no button only dismisses it; the ok button dismisses it and then
	 * sends the cancel request.
	 */
	private void createDialog1() {
		View inflate = View.inflate(this, R.layout.visa_order_cancel_dialog, null);
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setContentView(inflate);
		dialog.setType(0);
		dialog.show();
		TextView nobtn = (TextView) inflate.findViewById(R.id.visa_order_cancer_nobtn);
		TextView okbtn = (TextView) inflate.findViewById(R.id.visa_order_cancer_okbtn);
		content = (TextView) inflate.findViewById(R.id.visa_dialog_cancel_tv);
		content.setText("是否确定取消该订单？");
		//取消订单，不取消操作
		nobtn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaOrderDetailActivity.class);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		okbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaOrderDetailActivity.class);
				dialog.dismiss();
				//确定取消订单
				doCancelRequest();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	
	private void createDialog2() {
		View inflate = View.inflate(VisaOrderDetailActivity.this, R.layout.visa_order_cancel_sure_dialog, null);
		final CustomDialog dialog1 = new CustomDialog(VisaOrderDetailActivity.this);
		dialog1.setContentView(inflate);
		dialog1.show();
		gridView = (GridView) inflate.findViewById(R.id.visa_order_cancer_sure_gridview);
		// The applicant objects inside responses are shown and toggled directly, so their check
		// flags persist on the response after the dialog closes.
		final List list = responses.getQzrjh();
		final VisaOrderCancelDialogAdapter adapter = new VisaOrderCancelDialogAdapter(VisaOrderDetailActivity.this, (ArrayList<VisaOrderDetailInfo>) list);
		gridView.setAdapter(adapter);
		
		for (int i = 0; i < list.size(); i++) {
			// Each pass clears the first applicant's check flag and marks checked every index that
			// differs from adapter.getItemId(0).
			VisaOrderDetailInfo info = (VisaOrderDetailInfo) list.get(0);
			final VisaOrderDetailInfo info1 = (VisaOrderDetailInfo) list.get(i);
			info.setCheck(false);
			//除第一项外其他Item设为选中状态
			if (i != adapter.getItemId(0)) {
				info1.setCheck(true);
			}
		}
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				MethodInfo.onItemClickEnter(itemView, position, VisaOrderDetailActivity.class);
				// A tap flips the tapped applicant's check flag and hands the same list back to
				// the adapter so the grid redraws.
				VisaOrderDetailInfo info2 = (VisaOrderDetailInfo) list.get(position);
				check = info2.isCheck();
				if (check) {
					info2.setCheck(false);
				}else {
					info2.setCheck(true);
				}
				adapter.updateData(list);
				SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
				MethodInfo.onItemClickEnd();
			}
		});
		for (int i = 0; i < list.size(); i++) {
			 if (check) {
					qxrs+=1;
					} 
		 }
		
		Button nobtn_btn = (Button) inflate.findViewById(R.id.visa_order_cancer_sure_nobtn);
		Button okbtn_btn = (Button) inflate.findViewById(R.id.visa_order_cancer_sure_okbtn);
		nobtn_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaOrderDetailActivity.class);
				dialog1.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// Both buttons of this dialog only dismiss it.
		okbtn_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaOrderDetailActivity.class);
				dialog1.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	
	/**
	 * 申请退票
	 */
	private void doRefundRequest(){
		// Sends ddbh, the fragment's version and qxrs as text. On success it reloads the order and
		// shows a toast; a network failure shows a retry toast.
		VisaApplyRefundRequest request = new VisaApplyRefundRequest();
		request.setDdbh(ddbh);
		request.setVersion(baseinfoFragment.version);
		request.setQxrs(String.valueOf(qxrs));
		String xml = request.toXML();
		new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyRefund(xml), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						VisaOrderRefundDetailResponse response = PraseUtils.parseJson(json, VisaOrderRefundDetailResponse.class);
						if (response.isSuccess()) {
							doRequest();
							ToastUtils.Toast_default("申请退票成功");
						}else
						{
							return responses.getRtp() == null ? "" : responses.getRtp();
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog pd) {
						ToastUtils.Toast_default("网络异常请重试！");
					}
				});
	}
	
	
	/**
	 * 取消订单
	 */
	private void doCancelRequest(){
		// Sends ddbh with the fragment's version. On success it reloads the order and calls
		// onResume on the list screen's static normalFragment; a failed result returns rtp or a
		// default failure message.
		VisaCancelOrderRequest request = new VisaCancelOrderRequest();
		request.setDdbh(ddbh);
		request.setVersion(baseinfoFragment.version);
		String xml = request.toXML();
		new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelOrder(xml), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						VisaCancelOrderResponse response = PraseUtils.parseJson(json, VisaCancelOrderResponse.class);
						if (response.isSuccess()) {
							doRequest();
							VisaOrderListActivity.normalFragment.onResume();
							ToastUtils.Toast_default("取消成功");
						}else{
							return response.getRtp()==null?"取消失败！":response.getRtp();
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog pd) {
						Toast.makeText(VisaOrderDetailActivity.this, "网络异常请重试！", Toast.LENGTH_SHORT).show();
					}
				});
		//UI界面刷新：调用fragment里所写的方法，传值UI刷新
		baseinfoFragment.custominfoFragment.refreshAdapter(responses.getQzrjh());
	}	
	
	
	public void doApplyReason(){
		// Sends a bare BaseRequest to the refund-reason endpoint using the three-argument
		// ProgressDialog. The success path parses the reply and returns null, and failure does
		// nothing.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyRefundReason(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						PraseUtils.parseJson(json, BaseResponse.class).isSuccess();
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog pd) {
					}
				});
	}

}
