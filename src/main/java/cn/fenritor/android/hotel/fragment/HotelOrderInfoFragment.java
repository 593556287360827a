/*
 * Shows the chosen hotel's name, phone, check-in and check-out dates and night count, all read
 * from the shared HotelCache. The model value picks one of two setups. In model 1 the views are
 * filled when the view is created, and tapping the phone row dials the hotel. In model 2 a title
 * row is shown and the room-price text reads 继续预订 in the top-bar color. The chooseHotel field is
 * written by refreshViewOrderEdit and read by the phone click listener. The room-price click calls
 * callBack.doSubmit in every model whenever a callback was supplied.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint("ValidFragment")
public class HotelOrderInfoFragment extends BaseFragment{
	/**
	 * Defaults to 1 when the no-argument constructor is used. Only 1 and 2 are tested. Any other
	 * value takes the non-2 look (title hidden, 每日房费明细 label) and skips the initial fill, like
	 * model 2 does.
	 */
	private int model=1;
	/**
	 * Stays null with the no-argument constructor, so every use is null-checked.
	 */
	private HotelInter.HotelInflCallBack callBack;
	public HotelOrderInfoFragment(){}
	public HotelOrderInfoFragment(int model,HotelInter.HotelInflCallBack callBack) {
		this.model=model;
		this.callBack=callBack; 
	}
	private TextView name;
	private TextView type;
	private TextView nightcount;
	private TextView checkin;
	private TextView checkout;
	private TextView phone;
	/**
	 * Written only by refreshViewOrderEdit and null until it runs, so the phone click does nothing
	 * before a hotel is loaded.
	 */
	private Hotel chooseHotel;
	
	
	@SuppressLint({ "NewApi", "ResourceAsColor" }) @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View inflate = inflater.inflate(R.layout.hotel_order_edit_hotelinfo_fragment , container,false);
		TextView hbdetaillineraltitle=(TextView) inflate.findViewById(R.id.hotelorderdetail_hbdetaillineraltitle);
		name=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_name);
		type=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_type);
		nightcount=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_nightcount);
		checkin=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_checkin);
		checkout=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_checkout);
		phone=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_phone);
		LinearLayout lineral =(LinearLayout) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_lineral);
		TextView roomprice =(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_roomprice);
		lineral.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
		inflate.findViewById(R.id.hotel_order_edit_hotelinfo_phone_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelOrderInfoFragment.class);
				// Dialing needs both model 1 and a loaded hotel. In other models this fragment
				// never fills chooseHotel itself.
				if(1 == model && chooseHotel!=null)
					HotelLogic.callPhone(getActivity(), chooseHotel.getJddh());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		inflate.findViewById(R.id.hotel_order_edit_hotelinfo_roomprice).setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelOrderInfoFragment.class);
				// Not gated by model, so a supplied callback receives doSubmit from this text in
				// either look.
				if(callBack !=null){
					callBack.doSubmit();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// Model 2 shows the title, the 继续预订 label and the topview_bg color. Every other value
		// hides the title and shows 每日房费明细 in price_color.
		hbdetaillineraltitle.setVisibility(2==model?View.VISIBLE:View.GONE);
		SetViewUtils.setView(roomprice, 2==model?"继续预订":"每日房费明细");
		roomprice.setTextColor(getActivity().getResources().getColor(2==model?R.color.topview_bg:R.color.price_color));
		// Clears the white background applied earlier in this method, so the layout ends up with
		// no background.
		lineral.setBackground(null);
		if(1 == model)
		refreshViewOrderEdit();
		return inflate;
	}
	/**
	 * Public, so it can be called again to re-read the cache after the view exists. The text views
	 * must already be bound by onCreateView.
	 */
	public void refreshViewOrderEdit(){
		HotelCache instance = HotelCache.getInstance();
		chooseHotel = instance.getChooseHotelCache();
		// With no cached hotel, the views keep their layout text and chooseHotel stays null.
		if(chooseHotel!=null){
			SetViewUtils.setView(name, chooseHotel.getJdzwmc());
			SetViewUtils.setView(phone, chooseHotel.getJddh());
			SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(instance.getCheckInDay(), false, true, false));
			SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(instance.getCheckOutDay(), false, true, false));
			// The night count wraps getTwoDay(checkout, checkin) in 住…晚; a result of 2 reads 住2晚.
			SetViewUtils.setView(nightcount, "住"+VeDate.getTwoDay(instance.getCheckOutDay(), instance.getCheckInDay())+"晚");
		}
	}
}
