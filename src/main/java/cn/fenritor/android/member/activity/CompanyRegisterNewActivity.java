/*
 * Runs the first step of company registration. The user enters a company name, picks a
 * province/city/area, and enters a phone number and a code. The next button checks those inputs
 * locally, then posts the phone and code to a server for validation. A shared TextWatcher keeps
 * the button enabled only while all four inputs are non-empty, and the phone box shows a tip once
 * it has text. On a success reply the entered data moves to the next registration screen; a failed
 * local check or a listed error code shows a message in the top error box for a timed period.
 */
package cn.fenritor.android.member.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.commonly.utils.NetWorkUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.flight.utils.Dhc_timmer;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.edit.ClearEditTextView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.CityPickerView;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import org.apache.commons.lang.StringUtils;

public class CompanyRegisterNewActivity extends BaseActivity{
    public static final String TAG = CompanyRegisterNewActivity.class.getSimpleName();
    @Bind(R.id.tv_title)
    TopView tv_title;
    @Bind(R.id.et_company)
    ClearEditTextView et_company;
    @Bind(R.id.et_phone)
    ClearEditTextView et_phone;
    @Bind(R.id.et_message)
    ClearEditTextView et_message;
    @Bind(R.id.tv_get_code)
    VerificationView tv_get_code;
    @Bind(R.id.bt_next)
    Button bt_next;
    @Bind(R.id.tv_quyu)
    TextView tv_quyu;
    @Bind(R.id.phone_tips)
    TextView phoneTips;
    private String qiyemingcheng;
    private String province, city, area;
    private AddressProvinceInfo provinceinfo;
    private AddressCityInfo cityinfo;
    private AddressAreaInfo areainfo;
    private String provinceID, cityID,areaID;
    private String chooseAddress;
    private String phone;
    private String code;
    private MyOkHttp mMyOkHttp;
    /**
     * Set in initWidget so other code can reach this screen through getFbAct. It is null until the
     * first initWidget call and afterwards refers to the most recent instance.
     */
    private static CompanyRegisterNewActivity fbAct;
    @Bind(R.id.tv_errtext)
    TextView tvErrtext;
    @Bind(R.id.errbox)
    RelativeLayout Rlerrbox;
    @Override
    public void initWidget() {
        setContentView(R.layout.dhc_activity_company_register_new);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set. It must also precede initData, which reads the bound fields.
        ButterKnife.bind(this);
        fbAct=this;
        initData();
    }

