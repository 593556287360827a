/*
 * Lists the dates of a trip segment, one multiple-choice row per date. Each row's text and tick
 * are worked out in getView from its orders' check flags, which are the only selection state. A
 * tap flips those flags and redraws, and getList returns the same objects, so callers read the
 * choice from the flags.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailDateinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.commonly.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Dates of a city's trip segment, each with the number and total amount of its orders. A date is
 * ticked when all its orders are chosen; tapping it chooses or drops all of them.
 */
public class TravelAndApprovalReimburseDateAdapter extends BaseAdapter {

    private Context context;
    private List<TravelAndApprovalDetailDateinfos> list = new ArrayList<>();

    public TravelAndApprovalReimburseDateAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the caller's list as it is, with null read as empty, and redraws.
     */
    public void upDate(List<TravelAndApprovalDetailDateinfos> list) {
        this.list = list == null ? new ArrayList<TravelAndApprovalDetailDateinfos>() : list;
        notifyDataSetChanged();
    }

    /** The dates with their orders as chosen now. */
    public List<TravelAndApprovalDetailDateinfos> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TravelAndApprovalDetailDateinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        CheckedTextView textView = (CheckedTextView) convertView;
        final TravelAndApprovalDetailDateinfos item = getItem(position);
        // A null order list counts as empty, so the row shows 0 orders with a zero sum and is
        // never ticked.
        List<TravelAndApprovalDetailOrderinfos> orders = item.getDdjh() == null
                ? new ArrayList<TravelAndApprovalDetailOrderinfos>() : item.getDdjh();
        double sum = 0;
        // Starts true only when there are orders, then each order's flag is ANDed in. Flags true
        // and false give false, so the row shows unticked.
        boolean allChecked = !orders.isEmpty();
        for (TravelAndApprovalDetailOrderinfos order : orders) {
            // Blank amounts are skipped, and a non-blank one that is not a number makes
            // parseDouble throw NumberFormatException. Amounts "120.5" and "80" sum to 200.5.
            if (StringUtils.isNotBlank(order.getFyje())) {
                sum += Double.parseDouble(order.getFyje());
            }
            allChecked &= order.isCheck();
        }
        textView.setText(StringUtils.defaultString(item.getCxrq()) + "  " + orders.size() + "笔  ¥"
                + FormatUtils.formatPrice(String.valueOf(sum)));
        textView.setChecked(allChecked);
        // Captured when the row is drawn: a tap sets every order to the opposite of the row's
        // tick. A partly chosen date therefore becomes fully chosen.
        final boolean check = !allChecked;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getDdjh() != null) {
                    for (TravelAndApprovalDetailOrderinfos order : item.getDdjh()) {
                        order.setCheck(check);
                    }
                }
                // Redraws so the row recomputes its tick from the new flags.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
