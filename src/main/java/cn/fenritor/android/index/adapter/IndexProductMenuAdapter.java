/*
 * Binds ProductMenu entries into menu cells and routes each tap to a product screen chosen by the
 * entry's cpbh code. Cells are reused through a HolderView tag and show a local icon, the cpmc
 * label and a badge driven by sfrm. The two-argument refreshData can set imgSize, which resizes
 * the icons of newly inflated cells. A tap only reaches a screen when
 * CacheData.isOpenCurrentProduct accepts the code, and the "0100" branch also sends a Sensors
 * analytics event before opening the flight search.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.json.JSONObject;

public class IndexProductMenuAdapter extends BaseAdapter {
	Context context;
	ArrayList<ProductMenu> list;
	/**
	 * This is the side of the square icon. It stays 0, keeping the layout size, until the
	 * two-argument refreshData sets it, and the one-argument form does not reset it.
	 */
	int imgSize;
	
	public IndexProductMenuAdapter(Context context) {
		this.context = context;
		list = new ArrayList<ProductMenu>();
	}
	
	/**
	 * Clearing first means a null or empty list ends with zero cells rather than the previous
	 * ones.
	 */
	public void refreshData(ArrayList<ProductMenu> datas){
		list.clear();
		if(datas != null && datas.size() > 0){
			list.addAll(datas);
		}
		notifyDataSetChanged();
	}
	
	public void refreshData(ArrayList<ProductMenu> datas,int imgSize){
		list.clear();
		this.imgSize = imgSize;
		if(datas != null && datas.size() > 0){
			list.addAll(datas);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ProductMenu getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if(convertView == null){
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.dhc_index_product_menu_adapter, null);
			holderView.img = (ImageView) convertView.findViewById(R.id.index_product_menu_adapter_img);
			holderView.sell = (ImageView) convertView.findViewById(R.id.index_product_menu_adapter_sell);
			holderView.tv = (TextView) convertView.findViewById(R.id.index_product_menu_adapter_tv);
			// Only new inflations get the size, so recycled cells keep the size they were created
			// with.
			if(imgSize > 0){
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgSize, imgSize);
				holderView.img.setLayoutParams(layoutParams);
			}
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		final ProductMenu entity = list.get(position);
		holderView.img.setImageResource(entity.getResId());
		// The match on "1" is exact. The else branch is needed so a recycled cell does not keep an
		// earlier entry's badge.
		if("1".equals(entity.getSfrm())){
			SetViewUtils.setVisible(holderView.sell, true);
		}else{
			SetViewUtils.setVisible(holderView.sell, false);
		}
		SetViewUtils.setView(holderView.tv, entity.getCpmc());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, IndexProductMenuAdapter.class);
				// The gate is checked at tap time, so it follows the current CacheData state
				// rather than the state when the cell was bound. When it fails, only the tracking
				// calls below run.
				if(CacheData.isOpenCurrentProduct(entity.getCpbh())){
					if("0100".equals(entity.getCpbh())){
						// Any failure while building or sending the event is only printed, and the
						// flight search below still opens.
						try {
							JSONObject json = new JSONObject();
							json.put("referrer_title","首页");
							// The user id and open id are read from static CacheData fields at the
							// moment of the tap, not when the cell was bound.
							json.put("_user_id",CacheData._user_id);
							json.put("platform_type", "Android");
							json.put("Version_number", CommonUtils.getCurrentVersion(context));
							json.put("UNIONID", CacheData.openId);
							json.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
							SensorsDataAPI.sharedInstance().track("load_flight_Query_page",json);
						} catch (Exception e) {
							e.printStackTrace();
						}
						Intent intent = new Intent(context, FlightTicketSearchActivity.class);
						context.startActivity(intent);
						
					}else if("0600".equals(entity.getCpbh())){
						context.startActivity(new Intent(context, TrainQueryActivity.class));
					}else if("0300".equals(entity.getCpbh())){
						context.startActivity(new Intent(context, HotelSearchAcitivity.class));
					}else if("0700".equals(entity.getCpbh())){
						context.startActivity(new Intent(context, TravelH5QuerySearchActivity.class));
					}else if("0800".equals(entity.getCpbh())){
						context.startActivity(new Intent(context, TicketQueryActivity.class));
					}else if("0900".equals(entity.getCpbh())){
						context.startActivity(new Intent(context, VisaMainActivity.class));
					}else if("1000".equals(entity.getCpbh())){
						context.startActivity(new Intent(context, RentCarSpecialCarSearchActivity.class));
					}else if("0500".equals(entity.getCpbh())){
						context.startActivity(new Intent(context, AirportServiceSearchActivity.class));
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}
	
	private static class HolderView{
		ImageView img;
		ImageView sell;
		TextView tv;
	}
}
