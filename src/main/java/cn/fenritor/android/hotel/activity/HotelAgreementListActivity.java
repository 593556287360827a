/*
 * Shows a filter fragment above two hotel list fragments that share one container, built with
 * MODEL 1 and MODEL 2, and at start shows only the MODEL 1 list. The cached hotel search type
 * decides which list refreshView reloads. jumpToMap sends hotels from the MODEL 1 list to the map
 * screen. A returned screening result reformats the cached request, reloads the list and redraws
 * the filter flags.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.hotel.fragment.HotelListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelListFilterFragment;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_agreement_list_layout)
public class HotelAgreementListActivity extends BaseActivity{
	@ViewInject(R.id.hotel_agreement_list_topview)
	private TopView topview;
	private HotelListFilterFragment toolFragment;
	private HotelListDataFragment hotelListFragent;
	private HotelListDataFragment brindHotelListFragent;
	@Override
	public void initWidget() {
		toolFragment=new HotelListFilterFragment();
		hotelListFragent=new HotelListDataFragment();
		Bundle args=new Bundle();
		args.putInt("MODEL", 1);
		hotelListFragent.setArguments(args);
		brindHotelListFragent=new HotelListDataFragment();
		Bundle brindArgs=new Bundle();
		brindArgs.putInt("MODEL", 2);
		brindHotelListFragent.setArguments(brindArgs);
		// Both lists are added to the same container, so the second transaction hides the MODEL 2
		// list and shows the MODEL 1 list. Setting the search type to 1 below matches the list
		// that is left visible.
		getSupportFragmentManager().beginTransaction().replace(R.id.hotel_agreement_list_tool_layout, toolFragment).add(R.id.hotel_agreement_list_data_layout,brindHotelListFragent).add(R.id.hotel_agreement_list_data_layout, hotelListFragent).commit();
		getSupportFragmentManager().beginTransaction().hide(brindHotelListFragent).show(hotelListFragent).commit();
		HotelCache.getInstance().setHotelSearchType(1);
	}
	/**
	 * 刷新TopView授权酒店显示
	 */
	public void refreshTopView(int sl){
		topview.setTitleBelowText("共"+sl+"家");
	}

	public void refreshView(boolean checkSearch,int showIndex){
		// A search type of 1 reloads the MODEL 1 list, and any other value reloads the MODEL 2
		// list.
		if(1==HotelCache.getInstance().getHotelSearchType()){
			hotelListFragent.refreshHotelData(checkSearch,showIndex);
		}else{
			brindHotelListFragent.refreshHotelData(checkSearch,showIndex);
		}

	}
	/**
	 * 跳转地图页
	 */
	public final int JUMP_MAP=100;
	public void jumpToMap(){
		Intent intent=new Intent(HotelAgreementListActivity.this,HotelMapActivity.class);
		Bundle bundle=new Bundle();
		// The data always comes from the MODEL 1 list, whatever the search type. It is copied and
		// then cut to at most 50 entries: 120 hotels send the first 50, and 30 hotels send all 30.
		// With no hotels the bundle stays empty, so neither TYPE nor Hts is put in the intent.
		ArrayList alldata = new ArrayList<>(hotelListFragent.getData());
		if(!alldata.isEmpty()){
			ArrayList data=new ArrayList<>();
			int size=alldata.size()>50?50:alldata.size(); //地图只显示前50数据
			for(int i=0;i<size;i++){
				data.add(alldata.get(i));
			}
			bundle.putInt("TYPE", 1);
			bundle.putSerializable("Hts", data);
		}
		intent.putExtras(bundle);
		startActivityForResult(intent,JUMP_MAP);
	}
	public final int JUMP_SCREEN=200;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the screening request code with non-null returned data is handled here. Results for
		// JUMP_MAP, and results with null data, go only through the superclass call.
		if(data!=null&&JUMP_SCREEN==requestCode){
			HotelSearchLogic.formatScreenRequest(2,HotelCache.getInstance());
			refreshView(false, 0);
			refreshScreenFlag();
		}
	}
	/**
	 * 刷新筛选项的显示
	 */
	public void refreshScreenFlag(){
		toolFragment.refreshScreen();
	}

}
