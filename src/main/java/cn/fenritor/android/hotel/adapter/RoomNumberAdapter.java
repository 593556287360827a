/*
 * Presents a single-choice list of room counts, drawing the row at chooseIndex highlighted and all
 * others plain. A click stores the new index and redraws every row. It then passes the position
 * and label to the callback. refreshChoose lets outside code move the highlight without firing the
 * callback. The labels come from the constructor argument.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RoomNumberAdapter extends BaseAdapter {
    /**
     * The constructor replaces this array with its argument, so the labels shown are always the
     * caller's, and getCount reads the length of that array.
     */
    private String[] roomNumberValue = new String[]{" 1  间", " 2  间", " 3  间",
            " 4  间", " 5  间", " 6  间", " 7  间", " 8  间", " 9  间", " 10  间"};
    /**
     * Starts at 0, so the first row is highlighted until a click or refreshChoose changes it. An
     * index outside the array matches no row, leaving every row plain.
     */
    private int chooseIndex;
    private Context context;
    HotelInter.UpRoomNumberCallBack callBack;

    public RoomNumberAdapter(Context context, String[] roomNumberValue, HotelInter.UpRoomNumberCallBack callBack) {
        this.context = context;
        this.roomNumberValue = roomNumberValue;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return roomNumberValue.length;
    }

    @Override
    public String getItem(int position) {
        return roomNumberValue[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        if (v == null) {
            // Inflating with a null parent drops the layout's root size params, so a fixed height
            // of dp_30 and full width are set here, once per newly created view.
            v = LayoutInflater.from(context).inflate(R.layout.hotel_screen_item,
                    null);
            android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources()
                    .getDimension(R.dimen.dp_30));
            v.setLayoutParams(params);
        }
        final String item = getItem(position);
        // The cast requires the root of hotel_screen_item to be a TextView. A recycled view
        // already is one.
        TextView tv = (TextView) v;
        SetViewUtils.setView(tv, item);
        // Colour and background are set in both branches because a recycled view may still carry
        // the other state from its last position.
        if (position == chooseIndex) {
            tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
            v.setBackgroundResource(R.drawable.border_blue_rd5);
        } else {
            tv.setTextColor(context.getResources().getColor(
                    R.color.text_dark_gray));
            v.setBackgroundResource(R.drawable.border_wither);
        }
        // The listener is replaced on every bind so that it captures this row's position and label
        // rather than those of the row the view last showed.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RoomNumberAdapter.class);
                // The index is stored before notifyDataSetChanged so the redraw highlights the new
                // row. The callback then receives, for example, position 2 and the label at index
                // 2.
                chooseIndex = position;
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.execute(position, item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return v;
    }

    /**
     * The highlight moves without the callback firing, so outside code can restore a selection
     * without it being reported back.
     */
    public void refreshChoose(int chooseIndex) {
        this.chooseIndex = chooseIndex;
        notifyDataSetChanged();
    }

}
