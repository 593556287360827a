/*
 * Shows a docking contact's name, sex, phone and certificate, and checks that contact before an
 * order is placed. The arguments pick the mode. SYCJ 1, the default, only displays a Contact
 * passed in the arguments. Mode 2 wires the pick button, the arrow and the info row to this click
 * handler, and prefills from the first cached contact. The field current holds whatever contact
 * formatShow last displayed, whether it came from the arguments, the cache or the contact picker,
 * and checkInDockingContact validates it.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 下单时填写对接人信息
 */
@Instrumented
public class AirportServiceDockingFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Looked up in onCreateView; null before it runs.
     */
    private TextView name;
    private TextView sex;
    private ImageView sex_arrow;
    private TextView phone;
    private TextView card_type;
    private ImageView card_type_arrow;
    private TextView card_number;
    private SubmitButton fragment_contact;
    LinearLayout layout;
    ImageView arrow_right;
    /**
     * Created on the first sex click and reused afterwards.
     */
    private CustomDialog sexDialog;
    /**
     * Index into sexName; it starts at 0, so the dialog first preselects "男".
     */
    private int sexPos;
    public String[] sexName = new String[]{"男", "女"};
    /**
     * The contact on screen and the one checkInDockingContact validates; set through formatShow or
     * initchangeModel.
     */
    private Contact current;
    /**
     * Read from the "Contact" argument and shown only when SYCJ is 1.
     */
    Contact currentContact;
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    private static final int CHOOSE_CONTACT = 121;
    /**
     * Display mode from the "SYCJ" argument; values other than 1 or 2 show nothing and leave
     * current null.
     */
    int sycj = 1;

    public Contact getCurrent() {
        return current;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_docking_fragment,container,false);
        name = (TextView) view.findViewById(R.id.airport_service_docking_fragment_name);
        sex = (TextView) view.findViewById(R.id.airport_service_docking_fragment_sex);
        sex_arrow = (ImageView)view.findViewById(R.id.airport_service_docking_fragment_sex_arrow);
        phone = (TextView)view.findViewById(R.id.airport_service_docking_fragment_phone);
        card_type = (TextView)view.findViewById(R.id.airport_service_docking_fragment_card_type);
        card_type_arrow = (ImageView)view.findViewById(R.id.airport_service_docking_fragment_card_type_arrow);
        card_number = (TextView)view.findViewById(R.id.airport_service_docking_fragment_card_number);
        fragment_contact = (SubmitButton)view.findViewById(R.id.airport_service_docking_fragment_contact);
        arrow_right = (ImageView)view.findViewById(R.id.airport_service_docking_fragment_arrow_right);
        layout = (LinearLayout)view.findViewById(R.id.airport_service_docking_fragment_info_layout);
        // Without arguments, the fragment stays in mode 1 with no contact, so
        // checkInDockingContact fails until formatShow is called.
        if(getArguments() != null){
            sycj = getArguments().getInt("SYCJ", 1);

            currentContact=(Contact)getArguments().getSerializable("Contact");
        }
        if (1 == sycj) {
            if(currentContact!=null){
                formatShow(currentContact);
            }
        }else if(2 == sycj){
            // Always true here, since this branch only runs when sycj is 2.
            boolean chageModel = 2 == sycj ? true : false;
            initchangeModel(chageModel);
        }
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter call here and the end calls at the bottom bracket every branch, which is why
        // the handler has no early return.
        MethodInfo.onClickEventEnter(v, AirportServiceDockingFragment.class);
        int i = v.getId();
        if (i == R.id.airport_service_docking_fragment_contact) {
            Intent contact = new Intent(getActivity(), SelectCommonContactsActivity.class);
            // With a contact already set, the picker gets it as the preselected entry and a limit
            // of one; without one, it opens with no extras.
            if(current != null){
                ArrayList<Contact> contacts = new ArrayList<>();
                contacts.add(current);
                contact.putExtra("contacts", contacts);
                contact.putExtra("MODEL", 1);
                contact.putExtra("MAXCOUNT", 1);
            }
            // Started from the fragment, so the picked list comes back to this fragment's
            // onActivityResult.
            startActivityForResult(contact, CHOOSE_CONTACT);
        } else if (i == R.id.airport_service_docking_fragment_sex) {
            if (sexDialog == null) {
                sexDialog = new CustomDialog(getActivity());
                sexDialog.setType(1);
                sexDialog.setTitle("选择性别");
            }
            // Items are set on every click, so the checked row follows the latest sexPos.
            sexDialog.setSingleItems(sexName, sexPos, new AdapterView.OnItemClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MethodInfo.onItemClickEnter(view, position, AirportServiceDockingFragment.class);
                    // Only the sex text changes; current keeps its own sex value, which is the
                    // value checkInDockingContact checks.
                    sexPos = position;
                    SetViewUtils.setView(sex, sexName[sexPos]);
                    sexDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackListView(parent,view,position);
                    MethodInfo.onItemClickEnd();
                }
            });
            sexDialog.showDialogBottom();;
        } else if (i == R.id.airport_service_docking_fragment_info_layout) {
            // Opens the edit page for the current contact, with the certificate types from
            // TravelLogic.canAirSerSupportCertType; does nothing when no contact is set.
            if(current!=null){
                Intent intent=new Intent(getActivity(), RegularPassengerEditActivity.class);
                intent.putExtra("YYCJ",1);
                intent.putExtra("ZJJH", TravelLogic.canAirSerSupportCertType());
                intent.putExtra("TYPE", 1);
                intent.putExtra("MODEL", 1);
                intent.putExtra("Contact", current);
                this.startActivityForResult(intent, 115);
            }          }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Listeners are attached only when canChangeModel is true; the cache lookup below runs either
     * way.
     */
    private void initchangeModel(boolean  canChangeModel){
        if(canChangeModel){
            fragment_contact.setOnClickListener(this);
            SetViewUtils.setVisible(fragment_contact,true);
            SetViewUtils.setVisible(arrow_right,true);
            arrow_right.setOnClickListener(this);
            layout.setOnClickListener(this);
        }
        // A cached contact at index 0 overrides the current one; without one, current stays null
        // and nothing is shown.
        Contact contact = CacheData.getVipContact(0);
        if (contact!=null){
            current = contact;
        }
        if (current != null) {
            formatShow(current);
        }
    }

    /**
     * Also makes the given contact the current one. A sex other than "M" or "F", or a null
     * certificate entry, leaves those views with their earlier text.
     */
    public void formatShow(Contact current) {
        this.current = current;
        SetViewUtils.setView(name, current.getName());
        SetViewUtils.setView(phone, current.getPhone());
        if ("M".equals(current.getSex())) {
            SetViewUtils.setView(sex, "男");
        } else if ("F".equals(current.getSex())) {
            SetViewUtils.setView(sex, "女");
        }
        ZJDX zjdx = OrderLogic.getShowZjdx(current.getZjjh());
        if (zjdx != null) {
            SetViewUtils.setView(card_type, zjdx.getZjmc());
            SetViewUtils.setView(card_number, zjdx.getZjhm());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only contact-picker results that carry data are read; the first contact of the returned
        // list is shown, and an empty or missing list leaves current unchanged.
        if (data != null && CHOOSE_CONTACT == requestCode) {
            ArrayList<Contact> list = (ArrayList<Contact>) data.getSerializableExtra("contacts");
            if (list != null && list.size() > 0) {
                formatShow(list.get(0));
            }
        }
    }

    private Contact formatContact(){
        Contact contact = new Contact();
        contact.setName("呵呵");
        contact.setSex("男");
        contact.setPhone("13800000000");
        ArrayList<ZJDX> list = new ArrayList<>();
        ZJDX zjdx = new ZJDX();
        zjdx.setZjlx("1003401");
        zjdx.setZjmc("身份证");
        zjdx.setZjhm("11000019900101000");
        list.add(zjdx);
        contact.setZjjh(list);
        return contact;
    }

    /**
     * Checks run in order: presence, name, phone, certificate number, then sex; the first failure
     * shows a toast and returns false. showDialog only silences the missing-contact toast; later
     * failures always show one.
     */
    public boolean checkInDockingContact(boolean showDialog){
        if (current == null) {
            if(showDialog) {
                ToastUtils.Toast_default("请选择对接人");
            }
            return false;
        }
        // A non-blank result is the error text, which is shown after "对接人的".
        String name = CheckColumn.checkOrderEditName(current.getName());
        if(StringUtils.isNotBlank(name)){
            ToastUtils.Toast_default("对接人的"+name);
            return false;
        }
        if(!CheckColumn.checkPhone(current.getPhone())) {
            ToastUtils.Toast_default("对接人的手机号码有误！");
            return false;
        }
        // The entry OrderLogic.getShowZjdx picks from the contact's certificate list is what gets
        // checked; when it is null, the contact fails on certificate type before sex is looked at.
        ZJDX zjdx = OrderLogic.getShowZjdx(current.getZjjh());
        if(zjdx != null) {
            if (StringUtils.isBlank(zjdx.getZjhm()) ) {
                // The message comes from checking current.getCertNo(), not the blank number in the
                // certificate entry.
                ToastUtils.Toast_default("对接人"+CheckColumn.checkSFZ(current.getCertNo()));
                return false;
            }
            //对接人性别
            if (StringUtils.isBlank(current.getSex())) {
                ToastUtils.Toast_default("对接人性别不能为空");
                return false;
            }
        }else {
            ToastUtils.Toast_default("对接人证件类型不能为空");
            return false;
        }
        return true;
    }
}
