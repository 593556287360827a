/*
 * Feeds an expandable list of international flight results grouped by transfer city. Each group
 * header shows the city, how many itineraries it holds and its lowest per-person taxed price; each
 * child row shows one itinerary, with a nested list of its segments. Groups marked collapsible
 * show three rows until the "more" bar on the last visible row flips the group's expand flag and
 * redraws the list. Tapping a segment checks departure cutoffs from the cached booking-control
 * response and may show a warning. toNextActivity then warns about code-share flights before
 * opening the cabin list screen, passing the itinerary with the listing response's sid.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.entity.FlightInternationalScreenCsGroup;
import cn.fenritor.android.flight.entity.international.FilghtTicketListingInternationalMinPriceInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.InternationalListTravelInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FlightListinglTicketInternationalExpandlvAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private List<FlightInternationalScreenCsGroup> screenGroupData;
	private final String internationalJgNoticeString; // 机构口号
	private FlightTicketListingInternationalResponseInfo listingresponse;//请求响应对象
	public FlightListinglTicketInternationalExpandlvAdapter(Context context) {
		super();
		this.context = context;
		// Read once at construction. Whether this string is empty decides which set of price
		// labels getChildView uses in the per-person price mode.
		internationalJgNoticeString = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(context);
	}

	/**
	 * Price display mode. 1 shows the itinerary's per-person taxed total (rjhsj); any other value
	 * shows the fare and tax of the first minimum-price entry. It changes only through
	 * updatePriceShow.
	 */
	private int tagprice = 1;

	@Override
	public Object getChild(int arg0, int arg1) {
		// Returns null; getChildView looks items up in screenGroupData itself rather than calling
		// this.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		FlightInternationalScreenCsGroup group2 = screenGroupData.get(groupPosition);
		List<FlightTicketListingInternationalInfo> wfhcjh = group2.getWfhcjh();
		boolean iscanShowExpandMore = group2.iscanShowExpandMore();
		boolean expand = group2.isExpand();
		// A collapsible group reports exactly 3 children while collapsed, so it needs at least
		// three itineraries. Example: 7 itineraries show 3 rows collapsed and 7 rows expanded. A
		// group not marked collapsible always shows all of its rows.
		if(iscanShowExpandMore){
			if(expand){
				return wfhcjh.size();
				
			}else{
				return 3;
			}
		}else{
			return wfhcjh.size();
		}
		
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		// Until updateData supplies a list there are zero groups, so no other callback reads
		// screenGroupData.
		return screenGroupData==null?0:screenGroupData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.international_lvnoticegroupviewheader_layout);
		
		TextView cstv = (TextView)cvh.getView(R.id.flightlistingticketinfo_hbnotice_cstv);
		TextView count = (TextView)cvh.getView(R.id.flightlistingticketinfo_hbnotice_count);
		TextView totalprice = (TextView)cvh.getView(R.id.flightlistingticketinfo_hbnotice_price);
		FlightInternationalScreenCsGroup group = screenGroupData.get(groupPosition);
		
		SetViewUtils.setView(cstv, group.getCsmc()+"中转");
		// Uses the full list size, not the visible count, so a collapsed group of 7 still shows 7.
		SetViewUtils.setView(count, group.getWfhcjh().size()+"");
		// No try here: the group's min-price info must be non-null.
		SetViewUtils.setView(totalprice, "¥"+FormatUtils.formatPrice(group.getMinpriceinfo().getRjhsj()));
		
		
		return cvh.convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, declared stable.
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightickinternationaladapter_moreitem_screenchild);
		final LinearLayout childmorelineral = (LinearLayout) cvh.getView(R.id.flighttickinternationaladapter_item_childmorelineral);
		
		final FlightInternationalScreenCsGroup flightInternationalScreenCsGroup = screenGroupData.get(groupPosition);
		
		
		TextView loadmoretv = (TextView) cvh.getView(R.id.flighttickinternationaladapter_item_loadmoretv);
		ImageView loadmorrimg = (ImageView) cvh.getView(R.id.flighttickinternationaladapter_item_loadmorrimg);
		
		
		// Fetched outside the try, so childPosition must exist in the group's list.
		final FlightTicketListingInternationalInfo flightTicketListingInternationalInfo = flightInternationalScreenCsGroup.getWfhcjh().get(childPosition);
		
		
		// Any exception while filling the price and segment views is swallowed, which can leave
		// the row partly filled. The more-bar setup below still runs.
		try {
			final List<FlightTicketListingInternationalDCabinInfo> csmcList = flightTicketListingInternationalInfo.getWfhcjh();
			// A new nested adapter is built on every bind. Its single listener serves every
			// segment row and books the whole itinerary, whichever segment was tapped.
			FlightTickInternationalMoreChildAdapter flightTickInternationalMoreChildAdapter = new FlightTickInternationalMoreChildAdapter(context, csmcList, new View.OnClickListener() {
				
				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightListinglTicketInternationalExpandlvAdapter.class);
					FlightInternationalBookControlResponse internationalControlResponse = CacheFlightCommonData.getInternationalControlResponse();
					// With no cached control response, both departure cutoffs are skipped and the
					// cabin list opens directly.
					if(internationalControlResponse != null) {
						
						// The departure time is the first segment's date and time joined by a
						// space.
						String qfsj = flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfrq() + " " +
								flightTicketListingInternationalInfo.getWfhcjh().get(0).getCfsj();
						//起飞预订时限限制
						String qfsjxz = internationalControlResponse.getQfsjxz();
						// Flag 0 blocks booking; flag 1 only warns. Example: qfsjxz "2", qfydtxsj
						// "6". A flight 4 hours out passes the first check (4 is not below 2) but
						// fails the second (4 ≤ 6), so the dialog shows and confirming proceeds. A
						// flight 1 hour out gets the toast. A flight 8 hours out goes straight
						// through.
						if(booleanCanChooseThisHbByQfsj(qfsj, qfsjxz, 0)){
							//起飞预订时限 vs 起飞当天提醒时间 (为了展示提醒信息,故而多加判断)
							String qfydtxsj = internationalControlResponse.getQfydtxsj();
							if(booleanCanChooseThisHbByQfsj(qfsj, qfydtxsj, 1)){
								toNextActivity(flightTicketListingInternationalInfo);
							}else{
								//提示起飞预订的说明
								FlightCommonLogic.showNoticeInfoDialog(context, "提示", internationalControlResponse.getQfydtxxx(), new FlightNoticeDialogInterface() {
									
									@Override
									public void confirm() {
										//点击确定的操作
										toNextActivity(flightTicketListingInternationalInfo);
									}
									
									@Override
									public void cancel() {}
								});
							}
						} else {
							ToastUtils.Toast_default("距航班起飞" + qfsjxz + "小时内的航班不能预订!");
						}
					} else {
						toNextActivity(flightTicketListingInternationalInfo);
					}
					// Analytics calls bracket the handler's work.
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			ListViewForScrollView moreListView = (ListViewForScrollView) cvh.getView(R.id.flightickinternationaladapter_moreitem_lv);
			ImageView itemlist_weiimg = cvh.getView(R.id.itemlist_weiimg, ImageView.class);
			TextView hszjtv = cvh.getView(R.id.flighttickinternationaladapter_item_hszjtv, TextView.class);
			TextView adult_pricetv = cvh.getView(R.id.flighttickinternationaladapter_item_adultprice, TextView.class);
			TextView children_pricetv = cvh.getView(R.id.flighttickinternationaladapter_item_childrenprice, TextView.class);
			TextView baby_pricetv = cvh.getView(R.id.flighttickinternationaladapter_item_babyprice, TextView.class);
			
			moreListView.setAdapter(flightTickInternationalMoreChildAdapter);	
			
			//隐藏按照老版本的乘机人价格
			adult_pricetv.setVisibility(View.GONE);
			children_pricetv.setVisibility(View.GONE);
			baby_pricetv.setVisibility(View.GONE);
			
			
				//未备未报显示与隐藏
			if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType==1) {
				InternationalListTravelInfo flightTicketListTravelInfo = flightTicketListingInternationalInfo.getClxx();
				if(flightTicketListTravelInfo==null){
					itemlist_weiimg.setVisibility(View.GONE);
				}else{
					if(flightTicketListTravelInfo.booleanIsWeiBei()&&CacheB2GData.booleanIsShowWeiImg()){
						itemlist_weiimg.setVisibility(View.VISIBLE);
					}else{
						itemlist_weiimg.setVisibility(View.GONE);
					}
				}
			} else {
				itemlist_weiimg.setVisibility(View.GONE);
			}
			
			
			
			List<FilghtTicketListingInternationalMinPriceInfo> zdjgjh = flightTicketListingInternationalInfo.getZdjgjh();
			// tagprice 1 shows the per-person total. The label depends on the trip type (2 is
			// round trip, 3 is multi-leg, anything else is one way) and on whether the notice
			// string is empty: if it is empty the label says taxed price, otherwise per-person
			// taxed price.
			if(tagprice==1){
				//人均含税总价
				String rjhsj = flightTicketListingInternationalInfo.getRjhsj();
				adult_pricetv.setVisibility(View.VISIBLE);
				SetViewUtils.setView(adult_pricetv, "¥"+FormatUtils.formatPrice(rjhsj));
				if(TextUtils.isEmpty(internationalJgNoticeString)){
					if(CacheFlightCommonData.flighttravle_type==2){
						SetViewUtils.setView(hszjtv, "往返含税价");
					}else{
						if(CacheFlightCommonData.flighttravle_type==3){
							SetViewUtils.setView(hszjtv, "多程含税价");
						}else{
							SetViewUtils.setView(hszjtv, "含税价");
						}
					}
					
				}else{
					if(CacheFlightCommonData.flighttravle_type==2){
						SetViewUtils.setView(hszjtv, "往返人均含税价");
					}else{
						if(CacheFlightCommonData.flighttravle_type==3){
							SetViewUtils.setView(hszjtv, "多程人均含税价");
						}else{
							SetViewUtils.setView(hszjtv, "人均含税价");
						}
					}
				}
			}else{
				// Other modes show the first minimum-price entry's fare, with its tax in the
				// label. An empty or null list hides the fare and leaves the tax label bare.
				if (zdjgjh != null && !zdjgjh.isEmpty()) {
					String adultprice = "¥" + FormatUtils.formatPrice(zdjgjh.get(0).getPj());
					adult_pricetv.setVisibility(View.VISIBLE);
					SetViewUtils.setView(adult_pricetv, adultprice);
					
				} else {
					adult_pricetv.setVisibility(View.GONE);
				}
				if (zdjgjh != null && !zdjgjh.isEmpty()) {
					SetViewUtils.setView(hszjtv, "税费:¥"+FormatUtils.formatPrice(zdjgjh.get(0).getSf()));
				}else{
					SetViewUtils.setView(hszjtv, "税费:");
				}
			}
			
		}catch (Exception e) {
		}
		
		
		// The expand bar sits only on the last visible row of a collapsible group.
		if (booleanisShowChildmorelineral(groupPosition, childPosition))
		{
			childmorelineral.setVisibility(View.VISIBLE);
		}
		else
		{
			childmorelineral.setVisibility(View.GONE);
		}
		// The flag is read once at bind time. The listener below toggles relative to this
		// snapshot, which notifyDataSetChanged refreshes on the next bind.
		boolean expand = flightInternationalScreenCsGroup.isExpand();
		if(expand){
			SetViewUtils.setView(loadmoretv, "收起");
			loadmorrimg.setImageResource(R.mipmap.down_up);
		}else{
			SetViewUtils.setView(loadmoretv, "查看更多");
			loadmorrimg.setImageResource(R.mipmap.down_more);
		}
		
		childmorelineral.setOnClickListener(new View.OnClickListener() {
			
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightListinglTicketInternationalExpandlvAdapter.class);
				flightInternationalScreenCsGroup.setExpand(!expand);
				// Redrawing makes getChildrenCount switch between 3 rows and the full count.
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		return cvh.convertView;
	}

	/**
	 * Example: a collapsible group of 7 puts the bar at position 2 while collapsed and at position
	 * 6 while expanded. A group not marked collapsible never shows the bar.
	 */
	private boolean booleanisShowChildmorelineral(int groupPosition, int childPosition) {
		
		FlightInternationalScreenCsGroup group2 = screenGroupData.get(groupPosition);
		boolean iscanShowExpandMore = group2.iscanShowExpandMore();
		boolean expand = group2.isExpand();
		List<FlightTicketListingInternationalInfo> wfhcjh = group2.getWfhcjh();
		if(iscanShowExpandMore){
			if(expand){
				if(childPosition==wfhcjh.size()-1){
					return true;
				}else{
					return false;
				}
			}else{
				if(childPosition==2){
					return true;
				}else{
					return false;
				}
			}
		}else{
			return false;
		}
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	/**
	 * The list drives every count and row. listingresponse supplies the sid in toNextActivity, so
	 * it must be set before any booking tap.
	 */
	public void updateData(List<FlightInternationalScreenCsGroup> screenGroupData,FlightTicketListingInternationalResponseInfo listingresponse) {
		this.screenGroupData = screenGroupData;
		this.listingresponse = listingresponse;
		notifyDataSetChanged();
	}
	
	/**
	 * 判断此时舱位是否可以被选择(起飞前若干小时段内不可预订  || 起飞若干小时内 前往空港提前取票)
	 * @param qfsj  起飞时间
	 * @param xzsj  起飞预订时限限制限制时间
	 * @param flag  0:起飞预订时限; 1:起飞当天提醒时间
	 * @return 可以被选择
	 */
	
	private boolean booleanCanChooseThisHbByQfsj(String qfsj, String xzsj, int flag) {
		
		//航班起飞预订时限
		if(!TextUtils.isEmpty(xzsj)) {
			// A blank, non-numeric or zero limit leaves xz at 0, and the flight stays selectable.
			int xz = 0;
			try {
				xz = Integer.parseInt(xzsj);
			} catch (Exception e) {}
			if(xz != 0) {
				
				// Hours from now until departure, as computed by VeDate; only the integer part
				// counts. A result that does not parse skips both checks.
				String twoDayTypeHour = VeDate.getTwoDayTypeHour(qfsj , VeDate.getStringDateMinute());
				int qf = 0;
				boolean qfParsed = false;
				try {
					// The decimal part is dropped: 3.7 hours becomes 3. With a limit of 4 this is
					// blocked under either flag.
					qf = (int) Double.parseDouble(twoDayTypeHour);
					qfParsed = true;
				} catch (Exception e) {}
				if(qfParsed) {
					if(flag == 0) {
						// Flag 0 allows a departure exactly at the limit (qf 2, xz 2 passes). Flag
						// 1 treats equality as inside the window and returns false.
						if(qf < xz) {
							return false;
						}
					} else {
						// flag == 1  起飞当天提醒时间 区间均为开区间 不能等于
						if(qf <= xz) {
							return false;
						}
					}
				} 
			} 
		}
		return true;
	}
				
	
	/**
	 * Gathers code-share flight lists from all segments; if any exist, the user must confirm a
	 * notice before the cabin list opens.
	 */
	private void toNextActivity(final FlightTicketListingInternationalInfo flightTicketListingInternationalInfo) {
		List<FlightTicketListingInternationalDCabinInfo> wfhcjh = flightTicketListingInternationalInfo.getWfhcjh();
		final StringBuffer contentString_gx = new StringBuffer();
		if (wfhcjh != null && !wfhcjh.isEmpty()) {
			StringBuffer tmpfhbh=new StringBuffer();
			for (int i = 0; i < wfhcjh.size(); i++) {
				String gxHbList = wfhcjh.get(i).getGxHbList();
				if(!TextUtils.isEmpty(gxHbList)) {
					// Lists are appended with no separator between segments.
					tmpfhbh.append(gxHbList);
				}
			}
			//最终的合并的共享航班号  如果不为空  则提示
			String gxfhbh = tmpfhbh.toString();
			if(!TextUtils.isEmpty(gxfhbh)) {
				contentString_gx.append("您选择的行程包含共享航班,");
				contentString_gx.append(gxfhbh);
				contentString_gx.append("请按实际承运航班办理值机!");
			}
		}
		
		//提示共享航班 or 直接进入详情
		if (TextUtils.isEmpty(contentString_gx.toString())) {
			Intent intent1 = new Intent(context, FlightTicketInternationalCabinListActivity.class);
			// The listing's sid is copied onto the itinerary before it goes into the intent. The
			// dialog path below does the same.
			flightTicketListingInternationalInfo.setSid(listingresponse.getSid());
			intent1.putExtra("flightTicketListingInternationalInfo", flightTicketListingInternationalInfo);
			context.startActivity(intent1);
		} else {
			// Confirming dismisses the dialog and opens the cabin list; cancelling only dismisses
			// it.
			CustomDialog customDialog = new CustomDialog(context);
			customDialog.setTitle("提示");
			customDialog.setMessage(contentString_gx.toString());
			customDialog.setLeftButton("确定", new View.OnClickListener() {
				
				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightListinglTicketInternationalExpandlvAdapter.class);
					customDialog.dismiss();
					Intent intent1 = new Intent(context, FlightTicketInternationalCabinListActivity.class);
					flightTicketListingInternationalInfo.setSid(listingresponse.getSid());
					intent1.putExtra("flightTicketListingInternationalInfo", flightTicketListingInternationalInfo);
					context.startActivity(intent1);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			customDialog.setRightButton("取消", new View.OnClickListener() {
				
				@SensorsDataInstrumented
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, FlightListinglTicketInternationalExpandlvAdapter.class);
					customDialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			customDialog.showDialog();
		}
	}
	
	/**
	 * Switches the price mode and rebinds every visible row, so the labels and prices update at
	 * once.
	 */
	public void updatePriceShow(int tagprice) {
		this.tagprice = tagprice;
		notifyDataSetChanged();
	}
}
