/*
 * Shows refund orders in a list, one recycled row per entry. refresh either replaces or extends
 * the held list and redraws it. getView fills a row with the route name, date, status text and
 * amount, and colours the status by its code. Tapping a row opens TravelRefundOrderDetailsActivity
 * with the entry's ddbh as the "ddbh" extra. The row's views are cached in a Holder kept on the
 * row's tag, so recycled rows skip the findViewById lookups.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.entity.RefundOrdersInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelRefundOrderListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list and is only cleared or appended to, never replaced, so getCount's
     * null check is never reached through this class.
     */
    private ArrayList<RefundOrdersInfo> list=new ArrayList<>();

    public TravelRefundOrderListAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public RefundOrdersInfo getItem(int position) {
        // Uses ArrayList.get, so a position outside 0..getCount()-1 throws
        // IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // A null view means the list has no row to recycle, so one is inflated and its views are
        // looked up once and stored on the tag; otherwise the stored Holder is reused.
        if(view==null){
            holder=new Holder();
            view=View.inflate(context, R.layout.travel_order_list_adapter,null);
            holder.splite_line=(TextView)view.findViewById(R.id.travel_order_list_adapter_splite_line);
            holder.service_tv=(TextView)view.findViewById(R.id.travel_order_list_adapter_service_tv);
            holder.date_content_tv=(TextView)view.findViewById(R.id.travel_order_list_adapter_date_content_tv);
            holder.state_content_tv=(TextView)view.findViewById(R.id.travel_order_list_adapter_state_content_tv);
            holder.order_sun_content_tv=(TextView)view.findViewById(R.id.travel_order_list_adapter_order_sun_content_tv);
            view.setTag(holder);
        }else{
            holder=(Holder)view.getTag();
        }
        final RefundOrdersInfo ordersInfo=list.get(position);
        // Codes 7, 8 and A set the black state colour, and 9 and B set the gray one. Any other
        // code leaves the text colour as the row already had it.
        if("7".equals(ordersInfo.getDdzt())||"8".equals(ordersInfo.getDdzt())||"A".equals(ordersInfo.getDdzt())){
            holder.state_content_tv.setTextColor(ContextCompat.getColor(context,R.color.order_state_black));
        }else if("9".equals(ordersInfo.getDdzt())||"B".equals(ordersInfo.getDdzt())){
            holder.state_content_tv.setTextColor(ContextCompat.getColor(context,R.color.order_state_gray));
        }

        SetViewUtils.setView(holder.service_tv, TravelLogic.formatRouteName(ordersInfo.getXlmc()));
        SetViewUtils.setView(holder.date_content_tv,ordersInfo.getCfrq());
        SetViewUtils.setView(holder.state_content_tv, ordersInfo.getDztm());

        // A blank ytje (null, empty or whitespace only) shows the placeholder "¥--". Otherwise the
        // value goes through FormatUtils.formatPrice and gets the ¥ prefix.
        if(StringUtils.isBlank(ordersInfo.getYtje())){
            SetViewUtils.setView(holder.order_sun_content_tv,"¥--");
        }else{
            SetViewUtils.setView(holder.order_sun_content_tv,"¥"+ FormatUtils.formatPrice(ordersInfo.getYtje()));
        }
        // The listener is set again on every bind, so a recycled row opens the entry it now shows
        // and not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelRefundOrderListAdapter.class);
                Intent intent=new Intent(context, TravelRefundOrderDetailsActivity.class);
                intent.putExtra("ddbh",ordersInfo.getDdbh());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return view;
    }

    /**
     * When isRefresh is false the current entries are dropped first, so the new list replaces
     * them. When it is true the new entries are appended after the current ones. A null or empty
     * argument adds nothing, but the view is still notified, so refresh(null, false) empties the
     * list on screen.
     */
    public void refresh(ArrayList<RefundOrdersInfo> list,boolean isRefresh){
        if(!isRefresh){
            this.list.clear();
        }
        if(list!=null&&!list.isEmpty()){
            this.list.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Holds the views of one inflated row so getView can rebind them without searching the layout
     * again.
     */
    public static class Holder{
        private TextView splite_line;//第一行上划线
        private TextView service_tv;//服务名称
        private TextView date_content_tv;//日期内容
        private TextView state_content_tv;//状态内容
        private TextView order_sun_content_tv;//订单总额
    }
}
