/*
 * Shows common addresses in a pull-to-refresh list that pages through results twenty at a time,
 * and can send a request to delete an entry. onResume calls refreshView, which puts the list into
 * its refreshing state. A pull-down reloads from offset zero through RefreshRequest(true). A
 * pull-up moves the shared start offset forward and calls RefreshRequest(false) only while that
 * offset stays below the total the server last reported. Each successful batch has its province,
 * city and area codes looked up in the local database and put in front of the detailed address
 * before the batch reaches the adapter. Empty results and errors are shown through the
 * ContentErrorLayout.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.flight.request.GetCommonAddressRequest;
import cn.fenritor.android.flight.request.b2grequest.ModifyCommonAddressRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.adapter.CommonAddressAdapter;
import cn.fenritor.android.member.entity.Addrs;
import cn.fenritor.android.member.response.AddressResponse;
import cn.fenritor.android.rentcar.fragment.RentCarEditCommonAddressFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.HttpException;

/**
 * 常用地址列表
 */
@Instrumented
public class CommonAddressInfoFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout fragment_layout;
	private ContentErrorLayout commonaddressinfo;
	private PullToRefreshListView listView;
	private CommonAddressAdapter adapter;
	/**
	 * Overwritten by each successful load; it keeps only the latest parsed response.
	 */
	private AddressResponse response;
	/**
	 * Total record count from the latest parsed response, which pull-up checks the next offset
	 * against. It starts at 0, so a pull-up before any load gives 20 < 0, which is false, and
	 * sends no request.
	 */
	private int total;
	private GetCommonAddressRequest request;
	private PopupWindow popupWindow;
	private Addrs addrs;
	/**
	 * Page offset with a page size of 20; pull-down resets both this field and the request's
	 * start.
	 */
	private int start;

	/**
	 * Creates the single request object that every list load reuses, so its start offset carries
	 * over between pulls.
	 */
	public CommonAddressInfoFragment() {
		super();
		this.request = new GetCommonAddressRequest();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_common_address_info_fragment, container, false);
		LinearLayout add_layout = (LinearLayout) view.findViewById(R.id.common_address_info_fragment_add_layout);
		commonaddressinfo = (ContentErrorLayout) view.findViewById(R.id.common_address_info_fragment_contentlayout);
		fragment_layout = (LinearLayout) view.findViewById(R.id.common_address_info_fragment_layout);
		listView = (PullToRefreshListView) view.findViewById(R.id.common_address_info_fragment_listview);
		adapter = new CommonAddressAdapter(getActivity());
		listView.setAdapter(adapter);
		commonaddressinfo.init(fragment_layout, 1);
		// The left button of the error layout does the same as the add row: it starts
		// AddressInfoActivity with FLAG "0" through the hosting activity, so the result under
		// ADDRESS_REQUEST_CODE goes to that activity's onActivityResult.
		commonaddressinfo.setCommonLeftButtonLayout("添加常用地址", null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				Intent intent = new Intent(getActivity(), AddressInfoActivity.class);
				intent.putExtra("FLAG", "0");
				getActivity().startActivityForResult(intent, CommonInfoActivity.ADDRESS_REQUEST_CODE); // 0新增，1修改
			}
		}, null);
		commonaddressinfo.setErrorXianShow(false);
		// Mode.BOTH turns on both pull-down reload and pull-up paging.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				RefreshRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The offset moves before it is checked. With total 45, pull-ups request offsets
				// 20 and 40; the next one makes start 60, which is not below 45. No request is
				// sent then, and start is not moved back, so later pull-ups keep adding 20 until a
				// pull-down resets it.
				start += 20;
				if (start < total) {
					request.setStart(start);
					RefreshRequest(false);
				} else {
					// This path makes no network call; it just ends the refreshing state after 500
					// ms and tells the user that everything is loaded.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500);
				}
			}

		});
		add_layout.setOnClickListener(this);

		// Each onCreateView puts a new RentCarEditCommonAddressFragment into the activity's
		// container. The public field lets other code reach that instance.
		editCommonAddressFragment = new RentCarEditCommonAddressFragment();
		getActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.common_info_car_common_address_layout, editCommonAddressFragment).commit();
		return view;
	}

	public RentCarEditCommonAddressFragment editCommonAddressFragment;

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the return from AddressInfoActivity, so adds and edits
		// show up without a manual pull.
		refreshView(false);
	}

	/**
	 * 刷新列表数据视图
	 */
	public void refreshView(boolean is) {
		// With false, both pull directions are turned on again and the success view replaces any
		// error view before refreshing; with true, only setRefreshing runs.
		if (!is) {
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			commonaddressinfo.setSuccessViewShow();
		}
		listView.setRefreshing();
	}

	/**
	 * 刷新列表数据
	 */
	public void RefreshRequest(final boolean is) {
		// A pull-down resets both the field and the request to 0 so they stay in step. A pull-up
		// call relies on the caller having already set the request's start.
		if (is) {
			start = 0;
			request.setStart(0);
		}
		// The shared request is serialized to XML and sent for the current app travel type, with a
		// progress dialog shown while it runs.
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonAddress(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				commonaddressinfo.setSuccessViewShow();
				listView.onRefreshComplete();
				response = PraseUtils.parseJson(result, AddressResponse.class);
				// total is read before isSuccess is checked, so a response that reports failure
				// still changes the paging limit.
				total = response.getTotal();
				if (response.isSuccess()) {
					List<Addrs> dzjh = response.getDzjh();
					if (dzjh != null && !dzjh.isEmpty()) {
						for (int i = 0; i < dzjh.size(); i++) {
							Addrs addrs = dzjh.get(i);
							// 直接在数据库中获取省市区
							String sss = addrs.getSss();
							String ssc = addrs.getSsc();
							String ssq = addrs.getSsq();
							StringBuffer buffer = new StringBuffer();
							ArrayList<AddressProvinceInfo> findAll = (ArrayList<AddressProvinceInfo>) VeDbUtils.findAll(AddressProvinceInfo.class, WhereBuilder.b().and("provinceID", "=", sss), 1);
							if (findAll != null && !findAll.isEmpty()) {
								String str = findAll.get(0).getProvince();
								if (TextUtils.isEmpty(str)) {
									str = "";
								}
								buffer.append(str);
							}
							ArrayList<AddressCityInfo> findAll1 = (ArrayList<AddressCityInfo>) VeDbUtils.findAll(AddressCityInfo.class, WhereBuilder.b().and("cityID", "=", ssc), 1);
							if (findAll1 != null && !findAll1.isEmpty()) {
								String str = findAll1.get(0).getCity();
								if (TextUtils.isEmpty(str)) {
									str = "";
								}
								buffer.append(str);
							}
							ArrayList<AddressAreaInfo> findAll2 = (ArrayList<AddressAreaInfo>) VeDbUtils.findAll(AddressAreaInfo.class, WhereBuilder.b().and("areaID", "=", ssq), 1);
							if (findAll2 != null && !findAll2.isEmpty()) {
								String str = findAll2.get(0).getArea();
								if (TextUtils.isEmpty(str)) {
									str = "";
								}
								buffer.append(str);
							}
							String sqlth = buffer.toString();
							String xxdz = TextUtils.isEmpty(addrs.getXxdz()) ? "" : addrs.getXxdz();
							if (!xxdz.contains(sqlth)) {
								addrs.setXxdz(buffer.toString() + xxdz);
							}
						}
						// The records, now changed in place, go to the adapter as one batch.
						adapter.all(dzjh);
					} else {
						// A successful response with no addresses shows the no-data view with its
						// add button visible, while failures hide the buttons.
						commonaddressinfo.setButtonsVisible(true);
						commonaddressinfo.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容\n\r添加之后填写订单更便捷");
					}
				} else {
					commonaddressinfo.setButtonsVisible(false);
					commonaddressinfo.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String message, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// A failed pull-up takes back its 20-step, so the next pull asks for the same page
				// again; a failed pull-down leaves start at 0.
				if (!is) {
					start -= 20;
				}
				commonaddressinfo.setButtonsVisible(false);
				// When the device is online, the error is shown with a refresh message. When it is
				// offline, a "去设置" button is added that calls CommonlyLogic.jumpActivity.
				if (CommonlyLogic.isNetworkConnected(getActivity())) {
					commonaddressinfo.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, message);
				} else {
					commonaddressinfo.setFailViewShowMesage(R.mipmap.no_net, "", message);
					commonaddressinfo.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(getActivity());
						}
					});
				}
			}
		});
	}

	/**
	 * 删除
	 */
	public void daleteRequestForjson(final Addrs addrs) {
		// Sends a modify request of type "D" keyed by the address's dzbh. On success it shows a
		// toast and reloads through refreshView(false); otherwise it shows the server's rtp text.
		ModifyCommonAddressRequest request = new ModifyCommonAddressRequest();
		request.setXglx("D");
		request.setDzbh(addrs.getDzbh());
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCommonAddress(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
				if (response.isSuccess()) {
					ToastUtils.Toast_default("删除成功");
					refreshView(false);
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String message, ProgressDialog dialog) {
			}
		});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// The MethodInfo and SensorsDataAutoTrackHelper calls wrap the handler for click tracking.
		// Only the add row is handled, and it opens AddressInfoActivity in add mode just like the
		// error layout's button.
		MethodInfo.onClickEventEnter(view, CommonAddressInfoFragment.class);
		if (view.getId() == R.id.common_address_info_fragment_add_layout) {
			Intent intent = new Intent(getActivity(), AddressInfoActivity.class);
			intent.putExtra("FLAG", "0");
			getActivity().startActivityForResult(intent, CommonInfoActivity.ADDRESS_REQUEST_CODE); // 0新增，1修改
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		MethodInfo.onClickEventEnd();
	}

}
