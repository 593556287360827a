/*
 * Shows a list of Hotel entries as RecyclerView rows. Each row gets an image, a name, a recommend
 * or selected badge, a star rating bar with a score, theme tags, an address with an optional
 * distance, and a price area whose form depends on the model given at construction. refresh fills
 * listData, and onBindViewHolder reads it through getItem. Tapping a row either shows a toast and
 * stops, or saves a history record, puts the hotel in HotelCache and opens HotelRoomListActivity.
 * The context is an Activity because the adapter inflates layouts and starts activities with it.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public class HotelListDataAdapterIndex extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Activity context;
	private ArrayList<Hotel> listData;
	/**
	 * Chooses the price display in onBindViewHolder: 1 hides the price views, 2 shows an agreement
	 * discount, and any other value shows the formatted zdj price. The value is also passed on to
	 * the room list screen.
	 */
	private int model=0;

	public HotelListDataAdapterIndex(Activity context, int model) {
		listData = new ArrayList<Hotel>();
		this.context = context;
		this.model = model;
	}

	public HotelListDataAdapterIndex(Activity context) {
		this(context,0);
	}

	public ArrayList<Hotel> getListData() {
		return listData;
	}

	/**
	 * When isRefresh is true the new hotels are appended after the current ones. A null or empty
	 * batch adds nothing but still calls notifyDataSetChanged, so refresh(null, false) empties the
	 * list on screen.
	 */
	public void refresh(ArrayList<Hotel> objAst, boolean isRefresh) {
		if (!isRefresh) {// 不是追加加载时清除先前的数据
			listData.clear();
		}
		if (objAst == null || objAst.isEmpty()) {
		} else {
			listData.addAll(objAst);
		}
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns null for a position past the end, and onBindViewHolder then leaves that row unbound.
	 */
	private Hotel getItem(int position) {
		Hotel hotel = null;
		if (position < listData.size()) {
			hotel = listData.get(position);
		}
		return hotel;
	}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View conView = LayoutInflater.from(context).inflate(R.layout.hotel_list_item,null);
		return new ViewHolder(conView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	Hotel info = getItem(position);
        if(info!=null){
			x.image().bind(((ViewHolder)holder).hotel_list_item_img,info.getJdzy());
			SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_name, info.getJdzwmc());

			// tjbj wins over jxbj: the selected icon is only considered when tjbj is blank. The
			// icon is cleared first, so blank flags or a non-numeric value (caught) leave none.
			((ViewHolder)holder).hotel_list_item_recommend_img.setBackgroundResource(0);
			try {
				if(StringUtils.isNotBlank(info.getTjbj())){
					if(Double.parseDouble(info.getTjbj())>0){

						((ViewHolder)holder).hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_recommend);
					}else{
						((ViewHolder)holder).hotel_list_item_recommend_img.setBackgroundResource(0);
					}
				}else if(StringUtils.isNotBlank(info.getJxbj())){
					if(Double.parseDouble(info.getJxbj())>0){
						((ViewHolder)holder).hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_selected);
					}else{
						((ViewHolder)holder).hotel_list_item_recommend_img.setBackgroundResource(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			((ViewHolder)holder).hotel_list_item_xingjilineral.removeAllViews();
			try {
				// A zpf that is null or not numeric throws and ends in the catch below, which
				// shows the no-score text just like a score of zero or less.
				if(Double.valueOf(info.getZpf())>0){
					View bvView;
					RatingBar median_bar;
					if(((ViewHolder)holder).hotel_list_item_xingjilineral.getChildCount()>0){
						((ViewHolder)holder).hotel_list_item_xingjilineral.removeAllViews();
					}
					// istjxj "1" picks one rating bar layout and any other value picks the other.
					// Both layouts must contain R.id.hotel_ratingbar, or median_bar is null and
					// the catch runs.
					if("1".equals(info.getIstjxj())){
						bvView = LayoutInflater.from(context).inflate(R.layout.tuijianratingbar_layout, null);
						median_bar = bvView.findViewById(R.id.hotel_ratingbar);
						((ViewHolder)holder).hotel_list_item_xingjilineral.addView(bvView);
					}else{
						bvView = LayoutInflater.from(context).inflate(R.layout.guapairatingbar_layout, null);
						median_bar = bvView.findViewById(R.id.hotel_ratingbar);
						((ViewHolder)holder).hotel_list_item_xingjilineral.addView(bvView);
					}
					((ViewHolder)holder).hotel_list_item_score_tv.setVisibility(View.VISIBLE);
					SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_score_tv, info.getZpf());
					// The bar shows the star level from xj, while the score text next to it shows
					// zpf.
					median_bar.setRating(HotelLogic.getHotelStarF(info.getXj()));
					SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_score_append_tv, "/5分");
					// Returning true consumes every touch, so the user cannot change the displayed
					// rating.
					median_bar.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return true;
						}
					});
				}else{
					((ViewHolder)holder).hotel_list_item_score_tv.setVisibility(View.INVISIBLE);
					SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_score_append_tv, "暂无评分");
				}
			} catch (Exception e) {
				((ViewHolder)holder).hotel_list_item_score_tv.setVisibility(View.INVISIBLE);
				SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_score_append_tv, "暂无评分");
			}
			SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_star_tv, info.getXjmc());
			// jdztmc is a comma-separated list of themes. For example, "a,b" gives two tags, while
			// a blank value hides the whole tag layout.
			if(StringUtils.isNotBlank(info.getJdztmc())){
				SetViewUtils.setVisible(((ViewHolder)holder).hotel_list_item_price_theme_layout, true);
				String[] themes = info.getJdztmc().split(",");
				if (themes != null) {
					refreshThemeShow(((ViewHolder)holder).hotel_list_item_price_theme_layout,themes);
				}
			}else{
				SetViewUtils.setVisible(((ViewHolder)holder).hotel_list_item_price_theme_layout, false);
			}
			
			//有定位信息时在地址前添加距离
			StringBuilder sb = new StringBuilder();
			// The distance is added only when the cached list request has a non-blank bdwd. The
			// text is getDestances(jl), two spaces, then the address.
			if(StringUtils.isNotBlank(HotelCache.getInstance().getHotelListRequest().getBdwd())){
				sb.append(HotelLogic.getDestances(info.getJl()));
				sb.append("  ");
				sb.append(info.getJddz());
			}else{
				sb.append(info.getJddz());
			}
			SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_facilitie_address_tv, sb.toString());
			if(1==model){
				SetViewUtils.setVisible(((ViewHolder)holder).hotel_list_item_price_flag, View.INVISIBLE);
				SetViewUtils.setVisible(((ViewHolder)holder).hotel_list_item_price_tv, View.INVISIBLE);
				SetViewUtils.setVisible(((ViewHolder)holder).hotel_list_item_start, View.INVISIBLE);
			}else if(2==model){
				((ViewHolder)holder).hotel_list_item_start.setText("折");
				// The text starts with 協议, written 协议 in code. A non-blank xyzk is scaled by 10.0
				// through Arith.mul and then formatted, so "0.85" goes in as 8.5. A blank xyzk
				// leaves only the prefix.
				StringBuilder sbPrice = new StringBuilder();
				sbPrice.append("协议");
				if(StringUtils.isNotBlank(info.getXyzk()))
				sbPrice.append(FormatUtils.formatdingDanTalPrice(Arith.mul(Double.parseDouble(info.getXyzk()), 10.0)));
				SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_price_tv, sbPrice.toString());

			}else{
				SetViewUtils.setView(((ViewHolder)holder).hotel_list_item_price_tv, FormatUtils.formatPrice(info.getZdj()));
			}
			
			// The chosen hotel is handed to the next screen through the HotelCache singleton, and
			// the intent carries only the model under "MODLE". A hotel with sfgl "1" shows the
			// toast and does not open anything.
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, HotelListDataAdapterIndex.class);
					if("1".equals(info.getSfgl())){
						ToastUtils.Toast_default("抱歉！公司对该酒店进行差旅管控，您无法进行该酒店的预订 ");
					}else{
						VeDbUtils.saveOrUpdateAllProducts(info.changeToHistory());//保存历史数据
						Intent intent = new Intent(context, HotelRoomListActivity.class);
						intent.putExtra("MODLE",model);
						HotelCache.getInstance().setChooseHotelCache(info);
						context.startActivity(intent);
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
        }

    }



	@Override
	public int getItemCount() {
		return listData == null ? 0 : listData.size();
	}
	/**
	 * Clears the layout first so recycled rows don't keep old tags, then adds one TextView per
	 * theme. Only tags after the first get the dp_5 left margin, so "a,b,c" gives three tags with
	 * margins on b and c.
	 */
	private void refreshThemeShow(LinearLayout layout,String[] themes) {
		layout.removeAllViews();
		for (int i = 0; i < themes.length; i++) {
			String str = themes[i];
			TextView textView = new TextView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i > 0) {
				lp.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
			}
			textView.setLayoutParams(lp);
			textView.setPadding(3, 0, 3, 0);
			textView.setBackgroundResource(R.drawable.border_yellow_rd1);
			textView.setTextColor(context.getResources().getColor(R.color.price_color));
			textView.setTextSize(12);
			SetViewUtils.setView(textView, str);
			layout.addView(textView);
		}
	}

	/**
	 * Looks up the row's child views once, when onCreateViewHolder inflates the row, so binding
	 * does not repeat findViewById.
	 */
	private static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView hotel_list_item_img,hotel_list_item_recommend_img;
		TextView hotel_list_item_name;
		LinearLayout hotel_list_item_xingjilineral;
		TextView hotel_list_item_score_tv,hotel_list_item_comment_tv
				,hotel_list_item_score_append_tv,hotel_list_item_star_tv
            ,hotel_list_item_facilitie_address_tv
            ,hotel_list_item_price_flag,hotel_list_item_price_tv
				,hotel_list_item_start;
		ImageView hotel_list_item_facilitie_address_img;
		LinearLayout hotel_list_item_price_theme_layout;
        public ViewHolder(View conView){
            super(conView);
			hotel_list_item_img = conView.findViewById(R.id.hotel_list_item_img);
			hotel_list_item_name = conView.findViewById(R.id.hotel_list_item_name);
			hotel_list_item_xingjilineral = conView.findViewById(R.id.hotel_list_item_xingjilineral);
			hotel_list_item_recommend_img = conView.findViewById(R.id.hotel_list_item_recommend_img);
			hotel_list_item_score_tv = conView.findViewById(R.id.hotel_list_item_score_tv);
			hotel_list_item_comment_tv = conView.findViewById(R.id.hotel_list_item_comment_tv);
			hotel_list_item_score_append_tv = conView.findViewById(R.id.hotel_list_item_score_append_tv);
			hotel_list_item_star_tv = conView.findViewById(R.id.hotel_list_item_star_tv);
			hotel_list_item_name = conView.findViewById(R.id.hotel_list_item_name);
			hotel_list_item_facilitie_address_img = conView.findViewById(R.id.hotel_list_item_facilitie_address_img);
			hotel_list_item_facilitie_address_tv = conView.findViewById(R.id.hotel_list_item_facilitie_address_tv);
			hotel_list_item_price_flag = conView.findViewById(R.id.hotel_list_item_price_flag);
			hotel_list_item_price_tv = conView.findViewById(R.id.hotel_list_item_price_tv);
			hotel_list_item_start = conView.findViewById(R.id.hotel_list_item_start);
            hotel_list_item_price_theme_layout = conView.findViewById(R.id.hotel_list_item_price_theme_layout);
        }
    }
}
