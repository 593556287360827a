/*
 * Shows an order's contact name, phone number and email. The values come from the arguments
 * "LXR_XM", "LXR_DH" and "LXR_YX" once the view exists, or later through
 * refreshContactInfoFragmentData. The phone and email go through CommonlyLogic formatting before
 * display, and the email row is hidden when no email is given.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderDetailContactInfoFrament extends BaseFragment{
	@ViewInject(R.id.order_detail_contact_name)
	TextView contact_name;
	@ViewInject(R.id.order_detail_contact_phonenumber)
	TextView phonenumber;
	@ViewInject(R.id.order_detail_contact_email)
	TextView contact_email;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.flightorderdetailcontactinfoframent, container, false);
		// xUtils binds the three TextView fields here, and refreshContactInfoFragmentData writes
		// to them, so it should not be called before onCreateView.
		x.view().inject(this, inflate);
		return inflate;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//展示联系人数据
		if(getArguments() != null) {
			refreshContactInfoFragmentData(getArguments().getString("LXR_XM"),getArguments().getString("LXR_DH"),getArguments().getString("LXR_YX"));
		}
	}

	public void refreshContactInfoFragmentData(String name,String number,String email) {
		SetViewUtils.setView(contact_name, name);
		SetViewUtils.setView(phonenumber, CommonlyLogic.formatPhonejiamiShow(number));
		// TextUtils.isEmpty is true for both null and "", so either one hides the email row, and a
		// later call with an email shows the row again.
		if(TextUtils.isEmpty(email)) {
			SetViewUtils.setVisible(contact_email, false);
		} else {
			SetViewUtils.setVisible(contact_email, true);
			SetViewUtils.setView(contact_email, CommonlyLogic.formatEmailjiamiShow(email));
		}
	}
}
