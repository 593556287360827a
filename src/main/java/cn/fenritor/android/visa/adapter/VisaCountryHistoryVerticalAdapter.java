/*
 * Lists previously searched visa countries, reading the country name and island text from stored
 * VisaCountryHistory records. Tapping a row opens VisaListActivity with the stored id and name and
 * saves a fresh history record that copies the entry with a new timestamp. It then finishes the
 * host screen, which must be a VisaNewSelectCountryActivity. update replaces the list and redraws.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaNewSelectCountryActivity;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VisaCountryHistoryVerticalAdapter extends BaseAdapter {

    Context context;
    /**
     * Must not be null, because getCount calls size() on it directly; pass an empty list when
     * there is no history.
     */
    List<VisaCountryHistory> list;

    public VisaCountryHistoryVerticalAdapter(Context context, List<VisaCountryHistory> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VisaCountryHistory getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Uses the same row layout as CountryList_adapter, so history rows and country rows look
        // alike. convertView is not reused.
        View rowView = View.inflate(context, R.layout.visa_country_list_item, null);
        TextView visa_country_item_tv = (TextView) rowView.findViewById(R.id.visa_country_item_tv);
        TextView visa_country_item_dztv = (TextView) rowView.findViewById(R.id.visa_country_item_dztv);
        // Final so the click listener can capture the record for this row.
        final VisaCountryHistory countryHistory = getItem(i);

        visa_country_item_tv.setText(countryHistory.getCountry());

        visa_country_item_dztv.setText(countryHistory.getIsland());

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VisaCountryHistoryVerticalAdapter.class);
                Intent intent = new Intent(context,VisaListActivity.class);//调到VisaListActivity
                intent.putExtra("arriveCountryId",countryHistory.getCountryId());
                intent.putExtra("arriveCountryName",countryHistory.getCountry());
                intent.putExtra("style", 0);
                context.startActivity(intent);

                // A new record is built rather than re-saving countryHistory, so the saved entry
                // carries the current time as its creation date.
                VisaCountryHistory visaCountryHistory = new VisaCountryHistory();
                visaCountryHistory.setCountry(countryHistory.getCountry());
                visaCountryHistory.setCountryId(countryHistory.getCountryId());
                visaCountryHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
                visaCountryHistory.setIsland(countryHistory.getIsland());
                VeDbUtils.saveVisaCountrySearchHistory(visaCountryHistory);
                ((VisaNewSelectCountryActivity)context).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return rowView;
    }
    /**
     * 更新数据
     */
    public void update(List<VisaCountryHistory> list) {
        this.list = list;
        // Redraws from the new data; the argument has the same non-null requirement as the
        // constructor's list.
        notifyDataSetChanged();
    }
}
