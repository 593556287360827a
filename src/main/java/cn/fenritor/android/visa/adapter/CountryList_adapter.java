/*
 * Backs a list of visa countries: each row shows a country's gjmc and ssdz values. Tapping a row
 * opens VisaListActivity for that country, saves it to the visa country search history through
 * VeDbUtils, then finishes the host screen. The host context must be a
 * VisaNewSelectCountryActivity because the click handler casts it to that type. updateData swaps
 * in a new list and redraws.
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
import cn.fenritor.android.visa.entity.VisaCountryContent;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CountryList_adapter extends BaseAdapter {
    /**
     * Replaced wholesale by updateData and may be null, in which case getCount reports zero rows.
     */
    List<VisaCountryContent> countries;
    Context context;

    public CountryList_adapter(Context context, List<VisaCountryContent> countries) {
        this.context = context;
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return countries == null ? 0:countries.size();
    }

    @Override
    public VisaCountryContent getItem(int position) {
        // Expects a position within range; a null list is never reached here because getCount
        // returns zero for it.
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own fresh click listener bound to its country.
        View rowView = View.inflate(context, R.layout.visa_country_list_item, null);
        TextView visa_country_item_tv = (TextView) rowView.findViewById(R.id.visa_country_item_tv);
        TextView visa_country_item_dztv = (TextView) rowView.findViewById(R.id.visa_country_item_dztv);
        // Final so the anonymous listener below can capture this row's country.
        final VisaCountryContent country = getItem(position);
        visa_country_item_tv.setText(country.getGjmc());
        visa_country_item_dztv.setText(country.getSsdz());
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CountryList_adapter.class);
                Intent intent = new Intent(context, VisaListActivity.class);
                intent.putExtra("arriveCountryName",country.getGjmc());
                intent.putExtra("arriveCountryId",country.getGjdm());
                // Each of the country adapters here passes style 0 when opening VisaListActivity.
                intent.putExtra("style",0);
                context.startActivity(intent);

                VisaCountryHistory visaCountryHistory = new VisaCountryHistory();
                visaCountryHistory.setCountry(country.getGjmc());
                visaCountryHistory.setCountryId(country.getGjdm());
                // The creation time is stored as the epoch-millisecond count in string form.
                visaCountryHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
                visaCountryHistory.setIsland(country.getSsdz());
                // The history record is written before the host screen is finished, while the
                // country data captured for this row is still at hand.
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
    public void updateData(List<VisaCountryContent> list) {
        // 刷新数据UI
        this.countries = list;
        // Makes the ListView call getCount and getView again so the new list is shown.
        notifyDataSetChanged();
    }
}
