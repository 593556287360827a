/*
 * Shows flight tickets in a ListView inside the hosting FlightTicketListingActivity. A tapped
 * flight is reported to SensorsDataAPI and then handed to the adapter's forward method. Dragging
 * the list hides or shows the activity's sort bar. Results come in through setRefreshData for a
 * plain search, or through setRefreshSkData, which merges a second response into the first by
 * flight number before updating the adapter. The touch listener, the merge code and
 * setRefeshSearchRequest all flip the shared mShow flag and then call tolbarAnim, which reads it
 * to pick the animation and to add or drop the footer. Empty or failed results switch
 * ContentErrorLayout to an error view whose buttons rerun the activity's request.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.entity.CpSet;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.newAdater.FlightNewTickListAdapter;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Must be hosted by FlightTicketListingActivity: onCreateView and both retry buttons cast
 * getActivity() to it, so any other host throws ClassCastException.
 */
public class FlightListingTicketInfoFragment extends BaseFragment {
	/**
	 * Filled by x.view().inject in onCreateView; it is null before that call.
	 */
	@ViewInject(R.id.flightlistingticketinfo_fragment_lv)
	ListView							ticketinfo_lv;

	@ViewInject(R.id.flightlistingticketinfo_fragment_contenterrorlayout)
	ContentErrorLayout					contentErrorLayout;
	/**
	 * Created once in onCreateView and reused; refreshFootViewShow adds or removes this same
	 * instance as the sort bar state changes.
	 */
	private View footview;
	private FlightNewTickListAdapter	listAdapter;
	/**
	 * onCreateView hands this value to the adapter only once, so setListingInterface must be
	 * called before the view is created to reach the adapter.
	 */
	private FlightTicketListingInterface	listingInterface;
	private View							listview;
	/**
	 * The activity's own sort bar; tolbarAnim moves it by its current height.
	 */
	private View							sort_lineral;
	// 屏幕高度
	private int								screenheight;
	private LinearLayout					linebg;

