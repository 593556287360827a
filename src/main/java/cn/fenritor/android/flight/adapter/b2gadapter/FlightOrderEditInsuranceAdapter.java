/*
 * Lists insurance products in the shared cabin-choice row layout. Each row shows the product name
 * from getInm, and shows the flightsearchcabin_img image only for entries whose ischoose flag is
 * set. Selection state lives in the FlightQueryInsuranceInfo objects, so a caller that changes
 * those flags must call notifyDataSetChanged for the images to update.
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
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryInsuranceInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class FlightOrderEditInsuranceAdapter extends BaseAdapter{

	private Context context;
	private List<FlightQueryInsuranceInfo> ines;

	public FlightOrderEditInsuranceAdapter(Context context,List<FlightQueryInsuranceInfo> ines) {
		this.context = context;
		this.ines = ines;
	}
	

	@Override
	public int getCount() {
		return ines == null ? 0 : ines.size();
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
		ImageView flightsearchcabin_img = cvh.getView(R.id.flightsearchcabin_img, ImageView.class);
		TextView flightsearchcabin_cabinname = cvh.getView(R.id.flightsearchcabin_cabinname, TextView.class);
		FlightQueryInsuranceInfo ci = ines.get(position);
		// Visibility is set in both branches because a recycled row keeps the previous item's
		// state. GONE also removes the image's space.
		if(ci.isIschoose()){
			flightsearchcabin_img.setVisibility(View.VISIBLE);
		}else{
			flightsearchcabin_img.setVisibility(View.GONE);
		}
		SetViewUtils.setView(flightsearchcabin_cabinname, ci.getInm());
		return cvh.convertView;
	}
	
}
