/*
 * Hosts the non-member order search. It sets the title to "订单查询" and places a new
 * UnMemberOrderSearchFragment into the content container, where the search itself runs.
 */
package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.UnMemberOrderSearchFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 非会员订单查询
 */
@ContentView(R.layout.unmember_order_layout)
public class UnMemberOrderSearchActivity extends BaseActivity {

	@ViewInject(R.id.ummember_order_topview)TopView ummember_order_topview;
	UnMemberOrderSearchFragment searchFragment;

	@Override
	public void initWidget() {
		ummember_order_topview.setTitle("订单查询");
		searchFragment = new  UnMemberOrderSearchFragment();
		// replace removes any fragment already in that container before adding the new one.
		getSupportFragmentManager().beginTransaction().replace(R.id.ummember_order_content_layout, searchFragment).commit();
	}
}
