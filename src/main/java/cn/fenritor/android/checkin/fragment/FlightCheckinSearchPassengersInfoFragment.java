/*
 * Collects one check-in passenger's name, identity document type and number, and phone number for
 * a flight check-in search. When the view is created, the passenger is taken from the host
 * activity's stored contact if the activity holds an airways request; otherwise it is the cached
 * VIP contact at index 0. The form is then filled from four document-type entries: NI, PP, ID and
 * TN. The add icon opens a single-contact picker whose result replaces the passenger and refills
 * the form, a bottom dialog switches the document type, and the public getters read the current
 * field text back.
 */
package cn.fenritor.android.checkin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.adapter.FlightCheckInSearchIdCardTypeAdapter;
import cn.fenritor.android.checkin.entity.CardTypeInfo;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class FlightCheckinSearchPassengersInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code used both when starting the contact picker and to filter results in
     * onActivityResult.
     */
    private final static int FLIGHTPASSENGERINFOREQUEST = 0;
    @ViewInject(R.id.flightcheckinsearchpassengersinfofragment_passengrnameedittext)
    ClearEditText passengrnameedittext;

    @ViewInject(R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose)
    TextView idcardtypechose;
    @ViewInject(R.id.flightcheckinsearchpassengersinfofragment_idcardedit)
    ClearEditText idcardedit;
    @ViewInject(R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit)
    ClearEditText numberinfoedit;
    @ViewInject(R.id.flightcheckinsearchpassengersinfofragment_addimgs)
    ImageView addimgs;

    /**
     * Only the first element is ever read; a picker result is trimmed down to its first contact.
     */
    private ArrayList<Contact> passengers = new ArrayList<>();
    /**
     * Rebuilt with four entries in fixed order NI, PP, ID, TN, so list positions match the dialog
     * rows and currentindexidcardtype.
     */
    private List<CardTypeInfo> cradtypeinfolist;
    private CardTypeInfo currentcardTypeInfo;
    /**
     * Position of the selected entry, compared against the tapped row to decide whether old check
     * marks must be cleared.
     */
    private int currentindexidcardtype;
    /**
     * One adapter is shared by list rebuilds and the type dialog, so check marks set here show up
     * the next time the dialog opens.
     */
    FlightCheckInSearchIdCardTypeAdapter TypeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightcheckinsearchpassengersinfofragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Casts the host, so this fragment only works inside FlightCheckInSearchActivity.
        FlightGetFlightFromAirwaysRequest airwaysRequest = ((FlightCheckInSearchActivity) getActivity()).airwaysRequest;
        Contact haschoosedcontact = ((FlightCheckInSearchActivity) getActivity()).haschoosedcontact;//已经存在的联系人
        idcardtypechose.setOnClickListener(this);
        addimgs.setOnClickListener(this);
        TypeAdapter = new FlightCheckInSearchIdCardTypeAdapter(getActivity());
        // At this point passengers is still empty on first creation, so every number is blank and
        // NI is checked; RefreshPassengerInfoView rebuilds the list once a passenger is added.
        initCardtypeList();
        if (airwaysRequest != null) {
            passengers.add(haschoosedcontact);
            RefreshPassengerInfoView();
        } else {
            Contact vipContact = CacheData.getVipContact(0);
            // With no cached VIP contact the form stays blank, currentcardTypeInfo stays null, and
            // getIDCardTypeInfo returns null.
            if (vipContact == null) {
                return;
            }
            passengers.add(vipContact);
            RefreshPassengerInfoView();
        }
    }

    /**
     * For NI, PP and ID, the number is prefilled only when the first passenger's shown document
     * has that entry's matching type code, otherwise it is "". For example, a document with code
     * "1003402" fills PP and leaves NI and ID empty. If there is no shown document, the number is
     * not set at all. NI is pre-checked only when there is no passenger.
     */
    private void initCardtypeList() {
        cradtypeinfolist = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            CardTypeInfo info = new CardTypeInfo();
            if (i == 0) {//NI 0
                if (passengers != null && passengers.size() > 0) {

                    ZJDX document = OrderLogic.getShowZjdx(passengers.get(0).getZjjh());
                    if (document != null) {
                        String noString = "";
                        if ("1003401".equals(document.getZjlx())) {
                            noString = document.getZjhm();
                        }
                        info.setIno(noString);
                    }
                } else {
                    info.setIno("");
                    info.setIscheck(true);//默认选中
                }
                info.setItp("NI");
            } else if (i == 1) {//PP
                info.setItp("PP");
                if (passengers != null && passengers.size() > 0) {

                    ZJDX document = OrderLogic.getShowZjdx(passengers.get(0).getZjjh());
                    if (document != null) {
                        String noString = "";
                        if ("1003402".equals(document.getZjlx())) {
                            noString = document.getZjhm();
                        }
                        info.setIno(noString);
                    }
                } else {
                    info.setIno("");
                }
            } else if (i == 2) {//ID
                info.setItp("ID");
                if (passengers != null && passengers.size() > 0) {

                    ZJDX document = OrderLogic.getShowZjdx(passengers.get(0).getZjjh());
                    if (document != null) {
                        String noString = "";
                        if ("1003410".equals(document.getZjlx())) {
                            noString = document.getZjhm();
                        }
                        info.setIno(noString);
                    }
                } else {
                    info.setIno("");
                }
            } else if (i == 3) {//TN
                // Ticket numbers are never prefilled from the contact.
                info.setIno("");
                info.setItp("TN");
            }
            cradtypeinfolist.add(info);
            // Runs on every pass, so the adapter sees the list grow; after the loop it holds all
            // four entries.
            TypeAdapter.refreshData(cradtypeinfolist);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any returned intent carrying "contacts" is applied.
        if (data != null && requestCode == FLIGHTPASSENGERINFOREQUEST) {
            // Replaces the list reference itself, so later picker launches send this new list.
            passengers = (ArrayList<Contact>) data.getSerializableExtra("contacts");
            if (passengers == null) {
                return;
            }
            // Keeps only the first picked contact; if that element is null the list is left as
            // returned.
            Contact contact = passengers.get(0);
            if (contact != null) {
                passengers.clear();
                passengers.add(contact);
            }
            RefreshPassengerInfoView();

        }
    }

    private void RefreshPassengerInfoView() {
        // Rebuilds the entries first so no stale check mark survives, then exactly one branch
        // below marks an entry checked.
        initCardtypeList();//刷新数据
        if (passengers != null && passengers.size() > 0) {
            Contact contact = passengers.get(0);
            passengrnameedittext.setText(contact.getName());
            ZJDX document = OrderLogic.getShowZjdx(contact.getZjjh());
            if (document != null) {
                // The converted code picks PP, NI or ID; any other value, like a missing document,
                // falls back to NI with an empty number.
                String showZj = document.changZJLX();
                if ("PP".equals(showZj)) {
                    // PP and ID both read the passport field, while NI reads certNo.
                    idcardedit.setText(contact.getPassport() == null ? "" : contact.getPassport());
                    SetViewUtils.setView(idcardtypechose, "护照");
                    cradtypeinfolist.get(1).setIscheck(true);
                    currentcardTypeInfo = cradtypeinfolist.get(1);
                    currentindexidcardtype = 1;
                } else if ("NI".equals(showZj)) {
                    idcardedit.setText(contact.getCertNo() == null ? "" : contact.getCertNo());
                    SetViewUtils.setView(idcardtypechose, "身份证");
                    currentindexidcardtype = 0;
                    currentcardTypeInfo = cradtypeinfolist.get(0);
                    cradtypeinfolist.get(0).setIscheck(true);
                } else if ("ID".equals(showZj)) {
                    idcardedit.setText(contact.getPassport() == null ? "" : contact.getPassport());
                    SetViewUtils.setView(idcardtypechose, "其他");
                    currentindexidcardtype = 2;
                    currentcardTypeInfo = cradtypeinfolist.get(2);
                    cradtypeinfolist.get(2).setIscheck(true);
                } else {
                    SetViewUtils.setView(idcardtypechose, "身份证");
                    currentindexidcardtype = 0;
                    currentcardTypeInfo = cradtypeinfolist.get(0);
                    cradtypeinfolist.get(0).setIscheck(true);
                    idcardedit.setText("");
                }

            } else {
                SetViewUtils.setView(idcardtypechose, "身份证");
                currentindexidcardtype = 0;
                currentcardTypeInfo = cradtypeinfolist.get(0);
                cradtypeinfolist.get(0).setIscheck(true);
                idcardedit.setText("");
            }

            numberinfoedit.setText(contact.getPhone() == null ? "" : contact.getPhone());

            // Hands the rebuilt list to the adapter and notifies it, so the dialog rows reflect
            // the new check mark.
            TypeAdapter.refreshData(cradtypeinfolist);
            TypeAdapter.notifyDataSetChanged();

            // Runs last and overwrites the number field with the selected entry's stored number,
            // replacing the text set in the branches above.
            refreshPassengerTypeShow();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flightcheckinsearchpassengersinfofragment_idcardtypechose: {//证件类型选择dialog
                showIdCardTypeChooseDialog();
                break;
            }
            case R.id.flightcheckinsearchpassengersinfofragment_addimgs: {//添加乘机人
                Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                // The current passengers go out under "contacts", the same key onActivityResult
                // reads back.
                intent.putExtra("MODEL", 1);
                intent.putExtra("MAXCOUNT", 1);
                intent.putExtra("contacts", passengers);
                startActivityForResult(intent, FLIGHTPASSENGERINFOREQUEST);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void showIdCardTypeChooseDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightcheckinsearchidcardtypechoose_pop, null);
        View vi = view.findViewById(R.id.flightcheckinsearchidcardtype_pop_dismissview);
        ListViewForScrollView lv = (ListViewForScrollView) view.findViewById(R.id.flightcheckinsearchidcardtype_pop_lv);
        // Reuses the shared adapter, so its check marks persist between dialog openings.
        lv.setAdapter(TypeAdapter);

        final CustomDialog cdDialog = new CustomDialog(getActivity());
        cdDialog.setCustomView(view);
        cdDialog.setType(1);//设置提示框类型
        cdDialog.setTitle("请选择证件类型");
        /**设置选中*/
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already selected row skips clearing and just re-checks the same
                // entry. Example: index 0, tap row 1, all checks cleared, PP checked, index
                // becomes 1.
                if (position != currentindexidcardtype) {
                    for (int i = 0; i < cradtypeinfolist.size(); i++) {
                        CardTypeInfo info = cradtypeinfolist.get(i);
                        if (info.isIscheck()) {
                            info.setIscheck(false);
                        }
                    }
                }
                currentcardTypeInfo = cradtypeinfolist.get(position);
                currentindexidcardtype = position;
                currentcardTypeInfo.setIscheck(true);
                TypeAdapter.notifyDataSetChanged();
                // The number field is overwritten with the new entry's stored number; text typed
                // for the previous type is not saved into its entry here.
                refreshPassengerTypeShow();
                cdDialog.dismiss();
            }
        });
        // Tapping the dismiss area closes the dialog with no selection change.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cdDialog.dismiss();
            }
        });
        cdDialog.showDialogBottom();
    }

    /**
     * Needs currentcardTypeInfo set; both callers assign it first. The hint is built from the
     * formatted type name, and TN replaces it with a 13-digit ticket-number hint.
     */
    protected void refreshPassengerTypeShow() {
        String typeName = FlightUtils.getInstance().fromatFlightCardType(currentcardTypeInfo.getItp());
        SetViewUtils.setView(idcardtypechose, typeName);
        idcardedit.setText(currentcardTypeInfo.getIno());
        idcardedit.setHint("乘机人" + typeName + "号码");
        if ("TN".equals(currentcardTypeInfo.getItp())) {
            idcardedit.setHint("乘机人票号13位数字");
        }
    }

    /**
     * 获取乘机人
     ***/
    public String getPassengerName() {
        // Trimmed, so surrounding spaces never reach the caller.
        return passengrnameedittext.getText().toString().trim();
    }

    /**
     * 获取乘机人证件类型和证件号
     **/
    public CardTypeInfo getIDCardTypeInfo() {
        // Null until a passenger has been loaded.
        if (currentcardTypeInfo == null) {
            return currentcardTypeInfo;
        }
        String idCardNoString = idcardedit.getText().toString().trim();
        // Writes the trimmed text into the same entry held in the list, so the returned object and
        // the dialog's data stay in step.
        currentcardTypeInfo.setIno(idCardNoString);
        return currentcardTypeInfo;
    }

    /**
     * 获取乘机人手机号
     **/
    public String getPhoneNumber() {
        // Trimmed text of the phone field, prefilled from the contact's phone or "".
        return numberinfoedit.getText().toString().trim();
    }

}
