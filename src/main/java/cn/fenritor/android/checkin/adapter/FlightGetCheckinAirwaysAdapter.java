/*
 * Shows the airline list to choose from at check-in, one row per FlightCheckinAirwaysDataInfo.
 * Each row gets a logo chosen by its getHkgs code, a label joining that code with the getHkgszw
 * name, and a check mark that follows isIschecked. The list reference given to the constructor is
 * read directly.
 */
package cn.fenritor.android.checkin.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightCheckinAirwaysDataInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

/**
 * 航空公司列表
 *
 */
public class FlightGetCheckinAirwaysAdapter extends BaseAdapter{

	private List<FlightCheckinAirwaysDataInfo> airs;
	private Context context;

	public FlightGetCheckinAirwaysAdapter(Context context,List<FlightCheckinAirwaysDataInfo> airs){
		this.context = context;
		this.airs = airs;
	}
	
	@Override
	public int getCount() {
		return airs==null?0:airs.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		FlightCheckinAirwaysDataInfo info = airs.get(position);
		// Rows come from CommonViewHolder, which is given convertView so a recycled row can be
		// used again.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightcheckinsearchairwaysdata_item);
		ImageView hkgsimg = cvh.getView(R.id.flightcheckinsearchairwaysdata_item_hkgsimg, ImageView.class);
		TextView hkgsname = cvh.getView(R.id.flightcheckinsearchairwaysdata_item_hkgsname, TextView.class);
		ImageView checkedimg = cvh.getView(R.id.flightcheckinsearchairwaysdata_item_checkedimg, ImageView.class);
		// The logo resource name is built from the lowercased code, e.g. "AB" gives "air_line_ab".
		// getHkgs must be non-null here, and the context is cast to Activity for set_img_icon, so
		// the adapter must be created with an Activity.
		String hkgscode = info.getHkgs();
		String imagename = "air_line_"+hkgscode.toLowerCase();
		SetViewUtils.set_img_icon((Activity) context, hkgsimg, imagename);
		String hkgsnamestr = info.getHkgszw();
		// The label is set only for a non-empty name, e.g. code "AB" with name "X" shows "ABX".
		if(!TextUtils.isEmpty(hkgsnamestr)) {
			SetViewUtils.setView(hkgsname, hkgscode+hkgsnamestr);
		}
		SetViewUtils.setVisible(checkedimg, info.isIschecked());
		return cvh.convertView;
	}

}
