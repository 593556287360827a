/*
 * Shows and edits the delivery option for reimbursement documents or invoices on an order-edit
 * screen, and reports the resulting delivery charge to a host through CommonDeliverinfoInterface.
 * onViewCreated reads the fragment arguments, then refreshViewShow renders either the chosen
 * delivery or the off state. Tapping the checkbox or the info row opens
 * InvoicesDistrbutionActivity; its result comes back through onActivityResult, replaces
 * cuttentallinfo and runs refreshViewShow again. The shared state is cuttentallinfo, the
 * ischoosedeliverinfo flag and one reused CommonDeliveryTypeInfo, which is cleared, refilled and
 * handed to the listener on each refresh. The listener and city codes only take effect if they are
 * set before the view is created and before the picker opens.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.InvoicesDistrbutionActivity;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.CommonInvoiceAllInfo;
import cn.fenritor.android.commonly.entity.Dlv;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.DeliveResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class CommonOrderEditDistributionInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the delivery picker; onActivityResult only acts on results tagged with it.
     */
    private static final int REQUESTINVOICEINFOREQUEST = 103;
    /**
     * Module number derived from type in initJumpData. Its default of 1 is also what type 0 maps
     * to, and onViewCreated passes it to CommonlyLogic.getComsetCplxByModel.
     */
    public int xytravelinfomodel = 1;
    private String arrivecitycode;
    @ViewInject(R.id.commonordereditdistributioninfofragment_layout_checkimg)
    ImageView checkimg;
    @ViewInject(R.id.commonordereditdistributioninfofragment_layout_titlecontent)
    TextView layout_titlecontent;
    @ViewInject(R.id.commonordereditdistributioninfofragment_layout_delivertvone)
    TextView delivertvone;
    @ViewInject(R.id.commonordereditdistributioninfofragment_layout_delivertvtwo)
    TextView delivertvtwo;
    @ViewInject(R.id.commonordereditdistributioninfofragment_layout_pricetv)
    TextView layout_pricetv;
    @ViewInject(R.id.commonordereditdistributioninfofragment_layout_deliverinfo_lineral)
    LinearLayout deliverinfo_lineral;
    @ViewInject(R.id.commonordereditdistributioninfofragment_layout_titletv)
    TextView titletv;
    @ViewInject(R.id.gptext)
    TextView gptext;
    @ViewInject(R.id.name_phone)
    TextView namePhone;
    @ViewInject(R.id.address)
    TextView address;
    @ViewInject(R.id.sendType)
    TextView sendType;
    @ViewInject(R.id.courierCompany)
    TextView courierCompany;
    /**
     * Selection returned by the picker, null until the first result arrives; it is also sent back
     * to the picker as the "cuttentallinfo" extra.
     */
    private CommonInvoiceAllInfo cuttentallinfo;
    private CommonDeliverinfoInterface infointerface;
    /**
     * When true, refreshViewShow renders cuttentallinfo and reports its price; when false it shows
     * the off state and reports zero. onActivityResult sets it and the checkbox clears it.
     */
    private boolean ischoosedeliverinfo;
    /**
     * Business type from the TYPE argument; it picks the title text, the module number and the
     * LYBD hide rule.
     */
    private int type;
    private String departcitycode;
    /**
     * From the SCENARIOS argument: 0, 1 and 2 each select a title, and any other value leaves the
     * title untouched.
     */
    private int scenarios;
    private boolean isorderedit = true;
    /**
     * One instance reused across refreshes: it is cleared and refilled each time, so a listener
     * that keeps the reference passed to refreshJourneyPrice sees later changes.
     */
    private CommonDeliveryTypeInfo typeinfo = new CommonDeliveryTypeInfo();
    private View allview;
    /**
     * Default 2 matches the fallback used in initJumpData; the value is forwarded to the picker as
     * SEARCHTYPE.
     */
    private int searchtype = 2;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commonordereditdistributioninfofragment_layout,
                container, false);
        allview = view;
        // xUtils fills the @ViewInject fields from this view, so every later use of checkimg,
        // titletv and the other views depends on this running first.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Arguments must be read before refreshViewShow, because type and scenarios choose the
        // title and the branches taken there.
        initJumpData();
        // This first render already notifies the listener, with zero when nothing has been chosen
        // yet.
        refreshViewShow();
        checkimg.setOnClickListener(this);
        deliverinfo_lineral.setOnClickListener(this);

        // 企业配置不需要配送时，隐藏选择
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            // The enterprise setting is looked up by the module number that initJumpData derived.
            // When isTgfp is "0" the checkbox is hidden and an unselected zero price is reported
            // again, overriding the call made inside refreshViewShow.
            String businessKey = CommonlyLogic.getComsetCplxByModel(xytravelinfomodel);
            String isTgfp = CacheB2GData.getSetresponse().getIsTgfp(businessKey);
            if ("0".equals(isTgfp)) {
                layout_titlecontent.setText("无需配送");
                checkimg.setVisibility(View.INVISIBLE);

                if (infointerface != null) {
                    infointerface.refreshJourneyPrice(0, false, null);
                }
            }
        }

        String compId = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        // For type 2 under company id LYBD the whole fragment view is hidden, after the listener
        // has already been notified.
        if (type == 2 && "LYBD".equals(compId)) {
            allview.setVisibility(View.GONE);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must be called before the view is created for the listener to get the initial
     * refreshJourneyPrice call; otherwise it is only notified on later refreshes.
     */
    public void setCommonDeliverinfoInterface(CommonDeliverinfoInterface Interface) {
        this.infointerface = Interface;
    }

    /**
     * Only affects the next picker launch. When arguments exist, initJumpData overwrites it with
     * SEARCHTYPE during onViewCreated.
     */
    public void setSearchtype(int type) {
        searchtype = type;
    }

    /**
     * Rebuilds the section from the fields and, when a listener is set, always ends by calling it:
     * with typeinfo's post price in the chosen state and with 0.0 otherwise.
     */
    private void refreshViewShow() {
        if (scenarios == 0) {
            SetViewUtils.setView(titletv, "报销凭证");
            if (CacheData.isgpsearch && type == 0) {//是国配查询的查看是否订的国配航班
                // Both legs are read from the shared flight cache. gptext is made visible on every
                // path here, and its text is replaced only when neither leg's hkgs contains "ZH",
                // including when both legs are missing.
                FlightTicketOrderCache flightdata = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
                FlightTicketOrderCache backflightdata = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
                boolean ischoosegp = false;
                if (flightdata != null && flightdata.getCachelistinfo().getHkgs().contains("ZH")) {
                    ischoosegp = true;
                    gptext.setVisibility(View.VISIBLE);
                }
                if (backflightdata != null && backflightdata.getCachelistinfo().getHkgs().contains("ZH")) {
                    ischoosegp = true;
                    gptext.setVisibility(View.VISIBLE);
                }
                if (!ischoosegp) {
                    gptext.setVisibility(View.VISIBLE);
                    gptext.setText("可邮寄行程单、机票核验单");
                }
            }
        } else if (scenarios == 1) {
            if (type == 5) {
                SetViewUtils.setView(titletv, "签证配送");
            } else {
                SetViewUtils.setView(titletv, "快递发票");
            }
        } else if (scenarios == 2) {
            SetViewUtils.setView(titletv, "发票");
        }
        //有数据显示
        if (ischoosedeliverinfo) {
            // Cleared first so that fields from a previously chosen delivery type do not carry
            // over; each branch below sets only the fields its type uses.
            typeinfo.cleanData();
            Dlv dlv_person = cuttentallinfo.getCurrentdlv();
            SetViewUtils.setView(layout_titlecontent, dlv_person.getPsfsmc());
            deliverinfo_lineral.setVisibility(View.VISIBLE);
            checkimg.setImageResource(R.mipmap.table_on);
            String psfsbh = dlv_person.getPsfsbh();
            AddressInfo addressInfo = cuttentallinfo.getAddressInfo();
            String choosetime = cuttentallinfo.getChoosetime();
            String addname = TextUtils.isEmpty(addressInfo.getNm()) ? "" : addressInfo.getNm();
            String addtel = TextUtils.isEmpty(addressInfo.getTel()) ? "" : addressInfo.getTel();
            FlightExpressInfo flightExpressInfo = cuttentallinfo.getCurrentexpressinfo();
            if (CacheData.isgpsearch) {//国配查询，使用国配快递费
                FlightTicketOrderCache flightdata = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
                FlightTicketOrderCache backflightdata = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
                // When a leg's hkgs contains the express info's gphs and gpkdf is non-blank, kdf
                // is overwritten with gpkdf parsed as a double. This mutates the object held by
                // cuttentallinfo, so the display and typeinfo below use the replaced fee. An
                // unparseable gpkdf throws NumberFormatException. Example: gphs "ZH", outbound
                // hkgs containing "ZH" and gpkdf "15" make kdf 15.0.
                if (flightdata != null && flightExpressInfo != null && StringUtils.isNotBlank(flightExpressInfo.getGphs()) && flightdata.getCachelistinfo().getHkgs().contains(flightExpressInfo.getGphs())) {
                    if (StringUtils.isNotBlank(flightExpressInfo.getGpkdf())) {
                        flightExpressInfo.setKdf(Double.valueOf(flightExpressInfo.getGpkdf()));
                    }
                }
                if (backflightdata != null && flightExpressInfo != null && StringUtils.isNotBlank(flightExpressInfo.getGphs()) && backflightdata.getCachelistinfo().getHkgs().contains(flightExpressInfo.getGphs())) {
                    if (StringUtils.isNotBlank(flightExpressInfo.getGpkdf())) {
                        flightExpressInfo.setKdf(Double.valueOf(flightExpressInfo.getGpkdf()));
                    }
                }
            }

            SetViewUtils.setView(sendType, dlv_person.getPsfsmc());
            // Shows the express company and fee when express info exists, and otherwise the
            // delivery method name followed by " ¥0".
            SetViewUtils.setView(courierCompany, (flightExpressInfo != null ? FormatUtils.formatPrice(flightExpressInfo.getKdgsmc()) : dlv_person.getPsfsmc()) + " ¥" + (flightExpressInfo != null ? FormatUtils.formatPrice(flightExpressInfo.getKdf()) : "0"));

            SetViewUtils.setView(namePhone, addname + "    " + addtel);
            SetViewUtils.setView(address, addressInfo.getAdd());
            if ("51".equals(psfsbh) || "52".equals(psfsbh)) {//快递
                SetViewUtils.setView(delivertvone, addressInfo.getAdd());
                SetViewUtils.setView(delivertvtwo, addname + "    " + addtel);
                // Here the price label shows kdf, and typeinfo records the express company code
                // and fee. The next branch instead takes the price from the Dlv's psje and records
                // the chosen date.
                SetViewUtils.setView(layout_pricetv, "¥" + flightExpressInfo.getKdf());
                typeinfo.setDeliveryType(dlv_person.getPsfsbh());
                typeinfo.setDeliveryAddress(addressInfo.getAdd());
                typeinfo.setRecipient(addressInfo.getNm());
                typeinfo.setRecipPhone(addressInfo.getTel());
                typeinfo.setExpCompany(flightExpressInfo.getKdgsbh());
                typeinfo.setPostPrice(flightExpressInfo.getKdf());
                typeinfo.setProviceCode(addressInfo.getProviceCode());
                typeinfo.setCityCode(addressInfo.getCityCode());
                typeinfo.setAreaCode(addressInfo.getAreaCode());
            } else if ("21".equals(psfsbh) || "22".equals(psfsbh)) {//邮寄
                SetViewUtils.setView(delivertvone, addressInfo.getAdd());
                layout_pricetv.setVisibility(View.GONE);
                typeinfo.setDeliveryType(dlv_person.getPsfsbh());
                typeinfo.setDeliveryAddress(addressInfo.getAdd());
                typeinfo.setRecipient(addressInfo.getNm());
                typeinfo.setRecipPhone(addressInfo.getTel());
                typeinfo.setPostPrice(dlv_person.getPsje());
                typeinfo.setDeliveryDate(choosetime);
                typeinfo.setProviceCode(addressInfo.getProviceCode());
                typeinfo.setCityCode(addressInfo.getCityCode());
                typeinfo.setAreaCode(addressInfo.getAreaCode());
                SetViewUtils.setView(layout_pricetv, "¥" + dlv_person.getPsje());
            } else if ("31".equals(psfsbh)) {//部门
                // The department, counter and self-pickup branches take the address from their
                // selected sub-entity and the date from choosetime. The price label is hidden,
                // though its text is still set.
                FlightDepartmentInfo departmentInfo = cuttentallinfo.getCurrentDepartmentInfo();
                SetViewUtils.setView(delivertvone, departmentInfo.getBmdz());
                SetViewUtils.setView(delivertvtwo, choosetime);
                layout_pricetv.setVisibility(View.GONE);
                typeinfo.setPostPrice(dlv_person.getPsje());
                typeinfo.setDeliveryDate(choosetime);
                typeinfo.setDeliveryDept(departmentInfo.getBmbh());
                typeinfo.setDeliveryType(dlv_person.getPsfsbh());
                typeinfo.setDeliveryAddress(departmentInfo.getBmdz());
                SetViewUtils.setView(layout_pricetv, "¥" + dlv_person.getPsje());
            } else if ("41".equals(psfsbh)) {//柜台
                FlightCounterInfo counterInfo = cuttentallinfo.getCurrentFlightCounter();
                SetViewUtils.setView(delivertvone, counterInfo.getGtdz());
                SetViewUtils.setView(delivertvtwo, choosetime);
                layout_pricetv.setVisibility(View.GONE);
                typeinfo.setPostPrice(dlv_person.getPsje());
                typeinfo.setDeliveryDate(choosetime);
                typeinfo.setDeliveryDept(counterInfo.getBmbh());
                typeinfo.setDeliveryType(dlv_person.getPsfsbh());
                typeinfo.setDeliveryAddress(counterInfo.getGtdz());
                SetViewUtils.setView(layout_pricetv, "¥" + dlv_person.getPsje());
            } else if ("32".equals(psfsbh)) {//自取
                FlightBalletAddressInfo balletAddressInfo = cuttentallinfo.getCurrentflightBalletAddressInfo();
                SetViewUtils.setView(delivertvone, balletAddressInfo.getZqdz());
                SetViewUtils.setView(delivertvtwo, choosetime);
                typeinfo.setDeliveryType(dlv_person.getPsfsbh());
                layout_pricetv.setVisibility(View.GONE);
                typeinfo.setPostPrice(dlv_person.getPsje());
                typeinfo.setDeliveryDate(choosetime);
                typeinfo.setDeliveryDept(balletAddressInfo.getBmbh());
                typeinfo.setDeliveryAddress(balletAddressInfo.getZqdz());
                SetViewUtils.setView(layout_pricetv, "¥" + dlv_person.getPsje());
            } else {
                // Any other code takes the merge path. canMerge becomes "0" only when the method
                // name equals "合并配送"; contact data then comes from the DeliveResponse when
                // present, and from the stored address otherwise.
                typeinfo.setMergeDate(choosetime);
                if (dlv_person != null && dlv_person.getPsfsmc().equals("合并配送")) {
                    typeinfo.setCanMerge("0");
                    DeliveResponse deliveResponse = cuttentallinfo.getDeliveResponse();
                    if (deliveResponse != null) {
                        typeinfo.setDeliveryAddress(deliveResponse.getContactAddress());
                        typeinfo.setRecipient(deliveResponse.getContactName());
                        typeinfo.setRecipPhone(deliveResponse.getContactTel());
                        // setNullText keeps a missing area or address from printing as "null" in
                        // the concatenated line.
                        String contactarea = setNullText(deliveResponse.getContactArea());
                        String contactadd = setNullText(deliveResponse.getContactAddress());
                        SetViewUtils.setView(delivertvone, contactarea + contactadd);
                        SetViewUtils.setView(delivertvtwo, deliveResponse.getContactName() + "  " + deliveResponse.getContactTel());
                    } else {
                        setTypeInfo();
                    }
                } else {
                    typeinfo.setCanMerge("1");
                    setTypeInfo();
                }

                // When express info is present it overrides the company and price for this path;
                // without it no post price is set here.
                FlightExpressInfo flightExpressInfo1 = cuttentallinfo.getCurrentexpressinfo();
                if (flightExpressInfo1 != null) {
                    typeinfo.setExpCompany(flightExpressInfo1.getKdgsbh());
                    typeinfo.setPostPrice(flightExpressInfo1.getKdf());
                }
                typeinfo.setDeliveryType(dlv_person.getPsfsbh());
                typeinfo.setDeliveryDate(choosetime);
            }
            // The listener receives the final post price, true and the filled typeinfo.
            if (infointerface != null) {
                infointerface.refreshJourneyPrice(typeinfo.getPostPrice(), true, typeinfo);
            }
        } else {
            // Off state: hides the details and the price, shows "不需要", and reports 0.0 with no
            // info object.
            deliverinfo_lineral.setVisibility(View.GONE);
            checkimg.setImageResource(R.mipmap.table_off);
            layout_pricetv.setVisibility(View.GONE);
            SetViewUtils.setView(layout_titlecontent, "不需要");
            if (infointerface != null) {
                infointerface.refreshJourneyPrice(0.0, false, null);
            }
        }
    }

    /**
     * Fallback for the merge path: copies the stored address into typeinfo and both detail lines.
     * With a null address nothing is written, so typeinfo keeps only what was set after cleanData.
     */
    private void setTypeInfo() {
        AddressInfo addressInfo = cuttentallinfo.getAddressInfo();
        if (addressInfo != null) {
            typeinfo.setDeliveryAddress(addressInfo.getAdd());
            typeinfo.setRecipient(addressInfo.getNm());
            typeinfo.setRecipPhone(addressInfo.getTel());
            typeinfo.setProviceCode(addressInfo.getProviceCode());
            typeinfo.setCityCode(addressInfo.getCityCode());
            typeinfo.setAreaCode(addressInfo.getAreaCode());
            SetViewUtils.setView(delivertvone, addressInfo.getAdd());
            SetViewUtils.setView(delivertvtwo, addressInfo.getNm() + "  " + addressInfo.getTel());
        }
    }

    /**
     * Returns text unchanged unless it is null or empty, in which case it returns "". For example,
     * null gives "".
     */
    private String setNullText(String text) {
        String result = "";
        if (!TextUtils.isEmpty(text)) {
            result = text;
        }
        return result;
    }

    /**
     * Reads TYPE, SCENARIOS and SEARCHTYPE, then maps type to the module number. Without
     * arguments, type stays 0, which maps to 1. For example, type 4 gives 10. A type outside 0 to
     * 9 leaves the current value in place.
     */
    private void initJumpData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("TYPE");
            scenarios = arguments.getInt("SCENARIOS");
            searchtype = arguments.getInt("SEARCHTYPE", 2);
        }
        // 业务类型对应的差旅配置模块
        if (type == 0) {
            xytravelinfomodel = 1;
        } else if (type == 1) {
            xytravelinfomodel = 3;
        } else if (type == 2) {
            xytravelinfomodel = 2;
        } else if (type == 3) {
            xytravelinfomodel = 9;
        } else if (type == 4) {
            xytravelinfomodel = 10;
        } else if (type == 5) {
            xytravelinfomodel = 11;
        } else if (type == 6) {
            xytravelinfomodel = 12;
        } else if (type == 7) {
            xytravelinfomodel = 24;
        } else if (type == 8) {
            xytravelinfomodel = 23;
        } else if (type == 9) {
            xytravelinfomodel = 31;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null intent with request 103 is handled. The returned selection replaces
        // cuttentallinfo and the flag is set, so the refresh renders the chosen state with that
        // invoice info attached to typeinfo.
        if (data != null) {
            switch (requestCode) {
                case REQUESTINVOICEINFOREQUEST://修改保存信息
                    cuttentallinfo = (CommonInvoiceAllInfo) data.getSerializableExtra("cuttentallinfo");
                    ischoosedeliverinfo = true;
                    typeinfo.setInvoiceinfo(cuttentallinfo.getInvoiceinfo());
                    refreshViewShow();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The handler is bracketed by agent enter/end calls and Sensors tracking, so a return
        // added inside the switch would skip both closing calls.
        MethodInfo.onClickEventEnter(v, CommonOrderEditDistributionInfoFragment.class);
        Intent intent;
        switch (v.getId()) {
            case R.id.commonordereditdistributioninfofragment_layout_checkimg://显示选中的配送信息
                // Acts as a toggle. When a delivery is chosen it only switches to the off state
                // locally, reporting zero while keeping cuttentallinfo for the next picker launch.
                // When off, it opens the picker.
                if (ischoosedeliverinfo) {
                    ischoosedeliverinfo = false;
                    refreshViewShow();
                } else {//跳转页面
                    intent = new Intent(getActivity(), InvoicesDistrbutionActivity.class);
                    intent.putExtra("TYPE", type);
                    intent.putExtra("SCENARIOS", scenarios);
                    if (!TextUtils.isEmpty(departcitycode)) {
                        intent.putExtra("DEPARTCITYCODE", departcitycode);
                    }
                    if (!TextUtils.isEmpty(arrivecitycode)) {
                        intent.putExtra("ARRIVECITYCODE", arrivecitycode);
                    }
                    intent.putExtra("cuttentallinfo", cuttentallinfo);
                    intent.putExtra("SEARCHTYPE", searchtype);
                    startActivityForResult(intent, REQUESTINVOICEINFOREQUEST);
                }
                break;
            case R.id.commonordereditdistributioninfofragment_layout_deliverinfo_lineral://点击跳转

                // The row always opens the picker with the same extras as the checkbox path; city
                // codes are sent only when non-empty.
                intent = new Intent(getActivity(), InvoicesDistrbutionActivity.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("SCENARIOS", scenarios);
                intent.putExtra("cuttentallinfo", cuttentallinfo);
                if (!TextUtils.isEmpty(departcitycode)) {
                    intent.putExtra("DEPARTCITYCODE", departcitycode);
                }
                if (!TextUtils.isEmpty(arrivecitycode)) {
                    intent.putExtra("ARRIVECITYCODE", arrivecitycode);
                }
                intent.putExtra("SEARCHTYPE", searchtype);

                startActivityForResult(intent, REQUESTINVOICEINFOREQUEST);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Read only when the picker intent is built, so it must be set before a tap.
     */
    public void setDepartCityCode(String departcitycode) {
        this.departcitycode = departcitycode;
    }

    public void setArriveCityCode(String arrivecitycode) {
        this.arrivecitycode = arrivecitycode;
    }

    public void setisOrderEdit(boolean isorderedit) {
        this.isorderedit = isorderedit;
    }

    /**
     * Callback contract: the price, true and the filled typeinfo when a delivery is chosen; zero,
     * false and null when none is chosen or the enterprise setting turns delivery off.
     */
    public interface CommonDeliverinfoInterface {
        void refreshJourneyPrice(double deliveryPrice, boolean bl, CommonDeliveryTypeInfo commonDeliveryTypeInfo);
    }

}
