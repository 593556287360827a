/*
 * Shows the order's contact person and lets the user pick another one. When the view is created,
 * the first cached VIP contact is shown if there is one, and its name and phone are also stored in
 * CacheFlightCommonData. Tapping the row sends the current contact to ContactChooseInfoActivity
 * under request code 151, and a contact that comes back under the same extra key replaces it. The
 * raw phone and email are kept in sourcePhone and sourceEmail while the views show formatted text,
 * so checkInput, getLinkInfo and getContact read those fields rather than the phone and email
 * views.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.ContactChooseInfoActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 填写联系人
 */
public class ContactNewFragment extends BaseFragment {
	/**
	 * The phone and email views hold text formatted by CommonlyLogic, not the raw values kept in
	 * sourcePhone and sourceEmail.
	 */
	public TextView contact_fragment_name, contact_fragment_phone, contact_fragment_email;
	private RelativeLayout contact_lineral;
	private ArrayList<Contact> contacts = new ArrayList<>();
	/**
	 * Raw phone of the shown contact; it stays null until refrehShow runs, so getLinkInfo and
	 * getContact pass null if no contact was loaded or chosen.
	 */
	private String sourcePhone;
	private String sourceEmail = "";
	/**
	 * Contact from the cache or the picker; the same instance is reused and edited by getContact.
	 */
	private Contact chooseContact;
	private ImageView ivMore;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.contact_fragment_layout, container, false);
		contact_lineral = view.findViewById(R.id.contact_fragment_lineral);
		contact_fragment_name = view.findViewById(R.id.contact_fragment_name);
		contact_fragment_phone = view.findViewById(R.id.contact_fragment_phone);
		contact_fragment_email = view.findViewById(R.id.contact_fragment_email);
		ivMore = view.findViewById(R.id.iv_more);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// initShow runs before the click listener is set and relies on the views found in
		// onCreateView.
		initShow();
		contact_lineral.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, ContactNewFragment.class);
				// The picker gets the visible name and the raw phone and email; its answer arrives
				// in onActivityResult under request code 151.
				Intent intent = new Intent(getActivity(), ContactChooseInfoActivity.class);
				intent.putExtra("contactinfo", getContact());
				ContactNewFragment.this.startActivityForResult(intent, 151);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	private void initShow() {
		// Only the cache entry at index 0 is used; when it is null the views keep their layout
		// defaults and sourcePhone stays null.
		chooseContact = CacheData.getVipContact(0);
		if (chooseContact != null) {
			refrehShow(chooseContact.getName(), chooseContact.getPhone(), chooseContact.getEml());
			// Only name and phone go to the flight cache, and only here; onActivityResult does not
			// repeat this for a contact picked later.
			CacheFlightCommonData.setContactsName(chooseContact.getName());
			CacheFlightCommonData.setContactsPhone(chooseContact.getPhone());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// resultCode is not read: any non-null intent for request 151 that carries a Contact under
		// contactinfo replaces the current one, while a null intent or a missing contact leaves it
		// unchanged.
		if (intent != null) {
			switch (requestCode) {
				case 151:
					Contact contact = (Contact) intent.getSerializableExtra("contactinfo");
					if (contact != null) {
						chooseContact = contact;
						refrehShow(chooseContact.getName(), chooseContact.getPhone(), chooseContact.getEml());
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Returns true only when the name passes both checks and the phone is present and valid;
	 * isToass controls the toast for the name-rule, blank-phone and invalid-phone cases.
	 */
	public boolean checkInput(boolean isToass) {
		String name = contact_fragment_name.getText().toString();
		// A non-empty result from checkOrderEditName is treated as a rejection and shown after 联系人
		// in the toast.
		name = CheckColumn.checkOrderEditName(name);
		if (!TextUtils.isEmpty(name)) {
			if (isToass) {
				ToastUtils.Toast_default("联系人" + name);
			}
			return false;
		}
		// Checks the untrimmed view text, independent of the result above.
		if (CheckColumn.hasDigit(contact_fragment_name.getText().toString())) {
			ToastUtils.Toast_default("联系人姓名格式有误!");
			return false;
		}
		// Blankness is judged on the displayed text but validity on sourcePhone, because the view
		// holds CommonlyLogic.formatPhonejiamiShow output rather than the raw number.
		if (StringUtils.isBlank(contact_fragment_phone.getText().toString())) {
			if (isToass) {
				ToastUtils.Toast_default("请输入联系人电话");
			}
			return false;
		} else if (!CheckColumn.checkPhone(sourcePhone)) {
			if (isToass) {
				ToastUtils.Toast_default("联系人电话输入错误");
			}
			return false;
		}
		return true;
	}

	public LinkInfo getLinkInfo() {
		LinkInfo linkInfo = new LinkInfo();
		// Only the name comes from the view and is trimmed; phone and email come from the raw
		// fields, and email is empty rather than null when absent.
		linkInfo.setLinker(contact_fragment_name.getText().toString().trim());
		linkInfo.setLinkTel(sourcePhone);
		linkInfo.setEmail(sourceEmail);
		return linkInfo;
	}

	/**
	 * 设置联系人信息
	 */
	public void refrehShow(String name, String phone, String email) {
		sourcePhone = phone;
		// Email is stored trimmed and null becomes empty, so getLinkInfo and getContact never pass
		// null for it.
		sourceEmail = email == null ? "" : email.trim();
		SetViewUtils.setView(contact_fragment_name, name);
		SetViewUtils.setView(contact_fragment_phone, CommonlyLogic.formatPhonejiamiShow(phone));
		SetViewUtils.setView(contact_fragment_email, CommonlyLogic.formatEmailjiamiShow(email));
		// The email view is hidden for null or empty input and shown otherwise.
		if (TextUtils.isEmpty(email)) {
			contact_fragment_email.setVisibility(View.GONE);
		} else {
			contact_fragment_email.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Creates a Contact when none has been chosen, then overwrites name, phone and email from the
	 * current views, sourcePhone and sourceEmail, so the picker activity always receives the values shown.
	 */
	public Contact getContact() {
		if (chooseContact == null) {
			chooseContact = new Contact();
		}
		chooseContact.setName(contact_fragment_name.getText().toString().trim());
		chooseContact.setPhone(sourcePhone);
		chooseContact.setEml(sourceEmail);
		return chooseContact;
	}
}
