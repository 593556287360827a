/*
 * Abstract order-success screen. Its initWidget fills the bottom price slot and the promotion slot
 * with its own two fragments. The promotion fragment gets the result, type and number from the
 * subclass's isBoorSuccess, orderType and orderNumber. Subclasses fill the three information slots
 * and push price and order-state updates through the forwarding methods. Pull-to-refresh, the top
 * bar's back button and the hardware back key all go to the subclass's pullTorefreshView and
 * goBack.
 */
package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonInternationalOrderSuccessPromotFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.base_order_success_layout)
public abstract class BaseOrderSuccessActivity extends BaseActivity {
	@ViewInject(R.id.base_order_success_scrollView)
	private PullToRefreshScrollView scrollView;
	@ViewInject(R.id.base_order_success_topview)
	private TopView topview;
	/**
	 * Both fragments are created with the activity and added in initWidget; the refresh methods
	 * below call them directly.
	 */
	CommonBottomPriceFragment priceFragment = new CommonBottomPriceFragment();
	CommonInternationalOrderSuccessPromotFragment internationalpromotFragment = new CommonInternationalOrderSuccessPromotFragment();

	@Override
	public void initWidget() {
		topview.setTitle("预订成功");
		Bundle bundle = new Bundle();
		// The arguments come from the subclass's abstract methods while onCreate runs, so those
		// methods must already return the right values at that point.
		bundle.putBoolean("ORDER_RESULT", isBoorSuccess());
		bundle.putInt("ORDER_TYPE", orderType());
		bundle.putString("ORDER_NUMBER", orderNumber());
		internationalpromotFragment.setArguments(bundle);
		priceFragment.setIsshowtotalfuzero(false);
		// commit schedules the transaction, so the two fragments are attached after initWidget
		// returns rather than inside it.
		getSupportFragmentManager().beginTransaction().replace(R.id.base_order_success_bottom_layout, priceFragment).replace(R.id.base_order_success_promot_layout, internationalpromotFragment).commit();
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>(){

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				pullTorefreshView(scrollView);
			}

		});
		topview.setGoBackbutton(new TopView.Dobutton(){

			@Override
			public void execute() {
				goBack();
			}
			
		});
	}
	public void setTopTitle(String title){
		topview.setTitle(title);
	}
	/**
	 * Each of the three information methods replaces whatever fragment its slot held before.
	 */
	public void initInformationFragment(BaseFragment fragment){
		getSupportFragmentManager().beginTransaction().replace(R.id.base_order_success_information_layout, fragment).commit();
	}
	public void initInformationOtherFragment(BaseFragment fragment){
		getSupportFragmentManager().beginTransaction().replace(R.id.base_order_success_information_other_layout, fragment).commit();
	}
	public void initInformationNoticeFragment(BaseFragment fragment){
		getSupportFragmentManager().beginTransaction().replace(R.id.base_order_success_information_notice_layout, fragment).commit();
	}
	public void refreshBootomPriceViewShow(BottomPriceInfo bottomPriceInfo,ArrayList<PriceInfo> priceinfos){
		priceFragment.refreshPriceData(priceinfos);
		priceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	public void refreshOrderStaue(String state){
		internationalpromotFragment.refreshOrderStaue(state);
	}
	public void refreshOrderStaue(boolean results,String titleResult,String title,String orderNumber,String states,String duolins){
		internationalpromotFragment.refreshOrderStaue(results, titleResult, title, orderNumber, states, duolins);
	}
	public void dissPopWindow(){
		if(priceFragment!=null){
			priceFragment.dissPopWindow();
		}
	}
	public abstract void pullTorefreshView(PullToRefreshScrollView scrollView);
	public abstract void goBack();
	public abstract boolean isHotelInternational();
	public abstract int orderType();
	public abstract String orderNumber();
	public abstract boolean isBoorSuccess();
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and handed to goBack, so the screen closes only if goBack
		// finishes it; all other keys get the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			goBack();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
