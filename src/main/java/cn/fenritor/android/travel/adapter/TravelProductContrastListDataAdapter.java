/*
 * Lists saved contrast products with a check mark and lets the user select at most two of them. A
 * row tap flips the isChoose flag stored on the TravelContrastProductHistory entity and redraws
 * the list; hasChoosedNumber counts the selected rows by scanning the whole list each time.
 * refreshData replaces the contents, and getList exposes the live list so callers can read which
 * rows are chosen.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TravelProductContrastListDataAdapter extends BaseAdapter {

    Context context;
    /**
     * Created once in the constructor and only changed in place, so the reference returned by
     * getList stays valid.
     */
    ArrayList<TravelContrastProductHistory> list;

    public TravelProductContrastListDataAdapter(Context context) {
        super();
        this.context = context;
        list = new ArrayList<TravelContrastProductHistory>();
    }

    public ArrayList<TravelContrastProductHistory> getList() {
        return list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public TravelContrastProductHistory getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.travel_product_contrast_list_data_adapter, null);

            holderView.choose_img = (ImageView) convertView.findViewById(R.id.travel_product_contrast_list_data_adapter_choose_img);
            holderView.name_tv = (TextView) convertView.findViewById(R.id.travel_product_contrast_list_data_adapter_route_name_tv);
            holderView.price_tv = (TextView) convertView.findViewById(R.id.travel_product_contrast_list_data_adapter_price_tv);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Final so the click listener acts on this row's entity; the listener is replaced on each
        // bind, so recycled rows stay correct.
        final TravelContrastProductHistory item = list.get(position);

        SetViewUtils.setView(holderView.name_tv, TravelLogic.formatRouteName(item.getXlmc()));
        // The price gets a yuan sign but no formatting, unlike the history list, which passes it
        // through FormatUtils.
        SetViewUtils.setView(holderView.price_tv, "¥" + item.getZdjg());
        // The selection state lives on the entity, so it survives row recycling and can be read
        // back from getList.
        if (item.isChoose()) {
            holderView.choose_img.setBackgroundResource(R.mipmap.travel_has_choose);
        } else {
            holderView.choose_img.setBackgroundResource(R.mipmap.travel_no_choose);
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(android.view.View v) {
                MethodInfo.onClickEventEnter(v, TravelProductContrastListDataAdapter.class);
                // Deselecting is always allowed; selecting is refused while two rows are already
                // chosen. For example, with two chosen, tapping a third shows the toast and leaves
                // it unchosen, while tapping one of the two clears it and the count drops to 1.
                if (item.isChoose()) {
                    item.setChoose(false);
                } else {
                    if (hasChoosedNumber() >= 2) {
                        ToastUtils.Toast_default("一次只能选择两种产品进行对比!");
                    } else {
                        item.setChoose(true);
                    }
                }
                // Redraws even when the limit blocked the change, which is harmless.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    private static class HolderView {
        TextView name_tv, price_tv;
        ImageView choose_img;
    }

    /**
     * Always clears first, so a null or empty argument leaves an empty list; the caller's list is
     * not kept, only its elements are added.
     */
    public void refreshData(ArrayList<TravelContrastProductHistory> list) {
        this.list.clear();
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 判断当前列表中有多少产品已选择进行对比
     *
     * @return
     */
    public int hasChoosedNumber() {
        // A linear scan over every row on each selection tap, so the count always matches the
        // current flags.
        int number = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoose()) {
                number++;
            }
        }
        return number;
    }
}
