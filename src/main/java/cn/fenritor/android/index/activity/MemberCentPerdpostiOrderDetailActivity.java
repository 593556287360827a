/*
 * Opens the detail of one deposit-account record by passing the launch intent's data to
 * MemberCentPerdpostiOrderInfoFragment and titling the page. initJumpData must run first:
 * initBindFragment copies yycj and the DepositBill, CZDX and TXDX extras into the fragment's
 * arguments under the same keys, and initTopView picks the title from yycj. The values 1 to 4 of
 * yycj map to the consumption, refund, top-up and withdrawal titles; any other value leaves the
 * title unset.
 */
package cn.fenritor.android.index.activity;

import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.entity.CZDX;
import cn.fenritor.android.index.entity.DepositBill;
import cn.fenritor.android.index.entity.TXDX;
import cn.fenritor.android.index.fragment.MemberCentPerdpostiOrderInfoFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人订单详情
 */
@ContentView(R.layout.member_cent_per_dposti_order_detail_layout)
public class MemberCentPerdpostiOrderDetailActivity extends BaseActivity {

    private int yycj;

    private DepositBill bill;
    private CZDX czdx;
    private TXDX txdx;
    @ViewInject(R.id.member_cent_per_deposeit_order_detail_topview)
    private TopView topview;
    /**
     * 订单详情界面
     **/

    MemberCentPerdpostiOrderInfoFragment orderInfoFragment = new MemberCentPerdpostiOrderInfoFragment();

    @Override
    public void initWidget() {
        initJumpData();
        initBindFragment();
        initTopView();

    }

    private void initJumpData() {
        // Defaults to 1, the consumption title, when the extra is missing.
        yycj = getIntent().getIntExtra("YYCJ", 1);
        // Any of these extras may be absent, and then null is passed on to the fragment.
        bill = (DepositBill) getIntent().getSerializableExtra("DepositBill");
        czdx = (CZDX) getIntent().getSerializableExtra("CZDX");
        txdx = (TXDX) getIntent().getSerializableExtra("TXDX");
    }

    private void initBindFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("YYCJ", yycj);
        bundle.putSerializable("DepositBill", bill);
        bundle.putSerializable("CZDX", czdx);
        bundle.putSerializable("TXDX", txdx);
        // The arguments are attached before the transaction commits, so they are in place before
        // the fragment is added.
        orderInfoFragment.setArguments(bundle);
        // replace removes whatever fragment is already in the container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.member_cent_per_deposeit_order_detail_content, orderInfoFragment).commit();
    }

    private void initTopView() {
        if (1 == yycj) {
            topview.setTitle("消费明细");
        } else if (2 == yycj) {
            topview.setTitle("退款明细");
        } else if (3 == yycj) {
            topview.setTitle("充值明细");
        } else if (4 == yycj) {
            topview.setTitle("提现明细");
        }
    }

}
