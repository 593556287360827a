/*
 * Shows the visa order-list filters as a list of toggleable choices and syncs the choices into the
 * host screen. Each tap flips the item's chosen flag and redraws the list. The first two entries
 * then decide whether sections 1 and 2 of the activity's moreinfoFragment are shown, and the phone
 * or email field is prefilled from baseinfoFragment.loginResponse. Last, the chosen items' codes
 * are joined into the activity's addmyorderRequest tsfs. The context must be a
 * MemberCentMyOrderActivity, because the click handler casts it to reach these fields.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberCentOrderTypeAdapter extends BaseAdapter{
    Context context;
    /**
     * Owned by the adapter and never reassigned; refreshData copies into it, so the chosen flags
     * that clicks set stay on these same objects.
     */
    ArrayList<VisaOrderListFilter> list;
    public MemberCentOrderTypeAdapter(Context context) {
        super();
        this.context = context;
        this.list = new ArrayList<VisaOrderListFilter>();
    }
    /**
     * Returns the live list rather than a copy, so callers read the chosen flags exactly as the
     * clicks left them.
     */
    public ArrayList<VisaOrderListFilter> getList() {
        return list;
    }
    /**
     * Replaces the contents instead of the reference. A null or empty argument leaves the list
     * empty, and the list is still redrawn.
     */
    public void refreshData(ArrayList<VisaOrderListFilter> list) {
        this.list.clear();
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VisaOrderListFilter getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if(convertView==null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.member_cent_order_type_adapter,null);
            holderView.order_type_layout = (RelativeLayout) convertView.findViewById(R.id.order_type_item_layout);
            holderView.order_type_name = (TextView) convertView.findViewById(R.id.order_type_item_name_tv);
            holderView.choose_img = (ImageView) convertView.findViewById(R.id.order_type_item_choose_img);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }
        // Declared final so the click listener built below can flip this exact item.
        final VisaOrderListFilter item = list.get(position);
        SetViewUtils.setView(holderView.order_type_name,item.getName());
        // The chosen state sets all three styles in both branches, so a recycled row never keeps
        // the look of its previous item.
        if (item.ischoosed()) {
            SetViewUtils.setVisible(holderView.choose_img,true);
            holderView.order_type_layout.setBackgroundResource(R.drawable.check_blue_bg);
            holderView.order_type_name.setTextColor(ContextCompat.getColor(context,R.color.topview_bg));
        }else{
            SetViewUtils.setVisible(holderView.choose_img,false);
            holderView.order_type_layout.setBackgroundResource(R.drawable.uncheck_grey_bg);
            holderView.order_type_name.setTextColor(ContextCompat.getColor(context,R.color.text_pale_black));
        }
        // A new listener is attached on every bind, because a recycled row must act on its current
        // item, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MemberCentOrderTypeAdapter.class);
                if(item.ischoosed()){
                    item.setIschoosed(false);
                }else{
                    item.setIschoosed(true);
                }
                // Redraws first so the row's new style appears before the sections are synced.
                notifyDataSetChanged();
                // Entry 0 drives section 1 of moreinfoFragment. When that section opens, the phone
                // field is filled only if the login response has a value, so a null leaves the
                // field's current text as it is.
                if (!list.get(0).ischoosed()) {
                    ((MemberCentMyOrderActivity) context).moreinfoFragment.setVisibleorGone(1, false);
                } else {
                    ((MemberCentMyOrderActivity) context).moreinfoFragment.setVisibleorGone(1, true);
                    if (((MemberCentMyOrderActivity) context).baseinfoFragment.loginResponse.getSjh() != null) {
                        ((MemberCentMyOrderActivity) context).moreinfoFragment.mobilphone_edit.setText(((MemberCentMyOrderActivity) context).baseinfoFragment.loginResponse.getSjh());
                    }
                }

                // Entry 1 drives section 2 in the same way, prefilling the email field.
                if (!list.get(1).ischoosed()) {
                    ((MemberCentMyOrderActivity) context).moreinfoFragment.setVisibleorGone(2, false);
                } else {
                    ((MemberCentMyOrderActivity) context).moreinfoFragment.setVisibleorGone(2, true);
                    if (((MemberCentMyOrderActivity) context).baseinfoFragment.loginResponse.getEmail() != null) {
                        ((MemberCentMyOrderActivity) context).moreinfoFragment.email_edit.setText(((MemberCentMyOrderActivity) context).baseinfoFragment.loginResponse.getEmail());
                    }
                }
                // Recomputes tsfs after every toggle, so the request always matches the current
                // choices.
                refreshTsfsConditions();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }
    /**
     * Collects the names and codes of chosen items, each followed by a comma, then drops the final
     * comma from the codes. For example, chosen codes "1" and "3" build "1,3," and store "1,3".
     */
    private void refreshTsfsConditions() {
        StringBuffer data = new StringBuffer();
        StringBuffer data1 = new StringBuffer();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).ischoosed()) {
                data.append(list.get(i).getName()+ ",");
                data1.append(list.get(i).getCode()+ ",");

            }
        }
        // Emptiness is judged on the names, not the codes; with nothing chosen the request's
        // tsfs is cleared.
        if (StringUtils.isNotBlank(data.toString())) {
            ((MemberCentMyOrderActivity) context).addmyorderRequest.setTsfs(data1.substring(0, data1.length() - 1));
        } else {
            ((MemberCentMyOrderActivity) context).addmyorderRequest.setTsfs("");
        }

    }
    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    private static class HolderView {
        RelativeLayout order_type_layout;
        TextView order_type_name;
        ImageView choose_img;
    }
}
