/*
 * Lists the sub-items of the keyword stored in the HotelCache search. When its fllx is "1", it
 * lists the trading areas under that district; when fllx is "6", it lists the stations on that
 * line. Each list works as a single-choice list. Tapping a row moves the check mark to that entry
 * in the backing list, then opens HotelSearchAcitivity with the keyword attached as the "KeyWord"
 * extra. For trading areas, the first entry is pre-checked when none is. A null keyword or any
 * other fllx leaves the list without an adapter.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.entity.MetroStation;
import cn.fenritor.android.hotel.entity.TradingArea;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_key_info_layout)
public class HotelKeyInfoActivity extends BaseActivity {
	@ViewInject(R.id.hotel_key_word_info_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_key_word_info_listview)
	private ListView listview;
	/**
	 * Same object the cache holds; check changes made here are made on the lists it carries.
	 */
	private KeyWord keyWord;
	ArrayAdapter<TradingArea> sqAdapter;//商圈集合适配器
	ArrayAdapter<MetroStation> zdAdapter;//站点集合适配器
	@Override
	public void initWidget() {
		initJumpData();
	}
	private void initJumpData(){
		keyWord = HotelCache.getInstance().getCacheSearch().getDis();
		if(keyWord == null)
			return;
		String fllx = keyWord.getFllx();
		if("1".equals(fllx)){
			topview.setTitle(keyWord.getXzmc());
			ArrayList<TradingArea> syqjh = keyWord.getSyqjh();
			if(syqjh!=null&&!syqjh.isEmpty()){
				// Pre-checks the first trading area only when no entry is checked and the first
				// entry is non-null. Station lists get no such default.
				if(!hasChecked(syqjh)&&syqjh.get(0)!=null)
					syqjh.get(0).setCheck(true);
				init_XZQ_Adapter(syqjh);
				listview.setAdapter(sqAdapter);
			}
		}else if("6".equals(fllx)){
			topview.setTitle(keyWord.getXlmc());
			ArrayList<MetroStation> zdjh = keyWord.getZdjh();
			if(zdjh!=null&&!zdjh.isEmpty()){
				init_ZD_Adapter(zdjh);
				listview.setAdapter(zdAdapter);
			}
		}

	}
	/**
	 * Returns true as soon as any non-null entry is checked; null or empty lists give false.
	 */
	private boolean hasChecked(ArrayList<TradingArea> syqjh){
		if(syqjh!=null&&!syqjh.isEmpty()){
			for (TradingArea sq : syqjh) {
				if(sq!=null&&sq.isCheck())
					return true;
			}
		}
		return false;
	}
	/**
	 * 初始化适配器
	 */
	public void init_XZQ_Adapter(final ArrayList<TradingArea> syqjh){
		sqAdapter = new ArrayAdapter<TradingArea>(this,R.layout.dialog_list_item,syqjh){
			@Override
			public View getView(final int position, View contentView, ViewGroup parent) {
				// Rows are inflated once and reused; the fixed 45dp height is set only at
				// inflation time.
				if(contentView == null){
					contentView = LayoutInflater.from(HotelKeyInfoActivity.this).inflate(R.layout.dialog_list_item, null);
					contentView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.dp_45)));
				}
				final TradingArea item = syqjh.get(position);
				// A null entry produces a disabled, unfocusable row with no text, highlight or
				// click listener set for it.
				contentView.setFocusable(item!=null);
				contentView.setEnabled(item!=null);
				if(item!=null){
					TextView tv = (TextView) contentView.findViewById(R.id.dialog_list_item_title);
					View imageView =contentView.findViewById(R.id.dialog_list_item_check_img);

					SetViewUtils.setView(tv, item.getSqmc());
					if(item.isCheck()){
						tv.setTextColor(getResources().getColor(R.color.topview_bg));
						SetViewUtils.setVisible(imageView,true);
					}else{
						tv.setTextColor(getResources().getColor(R.color.text_dark_gray));
						SetViewUtils.setVisible(imageView,false);
					}


					contentView.setOnClickListener(new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, HotelKeyInfoActivity.class);
							// Clears only the first checked entry, which keeps one check mark as
							// long as at most one entry was checked before.
							for(TradingArea sq:syqjh){
								if(sq!=null&&sq.isCheck()){
									sq.setCheck(false);
									break;
								}
							}
							item.setCheck(true);
							// Opens the search screen right away; the list is not redrawn to show
							// the new check mark.
							jumpTo();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
				}

				return contentView;
			}

		};
	}
	private void jumpTo(){
		Intent intent = new Intent(HotelKeyInfoActivity.this,HotelSearchAcitivity.class);
		intent.putExtra("KeyWord", keyWord);
		startActivity(intent);
	}
	/**
	 * 初始化适配器
	 */
	public void init_ZD_Adapter(final ArrayList<MetroStation> syqjh){
		zdAdapter = new ArrayAdapter<MetroStation>(this,R.layout.dialog_list_item,syqjh){
			@Override
			public View getView(final int position, View contentView, ViewGroup parent) {
				if(contentView == null){
					contentView = LayoutInflater.from(HotelKeyInfoActivity.this).inflate(R.layout.dialog_list_item, null);
					// Station rows use a 40dp height, against 45dp for trading areas.
					contentView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.dp_40)));
				}
				final MetroStation item = syqjh.get(position);
				contentView.setFocusable(item!=null);
				contentView.setEnabled(item!=null);
				if(item!=null){
					TextView tv = (TextView) contentView.findViewById(R.id.dialog_list_item_title);
					View  imageView =contentView.findViewById(R.id.dialog_list_item_check_img);

					SetViewUtils.setView(tv, item.getZdmc());
					if(item.isCheck()){
						tv.setTextColor(getResources().getColor(R.color.topview_bg));
						SetViewUtils.setVisible(imageView,true);
					}else{
						tv.setTextColor(getResources().getColor(R.color.text_dark_gray));
						SetViewUtils.setVisible(imageView,false);
					}

					contentView.setOnClickListener(new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, HotelKeyInfoActivity.class);
							// Same single-choice update as the trading-area list: clear the first
							// checked station, check the tapped one, then open the search screen.
							for(MetroStation sq:syqjh){
								if(sq!=null&&sq.isCheck()){
									sq.setCheck(false);
									break;
								}
							}
							item.setCheck(true);
							jumpTo();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
				}

				return contentView;
			}

		};
	}
}
