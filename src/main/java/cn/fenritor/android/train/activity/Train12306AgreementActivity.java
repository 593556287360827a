/*
 * Displays the account authorization agreement screen, taking its layout and its top bar and tip
 * text view from xUtils injection, then titles the top bar in initWidget.
 */
package cn.fenritor.android.train.activity;

import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils sets this annotated layout as the activity's content, so both injected view ids must
 * exist in it.
 */
@ContentView(R.layout.act_train_12306_agreement)
public class Train12306AgreementActivity extends BaseActivity{
    @ViewInject(R.id.act_train_12306_agreement_top_view)
    TopView top_view;
    @ViewInject(R.id.act_train_12306_agreement_tip_tv)
    TextView content_tv;
    @Override
    public void initWidget() {
        top_view.setTitle("账户授权协议");
    }
}
