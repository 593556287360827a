/*
 * Inflates a room section layout and keeps references to its three text views and a list view.
 * refreshView passes an empty string for each text view through SetViewUtils.setView. The list
 * view is looked up here but nothing in this class fills it.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

public class HotelRetreatOrderDetailRoomFragment extends BaseFragment {

	private TextView roomtype;
	private TextView price;
	private TextView night;
	private ListViewForScrollView listview;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.hotel_retrent_order_detail_room_fragment,container,false);
		roomtype = (TextView)rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_roomtype);
		price = (TextView)rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_price);
		night = (TextView)rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_night);
		listview = (ListViewForScrollView)rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_listview);
		return rootView;
	}
	/**
	 * The fields are null until onCreateView runs, so this must only be called after the view
	 * exists.
	 */
	public void refreshView(){
		SetViewUtils.setView(roomtype,"");
		SetViewUtils.setView(price,"");
		SetViewUtils.setView(night,"");
	}
}
