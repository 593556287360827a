/*
 * Second registration step for a company account: it takes the company name, phone, province and
 * city passed in the starting Intent, collects the contact, an optional recommender and a password
 * from the form, and posts everything as one JSON body. initWidget sets the layout, binds the
 * views and reads the extras. A click on the next button runs judge, which validates the form and
 * copies its trimmed values into fields, and only then runs login, which reads those fields. A
 * reply body of exactly "1" closes the screen with result code 2000 for the caller.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.commonly.utils.NetWorkUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

public class CompanyRegisterNewToActivity extends BaseActivity {
    public static final String TAG = CompanyRegisterNewToActivity.class.getSimpleName();

    @Bind(R.id.tv_title)
    TopView tv_title;
    @Bind(R.id.et_lianxiren)
    ClearEditText et_lianxiren;
    @Bind(R.id.et_tuijianren)
    ClearEditText et_tuijianren;
    @Bind(R.id.et_tuijianrenphone)
    ClearEditText et_tuijianrenphone;
    @Bind(R.id.et_resetmima)
    ClearEditText et_resetmima;
    @Bind(R.id.et_resetmimaagain)
    ClearEditText et_resetmimaagain;
    @Bind(R.id.bt_next)
    Button bt_next;
    @Bind(R.id.tv_xieyi)
    TextView tv_xieyi;

    /**
     * companyName, phone, province and city come from Intent extras in initData. The other strings
     * are filled by judge and read by login, so they are only current right after judge returns
     * true.
     */
    private String companyName;
    private String phone;
    private String lianxiren;
    private String tuijianren;
    private String tuijianrenphone;
    private String resetmima;
    private String province;
    private String city;
    private MyOkHttp mMyOkHttp;

    @Override
    public void initWidget() {
        setContentView(R.layout.dhc_activity_company_register_newto);
        // Binding must follow setContentView because it looks the views up in the layout just set.
        // initData then uses tv_title, so these three calls must stay in this order.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mMyOkHttp = VeApplication.getInstance().getMyOkHttp();
        tv_title.setTitle(getResources().getString(R.string.zhucetwo));
        tv_title.setTitlecolor("#333333");
        tv_title.setTitleBackcolor(getResources().getColor(R.color.white));
        tv_title.setTittleLeftImgBackground(R.drawable.dhc_btn_back_arrow_img);
        // A missing extra leaves its field null; login then sends that key as JSON null rather
        // than failing.
        companyName = getIntent().getStringExtra("companyName");
        phone = getIntent().getStringExtra("phone");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        MyLog.i(TAG, "province-->" + province + "--city--" + city);
    }

    @OnClick({R.id.bt_next, R.id.tv_xieyi})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                // judge shows its own toast at the first check that fails, so a false return needs
                // no further message here.
                if (judge()) {
                    login();
                }
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this, XieYiActivity.class));
                MyLog.i(TAG, "跳到XieYiActivity");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void login() {
        showProgress();
        // Gson's addProperty stores a null String as JSON null, so every key below is always
        // present in the body.
        JsonObject jsonObject = new JsonObject();
        try {

            jsonObject.addProperty("companyName", companyName);
            jsonObject.addProperty("phone", phone);
            jsonObject.addProperty("userName", lianxiren);
            jsonObject.addProperty("password", resetmima);
            // Fixed channel value, sent unchanged with every request.
            jsonObject.addProperty("channel", "10004");
            // judge allows the recommender name and phone to be blank, so they may be sent as
            // empty strings.
            jsonObject.addProperty("recommend", tuijianren);
            jsonObject.addProperty("recommend_phone", tuijianrenphone);
            jsonObject.addProperty("city", city);
            jsonObject.addProperty("province", province);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String requestJsonstring = jsonObject.toString();
        String url = "http://tmcadapter.airline.example:8088/tmc-addmember/adapter/asmsaddmember/insertMember";
        // The request body carries the password, so only the url is logged
        MyLog.i(TAG, TAG + "--url-->" + url);
        // The progress indicator is already showing at this point, so the no-connection branch
        // must hide it itself.
        if (NetWorkUtils.checkConnect(this, true)) {
            mMyOkHttp.post()
                    .url(url)
                    .jsonParams(requestJsonstring)
                    .tag(this)
                    .enqueue(new RawResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, String response) {
                            MyLog.i(TAG, "返回的描述 onSuccess  response--" + response + "--statusCode--" + statusCode);
                            hideProgress();
                            // Success is decided by the body text alone, not by statusCode. Only a
                            // body of exactly "1" counts, so a reply of "1" with a trailing
                            // newline, or any JSON object, is reported as a failure.
                            if ("1".equals(response)) {
                                // Result code 2000 tells the starting activity that registration
                                // finished. It is set before finish so the caller receives it.
                                setResult(2000);
                                finish();
                                ToastUtils.Toast_default("注册成功");
                            } else {
                                ToastUtils.Toast_default("注册失败");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            ToastUtils.Toast_default("注册失败");
                            hideProgress();
                            MyLog.i(TAG, "返回的描述 onFailure response--" + error_msg + "--statusCode--" + statusCode);
                        }
                    });
        } else {
            hideProgress();
        }
    }

    /**
     * Validates in this order: contact name required; recommender, if given, at most 10 bytes in
     * GB2312; password required and accepted by CommonUtils.judgeSecret; confirmation required and
     * equal to the password. It stops at the first failure with a toast and returns false. Values
     * already read stay in the fields.
     */
    private boolean judge() {

        lianxiren = et_lianxiren.getText().toString().trim();
        if (TextUtils.isEmpty(lianxiren)) {
            ToastUtils.Toast_default(getResources().getString(R.string.establishmentregistrationactivity_layout_lxrxm_editstringemptory));
            return false;
        }
        tuijianren = et_tuijianren.getText().toString().trim();
        tuijianrenphone = et_tuijianrenphone.getText().toString().trim();
        // The recommender is optional. The recommender phone is read but never checked, so any
        // text passes.
        if (!TextUtils.isEmpty(tuijianren)) {
            try {
                // Length is measured in GB2312 bytes, where a Chinese character takes two bytes
                // and an ASCII letter one. Five Chinese characters give 10 bytes and pass, six
                // give 12 and are rejected, and ten Latin letters pass.
                int num = tuijianren.getBytes("gb2312").length;
                MyLog.i(TAG, "num-->" + num);
                if (num > 10) {
                    ToastUtils.Toast_default(getResources().getString(R.string.tuijianrenlength));
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both password fields are read with the same getTextTrim call, so the equality test below
        // compares them in the same form.
        resetmima = et_resetmima.getTextTrim();
        if (TextUtils.isEmpty(resetmima)) {
            ToastUtils.Toast_default(getResources().getString(R.string.resetmimakong));
            return false;
        }
        if (!CommonUtils.judgeSecret(resetmima)) {
            ToastUtils.Toast_default(getResources().getString(R.string.resetmimanogeshi));
            return false;
        }
        String resetmimaagain = et_resetmimaagain.getTextTrim();
        if (TextUtils.isEmpty(resetmimaagain)) {
            ToastUtils.Toast_default(getResources().getString(R.string.resetmimakong));
            return false;
        }
        // The comparison uses equals, so a difference in letter case counts as a mismatch.
        if (!resetmima.equals(resetmimaagain)) {
            ToastUtils.Toast_default(getResources().getString(R.string.mimabutonghg));
            return false;
        }
        return true;
    }

}
