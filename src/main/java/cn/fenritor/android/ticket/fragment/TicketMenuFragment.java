/*
 * Loads the scenic themes for the current city and lays them out as pages of ten in a
 * ViewPagerForScrollView, with one dot per page below it. onViewCreated finds the views and calls
 * requestData. Its success callback passes the response to initData and caches the themes, behind
 * a leading "不限" entry, in TicketDataCache.screenThemeData. On a failure, an unsuccessful answer
 * or an empty list, initData hides the whole fragment view. lastPosition records which dot is
 * currently highlighted.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.ticket.request.ScenicThemeRequest;
import cn.fenritor.android.ticket.response.ScenicThemeResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 景点门票菜单主题分类 目前暂时用 viewpage+ scrollviewforgridview替代gridview
 */
public class TicketMenuFragment extends BaseFragment {
	private ViewPagerForScrollView view_page;
	private LinearLayout menu_lly;
	View view;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.ticket_menu_fragment, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view_page = (ViewPagerForScrollView) view.findViewById(R.id.ticket_menu_fragment_view_page);
		menu_lly = (LinearLayout) view.findViewById(R.id.ticket_menu_fragment_menu_lly);

		requestData();
	}

	public TicketMenuFragment() {
		super();
	}

	/**
	 * Rebuilds the pages and dots from scratch each time, so it can be called again with a fresh
	 * response.
	 */
	private void initData(ScenicThemeResponse response) {
		if (response != null && response.getZtjh() != null && !response.getZtjh().isEmpty()) {
			SetViewUtils.setVisible(view, true);
			menu_lly.removeAllViews();
			// The dots were just recreated, so the highlight index starts again at the first one.
			lastPosition = 0;
			ArrayList<Fragment> list = new ArrayList<Fragment>();
			// Page count is ceil(size / 10): 23 themes give ceil(2.3) = 3, so i runs 1, 2, 3, and
			// each i is the page number passed to the page fragment.
			for (int i = 1; i < Math.ceil(response.getZtjh().size() / 10.0) + 1; i++) {
				list.add(new TicketMenuGridViewFragment(response.getZtjh(), view_page, i));
				ImageView point = new ImageView(getActivity());
				point.setBackgroundResource(R.mipmap.travel_light_gray_circle);
				menu_lly.addView(point);
			}
			CommonNoCacheFragmentAdapter adapter = new CommonNoCacheFragmentAdapter(getChildFragmentManager(), list);
			view_page.setAdapter(adapter);
			// Keeps every page alive, so a page's grid stays registered with the pager.
			view_page.setOffscreenPageLimit(list.size());
			view_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset,
										   int positionOffsetPixels) {
					// Moves the highlight from the previously marked dot to the dot at position,
					// the left-hand page during a scroll, on every scroll callback.
					menu_lly.getChildAt(lastPosition).setBackgroundResource(R.mipmap.travel_light_gray_circle);
					menu_lly.getChildAt(position).setBackgroundResource(R.mipmap.travel_main_color_circle);
					lastPosition = position;
				}

				@Override
				public void onPageSelected(int position) {
					MethodInfo.onPageSelectedEnter(position, TicketMenuFragment.class);
					// Recomputes the pager height at each page change, because pages can hold
					// fewer than ten themes.
					view_page.resetHeight(0);
					MethodInfo.onPageSelectedEnd();
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			// Sizes the pager for the first page before showing it.
			view_page.resetHeight(0);
			view_page.setCurrentItem(0);
		} else {
			SetViewUtils.setVisible(view, false);
		}
	}

	int lastPosition;

	public void requestData() {
		ScenicThemeRequest request = new ScenicThemeRequest();
		// Without a cached currentCity, the request is sent without a city code.
		if (TicketDataCache.getInstance().currentCity != null) {
			request.setSscs(TicketDataCache.getInstance().currentCity
					.getCityCode());
		}
		new ProgressDialog(getActivity()).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_scenicTheme(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String result) {
						Log.d("response", result);
						ScenicThemeResponse response = PraseUtils.parseJson(result, ScenicThemeResponse.class);
						if (response.isSuccess()) {
							initData(response);
							ArrayList<Theme> data = new ArrayList<Theme>();
							// A leading "不限" entry with its flag set to true.
							data.add(new Theme("", "不限", true));
							if (response.getZtjh() != null && !response.getZtjh().isEmpty()) {
								data.addAll(response.getZtjh());
								// The cache is replaced only when themes came back; otherwise it
								// keeps its previous value.
								TicketDataCache.getInstance().screenThemeData = data;
							}
						} else {
							initData(response);
							ToastUtils.Toast_default("该接口暂无数据");
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						// An empty response makes initData hide the fragment's view.
						initData(new ScenicThemeResponse());
						ToastUtils.Toast_default(msg);
					}
				});
	}
}
