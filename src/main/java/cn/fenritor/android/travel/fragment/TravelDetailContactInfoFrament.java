/*
 * Shows a contact's name and phone number as read-only text. The views are injected when the
 * layout is inflated, and the host then fills them through refreshView.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelDetailContactInfoFrament extends BaseFragment {
    /**
     * 联系人电话
     */
    @ViewInject(R.id.travel_detail_contact_info_frament_contact_phone_number)
    TextView contact_phone_number;
    /**
     * 联系人姓名
     */
    @ViewInject(R.id.travel_detail_contact_info_frament_contact_name)
    TextView contact_name;
    /**
     * 联系人邮件
     */
    @ViewInject(R.id.travel_detail_contact_info_frament_contact_email)
    TextView contact_email;
    @ViewInject(R.id.travel_detail_contact_info_frament_contact_email_layout)
     LinearLayout contact_email_layout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.travel_detail_contact_info_frament, container, false);
        x.view().inject(this,contentView);
        return contentView;
    }
    /**
     * Call this only after onCreateView, because the TextViews are null until the injection there.
     * Only the name and phone views are filled here.
     */
    public void refreshView(String contactName,String contactPhone){
        SetViewUtils.setView(contact_name,contactName);
       SetViewUtils.setView(contact_phone_number,contactPhone);
    }


    
}
