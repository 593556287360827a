/*
 * Feeds a pinned-header list of nationalities grouped by letter. A group whose letter is "0" is
 * drawn as a single row holding a grid of all its entries, and every other group is drawn as one
 * row per entry. The count, header and item methods all pick the grid case by the same "0" test,
 * so they must change together. A plain row shows its image when its Gjezm equals the preselected
 * choice. Tapping a row returns that nationality to the hosting Activity with result code 100 and
 * closes it.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NationalityListAdapter extends SectionedBaseAdapter {

    private Activity context;
    private List<ContactGroupData> contactGroupDatas;
    /**
     * The caller's preselected nationality, shared with the hot grid's adapter and matched by
     * Gjezm to mark a row; null marks no row.
     */
    private Nationality choose;

    public NationalityListAdapter(Activity context, List<ContactGroupData> contactGroupDatas, Nationality choose) {
        this.context = context;
        this.contactGroupDatas = contactGroupDatas;
        this.choose = choose;
    }

    /**
     * Swaps the group list by reference and redraws; passing null makes getSectionCount report
     * zero sections.
     */
    public void updateListView(List<ContactGroupData> agentCities) {
        this.contactGroupDatas = agentCities;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int section, int position) {
        // Rows read their data from contactGroupDatas directly in getItemView, not through getItem
        // or getItemId.
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        // The other section methods index contactGroupDatas without a null check, so they depend
        // on being asked only for sections counted here.
        return contactGroupDatas == null ? 0 : contactGroupDatas.size();
    }

    @Override
    public int getCountForSection(int section) {
        // The hot section ("0") is shown as a single grid row
        if ("0".equals(contactGroupDatas.get(section).getLetter())) {
            return 1;
        } else {
            // For example, a "B" group with 3 entries yields 3 rows, while a "0" group with 10
            // entries still yields 1.
            return contactGroupDatas.get(section).getItemEntityList().size();
        }
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // In the "0" section the position is 0, since that section reports a single row.
        final Nationality nationality = (Nationality) contactGroupDatas.get(section).getItemEntityList().get(position);
        ViewHolder viewHolder = null;
        // The hot grid is chosen by the "0" letter, the same way as the counts and headers.
        if ("0".equals(contactGroupDatas.get(section).getLetter())) {
            // The grid row is inflated afresh on every call, ignoring convertView, and gets a new
            // HotNationalListAdapter over the group's full entry list and the current choice.
            convertView = LayoutInflater.from(context).inflate(R.layout.hotlayout, null);
            ScrollViewForGridView hotlayout_gridview = convertView.findViewById(R.id.hotlayout_gridview);
            hotlayout_gridview.setAdapter(new HotNationalListAdapter(context, contactGroupDatas.get(section).getItemEntityList(), choose));
            HotViewHolder hotViewHolder = new HotViewHolder();
            hotViewHolder.hotlayout_gridview = hotlayout_gridview;
            // The HotViewHolder tag lets the plain branch recognise a recycled grid row and
            // inflate a new item instead of casting its tag to ViewHolder.
            convertView.setTag(hotViewHolder);
        } else {
            // Reuse a view only when its tag is a ViewHolder, because a recycled grid row carries
            // a HotViewHolder and would fail the cast below.
            if (convertView == null || convertView.getTag() instanceof HotViewHolder) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.national_list_item, null);
                viewHolder.list_item_title = convertView.findViewById(R.id.list_item_title);
                viewHolder.list_item_img = convertView.findViewById(R.id.national_list_item_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (nationality != null) {
                // The image is hidden unless choose is non-null, has a non-blank Gjezm, and that
                // code equals this row's Gjezm. Visibility is set in both branches because a
                // recycled row keeps its previous state.
                if (choose == null || !StringUtils.isNotBlank(choose.getGjezm()) || !choose.getGjezm().equals(nationality.getGjezm())) {
                    SetViewUtils.setVisible(viewHolder.list_item_img, false);
                } else {
                    SetViewUtils.setVisible(viewHolder.list_item_img, true);
                }
                SetViewUtils.setView(viewHolder.list_item_title, nationality.getGjzw());
                // A new listener is set on each bind so that it captures this row's nationality.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, NationalityListAdapter.class);
                        Intent intent = new Intent();
                        intent.putExtra("Nationality", nationality);
                        // Returns the tapped nationality under the "Nationality" extra with result
                        // code 100, then finishes the activity.
                        context.setResult(100, intent);
                        context.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        ContactGroupData contactGroupData = contactGroupDatas.get(section);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.cityinfolistgroup_headview);
        TextView headviewtext = cvh.getView(R.id.headviewtext, TextView.class);
        // Group "0" gets a fixed label, and every other group shows its own letter.
        if ("0".equals(contactGroupData.getLetter())) {
            headviewtext.setText("热门");
        } else {
            headviewtext.setText(contactGroupData.getLetter());
        }
        return cvh.convertView;
    }

    class HotViewHolder {

        public ScrollViewForGridView hotlayout_gridview;
    }

    static final class ViewHolder {
        public TextView list_item_title;
        public ImageView list_item_img;
    }
}
