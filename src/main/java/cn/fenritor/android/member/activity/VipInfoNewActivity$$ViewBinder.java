/*
 * Connects the activity's view fields to the views in its inflated layout and later releases them.
 * bind looks up each view by id through the ButterKnife finder, casts it to the field's type and
 * stores it in the target. On the two tab labels vip_k_pk and vip_k_yk it also installs a listener
 * that forwards clicks to the activity's onClick. unbind sets the same seventeen fields back to
 * null, so it is meant to run after bind, once the views are no longer needed.
 */
package cn.fenritor.android.member.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

/**
 * T is bounded by VipInfoNewActivity so the binder can write that class's package-visible fields
 * directly.
 */
public class VipInfoNewActivity$$ViewBinder<T extends VipInfoNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, here the activity. findRequiredView fails with
   * the quoted description when an id is not present, so a layout missing any of these ids stops
   * binding at that view and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The id for scrollView comes from the R class in com.tsy.sdk.myokhttp rather than the app's
    // own R, so the layout has to contain a view carrying that package's id or binding fails here.
    view = finder.findRequiredView(source, com.tsy.sdk.myokhttp.R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, com.tsy.sdk.myokhttp.R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.vip_k_pk, "field 'vip_k_pk' and method 'onClick'");
    target.vip_k_pk = finder.castView(view, R.id.vip_k_pk, "field 'vip_k_pk'");
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts to the
    // main thread has run. It then calls doClick, which passes the clicked view on so onClick can
    // tell the two labels apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_k_yk, "field 'vip_k_yk' and method 'onClick'");
    target.vip_k_yk = finder.castView(view, R.id.vip_k_yk, "field 'vip_k_yk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vip_k_pk_1 and vip_k_yk_1 are plain View fields, so no cast is needed; onClick recolours
    // them as the bars under the two labels.
    view = finder.findRequiredView(source, R.id.vip_k_pk_1, "field 'vip_k_pk_1'");
    target.vip_k_pk_1 = view;
    view = finder.findRequiredView(source, R.id.vip_k_yk_1, "field 'vip_k_yk_1'");
    target.vip_k_yk_1 = view;
    view = finder.findRequiredView(source, R.id.tv_vip_id, "field 'tv_vip_id'");
    target.tv_vip_id = finder.castView(view, R.id.tv_vip_id, "field 'tv_vip_id'");
    view = finder.findRequiredView(source, R.id.tv_vip_levelname, "field 'tv_vip_levelname'");
    target.tv_vip_levelname = finder.castView(view, R.id.tv_vip_levelname, "field 'tv_vip_levelname'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tv_vip_name'");
    target.tv_vip_name = finder.castView(view, R.id.tv_vip_name, "field 'tv_vip_name'");
    view = finder.findRequiredView(source, R.id.tv_vip_rhdate, "field 'tv_vip_rhdate'");
    target.tv_vip_rhdate = finder.castView(view, R.id.tv_vip_rhdate, "field 'tv_vip_rhdate'");
    view = finder.findRequiredView(source, R.id.vip_mem_top, "field 'vip_mem_top'");
    target.vip_mem_top = finder.castView(view, R.id.vip_mem_top, "field 'vip_mem_top'");
    view = finder.findRequiredView(source, R.id.vip_member_sj_fragment, "field 'vip_member_sj_fragment'");
    target.vip_member_sj_fragment = finder.castView(view, R.id.vip_member_sj_fragment, "field 'vip_member_sj_fragment'");
    view = finder.findRequiredView(source, R.id.vip_member_sj_fragment_2, "field 'vip_member_sj_fragment_2'");
    target.vip_member_sj_fragment_2 = finder.castView(view, R.id.vip_member_sj_fragment_2, "field 'vip_member_sj_fragment_2'");
    view = finder.findRequiredView(source, R.id.vip_member_bj_fragment, "field 'vip_member_bj_fragment'");
    target.vip_member_bj_fragment = finder.castView(view, R.id.vip_member_bj_fragment, "field 'vip_member_bj_fragment'");
    view = finder.findRequiredView(source, R.id.linearlayout1, "field 'linearlayout1'");
    target.linearlayout1 = finder.castView(view, R.id.linearlayout1, "field 'linearlayout1'");
    view = finder.findRequiredView(source, R.id.linearlayout2, "field 'linearlayout2'");
    target.linearlayout2 = finder.castView(view, R.id.linearlayout2, "field 'linearlayout2'");
    view = finder.findRequiredView(source, R.id.dhc_tv_username1, "field 'dhc_tv_username1'");
    target.dhc_tv_username1 = finder.castView(view, R.id.dhc_tv_username1, "field 'dhc_tv_username1'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.scrollView = null;
    target.vip_k_pk = null;
    target.vip_k_yk = null;
    target.vip_k_pk_1 = null;
    target.vip_k_yk_1 = null;
    target.tv_vip_id = null;
    target.tv_vip_levelname = null;
    target.tv_vip_name = null;
    target.tv_vip_rhdate = null;
    target.vip_mem_top = null;
    target.vip_member_sj_fragment = null;
    target.vip_member_sj_fragment_2 = null;
    target.vip_member_bj_fragment = null;
    target.linearlayout1 = null;
    target.linearlayout2 = null;
    target.dhc_tv_username1 = null;
  }
}
