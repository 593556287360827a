/*
 * Lists fee maps in the platform's one-line rows, turning each map's non-null values into one line
 * of text. The list is held as passed, so when it changes its owner has to call
 * notifyDataSetChanged.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The fee lines of a price rule, one row each: the line's values side by side, in the order the
 * answer gives them.
 */
public class RentCarPriceRulePriceDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, Object>> list;

    public RentCarPriceRulePriceDetailsAdapter(Context context, List<Map<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // Values follow the map's own iteration order, and nulls are skipped. For example,
        // {a=Base, b=null, c=100} gives "Base  100", two spaces apart, and a null map gives an
        // empty row.
        StringBuilder line = new StringBuilder();
        Map<String, Object> item = list.get(position);
        if (item != null) {
            for (Object value : item.values()) {
                if (value != null) {
                    // The separator goes before every value except the first, so the line never
                    // starts or ends with spaces.
                    if (line.length() > 0) {
                        line.append("  ");
                    }
                    line.append(value);
                }
            }
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(line.toString());
        return convertView;
    }
}
