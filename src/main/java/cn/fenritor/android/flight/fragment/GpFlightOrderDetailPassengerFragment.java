/*
 * Shows the passengers of a flight order detail as a block that folds open and shut. The host
 * calls refreshPassengerFragmentData with an order response once the view exists. That call
 * rebuilds one row per passenger inside linealview and joins all names into a one-line summary.
 * Tapping the cjrxx header flips isshow, which switches between the full rows and the name
 * summary, and a single passenger forces the open state. initPassengerViewShow fills each row: it
 * masks the phone and ID, labels the passenger type and builds the ticket number text with its
 * refund and change status.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.FlightTicketNumberInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.activity.GpActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GpFlightOrderDetailPassengerFragment extends BaseFragment {

	/**
	 * These views are injected in onCreateView and are null before it runs.
	 */
	@ViewInject(R.id.passenger_lineral)
	LinearLayout linealview;
	@ViewInject(R.id.passengerlineral_imgtext)
	TextView passengerlineral_imgtext;
	@ViewInject(R.id.passenger_lineral_text)
	LinearLayout passenger_lineral_text;
	@ViewInject(R.id.cjrxx)
	RelativeLayout cjrxx;
	@ViewInject(R.id.passenger)
	LinearLayout passenger;
	@ViewInject(R.id.passengerlineral_img)
	ImageView passengerlineral_img;
	@ViewInject(R.id.passenger_lineral_nametext)
	TextView passenger_lineral_nametext;
	/**
	 * The root is kept so getBootomHeight can read its on-screen position.
	 */
	private View allview;
	/**
	 * true means open: the rows are visible, the name summary is hidden and the label reads "收起".
	 * Because this is an instance field, it outlives a recreated view.
	 */
	private boolean isshow = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		allview = (LinearLayout) inflater.inflate(R.layout.gpflightorderdetailpassengerfragment, container, false);
		x.view().inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		// Applies the stored isshow to a fresh view, so a recreated view keeps the last open or
		// shut state.
		if (isshow) {
			passengerlineral_imgtext.setText("收起");
			passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
			linealview.setVisibility(View.VISIBLE);
			passenger_lineral_text.setVisibility(View.GONE);
		} else {
			passengerlineral_imgtext.setText("展开");
			passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
			linealview.setVisibility(View.GONE);
			passenger_lineral_text.setVisibility(View.VISIBLE);
		}
		cjrxx.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, GpFlightOrderDetailPassengerFragment.class);
				// Flips the state and then sets the same four views as onViewCreated and
				// refreshPassengerFragmentData. The three copies must stay in step.
				isshow = !isshow;
				if (isshow) {
					passengerlineral_imgtext.setText("收起");
					passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
					linealview.setVisibility(View.VISIBLE);
					passenger_lineral_text.setVisibility(View.GONE);
				} else {
					passengerlineral_imgtext.setText("展开");
					passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_zk));
					linealview.setVisibility(View.GONE);
					passenger_lineral_text.setVisibility(View.VISIBLE);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		super.onViewCreated(view, savedInstanceState);

	}

	/**
	 * 刷新乘机人的页面
	 * */
	public void refreshPassengerFragmentData(FlightGetOrderInfoByNoResponse response,	FlightGetOrderInfoByNoResponse details) {
		// Old rows are removed so that repeated refreshes do not stack duplicate passengers.
		if (linealview.getChildCount() > 0) {
			linealview.removeAllViews();
		}
		List<FlightOrderDetailPassengerInfo> cjrjh = response.getCjrjh();
		// Exactly one passenger forces the open state. With none or several, the current isshow is
		// kept, so an open block is never closed here.
		if (cjrjh != null && cjrjh.size() == 1) {
			isshow = true;
			passengerlineral_imgtext.setText("收起");
			passengerlineral_img.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.gp_person_sq));
			linealview.setVisibility(View.VISIBLE);
			passenger_lineral_text.setVisibility(View.GONE);
		}

		// Builds the summary by joining names with three spaces, for example A, B, C gives "A   B
		// C". While the text so far is blank, the next name replaces it instead of being appended.
		String name = "";
		if (cjrjh != null && cjrjh.size() > 0) {
			// i runs from 1 to size, so it doubles as the 1-based number shown on the row, and
			// get(i-1) maps it back to the list index.
			for (int i = 1; i <= cjrjh.size(); i++) {
				FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = cjrjh.get(i-1);
				if (StringUtils.isBlank(name)) {
					name = flightOrderDetailPassengerInfo.getCjrxm();
				} else {
					name = name + "   " + flightOrderDetailPassengerInfo.getCjrxm();
				}
				// Each row is inflated without a parent and then added to linealview, in list
				// order.
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.gpflightorderdetail_passenger_layout_new, null);
				initPassengerViewShow(view, flightOrderDetailPassengerInfo, i,response);
				linealview.addView(view);
			}
		}
		passenger_lineral_nametext.setText(name);
	}
	/**
	 * Fills one passenger row. i is the 1-based position and decides the counter text and whether
	 * the separator line is shown.
	 */
	private void initPassengerViewShow(final View view, final FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo, int i,FlightGetOrderInfoByNoResponse response) {
		View passenger_liner = view.findViewById(R.id.passenger_liner);
		TextView passengers_count = (TextView) view.findViewById(R.id.passengers_count);
		TextView passengers_name = (TextView) view.findViewById(R.id.passengers_name);
		TextView passengers_idcardtype = (TextView) view.findViewById(R.id.passengers_idcardtype);
		TextView passengers_idcardnumber = (TextView) view.findViewById(R.id.passengers_idcardnumber);
		TextView passengers_passengertype = (TextView) view.findViewById(R.id.passengers_passengertype);
		TextView passengers_passengerphone = (TextView) view.findViewById(R.id.passengers_passengerphone);
		TextView passengers_birthdaynumber = (TextView) view.findViewById(R.id.passengers_birthdaynumber);
		LinearLayout passengers_birthday_lineral = (LinearLayout) view.findViewById(R.id.passengers_birthday_lineral);
		LinearLayout passengers_xdz_lineral = (LinearLayout) view.findViewById(R.id.passengers_xdz_lineral);
		TextView passengers_ticket_number = (TextView) view.findViewById(R.id.passengers_ticket_number);
		TextView passengers_ticket_number_tv = (TextView) view.findViewById(R.id.passengers_ticket_number_tv);
		LinearLayout passengers_ticket_number_lineral = (LinearLayout) view.findViewById(R.id.passengers_ticket_number_lineral);
		RelativeLayout gwy = (RelativeLayout) view.findViewById(R.id.gwy);

		LinearLayout cbzx_lineral = (LinearLayout) view.findViewById(R.id.passengers_cbzx);
		TextView cbzx_text = (TextView) view.findViewById(R.id.passengers_cbzx_text);
		SetViewUtils.setView(passengers_count, i+"");
		SetViewUtils.setView(passengers_name, flightOrderDetailPassengerInfo.getCjrxm());
		TextView gp_text_0 = (TextView) view.findViewById(R.id.gp_text_0);
		TextView gp_text_1 = (TextView) view.findViewById(R.id.gp_text_1);
		TextView gp_text_2 = (TextView) view.findViewById(R.id.gp_text_2);

		SetViewUtils.setView(passengers_idcardtype, OrderLogic.getflightCardNameByCode(flightOrderDetailPassengerInfo.getZjlx()) + "");

		// The separator is hidden only on the first row, so lines appear between rows and not
		// above the first.
		if (i == 1) {
			passenger_liner.setVisibility(View.GONE);
		} else {
			passenger_liner.setVisibility(View.VISIBLE);
		}
		// The getCbzxmc row is shown only when that text is not blank.
		if (StringUtils.isNotBlank(flightOrderDetailPassengerInfo.getCbzxmc())) {
			cbzx_lineral.setVisibility(View.VISIBLE);
			cbzx_text.setText(flightOrderDetailPassengerInfo.getCbzxmc());
		}else {
			cbzx_lineral.setVisibility(View.GONE);
		}

		// The gwy block appears only when the grant list is non-empty. Only three fixed title
		// views exist, so with 4 entries titles 0 to 2 are shown and the fourth is not.
		if (null != flightOrderDetailPassengerInfo.getGrantInfoJh() && flightOrderDetailPassengerInfo.getGrantInfoJh().size() > 0) {
			gwy.setVisibility(View.VISIBLE);
			if (flightOrderDetailPassengerInfo.getGrantInfoJh() != null && flightOrderDetailPassengerInfo.getGrantInfoJh().size() > 0) {
				for (int m = 0; m < flightOrderDetailPassengerInfo.getGrantInfoJh().size(); m++) {
					if (m == 0) {
						gp_text_0.setText(flightOrderDetailPassengerInfo.getGrantInfoJh().get(m).getTitle());
					} else if (m == 1) {
						gp_text_1.setText(flightOrderDetailPassengerInfo.getGrantInfoJh().get(m).getTitle());
					} else if (m == 2) {
						gp_text_2.setText(flightOrderDetailPassengerInfo.getGrantInfoJh().get(m).getTitle());
					}
				}
			}
		} else {
			gwy.setVisibility(View.GONE);
		}
		// The listener is attached even while gwy is hidden. A click passes the name as "top" and
		// hands over this passenger's grant list through the static CacheData.grantInfoList, not
		// through the intent.
		gwy.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, GpFlightOrderDetailPassengerFragment.class);
				Intent intent = new Intent(getContext(), GpActivity.class);
				intent.putExtra("top",flightOrderDetailPassengerInfo.getCjrxm());
				CacheData.grantInfoList=flightOrderDetailPassengerInfo.getGrantInfoJh();
				startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// The type codes "1", "2" and "3" show 成人, 儿童 and 婴儿, and any other value is shown as it
		// is. Only the "3" branch fills the birth date row, and it shows that row only when
		// getCsrq is non-empty.
		String passengertype = flightOrderDetailPassengerInfo.getCjrlx();
		if ("1".equals(passengertype)) {
			passengers_passengertype.setText("成人");
		} else if ("2".equals(passengertype)) {
			passengers_passengertype.setText("儿童");
		} else if ("3".equals(passengertype)) {
			passengers_passengertype.setText("婴儿");
			SetViewUtils.setView(passengers_birthdaynumber, flightOrderDetailPassengerInfo.getCsrq());
			if (TextUtils.isEmpty(flightOrderDetailPassengerInfo.getCsrq())) {
				passengers_birthday_lineral.setVisibility(View.GONE);
			} else {
				passengers_birthday_lineral.setVisibility(View.VISIBLE);
			}
		} else {
			SetViewUtils.setView(passengers_passengertype, passengertype);
		}
		// A null or empty type hides the type label altogether.
		if (TextUtils.isEmpty(passengertype)) {
			passengers_passengertype.setVisibility(View.GONE);
		} else {
			passengers_passengertype.setVisibility(View.VISIBLE);
		}

		// Phone and ID number pass through CommonlyLogic formatters before display, and the ID
		// formatter is also given the ID type code.
		SetViewUtils.setView(passengers_passengerphone, CommonlyLogic.formatPhonejiamiShow(flightOrderDetailPassengerInfo.getCjrsj()));
		// The xdz row and ticket row start hidden. The ticket row reappears only when getPh is
		// non-empty.
		passengers_xdz_lineral.setVisibility(View.GONE);
		passengers_ticket_number_lineral.setVisibility(View.GONE);
		SetViewUtils.setView(passengers_idcardnumber, CommonlyLogic.formatIDjiamiShow(flightOrderDetailPassengerInfo.getZjlx(), flightOrderDetailPassengerInfo.getZjhm()));
		String ticketnumber = flightOrderDetailPassengerInfo.getPh();
		if (!TextUtils.isEmpty(ticketnumber)) {
			passengers_ticket_number_tv.setText("票号");
			passengers_ticket_number_lineral.setVisibility(View.VISIBLE);
			// Only the first ticketXxJh entry is read. For ticket "123": sftp "1" with sfgq "2"
			// gives "123(已退票,改签中)", sftp "0" with sfgq "1" gives "123(已改签)", and neither gives
			// "123". The "(" check decides between a comma and an opening bracket and whether to
			// close.
			StringBuffer buffer = new StringBuffer();
			buffer.append(ticketnumber);
			ArrayList<FlightTicketNumberInfo> ticketXxJh = flightOrderDetailPassengerInfo.getTicketXxJh();
			if (ticketXxJh != null && !ticketXxJh.isEmpty()) {
				FlightTicketNumberInfo flightTicketNumberInfo = ticketXxJh.get(0);
				if ("1".equals(flightTicketNumberInfo.getSftp()) || "2".equals(flightTicketNumberInfo.getSftp())) {
					buffer.append("(");
					if ("1".equals(flightTicketNumberInfo.getSftp())) {
						buffer.append("已退票");
					} else {
						buffer.append("退票中");
					}
				}
				if ("1".equals(flightTicketNumberInfo.getSfgq()) || "2".equals(flightTicketNumberInfo.getSfgq())) {
					if (buffer.toString().contains("(")) {
						buffer.append(",");
					} else {
						buffer.append("(");
					}
					if ("1".equals(flightTicketNumberInfo.getSfgq())) {
						buffer.append("已改签");
					} else {
						buffer.append("改签中");
					}
				}
				if (buffer.toString().contains("(")) {
					buffer.append(")");
				}
			}
			SetViewUtils.setView(passengers_ticket_number, buffer.toString());
		}

	}

	/**
	 * Returns the root view's top y coordinate within the window, read through
	 * getLocationInWindow, so a root drawn at 600px returns 600. allview is set only in
	 * onCreateView, so this needs the view to exist.
	 */
	public int getBootomHeight() {
		int[] location = new int[2];
		allview.getLocationInWindow(location);
		int height = location[1];
		LogUtils.e("beginheight:  "+ this.height + "lastheight:  " + height);
		return height;
	}

}
