/*
 * Keeps the list of ticket holders (取票人) for the ticket order-writing screen. It seeds the list
 * from TicketDataCache or from the cached member contact, and draws one row per contact. The user
 * can add contacts through SelectCommonContactsActivity, edit one through
 * RegularPassengerEditActivity, or delete one after a confirmation dialog. Every path changes the
 * shared choose list and then calls addViews to rebuild all rows; addViews also resets plepeo and,
 * in some cases, pushes the count to the host's datenumfragment. Before submitting, callers must
 * run getTicketHolders and then checkInput, because checkInput validates holdersList rather than
 * choose. The host activity is always cast to TicketWriteOrderActivity.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.entity.TicketHolders;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Description: 写订单取票人
 */
@Instrumented
public class TicketHolderFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Opens the contact picker when tapped; it is hidden for B2G type 1 when
     * CommonlyLogic.booleanisYuDingren() is false.
     */
    private ImageView ticket_holder_vi;
    /**
     * Holds one inflated row per holder; addViews clears it and refills it in list order.
     */
    private LinearLayout ticket_hodlers_item_lly;
    /**
     * Request code for the contact picker, handled in onActivityResult.
     */
    public final static int CHILDCODE = 301;
    /**
     * Current holders in display order; each row's tag is its index in this list.
     * refreshCostCenterView can replace this object, so a reference taken earlier from getChoose
     * may stop tracking it.
     */
    private ArrayList<Contact> choose = new ArrayList<>();
    /**
     * Request code for the single-contact editor; its result replaces the entry at editCurrent.
     */
    private final static int traveEdit = 123;
    /**
     * Holder count, set to the list size by addViews; a delete is allowed only while it is above
     * 1.
     */
    public int plepeo = 0;
    /**
     * Rebuilt by getTicketHolders and read by checkInput, so checkInput sees whatever the last
     * getTicketHolders call produced.
     */
    private ArrayList<TicketHolders> holdersList = new ArrayList<>();
    /**
     * Index of the row whose edit button was tapped, read back when the editor returns.
     */
    public int editCurrent;
    String realSystem;  //是否实名制
    String maxNumber; //最大购买量
    /**
     * Travel type, reloaded from vipTravelFragment in onClick and refreshCostCenterView; until
     * then it is 1, so B2G screens start on the type 1 rules.
     */
    int type = 1;
    /**
     * checkInput calls name, mobile and ID checks on this object, so it must be assigned before
     * checkInput runs.
     */
    public CheckColumn column;

    /**
     * Reads realSystem and maxNumber from the cached scenery product, seeds choose and draws the
     * rows; if no product is cached, both values stay null, which hides the ID row and sends no
     * MODEL or MAXCOUNT extras for B2C.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_holder_fragment, container, false);
        ticket_hodlers_item_lly = (LinearLayout) view.findViewById(R.id.ticket_hodlers_item_lly);
        ticket_holder_vi = (ImageView) view.findViewById(R.id.ticket_holder_vi);
        ticket_holder_vi.setOnClickListener(this);
        SceneryDetailsProduct ticketDetailsProduct = SceneryDetailsCacheUtils.getProduct();
        if (ticketDetailsProduct != null) {
            realSystem = ticketDetailsProduct.getSfxyzj();
            maxNumber = ticketDetailsProduct.getDcgmzdl();
        }


        // A previously cached selection takes priority; only without one does the member's own
        // contact become the single default holder.
        if (TicketDataCache.getInstance().getChooseContact() != null) {
            choose.addAll(TicketDataCache.getInstance().getChooseContact());
        } else {
            // The add button's visibility is set only in this fallback branch; with a cached
            // selection it keeps its layout default until refreshCostCenterView runs.
            Contact contact = CacheData.getVipContact(1);
            choose.add(contact);
            if ("B2G".equals(apptraveltype) && 1 == type) {
                if (!CommonlyLogic.booleanisYuDingren()) {
                    SetViewUtils.setVisible(ticket_holder_vi, false);
                } else {
                    SetViewUtils.setVisible(ticket_holder_vi, true);
                }
            } else {
                SetViewUtils.setVisible(ticket_holder_vi, true);
            }

        }

        // choose is created at field initialisation, so this check only skips drawing when the
        // cache gave an empty list.
        if (choose != null && !choose.isEmpty()) {
            addViews((List<Contact>) choose);
        }
        return view;
    }

    /**
     * 加入联系人view
     *
     * @param list
     */
    public void addViews(final List<Contact> list) {
        // An empty list returns before the container is cleared, so the old rows stay on screen.
        if (list.isEmpty()) {
            return;
        }
        // Every row is rebuilt, so the tags always equal the current positions after any add, edit
        // or delete.
        ticket_hodlers_item_lly.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final Contact contact = list.get(i);
            final RelativeLayout relview = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ticket_holder_item, null);
            // The edit handler reads this tag to learn which list entry to replace.
            relview.setTag(Integer.valueOf(i));
            LinearLayout ticket_edit_passager = (LinearLayout) relview.findViewById(R.id.ticket_edit_passager);
            TextView cost_center_tv = (TextView) relview.findViewById(R.id.cost_center_tv);
            TextView ticket_holder_name_tv = (TextView) relview.findViewById(R.id.ticket_holder_name_tv);
            TextView ticket_holder_phone_tv = (TextView) relview.findViewById(R.id.ticket_holder_phone_tv);

            LinearLayout cardtypell = (LinearLayout) relview.findViewById(R.id.card_type_layout);
            TextView card_type_tv = (TextView) relview.findViewById(R.id.card_type_tv);
            TextView card_num_tv = (TextView) relview.findViewById(R.id.card_num_tv);
            // Same visibility rule as the add button: delete is hidden only for B2G type 1 when
            // booleanisYuDingren() is false.
            if ("B2G".equals(apptraveltype) && 1 == type) {
                if (!CommonlyLogic.booleanisYuDingren()) {
                    SetViewUtils.setVisible(relview.findViewById(R.id.ticket_delete_passager), false);
                } else {
                    SetViewUtils.setVisible(relview.findViewById(R.id.ticket_delete_passager), true);
                }
            } else {
                SetViewUtils.setVisible(relview.findViewById(R.id.ticket_delete_passager), true);
            }
            relview.findViewById(R.id.ticket_delete_passager).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TicketHolderFragment.class);
                    // Keeps at least one holder: with two holders one can be deleted, leaving
                    // plepeo at 1, after which another delete only shows the toast.
                    if (plepeo > 1) {
                        TrainLogic.TextDialog(getContext(), "", "是否确定删除该取票人？", new cn.fenritor.android.train.prot.b2gprot.DialogInterface() {
                                    @Override
                                    public void execute() {
                                        ticket_hodlers_item_lly.removeView(relview);
                                        // Removal is by object, not by index; the rows are then
                                        // rebuilt so the row tags match the new positions.
                                        choose.remove(contact);
                                        // addViews resets plepeo to the list size anyway; the
                                        // decrement keeps the count right for the refresh below.
                                        plepeo--;
                                        addViews((List<Contact>) choose);
                                        // B2C pushes the new count only for real-name products
                                        // (realSystem "1"); B2G always pushes it.
                                        if ("B2C".equals(apptraveltype)) {
                                            if (StringUtils.isNotBlank(realSystem) && "1".equals(realSystem)) {
                                                ((TicketWriteOrderActivity)getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);   //刷新
                                            }
                                        } else if ("B2G".equals(apptraveltype)) {
                                            ((TicketWriteOrderActivity)getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);   //刷新
                                        }
                                    }
                                }
                        );

                    } else {
                        ToastUtils.Toast_default("至少保留一位取票人");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            ticket_edit_passager.setOnClickListener(new View.OnClickListener() {


                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TicketHolderFragment.class);
                    // Read at click time rather than captured, so after rebuilds it still points
                    // at this row's current position.
                    editCurrent = (int) relview.getTag();
                    Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
                    intent.putExtra("YYCJ", 10);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("ZJJH", TicketLogic.getTicketNeedZJJH());
                    intent.putExtra("Contact", contact);
                    intent.putExtra("MODEL", 1);
                    // The editor's result arrives in onActivityResult under traveEdit with the
                    // updated contact in the "Contact" extra.
                    startActivityForResult(intent, traveEdit);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            SetViewUtils.setView(ticket_holder_name_tv, contact.getName());
            SetViewUtils.setView(ticket_holder_phone_tv, contact.getPhone());

            // Real-name products show the ID row with a fixed label; the number text is formatted
            // from the contact's own document type and number, and stays as laid out when
            // getUseZJDX returns null.
            if ("1".equals(realSystem)) {
                SetViewUtils.setVisible(cardtypell, true);
                SetViewUtils.setView(card_type_tv, "身份证");
                if (TicketLogic.getUseZJDX(contact) != null) {
                    SetViewUtils.setView(card_num_tv, CommonlyLogic.formatIDjiamiShow(TicketLogic.getUseZJDX(contact).getZjlx(),TicketLogic.getUseZJDX(contact).getZjhm()));
                }
            } else {
                SetViewUtils.setVisible(cardtypell, false);
            }
            // Assigned on every pass, so after the loop it equals list.size().
            plepeo = list.size();
            // && binds tighter than ||, so this is B2C, or B2G with type 2; for example B2G with
            // type 1 falls to the next branch.
            if ("B2C".equals(apptraveltype) || "B2G".equals(apptraveltype) && 2 == type) {
                if (StringUtils.isNotBlank(realSystem)) {
                    if ("1".equals(realSystem)) {
                        ((TicketWriteOrderActivity)getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);   //刷新

                    }

                }
            } else if ("B2G".equals(apptraveltype)) {
                // B2G type 1 shows the cost-centre line only when the contact has a non-blank name
                // for it, and refreshes the count once per row.
                if (1 == type) {
                    //成本中心
                    if (StringUtils.isNotBlank(contact.getCmc())) {
                        SetViewUtils.setVisible(cost_center_tv, true);
                        SetViewUtils.setView(cost_center_tv, "成本中心 : " + list.get(i).getCmc());
                    }
                    ((TicketWriteOrderActivity)getActivity()).datenumfragment.refreshViewByBuyNum(plepeo);   //刷新
                }

            }
            ticket_hodlers_item_lly.addView(relview);

        }
    }

    /**
     * Results without data are ignored entirely, including the super call; resultCode is not
     * checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Contact sceControlOrder;
            switch (requestCode) {
                case CHILDCODE:
                    // The list is cleared only when the picker returns a full selection; in edit
                    // mode the current holders are kept.
                    ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                    Boolean edit = data.getBooleanExtra("isEdit", false);
                    if (!edit) {
                        choose.clear();
                        choose.addAll(contacts);
                        addViews((List<Contact>) choose);
                    } else {
                        // In edit mode only the first returned contact is used, and it replaces
                        // the entry at editCurrent.
                        Contact elevator = contacts.get(0);
                        // Guards against an index left over from a list that has since shrunk.
                        if (editCurrent < choose.size()) {
                            choose.set(editCurrent, elevator);
                            addViews((List<Contact>) choose);
                        }

                    }
                    break;
                case traveEdit:
                    // The editor returns the changed contact, which replaces the tapped row's
                    // entry.
                    sceControlOrder = (Contact) data.getSerializableExtra("Contact");
                    if (editCurrent < choose.size()) {
                        choose.set(editCurrent, sceControlOrder);
                        addViews((List<Contact>) choose);
                    }

                    break;
            }

            // Reached only when data is non-null.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TicketHolderFragment.class);
        switch (v.getId()) {
            case R.id.ticket_holder_vi:
                // The travel type is reloaded on each tap, so the extras below follow the current
                // selection in vipTravelFragment.
                type = ((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType();
                Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                // Same precedence as in addViews: B2C, or B2G with type 2.
                if ("B2C".equals(apptraveltype) || "B2G".equals(apptraveltype) && 2 == type) {
                    if (StringUtils.isNotBlank(realSystem)) {
                        // Non-real-name allows exactly one holder; real-name passes the product's
                        // maximum purchase count as its string value. A blank realSystem sends
                        // neither extra.
                        if ("0".equals(realSystem)) {
                            intent.putExtra("MAXCOUNT", 1);
                            intent.putExtra("MODEL", 10);
                        } else if ("1".equals(realSystem)) {
                            intent.putExtra("MODEL", 24);
                            intent.putExtra("MAXCOUNT", maxNumber);
                        }
                    }
                } else if ("B2G".equals(apptraveltype)) {
                    // B2G type 1 always uses the multi-select mode with the product's maximum
                    // count.
                    if (1 == type) {
                        intent.putExtra("MAXCOUNT", maxNumber);
                        intent.putExtra("MODEL", 24);
                    }
                }
                // The picker gets the current list; its reply is handled under CHILDCODE.
                intent.putExtra("contacts", choose);
                intent.putExtra("ZJJH", TicketLogic.getTicketNeedZJJH());
                startActivityForResult(intent, CHILDCODE);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


    /**
     * Returns the live list, not a copy, so changes made by the caller show up here.
     */
    public ArrayList<Contact> getChoose() {
        return choose;
    }

    /**
     * Rebuilds holdersList from choose and returns that same list object each time. Spaces are
     * removed from phone and ID numbers, e.g. "138 0013 8000" becomes "13800138000". Only B2G type
     * 1 adds cost-centre code, name and employee id.
     */
    public ArrayList<TicketHolders> getTicketHolders() {
        List<Contact> contactList = choose;
        holdersList.clear();
        if (!contactList.isEmpty() && contactList != null) {
            for (Contact contact : contactList) {
                TicketHolders holders = new TicketHolders();
                holders.setYkxm(contact.getName());
                if (StringUtils.isNotBlank(contact.getPhone())) {
                    holders.setSjhm(contact.getPhone().replace(" ",""));
                }
                ZJDX zjdx = TicketLogic.getUseZJDX(contact);
                if (zjdx != null) {
                    holders.setZjlx(zjdx.getZjlx());
                    if (StringUtils.isNotBlank(zjdx.getZjhm())) {
                        holders.setZjhm(zjdx.getZjhm().replace(" ",""));
                    }
                }
                if ("B2G".equals(apptraveltype) && 1 == type) {
                    holders.setCbzxdh(contact.getCct());
                    holders.setCbzxmc(contact.getCmc());
                    holders.setClkid(contact.getEmpId());
                }
                holdersList.add(holders);
            }
        }
        return holdersList;
    }

    /**
     * Builds a new list on each call, copying name, cost-centre id and employee id for every
     * holder; the ID fields are not copied.
     */
    public List<CommonBudgetControlinfo> transformationPerson() {
        List<CommonBudgetControlinfo> commonBudgetControlinfos = new ArrayList<>();
        if (choose != null && !choose.isEmpty()) {
            for (int i = 0; i < choose.size(); i++) {
                Contact contact = choose.get(i);
                CommonBudgetControlinfo commonBudgetControlinfo = new CommonBudgetControlinfo();
                commonBudgetControlinfo.setXm(contact.getName());
                commonBudgetControlinfo.setCbzxid(contact.getCct());
                commonBudgetControlinfo.setClkid(contact.getEmpId());
                ZJDX zjdx = TicketLogic.getUseZJDX(contact);
                if (zjdx != null) {
                    String zjhm = zjdx.getZjhm();
                    String zjlx = zjdx.getZjlx();
                }
                commonBudgetControlinfos.add(commonBudgetControlinfo);
            }
        }

        return commonBudgetControlinfos;
    }

    /**
     * Validates holdersList, so getTicketHolders must run first. The first failing rule shows a
     * toast and returns false; an empty list fails with "取票人不能为空". Traveler-type combinations not
     * matched below return true.
     */
    public boolean checkInput() {
        if (holdersList != null && !holdersList.isEmpty()) {
            // The type is read again from vipTravelFragment here rather than from the type field.
            if ("B2C".equals(apptraveltype) || "B2G".equals(apptraveltype) && 2 == ((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType()) {
                if ("0".equals(realSystem)) {  //非实名制
                    // In non-real-name mode only the first holder is checked, matching the
                    // single-holder limit set in onClick.
                    TicketHolders holders = holdersList.get(0);
                    if (StringUtils.isNotBlank(column.checkOrderEditName(holders.getYkxm()))) {
                        ToastUtils.Toast_default(column.checkOrderEditName(holders.getYkxm()));
                        return false;
                    }
                    if (StringUtils.isBlank(holders.getSjhm())) {   //电话号码
                        ToastUtils.Toast_default("取票人手机号码不能为空！");
                        return false;
                    }
                    if (!column.isMobileNO(holders.getSjhm().replace(" ",""))) {
                        ToastUtils.Toast_default("取票人手机号码有误！");
                        return false;
                    }
                } else if ("1".equals(realSystem)) {//实名制
                    // Real-name mode checks every holder; messages prefix the 1-based position,
                    // e.g. the second holder's errors start with "第2".
                    for (int i = 0; i < holdersList.size(); i++) {
                        TicketHolders holders = holdersList.get(i);
                        if (StringUtils.isNotBlank(column.checkOrderEditName(holders.getYkxm()))) {
                            ToastUtils.Toast_default("第" + (i + 1) + "取票人" + column.checkOrderEditName(holders.getYkxm()));
                            return false;
                        }
                        if (StringUtils.isBlank(holders.getSjhm())) {   //电话号码
                            ToastUtils.Toast_default("第" + (i + 1) + "取票人手机号码不能为空！");
                            return false;
                        }
                        if (!column.isMobileNO(holders.getSjhm().replace(" ",""))) {
                            ToastUtils.Toast_default("第" + (i + 1) + "取票人手机号码有误！");
                            return false;
                        }
                        if ("1".equals(realSystem)) {  //需要实名制
                            if (StringUtils.isBlank(holders.getZjlx()) || StringUtils.isBlank(holders.getZjhm())) {
                                ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
                                return false;
                            }
                            String zjlx = holders.getZjlx();
                            // One document-type code goes through checkSFZ, which returns a
                            // non-blank message on failure; every other type goes through
                            // checkTBZ, which returns false on failure.
                            if ("1003401".equals(zjlx)) {
                                if (StringUtils.isNotBlank(column.checkSFZ(holders.getZjhm().replace(" ","")))) {
                                    ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
                                    return false;
                                }
                            } else {
                                if (!column.checkTBZ(holders.getZjhm())) {
                                    ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
                                    return false;
                                }
                            }
                        }

                    }
                }

            } else if ("B2G".equals(apptraveltype) && 1 == ((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType()) {
                for (int i = 0; i < holdersList.size(); i++) {
                    TicketHolders holders = holdersList.get(i);
                    if (StringUtils.isNotBlank(column.checkOrderEditName(holders.getYkxm()))) {
                        ToastUtils.Toast_default("第" + (i + 1) + "取票人" + column.checkOrderEditName(holders.getYkxm()));
                        return false;
                    }
                    if (StringUtils.isBlank(holders.getSjhm())) {   //电话号码
                        ToastUtils.Toast_default("第" + (i + 1) + "取票人手机号码不能为空！");
                        return false;
                    }
                    if (!column.isMobileNO(holders.getSjhm().replace(" ","") )) {
                        ToastUtils.Toast_default("第" + (i + 1) + "取票人手机号码有误！");
                        return false;
                    }
                    if ("1".equals(realSystem)) {  //需要实名制
                        if (StringUtils.isBlank(holders.getZjlx()) || StringUtils.isBlank(holders.getZjhm())) {
                            ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
                            return false;
                        }
                        String zjlx = holders.getZjlx();
                        if ("1003401".equals(zjlx)) {
                            if (StringUtils.isNotBlank(column.checkSFZ(holders.getZjhm().replace(" ","")))) {
                                ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
                                return false;
                            }
                        } else {
                            if (!column.checkTBZ(holders.getZjhm())) {
                                ToastUtils.Toast_default("第" + (i + 1) + "取票人证件号码格式错误");
                                return false;
                            }
                        }
                    }

                }
            }

        } else {
            ToastUtils.Toast_default("取票人不能为空");
            return false;
        }
        return true;
    }

    /**
     * Re-applies the list and button rules after the B2G travel type changes; it does nothing for
     * other app types.
     */
    public void refreshCostCenterView() {
        if ("B2G".equals(apptraveltype)) {
            type = ((TicketWriteOrderActivity) getActivity()).vipTravelFragment.getTravelType();
            // Type 2 on a non-real-name product keeps only the first holder.
            if (2 == type && "0".equals(realSystem)) {
                if (choose != null && !choose.isEmpty()) {
                    SetViewUtils.setVisible(ticket_holder_vi, true);
                    List<Contact> contacts = new ArrayList<>();
                    contacts.add(choose.get(0));
                    // Replaces the field with a new list instead of trimming the old one.
                    choose = (ArrayList<Contact>) contacts;
                }
            } else if (1 == type) {
                // Type 1 without booleanisYuDingren() resets the holders to the member's own
                // contact and hides the add button.
                if (!CommonlyLogic.booleanisYuDingren()) {
                    SetViewUtils.setVisible(ticket_holder_vi, false);
                    Contact contact = CacheData.getVipContact(1);
                    choose.clear();
                    choose.add(contact);
                } else {
                    SetViewUtils.setVisible(ticket_holder_vi, true);
                }
            } else {
                SetViewUtils.setVisible(ticket_holder_vi, true);

            }
            // If choose is empty here, addViews returns early and the old rows remain.
            addViews(choose);
        }
    }

}
