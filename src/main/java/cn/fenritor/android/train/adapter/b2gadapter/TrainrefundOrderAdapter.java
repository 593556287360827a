/*
 * Shows train order rows in a paged list: addall either replaces the rows or appends a page, and
 * getView binds route, train number, names, a date line, an amount and a coloured status through a
 * recycled viewHold. The date line depends on getRqlx of the return-ticket request held by the
 * hosting activity. The context must therefore be a TrainOrderListActivity, and its
 * refundOrderFragment must be set up before any row is drawn.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainReturn;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainrefundOrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and mutable: callers may read it directly, and addall writes into it.
     */
    public List<TrainReturn> list = new ArrayList<>();

    public TrainrefundOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * With flag false, the current rows are replaced by the new page; with flag true, the page is
     * appended, so 10 rows plus a 5-row page give 15 with true and 5 with false. A null or empty
     * page changes nothing, but the list is still refreshed.
     */
    public void addall(List<TrainReturn> list, boolean flag) {
        if (list != null && !list.isEmpty()) {
            if (this.list != null && !this.list.isEmpty() && !flag) {
                this.list.clear();
            }
            this.list.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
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
        viewHold hold = null;
        View view = null;
        if (convertView == null) {
            hold = new viewHold();
            view = LayoutInflater.from(context).inflate(R.layout.train_tickets_order_item_layout, null);
            hold.return_route = (TextView) view.findViewById(R.id.route);
            hold.return_trainnum = (TextView) view.findViewById(R.id.trainnum);
            hold.return_cjry = (TextView) view.findViewById(R.id.cjry);
            hold.return_cf_date = (TextView) view.findViewById(R.id.cf_date);
            hold.return_train_order_price = (TextView) view.findViewById(R.id.train_order_price);
            hold.return_train_order_status = (TextView) view.findViewById(R.id.train_order_status);
            hold.return_cfpre_txt = (TextView) view.findViewById(R.id.cfpre_txt);
            view.setTag(hold);
        } else {
            view = convertView;
            hold = (viewHold) convertView.getTag();
        }
        TrainReturn return1 = list.get(position);
        // A null entry skips all binding and the row is returned as it was.
        if (return1 != null) {
            //出发地目的地
            SetViewUtils.setView(hold.return_route, return1.getCfzw() + "--" + return1.getDdzmc());
            //车次
            SetViewUtils.setView(hold.return_trainnum, StringUtils.isBlank(return1.getCch())?"":return1.getCch());
            //乘机人员
            SetViewUtils.setView(hold.return_cjry, return1.getCkmc());
            //出发日期
            String rqlx = ((TrainOrderListActivity) context).refundOrderFragment.getReturnTicketRequest().getRqlx();
            // Only rqlx "2" shows the "出发" label with getCfrq and getCfsj joined by a space; any
            // other value, including a blank one, shows "申请" with getSqsj.
            if (StringUtils.isNotBlank(rqlx) && "2".equals(rqlx)) {
                SetViewUtils.setView(hold.return_cfpre_txt, "出发");
                SetViewUtils.setView(hold.return_cf_date, return1.getCfrq() + " " + return1.getCfsj());
            } else {
                SetViewUtils.setView(hold.return_cfpre_txt, "申请");
                SetViewUtils.setView(hold.return_cf_date, return1.getSqsj());
            }

            //应退金额
            String tphj = return1.getTphj();
            // A non-blank total is parsed and shown as its absolute value, so "-120.5" shows "应退金额
            // : ¥120.5" and "100" shows "¥100.0". A non-numeric value throws
            // NumberFormatException, and a blank one shows "¥--".
            if (StringUtils.isNotBlank(tphj)) {
                Double price = Double.parseDouble(tphj);
                SetViewUtils.setView(hold.return_train_order_price, "应退金额 : \u00A5" + Math.abs(price));
            } else {
                SetViewUtils.setView(hold.return_train_order_price, "\u00A5--");
            }
            //订单状态
            hold.return_train_order_status.setTextColor(Color.parseColor(return1.getOrderListStateColor()));
            // The status colour set just above comes from Color.parseColor, which throws
            // IllegalArgumentException on a colour string it cannot parse.
            SetViewUtils.setView(hold.return_train_order_status, return1.getDdzw());
        }

        return view;
    }

    /**
     * Caches the row's seven TextViews so recycled rows skip findViewById.
     */
    class viewHold {
        TextView return_route, return_trainnum, return_cjry, return_cf_date, return_train_order_price, return_train_order_status, return_cfpre_txt;
    }
}
