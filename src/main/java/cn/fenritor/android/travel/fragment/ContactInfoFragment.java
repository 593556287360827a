/*
 * Collects the order contact's name and phone. The fields are pre-filled from the first cached VIP
 * contact, and the user can replace that contact through the shared contact picker. contacts holds
 * the chosen contact: initShow seeds it, the picker result replaces it, and getContact returns its
 * first entry. The text fields are only refilled from that list, so getContact does not reflect
 * what the user typed, while checkInput validates the typed text.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 填写联系人信息
 */
public class ContactInfoFragment extends BaseFragment {

	@ViewInject(R.id.travel_contact_info_fragment_name_et)
	ClearEditText name_et;
	@ViewInject(R.id.travel_contact_info_fragment_phone_number_et)
	ClearEditText phone_number_et;
	@ViewInject(R.id.travel_contact_info_fragment_choose_contact_iv)
	ImageView choose_contact_iv;

	/**
	 * At most one contact is used, since index 0 is the only one read.
	 */
	private ArrayList<Contact> contacts = new ArrayList<Contact>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.contact_info_fragment, container,
				false);
		x.view().inject(this, view);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initShow();
		choose_contact_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, ContactInfoFragment.class);
				Intent intent = new Intent(getActivity(),
						SelectCommonContactsActivity.class);
				// Opens the picker with the current selection and a limit of one. The code 101
				// must match the request code checked in onActivityResult.
				intent.putExtra("MODEL", 1);
				intent.putExtra("MAXCOUNT", 1);
				intent.putExtra("contacts", contacts);
				startActivityForResult(intent, 101);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	private void initShow() {
		Contact conc = CacheData.getVipContact(0);
		if (conc != null) {
			refrehShow(conc.getName(), conc.getPhone());
			contacts.add(conc);
		}
	}

	public void refrehShow(String name, String phone) {
		SetViewUtils.setView(name_et, name);
		SetViewUtils.setView(phone_number_et, phone);
	}

	public Contact getContact() {
		// With nothing chosen, returns a new empty Contact rather than null.
		return contacts.size() > 0 ? contacts.get(0) : new Contact();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 101) {
			if (data != null) {
				// A result without data keeps the current list. Otherwise the returned list
				// replaces it, and its first entry refills both fields.
				contacts = (ArrayList<Contact>) data
						.getSerializableExtra("contacts");
			}
			if (contacts != null && !contacts.isEmpty()) {
				Contact contact = contacts.get(0);
				refrehShow(contact.getName(), contact.getPhone());
			}
		}

	}

	/**
	 * Checks the name and then the phone, each first for blank and then for format through
	 * CheckColumn, and stops at the first failure. dayin decides whether that failure is also
	 * shown as a toast.
	 */
	public boolean checkInput(boolean dayin) {
		if (StringUtils.isBlank(name_et.getTextTrim())) {
			if (dayin) {
				ToastUtils.Toast_default("请输入联系人姓名");
			}
			return false;
		} else if (!CheckColumn.checkName(name_et.getTextTrim())) {
			if (dayin) {
				ToastUtils.Toast_default("联系人姓名输入错误");
			}
			return false;
		}
		if (StringUtils.isBlank(phone_number_et.getTextTrim())) {
			if (dayin) {
				ToastUtils.Toast_default("请输入联系人电话");
			}
			return false;
		} else if (!CheckColumn.checkPhone(phone_number_et.getTextTrim())) {
			if (dayin) {
				ToastUtils.Toast_default("联系人电话输入错误");
			}
			return false;
		}
		return true;
	}
}
