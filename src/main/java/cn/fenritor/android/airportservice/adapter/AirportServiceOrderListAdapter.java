/*
 * Shows airport service orders, building each row from the order's city, station and product
 * names, its time, status text and colour, price and contact. Rows come in through addAll, which
 * either clears or appends. Tapping a row sends a request with the order number, and the response
 * decides whether AirportServiceOrderNewDetailsActivity or AirportServiceOrderDetailsActivity
 * opens. A failed request or an unsuccessful response opens AirportServiceOrderDetailsActivity.
 * The apptraveltype given at construction is passed to RequestForJson for that request.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderNewDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceOrderInfo;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.request.AirportServiceIsNewOrderRequest;
import cn.fenritor.android.airportservice.response.AirportServiceIsNewOrderResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 机场服务订单列表数据适配器
 */
public class AirportServiceOrderListAdapter extends BaseAdapter{
	
	/**
	 * Public and mutable, so getCount guards against null.
	 */
	public List<AirportServiceOrderInfo> list = new ArrayList<AirportServiceOrderInfo>();
	
	private Context context;
	/**
	 * Passed to RequestForJson when the adapter checks the order type.
	 */
	private String apptraveltype;
	public AirportServiceOrderListAdapter(Context context,String apptraveltype){
		this.context = context;
		this.apptraveltype=apptraveltype;
	}

	/**
	 * A fresh load clears the old rows even when mList is empty or null.
	 */
	public void addAll(List<AirportServiceOrderInfo> mList, boolean appendDataOrFreshData) {
		if (list != null && !appendDataOrFreshData) {
			list.clear();
		}
		if (mList != null && !mList.isEmpty()) {
			list.addAll(mList);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return list!=null?list.size():0;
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
		ViewHold holder = null;
		if (convertView == null) {
			holder = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.airport_service_order_list_adapter, null);
			holder.title_tv = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_title_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_time_tv);
			holder.time_title = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_use_time_tv);
			holder.state_content_tv = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_state_content_tv);
			holder.price = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_price_tv);
			holder.user_tv = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_user_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHold) convertView.getTag();
		}
		// Goes through getItem, which indexes the list directly, so position must be below
		// getCount.
		final AirportServiceOrderInfo item = (AirportServiceOrderInfo) getItem(position);
		//标题: 城市--站点--产品名称
		StringBuffer titleBuff = new StringBuffer();
		// Each blank part is skipped. If getCsmc() is blank, the title starts with "--"; for
		// example, city X, a blank station and product Y give "X--Y".
		if(StringUtils.isNotBlank(item.getCsmc())){
			titleBuff.append(item.getCsmc());
		}
		if( StringUtils.isNotBlank(item.getZdmc())){
			titleBuff.append("--"+item.getZdmc());
		}
		if (StringUtils.isNotBlank(item.getCpmc())) {
			titleBuff.append("--"+item.getCpmc());
		}
		SetViewUtils.setView(holder.title_tv, titleBuff.toString());
		SetViewUtils.setView(holder.time_tv, item.getSysj());
		SetViewUtils.setView(holder.time_title, "起飞时间:");
		SetViewUtils.setView(holder.state_content_tv, item.getDdztzw());
		// The colour is chosen by AirportServiceLogic from getDdzt(), while the text comes from
		// getDdztzw().
		AirportServiceLogic.setOrderListStateColor(context,holder.state_content_tv,item.getDdzt());
		//设置价格
		if ("1".equals(item.getProduct_type())) {
			SetViewUtils.setView(holder.price, item.getDdje());
		}else{
			SetViewUtils.setView(holder.price, "¥"+item.getDdje());
		}
		//设置联系人
		if (StringUtils.isNotBlank(item.getSyr())) {
			SetViewUtils.setView(holder.user_tv,"联系人："+item.getSyr());
		}

		// 添加点击事件
		convertView.setOnClickListener(new View.OnClickListener() {			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, AirportServiceOrderListAdapter.class);

				//请求判断订单类型后跳转对应的订单详情
				isCouponServiceOrder(item.getDdbh());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	/**
	 * 查询是否为新订单，并跳转对应的订单详情页面
	 */
	private boolean isCouponServiceOrder(final String ddbh){
		AirportServiceIsNewOrderRequest request=new AirportServiceIsNewOrderRequest();
		request.setDdbh(ddbh);
		ProgressDialog pd = new ProgressDialog(context, false,true);
		pd.startNetWork(new RequestForJson(apptraveltype).isAirportServiceOrder(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String responseText) {
				AirportServiceIsNewOrderResponse parseJson = PraseUtils.parseJson(responseText,
						AirportServiceIsNewOrderResponse.class);
				// The new details screen opens only when the call succeeds and getIsFlg() is
				// exactly "1"; an empty, null or different flag opens
				// AirportServiceOrderDetailsActivity. Both screens receive the order number under
				// the "OrderNumber" extra.
				if (parseJson.isSuccess()){
					if(!TextUtils.isEmpty(parseJson.getIsFlg()) && parseJson.getIsFlg().equals("1")){
						Intent i=new Intent(context,AirportServiceOrderNewDetailsActivity.class);
						i.putExtra("OrderNumber", ddbh);
						context.startActivity(i);
					}else{
						Intent i =new Intent(context,AirportServiceOrderDetailsActivity.class);
						i.putExtra("OrderNumber", ddbh);
						context.startActivity(i);
					}

				}else{
					Intent i =new Intent(context,AirportServiceOrderDetailsActivity.class);
					i.putExtra("OrderNumber", ddbh);
					context.startActivity(i);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog pd) {
				Intent i =new Intent(context,AirportServiceOrderDetailsActivity.class);
				i.putExtra("OrderNumber", ddbh);
				context.startActivity(i);
			}

		});
		return false;
	}

	/**
	 * A non-static inner holder for one row's text views, kept as the row view's tag.
	 */
	class ViewHold{
		TextView title_tv;//标题
		TextView time_tv;//时间
		TextView time_title;//时间标题
		TextView state_content_tv;//状态内容
		TextView price;//价格
		TextView user_tv;//使用人
		
	}

}
