/*
 * Binds a list of RentCarOrderListDdjhInfos records to rows of a BaseAdapter, one
 * rent_car_order_listview_item layout per record. getView fills each row from the record's
 * getters: cxzmc, ckxm, cfdmc and mddmc text, a formatted ycsj time, a status color chosen by
 * ddzt, a price label and amount picked by a branch tree over ddzt, ffgz, zfzt and sfykj, and a
 * gysmc·fwlxmc service line. Rows are recycled through a HolderView kept in the view tag, so the
 * price views are cleared before each bind. Tapping a row opens one of two detail activities with
 * the record's ddbh, and updateData swaps in the list from a RentCarOrderListResponse and redraws.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.RentCarOrderListDdjhInfos;
import cn.fenritor.android.rentcar.response.RentCarOrderListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RentcarOrderListAdapter extends BaseAdapter {

	private Context context;
	RentCarOrderListResponse rentCarOrderListResponse;
	/**
	 * Backing rows. It may be null from the constructor, in which case getCount reports 0.
	 * updateData replaces it.
	 */
	private ArrayList<RentCarOrderListDdjhInfos> list;

	public RentcarOrderListAdapter(Context context,ArrayList<RentCarOrderListDdjhInfos> list){
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RentCarOrderListDdjhInfos getItem(int position) {
		// Only called for positions below getCount, so a null list is never read here.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HolderView holderView;

		// On first use of a row, inflate the layout and cache the eleven TextView lookups in a
		// HolderView on the tag. Recycled rows reuse the holder and skip findViewById.
		if(null == convertView){
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.rent_car_order_listview_item, null);
			holderView.rent_car_order_split_line = (TextView) convertView.findViewById(R.id.rent_car_order_split_line);
			holderView.tv_rentorder_chexing = (TextView) convertView.findViewById(R.id.tv_rentorder_chexing);
			holderView.tv_rentOrder_name = (TextView) convertView.findViewById(R.id.tv_rentOrder_name);
			holderView.tv_rentorder_address = (TextView) convertView.findViewById(R.id.tv_rentorder_address);
			holderView.tv_rentorder_destination = (TextView) convertView.findViewById(R.id.tv_rentorder_destination);
			holderView.tv_rentorder_type = (TextView) convertView.findViewById(R.id.tv_rentorder_type);
			holderView.tv_rentorder_services_type = (TextView) convertView.findViewById(R.id.tv_rentorder_services_type);
			holderView.tv_rentorder_price_type = (TextView) convertView.findViewById(R.id.tv_rentorder_price_type);
			holderView.tv_rentorder_price = (TextView) convertView.findViewById(R.id.tv_rentorder_price);
			holderView.tv_rentOrder_date = (TextView) convertView.findViewById(R.id.tv_rentOrder_date);
			holderView.tv_rentorder_price_type_text = (TextView) convertView.findViewById(R.id.tv_rentorder_price_type_text);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		final RentCarOrderListDdjhInfos item = getItem(position);
		// Row 0 hides the separator so the list does not open with a line. Both branches set
		// visibility because a recycled view may come from either kind of position.
		if(position == 0){
			SetViewUtils.setVisible(holderView.rent_car_order_split_line, false);
		}else{
			SetViewUtils.setVisible(holderView.rent_car_order_split_line, true);
		}
		holderView.tv_rentorder_chexing.setText(item.getCxzmc());
		String eststartdate = FormatUtils.formatDateShwo(item.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true);
		SetViewUtils.setView(holderView.tv_rentOrder_date, eststartdate);
		holderView.tv_rentOrder_name.setText(item.getCkxm());
		holderView.tv_rentorder_address.setText(item.getCfdmc());
		holderView.tv_rentorder_destination.setText(item.getMddmc());

		// Status color by ddzt: 101, 102, 103 and 113 are orange, 104 and 105 black, and 106 gray.
		// Any other code sets no color, so the text keeps whatever color the view already had.
		if("101".equals(item.getDdzt()) || "102".equals(item.getDdzt()) ||"103".equals(item.getDdzt()) || "113".equals(item.getDdzt())){
			holderView.tv_rentorder_type.setTextColor(ContextCompat.getColor(context,R.color.order_state_orange));
		}else if("104".equals(item.getDdzt()) || "105".equals(item.getDdzt())){
			holderView.tv_rentorder_type.setTextColor(ContextCompat.getColor(context,R.color.order_state_black));
		}else if("106".equals(item.getDdzt())){
			holderView.tv_rentorder_type.setTextColor(ContextCompat.getColor(context,R.color.order_state_gray));
		}
		holderView.tv_rentorder_type.setText(item.getDdztzw());
		// Clear both price views first. Otherwise a recycled row would still show the previous
		// record's amount when no branch below matches or a check fails.
		holderView.tv_rentorder_price_type.setText("");
		holderView.tv_rentorder_price.setText("");
		// 106 takes precedence over every other field: the label is 实付金额 with sfje, and no blank
		// or sign check is made.
		if("106".equals(item.getDdzt())){
			SetViewUtils.setView(holderView.tv_rentorder_price_type,"实付金额:");
			holderView.tv_rentorder_price.setText("¥"+item.getSfje());
		}else if("0".equals(item.getFfgz())){//内购
			if("1".equals(item.getZfzt())){ //支付成功后
				// The non-blank and >= 0 checks skip negative amounts. Text that is not a number
				// makes Double.parseDouble throw, which breaks getView. When a check fails, the
				// price views stay blank.
				if(StringUtils.isNotBlank(item.getSfje()) && Double.parseDouble(item.getSfje()) >=0){
					SetViewUtils.setView(holderView.tv_rentorder_price_type,"实付金额:");
					if("113".equals(item.getDdzt()))
						holderView.tv_rentorder_price.setText("¥"+item.getWyje());
					else
						holderView.tv_rentorder_price.setText("¥"+item.getSfje());
				}
			}else if("105".equals(item.getDdzt())){
				// Unpaid ddzt 105 shows sfje under 应付金额.
				if(StringUtils.isNotBlank(item.getSfje()) && Double.parseDouble(item.getSfje()) >=0){
					SetViewUtils.setView(holderView.tv_rentorder_price_type,"应付金额:");
					holderView.tv_rentorder_price.setText("¥"+item.getSfje());
				}
			}else if("113".equals(item.getDdzt())){
				// The check is on sfje, not on the wyje value that is displayed.
				if(StringUtils.isNotBlank(item.getSfje()) && Double.parseDouble(item.getSfje()) >=0){
					SetViewUtils.setView(holderView.tv_rentorder_price_type,"应付金额:");
					//此处取的是违约金金额
					holderView.tv_rentorder_price.setText("¥"+item.getWyje());
				}
			}else{
				// Any other unpaid ddzt falls back to the ygje estimate under 预估金额.
				if(StringUtils.isNotBlank(item.getYgje()) && Double.parseDouble(item.getYgje()) >=0){
					SetViewUtils.setView(holderView.tv_rentorder_price_type,"预估金额:");
					holderView.tv_rentorder_price.setText("¥"+item.getYgje());
				}
			}
		}else{//外购
			// When ffgz is not "0" and sfykj is "1", sfje is shown after payment and ygje before
			// it.
			if("1".equals(item.getSfykj())){//一口价
				if("1".equals(item.getZfzt())){ //支付成功后
					if(StringUtils.isNotBlank(item.getSfje()) && Double.parseDouble(item.getSfje()) >=0){
						SetViewUtils.setView(holderView.tv_rentorder_price_type,"实付金额:");
						holderView.tv_rentorder_price.setText("¥"+item.getSfje());
					}
				}else{
					if(StringUtils.isNotBlank(item.getYgje()) && Double.parseDouble(item.getYgje()) >=0){
						SetViewUtils.setView(holderView.tv_rentorder_price_type,"应付金额:");
						holderView.tv_rentorder_price.setText("¥"+item.getYgje());

					}
				}
			}else{
				// For other sfykj values, paid ddzt 105 shows sfje, paid with any other ddzt shows
				// dbje, and unpaid shows ygje. For example, zfzt "1", ddzt "104" and dbje "30"
				// give 支付金额 ¥30.
				if("1".equals(item.getZfzt())){ //支付成功后
					if("105".equals(item.getDdzt())){
						if(StringUtils.isNotBlank(item.getSfje()) && Double.parseDouble(item.getSfje()) >=0){
							SetViewUtils.setView(holderView.tv_rentorder_price_type,"实付金额:");
							holderView.tv_rentorder_price.setText("¥"+item.getSfje());
						}
					}else{
						if(StringUtils.isNotBlank(item.getDbje()) && Double.parseDouble(item.getDbje()) >=0){
							SetViewUtils.setView(holderView.tv_rentorder_price_type,"支付金额:");
							holderView.tv_rentorder_price.setText("¥"+item.getDbje());
						}
					}
				}else{
					if(StringUtils.isNotBlank(item.getYgje()) && Double.parseDouble(item.getYgje()) >=0){
						SetViewUtils.setView(holderView.tv_rentorder_price_type,"预估金额:");
						holderView.tv_rentorder_price.setText("¥"+item.getYgje());
					}
				}
			}
		}
		// Joins gysmc and fwlxmc with a middle dot. "A" and "B" give "A·B", fwlxmc alone gives
		// "·B", and both blank give an empty string.
		StringBuilder sb = new StringBuilder();

		if(StringUtils.isNotBlank(item.getGysmc())){
			sb.append(item.getGysmc());
		}
		if(StringUtils.isNotBlank(item.getFwlxmc())){
			sb.append("").append("·");
			sb.append(item.getFwlxmc());
		}

		SetViewUtils.setView(holderView.tv_rentorder_services_type,sb.toString());
		// Pricing tag: only sfykj "1" or "0" sets the text. Other values leave the view as it was.
		if("1".equals(item.getSfykj())){
			SetViewUtils.setView(holderView.tv_rentorder_price_type_text,"一口价");
		}else if("0".equals(item.getSfykj())){
			SetViewUtils.setView(holderView.tv_rentorder_price_type_text,"按里程计费");
		}
		// A new listener is set on every bind and replaces the recycled view's listener, so the
		// click uses this row's item, captured as final.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The enter and end hooks bracket the click body, and trackViewOnClick records the
				// click for Sensors Data.
				MethodInfo.onClickEventEnter(v, RentcarOrderListAdapter.class);
				Intent intent = new Intent();
				// fwlx "5" or "6" opens RentCarOrderDetailActivity, and any other value opens
				// RentCarMeetSendOrderDetailActivity. Both receive the same two extras.
				if("5".equals(item.getFwlx())||"6".equals(item.getFwlx())){
					intent.setClass(context,RentCarOrderDetailActivity.class);
				}else{
					intent.setClass(context, RentCarMeetSendOrderDetailActivity.class);
				}
				intent.putExtra("Interface_type", 1);//接口类型
				intent.putExtra("OrderId", item.getDdbh());//订单号
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});

		return convertView;
	}

	private class HolderView{
		TextView rent_car_order_split_line;
		TextView tv_rentorder_chexing;
		TextView tv_rentOrder_name;
		TextView tv_rentorder_address;
		TextView tv_rentorder_destination;
		TextView tv_rentorder_type;
		TextView tv_rentorder_services_type;
		TextView tv_rentorder_price_type;
		TextView tv_rentorder_price;
		TextView tv_rentOrder_date;
		TextView tv_rentorder_price_type_text;
	}
	/**
	 * Replaces the rows with the response's ddjh, which must be an ArrayList for the cast. Stores
	 * the response in the field and redraws.
	 */
	public void updateData(RentCarOrderListResponse rentCarOrderListResponse) {

		this.rentCarOrderListResponse = rentCarOrderListResponse;
		list = (ArrayList<RentCarOrderListDdjhInfos>) rentCarOrderListResponse.getDdjh();
		notifyDataSetChanged();
	}

}
