/*
 * Shows the passengers of the currently chosen refund flights as checkable rows and reports the
 * checked subset back through FlightRefundChooseInterface. refreshChoosedPassengerData replaces
 * the stored list and rebuilds the rows. Each checkbox change writes the new state into its
 * passenger bean, notifies the optional ResultImpl and then passes getChoosedPassengers to the
 * interface. The refresh touches views injected in onCreateView, so it must be called after the
 * view is created.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.flight.inter.FlightRefundChooseInterface;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退票乘机人选择
 */
public class FlightOrderRefundChoosePassengerInfoFragment extends BaseFragment {

	@ViewInject(R.id.passenger_lineral)
	LinearLayout linealview;
	@ViewInject(R.id.passengerlineral_titlename)
	TextView     titlename;

	// 可退可改的乘机人列表清单
	private List<FlightRefundLegPassengerBean> choosedpassengers;
	// 乘机人可选择接口
	private FlightRefundChooseInterface        passengerchooseInterface;
	// 乘机人选择变化回调
	private ResultImpl                                   setResultImpl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightorderdetailrefundchooseorendorsepassengerfragment, container, false);
		x.view().inject(this, view);
		// The layout's root must be a LinearLayout, or this cast throws.
		return (LinearLayout) view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		SetViewUtils.setView(titlename, getResources().getString(R.string.flight_orderrefundchoose_passengertitleinfo));
		super.onViewCreated(view, savedInstanceState);
	}

	public void refreshChoosedPassengerData(List<FlightRefundLegPassengerBean> choosedpassengers, FlightRefundChooseInterface passengerchooseInterface) {
		this.choosedpassengers = choosedpassengers;
		this.passengerchooseInterface = passengerchooseInterface;
		// Old rows are always cleared, so a null or empty list leaves the panel empty instead of
		// showing the previous passengers.
		if (linealview.getChildCount() > 0) {
			linealview.removeAllViews();
		}
		if (choosedpassengers != null && choosedpassengers.size() > 0) {
			refreshViewShow();
		}
	}

	private void refreshViewShow() {
		for (int i = 0; i < choosedpassengers.size(); i++) {
			final FlightRefundLegPassengerBean flightRefundLegPassengerBean = choosedpassengers.get(i);
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ticket_addpassenger_checkbox, null);
			TextView passengername = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_name);
			TextView passengeridnumber = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);
			TextView passengeridtype = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_idtype);
			CheckBox ticket_addpassenger_checkbox = (CheckBox) view.findViewById(R.id.flight_ticket_addpassenger_checkbox);
			ImageView cannotCheckImage = (ImageView) view.findViewById(R.id.flight_ticket_addpassenger_cannotcheckimg);

			// The type label is written only when the code maps to a non-empty name. Otherwise the
			// view keeps its layout default.
			String idtypenname = OrderLogic.getflightCardNameByCode(flightRefundLegPassengerBean.getZjlx());
			if (!TextUtils.isEmpty(idtypenname)) {
				SetViewUtils.setView(passengeridtype, idtypenname);
			}
			SetViewUtils.setView(passengername, flightRefundLegPassengerBean.getCjrxm());
			// The number is shown as CommonlyLogic.formatIDjiamiShow formats it for the given ID
			// type, not as the raw zjhm.
			SetViewUtils.setView(passengeridnumber, CommonlyLogic.formatIDjiamiShow(flightRefundLegPassengerBean.getZjlx(), flightRefundLegPassengerBean.getZjhm()));
			if (flightRefundLegPassengerBean.iscanchecked()) {
				ticket_addpassenger_checkbox.setVisibility(View.VISIBLE);
				cannotCheckImage.setVisibility(View.INVISIBLE);
				// The initial state is set before the listener is attached, so building the row
				// fires no change callback.
				ticket_addpassenger_checkbox.setChecked(flightRefundLegPassengerBean.ischecked());
				ticket_addpassenger_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					@SensorsDataInstrumented
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// The bean's flag is updated first because getChoosedPassengers, called
						// just below, filters on it.
						flightRefundLegPassengerBean.setIschecked(isChecked);
						
						if(setResultImpl != null){
							setResultImpl.onResult(true);
						}
						
						if (passengerchooseInterface != null) {
							passengerchooseInterface.refreshChoosedPassengers(getChoosedPassengers());
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
					}
				});
			} else {
				ticket_addpassenger_checkbox.setVisibility(View.INVISIBLE);
				cannotCheckImage.setVisibility(View.VISIBLE);
			}
			LinearLayout ticketnumerlineral = (LinearLayout) view.findViewById(R.id.passengers_ticket_number_lineral);
			TextView ticketnumber = (TextView) view.findViewById(R.id.passengers_ticket_number);
			String ph = flightRefundLegPassengerBean.getPh();
			// The ticket-number row is made visible only when ph is non-empty. Otherwise it keeps
			// the layout's visibility.
			if (!TextUtils.isEmpty(ph)) {
				ticketnumerlineral.setVisibility(View.VISIBLE);
				SetViewUtils.setView(ticketnumber, ph);
			}

			linealview.addView(view);
		}
	}

	/**
	 * 获取已选择的乘机人
	 * 
	 * @return
	 */
	public List<FlightRefundLegPassengerBean> getChoosedPassengers() {
		// Returns null when no list is stored or the list is empty. Otherwise it returns the
		// checked passengers in display order, which may be an empty list.
		if (choosedpassengers != null && choosedpassengers.size() > 0) {
			List<FlightRefundLegPassengerBean> refundLegPassengerBeans = new ArrayList<>();
			for (int i = 0; i < choosedpassengers.size(); i++) {
				FlightRefundLegPassengerBean refundLegPassengerBean = choosedpassengers.get(i);
				if (refundLegPassengerBean.ischecked()) {
					refundLegPassengerBeans.add(refundLegPassengerBean);
				}
			}
			return refundLegPassengerBeans;
		} else {
			return null;
		}

	}
	public void setResultImpl(ResultImpl setResultImpl) {
		this.setResultImpl = setResultImpl;
	}
}
