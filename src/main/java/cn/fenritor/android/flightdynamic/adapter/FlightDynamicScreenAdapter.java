/*
 * Feeds a three-group expandable filter list. The group labels are fixed, groups 0 and 2 take
 * their children from a fixed option table, and group 1 takes its children from the toRepeatValue
 * array passed in. Each group header also shows a current selection read from the matching map,
 * hashmap0 to hashmap2 for groups 0 to 2. The maps are held by reference, so a caller that changes
 * one and then has the list redraw gets new header text. Group and child views are inflated fresh
 * on every call rather than recycled.
 */
package cn.fenritor.android.flightdynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.vip.ui.shgm.R;

import java.util.HashMap;

/** 
* @desc 航班动态筛选列表适配器
*/
public class FlightDynamicScreenAdapter extends BaseExpandableListAdapter {

    private Context context;
    private String group[] = new String[] {"计划时间", "航空公司", "航班状态"};
    private String child[][];
    private String toRepeatValue[];
    /**
     * Overwritten on every getGroupView call, so it always refers to the header view built most
     * recently.
     */
    TextView groupText;
    /**
     * Keyed by child position; getGroupView reads keys 0 to 4 of hashmap0 and hashmap2, and keys 0
     * to 8 of hashmap1.
     */
    private HashMap<Integer, String> hashmap0, hashmap1, hashmap2;

    public FlightDynamicScreenAdapter(Context context, HashMap<Integer, String> hashmap0, HashMap<Integer, String> hashmap1,
                                      HashMap<Integer, String> hashmap2, String[] toRepeatValue) {
        super();
        // 航空公司一组不从 child 取值，而是直接使用 toRepeatValue
        child =
            new String[][] {{"不限", "上午(00:00-12:00)", "中午(12:00-14:00)", "下午(14:00-18:00)", "晚上(18:00-24:00)"}, this.toRepeatValue,
                {"不限", "未起飞", "飞行中", "已到达"}};
        this.context = context;

        this.hashmap0 = hashmap0;
        this.hashmap1 = hashmap1;
        this.hashmap2 = hashmap2;
        this.toRepeatValue = toRepeatValue;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For group 1 the result is the option count, not an option; getChildView does not come
        // through here for that group and indexes toRepeatValue itself.
        if (groupPosition == 1) {
            return toRepeatValue.length;
        }
        return child[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is ignored.
        View view = View.inflate(context, R.layout.item_screen_child, null);
        TextView clidname = (TextView) view.findViewById(R.id.tvClidName_dynamic);
        if (1 == groupPosition) {
            clidname.setText(toRepeatValue[childPosition]);
        } else {
            clidname.setText(getChild(groupPosition, childPosition).toString());
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 1's size follows the length of the caller's toRepeatValue array, while the other
        // groups use the fixed table.
        if (groupPosition == 1) {
            return toRepeatValue.length;
        }
        return child[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return group.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_screen, parent, false);
        TextView groupName = (TextView) view.findViewById(R.id.tV_itme_type);
        groupText = (TextView) view.findViewById(R.id.tV_itme_dynamic_name);
        groupName.setText(group[groupPosition]);
        // The header shows key 1's value when present, otherwise the first non-null of keys 2, 3
        // and 4, otherwise key 0's value; e.g. {0:"不限", 3:"下午"} shows "下午". An empty map sets no
        // text. Repeating the checks for each entry gives the same result as running them once.
        if (groupPosition == 0 && hashmap0.size() != 0) {
            for (int x = 0; x < hashmap0.size(); x++) {
                if (hashmap0.get(0) != null)
                    groupText.setText(hashmap0.get(0));
                if (hashmap0.get(1) != null)
                    groupText.setText(hashmap0.get(1));
                else if (hashmap0.get(2) != null)
                    groupText.setText(hashmap0.get(2));
                else if (hashmap0.get(3) != null)
                    groupText.setText(hashmap0.get(3));
                else if (hashmap0.get(4) != null)
                    groupText.setText(hashmap0.get(4));
            }
        } else if (1 == groupPosition && hashmap1.size() != 0) {
            // The same rule for hashmap1: key 1 if present, otherwise the first non-null of keys 2
            // to 8, otherwise key 0.
            for (int x = 0; x < hashmap1.size(); x++) {
                if (hashmap1.get(0) != null)
                    groupText.setText(hashmap1.get(0));
                if (hashmap1.get(1) != null)
                    groupText.setText(hashmap1.get(1));
                else if (hashmap1.get(2) != null)
                    groupText.setText(hashmap1.get(2));
                else if (hashmap1.get(3) != null)
                    groupText.setText(hashmap1.get(3));
                else if (hashmap1.get(4) != null)
                    groupText.setText(hashmap1.get(4));
                else if (hashmap1.get(5) != null)
                    groupText.setText(hashmap1.get(5));
                else if (hashmap1.get(6) != null)
                    groupText.setText(hashmap1.get(6));
                else if (hashmap1.get(7) != null)
                    groupText.setText(hashmap1.get(7));
                else if (hashmap1.get(8) != null)
                    groupText.setText(hashmap1.get(8));
            }
        } else if (2 == groupPosition && hashmap2.size() != 0) {
            // The same rule for hashmap2 over keys 1 to 4, then key 0.
            for (int x = 0; x < hashmap2.size(); x++) {
                if (hashmap2.get(0) != null)
                    groupText.setText(hashmap2.get(0));
                if (hashmap2.get(1) != null)
                    groupText.setText(hashmap2.get(1));
                else if (hashmap2.get(2) != null)
                    groupText.setText(hashmap2.get(2));
                else if (hashmap2.get(3) != null)
                    groupText.setText(hashmap2.get(3));
                else if (hashmap2.get(4) != null)
                    groupText.setText(hashmap2.get(4));
            }
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids are declared because group and child ids are plain positions in fixed or
        // caller-given arrays.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
