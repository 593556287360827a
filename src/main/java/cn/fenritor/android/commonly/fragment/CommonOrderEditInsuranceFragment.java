/*
 * Shows and manages the insurance section of an order form. onCreateView inflates a hidden layout
 * and injects its views. onViewCreated reads the fragment arguments, starts an insurance query and
 * draws the current state. A successful reply either picks the default plans or matches the given
 * force/given codes, gives every current contact to each chosen plan, shows the section and
 * redraws. The host pushes contacts and preferential info through public methods, and the choose
 * activity's result replaces the selection. Each redraw reconciles contacts with the selection,
 * mutating the shared Contact objects, and reports the result to the registered listener.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonInsuranceRequest;
import cn.fenritor.android.commonly.response.CommonInsuranceResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.FlightPreferentialCpInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单填写-保险
 */
@Instrumented
public class CommonOrderEditInsuranceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Views are filled by x.view().inject in initView and stay null until onCreateView runs, which
     * is why the refresh helpers null-check them.
     */
    @ViewInject(R.id.commonordereditinsurancefragment_lineral)
    LinearLayout insurancefragment_lineral;
    @ViewInject(R.id.commonordereditinsurancefragment_title)
    TextView insurancefragment_title;
    @ViewInject(R.id.commonordereditinsurancefragment_content)
    LinearLayout insurancefragment_content;
    /**
     * Only ever hidden, by refreshViewShow.
     */
    @ViewInject(R.id.commonordereditinsurancefragment_insurancecount)
    TextView insurancecount;

    /**
     * Root view kept from onCreateView; the request callback and updatePreferentialInfoData toggle
     * its visibility, so they must not run before onCreateView.
     */
    private View allview;

    /**
     * Gets the current selection, or null when nothing applies, on every refreshViewShow.
     */
    private CommonOrderEditInsuranceInterface insuranceInterface;
    //请求保险成功选择的保险信息
    private ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos;
    //是否需要保险
    private boolean isNeedInsurance = true;
    /**
     * Stored only; a non-empty list switches isNeedInsurance off.
     */
    private List<FlightPreferentialCpInfo> preferentcpInfoList;

    public void setCommonOrderEditInsuranceInterface(CommonOrderEditInsuranceInterface insuranceInterface) {
        this.insuranceInterface = insuranceInterface;
    }

    /**
     * Redraw entry point used after every state change. hasChoosedInsurance runs first because it
     * rewrites contact flags and the plans' contact lists. getInsuranceShowTv then fills titles,
     * and only titles is used here. Finally the listener gets either the selection or null.
     */
    private void refreshViewShow() {
        if (insurancecount != null) {
            insurancecount.setVisibility(View.GONE);
        }
        // hasChoosedInsurance is evaluated before isNeedInsurance, so its side effects on contacts
        // still happen when insurance is not needed.
        if (hasChoosedInsurance() && isNeedInsurance) {
            getInsuranceShowTv();
            chuliinsurancecontent();
            if (insuranceInterface != null) {
                insuranceInterface.refreshhasChooseInsuranceInfoList(haschoosetyinfos);
            }
        } else {
            // An empty titles list makes chuliinsurancecontent draw the single "no insurance
            // chosen" placeholder row.
            titles = new ArrayList<>();
            chuliinsurancecontent();
            if (insuranceInterface != null) {
                insuranceInterface.refreshhasChooseInsuranceInfoList(null);
            }
        }
    }

    /**
     * Draws one row per titles entry, splitting each entry at "x": "Accident¥20x2" becomes the
     * name "Accident¥20" and the count "x2". With no entries it draws one gray placeholder row
     * instead.
     */
    private void chuliinsurancecontent() {
        if (insurancefragment_content == null) {
            return;
        }
        // Clears earlier rows so that repeated refreshes do not stack duplicates.
        insurancefragment_content.removeAllViews();
        if (titles != null && !titles.isEmpty()){
            for (int i = 0; i < titles.size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.insurancecontent_layout, null);
                TextView insurancecontent_layout_name = (TextView) view.findViewById(R.id.insurancecontent_layout_name);
                TextView insurancecontent_layout_count = (TextView) view.findViewById(R.id.insurancecontent_layout_count);
                String string = titles.get(i);
                String[] split = string.split("x");
                SetViewUtils.setView(insurancecontent_layout_name, split[0]);
                SetViewUtils.setView(insurancecontent_layout_count, "x" + split[1]);
                insurancefragment_content.addView(view);
            }
        }else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.insurancecontent_layout, null);
            TextView insurancecontent_layout_name = (TextView) view.findViewById(R.id.insurancecontent_layout_name);
            TextView insurancecontent_layout_count = (TextView) view.findViewById(R.id.insurancecontent_layout_count);
            SetViewUtils.setView(insurancecontent_layout_name, getActivity().getResources().getString(R.string.commonordereditinsurancefragment_layout_unchooseinsurancetv));
            insurancecontent_layout_name.setTextColor(getResources().getColor(R.color.text_pale_dark_gray));
            insurancefragment_content.addView(view);
        }

    }

    /**
     * Row labels in the form name¥pricexcount, rebuilt by getInsuranceShowTv and reset to empty by
     * the unselected branch of refreshViewShow.
     */
    private List<String> titles;

    /**
     * Builds the row labels and a newline-joined summary, then narrows each chosen plan's contacts
     * to the current contacts that match earlier choices. It returns an empty string when no
     * contact matched. For type 2, a match in either the regular list or the order list counts.
     */
    private String getInsuranceShowTv() {
        List<Contact> inforcontacts = null;
        List<Contact> giveninfocontacts = null;
        // Keeps the contact list of the last regular plan and of the last order plan
        // (isOrderInsurance); later plans overwrite earlier ones.
        for (int i = 0; i < haschoosetyinfos.size(); i++) {
            CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
            if (!commonInsuranceTypeInfo.isOrderInsurance()) {
                inforcontacts = commonInsuranceTypeInfo.getContactList();
            } else {
                giveninfocontacts = commonInsuranceTypeInfo.getContactList();
            }
        }
        // Plans with an empty name get no row. For example, bxmc "A", bxjg "30" and count 2 give
        // "A¥30x2".
        titles = new ArrayList<>();
        for (int i = 0; i < haschoosetyinfos.size(); i++) {
            CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
            String bxmc = commonInsuranceTypeInfo.getBxmc();
            int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
            String bxjg = commonInsuranceTypeInfo.getBxjg();
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(bxmc)) {
                StringBuffer append = stringBuffer.append(bxmc).append("\u00A5" + bxjg).append("x" + insurancechooseCount);
                titles.add(append.toString());
            }
        }
        // Joins the labels with "\n" between them and none after the last.
        StringBuffer titlecontent = new StringBuffer();
        for (int i = 0; i < titles.size(); i++) {
            if (i != titles.size() - 1) {
                titlecontent.append(titles.get(i) + "\n");
            } else {
                titlecontent.append(titles.get(i));
            }
        }
         List<Contact> choosecontact = new ArrayList<>();
         List<Contact> choosecontactOfOrder = new ArrayList<>();
        // Each current contact takes its insurance flags from the matching previously chosen
        // contact. For type 2 with order contacts present, the order pass runs second, so its
        // flags win for that contact.
        if (contacts != null && !contacts.isEmpty()) {
            int choosemaincount = 0;
            int chooseordercount = 0;
            for (int i = 0; i < contacts.size(); i++) {
                Contact selctcontact = contacts.get(i);
                choosemaincount = getChooseinsurancecontactcount(inforcontacts, choosemaincount, choosecontact, selctcontact);
                if (type == 2 && giveninfocontacts!=null && !giveninfocontacts.isEmpty()) {
                    chooseordercount = getChooseinsurancecontactcount(giveninfocontacts, chooseordercount, choosecontactOfOrder, selctcontact);
                }
            }
        }

        // Every plan's list is replaced by the matched current contacts, so passengers removed by
        // the host drop out of the selection.
        for (int i = 0; i < haschoosetyinfos.size(); i++) {
            CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
            if (!commonInsuranceTypeInfo.isOrderInsurance()) {
                commonInsuranceTypeInfo.setContactList(choosecontact);
            } else {
                commonInsuranceTypeInfo.setContactList(choosecontactOfOrder);
            }
        }
        if (type != 2) {
            if (choosecontact.isEmpty()) {
                return "";
            }
        } else {
            if (choosecontact.isEmpty() && choosecontactOfOrder.isEmpty()) {
                return "";
            }
        }
        return titlecontent.toString();
    }

    /**
     * Finds selctcontact in contacts with FlightCommonLogic.booleanTheSameContact. On the first
     * match it copies the four insurance flags (plus zjjh when type is 2), appends the contact to
     * choosecontact and returns the count plus one. With no match it resets the contact to
     * choosable, unchecked, cancellable and without a notice. A null or empty list returns the
     * count unchanged and leaves the contact untouched.
     */
    private int getChooseinsurancecontactcount(List<Contact> contacts, int choosemaincount, List<Contact> choosecontact, Contact selctcontact) {
        if (contacts != null && !contacts.isEmpty()) {
            boolean ischeck = false;
            for (int j = 0; j < contacts.size(); j++) {
                Contact comparecontact = contacts.get(j);
                boolean booleansameContact = FlightCommonLogic.booleanTheSameContact(selctcontact, comparecontact);
                if (!booleansameContact) {
                    continue;
                } else {
                    // 沿用已选联系人的保险选择状态
                    choosemaincount++;
                    ischeck = true;
                    selctcontact.setCanChooseInsurance(comparecontact.isCanChooseInsurance());
                    selctcontact.setIscheckedInsurance(comparecontact.ischeckedInsurance());
                    selctcontact.setCanCancleCheckedInsurance(comparecontact.isCanCancleCheckedInsurance());
                    selctcontact.setCannotCancleCheckInsuranceNotice(comparecontact.getCannotCancleCheckInsuranceNotice());
                    if (type == 2) {
                        selctcontact.setZjjh(comparecontact.getZjjh());
                    }
                    choosecontact.add(selctcontact);
                    // Stopping at the first match adds a contact at most once per call.
                    break;
                }
            }
            if (!ischeck) {
                selctcontact.setCanChooseInsurance(true);
                selctcontact.setIscheckedInsurance(false);
                selctcontact.setCanCancleCheckedInsurance(true);
                selctcontact.setCannotCancleCheckInsuranceNotice(null);
            }
            return choosemaincount;
        } else {
            return choosemaincount;
        }
    }

    /**
     * Derives the combined limits of all chosen plans: the largest synls (unparseable counts as
     * 0), the smallest non-zero synlz (unparseable counts as 54750) and the sex restriction. Only
     * when a plan is bound or given does it check each contact, lock qualifying contacts as
     * checked and give them to every plan. Returns true if any plan ends with a non-empty contact
     * list. With no plans, every contact is reset and the result is false.
     */
    private boolean hasChoosedInsurance() {
        if (haschoosetyinfos != null && !haschoosetyinfos.isEmpty()) {
            String ses = "A";
            int maxls = 0;
            // Starting at the fallback value means a plan with no usable upper limit does not
            // lower the bound.
            int minlz = 54750;
            boolean hasforceinsurance = false;
            if (haschoosetyinfos != null && !haschoosetyinfos.isEmpty()) {
                for (int i = 0; i < haschoosetyinfos.size(); i++) {
                    CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
                    String synls = commonInsuranceTypeInfo.getSynls();
                    String synlz = commonInsuranceTypeInfo.getSynlz();
                    String syxb = commonInsuranceTypeInfo.getSyxb();
                    if (commonInsuranceTypeInfo.booleanIsForceOrGivenInsurance()) {
                        //表示有绑定或赠送产品
                        hasforceinsurance = true;
                    }
                    int ls = 0;
                    int lz = 54750;
                    try {
                        ls = Integer.parseInt(synls);
                    } catch (Exception e) {
                        ls = 0;
                    }
                    if (ls > maxls) {
                        maxls = ls;
                    }
                    try {
                        lz = Integer.parseInt(synlz);
                    } catch (Exception e) {
                        lz = 54750;
                    }
                    // Zero is skipped, so for synlz values "60" and "0" minlz stays 60 instead of
                    // shutting out everyone.
                    if (lz < minlz && lz != 0) {
                        minlz = lz;
                    }
                    // Empty or "A" places no restriction; only "F" or "M" set ses, and the last
                    // such plan wins.
                    if (!TextUtils.isEmpty(syxb) && !"A".equals(syxb)) {
                        if ("F".equals(syxb) || "M".equals(syxb)) {
                            ses = syxb;
                        }
                    }
                }
            }
            List<Contact> forceOrGivenContacts = new ArrayList<>();
            if (hasforceinsurance) {
                boolean canboolean = true;
                if (contacts != null && !contacts.isEmpty()) {
                    for (int i = 0; i < contacts.size(); i++) {
                        Contact selctcontact = contacts.get(i);
                        String birthday = selctcontact.getBirthday();
                        String sex = selctcontact.getSex();
                        // Contacts without a birthday pass the age check and are still tested on
                        // sex below.
                        if (TextUtils.isEmpty(birthday)) {
                            selctcontact.setCanChooseInsurance(true);
                        } else {
                            // The VeDate.getTwoDay value between today and the birthday is parsed
                            // as an integer, with 0 on failure. With maxls 18 and minlz 60, 17 or
                            // 61 fails, while 18 to 60 passes.
                            String twoDay = VeDate.getTwoDay(VeDate.getStringDateShort(), birthday);
                            int age = 0;
                            try {
                                age = Integer.parseInt(twoDay);
                            } catch (Exception e) {
                                age = 0;
                            }
                            if (age < maxls || age > minlz) {
                                canboolean = false;
                                selctcontact.setCanChooseInsurance(false);
                                selctcontact.setIscheckedInsurance(false);
                            } else {
                                selctcontact.setCanChooseInsurance(true);
                            }
                        }
                        // A sex mismatch disables the contact even when the age check passed.
                        boolean booleanisContainSex = FlightCommonLogic.booleanisContainSex(ses, sex);
                        if (!booleanisContainSex) {
                            canboolean = false;
                            selctcontact.setCanChooseInsurance(false);
                            selctcontact.setIscheckedInsurance(false);
                        }
                        // Inside this block every contact is made non-cancellable with the notice
                        // that bound or given products can't be cancelled, and only qualifying
                        // ones are checked and collected.
                        if (hasforceinsurance) {
                            selctcontact.setCanCancleCheckedInsurance(false);
                            selctcontact.setCannotCancleCheckInsuranceNotice("该保险为绑定或赠送产品不可取消。");
                            if (selctcontact.isCanChooseInsurance()) {
                                selctcontact.setIscheckedInsurance(true);
                                //联系人符合该保险购买要求，则直接购买
                                forceOrGivenContacts.add(selctcontact);
                            }
                        }

                    }
                }
                // For type 1 the choice is all-or-nothing: one failing contact empties the shared
                // list for every plan. Other types keep the qualifying contacts. All plans receive
                // the same list instance.
                for (int i = 0; i < haschoosetyinfos.size(); i++) {
                    CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
                    if (type == 1) {
                        if (canboolean) {
                            commonInsuranceTypeInfo.setContactList(forceOrGivenContacts);
                        } else {
                            forceOrGivenContacts.clear();
                            commonInsuranceTypeInfo.setContactList(forceOrGivenContacts);
                        }
                    } else {
                        commonInsuranceTypeInfo.setContactList(forceOrGivenContacts);
                    }
                }
            }
            for (int i = 0; i < haschoosetyinfos.size(); i++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = haschoosetyinfos.get(i);
                List<Contact> contactList = commonInsuranceTypeInfo.getContactList();
                if (contactList != null && !contactList.isEmpty()) {
                    return true;
                }
            }
            return false;
        } else {
            // Without any chosen plan, every contact goes back to choosable, unchecked,
            // cancellable and without a notice.
            if (contacts != null && !contacts.isEmpty()) {
                for (int i = 0; i < contacts.size(); i++) {
                    Contact selctcontact = contacts.get(i);
                    selctcontact.setCanChooseInsurance(true);
                    selctcontact.setIscheckedInsurance(false);
                    selctcontact.setCanCancleCheckedInsurance(true);
                    selctcontact.setCannotCancleCheckInsuranceNotice(null);
                }
            }
        }
        return false;
    }

    /**
     * True when any plan carries type 1 or 2, the values copied from
     * ForceOrGivenInsuranceInfo.getType in initforceinsuranceinfosData.
     */
    private boolean booleanhasForceInsuranceTypeInfo(ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos) {
        for (int i = 0; i < commonInsuranceTypeInfos.size(); i++) {
            CommonInsuranceTypeInfo commonInsuranceTypeInfo = commonInsuranceTypeInfos.get(i);
            int type = commonInsuranceTypeInfo.getType();
            if (type == 1 || type == 2) {
                return true;
            }
        }
        return false;
    }


    /**
     * The section starts hidden and becomes visible only when the request returns a non-empty
     * product list.
     */
    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commonordereditinsurancefragment_layout, container, false);
        x.view().inject(this, view);
        view.setVisibility(View.GONE);
        return view;
    }

    private View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    /**
     * From argument "TYPE"; it selects the product kind via CommonlyLogic.getBxlx, the type-1
     * all-or-nothing rule and the type-2 order insurance handling.
     */
    int type = 0;
    /**
     * From argument "date"; sent as the request date when not blank and passed to the choose
     * screen as "TIME".
     */
    String date;
    private ArrayList<ForceOrGivenInsuranceInfo> forceinsuranceinfos;

    /**
     * Loads type, date and the force/given list from the arguments, with an unchecked cast of the
     * serialized list. The view parameter is returned as given.
     */
    private View getarguments2(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("TYPE");
            date = arguments.getString("date");
            forceinsuranceinfos = (ArrayList<ForceOrGivenInsuranceInfo>) arguments.getSerializable("FORCEINSURANCEINFOS");
        }
        return view;
    }

    //判断如何请求保险 0直接请求供选择购买，1有绑定保险、用赠送保险的情况
    private int insuranceRequesttype = 0;

    /**
     * Switches to mode 1 when force/given infos were passed, otherwise mode 0; either way one
     * request is sent.
     */
    private void initData() {
        getarguments2(null);

        if (forceinsuranceinfos != null && !forceinsuranceinfos.isEmpty()) {
            insuranceRequesttype = 1;
            dorequestInsuranceData();
        } else {
            insuranceRequesttype = 0;
            dorequestInsuranceData();
        }
    }

    /**
     * A null or empty list is stored without a new request, so the earlier mode and selection stay
     * in place.
     */
    public void refreshForceOrGivenInsuranceInfos(ArrayList<ForceOrGivenInsuranceInfo> forceinsuranceinfos) {
        this.forceinsuranceinfos = forceinsuranceinfos;
        if (forceinsuranceinfos != null && !forceinsuranceinfos.isEmpty()) {
            insuranceRequesttype = 1;
            dorequestInsuranceData();
        }
    }

    /**
     * initData only starts the asynchronous request, so refreshViewShow first draws whatever is
     * already selected (the placeholder at first). initOnclick needs the views injected in
     * onCreateView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initData();
        refreshViewShow();
        initOnclick();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initOnclick() {
        insurancefragment_lineral.setOnClickListener(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = getView(inflater, container, savedInstanceState);
        return allview;
    }

    /**
     * Request code matched again in onActivityResult.
     */
    private final int REQUESTINSURANCECHOOSETYPEINFO = 200;

    /**
     * The handler is wrapped by click-tracking hooks at entry and exit.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, CommonOrderEditInsuranceFragment.class);
        switch (v.getId()) {
            case R.id.commonordereditinsurancefragment_lineral:
                // The choose screen gets type, date and the current contacts, plus the selection
                // and force/given infos only when they are non-empty.
                Intent intent = new Intent(getActivity(), CommonInsuranceChooseActivity.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("TIME", date);
                intent.putExtra("CONTACTLIST", contacts);
                if (haschoosetyinfos != null && !haschoosetyinfos.isEmpty()) {
                    intent.putExtra("CHOOSEDINSURANCETYPEINFOS", haschoosetyinfos);
                }
                if (forceinsuranceinfos != null && !forceinsuranceinfos.isEmpty()) {
                    intent.putExtra("FOOCEORGIVENINSURANCEINFOINFOS", forceinsuranceinfos);
                }
                startActivityForResult(intent, REQUESTINSURANCECHOOSETYPEINFO);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    private ArrayList<ForceOrGivenInsuranceInfo> insuranceInfos;
    /**
     * Contacts supplied by the host; their insurance flags are changed in place by the methods
     * here.
     */
    private ArrayList<Contact> contacts;

    /**
     * Each new contact list triggers a full reconcile and redraw.
     */
    public void refreshContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
        refreshViewShow();
    }

    /**
     * Builds the query: the date only when it is not blank, and cplx from type. In mode 1, bxbh is
     * the comma-joined non-empty bxlx codes of the force/given infos, for example "P1" and "P2"
     * give "P1,P2".
     */
    private void dorequestInsuranceData() {
        CommonInsuranceRequest InsuranceRequest = new CommonInsuranceRequest();
        if (StringUtils.isNotBlank(date)) {
            InsuranceRequest.setDateTime(date);
        }
        InsuranceRequest.setCplx(CommonlyLogic.getBxlx(type));
        if (insuranceRequesttype == 1) {
            StringBuffer bxbh = new StringBuffer();
            if (this.forceinsuranceinfos != null && !this.forceinsuranceinfos.isEmpty()) {
                for (int m = 0; m < this.forceinsuranceinfos.size(); m++) {
                    ForceOrGivenInsuranceInfo forceOrGivenInsuranceInfo = this.forceinsuranceinfos.get(m);
                    String forceinsurancebxlx = forceOrGivenInsuranceInfo.getBxlx();
                    if (!TextUtils.isEmpty(forceinsurancebxlx)) {
                        if (m != this.forceinsuranceinfos.size() - 1) {
                            bxbh.append(forceinsurancebxlx + ",");
                        } else {
                            bxbh.append(forceinsurancebxlx);
                        }
                    }
                }
            }
            InsuranceRequest.setBxbh(bxbh.toString());
        }
        // The request runs through ProgressDialog. The failure callback does nothing, so the
        // section and the earlier selection stay as they were.
        ProgressDialog pd = new ProgressDialog(getActivity(), true, true);
        pd.startNetWork(new RequestForJson(apptraveltype).getInsurance(InsuranceRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                    }

                    @Override
                    public String onSuccess(String json) {
                        CommonInsuranceResponse response = PraseUtils.parseJson(json,
                                CommonInsuranceResponse.class);
                        // Only a successful reply with at least one product shows the section and
                        // replaces the selection. Any other reply changes nothing.
                        if (response.isSuccess()) {
                            List<CommonInsuranceProductInfo> xzjh = response.getXzjh();
                            if (xzjh != null && !xzjh.isEmpty()) {
                                allview.setVisibility(View.VISIBLE);
                                if (insuranceRequesttype == 1) {
                                    initforceinsuranceinfosData(xzjh);
                                } else {
                                    initdefaultinsuranceinfosData(xzjh);
                                }
                                refreshViewShow();
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * For each product with plans, the first plan whose mrbx is "1" is checked with a count of 1
     * and its product is marked checked. Products without such a plan add nothing.
     */
    private void initdefaultinsuranceinfosData(List<CommonInsuranceProductInfo> l) {
        ArrayList<CommonInsuranceTypeInfo> defaultinsuranceinfos = new ArrayList<>();
        if (l != null && !l.isEmpty()) {
            for (int i = 0; i < l.size(); i++) {
                CommonInsuranceProductInfo commonInsuranceProductInfo = l.get(i);
                List<CommonInsuranceTypeInfo> cpjh = commonInsuranceProductInfo.getCpjh();
                if (cpjh != null && !cpjh.isEmpty()) {
                    CommonInsuranceTypeInfo defaultInsuranceCp = getDefaultInsuranceCp(cpjh);
                    if (defaultInsuranceCp != null) {
                        commonInsuranceProductInfo.setIschecked(true);
                        defaultInsuranceCp.setIschecked(true);
                        defaultInsuranceCp.setInsurancechooseCount(1);
                        defaultinsuranceinfos.add(defaultInsuranceCp);
                    }
                }
            }
        }
        setCheckedInsuranceContacts(defaultinsuranceinfos);
    }

    /**
     * Returns the first plan with mrbx equal to "1", or null.
     */
    private CommonInsuranceTypeInfo getDefaultInsuranceCp(List<CommonInsuranceTypeInfo> l) {
        if (l != null && !l.isEmpty()) {
            for (int j = 0; j < l.size(); j++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = l.get(j);
                String mrbx = commonInsuranceTypeInfo.getMrbx();
                if ("1".equals(mrbx)) {
                    return commonInsuranceTypeInfo;
                }
            }
        }
        return null;
    }

    /**
     * For each force/given info with a non-empty bxlx, searches the products not yet checked for a
     * plan whose bxbh equals it. The plan is marked, given the info's type and set to the smaller
     * of dczdfs and the forced count. For example, dczdfs "3" and a forced count of 5 give 3, and
     * an unparseable dczdfs uses the forced count. Skipping checked products keeps two infos from
     * claiming the same product.
     */
    private void initforceinsuranceinfosData(List<CommonInsuranceProductInfo> l) {
        ArrayList<CommonInsuranceTypeInfo> defaultinsuranceinfos = new ArrayList<>();
        for (int i = 0; i < forceinsuranceinfos.size(); i++) {
            ForceOrGivenInsuranceInfo forceOrGivenInsuranceInfo = forceinsuranceinfos.get(i);
            String bxlx = forceOrGivenInsuranceInfo.getBxlx();
            // This local shadows the fragment's type field for the rest of the loop.
            int type = forceOrGivenInsuranceInfo.getType();
            int forceinsurancecount = forceOrGivenInsuranceInfo.getForceinsurancecount();
            if (!TextUtils.isEmpty(bxlx)) {
                for (int j = 0; j < l.size(); j++) {
                    CommonInsuranceProductInfo commonInsuranceProductInfo = l.get(j);
                    List<CommonInsuranceTypeInfo> cpjh = commonInsuranceProductInfo.getCpjh();
                    if (cpjh == null || cpjh.isEmpty()) {
                        continue;
                    }
                    boolean ischecked = commonInsuranceProductInfo.ischecked();
                    if (ischecked) {
                        continue;
                    }
                    for (int k = 0; k < cpjh.size(); k++) {
                        CommonInsuranceTypeInfo commonInsuranceTypeInfo = cpjh.get(k);
                        String bxbh = commonInsuranceTypeInfo.getBxbh();
                        if (bxlx.equals(bxbh)) {
                            commonInsuranceProductInfo.setIschecked(true);
                            commonInsuranceTypeInfo.setIschecked(true);
                            commonInsuranceTypeInfo.setType(type);
                            String dczdfs = commonInsuranceTypeInfo.getDczdfs();
                            try {
                                int maxcount = Integer.parseInt(dczdfs);
                                commonInsuranceTypeInfo.setForceinsurancecount(maxcount > forceinsurancecount ? forceinsurancecount : maxcount);
                                commonInsuranceTypeInfo.setInsurancechooseCount(maxcount > forceinsurancecount ? forceinsurancecount : maxcount);
                            } catch (Exception e) {
                                commonInsuranceTypeInfo.setForceinsurancecount(forceinsurancecount);
                                commonInsuranceTypeInfo.setInsurancechooseCount(forceinsurancecount);
                            }
                            defaultinsuranceinfos.add(commonInsuranceTypeInfo);
                            break;
                        }
                    }
                }
            }
        }
        setCheckedInsuranceContacts(defaultinsuranceinfos);
    }

    /**
     * Marks every contact as checked, gives each chosen plan the same contacts list instance and
     * replaces haschoosetyinfos, even when the list is empty.
     */
    private void setCheckedInsuranceContacts(ArrayList<CommonInsuranceTypeInfo> defaultinsuranceinfos) {
        if (contacts != null && !contacts.isEmpty()) {
            for (int n = 0; n < contacts.size(); n++) {
                Contact selctcontact = contacts.get(n);
                selctcontact.setIscheckedInsurance(true);
            }
        }
        if (!defaultinsuranceinfos.isEmpty()) {
            for (int l = 0; l < defaultinsuranceinfos.size(); l++) {
                CommonInsuranceTypeInfo commonInsuranceTypeInfo = defaultinsuranceinfos.get(l);
                commonInsuranceTypeInfo.setContactList(contacts);
            }
        }
        haschoosetyinfos = defaultinsuranceinfos;
    }


    /**
     * When data comes back for this request code, the returned selection replaces the current one
     * whatever the resultCode, and a redraw follows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == REQUESTINSURANCECHOOSETYPEINFO) {
                haschoosetyinfos = (ArrayList<CommonInsuranceTypeInfo>) data.getSerializableExtra("CHOOSEDINSURANCETYPEINFOS");
                refreshViewShow();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public ArrayList<CommonInsuranceTypeInfo> getHaschoosetyinfos() {
        return haschoosetyinfos;
    }

    /**
     * No redraw happens here; the view updates only on the next refresh path.
     */
    public void setHaschoosetyinfos(ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos) {
        this.haschoosetyinfos = haschoosetyinfos;
    }

    /**
     * Uses allview directly, so it must be called after onCreateView.
     */
    public void updatePreferentialInfoData(List<FlightPreferentialCpInfo> preferentcpInfoList) {
        this.preferentcpInfoList = preferentcpInfoList;
        // 有优惠产品时不需要保险，隐藏保险模块
        if (this.preferentcpInfoList != null && !this.preferentcpInfoList.isEmpty()) {
            isNeedInsurance = false;
            allview.setVisibility(View.GONE);
        } else {
            isNeedInsurance = true;
            allview.setVisibility(View.VISIBLE);
        }
        refreshViewShow();
    }

    /**
     * Implemented by the host to receive the current selection, or null, after each redraw.
     */
    public interface CommonOrderEditInsuranceInterface {
        void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> haschoosetyinfos);
    }

}