    private void initData() {
        tv_title.setTitle(getResources().getString(R.string.zhuceone));
        tv_title.setTitlecolor("#333333");
        tv_title.setTitleBackcolor(getResources().getColor(R.color.white));
        tv_title.setTittleLeftImgBackground(R.drawable.dhc_btn_back_arrow_img);
        mMyOkHttp= VeApplication.getInstance().getMyOkHttp();
        tv_get_code.setPhoneView(et_phone, "","registernew");
        // Sets the button once at start-up, before any watcher is attached. The region text is
        // checked untrimmed while the other three use trimmed text, so a region label of only
        // spaces still counts as filled.
        if(et_company.getTextTrim().length()>0&&tv_quyu.getText().toString().length()>0&&et_phone.getTextTrim().length()>0&&et_message.getTextTrim().length()>0){
            bt_next.setEnabled(true);
            bt_next.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
        }else{
            bt_next.setEnabled(false);
            bt_next.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
        }
        // The same watcher on all four inputs recomputes the full condition on every edit, so
        // changing any one of them can enable or disable the button.
        et_company.addTextChangedListener(textWatcher);
        tv_quyu.addTextChangedListener(textWatcher);
        et_phone.addTextChangedListener(textWatcher);
        et_message.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Repeats the start-up check. For example, with company, region and phone filled and
            // the code box cleared to empty, the last test fails and the button is disabled and
            // greyed.
            if(et_company.getTextTrim().length()>0&&tv_quyu.getText().toString().length()>0&&et_phone.getTextTrim().length()>0&&et_message.getTextTrim().length()>0){
                bt_next.setEnabled(true);
                bt_next.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
            }else{
                bt_next.setEnabled(false);
                bt_next.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
            }
        }
    };

    @OnClick({R.id.bt_next, R.id.tv_quyu})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // judge stores the trimmed name, phone and code in fields, and judgeCode reads
                // phone and code from them, so judge must run first.
                if (judge()) {
                    judgeCode();
                }
                break;
            case R.id.tv_quyu:
                // Passes the last chosen province, city and area objects, which are null before
                // the first choice. The picker's result is applied through
                // initSubmitAddressInfoShow.
                SetViewUtils.ShowProvinceCityAreaChooseDialog(0, this, "", provinceinfo, cityinfo,areainfo, new CityPickerView.OnCityChoosedDoSubmitListener() {
                    @Override
                    public void onCityChoose(AddressProvinceInfo provinceinfo, AddressCityInfo cityinfo, AddressAreaInfo areainfo, String choosedInfo, boolean isChoosedCompleted) {
                        initSubmitAddressInfoShow(provinceinfo, cityinfo, areainfo,choosedInfo);
                    }
                });
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends phone, code and a fixed type as a JSON body and expects a raw text reply. The progress
     * indicator shown here is hidden in both onSuccess and onFailure.
     */
    private void judgeCode() {
        showProgress();
        JsonObject jsonObject=new JsonObject();
        try {
            jsonObject.addProperty("phone",phone);
            jsonObject.addProperty("code",code);
            jsonObject.addProperty("type","normal");
        }catch (Exception e){
            e.printStackTrace();
        }
        String json=jsonObject.toString();
        MyLog.i(TAG,TAG+"请求的参数 json --url-->http://tmcadapter.example:8088/tmc-addmember/adapter/validatephone/validateCode");
        if (NetWorkUtils.checkConnect(this, true)) {
            mMyOkHttp.post()
                    .url("http://tmcadapter.example:8088/tmc-addmember/adapter/validatephone/validateCode")
                    .jsonParams(json)
                    .tag(this)
                    .enqueue(new RawResponseHandler() {

                        public void onSuccess(int statusCode, String response) {
                            MyLog.i(TAG,"返回的描述 onSuccess  response--"+response+"--statusCode--"+statusCode);
                            hideProgress();
                            // The reply body is compared as a whole string. The success code opens
                            // the next step, four known error codes each show their own message,
                            // and any other text changes nothing beyond hiding the progress.
                            switch (response) {
                                case "00000":
                                    Intent intent = new Intent(CompanyRegisterNewActivity.this, CompanyRegisterNewToActivity.class);
                                    intent.putExtra("companyName", qiyemingcheng);
                                    intent.putExtra("phone", phone);
                                    intent.putExtra("province", province);
                                    intent.putExtra("city", city);
                                    // Request code 2000 pairs with onActivityResult, which closes
                                    // this screen when the next step returns result 2000. The area
                                    // name is not passed on.
                                    startActivityForResult(intent, 2000);
                                    break;
                                case "E0000":
                                    setErrTost("验证码有误");
                                    break;
                                case "E0001":
                                    setErrTost("验证码过期");
                                    break;
                                case "E0002":
                                    setErrTost("手机号码有误");
                                    break;
                                case "E0003":
                                    setErrTost("手机号码已注册");
                                    break;
                            }
                        }
                        // A transport or HTTP failure only hides the progress and logs; no message
                        // is shown to the user.
                        public void onFailure(int statusCode, String response) {
                            hideProgress();
                            MyLog.i(TAG,"返回的描述 onFailure response--"+response+"--statusCode--"+statusCode);
                        }
                    });
        }
    }

    /**
     * 判空
     *
     * @return
     */
    private boolean judge() {
        /**
         * 企业名称
         */
        qiyemingcheng = et_company.getText().toString().trim();
        // Checks run in screen order and stop at the first empty or invalid input, so only one
        // error shows at a time. For example, an empty company name is reported even if the phone
        // is also empty.
        if (TextUtils.isEmpty(qiyemingcheng)) {
            setErrTost(getResources().getString(R.string.qiyemingchengkong));
            return false;
        }
        // The region is judged by chooseAddress, which only the picker callback sets, not by the
        // text in tv_quyu.
        if ( TextUtils.isEmpty(chooseAddress) ) {
            setErrTost(getResources().getString(R.string.quyukong));
            return false;
        }
        phone = et_phone.getTextTrim();
        if (TextUtils.isEmpty(phone) ) {
            setErrTost(getResources().getString(R.string.establishmentregistrationactivity_layout_contactphone_editstringemptory));
            return false;
        }else if(!CommonUtils.isChinaPhoneLegal(phone)){
            setErrTost(getResources().getString(R.string.checkphone_error));
            return false;
        }
        code = et_message.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            setErrTost(getResources().getString(R.string.establishmentregistrationactivity_layout_contactyzm_editstringemptory));
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2000, so a plain back press from the next screen, which gives a
        // different result code, leaves this screen open.
        if (requestCode == 2000 && resultCode == 2000) {
            finish();
        }
    }

    /**
     * Stores the picker's objects and pulls names from them. A null province or city leaves the
     * previous name in place, while a null area clears both area and areaID to empty. With
     * province P, city C and no area, the label reads P/C/.
     */
    private void initSubmitAddressInfoShow(AddressProvinceInfo provinceinfo, AddressCityInfo cityinfo, AddressAreaInfo areainfo,String choosedInfo) {
        this.provinceinfo = provinceinfo;
        if (provinceinfo != null) {
            this.province = provinceinfo.getProvince();
        }
        this.cityinfo = cityinfo;
        if (cityinfo != null) {
            this.city = cityinfo.getCity();
        }
        this.areainfo = areainfo;
        if (areainfo!=null){
            this.area = areainfo.getArea();
        }else{
            this.area = "";
            this.areaID = "";
        }
        this.chooseAddress = choosedInfo;
        SetViewUtils.setView(tv_quyu, province + "/" + city + "/" + area);
    }

    /**
     * Shows the phone tip whenever the box has any text, spaces included, and hides it when the
     * box is emptied. It is invoked from the binder's TextWatcher on each change.
     */
    @OnTextChanged(R.id.et_phone)
    public void textChange(CharSequence s) {
        if (StringUtils.isNotEmpty(s.toString())){
            phoneTips.setVisibility(View.VISIBLE);
        }else{
            phoneTips.setVisibility(View.GONE);
        }
    }
    public static CompanyRegisterNewActivity getFbAct() {
        return fbAct;
    }
    public void setErrTost(final String s) {
        Dhc_timmer timmer=Dhc_timmer.getInstance();
        timmer.createTimer();
        // Messages longer than ten characters get the timer value 4000, others 2000. For example,
        // a twelve-character message gets 4000, and a null or empty message takes 2000.
        if(StringUtils.isNotEmpty(s)&&s.length()>10) {
            timmer.startTim(4000);
        }else{
            timmer.startTim(2000);
        }
        // Going through runOnUiThread lets this method be called from a network callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvErrtext.setText(s);
                Rlerrbox.setVisibility(View.VISIBLE);
                int statusBarHeight =getStatusBarHeight(CompanyRegisterNewActivity.this);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) Rlerrbox.getLayoutParams();
                // Sets the error box's top margin to the status bar height.
                lp.setMargins(0, statusBarHeight, 0, 0);
            }
        });
    }
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's own status bar height dimension by name. getIdentifier returns 0
        // when no such resource exists, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
    /**
     * Undoes only the visibility set in setErrTost; the text and margin stay as they were.
     */
    public void hidenErr() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Rlerrbox.setVisibility(View.GONE);
            }
        });
    }
}
