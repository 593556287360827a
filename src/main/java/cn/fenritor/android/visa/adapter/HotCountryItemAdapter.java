/*
 * Fills a grid of popular visa destinations. Each cell shows a country image chosen by country
 * code, the country name and a formatted lowest price over a translucent dark strip. Tapping a
 * cell opens VisaListActivity for that country and records the choice in the visa country search
 * history, leaving the host screen open. The context must be a VisaMainActivity, since image
 * loading casts it to that type.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.entity.HotVisaCountry;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HotCountryItemAdapter extends BaseAdapter {

    Context context;
    /**
     * May be null; getCount then reports an empty grid.
     */
    List<HotVisaCountry> data;

    public HotCountryItemAdapter(Context context, List<HotVisaCountry> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0:data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView( int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new cell and ignores the recycled view passed in.
        View rowView = View.inflate(context, R.layout.hot_visa_gradview_item, null);
        ImageView hot_visa_item_image = (ImageView) rowView.findViewById(R.id.hot_visa_item_image);
        RelativeLayout visa_hotvisa_text_relate = (RelativeLayout) rowView.findViewById(R.id.visa_hotvisa_text_relate);

        TextView hot_visa_item_countryname = (TextView) rowView.findViewById(R.id.hot_visa_item_countryname);
        TextView hot_visa_price = (TextView) rowView.findViewById(R.id.hot_visa_price);

        // An alpha of 100 out of 255 gives a black overlay about 39% opaque behind the name and
        // price text.
        visa_hotvisa_text_relate.setBackgroundColor(Color.argb(100, 0, 0, 0));

        final HotVisaCountry hotVisaCountry = (HotVisaCountry) getItem(i);
        // The image resource name is built from the country code; for example, a code of JP gives
        // visa_JP. With no code, a fixed default image name is used instead.
        if (hotVisaCountry.getGjdm() != null) {
            String visaImage = "visa_"+hotVisaCountry.getGjdm();
            SetViewUtils.set_img_BitmapCompress(((VisaMainActivity)context), hot_visa_item_image, visaImage);
        } else {
            SetViewUtils.set_img_BitmapCompress(((VisaMainActivity)context), hot_visa_item_image, "pic_visa_defalut");
        }

        hot_visa_item_countryname.setText(hotVisaCountry.getGjmc());
        // zdjg goes through FormatUtils.formatPrice with no currency sign added here.
        hot_visa_price.setText(FormatUtils.formatPrice(hotVisaCountry.getZdjg()));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HotCountryItemAdapter.class);
                Intent intent = new Intent(context, VisaListActivity.class);
                intent.putExtra("arriveCountryId",hotVisaCountry.getGjdm());
                intent.putExtra("arriveCountryName" ,hotVisaCountry.getGjmc());
                intent.putExtra("style", 0);
                context.startActivity(intent);

                // The history is saved after the list screen is started. Unlike the
                // selection-screen adapters, this handler does not finish its host, so going back
                // returns to this grid.
                VisaCountryHistory visaCountryHistory = new VisaCountryHistory();
                visaCountryHistory.setCountry(hotVisaCountry.getGjmc());
                visaCountryHistory.setCountryId(hotVisaCountry.getGjdm());
                visaCountryHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
                // The island field takes sszq here, while the plain country list fills it from
                // ssdz.
                visaCountryHistory.setIsland(hotVisaCountry.getSszq());
                VeDbUtils.saveVisaCountrySearchHistory(visaCountryHistory);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return rowView;
    }
}
