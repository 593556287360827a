/*
 * Shows add-price products in an expandable list: each group is one leg, and its children are that
 * leg's products taken from getZjcpjh. Group rows show an outbound or return label and an arrow
 * that follows the expanded state. Tapping a child makes it the only checked product in its group.
 * If a standard-price response is cached, the tap also writes that product's prices into it for
 * the go leg (group 0) or the back leg (group 1), stores its jgbs key, and asks the order-edit
 * activity's submit fragment to recompute. Data arrives through refreshDatas; getGroup, getChild
 * and the id methods return placeholders.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.entity.DirectAddPriceGroupInfo;
import cn.fenritor.android.flight.entity.FlightDirectAddPriceInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 加价产品列表 适配器
 */
public class FlightTicketOrderEditDirectAdditionAdapter extends BaseExpandableListAdapter {
	Context context;
	/**
	 * 加价产品列表
	 */
	ArrayList<DirectAddPriceGroupInfo> list;
	
	public FlightTicketOrderEditDirectAdditionAdapter(Context context) {
		super();
		this.context = context;
		// Created here and only cleared or refilled afterwards, so list is never null once the
		// adapter exists.
		list = new ArrayList<DirectAddPriceGroupInfo>();
	}

	/**
	 * 刷新列表数据
	 * @param addInfos
	 */
	public void refreshDatas(ArrayList<DirectAddPriceGroupInfo> addInfos){
		// Copies the group references into the adapter's own list, so the caller may reuse its
		// list. The group objects and their child lists are still shared, and check flags set here
		// change the caller's objects too.
		this.list.clear();
		if(null!=addInfos && !addInfos.isEmpty()){
			this.list.addAll(addInfos);
		}
		
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return null == list ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose product list is null shows no children instead of failing.
		return null == list.get(groupPosition).getZjcpjh() ? 0 : list.get(groupPosition).getZjcpjh().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HolderView viewHolder = null;
		// A recycled row keeps its HolderView as its tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			viewHolder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.flight_direct_add_group_layout, null);
			viewHolder.group_go_back_sign = (TextView) convertView.findViewById(R.id.direct_add_product_go_back_sign_tv);
			viewHolder.ivUp = (ImageView) convertView.findViewById(R.id.iv_up);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView) convertView.getTag();
		}
		
		// Expanded groups show the up arrow and collapsed groups the down arrow (see
		// setviewShowOrGone).
		if (isExpanded) {
			setviewShowOrGone(true, viewHolder.ivUp);
		} else {
			setviewShowOrGone(false,viewHolder.ivUp);
		}
		
		DirectAddPriceGroupInfo addInfo = list.get(groupPosition);
		
		//设置去程返程标识
		if(StringUtils.isNotBlank(addInfo.getSfwfc())){
			SetViewUtils.setVisible(viewHolder.group_go_back_sign, true);
			// An sfwfc of "1" labels the group 去程 (outbound), and any other non-blank value labels
			// it 回程 (return). A blank value hides the label.
			if("1".equals(addInfo.getSfwfc())){
				SetViewUtils.setView(viewHolder.group_go_back_sign, "去程");
			}else{
				SetViewUtils.setView(viewHolder.group_go_back_sign, "回程");
			}
		}else{
			SetViewUtils.setVisible(viewHolder.group_go_back_sign, false);
		}

		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		
		HolderView viewHolder;
		if (convertView == null) {
			viewHolder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.flight_direct_add_child_layout, null);
			viewHolder.child_choose_img=(ImageView) convertView.findViewById(R.id.direct_add_child_choose_img);
			viewHolder.child_promot_img=(ImageView) convertView.findViewById(R.id.direct_add_child_promot_img);
			viewHolder.child_product_name=(TextView) convertView.findViewById(R.id.direct_add_child_product_name);
			viewHolder.child_price_tv=(TextView) convertView.findViewById(R.id.direct_add_child_price_tv);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView) convertView.getTag();
		}
		
		// Declared final so that both click listeners below act on this exact product. The
		// listeners are reset on every bind, so a recycled row never acts on the product it showed
		// before.
		final FlightDirectAddPriceInfo dai=list.get(groupPosition).getZjcpjh().get(childPosition);
		
		// The check icon is redrawn from the model on every bind, which is why the click handler
		// only changes flags and then calls notifyDataSetChanged.
		if(dai.isCheck()){
			viewHolder.child_choose_img.setImageResource(R.mipmap.travel_pitch_on);
		}else{
			viewHolder.child_choose_img.setImageResource(R.mipmap.uncheck_one);
		}
		
		// Falls back to 普通产品 (ordinary product) when the product has no name.
		SetViewUtils.setView(viewHolder.child_product_name , StringUtils.isNotBlank(dai.getPjjbmc())?dai.getPjjbmc():"普通产品");
		SetViewUtils.setView(viewHolder.child_price_tv, "¥"+dai.getBillPrice());
		
		// The info icon appears only when a product note exists.
		if(StringUtils.isNotBlank(dai.getPjjbnote())){
			SetViewUtils.setVisible(viewHolder.child_promot_img , true);
		}else{
			SetViewUtils.setVisible(viewHolder.child_promot_img , false);
		}
		
		// The listener checks the note again, so a tap can never open an empty dialog.
		viewHolder.child_promot_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(StringUtils.isNotBlank(dai.getPjjbnote())){
					
					PromotDialog prDialog=new PromotDialog(context);
					prDialog.showDialog("产品说明", dai.getPjjbnote());
				}
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Tapping an already-checked product changes nothing, so a group cannot be left
				// with no selection by tapping.
				if(!dai.isCheck()){
					//点击选中加价产品 不选中该项对年的其他子项专票
					setAllProductNoChoose(list.get(groupPosition).getZjcpjh());
					// Clearing the whole group first and then setting this flag keeps at most one
					// checked product per group.
					dai.setCheck(true);
					
					//加价产品费用加到相应的价格上
					FlightQueryStandPriceResponse flightQueryStandPriceResponse = CacheFlightCommonData.getFlightQueryStandPriceResponse();
					// Without a cached price response, only the selection changes and no price is
					// recalculated.
					if (null!=flightQueryStandPriceResponse) {
						// Assumes the GO_FLIGHT_DATA entry is always present in travelDataMap at
						// this point.
						FilghtTicketListingInfo filghtTicketListingInfo = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA").getCachelistinfo();
						FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
						// For trips where flighttravle_type is not 2, the back-leg info stays a
						// new empty object. It is only read in the group 1 branch.
						FilghtTicketListingInfo flightBackTicketListingInfo = new FilghtTicketListingInfo();
						if(CacheFlightCommonData.flighttravle_type == 2){
							 flightBackTicketListingInfo = flightTicketOrderCache.getCachelistinfo();
						}
						
						// The group position picks the leg: 0 is the go flight and 1 is the back
						// flight. Taps in any later group only update the selection.
						if (0 == groupPosition) {
							// Looks up the adult price entry by flight number (hbh). The product's
							// bill price, AirConFee and fuel tax then overwrite that entry's xsj,
							// jcjsf and rys in the cached response.
							FlightQueryStandPriceResponseInfo flightQueryStandPriceResponseInfo = flightQueryStandPriceResponse.getAdultPriceInfo(filghtTicketListingInfo.getHbh());
							
							flightQueryStandPriceResponseInfo.setXsj(dai.getBillPrice());
							flightQueryStandPriceResponseInfo.setJcjsf(dai.getAirConFee());
							flightQueryStandPriceResponseInfo.setRys(dai.getFuelTax());
							
							// Stores the chosen product's jgbs as the go-leg key; the back leg
							// uses setBackOnlyKey below.
							CacheFlightCommonData.setGoOnlyKey(dai.getJgbs());
						} else if (1 == groupPosition) {
							FlightQueryStandPriceResponseInfo flightQueryStandPriceResponseInfo = flightQueryStandPriceResponse.getAdultPriceInfo(flightBackTicketListingInfo.getHbh());
							
							flightQueryStandPriceResponseInfo.setXsj(dai.getBillPrice());
							flightQueryStandPriceResponseInfo.setJcjsf(dai.getAirConFee());
							flightQueryStandPriceResponseInfo.setRys(dai.getFuelTax());
							
							CacheFlightCommonData.setBackOnlyKey(dai.getJgbs());
						}
						
						((FlightTicketOrderEditActivity)context).submitOrderFragment.initFlightStandPriceData(flightQueryStandPriceResponse);
					}
				}
				
				// Runs even when nothing changed, so the rows always show the current check flags
				// and prices.
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report as not selectable. Choosing a product is handled only by the row click
		// listener set in getChildView.
		return false;
	}

	/**
	 * One holder type serves both row kinds. Group rows fill group_go_back_sign and ivUp, and
	 * child rows fill the child_ fields.
	 */
	private static class HolderView {
		
		/**
		 * 去程，返程标识
		 */
		TextView group_go_back_sign;
		
		/**
		 * 展开或收起
		 */
		TextView group_open_tv;
		
		ImageView ivUp;
		
		/**
		 * 加价产品名字
		 */
		TextView child_product_name;
		/**
		 * 加价产品金额
		 */
		TextView child_price_tv;
		
		/**
		 * 加价产品说明图标
		 */
		ImageView child_promot_img;
		
		
		/**
		 * 加价产品选择图标
		 */
		ImageView child_choose_img;
	}
	
	/**
	 * 将其他的加价产品选择为false,一组只能选中一个
	 * @param dirpriceList
	 */
	private void setAllProductNoChoose(ArrayList<FlightDirectAddPriceInfo> dirpriceList){
		// A null or empty list is left as is, so a tap in a group without products simply sets the
		// tapped flag.
		if (null==dirpriceList || dirpriceList.isEmpty()) {
			return;
		}else{
			for (int i = 0; i < dirpriceList.size(); i++) {
				dirpriceList.get(i).setCheck(false);
			}
		}
	}
	
	/**
	 * isOpen true selects icon_arrow_up and false selects icon_arrow_down.
	 */
	private void setviewShowOrGone(boolean isOpen, ImageView view) {
		if (!isOpen) {
			view.setImageResource(R.drawable.icon_arrow_down);
		} else {
			view.setImageResource(R.drawable.icon_arrow_up);
		}
	}

}
