/*
 * Feeds an expandable list of allowance standards. Each Allowanceinfos is a group headed by its
 * cclxmc, and the entries of its cclxjh list are its children, each showing a title and a daily
 * amount. The count and lookup methods share range checks, so a position past the end gives zero
 * children or a null entry. The view methods then skip filling that row.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.entity.AllowanceDetailInfos;
import cn.fenritor.android.member.entity.Allowanceinfos;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalSubsidystandardAdapter extends BaseExpandableListAdapter {

	Context context;
	List<Allowanceinfos> list;

	public TravelAndApprovalSubsidystandardAdapter(Context context,
			List<Allowanceinfos> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group past the end, or one whose cclxjh is null, counts as having no children. For
		// example, with two groups, groupPosition 2 gives 0.
		return getGroupCount() > groupPosition
				&& list.get(groupPosition).getCclxjh() != null ? list.get(
				groupPosition).getCclxjh().size() : 0;
	}

	@Override
	public Allowanceinfos getGroup(int groupPosition) {
		// A position past the end gives null instead of throwing. getGroupView then leaves the
		// row's text as it was.
		return getGroupCount() > groupPosition ? list.get(groupPosition) : null;
	}

	@Override
	public AllowanceDetailInfos getChild(int groupPosition, int childPosition) {
		// Relies on getChildrenCount for both bounds, so an unknown group or child index gives
		// null.
		return getChildrenCount(groupPosition) > childPosition ? getGroup(
				groupPosition).getCclxjh().get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group and child id is 0, and hasStableIds returns false to match.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final GroupHolderView hodler;
		View view = null;
		// Styling that does not vary by group (hidden arrow image, gray text, pale background) is
		// applied only when a row is first inflated. Recycled rows keep it through the holder
		// stored in the tag.
		if (convertView == null) {
			hodler = new GroupHolderView();
			view = View.inflate(context, R.layout.hotelpermanentfragment_group_item, null);
			hodler.hotelpermanentfragment_group_item_tv = (TextView) view.findViewById(R.id.hotelpermanentfragment_group_item_tv);
			hodler.hotelpermanentfragment_group_item_img =(ImageView)view.findViewById(R.id.hotelpermanentfragment_group_item_img);
			hodler.hotelpermanentfragment_group_item_read_img =(ImageView)view.findViewById(R.id.hotelpermanentfragment_group_item_read_img);
			SetViewUtils.setVisible(hodler.hotelpermanentfragment_group_item_img, false);
			hodler.hotelpermanentfragment_group_item_tv.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
			view.setBackgroundColor(context.getResources().getColor(R.color.pale_grey_bg));
			view.setTag(hodler);
		} else {
			view = convertView;
			hodler = (GroupHolderView) convertView.getTag();
		}
		// The read marker is hidden on every bind, so a recycled row never shows it.
		SetViewUtils.setVisible(hodler.hotelpermanentfragment_group_item_read_img, false);
		Allowanceinfos vo = getGroup(groupPosition);
		if (vo != null) {
			SetViewUtils.setView(hodler.hotelpermanentfragment_group_item_tv, vo.getCclxmc());
		}
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.travelandapproval_subsidystandard_item);
		TextView title_tv = (TextView) cvh
				.getView(R.id.subsidystandard_title_tv);
		TextView price_tv = (TextView) cvh
				.getView(R.id.subsidystandard_price_tv);
		AllowanceDetailInfos vo = getChild(groupPosition, childPosition);
		if (vo != null) {
			// The title uses cslxmc when it is non-null and non-empty, and falls back to jtlxmc
			// otherwise.
			if (vo.getCslxmc() != null && !"".equals(vo.getCslxmc())) {
				SetViewUtils.setView(title_tv, vo.getCslxmc());
			} else {
				SetViewUtils.setView(title_tv, vo.getJtlxmc());
			}
			// A blank bzje clears price_tv, so a recycled row never shows an earlier child's
			// price.
			if (StringUtils.isNotBlank(vo.getBzje())) {
				SetViewUtils.setView(price_tv, FormatUtils.formatPrice(vo.getBzje()) + "元/天");
			} else {
				price_tv.setText("");
			}
		}
		return cvh.convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are display-only and cannot be selected.
		return false;
	}

	private static class GroupHolderView {
		private TextView hotelpermanentfragment_group_item_tv;
		private ImageView hotelpermanentfragment_group_item_img;
		private ImageView hotelpermanentfragment_group_item_read_img;
	}
}
