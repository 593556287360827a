/*
 * Binds ProductMenu entries into cells made of an icon, a label and a flag badge. Every cell opens
 * GpActivity titled with the entry's cpmc value. refreshData swaps in new entries and can also set
 * a square icon size. getView reuses cells through a HolderView tag, loads the icon with Glide and
 * wires the click.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.GpActivity;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class GPProductMenuAdapter extends BaseAdapter {
	Context context;
	ArrayList<ProductMenu> list;
	/**
	 * This is the icon's side length, applied as both width and height. At 0, the default, the
	 * layout file's size is kept, and the one-argument refreshData leaves the last value in place.
	 */
	int imgSize;

	public GPProductMenuAdapter(Context context) {
		this.context = context;
		list = new ArrayList<ProductMenu>();
	}

	public void refreshData(ArrayList<ProductMenu> datas) {
		list.clear();
		if (datas != null && datas.size() > 0) {
			list.addAll(datas);
		}
		notifyDataSetChanged();
	}

	public void refreshData(ArrayList<ProductMenu> datas, int imgSize) {
		list.clear();
		this.imgSize = imgSize;
		if (datas != null && datas.size() > 0) {
			list.addAll(datas);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ProductMenu getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.dhc_gp_product_menu_adapter, null);
			holderView.img = (ImageView) convertView.findViewById(R.id.index_product_menu_adapter_img);
			holderView.sell = (ImageView) convertView.findViewById(R.id.index_product_menu_adapter_sell);
			holderView.tv = (TextView) convertView.findViewById(R.id.index_product_menu_adapter_tv);
			// The size is applied only when a cell is first inflated, so changing imgSize later
			// affects only cells created after that.
			if (imgSize > 0) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgSize, imgSize);
				holderView.img.setLayoutParams(layoutParams);
			}
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final ProductMenu entity = list.get(position);
		holderView.img.setImageResource(entity.getResId());
		// The badge shows only when getSfrm() is exactly "1". Null or any other value hides it,
		// which also clears a badge left on a recycled cell.
		if ("1".equals(entity.getSfrm())) {
			SetViewUtils.setVisible(holderView.sell, true);
		} else {
			SetViewUtils.setVisible(holderView.sell, false);
		}
		// The local resource set above stays in the view until Glide delivers the bitmap for
		// getIcon() into the same ImageView.
		Glide.with(context).load(entity.getIcon()).asBitmap().into(holderView.img);
		SetViewUtils.setView(holderView.tv, entity.getCpmc());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, GPProductMenuAdapter.class);
				Intent intent = new Intent(context, GpActivity.class);
				// The "title" extra carries cpmc unchanged and is the only data this cell passes
				// to GpActivity.
				intent.putExtra("title", entity.getCpmc());
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	private static class HolderView {
		ImageView img;
		ImageView sell;
		TextView tv;
	}
}
