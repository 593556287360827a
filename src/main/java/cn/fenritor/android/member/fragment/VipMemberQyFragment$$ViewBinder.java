/*
 * Binds and releases the member-rights fragment's tab views for ButterKnife. bind looks up each
 * required view by id in source and assigns it to the matching field of target, casting it when
 * the field has a specific widget type. unbind clears the same eight fields. bind has to run
 * before any of those fields is used.
 */
package cn.fenritor.android.member.fragment;

import butterknife.ButterKnife;

import cn.fenritor.vip.ui.shgm.R;

public class VipMemberQyFragment$$ViewBinder<T extends cn.fenritor.android.member.fragment.VipMemberQyFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from source, so every id listed here must
    // exist in the inflated layout; castView then converts the view to the field's declared type.
    target.vip_k_item = finder.castView(finder.findRequiredView(source, R.id.vip_k_item, "field 'vip_k_item'"), R.id.vip_k_item, "field 'vip_k_item'");
    target.vip_k_item_2 = finder.castView(finder.findRequiredView(source, R.id.vip_k_item_2, "field 'vip_k_item_2'"), R.id.vip_k_item_2, "field 'vip_k_item_2'");
    target.vip_k_item_3 = finder.castView(finder.findRequiredView(source, R.id.vip_k_item_3, "field 'vip_k_item_3'"), R.id.vip_k_item_3, "field 'vip_k_item_3'");
    // The three strip fields are declared as plain View, so they are assigned without castView.
    target.vip_k_item_view_1 = finder.findRequiredView(source, R.id.vip_k_item_view_1, "field 'vip_k_item_view_1'");
    target.vip_k_item_view_2 = finder.findRequiredView(source, R.id.vip_k_item_view_2, "field 'vip_k_item_view_2'");
    target.vip_k_item_view_3 = finder.findRequiredView(source, R.id.vip_k_item_view_3, "field 'vip_k_item_view_3'");
    target.vip_k_3_view = finder.castView(finder.findRequiredView(source, R.id.vip_k_3_view, "field 'vip_k_3_view'"), R.id.vip_k_3_view, "field 'vip_k_3_view'");
    target.linearlayout = finder.castView(finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'"), R.id.linearlayout, "field 'linearlayout'");
  }

  @Override
  public void unbind(T target) {
    // Each field that bind assigned is reset to null here, so the target holds no view references
    // after unbinding.
    target.vip_k_item = null;
    target.vip_k_item_2 = null;
    target.vip_k_item_3 = null;
    target.vip_k_item_view_1 = null;
    target.vip_k_item_view_2 = null;
    target.vip_k_item_view_3 = null;
    target.vip_k_3_view = null;
    target.linearlayout = null;
  }
}
