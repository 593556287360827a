/*
 * Opens the original insurance details of a train order. It builds an insurance query from the
 * order number held in the shared train cache, passes that query to an insurance fragment as an
 * argument, and places the fragment in the page's container.
 */
package cn.fenritor.android.train.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.fragment.OrderDetailInsuranceFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_insurance_info)
public class TrainInsuranceInfoActivity extends BaseActivity {

    @ViewInject(R.id.act_train_insurance_info_topview)
    TopView info_topview;
    @ViewInject(R.id.act_train_insurance_info_layout)
    LinearLayout info_layout;
    private OrderDetailInsuranceFragment insuranceFragment = new OrderDetailInsuranceFragment();

    @Override
    public void initWidget() {
        info_topview.setTitle("原保险信息");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm
                .beginTransaction();
        OrderDetailInsuranceRequest request = new OrderDetailInsuranceRequest();
        Bundle bundle = new Bundle();
        // A cached train order with order info must already exist, because a null from
        // getTrainOrder or getDdxx makes this line throw a NullPointerException.
        request.setDdbh(CacheTrainB2GData.getInstance().getTrainOrder().getDdxx().getDdbh());
        // The order type code is looked up from the label for a normal train-ticket order.
        request.setDdlx(OrderLogic.getOrderDetailOrderTypeCode("火车票正常单"));
        bundle.putSerializable("OrderDetailInsuranceRequest", request);
        insuranceFragment.setArguments(bundle);
        // If the fragment is already added, no replace is queued and the commit runs on an empty
        // transaction.
        if (!insuranceFragment.isAdded()) {
            if (info_layout.getChildCount() > 0) {
                info_layout.removeAllViews();
            }
            ft.replace(R.id.act_train_insurance_info_layout, insuranceFragment);
        }
        ft.commit();

    }
}
