/*
 * Lists identity card types for a search screen, one row per CardTypeInfo. Each row has a
 * formatted type name and a check mark that is visible when the entry's isIscheck flag is set. The
 * adapter owns its own list, which starts empty and is filled only through refreshData, so rows
 * change only after that call.
 */
package cn.fenritor.android.checkin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.checkin.entity.CardTypeInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class FlightCheckInSearchIdCardTypeAdapter extends BaseAdapter{

	/**
	 * Created once in the constructor and never replaced, so getCount always sees a list.
	 */
	private List<CardTypeInfo> cradtypeinfolist;
	private Context context;

	public FlightCheckInSearchIdCardTypeAdapter(Context context) {
		this.context = context;
		cradtypeinfolist = new ArrayList<CardTypeInfo>();
	}
	
	/**
	 * Replaces the contents rather than the list reference: it clears, copies in the given entries
	 * (a null argument leaves the list empty), then asks the view to redraw.
	 */
	public void refreshData(List<CardTypeInfo> listcardtype){
		cradtypeinfolist.clear();
		if(listcardtype != null){
			cradtypeinfolist.addAll(listcardtype);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return cradtypeinfolist == null ? 0 : cradtypeinfolist.size();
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
		CardTypeInfo info = cradtypeinfolist.get(position);
		// CommonViewHolder.getCVH takes the recycled convertView and the row layout, and the
		// holder's convertView is the row handed back.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightcheckinsearchidcardtypeitem);
		TextView typename = cvh.getView(R.id.flightcheckinsearchidcardtype_item_typename, TextView.class);
		ImageView checkedimg = cvh.getView(R.id.flightcheckinsearchidcardtype_item_checkedimg, ImageView.class);
		// getItp is formatted by FlightUtils into the shown type name.
		SetViewUtils.setView(typename, FlightUtils.getInstance().fromatFlightCardType(info.getItp()));
		SetViewUtils.setVisible(checkedimg, info.isIscheck());
		return cvh.convertView;
	}

}
