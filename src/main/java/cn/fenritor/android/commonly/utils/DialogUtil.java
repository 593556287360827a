/*
 * Builds and returns three dialogs that are configured but not yet shown: a flight detail sheet
 * that drops in from the top, a bottom list picker, and a bottom three-column grid picker. Each
 * method inflates a layout, wires its views to a callback interface supplied by the caller, then
 * sizes and positions the dialog window. The caller must call show(). No handler here dismisses
 * the dialog, so closing is left to the callback. Every dismissal is also reported to the
 * callback's cancel method, whether it came from a view, the back key or code.
 */
package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.flight.adapter.DHCFlightSearchCabinChooseListAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DialogUtil {
	/**
	 * 显示dialog
	 */
	public static Dialog showAirGoDialog(Context context, String stayTag, FilghtTicketListingInfo ticketListingInfo, ConfirmDialogInterface confirmDialogInterface){
		// Fills the flight detail sheet from ticketListingInfo. The layout is inflated without a
		// parent and attached later by setContentView. context must be an Activity because the
		// logo loader below casts it. getHkgs() must be non-null because it is lowercased.
		View parentView = LayoutInflater.from(context).inflate(R.layout.dhc_dialog_air_ticket, null);
		final Dialog dialog = new Dialog(context, R.style.dhc_dialog);

		//父View中获取控件
		TextView stayTagText = parentView.findViewById(R.id.stay_tag);//标题
		TextView leaveTime = (TextView) parentView.findViewById(R.id.flight_info_sharing_depart_time);//出发时间
		TextView leavePort = (TextView) parentView.findViewById(R.id.flight_info_sharing_depart_airport);//出发机场
		TextView arriveTime = (TextView) parentView.findViewById(R.id.flight_info_sharing_arrive_time);//达到时间
		TextView arrivePort = (TextView) parentView.findViewById(R.id.flight_info_sharing_arrive_airport_tv);//到达机场
		TextView fsStopsText = (TextView) parentView.findViewById(R.id.flight_info_sharing_stoping_info);//经停
		TextView flyTimeText = (TextView) parentView.findViewById(R.id.flight_info_sharing_flytime);//飞行时间
		TextView newdayText = (TextView) parentView.findViewById(R.id.tv_newday);//第二天到达
		TextView aircompanyText = (TextView) parentView.findViewById(R.id.flight_info_sharing_aircompany);//公司
		TextView hbhText = (TextView) parentView.findViewById(R.id.flight_info_sharing_hbh);//航班号
		TextView airtypeTextView = (TextView) parentView.findViewById(R.id.flight_info_sharing_airtype);//机型
		TextView punctualityRateTextView = (TextView) parentView.findViewById(R.id.flight_info_sharing_punctuality);//准点率
		TextView flymealTextView = (TextView) parentView.findViewById(R.id.flight_info_sharing_flymeal);//餐食
		ImageView airlogoTextView = (ImageView) parentView.findViewById(R.id.flight_info_sharing_airlogo);//航空公司logo
		String fcgsxxname = "";
		// The departure label is the airport display name followed by getCfhzl(), which falls back
		// to empty text when blank. The arrival label is built the same way from the arrival
		// fields.
		String jchctString = FlightCommonLogic.getCabinjcNameShow(ticketListingInfo.getCfjc());
		String jcairportString="";
		if (!TextUtils.isEmpty(ticketListingInfo.getCfhzl())){
			jcairportString = ticketListingInfo.getCfhzl();
		}
		String ddsj = ticketListingInfo.getDdsj();
		String dchctString="";
		if (!TextUtils.isEmpty(ticketListingInfo.getDdhzl())){
			dchctString = ticketListingInfo.getDdhzl();
		}
		String ddjcString = FlightCommonLogic.getCabinjcNameShow(ticketListingInfo.getDdjc());
		String hasStop = ticketListingInfo.getSfjt();
		String finalHbh = ticketListingInfo.getHkgs();
		String finalHbhLowerString = finalHbh.toLowerCase();
		// getHkgs() is used twice: as given, it looks up the company name in the cache;
		// lowercased, it selects the logo.
		String gongsiname = CacheFlightCityCompose.getInstance().getAirComp(finalHbh);
		fcgsxxname = gongsiname;

		//上游设置标题
		stayTagText.setText(stayTag);

		//出发时间
		String fcsjStr = ticketListingInfo.getCfsj();
		SetViewUtils.setView(leaveTime, fcsjStr);
		//出发地机场
		leavePort.setText(jchctString==null?"":jchctString+jcairportString);
		//到达地机场
		arrivePort.setText(ddjcString + dchctString);
		//经停信息
		if ("1".equals(hasStop))
			fsStopsText.setVisibility(View.VISIBLE);
		else
			fsStopsText.setVisibility(View.GONE);

		SetViewUtils.set_img_icon_flight((Activity) context, airlogoTextView, finalHbhLowerString);

		//飞行时长
		String flyTimeFormat = FlightUtils.getInstance().getFlyTimeToEn(ticketListingInfo.getFxsj());
		SetViewUtils.setView(flyTimeText, flyTimeFormat);

		// Arrival time may carry a day offset after a plus sign. For example, "06:20+1" splits
		// into ["06:20","1"], which shows the next-day marker and displays "06:20". Without a
		// plus, the whole string is shown and the marker is hidden. A blank value leaves both
		// views as inflated.
		if (StringUtils.isNotBlank(ddsj)){
			String[] timeStamps = ddsj.split("\\+");
			if (timeStamps != null && timeStamps.length > 1){
				newdayText.setVisibility(View.VISIBLE);
				//到达时间
				SetViewUtils.setView(arriveTime, timeStamps[0]);
			}else{
				newdayText.setVisibility(View.GONE);
				//到达时间
				SetViewUtils.setView(arriveTime, timeStamps[0]);
			}
		}
		//航空公司
		aircompanyText.setText(fcgsxxname);
		//航班号
		FlightCommonLogic.setHbhViewShow(hbhText, ticketListingInfo.getHbh(), context, R.color.topview_bg);
		//机型
		airtypeTextView.setText("机型" + ticketListingInfo.getJx());
		//准点率
		try{
			// A null or empty value, or one that parses to zero, leaves the view empty. A value
			// such as "92.5" shows the label, the formatted number and "%". A non-numeric value
			// throws NumberFormatException, and the catch then shows the raw string.
			if(ticketListingInfo.getZdl()==null||TextUtils.isEmpty(ticketListingInfo.getZdl())||Double.valueOf(ticketListingInfo.getZdl()) == 0.00)
				SetViewUtils.setView(punctualityRateTextView, "");
			else
				SetViewUtils.setView(punctualityRateTextView, "准点率" + FormatUtils.formatPrice(Double.valueOf(ticketListingInfo.getZdl())) + "%");
		} catch (Exception e) {
			SetViewUtils.setView(punctualityRateTextView,ticketListingInfo.getZdl());
		}
		//餐食
		String csStr = FlightUtils.getInstance().fromatEatString(ticketListingInfo.getCs());
		SetViewUtils.setView(flymealTextView, csStr);

		// The back image only notifies cancel; it does not close the dialog itself.
		ImageView backImg = parentView.findViewById(R.id.back_img);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, DialogUtil.class);
				confirmDialogInterface.cancel(dialog);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		// Fires on every dismissal. If the callback dismisses the dialog after the back-image tap,
		// cancel is reported again for that same close.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				confirmDialogInterface.cancel(dialog);
			}
		});
		dialog.setContentView(parentView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		// 113 dp converted to pixels becomes top padding on the decor view. With TOP gravity and a
		// full-screen window, the content therefore starts that far below the top of the screen.
		// The dim amount of 0 leaves the area above it undarkened.
		int height = DisplayUtils.dip2px(context, 113 );
		Window dialogWindow = dialog.getWindow();
		//去掉遮罩
		dialogWindow.setDimAmount(0.0f);
		// height为该布局需要向下移动的距离
		dialogWindow.getDecorView().setPadding(0, height, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
		lp.horizontalMargin = 0;
		dialogWindow.setGravity(Gravity.TOP);
		dialogWindow.setAttributes(lp);

		dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
		return dialog;
	}

	/**
	 * showAirGoDialog calls cancel from the back image and on every dismissal. Implementations
	 * decide whether to dismiss the dialog passed in.
	 */
	public interface  ConfirmDialogInterface{
		void confirm(Dialog dialog);
		void cancel(Dialog dialog);
	}

	/**
	 * 登录选择
	 */
	public static Dialog showLoginDialog(Context context, String[] strList, OnItemClickInterface onItemClickInterface){
		// Bottom sheet listing strList. A tap on a row calls select with its zero-based position
		// and the dialog. The dialog stays open until the callback dismisses it.
		View parentView = LayoutInflater.from(context).inflate(R.layout.dhc_dialog_login, null);
		final Dialog dialog = new Dialog(context, R.style.dhc_dialog);

		ImageView delImg = parentView.findViewById(R.id.del_img);
		ListView listView = parentView.findViewById(R.id.list_view);
		TextView cancelText = parentView.findViewById(R.id.tv_cancel);
		RelativeLayout dialog_layout = parentView.findViewById(R.id.dialog_layout);

		// The root of list_item must be a TextView. ArrayAdapter binds each string by treating the
		// row root as a TextView when no field id is given, and the cast in the override relies on
		// the same.
		ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(context ,R.layout.list_item,strList){
			@NonNull
			@Override
			public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
				return (TextView) super.getView(position, convertView, parent);
			}
		};
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				MethodInfo.onItemClickEnter(view, i, DialogUtil.class);
				onItemClickInterface.select(i, dialog);
				SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
				MethodInfo.onItemClickEnd();
			}
		});
		// The close image, the cancel text and the dialog_layout background all route to cancel
		// and leave dismissal to the callback.
		delImg.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, DialogUtil.class);
				onItemClickInterface.cancel(dialog);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, DialogUtil.class);
				onItemClickInterface.cancel(dialog);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				onItemClickInterface.cancel(dialog);
			}
		});
		// A back press or an outside touch cancels the dialog, and Android follows a cancel with a
		// dismiss. Both this listener and the dismiss listener therefore call cancel for that one
		// event.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				onItemClickInterface.cancel(dialog);
			}
		});
		dialog_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, DialogUtil.class);
				onItemClickInterface.cancel(dialog);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setContentView(parentView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		Window dialogWindow = dialog.getWindow();
		// Decor padding is cleared so the content reaches the screen edges. Width fills the
		// screen, height keeps the window's existing value, and BOTTOM gravity anchors the sheet
		// to the bottom edge.
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.horizontalMargin = 0;
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
		return dialog;
	}

	public interface  OnItemClickInterface{
		void select(int i, Dialog dialog);
		void cancel(Dialog dialog);
	}

	/**
	 * 航线选择
	 */
	public static Dialog showHubDialog(Context context, List<ScreenInfo> strList, HubDialogInterface hubDialogInterface){
		// Grid picker that shows strList through the cabin adapter. A tapped item is forwarded to
		// index() together with the adapter itself, so the callback receives both the position and
		// the adapter instance.
		View parentView = LayoutInflater.from(context).inflate(R.layout.dhc_dialog_hub, null);
		final Dialog dialog = new Dialog(context, R.style.dhc_dialog);
		ImageView delImg = parentView.findViewById(R.id.del_img);
		Button leftBtn = parentView.findViewById(R.id.left_btn);
		Button rightBtn = parentView.findViewById(R.id.right_btn);
		final List<Boolean> screenboolean = new ArrayList<>();
		RecyclerView listView = (RecyclerView) parentView.findViewById(R.id.list_view);
		DHCFlightSearchCabinChooseListAdapter adapter = new DHCFlightSearchCabinChooseListAdapter(context ,strList);
		adapter.setOnCheckListener(new DHCFlightSearchCabinChooseListAdapter.OnCheckListener() {
			@Override
			public void onItemClick(int index) {
				hubDialogInterface.index(index, adapter);
			}
		});
		listView.setAdapter(adapter);
		// The layout manager lays items out three per row, filling rows left to right.
		listView.setLayoutManager(new GridLayoutManager(context, 3));
		// The left button and the close image both call cancel, and neither dismisses the dialog.
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, DialogUtil.class);
				hubDialogInterface.cancel(dialog);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, DialogUtil.class);
				// confirm receives the very strList reference passed into this method, not a
				// snapshot taken here.
				hubDialogInterface.confirm(dialog, strList);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		delImg.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, DialogUtil.class);
				hubDialogInterface.cancel(dialog);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				hubDialogInterface.cancel(dialog);
			}
		});
		dialog.setContentView(parentView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		Window dialogWindow = dialog.getWindow();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.horizontalMargin = 0;
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
		return dialog;
	}

	/**
	 * Callbacks for showHubDialog. index is called on item taps, confirm from the right button,
	 * and cancel from the left button, the close image and every dismissal.
	 */
	public interface  HubDialogInterface{
		void confirm(Dialog dialog, List<ScreenInfo> strList);
		void cancel(Dialog dialog);
		void index(int i, DHCFlightSearchCabinChooseListAdapter adapter);
	}

}
