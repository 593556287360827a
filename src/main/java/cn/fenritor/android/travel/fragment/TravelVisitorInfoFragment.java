/*
 * Lists the visitors of a travel order, one inflated row per contact, and lets each row be edited
 * when the order allows it. The list lives in contacts and is filled either by setContacts or, in
 * onViewCreated, by converting the PassengerInfo list of a TravelGetTripOrdersDetailResponse
 * passed in the arguments. refreshView rebuilds every row from contacts. A tapped row stores its
 * index in currentIndex and opens RegularPassengerEditActivity, and onActivityResult writes the
 * edited contact back at that index and redraws.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 游客信息界面
 * */
public class TravelVisitorInfoFragment extends BaseFragment {
    @ViewInject(R.id.travel_visitor_info_fragment_add_visitor)
    LinearLayout addVisitor;
    private View view;
    /**
     * Shared by refreshView, the row click handlers and onActivityResult; changeToContacts
     * replaces it with a new list rather than changing the old one.
     */
    public ArrayList<Contact> contacts;
    private int adultVisitorNumber;
    private int childVisitorNumber;
    private final int JUMP_CONTACT = 2;
    private int tag = 1;
    boolean isFirst=true;
    /**
     * Index of the row whose edit screen is open; onActivityResult replaces that entry, so it must
     * still point into the list when the result comes back.
     */
    private int currentIndex=0;


    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setAdultVisitorNumber(int adultVisitorNumber) {
        this.adultVisitorNumber = adultVisitorNumber;
    }

    public void setChildVisitorNumber(int childVisitorNumber) {
        this.childVisitorNumber = childVisitorNumber;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.travel_visitor_info_fragment, container, false);
        // Binds addVisitor, the container that refreshView clears and refills.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            TravelGetTripOrdersDetailResponse response = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            if (response != null) {
                changeToContacts(response.getLkxxjh());
                String kxg=response.getKxg();
                // Rows become editable only when the response's kxg value is exactly "1"; null or
                // any other value gives a read-only list.
                refreshView("1".equals(kxg));
            }

        }
    }

    /**
     * Returns true when no contact has a non-blank name, including for an empty list; for example,
     * two contacts named null and " " give true. The list itself must not be null, since it is
     * iterated directly.
     */
    public boolean isBlankObjectList(ArrayList<Contact> contacts) {
        for (Contact contact : contacts) {
            if (!StringUtils.isBlank(contact.getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 刷新信息展示界面显示
     * 如果可以编辑 的话 会为每一条显示的游客信息绑定事件 可以进行编辑
     */
    public void refreshView(boolean isEdit) {
        // Old rows are removed first, so repeated calls replace the rows instead of adding to
        // them; with no contacts the container stays empty.
        addVisitor.removeAllViews();
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        for (int i = 0; i < contacts.size(); i++) {
            final Contact contact = contacts.get(i);
            // Each row is inflated without a parent and appended to addVisitor at the end of the
            // loop, so rows appear in list order.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.travel_visitor_info, null);
            TextView view_number_tv = (TextView) view.findViewById(R.id.travel_visitor_info_visitor_view_number);
            TextView name_tv = (TextView) view.findViewById(R.id.travel_visitor_info_visitor_name_tv);
            ImageView type_img = (ImageView) view.findViewById(R.id.travel_visitor_info_visitor_type_iv);
            TextView phone_tv = (TextView) view.findViewById(R.id.travel_visitor_info_visitor_phone_tv);
            TextView identity_tv = (TextView) view.findViewById(R.id.travel_visitor_info_visitor_identity_tv);
            TextView identity_tv_id = (TextView) view.findViewById(R.id.travel_visitor_info_visitor_identity_id_tv);
            ImageView edit = (ImageView) view.findViewById(R.id.travel_visitor_info_visitor_edit_img);
            edit.setVisibility(View.VISIBLE);
            if (isEdit) {
                edit.setVisibility(View.VISIBLE);
                // Copying i into a final local gives each listener its own row's index.
                final int index=i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelVisitorInfoFragment.class);
                        currentIndex=index;
                        Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("MODEL", 1);
                        intent.putExtra("YYCJ", 9);
                        // The contact is read from the list at click time, so a row that was
                        // already edited opens with its updated data.
                        intent.putExtra("Contact",contacts.get(index));
                        intent.putExtra("ZJJH", TravelLogic.canSupportCertType());
                        // 104 is the request code that onActivityResult checks for the edited
                        // contact.
                        startActivityForResult(intent, 104);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            } else {
                edit.setVisibility(View.GONE);
            }
            // Row numbers are one-based, so the first contact shows 1.
            SetViewUtils.setView(view_number_tv, String.valueOf(i + 1));
            SetViewUtils.setView(name_tv, contact.getName());
            SetViewUtils.setView(phone_tv, CommonlyLogic.formatPhonejiamiShow(contact.getPhone()));
            // OrderLogic picks which document from the contact's list to display; when it returns
            // null, the document views keep their inflated content.
            ZJDX identity = OrderLogic.getShowZjdx(contact.getZjjh());
            if (identity != null) {
                SetViewUtils.setView(identity_tv, TravelLogic.formatTypeToName(identity.getZjlx()));
                SetViewUtils.setView(identity_tv_id, CommonlyLogic.formatIDjiamiShow(identity.getZjlx(), identity.getZjhm()));
            }

            addVisitor.addView(view);
        }

    }

    /**
     * Builds one Contact per PassengerInfo, each with a single-entry document list taken from that
     * passenger's document type and number. A null input leaves contacts unchanged, while an empty
     * input produces an empty list.
     */
    public void changeToContacts(ArrayList<PassengerInfo> passengerInfos) {
        if (passengerInfos != null) {
            contacts = new ArrayList<Contact>();
            for (int i = 0; i < passengerInfos.size(); i++) {
                Contact contact = new Contact();
                PassengerInfo passengerInfo = passengerInfos.get(i);
                contact.setName(passengerInfo.getLkxm());
                contact.setName(passengerInfo.getLkxm());
                contact.seteName(passengerInfo.getPinyin());
                contact.setSex(passengerInfo.getXb());
                contact.setPhone(passengerInfo.getLxdh());
                contact.setEmpId(passengerInfo.getLkid());
                ArrayList<ZJDX> list = new ArrayList<ZJDX>();
                ZJDX idDocument = new ZJDX();
                idDocument.setZjlx(passengerInfo.getZjlx());
                idDocument.setZjhm(passengerInfo.getZjhm());
                // Only for this document type are the validity and issuing fields copied as well.
                if ("1003402".equals(passengerInfo.getZjlx())) {
                    idDocument.setZjyxq(passengerInfo.getHzyxq());
                    idDocument.setZjqfg(passengerInfo.getZjqfg());
                }
                list.add(idDocument);
                contact.setZjjh(list);
                contact.setBirthday(passengerInfo.getCsrq());
                contact.setCct(passengerInfo.getCbzx());
                contact.setCmc(passengerInfo.getCbzxmc());
                contacts.add(contact);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        // The returned contact replaces the entry at currentIndex, and the list is redrawn as
        // editable, since rows can be opened for editing only in that mode.
        if (requestCode == 104) {
            Contact contact = (Contact) intent.getSerializableExtra("Contact");
            contacts.set(currentIndex,contact);
            refreshView(true);
        }
    }
}
