/*
 * Binds ticket-change records to the same row layout as the order list. Each row shows new and old
 * train numbers, a route resolved from station codes through a city cache, a date chosen by the
 * list's current date type, the change total and a coloured status. addall replaces or appends
 * records and then redraws. On every bind getView reads the date type from the host activity's
 * fragment, so the context must be a TrainOrderListActivity whose fragment and request already
 * exist.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainGqs;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainEndoresOrderAdapter extends BaseAdapter{
	private Context context;
	public List<TrainGqs> list = new ArrayList<TrainGqs>();
	/**
	 * Looks up station records by code; getView treats a null result as an unknown code and shows
	 * no route.
	 */
	private CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
	public TrainEndoresOrderAdapter(Context context){
		this.context = context;
	}
	/**
	 * Works like the order adapter: with isLoading false a non-empty list replaces the rows, with
	 * true it appends, and a null or empty result keeps the current rows but still redraws.
	 */
	public void addall(List<TrainGqs> infolist, boolean isLoading){
		if (infolist != null&&!infolist.isEmpty()) {
			if (this.list != null && !this.list.isEmpty()&& !isLoading) {
				this.list.clear();
			}
			this.list.addAll(infolist);
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		if (list !=null) {
			return list.size();
		}
		return 0;
	}

	@Override
	public TrainGqs getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.train_tickets_order_item_layout, null);
			viewHolder.endores_route = (TextView) convertView.findViewById(R.id.route);
			viewHolder.endores_trainnum = (TextView) convertView.findViewById(R.id.trainnum);
			viewHolder.endores_cjry = (TextView) convertView.findViewById(R.id.cjry);
			viewHolder.endores_cf_date = (TextView) convertView.findViewById(R.id.cf_date);
			viewHolder.endores_train_order_price =  (TextView) convertView.findViewById(R.id.train_order_price);
			viewHolder.endores_train_order_status = (TextView) convertView.findViewById(R.id.train_order_status);
			viewHolder.endores_cfpre_txt =  (TextView) convertView.findViewById(R.id.cfpre_txt);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TrainGqs item = getItem(position);
		// The route is set only when both stations resolve; otherwise the route
		// text is cleared.
		if (StringUtils.isNotBlank(item.getYcfzd())&&cityCompose.getTrainCity(item.getYcfzd())!=null&&cityCompose.getTrainCity(item.getYddzd())!=null) {
			SetViewUtils.setView(viewHolder.endores_route,cityCompose.getTrainCity(item.getYcfzd()).getTrainName()+"--"+cityCompose.getTrainCity(item.getYddzd()).getTrainName());
		}else {
			viewHolder.endores_route.setText("");
		}
		// Shows the new train number followed by the old one, so new G2 and old G1 give G2(原G1).
		SetViewUtils.setView(viewHolder.endores_trainnum, item.getXcch()+"(原"+item.getYcch()+")");
		SetViewUtils.setView(viewHolder.endores_cjry, item.getXckmc());
		// date type "2" shows the departure time, otherwise the application time
		String rqlx = ((TrainOrderListActivity)context).endoresOrderFragment.getGqRequest().getRqlx();
		if (StringUtils.isNotBlank(rqlx)&&"2".equals(rqlx)) {
			SetViewUtils.setView(viewHolder.endores_cfpre_txt, "出发");
			SetViewUtils.setView(viewHolder.endores_cf_date, item.getXcfrq()+" "+item.getXcfsj());
		}else {
			SetViewUtils.setView(viewHolder.endores_cfpre_txt, "申请");
			SetViewUtils.setView(viewHolder.endores_cf_date, item.getSqsj());
			
		}
		if (StringUtils.isNotBlank(item.getGqhj())) {
			SetViewUtils.setView(viewHolder.endores_train_order_price, "¥"+item.getGqhj());
		}else {
			SetViewUtils.setView(viewHolder.endores_train_order_price, "¥--");
		}
		// The colour is set before the text, and Color.parseColor throws if the record's colour
		// string cannot be parsed.
		viewHolder.endores_train_order_status.setTextColor(Color.parseColor(item.getOrderListStateColor()));
		SetViewUtils.setView(viewHolder.endores_train_order_status, item.getDdzw());
		return convertView;
	}
	class ViewHolder{
		TextView endores_route;
		TextView endores_trainnum;
		TextView endores_cjry;
		TextView endores_cf_date;
		TextView endores_train_order_price;
		TextView endores_train_order_status;
		TextView endores_cfpre_txt;
	}
}
