/*
 * Connects a VipMenberSJbjFragment to the views of its layout through ButterKnife's ViewBinder
 * contract. bind looks up thirteen view ids in the given source and stores each result in the
 * matching field of the target, and unbind clears the same thirteen fields. The two methods must
 * stay in step: a field added to bind needs a matching null assignment in unbind, and each id and
 * cast must agree with the field's declared type in the fragment.
 */
package cn.fenritor.android.member.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenritor.android.libary.customview.CircularProgressView;
import cn.fenritor.vip.ui.shgm.R;

/**
 * The type parameter lets this binder serve the fragment or any subclass of it, because it only
 * touches fields declared on VipMenberSJbjFragment.
 */
public class VipMenberSJbjFragment$$ViewBinder<T extends VipMenberSJbjFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line takes the same two steps. findRequiredView resolves the id inside source and
        // fails with the quoted field description if the view is absent. castView then converts
        // the view to the field's type and names the same field if the cast does not fit. Three
        // fields take CircularProgressView, two take RelativeLayout and the rest take TextView.
        target.tv_text_top = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_text_top, "field 'tv_text_top'"), R.id.tv_text_top, "field 'tv_text_top'");
        target.tv_view_1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_view_1, "field 'tv_view_1'"), R.id.tv_view_1, "field 'tv_view_1'");
        target.tv_bar_1_1 = (CircularProgressView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_1_1, "field 'tv_bar_1_1'"), R.id.tv_bar_1_1, "field 'tv_bar_1_1'");
        target.tv_view_2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_view_2, "field 'tv_view_2'"), R.id.tv_view_2, "field 'tv_view_2'");
        target.tv_bar_2_1 = (CircularProgressView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_2_1, "field 'tv_bar_2_1'"), R.id.tv_bar_2_1, "field 'tv_bar_2_1'");
        target.tv_bar_2_2 = (CircularProgressView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_2_2, "field 'tv_bar_2_2'"), R.id.tv_bar_2_2, "field 'tv_bar_2_2'");
        target.tv_text_blow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_text_blow, "field 'tv_text_blow'"), R.id.tv_text_blow, "field 'tv_text_blow'");
        target.tv_bar_text_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_text_1, "field 'tv_bar_text_1'"), R.id.tv_bar_text_1, "field 'tv_bar_text_1'");
        target.tv_bar_text_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_text_2, "field 'tv_bar_text_2'"), R.id.tv_bar_text_2, "field 'tv_bar_text_2'");
        target.tv_bar_txt_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_txt_1, "field 'tv_bar_txt_1'"), R.id.tv_bar_txt_1, "field 'tv_bar_txt_1'");
        target.tv_bar_txt_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bar_txt_2, "field 'tv_bar_txt_2'"), R.id.tv_bar_txt_2, "field 'tv_bar_txt_2'");
        target.tv_bar2_txt_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bar2_txt_1, "field 'tv_bar2_txt_1'"), R.id.tv_bar2_txt_1, "field 'tv_bar2_txt_1'");
        target.tv_bar2_txt_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bar2_txt_2, "field 'tv_bar2_txt_2'"), R.id.tv_bar2_txt_2, "field 'tv_bar2_txt_2'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every reference set in bind, so the fragment no longer holds the views after they
        // are released.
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
