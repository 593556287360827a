/*
 * Shows a paged list of flight check-in records for the phone number passed in the launching
 * intent. The first resume and each pull-down send a fresh search with start offset 0, which
 * replaces the held response; each pull-up sends the current row count as the offset and appends
 * the returned orders to that response. An error layout covers the list when the first page fails
 * or comes back empty, with buttons to retry or close the screen. The adapter reports check-in
 * cancel results back through checkinlistinterface, and a successful cancel triggers a full
 * reload.
 */
package cn.fenritor.android.checkin.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import cn.fenritor.android.checkin.adapter.FlightCheckInListAdapter;
import cn.fenritor.android.checkin.inter.FlightCheckInListInterface;
import cn.fenritor.android.checkin.request.b2grequest.FlightCheckInSearchOrderRequest;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCheckInSearchOrderResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightcheckinlistactivity_layout)
public class FlightCheckInListActivity extends BaseActivity {
	@ViewInject(R.id.flightcheckinlistactivity_ceontenterrorlayout)
	ContentErrorLayout ceontenterrorlayout;
	@ViewInject(R.id.flightcheckinlistactivity_showreal)
	RelativeLayout listviewshowreal;
	@ViewInject(R.id.flightcheckinlistactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightcheckinlistactivity_lv)
	PullToRefreshListView refreshlistview;
	/**
	 * The request object is reused across calls, so its start offset persists between a pull-up
	 * and the next request.
	 */
	private FlightCheckInListAdapter listadapter;
	private boolean isfirst = true;
	private FlightCheckInSearchOrderRequest orderRequest = new FlightCheckInSearchOrderRequest();
	/**
	 * Accumulated response: the first page replaces it and later pages are appended into its order
	 * list.
	 */
	private FlightCheckInSearchOrderResponse parseJson;
	private String phonenumber,errcup;

	@Override
	public void initWidget() {
		initView();
	}

	private void initView() {
		topview.setTitle("值机记录");
		// Used as the search key on every request.
		phonenumber = getIntent().getStringExtra("phonenumber");
		listadapter = new FlightCheckInListAdapter(this, checkinlistinterface);
		refreshlistview.setAdapter(listadapter);
		ceontenterrorlayout.init(listviewshowreal, 1);
		// Allows both pull-down (reload) and pull-up (next page); pull-up is switched off once a
		// page comes back empty.
		refreshlistview.setMode(Mode.BOTH);
		
		// Retry from the error view starts over from the first page.
		ceontenterrorlayout.setLeftButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						doSearchOrderRequest(true);
					}
				});
		ceontenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		
		refreshlistview.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				doSearchOrderRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pages by row count: with 20 records shown, the next request asks for rows
				// starting at 20.
				orderRequest.setStart(listadapter.getCount());
				doSearchOrderRequest(false);
			}
		});
	}
	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName());
		// Only the first resume loads data, so coming back from another screen keeps the current
		// list.
		if (isfirst) {
			doSearchOrderRequest(true);
			isfirst = false;
		}
		super.onResume();
		ActivityInfo.endResumeTrace(getClass().getName());
	}
	
	private void doSearchOrderRequest(final boolean isclean) {
		// A full reload resets the offset, drops earlier pages and turns pull-up back on in case
		// the end of data had disabled it.
		if (isclean) {
			orderRequest.setStart(0);
			parseJson=null;
			refreshlistview.setMode(Mode.BOTH);
		}
		orderRequest.setLxsj(phonenumber);
		// Sends the request as XML with a progress dialog; the callbacks below run when it
		// finishes.
		new ProgressDialog(this, true).startNetWork(
				new RequestForJson(apptraveltype).getCheckInOrder(orderRequest
						.toXML()), new HpptRequestCallBackImpl() {
					@Override
					public void onFailure(HttpException error,
							String msg, ProgressDialog pd) {
						// Results arriving after the screen has started to finish are ignored.
						if (!FlightCheckInListActivity.this.isFinishing()) {
							refreshlistview.onRefreshComplete();
							// A failed reload replaces the list with the error view; a failed page
							// load only shows a toast and keeps the rows already shown.
							if (isclean) {
								contralFailViewShow(msg, null, 0);
							} else {
								ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
							}
						}
					}

					@Override
					public String onSuccess(String result) {
						if (FlightCheckInListActivity.this != null
								&& !FlightCheckInListActivity.this.isFinishing()) {
							refreshlistview.onRefreshComplete();
							FlightCheckInSearchOrderResponse clearTailResponse = PraseUtils
									.parseJson(result,
											FlightCheckInSearchOrderResponse.class);
							// A response that parsed but reports failure is handled like a network
							// failure, with the server message in the error view.
							if (!clearTailResponse.isSuccess()) {
								if (isclean) {
									contralFailViewShow(clearTailResponse.getRtp(), null,0);
								} else {
									ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
								}
							} else {
								if (isclean) {
									parseJson = clearTailResponse;
									// A successful but empty first page shows the no-data message
									// instead of an empty list.
									if (parseJson.getDdjh() == null|| parseJson.getDdjh().size() <= 0) {
										contralFailViewShow(getResources().getString(R.string.flight_internodata), null,0);
									} else {
										contralSuccessViewShow();
										refreshData();
									}
								} else {
									// An empty later page means no more data: only pull-down stays
									// enabled, so the user cannot keep requesting further pages.
									if (clearTailResponse.getDdjh() == null|| clearTailResponse.getDdjh().size() == 0) {
										refreshlistview.setMode(Mode.PULL_FROM_START);// 取消底部刷新
										ToastUtils.Toast_default("数据加载完毕!");
									} else {
										// New orders are appended into the held response, then the
										// whole list is handed to the adapter again.
										parseJson.getDdjh().addAll(clearTailResponse.getDdjh());
										refreshData();
									}
								}
							}
						}
						return null;
					}

				});

	}
	
	/**
	 * With no link, the extra button gets no text and a click does nothing; with a link, it opens
	 * that address in a viewer app through ACTION_VIEW.
	 */
	protected void contralFailViewShow(String contentyyy,final String errcup,int default0error1) {
		ceontenterrorlayout.setFailViewShow(contentyyy);
		if (TextUtils.isEmpty(errcup)) {
			ceontenterrorlayout.setOtherButtonOnclickListener(null,new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {

						}
					});
		} else {
			ceontenterrorlayout.setOtherButtonOnclickListener("前往官网",new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(errcup));
							startActivity(intent);
						}
					});
		}
	}
	
	protected void contralSuccessViewShow() {
		ceontenterrorlayout.setSuccessViewShow();
	}
	
	/**
	 * Sets the subtitle to the total number of rows held, for example 25 after two pages of 20 and
	 * 5, then gives the adapter the full response; nothing changes when the list is empty.
	 */
	protected void refreshData() {
		if (parseJson.getDdjh() != null && parseJson.getDdjh().size() > 0) {
			topview.setTitleBelowText("共" + parseJson.getDdjh().size() + "条");
			listadapter.updateData(parseJson);
		}
	}
	
	/**
	 * The adapter calls back here after a check-in cancel: on success the list is reloaded from
	 * the first page; on failure the error view shows the message and, if the server gave one, a
	 * link button.
	 */
	FlightCheckInListInterface checkinlistinterface = new FlightCheckInListInterface() {
		@Override
		public void doCancleCheckInResponseSuccess() {
			doSearchOrderRequest(true);
		}
		
		@Override
		public void doCancleCheckInResponseFail(String errcup, String contentyyy) {
			contralFailViewShow(contentyyy, errcup, 1);
		}
	}; 
}
