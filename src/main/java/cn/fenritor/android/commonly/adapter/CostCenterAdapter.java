/*
 * Lists CostMx entries with bh as the title and mc as the description, on alternating row
 * backgrounds. Tapping a row ends the hosting activity with result code 100 and that CostMx in the
 * "CostMx" extra. refreshAdapter either replaces or appends rows, and cti holds the bh of a
 * current cost set by the constructor or by setCurrentCost.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class CostCenterAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private Activity context;

	public CostCenterAdapter(Activity context,CostMx cl ) {
		this.context = context;

			this.list = new ArrayList<CostMx>();
			inflater = LayoutInflater.from(context);
			if(cl!=null){
				// With a null argument, cti stays null.
				this.cti=cl.getBh();
			}

	}

	/**
	 * When isLoad is false the list is cleared first, so the call replaces the rows; when it is
	 * true, new rows are appended after the old ones. A null list counts as empty, so
	 * refreshAdapter(null, false) clears the list.
	 */
	public void refreshAdapter(List<CostMx> list, boolean isLoad) {
		if (list == null) {
			list = new ArrayList<CostMx>();
		}
		if (!isLoad) {
			this.list.clear();
		}
		this.list.addAll(list);
		notifyDataSetChanged();

	}
	public void setCurrentCost( String cti) {
		this.cti=cti;
	}

	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public CostMx getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CostMx model = getItem(position);
		ViewHodler holder;
		if (null == convertView) {
			holder = new ViewHodler();
			convertView = inflater.inflate(R.layout.travel_cost_center_item,
					null);
			holder.cost_layout=(LinearLayout) convertView
					.findViewById(R.id.cost_layout);
			holder.check_img = (ImageView) convertView
					.findViewById(R.id.check_img);
			holder.cost_title = (TextView) convertView
					.findViewById(R.id.cost_title);
			holder.cost_desc = (TextView) convertView
					.findViewById(R.id.cost_desc);

			convertView.setTag(holder);

		} else {
			holder = (ViewHodler) convertView.getTag();
		}
		holder.cost_title.setText(model.getBh());
		holder.cost_desc.setText(model.getMc());

		// Even positions get the grey background and odd ones white, e.g. position 0 is #f2f2f2
		// and position 1 is #ffffff; both branches set a colour, so recycled rows never keep the
		// old shade.
		if (position % 2 ==0){
			holder.cost_layout.setBackgroundColor(Color.parseColor("#f2f2f2"));
		}else
			holder.cost_layout.setBackgroundColor(Color.parseColor("#ffffff"));
		// The listener is set again on each bind, so a recycled view returns the CostMx at its
		// current position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("CostMx", model);
				context.setResult(100, intent);
				context.finish();
			}
		});
		return convertView;
	}

	class ViewHodler {
		LinearLayout cost_layout;
		TextView cost_title;
		TextView cost_desc;
		ImageView check_img;
	}

	/**
	 * Backing rows; created empty in the constructor and only filled through refreshAdapter.
	 */
	List<CostMx> list;
	String cti;
}
