/*
 * Shows supplier addresses as ListView rows, each with region, address, contact and phone, plus a
 * check icon that follows the item's check flag. Tapping a row's check area toggles that flag so
 * that at most one address is checked. The tap then hands the whole list back to
 * VisaSelectAddressActivity through setGysdzjh and redraws every row so the icons match. The
 * context therefore must be that activity.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaSelectAddressActivity;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VisaSelectAddressAdapter extends BaseAdapter {

    Context context;

    List<VisaGysAddressinfos> list;


    public VisaSelectAddressAdapter(Context context, List<VisaGysAddressinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaGysAddressinfos getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // CommonViewHolder.getCVH is given the recycled view and the layout, and getView looks up
        // children by id; cvh.convertView is the row that is returned.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.visa_selectaddress_item);

        LinearLayout  checkLayout = cvh.getView(R.id.visa_selectaddress_check_layout);
        ImageView  checkImg = cvh.getView(R.id.visa_selectaddress_check_img);
        TextView  regionTv = cvh.getView(R.id.visa_selectaddress_region_tv);
        TextView  addressTv = cvh.getView(R.id.visa_selectaddress_address_tv);
        TextView  telTv = cvh.getView(R.id.visa_selectaddress_tel_tv);

        final VisaGysAddressinfos item = getItem(position);
        SetViewUtils.setView(regionTv,item.getQymc());
        SetViewUtils.setView(addressTv,item.getGysdz());
        // The contact line joins sjr and gysdh with two spaces.
        SetViewUtils.setView(telTv,item.getSjr()+"  "+item.getGysdh());


        // The icon is chosen from the item's flag on every bind, so a recycled row never shows
        // another item's state.
        if(item.isCheck()){
            checkImg.setImageResource(R.mipmap.mytravel_check);
        }else{
            checkImg.setImageResource(R.mipmap.mytravel_uncheck);
        }

        // The listener is replaced on every bind, so position and item always refer to this row.
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VisaSelectAddressAdapter.class);
                // Tapping a checked row unchecks it and leaves no address checked. Tapping an
                // unchecked row checks it and clears all others: with three items and item 1
                // checked, tapping item 2 sets item 2 and clears items 0 and 1.
                if (item.isCheck()) {
                    item.setCheck(false);
                } else {
                    item.setCheck(true);
                    // only one address may be checked at a time
                    for (int i = 0; i < list.size(); i++) {
                        if (i != position)
                            list.get(i).setCheck(false);
                    }
                }
                ((VisaSelectAddressActivity)context).setGysdzjh(list);
                // After the activity has received the updated list, every row is redrawn, because
                // other items' flags may have changed as well.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        return cvh.convertView;
    }

}
