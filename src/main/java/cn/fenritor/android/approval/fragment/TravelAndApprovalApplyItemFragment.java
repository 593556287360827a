/*
 * Shows either a single-trip label or a pager bar for stepping through several trip items, each
 * labelled "行程事项" plus its 1-based number. onViewCreated reads the item count ("NUM") and the item
 * list ("LIST") from the arguments, then calls refreshItem to pick the mode. The left and right
 * arrows and a bottom pick-list dialog each change currentpager. Each change then calls
 * refreshBtns to update the arrows and refreshFragment to update the centre label. currentpager
 * and number are shared state that every one of these methods reads or writes.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravelAndApprovalApplyItemFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.travelandapproval_applydetail_single_tv)
	TextView single_tv;
	//多行程
	@ViewInject(R.id.travelandapproval_applydetail_multi_layout)
	RelativeLayout multi_layout;
	@ViewInject(R.id.travelandapproval_applydetail_multi_left_img)
	ImageView multi_left_img;
	@ViewInject(R.id.travelandapproval_applydetail_multi_centre_layout)
	LinearLayout multi_centre_layout;
	@ViewInject(R.id.travelandapproval_applydetail_multi_centre_tv)
	TextView multi_centre_tv;
	@ViewInject(R.id.travelandapproval_applydetail_multi_right_img)
	ImageView multi_right_img;

	List<TravelAndApprovalAddApplyTravelinfos> xcjh;//所有行程事项
	/**
	 * currentpager is 1-based; the dialog converts it to and from its 0-based list position.
	 */
	int currentpager = 1;//当前页数 第n个事项
	/**
	 * Item count from the "NUM" argument, defaulting to 0; above 1 it selects pager mode, and it
	 * is the upper bound refreshBtns compares the page against.
	 */
	int number;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travelandapproval_applyitem_fragment, container, false);
		// Binds every @ViewInject field to its view in the inflated layout; until this runs those
		// fields are null.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getArguments() must be non-null here, so the fragment has to be created with a Bundle
		// holding these keys.
		number = getArguments().getInt("NUM", 0);//行程所有事项数
		xcjh = (List<TravelAndApprovalAddApplyTravelinfos>) getArguments().getSerializable("LIST");//所有行程事项item
		refreshItem(number);
	}

	/**
	 * An empty or null list forces the single label whatever num says; otherwise num > 1 selects
	 * pager mode, e.g. 3 items and num 3 show "行程事项1" with only the right arrow.
	 */
	public void refreshItem(int num) {
		number = num;
		if (xcjh == null || xcjh.isEmpty()) {
			//无行程事项 显示单行程
			single_tv.setVisibility(View.VISIBLE);
			multi_layout.setVisibility(View.GONE);
		} else {
			if (num > 1) {
				single_tv.setVisibility(View.GONE);
				multi_layout.setVisibility(View.VISIBLE);
				SetViewUtils.setView(multi_centre_tv, "行程事项" + currentpager);
				refreshBtns(currentpager);
				// Listeners are only attached in pager mode, so in single mode the arrows and
				// centre do nothing.
				multi_left_img.setOnClickListener(this);
				multi_centre_layout.setOnClickListener(this);
				multi_right_img.setOnClickListener(this);
			} else {
				single_tv.setVisibility(View.VISIBLE);
				multi_layout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Arrow visibility keeps paging inside 1..number: with number 3, page 1 shows only right, page
	 * 3 only left, page 2 both.
	 */
	public void refreshBtns(int pager) {
		currentpager = pager;
		if (number > 1) {
			if (pager == 1) {
				multi_left_img.setVisibility(View.GONE);
				multi_right_img.setVisibility(View.VISIBLE);
			} else if (pager == number) {
				multi_left_img.setVisibility(View.VISIBLE);
				multi_right_img.setVisibility(View.GONE);
			} else {
				multi_left_img.setVisibility(View.VISIBLE);
				multi_right_img.setVisibility(View.VISIBLE);
			}
		} else {
			multi_left_img.setVisibility(View.GONE);
			multi_right_img.setVisibility(View.GONE);
		}
	}

	/**
	 * Only rewrites the centre label; currentpager must already hold the new page.
	 */
	public void refreshFragment(int pager) {
		SetViewUtils.setView(multi_centre_tv, "行程事项" + pager);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The enter and end tracking calls bracket the whole handler and must stay paired around
		// the switch.
		MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyItemFragment.class);
		switch (v.getId()) {
			case R.id.travelandapproval_applydetail_multi_left_img:
				// The left arrow is only visible when currentpager is above 1, so the decrement
				// cannot go below 1 through the UI.
				currentpager = currentpager - 1;
				refreshBtns(currentpager);
				refreshFragment(currentpager);
				break;
			case R.id.travelandapproval_applydetail_multi_centre_layout:
				showPopwindow();
				break;
			case R.id.travelandapproval_applydetail_multi_right_img:
				currentpager = currentpager + 1;
				refreshBtns(currentpager);
				refreshFragment(currentpager);
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	private void showPopwindow() {
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTitle("选择行程");
		// Builds labels "行程事项1" to "行程事项n"; the array is sized by number, so number must not be
		// negative.
		String[] s = new String[number];
		for (int i = 0; i < number; i++) {
			s[i] = "行程事项" + (i + 1);
		}
		// Pre-selects currentpager - 1, the 0-based position of the current page.
		dialog.setSingleItems(s, currentpager - 1, true, new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, TravelAndApprovalApplyItemFragment.class);
				// Converts the 0-based list position back to the 1-based page, e.g. position 2
				// becomes page 3.
				currentpager = position + 1;
				refreshBtns(currentpager);
				refreshFragment(currentpager);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
		dialog.setType(1);
		dialog.showDialogBottom();
	}
}
