/*
 * Shows one scenic-ticket refund order, identified by the RetireId extra, by loading its detail
 * from the server into a fragment plus a bottom bar of prices and action buttons. The MODEL extra
 * picks the role. Model 2 offers approve, reject, stop-approval and next-order buttons, controlled
 * by the IS_PEND, IS_KZZ and CZLX extras. Any other model offers only 送审, and only when the
 * response asks for it. The first successful load builds the view; later loads, started after
 * approval actions or error retries, update the existing fragment instead. Leaving closes directly
 * for model 1; otherwise it reopens the order list on its refund tab.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.fragment.TicketOrderRefundDetailFragment;
import cn.fenritor.android.ticket.request.EditTicketRequest;
import cn.fenritor.android.ticket.response.EditTicketResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 景区 退票单详情
 * */
public class TicketOrderRefundDetailActivity extends OrderDetailActivity {
	/**
	 * Read from the MODEL extra with default 1; the value 2 switches the bottom bar to approval
	 * buttons and makes onFinish reopen the list.
	 */
	private int model;
	private boolean isShowSp=true;
	/**
	 * Comes from IS_KZZ; it is cleared after a successful stop so that a later bottom-bar build
	 * drops the 终止审批 button.
	 */
	private boolean isShowZz;
	/**
	 * Handed over by the approval view through refreshCommonSendApproveInterface; while it is
	 * null, chosen approvers are ignored.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	TicketOrderRefundDetailFragment baseFragment = new TicketOrderRefundDetailFragment();
	/**
	 * True until the first successful load; onResume only reloads while it is still true, so
	 * returning to a built screen does not refetch.
	 */
	private boolean isFirstFla=true;
	private String bpmid;
	String retireId;
	/**
	 * From CZLX; the value 1 adds the next-order button in approval mode.
	 */
	int czlx;
	@Override
	public void initWidget() {
		initData();
	}
	
