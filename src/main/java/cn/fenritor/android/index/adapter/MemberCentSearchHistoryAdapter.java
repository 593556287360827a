/*
 * Lists search-history entries whose numeric type code, 0 to 5, picks a row icon, a layout and a
 * tap target. Type 0 and type 1 rows show departure, arrival and date, and only type 0 shows the
 * cabin text. Types 2 to 5 show a title and a "¥" price instead. Tapping a row's item layout opens
 * the matching activity with the entry's code or price, except type 1, which opens nothing. Type 2
 * first stores the entry in HotelCache before opening its screen.
 */
package cn.fenritor.android.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MemberCentSearchHistoryAdapter extends BaseAdapter {

	Context context;
	List<MemberCentSearchHistoryListinfos> list;
	/**
	 * Overwritten on every getView call, so it holds only the type of the row bound most recently.
	 * The click handler parses its own local copy instead of reading this field.
	 */
	int type;
	/**
	 * Keeps the caller's list by reference, and the list may be null. getCount then reports 0, so
	 * no rows are requested.
	 */
	public MemberCentSearchHistoryAdapter(Context context,
			List<MemberCentSearchHistoryListinfos> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public MemberCentSearchHistoryListinfos getItem(int position) {
		
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Eleven views are looked up once per inflated row and cached in the tag. A recycled row
		// reuses them.
		HolderView holderView =null;
		if(convertView==null)
		{
			holderView = new HolderView();
			convertView =View.inflate(context, R.layout.membercent_serachhistory_item, null);
			holderView.line_img =(ImageView) convertView.findViewById(R.id.member_cent_producttype_line);
			holderView.icon =(ImageView) convertView.findViewById(R.id.member_cent_producttype_img);
			holderView.item_layout =(RelativeLayout) convertView.findViewById(R.id.member_cent_itemlayout);
			holderView.flightandtrain =(LinearLayout) convertView.findViewById(R.id.member_cent_flightandtrain_layout);
			holderView.departure =(TextView) convertView.findViewById(R.id.member_cent_departure_tv);
			holderView.arrive =(TextView) convertView.findViewById(R.id.member_cent_arrive_tv);
			holderView.time =(TextView) convertView.findViewById(R.id.member_cent_ordertime_tv);
			holderView.cabin =(TextView) convertView.findViewById(R.id.member_cent_ordercabin_tv);
			holderView.others =(LinearLayout) convertView.findViewById(R.id.member_cent_titleandprice_layout);
			holderView.title =(TextView) convertView.findViewById(R.id.member_cent_title_tv);
			holderView.price =(TextView) convertView.findViewById(R.id.member_cent_price_tv);
			convertView.setTag(holderView);
		}
		else
		{
			holderView=(HolderView) convertView.getTag();
		}
		// Hides the divider only on the last row. With 3 entries, position 2 has no line and
		// positions 0 and 1 do.
		if(position == list.size()-1)
		{
			holderView.line_img.setVisibility(View.GONE);
		}
		else 
		{
			holderView.line_img.setVisibility(View.VISIBLE);
		}
		
		final MemberCentSearchHistoryListinfos item = getItem(position);
		// The type code must be a decimal integer string, because parseInt throws otherwise.
		// Values outside 0 to 5 match no branch, so the recycled row keeps its previous content.
		type = Integer.parseInt(item.getTypeCode());
		if(type==0)
		{
			SetViewUtils.set_img_BitmapCompress((Activity)context, holderView.icon, "member_flight");
			holderView.flightandtrain.setVisibility(View.VISIBLE);
			holderView.others.setVisibility(View.GONE);
			// Cabin visibility is set here and in the type 1 branch, so a row reused across these
			// two types shows the right fields.
			holderView.cabin.setVisibility(View.VISIBLE);
			SetViewUtils.setView(holderView.departure, item.getDepartureName());
			SetViewUtils.setView(holderView.arrive, item.getArriveName());
			SetViewUtils.setView(holderView.time, item.getOrderDate());
			SetViewUtils.setView(holderView.cabin, item.getCabinType());
		}
		else if(type==1)
		{
			SetViewUtils.set_img_BitmapCompress((Activity)context, holderView.icon, "member_train");
			holderView.flightandtrain.setVisibility(View.VISIBLE);
			holderView.others.setVisibility(View.GONE);
			holderView.cabin.setVisibility(View.GONE);
			SetViewUtils.setView(holderView.departure, item.getDepartureName());
			SetViewUtils.setView(holderView.arrive, item.getArriveName());
			SetViewUtils.setView(holderView.time, item.getOrderDate());
		}
		else if(type==2)
		{
			SetViewUtils.set_img_BitmapCompress((Activity)context, holderView.icon, "member_hotel");
			holderView.flightandtrain.setVisibility(View.GONE);
			holderView.others.setVisibility(View.VISIBLE);
			SetViewUtils.setView(holderView.title, item.getProductName());
			// The same title and price layout serves types 2 to 5, which differ only in their icon
			// here.
			SetViewUtils.setView(holderView.price,"¥"+FormatUtils.formatPrice(item.getPrice()));
		}
		else if(type==3)
		{
			SetViewUtils.set_img_BitmapCompress((Activity)context, holderView.icon, "member_tavel");
			holderView.flightandtrain.setVisibility(View.GONE);
			holderView.others.setVisibility(View.VISIBLE);
			SetViewUtils.setView(holderView.title, item.getProductName());
			SetViewUtils.setView(holderView.price,"¥"+FormatUtils.formatPrice(item.getPrice()));
		}
		else if(type==4)
		{
			SetViewUtils.set_img_BitmapCompress((Activity)context, holderView.icon, "member_ticket");
			holderView.flightandtrain.setVisibility(View.GONE);
			holderView.others.setVisibility(View.VISIBLE);
			SetViewUtils.setView(holderView.title, item.getProductName());
			SetViewUtils.setView(holderView.price,"¥"+FormatUtils.formatPrice(item.getPrice()));
		}
		else if (type == 5) {
			SetViewUtils.set_img_BitmapCompress((Activity) context, holderView.icon, "member_visa");
			holderView.flightandtrain.setVisibility(View.GONE);
			holderView.others.setVisibility(View.VISIBLE);
			SetViewUtils.setView(holderView.title, item.getProductName());
			SetViewUtils.setView(holderView.price, "¥" + FormatUtils.formatPrice(item.getPrice()));
		}

		
		// The listener goes on item_layout, not on the whole row, and is reattached on every bind
		// for the current position.
		holderView.item_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemberCentSearchHistoryAdapter.class);
				// Re-reads the type from the list at tap time using the captured position. The
				// extras below still come from the item captured at bind time.
				int type = Integer.parseInt(list.get(position).getTypeCode());
				if(type==0)
				{
					context.startActivity(new Intent(context,FlightTicketCabinListActivity.class)
 					.putExtra("cpbh",item.getProductCode()).putExtra("tag", 1));
				}
				else if(type==1)
				{
					// train entries open nothing
				}
				else if(type==2)
				{
					// The chosen hotel is stored in HotelCache before the activity starts, and
					// only the MODLE flag travels in the intent.
					HotelCache.getInstance().setChooseHotelCache(item.changeToHotel());
					context.startActivity(new Intent(context,HotelRoomListActivity.class)
 					.putExtra("MODLE", 2));
				}
				else if(type==3)
				{
					// Passes the entry's price as ZDJG and its product code as XLBH, with MODEL
					// set to 1.
					Intent intent = new Intent(context,TravelH5QuerySearchActivity.class);
					intent.putExtra("ZDJG", item.getPrice());
					intent.putExtra("MODEL", 1);
					intent.putExtra("XLBH", item.getProductCode());
					context.startActivity(intent);
				}
				else if(type==4)
				{
					context.startActivity(new Intent(context, TicketSceneryDetailsActivity.class).putExtra("scenerId",
							item.getProductCode()));
				}
				else if (type == 5) {
					// Passes both the product code and the product id, under qzid and gysid.
					Intent intent = new Intent(context, VisaInfoDetailActivity.class);
					intent.putExtra("qzid", item.getProductCode());
					intent.putExtra("gysid", item.getProductId());
					context.startActivity(intent);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		return convertView;
	}
	/**
	 * Replaces the reference without copying it and redraws. Passing null just empties the list,
	 * since getCount treats null as 0.
	 */
	public void update(List<MemberCentSearchHistoryListinfos> list)
	{
		this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Plain view cache for one row. The line, icon and both layout groups are switched per type in
	 * getView.
	 */
	class HolderView{
		ImageView line_img;
		ImageView icon;
		RelativeLayout item_layout;
		LinearLayout flightandtrain;
		TextView departure;
		TextView arrive;
		TextView time;
		TextView cabin;
		LinearLayout others;
		TextView title;
		TextView price;
	}

}
