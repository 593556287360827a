/*
 * Shows saved flight numbers in swipeable rows. The context must be
 * RentcarChooseFlightDynamicActicity, because the adapter calls its refreshNumEdit and initAdapter
 * methods. Tapping a number makes it the only checked entry and redraws the list; binding a
 * checked row colors it and pushes its number into the screen's input. Tapping the delete label
 * asks for confirmation, removes that number from the local history store and calls the screen's
 * initAdapter. The adapter also listens to every row's swipe state and closes other tracked rows
 * when one opens.
 */
package cn.fenritor.android.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.rentcar.activity.RentcarChooseFlightDynamicActicity;
import cn.fenritor.android.rentcar.entity.RentCarFlightNumHistorys;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class RentCarFlightnumHistoryAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener {
    private Context context;
    private List<RentCarFlightNumHistorys> list;
    /**
     * 未关闭的滑动View
     */
    private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<>();

    public RentCarFlightnumHistoryAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * 更新适配器
     */
    public void refreshAdapter(List<RentCarFlightNumHistorys> list) {
        this.list = list;
        // Unlike the other adapters' setters, this triggers a redraw, and the redraw also re-sends
        // the checked number to the screen.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RentCarFlightNumHistorys getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.rentcar_flightnum_history_item);
        TextView tv = (TextView) cvh.getView(R.id.rentcar_flightnum_tv);
        SwipeView swipeView = (SwipeView) cvh.getView(R.id.rentcar_flightnum_swipview);
        TextView deleteTv = (TextView) cvh.getView(R.id.rentcar_flightnum_delete_tv);

        final RentCarFlightNumHistorys item = getItem(position);
        SetViewUtils.setView(tv, item.getNum());
        // Runs on every bind, so each redraw pushes the checked row's number into the screen's
        // input again.
        if (item.isCheck()) {
            tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
            ((RentcarChooseFlightDynamicActicity) context).refreshNumEdit(item.getNum());
        } else {
            tv.setTextColor(Color.parseColor("#6E6E6E"));
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, RentCarFlightnumHistoryAdapter.class);
                // Example: with three entries and a tap on position 1, entry 1 becomes checked,
                // entries 0 and 2 are cleared, and the redraw highlights only entry 1.
                item.setCheck(true);
                for (int i = 0; i < list.size(); i++) {
                    if (i != position) {
                        list.get(i).setCheck(false);
                    }
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        // The row's root view is cast to SwipeView, so the root of the row layout must be a
        // SwipeView for the swipe listener to be attached.
        swipeView.setScrollAble(true);
        ((SwipeView) cvh.convertView).setOnSwipeStatusChangeListener(this);

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, RentCarFlightnumHistoryAdapter.class);
                // Nothing is deleted until the dialog's confirm callback runs.
                HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog dialog) {
                        dialog.dismiss();
                        // The history entry is removed by its flight number, then the screen's
                        // initAdapter is called; this adapter's own list is not edited here.
                        VeDbUtils.deleteSingleHisory(item.getNum());
                        ((RentcarChooseFlightDynamicActicity) context).initAdapter();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }

    @Override
    public void onOpen(SwipeView swipeView) {
        // Closes every tracked view other than the one opening, then records the opening view
        // once.
        for (int i = 0; i < unClosedSwipeView.size(); i++) {
            if (unClosedSwipeView.get(i) != swipeView) {
                unClosedSwipeView.get(i).close();
            }
        }
        if (!unClosedSwipeView.contains(swipeView)) {
            unClosedSwipeView.add(swipeView);
        }
    }

    @Override
    public void onClose(SwipeView swipeView) {
        // ArrayList.remove drops only the first matching reference.
        unClosedSwipeView.remove(swipeView);
    }

    @Override
    public void onSwiping(SwipeView swipeView) {
        // A row that starts swiping is tracked so that a later onOpen on another row can close it.
        unClosedSwipeView.add(swipeView);
    }

}
