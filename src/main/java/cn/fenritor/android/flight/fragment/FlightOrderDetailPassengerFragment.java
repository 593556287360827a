/*
 * Shows the passengers of a flight order as a vertical list of rows. The fragment inflates its
 * layout, and each call to refreshPassengerFragmentData clears the container and adds one inflated
 * row per passenger, which initPassengerViewShow fills. A row holds a 1-based sequence number, the
 * name, the card type, the passenger type, a masked phone and ID number, and a ticket number
 * followed by refund or change status. refreshPassengerFragmentData needs onCreateView to have run
 * first, because it works on the container field. getBootomHeight reports where the root view sits
 * vertically in the window.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.FlightTicketNumberInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 乘机人碎片
 */
public class FlightOrderDetailPassengerFragment extends BaseFragment {

	/**
	 * Holds the passenger rows. It is emptied and refilled on every refresh.
	 */
	@ViewInject(R.id.passenger_lineral)
	LinearLayout linealview;
	/**
	 * Root view kept from onCreateView so that getBootomHeight can measure it later.
	 */
	private View allview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		allview = (LinearLayout) inflater.inflate(
				R.layout.flightorderdetailpassengerfragment, container, false);
		x.view().inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 乘机人数据显示
	 */
	public void refreshPassengerFragmentData(FlightGetOrderInfoByNoResponse pessengerres,FlightGetOrderInfoByNoResponse detailres) {
		// Clears the container first, so that calling refresh again replaces the rows instead of
		// adding to them.
		if (linealview.getChildCount() > 0) {
			linealview.removeAllViews();
		}
		List<FlightOrderDetailPassengerInfo> pessengerinfo_list = pessengerres
				.getCjrjh();
		if (pessengerinfo_list != null) {
			if (pessengerinfo_list != null && pessengerinfo_list.size() > 0) {
				// The counter j starts at 1 so it can also serve as the displayed sequence number,
				// and the list is read at j - 1. With three passengers the rows read 1, 2 and 3.
				for (int j = 1; j <= pessengerinfo_list.size(); j++) {
					FlightOrderDetailPassengerInfo passengerinfo = pessengerinfo_list
							.get(j - 1);
					// Inflated with a null parent, so layout_* attributes on the row's root are
					// ignored and addView gives the row the container's default layout params.
					View view = LayoutInflater.from(getActivity()).inflate(
							R.layout.flightorderdetail_passenger_layout_new,
							null);
					initPassengerViewShow(view, passengerinfo, j);
					linealview.addView(view);
				}
			}
		}
	}

