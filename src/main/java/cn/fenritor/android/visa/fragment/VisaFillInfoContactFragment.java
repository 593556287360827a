/*
 * Lets the user type or pick a contact name and phone number for a visa form, then checks them.
 * Tapping the image row opens CommonContactActivity. The contact picked earlier, if any, is passed
 * in as a one-item list. The picker's answer comes back through onActivityResult under request
 * code 101, which fills both fields and keeps the contact for the next launch. The hosting screen
 * calls checkinput to validate the two fields, with or without a toast.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.activity.CommonContactActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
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

@Instrumented
public class VisaFillInfoContactFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Set by xUtils injection in onCreateView, as are the other view fields; null until then.
     */
    @ViewInject(R.id.visa_fillinfo_relative_name)
    public EditText name_edit;

    @ViewInject(R.id.visa_fillinfo_relative_phone)
    public EditText phone_edit;

    @ViewInject(R.id.visa_fill_info_relative_img)
    RelativeLayout img_linear;

    /**
     * Last contact returned by the picker; null until one is picked, and sent back to the picker
     * on the next tap.
     */
    Contact chooseContact;
    /**
     * Reused request list, rebuilt on every tap so it holds at most one contact.
     */
    ArrayList<Contact> contacts = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_fillinfo_contact_fragment, container, false);
        // Injection has to run here, before onViewCreated registers the click listener on
        // img_linear.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        img_linear.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter call and the end call bracket all of the click handling, so any new branch
        // belongs between them.
        MethodInfo.onClickEventEnter(v,VisaFillInfoContactFragment.class);
        int vId = v.getId();
        if (vId == R.id.visa_fill_info_relative_img) {
            // Clearing first keeps repeated taps from piling up copies of the same contact.
            contacts.clear();
            if(chooseContact != null)
                contacts.add(chooseContact);
            Intent intent = new Intent(getActivity(),CommonContactActivity.class);
            intent.putExtra("SELECTTYPE",1);
            intent.putExtra("contacts",contacts);
            // Code 101 is what onActivityResult matches to recognise the picker's result.
            startActivityForResult(intent,101);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, such as when the picker closes without returning data, leaves the fields
        // and the kept contact as they are.
        if(data == null) {
            return;
        }

        if (101 == requestCode) {
            // If the extra is missing this stores null, so the next launch sends an empty list,
            // while the fields keep their old text.
            chooseContact = (Contact) data.getSerializableExtra("chooseContact");
            if (chooseContact != null) {
                name_edit.setText(chooseContact.getName());
                phone_edit.setText(chooseContact.getPhone());
            }
        }
    }

    /**
     * Checks run in order (blank name, blank phone, phone format) and return false at the first
     * failure, with a toast only when istoast is true. For example, a name of "  " fails the first
     * check, and a phone of "abc" passes the blank check but InputCheck.checkPhone rejects it.
     */
    public boolean checkinput(boolean istoast){
        if (StringUtils.isBlank(name_edit.getText().toString())) {
            if(istoast)
            ToastUtils.Toast_default("请输入联系人姓名");
            return false;
        }
        if (StringUtils.isBlank(phone_edit.getText().toString())) {
            if(istoast)
            ToastUtils.Toast_default("请输入联系电话");
            return false;
        }

        if(!InputCheck.checkPhone(phone_edit.getText().toString())){
            if(istoast)
            ToastUtils.Toast_default("您输入的电话号码有误");
            return false;
        }
        return true;
    }
}
