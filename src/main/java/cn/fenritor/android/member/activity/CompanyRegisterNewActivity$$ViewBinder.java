/*
 * Wires the first company-registration screen's views to its fields and handlers. bind looks up
 * each view id in the source, casts it to the field's type and stores it on the target, and unbind
 * nulls those same fields. Three views also get listeners that forward into the activity: text
 * changes in the phone box call textChange, and clicks on the next button and the region text call
 * onClick. bind must run before the activity reads any of these fields, since until then they are
 * null.
 */
package cn.fenritor.android.member.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.libary.customview.edit.ClearEditTextView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

public class CompanyRegisterNewActivity$$ViewBinder<T extends CompanyRegisterNewActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from the layout, and castView fails on a type
     * mismatch. The quoted string names the field or method in that error, so a missing view stops
     * binding there rather than leaving a null field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TopView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.et_company, "field 'et_company'");
        target.et_company = (ClearEditTextView) finder.castView(view, R.id.et_company, "field 'et_company'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'textChange'");
        target.et_phone = (ClearEditTextView) finder.castView(view, R.id.et_phone, "field 'et_phone'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChange(s);
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        view = finder.findRequiredView(source, R.id.et_message, "field 'et_message'");
        target.et_message = (ClearEditTextView) finder.castView(view, R.id.et_message, "field 'et_message'");
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code'");
        target.tv_get_code = (VerificationView) finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
        view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClick'");
        target.bt_next = (Button) finder.castView(view, R.id.bt_next, "field 'bt_next'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap on the next button gives one onClick call, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_quyu, "field 'tv_quyu' and method 'onClick'");
        target.tv_quyu = (TextView) finder.castView(view, R.id.tv_quyu, "field 'tv_quyu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_tips, "field 'phoneTips'");
        target.phoneTips = (TextView) finder.castView(view, R.id.phone_tips, "field 'phoneTips'");
        view = finder.findRequiredView(source, R.id.tv_errtext, "field 'tvErrtext'");
        target.tvErrtext = (TextView) finder.castView(view, R.id.tv_errtext, "field 'tvErrtext'");
        view = finder.findRequiredView(source, R.id.errbox, "field 'Rlerrbox'");
        target.Rlerrbox = (RelativeLayout) finder.castView(view, R.id.errbox, "field 'Rlerrbox'");
    }

    /**
     * Clears exactly the ten fields set in bind. The listeners attached to the views are not
     * removed here.
     */
    @Override public void unbind(T target) {
        target.tv_title = null;
        target.et_company = null;
        target.et_phone = null;
        target.et_message = null;
        target.tv_get_code = null;
        target.bt_next = null;
        target.tv_quyu = null;
        target.phoneTips = null;
        target.tvErrtext = null;
        target.Rlerrbox = null;
    }
}
