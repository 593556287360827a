/*
 * Connects a VipMenberSJFragment to the views of its layout and disconnects it again. bind looks
 * up each of the thirteen ids in the source through the ButterKnife finder, casts the view it
 * finds to the type of the matching target field, and stores it there. unbind sets the same
 * thirteen fields back to null. bind must run before the fragment reads any of these fields, and
 * after unbind they stay null until bind runs again.
 */
package cn.fenritor.android.member.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenritor.android.libary.customview.CircularProgressView;
import cn.fenritor.vip.ui.shgm.R;

/**
 * The binder is generic over T so it also accepts subclasses of the fragment. It assigns the
 * target fields directly, so those fields cannot be private.
 */
public class VipMenberSJFragment$$ViewBinder<T extends VipMenberSJFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from source, findRequiredView fails with the
   * quoted description naming the field, so a layout that drops one of these ids stops binding
   * here instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view variable is reused for each lookup. castView converts it to the field's
    // declared type and reports the same description if the view has a different class.
    view = finder.findRequiredView(source, R.id.tv_text_top, "field 'tv_text_top'");
    target.tv_text_top = finder.castView(view, R.id.tv_text_top, "field 'tv_text_top'");
    view = finder.findRequiredView(source, R.id.tv_view_1, "field 'tv_view_1'");
    target.tv_view_1 = finder.castView(view, R.id.tv_view_1, "field 'tv_view_1'");
    view = finder.findRequiredView(source, R.id.tv_bar_1_1, "field 'tv_bar_1_1'");
    target.tv_bar_1_1 = finder.castView(view, R.id.tv_bar_1_1, "field 'tv_bar_1_1'");
    view = finder.findRequiredView(source, R.id.tv_view_2, "field 'tv_view_2'");
    target.tv_view_2 = finder.castView(view, R.id.tv_view_2, "field 'tv_view_2'");
    view = finder.findRequiredView(source, R.id.tv_bar_2_1, "field 'tv_bar_2_1'");
    target.tv_bar_2_1 = finder.castView(view, R.id.tv_bar_2_1, "field 'tv_bar_2_1'");
    view = finder.findRequiredView(source, R.id.tv_bar_2_2, "field 'tv_bar_2_2'");
    target.tv_bar_2_2 = finder.castView(view, R.id.tv_bar_2_2, "field 'tv_bar_2_2'");
    view = finder.findRequiredView(source, R.id.tv_text_blow, "field 'tv_text_blow'");
    target.tv_text_blow = finder.castView(view, R.id.tv_text_blow, "field 'tv_text_blow'");
    view = finder.findRequiredView(source, R.id.tv_bar_text_1, "field 'tv_bar_text_1'");
    target.tv_bar_text_1 = finder.castView(view, R.id.tv_bar_text_1, "field 'tv_bar_text_1'");
    view = finder.findRequiredView(source, R.id.tv_bar_text_2, "field 'tv_bar_text_2'");
    target.tv_bar_text_2 = finder.castView(view, R.id.tv_bar_text_2, "field 'tv_bar_text_2'");
    view = finder.findRequiredView(source, R.id.tv_bar_txt_1, "field 'tv_bar_txt_1'");
    target.tv_bar_txt_1 = finder.castView(view, R.id.tv_bar_txt_1, "field 'tv_bar_txt_1'");
    view = finder.findRequiredView(source, R.id.tv_bar_txt_2, "field 'tv_bar_txt_2'");
    target.tv_bar_txt_2 = finder.castView(view, R.id.tv_bar_txt_2, "field 'tv_bar_txt_2'");
    view = finder.findRequiredView(source, R.id.tv_bar2_txt_1, "field 'tv_bar2_txt_1'");
    target.tv_bar2_txt_1 = finder.castView(view, R.id.tv_bar2_txt_1, "field 'tv_bar2_txt_1'");
    view = finder.findRequiredView(source, R.id.tv_bar2_txt_2, "field 'tv_bar2_txt_2'");
    target.tv_bar2_txt_2 = finder.castView(view, R.id.tv_bar2_txt_2, "field 'tv_bar2_txt_2'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment stops holding the view
   * hierarchy once its view is gone.
   */
  @Override public void unbind(T target) {
    target.tv_text_top = null;
    target.tv_view_1 = null;
    target.tv_bar_1_1 = null;
    target.tv_view_2 = null;
    target.tv_bar_2_1 = null;
    target.tv_bar_2_2 = null;
    target.tv_text_blow = null;
    target.tv_bar_text_1 = null;
    target.tv_bar_text_2 = null;
    target.tv_bar_txt_1 = null;
    target.tv_bar_txt_2 = null;
    target.tv_bar2_txt_1 = null;
    target.tv_bar2_txt_2 = null;
  }
}
