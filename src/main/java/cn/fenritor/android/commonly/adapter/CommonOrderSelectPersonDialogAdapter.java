/*
 * Fills a grid of order passengers for a refund dialog and tracks which ones are ticked.
 * refreshCommonOrderSelectPersonDialogAdapter adds only entries whose getZt equals "0". Each
 * checkbox adds its entry to chooseData or removes it, then reports the new count to the hosting
 * CommonRefundReasonActivity. The context must therefore be that activity.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class CommonOrderSelectPersonDialogAdapter extends BaseAdapter {
    /**
     * Grows only by appending. A refresh does not clear it, so entries added by earlier calls stay
     * in the grid.
     */
    ArrayList<CommonOrderDetailInfo> data = new ArrayList<>();
    /**
     * Ticked entries, kept in tick order. Membership uses contains, so it depends on the entries'
     * equals.
     */
    ArrayList<CommonOrderDetailInfo> chooseData = new ArrayList<>();
    Context context;

    public CommonOrderSelectPersonDialogAdapter(Context context) {
        this.context=context;
    }

    /**
     * For example, for entries with statuses "0", "1" and "0", only the first and third are
     * appended.
     */
    public void refreshCommonOrderSelectPersonDialogAdapter(ArrayList<CommonOrderDetailInfo> currer) {
        for (CommonOrderDetailInfo caporderdetail : currer) {
            if("0".equals(caporderdetail.getZt())) {
            data.add(caporderdetail);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup arg2) {
        // A fresh view is inflated on every call and convertView is ignored, so no listener
        // carries over from another row.
        View view = View.inflate(context, R.layout.ticket_order_select_person_dialog_grid_item, null);
        final CheckBox select= (CheckBox) view.findViewById(R.id.ticket_person_check_box);
        TextView name= (TextView) view.findViewById(R.id.ticket_person_name);
         final CommonOrderDetailInfo item = (CommonOrderDetailInfo) getItem(position);
        SetViewUtils.setView(name,item.getXm());
        // The tick state is rebuilt from chooseData, which keeps it right after a scroll or
        // redraw.
        select.setChecked(chooseData.contains(item));
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked gives
                // the new state.
                if (select.isChecked()) {
                    if (!chooseData.contains(item)) {
                        chooseData.add(item);

                    }
                }else{
                    if(chooseData.contains(item)){
                        chooseData.remove(item);
                    }
                }
                    ((CommonRefundReasonActivity) context).refreshRefundPrice(chooseData.size());

            }
        });
        return view;
    }

    /**
     * Returns the live list, so later ticks also show up in what the caller holds.
     */
    public ArrayList<CommonOrderDetailInfo> getAllChooseData() {
        return chooseData;
    }

}