	/**
	 * Touch tracking state for the sort-bar toggle, written only by the touch listener and the
	 * merge code in setRefreshSkData.
	 */
	protected float									mCurrentY;
	private Animator								mAnimator;
	/**
	 * System touch slop in pixels; a drag must exceed it before direction changes.
	 */
	private int									mTouchShop;
	protected float									mFirstY;
	/**
	 * 0 after a downward finger drag, 1 after an upward one; it keeps its last value while a move
	 * stays within the slop.
	 */
	protected int									direction;
	/**
	 * True while the sort bar is meant to be shown; each change is followed by tolbarAnim, which
	 * reads it.
	 */
	protected boolean mShow = true;
	
	
	/** fargment生命周期执行的方法 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dhc_flightlistingticketinfo_fragment, null);
		// Injection must run before any @ViewInject field below is used.
		x.view().inject(this, view);
		 footview = LayoutInflater.from(getActivity()).inflate(R.layout.footview_layout, null);     
		  // Added before setAdapter because older ListView versions accept footers only before an
		  // adapter is set.
		  ticketinfo_lv.addFooterView(footview); 
		sort_lineral = ((FlightTicketListingActivity)getActivity()).sort_lineral;

		linebg = (LinearLayout) view.findViewById(R.id.linebg);
		screenheight = ScreenUtils.getScreenHeight(getActivity());
		// Starts with no data; rows arrive later through setRefreshData or setRefreshSkData.
		listAdapter = new FlightNewTickListAdapter(getActivity(), null);
		ticketinfo_lv.setAdapter(listAdapter);
		Bundle b2gBundle=getArguments();
		if(b2gBundle!=null){
			// A missing "type" argument gives -1; only the value 1 is passed to the adapter.
			int i=b2gBundle.getInt("type", -1);
			if(i==1){
				if(listAdapter!=null){
					listAdapter.setType(i);
				}
			}
		}
		listAdapter.updateInterface(listingInterface);
		contentErrorLayout.init(ticketinfo_lv, 1);
		// Both error-view buttons rerun the search through the activity's dorequestData.
		contentErrorLayout.setCommonLeftButtonLayout("重新查询", null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				((FlightTicketListingActivity) getActivity()).dorequestData();
			}
		}, null);
		contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				((FlightTicketListingActivity) getActivity()).dorequestData();
			}
		});
		mTouchShop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
		
		ticketinfo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, FlightListingTicketInfoFragment.class);
				// No header views are added, so list position equals data index; a position past
				// the data is the footer row and is ignored.
				if (position >= listAdapter.getDatas().size()) {
					MethodInfo.onItemClickEnd();
					return;
				}
				FilghtTicketListingInfo fli =listAdapter.getDatas().get(position);
		
				// Stays null when the flight has no cabin object, which later sends the tap to the
				// toast branch instead of forwarding.
				String zws = null;
        if (fli.getCwdx()!=null) {
        	zws = FlightCommonLogic.getSeatNumC(fli.getCwdx().getZws());
        }

        // Analytics run inside one try block, so a bad date, missing city or number parse only
        // prints the stack trace, skips the track call, and still lets the booking step below run.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            List<FilghtTicketListingInfo> xjList = listAdapter.getDatas();

            // Copy of the list without blank or "0.0" prices, sorted by SortUtils in mode 1; its
            // first element feeds the cuttren_min_* properties. Example: prices "", "0.0", "820",
            // "640" keep only 820 and 640.
            List<FilghtTicketListingInfo> xjlists = new ArrayList<FilghtTicketListingInfo>();
            //筛选掉价格为0或为空的
            if (null != xjList && xjList.size() > 0) {
                for (FilghtTicketListingInfo fList : xjList) {
                    if (StringUtils.isBlank(fList.getMinPrice())) {
                        continue;
                    }
                    // Only the exact text "0.0" is skipped; "0" or "0.00" stay in the list.
                    if ("0.0".equals(fList.getMinPrice())) {
                        continue;
                    }
                    xjlists.add(fList);
                }

                if (xjlists.size() > 0) {
                    SortUtils.sortFlightDataByPrice(xjlists, 1);
                }
            }

            JSONObject properties = new JSONObject();
            properties.put("start_city", CacheFlightCityCompose.getInstance().getFlightCity(fli.getCfjc()).getCityName());
            properties.put("arrive_city", CacheFlightCityCompose.getInstance().getFlightCity(fli.getDdjc()).getCityName());
            // Stores a parsed Date; text not in yyyy-MM-dd form throws ParseException and the
            // whole event is dropped.
            properties.put("start_date", dateFormat.parse(fli.getCfrq()));
            properties.put("fly_time", fli.getCfsj());//起飞时间
            // Type 1 is one-way; otherwise getSearchTravle 1 marks the outbound leg and any other
            // value the return leg.
            if (1 == CacheFlightCommonData.flighttravle_type) {// 单程
                properties.put("Voyage_tpye", "单程");
                properties.put("leg_type","第一程");
            } else { // 往返
                properties.put("Voyage_tpye", "往返");
                if(1==CacheFlightCommonData.getSearchTravle()){//去程
                    properties.put("leg_type","第一程");
                }else{//返程
                    properties.put("leg_type","第二程");//选择的返程
                }
            }
            properties.put("flight_type", CacheFlightCommonData.flightisinternational == true ? "国际航班":"国内航班");
            properties.put("Minimum_fare", fli.getCwdx()!=null?fli.getCwdx().getXsj():"");
            properties.put("airlines", CacheFlightCityCompose.getInstance().getAirComp(fli.getHkgs()));
            if (StringUtils.isNotBlank(fli.getCwdx().getCwzk())){
                properties.put("Minimum_discount", Double.valueOf(fli.getCwdx().getCwzk()));}
            // Default taken from the flight; the "ZH" block below may overwrite it.
            properties.put("is_Premium_package", fli.isHasCoupons());//周转版是否带有增值产品
            // For "ZH" flights with a non-blank, non-"0" yjjg and a ycj value: cabin code "Y"
            // forces false, and a missing cabin also forces false. Otherwise sale price plus yjjg
            // at or below ycj sets true. Example: 500 + 100 = 600 <= 650 gives true; 600 + 100 =
            // 700 > 650 leaves the default.
            if ("ZH".equals(fli.getHkgs())) {
                if (StringUtils.isNotBlank(fli.getYjjg()) && !"0".equals(fli.getYjjg())) {
                    if (StringUtils.isNotBlank(fli.getYcj())) {
                        String ycj = fli.getYcj();//原舱价
                        String sjje = fli.getYjjg();//增值产品金额
                        if (fli.getCwdx() != null) { //舱位信息
                            if ("Y".equals(fli.getCwdx().getCwdm())) {
                                properties.put("is_Premium_package", false);
                            } else {
                                double xsj = fli.getCwdx().getXsj(); //销售价 + 增值产品价格 小于等于 原舱价，说明已购买增值产品
                                // Non-numeric text throws NumberFormatException here, which drops
                                // the event through the catch below.
                                double yjzfs = Double.valueOf(sjje);
                                double jiage = Double.valueOf(ycj);
                                if (xsj + yjzfs <= jiage) {
                                    properties.put("is_Premium_package", true);
                                }
                            }
                        } else {
                            properties.put("is_Premium_package", false);
                        }
                    }
                }
            }
            properties.put("aircraft_modle", StringUtils.isBlank(fli.getJx())?"无":fli.getJx());
            if(StringUtils.isNotBlank(fli.getZdl()))properties.put("punctuality_rate", Double.valueOf(fli.getZdl()));
            // True whenever the cs text is non-blank.
            properties.put("is_meal", StringUtils.isNotBlank(fli.getCs()));
            if(xjlists.size()>0){
                properties.put("cuttren_min_fare", xjlists.get(0).getCwdx().getXsj());//当前机票列表最低价格
                properties.put("cuttren_min_price_airline", CacheFlightCityCompose.getInstance().getAirComp(xjlists.get(0).getHkgs()));//最低价航空公司
                if (StringUtils.isNotBlank(xjlists.get(0).getCwdx().getCwzk())) properties.put("cuttren_min_discount", Double.valueOf(xjlists.get(0).getCwdx().getCwzk()));//当前机票列表最低折扣
            }    
            // Any sfjt other than "0", null included, counts as a stopover.
            properties.put("is_stopover", !"0".equals(fli.getSfjt())); //是否经停
            properties.put("_user_id", CacheData._user_id);
            properties.put("platform_type", "Android");
            properties.put("Version_number", CommonUtils.getCurrentVersion(getContext()));
            properties.put("UNIONID", CacheData.openId);
            properties.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());

            SensorsDataAPI.sharedInstance().track("FlightChose", properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
		  // With no seat count or "0": loading "1" without a cabin shows the sold-out toast,
		  // loading "1" with a cabin shows nothing, and any other loading value shows the
		  // price-pending toast.
		  if (TextUtils.isEmpty(zws) || "0".equals(zws)) {
              if ("1".equals(fli.getLoading())) {
                  if (fli.getCwdx()==null) {
                      ToastUtils.Toast_default("该航班已售罄，不能预订，请选择其它航班预订!");
                  }
              } else {
                  ToastUtils.Toast_default("价格获取中，敬请稍后");
              }
          } else {//跳转到预订
								// With seats available, the trip type and leg decide which isAllow
								// check is evaluated before listAdapter.forward(fli) is called.
								if (1 == ((CacheFlightCommonData.flighttravle_type))){
									// 单程
									if(FlightCommonLogic.isAllowSingleFlight(fli)){
								listAdapter.forward(fli);
									}else{
										
										listAdapter.forward(fli);
									}
								}else{
									
									//去程
									if (1	== CacheFlightCommonData.getSearchTravle()){
										if(FlightCommonLogic.isAllowSingleFlight(fli)){
											listAdapter.forward(fli);
												}else{
													
													listAdapter.forward(fli);
												}
									}else{
										if(FlightCommonLogic.isAllowBackHaulFlight(fli)){
											listAdapter.forward(fli);
												}else{
													
													listAdapter.forward(fli);
												}
									}
								}
          }
				// Auto-track is recorded after the tap is handled, whichever branch ran.
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}

			
			
		});
		// Returns false so the ListView still gets every event and scrolls normally.
		ticketinfo_lv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
	            switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN:
	            	mFirstY = event.getY();
	                break;
	            case MotionEvent.ACTION_MOVE:
	            	mCurrentY = event.getY();
	                // Example with slop 8: first y 100 and current 110 gives 10 > 8, so direction
	                // 0; current 95 exceeds neither, so direction keeps its earlier value.
	                if (mCurrentY - mFirstY > mTouchShop) {
	                	//这里指示下拉的  
	                	direction = 0;
	                } else if (mFirstY - mCurrentY > mTouchShop) {
	                	// 这里指示上拉的  
	                	direction = 1;
	                }

	                // The flag is flipped before tolbarAnim so the animation reads the new state,
	                // and only on a state change, so repeated move events in one direction animate
	                // once.
	                if (direction == 1) {
	                    if (mShow) {
	                    	  mShow= !mShow;;
	                    	tolbarAnim();
	                      
	                    }
	                } else if (direction == 0) {
	                    if (!mShow) {
	                    	  mShow= !mShow;;

	                        tolbarAnim();
	                    }
	                }
	                break;
                 case MotionEvent.ACTION_UP:
                     
                     float mLastY = event.getY();
	            }
	            return false;
			}
		});
		listview=view;
		return view; 
	}

	/**
	 * Hides linebg; showView brings it back.
	 */
	public void hintView(){
		linebg.setVisibility(View.GONE);
	}
	public void showView(){
		linebg.setVisibility(View.VISIBLE);
	}
	
