/*
 * Lists saved AddressInfo entries. Each row shows a checked or unchecked box image, the address,
 * the name and the phone, plus an edit icon. updateData supplies the list, and the adapter reports
 * zero rows until then. Tapping the edit icon casts the constructor's context to Activity to start
 * the editor for a result, so the adapter must be built with an Activity. The checked state is
 * only read from each entry, never toggled here.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FlightAddressInfoAdapter extends BaseAdapter {
    private List<AddressInfo> addressinfolist;
    private Context context;

    public FlightAddressInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list before the first updateData counts as zero rows.
        if (addressinfolist == null) {
            count = 0;
        } else {
            count = addressinfolist.size();
        }
        return count;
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
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightdlvaddressinfoadapter_item);
        // Declared final so the edit click handler built below opens this row's entry.
        final AddressInfo addressInfo = addressinfolist.get(position);

        ImageView addressinfo_checkimg = cvh.getView(R.id.addressinfo_checkimg, ImageView.class);
        TextView addressinfo = cvh.getView(R.id.addressinfo, TextView.class);
        TextView addressinfo_name = cvh.getView(R.id.addressinfo_name, TextView.class);
        TextView addressinfo_phonenumber = cvh.getView(R.id.addressinfo_phonenumber, TextView.class);
        ImageView edit_addressinfo_img = cvh.getView(R.id.edit_addressinfo_img, ImageView.class);


        boolean ischecked = addressInfo.isIschecked();
        // Both branches set the image, so a recycled row shows this entry's checked state and not
        // the previous one's.
        if (ischecked) {
            addressinfo_checkimg.setImageResource(R.mipmap.ic_checkedbox);
        } else {
            addressinfo_checkimg.setImageResource(R.mipmap.checkbox_unchecked_new);
        }
        // Set on every bind, so a recycled row always shows the edit icon.
        edit_addressinfo_img.setVisibility(View.VISIBLE);
        SetViewUtils.setView(addressinfo, addressInfo.getAdd());
        SetViewUtils.setView(addressinfo_name, addressInfo.getNm());
        SetViewUtils.setView(addressinfo_phonenumber, addressInfo.getTel());

        edit_addressinfo_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,FlightAddressInfoAdapter.class);
                // Opens the editor for this address with FLAG 1; the result comes back to the
                // hosting activity under its edit request code.
                Intent intent = new Intent(context, AddressInfoActivity.class);
                // The whole entry travels as an intent extra, so AddressInfo has to be one of the
                // types putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("addressinfo", addressInfo);
                intent.putExtra("FLAG", 1);
                ((Activity) context).startActivityForResult(intent, AddressInfoListActivity.EDITADDRESSINFOREQUEST);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        return cvh.convertView;
    }

    /**
     * Keeps the caller's list reference and redraws.
     */
    public void updateData(List<AddressInfo> addressinfolist) {
        this.addressinfolist = addressinfolist;
        notifyDataSetChanged();
    }


}
