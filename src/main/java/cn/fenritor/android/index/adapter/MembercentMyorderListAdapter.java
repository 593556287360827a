/*
 * Lists saved order subscriptions, drawing each one as either a flight entry or a travel entry,
 * with its push channels shown as labels in a FlowLayout. Each row offers delete and edit. Delete
 * sends a delete request and, on success, drops the row locally before asking the hosting
 * MembercentMyorderListActivity to refresh and reload. Edit opens MemberCentMyOrderActivity with
 * the item. The list reference is shared with the caller and replaced wholesale by update.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.index.request.MembercentDeleteMyorderRequest;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.ex.HttpException;

public class MembercentMyorderListAdapter extends BaseAdapter {
	Context context;
	/**
	 * May be null: getCount treats null as zero rows, but getItem indexes it directly.
	 */
	List<MembercentMyorderListInfos> listInfoses;

	public MembercentMyorderListAdapter(Context context,
			List<MembercentMyorderListInfos> listInfoses) {
		this.context = context;
		this.listInfoses = listInfoses;
	}

	@Override
	public int getCount() {
		return listInfoses==null?0:listInfoses.size();
	}

	@Override
	public MembercentMyorderListInfos getItem(int position) {
		// No bounds or null check, so only positions below getCount are valid.
		return listInfoses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {
		HolderView holder = null;
		// Child views are looked up only for a freshly inflated row and cached in a HolderView
		// tag; reused rows take the holder from that tag.
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context,
					R.layout.membercent_myorderlist_item, null);
			holder.flight_layout = (LinearLayout) convertView
					.findViewById(R.id.membercent_myorderlist_flight_layout);
			holder.product_img = (ImageView) convertView
					.findViewById(R.id.membercent_myorderlist_img);
			holder.departurecity_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_departurecity_tv);
			holder.arrivecity_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_arrivecity_tv);
			holder.startdate_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_startdate_tv);
			holder.enddate_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_enddate_tv);
			holder.discount_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_discount_tv);
			holder.ordertype_tv = (TextView) convertView
					.findViewById(R.id.membercent_myorderlist_ordertype_tv);
			holder.delete_layout = (LinearLayout) convertView
					.findViewById(R.id.membercent_myorderlist_delete_layout);
			holder.edit_layout=(LinearLayout) convertView.findViewById(R.id.membercent_myorderlist_edit_layout);
			holder.travel_layout=(LinearLayout) convertView.findViewById(R.id.membercent_myorderlist_travel_layout);
			holder.travel_img = (ImageView) convertView
					.findViewById(R.id.membercent_myorderlist_travel_img);
			holder.travel_arrivecity = (FlowLayout) convertView
					.findViewById(R.id.membercent_myorderlist_travel_arrivecity_tv);
			holder.traveltheme_tv = (FlowLayout) convertView
					.findViewById(R.id.membercent_myorderlist_travel_theme_tv);
			holder.flowLayout = (FlowLayout) convertView
					.findViewById(R.id.membercent_myorderlist_flowlayout);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final MembercentMyorderListInfos item = getItem(position);
		// tsfs must be non-null here, since contains is called on it directly.
		String tsfs=item.getTsfs();

		// Only one separator kind is removed: commas when any are present, otherwise slashes. For
		// example, "81051801/81051804" becomes "8105180181051804" for the 8-character scan below.
		if (tsfs.contains(",")){
			tsfs = tsfs.replaceAll(",", "");
		} else if (tsfs.contains("/")){
			tsfs = tsfs.replaceAll("/", "");
		}

		// Push channel codes are 8 characters each
		StringBuffer sb = new StringBuffer();
		// Reads 8 characters at a time; "8105180181051804" gives SMS and WeChat. A length that is
		// not a multiple of 8 skips the trailing partial code. Codes 02 and 06 produce no label.
		for (int i = 0; i + 8 <= tsfs.length(); i+=8) {
			String substring = tsfs.substring(i, i + 8);
			if (substring.equals("81051801")){
				sb.append("短信,");
			}else if (substring.equals("81051803")){
				sb.append("邮件,");
			}else if (substring.equals("81051804")){
				sb.append("微信,");
			}else if (substring.equals("81051805")){
				sb.append("App,");
			}
		}
		// The trailing comma is cut off before the labels are passed, so "短信,微信," becomes "短信,微信";
		// when no code was recognised, an empty string is passed.
		TravelLogic.addFlowLayoutView(holder.flowLayout,
				R.layout.my_order_ordertype_text_style,
				sb.length() > 0 ? sb.substring(0,sb.length()-1).toString() : "",
				context, ",");
		// cplx selects the layout: "0100" shows the flight block and "0700" the travel block.
		// getCplx must be non-null, and any other value changes the visibility of neither block.
		if (item.getCplx().equals("0100")) {
			SetViewUtils.setVisible(holder.flight_layout,true);
			SetViewUtils.setVisible(holder.travel_layout,false);
			holder.departurecity_tv.setText(item.getCfcsmc());
			holder.arrivecity_tv.setText(item.getDdcsmc());
			holder.startdate_tv.setText(item.getQfrs());
			holder.enddate_tv.setText(item.getQfrz());
			// An lx of "0" shows the budget cap from jg, and an lx of "1" shows the discount from
			// zk, with "0" substituted for a missing value; any other lx leaves the discount text
			// untouched.
			if (item.getLx()!=null && item.getLx().equals("0")) {
				holder.discount_tv.setText("最高预算" + (item.getJg()==null?"0":item.getJg()) + "元");
			} else if (item.getLx()!=null && item.getLx().equals("1")) {
				holder.discount_tv.setText("低于" + (item.getZk()==null?"0":item.getZk()) + "折");
			}
			holder.product_img.setBackgroundResource(R.mipmap.icon_type_flight);
			holder.travel_layout.setVisibility(View.GONE);
		} else if (item.getCplx().equals("0700")) {
			SetViewUtils.setVisible(holder.flight_layout, false);
			SetViewUtils.setVisible(holder.travel_layout, true);
			holder.product_img.setBackgroundResource(R.mipmap.icon_type_travel);
			// Destination names and route themes are comma-separated strings, each rendered as its
			// own tag in its FlowLayout.
			TravelLogic.addFlowLayoutView(holder.travel_arrivecity,
					R.layout.membercent_myorderlist_travel_style,
					item.getDdcsmc(), context, ",");
			TravelLogic.addFlowLayoutView(holder.traveltheme_tv,
					R.layout.membercent_myorderlist_travel_style,
					item.getXlztmc(), context, ",");
		}

		// The listener captures this bind's item and position and is replaced on every bind, so a
		// recycled view deletes the item it currently shows.
		holder.delete_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MembercentMyorderListAdapter.class);
				doDeleteRequest(item.getId(), position);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		holder.edit_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MembercentMyorderListAdapter.class);
				// The edit screen receives the product type, isedit set to 1 and the whole item as
				// an extra, which requires the entity to be Serializable or Parcelable.
				Intent intent = new Intent(context,
						MemberCentMyOrderActivity.class);
				intent.putExtra("type", item.getCplx());
				intent.putExtra("isedit", 1);
				intent.putExtra("orderinfos", item);
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}
	/**
	 * Sends the subscription id as XML through RequestForJson behind a ProgressDialog. On success,
	 * the row at position is removed from the shared list, the hosting activity runs
	 * refreshView(false) and then doRequest(true), and the adapter notifies. The casts require the
	 * context to be a MembercentMyorderListActivity; otherwise they throw ClassCastException.
	 */
	private void doDeleteRequest(String id, final int position){
		MembercentDeleteMyorderRequest request = new MembercentDeleteMyorderRequest();
		request.setId(id);
		String toXML = request.toXML();
		ProgressDialog progressDialog = new ProgressDialog(context, true, true);
		progressDialog.startNetWork(new RequestForJson( VeApplication.getAppTravelType()).deleteSubscribe(toXML), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String jsonStr) {
				BaseResponse parseJson = PraseUtils.parseJson(jsonStr, BaseResponse.class);
				if (parseJson.isSuccess()){
					// Shows the server's ywclts message, or an empty toast text when it is absent.
					ToastUtils.Toast_default(parseJson.getYwclts()==null?"":parseJson.getYwclts());
					listInfoses.remove(position);
					((MembercentMyorderListActivity) context).refreshView(false);
					((MembercentMyorderListActivity)context).doRequest(true);
					notifyDataSetChanged();

				} else {
					// A failed business result shows rtp, falling back to a fixed delete-failed
					// message.
					ToastUtils.Toast_default(parseJson.getRtp()==null?"删除失败!":parseJson.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog mD) {
				// A transport failure only shows a network-error toast; the list is left
				// unchanged.
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
	/**
	 * Swaps in the new list reference rather than copying it, so later changes the caller makes to
	 * that list show on the next redraw.
	 */
	public void update(List<MembercentMyorderListInfos> listInfoses) {
		this.listInfoses = listInfoses;
		notifyDataSetChanged();
	}

	/**
	 * Holds the row's child views, cached as the tag of each inflated row so rebinding skips the
	 * lookups.
	 */
	class HolderView {
		LinearLayout flight_layout;
		LinearLayout delete_layout;
		LinearLayout edit_layout;
		LinearLayout travel_layout;
		ImageView product_img;
		ImageView travel_img;
		TextView departurecity_tv;
		TextView arrivecity_tv;
		TextView startdate_tv;
		TextView enddate_tv;
		TextView discount_tv;
		TextView ordertype_tv;
		FlowLayout travel_arrivecity;
		FlowLayout traveltheme_tv;
		FlowLayout flowLayout;
	}
}
