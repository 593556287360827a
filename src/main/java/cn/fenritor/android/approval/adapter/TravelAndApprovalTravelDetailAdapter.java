/*
 * Feeds an expandable list in which each group is a trip segment (a price-type model dated by
 * getRcrq) and each child is one itinerary entry from that model's getDisplayXcjh list. Group rows
 * show "第N段" with the segment date and offer three actions: pick a new date through
 * CalendarActivity, add an entry through a bottom type-picker dialog, or delete the segment after
 * confirmation. Child rows build type-specific detail text and an icon, open
 * TravelAndApprovalAddRcTravelActivity in edit mode on tap, and allow deletion through a confirm
 * dialog or a long-press menu. Before any activity is launched, the chosen indices are written to
 * the ApprovalCache singleton, because the intents carry no segment or entry position. The context
 * is cast to TravelAndApprovalAddTravelActivity for startActivityForResult and assembleDatas, so
 * it must be that activity.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddRcTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelActivity;
import cn.fenritor.android.approval.entity.AddTypeDialogListinos;
import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import static cn.fenritor.android.commonly.utils.CommonViewHolder.getCVH;
import static cn.fenritor.android.commonly.utils.SetViewUtils.setView;
import static cn.fenritor.android.commonly.utils.SetViewUtils.setVisible;

/**
 * 行程明细列表Adapter（可扩展）
 */
public class TravelAndApprovalTravelDetailAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Held by reference: segment and entry deletions below mutate this list in place, so the
     * caller's list changes along with the adapter.
     */
    List<TravalAndApprovalAddApplyPriceTypeModel> list;

    public TravelAndApprovalTravelDetailAdapter(Context context, List<TravalAndApprovalAddApplyPriceTypeModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the backing reference without copying, then redraws; a null list is allowed and yields
     * zero groups through getGroupCount.
     */
    public void refreshAdapter(List<TravalAndApprovalAddApplyPriceTypeModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null entry list and an empty one both report 0 children for the segment.
        return list.get(groupPosition).getDisplayXcjh() != null &&
                !list.get(groupPosition).getDisplayXcjh().isEmpty() ? list.get(groupPosition).getDisplayXcjh().size() : 0;
    }

    @Override
    public TravalAndApprovalAddApplyPriceTypeModel getGroup(int groupPosition) {
        // Returns null when the list is null or the position is past its end, e.g. position 3 when
        // there are 3 segments.
        return list != null && list.size() > groupPosition ? list.get(groupPosition) : null;
    }

    @Override
    public TravelAndApprovalTravelDisplayInfos getChild(int groupPosition, int childPosition) {
        // Returns null for a missing group or a null or empty entry list; childPosition itself is
        // handed straight to get.
        return getGroup(groupPosition) != null && getGroup(groupPosition).getDisplayXcjh() != null &&
                !getGroup(groupPosition).getDisplayXcjh().isEmpty() ? getGroup(groupPosition).getDisplayXcjh().get(childPosition) : null;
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = getCVH(convertView, context, R.layout.travelandapproval_day_item_layout);
        ImageView deleteImg;
        TextView daysTv;
        LinearLayout datesLayout;
        TextView dateTv;
        LinearLayout additemsLayout;
        deleteImg = (ImageView) cvh.getView(R.id.travelandapproval_delete_img);
        daysTv = (TextView) cvh.getView(R.id.travelandapproval_day_tv);
        datesLayout = (LinearLayout) cvh.getView(R.id.travelandapproval_date_layout);
        dateTv = (TextView) cvh.getView(R.id.travelandapproval_date_tv);
        additemsLayout = (LinearLayout) cvh.getView(R.id.travelandapproval_additems_layout);
        final TravalAndApprovalAddApplyPriceTypeModel group = getGroup(groupPosition);
        // The label is 1-based: groupPosition 0 shows 第1段, groupPosition 2 shows 第3段.
        setView(daysTv, "第" + (groupPosition + 1) + "段");
        final String currentDate = group.getRcrq();
        setView(dateTv, currentDate);
        // Listeners are reattached on every bind, so a recycled row acts on the segment it
        // currently shows rather than the one it was first built for.
        additemsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddTypeDialog(group, groupPosition);
            }
        });
        datesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved in the shared cache before launching, since the calendar intent carries
                // only dates and no segment index.
                ApprovalCache.getInstance().currentDay = groupPosition;
                Intent intent;
                intent = new Intent(context, CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "行程出发日期");
                intent.putExtra("minDate", ApprovalCache.getInstance().dayStartDate);
                // minDate is the cached trip start date as is; maxDate is derived from the cached
                // trip end date through VeDate.getNextDay with "1".
                intent.putExtra("maxDate", VeDate.getNextDay(ApprovalCache.getInstance().dayEndDate, "1"));
                intent.putExtra("DATE", currentDate);
                intent.putExtra("MODEL", 1);//编辑模式
                ((TravelAndApprovalAddTravelActivity) context).startActivityForResult(intent, 100);
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A trip must keep at least one segment: with one group left only a toast appears,
                // and with two or more a confirm dialog guards the removal.
                if (list.size() > 1) {
                    final CustomDialog dialog = new CustomDialog(context);
                    dialog.setTitle("提示");
                    dialog.setMessage("您是否确定删除此日程？");
                    dialog.setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing shifts later segments down one index, and
                            // notifyDataSetChanged rebinds them so labels such as 第3段 renumber to
                            // 第2段.
                            list.remove(groupPosition);
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
                    dialog.setLeftButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.showDialog();
                } else {
                    ToastUtils.Toast_default("您必须保留一段日程");
                }
            }
        });
        return cvh.convertView;
    }

    /**
     * Shows a bottom sheet of six fixed entry types whose codes "1" to "6" match the cplx values
     * getChildView switches on; picking one opens the add-entry screen in create mode for this
     * segment's date with request code 101.
     */
    private void showAddTypeDialog(final TravalAndApprovalAddApplyPriceTypeModel group, final int groupPosition) {
        final CustomDialog dialog = new CustomDialog(context);
        View view = View.inflate(context, R.layout.newaddexpense_addtype_dialog, null);
        TextView titleTv = (TextView) view.findViewById(R.id.newaddexpense_addtype_title_tv);
        ListView addTypeListView = (ListView) view.findViewById(R.id.newaddexpense_addtype_listview);
        titleTv.setText("行程类别");
        // This local list shadows the adapter's segment list field inside this method and its
        // listener.
        final List<AddTypeDialogListinos> list = new ArrayList<>();
        list.add(new AddTypeDialogListinos("1", "飞机", R.mipmap.icon_addtravel_plane));
        list.add(new AddTypeDialogListinos("2", "火车", R.mipmap.icon_addtravel_train));
        list.add(new AddTypeDialogListinos("3", "住宿", R.mipmap.icon_addtravel_hotel));
        list.add(new AddTypeDialogListinos("4", "招待费", R.mipmap.icon_addtravel_loan));
        list.add(new AddTypeDialogListinos("5", "差补", R.mipmap.icon_addtravel_busi));
        list.add(new AddTypeDialogListinos("6", "其他", R.mipmap.icon_addtravel_other));
        addTypeListView.setAdapter(new AddTypeDialogAdapter(context, list));
        addTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Records the target segment in the cache, since the create intent carries only
                // the type and the date.
                ApprovalCache.getInstance().currentDay = groupPosition;
                Intent intent;
                intent = new Intent(context, TravelAndApprovalAddRcTravelActivity.class);
                intent.putExtra("MODEL", 0);//创建行程
                // The code string becomes the integer TYPE extra, e.g. "3" for 住宿 is sent as 3.
                intent.putExtra("TYPE", Integer.parseInt(list.get(position).getCode()));
                intent.putExtra("DATE", group.getRcrq());
                ((TravelAndApprovalAddTravelActivity) context).startActivityForResult(intent, 101);
            }
        });
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = getCVH(convertView, context, R.layout.travelandapproval_travel_days_item);
        LinearLayout daysLayout;
        ImageView deleteImg;
        ImageView typeImg;
        TextView typeTv;
        TextView contentTv;
        TextView budgetPrice;
        TextView detailsTv;
        TextView priceNote;
        TextView contentSplit;
        daysLayout = (LinearLayout) cvh.getView(R.id.travelandapproval_travel_days_layout);
        deleteImg = (ImageView) cvh.getView(R.id.travelandapproval_delete_img);
        typeImg = (ImageView) cvh.getView(R.id.travelandapproval_producttype_img);
        typeTv = (TextView) cvh.getView(R.id.travelandapproval_producttype_tv);
        contentTv = (TextView) cvh.getView(R.id.travelandapproval_content_tv);
        budgetPrice = (TextView) cvh.getView(R.id.travelandapproval_budget_price_tv);
        detailsTv = (TextView) cvh.getView(R.id.travelandapproval_details_tv);
        priceNote = (TextView) cvh.getView(R.id.travelandapproval_price_note_tv);
        contentSplit = (TextView) cvh.getView(R.id.travelandapproval_content_spilt_tv);
        // The item is used without a null check; getChild gives null only for a missing group or
        // an empty entry list, for which getChildrenCount already reports no children.
        final TravelAndApprovalTravelDisplayInfos item = getChild(groupPosition, childPosition);
        setView(typeTv, item.getCplxmc());
        setView(contentTv, StringUtils.isNotBlank(item.getXcxx()) ? item.getXcxx() : "");
        setView(budgetPrice, "¥" + item.getFyhj());
        // The expense-note row is hidden when getFysm is blank, though its text is still set
        // either way.
        setVisible(priceNote, StringUtils.isNotBlank(item.getFysm()));
        setView(priceNote, "费用说明：" + item.getFysm());
        StringBuilder details = new StringBuilder();
        // cplx chooses icon and detail format: 1 (plane) and 2 (train) share departure-arrival
        // time, number and seat; 3 (hotel) lists hotel and room names; 4 to 6 add no details and
        // hide the split marker. A blank or unmatched code leaves icon and split visibility as the
        // recycled row had them.
        if (StringUtils.isNotBlank(item.getCplx())) {
            if ("1".equals(item.getCplx())) {
                setVisible(contentSplit, true);
                // Each blank field is dropped together with its separator, e.g. cfsj 08:00, ddsj
                // 10:30, hbh CA123 and cw economy give "08:00-10:30 CA123 economy", while a blank
                // hbh gives "08:00-10:30 economy".
                details.append(!StringUtils.isNotBlank(item.getCfsj()) ? "" : item.getCfsj() + "-");
                details.append(!StringUtils.isNotBlank(item.getDdsj()) ? "" : item.getDdsj() + " ");
                details.append(!StringUtils.isNotBlank(item.getHbh()) ? "" : item.getHbh() + " ");
                details.append(!StringUtils.isNotBlank(item.getCw()) ? "" : item.getCw());
                typeImg.setImageResource(R.mipmap.icon_addtravel_plane);
            } else if ("2".equals(item.getCplx())) {
                setVisible(contentSplit, true);
                details.append(!StringUtils.isNotBlank(item.getCfsj()) ? "" : item.getCfsj() + "-");
                details.append(!StringUtils.isNotBlank(item.getDdsj()) ? "" : item.getDdsj() + " ");
                details.append(!StringUtils.isNotBlank(item.getHbh()) ? "" : item.getHbh() + " ");
                details.append(!StringUtils.isNotBlank(item.getCw()) ? "" : item.getCw());
                typeImg.setImageResource(R.mipmap.icon_addtravel_train);
            } else if ("3".equals(item.getCplx())) {
                setVisible(contentSplit, true);
                details.append(!StringUtils.isNotBlank(item.getJdmc()) ? "" : item.getJdmc() + " ");
                details.append(!StringUtils.isNotBlank(item.getRoommc()) ? "" : item.getRoommc());
                typeImg.setImageResource(R.mipmap.icon_addtravel_hotel);
            } else if ("4".equals(item.getCplx())) {
                setVisible(contentSplit, false);
                typeImg.setImageResource(R.mipmap.icon_addtravel_loan);
            } else if ("5".equals(item.getCplx())) {
                setVisible(contentSplit, false);
                typeImg.setImageResource(R.mipmap.icon_addtravel_busi);
            } else if ("6".equals(item.getCplx())) {
                setVisible(contentSplit, false);
                typeImg.setImageResource(R.mipmap.icon_addtravel_other);
            }
        }
        // The text must exceed one character, so an empty builder hides the row; types 4 to 6
        // append nothing and therefore never show it.
        setVisible(detailsTv, details.toString().length() > 1);
        setView(detailsTv, details.toString());

        //删除
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(groupPosition, childPosition);
            }
        });
        daysLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both indices are cached before launch, since the intent carries the entry itself
                // but not its position in the segment.
                ApprovalCache.getInstance().editPosition = childPosition;
                ApprovalCache.getInstance().currentDay = groupPosition;
                Intent intent;
                intent = new Intent(context, TravelAndApprovalAddRcTravelActivity.class);
                intent.putExtra("MODEL", 1);//编辑模式
                // parseInt throws NumberFormatException at click time if cplx is blank or not a
                // number.
                intent.putExtra("TYPE", Integer.parseInt(item.getCplx()));
                intent.putExtra("DATE", getGroup(groupPosition).getRcrq());
                // The cast requires the entry object to implement Serializable, otherwise a
                // ClassCastException is thrown when the row is tapped.
                intent.putExtra("TravelDX", (Serializable) getGroup(groupPosition).getDisplayXcjh().get(childPosition));
                ((TravelAndApprovalAddTravelActivity) context).startActivityForResult(intent, 101);
            }
        });
        daysLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Opens the update/delete/cancel menu for this entry instead of the edit screen.
                longClick(groupPosition, childPosition);
                // Returning true consumes the long click, so the normal click handling does not
                // run as well.
                return true;
            }
        });
        return cvh.convertView;
    }

    /**
     * Confirmation for deleting one entry: on confirm it removes the entry by index from the
     * segment's list, passes the shortened list to the host activity's assembleDatas, and only
     * then redraws, so the host sees the new list before the rows rebind.
     */
    private void deleteDialog(final int groupPosition, final int childPosition) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除此行程？");
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.get(groupPosition).getDisplayXcjh().remove(childPosition);
                ((TravelAndApprovalAddTravelActivity) context).assembleDatas(list.get(groupPosition).getDisplayXcjh());
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

    /**
     * Long-press menu built from a custom layout; its delete option chains into deleteDialog's
     * confirmation, which is opened before this menu is dismissed.
     */
    private void longClick(final int groupPosition, final int childPosition) {
        final CustomDialog dialog = new CustomDialog(context);
        View view;
        TextView updateTv;
        TextView deleteTv;
        TextView cancelTv;
        view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
        dialog.setContentView(view);
        updateTv = (TextView) view.findViewById(R.id.travelandapproval_delete_update_tv);
        deleteTv = (TextView) view.findViewById(R.id.travelandapproval_delete_delete_tv);
        cancelTv = (TextView) view.findViewById(R.id.travelandapproval_delete_cancel_tv);
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(groupPosition, childPosition);
                dialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report not selectable; taps are handled by the row's own click and long-click
        // listeners instead.
        return false;
    }
}
