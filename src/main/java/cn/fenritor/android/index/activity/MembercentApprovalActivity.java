/*
 * A travel hub screen. It fills a header with the cached logged-in member's head image, name,
 * department and company, and routes taps on seven rows to other screens. Each row registers this
 * activity as its click listener, and onClick maps the row id to a target activity. Some rows
 * share a target and tell it what to show through a "tag" extra: MembercentCostActivity opens with
 * tag 1 or 2, and MembercentCostcentreActivity opens with no tag or with tag 1.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSubsidystandardActivity;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_approval_layout)
public class MembercentApprovalActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Unlike the injected fields below, this field is looked up by hand in initWidget, and it must
	 * be assigned before initTopView runs.
	 */
	private TopView topView;
	@ViewInject(R.id.membercent_approval_department_tv)
	TextView department_tv;
	@ViewInject(R.id.membercent_approval_head_img)
	ImageView head_img;
	@ViewInject(R.id.membercent_approval_name_tv)
	TextView name_tv;
	@ViewInject(R.id.membercent_approval_company_tv)
	TextView company_tv;
	@Override
	public void initWidget() {
		topView = (TopView) findViewById(R.id.membercent_approval_topView);
		initTopView();
		findViewById(R.id.membercent_approval_costcenter_layout).setOnClickListener(this);
		findViewById(R.id.membercent_approval_project_layout).setOnClickListener(this);
		findViewById(R.id.membercent_approval_approval_standard_layout).setOnClickListener(this);
		findViewById(R.id.membercent_approval_approval_supply_standard_layout).setOnClickListener(this);
		findViewById(R.id.membercent_approval_approval_approalflow_layout).setOnClickListener(this);
		findViewById(R.id.membercent_approval_approval_agreement_product_layout).setOnClickListener(this);
		findViewById(R.id.membercent_approval_approval_cash_reimbursement_layout).setOnClickListener(this);
		
		// If no member is cached, the four header views keep their layout defaults.
		LoginResponse user = CacheLoginMemberInfo.getVipMember();
		if(user!=null){
			SetViewUtils.setHeadBg(head_img);
			SetViewUtils.setView(name_tv, user.getXm());
			SetViewUtils.setView(department_tv, user.getBmmc());
			SetViewUtils.setView(company_tv, user.getGsjc());
		}
	}

	private void initTopView() {
		topView.setTitle("我的差旅");
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The enter call and the tracking and end calls after the switch run for every click,
		// including ids that reach the default branch.
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.membercent_approval_costcenter_layout://成本中心
			// The cost center and project rows open the same screen, which tells them apart by the
			// "tag" extra: 1 for cost center and 2 for project.
			startActivity(new Intent(MembercentApprovalActivity.this, MembercentCostActivity.class).putExtra("tag", 1));
			break;
		case R.id.membercent_approval_project_layout:// 项目
			startActivity(new Intent(MembercentApprovalActivity.this, MembercentCostActivity.class).putExtra("tag", 2));
			break;
		case R.id.membercent_approval_approval_standard_layout://出差标准
			// This row opens MembercentCostcentreActivity with no "tag" extra, while the cash
			// reimbursement row opens it with tag 1.
			startActivity(new Intent(MembercentApprovalActivity.this, MembercentCostcentreActivity.class));
			break;
		case R.id.membercent_approval_approval_supply_standard_layout:// 补贴标准
			startActivity(new Intent(MembercentApprovalActivity.this, TravelAndApprovalSubsidystandardActivity.class));
			break;
		case R.id.membercent_approval_approval_approalflow_layout:// 审批流程
			startActivity(new Intent(MembercentApprovalActivity.this, TravelAndApprovalProcessActivity.class).putExtra("tag", 3));
			break;
		case R.id.membercent_approval_approval_agreement_product_layout:// 协议产品
			startActivity(new Intent(MembercentApprovalActivity.this, MembercentAgreementListActivity.class));
			break;
		case R.id.membercent_approval_approval_cash_reimbursement_layout:// 现金报销
			startActivity(new Intent(MembercentApprovalActivity.this, MembercentCostcentreActivity.class).putExtra("tag", 1));
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
}
