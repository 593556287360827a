/*
 * Lists insurance copy counts in the same row layout as the insurance product list. Each row is
 * labelled with its count followed by the 份 unit, and the image is shown only for entries marked
 * ischoosed. The selected state is read from each InsuranceCountInfo at bind time, so moving it
 * means changing those flags and refreshing the adapter.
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
import cn.fenritor.android.flight.entity.commonentity.InsuranceCountInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class FlightOrderEditInsuranceCountAdapter extends BaseAdapter{

	private Context context;
	private List<InsuranceCountInfo> insuranceinfolist;

	public FlightOrderEditInsuranceCountAdapter(Context context,List<InsuranceCountInfo> insuranceinfolist) {
		this.context = context;
		this.insuranceinfolist = insuranceinfolist;
	}
	

	@Override
	public int getCount() {
		// A null list gives zero rows instead of failing.
		return insuranceinfolist == null ? 0 : insuranceinfolist.size();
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
		InsuranceCountInfo ci = insuranceinfolist.get(position);
		// Both branches set visibility so that a recycled row drops the previous item's image
		// state.
		if(ci.isIschoosed()){
			flightsearchcabin_img.setVisibility(View.VISIBLE);
		}else{
			flightsearchcabin_img.setVisibility(View.GONE);
		}
		// The count is joined to the unit as text, so a count of 2 shows as "2份".
		SetViewUtils.setView(flightsearchcabin_cabinname, ci.getCount()+"份");
		return cvh.convertView;
	}
	
}
