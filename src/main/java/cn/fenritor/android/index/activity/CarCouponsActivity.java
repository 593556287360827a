/*
 * Shows the member's vehicle-use coupons in a pull-to-refresh expandable list, loading them page
 * by page from the server. initWidget builds the query and wires the pull gestures. Each load goes
 * through doRequest, which sends the query and hands the parsed coupon list to the adapter. The
 * fields start and total are shared by the pull handlers and the response callback to track the
 * paging offset and the server's total count. onResume reloads the first page each time the screen
 * comes back, and refreshRequest lets a caller swap in a new query.
 */
package cn.fenritor.android.index.activity;

import android.os.Handler;
import android.util.Log;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.fragment.MemberCentTicketFilterFragment;
import cn.fenritor.android.index.newAdater.CarCouponsAdapter;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功    能：用车卡券
 *
 */
@ContentView(R.layout.membercent_coupons_layout)
public class CarCouponsActivity extends BaseActivity {
	@ViewInject(R.id.membercent_coupons_topview)
	TopView topView;
	@ViewInject(R.id.membercent_coupons_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.membercent_coupons_listview)
	PullToRefreshExpandableListView listView;
	/**
	 * Created in initWidget with an empty list; every later load goes through update, which either
	 * replaces or appends rows.
	 */
	CarCouponsAdapter adapter;
	MemberCentTicketFilterFragment filterFragment = new MemberCentTicketFilterFragment();
	/**
	 * Public so a caller can read the query and pass an edited one to refreshRequest; doRequest
	 * overwrites count, start and kjlx on every send.
	 */
	public MemberCentDiscountListRequest request;

	@Override
	public void initWidget() {
		// Base query: pxfs "1", zt and kjlx "999", and cplx "3", which is the same cplx value
		// CouponActivity gives one of its tabs.
		request = new MemberCentDiscountListRequest();
		request.setPxfs("1");
		request.setZt("999");
		request.setKjlx("999");
		request.setCplx("3");
		contentErrorLayout.init(listView, 1);
		contentErrorLayout.setErrorXianShow(false);
		adapter = new CarCouponsAdapter(this, new ArrayList<MemberBean>(), listView);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setGroupIndicator(null);
		// BOTH enables pulling down to reload and pulling up to page in.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				start = 1;
				doRequest(start, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// Pages are 20 rows, so offsets run 1, 21, 41. With total 45, an offset of 41
				// still loads, but the next pull gives 61, which is not below 45, so only the
				// toast is shown. Before any response total is 0, so the first pull-up (21) lands
				// in the else branch.
				start = start + 20;
				if (start < total) {
					doRequest(start, true);
				} else {
					ToastUtils.Toast_default("数据已经加载完毕！");
					// The refresh spinner must be finished by hand here because no request runs to
					// call onRefreshComplete.
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}

			}

		});
	}

	/**
	 * Stores the new query so later pulls reuse it, then loads from offset 1 as a fresh list
	 * (isAdd false).
	 */
	public void refreshRequest(MemberCentDiscountListRequest request) {
		this.request = request;
		doRequest(1, false);
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		// Resets paging so every return to this screen reloads from the first page instead of
		// appending.
		start = 1;
		doRequest(start,false);
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	// 本地示例数据
	private List<MemberCentTicketListinfo> getResponseData() {
		List<MemberCentTicketListinfo> list = new ArrayList<MemberCentTicketListinfo>();
		for (int i = 0; i < 3; i++) {
			MemberCentTicketListinfo info = new MemberCentTicketListinfo();
			if (i == 1) {
				info.setGmje("300");
				info.setMc("天降红包国内机票30元");
				info.setJe("500");
				info.setYxq("2017-11-30");
				info.setYhsm("满1000减500");
				info.setKjlx("1");
				info.setZt("1");
				info.setSycp("0100");
				info.setSygz("1、此优惠用于手机票新用户APP预订国内机票（仅含票面价），每一订单满500减5元");

			} else if (i == 2) {
				info.setGmje("30");
				info.setMc("天降红包国内机票30元");
				info.setJe("100");
				info.setYxq("2017-11-30");
				info.setYhsm("任意使用");
				info.setKjlx("1");
				info.setZt("4");
				info.setSycp("0200");
				info.setSygz("1、一个用户只可参与一次活动，限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
			} else {
				info.setGmje("20");
				info.setMc("天降红包国内机票30元");
				info.setJe("50");
				info.setYxq("2017-11-30");
				info.setYhsm("满100减50");
				info.setKjlx("1");
				info.setZt("5");
				info.setSycp("0300");
				info.setSygz("1、限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
			}
			list.add(info);
		}
		return list;
	}

	/**
	 * One-based offset of the last requested page; the pull handlers are the only code that moves
	 * it past 1.
	 */
	int start = 1;
	/**
	 * Total row count from the last successful response; it stays unchanged if that value is blank
	 * or not numeric.
	 */
	int total;

	/**
	 * isAdd tells the adapter to append the page (pull-up) rather than replace the list
	 * (pull-down, resume or refreshRequest).
	 */
	public void doRequest(int start, final boolean isAdd) {
		request.setCount(20);
		request.setStart(start);
		// kjlx is forced to "999" on every send, so a different kjlx in a request passed to
		// refreshRequest is replaced.
		request.setKjlx("999");
		// Clears any error view left by an earlier failure before the new request starts.
		contentErrorLayout.setSuccessViewShow();
		new ProgressDialog(this, true, true).startNetWork(
				new RequestForJson(apptraveltype).queryMemberCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						// Ends the pull animation first so it stops whichever branch follows.
						listView.onRefreshComplete();
						MemberCentTicketListResponse response = PraseUtils.parseJson(
								result, MemberCentTicketListResponse.class);
						if (response.isSuccess()) {
							if (StringUtils.isNotBlank(response.getTotalCount())) {
								try {
									total = Integer.parseInt(response.getTotalCount());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// An empty page shows the no-data view and leaves the adapter's rows
							// untouched, including during a pull-up.
							if (response.getYhjjh() == null || response.getYhjjh().isEmpty()) {
								contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
							} else {
								contentErrorLayout.setSuccessViewShow();
								adapter.update(response.getYhjjh(), isAdd, response.getCommonProductMessage());
							}
						} else {
							// The server's failure text (rtp) is shown in the error layout.
							contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException e, String msg, ProgressDialog progressDialog) {
						listView.onRefreshComplete();
						Log.e("--onFailure--", "" + msg);
						// The error view depends on connectivity: with a connection it shows a
						// refresh prompt, and without one it adds a button that leads to settings.
						if (CommonlyLogic.isNetworkConnected(CarCouponsActivity.this)) {
							contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,
									msg);
						} else {
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
							contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
								public void doButtonOnclick() {
									CommonlyLogic.jumpActivity(CarCouponsActivity.this);
								}
							});
						}
					}
				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter exists only after initWidget runs, so the check covers destruction before
		// that point.
		if (adapter != null) {
			adapter.setDialogDismiss();
		}
	}

}
