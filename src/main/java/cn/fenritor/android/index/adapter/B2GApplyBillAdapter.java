/*
 * Binds ApplyBillEntity rows into recycled item views and turns each row tap into an activity
 * launch chosen by the row's name. The owning screen fills the rows through refreshData, which
 * copies them into the adapter's own list. getView then reuses item views through a HolderView tag
 * and fills in the icon, title, subtitle and an unread-count badge. It also attaches a click
 * listener that matches on the entity name.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.ApprovalMyApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNWEAddExpenseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.ApplyBillEntity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class B2GApplyBillAdapter extends BaseAdapter {
	Context context;
	/**
	 * The adapter's own list is created once and refilled by refreshData. getList returns this
	 * same instance, so edits made through it show only after notifyDataSetChanged.
	 */
	ArrayList<ApplyBillEntity> list;

	public B2GApplyBillAdapter(Context context) {
		this.context = context;
		list = new ArrayList<ApplyBillEntity>();
	}

	public ArrayList<ApplyBillEntity> getList() {
		return list;
	}

	/**
	 * Clearing first means a null or empty argument leaves zero rows instead of stale ones.
	 * Entries are added into the existing list, so later changes to the caller's list itself do
	 * not reach the adapter.
	 */
	public void refreshData(ArrayList<ApplyBillEntity> datas) {
		list.clear();
		if (datas != null && datas.size() > 0) {
			list.addAll(datas);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ApplyBillEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an entity when refreshData changes
		// the row order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are cached in a HolderView tag. Otherwise the tag from the earlier inflation
		// is reused.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.dhc_b2g_apply_bill_adapter, null);
			holderView.img = (ImageView) convertView.findViewById(R.id.b2g_apply_bill_adapter_img);
			holderView.tv = (TextView) convertView.findViewById(R.id.b2g_apply_bill_adapter_tv);
			holderView.secTv = (TextView) convertView.findViewById(R.id.b2g_apply_bill_adapter_sec_tv);
			holderView.news_notice_layout = (RelativeLayout) convertView.findViewById(R.id.b2g_apply_bill_adapter_news_notice_layout);
			holderView.news_notice_num = (TextView) convertView.findViewById(R.id.b2g_apply_bill_adapter_news_notice_num);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final ApplyBillEntity entity = list.get(position);
		holderView.img.setImageResource(entity.getResId());
		SetViewUtils.setView(holderView.tv, entity.getName());
		holderView.secTv.setText(entity.getSecName());
		// Both branches set visibility because a recycled view may still show the badge of a
		// previous row. Counts above 99 collapse to "99+": 150 shows "99+", 7 shows "7", and 0 or
		// less hides the badge.
		if (entity.getNewsNum() > 0) {
			SetViewUtils.setVisible(holderView.news_notice_layout, true);
			if (entity.getNewsNum() > 99) {
                SetViewUtils.setView(holderView.news_notice_num, "99+");
            } else {
                SetViewUtils.setView(holderView.news_notice_num, String.valueOf(entity.getNewsNum()));
            }
        } else {
            SetViewUtils.setVisible(holderView.news_notice_layout, false);
        }
		// holderView is reassigned above, so a final copy is needed for the anonymous listener to
		// capture it.
		final HolderView holder = holderView;
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, B2GApplyBillAdapter.class);
				// Matching is by exact display name. A name outside these four launches nothing,
				// but the tracking calls below still run.
				if ("我的申请".equals(entity.getName())) {
					context.startActivity(new Intent(context, TravelAndApprovalListActivity.class));
				} else if ("单据审批".equals(entity.getName())) {
					context.startActivity(new Intent(context, ApprovalMyApprovalListActivity.class));
					// Only the view's badge is hidden and the entity's count is unchanged, so a
					// later rebind with a positive count shows the badge again.
					SetViewUtils.setVisible(holder.news_notice_layout, false);
				} else if ("出差申请".equals(entity.getName())) {
					context.startActivity(new Intent(context, TravelAndApprovalAddApplyActivity.class));
				} else if ("差旅报销".equals(entity.getName())) {
					Intent intent = new Intent(context, TravelAndApprovalNWEAddExpenseActivity.class);
					context.startActivity(intent);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	private static class HolderView {
		ImageView img;
		TextView tv;
		TextView secTv;
		RelativeLayout news_notice_layout;
		TextView news_notice_num;
	}
}