	private void initData() {
		model = getIntent().getIntExtra("MODEL", 1);
		bpmid = getIntent().getStringExtra("BPMID");
		// Defaults to false when the extra is absent, which overrides the field's initial true.
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
		retireId = getIntent().getStringExtra("RetireId");
		czlx = getIntent().getIntExtra("CZLX", 0);
		setTitleValue("退票详情");
		setDoBack(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				onFinish();
			}
		});
		
	}
	@Override
	protected void onResume() 
	{
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		if (isFirstFla) {
			loadRetireData();
		}
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}
	public void loadRetireData(){
		EditTicketRequest request=new EditTicketRequest();
		// The refund order number comes from getDDBH, which returns the RetireId extra.
		request.setTpdh(getDDBH());
		new ProgressDialog(this).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryRefundOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// Stored in the field so that formatPriceData, checkApprove and goArrroval
						// read the latest detail.
						editResponse = PraseUtils.parseJson(json, EditTicketResponse.class);
						if (editResponse.isSuccess()) {
							contralSuccessViewShow();
							// The response is passed as a fragment argument and the fragment is
							// attached only once; later loads update it in place and refresh the
							// approval section.
							if (isFirstFla) {
								isFirstFla=false;
								Bundle bundle = new Bundle();
								bundle.putSerializable("EditTicketResponse", editResponse);
								baseFragment.setArguments(bundle);
								initView(baseFragment,false,null,null,false);
							}else {
								baseFragment.refreshFragment(editResponse);
								refreshApprovalFragment();
							}
						}else {
							// A server-side error shows the rtp message with a retry button that
							// reruns the whole load; isFirstFla is unchanged, so a retry after a
							// first failure still builds the view.
							contralFailViewShow(editResponse.getRtp(),2, new ContentErrorLayoutInterface() {
								
								@Override
								public void doButtonOnclick() {
									loadRetireData();
								}
							});
						}
						return null;
					}

					@Override
					public void onFailure(HttpException exception, String msg, ProgressDialog pd) {
						// A network failure shows the callback's message and offers the same retry
						// path.
						contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {
							
							@Override
							public void doButtonOnclick() {
								loadRetireData();
							}
						});
					}
				});
		
		
	}
	/**
	 * Dispatches on the button title text, so these titles must match the ones built in
	 * refreshBottomPrice exactly; the last branch compares against the string resource used for
	 * the next-order button.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View view, GroupButton.ButtonConfig bc) {
			
			if ("通过".equals(bc.getTitle())) {
				checkApprove(true);
			}else if ("不通过".equals(bc.getTitle())) {
				checkApprove(false);
			}else if("终止审批".equals(bc.getTitle())){
				TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), TicketOrderRefundDetailActivity.this, new ResultImpl() {
					@Override
					public void onResult(boolean is) {
						if (is) {
							loadRetireData();
							// Cleared so that a later bottom-bar build omits the stop button.
							isShowZz=false;
						}
					}
				});
			}else if ("送审".equals(bc.getTitle())) {
				goArrroval();
			}else if (bc.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
				TravelLogic.toNextApproveOrder(TicketOrderRefundDetailActivity.this,getDDBH());
			}
		}
	};
	
	public void refreshBottomPrice(EditTicketResponse editResponse) {
		// The approval and travel sections are removed only for B2G with cllx "2"; B2C and other
		// cllx values keep them.
		if(!"B2C".equals(apptraveltype)){
			if("B2G".equals(apptraveltype)){//差旅
				if(!"1".equals(editResponse.getCllx())){
					if("2".equals(editResponse.getCllx())){
						removeFragment(getApprovalFragment());
						removeFragment(getTravelFragment());
					}
				}
			}
		}
		BottomPriceInfo info = new BottomPriceInfo();
		ArrayList<PriceInfo> prices = formatPriceData(editResponse);
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
		// In approval mode the buttons appear in list order, so 不通过 comes before 通过. Otherwise 送审
		// appears only when getSpdx is present and its sfxysp is "1".
		if (2==model) {
			if (isShowSp) {
				GroupButton.ButtonConfig config2 = new GroupButton.ButtonConfig("不通过");
				buttons.add(config2);
				GroupButton.ButtonConfig config1 = new GroupButton.ButtonConfig("通过");
				buttons.add(config1);
			}
			if (isShowZz) {
				GroupButton.ButtonConfig config3 = new GroupButton.ButtonConfig("终止审批");
				buttons.add(config3);
			}
			if (czlx==1) {
				GroupButton.ButtonConfig config4 = new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder));
				buttons.add(config4);
				info.setButtons(buttons);
			}
		}else {
			if (editResponse.getSpdx()!=null&&"1".equals(editResponse.getSpdx().getSfxysp())) {
				GroupButton.ButtonConfig config1 = new GroupButton.ButtonConfig("送审");
				buttons.add(config1);
			}
		}
		info.setButtons(buttons);
		info.setOscl(oscl);
		// The price list is shown first, then the bar with its buttons, the click listener, the
		// getYtje total and full-height layout.
		refreshBootomPriceViewShow(prices);
		info.setPrice(editResponse.getYtje());
		info.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(info);
		
	}

	/**
	 * After a successful approve or reject, the detail is reloaded and isShowSp is cleared so that
	 * the approve and reject buttons are not offered again.
	 */
	protected void checkApprove(boolean ispass) {
		TravelLogic.approveOrder(this, ispass, new ResultImpl() {
			@Override
			public void onResult(boolean is) {
				if (is) {
					loadRetireData();
					isShowSp=false;
				}
			}
		}, "08002", editResponse.getDdbh(), bpmid);
	}
	
	EditTicketResponse editResponse;

	/**
	 * Builds the price breakdown: a 票价 line totalling Arith.mul of the tpsl count and the dddj
	 * unit price, with a single item, then a negated 退票手续费 line, e.g. tpsxf "5" gives -5.0. A tpsl
	 * of 0 skips the fare line, and a blank or zero tpsxf skips the fee line; a non-numeric tpsl,
	 * dddj or tpsxf throws NumberFormatException.
	 */
	private ArrayList<PriceInfo> formatPriceData(EditTicketResponse editResponse2) {
		// Also overwrites the field, so the response passed here becomes the one that approval
		// actions use.
		this.editResponse=editResponse2;
		ArrayList<PriceInfo> prices = new ArrayList<>();
		int tpsl = Integer.parseInt(editResponse2.getTpsl());
		if(tpsl!=0){
			double price = Arith.mul(tpsl, Double.parseDouble(editResponse2.getDddj()));
			PriceInfo p = new PriceInfo();
			p.setName("票价");
			p.setTotoalPrice(price);
			ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
			PriceItem pt = new PriceItem();
			pt.setName(editResponse2.getCpmc());
			pt.setUnitPrice(editResponse2.getDddj());
			pt.setNumber(tpsl);
			fjjh.add(pt);
			p.setFjjh(fjjh);
			prices.add(p);
		}
		if (StringUtils.isNotBlank(editResponse2.getTpsxf())) {
			if (0.0!=Double.parseDouble(editResponse2.getTpsxf())) {
				PriceInfo p1 = new PriceInfo();
				p1.setName("退票手续费");
				p1.setTotoalPrice(-Double.parseDouble(editResponse2.getTpsxf()));
				prices.add(p1);
			}
		}
		return prices;
	}

	@Override
	public String getDDLX() {
		return OrderLogic.getOrderDetailOrderTypeCode("门票退单");
	}

	@Override
	public String getDDBH() {
		return retireId;
	}
	
	/**
	 * Any model other than 1 opens the order list on the refund tab (CurrentPage 1), finishes this
	 * screen and then calls VeApplication.clean_acitivitys for this class.
	 */
	private void onFinish() {
		if (1==model) {
			finish();
		} else {
			Intent intent=new Intent(this, TicketOrderListActivity.class);
			intent.putExtra("CurrentPage", 1);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitys(TicketOrderRefundDetailActivity.class);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Packs the loaded order's fee, type code, number and getYtje amount into one related-order
	 * entry, leaving the list empty if nothing has loaded yet. The approval view can request a
	 * reload of the detail and hands back the interface later used for chosen approvers.
	 */
	public void goArrroval() {
		List<RelatedOrderInfo> gls = new ArrayList<>();
		if (editResponse!=null) {
			RelatedOrderInfo g = new RelatedOrderInfo();
			g.setFee(String.valueOf(editResponse.getFwf()));
			g.setOtp("08002");
			g.setOno(editResponse.getDdbh());
			g.setPri(editResponse.getYtje());
			gls.add(g );
		}
		CommonlyLogic.showApprovalViewShow(this, "10", "1", false, gls, null,null,
				new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				loadRetireData();
				
			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface csai) {
				chooseapprovepeopleinterface=csai;
				
			}
		
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Approvers chosen in the contact screen come back under "contacts", and a null or empty
		// converted list is dropped. A travel-info screen that returns result 101 reopens the
		// send-for-approval flow.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE)
		{
			if (data != null)
			{
				ArrayList list = (ArrayList) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> approvers = CommonlyLogic.changeClkMXToApproverPeople(list);
				if (approvers != null && !approvers.isEmpty())
				{
				refreshSendApproveChoosePeople(approvers);
				}
			}
		}else if (requestCode==CommonlyLogic.WRITETRAVELINFOCOMPLETE&&resultCode==101) {
			goArrroval();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> approveusers) {
		if (chooseapprovepeopleinterface!=null) {
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approveusers);
		}
	}
}
