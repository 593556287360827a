/*
 * Lists ApprovalOrder items showing Ord, Osn and Tit, and on tap opens the detail activity that
 * matches the order's Ost code. The activity receives the order number, its Ast value and a fixed
 * JUMPCLASSNAME value. Callers fill the list through addAll, which replaces or appends and then
 * refreshes, and empty it through clear. currentFlag, set at construction, is forwarded only to
 * TrainOrderDetailsActivity.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.ApprovalOrder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.GpFlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TravelApprovalPendingAdapter extends BaseAdapter{

	private List<ApprovalOrder> items=new ArrayList<ApprovalOrder>();
	private LayoutInflater mInflater;
	private int currentFlag ;
	public TravelApprovalPendingAdapter(Context c,int currentFlag) {
		this.context = c;
		this.mInflater = LayoutInflater.from(context);
		this.currentFlag = currentFlag;
	}
	/**
	 * No refresh is triggered here; the view redraws on the next notify, such as the one in
	 * addAll.
	 */
	public void clear() {
		items.clear();
	}
	/**
	 * isinit true replaces the existing rows; otherwise list is appended. Example: with 8 rows,
	 * addAll(3 rows, true) leaves 3 and addAll(3 rows, false) leaves 11. isinit is only unboxed
	 * when items already holds rows.
	 */
	public void addAll(List<ApprovalOrder> list, Boolean isinit) {
		if (null != items && !items.isEmpty() && isinit) {
			items.clear();
		}
		items.addAll(list);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	Context context;
	/**
	 * Builds a new list that keeps, in their original order, only orders whose Ost is 0, 1, 2, 3,
	 * 4 or 7; the input list is left unchanged.
	 */
	private List<ApprovalOrder> fliterData (List<ApprovalOrder> list) {
		List<ApprovalOrder> lists = new ArrayList<ApprovalOrder>();
		for (ApprovalOrder model : list) {
			if ("0".equals(model.getOst()) || "1".equals(model.getOst()) || "2".equals(model.getOst()) || "3".equals(model.getOst())
						|| "4".equals(model.getOst()) || "7".equals(model.getOst())) {
				lists.add(model);
				continue;
			}
		}
		return lists;
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Stored in the row's tag so a recycled row reuses its three text views without looking them
	 * up again.
	 */
	class ViewHolder {
		TextView tvOrd;
		TextView tvOrdtype;
		TextView tvOrdtitle;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			
			final ApprovalOrder model = (ApprovalOrder) getItem(position);
			ViewHolder viewHolder;
			// A null convertView means a new row, so it is inflated and its holder cached.
			// Otherwise the holder stored in the tag on first inflation is reused.
			if (convertView== null) {
				viewHolder=new ViewHolder();
				convertView = mInflater.inflate(R.layout.act_travel_list, null);
				viewHolder.tvOrd=(TextView) convertView.findViewById(R.id.tvOrd);
				viewHolder.tvOrdtype=(TextView) convertView.findViewById(R.id.tvOrdtype);
				viewHolder.tvOrdtitle=(TextView) convertView.findViewById(R.id.tvOrdtitle);
				convertView.setTag(viewHolder);
				
			}else {
				viewHolder=(ViewHolder) convertView.getTag();
			}
			SetViewUtils.setView(viewHolder.tvOrd,model.getOrd());
			SetViewUtils.setView(viewHolder.tvOrdtype,model.getOsn());
			SetViewUtils.setView(viewHolder.tvOrdtitle,model.getTit());
			// A new listener on each bind captures the current model, so a recycled row opens the
			// order it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, TravelApprovalPendingAdapter.class);
					Intent intent = new Intent();
					// Ost picks the target: 1 GPFlightOrderDetailActivity, 2
					// TrainOrderDetailsActivity, 3 HotelOrderDetailActivity, 4
					// GpFlightOrderRefundDetailActivity, 6 FlightOrderEndorseDetailActivity. Each
					// branch puts the order number under that screen's own extra key.
					if("1".equals(model.getOst())){//机票单
						ArrayList<FlightBookTicketInfo> flights=new ArrayList<FlightBookTicketInfo>();
						// The flight screen receives a list with one ticket info entry under "BTKS",
						// holding the tapped order's number.
						FlightBookTicketInfo book=new FlightBookTicketInfo();
						book.setDdbh(model.getOrd());
						intent.setClass(context, GPFlightOrderDetailActivity.class);// 用GP的页面一样
						// This branch sends a fixed flag of 0, while the train branch forwards
						// currentFlag.
						intent.putExtra("flag", 0);
						intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
						flights.add(book);
						intent.putExtra("AST", model.getAst());
						intent.putExtra("BTKS", flights);
					}else if("2".equals(model.getOst())){//火车票单
						intent.setClass(context, TrainOrderDetailsActivity.class);
						intent.putExtra("isBook", false);
						intent.putExtra("flag", currentFlag);
						intent.putExtra("AST", model.getAst());
						intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
						intent.putExtra("Orderid", model.getOrd());
					}
					else if("3".equals(model.getOst())){
						intent.setClass(context, HotelOrderDetailActivity.class);
						intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
						intent.putExtra("ORDER_ID", model.getOrd());
						intent.putExtra("AST", model.getAst());
					}else if("4".equals(model.getOst())){
						intent.setClass(context, GpFlightOrderRefundDetailActivity.class);
						intent.putExtra("refundordernumber", model.getOrd());
						intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
						intent.putExtra("AST", model.getAst());
					}else if("6".equals(model.getOst())){
						intent.setClass(context, FlightOrderEndorseDetailActivity.class);
						intent.putExtra("cno", model.getOrd());
						intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
						intent.putExtra("AST", model.getAst());
					}else if("7".equals(model.getOst())){//旅游跟团游
					}
					// order types without a detail page have no target to open
					if (intent.getComponent() != null) {
						context.startActivity(intent);
					}
					// Tracking runs whether or not an activity was started.
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
			return convertView;
	}

}
