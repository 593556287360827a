/*
 * Shows the order or refund number, its date and its status and, for B2G users, the travel type
 * and approval state of a ticket order. onCreateView injects the views and reads "TYPE" from the
 * arguments: 0 takes a TicketOrderDeailsResponse, 1 takes an EditTicketResponse, and either one is
 * flattened into setValue. setValue is public, so a caller can redraw the same fields with new
 * values.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.response.EditTicketResponse;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 门票订单 单号、时间和状态信息的 Fragment
 */
@SuppressLint("ValidFragment")
public class TicketOrderDeailsStateFragment extends BaseFragment {
	int type;// 1为退票，0为不是退票

	@ViewInject(R.id.order_date_type_tv)
	TextView order_date_type_tv;

	@ViewInject(R.id.order_number_tv)
	TextView order_number_tv;

	@ViewInject(R.id.order_number_message_tv)
	TextView order_number_message_tv;

	@ViewInject(R.id.order_date_message_tv)
	TextView order_date_message_tv;

	@ViewInject(R.id.order_state_message_tv)
	TextView order_state_message_tv;

	@ViewInject(R.id.order_travel_type_rly)
	LinearLayout order_travel_type_rly;// 出差类型
	@ViewInject(R.id.travel_type_message_tv)
	TextView travel_type_message_tv;
	@ViewInject(R.id.approval_info_message_tv)
	TextView approval_info_message_tv;// 审批状态

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ticket_order_deails_state_fragment, container, false);
		x.view().inject(this, view);

		// Without arguments, or with a missing response, no field is set and the layout defaults
		// remain.
		if (getArguments() != null) {
			type = getArguments().getInt("TYPE", 0);
			if (type == 0) {
				TicketOrderDeailsResponse response = (TicketOrderDeailsResponse) getArguments().getSerializable("TicketOrderDeailsResponse");
				if (response != null) {
					String spztmc = null;
					// The approval name is read only when the nested approval object exists;
					// otherwise null is passed and the approval label is skipped.
					if (response.getSpdx() != null) {
						spztmc = response.getSpdx().getSpztmc();
					}
					setValue(0, response.getDdbh(), response.getCj_datetime(), response.getDdztmc(), response.getCllx(), spztmc);
				}
			} else if (1 == type) {
				EditTicketResponse response = (EditTicketResponse) getArguments().getSerializable("EditTicketResponse");
				if (response != null) {
					// For refunds, the refund number and application date fill the slots used for
					// the order number and creation date.
					setValue(1, response.getTpdh(), response.getSqrq(), response.getDdztmc(), response.getCllx(), response.getSpztmc());
				}
			}
		}

		return view;

	}

	/**
	 * type chooses the labels: 0 gives booking labels, 1 gives refund labels, and other values
	 * leave them as they are. The number, date and status values are always written.
	 */
	public void setValue(int type, String ddbh, String ddcjrq, String ddztmc, String collx, String sp_state_mc) {
		if (type == 0) {
			SetViewUtils.setView(order_date_type_tv, "预订时间：");
		} else if (1 == type) {
			SetViewUtils.setView(order_date_type_tv, "申请时间：");
		}
		if (type == 0) {
			SetViewUtils.setView(order_number_tv, "订单编号：");
		} else if (1 == type) {
			SetViewUtils.setView(order_number_tv, "退票单号：");
		}
		SetViewUtils.setView(order_number_message_tv, ddbh);
		SetViewUtils.setView(order_date_message_tv, ddcjrq);
		SetViewUtils.setView(order_state_message_tv, ddztmc);
		// Only these two status texts recolor the label; any other status keeps the layout color.
		if ("待处理".equals(ddztmc)) {
			SetViewUtils.setTextColor(getActivity(), order_state_message_tv, R.color.price_color);
		} else if ("已出票".equals(ddztmc)) {
			SetViewUtils.setTextColor(getActivity(), order_state_message_tv, R.color.indicator_blue);
		}

		// 是否是企业
		if ("B2G".equals(apptraveltype) && StringUtils.isNotBlank(collx)) {
			SetViewUtils.setVisible(order_travel_type_rly, true);
			// Values other than "1" and "2" leave the travel-type text unset; e.g. collx "2" with
			// a non-blank sp_state_mc shows "|因私" followed by "|" and that approval name.
			if ("1".equals(collx)) {
				SetViewUtils.setView(travel_type_message_tv, "|因公");
			} else if ("2".equals(collx)) {
				SetViewUtils.setView(travel_type_message_tv, "|因私");
			}
			if (StringUtils.isNotBlank(sp_state_mc)) {
				SetViewUtils.setView(approval_info_message_tv, "|" + sp_state_mc);
			}

		}
	}

}
