/*
 * Hosts three reward-list tabs behind a title bar whose right-hand button shows a reward
 * explanation. initBindFragment pairs three titles with three fragments in the same order and
 * gives each fragment a "JYLX" argument of 1, 2 or 3 before handing both lists to the tool bar. On
 * each page change, the fragment at the target index loads only if it has no data yet. The
 * explanation text is fetched from the server on the first button press, kept in creditsMessage,
 * and shown from that field on later presses.
 */
package cn.fenritor.android.index.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.fragment.MemberCentAttonalOrderListFragment;
import cn.fenritor.android.index.fragment.MemberCentRewardOrderListFragment;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.response.RewardDescriptionResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员中心：我的奖励
 */
@ContentView(R.layout.member_cent_reward_list_layout)
public class MemberCentRewardListAcivity extends BaseActivity {

	@ViewInject(R.id.member_cent_reward_list_topview)
	private TopView topview;
	@ViewInject(R.id.member_cent_reward_list_toolbuttom)
	private HorizontalScrollToolButtom toolbuttom;

	/**
	 * Tabs 0 and 2 use the same fragment class and differ only in their JYLX argument.
	 */
	private MemberCentRewardOrderListFragment orderListFragment = new MemberCentRewardOrderListFragment();
	private MemberCentAttonalOrderListFragment rewardListFragment = new MemberCentAttonalOrderListFragment();
	private MemberCentRewardOrderListFragment shareOrderListFragment = new MemberCentRewardOrderListFragment();

	/**
	 * Filled only by a successful getRewardDescription response; while it is blank, each button
	 * press sends the request again.
	 */
	private String creditsMessage;// 奖励说明
	private PromotDialog promotDialog;
	@Override
	public void initWidget() {
		topview.setTitle("我的奖励");
		topview.setRighttext("奖励说明");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Created before any request is sent, so onSuccess can call showDialog on it
				// without a null check.
				if (promotDialog == null) {
					promotDialog = new PromotDialog(MemberCentRewardListAcivity.this);
				}
				if (StringUtils.isNotBlank(creditsMessage)) {
					promotDialog.showDialog("奖励说明", creditsMessage);
				} else {
					getRewardDescription();
				}
			}
		});
		initBindFragment();
	}

	/**
	 * 获取奖励说明
	 */
	private void getRewardDescription() {
		BaseRequest request = new BaseRequest();
		// Sends a new BaseRequest serialized by toXML and parses the reply as JSON into
		// RewardDescriptionResponse.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).rewardDescription(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				RewardDescriptionResponse resopnse = PraseUtils.parseJson(result, RewardDescriptionResponse.class);
				// On an unsuccessful reply the getRtp text is toasted and creditsMessage stays
				// blank, so the next press retries.
				if (resopnse.isSuccess()) {
					creditsMessage = resopnse.getJlsm();
					promotDialog.showDialog("奖励说明", creditsMessage);
				} else {
					ToastUtils.Toast_default(resopnse.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}

	private void initBindFragment() {
		ArrayList<String> pagarsTitle = new ArrayList<String>();
		pagarsTitle.add("订单奖励");
		pagarsTitle.add("扫码奖励");
		pagarsTitle.add("分享阅读奖励");

		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

		// List order fixes the tab index: tab 0 gets JYLX 1, tab 1 gets 2 and tab 2 gets 3,
		// matching the order of the titles.
		Bundle orderBundle = new Bundle();
		orderBundle.putInt("JYLX", 1);
		orderListFragment.setArguments(orderBundle);
		fragmentList.add(orderListFragment);

		Bundle rewardBundle = new Bundle();
		rewardBundle.putInt("JYLX", 2);
		rewardListFragment.setArguments(rewardBundle);
		fragmentList.add(rewardListFragment);

		Bundle shareBundle = new Bundle();
		shareBundle.putInt("JYLX", 3);
		shareOrderListFragment.setArguments(shareBundle);
		fragmentList.add(shareOrderListFragment);
		CommonFragmentAdapter mFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList);

		toolbuttom.setNoScrollAdapger(pagarsTitle, mFragmentAdapter);
		toolbuttom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			@Override
			public void onChange(int formpageIndex, int topageIndex) {
				// The index checks mirror fragmentList order; a tab that already holds data is
				// left as is, so switching back to it does not reload it.
				if (0 == topageIndex) {
					if (!orderListFragment.hasData()) {
						orderListFragment.loadingView(false);
					}
				} else if (1 == topageIndex) {
					if (!rewardListFragment.hasData()) {
						rewardListFragment.loadingView(false);
					}
				} else if (2 == topageIndex) {
					if (!shareOrderListFragment.hasData()) {
						shareOrderListFragment.loadingView(false);
					}
				}
			}
		});
	}
}
