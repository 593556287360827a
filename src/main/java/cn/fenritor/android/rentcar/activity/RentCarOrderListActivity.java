/*
 * Shows two tabbed order lists, normal orders and refund orders, in a horizontal tool button
 * backed by a fragment adapter, with a title bar that opens a filter screen for the visible tab.
 * initWidget creates fresh fragments first, then builds the title and binds the tabs, so the
 * listeners and the adapter all reach the same two fragments. Filter results come back through
 * onActivityResult, keyed by request code 0 or 1. Each result is forwarded to the matching
 * fragment, and then refreshTopView marks the filter button when the current tab's request has
 * conditions.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.rentcar.fragment.RentCarNormalOrderListFragment;
import cn.fenritor.android.rentcar.fragment.RentCarRefundOrderListFragment;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rent_car_order_list_layout)
public class RentCarOrderListActivity extends BaseActivity {
	/**
	 * Request code for the filter screen opened from tab 0, also used to route its result to the
	 * normal-order fragment.
	 */
	public static final int NOMAL_SCREEN_CODE = 0;
	/**
	 * Request code for the filter screen opened from tab 1, also used to route its result to the
	 * refund fragment.
	 */
	public static final int RENT_SCREEN_CODE = 1;
	/**
	 * These fragments are static, and each new instance of this activity creates its own two
	 * fragment objects, with their filter requests, when it initialises its widgets.
	 */
	public static RentCarNormalOrderListFragment normalOrderListFragment = new RentCarNormalOrderListFragment();
	public static RentCarRefundOrderListFragment refundOrderListFragment = new RentCarRefundOrderListFragment();
	@ViewInject(R.id.rent_car_order_list_toolbutton)
	HorizontalScrollToolButtom toolButton;
	@ViewInject(R.id.rent_car_order_list_topview)
	TopView topView;

	@Override
	public void initWidget() {
		// Reassigning here replaces the objects made by the field initializers, so the fragments
		// bound in initBindFragment are the ones the listeners and onActivityResult use.
		normalOrderListFragment = new RentCarNormalOrderListFragment();
		refundOrderListFragment = new RentCarRefundOrderListFragment();
		initTitle();
		initBindFragment();
	}

	/**
	 * 更新头部数目
	 */
	public void refreshToolButtonView(int type, int size) {
		// Type 0 relabels tab 0 and type 1 relabels tab 1, with the count in brackets; for example
		// (1, 3) gives the refund title followed by "(3)". Any other type changes neither title.
		if (type == 0) {
			toolButton.setTitelShowByIndex(0, "普通订单(" + size + ")");
		} else if (1 == type) {
			toolButton.setTitelShowByIndex(1, "退款订单(" + size + ")");
		}
	}

	private void initTitle() {
		topView.setTitle("订单列表");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				finish();
			}

		});
		// equals is called on the literal, so a null travel type just skips the personal/all
		// toggle instead of throwing.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			//B2G显示个人订单总团队订单切换
			topView.showTitleCheckLayout();
			topView.setTitleLeftBtnText("个人订单");
			topView.setTitleRightBtnText("全部订单");
			topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					// Both fragments get scope "1" and reload, but only while tab 0 is current; on
					// tab 1 this click changes nothing.
					if(toolButton.getCurrentPosition() == 0) {
						normalOrderListFragment.getRequest().setSxfw("1");
						normalOrderListFragment.refreshView(false);
						refundOrderListFragment.getRequest().setSxfw("1");
						refundOrderListFragment.refreshView(false);
					}
				}
			});
			topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					if(toolButton.getCurrentPosition() == 0) {
						// Same as the left button, but with scope "2".
						normalOrderListFragment.getRequest().setSxfw("2");
						normalOrderListFragment.refreshView(false);
						refundOrderListFragment.getRequest().setSxfw("2");
						refundOrderListFragment.refreshView(false);
					}
				}
			});
		}
		topView.setRightButtontext("筛选");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Each tab sends its own request under its own extra key, with TYPE 12 or 16 and
				// its own request code, so the result reaches the fragment that owns the request.
				if (toolButton.getCurrentPosition() == 0) {
					Intent intent = new Intent(RentCarOrderListActivity.this,
							OrderListScreenActivity.class);
					intent.putExtra("RentCarOrderListRequest",
							normalOrderListFragment.getRequest());
					intent.putExtra("TYPE", 12);
					startActivityForResult(intent, NOMAL_SCREEN_CODE);
				} else if (1 == toolButton.getCurrentPosition()) {
					Intent intent = new Intent(RentCarOrderListActivity.this,
							OrderListScreenActivity.class);
					intent.putExtra("TYPE", 16);
					intent.putExtra("RentCarRefundOrderListRequest",
							refundOrderListFragment.getRequest());
					startActivityForResult(intent, RENT_SCREEN_CODE);
				}
			}
		});
	}

	private void initBindFragment() {
		ArrayList<String> titles = new ArrayList<String>();
		titles.add("普通订单");
		titles.add("退款订单");
		ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
		fragmentlist.add(normalOrderListFragment);
		fragmentlist.add(refundOrderListFragment);
		toolButton.setLineShow(false);
		toolButton.setNoScrollAdapger(titles, new CommonFragmentAdapter(
				getSupportFragmentManager(), fragmentlist));
		// A missing extra defaults to false, so the normal tab opens unless the caller asks for
		// the refund tab.
		if (getIntent().getBooleanExtra("isCancleOrder", false)) {
			toolButton.setCurrentItem(1);
		} else {
			toolButton.setCurrentItem(0);
		}
		toolButton
				.setOnClickItem(new HorizontalScrollToolButtom.OnClickItem() {
					@Override
					public void onClick(int view, int position) {
						// Switching tabs re-evaluates the filter notice against the newly shown
						// tab's request.
						refreshTopView(position);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		// A result with no data intent is not forwarded and the notice is not refreshed, but super
		// is still called; resultCode is never checked here.
		if (data != null) {
			if (requestCode == NOMAL_SCREEN_CODE) {
				normalOrderListFragment
						.onActivityResult(NOMAL_SCREEN_CODE, resultCode, data);
			} else if (requestCode == RENT_SCREEN_CODE) {
				refundOrderListFragment.onActivityResult(RENT_SCREEN_CODE,
						resultCode, data);
			}
			// The notice follows the currently shown tab, which is the tab that opened the filter
			// as long as it has not changed since.
			refreshTopView(toolButton.getCurrentPosition());
		}
		super.onActivityResult(requestCode, resultCode, data);
	};

	private void refreshTopView(int position) {
		if (position == 0) {
			// The notice is hidden when the request has no conditions and shown otherwise;
			// positions other than 0 or 1 leave it as it is.
			if (normalOrderListFragment.getRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		} else if (1 == position) {
			if (refundOrderListFragment.getRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		}
	}

}
