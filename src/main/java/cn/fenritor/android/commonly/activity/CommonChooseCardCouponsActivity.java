/*
 * Hosts a fragment that lists coupons or business travel cards and returns the user's choice. The
 * TYPE extra picks the title: 1 (the default) shows the coupon title, and any other value shows
 * the travel-card title. The confirm button takes the fragment's list, stores it in the launching
 * intent as "PayTypeBeans" and finishes with result code 103.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.ChooseCardCouponsFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_choose_card_coupons_activity)
public class CommonChooseCardCouponsActivity extends BaseActivity {

    @ViewInject(R.id.choose_card_coupons_list_data_layout)
    LinearLayout list_data_layout;
    @ViewInject(R.id.choose_card_coupons_topview)
    TopView topView;

    ChooseCardCouponsFragment chooseCardCouponsFragment = new ChooseCardCouponsFragment();

    @Override
    public void initWidget() {
        getSupportFragmentManager().beginTransaction().add(R.id.choose_card_coupons_list_data_layout, chooseCardCouponsFragment).commit();
        final int type = getIntent().getIntExtra("TYPE", 1);
        topView.setTitle(1 == type ? "选择优惠券" : "选择商旅卡");
        topView.setRightButtontext("确定");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The incoming intent is reused, so the caller gets back its original extras along
                // with the chosen list.
                Intent intent = getIntent();
                intent.putExtra("PayTypeBeans", chooseCardCouponsFragment.getList());
                setResult(103, intent);
                finish();
            }
        });
    }
}
