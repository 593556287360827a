/*
 * Displays an order's contact name and phone number, read from three string arguments in
 * onViewCreated. The phone number is passed through CommonlyLogic.formatPhonejiamiShow before
 * display. The email argument only feeds a visibility call on the email view, and its text is not
 * written to any view.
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

public class GpOrderDetailContactInfoFrament extends BaseFragment {
    @ViewInject(R.id.order_detail_contact_name)
    TextView contact_name;
    @ViewInject(R.id.order_detail_contact_phonenumber)
    TextView phonenumber;
    @ViewInject(R.id.order_detail_contact_email)
    TextView contact_email;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.gpflightorderdetailcontactinfoframent, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the views keep whatever the layout defines.
        if (getArguments() != null) {
            String  name=getArguments().getString("LXR_XM");
            String  nunmber=getArguments().getString("LXR_DH");
            String   email=getArguments().getString("LXR_YX");
            refreshContactInfoFragmentData(name,nunmber,email);
        }
    }
    /**
     * It can be called again after creation to replace the displayed contact; it assumes the
     * injected views already exist, so it must run after onCreateView.
     */
    public void   refreshContactInfoFragmentData(String  name,String  number,String  email){
        SetViewUtils.setView(contact_name,name);
        SetViewUtils.setView(phonenumber, CommonlyLogic.formatPhonejiamiShow(number));
        // Both outcomes pass false to setVisible, so the email view ends up in the same state
        // whether or not an email is present.
        if(TextUtils.isEmpty(email)){
            SetViewUtils.setVisible(contact_email,false);
        }else{
            SetViewUtils.setVisible(contact_email,false);
        }
    }
}
