/*
 * Connects the views of the VipQyInfoActivity layout to that activity's fields, and detaches them
 * again. bind looks up each view by its R.id in source and stores it in the matching field of
 * target. For the six tab TextViews it also installs a click listener that forwards to
 * target.onClick. unbind clears every field that bind set. bind must run after the layout is
 * inflated, and unbind is meant to run once the views are no longer used.
 */
package cn.fenritor.android.member.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

/**
 * Generic over the activity type, so one binder serves VipQyInfoActivity and any subclass that
 * keeps these field names.
 */
public class VipQyInfoActivity$$ViewBinder<T extends cn.fenritor.android.member.activity.VipQyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent from source, and the quoted
    // string names the field in that error; castView then converts the View to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.vip_k_pk, "field 'vip_k_pk' and method 'onClick'");
    target.vip_k_pk = finder.castView(view, R.id.vip_k_pk, "field 'vip_k_pk'");
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession, and the rest reach the activity's single onClick, which tells the tabs apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_k_yk, "field 'vip_k_yk' and method 'onClick'");
    target.vip_k_yk = finder.castView(view, R.id.vip_k_yk, "field 'vip_k_yk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_k_jk, "field 'vip_k_jk' and method 'onClick'");
    target.vip_k_jk = finder.castView(view, R.id.vip_k_jk, "field 'vip_k_jk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_k_bjk, "field 'vip_k_bjk' and method 'onClick'");
    target.vip_k_bjk = finder.castView(view, R.id.vip_k_bjk, "field 'vip_k_bjk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_k_zybjk, "field 'vip_k_zybjk' and method 'onClick'");
    target.vip_k_zybjk = finder.castView(view, R.id.vip_k_zybjk, "field 'vip_k_zybjk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_k_zbk, "field 'vip_k_zbk' and method 'onClick'");
    target.vip_k_zbk = finder.castView(view, R.id.vip_k_zbk, "field 'vip_k_zbk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These indicator views are stored as plain View with no cast, because the activity only sets
    // their background colour.
    view = finder.findRequiredView(source, R.id.vip_k_pk_1, "field 'vip_k_pk_1'");
    target.vip_k_pk_1 = view;
    view = finder.findRequiredView(source, R.id.vip_k_yk_1, "field 'vip_k_yk_1'");
    target.vip_k_yk_1 = view;
    view = finder.findRequiredView(source, R.id.vip_k_jk_1, "field 'vip_k_jk_1'");
    target.vip_k_jk_1 = view;
    view = finder.findRequiredView(source, R.id.vip_k_bjk_1, "field 'vip_k_bjk_1'");
    target.vip_k_bjk_1 = view;
    view = finder.findRequiredView(source, R.id.vip_k_zybjk_1, "field 'vip_k_zybjk_1'");
    target.vip_k_zybjk_1 = view;
    view = finder.findRequiredView(source, R.id.vip_k_zbk_1, "field 'vip_k_zbk_1'");
    target.vip_k_zbk_1 = view;
    // The layout id is viewpager but the field is vp, so the description string names vp.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vp'");
    target.vp = finder.castView(view, R.id.viewpager, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.vip_k_pk = null;
    target.vip_k_yk = null;
    target.vip_k_jk = null;
    target.vip_k_bjk = null;
    target.vip_k_zybjk = null;
    target.vip_k_zbk = null;
    target.vip_k_pk_1 = null;
    target.vip_k_yk_1 = null;
    target.vip_k_jk_1 = null;
    target.vip_k_bjk_1 = null;
    target.vip_k_zybjk_1 = null;
    target.vip_k_zbk_1 = null;
    target.vp = null;
  }
}
