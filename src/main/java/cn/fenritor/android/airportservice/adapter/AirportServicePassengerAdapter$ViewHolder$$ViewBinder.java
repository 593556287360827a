/*
 * Looks up each of the ten required child views of one passenger row by resource id, casts it to
 * its widget type and stores it on the matching package-visible field of the holder. unbind clears
 * the same ten fields. ButterKnife.bind in the holder's constructor runs bind, so all fields are
 * set before the adapter touches them.
 */
package cn.fenritor.android.airportservice.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fenritor.vip.ui.shgm.R;

// Generated code from Butter Knife. Do not modify!
public class AirportServicePassengerAdapter$ViewHolder$$ViewBinder<T extends AirportServicePassengerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from the inflated row, findRequiredView throws, and the quoted field text
   * is what the error names; castView does the same for a view of the wrong type. Each lookup only
   * reuses the local view, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.cbSelect = (CheckBox) finder.castView(view, R.id.cb_select, "field 'cbSelect'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = (TextView) finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tvCardNo'");
    target.tvCardNo = (TextView) finder.castView(view, R.id.tv_card_no, "field 'tvCardNo'");
    view = finder.findRequiredView(source, R.id.tv_sftg, "field 'tvSftg'");
    target.tvSftg = (TextView) finder.castView(view, R.id.tv_sftg, "field 'tvSftg'");
    view = finder.findRequiredView(source, R.id.iv_man_type, "field 'ivMantype'");
    target.ivMantype = (ImageView) finder.castView(view, R.id.iv_man_type, "field 'ivMantype'");
    view = finder.findRequiredView(source, R.id.tv_limit_text, "field 'limitText'");
    target.limitText = (TextView) finder.castView(view, R.id.tv_limit_text, "field 'limitText'");
    view = finder.findRequiredView(source, R.id.tv_limit_safe, "field 'tvSafe'");
    target.tvSafe = (TextView) finder.castView(view, R.id.tv_limit_safe, "field 'tvSafe'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'ivMore'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer holds the row's views; the fields
   * must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.cbSelect = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCard = null;
    target.tvCardNo = null;
    target.tvSftg = null;
    target.ivMantype = null;
    target.limitText = null;
    target.tvSafe = null;
    target.ivMore = null;
  }
}
