/*
 * Backs a pinned-header city picker: each CityContentGroupData becomes one section, and three
 * special section labels become single rows, one each for the located city, a history grid and a
 * hot-city grid. Other sections list one city per row. The constructor starts a nearby-place
 * request. Its callback resolves the first returned place to a city from the flight, train or
 * hotel cache, chosen by model, and stores it with a status flag that getItemView reads. Tapping a
 * city either returns it as an Activity result (type 0) or hands it to the choose callback.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.inter.CommmonCityChooseInter;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CityInfoListGroupAdapter extends SectionedBaseAdapter {

    /**
     * Must be an Activity: doLocation and the location click handler cast it to Activity without a
     * check.
     */
    private final Context context;
    /**
     * Replaced wholesale by updateData. Every method except getSectionCount dereferences it
     * without a null check.
     */
    private List<CityContentGroupData> cityContentGroupDatas;
    /**
     * Selects the city cache used for the located city (0/3 flight, 1 train, 2/8 hotel). It also
     * selects the row formatting and is passed to the history save and to the grid adapters.
     */
    private int model;
    /**
     * City resolved from the nearby-place lookup. It is only ever assigned a found city, so a
     * failed lookup leaves whatever value it held before.
     */
    CityContent locacity;
    private final CityContent currentCity;
    /**
     * 0 means a chosen city is returned through setResult(100) and the Activity finishes; any
     * other value routes the choice to chooseinterface instead.
     */
    private final int type;
    private final CommmonCityChooseInter chooseinterface;
    /**
     * Switches row formatting in models 0 and 2: 0 gives the code or English-name style, any other
     * value gives the airport or province style.
     */
    private final int gngj;
    
    /**
     * Starts location resolution immediately, so the context passed here must already be an
     * Activity that can host the request.
     */
    public CityInfoListGroupAdapter(Context context,List<CityContentGroupData> cityContentGroupDatas,int model,CityContent currentCity,int type,CommmonCityChooseInter chooseinterface,int gngj){
        this.context=context;
        this.cityContentGroupDatas = cityContentGroupDatas;
        this.model=model;
        this.currentCity=currentCity;
        this.type=type;
        this.chooseinterface=chooseinterface;
        this.gngj=gngj;
        doLocation();
    }

    /**
     * Location status read by the location row: 0 loading (spinner shown), 1 lookup finished (the
     * city, or the failure text if locacity is null), -1 failed.
     */
    private int loactionflag=0;
    /**
     * Can be re-run from the location row's retry area. Each callback sets loactionflag and calls
     * notifyDataSetChanged so the location row rebinds with the new state.
     */
    private void doLocation(){
    	GetNearPlaceRequest  request=new GetNearPlaceRequest();
    	request.setYwlx("1");
    	HotelLogic.getNearPlace((Activity)context, request, new HotelInter.LocationCallBack() {
			
			@Override
			public void requestSuccess(BaseResponse baseResponse) {
				// Any other response type, including null, is treated as a failure.
				if(baseResponse instanceof GetNearPlaceResponse){
					GetNearPlaceResponse response=(GetNearPlaceResponse) baseResponse;
					List<Dzdx> dzdx=response.getDzjh();
					  if(dzdx==null||dzdx.isEmpty()){
						  loactionflag=-1;
						  notifyDataSetChanged();
					  }else{
						  // Only the first returned place is used; later entries are ignored.
						  final Dzdx dz=dzdx.get(0);
						  // Models 0/3 resolve flight cities, 1 train cities, 2/8 hotel cities
						  switch (model) {
						case 0:
						case 3:
							CacheFlightCityCompose cd=new CacheFlightCityCompose();
							String code=dz.getJcbm();
							if(!TextUtils.isEmpty(code)){
								FlightCity city=cd.getFlightCity(code);
								  if(city!=null){
									  // changeTo converts the cache entity into the CityContent
									  // shape that the rows and the result intent carry.
									  locacity=city.changeTo();
								  }
								  if(locacity!=null){
									  // Marks the located flight city, so that when gngj is
									  // nonzero the model 0 row shows getGjmc instead of
									  // getAirport for it.
									  locacity.setIscitycode("1");
								  }
								  // Set to 1 even when the cache lookup found nothing. The row
								  // then falls back to the failure text when locacity is still
								  // null.
								  loactionflag=1;
								  notifyDataSetChanged();
							}else{
								  loactionflag=-1;
								  notifyDataSetChanged();
							  }
							
							break;
						case 1:
							CacheTrainCityCompose cc=new CacheTrainCityCompose();
							String sb = dz.getZzbm();
							if(!TextUtils.isEmpty(sb)){
								TrainCity city=cc.getTrainCity(sb);
								  if(city!=null){
									  locacity=city.changeTo();
								  }
								  loactionflag=1;
								  notifyDataSetChanged();
							}else{
								  loactionflag=-1;
								  notifyDataSetChanged();
							  }
							break;
						case 2:
						case 8:
							CacheHotelCityCompose ca = new CacheHotelCityCompose();
							String hcode = dz.getCsbh();
							if(!TextUtils.isEmpty(hcode)){
								HotelCity city = ca.getHotelCityByCode(hcode);
								if(city!=null){
									locacity=city.changeTo();
								}
								loactionflag=1;
								notifyDataSetChanged();
							}else{
								loactionflag=-1;
								notifyDataSetChanged();
							}
							break;
						// For any other model the flag is left unchanged and no refresh is
						// triggered, so the row keeps whatever loading() last set.
						default:
							break;
						}
					  }
				}else{
					loactionflag=-1;
					notifyDataSetChanged();
				}
			}
			
			@Override
			public void requestFail() {
				loactionflag=-1;
				notifyDataSetChanged();
			}
			
			@Override
			public void loading() {
				// Puts the row back into the spinner state; a retry from the location row goes
				// through this too.
				loactionflag=0;
				notifyDataSetChanged();
			}
		});
    }
    
    @Override
    public int getCountForSection(int section) {
    	// The three special labels get exactly one row, because their whole item list is rendered
    	// inside a single grid row rather than one row per city.
    	String letter = cityContentGroupDatas.get(section).getLetter();
    	if("当前".equals(letter)||"历史".equals(letter)||"热门".equals(letter)){
    		return 1;
    	}
        return cityContentGroupDatas.get(section).getItemEntityList().size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
    	// The value is 0–3 and drives both inflation and rebinding; see getItemViewType.
    	final int viewtype=getItemViewType(section,position);
        View v = convertView;
        // A recycled view is reused only when its tag holds the holder class for this viewtype.
        // haveView returns true on a mismatch, which forces a fresh inflate.
        if (v==null||haveView(v,viewtype)){
        	switch (viewtype) {
			case 0:
				final LocationViewHolder vh0 = new LocationViewHolder();
		        v = LayoutInflater.from(context).inflate(R.layout.loactionlayout, null);
		        vh0.location_city_content_tv = (TextView) v.findViewById(R.id.location_city_content_tv);
		        vh0.loactionbar=(ProgressBar) v.findViewById(R.id.location_layout_progressbar);
		        vh0.location_againlocaton_real=(RelativeLayout) v.findViewById(R.id.location_againlocaton_real);
		        // Fresh-inflate binding of the location row. Unlike the rebind branch, it also
		        // compares against currentCity and applies the selected or unselected style.
		        if(loactionflag==0){
		        	SetViewUtils.setView(vh0.location_city_content_tv, "定位中...");
		        	vh0.loactionbar.setVisibility(View.VISIBLE);
		        }else if(loactionflag==1){
		        	if(locacity!=null){
		        		SetViewUtils.setView(vh0.location_city_content_tv,
		        				locacity.getCityName());
		        		vh0.loactionbar.setVisibility(View.GONE);
		        		// The highlight compares against the text just set on the view. Example:
		        		// currentCity "X" and located city "X" gives the topview_bg colour on the
		        		// selected background; any other name gets the pale colour.
		        		if(currentCity!=null&&type==0){
		        			String cty = currentCity.getCityName();
		        			if(StringUtils.isNotBlank(cty)&&cty.equals(vh0.location_city_content_tv.getText().toString())){
		        				vh0.location_city_content_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
		        				vh0.location_city_content_tv.setBackgroundResource(R.drawable.citycontent_background_select);
		        			}else{
		        				vh0.location_city_content_tv.setTextColor(context.getResources().getColor(R.color.text_pale_black));
		        				vh0.location_city_content_tv.setBackgroundResource(R.drawable.citycontent_background_unselect);
		        			}
		        		}
		        	}else{
		        		SetViewUtils.setView(vh0.location_city_content_tv,
		        				"定位失败");
		        		vh0.loactionbar.setVisibility(View.GONE);
		        	}
		        }else if(loactionflag==-1){
		        	SetViewUtils.setView(vh0.location_city_content_tv, "定位失败");
		        	vh0.loactionbar.setVisibility(View.GONE);
		        }
		        // Tapping the retry area re-issues the nearby-place request; the flag callbacks
		        // then refresh this row.
		        vh0.location_againlocaton_real.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, CityInfoListGroupAdapter.class);
						doLocation();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
		        vh0.location_city_content_tv.setOnClickListener(new View.OnClickListener() {
		    			
		    			@Override
		    			@SensorsDataInstrumented
		    			public void onClick(View v) {
		    				MethodInfo.onClickEventEnter(v, CityInfoListGroupAdapter.class);
		    				// Clicks do nothing while loading, after a failure, or when no city
		    				// was resolved.
		    				if(loactionflag==1&&locacity!=null){
		    					if(type==0){
		    						Intent intent = new Intent();
		    						// The result key "cityContent" and code 100 must match what
		    						// the calling Activity reads.
		    						intent.putExtra("cityContent", locacity);
		    						((Activity)context).setResult(100,intent);
		    						((Activity)context).finish();
		    					}else{
		    						if(chooseinterface!=null){
		    							chooseinterface.choosedCityContent(locacity);
		    						}
		    					}
		    				}
		    				SensorsDataAutoTrackHelper.trackViewOnClick(v);
		    				MethodInfo.onClickEventEnd();
		    			}
		    		});
		        v.setTag(vh0);
				break;
			case 1:
				final HistoryViewHolder vh1 = new HistoryViewHolder();
				v = LayoutInflater.from(context).inflate(R.layout.histloryayout, null);
				vh1.historylayout_gridview = (ScrollViewForGridView) v.findViewById(R.id.historylayout_gridview);
				// Creates a new grid adapter over the section's whole item list each time this row
				// is built.
				HistoryCityInfoListAdapter hcf=new HistoryCityInfoListAdapter(context, model, getItemEntityList(section),currentCity,type,chooseinterface);
				vh1.historylayout_gridview.setAdapter(hcf);
				v.setTag(vh1);
				break;
			case 2:
				final HotViewHolder vh2 = new HotViewHolder();
				v = LayoutInflater.from(context).inflate(R.layout.hotlayout, null);
				vh2.hotlayout_gridview = (ScrollViewForGridView) v.findViewById(R.id.hotlayout_gridview);
				HotCityInfoListAdapter hf=new HotCityInfoListAdapter(context, model, getItemEntityList(section),currentCity,type,chooseinterface);
				vh2.hotlayout_gridview.setAdapter(hf);
				v.setTag(vh2);
				break;
			case 3:
				final CityViewHolder vh3 = new CityViewHolder();
				// Item for this position, cast to CityContent by getItemEntityList, so every
				// element of a regular section must be a CityContent.
				final CityContent item =getItemEntityList(section, position);
		        v = LayoutInflater.from(context).inflate(R.layout.cityinfolistgroup_childview, null);
		        vh3.headview = (TextView) v.findViewById(R.id.childviewtext);
		        vh3.headviewone = (TextView) v.findViewById(R.id.childviewtextone);
		        // Flight rows. With gngj 0, name "X" and code "ABC" give the title "X(ABC)" and
		        // the subtitle getGjmc. Otherwise the title is the bare name, and the subtitle is
		        // getGjmc for city-code entries (iscitycode "1") or getAirport for the rest.
		        if(model==0){
		        	String c="";
		        	if(!TextUtils.isEmpty(item.getCityCode())){
		        		c="("+item.getCityCode()+")";
		        		
		        	}
		        	String a="";
		        	if(!TextUtils.isEmpty(item.getGjmc())){
		        		 a="("+item.getGjmc()+")";
		        	}
		        	if(gngj==0){
		        		SetViewUtils.setView(vh3.headview, item.getCityName()+c);
		        	}else{
		        		SetViewUtils.setView(vh3.headview, item.getCityName());
		        	}
		        	String iscity = item.getIscitycode();
		        	if(gngj==0){
		        		 SetViewUtils.setView(vh3.headviewone, item.getGjmc());
		        	}else{
		        		if("1".equals(iscity)){
				        	 SetViewUtils.setView(vh3.headviewone, item.getGjmc());
				        }else{
				        	 SetViewUtils.setView(vh3.headviewone, item.getAirport());
				        }
		        	}
		        }else if(model==2){
		        	// Hotel rows with gngj 0 show two lines: name, newline, English name. The span
		        	// starts just past the newline. Example: "AB" plus "Cd" gives "AB\nCd" of
		        	// length 5, so chars 3–5 are drawn at 0.8 size in #666666.
		        	if(gngj==0){
		        		String name = item.getCityName()+"\n"+item.getCityEName();
		        		SpannableString ss = new SpannableString(name);
		        		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
		        		ForegroundColorSpan color=new ForegroundColorSpan(Color.parseColor("#666666"));
		        		ss.setSpan(color,item.getCityName().length()+1,name.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		        		ss.setSpan(sizeSpan,item.getCityName().length()+1,name.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		    	        vh3.headview.setText(ss);
		        		SetViewUtils.setView(vh3.headviewone, item.getGjmc());
		        	}else{
		        		SetViewUtils.setView(vh3.headview, item.getCityName());
		        		String scity="";
			        	if(!TextUtils.isEmpty(item.getSuperCityName())){
			        		 scity=","+item.getSuperCityName();
			        	}
			        	String p="";
			        	if(!TextUtils.isEmpty(item.getProvinceName())){
			        		p=item.getProvinceName();
			        	}
			        	if(TextUtils.isEmpty(p)){
			        		SetViewUtils.setView(vh3.headviewone, item.getSuperCityName());
			        	}else{
			        		SetViewUtils.setView(vh3.headviewone, p+scity);
			        	}
		        	}
		        	
		        }else{
		        	SetViewUtils.setView(vh3.headview, item.getCityName());
		        	String scity="";
		        	if(!TextUtils.isEmpty(item.getSuperCityName())){
		        		 scity=","+item.getSuperCityName();
		        	}
		        	String p="";
		        	if(!TextUtils.isEmpty(item.getProvinceName())){
		        		p=item.getProvinceName();
		        	}
		        	if(TextUtils.isEmpty(p)){
		        		SetViewUtils.setView(vh3.headviewone, item.getSuperCityName());
		        	}else{
		        		SetViewUtils.setView(vh3.headviewone, p+scity);
		        	}
		        }
		        v.setTag(vh3);
		        v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, CityInfoListGroupAdapter.class);
						// Records the pick in the per-model city history before returning it, so
						// it can appear in the history section later.
						VeDbUtils.save_city_hitory(model,item);
						if(type==0){
							Intent intent = new Intent();
							// The Activity is taken from the clicked view's context here, while
							// the location handler uses the adapter's context.
							intent.putExtra("cityContent", item);
							((Activity)v.getContext()).setResult(100,intent);
							((Activity)v.getContext()).finish();
						}else{
							if(chooseinterface!=null){
								chooseinterface.choosedCityContent(item);
							}
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
				break;

			default:
				break;
			}
        }else{
        	// Rebind path for a recycled view of the right holder type: it only updates content
        	// and listeners, since the child views are already found.
        	switch (viewtype) {
			// Rebinding the location row updates text and spinner only; the currentCity highlight
			// set at inflate time is not recalculated.
			case 0:
				final LocationViewHolder vh0 = (LocationViewHolder) v.getTag();
		        if(loactionflag==0){
		        	SetViewUtils.setView(vh0.location_city_content_tv, "定位中...");
		        	vh0.loactionbar.setVisibility(View.VISIBLE);
		        }else if(loactionflag==1){
		        	if(locacity!=null){
		        		SetViewUtils.setView(vh0.location_city_content_tv,
		        				locacity.getCityName());
		        		vh0.loactionbar.setVisibility(View.GONE);
		        	}else{
		        		SetViewUtils.setView(vh0.location_city_content_tv,
		        				"定位失败");
		        		vh0.loactionbar.setVisibility(View.GONE);
		        	}
		        }else if(loactionflag==-1){
		        	SetViewUtils.setView(vh0.location_city_content_tv, "定位失败");
		        	vh0.loactionbar.setVisibility(View.GONE);
		        }
		        // Listeners are reattached on every bind so that they capture the current adapter
		        // state.
		        vh0.location_againlocaton_real.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, CityInfoListGroupAdapter.class);
						doLocation();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
		        vh0.location_city_content_tv.setOnClickListener(new View.OnClickListener() {
		    			
		    			@Override
		    			@SensorsDataInstrumented
		    			public void onClick(View v) {
		    				MethodInfo.onClickEventEnter(v, CityInfoListGroupAdapter.class);
		    				if(loactionflag==1&&locacity!=null){
		    					if(type==0){
		    						Intent intent = new Intent();
		    						intent.putExtra("cityContent", locacity);
		    						((Activity)context).setResult(100,intent);
		    						((Activity)context).finish();
		    					}else{
		    						if(chooseinterface!=null){
		    							chooseinterface.choosedCityContent(locacity);
		    						}
		    					}
		    				}
		    				SensorsDataAutoTrackHelper.trackViewOnClick(v);
		    				MethodInfo.onClickEventEnd();
		    			}
		    		});
				break;
			case 1:
				HistoryViewHolder vh1 = (HistoryViewHolder) v.getTag();
				// Replaces the grid's adapter on every rebind, so the grid always reflects the
				// section list as it is now.
				HistoryCityInfoListAdapter hcf=new HistoryCityInfoListAdapter(context, model, getItemEntityList(section),currentCity,type,chooseinterface);
				vh1.historylayout_gridview.setAdapter(hcf);
				break;
			case 2:
				HotViewHolder vh2 = (HotViewHolder) v.getTag();
				HotCityInfoListAdapter hf=new HotCityInfoListAdapter(context, model, getItemEntityList(section),currentCity,type,chooseinterface);
				vh2.hotlayout_gridview.setAdapter(hf);
				break;
			case 3:
				// The tag was already checked by haveView to be a CityViewHolder, so this cast
				// holds.
				CityViewHolder vh3 = (CityViewHolder) v.getTag();
				final CityContent item =getItemEntityList(section, position);
				if(model==0){
		        	String c="";
		        	if(!TextUtils.isEmpty(item.getCityCode())){
		        		c="("+item.getCityCode()+")";
		        	}
		        	String a="";
		        	if(!TextUtils.isEmpty(item.getGjmc())){
		        		 a="("+item.getGjmc()+")";
		        	}
		        	if(gngj==0){
		        		SetViewUtils.setView(vh3.headview, item.getCityName()+c);
		        	}else{
		        		SetViewUtils.setView(vh3.headview, item.getCityName());
		        	}
		        	String iscity = item.getIscitycode();
		        	if(gngj==0){
		        		 SetViewUtils.setView(vh3.headviewone, item.getGjmc());
		        	}else{
		        		if("1".equals(iscity)){
				        	 SetViewUtils.setView(vh3.headviewone, item.getGjmc());
				        }else{
				        	 SetViewUtils.setView(vh3.headviewone, item.getAirport());
				        }
		        	}
		        }else if(model==2){
		        	if(gngj==0){
		        		String name = item.getCityName()+"\n"+item.getCityEName();
		        		SpannableString ss = new SpannableString(name);
		        		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
		        		ForegroundColorSpan color=new ForegroundColorSpan(Color.parseColor("#666666"));
		        		ss.setSpan(color,item.getCityName().length()+1,name.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		        		ss.setSpan(sizeSpan,item.getCityName().length()+1,name.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		    	        vh3.headview.setText(ss);
		        		SetViewUtils.setView(vh3.headviewone, item.getGjmc());
		        	}else{
		        		SetViewUtils.setView(vh3.headview, item.getCityName());
		        		String scity="";
			        	if(!TextUtils.isEmpty(item.getSuperCityName())){
			        		 scity=","+item.getSuperCityName();
			        	}
			        	String p="";
			        	if(!TextUtils.isEmpty(item.getProvinceName())){
			        		p=item.getProvinceName();
			        	}
			        	if(TextUtils.isEmpty(p)){
			        		SetViewUtils.setView(vh3.headviewone, item.getSuperCityName());
			        	}else{
			        		SetViewUtils.setView(vh3.headviewone, p+scity);
			        	}
		        	}
		        	
		        }else{
		        	SetViewUtils.setView(vh3.headview, item.getCityName());
		        	String scity="";
		        	if(!TextUtils.isEmpty(item.getSuperCityName())){
		        		 scity=","+item.getSuperCityName();
		        	}
		        	String p="";
		        	if(!TextUtils.isEmpty(item.getProvinceName())){
		        		p=item.getProvinceName();
		        	}
		        	if(TextUtils.isEmpty(p)){
		        		SetViewUtils.setView(vh3.headviewone, item.getSuperCityName());
		        	}else{
		        		SetViewUtils.setView(vh3.headviewone, p+scity);
		        	}
		        }
				// The click listener must be replaced because it captures this position's item;
				// keeping the old one would return the city previously shown in the recycled view.
				v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, CityInfoListGroupAdapter.class);
						VeDbUtils.save_city_hitory(model,item);
						if(type==0){
							Intent intent = new Intent();
							intent.putExtra("cityContent", item);
							((Activity)v.getContext()).setResult(100,intent);
							((Activity)v.getContext()).finish();
						}else{
							if(chooseinterface!=null){
								chooseinterface.choosedCityContent(item);
							}
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
				break;

			default:
				break;
			}
        }
        return v;
    }

    @Override
    public Object getItem(int section, int position) {
        // Returns null for every position; row data is reached through getItemEntityList, not
        // through getItem.
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        // A null list yields zero sections, which keeps the other methods, none of which check for
        // null, from being called.
        return cityContentGroupDatas==null?0:cityContentGroupDatas.size();
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
    	// Header text is the section's label, special sections included. CommonViewHolder.getCVH
    	// handles reuse of the header view.
    	CityContentGroupData cData = cityContentGroupDatas.get(section);
    	CommonViewHolder cvh = CommonViewHolder.getCVH(convertView,context,
    			R.layout.cityinfolistgroup_headview);
    	cvh.getView(R.id.headviewtext,TextView.class).setText(cData.getLetter());
		return cvh.convertView;
    }

    @Override
    public int getItemViewTypeCount() {
    	// Must stay equal to the number of distinct values getItemViewType returns (0 to 3).
    	return 4;
    }
    
    @Override
	public int getItemViewType(int section, int position) {
    	// Labels are matched exactly; any label other than the three special ones, such as an
    	// index letter, becomes a regular city row of type 3.
    	String letter = cityContentGroupDatas.get(section).getLetter();
    	if("当前".equals(letter)){
    		return 0;
    	}else if("历史".equals(letter)){
    		return 1;
    	}else if("热门".equals(letter)){
    		return 2;
    	}else{
    		return 3;
    	}
	}
    
    // True when the recycled view carries a holder of another view type and must be re-inflated
    private boolean haveView(View v,int type){
    	switch (type) {
		case 0:
			if(v.getTag() instanceof LocationViewHolder){
				return false;
			}
			return true;
		case 1:
			if(v.getTag() instanceof HistoryViewHolder){
				return false;
			}
			return true;
		case 2:
			if(v.getTag() instanceof HotViewHolder){
				return false;
			}
			return true;
		case 3:
			if(v.getTag() instanceof CityViewHolder){
				return false;
			}
			return true;

		// Unknown types report a match, so the view is reused as it is; getItemViewType never
		// produces such a type.
		default:
			return false;
		}
    }

    /**
     * Replaces only the section list. The location state and locacity are kept, and no new
     * location request is made.
     */
    public void updateData(List<CityContentGroupData> cityContentGroupDatas) {
        this.cityContentGroupDatas = cityContentGroupDatas;
        this.notifyDataSetChanged();
    }
    
    /**
     * Holder for the location row: the city label, the spinner shown while loading, and the retry
     * area.
     */
    class LocationViewHolder {
        TextView location_city_content_tv;
        ProgressBar loactionbar;
        RelativeLayout location_againlocaton_real;
    }

    /**
     * Holder for the history row; its grid gets a new adapter on each bind.
     */
    class HistoryViewHolder {
        ScrollViewForGridView historylayout_gridview;
    }

    class HotViewHolder {
    	ScrollViewForGridView hotlayout_gridview;
    }
    
    /**
     * headview is the city title line and headviewone the subtitle line, formatted by model and
     * gngj.
     */
    class CityViewHolder {
        TextView headview,headviewone;
    }
    
    /**
     * Casts an element of the section's raw item list to CityContent, so it fails on other element
     * types or an out-of-range position.
     */
    CityContent getItemEntityList(int groupPosition,int childPosition){
    	return (CityContent) cityContentGroupDatas.get(groupPosition).getItemEntityList().get(childPosition);
    }
    /**
     * Returns the section's raw list as is; the history and hot grids take it directly as their
     * data.
     */
    List getItemEntityList(int groupPosition){
    	return  cityContentGroupDatas.get(groupPosition).getItemEntityList();
    }
}
