/*
 * Lists brand titles, showing each title's child-title text and marking checked entries with a
 * white row background. Other entries get a transparent background. Data arrives only through
 * updateData, which swaps the backing list and refreshes the view.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.GroupDataTitleBrand;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class HotelGroupDataTitleAdapter extends BaseAdapter {

	/**
	 * Null until updateData is called, and getCount returns 0 while it is null.
	 */
	private List<GroupDataTitleBrand> titleBrands;
	private final Context context;

	public HotelGroupDataTitleAdapter(Context context){
		this.context=context;
	}

	@Override
	public int getCount() {
		return titleBrands==null ? 0 : titleBrands.size();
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
		// Gets a holder for convertView with the title layout, and the holder's convertView is the
		// row that is returned.
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView,context, R.layout.hotelbasedatakeywordtwoadapter_layout);
		GroupDataTitleBrand titleBrand=titleBrands.get(position);

		TextView hotelbasedatakeywordtwoadapter_name=cvh.getView(R.id.hotelbasedatakeywordtwoadapter_layout_name, TextView.class);
		LinearLayout hotelbasedatakeywordtwoadapter_lineral=cvh.getView(R.id.hotelbasedatakeywordtwoadapter_layout_lineral, LinearLayout.class);
		SetViewUtils.setView(hotelbasedatakeywordtwoadapter_name, titleBrand.getChildtitle());
		// The check flag is read on every bind, so a changed flag shows up after
		// notifyDataSetChanged or updateData.
		if(titleBrand.ischeck()){
			hotelbasedatakeywordtwoadapter_lineral.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else{
			hotelbasedatakeywordtwoadapter_lineral.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}

		return cvh.convertView;
	}
	/**
	 * Stores the given list reference as it is and notifies the list, so later edits to that list
	 * are visible to this adapter.
	 */
	public void updateData(List<GroupDataTitleBrand> titleBrands){
		this.titleBrands=titleBrands;
		notifyDataSetChanged();
	}
	/**
	 * Returns the same list reference held by the adapter.
	 */
	public List<GroupDataTitleBrand> gettitleBrands(){
		return titleBrands;
	}

}
