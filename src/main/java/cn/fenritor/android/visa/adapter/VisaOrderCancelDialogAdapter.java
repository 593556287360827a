/*
 * Shows each applicant of a visa order, by lkxm, in a multiple-choice row whose check mirrors the
 * item's isCheck flag. This adapter only displays the flag. Whoever toggles it must call
 * updateData or notify the adapter so the marks redraw.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;

import java.util.List;

/**
 * The applicants of a visa order in the cancel dialog, each checked when it is to be cancelled.
 */
public class VisaOrderCancelDialogAdapter extends BaseAdapter {

    private Context context;
    private List<VisaOrderDetailInfo> list;

    public VisaOrderCancelDialogAdapter(Context context, List<VisaOrderDetailInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps in the given list by reference and redraws. Passing null leaves an empty dialog.
     */
    public void updateData(List<VisaOrderDetailInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaOrderDetailInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the platform multiple-choice layout, whose text1 view is a CheckedTextView.
            // That is what makes the cast below hold.
            convertView = View.inflate(context, android.R.layout.simple_list_item_multiple_choice, null);
        }
        CheckedTextView textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        VisaOrderDetailInfo info = getItem(position);
        textView.setText(info.getLkxm());
        // Set on every bind so that reused rows never carry over another applicant's mark.
        textView.setChecked(info.isCheck());
        return convertView;
    }
}
