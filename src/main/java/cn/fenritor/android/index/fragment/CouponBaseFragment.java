/*
 * Shows the member's coupons as a paged list, with 20 items per server query. Pull-down and tab
 * switches reload from offset 0, and pull-up appends the next page. The reused request object, the
 * start offset and the server total are shared between the refresh listener, the radio group and
 * the response callbacks. cplx is read during onViewCreated, so setCplx has to run before the view
 * is created. When cplx is "4", an add button opens a dialog that submits a coupon code and then
 * reloads the first page.
 */
package cn.fenritor.android.index.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.response.AddCouponResponse;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.index.newAdater.CouponAdapter;
import cn.fenritor.android.index.request.AddCouponRequest;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CouponBaseFragment extends BaseFragment {

	@ViewInject(R.id.membercent_coupons_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.rb_user)
	RadioButton	rbUser;
	@ViewInject(R.id.pull)
	PullToRefreshListView pull;
	@ViewInject(R.id.rb_no_use)
	RadioButton rbNoUser;
	@ViewInject(R.id.rg_bottom)
	RadioGroup rgBot;
	@ViewInject(R.id.tv_add)
	TextView   tvAdd;
	Dialog dialog;

	/**
	 * Emptied on each view creation and handed to the adapter when it is built; later pages reach
	 * the adapter through update, not through this list.
	 */
	List<MemberBean>list = new ArrayList<>();
	CouponAdapter adapter;
	/**
	 * Server's totalCount from the latest successful query. It starts at 0, so a pull-up before
	 * any success goes straight to the "loaded" toast. A blank or unparseable count leaves the
	 * previous value.
	 */
	int total;
	/**
	 * 卡券类型
	 */
	private String cplx="999";
	/**
	 * 订单编号，非空时随查询请求传入
	 */
	private String ddbh="";
	/**
	 * One instance serves every query, so the zt set by the radio group and any ddbh carry over
	 * into later refreshes and pages.
	 */
	public MemberCentDiscountListRequest request = new MemberCentDiscountListRequest();
	/**
	 * Offset of the page to fetch. It is reset to 0 for fresh loads, raised by 20 on pull-up and
	 * lowered again when an appended page fails.
	 */
	int start = 0;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_coupon_base, container, false);
		x.view().inject(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		list.clear();
		adapter = new CouponAdapter(list,getActivity(),"",apptraveltype);
		pull.setAdapter(adapter);
		initPull();
		initRg();
		// Taken from the host activity's intent and may be null. doRequest checks it with
		// TextUtils.isEmpty, so null and "" are both left off the request.
		ddbh = getActivity().getIntent().getStringExtra("ddbh");
		// initRg has already run here, so this first query carries zt "6".
		doRequest(start,false);
		if (cplx.equals("4")) {
			tvAdd.setVisibility(View.VISIBLE);
		}
		tvAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
	}

	private void showDialog() {
		dialog=new Dialog(getActivity(), R.style.myDialog);
		View view = View.inflate(getActivity(), R.layout.dialog_add_coupon, null);
		final EditText edContent = (EditText) view.findViewById(R.id.ed_content);
		TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
		// Dialog width is the screen width in pixels minus DisplayUtils.dip2px(context, 40).
		int screenWidth = this.getContext().getResources().getDisplayMetrics().widthPixels-DisplayUtils.dip2px(this.getContext(), 40);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = screenWidth; // 宽度
		dialogWindow.setAttributes(lp);
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = edContent.getText().toString();
				// Empty input keeps the dialog open and only shows a toast. Whitespace-only text
				// is not empty here and is sent.
				if (TextUtils.isEmpty(content)) {
					ToastUtils.Toast_default("请输入券码");
				}else {
					dialog.dismiss();
					addCouponRequest(content);
				}
			}
		});
		dialog.show();
	}

	/**
	 * 网络请求添加优惠卡劵
	 */
	private void addCouponRequest(final String token) {
		// Local request separate from the field, so adding a coupon does not disturb the list
		// query's zt or paging. The single code is wrapped in a one-item list.
		AddCouponRequest request = new AddCouponRequest();
		List<AddCouponRequest.CouponInfo> info = new ArrayList<>();
		info.add(new AddCouponRequest.CouponInfo(token));
		request.setCouponInfojh(info);

		new ProgressDialog(getActivity(), false, true).startNetWork(
				new RequestForJson(apptraveltype).addCoupon(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String data) {
						AddCouponResponse crmResponse = PraseUtils.parseJson(data,AddCouponResponse.class);
						if (crmResponse.isSuccess()){
							ToastUtils.Toast_default("卡券添加成功");
							// Reloads from offset 0 with isAdd false, so the list is replaced
							// rather than appended to.
							start = 0;
							doRequest(start,false);
						}else {
							ToastUtils.Toast_default(crmResponse.getEmg()+"");
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						ToastUtils.Toast_default(msg);
					}
				});
	}

	private void initRg() {
		// Sets the same colour and zt as the rb_no_use branch below, but does not query; the first
		// query comes from onViewCreated.
		rbNoUser.setTextColor(getResources().getColor(R.color.colorT2));
		// The field is initialised at declaration, so this can only be null if a caller reassigns
		// the public field.
		if (request != null) {
			request.setZt("6");
		}
		rgBot.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId){
					case R.id.rb_no_use:
						if (request != null) {
							// A tab switch restarts at offset 0 and replaces the list, so rows
							// from the other status do not mix in.
							start = 0;
							request.setZt("6");
							doRequest(start,false);
						}

						rbUser.setTextColor(getResources().getColor(R.color.colorT6));
						rbNoUser.setTextColor(getResources().getColor(R.color.colorT2));
						break;
					case R.id.rb_user:
						if (request != null) {
							start = 0;
							request.setZt("7");
							doRequest(start,false);
						}

						rbUser.setTextColor(getResources().getColor(R.color.colorT2));
						rbNoUser.setTextColor(getResources().getColor(R.color.colorT6));
						break;
				}
			}
		});
	}
	private void initPull() {
		contentErrorLayout.init(pull, 1);
		contentErrorLayout.setErrorXianShow(false);
		// BOTH enables the pull-down reload and the pull-up paging handled below.
		pull.setMode(PullToRefreshBase.Mode.BOTH);
		pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				start = 0;
				doRequest(start,false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Offset moves before the check. With total 45: 0→20 loads, 20→40 loads, 40→60 is
				// not below 45 and gives the toast. start then stays at 60 until a pull-down or
				// tab switch resets it.
				start+=20;
				if (start<total) {
					doRequest(start,true);
				}else{
					ToastUtils.Toast_default("数据已经加载完毕！");
					// No request runs on this branch, so this runnable is what ends the pull-up
					// indicator.
					new Handler().postAtTime(new Runnable() {

						@Override
						public void run() {
							pull.onRefreshComplete();
						}
					}, 1000);

				}
			}
		});
	}

	/**
	 * isAdd true appends the returned page to the adapter, and false replaces it. Each call
	 * rewrites count, start, kjlx, pxfs and cplx on the shared request. The start parameter
	 * shadows the field.
	 */
	public void doRequest(int start, final boolean isAdd) {
		request.setCount(20);
		request.setStart(start);
		request.setKjlx("999");
		request.setPxfs("1");
		request.setCplx(cplx);
		// Set only when non-empty. Because the request is reused, once set it stays on later
		// queries.
		if(!TextUtils.isEmpty(ddbh)){
			request.setDdbh(ddbh);
		}
		// Clears any earlier error view before the new query runs.
		contentErrorLayout.setSuccessViewShow();
		new ProgressDialog(getActivity(), true, true).startNetWork(
				new RequestForJson(apptraveltype).queryMemberCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String data) {
						// Ends the pull indicator first, whatever the response turns out to be.
						pull.onRefreshComplete();
						MemberCentTicketListResponse response = PraseUtils.parseJson(data,MemberCentTicketListResponse.class);
						if (response.isSuccess()){
							if(StringUtils.isNotBlank(response.getTotalCount())){
								try {
									total = Integer.parseInt(response.getTotalCount());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// An empty page on append only shows a toast and keeps the rows
							// already shown. On a fresh load it shows the no-data view. The
							// adapter is not updated in either case.
							if (response.getYhjjh() == null  ||  response.getYhjjh().isEmpty()) {
								if (isAdd) {
									ToastUtils.Toast_default("没有更多数据了");
								}else {
									contentErrorLayout.setFailViewShowMesage(R.mipmap.icon_coupon_nodata2, "");
								}
							}else{
								contentErrorLayout.setSuccessViewShow();
								adapter.update(response.getYhjjh(),isAdd,response.getCommonProductMessage());
							}
						}else{
							if (isAdd) {
								// Qualified because the start parameter shadows the field. It
								// undoes the +20 from pull-up, so a retry asks for the same page:
								// start 40 fails → 20, and the next pull-up requests 40 again.
								CouponBaseFragment.this.start -= 20;
							}
							contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						pull.onRefreshComplete();
						Log.e("--onFailure--",""+msg);
						if (isAdd) {
							CouponBaseFragment.this.start -= 20;
						}
						// With a connection, shows the exception view with a refresh action.
						// Without one, shows the no-network view with a "去设置" button that calls
						// CommonlyLogic.jumpActivity.
						if(CommonlyLogic.isNetworkConnected(getActivity())){
							contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
						}else{
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
							contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

								@Override
								public void doButtonOnclick() {
									CommonlyLogic.jumpActivity(getActivity());
								}
							});
						}
					}
				});
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	/**
	 * Closes the add-coupon dialog if it is open, so it is not left showing after the fragment
	 * stops.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (dialog!=null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
