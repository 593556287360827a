/*
 * Shows the lodging entries of one trip as list rows, each with a title line, a price and a room
 * and room-night summary. getView binds each row from the list held by the adapter. A tap opens
 * TravelAndApprovalAddLiveActivity for that entry. Unless noEdit is set, a delete icon and a
 * long-press menu are wired as well. Deletion goes through deleteDialog, which removes the entry
 * from the same list object the caller passed in and redraws. Edits go back to the hosting
 * TravelAndApprovalApplyDeatilActivity under request code 102, and upDate swaps in a new list and
 * trip object.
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

import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 申请单添加行程界面适配器
 *
 *
 */
public class TravelAndApprovalApplyZsTravelAdapter extends BaseAdapter {
	Context context;
	/**
	 * Held by reference, so a removal in deleteDialog also changes the caller's list.
	 */
	List<TravelAndApprovalAddApplyLiveinfos> list;
	/**
	 * When true, no delete icon or long-press menu is set up, and the flag is also passed on to
	 * the opened activity.
	 */
	boolean noEdit;
	/**
	 * Trip object passed on to TravelAndApprovalAddLiveActivity as the "xcdx" extra when a row is
	 * tapped.
	 */
	TravelAndApprovalAddApplyTravelinfos xcdx;
	public TravelAndApprovalApplyZsTravelAdapter(Context context, List<TravelAndApprovalAddApplyLiveinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx, boolean noEdit) {
		this.context = context;
		this.list = list;
		this.xcdx = xcdx;
		this.noEdit = noEdit;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalAddApplyLiveinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses convertView when one is given, otherwise inflates the item layout; all row views
		// are then fetched through the holder.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_travel_item);
		ImageView travelandapproval_travel_delete_img = (ImageView) cvh.getView(R.id.travelandapproval_travel_delete_img);
		TextView travelandapproval_travel_title_tv = (TextView) cvh.getView(R.id.travelandapproval_travel_title_tv);
		TextView travelandapproval_travel_price_tv = (TextView) cvh.getView(R.id.travelandapproval_travel_price_tv);
		TextView travelandapproval_travel_detail_info_tv = (TextView) cvh.getView(R.id.travelandapproval_travel_detail_info_tv);
		LinearLayout travelandapproval_travel_layout = (LinearLayout) cvh.getView(R.id.travelandapproval_travel_layout);
		TravelAndApprovalAddApplyLiveinfos info = getItem(position);
		if (info != null) {
			// The title joins the departure field, the calendar form of cfrq, the hotel name and
			// the room name, each followed by a space; a null hotel or room name adds nothing.
			SetViewUtils.setView(travelandapproval_travel_title_tv, new StringBuffer().append(info.getXccfd()+" ").append(VeDate.getCalenderDate(info.getCfrq(),false)+" ").append(info.getJdmc()==null?"":info.getJdmc()+" ").append(info.getRoommc()==null?"":info.getRoommc()).toString());
			SetViewUtils.setView(travelandapproval_travel_price_tv, "¥"+FormatUtils.formatPrice(info.getXxfyhj()));
			StringBuilder sb = new StringBuilder();
			sb.append("(房间数：");
			int mroomNum = 0;
			int mday = 0;
			int mqty = 0;
			// The room count appears only when fjs is non-blank, and a value of "0" is shown as 1,
			// so "0" gives "房间数：1间 "; a non-numeric value makes Integer.parseInt throw out of
			// getView.
			if(StringUtils.isNotBlank(info.getFjs())){
				int	roomNum = StringUtils.isNotBlank(info.getFjs()) ? Integer.parseInt(info.getFjs()):1;
					mroomNum = roomNum;
					if(mroomNum==0){
						mroomNum = 1;
				}
				sb.append(mroomNum).append("间 ");
			}
			sb.append("  间夜数：");
			// The room-night part is computed only when both the cfrq and ldrq dates are
			// non-blank.
			if(StringUtils.isNotBlank(info.getCfrq())&&StringUtils.isNotBlank(info.getLdrq())){
				int	day = StringUtils.isNotBlank(info.getFjs()) ? Integer.parseInt(info.getFjs()):1;
					mday= day;
					if(mday==0){
						mday = 1;
					}
				// The long day count that VeDate.getDays returns for ldrq and cfrq is narrowed to
				// int.
				int days = new Long(VeDate.getDays(info.getLdrq(), info.getCfrq())).intValue();
					mqty = days;
				// The product is printed only when both factors are positive, so a zero or
				// negative day count leaves the label with no number; for example 2 and 3 give
				// "6间夜".
				if(mday>0&&mqty>0){
				sb.append(mday*mqty).append("间夜");
				}
				sb.append(")");
			}
			SetViewUtils.setView(travelandapproval_travel_detail_info_tv, sb.toString());
			// In read-only mode the delete icon is hidden and neither the delete listener nor the
			// long-press listener is attached.
			if (noEdit) {
				SetViewUtils.setVisible(travelandapproval_travel_delete_img, false);
			} else {
				travelandapproval_travel_delete_img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteDialog(position);
					}
				});
				// Returning true consumes the long press, so the normal click on the same layout
				// does not fire after the dialog opens.
				travelandapproval_travel_layout.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						longClick(position);
						return true;
					}
				});
			}
			// A tap opens the lodging editor for this entry with its row position. The cast
			// requires the adapter's context to be TravelAndApprovalApplyDeatilActivity, which
			// receives the result under request code 102.
			travelandapproval_travel_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,TravelAndApprovalAddLiveActivity.class);
					intent.putExtra("xcdx", xcdx);
					intent.putExtra("TAG", 1);
					intent.putExtra("zslist", list.get(position));
					intent.putExtra("noEdit", noEdit);
					intent.putExtra("position", position);
					((TravelAndApprovalApplyDeatilActivity) context).startActivityForResult(intent, 102);
				}
			});
		}
		return cvh.convertView;
	}

	/**
	 * Asks before removing. On confirm, the entry at the captured position is removed from the
	 * shared list and the list view is refreshed; cancel or a touch outside only closes the
	 * dialog.
	 */
	private void deleteDialog(final int position) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("提示");
		dialog.setMessage("您是否确定删除此行程？");
		dialog.setRightButton("确定", new View.OnClickListener() {
			public void onClick(View v) {
				list.remove(position);
				notifyDataSetChanged();
				dialog.dismiss();
			}
		});
		dialog.setLeftButton("取消", new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}

	/**
	 * The long-press menu has three choices. Edit opens the same editor as a tap but passes the
	 * entry as "ZSXC" instead of the trip object, delete hands over to deleteDialog, and cancel
	 * just closes the menu.
	 */
	private void longClick(final int position) {
		final CustomDialog dialog = new CustomDialog(context);
		View view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
		dialog.setContentView(view);
		TextView travelandapproval_delete_update_tv;
		TextView travelandapproval_delete_delete_tv;
		TextView travelandapproval_delete_cancel_tv;
		travelandapproval_delete_update_tv = (TextView) view.findViewById(R.id.travelandapproval_delete_update_tv);
		travelandapproval_delete_delete_tv = (TextView) view.findViewById(R.id.travelandapproval_delete_delete_tv);
		travelandapproval_delete_cancel_tv = (TextView) view.findViewById(R.id.travelandapproval_delete_cancel_tv);
		travelandapproval_delete_update_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TravelAndApprovalAddLiveActivity.class);
				intent.putExtra("ZSXC", getItem(position));
				intent.putExtra("TAG", 1);
				intent.putExtra("zslist", list.get(position));
				intent.putExtra("noEdit", noEdit);
				intent.putExtra("position", position);
				((TravelAndApprovalApplyDeatilActivity) context).startActivityForResult(intent, 102);
				dialog.dismiss();

			}
		});
		travelandapproval_delete_delete_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDialog(position);
				// The menu is closed once the confirmation dialog is shown, so only the
				// confirmation stays open.
				dialog.dismiss();
			}
		});
		travelandapproval_delete_cancel_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}
	/**
	 * Replaces both the entries and the trip object and redraws; a null list shows no rows.
	 */
	public void upDate(List<TravelAndApprovalAddApplyLiveinfos> list, TravelAndApprovalAddApplyTravelinfos xcdx) {
		this.list = list;
		this.xcdx = xcdx;
		this.notifyDataSetChanged();
	}
}
