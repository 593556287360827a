/*
 * Lists passenger flight records. Each row shows the passenger name, ticket number, the route with
 * terminals, and departure-to-arrival times, and a header block appears only above the first row.
 * The list comes from the constructor or from setList, and neither one redraws the rows.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.rentcar.entity.CarPassengerInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class CarManAdater extends BaseAdapter {

    List<CarPassengerInfo> list;
    Context context;

    public CarManAdater(List<CarPassengerInfo> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }


    public List<CarPassengerInfo> getList() {
        return list;
    }


    /**
     * Replaces the reference without calling notifyDataSetChanged.
     */
    public void setList(List<CarPassengerInfo> list) {
        this.list = list;
    }

    public Context getContext() {
        return context;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cVH = CommonViewHolder.getCVH(convertView, context, R.layout.car_manlist_item);

        LinearLayout ll_top = (LinearLayout) cVH.getView(R.id.ll_top);
        TextView tv_name = (TextView) cVH.getView(R.id.tv_name);
        TextView tv_num = (TextView) cVH.getView(R.id.tv_num);
        TextView tv_city = (TextView) cVH.getView(R.id.tv_city);
        TextView tv_time = (TextView) cVH.getView(R.id.tv_time);
        CarPassengerInfo carPerBean = list.get(position);
        // Only position 0 shows the header; other rows hide it explicitly, because a recycled
        // first-row view would otherwise keep it visible.
        if (position == 0) {
            ll_top.setVisibility(View.VISIBLE);
        } else {
            ll_top.setVisibility(View.GONE);
        }
        String jp_cjr = carPerBean.getJp_cjr();//出行人/搭机人
        String cf_csmc = carPerBean.getCf_csmc();//起飞城市
        String dd_csmc = carPerBean.getDd_csmc();//到达城市
        String cfhzl = carPerBean.getCfhzl();//起飞航站楼
        String ddhzl = carPerBean.getDdhzl();//到达航站楼
        String tkno = carPerBean.getTkno();//机票票号
        String cfsj = carPerBean.getCfsj();//起飞时间
        String ddsj = carPerBean.getDdsj();//到达时间
        String cfrq = carPerBean.getCfrq();//起飞日期
        String ddrq = carPerBean.getDdrq();//到达日期
        // String concatenation turns a null field into the text "null" rather than an empty label.
        tv_name.setText("" + jp_cjr);
        // Joins the route as departure city, space, departure terminal, hyphen, arrival city,
        // space, arrival terminal; for example, cities X and Y with terminals T1 and T2 give "X
        // T1-Y T2".
        tv_city.setText(cf_csmc + " " + cfhzl + "-" + dd_csmc + " " + ddhzl);
        tv_num.setText("" + tkno);
        // Built the same way from dates and times: departure date, space, departure time, hyphen,
        // arrival date, space, arrival time.
        tv_time.setText(cfrq + " " + cfsj + "-" + ddrq + " " + ddsj);
        return cVH.convertView;
    }


    /**
     * Maps null or empty input to an empty string and returns any other text unchanged.
     */
    private String setNullText(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }


}
