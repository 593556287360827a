/*
 * Lets the user create or edit a saved mailing address, or fill in an address for a mailing order,
 * then either sends it to the server or hands it back to the caller. The int FLAG extra picks the
 * mode: 0 and 1 send an insert or update request, while 2 and 3 return the address directly along
 * with the courier choice from an embedded fragment. initWidget reads the launch extras, wires the
 * views and, for modes other than 0 and 2, fills the form from the passed address. The region
 * picker and the contact picker write into shared fields; checkInput reads and validates them
 * before onClick builds the AddressInfo.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.AddressInfoExpressFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.android.flight.request.b2grequest.ModifyCommonAddressRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.CityPickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/****
 * b2g常用地址新增修改 界面地址信息 界面
 *
 *
 */
@ContentView(R.layout.addressinfoactivity_layout)
public class AddressInfoActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.addressinfoactivity_topview)
    TopView topview;    //标题
    @ViewInject(R.id.addressinfoactivity_layout_recipientedit)
    ClearEditText recipientedit;    //收件人
    @ViewInject(R.id.addressinfoactivity_layout_contactmobileedit)
    ClearEditText contactmobileedit;    //联系移动电话
    @ViewInject(R.id.addressinfoactivity_layout_postalcodeedit)
    ClearEditText postalcodeedit;   //邮政编码
    @ViewInject(R.id.addressinfoactivity_layout_provincecityareatv)
    TextView provincecityareatv;    //省市区 /邮寄地址展示
    @ViewInject(R.id.addressinfoactivity_layout_detailaddress_edit)
    ClearEditText detailaddress_edit;   //详细地址
    @ViewInject(R.id.addressinfoactivity_layout_submitbutton)
    SubmitButton submitbutton;  //提交
    @ViewInject(R.id.addressinfoactivity_layout_provincecityarealineral)
    RelativeLayout provincecityarealineral;    //省市区 选择 界面
    @ViewInject(R.id.addressinfoactivity_layout_expresslineral)
    LinearLayout expresslineral;
    /**
     * Placed into the express container only in mode 2 or 3 with no TITLE extra. checkInput asks
     * it whether a courier was chosen, and submit copies its expressinfolist into the returned
     * address.
     */
    AddressInfoExpressFragment addressInfoExpressFragment = new AddressInfoExpressFragment();
    /**
     * 收件人
     */
    private String name;
    /**
     * 手机号码
     */
    private String phonenumber;
    /**
     * 邮政编码
     */
    private String postalcode;
    /**
     * 完整地址字符串（省市区 + 详细地址）
     */
    private String addressinfo;

    private String title;

    private String province;

    private String provinceID;

    private String city;

    private String cityID;

    private String area;

    private String areaID;
    /**
     * Region text returned by the picker; checkInput rejects the form while it is empty, and it
     * forms the prefix of the full address string.
     */
    private String chooseAddress;
    /**
     * 详细地址
     */
    private String detailaddress;

    /**
     * 选择联系人返回
     */
    private static final int JUMP_BOOK_RANG = 100;
    /**
     * Area name meaning the city has no lower district; address() compares against it to leave the
     * area out of the region text.
     */
    private static final String NoArea = "该市没有下级区";
    /**
     * 0 新建   1 修改  2/3 邮寄地址
     */
    private int flag;
    /**
     * Address passed in by the caller; it prefills the form in modes 1 and 3 and is changed in
     * place and sent as the update in mode 1.
     */
    private AddressInfo editaddressInfo;
    /**
     * The current picker selection. In modes 1 and 3 these start as objects holding only the saved
     * codes, and they are passed back to the picker each time it opens.
     */
    private AddressProvinceInfo provinceinfo;
    private AddressCityInfo cityinfo;
    private AddressAreaInfo areainfo;
    /**
     * Read from the launch extras; the cast assumes the caller put an ArrayList of
     * FlightExpressInfo under "expresslist".
     */
    public ArrayList<FlightExpressInfo> expressinfolist;
    @ViewInject(R.id.addressinfoactivity_layout_postlineral)
    LinearLayout postlineral;

    /**
     * Order matters: the extras must be read first, because initView picks the title and layout
     * from flag and the prefill step reads editaddressInfo.
     */
    @Override
    public void initWidget() {
        initJumpData();
        initView();
        //获取地址信息 并设置到页面
        if (flag != 0 && flag != 2) {
            // Runs for mode 1, mode 3 and any other non-zero, non-2 value; modes 0 and 2 start
            // blank with a placeholder postal code the user can edit.
            initEditInfoView();
        } else {
            //设置默认 邮政编码 并可编辑
            SetViewUtils.setView(postalcodeedit, "000000");
        }
    }

    private void initJumpData() {
        // A missing FLAG extra falls back to 0, so the screen opens as "new address".
        flag = getIntent().getIntExtra("FLAG", 0);
        expressinfolist = (ArrayList<FlightExpressInfo>) getIntent().getSerializableExtra("expresslist");
        editaddressInfo = (AddressInfo) getIntent().getSerializableExtra("addressinfo");
        title = getIntent().getStringExtra("TITLE");
    }

    private void initEditInfoView() {
        // With no address extra the form stays empty, and the postal code is not set to its
        // placeholder because initWidget took the edit branch.
        if (editaddressInfo != null) {
            SetViewUtils.setView(recipientedit, editaddressInfo.getNm());
            SetViewUtils.setView(contactmobileedit, editaddressInfo.getTel());
            SetViewUtils.setView(postalcodeedit, editaddressInfo.getPcd());
            // Mode 1 puts the full address (region plus detail) in the detail field. The picker
            // callback below then trims the region off it once a region is confirmed.
            if (flag == 1) {
                SetViewUtils.setView(detailaddress_edit, editaddressInfo.getAdd());
            } else {
                SetViewUtils.setView(detailaddress_edit, editaddressInfo.getAddress());
            }
            // Only the codes are known at this point, so the picker receives code-only objects;
            // the names arrive in the callback.
            if (flag == 1 || flag == 3) {
                provinceinfo = new AddressProvinceInfo();
                provinceinfo.setProvinceID(editaddressInfo.getProviceCode());

                cityinfo = new AddressCityInfo();
                cityinfo.setCityID(editaddressInfo.getCityCode());

                areainfo = new AddressAreaInfo();
                areainfo.setAreaID(editaddressInfo.getAreaCode());

                // Mode 1 here versus mode 0 on a user tap; the picker callback is the only place
                // the region fields and chooseAddress get filled.
                SetViewUtils.ShowProvinceCityAreaChooseDialog(1, AddressInfoActivity.this, "", provinceinfo, cityinfo, areainfo, new CityPickerView.OnCityChoosedDoSubmitListener() {
                    @Override
                    public void onCityChoose(AddressProvinceInfo provinceinfo, AddressCityInfo cityinfo, AddressAreaInfo areainfo, String chooseAddress, boolean isSubmit) {
                        if (isSubmit) {
                            initSubmitAddressInfoShow(provinceinfo, cityinfo, areainfo, chooseAddress);
                            String allAddress = editaddressInfo.getAdd();
                            // The detail is cut from the full address by the length of the region
                            // text, not by matching it. For example, with a 6-character region and
                            // a 10-character full address, the last 4 characters become the
                            // detail. When the full address is not longer than the region, the
                            // field keeps its earlier value.
                            if (!TextUtils.isEmpty(chooseAddress)
                                    && !TextUtils.isEmpty(allAddress)
                                    && allAddress.length() > chooseAddress.length()) {
                                String detailaddress = allAddress.substring(chooseAddress.length(), allAddress.length());
                                SetViewUtils.setView(detailaddress_edit, detailaddress);
                            }
                        } else {
                            // When the picker closes without a submit, the detail field shows the
                            // full stored address and no region is recorded, so checkInput will
                            // ask for a region.
                            String allAddress = editaddressInfo.getAdd();
                            SetViewUtils.setView(detailaddress_edit, allAddress);
                        }
                    }

                });

            }
        }
    }


    private void initView() {
        // person_layout is injected through its annotated field further down the class; the
        // listener covers all three clickable views handled in onClick.
        person_layout.setOnClickListener(this);
        provincecityarealineral.setOnClickListener(this);
        submitbutton.setOnClickListener(this);
        // An explicit TITLE wins over every mode branch. In mode 2 or 3 with a title, the postal
        // row stays visible and the express fragment is not placed.
        if (!TextUtils.isEmpty(title)) {
            topview.setTitle(title);
        } else if (flag == 2 || flag == 3) {
            postlineral.setVisibility(View.GONE);
            topview.setTitle("邮寄");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.addressinfoactivity_layout_expresslineral, addressInfoExpressFragment)
                    .commit();
        } else if (flag == 0) {
            topview.setTitle("新增地址信息");
        } else if (flag == 1) {
            topview.setTitle("修改地址信息");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tracking enter and end calls surround the switch; no branch returns early, so the
        // end call always runs.
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.addressinfoactivity_layout_person_layout:
                Intent intent = new Intent(AddressInfoActivity.this, SelectCommonContactsActivity.class);
                // The contact screen is asked for a single pick. Contacts chosen earlier go along
                // as "uncontacts", and the result comes back to onActivityResult under request
                // code 100.
                intent.putExtra("MODEL", 2);
                intent.putExtra("SELECTTYPE", 0);
                intent.putExtra("MAXCOUNT", 1);
                if (chooses != null && !chooses.isEmpty()) {
                    intent.putExtra("uncontacts", chooses);
                }
                startActivityForResult(intent, JUMP_BOOK_RANG);
                break;
            case R.id.addressinfoactivity_layout_provincecityarealineral:
                SetViewUtils.ShowProvinceCityAreaChooseDialog(0, AddressInfoActivity.this, "", provinceinfo, cityinfo, areainfo, new CityPickerView.OnCityChoosedDoSubmitListener() {

                    @Override
                    public void onCityChoose(AddressProvinceInfo provinceinfo, AddressCityInfo cityinfo, AddressAreaInfo areainfo, String chooseAddress, boolean isSubmit) {
                        // Unlike the mode-1 prefill, this callback stores the selection whether or
                        // not isSubmit is set.
                        initSubmitAddressInfoShow(provinceinfo, cityinfo, areainfo, chooseAddress);

                    }
                });
                break;
            case R.id.addressinfoactivity_layout_submitbutton:
                // checkInput also loads name, phone, postal code, detail and the combined address
                // string into fields, and the branches below read those values.
                if (checkInput()) {
                    AddressInfo addressinfo = new AddressInfo();
                    if (flag == 0) {
                        addressinfo.setNm(name);
                        addressinfo.setTel(phonenumber);
                        addressinfo.setAddress(detailaddress);
                        addressinfo.setAdd(this.addressinfo);
                        addressinfo.setProvince(province);
                        addressinfo.setProviceCode(provinceID);
                        addressinfo.setCity(city);
                        addressinfo.setCityCode(cityID);
                        addressinfo.setArea(area);
                        addressinfo.setAreaCode(areaID);
                        addressinfo.setPcd(postalcode);

                        // Both travel types send the same insert; for any other travel type
                        // nothing is sent and the screen stays open.
                        if ("B2G".equals(VeApplication.getAppTravelType())) {
                            modifyCommonAddressRequest("I", addressinfo);
                        } else if ("B2C".equals(VeApplication.getAppTravelType())) {
                            modifyCommonAddressRequest("I", addressinfo);
                        }

                    } else if (flag == 1) {
                        editaddressInfo.setNm(name);
                        editaddressInfo.setTel(phonenumber);
                        editaddressInfo.setAddress(detailaddress);
                        editaddressInfo.setAdd(this.addressinfo);
                        editaddressInfo.setProvince(province);
                        editaddressInfo.setProviceCode(provinceID);
                        editaddressInfo.setCity(city);
                        editaddressInfo.setCityCode(cityID);
                        editaddressInfo.setArea(area);
                        editaddressInfo.setAreaCode(areaID);
                        editaddressInfo.setPcd(postalcode);
                        // The update reuses the caller's object, so its id is kept for the request
                        // and the caller gets the modified object back on success.
                        modifyCommonAddressRequest("U", editaddressInfo);
                    } else if (flag == 2 || flag == 3) {
                        addressinfo.setNm(name);
                        addressinfo.setTel(phonenumber);
                        addressinfo.setAddress(detailaddress);
                        addressinfo.setAdd(this.addressinfo);
                        addressinfo.setProvince(province);
                        addressinfo.setProviceCode(provinceID);
                        addressinfo.setCity(city);
                        addressinfo.setCityCode(cityID);
                        addressinfo.setArea(area);
                        addressinfo.setAreaCode(areaID);
                        addressinfo.setPcd(postalcode);
                        // Modes 2 and 3 skip the server: the address goes straight back under
                        // result code 100, the same value used as the contact request code.
                        addressinfo.setExpressinfo(addressInfoExpressFragment.expressinfolist);
                        Intent i = new Intent();
                        i.putExtra("addressInfo", addressinfo);
                        setResult(JUMP_BOOK_RANG, i);
                        finish();
                    }

                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * A null province or city leaves the earlier name and code in place, while a null area clears
     * both area fields to empty strings. The displayed region is always replaced with
     * chooseAddress.
     */
    private void initSubmitAddressInfoShow(AddressProvinceInfo provinceinfo, AddressCityInfo cityinfo, AddressAreaInfo areainfo, String chooseAddress) {
        this.provinceinfo = provinceinfo;
        if (provinceinfo != null) {
            this.province = provinceinfo.getProvince();
            this.provinceID = provinceinfo.getProvinceID();
        }
        this.cityinfo = cityinfo;
        if (cityinfo != null) {
            this.city = cityinfo.getCity();
            this.cityID = cityinfo.getCityID();
        }
        this.areainfo = areainfo;
        if (areainfo != null) {
            this.area = areainfo.getArea();
            this.areaID = areainfo.getAreaID();
        } else {
            this.area = "";
            this.areaID = "";
        }
        this.chooseAddress = chooseAddress;
        SetViewUtils.setView(provincecityareatv, chooseAddress);

    }

    /**
     * 维护常用地址
     *
     * @param modifyType 维护类型：I 新增，U 修改
     * @param addressinfo1 要提交的地址信息
     */
    private void modifyCommonAddressRequest(final String modifyType, final AddressInfo addressinfo1) {
        ModifyCommonAddressRequest rq = new ModifyCommonAddressRequest();
        rq.setXglx(modifyType);
        // Only an update carries the address number, built by turning the id into a string; an
        // insert leaves it unset.
        if ("U".equals(modifyType)) {
            rq.setDzbh(addressinfo1.getId() + "");
        }
        rq.setSjr(addressinfo1.getNm());
        rq.setSjh(addressinfo1.getTel());
        rq.setXxdz(addressinfo1.getAddress());
        rq.setYzbm(addressinfo1.getPcd());
        // Only the province, city and area codes are sent, not their names; the names live only in
        // the AddressInfo returned to the caller.
        rq.setSss(addressinfo1.getProviceCode());
        rq.setSsc(addressinfo1.getCityCode());
        rq.setSsq(addressinfo1.getAreaCode());
        // The request body is the XML form of rq, posted through the client for the current travel
        // type, with a progress dialog shown during the call.
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCommonAddress(rq.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                        // On success the screen closes with result 101 for an update or 100 for an
                        // insert, and the submitted AddressInfo is attached under "addressInfo".
                        if (response.isSuccess()) {
                            if ("U".equals(modifyType)) {
                                Intent intent = new Intent();
                                intent.putExtra("addressInfo", addressinfo1);
                                setResult(101, intent);
                                finish();
                            } else if ("I".equals(modifyType)) {
                                Intent intent = new Intent();
                                intent.putExtra("addressInfo", addressinfo1);
                                setResult(JUMP_BOOK_RANG, intent);
                                finish();
                            }
                        } else {
                            // A server failure shows the server's message, or a fixed text when it
                            // sends none, and the form stays open for another try.
                            ToastUtils.Toast_default(TextUtils.isEmpty(response.getRtp()) ? "常用地址维护失败" : response.getRtp());
                        }
                        return null;
                    }

                    // Transport errors are not handled in this class; the screen stays open
                    // without a message from here.
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }


    /**
     * 检查输入信息是否正确
     *
     * @return 校验通过返回 true
     */
    private boolean checkInput() {
        // Every field is read and stored before any check runs, so the fields hold the latest
        // input even when validation fails.
        name = recipientedit.getTextTrim();
        phonenumber = contactmobileedit.getTextTrim();
        postalcode = postalcodeedit.getTextTrim();
        detailaddress = detailaddress_edit.getTextTrim();
        // Blank parts count as empty. For example, region "AB" and detail "CD" give "ABCD", and a
        // blank region with detail "CD" gives just "CD".
        addressinfo = (StringUtils.isNotBlank(chooseAddress) ? chooseAddress : "")
                + (StringUtils.isNotBlank(detailaddress) ? detailaddress : "");
        // Checks run in a fixed order and stop at the first failure with one toast: courier choice
        // (modes 2 and 3 only), name, phone presence, phone format, then the postal code for modes
        // 0 and 1.
        if ((flag == 2 || flag == 3) && !addressInfoExpressFragment.booleanExpressHasChoosed()) {
            ToastUtils.Toast_default("请选择物流公司信息");
            return false;
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checknamefail));
            return false;
        } else if (TextUtils.isEmpty(phonenumber)) {
            ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkphonenumberfail));
            return false;
        } else if (!CheckColumn.isMobileNO(phonenumber)) {
            ToastUtils.Toast_default("请输入正确的手机号码");
            return false;
        } else if (flag == 0 || flag == 1) {
            postalcode = postalcodeedit.getTextTrim();
            if (TextUtils.isEmpty(postalcode)) {
                ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkpostcodebankfail));
                return false;
            } else if (!CheckColumn.isZipCode(postalcode)) {
                ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkpostcodefail));
                return false;
            }
        }
        // The region checks come after the contact checks for every mode; chooseAddress is set
        // only by a picker callback or by address().
        if (TextUtils.isEmpty(this.chooseAddress)) {
            ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkchooseaddressfail));
            return false;
        } else if (flag == 1 && TextUtils.isEmpty(provincecityareatv.getText())) {
            ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkchooseaddressfail));
            return false;
        } else if (TextUtils.isEmpty(detailaddress)) {
            ToastUtils.Toast_default(getResources().getString(R.string.addressinfoactivity_layout_checkaddressfail));
            return false;
        }

        return true;
    }

    /**
     * Builds the region text from names alone. The city is left out when it is one of the listed
     * generic names, and the area is left out when it equals NoArea. For example, a city named "县"
     * with a real area gives province + area.
     */
    private void address() {
        if ("县".equals(city) || "市辖区".equals(city) || "省直辖行政单位".equals(city) || "省直辖县级行政单位".equals(city)) {
            if (NoArea.equals(area)) {
                this.chooseAddress = province;
            } else {
                this.chooseAddress = province + area;
            }
        } else {
            if (NoArea.equals(area)) {
                this.chooseAddress = province + city;
            } else {
                this.chooseAddress = province + city + area;
            }
        }
    }


    @ViewInject(R.id.addressinfoactivity_layout_person_layout)
    private LinearLayout person_layout;

    /**
     * Holds the last contacts returned by the picker; it starts empty and may become null after a
     * result without "contacts", which onClick checks for.
     */
    ArrayList<Contact> chooses = new ArrayList<Contact>();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return gives null data, and the current form stays as it is.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case JUMP_BOOK_RANG:
                // The list is replaced even when the result holds no contacts. Only the first
                // entry fills the recipient and phone fields, matching the single-pick limit sent
                // in onClick.
                chooses = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                if (chooses != null && !chooses.isEmpty()) {
                    Contact con = chooses.get(0);
                    SetViewUtils.setView(recipientedit, con.getName());
                    SetViewUtils.setView(contactmobileedit, con.getPhone());
                }
                break;
        }
    }

}
