/*
 * Displays title and content pairs from FlightDialogNoticeInfo objects as visa detail items. The
 * adapter starts with no data and reports zero items until updateData supplies a list and redraws.
 * Rows are recycled through CommonViewHolder.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class VisaInfoDetailListDetailInfoAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Null until updateData is called; getCount treats null as empty, so getView is not asked for
     * rows before then.
     */
    private List<FlightDialogNoticeInfo> detaiinfolist;

    public VisaInfoDetailListDetailInfoAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return detaiinfolist == null ? 0:detaiinfolist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, and getItemId returns 0, for every position; getView reads entries
        // straight from the list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView,context, R.layout.visainfodetaillistgridview_item);

        // The overload taking TextView.class returns a TextView, so no cast is needed.
        TextView visainfodetaillistinggridview_item_title = commonViewHolder.getView(R.id.visainfodetaillistinggridview_item_title,TextView.class);

        TextView visainfodetaillistinggridview_item_content = commonViewHolder.getView(R.id.visainfodetaillistinggridview_item_content,TextView.class);

        // position comes from this adapter's own count, so it lies within the list's range.
        FlightDialogNoticeInfo item = detaiinfolist.get(position);
        SetViewUtils.setView(visainfodetaillistinggridview_item_title,item.getTitle());
        SetViewUtils.setView(visainfodetaillistinggridview_item_content,item.getContent());

        return commonViewHolder.convertView;
    }

    /**
     * 更新数据
     */
    public void updateData(List<FlightDialogNoticeInfo> list) {
        // 刷新数据UI
        this.detaiinfolist = list;
        // Passing null clears the view back to zero rows, since getCount treats null as empty.
        notifyDataSetChanged();
    }

}
