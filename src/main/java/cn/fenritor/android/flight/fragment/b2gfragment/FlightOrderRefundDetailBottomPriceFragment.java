/*
 * Drives the bottom price bar of a flight refund order detail screen. The host
 * FlightOrderRefundDetailActivity passes each refund-info response to refreshFragmentData, which
 * stores it, shows the refund total, enables the price-detail popup and rebuilds the action
 * buttons. Button taps route through itemClickListener to a cancel request, an approval view or an
 * approve/reject call, and each successful outcome asks the activity to reload through
 * doRefundOrderInfoRequest. The stored response is shared state that the cancel, approval and
 * popup paths all read, so refreshFragmentData must run before the user can act.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.b2grequest.FlightCancelReturnTicketOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The View.OnClickListener here serves only the price-row toggle; the group buttons have their own
 * listener field.
 */
@Instrumented
public class FlightOrderRefundDetailBottomPriceFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.flight_ticket_orderdetail_groupButton)
	GroupButton	groupButton;
	@ViewInject(R.id.flight_detailprice_bootombutton)
	LinearLayout	detailprice_bootombutton;
	@ViewInject(R.id.flight_detailprice_bootombutton_img)
	ImageView		bootombutton_img;
	@ViewInject(R.id.price_tv)
	TextView		price_tv;
	@ViewInject(R.id.priceshow_tv)
	TextView		priceshow_tv;
	
    /**
     * Recreated on every refresh, so a cancel button from an earlier response never lingers.
     */
    private ArrayList<GroupButton.ButtonConfig> buttonConfigs;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailbottompricefragment, container, false);
		// Fills the @ViewInject fields from the inflated view; every later method depends on this
		// having run.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		// Taps on the price row reach onClick below, which toggles the detail popup.
		detailprice_bootombutton.setOnClickListener(this);

		super.onViewCreated(view, savedInstanceState);
	}
	/**
	 * Holds the latest response; the cancel request, approval linking and popup all take their
	 * order number or data from it.
	 */
	private FlightGetRefundInfoByNoResponse refundJson;
	public void refreshFragmentData(FlightGetRefundInfoByNoResponse json){
		refundJson=json;
		SetViewUtils.setView(price_tv, "退票合计 : ");
		// With jbxx null, only the heading is set; the amount, arrow and buttons keep whatever
		// state they had.
		FlightGetRefundBaseInfo baseinfo = json.getJbxx();
		if (baseinfo!=null) {
			String ytje = baseinfo.getYtje();
			// For example, an ytje of "0" or empty hides the arrow and makes the row unclickable,
			// while "128.5" shows the arrow and lets the popup open.
			if (!TextUtils.isEmpty(ytje) && !"0".equals(ytje)) {
				bootombutton_img.setVisibility(View.VISIBLE);
				detailprice_bootombutton.setClickable(true);
			} else {
				bootombutton_img.setVisibility(View.INVISIBLE);
				detailprice_bootombutton.setClickable(false);
			}
			SetViewUtils.setView(priceshow_tv, "¥ " + FormatUtils.formatPrice(ytje));
			
			buttonConfigs = new ArrayList<>();
			String sfkqx = baseinfo.getSfkqx();
			// Cancel is offered only when all three hold: the screen was not opened from
			// TravelApproveInfoActivity, sfkqx is "0", and the stored company id is not "SZMGW".
			// Otherwise the list stays empty and the bar shows no buttons.
			if (!"TravelApproveInfoActivity".equals(((FlightOrderRefundDetailActivity)getActivity()).jumpclassname) && "0".equals(sfkqx) && !"SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
				buttonConfigs.add(new GroupButton.ButtonConfig("取消"));
			}
			groupButton.setButtonConfigs(buttonConfigs);
			groupButton.notifyChangeData();
			groupButton.setOnItemsClickListener(itemClickListener);
		}
	}
	
	/**
	 * Dispatches on the button's title text, so these titles must match the ones put into
	 * buttonConfigs exactly; a title with no branch does nothing.
	 */
	GroupButton.OnItemsClickListener itemClickListener = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			if (config.getTitle().equals("取消")) {
				doCancleRefundOrder();
			}else if (config.getTitle().equals("送审")) {
				doApprovel(false);
			} else if (config.getTitle().equals("通过")) {
				checkApprove(true);
			} else if (config.getTitle().equals("不通过")) {
				checkApprove(false);
			}
		}
	};
	private boolean isfirstshowpassorunpass=false;
	protected void checkApprove(final boolean ispass) {
		// Sends the approve or reject result with type "2" and the refund order number.
		TravelLogic.approveOrder(getActivity(), ispass, new ResultImpl() {
			
			@Override
			public void onResult(boolean bool) {
				// The callback can arrive while the screen is closing, so the cast to the activity
				// and the reload are skipped then.
				if (getActivity() != null && !getActivity().isFinishing()) {
					if (bool) {
						isfirstshowpassorunpass=true;
						((FlightOrderRefundDetailActivity)getActivity()).doRefundOrderInfoRequest();
					}
				}
			}
		}, "2", refundJson.getOrn());
	}
	
	PopupWindow popWindow;
	
	private CommonSendApproveInterface thisapproveinterface;
	public void doApprovel(boolean isfirstshowpassorunpass2) {
		// When no response has arrived yet, the list is sent empty rather than with a missing
		// order number.
		List<RelatedOrderInfo> relatedinfos=new ArrayList<>();
		if (refundJson!=null) {
			RelatedOrderInfo info=new RelatedOrderInfo();
			info.setOtp("4");
			info.setOno(refundJson.getOrn());
			relatedinfos.add(info);
		}
		// The approval view reports back through OrderDetailInterface. refreshViewRequest reloads
		// the refund info, and refreshCommonSendApproveInterface hands over the handle that
		// refreshSendApproveChoosePeople later uses.
		CommonlyLogic.showApprovalViewShow(getActivity(), "1", "1", isfirstshowpassorunpass2,relatedinfos,null, null, new OrderDetailInterface() {
			
			@Override
			public void refreshViewRequest() {
				((FlightOrderRefundDetailActivity)getActivity()).doRefundOrderInfoRequest();
			}
			
			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface sapproveinterface) {
				thisapproveinterface=sapproveinterface;
			}
		});
	}
	protected void doCancleRefundOrder() {
		FlightCancelReturnTicketOrderRequest request=new FlightCancelReturnTicketOrderRequest();
		 request.setDdbh(refundJson.getOrn());
		// Runs the cancel request, built from the order number in XML form, through
		// ProgressDialog. onSuccess returns null after a successful cancel. Otherwise it returns a
		// message string: the server's rtp text, or a fixed fallback when rtp is null.
		new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelReturnTicketOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String response) {
				BaseResponse returnTicketRequest = PraseUtils.parseJson(response,BaseResponse.class);
				// On success the activity reloads the refund info, so the bar is rebuilt from the
				// new response.
				if (returnTicketRequest.isSuccess()) {
					((FlightOrderRefundDetailActivity)getActivity()).doRefundOrderInfoRequest();
					return null;
				} else {
					return returnTicketRequest.getRtp() == null ? "退票申请失败!" : returnTicketRequest.getRtp();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

			}
		});
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The MethodInfo enter and end calls bracket the whole click, and the Sensors tracking
		// call sits inside that bracket.
		MethodInfo.onClickEventEnter(v, FlightOrderRefundDetailBottomPriceFragment.class);
		// Works as a toggle. A showing popup is dismissed, and a missing or hidden one is replaced
		// by a fresh popup built from the current refundJson, so reopening it reflects the latest
		// response.
		if (v.getId()==R.id.flight_detailprice_bootombutton) {
			if (popWindow != null && popWindow.isShowing()) {
				popWindow.dismiss();
			} else if (popWindow == null) {
				popWindow = FlightCommonLogic.showFlightRefundDetailPopWindow(getActivity(), refundJson);
			} else if (popWindow != null && !popWindow.isShowing()) {
				popWindow = FlightCommonLogic.showFlightRefundDetailPopWindow(getActivity(), refundJson);
			}

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> relatedPersonInfolist) {
		   // Does nothing until the approval view has supplied its interface through the callback
		   // set up in doApprovel.
		   if (thisapproveinterface!=null) {
			   thisapproveinterface.refreshsendApproveChoosePeople(relatedPersonInfolist);
		   }
	}
}
