/*
 * Connects nine view fields of a VipMemberBJFragment to views found by id in a given source, and
 * later clears them. bind looks up each id through ButterKnife's Finder and assigns the field,
 * casting it where the field type is narrower than View. unbind resets the same nine fields to
 * null, so both methods must list the same fields.
 */
package cn.fenritor.android.member.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenritor.vip.ui.shgm.R;

public class VipMemberBJFragment$$ViewBinder<T extends cn.fenritor.android.member.fragment.VipMemberBJFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, so an id absent from the source fails with the
     * quoted field description instead of leaving the field null. The same description string is
     * used for both the find step and the cast step of a field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vip_k_item, "field 'vip_k_item'");
        target.vip_k_item = (TextView) finder.castView(view, R.id.vip_k_item, "field 'vip_k_item'");
        view = finder.findRequiredView(source, R.id.vip_k_item_2, "field 'vip_k_item_2'");
        target.vip_k_item_2 = (TextView) finder.castView(view, R.id.vip_k_item_2, "field 'vip_k_item_2'");
        view = finder.findRequiredView(source, R.id.vip_k_item_3, "field 'vip_k_item_3'");
        target.vip_k_item_3 = (TextView) finder.castView(view, R.id.vip_k_item_3, "field 'vip_k_item_3'");
        view = finder.findRequiredView(source, R.id.vip_k_item_view_1, "field 'vip_k_item_view_1'");
        // The three indicator fields are declared as plain View, so they are assigned directly
        // without a cast step.
        target.vip_k_item_view_1 = view;
        view = finder.findRequiredView(source, R.id.vip_k_item_view_2, "field 'vip_k_item_view_2'");
        target.vip_k_item_view_2 = view;
        view = finder.findRequiredView(source, R.id.vip_k_item_view_3, "field 'vip_k_item_view_3'");
        target.vip_k_item_view_3 = view;
        view = finder.findRequiredView(source, R.id.vip_k_3_view, "field 'vip_k_3_view'");
        target.vip_k_3_view = (RelativeLayout) finder.castView(view, R.id.vip_k_3_view, "field 'vip_k_3_view'");
        view = finder.findRequiredView(source, R.id.tv_vip_more, "field 'tv_vip_more'");
        target.tv_vip_more = (TextView) finder.castView(view, R.id.tv_vip_more, "field 'tv_vip_more'");
        view = finder.findRequiredView(source, R.id.vip_row_sc, "field 'vip_row_sc'");
        target.vip_row_sc = (TextView) finder.castView(view, R.id.vip_row_sc, "field 'vip_row_sc'");
    }

    /**
     * Drops every reference that bind set, so the target no longer holds on to views from a layout
     * that has been torn down.
     */
    @Override public void unbind(T target) {
        target.vip_k_item = null;
        target.vip_k_item_2 = null;
        target.vip_k_item_3 = null;
        target.vip_k_item_view_1 = null;
        target.vip_k_item_view_2 = null;
        target.vip_k_item_view_3 = null;
        target.vip_k_3_view = null;
        target.tv_vip_more = null;
        target.vip_row_sc = null;
    }
}
