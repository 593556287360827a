/*
 * Binds the coupon fragment's two count texts and its coupon row from a source view, and routes
 * row clicks to onViewClicked; unbind clears the same three fields.
 */
package cn.fenritor.android.airportservice.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fenritor.vip.ui.shgm.R;

public class AirportServiceCouponFragment$$ViewBinder<T extends AirportServiceCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_coupon_num, "field 'tvAllNum'");
    target.tvAllNum = finder.castView(view, R.id.tv_coupon_num, "field 'tvAllNum'");
    view = finder.findRequiredView(source, R.id.tv_choice_num, "field 'tvchoiceNum'");
    target.tvchoiceNum = finder.castView(view, R.id.tv_choice_num, "field 'tvchoiceNum'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    // The debouncing listener ignores rapid repeat clicks, so a burst of taps opens the coupon
    // page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Cleared so the fragment holds no views after its view is destroyed.
    target.tvAllNum = null;
    target.tvchoiceNum = null;
    target.rlCoupon = null;
  }
}
