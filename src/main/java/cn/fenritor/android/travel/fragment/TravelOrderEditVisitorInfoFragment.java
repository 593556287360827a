/*
 * A screen section that holds the list of people on an order, lets the user add, edit and delete
 * them, and checks them before the order is submitted. It works in one of three modes read from
 * the "MODEL" argument: 0 for a travel order, 1 for a single vehicle user, and 2 for an airport
 * service order. Contacts are seeded once on the first resume from caches, and are then replaced
 * by results returned from the contact selector (request 101) or the edit screen (request 115).
 * After each change, refreshView rebuilds every row, recounts adults and children, and notifies
 * the host activity. The host must be the activity type that matches the mode, because the code
 * casts to it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderEditActivity;
import cn.fenritor.android.airportservice.adapter.AirportServicePassengerAdapter;
import cn.fenritor.android.airportservice.entity.PassengerBean;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelOrderEditVisitorInfoFragment extends BaseFragment {
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_title)
    RelativeLayout visitor_info_fragment_title;
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_number_tv)
    TextView number_tv;
    @ViewInject(R.id.travel_order_edit_visitor_info_type)
    TextView visitor_info_type;
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_choose_number)
    ImageView choose_number_img;
    View view;
    @ViewInject(R.id.travel_order_edit_visitor_info_fragment_add_visitor)
    LinearLayout addVisitor;
    @ViewInject(R.id.addimg)
    ImageView addimg;
    @ViewInject(R.id.addimg_text)
    TextView addimg_text;
    AirportServicePassengerAdapter passengerAdapter;
    /**
     * This is the working list of people on the order. It is created in onViewCreated, which runs
     * before the first onResume, so initVipContact can add to it safely. A result from request 101
     * replaces the whole reference.
     */
    public ArrayList<Contact> contacts;
    /**
     * Ensures the list is seeded from the caches only on the first resume. Later resumes, such as
     * returning from the selector, do not add the cached contacts again.
     */
    boolean isFirst = true;
    /**
     * The adult and child counts are reset to zero and recounted from passenger types on every
     * refreshView, so any value set through the setters lasts only until the next refresh.
     */
    int adultNumber = 0;
    int childNumber = 0;
    /**
     * Selects the mode: 0 for a travel order, 1 for a vehicle user, 2 for an airport service
     * order. It defaults to 0 when there are no arguments.
     */
    int model = 0;
    /**
     * Holds the index of the row opened for editing, so the 115 result can replace the right
     * element.
     */
    private int currentPosition;
    private List<PassengerBean> passengerjh = new ArrayList<>();


    public int getAdultNumber() {
        return adultNumber;
    }

    public void setAdultNumber(int adultNumber) {
        this.adultNumber = adultNumber;
    }

    public int getChildNumber() {
        return childNumber;
    }

    public void setChildNumber(int childNumber) {
        this.childNumber = childNumber;
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.travel_edit_edit_visitor_info_fragment, container, false);
        x.view().inject(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The mode must be read here, before onViewCreated, because the listeners and labels
            // set up there branch on it.
            model = bundle.getInt("MODEL", 0);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contacts = new ArrayList<>();
        // In the B2G app with search type 1, the title does not open a selector unless
        // CommonlyLogic.booleanisYuDingren() is true. In all other cases the arrow is shown and
        // the title is clickable.
        if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType() && !CommonlyLogic.booleanisYuDingren()) {
            SetViewUtils.setVisible(choose_number_img, false);
            visitor_info_fragment_title.setOnClickListener(null);
        } else {
            SetViewUtils.setVisible(choose_number_img, true);
            visitor_info_fragment_title.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelOrderEditVisitorInfoFragment.class);
                    // Mode 0 opens the selector with the current list. The selection limit comes
                    // from getPredeterminedNumber, which caps it at 9.
                    if (model == 0) {
                        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                        intent.putExtra("contacts", contacts);
                        intent.putExtra("MODEL", 9);
                        intent.putExtra("MAXCOUNT", getPredeterminedNumber());
                        TeamInfo teamInfo = ((TravelOrderEditActivity) getActivity()).chooseTravelDateFragment.getTravelDate();
                        // Children cannot be chosen when there is no tour date, or when the etjg
                        // field is blank or parses to zero. For example, "0.00" parses to 0 and
                        // turns off child selection. Otherwise the extra is left out and the
                        // selector's own default applies.
                        if (teamInfo == null || StringUtils.isBlank(teamInfo.getEtjg())
                                || 0 == (Double.parseDouble(teamInfo.getEtjg()))) {
                            intent.putExtra("CAN_CHOOSE_CHILD", false);
                        }
                        intent.putExtra("CAN_CHOOSE_BADY", false);
                        startActivityForResult(intent, 101);
                    } else if (1 == model) {
                        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                        intent.putExtra("contacts", contacts);
                        intent.putExtra("MODEL", 12);
                        intent.putExtra("MAXCOUNT", 1);
                        intent.putExtra("CAN_CHOOSE_BADY", false);
                        startActivityForResult(intent, 101);
                    } else if (2 == model) {
                        // In mode 2 under B2G search type 1, when CacheB2GData.booleanYgkzCxr() is
                        // true, a dialog picks from the cached approval contacts. Those picks are
                        // appended to the existing list, not swapped in for it.
                        if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                            if (CacheB2GData.booleanYgkzCxr()) {
                                VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getContext(), CacheB2GData.getKzxcInfo().getSpContacts(), 27, new QuerySprDialogInter() {
                                    @Override
                                    public void ChooseSprContacts(List<Contact> checks) {
                                        contacts.addAll(checks);
                                        refreshView();
                                    }
                                });
                            } else {
                                jumpChoosePerson();
                            }
                        } else {
                            jumpChoosePerson();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }


        // The mode-specific setup runs after the generic listener setup, so it can hide the arrow
        // or detach the title click that was set above.
        if (1 == model) {
            SetViewUtils.setView(visitor_info_type, "用车人信息");
            SetViewUtils.setVisible(number_tv, false);
            // Mode 1 under B2G search type 1 turns off the title click even when the
            // booking-person check above allowed it.
            if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                SetViewUtils.setVisible(choose_number_img, false);
                visitor_info_fragment_title.setOnClickListener(null);
            }
        } else if (2 == model) {
            SetViewUtils.setView(visitor_info_type, "使用人信息2");
            SetViewUtils.setVisible(choose_number_img, false);
            // Because the title is disabled, it delivers no clicks in mode 2. Adding people goes
            // through the addimg button instead.
            visitor_info_fragment_title.setEnabled(false);
            visitor_info_type.setTextSize(16);
            SetViewUtils.setVisible(number_tv, false);
            addimg.setVisibility(View.VISIBLE);
            addimg_text.setVisibility(View.VISIBLE);

            addimg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelOrderEditVisitorInfoFragment.class);
                    boolean dl = CommonlyLogic.booleanisYuDingren();
                    if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
                        // In this branch the dialog's picks replace the whole list, and then the
                        // selector opens so the user can adjust the result. If the
                        // approval-contact check fails, the selector opens only when the user
                        // passes the booking-person check.
                        if (CacheB2GData.booleanYgkzCxr()) {
                            VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getContext(), CacheB2GData.getKzxcInfo().getSpContacts(), model, new QuerySprDialogInter() {
                                @Override
                                public void ChooseSprContacts(List<Contact> checks) {
                                    contacts.clear();
                                    contacts.addAll(checks);
                                    refreshView();
                                    jumpChoosePerson();
                                }
                            });
                        } else {
                            if (dl) {
                                jumpChoosePerson();
                            }
                        }
                    } else {
                        jumpChoosePerson();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });

        }
    }

    /**
     * Opens the contact selector with the current list and a limit of 10. It uses the same request
     * code 101, so the result goes through onActivityResult and replaces the list.
     */
    private void jumpChoosePerson() {
        Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
        intent.putExtra("contacts", contacts);
        intent.putExtra("MODEL", 1);
        intent.putExtra("MAXCOUNT", 10);
        intent.putExtra("CAN_CHOOSE_BADY", false);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            initVipContact();
        }
    }

    /**
     * Returns the number of people allowed for the chosen tour date, capped at 9. For example, a
     * kdsl of "12" gives 9 and "5" gives 5. It returns 0 when the date check fails or kdsl is
     * blank. A value that is not numeric makes Integer.parseInt throw.
     */
    private int getPredeterminedNumber() {
        TravelChooseTravelDateFragment chooseTravelDateFragment = ((TravelOrderEditActivity) getActivity()).chooseTravelDateFragment;
        if (chooseTravelDateFragment.checkTravelDate(false)) {
            TeamInfo travelDate = ((TravelOrderEditActivity) getActivity()).chooseTravelDateFragment.getTravelDate();
            if (StringUtils.isNotBlank(travelDate.getKdsl())) {
                int number = Integer.parseInt(travelDate.getKdsl());
                if (number > 9) {
                    number = 9;
                }
                return number;
            }
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data Intent, such as when the user backs out, leave the list unchanged.
        if (data != null) {
            if (101 == requestCode) {
                // The selector was given the current list in its extras, so the list it returns is
                // the complete new selection and replaces this one.
                contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                refreshView();
            } else if (115 == requestCode) {
                Contact contact = (Contact) data.getSerializableExtra("Contact");
                // Swaps the edited contact back in at the index saved when the row was tapped.
                contacts.set(currentPosition, contact);
                refreshView();
            }
        }
    }

    /**
     * Seeds the list once from the caches according to the mode. Mode 0 adds the first cached VIP
     * contact, if there is one. Mode 1 takes the first entry of the SpecialCache chosen contacts.
     * Mode 2 copies all of CacheData.Contacts under B2G search type 1, and otherwise falls back to
     * the VIP contact. It always finishes with refreshView, so the counts and host totals match
     * the seeded list.
     */
    private void initVipContact() {
        Contact contact = CacheData.getVipContact(0);
        if (model == 0) {
            if (contact != null) {
                contacts.add(contact);
            }
        } else if (1 == model) {
            contacts.add(SpecialCache.getInstance().getChoosesContact().get(0));
        } else if (2 == model) {
            if ("B2G".equals(apptraveltype) && CacheB2GData.getSearchType() == 1) {
                if (null != CacheData.Contacts && !CacheData.Contacts.isEmpty()) {
                    contacts.addAll(CacheData.Contacts);
                }
            } else {
                if (contact != null) {
                    contacts.add(contact);
                }
            }
        }
        refreshView();
    }


    /**
     * Rebuilds the whole list of rows from the contacts. The counters and the container are
     * cleared first, so repeated calls never double-count people or duplicate rows. Each row's
     * listeners capture its index, and that index stays valid because every removal or edit
     * triggers a full rebuild.
     */
    public void refreshView() {
        adultNumber = 0;
        childNumber = 0;
        addVisitor.removeAllViews();
        if (model == 0) {
            // In mode 0, an empty or null list still updates the count label and the host's total
            // price before returning. That way, removing everyone resets the displayed price.
            if (contacts == null || contacts.isEmpty()) {
                refreshVisitorNumber();
                ((TravelOrderEditActivity) getActivity()).refreshTotalOrderPriceView();
                return;
            }
        }
        for (int i = 0; i < contacts.size(); i++) {
            final int count = i;
            Contact contact = contacts.get(count);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.travel_order_edit_visitor_item_layout, null);
            ImageView del_img = (ImageView) view.findViewById(R.id.travel_order_edit_visitor_info_visitor_delete_img);
            TextView name_tv = (TextView) view.findViewById(R.id.travel_order_edit_visitor_info_visitor_name_tv);
            ImageView type_iv = (ImageView) view.findViewById(R.id.travel_order_edit_visitor_info_visitor_type_iv);
            TextView phone_tv = (TextView) view.findViewById(R.id.travel_order_edit_visitor_info_visitor_phone_tv);
            TextView identity_tv = (TextView) view.findViewById(R.id.travel_order_edit_visitor_info_visitor_identity_tv);
            TextView identity_id_tv = (TextView) view.findViewById(R.id.travel_order_edit_visitor_info_visitor_identity_id_tv);
            LinearLayout cost_center_lly = (LinearLayout) view.findViewById(R.id.travel_order_edit_visitor_info_visitor_cost_center_lly);
            TextView cost_center_tv = (TextView) view.findViewById(R.id.travel_order_edit_visitor_info_visitor_cost_center_tv);
            ImageView arrow_right_img = (ImageView) view.findViewById(R.id.travel_order_edit_visitor_info_visitor_arrow_right);
            // The delete icon is shown only to the booking person under B2G search type 1. In
            // other cases it keeps its visibility from the layout.
            if ("B2G".equals(apptraveltype) && 1 == CacheB2GData.getSearchType()) {
                SetViewUtils.setVisible(del_img, CommonlyLogic.booleanisYuDingren());
            }
            del_img.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelOrderEditVisitorInfoFragment.class);
                    // At least one person must remain. Deleting the last one only shows a toast.
                    // Deleting any other row asks for confirmation, then removes by the captured
                    // index and rebuilds.
                    if (contacts.size() > 1) {
                        TrainLogic.TextDialog(getContext(), "", "是否确定删除该出行人", new DialogInterface() {
                            @Override
                            public void execute() {
                                contacts.remove(count);
                                refreshView();
                            }
                        });
                    } else {
                        ToastUtils.Toast_default("请至少保留一位出行人");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelOrderEditVisitorInfoFragment.class);
                    // Only contacts that pass CommonlyLogic.iscaneditThisContact open the edit
                    // screen. The index is stored first so the 115 result lands on the same
                    // element.
                    if (CommonlyLogic.iscaneditThisContact(contacts.get(count),true)) {
                        currentPosition = count;
                        Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                        // The YYCJ extra differs by mode (9, 12 or 1). Modes 0 and 2 also pass
                        // their own set of supported certificate types as ZJJH.
                        if (model == 0) {
                            intent.putExtra("YYCJ", 9);
                            intent.putExtra("ZJJH", TravelLogic.canSupportCertType());
                        } else if (1 == model) {
                            intent.putExtra("YYCJ", 12);
                        } else if (2 == model) {
                            intent.putExtra("YYCJ", 1);
                            intent.putExtra("ZJJH", TravelLogic.canAirSerSupportCertType());
                        }
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("MODEL", 1);
                        intent.putExtra("Contact", contacts.get(count));
                        startActivityForResult(intent, 115);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });


            // Only the passenger types "1" and "2" are counted, as adult and child. Any other
            // value gets no icon and is left out of both counts, so the label can show fewer
            // people than there are rows.
            if ("1".equals(contact.getPassengertype())) {
                type_iv.setImageResource(R.mipmap.travel_adult);
                adultNumber++;
            } else if ("2".equals(contact.getPassengertype())) {
                type_iv.setImageResource(R.mipmap.travel_child);
                childNumber++;
            }
            SetViewUtils.setView(name_tv, contact.getName());
            SetViewUtils.setView(phone_tv, CommonlyLogic.formatPhonejiamiShow(contact.getPhone()));
            // Shows the certificate that OrderLogic.getShowZjdx picks from the contact's
            // certificate list. When it returns null, the identity fields keep their layout
            // defaults.
            ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
            if (showZjdx != null) {
                SetViewUtils.setView(identity_tv, TravelLogic.formatTypeToName(showZjdx.getZjlx()));
                SetViewUtils.setView(identity_id_tv, CommonlyLogic.formatIDjiamiShow(showZjdx.getZjlx(), showZjdx.getZjhm()));
            }

            if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                SetViewUtils.setVisible(cost_center_lly, true);
                // The cost-centre name is filled only when the contact's cct value is non-blank.
                // The row itself is visible in any case under B2G search type 1.
                if (StringUtils.isNotBlank(contact.getCct())) {
                    SetViewUtils.setView(cost_center_tv, contact.getCmc());
                }
            } else {
                SetViewUtils.setVisible(cost_center_lly, false);
            }

            addVisitor.addView(view);
        }


        // Mode 0 updates the count label, the travel total price and the host's copy of the
        // contacts. Mode 2 updates the airport service price. Mode 1 does not notify its host.
        if (model == 0) {
            refreshVisitorNumber();
            ((TravelOrderEditActivity) getActivity()).refreshTotalOrderPriceView();
            ((TravelOrderEditActivity) getActivity()).refreshContacts(contacts);
        } else if (2 == model) {
            ((AirportServiceOrderEditActivity) getActivity()).refreshBottomPrice();
        }

    }

    /**
     * Formats the counts from the last refreshView into the header. For example, 2 adults and 1
     * child produce "(2成人   1儿童)".
     */
    public void refreshVisitorNumber() {
        SetViewUtils.setView(number_tv, "(" + adultNumber + "成人   " + childNumber + "儿童)");

    }

    /**
     * Checks every contact in order and returns false at the first failure, after showing a toast
     * that names the failed check. Mode 1 messages leave out the position because that mode holds
     * only one person. Other modes give the position counted from 1.
     */
    public boolean checkInVisitorInfo() {
        String type = "";
        if (model == 0) {
            type = "旅客";
        } else if (1 == model) {
            type = "乘车人";
        } else if (2 == model) {
            type = "使用人";
        }

        if (contacts == null || contacts.isEmpty()) {
            ToastUtils.Toast_default(type + "信息不能为空");
            return false;
        } else {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                String nameMsg = CheckColumn.checkOrderEditName(contact.getName());
                if (StringUtils.isNotBlank(nameMsg)) {
                    if (1 == model) {
                        ToastUtils.Toast_default(type + nameMsg);
                    } else {
                        ToastUtils.Toast_default("第" + (i + 1) + "个" + type + "的" + nameMsg);
                    }
                    return false;
                } else if (!CheckColumn.checkPhone(contact.getPhone())) {
                    if (1 == model) {
                        ToastUtils.Toast_default(type + "的手机号码格式有误！");
                    } else {
                        ToastUtils.Toast_default("第" + (i + 1) + "个" + type + "的手机号码格式有误！");
                    }
                    return false;
                } else {
                    // Certificate checks are skipped for the car user model
                    if (1 != model) {
                        ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
                        if (showZjdx == null) {
                            ToastUtils.Toast_default("第" + (i + 1) + "个旅客证件类型不能为空");
                            return false;
                        }
                        if (StringUtils.isBlank(showZjdx.getZjhm())) {
                            ToastUtils.Toast_default("第" + (i + 1) + "个乘机人证件号码不能为空");
                            return false;
                        }
                        // For certificate type "1003401", the number also goes through
                        // CheckColumn.checkSFZ, and any non-blank message it returns fails the
                        // check. Other types only need a non-blank number.
                        if ("1003401".equals(showZjdx.getZjlx())) {
                            if (StringUtils.isNotBlank(CheckColumn.checkSFZ(showZjdx.getZjhm()))) {
                                ToastUtils.Toast_default("第" + (i + 1) + "个旅客" + CheckColumn.checkSFZ(showZjdx.getZjhm()));
                                return false;
                            }
                        }
                        // Sex is required only in mode 0.
                        if (model == 0) {
                            if (StringUtils.isBlank(contact.getSex())) {
                                ToastUtils.Toast_default("第" + (i + 1) + "个旅客性别不能为空");
                                return false;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when the list is non-empty and every contact has passed all checks for its
        // mode.
        return true;
    }
}
