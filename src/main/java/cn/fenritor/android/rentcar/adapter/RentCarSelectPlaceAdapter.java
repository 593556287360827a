/*
 * Shows saved or searched places as list rows, lets the user star or unstar each one, and hands a
 * tapped place back to RentCarSelectPlaceActivity. type picks highlighted or plain display, and
 * key is the text highlighted. The star click toggles the entry's saved flag, writes or deletes it
 * through VeDbUtils, and redraws. On a row tap with tag 0, the place is returned as an activity
 * result. With any other tag, if the fragment already has a departure, jumpSure fills the cached
 * product request and opens the confirm screen; otherwise the place is returned as a result.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.activity.RentCarSZConfirmInfoActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectPlaceActivity;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class RentCarSelectPlaceAdapter extends BaseAdapter{
    
    /**
     * Never null: the constructor swaps a null argument for an empty list, and refreshHistory
     * ignores null.
     */
    private  ArrayList<RentCarSearchHistory> list ;
    private Context context;
    /**
     * Search text highlighted in name and address when type is 1; set only by the two-argument
     * refreshHistory.
     */
    private String key;
    /**
     * 1 selects highlighted display with the favourite star shown; any other value shows plain
     * text with the star hidden.
     */
    int type=0;
    /**
     * 0 makes a row tap return the place to the caller; any other value tries to go straight to
     * the confirm screen.
     */
    int tag=0;
    public RentCarSelectPlaceAdapter(ArrayList<RentCarSearchHistory> list, Context context,
    		int type,int tag) {
		super();
		this.list = list==null?new ArrayList<RentCarSearchHistory>():list;
		this.context = context;
		this.type=type;
		this.tag=tag;
	}

	@Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertview, ViewGroup arg2) {
        View view;
        ViewHolder viewHolder;
        if(convertview == null){
            viewHolder = new ViewHolder();
            
            view = View.inflate(context, R.layout.rentcar_select_palce_item, null);
            viewHolder.star_img = (ImageView) view.findViewById(R.id.rentcar_select_place_star_img);
            viewHolder.name = (TextView) view.findViewById(R.id.rentcar_select_place_name_tv);
            viewHolder.little_title = (TextView) view.findViewById(R.id.rentcar_select_place_district_tv);
            view.setTag(viewHolder);
        }else{
            view = convertview;
            viewHolder = (ViewHolder) view.getTag();
        }
        final RentCarSearchHistory item = (RentCarSearchHistory) getItem(position);

        if(1==type){
        	SetViewUtils.setVisible(viewHolder.star_img,true);
        	// formatShow draws the text with occurrences of key in the price colour; the plain
        	// branch below shows the raw name and address instead.
        	item.formatShow(item.getName(),viewHolder.name, key, ContextCompat.getColor(context, R.color.price_color));
        	item.formatShow(item.getDz(),viewHolder.little_title, key, ContextCompat.getColor(context, R.color.price_color));
        }else{
        	SetViewUtils.setVisible(viewHolder.star_img,false);
        	SetViewUtils.setView(viewHolder.name, item.getName());
        	SetViewUtils.setView(viewHolder.little_title, item.getDz());
        }
        // Only "0" shows the plain star. Any other value, null included, shows the yellow one,
        // matching the click handler, which treats anything but "0" as already saved.
        if("0".equals(item.getIsSave())){
        	viewHolder.star_img.setImageResource(R.mipmap.star_full);
        }else{
        	viewHolder.star_img.setImageResource(R.mipmap.yellow_star_full);
        }
        viewHolder.star_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarSelectPlaceAdapter.class);
				// Saving sets "1", stamps createDate with the current millis as a string and
				// persists via VeDbUtils. Unsaving sets "0" and deletes by getCsbh.
				// notifyDataSetChanged then rebinds, so the icon shows the new state.
				if("0".equals(item.getIsSave())){
					item.setIsSave("1");
					item.setCreateDate(System.currentTimeMillis() + "");
					VeDbUtils.saveOrUpdateRentCarSave(item);
					ToastUtils.Toast_default("收藏成功");
				}else{
					item.setIsSave("0");
					VeDbUtils.deleteRentCarSave(item.getCsbh());
					ToastUtils.Toast_default("已取消收藏");
				}
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// A row tap acts only when the context is a RentCarSelectPlaceActivity. The place goes
		// under "HotelPoi" as a HotelPoi from changePoi with result code 100, and the activity
		// finishes in every branch.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarSelectPlaceAdapter.class);
				Intent intent = new Intent();
				intent.putExtra("HotelPoi",item.changePoi());
				if (context instanceof RentCarSelectPlaceActivity) {
					if(tag==0){
						((RentCarSelectPlaceActivity) context).setResult(100, intent);
					}else{
						// With a non-zero tag, a departure already chosen in the fragment sends
						// the user straight on via jumpSure; without one, the place is returned as
						// a result.
						Dzdx depart=((RentCarSelectPlaceActivity) context).selectPlaceFragment.depart;
						if(depart!=null){
							jumpSure(item.changePoi(), depart);
						}else{
							((RentCarSelectPlaceActivity) context).setResult(100, intent);
						}
					}
					((RentCarSelectPlaceActivity) context).finish();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		return view;
	}
	
	private class ViewHolder {
		ImageView star_img;
		TextView name, little_title;
	}

	/**
	 * Copies departure and arrival (city code, name, detailed address, and longitude/latitude
	 * parsed as doubles from getGdlon/getGdlat) plus the fragment's time into the request held by
	 * SpecialCache. It then starts RentCarSZConfirmInfoActivity with an Intent carrying no extras.
	 * A null item does nothing. The context must be a RentCarSelectPlaceActivity, which the caller
	 * checks.
	 */
	private void jumpSure(HotelPoi item,Dzdx depart){
		if(item!=null){
			Dzdx arrive=item.changeToDzdx();
			String time=((RentCarSelectPlaceActivity) context).selectPlaceFragment.time;
			SearchSpecialProductListRequest productListRequest=SpecialCache.getInstance().getProductListRequest();
			productListRequest.setCfjd(Double.parseDouble(depart.getGdlon()));
			productListRequest.setCfwd(Double.parseDouble(depart.getGdlat()));
			productListRequest.setCfcs(depart.getCsbh());
			productListRequest.setCfdmc(depart.getDbm());
			productListRequest.setCfxxdz(depart.getDz());
			productListRequest.setYcsj(time);
			productListRequest.setMdcs(arrive.getCsbh());
			productListRequest.setMddmc(arrive.getDbm());
			productListRequest.setDdxxdz(arrive.getDz());
			productListRequest.setMdjd(Double.parseDouble(arrive.getGdlon()));
			productListRequest.setMdwd(Double.parseDouble(arrive.getGdlat()));
			context.startActivity(new Intent(context,RentCarSZConfirmInfoActivity.class));
		}
	}

	/**
	 * A null list keeps the current rows but still redraws.
	 */
	public void refreshHistory(ArrayList<RentCarSearchHistory> list) {
		if(list != null)
			this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Also replaces the highlight key, which takes effect on rebinding; the key changes even when
	 * list is null.
	 */
	public void refreshHistory(ArrayList<RentCarSearchHistory> list,String key) {
		this.key = key;
		if(list != null)
			this.list = list;
		notifyDataSetChanged();
	}

}
