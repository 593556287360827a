/*
 * Shows an order's approvers, one row each with their level, name and a status word. refreshData
 * swaps in the list that getView reads by position and then redraws; before it runs the list is
 * null and getCount reports zero.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 审批人
 */
public class FlightOrderDetailApprovePersonAdapter extends BaseAdapter {
	private List<OrderApprovalInfo> alt;
	private Context context;
	public FlightOrderDetailApprovePersonAdapter(Context context) {
		super();
		this.context = context;
	}
	@Override
	public int getCount() {
		return alt == null ? 0 : alt.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrderApprovalInfo orderApprovalInfo = alt.get(position);
		CommonViewHolder vh = CommonViewHolder.getCVH(convertView, context,
				R.layout.approveitemsperson_items);// 获取ViewHolder复用
		TextView approveorders = vh.getView(R.id.approveorders, TextView.class);
		// 获取序号
		TextView approvename = vh.getView(R.id.approvename, TextView.class);
		// 获取姓名
		TextView approvestatus_zw = vh.getView(R.id.approvestatus_zw, TextView.class);
		// 获取审批状态
		approveorders.setText(orderApprovalInfo.getSpjb()+"");// 序号
		approvename.setText(orderApprovalInfo.getYgxm());
		String approvestatus = orderApprovalInfo.getZt();
		// Status 1 reads 通过, 0 reads 不通过, and any other value, null included, reads 待审批.
		if("1".equals(approvestatus)) {
			//通过
			approvestatus_zw.setText("通过");
		}else if("0".equals(approvestatus)) {
			//不通过
			approvestatus_zw.setText("不通过");
		}else{
			//待审批
			approvestatus_zw.setText("待审批");
		}
		
		// Row taps only pass through the analytics enter, track and end hooks and start no other
		// action.
		vh.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightOrderDetailApprovePersonAdapter.class);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return vh.convertView;
	}
	public void refreshData(List<OrderApprovalInfo> alt) {
		// Keeps the caller's list reference and does not copy it.
		this.alt = alt;
		notifyDataSetChanged();
	}
	
}
