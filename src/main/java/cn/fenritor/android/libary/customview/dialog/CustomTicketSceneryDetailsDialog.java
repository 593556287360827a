/*
 * Builds a dialog that shows one scenery ticket product. Each detail row is hidden when its text
 * is blank, and the price is prefixed with ¥. A bottom button is shown or hidden by order type,
 * and enabled or disabled by the product's booking flag. Only the three-argument constructor fills
 * the content; the one-argument constructor leaves the dialog empty. Callers then use showDialog
 * to place the window 50dp below the top and show it.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

/**
 * 类名： CustomTicketSceneryDetailsDialog<br>
 * 功能： 自定义Dialog<br>
 */
@SuppressLint("InlinedApi")
public class CustomTicketSceneryDetailsDialog extends Dialog {

	 public CustomTicketSceneryDetailsDialog(Context context) {
		super(context, R.style.CustomTicketSceneryDetailsDialog);
	}

	/**
	 * Whenever the product can be booked, context must be a TicketSceneryDetailsActivity, because
	 * the booking click casts it to that type; any other context throws ClassCastException on that
	 * click.
	 */
	public CustomTicketSceneryDetailsDialog(final Context context, SceneryDetailsProduct sceneryDetailsProduct, int orderType) {
		super(context, R.style.CustomTicketSceneryDetailsDialog);
		initView(context, sceneryDetailsProduct, orderType);
	}

	private void initView(final Context context, final SceneryDetailsProduct sceneryDetailsProduct, int orderType) {
		View view = getLayoutInflater().inflate(R.layout.custom_ticket_scenery_details_dialog, null);
		TextView orderTicketNameTv = (TextView) view.findViewById(R.id.order_ticket_name_tv);
		TextView orderTicketTimeTv = (TextView) view.findViewById(R.id.order_ticket_time_tv);
		TextView orderTicketComeWayTv = (TextView) view.findViewById(R.id.order_ticket_come_way_tv);
		TextView orderTicketHaveProjectTv = (TextView) view.findViewById(R.id.order_ticket_have_project_tv);
		TextView orderTicketRtireRuleTv = (TextView) view.findViewById(R.id.order_ticket_retire_rule_tv);
		LinearLayout orderTicketLayout = (LinearLayout) view.findViewById(R.id.custom_ticket_scenery_details_dialog_layout);
		RelativeLayout orderButtonLayout = (RelativeLayout) view.findViewById(R.id.order_button_layout);
		SubmitButton orderButtonBtn = (SubmitButton) view.findViewById(R.id.order_button_btn);
		TextView orderPriceTv = (TextView) view.findViewById(R.id.order_price_tv);
		View orderTicketTimeLayout = view.findViewById(R.id.order_ticket_time_layout);
		View orderTicketComeWayLayout = view.findViewById(R.id.order_ticket_come_way_layout);
		View orderTicketHaveProjectLayout = view.findViewById(R.id.order_ticket_have_project_layout);
		View orderTicketRetireRuleLayout = view.findViewById(R.id.order_ticket_retire_rule_layout);
		// Each optional row's visibility and its text come from the same getter, so a blank value
		// hides the whole row instead of showing an empty label.
		SetViewUtils.setVisible(orderTicketTimeLayout, StringUtils.isNotBlank(sceneryDetailsProduct.getYdsj()));
		SetViewUtils.setVisible(orderTicketComeWayLayout, StringUtils.isNotBlank(sceneryDetailsProduct.getRyfs()));
		SetViewUtils.setVisible(orderTicketHaveProjectLayout, StringUtils.isNotBlank(sceneryDetailsProduct.getBhxm()));
		SetViewUtils.setVisible(orderTicketRetireRuleLayout, StringUtils.isNotBlank(sceneryDetailsProduct.getTgsm()));
		// A blank price still shows the currency sign alone: getPj_xsj() of " " fails isNotBlank,
		// is replaced by "", and the label reads "¥".
		SetViewUtils.setView(orderPriceTv, "¥"+(StringUtils.isNotBlank(sceneryDetailsProduct.getPj_xsj())?sceneryDetailsProduct.getPj_xsj():""));
		SetViewUtils.setView(orderTicketNameTv, sceneryDetailsProduct.getCpmc());
		SetViewUtils.setView(orderTicketTimeTv, sceneryDetailsProduct.getYdsj());
		SetViewUtils.setView(orderTicketComeWayTv, sceneryDetailsProduct.getRyfs());
		SetViewUtils.setView(orderTicketHaveProjectTv, sceneryDetailsProduct.getBhxm());
		SetViewUtils.setView(orderTicketRtireRuleTv, sceneryDetailsProduct.getTgsm());
		// Order type 1 hides the whole button area and any other value shows it; the button's own
		// state below is set either way.
		if(1 == orderType){
			SetViewUtils.setVisible(orderButtonLayout, false);
		}else{
			SetViewUtils.setVisible(orderButtonLayout, true);
		}
		// A blank booking flag leaves the button in its layout-defined state with no click
		// listener. "1" enables booking, and any other non-blank value disables the button with
		// the not-bookable label.
		if(StringUtils.isNotBlank(sceneryDetailsProduct.getCanBook())){
			if("1".equals(sceneryDetailsProduct.getCanBook())){
				orderButtonBtn.setEnabled(true);
				orderButtonBtn.setText("预订");
				orderButtonBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						// The jump goes through a chain of public fields on the activity; a null
						// anywhere in that chain throws before the dialog is dismissed.
						MethodInfo.onClickEventEnter(v, CustomTicketSceneryDetailsDialog.class);
						((TicketSceneryDetailsActivity)context).sceneryDetailsFatherPageFragment.sceneryDetailsTicketFragment.detailsFragment.adapter.executeJump();
						dismiss();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			}else{
				orderButtonBtn.setEnabled(false);
				orderButtonBtn.setText("不可预订");
			}
		}
		// Tapping the outer layout closes the dialog, but taps that a clickable child such as the
		// button consumes never reach this listener.
		orderTicketLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CustomTicketSceneryDetailsDialog.class);
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		setContentView(view);
		
	}
	
	/**
	 * Call this only after the three-argument constructor has set the content; it rewrites the
	 * window position, size and animation on every call before show().
	 */
	public void showDialog(){
		Window window = getWindow();//得到窗口
		WindowManager.LayoutParams params = window.getAttributes();
	    window.setGravity(Gravity.TOP|Gravity.LEFT);
	    params.y = ScreenUtils.dip2px(getContext(), 50);
	    params.x = 0;
	    params.width = WindowManager.LayoutParams.MATCH_PARENT;
	    // The height is what is left below the 50dp offset and the status bar. For example, on a
	    // 1920px screen with dip2px giving 150 and a status height of 72, the height is 1920 - 150
	    // - 72 = 1698px.
	    params.height = ScreenUtils.getScreenHeight(getContext())-ScreenUtils.dip2px(getContext(), 50)-ScreenUtils.getStatusHeight(getContext());
	    window.setAttributes(params);
	    window.setWindowAnimations(R.style.dialogWindowAnim);
	    show();
	}
	

}
