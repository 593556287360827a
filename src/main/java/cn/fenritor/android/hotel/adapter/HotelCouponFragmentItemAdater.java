/*
 * Shows coupon names in a plain list, one row per entry, reading the list passed to the
 * constructor as it is.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.hotel.response.HotelCouponCostResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class HotelCouponFragmentItemAdater extends BaseAdapter {
    List<HotelCouponCostResponse.CouponNameJh> list;
    Context context;

    public HotelCouponFragmentItemAdater(List<HotelCouponCostResponse.CouponNameJh> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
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
        // getCVH is given the recycled view and the row layout and supplies the holder whose
        // convertView is returned.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.lv_hotel_coupons);
        TextView tv_name = (TextView) cvh.getView(R.id.tv_name);
        HotelCouponCostResponse.CouponNameJh couponNameJh = list.get(position);
        String allname = couponNameJh.getCouponName();
        String couponCount = couponNameJh.getCouponCount();
        // A non-empty count is appended after an "x". Example: name "A" with count "2" shows
        // "Ax2", while an empty count shows just the name.
        if (!TextUtils.isEmpty(couponCount)) {
            tv_name.setText(allname + "x" + couponCount);
        } else {
            tv_name.setText("" + allname);
        }

        return cvh.convertView;
    }
}
