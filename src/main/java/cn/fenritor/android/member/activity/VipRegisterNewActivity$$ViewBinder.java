/*
 * Binds the registration screen's views to the activity's fields and sends their events back to
 * it. bind() must run after the layout is set. For each id, it looks up the view in source through
 * finder, casts it into the matching target field, and attaches listeners. Those listeners forward
 * phone text changes to textChange and all clicks to the single onClick, which tells the views
 * apart by id. unbind() clears the view fields so the target no longer holds them.
 */
package cn.fenritor.android.member.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fenritor.vip.ui.shgm.R;

/**
 * T is bounded by the activity type, so this code can assign the activity's package-visible fields
 * and call its handlers directly.
 */
public class VipRegisterNewActivity$$ViewBinder<T extends VipRegisterNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the description string when the id is absent
    // from source, so every id here must exist in the bound layout. castView reports the same
    // description if the view's class does not match the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_company_x, "field 'et_company_x'");
    target.et_company_x = finder.castView(view, R.id.et_company_x, "field 'et_company_x'");
    view = finder.findRequiredView(source, R.id.et_company_m, "field 'et_company_m'");
    target.et_company_m = finder.castView(view, R.id.et_company_m, "field 'et_company_m'");
    // This view is both stored in et_phone and given a watcher, hence the combined description.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'textChange'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged forwards to the activity. The other two callbacks are empty, so
      // textChange receives the whole new text after each edit.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChange(s);
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_zjhm, "field 'et_zjhm'");
    target.et_zjhm = finder.castView(view, R.id.et_zjhm, "field 'et_zjhm'");
    view = finder.findRequiredView(source, R.id.et_message, "field 'et_message'");
    target.et_message = finder.castView(view, R.id.et_message, "field 'et_message'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code'");
    target.tv_get_code = finder.castView(view, R.id.tv_get_code, "field 'tv_get_code'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClick'");
    target.bt_next = finder.castView(view, R.id.bt_next, "field 'bt_next'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_quyu, "field 'tv_quyu' and method 'onClick'");
    target.tv_quyu = finder.castView(view, R.id.tv_quyu, "field 'tv_quyu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_tips, "field 'phoneTips'");
    target.phoneTips = finder.castView(view, R.id.phone_tips, "field 'phoneTips'");
    view = finder.findRequiredView(source, R.id.tv_errtext, "field 'tvErrtext'");
    target.tvErrtext = finder.castView(view, R.id.tv_errtext, "field 'tvErrtext'");
    view = finder.findRequiredView(source, R.id.errbox, "field 'Rlerrbox'");
    target.Rlerrbox = finder.castView(view, R.id.errbox, "field 'Rlerrbox'");
    view = finder.findRequiredView(source, R.id.tv_cannext, "field 'tv_cannext' and method 'onClick'");
    target.tv_cannext = finder.castView(view, R.id.tv_cannext, "field 'tv_cannext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // tv_zjchoose, vip_web_1 and vip_web_2 get only a click listener and no field, which is why
    // unbind does not mention them.
    view = finder.findRequiredView(source, R.id.tv_zjchoose, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.vip_web_1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.vip_web_2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared. The listeners stay attached to the views and keep a reference to
   * target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.et_company_x = null;
    target.et_company_m = null;
    target.et_phone = null;
    target.et_zjhm = null;
    target.et_message = null;
    target.tv_get_code = null;
    target.bt_next = null;
    target.tv_quyu = null;
    target.phoneTips = null;
    target.tvErrtext = null;
    target.Rlerrbox = null;
    target.tv_cannext = null;
  }
}
