/*
 * Fills a ListView with ZjListBean coupons. Each row shows the coupon name, its count with a fixed
 * suffix, and an edit icon whose selected state follows the bean. Binding a row also seeds the
 * bean's numeric count from its string count the first time.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.bean.ZjListBean;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class LvPackChoiceItemAdater extends BaseAdapter {
    Context context;
    List<ZjListBean> list;
    View baseView;


    public LvPackChoiceItemAdater(List<ZjListBean> list, Context context,View baseView) {
        this.list = list;
        this.context = context;
        this.baseView=baseView;

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The bean is read straight from the list by position; getItem is not used.
        ZjListBean bean=list.get(i);
        String couponName = bean.getCouponName();
        String couponNum = bean.getCouponNum();
        int num = bean.getNum();
        CommonViewHolder cvh=CommonViewHolder.getCVH(view,context,R.layout.flight_pack_item_base);
        TextView tv_coupon_name =(TextView) cvh.getView(R.id.tv_coupon_name);
        TextView tv_edit_num =(TextView) cvh.getView(R.id.tv_edit_num);
        ImageView iv_edit =(ImageView) cvh.getView(R.id.iv_edit);

        // The empty-string prefix makes a null name into "null", which setNullText keeps, because
        // only null or empty text is blanked.
        tv_coupon_name.setText(setNullText("" + couponName));
        // Copies the string count into num only while num is still 0, e.g. couponNum "4" sets num
        // to 4; a non-numeric string makes Integer.valueOf throw NumberFormatException.
        if (num==0&&!TextUtils.isEmpty(couponNum)){
            bean.setNum(Integer.valueOf(couponNum));
        }
        // The label is built from the couponNum string, not from num; an empty count shows just
        // "x" and the suffix.
        tv_edit_num.setText("x" + setNullText(couponNum) + "张");
        // This adapter only reads isSelect; the icon and the count both mirror it.
        iv_edit.setSelected(bean.isSelect());
        tv_edit_num.setSelected(bean.isSelect());

    return cvh.convertView;
    }

    private String setNullText(String text){
      return  TextUtils.isEmpty(text)?"":text;
    }
}
