/*
 * Describes an expandable list whose groups are VisaListDivideInfos rows, built from the same item
 * layout as the flat visa list. Its children come from a single shared taocanInfoses list. Group
 * counts and group views read divideInfoses, while child counts and child lookups ignore the group
 * and read taocanInfoses, so every group reports the same children. All three fields are read
 * directly, so they must hold lists before the view asks for counts.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaListDivideInfos;
import cn.fenritor.android.visa.entity.VisaListTaocanInfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VisaListProductNewAdapter extends BaseExpandableListAdapter {
    private Context context;
    List<VisaListDivideInfos> divideInfoses;
    List<VisaListTaocanInfos> taocanInfoses;
    @Override
    public int getGroupCount() {
        // No null check here, unlike the flat adapters, so a null divideInfoses throws instead of
        // showing as empty.
        return divideInfoses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition is ignored, so each group reports the whole shared list; for example,
        // three groups and four taocan entries give four children under each group.
        return taocanInfoses.size();
    }

    @Override
    public VisaListDivideInfos getGroup(int groupPosition) {
        return divideInfoses.get(groupPosition);
    }

    @Override
    public VisaListTaocanInfos getChild(int groupPosition, int childPosition) {
        // Reads from the same shared list for every group; only childPosition matters.
        return taocanInfoses.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when data changes, so they are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates and looks up a new row.
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.visa_list_listview_item, null);
        TextView visa_travel_img = (TextView) contentView
                .findViewById(R.id.visa_travel_img);
        TextView product_title_tv = (TextView) contentView
                .findViewById(R.id.visa_list_product_title);
        TextView product_price_tv = (TextView) contentView
                .findViewById(R.id.visa_list_search_price);
        RelativeLayout  visa_list_pull_layout = (RelativeLayout) contentView
                .findViewById(R.id.visa_list_pull_layout);
        ImageView pullImg = (ImageView) contentView
                .findViewById(R.id.pullto_img);
        VisaListDivideInfos item=getGroup(groupPosition);
        // The qzlx code picks a drawable for the pullto_img ImageView and a label for
        // visa_travel_img. Because each row is freshly inflated, a code outside these six leaves
        // both at their layout defaults.
        if (item.getQzlx().equals("10025001"))
        {
            pullImg.setBackgroundResource(R.drawable.visa_travel);
            visa_travel_img.setText("旅游");
        } else if (item.getQzlx().equals("10025002"))
        {
            pullImg.setBackgroundResource(R.drawable.visa_bussiness);
            visa_travel_img.setText("商务");
        } else if (item.getQzlx().equals("10025003"))
        {
            pullImg.setBackgroundResource(R.drawable.visa_visit);
            visa_travel_img.setText("探亲");
        } else if (item.getQzlx().equals("10025004"))
        {
            pullImg.setBackgroundResource(R.drawable.visa_school);
            visa_travel_img.setText("留学");
        } else if (item.getQzlx().equals("10025005"))
        {
            pullImg.setBackgroundResource(R.drawable.visa_play);
            visa_travel_img.setText("夏令营");
        } else if (item.getQzlx().equals("10025006"))
        {
            pullImg.setBackgroundResource(R.drawable.visa_other);
            visa_travel_img.setText("其他");
        }
        product_title_tv.setText(item.getFzmc());
        // xsj is shown as it comes, without the currency sign and per-person suffix the flat
        // adapter adds.
        product_price_tv.setText(item.getXsj());

        // The handler only reports the click to the two tracking helpers; it changes no data and
        // no expansion state.
        visa_list_pull_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VisaListProductNewAdapter.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return contentView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so the expandable list does not deliver child clicks
        // for them.
        return false;
    }
}
