/*
 * Collects a contact's name, phone and email, and for company orders also the company name, for a
 * custom travel demand order. The host sets the mode with refreshCorporateNameView, validates with
 * checkInput, and then copies the trimmed values into the create request with
 * assembleRequestParams. The stored type decides both whether the company row is visible and
 * whether it is required.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelCustommadePersonalRelativeFragment extends BaseFragment {
    /**
     * 公司名称
     */
    @ViewInject(R.id.travel_custommade_personal_relative_company_layout)
    LinearLayout corporateNameLinearl;
    /**
     * 公司name
     */
    @ViewInject(R.id.travel_custommade_personal_relative_company_edit)
    ClearEditText company_edit;
    @ViewInject(R.id.travel_custommade_personal_relative_name_edit)
    ClearEditText name_edit;
    @ViewInject(R.id.travel_custommade_personal_relative_phone_edit)
    ClearEditText phone_edit;
    @ViewInject(R.id.travel_custommade_personal_relative_email_edit)
    ClearEditText email_edit;
    /**
     * Mode flag: 1 shows the company field and requires it. 0 hides it. Any other value is stored
     * but leaves the row's visibility unchanged.
     */
    int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.travel_custommade_personal_relative_fragment, container, false);
        x.view().inject(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshCorporateNameView(int type) {
        this.type=type;
        if (type == 0) {
            SetViewUtils.setVisible(corporateNameLinearl, false);
        } else if (type == 1) {
            SetViewUtils.setVisible(corporateNameLinearl, true);
        }
    }

    /**
     * Checks run in a fixed order: name, phone, email, then company when type is 1. The first
     * failure returns false, so later fields go unchecked. isPoUp only controls whether a toast
     * explains the failure. Example: a valid name and a blank phone give the toast "请输入联系人电话" and
     * false, and the email is not examined.
     */
    public boolean checkInput(boolean isPoUp) {
        if (StringUtils.isBlank(name_edit.getTextTrim())) {
            if (isPoUp) {
                ToastUtils.Toast_default("请输入联系人姓名");
            }
            return false;
        }
        if (!CheckColumn.checkName(name_edit.getTextTrim())) {
            if (isPoUp) {
                ToastUtils.Toast_default("联系人姓名输入错误");
            }
            return false;
        }
        if (StringUtils.isBlank(phone_edit.getTextTrim())) {
            if (isPoUp) {
                ToastUtils.Toast_default("请输入联系人电话");
            }
            return false;
        }
        if (!CheckColumn.checkPhone(phone_edit.getTextTrim())) {
            if (isPoUp) {
                ToastUtils.Toast_default("联系人电话输入错误");
            }
            return false;
        }
        if (StringUtils.isBlank(email_edit.getTextTrim())) {
            if (isPoUp) {
                ToastUtils.Toast_default("请输入联系人邮箱");
            }
            return false;
        }
        if (!CheckColumn.checkEmail(email_edit.getTextTrim())) {
            if (isPoUp) {
                ToastUtils.Toast_default("联系人邮箱输入错误");
            }
            return false;
        }
        if (1 == type && StringUtils.isBlank(company_edit.getTextTrim())) {
            if (isPoUp) {
                ToastUtils.Toast_default("请输入公司名称");
            }
            return false;
        }
        return true;
    }

    /**
     * Copies the values without validating them, so checkInput should pass first. The company name
     * is written only when type is 1, so a hidden company field never reaches the request.
     */
    public void assembleRequestParams(CreateCustomTravelDemandOrderRequest request) {
        request.setLxr(name_edit.getTextTrim());
        request.setSj(phone_edit.getTextTrim());
        request.setEmail(email_edit.getTextTrim());
        if (1 == type) {
            request.setGsmc(company_edit.getTextTrim());
        }
    }
}
