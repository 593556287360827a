/*
 * Hosts the international hotel list: a search bar in the top view, a filter fragment and a list
 * fragment. Search state lives in the HotelCache singleton. The keyword box, the date picker
 * result and the filter screen write into its list request and then ask the list fragment to
 * reload. The map button passes at most the first 50 loaded hotels to HotelMapActivity, and
 * onDestroy clears the cached keyword so a later visit starts without it.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.HotelInternationalListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelInternationalListFilterFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_list_layout)
public class HotelInternationalListActivity extends BaseActivity {

	@ViewInject(R.id.hotel_list_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_list_hint)
	private TextView hotel_list_hint;
	@ViewInject(R.id.hotel_list_data_layout)
	public LinearLayout list_data_layout;

	@ViewInject(R.id.hotel_list_tool_layout)
	private LinearLayout tool_layout;
	/**
	 * Created in bindFragment; refreshView, jumpToMap and the result handling assume initWidget
	 * has already run.
	 */
	private HotelInternationalListDataFragment hotelListFragent;
	private HotelInternationalListFilterFragment toolFragment;
	//国际化入住日期
	private TextView layout_rzrq;
	//国际化离店日期
	private TextView layout_ldrq;

	/**
	 * Request codes compared in onActivityResult.
	 */
	public final int JUMP_IN_DATE = 100;
	public final int JUMP_MAP = 100;
	public final int JUMP_SCREEN = 200;

	@Override
	public void initWidget() {
		initTopView();
		// MODEL defaults to 0 and is passed on to the list fragment's arguments.
		int inttype = getIntent().getIntExtra("MODEL", 0);
		// The search type is reset before the fragments are created.
		HotelCache.getInstance().setHotelSearchType(0);
		bindFragment(inttype);

	}

	/**
	 * 初始化顶部view
	 */
	private void initTopView() {
		final View searchtopview = LayoutInflater.from(this).inflate(R.layout.hotelsearchtopview_layout, null);
		layout_rzrq = (TextView) searchtopview.findViewById(R.id.hotelsearchtopview_layout_rzrq);
		layout_ldrq = (TextView) searchtopview.findViewById(R.id.hotelsearchtopview_layout_ldrq);
		//关键词
		final EditText searchedit = (EditText) searchtopview.findViewById(R.id.hotelsearchtopview_layout_searchedit);
		TextView searchbutton = (TextView) searchtopview.findViewById(R.id.hotelsearchtopview_layout_searchbutton);
		searchbutton.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelInternationalListActivity.class);
				// The keyword goes into the cached search first, because formatKeyWorderRequest
				// builds the list request from that cache before the reload.
				HotelCache.getInstance().getCacheSearch().setSearchKey(searchedit.getText().toString());
				//按关键词查询
				HotelSearchLogic.formatKeyWorderRequest(HotelCache.getInstance().getHotelListRequest(), HotelCache.getInstance().getCacheSearch());
				hotelListFragent.refreshHotelData(false, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
            }
		});
		// Shows the cached check-in and check-out days as MM-dd.
		SetViewUtils.setView(layout_rzrq, VeDate.getFormatDatemonthandday("MM-dd", HotelCache.getInstance().getCheckInDay()));
		SetViewUtils.setView(layout_ldrq, VeDate.getFormatDatemonthandday("MM-dd", HotelCache.getInstance().getCheckOutDay()));

		final LinearLayout layout_rzldate = (LinearLayout) searchtopview.findViewById(R.id.hotelsearchtopview_layout_rzldlineral);
		layout_rzldate.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelInternationalListActivity.class);
				Intent intent = new Intent(HotelInternationalListActivity.this, CalendarActivity.class);
				// The picker gets two Calendars in order, check-in then check-out, parsed from the
				// cached day strings.
				List<Calendar> list = new ArrayList<Calendar>();
				Calendar calendar = Calendar.getInstance();
				HotelCache cache = HotelCache.getInstance();
				calendar.setTime(VeDate.strToDate(cache.getCheckInDay()));
				list.add(calendar);
				Calendar calendar1 = Calendar.getInstance();
				calendar1.setTime(VeDate.strToDate(cache.getCheckOutDay()));
				list.add(calendar1);
				Bundle bundle = new Bundle();
				bundle.putSerializable("DATES", (Serializable)list);
				bundle.putInt("MODEL", 6);
				bundle.putString("TITEL_VALUE", "请选择入住日期");
				TravelXckzInfo kzxcInfo = CacheB2GData.getKzxcInfo();
				if(kzxcInfo!=null){
					// Dates are bounded only when kzrq is set and both rqs and rqz are present.
					// minDate starts at rqs, but when getTwoDay gives a negative value for rqs
					// against today, today is used instead.
					if(kzxcInfo.isKzrq() && StringUtils.isNotBlank(kzxcInfo.getRqs())
							&& StringUtils.isNotBlank(kzxcInfo.getRqz())){
						String startDate = kzxcInfo.getRqs();
						if(Integer.parseInt(VeDate.getTwoDay(startDate, VeDate.getStringDateShort()))<0){
							startDate = VeDate.getStringDateShort();
						}
						// In the morning window the lower bound moves back one day through
						// getNextDay with "-1".
						if(HotelLogic.isMorning()){
							startDate = VeDate.getNextDay( startDate, "-1");
						}
						bundle.putBoolean("IS_CON_END", true);
						bundle.putString("minDate", startDate);
						bundle.putString("maxDate", kzxcInfo.getRqz());
					}
				}else{
					// Without kzxcInfo only a morning minDate is set, and no maxDate or IS_CON_END
					// is passed.
					if (HotelLogic.isMorning()) {
						bundle.putString("minDate", VeDate.getNextDay( VeDate.getStringDateShort(), "-1"));
					}
				}
				intent.putExtras(bundle);
				startActivityForResult(intent, JUMP_IN_DATE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
            }
		});
		topview.addTitleView(searchtopview);
		topview.setRighttext("地图");
		topview.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				jumpToMap();

			}
		});

	}

	/**
	 * 绑定fragment
	 */
	private void bindFragment(int inttype) {
		hotelListFragent = new HotelInternationalListDataFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("MODEL", inttype);
		hotelListFragent.setArguments(bundle);
		toolFragment = new HotelInternationalListFilterFragment();
		// Both fragments are put in place in one transaction, so the filter bar and list appear
		// together.
		getSupportFragmentManager().beginTransaction().replace(R.id.hotel_list_tool_layout, toolFragment).replace(R.id.hotel_list_data_layout, hotelListFragent).commit();
	}

	/**
	 * 更新顶部view
	 */
	public void refreshTopView(int count) {

		// Shows the result count under the title, e.g. 12 gives "共12家".
		topview.setTitleBelowText("共" + count + "家");
	}

	public void refreshView(boolean isload, int pagesize) {
		hotelListFragent.refreshHotelData(isload, pagesize);
	}

	/**
	 * 跳转酒店地图
	 */
	public void jumpToMap() {
		Intent intent = new Intent(this, HotelMapActivity.class);
		Bundle bundle = new Bundle();
		// Copies the fragment's list and caps it at 50, e.g. 120 loaded hotels send the first 50
		// and 30 send all 30. An empty list sends no TYPE or Hts extras.
		List<Hotel> data = new ArrayList<Hotel>(hotelListFragent.getData());
		if(!data.isEmpty()){
			int count = 0;
			if(data.size()>50){
				count = 50;
			}else{
				count = data.size();
			}
			List<Hotel> hotels = new ArrayList<Hotel>();
			for (int i = 0; i < count; i++) {
				hotels.add(data.get(i));
			}
			bundle.putInt("TYPE", 1);
			bundle.putSerializable("Hts", (Serializable)hotels);
		}
		intent.putExtras(bundle);
		this.startActivityForResult(intent,JUMP_MAP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent, such as when a picker returns without data, changes nothing.
		if(data == null){
			return;
		}
		// Same steps as doHotelrefreshScreen: rebuild the filter request, reload the list, then
		// update the filter markers.
		if(JUMP_SCREEN == requestCode){
			HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
			refreshView(false, 0);
			refreshScreenFlag();
		} else if(JUMP_IN_DATE == requestCode){
			//选择入住离店时间
			@SuppressWarnings("unchecked")
			List<DayData> dates = (List<DayData>) data.getSerializableExtra("CHOOSE_DATES");
			// Only a two-day pick is applied: the first is check-in (rzrq) and the second
			// check-out (ldrq), written into the cached list request before the reload.
			if(dates != null && dates.size()==2){
				HotelCache.getInstance().getHotelListRequest().setRzrq(VeDate.dateToStr(dates.get(0).getDate()));
				HotelCache.getInstance().getHotelListRequest().setLdrq(VeDate.dateToStr(dates.get(1).getDate()));
				//这里请求
				hotelListFragent.refreshHotelData(false, 0);
				// The labels are then refreshed from HotelCache's check-in and check-out days.
				refreshDateShow();

			}
		}
	}

	/**
	 * 国际化时间处理
	 */
	private void refreshDateShow(){
		SetViewUtils.setView(layout_rzrq, VeDate.getFormatDatemonthandday("MM-dd", HotelCache.getInstance().getCheckInDay()));
		SetViewUtils.setView(layout_ldrq, VeDate.getFormatDatemonthandday("MM-dd", HotelCache.getInstance().getCheckOutDay()));
	}

	/**
	 * 更新筛选标识
	 */
	public void refreshScreenFlag() {
		toolFragment.refreshScreen();
		toolFragment.refreshxjScreen();
	}

	public void scrollRefreshTool(boolean visible){
		// Shows or hides the filter bar with an animation, for example while the list scrolls.
		SetViewUtils.setVisibleAnimal(tool_layout, visible);
	}

	@Override
	protected void onDestroy() {
		// Clears the keyword so it does not carry over into the next search screen.
		HotelCache.getInstance().getCacheSearch().setSearchKey(null);
		super.onDestroy();
	}

	public void doHotelrefreshScreen() {
		HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
		refreshView(false, 0);
		refreshScreenFlag();
	}
}
