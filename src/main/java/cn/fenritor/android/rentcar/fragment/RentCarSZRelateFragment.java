/*
 * Shows the order's passenger and lets the user change it, either through the contact selector or
 * by logging in first. Once the view is created, SpecialCache holds a one-item passenger list. In
 * B2G mode it also offers a business/private switch, which writes CacheB2GData's search type, and
 * a travel-items field whose text booleanTravelInfoIsComplete checks and caches. A new passenger
 * from either path is stored in SpecialCache and shown. When the host is
 * RentCarMeetSentAirportActivity, the host is told instead, and otherwise this fragment's own
 * views are updated.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarMeetSentAirportActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class RentCarSZRelateFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for SelectCommonContactsActivity. It is public, and onActivityResult reads the
     * returned "contacts" list only for this code.
     */
    public static final int JUMP_CHOOSE_PERSON = 400;
    @ViewInject(R.id.rentcar_meetsent_airport_relate_layout)
    LinearLayout relate_layout;
    @ViewInject(R.id.rentcar_meetsent_airport_relate_name_tv)
    TextView name_tv;
    @ViewInject(R.id.rentcar_meetsent_airport_relate_phone_tv)
    TextView phone_tv;
    //和差旅接入的控件
    @ViewInject(R.id.rentcar_sz_travel_type_img)
    ImageView type_img;
    @ViewInject(R.id.rentcar_sz_travel_type_layout)
    LinearLayout type_layout;
    @ViewInject(R.id.rentcar_sz_travel_type_tv)
    TextView type_tv;
    @ViewInject(R.id.rentcar_viptravel_approveno_travelitems)
    BarButton approveno_travelitems;
    /**
     * Inflated in code rather than injected, then placed inside approveno_travelitems.
     * travelitems_layout_edit is the text field inside it that booleanTravelInfoIsComplete reads.
     */
    private View travel_items_layout_view;
    public ClearEditText travelitems_layout_edit;
    @ViewInject(R.id.rentcar_viptravel_approveno_travelitems_line)
    View travelitems_line;
    @ViewInject(R.id.rentcar_sz_travel_line_view)
    View travel_line_view;

    /**
     * Toggled in onClick, then pushed to CacheB2GData.setSearchType and used by
     * setTravelInfoViewShow.
     */
    private int travelType = 1;         //1-因公 2-因私

    /**
     * Request code for the login screen. Its result is handled whatever the resultCode or data.
     */
    private static final int LOGIN_CHOOSE_PERSON = 18;

    /**
     * Read from the VIP contacts when the fragment is constructed. onViewCreated replaces it with
     * the "item" argument when arguments are present.
     */
    Contact item = CacheData.getVipContact(0);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.rentcar_sz_relate_fragment,container,false);
        x.view().inject(this,mainView);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null){
            item = (Contact) getArguments().getSerializable("item");
        }
        List<Contact> contacts = new ArrayList<>();
        contacts.add(item);
        // Writes a one-item passenger list to SpecialCache every time the view is created, so the
        // host's submit check finds a passenger.
        SpecialCache.getInstance().setChoosesContact(contacts);
        travel_items_layout_view = LayoutInflater.from(getActivity()).inflate(R.layout.vip_travel_items_layout, null);
        travelitems_layout_edit = (ClearEditText) travel_items_layout_view.findViewById(R.id.travelitems_layout_edit);
        approveno_travelitems.setCustomevalueviewShow(travel_items_layout_view);
        setTravelInfoViewShow();

        type_img.setOnClickListener(this);

        relate_layout.setOnClickListener(this);
    }

    private void setTravelInfoViewShow(){
        // Business trips show the type switch and the travel-items row. Private trips keep the
        // switch but hide the items row, which makes isShown false so the items check is skipped.
        // Outside B2G all four views are hidden.
        if("B2G".equals(apptraveltype)) {
            if (1 == travelType) {
                SetViewUtils.setVisible(travel_line_view, true);
                SetViewUtils.setVisible(type_layout, true);
                SetViewUtils.setVisible(travelitems_line, true);
                SetViewUtils.setVisible(approveno_travelitems, true);
            } else {
                SetViewUtils.setVisible(travel_line_view, true);
                SetViewUtils.setVisible(type_layout, true);
                SetViewUtils.setVisible(travelitems_line, false);
                SetViewUtils.setVisible(approveno_travelitems, false);
            }
            relate_layout.setGravity(Gravity.CENTER);
        }else{
            SetViewUtils.setVisible(travel_line_view, false);
            SetViewUtils.setVisible(type_layout, false);
            SetViewUtils.setVisible(travelitems_line, false);
            SetViewUtils.setVisible(approveno_travelitems, false);
            relate_layout.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Returns false only when all of these hold: the search type is 1,
     * booleanTravelItems(activity, 23) is true, the items row is shown, and the trimmed text is
     * empty. Non-empty text is saved as a new CommonTravelInfo in CacheB2GData. Every other case
     * returns true and leaves the cache unchanged.
     */
    public boolean booleanTravelInfoIsComplete(){
        boolean rb = true;
        if (CacheB2GData.searchType == 1 && CommonlyLogic.booleanTravelItems(getActivity(), 23)) {
            if (approveno_travelitems.isShown()) {
                String travelitems = travelitems_layout_edit.getTextTrim();
                CommonTravelInfo travelInfo = new CommonTravelInfo();
                if (TextUtils.isEmpty(travelitems)) {
                    ToastUtils.Toast_default("因公预订,请填写差旅事项!");
                    rb = false;
                } else {
                    travelInfo.setTravelitems(travelitems);
                    CacheB2GData.setCurrenttravelinfo(travelInfo);
                }
            }
        }
        return rb;
    }


    public void refreshChoosePerson(Contact person){
        // Null is ignored. Otherwise the contact becomes item, and its name and phone are shown
        // with the phone row made visible.
        if(person!=null){
            item = person;
            SetViewUtils.setVisible(phone_tv,true);
            SetViewUtils.setView(name_tv,person.getName());
            SetViewUtils.setView(phone_tv,person.getPhone());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null result for the selector request code is used. The returned list is
        // stored whole, and its first contact is what gets displayed.
        if(data !=null && requestCode == JUMP_CHOOSE_PERSON ){
            List<Contact> chooseContacts = (List<Contact>) data.getSerializableExtra("contacts");
            if(chooseContacts!=null){
                SpecialCache.getInstance().setChoosesContact(chooseContacts);
                // Inside the airport screen, that activity shows the passenger itself; anywhere
                // else this fragment updates its own views.
                if(getActivity() instanceof RentCarMeetSentAirportActivity){
                    ((RentCarMeetSentAirportActivity)getActivity()).refreshChoosePerson(chooseContacts.get(0));
                }else{
                    refreshChoosePerson(chooseContacts.get(0));
                }

            }
        }
        // After returning from login, contact 0 of the VIP contacts becomes the only passenger.
        if(LOGIN_CHOOSE_PERSON==requestCode){
            Contact contact = CacheData.getVipContact(0);
            ArrayList<Contact> contacts = new ArrayList<>();
            contacts.add(contact);
            SpecialCache.getInstance().setChoosesContact(contacts);
            if(getActivity() instanceof RentCarMeetSentAirportActivity){
                ((RentCarMeetSentAirportActivity)getActivity()).refreshChoosePerson(contact);
            }else{
                refreshChoosePerson(contact);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, RentCarSZRelateFragment.class);
        switch (v.getId()){
            case R.id.rentcar_meetsent_airport_relate_layout:
                // A logged-in member whose status zt is "0" gets the login dialog. Any other
                // logged-in member opens the selector in mode 23 with at most one choice, starting
                // from the current passengers.
                if(!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)){
                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                        MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                    }else{
                        Intent intent4 = new Intent(v.getContext(),
                                SelectCommonContactsActivity.class);
                        //标记此操作为填订单的乘机人选择
                        intent4.putExtra("MODEL", 23);
                        //可选联系人个数
                        intent4.putExtra("MAXCOUNT", 1);
                        intent4.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
                        startActivityForResult(intent4, JUMP_CHOOSE_PERSON);
                    }
                }else{
                    // Without a login, the login entry screen opens, and its result comes back
                    // through LOGIN_CHOOSE_PERSON.
                    startActivityForResult(new Intent(v.getContext(),B2CEntryActivity.class),LOGIN_CHOOSE_PERSON);
                }
                break;
            case R.id.rentcar_sz_travel_type_img:
                // Flips between 1 and 2. For example, from 1 it sets 2, shows the off image and
                // "因私", then setSearchType(2) and the view refresh hide the travel-items row.
                if (1 == travelType) {
                    //切换至因私
                    travelType = 2;
                    type_img.setImageResource(R.mipmap.table_off);
                    SetViewUtils.setView(type_tv, "因私");
                } else {
                    //切换至因公
                    travelType = 1;
                    type_img.setImageResource(R.mipmap.table_on);
                    SetViewUtils.setView(type_tv, "因公");
                }
                CacheB2GData.setSearchType(travelType);
                setTravelInfoViewShow();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}
