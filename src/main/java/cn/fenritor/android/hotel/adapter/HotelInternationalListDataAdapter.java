/*
 * Shows a list of hotels as rows in a list view and opens the room list for the hotel the user
 * taps. refresh fills or extends the backing list, and getView binds one hotel to a reused row
 * view through a cached ViewHolder. The price area depends on the model fixed at construction. The
 * list request in the HotelCache singleton decides whether a distance is shown, and a tap writes
 * the chosen hotel back into that cache before starting HotelInternationalRoomListActivity from
 * the stored Activity.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.activity.HotelInternationalRoomListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public class HotelInternationalListDataAdapter extends BaseAdapter {
	/**
	 * The Activity is used to inflate rows, to read resources for the theme chips and to start the
	 * room list activity.
	 */
	private Activity context;
	/**
	 * getListData returns this same list object, not a copy, so callers that change it must still
	 * make the adapter notify the list view.
	 */
	private ArrayList<Hotel> listData=new ArrayList<Hotel>();
	/**
	 * The one-argument constructor leaves this at 0, and any value other than 1 or 2 takes the
	 * plain price branch in getView.
	 */
	private int model=0;//1:不显示价格 2:显示协议折扣
	public HotelInternationalListDataAdapter(Activity context){
		this(context, 0);
	}
	public HotelInternationalListDataAdapter(Activity context,int model) {
		super();
		this.context=context;
		this.model=model;
	}
	public ArrayList<Hotel> getListData() {
		return listData;
	}
	/**
	 * With isAppend false the old rows are dropped first, so a null or empty argument empties the
	 * list; for example, 10 rows plus an appended 5 gives 15. The list view is notified in every
	 * case.
	 */
	public void refresh(ArrayList<Hotel> listData, boolean isAppend) {
		if(!isAppend){
			this.listData.clear();
		}
		if(listData!=null&&!listData.isEmpty()){
			this.listData.addAll(listData);
		}
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return listData.size();
	}
	@Override
	public Hotel getItem(int position) {
		return listData.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids move whenever refresh clears or reorders the data.
		return position;
	}
	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		ViewHolder holder;
		// Row views are inflated once, and their child lookups are kept in a ViewHolder stored as
		// the tag. A recycled row keeps whatever the previous hotel set, so each view below has to
		// be written on every bind.
		if(itemView==null){
			holder=new ViewHolder();
			itemView=LayoutInflater.from(context).inflate(R.layout.hotel_internationallist_item, null);
			holder.hotel_list_item_img=(ImageView) itemView.findViewById(R.id.hotel_list_item_img);
			holder.hotel_list_item_name=(TextView) itemView.findViewById(R.id.hotel_list_item_name);
			holder.hotel_list_item_recommend_img=(ImageView) itemView.findViewById(R.id.hotel_list_item_recommend_img);
			holder.hotel_list_item_ywname=(TextView) itemView.findViewById(R.id.hotel_list_item_ywname);
			holder.hotel_list_item_score_tv=(TextView) itemView.findViewById(R.id.hotel_list_item_score_tv);
			holder.hotel_list_item_score_tv_tv=(TextView) itemView.findViewById(R.id.hotel_list_item_score_tv_tv);
			holder.hotel_list_item_star_tv=(TextView) itemView.findViewById(R.id.hotel_list_item_star_tv);
			holder.hotel_list_item_facilitie_address_tv=(TextView) itemView.findViewById(R.id.hotel_list_item_facilitie_address_tv);
			holder.hotel_list_item_price_flag=(TextView) itemView.findViewById(R.id.hotel_list_item_price_flag);
			holder.hotel_list_item_price_tv=(TextView) itemView.findViewById(R.id.hotel_list_item_price_tv);
			holder.hotel_list_item_start=(TextView) itemView.findViewById(R.id.hotel_list_item_start);
			holder.hotel_list_item_price_theme_layout=(LinearLayout) itemView.findViewById(R.id.hotel_list_item_price_theme_layout);
			itemView.setTag(holder);
		}else{
			holder=(ViewHolder) itemView.getTag();
		}
		final Hotel item=getItem(position);
		// A null item skips all binding, so the row keeps its freshly inflated or last bound
		// content.
		if(item!=null){
			x.image().bind(holder.hotel_list_item_img,item.getJdzy());
			SetViewUtils.setView(holder.hotel_list_item_name,item.getJdzwmc());

			// The recommended flag takes precedence over the selected flag, and the selected flag
			// is only checked when the recommended flag is blank. The icon is cleared first, so
			// blank flags or a non-numeric value, which throws and is swallowed, leave none.
			holder.hotel_list_item_recommend_img.setBackgroundResource(0);
			try {
				if(StringUtils.isNotBlank(item.getTjbj())){
					if(Double.parseDouble(item.getTjbj())>0){
						holder.hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_recommend);
					}else{
						holder.hotel_list_item_recommend_img.setBackgroundResource(0);
					}
				}else if(StringUtils.isNotBlank(item.getJxbj())){
					if(Double.parseDouble(item.getJxbj())>0){
						holder.hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_selected);
					}else{
						holder.hotel_list_item_recommend_img.setBackgroundResource(0);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			// A blank, zero, negative or unparseable score shows 暂无评分 and hides the second score
			// view. For example, "4.5" shows 4.5 and makes both views visible, while "0" or "abc"
			// falls back to the placeholder.
			String pfStr = item.getZpf();

			if(TextUtils.isEmpty(pfStr)){

		    	 holder.hotel_list_item_score_tv_tv.setVisibility(View.GONE);
		    	 SetViewUtils.setView(holder.hotel_list_item_score_tv, "暂无评分");
		     }else{

		    	try{
		    		if( Double.valueOf(pfStr) > 0){

		    	      	 holder.hotel_list_item_score_tv.setVisibility(View.VISIBLE);
	    	      	     holder.hotel_list_item_score_tv_tv.setVisibility(View.VISIBLE);
	    	      	     SetViewUtils.setView(holder.hotel_list_item_score_tv, item.getZpf());
	    	         }else{

	    	     	     holder.hotel_list_item_score_tv_tv.setVisibility(View.GONE);
	    	      	     SetViewUtils.setView(holder.hotel_list_item_score_tv, "暂无评分");

	    	 		}


		    	}catch(Exception e){



		    		holder.hotel_list_item_score_tv_tv.setVisibility(View.GONE);
	    	      	SetViewUtils.setView(holder.hotel_list_item_score_tv, "暂无评分");

		    	}
			}

            String xjmcStr = item.getXjmc();

			// An empty star string still clears the view, so a recycled row does not show the
			// previous hotel's value.
			if(!TextUtils.isEmpty(xjmcStr)){
				SetViewUtils.setView(holder.hotel_list_item_star_tv,xjmcStr);
			}else{
				SetViewUtils.setView(holder.hotel_list_item_star_tv,"");
			}

			// getJdztmc is split on commas, and each part becomes one chip; for example, "A,B"
			// gives two chips. A blank value hides the whole chip row.
			if(StringUtils.isNotBlank(item.getJdztmc())){
				SetViewUtils.setVisible(holder.hotel_list_item_price_theme_layout, true);
				String[] themes=item.getJdztmc().split(",");
				if(themes!=null){
					refreshThemeShow(holder.hotel_list_item_price_theme_layout,themes);
				}
			}else{
				SetViewUtils.setVisible(holder.hotel_list_item_price_theme_layout, false);
			}

			StringBuilder sb = new StringBuilder();
			// The distance from getDestances and two spaces go before the address only when the
			// cached list request has a non-blank getBdwd value.
			if(StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getBdwd())){
				sb.append(HotelLogic.getDestances(item.getJl()));
				sb.append("  ");
				sb.append(item.getJddz());
			}else{
				sb.append(item.getJddz());
			}
			SetViewUtils.setView(holder.hotel_list_item_facilitie_address_tv, sb.toString());
			// INVISIBLE hides the three price views but keeps their space in the layout. Model 2
			// multiplies getXyzk by 10, so 0.85 becomes 8.5 once formatdingDanTalPrice formats it
			// after 协议, with 折 shown in the trailing view. A blank getXyzk leaves just 协议.
			if(1==model){
				SetViewUtils.setVisible(holder.hotel_list_item_price_flag, View.INVISIBLE);
				SetViewUtils.setVisible(holder.hotel_list_item_price_tv, View.INVISIBLE);
				SetViewUtils.setVisible(holder.hotel_list_item_start, View.INVISIBLE);
			}else if(2==model){
				holder.hotel_list_item_start.setText("折");
				StringBuilder sb1 = new StringBuilder();
				sb1.append("协议");
				if(StringUtils.isNotBlank(item.getXyzk())){
					sb1.append(FormatUtils.formatdingDanTalPrice(Arith.mul(Double.parseDouble(item.getXyzk()), 10)));
				}
				SetViewUtils.setView(holder.hotel_list_item_price_tv,sb1.toString());
			}else{
				SetViewUtils.setView(holder.hotel_list_item_price_tv, FormatUtils.formatPrice(item.getZdj()));
			}
			SetViewUtils.setView(holder.hotel_list_item_ywname, item.getJdywmc());

			// A new listener is set on each bind, and it captures the final item, so a tap always
			// acts on the hotel that is currently bound to this row.
			itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, HotelInternationalListDataAdapter.class);
					// An item whose getSfgl is "1" only shows a toast. Any other value saves a
					// history record, stores the hotel in HotelCache and starts the room list with
					// the model under the "MODLE" key.
					if("1".equals(item.getSfgl())){
						ToastUtils.Toast_default("抱歉！公司对该酒店进行差旅管控，您无法进行该酒店的预订 ");
					}else{
						VeDbUtils.saveOrUpdateAllProducts(item.changeToHistory());
						Intent intent=new Intent(context, HotelInternationalRoomListActivity.class);
						intent.putExtra("MODLE",model);
						HotelCache.getInstance().setChooseHotelCache(item);
						context.startActivity(intent);
					}
					// Both tracking calls run after either branch, so blocked taps are tracked
					// too.
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});

		}
		return itemView;
	}

	/**
	 * 刷新酒店主题显示
	 */
	private void refreshThemeShow(LinearLayout layout, String[] themes) {
		// The chip layout comes from a recycled row, so chips from the previous hotel are removed
		// before new ones are added.
		layout.removeAllViews();
		for (int i = 0; i < themes.length; i++) {
			String each=themes[i];

			TextView tv=new TextView(context);

			// -2 is WRAP_CONTENT for both width and height.
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(-2, -2);
			if(i>0){
				// The left margin is added only from the second chip on, so the first chip sits
				// flush with the start of the layout.
				layoutParams.leftMargin=(int) context.getResources().getDimension(R.dimen.dp_5);
			}
			tv.setLayoutParams(layoutParams);
			// The padding is 3 raw pixels, not dp, and setTextSize(12) is read as 12 sp.
			tv.setPadding(3, 0, 3, 0);
			tv.setBackgroundResource(R.drawable.border_topview_rd1);
			tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
			tv.setTextSize(12);
			SetViewUtils.setView(tv,each);
			layout.addView(tv);
		}
	}

	/**
	 * Holds each row's child views so that findViewById runs only when a row is inflated. Being
	 * static, it keeps no reference to the adapter.
	 */
	private static class ViewHolder {
		ImageView hotel_list_item_img;
		TextView hotel_list_item_name;
		ImageView hotel_list_item_recommend_img;
		TextView hotel_list_item_ywname;
		TextView hotel_list_item_score_tv;
		TextView hotel_list_item_score_tv_tv;
		TextView hotel_list_item_star_tv;
		TextView hotel_list_item_facilitie_address_tv;
		TextView hotel_list_item_price_flag;
		TextView hotel_list_item_price_tv;
		TextView hotel_list_item_start;
		LinearLayout hotel_list_item_price_theme_layout;

	}
}
