/*
 * Lists the ticket collectors or refund holders of a ticket order, one inflated row per holder.
 * onCreateView keeps the root view; onActivityCreated looks up the heading and row container,
 * reads "TYPE", "OrderDetailsTicketHolders" and "SFXYZJ" from the arguments, and then resrefhView
 * draws the list. resrefhView is public and can be called again with new data, since it clears old
 * rows before adding new ones.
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
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 取、退票人信息fragment
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class TicketOrderDeailsHolderMessageFragment extends BaseFragment {


	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.ticket_order_details_holder_message_fragment, container, false);
		return view;

	}

	TextView name_tv;
	int type; // 0为取票人信息，1为退票人信息
	/**
	 * Root view saved in onCreateView; onActivityCreated and resrefhView rely on it being set
	 * first.
	 */
	View view;
	public LinearLayout ticket_hodlers_item_lly;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		name_tv = (TextView) view.findViewById(R.id.ticket_detail_hodlers_name_tv);
		ticket_hodlers_item_lly = (LinearLayout) view.findViewById(R.id.ticket_detail_hodlers_item_lly);
		// With no arguments nothing is drawn and type stays 0.
		if (getArguments() != null) {
			type = getArguments().getInt("TYPE", 0);
			ArrayList<OrderDetailsTicketHolders> holders = (ArrayList<OrderDetailsTicketHolders>) getArguments().getSerializable("OrderDetailsTicketHolders");
			String sfxyzj =  getArguments().getString("SFXYZJ");
			resrefhView(type, holders,sfxyzj);

		}

	}

	public void resrefhView(int type, ArrayList<OrderDetailsTicketHolders> holders, String sfxyzj) {
		// Null or empty input returns before the root is made visible or old rows are cleared, so
		// a previous list stays on screen.
		if (holders == null || holders.isEmpty()) {
			return;
		}
		SetViewUtils.setVisible(view, true);
		// type values other than 0 and 1 leave the heading text unchanged.
		if (type == 0) {
			SetViewUtils.setView(name_tv, "取票人信息");
		} else if (1 == type) {
			SetViewUtils.setView(name_tv, "退票人信息");

		}
		// Clearing first stops a repeated call from appending a second copy of the rows.
		ticket_hodlers_item_lly.removeAllViews();
		for (int i = 0; i < holders.size(); i++) {
			LinearLayout newview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ticket_dails_holder_item, null);
			final LinearLayout  cert_type_layout = (LinearLayout) newview.findViewById(R.id.card_dails_cert_type_layout);
			final TextView holder_number_tv = (TextView) newview.findViewById(R.id.ticket_dails_holder_number_tv);
			final TextView holder_name_tv = (TextView) newview.findViewById(R.id.ticket_dails_holder_name_tv);
			final TextView holder_order_state_tv = (TextView) newview.findViewById(R.id.ticket_dails_holder_order_state_tv);
			final TextView phone_number_tv = (TextView) newview.findViewById(R.id.ticket_dails_holder_phone_number_tv);
			final TextView cert_type_tv = (TextView) newview.findViewById(R.id.card_dails_cert_type_tv);
			final TextView cert_num_tv = (TextView) newview.findViewById(R.id.card_dails_cert_num_tv);
			// The divider is hidden on the first row only, so dividers sit between rows.
			SetViewUtils.setVisible(newview.findViewById(R.id.ticket_dails_holder_split_img), i != 0);
			//是否需要证件
			if ("1".equals(sfxyzj)) {
				SetViewUtils.setVisible(cert_type_layout, true);
				// A holder whose sftp is "1" is marked refunded; every other holder gets an empty
				// state label.
				if ("1".equals(holders.get(i).getSftp())) {
					SetViewUtils.setView(holder_order_state_tv, "已退票");
				} else {
					SetViewUtils.setView(holder_order_state_tv, "");
				}
				SetViewUtils.setView(cert_type_tv, "身份证");
				// The number is formatted by CommonlyLogic.formatIDjiamiShow from the holder's
				// certificate type and number, while the type label is fixed text.
				SetViewUtils.setView(cert_num_tv, CommonlyLogic.formatIDjiamiShow(holders.get(i).getZjlx(), holders.get(i).getZjhm()));

			}else{
				SetViewUtils.setVisible(cert_type_layout, false);
			}
			// Rows are numbered from 1, so the third holder shows "3".
			SetViewUtils.setView(holder_number_tv, String.valueOf(i + 1));
			// A blank phone number or name becomes empty text.
			SetViewUtils.setView(phone_number_tv, StringUtils.isNotBlank(holders.get(i).getSjhm()) ? holders.get(i).getSjhm() : "");
			SetViewUtils.setView(holder_name_tv, StringUtils.isNotBlank(holders.get(i).getYkxm()) ? holders.get(i).getYkxm() : "");
			ticket_hodlers_item_lly.addView(newview);

		}

	}

}
