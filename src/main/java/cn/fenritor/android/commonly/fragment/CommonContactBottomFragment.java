/*
 * Runs a bottom bar for picking contacts. It shows how many are chosen, opens a popup listing
 * them, and on confirm returns or forwards the chosen list. The owning screen pushes the selection
 * in through refreshChoosNumber, and the popup and both buttons then read it; a first selection
 * can also come from the "CHOOSES" argument. When the host is SelectCommonContactsActivity, that
 * activity's minCount, jumClass and jumClassFlag decide whether the list is accepted and where it
 * goes.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.CommonContactsAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.request.B2GRequest.ApproveOrderRequest;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 常用联系人选择底页
 */
@Instrumented
public class CommonContactBottomFragment extends BaseFragment implements
		View.OnClickListener {
	private TextView num;
	private LinearLayout num_layout;
	private SubmitButton sure;
	private PopupWindow mPopWin;
	/**
	 * Current selection, held by reference. It stays null until refreshChoosNumber receives a
	 * non-null list.
	 */
	private ArrayList<Contact> allChooseds;
	private CommonContactsAdapter adapter;
	/**
	 * Read from the activity's "REQUEST" extra; scene takes its spzt value.
	 */
	ApproveOrderRequest request;
	String scene;
	View popuView;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_contact_bottom_fragment,
				container, false);
		sure = (SubmitButton) view.findViewById(R.id.common_contact_bootom_sure);
		num_layout = (LinearLayout) view
				.findViewById(R.id.common_contact_bootom_num_layout);
		num = (TextView) view.findViewById(R.id.common_contact_bootom_num);
		num_layout.setOnClickListener(this);
		sure.setOnClickListener(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		request = (ApproveOrderRequest) getActivity().getIntent().getSerializableExtra("REQUEST");
		if(request != null ){
			scene = request.getSpzt();
		}
		popuView = View
				.inflate(getActivity(), R.layout.common_contact_buttom_choose_pop, null);
		popuView.findViewById(R.id.common_contact_button_choose_default)
		.setOnClickListener(this);
		ListView listView = (ListView) popuView
				.findViewById(R.id.common_contact_button_choose_listview);
		adapter = new CommonContactsAdapter(getActivity(), 1);
		listView.setAdapter(adapter);
		// The height is the screen height minus the dp_76 dimension, the same offset used when
		// showing it, so the popup fills the space above the bar.
		mPopWin = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (ScreenUtils.getScreenHeight(getActivity()) - getActivity()
						.getResources().getDimension(R.dimen.dp_76)));
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		// A background is set so that touches outside the focusable popup can dismiss it.
		mPopWin.setBackgroundDrawable(new BitmapDrawable());
		if(getArguments() != null){
			// This local shadows the field; refreshChoosNumber stores it there.
			@SuppressWarnings("unchecked")
			ArrayList<Contact> allChooseds = (ArrayList<Contact>) getArguments().getSerializable("CHOOSES");
			if(allChooseds != null){
				refreshChoosNumber(allChooseds);
			}
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, CommonContactBottomFragment.class);
		switch (v.getId()) {
		case R.id.common_contact_bootom_num_layout:
			if (mPopWin != null) {
				// Tapping the count toggles the popup, but only with a non-empty selection.
				// Otherwise a toast asks the user to pick travellers.
				if (allChooseds != null && !allChooseds.isEmpty()) {
					if (mPopWin != null && !mPopWin.isShowing()) {
						adapter.refreshData(true, allChooseds);
						mPopWin.showAtLocation(popuView, Gravity.BOTTOM, 0, (int) getActivity().getResources().getDimension(R.dimen.dp_76));
					} else {
						mPopWin.dismiss();
					}

				}else{
					ToastUtils.Toast_default("请选择出行人员");
				}
			}
			break;
		case R.id.common_contact_bootom_sure:
			if(getActivity() instanceof SelectCommonContactsActivity){
				// For example, minCount 2 with one contact chosen shows a toast naming the
				// minimum. A null selection fails the same way.
				if(allChooseds != null && allChooseds.size() >= ((SelectCommonContactsActivity) getActivity()).minCount){
					Intent contacts = new Intent();
					contacts.putExtra("contacts", allChooseds);
					// With a jump target, the list and jumClassFlag go to a new activity as the
					// extras "contacts" and "Model". Otherwise the list returns to the caller with
					// result code 100. Either way this screen finishes.
					if(((SelectCommonContactsActivity) getActivity()).jumClass != null){
						contacts.setClass(getActivity(), ((SelectCommonContactsActivity) getActivity()).jumClass);
						contacts.putExtra("Model", ((SelectCommonContactsActivity) getActivity()).jumClassFlag);
						startActivity(contacts);
						getActivity().finish();
					}else{
						getActivity().setResult(100, contacts);
						getActivity().finish();
					}
				}else{
					ToastUtils.Toast_default("请至少选择"+((SelectCommonContactsActivity) getActivity()).minCount+"个出行人员");
				}
			}else{
				// Other hosts need at least one contact and always return result code 100.
				if(allChooseds != null && !allChooseds.isEmpty()){
					Intent contacts = new Intent();
					contacts.putExtra("contacts", allChooseds);
					getActivity().setResult(100, contacts);
					getActivity().finish();
				}else{
					ToastUtils.Toast_default("请选择出行人员");
				}
			}
			break;
		case R.id.common_contact_button_choose_default:
			// The popup's default item only closes the popup.
			if (mPopWin != null && mPopWin.isShowing()) {
				mPopWin.dismiss();
			}
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	public void refreshChoosNumber(ArrayList<Contact> allChooseds) {
		if (allChooseds != null) {
			this.allChooseds = allChooseds;
			SetViewUtils.setView(num, String.valueOf(allChooseds.size()));
			// An open popup is refreshed in place, and an empty selection closes it. A null list
			// is ignored and the old selection stays.
			if (mPopWin != null && mPopWin.isShowing()) {
				adapter.refreshData(true, allChooseds);
			}
			if(allChooseds.isEmpty()){
				if (mPopWin != null && mPopWin.isShowing()) {
					mPopWin.dismiss();
				}
			}
		}
	}
}
