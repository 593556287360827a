/*
 * Binds a list of TravelInfo records to the rows of a list view inside an Activity, and lets a tap
 * on a row send that record back to whichever screen started the Activity. getView passes
 * convertView to CommonViewHolder with the row layout, fills the text views from the record at
 * that position, then chooses the row's click behavior from the record's sfkyxc value. The list
 * and the Activity given to the constructor are kept by reference, so edits to that list show in
 * the rows after notifyDataSetChanged.
 */
package cn.fenritor.android.airportservice.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.TravelInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class AirportServiceTravelNewAdapter extends BaseAdapter {
    /**
     * Used both to build rows and as the Activity whose result is set and which is finished when a
     * usable row is tapped.
     */
    Activity context;
    List<TravelInfo> list;
    public AirportServiceTravelNewAdapter(List<TravelInfo> list, Activity context){
        this.list = list;
        this.context = context;
    }
    @Override
    public int getCount() {
        // Reads the caller's list on every call, so an empty list shows no rows and a null list
        // throws here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder's convertView is what getView returns. Every text, visibility and listener
        // below is set on every call, so a row view reused for another position shows only this
        // record.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.item_airport_service_travel);
        final TravelInfo bean = list.get(position);
        LinearLayout llContent = holder.getView(R.id.ll_content);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvCftime = holder.getView(R.id.tv_cftime);
        TextView tvCfCity =holder.getView(R.id.tv_cf_city);
        TextView tvDdCity = holder.getView(R.id.tv_dd_city);
        TextView tvHbh = holder.getView(R.id.tv_hbh);
        TextView tvCanuser= holder.getView(R.id.tv_canuser);
        // String concatenation turns a null field into the text "null" rather than throwing; the
        // empty-string prefix on the two city lines does the same.
        tvHbh.setText("航班号："+bean.getHbh());
        tvCfCity.setText(""+bean.getCfjc());
        tvDdCity.setText(""+bean.getDdjc());
        tvName.setText("联系人："+bean.getCjrxm());
        tvCftime.setText("起飞时间："+bean.getCfsj()+" ");

        // sfkyxc "0" marks a trip that cannot be used: the label is shown and a tap only toasts
        if (!TextUtils.isEmpty(bean.getSfkyxc())&&"0".equals(bean.getSfkyxc())){
            tvCanuser.setVisibility(View.VISIBLE);
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.Toast_default("该行程不可用");
                }
            });
        }else{
            //可用
            tvCanuser.setVisibility(View.GONE);
            // A usable trip is handed back to the caller.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result is the Activity's own starting Intent with the record added under
                    // the key "bean", so any extras it was started with go back with it, and the
                    // receiver reads the trip from that key.
                    Intent intent = context.getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean",bean);
                    intent.putExtras(bundle);
                    // The result has to be set before finish so it is delivered when the Activity
                    // closes.
                    context.setResult(Activity.RESULT_OK, intent);
                    context.finish();
                }
            });
        }
        return holder.convertView;
    }
}
