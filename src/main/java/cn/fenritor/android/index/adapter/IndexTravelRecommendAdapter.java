/*
 * Backs a list of travel-recommendation cells. refreshData copies the given products into the
 * adapter's own list and redraws. getView inflates a cell layout once, keeps its image and text
 * views in a HolderView tag, and sets the same local image resource on every cell.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.index.entity.TravelRecommendProduct;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class IndexTravelRecommendAdapter extends BaseAdapter {

	Context context;
	/**
	 * Owned by the adapter. refreshData clears it and copies into it, so later changes to the
	 * caller's list are not seen here.
	 */
	ArrayList<TravelRecommendProduct> list = new ArrayList<TravelRecommendProduct>();
	public IndexTravelRecommendAdapter(Context context) {
		this.context = context;
	}
	
	public void refreshData(ArrayList<TravelRecommendProduct> list) {
		this.list.clear();
		// A null or empty argument still clears the old entries before the redraw.
		if(list != null && list.size() > 0){
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// Views are looked up only when a cell is first inflated; reused cells take their holder
		// from the tag.
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.index_travel_recommend_adapter, null);
			holder.product_img = convertView.findViewById(R.id.index_travel_recommend_adapter_product_img);
			holder.product_name = convertView.findViewById(R.id.index_travel_recommend_adapter_product_name);
			holder.schedule = convertView.findViewById(R.id.index_travel_recommend_adapter_schedule);
			holder.setout_city = convertView.findViewById(R.id.index_travel_recommend_adapter_setout_city);
			holder.price = convertView.findViewById(R.id.index_travel_recommend_adapter_price);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
			
		}
		holder.product_img.setImageResource(R.mipmap.index_travel_img);
		return convertView;
	}

	@Override
	public TravelRecommendProduct getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private static class HolderView{
		ImageView product_img;
		TextView product_name,// 产品名称
				schedule,// 行程
				setout_city,// 出发城市
				price;// 价格
	}

}
