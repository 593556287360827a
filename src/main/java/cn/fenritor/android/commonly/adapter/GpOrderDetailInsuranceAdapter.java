/*
 * Binds each insurance entry of an order to a list row: its bxmc name, an icon picked from its
 * cxfs code, a nested list built from its bbrjh entries, and a tap target that opens a prompt
 * dialog with its bxsm text. The constructor creates the one PromotDialog that every row's click
 * listener reuses. getView builds a fresh GpOrderDetailInsuranceBBRAdapter on each bind.
 * refreshView swaps in a new backing list and asks the list view to redraw.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class GpOrderDetailInsuranceAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Not null after construction: the constructor turns a null argument into an empty list, and
	 * refreshView ignores null.
	 */
	private ArrayList<OrderDetailInsurance> bxjh;
	/**
	 * A single dialog shared by all rows, made cancelable once in the constructor; each tap only
	 * changes the text it shows.
	 */
	private PromotDialog dialog;

	public GpOrderDetailInsuranceAdapter(Context context,
			ArrayList<OrderDetailInsurance> bxjh) {
		super();
		this.context = context;
		this.bxjh = bxjh == null ? new ArrayList<OrderDetailInsurance>() : bxjh;
		dialog = new PromotDialog(context);
		dialog.setCancelable(true);
	}

	@Override
	public int getCount() {
		return bxjh != null ? bxjh.size() : 0;
	}

	@Override
	public OrderDetailInsurance getItem(int position) {
		return bxjh.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holdView = null;
		// Views are inflated and looked up only when no recycled view is passed in. The holder is
		// stored in the view's tag and read back on reuse, so any view given back to this adapter
		// must carry a HolderView tag.
		if (null == convertView) {
			holdView = new HolderView();
			convertView = View.inflate(context, R.layout.gporder_detail_insurance_list_item, null);
			holdView.order_detail_insurance_list_item_name = (TextView) convertView.findViewById(R.id.order_detail_insurance_list_item_name);
			holdView.order_detail_insurance_list_item_promot = (ImageView) convertView.findViewById(R.id.order_detail_insurance_list_item_promot);
			holdView.order_detail_insurance_note_tv = (ImageView) convertView.findViewById(R.id.order_detail_insurance_note_tv);
			holdView.listViewForScrollView = (ListViewForScrollView) convertView
					.findViewById(R.id.order_detail_insurance_bbr_listview);
			convertView.setTag(holdView);
		} else {
			holdView = (HolderView) convertView.getTag();
		}

		final OrderDetailInsurance item = bxjh.get(position);
		if (item != null) {
			SetViewUtils.setView(holdView.order_detail_insurance_list_item_name, item.getBxmc());
			// Only the codes "1" (give icon) and "2" (bind icon) set an image in this call.
			if("1".equals(item.getCxfs())){
				holdView.order_detail_insurance_note_tv.setImageResource(R.mipmap.icon_insurance_give);
			}else if("2".equals(item.getCxfs())){
				holdView.order_detail_insurance_note_tv.setImageResource(R.mipmap.icon_insurance_bind);
			}
			
			// A new nested adapter is made on each bind, so the inner list always shows this row's
			// bbrjh. It reports zero rows when bbrjh is null.
			GpOrderDetailInsuranceBBRAdapter adapter = new GpOrderDetailInsuranceBBRAdapter(context, item.getBbrjh());
			holdView.listViewForScrollView.setAdapter(adapter);

			// The listener is replaced on every bind and captures this row's final item, so a
			// recycled view opens the text of the entry it now shows.
			holdView.order_detail_insurance_list_item_promot.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// The enter and end calls bracket the handler body and stay paired around it.
					MethodInfo.onClickEventEnter(v, GpOrderDetailInsuranceAdapter.class);
					// A null, empty or whitespace-only bxsm is shown as an empty message instead
					// of being passed through as it is.
					dialog.showDialog("保险说明", StringUtils.isBlank(item.getBxsm()) ? "" : item.getBxsm());
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return convertView;
	}

	private static class HolderView {
		private TextView order_detail_insurance_list_item_name;
		private ImageView order_detail_insurance_list_item_promot;
		private ImageView order_detail_insurance_note_tv;
		private ListViewForScrollView listViewForScrollView;
	}

	/**
	 * A null argument keeps the current list but still triggers a redraw.
	 */
	public void refreshView(ArrayList<OrderDetailInsurance> bxjh) {
		if (bxjh != null) {
			this.bxjh = bxjh;
		}
		notifyDataSetChanged();
	}
}
