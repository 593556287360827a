/*
 * Shows DemandOrder entries in a ListView, one row per order, and opens the order's detail screen
 * when a row is tapped. Data enters only through refresh, which either replaces or appends to the
 * adapter's own list and then notifies the view. getView reads that list by position, reuses each
 * row's Holder through the view tag, and fills in the route, the contact and party text, and the
 * status text. The click listener captures the bound order, so the detail screen receives that
 * order's xqdbh.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelCustomMadeOrderDetailsActivity;
import cn.fenritor.android.travel.entity.DemandOrder;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * Description: 定制游订单列表ListView的Adapter
 */
public class TravelCustomMadeOrderListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter owns this list. refresh copies entries into it rather than keeping the caller's
     * list, so later changes to the caller's list do not show until the next refresh.
     */
    private ArrayList<DemandOrder> list;

    public TravelCustomMadeOrderListAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<DemandOrder>();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public DemandOrder getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        // A new row is inflated and its views are looked up once. A recycled row gets the same
        // Holder back from its tag, so the findViewById calls are not repeated while scrolling.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.travel_custom_made_order_list_adapter, null);
            holder.splite_line = (TextView) convertView.findViewById(R.id.travel_custom_made_order_list_adapter_splite_line);
            holder.service_tv = (TextView) convertView.findViewById(R.id.travel_custom_made_order_list_adapter_service_tv);
            holder.date_content_tv = (TextView) convertView.findViewById(R.id.travel_custom_made_order_list_adapter_date_content_tv);
            holder.state_content_tv = (TextView) convertView.findViewById(R.id.travel_custom_made_order_list_adapter_state_content_tv);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        final DemandOrder item = list.get(position);

        //服务
        SetViewUtils.setView(holder.service_tv,item.getCfmc()+" - "+item.getMdmc());


        // Status code 0 or 1 draws the status text in black, and 2 draws it in grey. Any other
        // code leaves whatever colour the row already had.
        if ("0".equals(item.getDdzt()) || "1".equals(item.getDdzt())) {
            holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_black));
        } else if ("2".equals(item.getDdzt())) {
            holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_gray));
        }


        //联系人 + 出行人数 出行天数
        SetViewUtils.setView(holder.date_content_tv, item.getLxr()+"   "+item.getCyrs()+"人"+  item.getCyts() +"天");

        //订单状态
        SetViewUtils.setView(holder.state_content_tv, item.getDztm());

        // The listener is set again on every bind, so it captures the order now shown in this row
        // rather than one from an earlier use of the recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The enter and end calls bracket the click for the monitoring agent and the
                // Sensors Data tracker, and the detail screen is started between them.
                MethodInfo.onClickEventEnter(v, TravelCustomMadeOrderListAdapter.class);
                Intent intent = new Intent(context, TravelCustomMadeOrderDetailsActivity.class);
                // Only the order number is passed to the detail screen, under the key "xqdbh".
                intent.putExtra("xqdbh", item.getXqdbh());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    /**
     * Description: 刷新数据
     *
     * @param datas
     * @param isCache 是否用缓存数据
     * @return:空
     */
    public void refresh(ArrayList<DemandOrder> datas, boolean isCache) {
        // With isCache false the old rows are dropped first; with true the new rows are appended.
        // Example: with 10 rows, refresh(5 rows, false) leaves 5 and refresh(5 rows, true) leaves
        // 15. A null or empty datas with isCache false just clears the list.
        if (!isCache) {
            list.clear();
        }
        if (datas != null && !datas.isEmpty()) {
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Per-row cache of child views, stored as the row's tag so getView can skip the lookups on
     * reuse.
     */
    public static class Holder {
        private TextView service_tv;   //线路
        private TextView splite_line; //标记分割线
        private TextView date_content_tv; //联系人 出行人数  出行天数
        private TextView state_content_tv; //订单状态


    }

}
