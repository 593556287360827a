/*
 * Builds the room list screen for one chosen hotel from the shared HotelCache singleton.
 * initWidget first fills a RoomListRequest and an ad-image request from the cache, then attaches
 * an ad fragment and a hotel info fragment. When the hotel search type is 2, it shows an agreement
 * panel with two phone links; otherwise it also attaches the room data fragment. On the first
 * resume the ad-image request is sent, and any returned URLs replace the ads. Results from the
 * date and guest-count screens update the cache and the request, then hand the request to the data
 * fragment to reload.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.fragment.HotelInternationalRoomListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelRoomInternationalListHotelInofFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HqfxtpRequest;
import cn.fenritor.android.hotel.request.RoomListRequest;
import cn.fenritor.android.hotel.response.HqfxtpResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.ScrollViewForStretchingView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_room_list_layout)
public class HotelInternationalRoomListActivity extends BaseActivity implements View.OnClickListener{
	int model;
	@ViewInject(R.id.hotel_room_list_topview)
	private TopView hotel_room_list_topview;
	/**
	 * Public and shared by every step: filled by initeReuqestData and setRzrCountModel, changed in
	 * onActivityResult, and passed to dataFragment.refreshData.
	 */
	public RoomListRequest request = new RoomListRequest();
	
	public HotelRoomInternationalListHotelInofFragment hotelInfoFragment = new HotelRoomInternationalListHotelInofFragment();
	private HotelInternationalRoomListDataFragment	dataFragment;
	/**缓存实体*/
	private HotelCache chacheData = HotelCache.getInstance();
	
	private AdvFragment advFragment;
	
	@ViewInject(R.id.hotel_room_list_scrollview)
	public ScrollViewForStretchingView scrollview;
	/**
	 * Request codes matched in onActivityResult; each result must come back with a non-null Intent
	 * to be handled.
	 */
	public final int JUMP_IN_DATE = 100;
	public final int JUMP_TO_HOTEL_COUNTCHOOSE = 700;
	@ViewInject(R.id.hotel_room_list_agreement_layout)
	private LinearLayout agreement_layout;
	@ViewInject(R.id.hotel_room_list_agreement_hotel_phone)
	private TextView hotel_phone;
	@ViewInject(R.id.hotel_room_list_agreement_service_phone)
	private TextView service_phone;
	/**
	 * 广告地址检测信息请求
	 */
	HqfxtpRequest	hqfxtpRequest	= new HqfxtpRequest();

	@Override
	public void initWidget() {
	    // Falls back to 1 when the launching intent has no "MODLE" extra.
	    model = getIntent().getIntExtra("MODLE", 1);
	    hotel_room_list_topview.setTitle("");
		// Fills request and hqfxtpRequest from the cache before the fragments are attached.
		initeReuqestData();
		ArrayList<String> urls  = new ArrayList<String>();
		// The hotel's own image (getJdzy) seeds the ad list; with no chosen hotel or a blank
		// value, the ad fragment starts with an empty list until refreshAdv supplies URLs.
		if(chacheData.getChooseHotelCache() != null
				&&StringUtils.isNotBlank(chacheData.getChooseHotelCache().getJdzy())){
			urls.add(chacheData.getChooseHotelCache().getJdzy());
			
		}
		advFragment = new AdvFragment(4,urls);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.hotel_room_list_image_layout, advFragment).replace(R.id.hotel_room_list_info_layout, hotelInfoFragment);
		// For search type 2, dataFragment stays null, so refreshData does nothing. The phone
		// listeners are only attached in this branch.
		if(2 == HotelCache.getInstance().getHotelSearchType()){
		    SetViewUtils.setVisible(agreement_layout, true);
		    hotel_phone.setOnClickListener(this);
            service_phone.setOnClickListener(this);
		}else{
		    dataFragment = new HotelInternationalRoomListDataFragment();
		    SetViewUtils.setVisible(agreement_layout, false);
		    ft.replace(R.id.hotel_room_list_data_layout, dataFragment);
		}
		// All the fragment replacements are committed together in this one transaction.
		ft.commit();
		
	}

    
	private void initeReuqestData() {
		request.setRzrq(chacheData.getCheckInDay());
		request.setLdrq(chacheData.getCheckOutDay());
		Hotel item = chacheData.getChooseHotelCache();
		if(item != null ){
			request.setJdid(item.getJdid());
			// xyid is only sent when the chosen hotel has a non-blank value; otherwise the request
			// keeps whatever it held before.
			if(StringUtils.isNotBlank(item.getXyid()))
				request.setXyid(item.getXyid());
			hqfxtpRequest.setJdid(item.getJdid());
			// tpcc is fixed to "1" for the ad-image lookup of this hotel.
			hqfxtpRequest.setTpcc("1");
		}
		// International searches send gngj "0" and also carry the adult, child, age and room
		// counts; domestic searches send "1" without them.
		if(HotelCache.getInstance().getCacheSearch().isinternationa()){
			request.setGngj("0");
			setRzrCountModel();
		}else
			request.setGngj("1");
		if("B2G".equals(apptraveltype)){
			request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
			StringBuilder builder = new StringBuilder();
			// ygzj is left unset when there are no contacts. Blank empIds are skipped.
			if(CacheData.Contacts!=null&&!CacheData.Contacts.isEmpty()){
				for(int i=0;i<CacheData.Contacts.size();i++){
					Contact contact = CacheData.Contacts.get(i);
					if(contact!=null&&StringUtils.isNotBlank(contact.getEmpId())){
						builder.append(",").append(contact.getEmpId());
					}
				}
				// Each id is prefixed with a comma, so ids "A1" and "B2" build ",A1,B2", and
				// substring(1) yields "A1,B2"; with no usable id the builder is empty and ygzj
				// becomes "".
				request.setYgzj(builder.toString().length()>1?builder.toString().substring(1):"");
			}
		}
		
	}
	/**
	 * 设置包括房间数在内的入住人数对象属性
	 */
	private void setRzrCountModel(){
		HotelChooseRzrCountModel rzrscountmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
		// With no stored count model, the request keeps its earlier adult, child, age and room
		// values.
		if(rzrscountmodel!=null){
			int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();
			int roomchooseCount = rzrscountmodel.getRoomchooseCount();
			int choosecount = rzrscountmodel.getChoosecount();
			ArrayList<ChildrenChooseAge> childrenChooseAges = rzrscountmodel.getChildrenChooseAges();
			request.setAdult(String.valueOf(peoplechooseCount));
			request.setChild(String.valueOf(choosecount));
			if(choosecount > 0){
				// Non-empty child ages are joined with no separator, so values "5" and "8" give
				// age "58".
				if(childrenChooseAges != null && !childrenChooseAges.isEmpty()){
					StringBuffer sb = new StringBuffer();
					for(int i = 0;i<childrenChooseAges.size();i++){
						String value = childrenChooseAges.get(i).getValue() ;
						if(!TextUtils.isEmpty(value))
							sb.append(value);
					}
					request.setAge(sb.toString());
				}else{
					request.setAge("");//没有儿童年龄时置空
				}
			}else{
				request.setAge("");//没有儿童时置空
			}
			
			request.setFjs(String.valueOf(roomchooseCount));
		}
		
	}
	/**
	 * Reloads the room data with the current request; this is a no-op on the agreement layout,
	 * where dataFragment is null.
	 */
	public void refreshData(){
		if(dataFragment != null)
		    dataFragment.refreshData(request);
	}
	
	@Override
	protected void onResume() {
	    ActivityInfo.resumeActivity(this.getClass().getName());
	    super.onResume();
	    // isFirst makes the ad-image request go out once per activity instance, not on every
	    // return to the screen.
	    if(isFirst){
	    	isFirst = false;
	    	final ProgressDialog progressDialog = new ProgressDialog(this, false);
	    	progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).Hotel_hqfxtp(hqfxtpRequest.toXML()),
	    			new ProgressDialog.HpptRequestCallBackImpl() {
	    				@Override
	    				public String onSuccess(String result_json) {
	    					HqfxtpResponse response = PraseUtils.parseJson(result_json, HqfxtpResponse.class);
	    					// Only a successful response with at least one formatted URL replaces
	    					// the ads. A failure is ignored, so the hotel image from initWidget
	    					// stays in place.
	    					if(response.isSuccess()){
	    						ArrayList<String> formatUrl = response.formatUrl();
	    						if(formatUrl!=null&&!formatUrl.isEmpty()){
	    							refreshAdv(formatUrl);
	    						}
	    					}
	    					return null;
	    				}
	    				@Override
	    				public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
	    				};
	    			});
	    }
	    ActivityInfo.endResumeTrace(this.getClass().getName());
    }
	/**
	 * Starts true and is cleared on the first onResume.
	 */
	boolean isFirst = true;
	public void refreshAdv(ArrayList<String> formatUrl){
		advFragment.initImgView(4, formatUrl);
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results with no Intent are ignored.
		if(data != null){
			switch (requestCode) {
			case JUMP_IN_DATE:
				ArrayList<DayData> dates = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
				// Requires exactly two dates: check-in first, check-out second. The cache stores
				// the check-in day and a night count computed from the two dates by
				// VeDate.getTwoDay.
				if(dates!= null && dates.size() == 2){//处理酒店入住日期返回
				    request.setRzrq(VeDate.dateToStr(dates.get(0).getDate()));
				    request.setLdrq(VeDate.dateToStr(dates.get(1).getDate()));
				    chacheData.setCheckInDay(request.getRzrq());
				    chacheData.setNightCount(Integer.parseInt(VeDate.getTwoDay(request.getLdrq(), request.getRzrq())));
				    // Runs after the request and cache are updated, so both fragments see the new
				    // dates.
				    refreshData();
				    hotelInfoFragment.refreshDate();
				}
				break;
			case JUMP_TO_HOTEL_COUNTCHOOSE:
				HotelChooseRzrCountModel rzrmodel = (HotelChooseRzrCountModel) data.getSerializableExtra("HotelChooseRzrCountModel");
				// Must be stored first, because setRzrCountModel reads the model back from the
				// cache. It rewrites the request's counts whether or not the search is
				// international.
				HotelCache.getInstance().getCacheSearch().setRzrscountmodel(rzrmodel);//存入缓存
				hotelInfoFragment.refreshChooseCountShow();
				setRzrCountModel();
				refreshData();
				break;
			default:
				break;
			}
		}
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
        // Dials the chosen hotel's own phone number (getJddh).
        case R.id.hotel_room_list_agreement_hotel_phone:
            HotelLogic.callPhone(this,chacheData.getChooseHotelCache().getJddh());
            break;
        case R.id.hotel_room_list_agreement_service_phone:
            // Dials the service number saved under "PHONE" in shared preferences.
            HotelLogic.callPhone(this,SharedPreferencesUtils.get("PHONE"));
            break;
        default:
            break;
        }
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
}
