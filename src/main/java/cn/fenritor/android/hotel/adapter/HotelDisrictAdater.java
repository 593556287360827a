/*
 * Shows hotel-search location groups in an expandable list, where each group row is a header plus
 * a grid of its first six entries and the single child row is a grid of the remaining entries. The
 * group row's "more" bar expands or collapses that child row through the list view held by the
 * pull-to-refresh wrapper. getDataByType splits each group's entry list at minNumber, so the two
 * grids together cover the list once. Every grid adapter, in group and child rows alike, receives
 * the same static chooseDatas list.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.bean.DistrictBaseBean;
import cn.fenritor.android.hotel.bean.DistrictGroupBean;
import cn.fenritor.android.libary.customview.LineGridView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区的适配器
 *
 */
public class HotelDisrictAdater extends BaseExpandableListAdapter {

	/**
	 * Group beans indexed directly by group position; each group's getList supplies the entries
	 * split between its two grids.
	 */
	List<DistrictGroupBean> list;
	Context context;
	/**
	 * Static, so one list instance is shared by every HotelDisrictAdater and every grid adapter
	 * created from any of them, for as long as the class is loaded.
	 */
	private static List<DistrictBaseBean> chooseDatas=new ArrayList<DistrictBaseBean>();

	private PullToRefreshExpandableListView listview;

	public HotelDisrictAdater(List<DistrictGroupBean> list, Context context,
							  PullToRefreshExpandableListView listview) {
		this.list = list;
		this.context = context;
		this.listview = listview;
	}

	/**
	 * Number of entries shown in the group row's grid. Entries from this index onward go to the
	 * child row, and the "more" bar appears only when a group has more than this many.
	 */
	private int minNumber = 6;

	@Override
	public int getGroupCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list == null ? 0 : list.size() <= groupPosition ? 0 : list
				.get(groupPosition).getList() != null ? 1 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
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

