/*
 * Hosts a reimbursement fragment under a top bar whose right-hand "说明" button opens
 * MembercentCostcentreActivity with tag 1. initWidget sets up the top bar and then calls
 * initBindFragment once.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.fragment.TravelAndApprovalBorrowReimbursementFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.activity.MembercentCostcentreActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_traval_and_approval_borrow_reimbursement)
public class TravalAndApprovalBorrowReimbursementActivity extends
		BaseActivity {
	@ViewInject(R.id.act_traval_and_approval_borrow_reimbursement_topview) TopView topView;
	@ViewInject(R.id.act_traval_and_approval_borrow_reimbursement_layout) LinearLayout layout;
	TravelAndApprovalBorrowReimbursementFragment reimbursementFragment = new TravelAndApprovalBorrowReimbursementFragment();
	@Override
	public void initWidget() {
		topView.setTitle("借支报销");
		topView.setRightButtontext("说明");
		topView.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				startActivity(new Intent(TravalAndApprovalBorrowReimbursementActivity.this, MembercentCostcentreActivity.class).putExtra("tag", 1));
				
			}
		});
		initBindFragment();
	}
	private void initBindFragment(){
		FragmentTransaction  fg = getSupportFragmentManager().beginTransaction();
		// The fragment is placed only if it is not already added; any views left in the container
		// are removed before the replace. commit is called even when nothing was queued.
		if(!reimbursementFragment.isAdded()){
			if(layout.getChildCount()>0){
				layout.removeAllViews();
			}
			fg.replace(R.id.act_traval_and_approval_borrow_reimbursement_layout,reimbursementFragment);
		}
		fg.commit();
		
	}
}
