/*
 * Lists the travellers of a visa order by name, each with a bracketed refund or cancel status
 * derived from sfqx. getView builds a new fixed-height row on every call. updateData replaces the
 * list and redraws.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class VisaPeopleInfosAdapter extends BaseAdapter {
    private ArrayList<VisaOrderDetailInfo> list;
    private Context context;
    public VisaPeopleInfosAdapter(Context context,ArrayList<VisaOrderDetailInfo> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it directly.
        return list.size();
    }

    @Override
    public VisaOrderDetailInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view  = null;
        // convertView is not reused: each call inflates a fresh row and forces its height to 120
        // pixels.
        view = View.inflate(context, R.layout.visa_order_detail_custominfo_item,null);
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,120);
        view.setLayoutParams(param);
        TextView  name_tv = (TextView)view.findViewById(R.id.visa_order_detail_people_name);
        TextView  state_tv = (TextView)view.findViewById(R.id.visa_order_detail_state);
        VisaOrderDetailInfo info = getItem(i);
        name_tv.setText(info.getLkxm());
        // sfqx values "1", "2" and "3" map to three status texts, and any other value clears the
        // text. sfqx must be non-null, because equals is called on it.
        if(info.getSfqx().equals("1")){
            state_tv.setText("(已退款)");
        }else if(info.getSfqx().equals("2")){
            state_tv.setText("(退款中)");
        }else if(info.getSfqx().equals("3")){
            state_tv.setText("(已取消)");
        }else {
            state_tv.setText("");
        }
        return view;
    }
    public void updateData(ArrayList<VisaOrderDetailInfo> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
