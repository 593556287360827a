/*
 * Shows a list of trip records as selectable rows and keeps the selection in step with
 * ApprovalCache's reimbursement list. getView lays out each row according to the item's getDdlx()
 * code and binds a click listener to the row's check image. Tapping that image flips the item's
 * check flag, adds the item to the cached list or removes it, writes the list back, and calls
 * refreshPrice() on the host activity. refreshList clears the flag on matching rows without
 * touching the cache. The context must be a TravelAndApprovalMyTravelActivity, or the cast in the
 * click handler throws.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMyTravelActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TravelAndApprovalMytravelAdapter extends BaseAdapter{
	
	/**
	 * Rows come from this list. The constructor keeps the caller's reference, so check flags set
	 * here change the caller's objects too.
	 */
	List<TravelAndApprovalGetReimburseListinfos> list;
	/**
	 * Set only in the click handler, which reads the cache's current list on each tap.
	 */
	List<TravelAndApprovalGetReimburseListinfos> selectList;
	Context context;

	public TravelAndApprovalMytravelAdapter(Context context,List<TravelAndApprovalGetReimburseListinfos> list){
		this.context = context;
		this.list = list;
		
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return list==null?0:list.size();
	}

	@Override
	public TravelAndApprovalGetReimburseListinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder supplies the row view and looks up its children; the view it holds is what
		// this method returns.
		CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_mytravel_item);
		
		ImageView checkImg = (ImageView) holder.getView(R.id.travelandapproval_mytravel_check_img);
		LinearLayout flightAndTrainLayout = (LinearLayout) holder.getView(R.id.member_cent_flightandtrain_layout);
		RelativeLayout titleAndPriceLayout = (RelativeLayout) holder.getView(R.id.member_cent_titleandprice_layout);
		TextView departureTv = (TextView) holder.getView(R.id.member_cent_departure_tv);//出发地
		TextView arriveTv = (TextView) holder.getView(R.id.member_cent_arrive_tv);//目的地
		TextView flightPriceTv = (TextView) holder.getView(R.id.member_cent_flight_price_tv);//价格
		TextView startTimeTv = (TextView) holder.getView(R.id.member_cent_starttime_tv);//起飞时间
		TextView startAirportTv = (TextView) holder.getView(R.id.member_cent_startairport_tv);//起飞机场
		TextView flightNumTv = (TextView) holder.getView(R.id.member_cent_flightnum_tv);//航班号
		TextView arriveTimeTv = (TextView) holder.getView(R.id.member_cent_arrivetime_tv);//到达时间
		TextView arriveAirportTv = (TextView) holder.getView(R.id.member_cent_arriveairport_tv);//到达机场
		ImageView typeImg = (ImageView) holder.getView(R.id.member_cent_type_img);
		TextView flightAndTrainHasReimburseTv = (TextView) holder.getView(R.id.member_cent_flightandtrain_hasreimburse_tv);
		
		ImageView rentCarImg = (ImageView)holder.getView(R.id.member_cent_rentcar_img);
		LinearLayout rentCarLayout = (LinearLayout) holder.getView(R.id.member_cent_rentcar_layout);
		TextView rentCarGoAddressTv = (TextView) holder.getView(R.id.member_cent_rentcar_goaddress_tv);//租车时取车地点
		TextView rentCarBackAddressTv = (TextView) holder.getView(R.id.member_cent_rentcar_backaddress_tv);//租车时还车地点
		
		TextView titleTv = (TextView) holder.getView(R.id.member_cent_title_tv);
		TextView priceTv = (TextView) holder.getView(R.id.member_cent_price_tv);
		TextView flightServiceTv = (TextView) holder.getView(R.id.member_cent_flightservice_tv);
		TextView titleAndPriceHasReimburseTv = (TextView) holder.getView(R.id.member_cent_titleandprice_hasreimburse_tv);
		
		/*******************************增值服务**************************************************************************************/
		LinearLayout flightServiceTitleLayout = (LinearLayout) holder.getView(R.id.membercent_service_flightservice_title_layout);
		TextView flightServiceEndTv = (TextView) holder.getView(R.id.membercent_service_flightservice_end_tv);
		TextView flightServiceFlightNumTv = (TextView) holder.getView(R.id.membercent_service_flightservice_flightnum_tv);
		TextView flightServiceNameTv =(TextView) holder.getView(R.id.member_cent_flightservice_name_tv);
		
		// Final so that this row's listener captures this item. A new listener replaces the old
		// one on every bind, so a reused view toggles only the item it now shows.
		final TravelAndApprovalGetReimburseListinfos item = getItem(position);
		// The image reflects the item's flag on every bind, so a redraw after a toggle updates it.
		if(item.isCheck()){
			checkImg.setImageResource(R.mipmap.mytravel_check);
		}else{
			checkImg.setImageResource(R.mipmap.mytravel_uncheck);
		}
		checkImg.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalMytravelAdapter.class);
				// remove and add work on the list the cache returns, and the list is then passed
				// back to setReimburseList. remove matches by equals and does nothing if the item
				// is absent. add appends even if an equal item is already there.
				selectList=ApprovalCache.getInstance().getReimburseList();
				if(item.isCheck()){
					item.setCheck(false);
					selectList.remove(item);
					ApprovalCache.getInstance().setReimburseList(selectList);
					((TravelAndApprovalMyTravelActivity)context).refreshPrice();
				}else{
					item.setCheck(true);
					selectList.add(item);
					ApprovalCache.getInstance().setReimburseList(selectList);
					((TravelAndApprovalMyTravelActivity)context).refreshPrice();
				}
				// Redraws every row, so this row's check image switches to the new state.
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		
		// Rows are laid out by order type code; a code matching no branch leaves the other views as
		// the recycled row last set them. getDdlx() and getBxzt() are dereferenced directly, so a null
		// type or status throws here.
		flightAndTrainHasReimburseTv.setVisibility(View.GONE);
		titleAndPriceHasReimburseTv.setVisibility(View.GONE);
		checkImg.setVisibility(View.VISIBLE);
		// Codes are compared as exact strings against literals. For example, "01001" takes the
		// flight-and-train layout, and "10001" takes the title-and-price layout with the rental
		// views shown.
		if(item.getDdlx().equals("01001")){//机票
			
			// The check box and reimbursed labels are reset above, so each branch only switches
			// them toward the reimbursed look.
			if(item.getBxzt().equals("已报销")){
				flightAndTrainHasReimburseTv.setVisibility(View.VISIBLE);
				checkImg.setVisibility(View.INVISIBLE);
			}
			
			typeImg.setImageResource(R.mipmap.approval_plan);
			
			titleAndPriceLayout.setVisibility(View.GONE);
			flightAndTrainLayout.setVisibility(View.VISIBLE);
			
			SetViewUtils.setView(departureTv, item.getCfd());
			SetViewUtils.setView(arriveTv, item.getDdd());
			// Each price is shown as "¥" followed by FormatUtils.formatPrice of getPj(). The same
			// pattern is used in every branch.
			SetViewUtils.setView(flightPriceTv, "¥"+FormatUtils.formatPrice(item.getPj()));
			// Both time fields pass through VeDate.getHHmm before display.
			SetViewUtils.setView(startTimeTv, VeDate.getHHmm(item.getCxrq()));
			SetViewUtils.setView(arriveTimeTv, VeDate.getHHmm(item.getDdsj()));
			SetViewUtils.setView(flightNumTv, item.getCxms());
			SetViewUtils.setView(startAirportTv, item.getCfzd());
			SetViewUtils.setView(arriveAirportTv, item.getDdzd());
			
			
		}else if(item.getDdlx().equals("06001")){//火车票
			
			if(item.getBxzt().equals("已报销")){
				flightAndTrainHasReimburseTv.setVisibility(View.VISIBLE);
				checkImg.setVisibility(View.INVISIBLE);
			}
			
			typeImg.setImageResource(R.mipmap.approval_train);
			
			titleAndPriceLayout.setVisibility(View.GONE);
			flightAndTrainLayout.setVisibility(View.VISIBLE);
			
			SetViewUtils.setView(departureTv, item.getCfd());
			SetViewUtils.setView(arriveTv, item.getDdd());
			SetViewUtils.setView(flightPriceTv, "¥"+FormatUtils.formatPrice(item.getPj()));
			SetViewUtils.setView(flightNumTv, item.getCxms());
			SetViewUtils.setView(startTimeTv, VeDate.getHHmm(item.getCxrq()));
			SetViewUtils.setView(arriveTimeTv, VeDate.getHHmm(item.getDdsj()));
			SetViewUtils.setView(startAirportTv, item.getCfzd());
			SetViewUtils.setView(arriveAirportTv, item.getDdzd());
			
		}else if(item.getDdlx().equals("10001")){//租车
			
			// Only this branch turns the rental layout and image on. The other title-and-price
			// branches turn them off, so a reused row never carries them into a different type.
			titleAndPriceLayout.setVisibility(View.VISIBLE);
			flightAndTrainLayout.setVisibility(View.GONE);
			
			rentCarLayout.setVisibility(View.VISIBLE);
			rentCarImg.setVisibility(View.VISIBLE);
			if(item.getBxzt().equals("已报销")){
				titleAndPriceHasReimburseTv.setVisibility(View.VISIBLE);
				checkImg.setVisibility(View.INVISIBLE);
			}
			
			
			SetViewUtils.setView(titleTv, item.getCxms());
			SetViewUtils.setView(priceTv, "¥"+FormatUtils.formatPrice(item.getPj()));
			// Joins getCxrq() and getCxr() with three spaces. For example, values "A" and "B" show
			// as "A   B".
			SetViewUtils.setView(flightServiceTv, item.getCxrq()+"   "+item.getCxr());
			SetViewUtils.setView(rentCarGoAddressTv, item.getCfd());
			SetViewUtils.setView(rentCarBackAddressTv, item.getDdd());
			
		}else if(item.getDdlx().equals("05001")){//增值服务
			
			titleAndPriceLayout.setVisibility(View.VISIBLE);
			flightAndTrainLayout.setVisibility(View.GONE);
			// The value-added rows reuse titleTv and priceTv. They also fill the two service text
			// views that no other branch writes.
			rentCarLayout.setVisibility(View.GONE);
			
			rentCarImg.setVisibility(View.GONE);
			
			if(item.getBxzt().equals("已报销")){
				titleAndPriceHasReimburseTv.setVisibility(View.VISIBLE);
				checkImg.setVisibility(View.INVISIBLE);
			}
			
			/*******************************增值服务**************************************************************************************/
			SetViewUtils.setView(flightServiceNameTv, item.getCxms());
			SetViewUtils.setView(flightServiceFlightNumTv, item.getCfzd());
			SetViewUtils.setView(titleTv, item.getCfd());
			SetViewUtils.setView(priceTv, "¥"+FormatUtils.formatPrice(item.getPj()));
			
		}else if(item.getDdlx().equals("03001")){
			
			titleAndPriceLayout.setVisibility(View.VISIBLE);
			flightAndTrainLayout.setVisibility(View.GONE);
			rentCarLayout.setVisibility(View.GONE);
			
			rentCarImg.setVisibility(View.GONE);
			
			if(item.getBxzt().equals("已报销")){
				titleAndPriceHasReimburseTv.setVisibility(View.VISIBLE);
				checkImg.setVisibility(View.INVISIBLE);
			}
			
			// 03001 rows show getCxms() as the title and getCfzd() on the line under it.
			SetViewUtils.setView(titleTv, item.getCxms());
			SetViewUtils.setView(priceTv, "¥"+FormatUtils.formatPrice(item.getPj()));	
			SetViewUtils.setView(flightServiceTv, item.getCfzd());
			
		}else if(item.getDdlx().equals("07001")){
			
			titleAndPriceLayout.setVisibility(View.VISIBLE);
			flightAndTrainLayout.setVisibility(View.GONE);
			rentCarLayout.setVisibility(View.GONE);
			
			rentCarImg.setVisibility(View.GONE);
			
			if(item.getBxzt().equals("已报销")){
				titleAndPriceHasReimburseTv.setVisibility(View.VISIBLE);
				checkImg.setVisibility(View.INVISIBLE);
			}
			
			// 07001 rows show getCxms() as the title and getCxrq() on the line under it.
			SetViewUtils.setView(titleTv, item.getCxms());
			SetViewUtils.setView(priceTv, "¥"+FormatUtils.formatPrice(item.getPj()));
			SetViewUtils.setView(flightServiceTv, item.getCxrq());
			
		}else if(item.getDdlx().equals("09001")){
			
			titleAndPriceLayout.setVisibility(View.VISIBLE);
			flightAndTrainLayout.setVisibility(View.GONE);
			rentCarLayout.setVisibility(View.GONE);
			
			rentCarImg.setVisibility(View.GONE);
			
			if(item.getBxzt().equals("已报销")){
				titleAndPriceHasReimburseTv.setVisibility(View.VISIBLE);
				checkImg.setVisibility(View.INVISIBLE);
			}
			
			// The title is getCxms() with getCxrq() in parentheses. For example, "X" and "Y" give
			// "X(Y)".
			SetViewUtils.setView(titleTv, item.getCxms()+"("+item.getCxrq()+")");	
			SetViewUtils.setView(priceTv, "¥"+FormatUtils.formatPrice(item.getPj()));
			SetViewUtils.setView(flightServiceTv, item.getCfzd());
			
		}else if(item.getDdlx().equals("08001")){
			
			titleAndPriceLayout.setVisibility(View.VISIBLE);
			flightAndTrainLayout.setVisibility(View.GONE);
			rentCarLayout.setVisibility(View.GONE);
			
			rentCarImg.setVisibility(View.GONE);
			
			if(item.getBxzt().equals("已报销")){
				titleAndPriceHasReimburseTv.setVisibility(View.VISIBLE);
				checkImg.setVisibility(View.INVISIBLE);
			}
			
			// 08001 rows swap the usual fields: getCfzd() is the title and getCxrq() goes on the
			// line under it.
			SetViewUtils.setView(titleTv, item.getCfzd());
			SetViewUtils.setView(priceTv, "¥"+FormatUtils.formatPrice(item.getPj()));
			SetViewUtils.setView(flightServiceTv, item.getCxrq());
			
		}
		
		
		return holder.convertView;
	}
	
	/**
	 * Clears the check flag on every list element equal to item. It leaves ApprovalCache
	 * unchanged, so the caller must remove the item from the cached list itself. A null item
	 * changes nothing, though the rows are still redrawn.
	 */
	public void refreshList(TravelAndApprovalGetReimburseListinfos item){
		for(int i=0;i<list.size();i++){
			if(item!=null){
				if(item.equals(list.get(i))){
					list.get(i).setCheck(false);
				}
			}
		}
		// Runs even when no element matched, so the list is redrawn either way.
		notifyDataSetChanged();
	}
}
