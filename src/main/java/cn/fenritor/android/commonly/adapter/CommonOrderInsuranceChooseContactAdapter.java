/*
 * Lists the order's contacts inside a product row, showing each contact's name and the one ID
 * document that OrderLogic.getShowZjdx picks from the contact's documents. Tapping the document
 * area first hands the contact to the edit interface and then opens RegularPassengerEditActivity
 * for a result with request code 201. The context is cast to Activity for that call, so it must be
 * one.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class CommonOrderInsuranceChooseContactAdapter extends BaseAdapter {
	private final Context context;
	private final int type;
	/**
	 * Held by reference and replaced by updateData. getCount reports 0 while it is null.
	 */
	private List<Contact> orderxzContactList;
	private final CommonOrderInsuranceEditContactInterface contactInterface;

	public CommonOrderInsuranceChooseContactAdapter(Context context, int type, CommonOrderInsuranceEditContactInterface contactInterface) {
		this.context = context;
		this.type = type;
		this.contactInterface = contactInterface;
	}

	@Override
	public int getCount() {
		return orderxzContactList == null ? 0 : orderxzContactList.size();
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
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		final Contact contact = orderxzContactList.get(i);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.insurancechoosepeopledapter_item);
		TextView nameTv = commonViewHolder.getView(R.id.flightexpress_name, TextView.class);
		ImageView nextImg = commonViewHolder.getView(R.id.flightexpress_img, ImageView.class);
		LinearLayout idCardEditLan = commonViewHolder.getView(R.id.idcardeditlineral, LinearLayout.class);
		TextView idCardNameTv = commonViewHolder.getView(R.id.idcardname, TextView.class);
		TextView idCardNumberTv = commonViewHolder.getView(R.id.idcardnumber, TextView.class);

		SetViewUtils.setView(nameTv, contact.getName());
		// A null result means no document is shown. The area is then made invisible rather than
		// removed.
		ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
		if (showZjdx != null) {
			idCardEditLan.setVisibility(View.VISIBLE);
			SetViewUtils.setView(idCardNameTv, OrderLogic.getCardNameByCode(showZjdx.getZjlx()) + ":");
			SetViewUtils.setView(idCardNumberTv, showZjdx.getZjhm());
		} else {
			// INVISIBLE keeps the area's space in the row, unlike GONE, so rows keep the same
			// height.
			idCardEditLan.setVisibility(View.INVISIBLE);
		}
		//跳转编辑，用于补充证件信息
		idCardEditLan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extras carry fixed values together with the Contact itself as the record to
				// edit.
				Intent intent = new Intent(context, RegularPassengerEditActivity.class);
				intent.putExtra("TYPE", 1);
				intent.putExtra("IS_NATIIONAL", false);
				intent.putExtra("MODEL", 1);
				intent.putExtra("YYCJ", 1);
				intent.putExtra("Contact", contact);
				// The interface learns which contact is being edited before the screen starts, so
				// it already holds that contact when the result for request code 201 comes back.
				contactInterface.refreshEditontact(contact);
				((Activity) context).startActivityForResult(intent, 201);
			}
		});
		return commonViewHolder.convertView;
	}

	/**
	 * Replaces the list and redraws the rows.
	 */
	public void updateData(List<Contact> orderxzContactList) {
		this.orderxzContactList = orderxzContactList;
		notifyDataSetChanged();
	}
}
