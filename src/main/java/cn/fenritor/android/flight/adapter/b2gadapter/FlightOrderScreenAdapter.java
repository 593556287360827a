/*
 * Shows a fixed array of status labels as a choice list, with the image visible only on the row at
 * currentindex. The array and index are final, so changing the selection means building a new
 * adapter; an index outside the array, such as -1, marks no row.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

public class FlightOrderScreenAdapter extends BaseAdapter{

	private final Context context;
	private final String[] status;
	private final int currentindex;
	
	public FlightOrderScreenAdapter(Context context,String[] status,int currentindex) {
		this.context = context;
		this.status = status;
		this.currentindex = currentindex;
	}

	@Override
	public int getCount() {
		return status == null ? 0 :status.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
		// This uses the untyped view lookup and casts the result, unlike the typed lookups in the
		// other adapters here.
		TextView cabinname = (TextView) cvh.getView(R.id.flightsearchcabin_cabinname);
		ImageView cabinimg = (ImageView) cvh.getView(R.id.flightsearchcabin_img);
		// Example: with three labels and currentindex 1, only the second row shows the image;
		// every other row hides it.
		if (position == currentindex) {
			cabinimg.setVisibility(View.VISIBLE);
		}else {
			cabinimg.setVisibility(View.GONE);
		}
		SetViewUtils.setView(cabinname, status[position]);
		
		return cvh.convertView;
	}

}
