/*
 * Lists airport-service refund orders in a ListView. Each row shows a title joined from the
 * non-blank csmc, zdmc and cpmc values, the apply time, the status text coloured by status code,
 * the ythjje amount and the contact name. Rows reuse their views through a ViewHold stored as the
 * row's tag. Items come in through addAll, which either replaces or appends. A row tap opens
 * AirportServiceReturnOrderDetailsActivity with the order's tgdh and mode 1.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceReturnOrderDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceReturnOrderInfo;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @Desc 机场服务-退票单列表adapter
 */
public class AirportServiceReturnOrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty and is public, so callers can read it directly; addAll changes this same list
     * rather than assigning a new one.
     */
    public List<AirportServiceReturnOrderInfo> list = new ArrayList<>();

    public AirportServiceReturnOrderListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Despite the name, isRefree true appends the new items; false replaces the current items,
     * clearing them even when the input is empty or null.
     */
    public void addAll(List<AirportServiceReturnOrderInfo> list, boolean isRefree) {
        if (this.list != null && !isRefree) {
            this.list.clear();
        }
        // A null or empty input adds nothing, but notifyDataSetChanged still runs, so a list
        // cleared by a replace call redraws empty.
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 if the public list has been set to null from outside.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the six text views of one row so that a recycled view skips the findViewById lookups.
     */
    class ViewHold {
        TextView title_tv; //标题
        TextView time_title;//标题时间
        TextView time_tv; //时间
        TextView state_content_tv; //状态
        TextView price;
        TextView user_tv;//用户
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        if (convertView == null) {
            hold = new ViewHold();
            // Inflated with a null parent, so the layout_ attributes on the layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.airport_service_order_list_adapter, null);
            hold.title_tv = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_title_tv);
            hold.time_title = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_use_time_tv);
            hold.time_tv = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_time_tv);
            hold.state_content_tv = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_state_content_tv);
            hold.price = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_price_tv);
            hold.user_tv = (TextView) convertView.findViewById(R.id.airport_service_order_list_adapter_user_tv);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        final AirportServiceReturnOrderInfo info = (AirportServiceReturnOrderInfo) getItem(position);
        StringBuffer buffer = new StringBuffer();
        // The parts are joined with -- only in front of zdmc and cpmc. Example: csmc and cpmc set
        // with zdmc blank gives csmc--cpmc, while only zdmc set gives --zdmc with a leading
        // separator.
        if (StringUtils.isNotBlank(info.getCsmc())) {
            buffer.append(info.getCsmc());
        }
        if (StringUtils.isNotBlank(info.getZdmc())) {
            buffer.append("--");
            buffer.append(info.getZdmc());
        }
        if (StringUtils.isNotBlank(info.getCpmc())) {
            buffer.append("--");
            buffer.append(info.getCpmc());
        }
        SetViewUtils.setView(hold.title_tv, buffer.toString());
        SetViewUtils.setView(hold.time_tv, info.getSqsj());
        SetViewUtils.setView(hold.state_content_tv, info.getDdztzw());
        // Text comes from ddztzw and colour from the separate code ddzt, so the two must agree for
        // the row to read right.
        AirportServiceLogic.setOrderListStateColor(context, hold.state_content_tv, info.getDdzt());
        // String concatenation shows a null amount as ¥null.
        SetViewUtils.setView(hold.price, "¥" + info.getYthjje());
        SetViewUtils.setView(hold.time_title, "申请时间:");
        // With a blank contact name the view is not set, so a reused row keeps the contact text it
        // showed before.
        if (StringUtils.isNotBlank(info.getLxrxm())) {
            SetViewUtils.setView(hold.user_tv, "联系人：" + info.getLxrxm());
        }
        // A new listener is attached on every getView, so a reused row opens the order it now
        // shows; info is final so the listener can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AirportServiceReturnOrderListAdapter.class);
                Intent intent1 = new Intent(context, AirportServiceReturnOrderDetailsActivity.class);
                // Passes tgdh under OrderNumber and a fixed MODEL of 1. Plain startActivity is
                // used, so any Context works here and no result comes back.
                intent1.putExtra("OrderNumber", info.getTgdh());
                intent1.putExtra("MODEL", 1);
                context.startActivity(intent1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }
}
