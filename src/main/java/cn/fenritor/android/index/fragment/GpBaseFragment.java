/*
 * Shows the rights of one cached grant, found in CacheData.grantInfoList by a title equal to cplx.
 * From the matched grant it copies the booking method, phone number and booking URL. These decide
 * which radio buttons appear: rbUser opens JSWebActivity with the URL, and rbNoUser dials the
 * phone. setCplx, and setisshow when wanted, must be called before onViewCreated, because both
 * values are read there. No network request is made.
 */
package cn.fenritor.android.index.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.index.entity.GrantInfo;
import cn.fenritor.android.index.entity.GrantRight;
import cn.fenritor.android.index.newAdater.GpbaseAdapter;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GpBaseFragment extends BaseFragment {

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
	 * Copied from the matched GrantInfo in onViewCreated. It stays null if nothing matches, so
	 * both buttons stay hidden.
	 */
	private String showflag;
	private String phone="";
	private String url="";
	/**
	 * True by default. setisshow clears it, and the radio group is hidden at the next
	 * onViewCreated.
	 */
	private boolean isshow=true;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gp_base, container, false);
		x.view().inject(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		list.clear();
		// A null or empty cache skips the lookup, so no adapter is set and phone and url stay "".
		if (CacheData.grantInfoList != null && CacheData.grantInfoList.size() >0) {

			// The loop does not break. If several grants share the title, the last match supplies
			// the fields and the adapter. StringUtils.equals is null-safe, so a null cplx matches
			// only a null title.
			for (GrantInfo grantInfo:CacheData.grantInfoList) {
				if (StringUtils.equals(cplx, grantInfo.getTitle())){
					showflag = grantInfo.getBookingMethod();
					phone = grantInfo.getPhoneNo();
					url = grantInfo.getBookingUrl();
					// Built from the matched grant's own right list, not from the list field,
					// which stays empty.
					adapter = new GpbaseAdapter(grantInfo.getRightList(),getActivity(),cplx,apptraveltype);
					pull.setAdapter(adapter);
				}
			}
		}
		initPull();
		if (!isshow) {
			rgBot.setVisibility(View.GONE);
		}
		rbUser.setVisibility(View.GONE);
		// contains is a substring test. A flag of "1,2" shows both buttons, and "1" shows only
		// rbNoUser.
		if (showflag != null && showflag.contains("2")){
			rbUser.setVisibility(View.VISIBLE);
		}
		rbUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(),JSWebActivity.class);
				// Passes the URL from the matched grant, or "" when no grant matched.
				intent.putExtra("url",url);
				getContext().startActivity(intent);
			}
		});
		rbNoUser.setVisibility(View.GONE);
		if(showflag != null && showflag.contains("1")){
			rbNoUser.setVisibility(View.VISIBLE);
		}
		rbNoUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppInfoUtils.call(phone,getActivity());
			}
		});
		tvAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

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

	@Override
	public void onStop() {
		super.onStop();
		if (dialog!=null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Takes effect only if called before the view is created, since isshow is checked in
	 * onViewCreated.
	 */
	public void setisshow() {
		isshow = false;
	}
}
