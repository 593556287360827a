/*
 * Backs an expandable filter list: each SCreenGroupItem in the list is a group header, and its
 * getChildata entries are the selectable rows under it. Group views show the group's getShowgroup
 * and getGroupType text, with an arrow that points down when the group is expanded. Child views
 * show each entry's getShowValue, with a check mark when isChoose is true. Tapping a child
 * rewrites the isChoose flags of its group, where child 0 is the fallback option, and
 * notifyDataSetChanged then redraws every row from those flags. The list is held by reference, so
 * flags changed here are seen by whoever passed it in.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TrainScreeAdapter extends BaseExpandableListAdapter {

	/**
	 * Groups in display order; group and child positions index straight into this list and into
	 * each group's getChildata, so an out-of-range position throws.
	 */
	private ArrayList<SCreenGroupItem> list;
	private Context context;

	public TrainScreeAdapter(ArrayList<SCreenGroupItem> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public ScreenChildBase getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).getChildata().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are the positions themselves, so with hasStableIds returning true an id names a slot
		// rather than a particular entry.
		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {

		View view = LayoutInflater.from(context).inflate(R.layout.item_new_screen_child, null);
		final TextView tvClidName = (TextView) view.findViewById(R.id.tvClidName_newdynamic);
		final ImageView imTrue = (ImageView) view.findViewById(R.id.imChecTrue);
		final ScreenChildBase child = getChild(groupPosition, childPosition);
		tvClidName.setText(child.getShowValue());
		// The check mark follows only the child's isChoose flag, so the click handler just changes
		// flags and leaves the icon to the redraw.
		if (child.isChoose()) {
			SetViewUtils.setVisible(imTrue, true);
		} else {
			SetViewUtils.setVisible(imTrue, false);
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TrainScreeAdapter.class);
				// Child 0 is the group's fallback entry: tapping it marks it chosen and then calls
				// the group's cleanChoose.
				if (0 == childPosition) {
					getGroup(groupPosition).getChildata().get(0).setChoose(true);
					getGroup(groupPosition).cleanChoose();
				} else {
					// Tapping a chosen child unchecks it, and if the group then reports
					// isNotChooseAll, child 0 is chosen again and cleanChoose runs.
					if (child.isChoose()) {
						child.setChoose(false);
						if (getGroup(groupPosition).isNotChooseAll()) {
							getGroup(groupPosition).getChildata().get(0).setChoose(true);
							getGroup(groupPosition).cleanChoose();
						}
					} else {
						// Tapping an unchosen child checks it and clears child 0; if the group
						// then reports isChooseAll, the selection falls back to child 0 and
						// cleanChoose runs.
						child.setChoose(true);
						getGroup(groupPosition).getChildata().get(0).setChoose(false);
						if (getGroup(groupPosition).isChooseAll()) {
							getGroup(groupPosition).getChildata().get(0).setChoose(true);
							getGroup(groupPosition).cleanChoose();
						}
					}
				}
				if ("座席类型:".equals(getGroup(groupPosition).getGroupType())) {
					getGroup(groupPosition).getChildata().get(0).isChoose();
				}
				// Redraws all group and child rows so each check mark matches the updated flags.
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list.get(groupPosition).getChildata().size();
	}

	@Override
	public SCreenGroupItem getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_screen, parent, false);
		TextView itemName = (TextView) view.findViewById(R.id.tV_itme_name);
		TextView itemType = (TextView) view.findViewById(R.id.tV_itme_type);
		ImageView itemNmg = (ImageView) view.findViewById(R.id.img_arrow);
		SCreenGroupItem item = getGroup(groupPosition);
		item.getChildata();
		itemName.setText(item.getShowgroup());
		itemType.setText(item.getGroupType());
		// The arrow image follows the expanded state passed in by the list on each redraw.
		if (isExpanded) {
			itemNmg.setBackgroundResource(R.mipmap.arrow_down);
		} else {
			itemNmg.setBackgroundResource(R.mipmap.arrow_right);
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
