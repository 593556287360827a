/*
 * Connects the views of CompanyRegisterNewToActivity's layout to its fields, and sends clicks on
 * the next button and the agreement text to its onClick. bind looks up each required view in the
 * source, casts it to the field's type and stores it on the target. unbind clears the same eight
 * fields so the activity stops holding the views. bind must run after the layout is set, because
 * each lookup fails when its id is absent.
 */
package cn.fenritor.android.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

public class CompanyRegisterNewToActivity$$ViewBinder<T extends CompanyRegisterNewToActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, and
   * castView fails when a view is not of the field's type. A layout change that breaks a binding
   * therefore shows up here, at bind time, rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TopView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_lianxiren, "field 'et_lianxiren'");
    target.et_lianxiren = (ClearEditText) finder.castView(view, R.id.et_lianxiren, "field 'et_lianxiren'");
    view = finder.findRequiredView(source, R.id.et_tuijianren, "field 'et_tuijianren'");
    target.et_tuijianren = (ClearEditText) finder.castView(view, R.id.et_tuijianren, "field 'et_tuijianren'");
    view = finder.findRequiredView(source, R.id.et_tuijianrenphone, "field 'et_tuijianrenphone'");
    target.et_tuijianrenphone = (ClearEditText) finder.castView(view, R.id.et_tuijianrenphone, "field 'et_tuijianrenphone'");
    view = finder.findRequiredView(source, R.id.et_resetmima, "field 'et_resetmima'");
    target.et_resetmima = (ClearEditText) finder.castView(view, R.id.et_resetmima, "field 'et_resetmima'");
    view = finder.findRequiredView(source, R.id.et_resetmimaagain, "field 'et_resetmimaagain'");
    target.et_resetmimaagain = (ClearEditText) finder.castView(view, R.id.et_resetmimaagain, "field 'et_resetmimaagain'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClick'");
    target.bt_next = (Button) finder.castView(view, R.id.bt_next, "field 'bt_next'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not send the
    // registration request twice. Both clickable views call the target's single onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onClick'");
    target.tv_xieyi = (TextView) finder.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This must clear every field that bind sets; a field bound above but not cleared here keeps its
   * view reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.et_lianxiren = null;
    target.et_tuijianren = null;
    target.et_tuijianrenphone = null;
    target.et_resetmima = null;
    target.et_resetmimaagain = null;
    target.bt_next = null;
    target.tv_xieyi = null;
  }
}
