/*
 * Adapts a list of trip records into the group rows of an expandable list on an approval-detail
 * screen, and builds a per-segment list of travel items through a nested adapter. Each group row
 * shows a 1-based trip label and a date range, and tapping its header expands or collapses that
 * group through the expandable list view passed in at construction. The child-row path merges five
 * categories of booking records into one display list, which the inner adapter renders with an
 * icon and a detail line chosen by product type. The outer adapter keeps a reference to the
 * caller's list, and refreshAdapter swaps that reference and redraws.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 申请单详情行程适配器
 */
public class TravelAndApprovalApplyDetailTravelInfoAdapter extends BaseExpandableListAdapter {
	Context context;
	private List<TravelAndApprovalAddApplyTravelinfos> list;
	/**
	 * Held only so the header click handler in getGroupView can call expandGroup/collapseGroup on
	 * the view that hosts this adapter.
	 */
	ExpandableListViewForScrollView listViewForScrollView;
	public TravelAndApprovalApplyDetailTravelInfoAdapter(Context context, List<TravelAndApprovalAddApplyTravelinfos> list, ExpandableListViewForScrollView listViewForScrollView) {
		this.context = context;
		this.list = list;
		this.listViewForScrollView = listViewForScrollView;
	}

	/**
	 * Replaces the list reference without copying, so later changes the caller makes to the same
	 * list show up on the next redraw; a null list is accepted and makes getGroupCount return 0.
	 */
	public void refreshAdapter(List<TravelAndApprovalAddApplyTravelinfos> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	@Override
	public int getGroupCount() {
		// A null list counts as empty, so the view shows no rows instead of failing before data
		// arrives.
		return list==null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int arg0) {
		// Returns zero for every group index, so the list asks this adapter for no child rows.
		return 0;
	}

	@Override
	public TravelAndApprovalAddApplyTravelinfos getGroup(int groupPosition) {
		// Only the upper bound is checked: a null list or a position at or past the size yields
		// null, which getGroupView handles by leaving the name and date untouched.
		if(list !=null && list.size() > groupPosition) {
			return list.get(groupPosition);
		}
		return null;
	}

	@Override
	public TravalAndApprovalAddApplyPriceTypeModel getChild(int arg0, int arg1) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which shift when refreshAdapter swaps in a different list; that
		// is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		CommonViewHolder vh = CommonViewHolder.getCVH(convertView, context, R.layout.travel_and_approval_apply_detail_travel_nfo_adapter);
		RelativeLayout markLayout = (RelativeLayout) vh.getView(R.id.travel_and_approval_apply_mark_layout);
		TextView travelNameTv = (TextView) vh.getView(R.id.travel_and_approval_apply_travel_name_tv);
		TextView dateTv = (TextView) vh.getView(R.id.travel_and_approval_apply_travel_date_tv);
		ImageView arrowImg = (ImageView) vh.getView(R.id.travel_and_approval_apply_travel_arrow_img);
		TravelAndApprovalAddApplyTravelinfos travel = getGroup(groupPosition);
		if(travel != null) {
			// The label is 1-based, so group 0 shows "行程1" and group 2 shows "行程3".
			SetViewUtils.setView(travelNameTv, "行程" + (groupPosition + 1));
			// Joins start and end dates with "至", e.g. "2020-01-01" and "2020-01-03" give
			// "2020-01-01至2020-01-03".
			SetViewUtils.setView(dateTv, travel.getXcrq() + "至" + travel.getXcrqz());
		}

		// The arrow reflects the expansion state the list passed in for this bind: pointing down
		// when expanded, the plain arrow otherwise.
		if(isExpanded) {
			arrowImg.setImageResource(R.mipmap.arrow_more_down);
		} else {
			arrowImg.setImageResource(R.mipmap.arrow_more);
		}
		// A new listener is attached on each bind because it captures this bind's groupPosition
		// and isExpanded; a tap applies the opposite of the captured state.
		markLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The two tracking calls bracket the toggle: the enter hook runs before the
				// expand/collapse and the tracking and end hooks run after it.
				MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyDetailTravelInfoAdapter.class);
				if(isExpanded) {
					listViewForScrollView.collapseGroup(groupPosition);
				} else {
					listViewForScrollView.expandGroup(groupPosition);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return vh.convertView;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup arg4) {
		CommonViewHolder vh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_applydetail_travel_childitem);
		TextView dayTv = (TextView) vh.getView(R.id.travelandapproval_applydetail_day_tv);
		TextView rcrqTv = (TextView) vh.getView(R.id.travelandapproval_applydetail_date_tv);
		ListViewForScrollView listView = (ListViewForScrollView) vh.getView(R.id.travelandapproval_applydetail_travel_listview);
		/**
		 * 出行日历相关信息解析
		 * */
		TravalAndApprovalAddApplyPriceTypeModel travalAndApprovalAddApplyPriceTypeModel = getChild(groupPosition, childPosition);
		// Segment numbering is 1-based, so childPosition 0 is labelled "第1段".
		SetViewUtils.setView(dayTv, "第" + (childPosition + 1) + "段");
		SetViewUtils.setView(rcrqTv, travalAndApprovalAddApplyPriceTypeModel.getRcrq());
		// A fresh list is built on every bind, so nothing carries over from an earlier segment
		// shown in a reused view.
		List<TravelAndApprovalTravelDisplayInfos> travelAndApprovalTravelDisplayInfosList = new ArrayList<>();
		// 解析交通行程预订数据并加入到出行列表
		if (travalAndApprovalAddApplyPriceTypeModel.getJtxcjh() != null && travalAndApprovalAddApplyPriceTypeModel.getJtxcjh().isEmpty() == false) {
			for (int jtxcjhIndex = 0; jtxcjhIndex < travalAndApprovalAddApplyPriceTypeModel.getJtxcjh().size(); jtxcjhIndex++) {
				TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos = travalAndApprovalAddApplyPriceTypeModel.getJtxcjh().get(jtxcjhIndex).formate();
				travelAndApprovalTravelDisplayInfosList.add(travelAndApprovalTravelDisplayInfos);
			}
		}
		// 解析住宿行程预订数据并加入到出行列表
		if (travalAndApprovalAddApplyPriceTypeModel.getZsxcjh() != null && travalAndApprovalAddApplyPriceTypeModel.getZsxcjh().isEmpty() == false) {
			for (int jtxcjhIndex = 0; jtxcjhIndex < travalAndApprovalAddApplyPriceTypeModel.getZsxcjh().size(); jtxcjhIndex++) {
				TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos = travalAndApprovalAddApplyPriceTypeModel.getZsxcjh().get(jtxcjhIndex).formate();
				travelAndApprovalTravelDisplayInfosList.add(travelAndApprovalTravelDisplayInfos);
			}
		}
		// 解析招待行程预订数据并加入到出行列表
		if (travalAndApprovalAddApplyPriceTypeModel.getZdxcjh() != null && travalAndApprovalAddApplyPriceTypeModel.getZdxcjh().isEmpty() == false) {
			for (int jtxcjhIndex = 0; jtxcjhIndex < travalAndApprovalAddApplyPriceTypeModel.getZdxcjh().size(); jtxcjhIndex++) {
				TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos = travalAndApprovalAddApplyPriceTypeModel.getZdxcjh().get(jtxcjhIndex).formate();
				travelAndApprovalTravelDisplayInfosList.add(travelAndApprovalTravelDisplayInfos);
			}
		}
		// 解析其他行程预订数据并加入到出行列表
		if (travalAndApprovalAddApplyPriceTypeModel.getQtxcjh() != null && travalAndApprovalAddApplyPriceTypeModel.getQtxcjh().isEmpty() == false) {
			for (int jtxcjhIndex = 0; jtxcjhIndex < travalAndApprovalAddApplyPriceTypeModel.getQtxcjh().size(); jtxcjhIndex++) {
				TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos = travalAndApprovalAddApplyPriceTypeModel.getQtxcjh().get(jtxcjhIndex).formate();
				travelAndApprovalTravelDisplayInfosList.add(travelAndApprovalTravelDisplayInfos);
			}
		}
		// 解析出差补助数据并加入到出行列表
		if (travalAndApprovalAddApplyPriceTypeModel.getCcbzjh() != null && travalAndApprovalAddApplyPriceTypeModel.getCcbzjh().isEmpty() == false) {
			for (int jtxcjhIndex = 0; jtxcjhIndex < travalAndApprovalAddApplyPriceTypeModel.getCcbzjh().size(); jtxcjhIndex++) {
				TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos = travalAndApprovalAddApplyPriceTypeModel.getCcbzjh().get(jtxcjhIndex).formate();
				travelAndApprovalTravelDisplayInfosList.add(travelAndApprovalTravelDisplayInfos);
			}
		}