	// 一级列表视图
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
			ViewGroup parent) {
		final HolderView holderView;
		// Inflates the group layout once and keeps its views in a HolderView tag; a recycled row
		// skips the findViewById lookups.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.hotel_group_item,
					null);
			holderView.hotel_search_administration_fragment_group_item_type_img = (ImageView) convertView
					.findViewById(R.id.hotel_search_administration_fragment_group_item_type_img);

			holderView.hotel_search_administration_fragment_group_item_img_open = (ImageView) convertView
					.findViewById(R.id.hotel_search_administration_fragment_group_item_img_open);

			holderView.hotel_search_administration_fragment_group_item_tv = (TextView) convertView
					.findViewById(R.id.hotel_search_administration_fragment_group_item_tv);

			holderView.hotel_search_administration_fragment_group_item_gridview = (LineGridView) convertView
					.findViewById(R.id.hotel_search_administration_fragment_group_item_gridview);

			holderView.hotel_search_administration_fragment_group_item_more_layout = (LinearLayout) convertView
					.findViewById(R.id.hotel_search_administration_fragment_group_item_more_layout);
			holderView.hotel_search_administration_fragment_group_item_more_img = (ImageView) convertView
					.findViewById(R.id.hotel_search_administration_fragment_group_item_more_img);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// 根据展开还是闭合状态处理ImageView
		if (isExpanded) {
			holderView.hotel_search_administration_fragment_group_item_img_open
					.setBackgroundResource(R.mipmap.arrow_down);
		} else {
			holderView.hotel_search_administration_fragment_group_item_img_open
					.setBackgroundResource(R.mipmap.arrow_right);
		}
		// list is non-null here, because getGroupCount returns 0 for a null list and then no group
		// views are requested.
		DistrictGroupBean dbean = list.get(groupPosition);
		if (dbean != null) {
			SetViewUtils.setView(holderView.hotel_search_administration_fragment_group_item_tv,
					dbean.getName());
			// For example, 8 entries show the "more" bar and 6 entries hide it.
			SetViewUtils.setVisible(
					holderView.hotel_search_administration_fragment_group_item_more_layout,dbean.getList() != null
					&& dbean.getList().size() > minNumber);
			List<DistrictBaseBean> values = getDataByType(1,
					dbean.getList());
			// A new grid adapter is created on every bind and gets the shared chooseDatas list
			// along with this group's slice.
			DistrctGvAdater adater = new DistrctGvAdater(chooseDatas, values,
					context);
			holderView.hotel_search_administration_fragment_group_item_gridview
					.setAdapter(adater);

			// 行政、机场、高校、火车站、汽车站、医院、县级市
			fromatTypeImg(
					holderView.hotel_search_administration_fragment_group_item_type_img,
					dbean.getName());
			// The listener captures isExpanded as it was when this row was bound: a row bound
			// expanded collapses its group, otherwise it expands it. The "more" arrow image
			// changes even when listview is null.
			holderView.hotel_search_administration_fragment_group_item_more_layout
					.setOnClickListener(new View.OnClickListener() {

						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							// Enter and end hooks wrap the handler body for click tracking, and
							// the view click is reported before the end hook.
							MethodInfo.onClickEventEnter(v, HotelDisrictAdater.class);
							holderView.hotel_search_administration_fragment_group_item_more_img
									.setBackgroundResource(isExpanded ? R.mipmap.icon_blue_arrow
											: R.mipmap.icon_blue_arrow_down);
							if (listview != null) {
								if (isExpanded) {
									listview
											.getRefreshableView()
											.collapseGroup(groupPosition);
								} else {
									listview
											.getRefreshableView()
											.expandGroup(groupPosition);
								}
							}
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
		}
		return convertView;
	}

	// 二级列表视图
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder;
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			convertView = View.inflate(context, R.layout.hotel_child_item, null);
			// The cast requires the root view of hotel_child_item to be a LineGridView.
			childViewHolder.gridview = (LineGridView) convertView;
			convertView.setTag(childViewHolder);
		}else{
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		DistrictGroupBean dbean = list.get(groupPosition);
		if (dbean != null) {
			// Type 2 returns the entries from index minNumber to the end, for example entries 6 to
			// 9 of a 10-entry group.
			List<DistrictBaseBean> districtBaseBeans = getDataByType(2,
					dbean.getList());
			DistrctGvAdater adater = new DistrctGvAdater(chooseDatas,
					districtBaseBeans, context);
			childViewHolder.gridview.setAdapter(adater);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// The list does not treat the child row as selectable.
		return false;
	}

	/**
	 * Returns a new list holding a slice of allList. Type 1 gives [0, min(size, minNumber)), type
	 * 2 gives [min(size, minNumber), size), and any other type gives the whole list. For 10
	 * entries, type 1 gives indexes 0 to 5 and type 2 gives 6 to 9. For 4 entries, type 1 gives 0
	 * to 3 and type 2 gives nothing. A null or empty allList gives an empty list.
	 */
	private List<DistrictBaseBean> getDataByType(int type,
			List<DistrictBaseBean> allList) {
		List<DistrictBaseBean> dbs = new ArrayList<DistrictBaseBean>();
		if (allList != null && !allList.isEmpty()) {
			int startPosition = 0;
			int endPosition = allList.size();
			if (1 == type) {
				endPosition = (allList.size() < minNumber ? allList.size()
						: minNumber);
			} else if (2 == type) {
				startPosition = (allList.size() > minNumber ? minNumber
						: allList.size());
			}
			for (int i = startPosition; i < endPosition; i++) {
				if (allList.size() > i) {
					dbs.add(allList.get(i));
				}
			}
		}
		return dbs;
	}

	/**
	 * 格式化位置图片
	 */
	private void fromatTypeImg(ImageView iimg, String type) {
		// Compares the group name against fixed category names in order, and the first matching
		// branch sets the icon. A null or unmatched name falls through to the default icon at the
		// end.
		if ("行政区".equals(type)) {
			iimg.setImageResource(R.mipmap.key_word_type_xzq);
		} else if ("地铁站".equals(type)) {
			iimg.setImageResource(R.mipmap.key_word_type_dtz);
		} else if ("机场".equals(type)) {
			iimg.setImageResource(R.mipmap.hotel_poi_airport);
		} else if ("火车站点".equals(type)) {
			iimg.setImageResource(R.mipmap.key_word_type_dtz);
		} else if ("汽车站".equals(type)) {
			iimg.setImageResource(R.mipmap.key_word_type_qcz);
		} else if ("医院".equals(type)) {
			iimg.setImageResource(R.mipmap.key_word_type_yy);
		} else if ("大学".equals(type)) {
			iimg.setImageResource(R.mipmap.key_word_type_dx);
		} else if ("县级市".equals(type)) {
			iimg.setImageResource(R.mipmap.key_word_type_xjs);
		} else if ("餐饮".equals(type)) {
			iimg.setImageResource(R.drawable.key_canyin);
		} else if ("购物".equals(type)) {
			iimg.setImageResource(R.drawable.key_gouwu);
		} else if ("娱乐".equals(type)) {
			iimg.setImageResource(R.drawable.key_yule);
		} else if ("大学".equals(type)) {
			iimg.setImageResource(R.drawable.key_daxue);
		} else if ("景点".equals(type)) {
			iimg.setImageResource(R.drawable.key_jingdian);
		} else if ("商城百货".equals(type)) {
			iimg.setImageResource(R.drawable.key_baihuo);
		} else if ("医院".equals(type)) {
			iimg.setImageResource(R.drawable.key_yiyuan);
		} else if ("火车站".equals(type)) {
			iimg.setImageResource(R.mipmap.key_word_type_dtz);
		} else if ("商业区".equals(type)) {
			iimg.setImageResource(R.drawable.key_syq);
		} else if ("机场".equals(type)) {
			iimg.setImageResource(R.mipmap.hotel_poi_airport);
		} else {
			iimg.setImageResource(R.mipmap.key_word_type_xzq);
		}
	}


	/**
	 * Caches the group row's header icon, expand arrow, "more" arrow, title, grid and "more" bar,
	 * keyed on the row view's tag.
	 */
	private static class HolderView {
		private ImageView hotel_search_administration_fragment_group_item_type_img,
				hotel_search_administration_fragment_group_item_img_open,
				hotel_search_administration_fragment_group_item_more_img;
		private TextView hotel_search_administration_fragment_group_item_tv;
		private LineGridView hotel_search_administration_fragment_group_item_gridview;
		private LinearLayout hotel_search_administration_fragment_group_item_more_layout;
	}

	/**
	 * The child row is the grid itself, so the grid is the only view cached.
	 */
	private static class ChildViewHolder {
		private LineGridView gridview;
	}


}
