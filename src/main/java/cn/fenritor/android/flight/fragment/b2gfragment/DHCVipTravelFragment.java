/*
 * Runs the business/private travel panel of the flight, hotel and train search screens. It
 * switches between "因公" and "因私" in CacheB2GData.searchType, shows the approval-number and
 * travel-items rows that company settings ask for, keeps the traveller tags and loads the
 * travel-standard text. onCreateView reads the arguments, initValue seeds travellers in
 * onViewCreated, and the first onResume applies the mode, the standards query and any jump info. A
 * verified approval number becomes a TravelXckzInfo that is passed to the CommonFragmentInterface
 * host. Travellers live in CacheData.Contacts and in a static contactlist that refreshPersonShow
 * resyncs from it.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.EmpidAndErkInfo;
import cn.fenritor.android.commonly.entity.b2gentity.QueryTravelStandardsCxrInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListSpPersonInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetTravelListRequest;
import cn.fenritor.android.commonly.request.B2GRequest.QueryTravelStandardsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetTravelListResponse;
import cn.fenritor.android.commonly.response.B2GResponse.QueryTravelStandardsResponse;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SoftKeyBoardListener;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.bean.StrSplit;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.utils.Dhc_popwind;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.train.activity.TrainQueryActivity;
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
 * Several branches cast getActivity() to FlightTicketSearchActivity, HotelSearchAcitivity or
 * TrainQueryActivity depending on type, so each type must be hosted by the matching activity. The
 * static contactlist below is shared by every instance of this fragment.
 */