	  /**
	   * Picks the animation from mShow, so callers must set mShow first. True runs translateYCity2
	   * and false runs translateYCity, both by the sort bar's height, and then the footer is
	   * synced.
	   */
	  private void tolbarAnim() {
       
           if (mShow) {
               AnimatorUtils.translateYCity2(sort_lineral, false, sort_lineral.getHeight());
               
           }else {
                AnimatorUtils.translateYCity(sort_lineral, true, sort_lineral.getHeight());
            }
           refreshFootViewShow();
	 }
	  /**
	   * The footer is kept only while the bar is shown. The zero-count check stops a second copy
	   * from being added when the bar is shown twice in a row.
	   */
	  private void refreshFootViewShow() {
	        if (mShow) {
	        	if (ticketinfo_lv.getFooterViewsCount() == 0) {
	        		ticketinfo_lv.addFooterView(footview); 
	        	}
	        }
	        else {
	        	ticketinfo_lv.removeFooterView(footview); 
	        }
	        }
	/**
	 * 刷新机票列表和航班
	 * 
	 * @param flResponseInfo
	 */
	public void setRefreshData(FilghtTicketListingResponseInfo flResponseInfo) {
		Log.e("----setRefreshData----", "---");
		// The adapter is updated before the empty check, so an empty result also clears the rows
		// it showed.
		listAdapter.updataFlis(flResponseInfo);
		// A null or empty flight list shows the no-result view with city names read from
		// SharedPreferences; on the return leg of a round trip the two names swap.
		if(flResponseInfo.getHbjh()==null||flResponseInfo.getHbjh().isEmpty()){
			String citys1 = SharedPreferencesUtils.get("DepartCityNAME");
			String citys2 = SharedPreferencesUtils.get("ArrivelCityNAME");
			
			if (CacheFlightCommonData.flighttravle_type == 1) {
				contralFailViewShow("未查询到" + citys1 + "到" + citys2 + "的直飞航班,请尝试更改查询条件重新查询",1);
			} else {
				if(CacheFlightCommonData.getSearchTravle() == 1) {

					contralFailViewShow("未查询到" + citys1 + "到" + citys2 + "的直飞航班,请尝试更改查询条件重新查询",1);
				}else{
					
					contralFailViewShow("未查询到" + citys2 + "到" + citys1 + "的直飞航班,请尝试更改查询条件重新查询",1);
				}
			}
			
			}
		}
	
