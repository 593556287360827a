/*
 * Shows each coupon package name in a padded TextView cell one third of the given width wide.
 * Tapping a cell starts WebActivity with the package's url and name as extras. The cell stays
 * inert when the package has no url.
 */
package cn.fenritor.android.flight.newAdater;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.CouponInfoDetailBean;

import java.util.List;

/**
 * Coupon packages of an order, one cell each, a third of the given width; a tap opens the
 * package's detail page.
 */
public class RvOrderDetailCouponAdater extends RecyclerView.Adapter<RvOrderDetailCouponAdater.Holder> {

	/**
	 * An Activity is needed here both to build cells and to call startActivity from the click
	 * listener.
	 */
	private final Activity context;
	private final List<CouponInfoDetailBean> list;
	private final int width;

	public RvOrderDetailCouponAdater(Activity context, List<CouponInfoDetailBean> list, int width) {
		this.context = context;
		this.list = list;
		this.width = width;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView tv = new TextView(context);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		// Integer division means a width of 1080 gives 360-px cells, and any remainder pixels go
		// unused.
		tv.setLayoutParams(new RecyclerView.LayoutParams(width / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new Holder(tv);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		// Declared final so the anonymous listener captures this position's bean; a rebind of a
		// recycled holder sets a new listener.
		final CouponInfoDetailBean bean = list.get(position);
		holder.text.setText(bean.getCouponPackageName());
		holder.text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty url makes the tap do nothing, so no page opens without an
				// address.
				if (TextUtils.isEmpty(bean.getCouponPackageInfoUrl())) {
					return;
				}
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("url", bean.getCouponPackageInfoUrl());
				intent.putExtra("name", bean.getCouponPackageName());
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list shows no cells instead of failing on size().
		return list == null ? 0 : list.size();
	}

	/**
	 * The cell TextView is the holder's only view, and it is also the item view itself.
	 */
	static class Holder extends RecyclerView.ViewHolder {
		final TextView text;

		Holder(TextView itemView) {
			super(itemView);
			text = itemView;
		}
	}
}
