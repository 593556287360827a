/*
 * Shows the order's contact person (name, masked phone, masked email) in a tappable row. The row
 * is seeded at startup from CacheData.getVipContact(0) and replaced by whatever Contact the
 * chooser activity returns under request 151. refrehShow is the one place that updates both the
 * views and the raw sourcePhone/sourceEmail fields. checkInput, getLinkInfo and getContact read
 * back from those fields plus the displayed name. The same Contact object goes out to the chooser
 * through getContact and, if a new one comes back, becomes chooseContact.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ContactFragment extends BaseFragment {
    
    public TextView contact_fragment_name;
    public TextView contact_fragment_phone;
    public TextView contact_fragment_email;
    private ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * Null until initShow finds a cached contact, the chooser returns one, or getContact creates
     * an empty one.
     */
    private Contact chooseContact;
    private RelativeLayout contact_lineral;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_fragment_layout, container, false);
        contact_lineral = (RelativeLayout) view.findViewById(R.id.contact_fragment_lineral);
        contact_fragment_name = (TextView) view.findViewById(R.id.contact_fragment_name);
        contact_fragment_phone = (TextView) view.findViewById(R.id.contact_fragment_phone);
        contact_fragment_email = (TextView) view.findViewById(R.id.contact_fragment_email);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // initShow runs before the click listener is attached. The click sends the current
        // getContact() so the chooser opens with what is shown, and 151 must match the case
        // handled in onActivityResult.
        initShow();
        contact_lineral.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ContactFragment.class);
                Intent intenct = new Intent(getActivity(), ContactChooseInfoActivity.class);
                intenct.putExtra("contactinfo", getContact());
                startActivityForResult(intenct, 151);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        super.onViewCreated(view, savedInstanceState);

    }

    private void initShow() {
        // Only this startup path copies name and phone into CacheFlightCommonData. A contact
        // picked later in onActivityResult updates the views and raw fields but not that cache.
        chooseContact = CacheData.getVipContact(0);
        if (chooseContact != null) {
            refrehShow(chooseContact.getName(), chooseContact.getPhone(),
                    chooseContact.getEml());
            CacheFlightCommonData.setContactsName(chooseContact.getName());
            CacheFlightCommonData.setContactsPhone(chooseContact.getPhone());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted: any return to request 151 whose Intent carries a Contact
        // under contactinfo replaces the selection. A null Intent or a missing extra leaves the
        // current one in place.
        if (data != null) {
           switch (requestCode) {
                case 151://联系人
                    Contact contact = (Contact) data.getSerializableExtra("contactinfo");
                    if (contact != null) {
                        chooseContact = contact;
                        refrehShow(chooseContact.getName(), chooseContact.getPhone(),
                                chooseContact.getEml());
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String sourcePhone;
    private String sourceEmail = "";
    
    /**
     * Keeps the raw phone and the trimmed email for checkInput, getLinkInfo and getContact,
     * because the TextViews get the formatted versions from CommonlyLogic. Example: a null email
     * gives sourceEmail "" and hides the email view; the visibility test uses the untrimmed
     * argument.
     */
    public void refrehShow(String name, String phone, String email) {
        sourcePhone = phone;
        sourceEmail = email == null ? "" : email.trim();
        SetViewUtils.setView(contact_fragment_name, name);
        SetViewUtils.setView(contact_fragment_phone, CommonlyLogic.formatPhonejiamiShow(phone));
        SetViewUtils.setView(contact_fragment_email, CommonlyLogic.formatEmailjiamiShow(email));
        if (TextUtils.isEmpty(email)) {
            contact_fragment_email.setVisibility(View.GONE);
        } else {
            contact_fragment_email.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Checks run in order and stop at the first failure: the name through checkOrderEditName (a
     * non-empty return is the error text), then the name without digits, then the displayed phone
     * not blank, then the raw sourcePhone through checkPhone, since the displayed phone is masked.
     * isshowinfo gates the toasts for the name, blank-phone and bad-phone failures, while the
     * digit message is shown either way.
     */
    public boolean checkInput(boolean isshowinfo) {
        String info = CheckColumn.checkOrderEditName(contact_fragment_name.getText().toString());
        if (!TextUtils.isEmpty(info)) {
            if (isshowinfo) {
                ToastUtils.Toast_default("联系人"+info);
            }
            return false;
        }
        if(CheckColumn.hasDigit(contact_fragment_name.getText().toString())){
            ToastUtils.Toast_default("联系人姓名格式有误!");
            return false;
        }
        if (StringUtils.isBlank(contact_fragment_phone.getText().toString())) {
            if (isshowinfo) {
                ToastUtils.Toast_default("请输入联系人电话");
            }
            return false;
        }
        if (!CheckColumn.checkPhone(sourcePhone)) {
            if (isshowinfo) {
                ToastUtils.Toast_default("联系人电话输入错误");
            }
            return false;
        }
        return true;
    }

    /**
     * The phone comes from sourcePhone because the TextView holds the masked text. The email
     * likewise comes from sourceEmail.
     */
    public LinkInfo getLinkInfo() {
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.setLinker(contact_fragment_name.getText().toString().trim());
        linkInfo.setLinkTel(sourcePhone);
        linkInfo.setEmail(sourceEmail);
        return linkInfo;
    }

    /**
     * Writes into the chosen Contact object and returns it, so the object passed to the chooser is
     * the same one the fragment holds. The name is taken from the displayed text.
     */
    public Contact getContact() {
        // Creating an empty Contact here means the chooser receives a non-null object even before
        // any contact was loaded.
        if (chooseContact == null) {
            chooseContact = new Contact();
        }
        chooseContact.setName(contact_fragment_name.getText().toString().trim());
        chooseContact.setPhone(sourcePhone);
        chooseContact.setEml(sourceEmail);
        return chooseContact;
    }
}
