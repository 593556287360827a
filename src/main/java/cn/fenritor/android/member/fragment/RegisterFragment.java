/*
 * Collects a company registration form and submits it as a B2B regMember request.
 * onActivityCreated first loads the cached industry and scale option lists, then binds the views
 * and makes this fragment the click listener for the terms link, the submit button and the city,
 * industry and scale pickers. Picking a city starts CityListActivity for a result, and
 * onActivityResult keeps the returned CityContent in cc and shows its name, while industry and
 * scale are chosen through PupwUitl.era with the cached lists. On submit, request runs only if
 * every check in check_input passes, and it builds a RegMemberRequset from the views and cc and
 * sends it behind a ProgressDialog.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.edit.EmailEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.RegistrationPolicyActivity;
import cn.fenritor.android.member.entity.PupwUitl;
import cn.fenritor.android.member.request.b2g.RegMemberRequset;
import cn.fenritor.android.member.response.RegMemberResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 注册信息录入Fragment
 */
@Instrumented
public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    ClearEditText enterprise_regist_company_name;//公司名称
    ClearEditText enterprise_regist_post;//邮编
    ClearEditText enterprise_regist_contact;
    ClearEditText enterprise_regist_company_address;
    EmailEditText enterprise_regist_email;
    SubmitButton enterprise_regist_submit;
    CheckBox enterprise_regist_choose;
    TextView enterprise_regist_terms;
    TextView enterprise_regist_city;//注册的城市  数据请求
    TextView enterprise_regist_industry;//所属行业  数据请求
    TextView tv_entexet;

    TextView enterprise_regist_scale;//企业规模  数据请求
    ClearEditText enterprise_regist_phone;
    /**
     * Set only by onActivityResult, and request reads its city id, so a submit depends on a city
     * having been picked while this fragment is alive.
     */
    CityContent cc;
    /**
     * Request code 0x19 (25), used both to start CityListActivity and to recognise its result.
     */
    public static final int FO_CITY_LIST_REQUEST_CODE = 0x19;
    /**
     * Option lists read from the shared preferences cache in initDate, with null passed as the
     * fallback when nothing is stored under their keys.
     */
    List<ParaComp> paraComps_sshy;
    List<ParaComp> paraComps_qygm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.registration_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the views are bound, so both option lists are loaded before any picker click
        // can hand them to PupwUitl.era.
        initDate();
        // getView() returns the layout inflated in onCreateView, which already exists by the time
        // onActivityCreated runs.
        enterprise_regist_company_name = (ClearEditText) getView().findViewById(R.id.enterprise_regist_company_name);
        enterprise_regist_city = (TextView) getView().findViewById(R.id.enterprise_regist_city);
        enterprise_regist_industry = (TextView) getView().findViewById(R.id.enterprise_regist_industry);
        enterprise_regist_scale = (TextView) getView().findViewById(R.id.enterprise_regist_scale);
        enterprise_regist_company_address = (ClearEditText) getView().findViewById(R.id.enterprise_regist_company_address);
        enterprise_regist_post = (ClearEditText) getView().findViewById(R.id.enterprise_regist_post);
        enterprise_regist_contact = (ClearEditText) getView().findViewById(R.id.enterprise_regist_contact);
        enterprise_regist_phone = (ClearEditText) getView().findViewById(R.id.enterprise_regist_phone);
        enterprise_regist_email = (EmailEditText) getView().findViewById(R.id.enterprise_regist_email);
        enterprise_regist_submit = (SubmitButton) getView().findViewById(R.id.enterprise_regist_submit);
        enterprise_regist_choose = (CheckBox) getView().findViewById(R.id.enterprise_regist_choose);
        enterprise_regist_terms = (TextView) getView().findViewById(R.id.enterprise_regist_terms);
        tv_entexet = (TextView) getView().findViewById(R.id.tv_entexet);
        enterprise_regist_terms.setOnClickListener(this);
        enterprise_regist_submit.setOnClickListener(this);
        enterprise_regist_city.setOnClickListener(this);
        enterprise_regist_industry.setOnClickListener(this);
        enterprise_regist_scale.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, RegisterFragment.class);
        switch (v.getId()) {

            case R.id.enterprise_regist_terms://协议
                startActivity(new Intent(getActivity(), RegistrationPolicyActivity.class));
                break;
            case R.id.enterprise_regist_city:       //选择城市

                Intent intent1 = new Intent(getActivity(), CityListActivity.class);
                // MODEL 2 is passed to CityListActivity as it is, and the chosen city comes back
                // to onActivityResult under FO_CITY_LIST_REQUEST_CODE.
                intent1.putExtra("MODEL", 2);
                startActivityForResult(intent1, FO_CITY_LIST_REQUEST_CODE);
                break;
            case R.id.enterprise_regist_industry://选择行业
                // The industry list is passed with the TextView it fills, and the scale case below
                // does the same with its own list and view.
                PupwUitl.era(getActivity(), paraComps_sshy, enterprise_regist_industry);
                break;
            case R.id.enterprise_regist_scale://选择企业规模
                PupwUitl.era(getActivity(), paraComps_qygm, enterprise_regist_scale);
                break;
            case R.id.enterprise_regist_submit:
                if (check_input()) {
                    request();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    //初始化数据
    private void initDate() {
        paraComps_sshy = SharedPreferencesUtils.getObject("CACHE_LOGIN_SSHY", null);
        paraComps_qygm = SharedPreferencesUtils.getObject("CACHE_LOGIN_QYGM", null);
    }

    //activity的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored, and the result code is never checked, so any returned
        // Intent carrying the city request code is used.
        if (data != null) {
            switch (requestCode) {
                case FO_CITY_LIST_REQUEST_CODE:     //城市回调
                    // The picked city is kept in cc for request, and its name goes into the city
                    // view, which check_input later tests for blank.
                    cc = (CityContent) data.getSerializableExtra("cityContent");
                    SetViewUtils.setView(enterprise_regist_city, cc.getCityName());
                    break;
            }
        }
        // The base class is called after handling, for every result, including those with null
        // data.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void request() {
        RegMemberRequset regMemberRequset = new RegMemberRequset();
        regMemberRequset.setGsmc(enterprise_regist_company_name.getTextTrim());
        // The city id comes from cc, not from the text in the city view.
        regMemberRequset.setCsbh(cc.getCityId());
        // Scale and industry are sent as the text currently shown in their views.
        regMemberRequset.setQygm(enterprise_regist_scale.getText().toString());
        regMemberRequset.setSshy(enterprise_regist_industry.getText().toString());
        regMemberRequset.setYzbm(enterprise_regist_post.getTextTrim());
        regMemberRequset.setGsdz(enterprise_regist_company_address.getTextTrim());
        regMemberRequset.setLxr(enterprise_regist_contact.getTextTrim());
        regMemberRequset.setLxsj(enterprise_regist_phone.getTextTrim());
        // The email is read with getText().toString() and is not trimmed, unlike the ClearEditText
        // fields above, which use getTextTrim.
        regMemberRequset.setDzyx(enterprise_regist_email.getText().toString());
        // The request is turned into XML and passed to regMember on a RequestForJson built with
        // "B2B", and the callback receives the raw result string.
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson("B2B").regMember(regMemberRequset.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // On success the host activity is finished first and the toast is shown after it;
                // otherwise the message from getRtp is toasted and the form stays open.
                RegMemberResponse regMemberResponse = PraseUtils.parseJson(result, RegMemberResponse.class);
                if (regMemberResponse.isSuccess()) {
                    getActivity().finish();
                    ToastUtils.Toast_default("恭喜您，您的注册申请提交成功！若要激活账号请联系代理人进行审核");
                } else {
                    ToastUtils.Toast_default(regMemberResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * Checks the fields top to bottom and stops at the first failure, so each submit shows at most
     * one toast; for example, a filled name with an empty city shows only the city message.
     */
    private boolean check_input() {
        if (StringUtils.isBlank(enterprise_regist_company_name.getText().toString())) {
            ToastUtils.Toast_default("请输入企业名称");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_city.getText().toString())) {
            ToastUtils.Toast_default("请选择城市");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_company_address.getText().toString())) {
            ToastUtils.Toast_default("请输入公司地址");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_post.getText().toString())) {
            ToastUtils.Toast_default("请输入邮编");
            return false;
        } else if ("----请选着----".equals(enterprise_regist_industry.getText().toString())) {
            ToastUtils.Toast_default("请选着企业类型");
            return false;
        } else if ("----请选着----".equals(enterprise_regist_scale.getText().toString())) {
            ToastUtils.Toast_default("请选着行业规模");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_contact.getText().toString())) {
            ToastUtils.Toast_default("请输入联系人");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_phone.getText().toString())) {
            ToastUtils.Toast_default("请输入手机");
            return false;
        } else if (!InputCheck.checkPhone(enterprise_regist_phone.getText().toString())) {
            ToastUtils.Toast_default("您输入的手机号有误");
            return false;
        } else if (StringUtils.isBlank(enterprise_regist_email.getText().toString())) {
            ToastUtils.Toast_default("请输入邮箱");
            return false;
        } else if (!InputCheck.checkEmail(enterprise_regist_email.getText().toString())) {
            ToastUtils.Toast_default("您输入的邮箱有误");
            return false;
        } else if (!enterprise_regist_choose.isChecked()) {
            ToastUtils.Toast_default("需勾选同意《企业商旅平台注册条款》 才能继续！");
            return false;
        }
        return true;
    }
}
