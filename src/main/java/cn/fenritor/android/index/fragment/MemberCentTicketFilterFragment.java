/*
 * Renders a three-tab filter bar for a coupon list: status, product type and sort order. Tapping a
 * tab closes any other open dropdown and opens a new one anchored below the bar. Each dropdown is
 * built from a label array, and a parallel code array supplies the value written into the request
 * object borrowed from the host activity in onViewCreated. Choosing an item updates the tab label,
 * sets one request field, asks the host activity to reload, and restores every tab to gray with a
 * down arrow. The current selection is recovered from the tab's displayed text, so the labels must
 * match the array entries exactly.
 */
package cn.fenritor.android.index.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.MemberCentCouponsActivity;
import cn.fenritor.android.index.activity.MemberCentDiscountListActivity;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.libary.customview.popwindow.FixedPopWindow;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Instrumented
public class MemberCentTicketFilterFragment extends BaseFragment implements
		View.OnClickListener {

	View rootView;
	private TextView can_use_tv, all_tv, get_all_tv;
	private ImageView can_use_img, all_img, get_all_img;// 打开关闭箭头

	/**
	 * These stay null until their tab is first tapped, and a fresh instance replaces the old one
	 * each time that tab opens.
	 */
	PopupWindow canUsePop, AllPop, getAllPop;

	/**
	 * Label and code arrays are parallel: the code at the chosen label's index goes into the
	 * request, e.g. position 6 "全部" sends "999".
	 */
	String[] canUseContent = { "可使用", "审核中", "已使用", "已过期", "待激活", "已废弃", "全部" };
	String[] canUseContentCode = { "0", "1", "2", "3", "4", "5", "999" };
	String[] rentlyGetContent = { "最近领取", "最近过期" };
	String[] rentlyGetContentCode = { "1", "2" };
	String[] allContent = { "全部", "酒店券", "国内机票券" };
	String[] allContentCode = { "999", "1", "2" };
	/**
	 * This is the same object the host activity holds, so setters here change the host's next
	 * query; it is assigned only in onViewCreated.
	 */
	MemberCentDiscountListRequest request;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.membercent_ticket_filter_fragment,
				container, false);
		can_use_tv = (TextView) rootView
				.findViewById(R.id.membercent_ticket_filter_fragment_can_use_tv);
		can_use_img = (ImageView) rootView
				.findViewById(R.id.membercent_ticket_filter_fragment_can_use_img);
		all_tv = (TextView) rootView
				.findViewById(R.id.membercent_ticket_filter_fragment_all_tv);
		all_img = (ImageView) rootView
				.findViewById(R.id.membercent_ticket_filter_fragment_all_img);
		get_all_tv = (TextView) rootView
				.findViewById(R.id.membercent_ticket_filter_fragment_get_all_tv);
		get_all_img = (ImageView) rootView
				.findViewById(R.id.membercent_ticket_filter_fragment_get_all_img);
		rootView.findViewById(
				R.id.membercent_ticket_filter_fragment_can_use_layout)
				.setOnClickListener(this);
		rootView.findViewById(
				R.id.membercent_ticket_filter_fragment_all_layout)
				.setOnClickListener(this);
		rootView.findViewById(
				R.id.membercent_ticket_filter_fragment_get_all_layout)
				.setOnClickListener(this);
		// Starts every tab in the default gray, down-arrow state before first display.
		defaultDialog();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The host activity type decides where the request comes from; any other host leaves it
		// unset.
		if (getActivity() instanceof MemberCentDiscountListActivity) {
			request = ((MemberCentDiscountListActivity) getActivity()).request;
		} else if (getActivity() instanceof MemberCentCouponsActivity) {
			request = ((MemberCentCouponsActivity) getActivity()).request;
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, MemberCentTicketFilterFragment.class);
		switch (v.getId()) {
		case R.id.membercent_ticket_filter_fragment_can_use_layout:
			// Resets every tab first; the branch below then highlights only the tab whose popup
			// ends up open.
			defaultDialog();
			// A second tap on the tab that is already open just closes its popup, leaving all tabs
			// in the default state from the reset above.
			if (null != canUsePop && canUsePop.isShowing()) {
				canUsePop.dismiss();
			} else {
				if (null != AllPop && AllPop.isShowing()) {
					AllPop.dismiss();
				}
				if (null != getAllPop && getAllPop.isShowing()) {
					getAllPop.dismiss();
				}
				// The checked row comes from the tab's current text, e.g. "已使用" gives index 2.
				int index = getIndex(canUseContent,
						can_use_tv.getText().toString());
				canUsePop = showPaixuPopwindow(canUseContent, index,
						new AdapterView.OnItemClickListener() {

							@Override
							@SensorsDataInstrumented
							public void onItemClick(AdapterView<?> parent,
                                                    View itemView, int position, long id) {
								MethodInfo.onItemClickEnter(itemView, position, MemberCentTicketFilterFragment.class);
								SetViewUtils.setView(can_use_tv,
										canUseContent[position]);
								// Sends the code at the same position as the label, e.g. position
								// 3 "已过期" sends "3".
								request.setZt(canUseContentCode[position]);
								refreshView(request);
								// The popup is closing, so the tab goes back to default styling.
								defaultDialog();
								canUsePop.dismiss();
								SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
								MethodInfo.onItemClickEnd();
							}
						});
				// Runs after the popup is shown, so isShowing is true and tab 0 gets the highlight
				// color and up arrow.
				refreshChooseTvandImgShow(0);
			}
			break;
		case R.id.membercent_ticket_filter_fragment_all_layout:
			defaultDialog();
			if (null != AllPop && AllPop.isShowing()) {
				AllPop.dismiss();
			} else {
				if (null != canUsePop && canUsePop.isShowing()) {
					canUsePop.dismiss();
				}
				if (null != getAllPop && getAllPop.isShowing()) {
					getAllPop.dismiss();
				}
				int index = getIndex(allContent, all_tv.getText().toString());
				// The product tab uses the grid popup with bordered cells instead of the
				// check-mark list.
				AllPop = showProductPopwindow(allContent, index,
						new AdapterView.OnItemClickListener() {

							@Override
							@SensorsDataInstrumented
							public void onItemClick(AdapterView<?> parent,
                                                    View itemView, int position, long id) {
								MethodInfo.onItemClickEnter(itemView, position, MemberCentTicketFilterFragment.class);
								SetViewUtils.setView(all_tv,
										allContent[position]);
								// For example "酒店券" at position 1 sends "1", and "全部" at position
								// 0 sends "999".
								request.setCplx(allContentCode[position]);
								refreshView(request);
								defaultDialog();
								AllPop.dismiss();
								SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
								MethodInfo.onItemClickEnd();
							}
						});
				refreshChooseTvandImgShow(1);
			}
			break;
		case R.id.membercent_ticket_filter_fragment_get_all_layout:
			defaultDialog();
			if (null != getAllPop && getAllPop.isShowing()) {
				getAllPop.dismiss();
			} else {
				if (null != canUsePop && canUsePop.isShowing()) {
					canUsePop.dismiss();
				}
				if (null != AllPop && AllPop.isShowing()) {
					AllPop.dismiss();
				}
				int index = getIndex(rentlyGetContent, get_all_tv.getText()
						.toString());
				// The sort tab reuses the list popup.
				getAllPop = showPaixuPopwindow(rentlyGetContent, index,
						new AdapterView.OnItemClickListener() {

							@Override
							@SensorsDataInstrumented
							public void onItemClick(AdapterView<?> parent,
                                                    View itemView, int position, long id) {
								MethodInfo.onItemClickEnter(itemView, position, MemberCentTicketFilterFragment.class);
								SetViewUtils.setView(get_all_tv,
										rentlyGetContent[position]);
								// For example "最近过期" at position 1 sends "2".
								request.setPxfs(rentlyGetContentCode[position]);
								refreshView(request);
								defaultDialog();
								getAllPop.dismiss();
								SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
								MethodInfo.onItemClickEnd();
							}
						});
				refreshChooseTvandImgShow(2);
			}
			break;

		}
		// These tracking calls close the handler and run even when no case matches the clicked
		// view.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * The tab at index gets indicator_blue and the others get gray, but if that tab's popup is not
	 * actually showing, its color and arrow fall back to defaults, so the highlight lasts only
	 * while its dropdown is open.
	 */
	private void refreshChooseTvandImgShow(int index) {
		int def = getActivity().getResources().getColor(R.color.indicator_blue);
		int select = getActivity().getResources().getColor(
				R.color.text_pale_dark_gray6);
		can_use_tv.setTextColor(0 == index ? def : select);
		all_tv.setTextColor(1 == index ? def : select);
		get_all_tv.setTextColor(2 == index ? def : select);
		if (0 == index) {
			if (null != canUsePop && canUsePop.isShowing()) {
				can_use_img.setImageResource(R.mipmap.tab_upward);
			} else {
				can_use_tv.setTextColor(select);
				can_use_img.setImageResource(R.mipmap.tab_down);
			}
		} else if (1 == index) {
			if (null != AllPop && AllPop.isShowing()) {
				all_img.setImageResource(R.mipmap.tab_upward);
			} else {
				all_tv.setTextColor(select);
				all_img.setImageResource(R.mipmap.tab_down);
			}
		} else if (2 == index) {
			if (null != getAllPop && getAllPop.isShowing()) {
				get_all_img.setImageResource(R.mipmap.tab_upward);
			} else {
				get_all_tv.setTextColor(select);
				get_all_img.setImageResource(R.mipmap.tab_down);
			}
		}
	}

	/**
	 * Sets all three labels gray and all arrows down; it is called before each toggle and after
	 * each selection.
	 */
	private void defaultDialog() {
		int select = getActivity().getResources().getColor(
				R.color.text_pale_dark_gray6);
		can_use_tv.setTextColor(select);
		all_tv.setTextColor(select);
		get_all_tv.setTextColor(select);
		can_use_img.setImageResource(R.mipmap.tab_down);
		all_img.setImageResource(R.mipmap.tab_down);
		get_all_img.setImageResource(R.mipmap.tab_down);
	}

	/**
	 * 排序的弹容器
	 *
	 */
	private PopupWindow showPaixuPopwindow(String[] item, final int number,
										   AdapterView.OnItemClickListener onItemClickListener) {
		// Inflated without a parent, so the popup size set below controls the layout.
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.membercent_ticket_filter_dialog, null);
		ListViewForScrollView lv1 = (ListViewForScrollView) contentView
				.findViewById(R.id.membercent_ticket_filter_dialog_list);
		lv1.setDividerHeight(0);
		lv1.setCacheColorHint(0);
		lv1.setAdapter(new ArrayAdapter<String>(getContext(),
				R.layout.dialog_list_item, item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Row views are recycled, so visibility is set in both branches to keep a reused
				// row from carrying a stale check mark.
				if (convertView == null) {
					convertView = getActivity().getLayoutInflater().inflate(
							R.layout.dialog_list_item, null);
				}
				if (position == number) {
					convertView.findViewById(R.id.dialog_list_item_check_img)
							.setVisibility(View.VISIBLE);
				} else {
					convertView.findViewById(R.id.dialog_list_item_check_img)
							.setVisibility(View.GONE);
				}
				TextView tv = (TextView) convertView
						.findViewById(R.id.dialog_list_item_title);
				tv.setText(getItem(position));
				return convertView;
			}
		});
		// The popup spans full width and its height wraps the list.
		PopupWindow popup = new FixedPopWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		if (onItemClickListener != null) {
			lv1.setOnItemClickListener(onItemClickListener);
		}

		popup.setBackgroundDrawable(new ColorDrawable(
				getResources().getColor(R.color.translucent)));
		// Drops below the fragment's whole root view, which places it under the filter bar.
		popup.showAsDropDown(rootView);
		return popup;
	}

	private PopupWindow showProductPopwindow(String[] item, final int number,
											 AdapterView.OnItemClickListener onItemClickListener) {
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.membercent_ticket_filter_product_dialog, null);
		GridView lv1 = (GridView) contentView
				.findViewById(R.id.membercent_ticket_filter_product_dialog_grid);
		lv1.setCacheColorHint(0);
		lv1.setAdapter(new ArrayAdapter<String>(getContext(),
				R.layout.membercent_ticket_filter_product_dialog_grid_item, item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getActivity()
							.getLayoutInflater()
							.inflate(
									R.layout.membercent_ticket_filter_product_dialog_grid_item,
									null);
				}
				TextView tv = (TextView) convertView
						.findViewById(R.id.membercent_ticket_filter_product_dialog_grid_item_tv);
				// The selected cell gets blue text and a blue border, and the others get gray.
				// Both branches set both values because cells are recycled.
				if (position == number) {
					tv.setTextColor(getResources().getColor(
							R.color.topview_bg));
					tv.setBackgroundResource(R.drawable.border_blue_rd18);
				} else {
					tv.setTextColor(getResources().getColor(
							R.color.text_pale_dark_gray6));
					tv.setBackgroundResource(R.drawable.border_grey_rd18);
				}
				tv.setText(getItem(position));
				return convertView;
			}
		});
		PopupWindow popup = new FixedPopWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		if (onItemClickListener != null) {
			lv1.setOnItemClickListener(onItemClickListener);
		}

		popup.setBackgroundDrawable(new ColorDrawable(
				getResources().getColor(R.color.translucent)));
		popup.showAsDropDown(rootView);
		return popup;
	}

	/**
	 * Linear search with equals; no match returns 0, so an unrecognized label marks the first
	 * entry, while "最近过期" in rentlyGetContent returns 1.
	 */
	private int getIndex(String[] all, String selectContent) {
		for (int i = 0; i < all.length; i++) {
			if (all[i].equals(selectContent)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Passes the updated request to the host's refreshRequest for either supported activity type;
	 * other hosts receive nothing.
	 */
	private void refreshView(
			MemberCentDiscountListRequest memberCentDiscountListRequest) {
		if (getActivity() instanceof MemberCentDiscountListActivity) {
			((MemberCentDiscountListActivity) getActivity())
					.refreshRequest(memberCentDiscountListRequest);
		} else if (getActivity() instanceof MemberCentCouponsActivity) {
			((MemberCentCouponsActivity) getActivity())
					.refreshRequest(memberCentDiscountListRequest);
		}
	}
}
