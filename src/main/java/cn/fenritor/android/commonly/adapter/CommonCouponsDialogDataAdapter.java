/*
 * Shows coupons in a dialog list, each row giving the amount, name and expiry date, plus an
 * optional use-now button. Rows keep a HolderView in the view tag, and the amount text is shrunk
 * until it fits a fixed width. Tapping the button opens the search screen for the product named by
 * the coupon's sycp code, with isShowCouponsDialog set to false. It then calls the supplied
 * listener and dismisses the dialog.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonCouponsDialogDataAdapter extends BaseAdapter {
	private ArrayList<MemberCentTicketListinfo> list;
	private Context context;
	/**
	 * May be null; when set, it is dismissed after any button tap.
	 */
	PromotDialog dialog;
	/**
	 * Applied on every bind, so recycled rows always match it.
	 */
	boolean isShowButton;
	//点击“立即使用”按钮后的回调
	CommonlyLogic.OnDialogButtonClickListener buttonClickListener;

	public CommonCouponsDialogDataAdapter(Context context, ArrayList<MemberCentTicketListinfo> list, PromotDialog dialog,boolean isShowButton, CommonlyLogic.OnDialogButtonClickListener buttonClickListener) {
		this.context = context;
		this.list = list;
		this.dialog = dialog;
		this.isShowButton = isShowButton;
		this.buttonClickListener = buttonClickListener;
	}

	@Override
	public int getCount() {
		if(list == null) {
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// A new row builds its holder and stores it in the tag; a recycled row reads the holder
		// back from the tag.
		if(convertView==null){
			holderView = new HolderView();
			// Inflated with a null parent, so the item layout's own layout parameters are not
			// applied against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.coupons_dialog_data_adapter,null);
			holderView.price_tv = (TextView) convertView.findViewById(R.id.coupons_dialog_data_list_price_tv);
			holderView.name_tv = (TextView) convertView.findViewById(R.id.coupons_dialog_data_list_name_tv);
			holderView.date_tv = (TextView) convertView.findViewById(R.id.coupons_dialog_data_list_date_tv);
			holderView.button = (Button) convertView.findViewById(R.id.coupons_dialog_data_list_button);

			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}

		final MemberCentTicketListinfo item = list.get(position);
		SetViewUtils.setView(holderView.price_tv,item.getJe());

		// The limit is 52dp converted to pixels for this screen.
		reSizeTextView(holderView.price_tv,item.getJe(),ScreenUtils.dip2px(context,52));
		SetViewUtils.setView(holderView.name_tv,item.getMc());
		// The expiry value gets the suffix "到期", meaning "expires".
		SetViewUtils.setView(holderView.date_tv,item.getYxq()+"到期");
		if(isShowButton){
			SetViewUtils.setVisible(holderView.button,true);
		}else{
			SetViewUtils.setVisible(holderView.button,false);
		}
		// A new listener is set on every bind because it captures this position's coupon; a
		// recycled button would otherwise act for the old one.
		holderView.button.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CommonCouponsDialogDataAdapter.class);
				// A blank sycp skips both navigation and the listener, and only dismisses. "0100"
				// and "0200" both open flight search. An unknown code opens nothing but still
				// calls the listener.
				if(StringUtils.isNotBlank(item.getSycp())) {
					if("0100".equals(item.getSycp()) || "0200".equals(item.getSycp())) {
						Intent intent = new Intent(context, FlightTicketSearchActivity.class);
						intent.putExtra("isShowCouponsDialog", false);
						context.startActivity(intent);
					}else if("0300".equals(item.getSycp())) {
						Intent intent = new Intent(context, HotelSearchAcitivity.class);
						intent.putExtra("isShowCouponsDialog", false);
						context.startActivity(intent);
					}else if("0500".equals(item.getSycp())) {
						Intent intent = new Intent(context, AirportServiceSearchActivity.class);
						intent.putExtra("isShowCouponsDialog", false);
						context.startActivity(intent);
					}else if("0600".equals(item.getSycp())) {
						Intent intent = new Intent(context, TrainQueryActivity.class);
						intent.putExtra("isShowCouponsDialog", false);
						context.startActivity(intent);
					}else if("0700".equals(item.getSycp())) {
						Intent intent = new Intent(context, TravelH5QuerySearchActivity.class);
						intent.putExtra("isShowCouponsDialog", false);
						context.startActivity(intent);
					}else if("0800".equals(item.getSycp())) {
						Intent intent = new Intent(context, TicketQueryActivity.class);
						intent.putExtra("isShowCouponsDialog", false);
						context.startActivity(intent);
					}else if("0900".equals(item.getSycp())) {
						Intent intent = new Intent(context, VisaMainActivity.class);
						intent.putExtra("isShowCouponsDialog", false);
						context.startActivity(intent);
					}else if("1000".equals(item.getSycp())) {
						Intent intent = new Intent(context, RentCarSpecialCarSearchActivity.class);
						intent.putExtra("isShowCouponsDialog", false);
						context.startActivity(intent);
					}
					if(buttonClickListener != null){
						buttonClickListener.onNowUseClick();
					}
				}
				if(dialog!=null){
					dialog.dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}


	/**
	 * Text that already fits is left at its current size. Otherwise sizes from 30sp down to 1sp
	 * are tried, stopping at the first one whose measured width fits; if none fits, the size ends
	 * at 1sp.
	 */
	private void reSizeTextView(TextView tv, String text, float width) {
		float textViewWidth = tv.getPaint().measureText(text);//文字宽度
		if(textViewWidth > width) {
			// Example: with a 120px limit, if the amount measures 150px at 30sp and 118px at 24sp,
			// the loop stops at 24sp.
			for(int i=30;i>0;i--){
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,i);
				if(tv.getPaint().measureText(text) <= width) {
					break;
				}
			}
		}
		tv.invalidate();
	}





	/**
	 * Caches the row's views so that recycled rows skip findViewById.
	 */
	private static class HolderView{
		private TextView price_tv,name_tv,date_tv;

		private Button button;
	}
}