	/**
	 * setDone(true) here and setDone(false) below switch the adapter's price display; both do
	 * nothing before onCreateView creates the adapter.
	 */
	public void showPriceView(){
		if(listAdapter!=null){
			listAdapter.setDone(true);
		}
	}
	public void notShowPriceView(){
		if(listAdapter!=null){
			listAdapter.setDone(false);
		}
	}

	/**
	 * Merges skResponseInfo into flResponseInfo, updates the adapter, runs the sort-bar animations
	 * per flight, and may rebuild the final list through gettimeList depending on the response
	 * flags and imgflg.
	 */
	public void setRefreshSkData(FilghtTicketListingResponseInfo flResponseInfo, FilghtTicketListingResponseInfo skResponseInfo ,List<CpSet> cpSets,String imgflg , String yjjg , String zhsids ,String nzhsids ,String hydjs ) {
		List<FilghtTicketListingInfo> hbjhs = null;
		if(skResponseInfo!=null &&  skResponseInfo.getHbjh() != null){
			hbjhs = skResponseInfo.getHbjh();
		}
		
		// Copies the response-level hydj onto every flight of the second response.
		if(skResponseInfo!=null &&  StringUtils.isNotBlank(skResponseInfo.getHydj()) && skResponseInfo.getHbjh()!=null){
			for (int i = 0; i < skResponseInfo.getHbjh().size() ; i++) {
				skResponseInfo.getHbjh().get(i).setHydj(skResponseInfo.getHydj());
			}
		}
		
		Log.e("----setRefreshData----", "---");
		// Merging needs flights in both responses; if the first has none, the adapter switches to
		// type 1.
		if(flResponseInfo!=null&&flResponseInfo.getHbjh()!=null&&flResponseInfo.getHbjh().size()>0){
			if(skResponseInfo!=null&&skResponseInfo.getHbjh()!=null&&skResponseInfo.getHbjh().size()>0){
				flResponseInfo.setSid(skResponseInfo.getSid());
				//将航班号对应的航班取出来替换列表中的航班
				for (int i = 0; i < flResponseInfo.getHbjh().size(); i++) {
					for (int j = 0; j < skResponseInfo.getHbjh().size(); j++) {
							flResponseInfo.getHbjh().get(i).setLoading("1");
							if (StringUtils.isNotBlank(zhsids)) {
								flResponseInfo.getHbjh().get(i).setZhsid(zhsids);
							}
							if (StringUtils.isNotBlank(nzhsids)) {
								flResponseInfo.getHbjh().get(i).setNzhsid(nzhsids);
							}
							// A matching flight number replaces entry i with the second response's
							// object and marks it isSK "2". Example: listing [A, B] and second [B]
							// leave A in place and swap in the second response's B.
							if(StringUtils.equals(flResponseInfo.getHbjh().get(i).getHbh(), skResponseInfo.getHbjh().get(j).getHbh())){
								
								// For "ZH" flights, when shenzhenairFlg is "0", the listing's
								// cabin object is carried over to the replacing entry.
								if("ZH".equals(flResponseInfo.getHbjh().get(i).getHkgs())&&"0".equals(skResponseInfo.getShenzhenairFlg())&&flResponseInfo.getHbjh().get(i).getCwdx()!=null){
									skResponseInfo.getHbjh().get(j).setCwdx(flResponseInfo.getHbjh().get(i).getCwdx());
									
								}
								flResponseInfo.getHbjh().set(i, skResponseInfo.getHbjh().get(j)); 
								flResponseInfo.getHbjh().get(i).setIsSK("2");
							}
							
							if (StringUtils.isNotBlank(yjjg)) {
								flResponseInfo.getHbjh().get(i).setYjjg(yjjg);
							}
							if (StringUtils.isNotBlank(hydjs)){
								flResponseInfo.getHbjh().get(i).setHydj(hydjs);
							}
							
							// Flight numbers starting with "*" get coupon type "00".
							if(StringUtils.isNotBlank(flResponseInfo.getHbjh().get(i).getHbh()) && flResponseInfo.getHbjh().get(i).getHbh().startsWith("*")){
								flResponseInfo.getHbjh().get(i).setIsSetCp("00");
							}
							// A "-" entry sets "00" on every flight and an exact flight-number
							// match sets that entry's cplx. Entries are applied in order, so the
							// last match wins.
							if (cpSets != null && cpSets.size() > 0) {
								for (CpSet cpset : cpSets) {
									if ("-".equals(cpset.getHbh())) {
										
										flResponseInfo.getHbjh().get(i).setIsSetCp("00");
									}

									if (StringUtils.equals(flResponseInfo.getHbjh().get(i).getHbh(), cpset.getHbh())) {
										
										flResponseInfo.getHbjh().get(i).setIsSetCp(cpset.getCplx());
									}
								}
							}
					}
				}
			}
			
			
		}else{
			listAdapter.setType(1);

		}
			// Unless shenzhenairFlg is "1", the whole response is marked isSk "2" before
			// updataSKFlis.
			if(!"1".equals(skResponseInfo.getShenzhenairFlg())){
				flResponseInfo.setIsSk("2");
			}
			listAdapter.updataSKFlis(flResponseInfo);
			if(flResponseInfo!=null&&flResponseInfo.getHbjh()!=null&&flResponseInfo.getHbjh().size()>0){
				for (int i = 0; i < flResponseInfo.getHbjh().size(); i++) {
				// Runs once per flight. bigAirLineFlg "0" ends with mShow true (bar shown, footer
				// present). shenzhenairFlg "1", or otherairFlg "1" on a non-"ZH" flight, ends with
				// mShow false and the footer removed.
				if("0".equals(skResponseInfo.getBigAirLineFlg())){
						listAdapter.getView(i, null, null);
							 direction = 0;
                           mShow = false;
                           tolbarAnim();
                           mShow= true;
                           tolbarAnim();
					}else if("1".equals(skResponseInfo.getShenzhenairFlg())){	
						listAdapter.getView(i, null, null);
						if (mShow) {
		                    		direction = 0;
		                      mShow= false;;
		                      tolbarAnim();
		                   	} else {
		                   		direction = 0;
		                   		mShow = false;;

		                   		tolbarAnim();
		                   	}
					}else if("1".equals(skResponseInfo.getOtherairFlg()) && !"ZH".equals(flResponseInfo.getHbjh().get(i).getHkgs())){
						listAdapter.getView(i, null, null);
							 direction = 1;

		                      mShow= true;;
		                      tolbarAnim();
		                      direction = 0;
	                            mShow= false;;
	                            tolbarAnim();
				}
				}
				
			}  
			// Rebuilds the list only for bigAirLineFlg "0" or otherairFlg "1". imgflg "0" keeps
			// merged flights that have a cabin with a non-zero sale price, and imgflg "1" keeps
			// them all. Any other imgflg leaves the data from updataSKFlis.
			if ("0".equals(skResponseInfo.getBigAirLineFlg())||"1".equals(skResponseInfo.getOtherairFlg())){
				if("0".equals(imgflg)){
					List<FilghtTicketListingInfo> list = new ArrayList<FilghtTicketListingInfo>();
					// gettimeList appends into the second response's own list and returns it, so
					// that list is changed as well.
					List<FilghtTicketListingInfo> listss = gettimeList(
							flResponseInfo.getHbjh(), skResponseInfo.getHbjh());
					// The second response's sid is used only when the listing has none.
					if (StringUtils.isBlank(flResponseInfo.getSid())) {
						flResponseInfo.setSid(skResponseInfo.getSid());
					}
					if(listss!=null&&listss.size()>0){
						for (FilghtTicketListingInfo flis : listss) {
							if(flis.getCwdx()!=null&&flis.getCwdx().getXsj()!=0){
									list.add(flis);
							}
						}
					}
					flResponseInfo.setHbjh(list);
					flResponseInfo.setHkgsjh(skResponseInfo.getHkgsjh());
					listAdapter.updataFlis(flResponseInfo);
				}else if("1".equals(imgflg)){
					List<FilghtTicketListingInfo> listss = gettimeList(
							flResponseInfo.getHbjh(), skResponseInfo.getHbjh());
					if (StringUtils.isBlank(flResponseInfo.getSid())) {
						flResponseInfo.setSid(skResponseInfo.getSid());
					}
					flResponseInfo.setHbjh(listss);
					flResponseInfo.setHkgsjh(skResponseInfo.getHkgsjh());
					
					listAdapter.updataFlis(flResponseInfo);
				}
			}
			
	}
	public FlightNewTickListAdapter getAdaper() {
		return listAdapter;
	}
	public void setListingInterface(FlightTicketListingInterface listingInterface) {
		this.listingInterface = listingInterface;
	}
	/**
	 * Stores the request and, if the sort bar is hidden, sets mShow and animates it back into
	 * view; setSkRefeshSearchRequest only stores it.
	 */
	public void setRefeshSearchRequest(FlightB2GSearchRequest request) {
		this.goSearchRequest = request;
		Log.e("-setRefeshSearch---", "-----");
		if(!mShow){
		mShow= true;
        tolbarAnim();
	}
		
	}
	public void setSkRefeshSearchRequest(FlightB2GSearchRequest request) {
		this.goSearchRequest = request;
		
	}
	private FlightB2GSearchRequest	goSearchRequest;

