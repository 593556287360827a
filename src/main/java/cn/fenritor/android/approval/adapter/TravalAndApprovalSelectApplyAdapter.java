/*
 * Lists the trip entries already chosen, each row showing the trip text, a yuan-prefixed price and
 * a delete image. Tapping the delete image removes that entry from the list and redraws. The list
 * is kept as given, so removals change the caller's list. upDate replaces the list and redraws.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 已选择适用行程列表
 * 
 * 
 */
public class TravalAndApprovalSelectApplyAdapter extends BaseAdapter {
	Context context;

	
	List<TravelAndApprovalDetailOrderinfos> list;
	public TravalAndApprovalSelectApplyAdapter(Context context,List<TravelAndApprovalDetailOrderinfos> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalDetailOrderinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.travelandapproval_selectsupplylist_item);
		ImageView travelandapproval_selectsupplylist_delete_img = cvh
				.getView(R.id.travelandapproval_selectsupplylist_delete_img);
		TextView travelandapproval_selectsupplylist_title_tv = cvh
				.getView(R.id.travelandapproval_selectsupplylist_title_tv);
		TextView travelandapproval_selectsupplylist_price_tv = cvh
				.getView(R.id.travelandapproval_selectsupplylist_price_tv);
		TravelAndApprovalDetailOrderinfos item = getItem(position);
		// The fyje value goes through FormatUtils.formatPrice, and the yuan sign is put in front
		// of the result.
		SetViewUtils.setView(travelandapproval_selectsupplylist_price_tv, "¥"+FormatUtils.formatPrice(item.getFyje()));
		SetViewUtils.setView(travelandapproval_selectsupplylist_title_tv, item.getXcxx());
		// The listener is made on each bind, so it uses the position the row holds now.
		travelandapproval_selectsupplylist_delete_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravalAndApprovalSelectApplyAdapter.class);
				// Removing by index shifts later entries down. For example, removing index 1 of 3
				// moves old index 2 to 1, and the redraw binds that row again with a listener for
				// position 1.
				list.remove(position);
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}

	/**
	 * The new list is kept as given, and later deletes remove from it.
	 */
	public void upDate(List<TravelAndApprovalDetailOrderinfos> list){
		this.list=list;
		notifyDataSetChanged();
	}

	
}
