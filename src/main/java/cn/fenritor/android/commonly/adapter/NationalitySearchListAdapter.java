/*
 * Backs a flat list of nationality search results, one row per entry showing its Gjzw name.
 * Tapping a row returns that nationality under the "Nationality" extra with result code 100 and
 * finishes the host, so the context must be an Activity. As a SectionIndexer it maps positions and
 * sections through the first character of each entry's Gjpyszm. updateListView replaces the list
 * and redraws.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NationalitySearchListAdapter extends BaseAdapter implements SectionIndexer {
    private List<Nationality> nationalities = null;
    private Context context;

    /**
     * Starts with an empty list, so getCount is 0 until updateListView supplies data.
     */
    public NationalitySearchListAdapter(Context context) {
        this.context = context;
        this.nationalities = new ArrayList<Nationality>();
    }

    /**
     * Keeps the given list by reference; a null list makes getCount return 0.
     */
    public NationalitySearchListAdapter(Context context, List<Nationality> nats) {
        this.context = context;
        this.nationalities = nats;
    }

    public void updateListView(List<Nationality> agentCities) {
        this.nationalities = agentCities;
        notifyDataSetChanged();
    }

    public int getCount() {
        if (nationalities != null) {
            return nationalities.size();
        } else {
            return 0;
        }
    }

    /**
     * There is no bounds or null check, so callers must pass a position below getCount().
     */
    public Nationality getItem(int position) {
        return nationalities.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        final Nationality nationality = getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.national_list_item, null);
            viewHolder.list_item_title = (TextView) convertView.findViewById(R.id.list_item_title);
            viewHolder.national_list_item_img = convertView.findViewById(R.id.national_list_item_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The title is set on every bind because a recycled row still holds the previous entry's
        // text.
        viewHolder.list_item_title.setText(nationality.getGjzw());
        // A listener is set on each bind so that it captures this row's nationality.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, NationalitySearchListAdapter.class);
                // The host context is cast to Activity to set the result and finish, so the
                // adapter must be built with an Activity.
                Intent intent = new Intent();
                intent.putExtra("Nationality", nationality);
                ((Activity) context).setResult(100, intent);
                ((Activity) context).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        public TextView list_item_title;
        public ImageView national_list_item_img;
    }

    // 获取首字母
    @Override
    public int getSectionForPosition(int position) {
        // The section number is the char code of the first character of Gjpyszm, so a code
        // starting with "Z" gives 90. An empty code makes charAt(0) throw.
        return getItem(position).getGjpyszm().charAt(0);
    }

    // 获取首字母的位置
    @Override
    public int getPositionForSection(int section) {
        // Scans the list linearly and returns the first position whose upper-cased first letter
        // equals section. For example, section 66 ('B') matches an entry starting with "b" or "B",
        // and no match returns -1.
        for (int i = 0; i < getCount(); i++) {
            Nationality nat = getItem(i);
            if (nat.getGjpyszm().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
