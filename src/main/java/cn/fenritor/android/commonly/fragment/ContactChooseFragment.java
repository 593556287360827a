/*
 * Collects one contact's name, phone and email, either typed in or picked from
 * SelectCommonContactsActivity. On start, it fills the fields from the host
 * ContactChooseInfoActivity's choosecontact. The address-book icon opens the picker with request
 * code 101, and onActivityResult loads the first contact returned. chooseContact is shared by
 * these paths, and getContact writes the field values back into it.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.ContactChooseInfoActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.edit.EmailEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 选择备注改签联系人的fragment
 */
public class ContactChooseFragment extends BaseFragment {
    public ClearEditText contact_fragment_name;
    public ClearEditText contact_fragment_phone;
    public EmailEditText contact_fragment_email;
    private ImageView contact_fragment_notebook;
	private LinearLayout contact_lineral;// 焦点加载
	private Contact chooseContact;// 从通信录选取的联系人
	/**
	 * Reused for the picker's "uncontacts" extra; it is cleared on each tap, so it holds at most
	 * the current contact.
	 */
	private ArrayList<Contact> contacts = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View recontactNameLayout = inflater.inflate(R.layout.contactchooseinfo_fragment_layout, container, false);
		contact_lineral = (LinearLayout) recontactNameLayout.findViewById(R.id.contact_fragment_lineral);
		contact_fragment_name = (ClearEditText) recontactNameLayout.findViewById(R.id.contact_fragment_name);
		contact_fragment_phone = (ClearEditText) recontactNameLayout.findViewById(R.id.contact_fragment_phone);
		contact_fragment_notebook = (ImageView) recontactNameLayout.findViewById(R.id.contact_fragment_notebook);
        contact_fragment_email = (EmailEditText) recontactNameLayout.findViewById(R.id.contact_fragment_email);
		contact_fragment_notebook.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, ContactChooseFragment.class);
				contacts.clear();
				if (chooseContact != null)
					contacts.add(chooseContact);
				Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
				// Limits the picker to one contact and passes the current one, if any.
				intent.putExtra("MAXCOUNT", 1);
				intent.putExtra("uncontacts",contacts);
				startActivityForResult(intent, 101);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return recontactNameLayout;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The host must be a ContactChooseInfoActivity. Its choosecontact is read once here and,
		// when non-null, becomes chooseContact and fills the fields.
		initShow();
		super.onViewCreated(view, savedInstanceState);
	}

	private void initShow() {
		Contact res = ((ContactChooseInfoActivity)getActivity()).choosecontact;
		if(res!=null){
			chooseContact = res;
			refrehShow(chooseContact.getName(), chooseContact.getPhone(), chooseContact.getEml());
		}
	}

	public void refrehShow(String name,String phone,String email){
        SetViewUtils.setView(contact_fragment_name,name);
        SetViewUtils.setView(contact_fragment_phone,phone);
        SetViewUtils.setView(contact_fragment_email,email);
    }

	@Override
	public void onResume() {
		// Runs on every resume, including the return from the picker.
		contact_lineral.setFocusable(true);
		contact_lineral.setFocusableInTouchMode(true);
		super.onResume();
	}

	/**
	 * Checks in order: blank name, blank phone, then the trimmed phone against
	 * CheckColumn.checkPhone; the first failure returns false. show only decides whether a toast
	 * is shown, and email is never checked.
	 */
	public boolean checkInput(boolean show){
		if(StringUtils.isBlank(contact_fragment_name.getText().toString())){
			if(show)
				ToastUtils.Toast_default("请输入联系人姓名");
			return false;
		}
		if(StringUtils.isBlank(contact_fragment_phone.getText().toString())){
			if(show)
			ToastUtils.Toast_default("请输入联系人电话");
			return false;
		}
		String phone = contact_fragment_phone.getTextTrim().toString().trim();
		if(!CheckColumn.checkPhone(phone)){
			if(show)
			ToastUtils.Toast_default("联系人电话输入错误");
			return false;
		}
		return true;
	}

	/**
	 * Writes the trimmed field values into chooseContact and returns that same object, so a picked
	 * contact is changed in place. A new Contact is made only when none was picked or loaded.
	 */
	public Contact getContact(){
        if(chooseContact==null)
             chooseContact = new Contact();
        chooseContact.setName(contact_fragment_name.getText().toString().trim());
        chooseContact.setPhone(contact_fragment_phone.getTextTrim());
        chooseContact.setEml(contact_fragment_email.getText().toString().trim());
		return chooseContact;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 101:
				// A cancelled result with no data leaves the fields alone. An empty or missing
				// "contacts" list is ignored, and only the first contact of a non-empty one is
				// used.
				if (data == null) {
					return;
				} else {
					ArrayList<Contact> listcontact = (ArrayList<Contact>) data.getSerializableExtra("contacts");
					if(listcontact!=null&&!listcontact.isEmpty()){
						Contact res = listcontact.get(0);
						if(res!=null){
							chooseContact = res;
							refrehShow(chooseContact.getName(), chooseContact.getPhone(), chooseContact.getEml());
						}
					}
				}
				break;
		}
	}
}
