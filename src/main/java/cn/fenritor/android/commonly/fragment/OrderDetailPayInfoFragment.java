/*
 * Shows an order's payment method and amount, plus an optional account line. onCreateView only
 * binds the views; refreshView fills them later and hides the whole root view when both method and
 * amount are blank. getBootomHeight reports the root view's vertical position in the window and
 * needs onCreateView to have run first.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

public class OrderDetailPayInfoFragment extends BaseFragment {
    private TextView paytype,payprice,payaccount_tv;
    private LinearLayout paycountlinearLayout ;
    private View allview ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.order_detail_pay_info_fragment_layout, container, false);
        paytype = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_paytype);
        payprice = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_payprice);
        payaccount_tv = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_payaccount);
        paycountlinearLayout = (LinearLayout) allview.findViewById(R.id.order_detail_pay_info_fragment_payaccount_lineral);
        return allview;
    }
    public void refreshView(String paytype_str, String zzfs, String zhzhifu) {
        // The view is hidden only when both values are blank. If just one is present, the other is
        // still shown; for example, a blank method with amount "100" shows an empty method and "¥"
        // followed by FormatUtils.formatPrice("100").
        if (StringUtils.isBlank(paytype_str) && StringUtils.isBlank(zzfs)) {
            SetViewUtils.setVisible(allview, false);
        }else{
            SetViewUtils.setVisible(allview, true);
            SetViewUtils.setView(paytype, paytype_str);
            SetViewUtils.setView(payprice, "¥"+ FormatUtils.formatPrice(zzfs));
            // The account row appears only for a non-empty zhzhifu. TextUtils.isEmpty treats null
            // and "" as empty, but not whitespace.
            if(!TextUtils.isEmpty(zhzhifu)){
                SetViewUtils.setView(payaccount_tv, zhzhifu);
                paycountlinearLayout.setVisibility(View.VISIBLE);
            }else{
            paycountlinearLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Returns location[1] from getLocationInWindow, which is the y coordinate of the root view's
     * top edge in window coordinates rather than a height.
     */
    public int getBootomHeight(){
        int[] location = new int[2];
        allview.getLocationInWindow(location);
        int lastheight = location[1];
        LogUtils.e("beginheight:  "+height+"lastheight:  "+lastheight);
        return lastheight;
    }
}
