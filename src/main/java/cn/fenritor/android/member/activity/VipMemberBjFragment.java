/*
 * Shows member benefit groups as swipeable pages under a row of tab labels. onCreateView inflates
 * the layout, looks up the labels and the ViewPager and then calls refreshViewShow.
 * refreshViewShow builds one VipQyListBaseFragment page per entry of CacheData.hyqy, resets the
 * pager to the first page and styles the first label as selected. Page selections and clicks are
 * reported to MethodInfo with matching enter and end calls.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.fragment.newfragment.VipQyListBaseFragment;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.newAdater.CabinListFragmentAdater;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class VipMemberBjFragment  extends BaseFragment implements View.OnClickListener{

	private TextView vip_more;
	private TextView vip_k_item, vip_k_item_2, vip_k_item_3;
	private View vip_k_item_view, vip_k_item_view_2, vip_k_item_view_3;

	CustomDialog sexDialog;

	TimePickerView birthDialog;
	private ViewPager vp;
	CabinListFragmentAdater vpAdater;
	List<Fragment> fragList = new ArrayList<Fragment>();
	FlightTicketCabinListInter cabininterface;

	/**
	 * Views are looked up before refreshViewShow runs because it writes to them. Inflating with
	 * attachToRoot false leaves adding the view to container to the fragment framework.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vip_member_bj_fragment, container, false);
		vip_more = (TextView) view.findViewById(R.id.tv_vip_more);
		vip_k_item = (TextView) view.findViewById(R.id.vip_k_item);
		vip_k_item_2 = (TextView) view.findViewById(R.id.vip_k_item_2);
		vip_k_item_3 = (TextView) view.findViewById(R.id.vip_k_item_3);
		vip_k_item_view = view.findViewById(R.id.vip_k_item_view_1);
		vip_k_item_view_2 =view.findViewById(R.id.vip_k_item_view_2);
		vip_k_item_view_3 =view.findViewById(R.id.vip_k_item_view_3);

		vp = (ViewPager) view.findViewById(R.id.vp);

		refreshViewShow(CacheLoginMemberInfo.getVipMember());
		return view;
	}

	/**
	 * The vipMember argument is never read; the pages are built only from CacheData.hyqy. Each
	 * call rebuilds fragList but adds another page-change listener, so calling it again
	 * duplicates listeners.
	 */
	public void refreshViewShow(LoginResponse vipMember) {
		// Clearing first keeps a repeated call from appending a second set of pages; when
		// CacheData.hyqy is null the adapter gets an empty list.
		fragList.clear();
		if(CacheData.hyqy != null){
			for (int i = 0; i < CacheData.hyqy.size(); i++) {
				VipQyListBaseFragment fragment = new VipQyListBaseFragment();
				// Page i shows the benefit list of group i, so three groups in the cache give
				// three pages in the same order.
				fragment.setData(CacheData.hyqy.get(i).getVipRightList(),cabininterface,null);
				fragList.add(fragment);
			}
		}
		// The pager uses getChildFragmentManager, so its pages belong to this fragment.
		vpAdater = new CabinListFragmentAdater(getChildFragmentManager(), fragList);
		vp.setAdapter(vpAdater);
		// The pager and the labels are reset together. Page 0 is shown and only vip_k_item gets
		// colorT3 text on a red background, while the other two get colorT9 text on white.
		vp.setCurrentItem(0);

		vip_k_item.setTextColor(getResources().getColor(R.color.colorT3));
		vip_k_item_2.setTextColor(getResources().getColor(R.color.colorT9));
		vip_k_item_3.setTextColor(getResources().getColor(R.color.colorT9));

		vip_k_item.setBackgroundColor(Color.parseColor("#EE2934"));
		vip_k_item_2.setBackgroundColor(getResources().getColor(R.color.white));
		vip_k_item_3.setBackgroundColor(getResources().getColor(R.color.white));

		int width = getResources().getDisplayMetrics().widthPixels;
		int wdwidth = width / 2 ;
		LinearLayout.LayoutParams mlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mlayoutParams.width = wdwidth;

		// Only onPageSelected does any work, reporting the new position to MethodInfo between its
		// enter and end calls.
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {//切换页面时调用
				MethodInfo.onPageSelectedEnter(position, VipMemberBjFragment.class);
				MethodInfo.onPageSelectedEnd();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) { //页面滑动时调用
			}

			@Override
			public void onPageScrollStateChanged(int arg0) { //页面滚动状态改变时调用

			}
		});
	}

	/**
	 * Every click is bracketed by MethodInfo.onClickEventEnter and onClickEventEnd, with the
	 * Sensors tracking call in between, whatever the view id.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, VipMemberBjFragment.class);
		switch (v.getId()) {
			case R.id.member_info_birth: //出生日期
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}


	/**
	 * Builds sexDialog with its title and type 1 without showing it.
	 */
	private void initDialog() {
		sexDialog = new CustomDialog(getActivity());
		sexDialog.setTitle("选择性别");
		sexDialog.setType(1);
	}

	/**
	 * Results are passed to the base class unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}


	private void refreshPhoneShow(String phone) {
	}

}
