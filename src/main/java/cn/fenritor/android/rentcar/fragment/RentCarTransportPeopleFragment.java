/*
 * Lets the user enter or pick the person who books the car, as a name and phone number, prefilled
 * from a cached chosen contact or else the first VIP contact. Tapping the picker icon opens
 * SelectCommonContactsActivity with the current contacts list under request code 101, and
 * onActivityResult swaps in the returned list and refreshes both fields. currentContact and
 * contacts are shared by the prefill, picker and read paths. The host calls checkInput to validate
 * and then getChooseContact to read the result.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.special.SpecialCache;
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
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarTransportPeopleFragment extends BaseFragment {

    /**
     * Bound by xutils in onCreateView through x.view().inject, so these stay null until the view
     * is created.
     */
    @ViewInject(R.id.rent_car_transport_people_fragment_name_et)
    ClearEditText name_et;
    @ViewInject(R.id.rent_car_transport_people_fragment_phone_number_et)
    ClearEditText phone_number_et;
    @ViewInject(R.id.rent_car_transport_people_fragment_select_people_iv)
    ImageView     select_people_iv;

    /**
     * Contact last prefilled or picked; getChooseContact replaces it with a new one once the field
     * text no longer matches it.
     */
    private Contact currentContact;
    /**
     * Sent to the picker as the current selection and replaced wholesale by the picker's result
     * list.
     */
    ArrayList<Contact> contacts = new ArrayList<Contact>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_transport_people_fragment,null);
        // Injection must run before onViewCreated, since initWidget and initView dereference the
        // injected widgets.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is wired first, then the fields are prefilled and contacts is seeded.
        initWidget();
        initView();
    }

    private void initWidget(){
        select_people_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RentCarTransportPeopleFragment.class);
                Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                // Extras ask for a single pick and pass false for CAN_CHOOSE_BADY; the current
                // contacts list travels as a Serializable extra.
                intent.putExtra("MODEL", 23);
                intent.putExtra("MAXCOUNT", 1);
                intent.putExtra("CAN_CHOOSE_BADY", false);
                intent.putExtra("contacts", contacts);
                // Request code 101 is the only case onActivityResult handles.
                startActivityForResult(intent, 101);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void initView(){
        // The first entry of the special cache's chosen list wins; only a missing or empty list
        // falls back to VIP contact 0.
        List<Contact> choosesContact = SpecialCache.getInstance().getChoosesContact();
        if(choosesContact != null && !choosesContact.isEmpty()){
            currentContact = choosesContact.get(0);
        }else{
            currentContact = CacheData.getVipContact(0);
        }
        // With neither source yielding a contact, the fields keep whatever text they had.
        if (currentContact != null) {
            refreshView(currentContact.getName(), currentContact.getPhone());
        }

        contacts.add(currentContact);
    }

    private void refreshView(String passengerName,String passengerPhone){
        SetViewUtils.setView(name_et,passengerName);
        SetViewUtils.setView(phone_number_et,passengerPhone);
    }


    /**
     * With no contact, or when the trimmed field text differs from it, builds one from the trimmed
     * field text; that built contact is then kept and returned while the fields stay the same.
     */
    public Contact getChooseContact(){
        String name = name_et.getText().toString().trim();
        String phone = phone_number_et.getText().toString().trim();
        // Edits are detected on trimmed text, so only trailing spaces still reuse the picked
        // contact; retyping the phone instead builds a fresh Contact holding just the two strings,
        // dropping any other data the picked one carried.
        if (currentContact == null || !name.equals(currentContact.getName())
                || !phone.equals(currentContact.getPhone())) {
            currentContact = new Contact();
            currentContact.setName(name);
            currentContact.setPhone(phone);
        }
        return currentContact;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 101:
                // A picker closed without a result intent leaves the fields and lists unchanged.
                if(data==null){
                    return;
                }
                // The picker is expected to return an ArrayList of Contact under the same
                // "contacts" key that was sent.
                ArrayList<Contact> chooseContacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                // An empty result keeps the previous contact; otherwise the first entry becomes
                // current and fills the fields.
                if(chooseContacts!=null && !chooseContacts.isEmpty()){
                    contacts = chooseContacts;
                    currentContact = contacts.get(0);
                    refreshView(currentContact.getName(),currentContact.getPhone());
                }
                break;
        }
    }


    /**
     * Checks run in the order name empty, name format, phone empty, phone format; the first
     * failure returns false, with a toast only when showToast is true, so callers can also
     * validate silently.
     */
    public boolean checkInput(boolean showToast){
        if(!CheckColumn.checkEditTextNull(name_et)){
            if(showToast){
                ToastUtils.Toast_default("请输入订车人姓名");
            }
            return false;
        }else if(!CheckColumn.checkName(name_et.getTextTrim().toString())){
            if(showToast){
                ToastUtils.Toast_default("订车人名字格式输入不正确");
            }
            return false;
        }else if(!CheckColumn.checkEditTextNull(phone_number_et)){
            if(showToast){
                ToastUtils.Toast_default("请输入订车人电话号码");
            }
            return false;
        }else if(!CheckColumn.checkPhone(phone_number_et.getTextTrim().toString())) {
            if(showToast){
                ToastUtils.Toast_default("订车人手机号码输入格式不正确");
            }
            return false;
        }
        return true;
    }

}
