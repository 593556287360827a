/*
 * Feeds an expandable list of messages grouped by day: each group is a
 * MembercentMessageDetailinfos, and its children are the MembercentMessage entries returned by
 * getXxlxjh. getGroupView draws the day heading with an unread marker, and getChildView draws each
 * message with the channel icons of its group. Whether a day is expanded is kept in the group
 * item's own check flag. The toggle row flips that flag and calls notifyDataSetChanged, so every
 * row is redrawn from it. New data arrives through update, and the backing list is never null
 * because the constructor substitutes an empty one.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentMessage;
import cn.fenritor.android.index.entity.MembercentMessageDetailinfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MembercentMessageListDateAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Backing list of day groups. The constructor replaces a null argument with an empty list, so
     * the count and index guards below never need a null check.
     */
    ArrayList<MembercentMessageDetailinfos> datas;

    public MembercentMessageListDateAdapter(Context context, ArrayList<MembercentMessageDetailinfos> list) {
        this.context = context;
        this.datas = list == null ? new ArrayList<MembercentMessageDetailinfos>() : list;
    }


    /**
     * When isClear is false, the current rows are cleared first, so the call replaces the data;
     * when true, the new rows are appended after the existing ones. A null or empty list adds
     * nothing, but the adapter still notifies, so passing false with an empty list empties the
     * view.
     */
    public void update(ArrayList<MembercentMessageDetailinfos> list, boolean isClear) {
        if (!isClear) {
            this.datas.clear();
        }
        if (list != null && !list.isEmpty()) {
            this.datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a position past the end or for a group whose message list is null, so the
        // framework never indexes a missing list. For example, with 2 groups, position 2 gives 0.
        return getGroupCount() > groupPosition && datas.get(groupPosition).getXxlxjh() != null ? datas.get(groupPosition).getXxlxjh().size() : 0;
    }

    @Override
    public MembercentMessageDetailinfos getGroup(int groupPosition) {
        // Out-of-range positions yield null instead of throwing; getGroupView and getChildView
        // check for that null before drawing.
        return getGroupCount() > groupPosition ? datas.get(groupPosition) : null;
    }

    @Override
    public MembercentMessage getChild(int groupPosition, int childPosition) {
        // Passing the child count check also proves the group exists, so getGroup here does not
        // return null; positions beyond the day's messages give null.
        return getChildrenCount(groupPosition) > childPosition ? getGroup(groupPosition).getXxlxjh().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions within the group, and hasStableIds reports false, so the list
        // does not rely on them to track rows across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        GroupHolderView holder = null;
        if (view == null) {
            holder = new GroupHolderView();
            // A new view is inflated only when no recycled one is passed; the holder stored as the
            // tag saves the findViewById lookups when the view is reused.
            view = View.inflate(context, R.layout.hotelpermanentfragment_group_item, null);
            holder.hotelpermanentfragment_group_item_tv = (TextView) view
                    .findViewById(R.id.hotelpermanentfragment_group_item_tv);
            holder.hotelpermanentfragment_group_item_img = (ImageView) view
                    .findViewById(R.id.hotelpermanentfragment_group_item_img);
            holder.hotelpermanentfragment_group_item_read_img = (ImageView) view
                    .findViewById(R.id.hotelpermanentfragment_group_item_read_img);
            holder.hotelpermanentfragment_group_item_layout = (LinearLayout) view
                    .findViewById(R.id.hotelpermanentfragment_group_item_layout);
            // The second image is hidden once, at inflation, and nothing below shows it again, so
            // recycled views keep it hidden.
            SetViewUtils.setVisible(holder.hotelpermanentfragment_group_item_img, false);
            view.setTag(holder);
        } else {
            holder = (GroupHolderView) view.getTag();
        }
        MembercentMessageDetailinfos item = getGroup(groupPosition);
        if (item != null) {

            // The heading text is the day's send time, formatted by FormatUtils.
            SetViewUtils.setView(holder.hotelpermanentfragment_group_item_tv, FormatUtils.formatMessagerDateShwo(item.getFssj()));
            // Days with no messages hide the whole layout under the heading, which also hides the
            // unread marker.
            if (item.getXxlxjh() != null && !item.getXxlxjh().isEmpty()) {
                SetViewUtils.setVisible(holder.hotelpermanentfragment_group_item_layout, true);
                // The unread marker shows when any message of the day has sfyd "0"
                boolean isRead = true;
                for (int i = 0; i < item.getXxlxjh().size(); i++) {
                    if ("0".equals(item.getXxlxjh().get(i).getSfyd())) {
                        isRead = false;
                    }
                }

                // For messages with sfyd values "1", "0", "1", the loop clears isRead and the
                // marker shows; if every value is "1", it stays hidden.
                SetViewUtils.setVisible(holder.hotelpermanentfragment_group_item_read_img, !isRead);

            } else {
                SetViewUtils.setVisible(holder.hotelpermanentfragment_group_item_layout, false);
            }

        }
        return view;
    }

    private static class GroupHolderView {
        private TextView hotelpermanentfragment_group_item_tv;
        private ImageView hotelpermanentfragment_group_item_img;
        private ImageView hotelpermanentfragment_group_item_read_img;
        private LinearLayout hotelpermanentfragment_group_item_layout;

    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // getCVH either reuses the passed view or inflates the message row layout, and every child
        // view below is looked up through the returned holder.
        CommonViewHolder cvh = CommonViewHolder.getCVH(view, context, R.layout.member_cent_messager_list_item);
        LinearLayout message_layout = (LinearLayout) cvh.getView(R.id.member_cent_message_list_item_message_layout);
        ImageView message_type = (ImageView) cvh.getView(R.id.member_cent_message_list_item_type);
        TextView message_message = (TextView) cvh.getView(R.id.member_cent_message_list_item_message);
        RelativeLayout message_platform_layout = (RelativeLayout) cvh.getView(R.id.member_cent_message_list_item_platform_layout);
        LinearLayout message_platform_open_layout = (LinearLayout) cvh.getView(R.id.member_cent_message_list_item_platform_open_layout);
        TextView message_platform_open_tv = (TextView) cvh.getView(R.id.member_cent_message_list_item_platform_open_tv);
        ImageView message_platform_open_box = (ImageView) cvh.getView(R.id.member_cent_message_list_item_platform_open_box);
        LinearLayout platform_icon_layout = (LinearLayout) cvh.getView(R.id.member_cent_message_list_item_platform_icon_layout);
        View message_platform_open_view = cvh.getView(R.id.member_cent_message_list_item_platform_open_view);
        final MembercentMessage childitem = getChild(groupPosition, childPosition);
        final MembercentMessageDetailinfos groupitem = getGroup(groupPosition);
        if (childitem != null) {
            // This first visibility choice is overwritten by the expand-state block below, which
            // decides the final visibility of the message text.
            SetViewUtils.setVisible(message_layout, childPosition == 0);
            SetViewUtils.setView(message_message, childitem.getXxnr());
            MembercentMessageDetailinfos infos = getGroup(groupPosition);
            // The channel icons come from the group's comma-separated fspt value, so every child
            // of one day shows the same icon row; a blank value leaves the icon row as it was.
            if (StringUtils.isNotBlank(infos.getFspt())) {
                String[] split = infos.getFspt().split(",");
                if (split != null) {
                    refreshThemeShow(platform_icon_layout, split);
                }
            }
            // The per-message channel code picks the single type icon; a null code leaves the
            // previous image in place, which matters for recycled rows.
            if (childitem.getXxqd() != null) {
                formatTypeShow(message_type, childitem.getXxqd());
            }
            // With more than one message, every row shows the expand/collapse toggle, but only the
            // last row shows the platform row and its divider; for example, with 3 messages only
            // childPosition 2 shows them. A lone message shows the platform row and hides the
            // toggle and the type icon.
            if (getChildrenCount(groupPosition) > 1) {
                SetViewUtils.setVisible(message_platform_open_view, childPosition == getChildrenCount(groupPosition) - 1);
                SetViewUtils.setVisible(message_platform_open_layout, true);
                if (childPosition == getChildrenCount(groupPosition) - 1) {
                    SetViewUtils.setVisible(message_platform_layout, true);
                } else {
                    SetViewUtils.setVisible(message_platform_layout, false);
                }
            } else {
                SetViewUtils.setVisible(message_platform_layout, true);
                SetViewUtils.setVisible(message_platform_open_view, true);
                SetViewUtils.setVisible(message_platform_open_layout, false);
                SetViewUtils.setVisible(message_type, false);
            }
            // An expanded day shows every message with its type icon and labels the toggle for
            // collapsing; a collapsed day shows only the first message, without its type icon, and
            // labels the toggle for expanding.
            if (groupitem.isCheck()) {
                message_platform_open_box.setImageResource(R.mipmap.icon_rand_arrow_up);
                SetViewUtils.setView(message_platform_open_tv, "收起消息");
                SetViewUtils.setVisible(message_type, true);
                SetViewUtils.setVisible(message_layout, true);
            } else {
                message_platform_open_box.setImageResource(R.mipmap.icon_rand_arrow_down);
                SetViewUtils.setView(message_platform_open_tv, "展开消息");
                if (childPosition == 0) {
                    SetViewUtils.setVisible(message_type, false);
                    SetViewUtils.setVisible(message_layout, true);
                } else {
                    SetViewUtils.setVisible(message_layout, false);
                }
            }

            // Tapping the text opens the linked order only when the message carries a non-blank
            // ddbh. The MethodInfo enter and end calls bracket the handler, and the tracking call
            // runs on either branch.
            message_message.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, MembercentMessageListDateAdapter.class);
                    if (StringUtils.isNotBlank(childitem.getDdbh())) {

                        CommonlyLogic.jumpTo(context, "2", childitem.getDdlx(), childitem.getDdbh(), 1, childitem.getBpmid(), false, false);

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });

            // The toggle flips the check flag on the group item itself, so the expansion state
            // lives in the data, survives view recycling and is shared by all rows of that day;
            // notifyDataSetChanged then redraws them.
            message_platform_open_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, MembercentMessageListDateAdapter.class);
                    if (groupitem.isCheck()) {
                        groupitem.setCheck(false);
                    } else {
                        groupitem.setCheck(true);
                    }
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });

        }
        return cvh.convertView;
    }


    /**
     * Maps a channel code to its icon resource by exact string match. Any other code, including an
     * empty one, sets resource 0, which leaves the ImageView without a drawable.
     */
    private void formatTypeShow(ImageView platform_icon, String platform) {
        if ("81051801".equals(platform)) {
            platform_icon.setImageResource(R.mipmap.messager_dx);
        } else if ("81051802".equals(platform)) {
            platform_icon.setImageResource(R.mipmap.messager_rtx);
        } else if ("81051803".equals(platform)) {
            platform_icon.setImageResource(R.mipmap.messager_email);
        } else if ("81051804".equals(platform)) {
            platform_icon.setImageResource(R.mipmap.messager_wx);
        } else if ("81051805".equals(platform)) {
            platform_icon.setImageResource(R.mipmap.messager_ios);
        } else if ("81051806".equals(platform)) {
            platform_icon.setImageResource(R.mipmap.messager_cz);
        } else {
            platform_icon.setImageResource(0);
        }
    }

    /**
     * Rebuilds the icon row from scratch on each bind, since a recycled row would otherwise keep
     * icons from an earlier day. Each code becomes a 22dp square ImageView, with a 5dp left gap
     * from the second icon on; two codes take 22 + 5 + 22 dp. The padding is in raw pixels, 3 on
     * each side.
     */
    private void refreshThemeShow(LinearLayout layout, String[] themes) {
        layout.removeAllViews();
        for (int i = 0; i < themes.length; i++) {
            String platform = themes[i];
            ImageView jlTextView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_22), (int) context.getResources().getDimension(R.dimen.dp_22));
            if (i > 0)
                params.leftMargin = (int) context.getResources().getDimension(R.dimen.dp_5);
            jlTextView.setLayoutParams(params);
            jlTextView.setPadding(3, 0, 3, 0);
            formatTypeShow(jlTextView, platform);
            layout.addView(jlTextView);
        }
    }
}
