/*
 * Edits a passenger's Chinese name and English surname and given name, filling the English fields
 * from the pinyin of the Chinese name as it is typed. Arguments decide the starting values: MODEL
 * 1 loads names from a FrequentPassengerAddOrModifyRequest, and a CURRENT_CONTACT fills the name
 * and regenerates the English parts. checkInput requires all three fields, and formatRequestData
 * or formatContact copy them out, joining the English parts with a slash.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

public class RegularPassengerBaseInfoFragment extends BaseFragment{
	private ClearEditText name,surname,supname;
	FrequentPassengerAddOrModifyRequest request;
	int model;
	private boolean isCanEdit = true;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.regular_passenger_base_info_fragment, container, false);
		name = (ClearEditText) view.findViewById(R.id.regular_passenger_base_info_fragment_name);
		surname = (ClearEditText) view.findViewById(R.id.regular_passenger_base_info_fragment_surname);
		supname = (ClearEditText) view.findViewById(R.id.regular_passenger_base_info_fragment_supname);
		model = getArguments().getInt("MODEL",0);
		request = (FrequentPassengerAddOrModifyRequest) getArguments().getSerializable("FrequentPassengerAddOrModifyRequest");
		// setData runs before the watcher is attached, so filling the name here does not overwrite
		// the English parts loaded from the request with generated pinyin.
		if(1 == model){
			setData();
		}
		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Caps the name at 28 characters; the deletion edits the text again, and on that
				// pass the length is within the cap.
				if(s.length() > 28){
					s.delete(28, s.length());
				}
				refreshEname(s.toString());
			}
		});

		if(getArguments() != null) {
			isCanEdit = getArguments().getBoolean("CAN_EDIT");
			Contact defaultContact = (Contact) getArguments().getSerializable("CURRENT_CONTACT");
			if (defaultContact != null) {
				refreshShow(defaultContact);
			}
		}
		return view;
	}

	public void refreshShow(Contact contact){
		if(contact != null){
			SetViewUtils.setView(name,contact.getName());
			refreshEname(contact.getName());
		}
	}
	/**
	 * Splits the stored English name on the slash: a value with one slash gives the surname from
	 * the first part and the given name from the second, while a value with no slash fills only
	 * the surname.
	 */
	private void setData(){
		if(request!=null){
			SetViewUtils.setView(name,request.getClkxm());
			if(StringUtils.isNotBlank(request.getClkywm())){
				String[] ywms = request.getClkywm().split("/");
				if(ywms!=null&&ywms.length>0){
					if(ywms.length>0){
						SetViewUtils.setView(surname,ywms[0]);
					}
					if(ywms.length>1) {
						SetViewUtils.setView(supname, ywms[1]);
					}
				}
			}
		}
	}
	/**
	 * Needs at least two characters: the first character's pinyin becomes the surname and the rest
	 * becomes the given name, so a three-character name gives one character to each side and two
	 * to the given name; shorter or blank input leaves both fields unchanged.
	 */
	private void refreshEname(String zhStr){
	    if(StringUtils.isNotBlank(zhStr) && zhStr.length() > 1){
            SetViewUtils.setView(surname, PinYinUtil.getPinYin(zhStr.substring(0, 1)));
            SetViewUtils.setView(supname, PinYinUtil.getPinYin(zhStr.substring(1)));
        }
    }

	public boolean checkInput(){
		if(StringUtils.isBlank(name.getText().toString())){
			ToastUtils.Toast_default("请输入中文姓名");
			return false;
		}else if(StringUtils.isBlank(surname.getText().toString())){
			ToastUtils.Toast_default("请输入英文姓");
			return false;
		}else if(StringUtils.isBlank(supname.getText().toString())){
			ToastUtils.Toast_default("请输入英文名");
			return false;
		}
		return true;
	}

	public void formatRequestData(FrequentPassengerAddOrModifyRequest request){
		if(request != null) {
            // The B2G travel type writes xm and ywm, and any other type writes clkxm and clkywm;
            // in both cases the English name is the surname, a slash, then the given name.
            if("B2G".equals(VeApplication.getAppTravelType())){
                request.setXm(name.getText().toString());
                request.setYwm(surname.getText().toString()+"/"+supname.getText().toString());
            }else{
                request.setClkxm(name.getText().toString());
                request.setClkywm(surname.getText().toString() + "/" + supname.getText().toString());
            }
        }
	}

	public void formatContact(Contact request){
		if(request != null) {
			request.setName(name.getText().toString());
			// eName is built with the given name first, then a slash, then the surname.
			request.seteName(supname.getText().toString() + "/" + surname.getText().toString());
		}
	}
}
