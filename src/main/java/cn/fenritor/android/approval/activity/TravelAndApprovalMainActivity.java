/*
 * Shows the travel and approval home screen: two fragments go into the horizontal list and problem
 * list containers, and a base-data load starts from initWidget. The top bar's back button finishes
 * the activity. Its right text opens a dialog of four document types, each starting its own list
 * screen; the supply list is opened with the extra "tag" set to 1.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.fragment.TravelAndApprovalMainProblemFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalMianNeedListFragmemt;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapprovel_main_layout)
public class TravelAndApprovalMainActivity extends BaseActivity {
	@ViewInject(R.id.travelandapprovel_main_topview)
	TopView topView;
	@ViewInject(R.id.travelandapprovel_main_horizontallist_layout)
	LinearLayout horizontallist_layout;
	@ViewInject(R.id.travelandapprovel_main_problemlist_layout)
	LinearLayout problemlist_layout;

	/**
	 * Both fragments are created with the activity and placed by initWidget's single transaction.
	 */
	TravelAndApprovalMianNeedListFragmemt needlistFragment = new TravelAndApprovalMianNeedListFragmemt();
	TravelAndApprovalMainProblemFragment problemFragment = new TravelAndApprovalMainProblemFragment();

	@Override
	public void initWidget() {
		initTopView();
		// Both replaces share one transaction, so the two fragments are committed together and
		// replace anything already in each container.
		getSupportFragmentManager().beginTransaction().replace(R.id.travelandapprovel_main_horizontallist_layout, needlistFragment)
				.replace(R.id.travelandapprovel_main_problemlist_layout, problemFragment).commit();
		// commit is asynchronous, so this load is not ordered after the fragments attach.
		TaveAndapprovalBaseDataLogic.getBaseData(this);
	}

	private void initTopView() {
		topView.setTitle("差旅单据及审批");
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				finish();
			}
		});
		topView.setRighttext("新增");
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				showAddTypeDialog();
			}
		});
	}

	/**
	 * The dialog closes on an outside touch; tapping an entry starts that screen and leaves the
	 * dialog open.
	 */
	private void showAddTypeDialog() {
		final CustomDialog dialog = new CustomDialog(TravelAndApprovalMainActivity.this);
		View contentView = View.inflate(this, R.layout.travelandapproval_selecttype_dialog, null);
		((LinearLayout) contentView.findViewById(R.id.travelandapproval_alllist_layout)).setVisibility(View.VISIBLE);
		TextView spendListTv = (TextView) contentView.findViewById(R.id.travelandapproval_selecttype_spendlist_tv);
		TextView priceSupplyTv = (TextView) contentView.findViewById(R.id.travelandapproval_selecttype_pricesupply_tv);
		TextView reimburseListTv = (TextView) contentView.findViewById(R.id.travelandapproval_reimburselist_tv);
		TextView supplyListTv = (TextView) contentView.findViewById(R.id.travelandapproval_supplylist_tv);
		spendListTv.setText("出差申请单");
		priceSupplyTv.setText("借支单");
		reimburseListTv.setText("报销单");
		supplyListTv.setText("费用补录单");
		dialog.setContentView(contentView);
		dialog.setType(1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
		// Listeners are attached after showDialog; the views already belong to the shown content,
		// so they take effect at once.
		spendListTv.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalMainActivity.class);
				startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalApplyListActivity.class));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		priceSupplyTv.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalMainActivity.class);
				startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalBorrowListActivity.class));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		reimburseListTv.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalMainActivity.class);
				startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalReimbursementListActivity.class));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		supplyListTv.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalMainActivity.class);
				// Only this entry adds an extra, tag = 1, for the supply list screen to read.
				startActivity(new Intent(TravelAndApprovalMainActivity.this, TravelAndApprovalSupplyListActivity.class).putExtra("tag", 1));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
}
