package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaScreenGroupItem;
import cn.fenritor.android.visa.entity.VisaScreenInfo;

import java.util.List;

/**
 * The groups of the visa filter (visa type, district): each group shows its title and chosen
 * option; tapping an option chooses it alone in its group.
 */
public class VisaProductAdapter extends BaseExpandableListAdapter {

    /**
     * titles is read by group index alongside groupItems. It may be shorter than groupItems or
     * null; groups with no matching title show an empty heading.
     */
    private Context context;
    private List<VisaScreenGroupItem> groupItems;
    private List<String> titles;

    public VisaProductAdapter(Context context, List<VisaScreenGroupItem> groupItems, List<String> titles) {
        this.context = context;
        this.groupItems = groupItems;
        this.titles = titles;
    }

    @Override
    public int getGroupCount() {
        return groupItems == null ? 0 : groupItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is null counts as having no options, so getChild is never asked for
        // one of its rows.
        List<VisaScreenInfo> list = groupItems.get(groupPosition).getList();
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaScreenGroupItem getGroup(int groupPosition) {
        return groupItems.get(groupPosition);
    }

    @Override
    public VisaScreenInfo getChild(int groupPosition, int childPosition) {
        return groupItems.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * IDs are plain positions, so they are not stable when groups or options change.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_expandable_list_item_2, null);
        }
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        TextView chosen = (TextView) convertView.findViewById(android.R.id.text2);
        // Guards against a null or short titles list. For example, with 2 titles, group 2 gets ""
        // instead of an IndexOutOfBoundsException.
        title.setText(titles != null && groupPosition < titles.size() ? titles.get(groupPosition) : "");
        // The second line shows the group's chosen option name, which the child click below
        // writes.
        chosen.setText(getGroup(groupPosition).getGroup());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_single_choice, null);
        }
        CheckedTextView textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        final VisaScreenInfo info = getChild(groupPosition, childPosition);
        textView.setText(info.getName());
        textView.setChecked(info.isSelect());
        // The listener is set on every bind and captures the current group, child and option, so a
        // reused row acts for what it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisaScreenGroupItem group = getGroup(groupPosition);
                for (VisaScreenInfo option : group.getList()) {
                    // Compares by identity, so exactly the tapped option ends up selected even if
                    // two options share a name. For example, with B selected, tapping C in A, B, C
                    // leaves only C true.
                    option.setSelect(option == info);
                }
                // Writes the chosen name into the group so its header line shows it after the
                // redraw below.
                group.setGroup(info.getName());
                // Redraws both the check marks and the group headers, since both have just
                // changed.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
