/*
 * Lists ProjectMx entries as tappable rows inside an Activity. Tapping a row passes that entry
 * back as the Activity's result and closes the Activity. refreshAdapter either replaces or extends
 * the adapter's own list, which getView reads by position. Row backgrounds alternate by position
 * parity. pjn is taken from the model passed to the constructor.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ProjectCenterAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ProjectMx> list; //数据源
    private Activity context;
    private String pjn;

    public ProjectCenterAdapter(Activity context, ProjectMx model) {
        this.context = context;
        // The adapter owns this list, and refreshAdapter copies entries into it, so a caller's
        // list object is never held.
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        if (null != model) {
            this.pjn = model.getBh();
        }
    }

    public void refreshAdapter(List<ProjectMx> list, boolean isRefresh) {
        // Null input is treated as empty, so a replacing call with null just clears the rows.
        if (null == list) {
            list = new ArrayList<>();
        }

        // isRefresh true appends to the current rows; false clears them first, so the new list
        // replaces them.
        if (!isRefresh) {
            this.list.clear();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProjectMx getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProjectMx model = getItem(position);
        // Only a new row gets a holder; the tag is read back below for both new and recycled rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.travel_cost_center_item, null);
            ViewHodler hodler = new ViewHodler();
            hodler.check_img = (ImageView) convertView.findViewById(R.id.check_img);
            hodler.cost_title = (TextView) convertView.findViewById(R.id.cost_title);
            hodler.cost_desc = (TextView) convertView.findViewById(R.id.cost_desc);
            hodler.cost_layout = (LinearLayout) convertView.findViewById(R.id.cost_layout);
            convertView.setTag(hodler);
        }
        ViewHodler hodler = (ViewHodler) convertView.getTag();
        // 判空处理
        final String title = TextUtils.isEmpty(model.getBh()) ? "" : model.getBh();
        hodler.cost_title.setText(title);
        String desc = TextUtils.isEmpty(model.getMc()) ? "" : model.getMc();
        hodler.cost_desc.setText(desc);
        // Even positions get #f2f2f2 and odd positions get #ffffff, so rows 0 and 2 share one
        // colour.
        if (position % 2 == 0) {
            hodler.cost_layout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            hodler.cost_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // A new listener is attached on every bind so that it captures this row's model. On a tap
        // it returns the model with result code 100 and finishes the Activity. The calls before
        // and after are analytics and instrumentation hooks.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ProjectCenterAdapter.class);
                Intent intent = new Intent();
                // ProjectMx goes into the Intent as an extra, so it must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("ProjectMx", model);
                context.setResult(100, intent);
                context.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }


    class ViewHodler {
        ImageView check_img;
        TextView cost_title;
        TextView cost_desc;
        LinearLayout cost_layout;
    }

    public void cleanAdapter() {

    }

}