	/**
	 * 页面请求成功后调用此方法
	 */
	public void contralSuccessViewShow() {

		contentErrorLayout.setSuccessViewShow();
	}

	/**
	 * 页面请求失败后调用此方法
	 * 
	 * @param msg
	 *            错误信息 errortype 错误类型 0,网络问题,1，搜索无结果,2为服务器异常
	 */
	public void contralFailViewShow(String msg, int errortype) {
		// Type 0 is a network error: when connected it shows the refresh label, and when offline
		// it shows a "去设置" button that opens CommonlyLogic.jumpActivity. Type 1 shows the buttons
		// with the no-result image, type 2 shows the server-error text, and any other type changes
		// nothing.
		if (errortype == 0) {
			contentErrorLayout.setButtonsVisible(false);
			if (CommonlyLogic.isNetworkConnected(getActivity())) {
				contentErrorLayout.setFailViewShowMesage(R.mipmap.dhc_net_error, getResources().getString(R.string.refresh_data), msg);
			} else {
				contentErrorLayout.setFailViewShowMesage(R.mipmap.dhc_net_error, "", msg);
				contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						CommonlyLogic.jumpActivity(getActivity());
					}
				});
			}
		} else if (errortype == 1) {
			contentErrorLayout.setButtonsVisible(true);
			contentErrorLayout.setFailViewShowMesage(R.mipmap.dhc_search_no_result, msg);

		} else if (errortype == 2) {
			contentErrorLayout.setButtonsVisible(false);
			contentErrorLayout.setFailViewShowMesage(R.mipmap.dhc_net_error, getString(R.string.serviceerror), msg);
		}
	}

	public void cleanadapter() {
		// Passes null so the adapter drops its flight data.
		listAdapter.updataFlis(null);
	}
		/**
		 * 将list1中航班号不在list2里的项追加到list2
		 * @param list1
		 * @param list2
		 * @return
		 */
		public List<FilghtTicketListingInfo> gettimeList(List<FilghtTicketListingInfo> list1,List<FilghtTicketListingInfo> list2){
			// Example: list1 [A, B, C] and list2 [B, D] return list2 as [B, D, A, C]. If either
			// list is null or empty, list2 is returned unchanged, possibly null.
			List<FilghtTicketListingInfo> list = new ArrayList<FilghtTicketListingInfo>();
			boolean isExsit = false;
			if(list1!=null&&list1.size()>0&&list2!=null&&list2.size()>0){
					for (int i = 0; i < list1.size(); i++) {
						// Matches are checked against list2 as it was before the call, because
						// additions happen only after the loop; so repeated flight numbers in
						// list1 are all appended.
						for (int j = 0; j < list2.size(); j++) {
							if(StringUtils.equals(list1.get(i).getHbh(), list2.get(j).getHbh())){
								isExsit = true;
							}
						}
							if(!isExsit){
								list.add(list1.get(i));
							}
							// Reset for the next list1 item; without it, one match would block
							// every later item.
							isExsit = false;
					}
					list2.addAll(list);
			}
			return list2;
		}
}
