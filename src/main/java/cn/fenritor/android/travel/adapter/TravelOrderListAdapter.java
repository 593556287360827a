/*
 * Lists travel orders, showing each order's route name, departure date, status text and amount,
 * and opens the order's detail screen when its row is tapped. Rows are filled from an internal
 * list that refresh either replaces or extends, so the same adapter serves a first page and later
 * pages of results. Status codes pick the color of the status text, while the text itself comes
 * from the order's own description field.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.entity.OrdersInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TravelOrderListAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Created once and never reassigned, so the null check in getCount never applies; refresh
	 * changes only its contents.
	 */
	private ArrayList<OrdersInfo> list=new ArrayList<>();
	
	public TravelOrderListAdapter(Context context){
		this.context=context;
	}
	
	@Override
	public int getCount() {
		
		return list==null?0:list.size();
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
		Holder holder=null;
		if(convertView==null){
			holder=new Holder();
			convertView=View.inflate(context, R.layout.travel_order_list_adapter, null);
			holder.splite_line=(TextView)convertView.findViewById(R.id.travel_order_list_adapter_splite_line);
			holder.service_tv=(TextView)convertView.findViewById(R.id.travel_order_list_adapter_service_tv);
			holder.date_content_tv=(TextView)convertView.findViewById(R.id.travel_order_list_adapter_date_content_tv);
			holder.state_content_tv=(TextView)convertView.findViewById(R.id.travel_order_list_adapter_state_content_tv);
			holder.order_sun_content_tv=(TextView)convertView.findViewById(R.id.travel_order_list_adapter_order_sun_content_tv);
			convertView.setTag(holder);
		}else{
			holder=(Holder) convertView.getTag();
		}
		// Captured as final so the click listener below opens the order this row was bound to.
		final OrdersInfo ordersInfo=list.get(position);
		SetViewUtils.setView(holder.service_tv,TravelLogic.formatRouteName( ordersInfo.getXlmc()));
		SetViewUtils.setView(holder.date_content_tv, ordersInfo.getCfrq()+" 出发");
		//按订单状态设置状态文字颜色
		if("0".equals(ordersInfo.getDdzt())||"1".equals(ordersInfo.getDdzt())){
			// Status "0" or "1" gives orange, "2" to "4" black and "5" or "6" gray. Any other code
			// sets no color, so a recycled row keeps the color of the order it showed before.
			holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_orange));
		}else if("2".equals(ordersInfo.getDdzt())||"3".equals(ordersInfo.getDdzt())||"4".equals(ordersInfo.getDdzt())){
			holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_black));
		}else if("5".equals(ordersInfo.getDdzt())||"6".equals(ordersInfo.getDdzt())){
			holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_gray));
		}
		SetViewUtils.setView(holder.state_content_tv, ordersInfo.getDztm());
		// The amount is formatted by FormatUtils.formatPrice and prefixed with the yuan sign.
		SetViewUtils.setView(holder.order_sun_content_tv, "¥"+FormatUtils.formatPrice(ordersInfo.getYsje()));
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelOrderListAdapter.class);
				// The detail screen receives the order number under "ddbh" and an Interface_type
				// of 1.
				Intent intent=new Intent(context,TravelCommonOrderDetailsActivity.class);
				intent.putExtra("ddbh", ordersInfo.getDdbh());
				intent.putExtra("Interface_type",1);
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}
	
	/**
	 * 刷新数据，isadd为true时追加（加载更多）
	 */
	public void refresh(ArrayList<OrdersInfo> list,boolean isadd){
		// With isadd false the old rows are dropped first, so a null or empty list leaves nothing
		// shown. With isadd true, a null or empty page keeps the current rows and only triggers a
		// redraw.
		if(!isadd){
			this.list.clear();
		}
		if(list!=null&&!list.isEmpty()){
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Holds a row's views, looked up once when the row is inflated, so getView skips repeated
	 * findViewById calls on recycled rows.
	 */
	public static class Holder{
		private TextView splite_line;
		private TextView service_tv;
		private TextView date_content_tv;
		private TextView state_content_tv;
		private TextView order_sun_tv;
		private TextView order_sun_content_tv;
	}

}
