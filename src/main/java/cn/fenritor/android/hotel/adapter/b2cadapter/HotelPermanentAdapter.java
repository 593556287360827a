/*
 * Feeds an expandable list in which each group is a string key and its children are the Hotel list
 * stored under that key in childItems. Group rows show the key text and an icon chosen by
 * expansion state. Child rows show a hotel's name, star text and address, with the price view
 * hidden. refreshView either replaces or extends both collections and then redraws. Both row kinds
 * cache their views in a holder stored as the row's tag.
 */
package cn.fenritor.android.hotel.adapter.b2cadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HotelPermanentAdapter extends BaseExpandableListAdapter implements ExpandableListAdapter {
    private Activity context;
    /**
     * Every string here must be a key in childItems with a non-null list. Otherwise
     * getChildrenCount, getChild and getChildView fail on the lookup.
     */
    private ArrayList<String> groupItems;
    /**
     * Lists are found by the group string, so two equal group strings share one list of children.
     */
    private HashMap<String, ArrayList<Hotel>> childItems;

    public HotelPermanentAdapter(ArrayList<String> groupItems, HashMap<String, ArrayList<Hotel>> childItems, Activity context) {
        this.groupItems = groupItems;
        this.childItems = childItems;
        this.context = context;
    }

    /**
     * Does nothing unless both arguments are non-null. Clearing works in place on the collections
     * given to the constructor, so the caller's own list and map are emptied too. With append, for
     * example, groups [A] plus new [A, B] become [A, A, B]. putAll replaces A's old hotel list
     * with the new one, so both A groups show the new list.
     */
    public void refreshView(ArrayList<String> groupItems, Map<String, ArrayList<Hotel>> childItems, boolean isAppend) {
        if (groupItems != null && childItems != null) {
            if (!isAppend) {
                this.groupItems.clear();
                this.childItems.clear();
            }
            this.groupItems.addAll(groupItems);
            this.childItems.putAll(childItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return groupItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the list mapped to this group's string, not from any positional
        // child store.
        return childItems.get(groupItems.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupItems.get(groupPosition);
    }

    @Override
    public Hotel getChild(int groupPosition, int childPosition) {
        return childItems.get(groupItems.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolderForGroup groupItemHolder = null;
        // A new row gets its views looked up once and stored as the tag. A recycled row reads them
        // back from the tag.
        if (convertView == null) {
            groupItemHolder = new ViewHolderForGroup();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.b2c_hotel_permanent_group_item, null);
            groupItemHolder.img_open = (ImageView) convertView
                    .findViewById(R.id.hotel_permanent_group_item_icon);
            groupItemHolder.city = (TextView) convertView
                    .findViewById(R.id.hotel_permanent_group_item_city);
            convertView.setTag(groupItemHolder);
        } else {
            groupItemHolder = (ViewHolderForGroup) convertView.getTag();
        }
        SetViewUtils.setView(groupItemHolder.city, getGroup(groupPosition));
        // Expanded groups get icon_shrink_down and collapsed groups get icon_shrink_up. Both
        // branches set it because the view may be recycled from a group in the other state.
        if (isExpanded) {
            groupItemHolder.img_open.setBackgroundResource(R.mipmap.icon_shrink_down);
        } else {
            groupItemHolder.img_open
                    .setBackgroundResource(R.mipmap.icon_shrink_up);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderForChild holder = null;
        if (convertView == null) {
            holder = new ViewHolderForChild();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.hotel_list_item, null);
            holder.hotel_list_item_img = (ImageView) convertView
                    .findViewById(R.id.hotel_list_item_img);
            holder.hotel_list_item_name = (TextView) convertView
                    .findViewById(R.id.hotel_list_item_name);
            holder.hotel_list_item_score_tv = (TextView) convertView
                    .findViewById(R.id.hotel_list_item_score_tv);
            holder.hotel_list_item_comment_tv = (TextView) convertView
                    .findViewById(R.id.hotel_list_item_comment_tv);
            holder.hotel_list_item_star_tv = (TextView) convertView
                    .findViewById(R.id.hotel_list_item_star_tv);
            holder.hotel_list_item_name = (TextView) convertView
                    .findViewById(R.id.hotel_list_item_name);
            holder.hotel_list_item_facilitie_address_img = (ImageView) convertView
                    .findViewById(R.id.hotel_list_item_facilitie_address_img);
            holder.hotel_list_item_facilitie_address_tv = (TextView) convertView
                    .findViewById(R.id.hotel_list_item_facilitie_address_tv);
            holder.hotel_list_item_price_tv = (TextView) convertView
                    .findViewById(R.id.hotel_list_item_price_tv);
            // The price view is hidden only when the row is inflated. Recycled rows keep that
            // state, so no child row ever shows a price.
            SetViewUtils.setVisible(holder.hotel_list_item_price_tv, false);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolderForChild) convertView.getTag();
        }
        // This is the same key lookup as getChild, so it relies on the group-to-list invariant
        // above.
        Hotel h = childItems.get(groupItems.get(groupPosition)).get(
                childPosition);
        // A null hotel leaves the row's texts unchanged, so a recycled view would still show the
        // previous hotel's values.
        if (h != null) {
            SetViewUtils.setView(holder.hotel_list_item_name, h.getJdzwmc());
            SetViewUtils.setView(holder.hotel_list_item_star_tv, h.getXjmc());
            SetViewUtils.setView(holder.hotel_list_item_facilitie_address_tv,
                    h.getJddz());
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return false;
    }

    private static class ViewHolderForGroup {
        ImageView img_open;
        TextView city;
    }

    private static class ViewHolderForChild {
        ImageView hotel_list_item_img;
        TextView hotel_list_item_name;
        TextView hotel_list_item_score_tv;
        TextView hotel_list_item_comment_tv;
        TextView hotel_list_item_star_tv;

        ImageView hotel_list_item_facilitie_address_img;
        TextView hotel_list_item_facilitie_address_tv;
        TextView hotel_list_item_price_tv;

    }

}
