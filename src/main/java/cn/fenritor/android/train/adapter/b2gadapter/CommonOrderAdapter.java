/*
 * Binds train orders to list rows showing route, train number, passenger, departure date and time,
 * total price and a coloured status line. Callers feed pages through addAll, which replaces or
 * appends rows and then redraws. getView refills recycled rows through a cached holder. Tapping a
 * row opens the details screen for that row's order.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainOrders;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommonOrderAdapter extends BaseAdapter{
	private Context context;
	/**
	 * This list is public and is changed in place by addAll, and getCount, getItem and getView all
	 * read it, so any outside change must be followed by notifyDataSetChanged.
	 */
	public List<TrainOrders> list = new ArrayList<TrainOrders>();
	public CommonOrderAdapter(Context context){
		this.context = context;
	}
	/**
	 * With isLoading false, a non-empty result replaces the rows; with true it appends, so 10 rows
	 * plus a page of 10 gives 10 or 20 rows. A null or empty result leaves the existing rows as
	 * they are, but the view is still redrawn.
	 */
	public void addAll(List<TrainOrders> infolist, boolean isLoading){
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
		if (list!=null) {
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHold vh = null;
		// A row is inflated only once and its text views are cached in the tag, so recycled rows
		// skip the findViewById lookups.
		if(convertView == null){
			vh = new viewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.train_tickets_order_item_layout, null);
			vh.route = (TextView) convertView.findViewById(R.id.route);
			vh.trainnum = (TextView) convertView.findViewById(R.id.trainnum);
			vh.cjry = (TextView) convertView.findViewById(R.id.cjry);
			vh.cf_date = (TextView) convertView.findViewById(R.id.cf_date);
			vh.train_order_price =  (TextView) convertView.findViewById(R.id.train_order_price);
			vh.train_order_status = (TextView) convertView.findViewById(R.id.train_order_status);
			vh.cfpre_txt = (TextView) convertView.findViewById(R.id.cfpre_txt);
			convertView.setTag(vh);
		}else{
			vh = (viewHold) convertView.getTag();
		}
		
		final TrainOrders orders=list.get(position);
		SetViewUtils.setView(vh.route, orders.getCfzw()+"--"+orders.getDdzmc());
		SetViewUtils.setView(vh.trainnum, orders.getCch());
		SetViewUtils.setView(vh.cjry, orders.getCkmc());
		SetViewUtils.setView(vh.cfpre_txt, "出发");
		SetViewUtils.setView(vh.cf_date, orders.getCfrq()+" "+orders.getCfsj());
		if (StringUtils.isNotBlank(orders.getDdhj())) {
			SetViewUtils.setView(vh.train_order_price, "¥"+orders.getDdhj());
		}else {
			SetViewUtils.setView(vh.train_order_price, "¥--");
		}
		// The status is the state text plus an optional suffix. For state S with getSfyt() and
		// getSfyg() both "1", it gives S(有退票|有改签); with only getSfyg() "1" it gives S(有改签); with
		// neither it is just S.
		StringBuilder states = new StringBuilder();
		states.append(orders.getDdzw());
		if ("1".equals(orders.getSfyt())||"1".equals(orders.getSfyg())) {
			states.append("(");
			if ("1".equals(orders.getSfyt())) {
				states.append("有退票");
			}else {
				states.append("");
			}
			if ("1".equals(orders.getSfyt())&&"1".equals(orders.getSfyg())) {
				states.append("|");
			}else {
				states.append("");
			}
			if ("1".equals(orders.getSfyg())) {
				states.append("有改签");
			}else {
				states.append("");
			}
			states.append(")");
		}else {
			states.append("");
		}
		SetViewUtils.setView(vh.train_order_status, states.toString());		
		// Color.parseColor throws on a string it cannot parse, so each order must carry a valid
		// colour such as #RRGGBB.
		vh.train_order_status.setTextColor(Color.parseColor(orders.getOrderListStateColor()));
		// A new listener is set on every bind, so a recycled row opens the order it now shows, not
		// the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CommonOrderAdapter.class);
				Intent intent = new Intent(context, TrainOrderDetailsActivity.class);
				intent.putExtra("Orderid", orders.getDdbh());
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}
	
	class viewHold{
		TextView route;
		TextView trainnum;
		TextView cjry;
		TextView cf_date;
		TextView train_order_price;
		TextView train_order_status;
		TextView cfpre_txt;
	}
}