		// A new inner adapter is created per bind and set on the nested list, replacing whatever
		// adapter the reused view held before.
		TravelDetailTravelInfoAdapter travelDetailTravelInfoAdapter = new TravelDetailTravelInfoAdapter(context, travelAndApprovalTravelDisplayInfosList);
		listView.setAdapter(travelDetailTravelInfoAdapter);
		return vh.convertView;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return false;
	}

	//---------------------------------------出行列表-------------------------------------------------------------

	private class TravelDetailTravelInfoAdapter extends BaseAdapter {
		Context context;
		List<TravelAndApprovalTravelDisplayInfos> list;

		/**
		 * Renders one travel item per row with a type icon, name, content, price, optional cost
		 * note and a detail line whose format depends on the product type code.
		 */
		public TravelDetailTravelInfoAdapter(Context context, List<TravelAndApprovalTravelDisplayInfos> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, matching the outer adapter's getGroupCount.
			return list == null ? 0 : list.size();
		}

		@Override
		public TravelAndApprovalTravelDisplayInfos getItem(int position) {
			// Unlike getGroup, there is no bounds check: the position must lie within getCount.
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommonViewHolder vh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_applydetail_traveldetail_item);
			ImageView producttypeImg = (ImageView) vh.getView(R.id.travelandapproval_producttype_img);
			TextView producttypeTv = (TextView) vh.getView(R.id.travelandapproval_producttype_tv);
			TextView contentTv = (TextView) vh.getView(R.id.travelandapproval_content_tv);
			TextView priceTv = (TextView) vh.getView(R.id.travelandapproval_budget_price_tv);
			TextView detailsTv = (TextView) vh.getView(R.id.travelandapproval_details_tv);
			TextView costExplanationTv = (TextView) vh.getView(R.id.travelandapproval_price_note_tv);
			TextView splitTv = (TextView) vh.getView(R.id.travelandapproval_content_spilt_tv);
			TravelAndApprovalTravelDisplayInfos travelAndApprovalTravelDisplayInfos = getItem(position);
			SetViewUtils.setView(producttypeTv, travelAndApprovalTravelDisplayInfos.getCplxmc());

			// A blank content value is shown as an empty string, so whitespace-only text is never
			// displayed.
			if (StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getXcxx())) {
				SetViewUtils.setView(contentTv, travelAndApprovalTravelDisplayInfos.getXcxx());
			} else {
				SetViewUtils.setView(contentTv, "");
			}

			// The price is prefixed with "¥" and otherwise shown exactly as the model returns it,
			// e.g. "350" becomes "¥350".
			SetViewUtils.setView(priceTv, "¥" + travelAndApprovalTravelDisplayInfos.getFyhj());

			// Visibility is set from the raw note before the text is written, so a blank note
			// hides the view even though the labelled text is still assigned.
			SetViewUtils.setVisible(costExplanationTv, StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getFysm()));
			SetViewUtils.setView(costExplanationTv, "费用说明：" + travelAndApprovalTravelDisplayInfos.getFysm());

			StringBuilder stringBuilder = new StringBuilder();
			// Only the codes "1" through "6" are handled; types 1 and 2 share one detail format
			// and type 3 has its own, while 4 to 6 set an icon and hide the separator without
			// adding detail text.
			if (StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getCplx())) {
				// 产品类型：1 机票，2 火车票，3 酒店，4-6 仅显示图标
				if ("1".equals(travelAndApprovalTravelDisplayInfos.getCplx())) {
					SetViewUtils.setVisible(splitTv, true);
					// Each part is appended only when non-blank, with its separator attached, so
					// missing parts leave no stray dash or space: departure "08:00", arrival
					// "10:30", number "G1" and class "二等座" give "08:00-10:30 G1 二等座".
					stringBuilder.append(StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getCfsj()) ? travelAndApprovalTravelDisplayInfos.getCfsj() + "-" : "");
					stringBuilder.append(StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getDdsj()) ? travelAndApprovalTravelDisplayInfos.getDdsj() + " " : "");
					stringBuilder.append(StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getHbh()) ? travelAndApprovalTravelDisplayInfos.getHbh() + " " : "");
					stringBuilder.append(StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getCw()) ? travelAndApprovalTravelDisplayInfos.getCw() : "");
					producttypeImg.setImageResource(R.mipmap.icon_addtravel_plane);
				} else if ("2".equals(travelAndApprovalTravelDisplayInfos.getCplx())) {
					SetViewUtils.setVisible(splitTv, true);
					stringBuilder.append(StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getCfsj()) ? travelAndApprovalTravelDisplayInfos.getCfsj() + "-" : "");
					stringBuilder.append(StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getDdsj()) ? travelAndApprovalTravelDisplayInfos.getDdsj() + " " : "");
					stringBuilder.append(StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getHbh()) ? travelAndApprovalTravelDisplayInfos.getHbh() + " " : "");
					stringBuilder.append(StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getCw()) ? travelAndApprovalTravelDisplayInfos.getCw() : "");
					producttypeImg.setImageResource(R.mipmap.icon_addtravel_train);
				} else if ("3".equals(travelAndApprovalTravelDisplayInfos.getCplx())) {
					SetViewUtils.setVisible(splitTv, true);
					// Hotel detail is name then room type separated by a space; a blank name drops
					// the name together with its space.
					stringBuilder.append(StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getJdmc()) ? travelAndApprovalTravelDisplayInfos.getJdmc() + " " : "");
					stringBuilder.append(StringUtils.isNotBlank(travelAndApprovalTravelDisplayInfos.getRoommc()) ? travelAndApprovalTravelDisplayInfos.getRoommc() : "");
					producttypeImg.setImageResource(R.mipmap.icon_addtravel_hotel);
				} else if ("4".equals(travelAndApprovalTravelDisplayInfos.getCplx())) {
					SetViewUtils.setVisible(splitTv, false);
					producttypeImg.setImageResource(R.mipmap.icon_addtravel_loan);
				} else if ("5".equals(travelAndApprovalTravelDisplayInfos.getCplx())) {
					SetViewUtils.setVisible(splitTv, false);
					producttypeImg.setImageResource(R.mipmap.icon_addtravel_busi);
				} else if ("6".equals(travelAndApprovalTravelDisplayInfos.getCplx())) {
					SetViewUtils.setVisible(splitTv, false);
					producttypeImg.setImageResource(R.mipmap.icon_addtravel_other);
				}
			}
			// The details view is shown only when the built text is longer than one character, so
			// types 4 to 6, a blank type code, or a one-character result leave it hidden.
			SetViewUtils.setVisible(detailsTv, stringBuilder.toString().length() > 1 ? true : false);
			SetViewUtils.setView(detailsTv, stringBuilder.toString());
			return vh.convertView;
		}
	}
}
