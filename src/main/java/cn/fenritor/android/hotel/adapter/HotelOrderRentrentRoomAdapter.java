/*
 * Shows RatePrice entries, each a date and a price, as checkable rows. Tapping a row flips that
 * entry's check flag and redraws the list, and getAllChoose gathers the checked entries. The
 * selection lives on the RatePrice objects rather than on the CheckBox views. The constructor
 * keeps the caller's list by reference, so flags changed here are also seen by the caller.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 续租房间价格显示列表
 */
public class HotelOrderRentrentRoomAdapter extends BaseAdapter {
    private ArrayList<RatePrice> datas;
    private Context context;
    public HotelOrderRentrentRoomAdapter(Context context, ArrayList<RatePrice> datas){
        this.context=context;
        // A null list becomes an empty one, so the later null checks never see null from this
        // constructor.
        this.datas = (datas == null ? new ArrayList<RatePrice>() : datas);
    }
    @Override
    public int getCount() {
        return datas!=null?datas.size():0;
    }

    @Override
    public RatePrice getItem(int position) {
        // Returns null for a position past the end, and getView then leaves that row unbound.
        return datas.size() > position ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.hotel_order_retrent_hotel_room_item, null);
            holderView.hotel_order_retrent_room_item_box = convertView.findViewById(R.id.hotel_order_retrent_room_item_box);
            holderView.hotel_order_retrent_room_item_date = convertView.findViewById(R.id.hotel_order_retrent_room_item_date);
            holderView.hotel_order_retrent_room_item_price = convertView.findViewById(R.id.hotel_order_retrent_room_item_price);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        final RatePrice item = getItem(position);
        if (item != null) {
            // The checkbox is set from the item on every bind, because a recycled row may still
            // show the previous entry's state.
            holderView.hotel_order_retrent_room_item_box.setChecked(item.isCheck());
            SetViewUtils.setView(holderView.hotel_order_retrent_room_item_date, item.getRq());
            SetViewUtils.setView(holderView.hotel_order_retrent_room_item_price, String.valueOf(item.getXsj()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HotelOrderRentrentRoomAdapter.class);
                    // Flips the flag on the data item itself. notifyDataSetChanged then rebinds
                    // the rows so the checkbox matches the new flag.
                    if(item.isCheck()){
                        item.setCheck(false);
                    }else{
                        item.setCheck(true);
                    }
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        return convertView;
    }
    /**
     * 获取选中的
     */
    public ArrayList<RatePrice> getAllChoose(){
        // Returns a new list in the original order. For example, if the first and third of three
        // dates are checked, it holds those two. If nothing is checked, it is empty.
        ArrayList<RatePrice> ratePrices = new ArrayList<RatePrice>();
        if(datas!=null){
            for(RatePrice ratePrice:datas){
                if(ratePrice.isCheck()){
                    ratePrices.add(ratePrice);
                }
            }
        }
        return ratePrices;
    }
    private static class HolderView {
        private TextView hotel_order_retrent_room_item_date,
                hotel_order_retrent_room_item_price;
        private CheckBox hotel_order_retrent_room_item_box;
    }
}
