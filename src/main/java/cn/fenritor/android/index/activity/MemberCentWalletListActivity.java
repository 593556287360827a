/*
 * Shows a member's wallet transactions in two tabs: a pre-deposit bill list and a recharge record
 * list, each held by its own fragment under a tool-button pager. The top bar's right "筛选" (filter)
 * button opens a bottom single-choice dialog for whichever tab is current. Picking an option
 * writes its code into that fragment's request object, stores the chosen index and reloads the
 * fragment. Switching tabs loads a tab only if it has no data yet, and otherwise just updates the
 * filter marker in the top bar. The first tab is loaded once, shortly after the first resume, and
 * a request object returned through onActivityResult replaces the current one and reloads the
 * matching tab.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.index.fragment.MemberCentRechargeListFragment;
import cn.fenritor.android.index.fragment.MemberCentWalletListFragment;
import cn.fenritor.android.index.request.ProDepositBillRequest;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_wallet_list_layout)
public class MemberCentWalletListActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_wallet_list_topview)
	private TopView			topview;
	@ViewInject(R.id.member_cent_wallet_list_toolbuttom)
	private HorizontalScrollToolButtom toolbuttom;
	/**
	 * Request codes that onActivityResult compares against to tell which result arrived: 100
	 * carries a ProDepositBillRequest and 101 a RechargeRecordRequest.
	 */
	private int JUMP_TO_SCREEN_POR = 100;//预存款账单
    private int JUMP_TO_SCREEN_REC = 101;//充值记录
    private int JUMP_TO_SCREEN_CAS = 102;
    MemberCentWalletListFragment consumptionFragment	= new MemberCentWalletListFragment();
    MemberCentRechargeListFragment rechargeFragment    = new MemberCentRechargeListFragment();
    /**
     * Index of the option last picked in each filter dialog. Both start at 0 and are passed back
     * as the preselected item, so a reopened dialog shows the current choice.
     */
    int detail_position,pay_position;
    /**
     * Labels and codes are parallel arrays that share indices. Picking position 2 in the detail
     * dialog shows detail_arr[2] and sends detail_code[2], so each label array must be as long as
     * its code array.
     */
    String[] detail_arr = OrderLogic.preDepositBillTypeValue,pay_arr = OrderLogic.rechargeRecordTypeValue,detail_code = OrderLogic.preDepositBillTypeCode,pay_code = OrderLogic.rechargeRecordTypeCode;
	@Override
	public void initWidget() {
		topview.setTitle("交易记录");
		topview.setRightButtontext("筛选");
		topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Position 0 is the consumption tab and 1 the recharge tab, matching the order in
                // which initBindFragment adds the fragments. Any other position opens no dialog.
                if(toolbuttom.getCurrentPosition() == 0){
                	showDetialDialog();
                }else if(1 == toolbuttom.getCurrentPosition()){
                    showPayDialog();
                }
            }
        });
    	initBindFragment();
    }
	/**
	 * 显示充值类型筛选窗口
	 */
	private void showPayDialog() {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setSingleItems(pay_arr, pay_position, true, new AdapterView.OnItemClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, MemberCentWalletListActivity.class);
				// The filter status is set on the request before refreshView so that the reload
				// uses the new value. pay_position is saved so the next dialog opens on this
				// choice.
				rechargeFragment.rewardListRequest.setCzzt(pay_code[position]);//充值状态
				pay_position = position;
				rechargeFragment.refreshView(false);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);//自动埋点
				// MethodInfo.onItemClickEnter and onItemClickEnd bracket the whole handler, so the
				// End call must stay last.
				MethodInfo.onItemClickEnd();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("筛选");
		dialog.setType(1);
		dialog.showDialogBottom();
	}
	/**
	 * 显示收支类型窗口
	 */
	private void showDetialDialog() {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setSingleItems(detail_arr, detail_position, true, new AdapterView.OnItemClickListener() {
	
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, MemberCentWalletListActivity.class);
				// Same flow as the recharge dialog, but the chosen code goes into the request's
				// type field through setLx.
				consumptionFragment.rewardListRequest.setLx(detail_code[position]);//预付单据类型
				detail_position = position;
				consumptionFragment.refreshView(false);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);//自动埋点
				MethodInfo.onItemClickEnd();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle("筛选");
		dialog.setType(1);
		dialog.showDialogBottom();
	}
	/**
	 * 绑定Fragment
	 */
	private void initBindFragment() {
		ArrayList<String> toolTextList = new ArrayList<String>();
		ArrayList<Fragment>	fragments = new ArrayList<Fragment>();
		toolTextList.add("收支明细");
		Bundle bundle = new Bundle();
    	// Each fragment receives an "LX" string through its arguments before it is added to the
    	// pager. The values are passed exactly as written.
    	bundle.putString("LX", "81053405");
    	consumptionFragment.setArguments(bundle);
		fragments.add(consumptionFragment);

		toolTextList.add("充值记录");
		Bundle bundle0 = new Bundle();
    	bundle0.putString("LX", "81053401");
    	rechargeFragment.setArguments(bundle0);
		fragments.add(rechargeFragment);
		// The pager shows fragments in list order and labels in toolTextList order, so the two
		// lists must stay aligned index for index.
		toolbuttom.setNoScrollAdapger(toolTextList, new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
		toolbuttom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int oldPosition, int position) {
                // If the newly shown tab has no data it is loaded now. Otherwise only the top-bar
                // marker is updated from that tab's request, based on whether it holds a filter.
                if(position == 0){
                    if(!consumptionFragment.hasData()){
                        consumptionFragment.refreshView(false);
                    }else{
                        refreshScreenNotice(consumptionFragment.rewardListRequest.existScreen());
                    }
                }else if(1 == position){
                    if(!rechargeFragment.hasData()){
                        rechargeFragment.refreshView(false);
                    }else{
                        refreshScreenNotice(rechargeFragment.rewardListRequest.existScreen());
                    }
                }
            }
        });
	}
	/**
	 * 是否有筛选
	 */
	public void refreshScreenNotice(boolean existScreen) {
		// Shows or hides the notice marker on the top bar's right text.
		topview.setRighttextNoticeShow(existScreen);
	}

	 /**
	  * Makes sure the delayed load runs only on this instance's first onResume, not each time the
	  * user returns from another screen.
	  */
	 private boolean isFirst = true;
	@Override
	 protected void onResume() {
		 ActivityInfo.resumeActivity(this.getClass().getName());
	     super.onResume();
	     if (isFirst) { //首次进入时延迟加载收支明细
	    	 isFirst = false;
	    	  // The Handler is created in onResume on the main thread, so the runnable runs there
	    	  // about 500 ms later and loads the consumption tab.
	    	  new Handler().postDelayed(new Runnable() {  
	             @Override  
	             public void run() {
                    consumptionFragment.refreshView(false);
	             }  
	         }, 500);  
	     }
	     ActivityInfo.endResumeTrace( this.getClass().getName()); 
	} 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent is ignored. If the expected extra is missing, the cast yields null and the
		// fragment keeps its current request.
		if(data != null){
			if(JUMP_TO_SCREEN_POR == requestCode){
				ProDepositBillRequest dp = (ProDepositBillRequest)data.getSerializableExtra("ProDepositBillRequest");
                if(dp != null){
                    consumptionFragment.rewardListRequest = dp;
                    consumptionFragment.refreshView(false);
                }
			}else if(JUMP_TO_SCREEN_REC == requestCode){
				RechargeRecordRequest rr = (RechargeRecordRequest)data.getSerializableExtra("RechargeRecordRequest");
				if(rr != null){
					rechargeFragment.rewardListRequest = rr;
                    rechargeFragment.refreshView(false);
                }
			}
		}
	}
}
