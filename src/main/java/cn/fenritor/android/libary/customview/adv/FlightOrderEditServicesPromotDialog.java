/*
 * A dialog that shows a title and an HTML body from the bottom of the screen. The constructor
 * inflates the layout once, caches the two text views and wires the close area to dismiss.
 * showDialog then sets the window size, gravity and animation, fills both texts and shows the
 * dialog, so it can be called again to reuse the same dialog with new text.
 */
package cn.fenritor.android.libary.customview.adv;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 航班订单预定页面，显示标题和HTML内容的底部对话框
 */
public class FlightOrderEditServicesPromotDialog extends Dialog{

	private TextView flight_order_edit_services_title;
	private TextView flight_order_edit_services_context;
	private Context context;
	
	public FlightOrderEditServicesPromotDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
		init_widget();
	}
	private void init_widget() {
		LayoutInflater inflater = getLayoutInflater();
		View temp = inflater.inflate(R.layout.flight_order_edit_services_promot_dialog,null);
		flight_order_edit_services_title = (TextView) temp.findViewById(R.id.flight_order_edit_services_title);
		flight_order_edit_services_context = (TextView) temp.findViewById(R.id.flight_order_edit_services_context);
		
		// dismiss() runs between MethodInfo's enter and end calls, with SensorsDataAutoTrackHelper
		// recording the click just before the end call.
		temp.findViewById(R.id.flight_order_edit_services_close_layout).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightOrderEditServicesPromotDialog.class);
				FlightOrderEditServicesPromotDialog.this.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		setContentView(temp);
	}
	
	/**
	 * The context parameter is the HTML body text, not an Android Context, and it hides the field
	 * of the same name.
	 */
	public void showDialog(String title,String context){
		// set a large value put it in bottom
		  WindowManager.LayoutParams params =  getWindow().getAttributes();
		  params.width = WindowManager.LayoutParams.MATCH_PARENT;
		  params.height =  WindowManager.LayoutParams.MATCH_PARENT;
		  params.gravity = Gravity.BOTTOM |  Gravity.CENTER_HORIZONTAL;
		  getWindow().setAttributes(params);
		  // animatins
		  getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		SetViewUtils.setView(flight_order_edit_services_title, title);
		// The body is parsed by Html.fromHtml, so tags in the string render as styled text rather
		// than showing literally.
		flight_order_edit_services_context.setText(Html.fromHtml(context));
		show();
	} 
	
}
