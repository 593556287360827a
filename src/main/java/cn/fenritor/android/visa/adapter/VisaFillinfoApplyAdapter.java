/*
 * Shows the visa applicants on the order-entry screen, one row per Contact with name, phone and,
 * for B2G travel with type 1, a cost-centre line. Tapping a row opens RegularPassengerEditActivity
 * for result with request code 111, after recording the row index in editCurrent. Tapping the
 * cross removes the contact, hands the list to VisaCache and refreshes the applicant count on the
 * host VisaEditOrderinfoActivity. Views are recycled through CommonViewHolder, so visibility, text
 * and listeners are set again on each bind. upDate swaps the list and the type together.
 */
package cn.fenritor.android.visa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 申请人适配器
 */
public class VisaFillinfoApplyAdapter extends BaseAdapter {
    Context context;
    /**
     * The delete handler removes entries from this list in place, so it must be a mutable list.
     * VisaCache is handed this list after each removal.
     */
    List<Contact> contacts;
    /**
     * Only the value 1 turns on the cost-centre line, and only when the travel type is B2G.
     */
    int type;
    /**
     * The index of the row last opened for editing, set just before the edit screen is launched so
     * code receiving result 111 can read it.
     */
    public int editCurrent;

    public VisaFillinfoApplyAdapter(Context context, List<Contact> contacts, int type) {
        this.context = context;
        this.contacts = contacts;
        this.type = type;
    }
    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }
    @Override
    public Contact getItem(int position) {
        return this.contacts.get(position);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, so every view state below is set on each call to
        // keep another row's values from showing.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.visa_apply_fragment);
        final ImageView visa_fillinfo_addlayout_delete_img = (ImageView) cvh.getView(R.id.visa_fillinfo_addlayout_delete_img);
        final LinearLayout visa_fillinfo_addlayout_alllayout = (LinearLayout) cvh.getView(R.id.visa_fillinfo_addlayout_alllayout);
        final TextView visa_fillinfo_addlayout_name_tv = (TextView) cvh.getView(R.id.visa_fillinfo_addlayout_name_tv);
        final TextView visa_fillinfo_addlayout_phone_tv = (TextView) cvh.getView(R.id.visa_fillinfo_addlayout_phone_tv);
        LinearLayout visa_fillinfo_addlayout_costcentre_layout = (LinearLayout) cvh.getView(R.id.visa_fillinfo_addlayout_costcentre_layout);
        TextView visa_fillinfo_addlayout_costcentre_tv = (TextView) cvh.getView(R.id.visa_fillinfo_addlayout_costcentre_tv);

        final Contact item = getItem(position);
        // Every branch sets the cost-centre visibility, because a recycled row may still show it
        // from an earlier bind.
        if("B2G".equals(VeApplication.getAppTravelType())){
            if(type == 1){
                SetViewUtils.setVisible(visa_fillinfo_addlayout_costcentre_layout,true);
                SetViewUtils.setView(visa_fillinfo_addlayout_costcentre_tv,item.getCmc());
            }else{
                SetViewUtils.setVisible(visa_fillinfo_addlayout_costcentre_layout,false);
            }
        }else{
            SetViewUtils.setVisible(visa_fillinfo_addlayout_costcentre_layout,false);
        }
        SetViewUtils.setView(visa_fillinfo_addlayout_name_tv,item.getName());
        SetViewUtils.setView(visa_fillinfo_addlayout_phone_tv,item.getPhone());

        // A contact with no name is treated as an empty slot: the cost-centre line is hidden even
        // in the B2G type 1 case, and a hint asks the user to choose a contact.
        if (item.getName() == null) {
            SetViewUtils.setVisible(visa_fillinfo_addlayout_costcentre_layout,false);
            visa_fillinfo_addlayout_name_tv.setHint("请选择联系人");
        }


        visa_fillinfo_addlayout_alllayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VisaFillinfoApplyAdapter.class);
                if(item != null){
                    // The edit screen opens only when CommonlyLogic allows editing this contact;
                    // otherwise the tap does nothing.
                    if(CommonlyLogic.iscaneditThisContact(item,true)){
                        editCurrent = position;
                        // The context must be an Activity, because the edit screen is started for
                        // result with request code 111.
                        Intent intent = new Intent(context, RegularPassengerEditActivity.class);
                        intent.putExtra("YYCJ", 11);
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("ZJJH", TicketLogic.getTicketNeedZJJH());
                        intent.putExtra("Contact", item);
                        intent.putExtra("MODEL", 1);
                        ((Activity) context).startActivityForResult(intent, 111);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });


        //点击叉号删除当前申请人
        visa_fillinfo_addlayout_delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VisaFillinfoApplyAdapter.class);
                // position is the value captured when this row was bound. The notifyDataSetChanged
                // after a removal rebinds every row, so later rows pick up their shifted indexes.
                int location = position;
                // With one applicant left, the removal is refused and a toast says at least one
                // contact must remain, so this button never empties the list.
                if (contacts.size() > 1) {
                    contacts.remove(location);
                    notifyDataSetChanged();
                    VisaCache.getInstance().setContacts(contacts);
                    ((VisaEditOrderinfoActivity)context).fillInfodateandNumFragment.refreshNum(contacts.size());
                }else{
                    ToastUtils.Toast_default("至少保留一位联系人");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        return cvh.convertView;
    }

    public void upDate(List<Contact> contacts, int type){
        // Changing type here decides whether the cost-centre line shows on the next redraw.
        this.contacts = contacts;
        this.type = type;
        notifyDataSetChanged();
    }

}
