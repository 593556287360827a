/*
 * Binds a list of traffic entries to rows. Each row shows a title built from the entry's type
 * code, date, stations and times, a formatted price, and an optional detail line with number and
 * seat or class. Tapping a row opens TravelAndApprovalAddTrafficActivity for result with request
 * code 102. Unless noEdit is set, a delete icon or a long press leads to a confirmation dialog
 * that removes the entry from the list and refreshes the rows. The list is held by reference, so
 * removals change the caller's list too, and upDate swaps in a new list and xcdx.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalApplyJtTravelAdapter extends BaseAdapter{
	//上下文
	Context context;
	//交通信息
	List<TravelAndApprovalAddApplyTrafficinfos> list;
	//行程单信息
	TravelAndApprovalAddApplyTravelinfos xcdx;
	//是否不可编辑
	boolean noEdit;

	public TravelAndApprovalApplyJtTravelAdapter(Context context,
			List<TravelAndApprovalAddApplyTrafficinfos> traficList,
			TravelAndApprovalAddApplyTravelinfos xcdx, boolean noEdit) {
		this.context = context;
		this.list = traficList;
		this.xcdx = xcdx;
		this.noEdit = noEdit;
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of failing.
		return list==null?0:list.size();
	}

	@Override
	public TravelAndApprovalAddApplyTrafficinfos getItem(int position) {
		// Positions outside the list throw IndexOutOfBoundsException, since the list is read
		// directly.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when an entry is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Child views are looked up through CommonViewHolder for the travel item layout, and its
		// convertView is the row that is returned at the end.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,R.layout.travelandapproval_travel_item);
		ImageView deleteImg = (ImageView) cvh.getView(R.id.travelandapproval_travel_delete_img);
		TextView title_tv = (TextView) cvh.getView(R.id.travelandapproval_travel_title_tv);
		TextView price_tv = (TextView) cvh.getView(R.id.travelandapproval_travel_price_tv);
		TextView detail_info_tv = (TextView) cvh.getView(R.id.travelandapproval_travel_detail_info_tv);
		LinearLayout layout = (LinearLayout) cvh.getView(R.id.travelandapproval_travel_layout);
		final TravelAndApprovalAddApplyTrafficinfos item = getItem(position);
		
		// A null entry skips all binding, so the row keeps whatever the inflated or reused layout
		// already showed.
		if(item!=null){
			StringBuffer sb = new StringBuffer();
			// A blank type code adds no type prefix, and the date and stations still follow.
			if(StringUtils.isNotBlank(item.getJtcplx())){
				if("1".equals(item.getJtcplx())||"4".equals(item.getJtcplx())){
					//1、4飞机票
					sb.append("飞机票 ");
				}else if("2".equals(item.getJtcplx())){
					//2火车票
					sb.append("火车票 ");
				}else{
					// Any other code uses the entry's own type name; for example code "3" gives
					// that name followed by the date only.
					sb.append(item.getJtcplxmc()+" ");
				}
			}
			if("3".equals(item.getJtcplx())){
				//3只显示出发日期
				sb.append(VeDate.getCalenderDate(item.getCfrq(), false)+" ");
			}else{
				// The title is assembled with no space between station and time. For example, type
				// "2", stations A and B and times 08:00 and 10:00 give "火车票 <date> A08:00-B10:00";
				// a blank time is simply left out.
				sb.append(VeDate.getCalenderDate(item.getCfrq(), false)+" ");
				//起点站
				sb.append(item.getXccfd());
				//出发时间
				if(StringUtils.isNotBlank(item.getCfsj()))
					sb.append(item.getCfsj());
				sb.append("-");
				//终点站
				sb.append(item.getXcddd());
				//到达时间
				if(StringUtils.isNotBlank(item.getDdsj()))
					sb.append(item.getDdsj());
			}
			SetViewUtils.setView(title_tv, sb.toString());
			// The price is prefixed with the yuan sign after FormatUtils.formatPrice formats the
			// amount.
			SetViewUtils.setView(price_tv, "¥"+FormatUtils.formatPrice(item.getXxfyhj()));
			//航班号,车次,座位,舱位
			StringBuffer detail_sub = new StringBuffer();
			// The line is hidden only when both the number and the class are null; an empty string
			// still counts as present.
			if(item.getHbh() == null && item.getCw() ==null){
				//航班号/车次与舱位/座次都为空时不显示
				SetViewUtils.setVisible(detail_info_tv, false);
			}else{
				detail_sub.append("(");
				// For example, type "2", number G1 and a null seat give "(车次：G1)"; for a flight
				// both labels are used the same way.
				if("1".equals(item.getJtcplx())||"4".equals(item.getJtcplx())){
					if(item.getHbh() != null)
						detail_sub.append("航班号："+item.getHbh());
					if(item.getCw() != null)
						detail_sub.append(" 舱位："+item.getCw());
				}else if("2".equals(item.getJtcplx())){
					if(item.getHbh() != null)
						detail_sub.append("车次："+item.getHbh());
					if(item.getCw() != null)
						detail_sub.append(" 座次："+item.getCw());
				}
				SetViewUtils.setView(detail_info_tv, detail_sub.append(")").toString());
			}
			//编辑
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// Each handler is bracketed by MethodInfo enter and end calls, with the
					// Sensors click tracking in between.
					MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyJtTravelAdapter.class);
					// The cast below means the adapter must be built with a
					// TravelAndApprovalApplyDeatilActivity context, or a click throws
					// ClassCastException.
					Intent intent = new Intent(context,TravelAndApprovalAddTrafficActivity.class);
					intent.putExtra("xcdx", xcdx);
					// The entry is read again from the list at click time, using the position
					// captured when the row was bound.
					intent.putExtra("jtlist", list.get(position));
					// The editor receives the same extras here and from the long-press menu: xcdx,
					// the entry, TAG 1, noEdit and the position.
					intent.putExtra("TAG", 1);
					intent.putExtra("noEdit", noEdit);
					intent.putExtra("position", position);
					((TravelAndApprovalApplyDeatilActivity)context).startActivityForResult(intent, 102);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}  

			});
			// In read-only mode the delete icon is hidden and no delete or long-press listeners
			// are registered on this binding.
			if(noEdit){
				SetViewUtils.setVisible(deleteImg, false);
			}else{
				//删除
				deleteImg.setOnClickListener(new View.OnClickListener() {

					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyJtTravelAdapter.class);
						deleteDialog(position);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}  

				});
				//长按删除
				layout.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View paramView) {
						longClick(position);
						// Returning true consumes the long press, so the normal click does not
						// also open the editor.
						return true;
					}
				});
			}
				
		}
		
		return cvh.convertView;
	}
	/**
	 * 删除Dialog
	 * @param position
	 */
	private void deleteDialog(final int position){
		// The confirm button removes the entry and refreshes. Cancel and a touch outside the
		// dialog only close it.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("提示");
		dialog.setMessage("您是否确定删除此行程？");
		dialog.setRightButton("确定", new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyJtTravelAdapter.class);
				// Removal happens on the shared list, so the caller sees the entry gone without
				// any callback.
				list.remove(position);
				notifyDataSetChanged();
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setLeftButton("取消", new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyJtTravelAdapter.class);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}
	/**
	 * 长按
	 * @param position
	 */
	private void longClick(final int position){
		// Builds a three-option menu from a custom layout: edit opens the editor exactly as a row
		// tap does, delete hands over to deleteDialog, and cancel closes the menu.
		final CustomDialog dialog = new CustomDialog(context);
		View view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog,
				null);
		dialog.setContentView(view);
		TextView update_tv = (TextView) view.findViewById(R.id.travelandapproval_delete_update_tv);
		update_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyJtTravelAdapter.class);
				Intent intent = new Intent(context,TravelAndApprovalAddTrafficActivity.class);
				intent.putExtra("xcdx", xcdx);
				intent.putExtra("jtlist", list.get(position));
				intent.putExtra("TAG", 1);
				intent.putExtra("noEdit", noEdit);
				intent.putExtra("position", position);
				((TravelAndApprovalApplyDeatilActivity)context).startActivityForResult(intent, 102);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		TextView delete_tv = (TextView) view.findViewById(R.id.travelandapproval_delete_delete_tv);
		delete_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyJtTravelAdapter.class);
				// The confirmation dialog is opened before this menu is dismissed, so the two
				// briefly overlap.
				deleteDialog(position);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		TextView cancel_tv = (TextView) view.findViewById(R.id.travelandapproval_delete_cancel_tv);
		cancel_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyJtTravelAdapter.class);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}
	/**
	 * 更新
	 * 
	 */
	public void upDate(List<TravelAndApprovalAddApplyTrafficinfos> traficList,TravelAndApprovalAddApplyTravelinfos xcdx){
		// Both references are replaced before the refresh, so the row click handlers created after
		// this call send the new xcdx.
		this.list = traficList;
		this.xcdx = xcdx;
		notifyDataSetChanged();
	}
}
