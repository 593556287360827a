/*
 * Shows a list of cities by name and displays an image only on the row whose city code equals
 * currentcitycode. Each row comes from CommonViewHolder.getCVH, which supplies the row view and
 * looks up its children by id. The list, the current code and type are fixed at construction.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class QueryCityDialogAdapter extends BaseAdapter {
    private final List<CityContent> citycontents;
    private final String currentcitycode;
    private final Context context;
    private final int type;

    public QueryCityDialogAdapter(Context context, List<CityContent> citycontents, String currentcitycode, int type) {
        this.context = context;
        this.citycontents = citycontents;
        this.currentcitycode = currentcitycode;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null city list yields zero rows, so getView is never asked for a position.
        return citycontents == null ? 0 : citycontents.size();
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
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
        ImageView img = cvh.getView(R.id.flightsearchcabin_img, ImageView.class);
        TextView tv = cvh.getView(R.id.flightsearchcabin_cabinname, TextView.class);
        CityContent cc = citycontents.get(position);
        SetViewUtils.setView(tv, cc.getCityName());
        // A null city code is turned into an empty string before equals, so the comparison cannot
        // throw. A null currentcitycode matches no row, and the image is then hidden on every row.
        String ccode = TextUtils.isEmpty(cc.getCityCode()) ? "" : cc.getCityCode();
        // The image visibility is set on both branches because a recycled row may still show the
        // image from a previous city.
        if (ccode.equals(currentcitycode)) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        return cvh.convertView;
    }
}
