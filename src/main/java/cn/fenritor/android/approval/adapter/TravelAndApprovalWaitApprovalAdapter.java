/*
 * Binds list rows for TravelAndApprovalWaitApprovalinfos items: each row shows Xcms as its title,
 * Sstime, Ssr and a type label chosen from the Ddlx code, plus, when tag is 1, an image driven by
 * Sfjjsp. Tapping a row that has an order number (Ddbh) passes its Ddlx, Ddbh, Bpmsprid and Sfkzz
 * flag to CommonlyLogic.jumpTo. update works on the very list given to the constructor, which is
 * held by reference, so the caller's list changes with it; the view is then refreshed.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalWaitApprovalAdapter extends BaseAdapter {
	private List<TravelAndApprovalWaitApprovalinfos> list;
	Context context;
	/**
	 * Overwritten by every bound row whose Sfkzz is not blank, so it holds only the value of the
	 * most recently bound such row.
	 */
	boolean sfkzz;
	/**
	 * istab false clears and then adds; istab true appends. A null or empty newl only skips the
	 * add, so with istab false the list ends up empty. Example: with 10 rows, update(5 rows,
	 * false) leaves 5 and update(5 rows, true) leaves 15. The view is refreshed in every case.
	 */
	public void update(List<TravelAndApprovalWaitApprovalinfos> newl,boolean istab) {
		if (!istab) {
			list.clear();
		}
		if(newl!=null&&!newl.isEmpty()){
			list.addAll(newl);
		}
		notifyDataSetChanged();
	}

	public TravelAndApprovalWaitApprovalAdapter(Context context,List<TravelAndApprovalWaitApprovalinfos> list,int tag) {
		this.context = context;
		this.list = list;
		this.tag = tag;
	}
	/**
	 * Only the value 1 has an effect: it turns on the image visibility rule in getView.
	 */
	int tag;
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalWaitApprovalinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder supplies both the child views and cvh.convertView, which receives the click
		// listener and is the row returned.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.travelandapproval_waitapproval_item);
		final TextView waitapproval_title_tv = (TextView) cvh
				.getView(R.id.waitapproval_title_tv);
		final TextView waitapproval_type_tv = (TextView) cvh
				.getView(R.id.waitapproval_type_tv);
		final TextView waitapproval_approvaltime_tv = (TextView) cvh
				.getView(R.id.waitapproval_approvaltime_tv);
		final TextView waitapproval_approvalpeople_tv = (TextView) cvh
				.getView(R.id.waitapproval_approvalpeople_tv);
		ImageView waitapproval_jj_img = (ImageView) cvh.getView(R.id.waitapproval_jj_img);
		final TravelAndApprovalWaitApprovalinfos model = getItem(position);
		// When tag is not 1, the image keeps the visibility it already had; with tag 1 it is shown
		// only when Sfjjsp is "1".
		if(tag==1){
			SetViewUtils.setVisible(waitapproval_jj_img,"1".equals(model.getSfjjsp()));
		}
		if(StringUtils.isNotBlank(model.getSfkzz())){
			sfkzz="1".equals(model.getSfkzz());
		}
		// A blank Xcms clears the title text.
		if(StringUtils.isNotBlank(model.getXcms())){
			waitapproval_title_tv.setText(model.getXcms());
		} else {
			waitapproval_title_tv.setText("");
		}
		// Sstime is shown as given, with no blank check.
		waitapproval_approvaltime_tv.setText(model.getSstime());
		// Only null falls back to the fixed placeholder text; an empty string is shown as empty.
		if (model.getSsr() != null) {
			waitapproval_approvalpeople_tv.setText(model.getSsr());
		} else {
			waitapproval_approvalpeople_tv.setText("无");
		}
		// Each known five-digit Ddlx code sets its own fixed label. A code outside the set leaves
		// whatever text the reused row already showed.
		if (model.getDdlx().equals("01001")) {
			waitapproval_type_tv.setText("国内机票正常单");
		} else if (model.getDdlx().equals("01002")) {
			waitapproval_type_tv.setText("国内机票退废单");
		} else if (model.getDdlx().equals("01003")) {
			waitapproval_type_tv.setText("国内机票改签单");
		} else if (model.getDdlx().equals("02001")) {
			waitapproval_type_tv.setText("国际机票正常单");
		} else if (model.getDdlx().equals("02002")) {
			waitapproval_type_tv.setText("国际机票退废单");
		} else if (model.getDdlx().equals("02003")) {
			waitapproval_type_tv.setText("国际机票改签单");
		} else if (model.getDdlx().equals("03001")) {
			waitapproval_type_tv.setText("酒店正常单");
		} else if (model.getDdlx().equals("03002")) {
			waitapproval_type_tv.setText("酒店退单");
		} else if (model.getDdlx().equals("04001")) {
			waitapproval_type_tv.setText("保险正常单");
		} else if (model.getDdlx().equals("04002")) {
			waitapproval_type_tv.setText("保险退单");
		} else if (model.getDdlx().equals("05001")) {
			waitapproval_type_tv.setText("机场服务正常单");
		} else if (model.getDdlx().equals("05002")) {
			waitapproval_type_tv.setText("机场服务退单");
		} else if (model.getDdlx().equals("06001")) {
			waitapproval_type_tv.setText("火车票正常单");
		} else if (model.getDdlx().equals("06002")) {
			waitapproval_type_tv.setText("火车票退票单");
		} else if (model.getDdlx().equals("06003")) {
			waitapproval_type_tv.setText("火车票改签单");
		} else if (model.getDdlx().equals("07001")) {
			waitapproval_type_tv.setText("旅游正常单");
		} else if (model.getDdlx().equals("07002")) {
			waitapproval_type_tv.setText("旅游退单");
		} else if (model.getDdlx().equals("08001")) {
			waitapproval_type_tv.setText("门票正常单");
		} else if (model.getDdlx().equals("08002")) {
			waitapproval_type_tv.setText("门票退单");
		} else if (model.getDdlx().equals("09001")) {
			waitapproval_type_tv.setText("签证正常单");
		} else if (model.getDdlx().equals("09002")) {
			waitapproval_type_tv.setText("签证退单");
		} else if (model.getDdlx().equals("10001")) {
			waitapproval_type_tv.setText("用车正常单");
		} else if (model.getDdlx().equals("10002")) {
			waitapproval_type_tv.setText("用车退单");
		} else if(model.getDdlx().equals("00001")){
			waitapproval_type_tv.setText("其他订单");
		} else if(model.getDdlx().equals("00002")){
			waitapproval_type_tv.setText("结算单");
		} else if (model.getDdlx().equals("99001")) {
			waitapproval_type_tv.setText("出差申请正常单");
		} else if (model.getDdlx().equals("99002")) {
			waitapproval_type_tv.setText("出差申请变更单");
		} else if (model.getDdlx().equals("99003")) {
			waitapproval_type_tv.setText("差旅费用借支单");
		} else if (model.getDdlx().equals("99004")) {
			waitapproval_type_tv.setText("差旅费用报销单");
		} else if (model.getDdlx().equals("99005")) {
			waitapproval_type_tv.setText("日常费用借支单");
		} else if (model.getDdlx().equals("99006")) {
			waitapproval_type_tv.setText("日常费用报销单");
		} else if (model.getDdlx().equals("07003")) {
			waitapproval_type_tv.setText("旅游单订订单");
		} else if (model.getDdlx().equals("00003")) {
			waitapproval_type_tv.setText("收付款订单");
		} else if (model.getDdlx().equals("00004")) {
			waitapproval_type_tv.setText("充值订单");
		}
		// A fresh listener on each bind captures this row's final model, so a recycled view opens
		// the order it now displays.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The enter and end calls bracket the handler, and the click is tracked whether or
				// not a jump happens.
				MethodInfo.onClickEventEnter(v, TravelAndApprovalWaitApprovalAdapter.class);
				// Rows with a blank order number do nothing on tap beyond tracking.
				if (StringUtils.isNotBlank(model.getDdbh())) {
					// use the clicked row's own flag, not the one left by the last rendered row
					CommonlyLogic.jumpTo(context, "1",
							model.getDdlx(), model.getDdbh(), 2,model.getBpmsprid(),"1".equals(model.getSfkzz()),false);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}
}
