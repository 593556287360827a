/*
 * Lists seat options from TrainZwdx entries in a popup, each row showing its cpjg text and zwmc
 * seat name, with one row marked as selected. The marked index comes from the constructor and is
 * moved with updataList, which redraws all rows.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

/**
 * 座位弹窗列表适配器
 */
public class TrainPopAdapter extends BaseAdapter {

    private Context context;
    private List<TrainZwdx> mylist;
    /**
     * Index of the marked row; a value outside the list range marks no row.
     */
    private int select_int = 0;

    public TrainPopAdapter(Context context, List<TrainZwdx> mylist, int select_int) {
        this.context = context;
        this.mylist = mylist;
        this.select_int = select_int;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return mylist == null ? 0 : mylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder vh = null;
        if (view == null) {
            view = View.inflate(context, R.layout.itme_pop, null);
            vh = new ViewHolder();
            vh.cbox = (ImageView) view.findViewById(R.id.pop_istrue);
            vh.tvpic = (TextView) view.findViewById(R.id.pop_seatpic);
            vh.tvSeattype = (TextView) view.findViewById(R.id.pop_seat_type);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // Every bind sets one of the two icons, so a recycled row never keeps an old mark.
        if (position == select_int) {
            vh.cbox.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.auvgo_jpcx));
        } else {
            vh.cbox.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.auvgo_jpcx_false));
        }
        // cpjg is set with setText directly, while zwmc goes through SetViewUtils.setView.
        vh.tvpic.setText(mylist.get(position).getCpjg());
        SetViewUtils.setView(vh.tvSeattype, mylist.get(position).getZwmc());
        return view;
    }

    class ViewHolder {
        ImageView cbox;
        TextView tvpic;
        TextView tvSeattype;
    }

    /**
     * Moves the mark to position s and redraws; s is not checked against the list size.
     */
    public void updataList(int s) {
        this.select_int = s;
        notifyDataSetChanged();
    }
}