@SuppressLint({"NewApi", "ValidFragment"})
@Instrumented
public class DHCVipTravelFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 人员搜索
     */
    private static ArrayList<Contact> contactlist = new ArrayList<Contact>();
    // Holds the last focus state of the approval-number field. The keyboard-hide listener verifies
    // the number only while this is true.
    private boolean approveEditFoucs;
    /**
     * 人员选择
     */
    @ViewInject(R.id.tag_layout)
    FlowLayout tag_layout;
    // 审批单号
    @ViewInject(R.id.travel_public_layout_approve_lineral)
    RelativeLayout approve_lineral;
    // 差旅事项
    @ViewInject(R.id.travel_public_layout_travelitems_lineral)
    RelativeLayout travelitems_lineral;
    // The approval-number field. Its text watcher and the keyboard listener keep currentlistinfo
    // and checkapprovehassuccess in line with what the user typed.
    @ViewInject(R.id.approveno_layout_edit)
    ClearEditText approveno_layout_edit;
    // 差旅事项
    @ViewInject(R.id.travelitems_layout_edit)
    ClearEditText travelitems_layout_edit;
    /**
     * 是否因公
     */
    @ViewInject(R.id.h_destination_travel_type_layout)
    private BarButton type_layout;
    /**
     * 审批单号搜索
     */
    @ViewInject(R.id.viptravel_approveno_travelitems)
    private BarButton approveno_travelitems;
    // Container for the approval, travel-items and standard rows. It is hidden in private mode,
    // and chongzhiHeight reads a tag on it to decide whether its height is released or forced to
    // zero.
    @ViewInject(R.id.travel_public_layout)
    private LinearLayout travel_public_layout;
    @ViewInject(R.id.h_destination_travel_person_img)
    ImageView h_destination_travel_person_img;
    @ViewInject(R.id.approveno_layout_chooseimg)
    ImageView approveno_layout_chooseimg;
    @ViewInject(R.id.persionhint)
    TextView persionhint;
    // Row showing the travel-standard text. refreshViewShow shows it only for a successful
    // response with text while traveltype is 1.
    @ViewInject(R.id.h_destination_travel_stand_layout)
    private RelativeLayout stand_layout;
    @ViewInject(R.id.h_destination_travel_stand_view)
    private TextView h_destination_travel_stand_view;
    // Tapping this opens a popup that lists the stored standard text line by line; it does nothing
    // until a successful response has been stored.
    @ViewInject(R.id.h_destination_travel_stand_view_showmoretv)
    ImageView view_showmoretv;
    /**
     * 审批单号
     */
    @ViewInject(R.id.viptravel_approveno_barbutton)
    BarButton approveno_barbutton;
    // Request code for traveller-picker results. For types 2, 12, 23 and 24 the picker is started
    // from the parent fragment, so that fragment receives this code.
    public static final int REQUESTCONTACTCODE = 104;
    // Request code for the approval picker. Its result carries a TravelListInfo under
    // "currenttravelinfo", which onActivityResult copies into the two fields.
    public static final int ARPPROVENO = 105;
    // Model code that selects the company settings, layout and request fields. The code handles 1,
    // 2, 3, 12, 23, 24, 27 and 31, and refreshTravelType can switch 1 to 31.
    private int type = 1;
    // 1 in business mode and 2 in private mode. Each toggle branch sets it together with
    // CacheB2GData.searchType, and refreshViewShow shows the standard only when it is 1.
    private int traveltype = 1;
    // Default traveller for the current type from CacheData.getVipContact. It is added back when
    // the list is empty and is the only traveller getContact returns in private mode.
    private Contact vipContact;
    // Host callback that receives the mode and the approval control info. Several methods call it
    // without a null check, so setFragmentinterface must run before a toggle or an approval lookup
    // finishes.
    private CommonFragmentInterface fragmentinterface;
    private OnBarButtonClickListener onBarButtonClickListener;
    // Last travel-standard response, or null after a failed query. The show-more click splits its
    // clsm text into popup rows.
    private QueryTravelStandardsResponse standpriceresponse;
    // Travel info from the "jumptravelinfo" argument. When present, the first onResume applies its
    // cllx, clsx and spdh through refreshJumpTravelInfo.
    private RentCarTravelInfo jumptravelInfo;

    // Called by setTravel with true on a switch to business mode and false on a switch to private.
    // It must be set before setTravel runs.
    public interface OnBarButtonClickListener {
        void onChange(boolean isbool);
    }

    // The listener is stored as given and replaces any earlier one.
    public void setOnBarButtonClickListener(OnBarButtonClickListener onBarButtonClickListener) {
        this.onBarButtonClickListener = onBarButtonClickListener;
    }

    //是否首次显示
    private boolean isfirst = true;
    //是否需要校验
    private boolean checkapprove;
    //校验审批单号是否成功
    private boolean checkapprovehassuccess;
    //审批单号查询结果
    public TravelListInfo currentlistinfo;
    public ArrayList<Contact> lscontactlist = new ArrayList<Contact>();
    //预订设置可选是否因公 或者因私
    private boolean iscanCheckygandys = true;
    // Travellers from the "Contact" argument or from setDefaultContacts. When this list is
    // non-empty, initValue seeds both traveller lists from it instead of vipContact.
    private List<Contact> defaultContacts = new ArrayList<Contact>();
    //是否开启因公预订
    private String isygyd = "1";
    //审批单的行程控制信息
    private TravelXckzInfo xckzInfo;
    //是否是预订人
    private boolean isyudingren;
    // One-shot flag raised just before this fragment writes the approval number itself. The next
    // afterTextChanged lowers it and keeps the verified record instead of clearing it.
    private boolean isrequestcheckapprove;
    //view是否初始化完成
    private boolean isviewCreated;

    // Public toggle: the label currently shown decides the direction. When switching is not
    // allowed, the method only shows a toast.
    public void changeBarButton() {
        if (iscanCheckygandys) {
            setTravel(!type_layout.getValue().equals("因公"));
        } else {
            ToastUtils.Toast_default(type_layout.getValue().equals("因公") ? "因私" : "因公预订未开启");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle extras = getArguments();
        if (extras != null) {
            // type is reset to 1 whenever arguments exist. The alternative layout below is chosen
            // only when there are no arguments and an earlier refreshTravelType call set 12, 23 or
            // 24.
            type = 1;
            // SEARCHTYPE defaults to 1 (business). chongzhiHeight and the refresh methods compare
            // against it before the first toggle.
            traveltype = extras.getInt("SEARCHTYPE", 1);
            jumptravelInfo = (RentCarTravelInfo) extras.getSerializable("jumptravelinfo");

            // Default travellers are appended, so a list set earlier through setDefaultContacts is
            // kept alongside them.
            ArrayList<Contact> defaultlist = (ArrayList<Contact>) getArguments().getSerializable("Contact");
            if (defaultlist != null) {
                this.defaultContacts.addAll(defaultlist);
            }
        }
        View personViews;
        if (type == 12 || type == 24 || type == 23) {
            personViews = inflater.inflate(R.layout.vip_travel_type_sendcar, container, false);
        } else {
            personViews = inflater.inflate(R.layout.dhc_vip_travel_type, container, false);
        }
        // Must run before setcustomeviewShow, which uses the view fields straight away.
        x.view().inject(this, personViews);
        setcustomeviewShow();
        return personViews;
    }

    // Wires the approval field: focus tracking, dropping the verified record on user edits, and
    // verification when the soft keyboard closes. It then applies the visibility rules from the
    // company settings.
    private void setcustomeviewShow() {
        approveno_layout_chooseimg.setOnClickListener(this);
        // 出差审批单号焦点状态变化监听
        approveno_layout_edit.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Both branches store hasFocus; they differ only in the log text.
                if (hasFocus) {
                    LogUtils.e("hasFocus", "获得焦点");
                    approveEditFoucs = hasFocus;
                } else {
                    LogUtils.e("hasFocus", "失去焦点");
                    approveEditFoucs = hasFocus;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text written by this fragment after a lookup arrives with the flag raised and is
                // kept. Any other change drops the record, and setTravelSpdhInfo then sends null
                // control info to the host and sets tssqd to "0".
                if (isrequestcheckapprove) {
                    isrequestcheckapprove = false;
                } else {
                    checkapprovehassuccess = false;
                    currentlistinfo = null;
                    setTravelSpdhInfo();
                }
            }
        });
        // Visibility depends on CacheB2GData settings, and the first onResume may refresh them, so
        // the company-settings callback there calls this again.
        setTravelInfoViewShow();

        // 键盘隐藏时校验审批单号
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

                //当获取到焦点的时候才去进行校验sqdh
                if (approveEditFoucs && checkapprove && approve_lineral.isShown()) {
                    final String approveno = approveno_layout_edit.getTextTrim();
                    // An emptied field clears the verified record in the same way an edit does.
                    if (TextUtils.isEmpty(approveno)) {
                        checkapprovehassuccess = false;
                        currentlistinfo = null;
                        setTravelSpdhInfo();
                    } else {
                        // Two steps: checkTravelOrderNo first validates the number, and only on
                        // success are its details fetched. A failed check marks the number
                        // unverified and shows a notice.
                        CommonlyLogic.checkTravelOrderNo(approveno, getActivity(), new ResultImpl() {
                            @Override
                            public void onResult(boolean booleen) {
                                if (booleen) {
                                    // The number counts as verified as soon as the check passes,
                                    // before the detail fetch below returns.
                                    checkapprovehassuccess = true;
                                    // Detail request: type "2", today's date and the ddlx mapped
                                    // from the model. refreshJumpTravelInfo builds the same
                                    // request.
                                    GetTravelListRequest request = new GetTravelListRequest();
                                    request.setDdlx(CommonlyLogic.getComsetDdlxByModel(type));
                                    request.setDqrq(VeDate.getStringDateShort());
                                    request.setType("2");
                                    request.setSqdh(approveno_layout_edit.getTextTrim());
                                    new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                                        @Override
                                        public String onSuccess(String result) {
                                            // Responses that arrive while the activity is
                                            // finishing or gone are dropped.
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                GetTravelListResponse response = PraseUtils.parseJson(result, GetTravelListResponse.class);
                                                // Only the first record returned is used.
                                                if (response.isSuccess() && response.getSqdjh() != null && response.getSqdjh().size() > 0) {
                                                    TravelListInfo currenttravelinfo = response.getSqdjh().get(0);
                                                    currentlistinfo = currenttravelinfo;
                                                    // Raised before setText so that the watcher keeps
                                                    // currentlistinfo; setText is skipped when the
                                                    // record has no sqdh.
                                                    isrequestcheckapprove = true;
                                                    checkapprovehassuccess = true;
                                                    if (!TextUtils.isEmpty(currentlistinfo.getSqdh())) {
                                                        approveno_layout_edit.setText(currentlistinfo.getSqdh());
                                                    }
                                                    if (!TextUtils.isEmpty(currentlistinfo.getCcsy())) {
                                                        travelitems_layout_edit.setText(currentlistinfo.getCcsy());
                                                    }
                                                    setTravelSpdhInfo();
                                                }
                                            }
                                            return null;
                                        }

                                        @Override
                                        public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                                        }
                                    });

                                } else {
                                    checkapprovehassuccess = false;
                                    FlightCommonLogic.showNoticeInfoDialog(getActivity(), "提示", "您输入的出差申请单号有误,请核对", new FlightNoticeDialogInterface() {
                                        @Override
                                        public void confirm() {
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    // Settings rules: "2" hides a row, "1" shows it as required, and "0" for the approval or any
    // other value for the items shows it as optional. For types 1 and 31, ismianshen replaces a
    // "1" with the isqm value.
    private void setTravelInfoViewShow() {
        //        是否需要审批单号 以及事项是否需要上送
        String comsettype = CommonlyLogic.getComsetCplxByModel(type);
        // ismianshen is computed from the current CacheData.Contacts, so the rows can change after
        // the travellers change.
        boolean ismianshen = CommonlyLogic.ismianshen(CacheData.Contacts);
        String isspdh = CacheB2GData.getSetresponse().getIsspdh(comsettype);
        if (type == 1 || type == 31) {
            String isqmspdh = CacheB2GData.getSetresponse().getIsqmspdh(comsettype);
            // Example: isspdh "1", isqmspdh "2" and ismianshen true give "2", so the approval row
            // is hidden.
            if (ismianshen && isspdh.equals("1")) {
                isspdh = isqmspdh;
            }
        }
        // Types 12, 23 and 24 never show the approval row, whatever the setting. For an unknown
        // value such as "3", the row shows with its hint unchanged.
        if ("2".equals(isspdh) || type == 12 || type == 23 || type == 24) {
            approve_lineral.setVisibility(View.GONE);
        } else {
            approve_lineral.setVisibility(View.VISIBLE);
            if ("1".equals(isspdh)) {
                approveno_layout_edit.setHint("请填写出差申请单号(必填)");
            } else if ("0".equals(isspdh)) {
                approveno_layout_edit.setHint("请填写出差申请单号");
            }
        }
        // Read on every call, so the keyboard check and booleanTravelInfoIsComplete follow the
        // current type.
        checkapprove = VipTravelLogic.getInstance().getIsYzSpdh(type);
        String isclsx = CacheB2GData.getSetresponse().getIsclsx(comsettype);
        if (type == 1 || type == 31) {
            String isqmclsx = CacheB2GData.getSetresponse().getIsqmclsx(comsettype);
            if (ismianshen && isclsx.equals("1")) {
                isclsx = isqmclsx;
            }
        }
        // Only the listed types touch the items row; for any other type the row keeps its current
        // visibility.
        if (type == 1 || type == 2 || type == 3 || type == 31 || type == 27 || type == 12 || type == 23 || type == 24) {
            if ("2".equals(isclsx)) {
                travelitems_lineral.setVisibility(View.GONE);
            } else {
                travelitems_lineral.setVisibility(View.VISIBLE);
                if ("1".equals(isclsx)) {
                    travelitems_layout_edit.setHint("请填写差旅事项(必填)");
                } else {
                    travelitems_layout_edit.setHint("请填写差旅事项");
                }
            }
        }
        // Called because the row changes above can alter what the panel needs in height.
        chongzhiHeight();

    }

    /**
     * 重置高度
     */
    private void chongzhiHeight() {
        // Does nothing unless travel_public_layout carries a tag. With a tag, it releases the
        // height and clears the tag while the panel is visible in business mode with SEARCHTYPE 1;
        // otherwise it sets the height to 0 and keeps the tag so a later call can release it.
        if (travel_public_layout.getTag() != null) {
            if (travel_public_layout.getVisibility() == View.VISIBLE && CacheB2GData.searchType == 1 && traveltype == 1) {
                ViewGroup.LayoutParams params = travel_public_layout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                travel_public_layout.setLayoutParams(params);
                travel_public_layout.setTag(null);
            } else {
                ViewGroup.LayoutParams params = travel_public_layout.getLayoutParams();
                params.height = 0;
                travel_public_layout.setLayoutParams(params);
            }
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set first. Before this point refreshTravelType and refreshTravelTypeNew only store type,
        // and setTravel does nothing.
        isviewCreated = true;
        type_layout.setOnClickListener(this);
        h_destination_travel_person_img.setOnClickListener(this);
        view_showmoretv.setOnClickListener(this);
        // Types outside the supported set hide the whole panel and skip loading the initial
        // travellers. The click listeners above are still attached.
        if (type != 1
                && type != 2
                && type != 3
                && type != 12
                && type != 24
                && type != 23
                && type != 31
                && type != 27) {
            SetViewUtils.setVisible(travel_public_layout, false);
        } else {
            // initValue clears the shared caches before seeding travellers, so anything placed in
            // CacheData.Contacts earlier is dropped.
            initValue();
            initView();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 刷新界面
     */
    public void refreshTravelType(int type, boolean ischange) {
        // type is stored even before the view exists, so onCreateView and the first onResume use
        // it.
        this.type = type;
        //在view创建完成之后才做处理
        if (isviewCreated) {
            // Becomes false when the traveller list is kept as it is. refreshPersonShow then
            // rebuilds the tags but skips the standards query.
            boolean ischeckcontact = true;
            // When the flight search is opened or the type changes, a route where either city has
            // gngj "0" switches the model to 31, and the config lookups below use the switched one.
            if (ischange && type == 1) {
                // This path requires FlightTicketSearchActivity as host and a city fragment that
                // returns both cities.
                CityContent sureDepartCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getDepartCityContent();
                CityContent sureArriveCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getArriveCityContent();
                if ("0".equals(sureDepartCityContent.getGngj()) || "0".equals(sureArriveCityContent.getGngj())) {
                    this.type = type = 31;
                }
            }
            String comsetcplx = CommonlyLogic.getComsetCplxByModel(type);
            String isyg = CacheB2GData.getSetresponse().getIsYg(comsetcplx);
            // isyg "1" re-enables the toggle and sets traveltype to 1. The mode chosen below still
            // depends on CacheB2GData.searchType; any other isyg leaves both flags as they are.
            if ("1".equals(isyg)) {
                iscanCheckygandys = true;
                traveltype = 1;
            }
            // Business mode survives only when searchType and traveltype are both 1, and even then
            // isygyd "0" forces private mode. Example: 1, 1 and "0" give the label "因私",
            // searchType 2, traveltype 2 and a hidden panel.
            if (CacheB2GData.searchType == 1 && traveltype == 1) {
                isygyd = CacheB2GData.getSetresponse().getIsygyd(comsetcplx);
                if ("0".equals(isygyd)) {
                    type_layout.getArrow().setImageResource(R.mipmap.table_off);
                    type_layout.setValue("因私");
                    // searchType is set before setTravelInfoViewShow because chongzhiHeight inside
                    // it reads the new value.
                    CacheB2GData.setSearchType(2);
                    setTravelInfoViewShow();
                    traveltype = 2;
                    travel_public_layout.setVisibility(View.GONE);
                } else {
                    type_layout.getArrow().setImageResource(R.mipmap.table_on);
                    type_layout.setValue("因公");
                    // Only types 1 and 31 reveal the panel here; other types keep their current
                    // visibility.
                    if (type == 1 || type == 31) {
                        travel_public_layout.setVisibility(View.VISIBLE);
                    }
                    CacheB2GData.setSearchType(1);
                    setTravelInfoViewShow();
                    traveltype = 1;
                }
            } else {
                type_layout.getArrow().setImageResource(R.mipmap.table_off);
                type_layout.setValue("因私");
                CacheB2GData.setSearchType(2);
                setTravelInfoViewShow();
                traveltype = 2;
                travel_public_layout.setVisibility(View.GONE);
            }
            if (fragmentinterface != null)
                fragmentinterface.refreshTravelType(CacheB2GData.searchType);

            if (type == 31) {
                CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);
            }
            // Three outcomes. When ydrsfcjr is "0", the approval does not fix travellers, the user
            // is a booker and this is a change, both lists are emptied. A non-empty list or no
            // default contact keeps the list. Otherwise vipContact is added back, so an empty list
            // with vipContact and ydrsfcjr "1" gets vipContact.
            String ydrsfcjr = CacheB2GData.getSetresponse().getYdrsfcjr(comsetcplx);
            boolean iskz = false;
            // iskz is true only when the approval both controls the trip and fixes its travellers.
            if (xckzInfo != null && xckzInfo.iskzxc()) {
                iskz = xckzInfo.isKzcxr();
            }
            if (("0".equals(ydrsfcjr) && (!iskz)) && isyudingren && ischange) {
                CacheData.Contacts.clear();
                contactlist.clear();
            } else if ((contactlist != null && !contactlist.isEmpty()) || vipContact == null) {
                ischeckcontact = false;
            } else {
                CacheData.Contacts.add(vipContact);
                contactlist.add(vipContact);
            }
            // Rebuilds the tags from CacheData.Contacts; the standards query runs unless the list
            // was kept.
            refreshPersonShow(ischeckcontact);

        }
    }

    /**
     * 刷新页面 不检测出发地以及目的地
     */
    public void refreshTravelTypeNew(int type, boolean ischange) {
        // Same mode logic as refreshTravelType, but without the city check or the switch to 31. It
        // leaves the traveller lists and the standards query alone, and onResume calls it on every
        // resume.
        this.type = type;
        if (isviewCreated) {
            String comsetcplx = CommonlyLogic.getComsetCplxByModel(type);
            String isyg = CacheB2GData.getSetresponse().getIsYg(comsetcplx);
            if ("1".equals(isyg)) {
                iscanCheckygandys = true;
                traveltype = 1;
            }
            if (CacheB2GData.searchType == 1 && traveltype == 1) {
                isygyd = CacheB2GData.getSetresponse().getIsygyd(comsetcplx);
                if ("0".equals(isygyd)) {
                    type_layout.getArrow().setImageResource(R.mipmap.table_off);
                    type_layout.setValue("因私");
                    CacheB2GData.setSearchType(2);
                    setTravelInfoViewShow();
                    traveltype = 2;
                    travel_public_layout.setVisibility(View.GONE);
                } else {
                    type_layout.getArrow().setImageResource(R.mipmap.table_on);
                    type_layout.setValue("因公");
                    if (type == 1 || type == 31) {
                        travel_public_layout.setVisibility(View.VISIBLE);
                    }
                    CacheB2GData.setSearchType(1);
                    setTravelInfoViewShow();
                    traveltype = 1;
                }
            } else {
                type_layout.getArrow().setImageResource(R.mipmap.table_off);
                type_layout.setValue("因私");
                CacheB2GData.setSearchType(2);
                setTravelInfoViewShow();
                traveltype = 2;
                travel_public_layout.setVisibility(View.GONE);
            }
            if (fragmentinterface != null) {
                fragmentinterface.refreshTravelType(CacheB2GData.searchType);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        // The block runs once per instance. refreshTravelTypeNew below runs on every resume,
        // including the first.
        if (isfirst) {
            // ischange true lets refreshTravelType switch a flight search to 31 and reset
            // travellers per the booker settings.
            refreshTravelType(type, true);
            if (cangetRequest()) {
                getQueryTravelStandardsData();
            }
            if (jumptravelInfo != null) {
                refreshJumpTravelInfo();
            }
            // Refreshes company settings in the background; on success the rows are re-evaluated
            // with the new values.
            MemberLoginLogic.getComPanySet(getActivity(), false, new ResultImpl() {
                @Override
                public void onResult(boolean booleen) {
                    if (booleen) {
                        setTravelInfoViewShow();
                    }
                }
            });
            isfirst = false;
        }
        // Re-applies the mode against the current settings after returning from another screen.
        refreshTravelTypeNew(type, true);

        super.onResume();
    }

    /**
     * 1.是否因公
     * 2.审批单号
     * 3.出差事项
     */
    private void refreshJumpTravelInfo() {
        // When switching is disabled, nothing from the jump info is applied.
        if (iscanCheckygandys) {
            String cllx = jumptravelInfo.getCllx();
            // cllx "1" asks for business mode, though isygyd "0" still overrides it; any other
            // cllx gives private mode.
            if ("1".equals(cllx)) {
                if ("0".equals(isygyd)) {
                    type_layout.getArrow().setImageResource(R.mipmap.table_off);
                    type_layout.setValue("因私");
                    CacheB2GData.setSearchType(2);
                    setTravelInfoViewShow();
                    traveltype = 2;
                    travel_public_layout.setVisibility(View.GONE);
                } else {
                    type_layout.getArrow().setImageResource(R.mipmap.table_on);
                    type_layout.setValue("因公");
                    if (type == 1 || type == 31) {
                        travel_public_layout.setVisibility(View.VISIBLE);
                    }
                    CacheB2GData.setSearchType(1);
                    setTravelInfoViewShow();
                    traveltype = 1;
                }
            } else {
                type_layout.getArrow().setImageResource(R.mipmap.table_off);
                type_layout.setValue("因私");
                CacheB2GData.setSearchType(2);
                setTravelInfoViewShow();
                traveltype = 2;
                travel_public_layout.setVisibility(View.GONE);
            }
            // Travel items and the approval number are copied only for business requests. The
            // approval number is looked up directly, without the checkTravelOrderNo step used on
            // keyboard hide.
            if ("1".equals(cllx)) {
                final String clsx = jumptravelInfo.getClsx();
                final String approveno = jumptravelInfo.getSpdh();
                if (!TextUtils.isEmpty(clsx)) {
                    setTravelitemsText(clsx);
                }
                if (fragmentinterface != null)
                    fragmentinterface.refreshTravelType(CacheB2GData.searchType);
                if (!TextUtils.isEmpty(approveno)) {
                    // This setText fires the watcher without the flag, so any current record is
                    // cleared until the response below restores it.
                    approveno_layout_edit.setText(approveno);
                    GetTravelListRequest request = new GetTravelListRequest();
                    request.setDdlx(CommonlyLogic.getComsetDdlxByModel(type));
                    request.setDqrq(VeDate.getStringDateShort());
                    request.setType("2");
                    request.setSqdh(approveno_layout_edit.getTextTrim());
                    new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String result) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                GetTravelListResponse response = PraseUtils.parseJson(result, GetTravelListResponse.class);
                                if (response.isSuccess() && response.getSqdjh() != null && response.getSqdjh().size() > 0) {
                                    List<TravelListInfo> infos = response.getSqdjh();
                                    TravelListInfo currenttravelinfo = infos.get(0);
                                    currentlistinfo = currenttravelinfo;
                                    checkapprovehassuccess = true;
                                    setTravelSpdhInfo();
                                    ArrayList<Contact> sousuocontacts = new ArrayList<Contact>();
                                    List<TravelListSpPersonInfo> persons = currenttravelinfo.getCxrjh();
                                    if (persons != null && !persons.isEmpty()) {
                                        for (int i = 0; i < persons.size(); i++) {
                                            Contact contact = persons.get(i).changToContact();
                                            sousuocontacts.add(contact);
                                        }
                                    }
                                    // CacheData.Contacts is replaced by a new list, so code still
                                    // holding the old list object no longer sees changes to the
                                    // shared field.
                                    CacheData.Contacts = sousuocontacts;
                                    refreshPersonShow(true);

                                }
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        }
                    });

                }
            }
        }
    }

    /**
     * 是否可以请求
     *
     * @return
     */
    public boolean cangetRequest() {
        // True for types 1 and 31 (flight), 2 (hotel) and 3 (train); other types never query
        // standards at startup.
        if (type == 1 || type == 2 || type == 3 || type == 31) {
            return true;
        }
        return false;
    }


    /**
     * 出差差标请求
     */
    public void getQueryTravelStandardsData() {
        // The whole body sits in a catch-all, so an exception while building the request ends the
        // method without sending a request and leaves the standard row as it was.
        try {
            // Only the B2G app type queries standards.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                QueryTravelStandardsRequest request = new QueryTravelStandardsRequest();
                List<QueryTravelStandardsCxrInfo> cxrs = new ArrayList<QueryTravelStandardsCxrInfo>();
                if (CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) {
                    // Each traveller becomes one entry: empId or "" when empty, rank from getErk,
                    // and category lx, or "3" when lx is empty. Example: a contact with no empId
                    // and no lx sends cxr "" and cxrlb "3".
                    for (int i = 0; i < CacheData.Contacts.size(); i++) {
                        Contact info = CacheData.Contacts.get(i);
                        String empId = "";
                        if (!TextUtils.isEmpty(info.getEmpId())) {
                            empId = info.getEmpId();
                        }
                        QueryTravelStandardsCxrInfo qinfo = new QueryTravelStandardsCxrInfo();
                        qinfo.setCxr(empId);
                        String lv = info.getErk();
                        qinfo.setYgzj(lv);
                        String lx = info.getLx();
                        qinfo.setCxrlb(TextUtils.isEmpty(lx) ? "3" : lx);
                        cxrs.add(qinfo);
                    }
                }
                request.setCxrlb(cxrs);
                if (type == 1 || type == 31) {
                    // flighttravle_type 3 sends cplx "2" without cities. Otherwise the cities come
                    // from the flight host, and either city with gngj "0" gives "2", else "1"; for
                    // example, depart "1" and arrive "0" give "2".
                    if (CacheFlightCommonData.flighttravle_type == 3) {
                        request.setCplx("2");
                    } else {
                        CityContent sureDepartCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getDepartCityContent();
                        request.setCfcs(sureDepartCityContent.getCityCode());
                        CityContent sureArriveCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getArriveCityContent();
                        request.setDdcs(sureArriveCityContent.getCityCode());
                        if ("0".equals(sureDepartCityContent.getGngj()) || "0".equals(sureArriveCityContent.getGngj())) {//国际机票
                            request.setCplx("2");
                        } else {//国内机票
                            request.setCplx("1");
                        }
                    }
                } else if (type == 3) {//火车
                    // Train cities are optional: with no host city fragment no cities are set, and
                    // a missing city sends "".
                    if (getActivity() instanceof TrainQueryActivity && ((TrainQueryActivity) getActivity()).sacf != null) {
                        CityContent sureDepartCityContent = ((TrainQueryActivity) getActivity()).sacf.getDepartCityContent();
                        request.setCfcs(sureDepartCityContent != null ? sureDepartCityContent.getCityCode() : "");
                        CityContent sureArriveCityContent = ((TrainQueryActivity) getActivity()).sacf.getArriveCityContent();
                        request.setDdcs(sureArriveCityContent != null ? sureArriveCityContent.getCityCode() : "");
                    }
                    request.setCplx("4");
                } else if (type == 2) {
                    request.setCplx("3");
                    CityContent hotelcontent = ((HotelSearchAcitivity) getActivity()).destinationFragment.currentCity;
                    // A hotel city with gngj "0" hides the standard row and returns without a
                    // request.
                    if ("0".equals(hotelcontent.getGngj())) {
                        stand_layout.setVisibility(View.GONE);
                        return;
                    } else {
                        // Hotels send the city id, where flights and trains send the city code.
                        request.setCfcs(hotelcontent.getCityId());
                    }
                } else if (type == 12 || type == 23 || type == 24) {
                    // Types 12, 23 and 24 send cplx "5"; any other type reaching here sends no
                    // cplx.
                    request.setCplx("5");
                }
                new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype).queryTravelStandards(request.toXML())
                        , new ProgressDialog.HpptRequestCallBackImpl() {
                            @Override
                            public String onSuccess(String result) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    // The searchVipQueryTravelStandard flag is set for any parsed
                                    // response, before success is checked in refreshViewShow.
                                    CacheB2GData.searchVipQueryTravelStandard = true;
                                    QueryTravelStandardsResponse response = PraseUtils.parseJson(result, QueryTravelStandardsResponse.class);
                                    refreshViewShow(response);
                                }
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                                // A failed request clears the stored response and hides the
                                // standard row.
                                refreshViewShow(null);
                            }
                        });

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not examined: any result that carries an intent is applied, and a result
        // without one is ignored.
        if (data != null)
            switch (requestCode) {
                case ARPPROVENO:
                    // Both flags are raised before setText, so the watcher keeps the picked
                    // record, and the number counts as verified without calling
                    // checkTravelOrderNo.
                    isrequestcheckapprove = true;
                    checkapprovehassuccess = true;
                    try {
                        currentlistinfo = (TravelListInfo) data.getSerializableExtra("currenttravelinfo");
                        if (!TextUtils.isEmpty(currentlistinfo.getSqdh())) {
                            approveno_layout_edit.setText(currentlistinfo.getSqdh());
                        }
                        if (!TextUtils.isEmpty(currentlistinfo.getCcsy())) {
                            travelitems_layout_edit.setText(currentlistinfo.getCcsy());
                        }
                        setTravelSpdhInfo();
                    } catch (Exception e) {
                    }
                    break;
                case REQUESTCONTACTCODE:
                    ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                    // The requery decision is taken against the new list before it replaces
                    // CacheData.Contacts. When it is false, refreshPersonShow is skipped, so the
                    // tags and contactlist still show the old travellers.
                    boolean ischeckcontact = CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(contacts);
                    CacheData.Contacts = contacts;
                    if (ischeckcontact) {
                        refreshPersonShow(true);
                    }
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Turns currentlistinfo into a TravelXckzInfo describing what the approval constrains: trip
    // control, special request, date range, cities and travellers. It stores this in xckzInfo and
    // passes it to the host, and it also rewrites the record's cfcs and ddcs.
    private void setTravelSpdhInfo() {
        if (currentlistinfo != null) {
            //特殊申请单
            String istssqd = currentlistinfo.getTssqd();
            // Only the exact value "1" counts as set, here and in every flag below; null or any
            // other value gives false.
            if ("1".equals(istssqd)) {
                CacheB2GData.tssqd = "1";
            } else {
                CacheB2GData.tssqd = "0";
            }

            String isxckz = currentlistinfo.getXckz();
            TravelXckzInfo kztravelinfo = new TravelXckzInfo();
            if ("1".equals(isxckz)) {
                kztravelinfo.setIskzxc(true);
            } else {
                kztravelinfo.setIskzxc(false);
            }

            if ("1".equals(istssqd)) {
                kztravelinfo.setIstssqd(true);
            } else {
                kztravelinfo.setIstssqd(false);

            }
            //出差日期控制
            String iskzrq = currentlistinfo.getXcrqkz();
            String sqdbkzre = currentlistinfo.getXcrqs();
            String sqdezre = currentlistinfo.getXcrqz();
            String sqdrq = currentlistinfo.getCxrq();
            if ("1".equals(iskzrq)) {
                kztravelinfo.setKzrq(true);
            } else {
                kztravelinfo.setKzrq(false);
            }
            // The start date is xcrqs when getTwoDay(xcrqs, today) is zero or more, else today. An
            // empty xcrqs also gives today.
            if (TextUtils.isEmpty(sqdbkzre)) {
                kztravelinfo.setRqs(VeDate.getStringDateShort());
            } else {
                String currentdate = VeDate.getStringDateShort();
                if (Integer.parseInt(VeDate.getTwoDay(sqdbkzre, currentdate)) >= 0) {
                    kztravelinfo.setRqs(sqdbkzre);
                } else {
                    kztravelinfo.setRqs(currentdate);
                }
            }
            // An empty end date becomes getNextMonthShort(today, 6). An end date for which
            // getTwoDay(end, today) is negative is kept, but date control is switched off.
            if (TextUtils.isEmpty(sqdezre)) {
                kztravelinfo.setRqz(VeDate.getNextMonthShort(VeDate.getStringDateShort(), 6));
            } else {
                if (Integer.parseInt(VeDate.getTwoDay(sqdezre, VeDate.getStringDateShort())) < 0) {
                    kztravelinfo.setKzrq(false);
                    kztravelinfo.setRqz(sqdezre);
                } else {
                    kztravelinfo.setRqz(sqdezre);
                }
            }
            // With date control on, the preset date is cxrq when checkDateInScope accepts it
            // within the start and end dates; otherwise it is the start date.
            if (kztravelinfo.isKzrq()) {
                if (TextUtils.isEmpty(sqdrq)) {
                    kztravelinfo.setSqdrq(kztravelinfo.getRqs());
                } else {
                    if (VeDate.checkDateInScope(kztravelinfo.getRqs(), kztravelinfo.getRqz(), sqdrq, 1)) {
                        kztravelinfo.setSqdrq(sqdrq);
                    } else {
                        kztravelinfo.setSqdrq(kztravelinfo.getRqs());
                    }
                }
            }

            //出发地目的地
            String iskzddlx = currentlistinfo.getXcddkz();
            if ("1".equals(iskzddlx)) {
                kztravelinfo.setKzdz(true);
            } else {
                kztravelinfo.setKzdz(false);
            }
            // Builds one comma list from the origin plus each destination not already in it, and
            // writes it back to cfcs. Example: cfcs "A" and ddcs "A,B" give "A,B".
            String sqdcdcs = TextUtils.isEmpty(currentlistinfo.getCfcs()) ? "" : currentlistinfo.getCfcs();
            String sqdmddcs = currentlistinfo.getDdcs();
            if (!TextUtils.isEmpty(sqdmddcs)) {
                String[] mddddcs = sqdmddcs.split(",");
                if (mddddcs != null) {
                    StringBuffer strbuffer = new StringBuffer();
                    for (int i = 0; i < mddddcs.length; i++) {
                        String mddcsci = mddddcs[i];
                        // contains is a substring test on the whole origin string, not a match on
                        // list items.
                        if (!sqdcdcs.contains(mddcsci)) {
                            strbuffer.append("," + mddcsci);
                        }
                    }
                    String strjionmddddcs = strbuffer.toString();
                    if (!TextUtils.isEmpty(strjionmddddcs)) {
                        sqdcdcs = sqdcdcs + strjionmddddcs;
                        currentlistinfo.setCfcs(sqdcdcs);
                    }
                }
            }
            // An empty merged list falls back to cfzzcs for the origin. The destination falls back
            // to ddzzcs only when ddcs is empty as well.
            if (!TextUtils.isEmpty(sqdcdcs)) {
                kztravelinfo.setCfcs(sqdcdcs);
            } else {
                String sqdchufadi = currentlistinfo.getCfzzcs();
                if (!TextUtils.isEmpty(sqdchufadi)) {
                    kztravelinfo.setCfcs(sqdchufadi);
                }
            }
            // The destination is set to the same merged list as the origin whenever that list is
            // non-empty.
            if (!TextUtils.isEmpty(sqdcdcs)) {
                currentlistinfo.setDdcs(sqdcdcs);
            }
            if (TextUtils.isEmpty(currentlistinfo.getDdcs())) {
                String sqdmudidi = currentlistinfo.getDdzzcs();
                if (!TextUtils.isEmpty(sqdmudidi)) {
                    kztravelinfo.setDdcs(sqdmudidi);
                }
            } else {
                kztravelinfo.setDdcs(currentlistinfo.getDdcs());
            }


            //出差人员
            String iskzryxm = currentlistinfo.getXcrykz();
            List<Contact> sousuocontacts = new ArrayList<Contact>();
            List<TravelListSpPersonInfo> persons = currentlistinfo.getCxrjh();
            // Travellers and the kzcxr flag are set only when the record lists some; otherwise the
            // info carries neither.
            if (persons != null && !persons.isEmpty()) {
                for (int i = 0; i < persons.size(); i++) {
                    Contact contact = persons.get(i).changToContact();
                    sousuocontacts.add(contact);
                }
                if ("1".equals(iskzryxm)) {
                    kztravelinfo.setKzcxr(true);
                } else {
                    kztravelinfo.setKzcxr(false);
                }
                kztravelinfo.setSpContacts(sousuocontacts);
            }
            // fragmentinterface is called directly here and below, so it must be set before any
            // approval lookup completes.
            xckzInfo = kztravelinfo;
            fragmentinterface.refreshTravelXckzInfo(kztravelinfo);
        } else {
            xckzInfo = null;
            fragmentinterface.refreshTravelXckzInfo(null);
            CacheB2GData.tssqd = "0";
        }
    }

    // Copies CacheData.Contacts into the static contactlist, swaps between the tags and the hint,
    // and rebuilds the tags. When the flag is set and type is 1, 2, 3 or 31, it also requeries the
    // travel standard.
    public void refreshPersonShow(boolean ischeckrequestquerytravel) {
        contactlist.clear();
        contactlist.addAll(CacheData.Contacts);
        if (contactlist.size() > 0) {
            tag_layout.setVisibility(View.VISIBLE);
            persionhint.setVisibility(View.GONE);
        } else {
            tag_layout.setVisibility(View.GONE);
            persionhint.setVisibility(View.VISIBLE);
        }
        refreshPersonLayoutViewShow();
        // The ids and rank stored in CacheB2GData come from getEmpidAndErkInfo over the full
        // current list, so they change whenever the travellers do.
        EmpidAndErkInfo empidandrkinfo = CommonlyLogic.getEmpidAndErkInfo(CacheData.Contacts);
        CacheB2GData.setEmpId(empidandrkinfo.getAppendempid());
        CacheB2GData.setMinempId(empidandrkinfo.getMinempid());
        if (type == 3) {
            CacheB2GData.setEmpLv(empidandrkinfo.getMinerk());
        } else {
            CacheB2GData.setEmpLv(empidandrkinfo.getMinerk());
        }
        // Java evaluates this as type 1, or type 31 together with app type B2G. Both cases push
        // the travellers to the flight host's count fragment.
        if (type == 1 || type == 31 && "B2G".equals(apptraveltype)) {
            ((FlightTicketSearchActivity) getActivity()).countchooseFragment.refreshContactsViewShow(CacheData.Contacts);
        }
        if (ischeckrequestquerytravel && (type == 1 || type == 2 || type == 3 || type == 31)) {
            getQueryTravelStandardsData();
        }
    }

    // Removes the tapped traveller from both lists unless the rules below forbid it, then rebuilds
    // and requeries.
    private void removeOfIndex(int index) {
        boolean cjrys;
        // Whether travellers are mandatory is read for model 31 while the flight host's count
        // fragment is shown, else for model 1, so this needs the flight host.
        if (((FlightTicketSearchActivity) getActivity()).countchooseFragment.isshow) {
            cjrys = CommonlyLogic.booleanCxrysfbx(31);
        } else {
            cjrys = CommonlyLogic.booleanCxrysfbx(1);
        }
        // When the approval fixes travellers, the last one stays if travellers are mandatory.
        // Without such an approval, a non-booker may not remove anyone.
        if (CacheB2GData.searchType == 1 && xckzInfo != null && xckzInfo.iskzxc() && xckzInfo.isKzcxr()) {
            if (cjrys && CacheData.Contacts.size() <= 1) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "出行人员不能为空", Toast.LENGTH_LONG).show();
                    }
                });
                return;
            }
        } else if (!isyudingren) {
            ToastUtils.Toast_default("根据公司的制度，您只能给自己预订!");
            return;
        }
        // Uses the same index in both lists, relying on the order refreshPersonShow leaves them
        // in.
        CacheData.Contacts.remove(index);
        contactlist.remove(index);
        refreshPersonShow(true);
    }

    // Example: 32 dp at density 2.0 gives 64 px; the cast drops any fraction.
    private int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    // Builds one tag per traveller from CacheData.Contacts, not from contactlist.
    private void refreshPersonLayoutViewShow() {
        tag_layout.removeAllViews();
        if (CacheData.Contacts == null || CacheData.Contacts.size() == 0) {
        } else {
            for (int i = 0; i < CacheData.Contacts.size(); i++) {
                final int position = i;
                final Contact contact = CacheData.Contacts.get(position);
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.dhc_item_tag_bar, null);
                final RelativeLayout name_tag = (RelativeLayout) v.findViewById(R.id.name_tag);
                TextView name = (TextView) v.findViewById(R.id.name);
                name.setText(contact.getName());
                TextPaint paint = new TextPaint();
                paint.setTextSize(name.getTextSize());
                // Tag width is the measured name width plus 32 dp, and the height is a fixed 32
                // dp. Example: 80 px of text at density 2.0 gives a 144 by 64 px tag.
                float width = paint.measureText(contact.getName());
                name_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, DHCVipTravelFragment.class);
                        // 审批单控制出差人时不允许删除
                        if (!(CacheB2GData.searchType == 1 && xckzInfo != null && xckzInfo.iskzxc() && xckzInfo.isKzcxr())) {
                            // position is captured per tag and matches the list until the next
                            // rebuild, which removeOfIndex starts straight after removing.
                            removeOfIndex(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        MethodInfo.onClickEventEnd();
                    }
                });
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) width + dpToPx(getActivity(), 32), dpToPx(getActivity(), 32));
                // Margins are raw pixels, 26 left and 12 top, not dp.
                params.setMargins(26, 12, 0, 0);
                name_tag.setLayoutParams(params);
                tag_layout.addView(v);
            }
        }
    }

    // Clears the caches, then seeds travellers from defaultContacts or else from vipContact. The
    // vipContact path copies its id and rank straight into CacheB2GData. Tags are drawn only in
    // business mode.
    private void initValue() {
        cleanData();
        // Booker status is read once here and later gates picking and removing travellers.
        isyudingren = CommonlyLogic.booleanisYuDingren();
        //获取默认人员
        vipContact = CacheData.getVipContact(type);
        // With default contacts in business mode, refreshPersonShow(false) rebuilds the tags and
        // ids without a standards query.
        if (defaultContacts != null && !defaultContacts.isEmpty()) {
            CacheData.Contacts.addAll(defaultContacts);
            contactlist.addAll(defaultContacts);
            if (CacheB2GData.searchType == 1) {
                refreshPersonShow(false);
            }
        } else if (vipContact != null) {
            CacheData.Contacts.add(vipContact);
            contactlist.add(vipContact);
            CacheB2GData.setEmpId(vipContact.getEmpId());
            CacheB2GData.setMinempId(vipContact.getEmpId());
            CacheB2GData.setEmpLv(vipContact.getErk());
            if (CacheB2GData.searchType == 1) {
                refreshPersonLayoutViewShow();
            }
        }
    }


    // Takes effect only if called before initValue runs in onViewCreated. The list is stored by
    // reference, and null makes initValue fall through to vipContact.
    public void setDefaultContacts(List<Contact> contacts) {
        defaultContacts = contacts;
    }

    // Shared by initValue and onDestroy; it empties both traveller lists and calls
    // CacheB2GData.cleanData.
    private void cleanData() {
        CacheB2GData.cleanData();
        contactlist.clear();
        CacheData.Contacts.clear();
    }

    private void initView() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, DHCVipTravelFragment.class);
        // Four views are handled: the approval picker, the traveller picker, the mode toggle and
        // the standards popup.
        switch (v.getId()) {
            case R.id.approveno_layout_chooseimg://审批单号选择
                Intent approveIntent = new Intent(getActivity(), EnterpriseExamineNumbersActivity.class);
                approveIntent.putExtra("type", type);
                approveIntent.putExtra("sousuocontact", vipContact);
                approveIntent.putExtra("travelinfo", currentlistinfo);
                // The result comes back to onActivityResult under ARPPROVENO.
                startActivityForResult(approveIntent, ARPPROVENO);
                break;
            case R.id.h_destination_travel_person_img:
                // When the approval fixes travellers in business mode, the choice is limited to
                // the approval's travellers in a dialog, and its selection replaces
                // CacheData.Contacts.
                if (CacheB2GData.searchType == 1) {
                    if (xckzInfo != null && xckzInfo.iskzxc() && xckzInfo.isKzcxr()) {
                        VipTravelLogic.getInstance().showCanChooseQuerySpCxrDialog(getActivity(), xckzInfo.getSpContacts(), type, new QuerySprDialogInter() {
                            @Override
                            public void ChooseSprContacts(List<Contact> selectcontacts) {
                                boolean isrequest = CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(selectcontacts);
                                CacheData.Contacts = (ArrayList<Contact>) selectcontacts;
                                if (isrequest) {
                                    refreshPersonShow(true);
                                }
                            }
                        });
                        break;
                    }
                }
                // A non-booker cannot open the picker at all.
                if (!isyudingren) {
                    ToastUtils.Toast_default("根据公司的制度，您只能给自己预订!");
                    break;
                }
                Intent intent = new Intent(v.getContext(), SelectCommonContactsActivity.class);
                intent.putExtra("MODEL", type);
                intent.putExtra("ISCHAXUNSHOUYE", true);
                // MIN_COUNT 0 is sent only when travellers are not mandatory for this type.
                if (!CommonlyLogic.booleanCxrysfbx(type)) {
                    intent.putExtra("MIN_COUNT", 0);
                }
                // Limits are 9 for types 1 and 31, 5 for type 3 and 10 for type 2. Type 1 also
                // sets TS_CHECK_PHONE false when the booking control's cjrxz is "1".
                if (type == 1) {
                    FlightBookControlResponse controlResponse = CacheFlightCommonData.getControlResponse();
                    if (controlResponse != null && controlResponse.isSuccess()
                            && "1".equals(controlResponse.getCjrxz())) {
                        intent.putExtra("TS_CHECK_PHONE", false);
                    }
                    intent.putExtra("MAXCOUNT", 9);
                } else if (type == 3) {
                    intent.putExtra("MAXCOUNT", 5);
                } else if (type == 2) {
                    intent.putExtra("MAXCOUNT", 10);
                } else if (type == 31) {
                    intent.putExtra("IS_NATIIONAL", true);
                    intent.putExtra("MAXCOUNT", 9);
                }
                intent.putExtra("contacts", contactlist);
                intent.putExtra("IS_ONLE_COLLEAGUD", true);
                // These types start the picker from the parent fragment; the others use this
                // fragment.
                if (type == 2 || type == 12 || type == 24 || type == 23) {
                    getParentFragment().startActivityForResult(intent, REQUESTCONTACTCODE);
                } else {
                    startActivityForResult(intent, REQUESTCONTACTCODE);
                }
                break;
            case R.id.h_destination_travel_type_layout:
                // When switching is allowed, isygyd "0" blocks the switch with a toast; otherwise
                // the current label decides the direction.
                if (iscanCheckygandys) {
                    if ("0".equals(isygyd)) {
                        ToastUtils.Toast_default("因公预定未开启");
                    } else {
                        if (type_layout.getValue().equals("因公")) {
                            setTravel(false);
                        } else {
                            setTravel(true);
                        }
                    }

                } else if (type_layout.getValue().equals("因公")) {
                    ToastUtils.Toast_default("因私预订未开启");
                } else {
                    ToastUtils.Toast_default("因公预订未开启");
                }
                break;
            case R.id.h_destination_travel_stand_view_showmoretv:
                // Each clsm line becomes a row titled with the text before its first ':' plus ':',
                // and with the trimmed text after it as content. Example: "A: 500" gives "A:" and
                // "500", and "B" gives "B:" and "B".
                if (standpriceresponse != null && standpriceresponse.isSuccess()) {
                    List<StrSplit> list = new ArrayList<StrSplit>();
                    String clsm = standpriceresponse.getClsm();
                    String[] strarray = clsm.split("\n");
                    for (String index : strarray) {
                        StrSplit strsp = new StrSplit();
                        String content;
                        if (index.indexOf(":") > 0) {
                            content = index.substring(index.indexOf(":"));
                            content = content.substring(1, content.length()).trim();
                        } else {
                            content = index.trim();
                        }
                        strsp.setTitle(index.split(":")[0] + ":");
                        strsp.setContent(content);
                        Log.d("数据：LOg", content);
                        list.add(strsp);
                    }
                    // The popup is a shared instance, so init, initPop and showPop run in that
                    // order on every click.
                    Dhc_popwind poppicker = Dhc_popwind.getInstance();
                    poppicker.init(getActivity(), list);
                    poppicker.initPop();
                    poppicker.showPop();
                }
                break;
            default:
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 刷新差标费用
     *
     * @param response
     */
    public void refreshViewShow(QueryTravelStandardsResponse response) {
        // The response is stored before any checks, so the popup can still use it while the row is
        // hidden in private mode.
        this.standpriceresponse = response;
        if (this.standpriceresponse != null && this.standpriceresponse.isSuccess() && traveltype == 1) {
            stand_layout.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(standpriceresponse.getClsm())) {
                h_destination_travel_stand_view.setText(standpriceresponse.getClsm());
            } else {
                stand_layout.setVisibility(View.GONE);
            }
        } else {
            stand_layout.setVisibility(View.GONE);
        }
        chongzhiHeight();
    }

    /**
     * 出差信息数据校验
     *
     * @return
     */
    public boolean booleanTravelInfoIsComplete() {
        // Private mode always passes. In business mode the approval number is required when the
        // type is listed, the setting demands it and its row is visible, and an entered number
        // must also be verified while checkapprove is on.
        if (CacheB2GData.searchType == 1) {
            if ((type == 1 || type == 2 || type == 3 || type == 31 || type == 27)
                    && CommonlyLogic.booleanEnterPriseExamineNumber(getActivity(), type) && approve_lineral.isShown()) {
                if (TextUtils.isEmpty(approveno_layout_edit.getText().toString().trim())) {
                    ToastUtils.Toast_default("因公预订,请填写出差申请单号!");
                    return false;
                } else if (checkapprove && !checkapprovehassuccess) {
                    ToastUtils.Toast_default("您输入的出差申请单号有误,请核对!");
                    return false;
                }
            }
            // Travel items follow the same rule over a wider set of types that also includes 12,
            // 23 and 24.
            if ((type == 1
                    || type == 2
                    || type == 3
                    || type == 31
                    || type == 12
                    || type == 23
                    || type == 24
                    || type == 27)
                    && CommonlyLogic.booleanTravelItems(getActivity(), type) && travelitems_lineral.isShown()) {
                if (TextUtils.isEmpty(travelitems_layout_edit.getTextTrim())) {
                    ToastUtils.Toast_default("因公预订,请填写差旅事项!");
                    return false;
                }
            }
        }

        return true;
    }

    public int getTravelType() {
        return traveltype;
    }

    public List<Contact> getContact() {
        // Business mode saves the trip control and the entered approval and items to CacheB2GData,
        // then rebuilds CacheData.Contacts from contactlist and returns it.
        if (CacheB2GData.searchType == 1) {
            if (xckzInfo != null && xckzInfo.iskzxc()) {
                CacheB2GData.setKzxcInfo(xckzInfo);
            } else {
                CacheB2GData.setKzxcInfo(null);
            }
            String approveno = approveno_layout_edit.getText().toString().trim();
            String travelitems = travelitems_layout_edit.getTextTrim();
            boolean booleen = false;
            CommonTravelInfo travelinfo = new CommonTravelInfo();
            // The CommonTravelInfo is saved only when at least one visible field holds text; a
            // hidden row's text is ignored.
            if (!TextUtils.isEmpty(approveno) && approve_lineral.isShown()) {
                travelinfo.setApn(approveno);
                booleen = true;
                if (currentlistinfo != null) {
                    travelinfo.setCurrentlistinfo(currentlistinfo);
                    // The travel info is marked not editable when the approval controls the trip,
                    // the dates or the travellers.
                    if (xckzInfo != null && (xckzInfo.iskzxc() || xckzInfo.isKzrq() || xckzInfo.isKzcxr())) {
                        travelinfo.setIscanedit(false);
                    }
                }
            }
            if (!TextUtils.isEmpty(travelitems) && travelitems_lineral.isShown()) {
                travelinfo.setTravelitems(travelitems);
                booleen = true;
            }
            if (booleen) {
                CacheB2GData.setCurrenttravelinfo(travelinfo);
            }
            // clear and addAll keep the same CacheData.Contacts object, unlike the assignments
            // elsewhere that replace it.
            CacheData.Contacts.clear();
            CacheData.Contacts.addAll(contactlist);
            if (contactlist != null && !contactlist.isEmpty()) {

            }
            if (type == 31) {
                CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);
            }
            return CacheData.Contacts;
        } else {
            // Private mode returns only vipContact, or an empty list when there is none, while
            // contactlist keeps the business travellers.
            CacheData.Contacts.clear();
            if (vipContact != null) {
                CacheData.Contacts.add(vipContact);
            }
            if (type == 31) {
                CommonlyLogic.deleteNotCompleteContactInfoPeople(contactlist);
            }
            return CacheData.Contacts;
        }
    }

    /**
     * 切换差旅类型
     *
     * @param isChange
     */
    public void setTravel(boolean isChange) {
        //在view创建完成之后才做处理
        if (isviewCreated) {
            // true switches to business mode and false to private. onBarButtonClickListener and
            // fragmentinterface are called directly, so both must be set first.
            if (isChange) {
                onBarButtonClickListener.onChange(true);
                type_layout.getArrow().setImageResource(R.mipmap.table_on);
                type_layout.setValue("因公");
                CacheB2GData.setSearchType(1);
                traveltype = 1;
                if (type == 1 || type == 2 || type == 3 || type == 12 || type == 24 || type == 31 || type == 27) {
                    if (CacheB2GData.searchType == 1 && traveltype == 1) {
                        ViewGroup.LayoutParams params = travel_public_layout.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        travel_public_layout.setLayoutParams(params);
                        travel_public_layout.setTag(null);
                    } else {
                        ViewGroup.LayoutParams params = travel_public_layout.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        travel_public_layout.setLayoutParams(params);
                    }
                    // The standard row reappears only if it was hidden and travellers exist, and
                    // it keeps whatever text the last query set.
                    travel_public_layout.setVisibility(View.VISIBLE);
                    if (stand_layout.getVisibility() == View.GONE && !CacheData.Contacts.isEmpty()) {
                        stand_layout.setVisibility(View.VISIBLE);
                    }
                }
                fragmentinterface.refreshTravelXckzInfo(xckzInfo);

            } else {
                // Private mode hides the standard row and sends null control info to the host but
                // keeps xckzInfo, so switching back sends it again.
                stand_layout.setVisibility(View.GONE);
                onBarButtonClickListener.onChange(false);
                type_layout.getArrow().setImageResource(R.mipmap.table_off);
                type_layout.setValue("因私");
                CacheB2GData.setSearchType(2);
                traveltype = 2;
                fragmentinterface.refreshTravelXckzInfo(null);
            }
            if (fragmentinterface != null)
                fragmentinterface.refreshTravelType(CacheB2GData.searchType);

            // Runs after the mode is stored, because it reads CacheB2GData.searchType to choose
            // between opening and closing.
            setTravelChangeAnimate();
        }
    }

    public void setTravelitemsText(String travetitems) {
        SetViewUtils.setView(travelitems_layout_edit, travetitems);
    }


    // Only the supported types animate; for others the panel stays as it is.
    private void setTravelChangeAnimate() {
        if (type == 1
                || type == 2
                || type == 3
                || type == 12
                || type == 24
                || type == 23
                || type == 31
                || type == 27) {
            if (CacheB2GData.searchType == 1) {

                AnimatorUtils.animateForVisableOrGone(travel_public_layout, true, null);

            } else {
                AnimatorUtils.animateForVisableOrGone(travel_public_layout, false, null);

            }
        }
    }

    // Must be called before setTravel or any approval lookup, both of which use the interface
    // directly.
    public void setFragmentinterface(CommonFragmentInterface fragmentinterface) {
        this.fragmentinterface = fragmentinterface;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared traveller lists and CacheB2GData when the fragment is destroyed, so
        // they are empty until something refills them.
        cleanData();
    }

    // Applies the travellers from externally supplied control info without storing the info in
    // xckzInfo; null is ignored.
    public void setTravelXckzInfo(TravelXckzInfo info) {
        if (info != null) {
            ArrayList<Contact> sousuocontacts = (ArrayList<Contact>) info.getSpContacts();
            boolean isrequest = CommonlyLogic.isNeedDoAgainGetTravelStandsRequest(sousuocontacts);
            CacheData.Contacts = sousuocontacts;
            if (isrequest) {
                refreshPersonShow(true);
            }
        }
    }

    public TravelXckzInfo getXckzInfo() {
        return xckzInfo;
    }

    // For each of the three counts from getCklxCount that exceeds its limit, removes at most one
    // traveller of the matching passengertype. child pairs with cklx[0] and type "1", children
    // with cklx[1] and "2", and infant with cklx[2] and "3".
    public void refreshPersonChooseShow(int child, int children, int infant) {
        //按乘客类型各去除一名超出选择人数的人员
        int[] cklx = FlightCommonLogic.getCklxCount(CacheData.Contacts);
        boolean ischildrenchaobiao = false;
        boolean isadultchildchaobiao = false;
        boolean isinfantchaobiao = false;
        if (child < cklx[0]) {
            isadultchildchaobiao = true;
        }
        if (children < cklx[1]) {
            ischildrenchaobiao = true;
        }
        if (infant < cklx[2]) {
            isinfantchaobiao = true;
        }
        boolean isremove = false;
        // Walks from the end, so the traveller of each type nearest the end is the one removed.
        for (int i = CacheData.Contacts.size() - 1; i >= 0; i--) {
            Contact contact = CacheData.Contacts.get(i);
            String lx = contact.getPassengertype();
            if ("1".equals(lx)) {
                if (isadultchildchaobiao) {
                    CacheData.Contacts.remove(contact);
                    isadultchildchaobiao = false;
                    isremove = true;
                }
            } else if ("2".equals(lx)) {
                if (ischildrenchaobiao) {
                    CacheData.Contacts.remove(contact);
                    ischildrenchaobiao = false;
                    isremove = true;
                }
            } else if ("3".equals(lx)) {
                if (isinfantchaobiao) {
                    CacheData.Contacts.remove(contact);
                    isinfantchaobiao = false;
                    isremove = true;
                }
            }
        }
        if (isremove) {
            refreshPersonShow(true);//无论是否是因公都请求查询差标
        }

    }


}
