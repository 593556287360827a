/*
 * Shows the billing rules page. When initWidget runs, it sets the title and adds the price-rule
 * fragment, which is created with each activity instance, into the layout's container. It does
 * this in one committed fragment transaction, so the fragment supplies all of the page's content.
 */
package cn.fenritor.android.rentcar.activity;

import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RentCarPriceRuleFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rent_car_price_rule_activity)
public class RentCarPriceRuleActivity extends BaseActivity {
	@ViewInject(R.id.rent_car_price_rule_activity_topview)
	TopView topView;
	@ViewInject(R.id.rent_car_price_rule_activity_fragment)
	LinearLayout fragment_linear;

	RentCarPriceRuleFragment priceRuleFragment = new RentCarPriceRuleFragment();

	@Override
	public void initWidget() {
		topView.setTitle("计费规则");
		getSupportFragmentManager().beginTransaction()
			.add(R.id.rent_car_price_rule_activity_fragment, priceRuleFragment).commit();
	}
	
}
