/*
 * Binds a list of Contact rows for the add-apply activity, showing each person's name, cost-centre
 * name and department, plus an icon for contacts whose lx is "2". In edit mode a row's delete icon
 * removes that contact while keeping at least one, then writes the list to ApprovalCache and
 * passes it to the activity's refreshPeonum. Tapping the row stores its index in ApprovalCache and
 * opens TravelCostProjectCenterActivity for a result with request code 100. The adapter edits the
 * caller's list in place, and the casts in the click handlers require the context to be a
 * TravelAndApprovalAddApplyActivity.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/** 添加出行申请 人员Adapter */
public class TravelAndApprovalApplyPeopleAdapter extends BaseAdapter {

    Context context;
    List<Contact> contacts;
    boolean isEdit;
    /**
     * Overwritten on every getView call with the cost data of the row just bound, so it holds
     * whichever row was drawn last.
     */
    private CostMx currentCostMx;

    public TravelAndApprovalApplyPeopleAdapter(Context context, List<Contact> contacts, boolean isEdit) {
        this.context = context;
        this.contacts = contacts;
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView do no null check and rely on being
        // called only for positions below this count.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(view, context, R.layout.selectpeople_gridview_item);
        ImageView selectCost_deleteImg = (ImageView) cvh.getView(R.id.selectpeople_delete_img);
        final LinearLayout selectPeople_layout = (LinearLayout) cvh.getView(R.id.selectpeople_layout);
        cvh.getView(R.id.selectpeople_cost_grouptv);
        TextView name_tv = (TextView) cvh.getView(R.id.selectpeople_name_tv);
        TextView cost_name_tv = (TextView) cvh.getView(R.id.selectpeople_cost_tv);
        TextView selectPeople_cost_grouptv = (TextView) cvh.getView(R.id.selectpeople_cost_grouptv);
        ImageView delete_arrow_right_img = (ImageView) cvh.getView(R.id.selectpeople_delete_arrow_right_img);
        View selectpeople_cost_line = cvh.getView(R.id.selectpeople_cost_line);
        ImageView selectPeople_cost_wbimg = (ImageView) cvh.getView(R.id.selectpeople_cost_wbimg);

        // Hides the separator under the last row only: with 3 contacts, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE; the else branch is needed because a reused row view may
        // have been the last one before.
        if (position == contacts.size() - 1) {
            selectpeople_cost_line.setVisibility(View.GONE);
        } else {
            selectpeople_cost_line.setVisibility(View.VISIBLE);
        }

        if (isEdit) {
            selectCost_deleteImg.setVisibility(View.VISIBLE);
            delete_arrow_right_img.setVisibility(View.VISIBLE);
            selectCost_deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, TravelAndApprovalApplyPeopleAdapter.class);
                    // A delete only goes through when two or more contacts remain, so the list
                    // never drops below one. Example: with contacts A, B, C, a tap on B's icon
                    // leaves A, C, and that same list object goes to ApprovalCache and to
                    // refreshPeonum.
                    if (contacts.size() > 1) {
                        contacts.remove(position);
                        notifyDataSetChanged();
                        ApprovalCache.getInstance().setApplyContacts(contacts);
                        ((TravelAndApprovalAddApplyActivity) context).refreshPeonum(contacts);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });

            //设置点击事件
            selectPeople_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, TravelAndApprovalApplyPeopleAdapter.class);
                    // The tapped index goes into the shared ApprovalCache singleton because the
                    // picker's result is delivered to the activity for request code 100, not to
                    // this adapter.
                    ApprovalCache.getInstance().costcentrePosition = position;
                    Intent intent = new Intent(context, TravelCostProjectCenterActivity.class);
                    // Passes the tapped contact's cost entry as the picker's initial selection.
                    intent.putExtra("MODEL", 1);
                    // The contact's cmc becomes the CostMx name and cct its id, the same mapping
                    // applied to currentCostMx below.
                    Contact clicked = contacts.get(position);
                    CostMx clickedCostMx = new CostMx();
                    clickedCostMx.setMc(clicked.getCmc());
                    clickedCostMx.setId(clicked.getCct());
                    intent.putExtra("CostMx", clickedCostMx);
                    ((TravelAndApprovalAddApplyActivity) context).startActivityForResult(intent, 100);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            // Read-only rows hide both icons but still attach listeners that only record the
            // click, so a row view bound earlier in edit mode no longer deletes or opens the
            // picker.
            selectCost_deleteImg.setVisibility(View.INVISIBLE);
            delete_arrow_right_img.setVisibility(View.INVISIBLE);
            selectCost_deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, TravelAndApprovalApplyPeopleAdapter.class);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
            selectPeople_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, TravelAndApprovalApplyPeopleAdapter.class);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
        }


        Contact contact = getItem(position);
        // Calling equals on the literal makes a null lx fall to the else branch and hide the icon.
        if ("2".equals(contact.getLx()))// 外部人员
        {
            selectPeople_cost_wbimg.setVisibility(View.VISIBLE);
        } else {
            selectPeople_cost_wbimg.setVisibility(View.GONE);
        }
        // A null or blank name is shown as an empty string; cmc and dpm below are passed to
        // SetViewUtils unchanged.
        SetViewUtils.setView(name_tv, StringUtils.isNotBlank(contact.getName()) ? contact.getName() : "");
        SetViewUtils.setView(cost_name_tv, contact.getCmc());
        SetViewUtils.setView(selectPeople_cost_grouptv, contact.getDpm());

        // This runs after the isEdit branch, so the delete icon's final visibility depends on list
        // size alone: hidden for one contact, shown for two or more.
        if (contacts.size() > 1) {
            selectCost_deleteImg.setVisibility(View.VISIBLE);
        } else {
            selectCost_deleteImg.setVisibility(View.INVISIBLE);
        }

        // Copies this contact's cost-centre name and id into currentCostMx.
        currentCostMx = new CostMx();
        currentCostMx.setMc(contact.getCmc());
        currentCostMx.setId(contact.getCct());

        return cvh.convertView;
    }

    /**
     * Swaps in a new list reference and redraws; later deletions then edit this new list.
     */
    public void upDate(List<Contact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }
}
