/*
 * Shows a list of Reason rows with each reason's text, and a check icon visible only on rows whose
 * ischeck flag is set. The rows are display only: getView attaches no listeners, so the check
 * state is whatever the Reason objects hold when refresh is called.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class ContraryReasonAdapter extends BaseAdapter {
	private List<Reason> reaList;
	private Context context;
	private String checkName;
	Handler handler;
	public ContraryReasonAdapter(Context context, String checkName) {
		this.context=context;
		reaList=new ArrayList<Reason>();
		this.checkName=checkName;
	}
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it show up on the
	 * next rebind; the list must not be null, because getCount reads its size.
	 */
	public void refresh(List<Reason> reaList) {
		this.reaList=reaList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return reaList.size();
	}

	@Override
	public Reason getItem(int position) {
		return reaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView=new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.contrary_reason_page_choose_list_item, null);
			holderView.choose_list_item_check_icon = (ImageView) convertView.findViewById(R.id.choose_list_item_check_icon);
			holderView.choose_list_item_value = (TextView) convertView.findViewById(R.id.choose_list_item_value);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		
		Reason phoner =getItem(position);
		
		if(phoner !=null){
			SetViewUtils.setView(holderView.choose_list_item_value, phoner.getYy());
			if(phoner.ischeck()){
				SetViewUtils.setVisible(holderView.choose_list_item_check_icon,true);
			}else{
				// INVISIBLE keeps the icon's space, so reason text lines up across checked and
				// unchecked rows.
				holderView.choose_list_item_check_icon.setVisibility(View.INVISIBLE);
			}
		}
		  
		return convertView;
	}

	private class HolderView{
		ImageView choose_list_item_check_icon;
		TextView choose_list_item_value;
	}
}
