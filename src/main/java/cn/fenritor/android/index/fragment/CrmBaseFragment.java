/*
 * Inflates the CRM layout and wires its two radio buttons. Each button starts hidden and is shown
 * only when showflag contains "2" (rbUser) or "1" (rbNoUser). rbNoUser dials phone through
 * AppInfoUtils.call. Unlike the coupon fragment, it issues no request and sets no adapter, and
 * initPull only attaches the error layout to the list.
 */
package cn.fenritor.android.index.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.index.entity.GrantRight;
import cn.fenritor.android.index.newAdater.GpbaseAdapter;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CrmBaseFragment extends BaseFragment {

	@ViewInject(R.id.membercent_coupons_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.rb_user)
	RadioButton	rbUser;
	@ViewInject(R.id.pull)
	PullToRefreshListView pull;
	@ViewInject(R.id.rb_no_use)
	RadioButton	rbNoUser;
	@ViewInject(R.id.rg_bottom)
	RadioGroup   rgBot;
	@ViewInject(R.id.tv_add)
	TextView   tvAdd;
	Dialog dialog;

	/**
	 * Emptied on view creation; no adapter is built from it here.
	 */
	List<GrantRight>list = new ArrayList<>();
	GpbaseAdapter adapter;
	int total;
	/**
	 * 卡券类型
	 */
	private String cplx;
	/**
	 * 订单编号
	 */
	private String ddbh="";
	public MemberCentDiscountListRequest request = new MemberCentDiscountListRequest();
	int start = 0;
	/**
	 * Read with a null check, and matched with substring contains, so "12" shows both buttons.
	 */
	private String showflag;
	private String phone="";
	private String url="";
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_crm_base, container, false);
		x.view().inject(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		list.clear();

		initPull();

		// Hidden first, so the button shows only when the flag test below passes.
		rbUser.setVisibility(View.GONE);
		if (showflag != null && showflag.contains("2")){
			rbUser.setVisibility(View.VISIBLE);
		}
		rbUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		rbNoUser.setVisibility(View.GONE);
		if(showflag != null && showflag.contains("1")){
			rbNoUser.setVisibility(View.VISIBLE);
		}
		rbNoUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dials whatever phone holds at click time; it starts as "".
				AppInfoUtils.call(phone,getActivity());
			}
		});
		tvAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Only links the error layout to the list. Unlike the coupon fragment, it sets no refresh mode
	 * or listener.
	 */
	private void initPull() {
		contentErrorLayout.init(pull, 1);
		contentErrorLayout.setErrorXianShow(false);
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	/**
	 * Dismisses dialog if it is showing; dialog is null unless assigned elsewhere.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (dialog!=null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