	private void initPassengerViewShow(View view,
			FlightOrderDetailPassengerInfo passengerinfo, int j) {
		TextView num = (TextView) view.findViewById(R.id.passengers_count);
		TextView name = (TextView) view.findViewById(R.id.passengers_name);
		TextView card_type = (TextView) view
				.findViewById(R.id.passengers_idcardtype);
		TextView card_number = (TextView) view
				.findViewById(R.id.passengers_idcardnumber);

		TextView passengerstype = (TextView) view
				.findViewById(R.id.passengers_passengertype);
		TextView passengersphone = (TextView) view
				.findViewById(R.id.passengers_passengerphone);
		TextView birthdaynumber = (TextView) view
				.findViewById(R.id.passengers_birthdaynumber);

		LinearLayout birthday_lineral = (LinearLayout) view
				.findViewById(R.id.passengers_birthday_lineral);
		LinearLayout xdz_lineral = (LinearLayout) view
				.findViewById(R.id.passengers_xdz_lineral);

		TextView ticket_number = (TextView) view
				.findViewById(R.id.passengers_ticket_number);
		TextView ticket_number_tv = (TextView) view
				.findViewById(R.id.passengers_ticket_number_tv);
		LinearLayout ticket_number_lineral = (LinearLayout) view
				.findViewById(R.id.passengers_ticket_number_lineral);

		// 乘机人序号
		SetViewUtils.setView(num, j + "");
		// 乘机人姓名
		SetViewUtils.setView(name, passengerinfo.getCjrxm());
		// 证件类型
		SetViewUtils.setView(card_type, "" + OrderLogic.getflightCardNameByCode(passengerinfo.getZjlx()));
		// 乘机人类型

		String passengertype_code = passengerinfo.getCjrlx();
		// Codes "1", "2" and "3" are replaced by adult, child and infant labels. Any other code is
		// shown as it is. Only the infant case fills the birth-date row.
		if ("1".equals(passengertype_code)) {
			passengertype_code = "成人";
			passengerstype.setText(passengertype_code);
		} else if ("2".equals(passengertype_code)) {
			passengertype_code = "儿童";
			passengerstype.setText(passengertype_code);
		} else if ("3".equals(passengertype_code)) {
			passengertype_code = "婴儿";
			passengerstype.setText(passengertype_code);
			SetViewUtils.setView(birthdaynumber, passengerinfo.getCsrq());
			// The birth-date row is shown only when a date is present. For other passenger types
			// its visibility is left as the layout defines it.
			if (TextUtils.isEmpty(passengerinfo.getCsrq())) {
				birthday_lineral.setVisibility(View.GONE);
			} else {
				birthday_lineral.setVisibility(View.VISIBLE);
			}
		} else {
			SetViewUtils.setView(passengerstype, passengertype_code);
		}
		// For the three known codes the variable now holds a label, so the type view is hidden
		// only when the raw code was null or empty.
		if (TextUtils.isEmpty(passengertype_code)) {
			passengerstype.setVisibility(View.GONE);
		} else {
			passengerstype.setVisibility(View.VISIBLE);
		}
		// 乘机人联系电话
		SetViewUtils.setView(passengersphone,CommonlyLogic.formatPhonejiamiShow(passengerinfo.getCjrsj()));

		// The xdz row is hidden for every passenger.
		xdz_lineral.setVisibility(View.GONE);

		// 证件号码
		SetViewUtils.setView(card_number,CommonlyLogic.formatIDjiamiShow(passengerinfo.getZjlx(),passengerinfo.getZjhm()));

		// 航空公司票号，附带退票、改签状态
		String air_ticket_number = passengerinfo.getPh();
		// Without a ticket number the ticket row keeps its layout-defined visibility and text.
		if (!TextUtils.isEmpty(air_ticket_number)) {
			ticket_number_tv.setText("票号");
			ticket_number_lineral.setVisibility(View.VISIBLE);
			StringBuffer buffer = new StringBuffer();
			buffer.append(air_ticket_number);
			List<FlightTicketNumberInfo> ticketxxjh = passengerinfo.getTicketXxJh();

			// Only the first entry of the ticket info list decides the status suffix.
			if (ticketxxjh != null && !ticketxxjh.isEmpty()) {
				FlightTicketNumberInfo ticjetinfo = ticketxxjh.get(0);
				// Builds the suffix. Ticket "T1" with sftp "1" and sfgq "2" gives "T1(已退票,改签中)".
				// With only sfgq "1" it gives "T1(已改签)". With neither set it stays "T1".
				if ("1".equals(ticjetinfo.getSftp()) || "2".equals(ticjetinfo.getSftp())) {
					buffer.append("(");
					if ("1".equals(ticjetinfo.getSftp())) {
						buffer.append("已退票");
					} else {
						buffer.append("退票中");
					}
				}
				if ("1".equals(ticjetinfo.getSfgq()) || "2".equals(ticjetinfo.getSfgq())) {
					// A comma is used when the refund part has already opened the bracket;
					// otherwise this opens it.
					if (buffer.toString().contains("(")) {
						buffer.append(",");
					} else {
						buffer.append("(");
					}
					if ("1".equals(ticjetinfo.getSfgq())) {
						buffer.append("已改签");
					} else {
						buffer.append("改签中");
					}
				}
				// Closes the bracket only when one of the two status parts opened it.
				if (buffer.toString().contains("(")) {
					buffer.append(")");
				}
			}
			SetViewUtils.setView(ticket_number, buffer.toString());
		}
	}

	public int  getBootomHeight() {
		int[] location = new int[2];
		// Fills location with the root view's x and y in window coordinates. Only y is returned.
		allview.getLocationInWindow(location);
		int lastheight = location[1];
		LogUtils.e("beginheight:  "+height +"lastheight:  "+lastheight);
		return lastheight;
	}
}
