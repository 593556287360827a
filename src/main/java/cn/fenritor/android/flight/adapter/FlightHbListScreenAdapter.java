/*
 * Builds the expandable filter panel for the flight list: each group is a filter category and its
 * children are the options, with child 0 as the no-restriction entry. Group views show the name,
 * the type and an arrow for the expanded state. Child views show the option text, a check mark
 * from isChoose and, in airline groups, a logo. Clicks change the isChoose flags on the shared
 * SCreenGroupItem list and call notifyDataSetChanged, so the caller reads the chosen filters back
 * from that same list.
 */
package cn.fenritor.android.flight.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * 机票列表条件筛选adapter
 *
 */
public class FlightHbListScreenAdapter extends BaseExpandableListAdapter {

    private ArrayList<SCreenGroupItem> list;
    private Context context;
    private final String apptraveltype;
    /**
     * Decides which groups show airline logos: for 0, any group whose screenType is "4"; for 1,
     * the group at position 1; other values show no logos.
     */
    private final int type;

    public FlightHbListScreenAdapter(int type,ArrayList<SCreenGroupItem> list, Context context) {
        this.type = type;
        this.list = list;
        // Read once from SharedPreferences when the adapter is constructed.
        this.apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");
        this.context = context;
    }

    @Override
    public ScreenChildBase getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildata().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each child gets a
        // fresh view and listener; the null parent is what the lint suppression covers.
        View inflate = LayoutInflater.from(context).inflate(R.layout.flight_item_childscreen, null);
        TextView tvClidName = (TextView) inflate.findViewById(R.id.tvClidName_newdynamic);
        ImageView imChecTrue = (ImageView) inflate.findViewById(R.id.imChecTrue);

        ImageView flightscreen_hkgsimg = (ImageView) inflate.findViewById(R.id.flightscreen_hkgsimg);
        final ScreenChildBase chile = getChild(groupPosition, childPosition);
        final SCreenGroupItem group = list.get(groupPosition);
        final String screenType = group.getScreenType();

        if(type == 0){
            if("4".equals(screenType)){
                setHkgsImage(flightscreen_hkgsimg,chile);
            }
        }else if(type == 1){
            if(groupPosition == 1){
                setHkgsImage(flightscreen_hkgsimg,chile);
            }
        }

        tvClidName.setText(chile.getShowValue());
        SetViewUtils.setVisible(imChecTrue, chile.isChoose());

        inflate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping child 0 marks it chosen and then calls the group's cleanChoose.
                if (childPosition == 0) {
                    getGroup(groupPosition).getChildata().get(0).setChoose(true);
                    getGroup(groupPosition).cleanChoose();
                } else {
                    // Tapping a chosen option unchecks it. Tapping an unchosen one checks it and
                    // unchecks child 0; if the group's isChooseAll then returns true, child 0 is
                    // checked again and cleanChoose runs.
                    if (chile.isChoose()) {
                        chile.setChoose(false);
                    } else {
                        chile.setChoose(true);
                        getGroup(groupPosition).getChildata().get(0)
                                .setChoose(false);
                        if (getGroup(groupPosition).isChooseAll()) {
                            getGroup(groupPosition).getChildata().get(0)
                                    .setChoose(true);
                            getGroup(groupPosition).cleanChoose();
                        }
                    }
                }
                // Redraws all groups so the check marks reflect the updated flags.
                notifyDataSetChanged();
            }
        });
        return inflate;
    }

    /**
     * Skips the "不限" entry, which has no airline. For other entries the code is lowercased and
     * passed to set_img_icon_flight; this needs the adapter's context to be an Activity and the
     * code to be non-null.
     */
    private void setHkgsImage(ImageView flightscreen_hkgsimg,ScreenChildBase chile){
        String showValue = chile.getShowValue();
        boolean isBx = "不限".equals(showValue);
        if(!isBx){
            String code = chile.getCode();
            code = code.toLowerCase();
            SetViewUtils.set_img_icon_flight((Activity)context,flightscreen_hkgsimg,code);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as an empty group, while getChild still expects a list to be
        // present.
        return list.get(groupPosition).getChildata() == null ? 0 : list
                .get(groupPosition).getChildata().size();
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Inflated against the parent without attaching it, so the parent's layout params apply; a
        // fresh view is built on each call.
        View inflate = LayoutInflater.from(context).inflate(R.layout.flight_item_groupscreen,
                parent, false);
        TextView tv_itme_name = (TextView) inflate
                .findViewById(R.id.tV_itme_name);
        TextView tv_itme_type = (TextView) inflate
                .findViewById(R.id.tV_itme_type);
        ImageView groupexpandimg_img = (ImageView) inflate.findViewById(R.id.groupexpandimg);
        SCreenGroupItem item = getGroup(groupPosition);
        tv_itme_name.setText(item.getShowgroup());
        tv_itme_type.setText(item.getGroupType());
        if (isExpanded) {
            groupexpandimg_img.setImageResource(R.mipmap.arrow_down);
        } else {
            groupexpandimg_img.setImageResource(R.mipmap.arrow_right);
        }
        return inflate;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the group and child positions, so they match the same items only while the list
        // keeps its order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }


}
