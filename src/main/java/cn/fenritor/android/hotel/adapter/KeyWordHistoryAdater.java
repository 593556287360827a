/*
 * Shows search-history keywords as tappable rows and hands the chosen keyword back to whatever
 * started the host activity. Each tap puts the keyword into the activity's own intent under
 * "SEARCH_KEY", sets result code 100 and finishes the activity. The caller therefore reads the
 * keyword in its activity-result callback. Row views and their child lookups go through
 * CommonViewHolder.getCVH.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class KeyWordHistoryAdater extends BaseAdapter {

    List<String> list;
    Activity context;
    public KeyWordHistoryAdater(List<String> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position while the
        // adapter holds no list.
        return list==null?0:list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
                R.layout.keyword_history_item);
        final TextView tvName = cvh.getView(R.id.tv_name);
        LinearLayout llContent = cvh.getView(R.id.ll_content);
        final String keyword = list.get(position);
        // Appending "" turns a null entry into the text "null" instead of passing null to setText.
        tvName.setText(keyword+"");
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, KeyWordHistoryAdater.class);
                // Reusing the intent the activity was started with returns its original extras
                // together with SEARCH_KEY. Finishing right after setResult delivers code 100 to
                // the caller.
                Intent itn=context.getIntent();
                itn.putExtra("SEARCH_KEY", keyword);
                context.setResult(100, itn);
                context.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return  cvh.convertView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
