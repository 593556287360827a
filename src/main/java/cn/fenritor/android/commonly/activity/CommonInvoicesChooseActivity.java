/*
 * Shows the common invoice title list by placing a list fragment whose arguments are copied from
 * the intent extras. Results from screens it starts are passed on to that fragment.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.fragment.CommonInvoicesChooseListFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.commoninvoiceschooseactivity_layout)
public class CommonInvoicesChooseActivity extends BaseActivity {
	@ViewInject(R.id.commoninvoiceschooseactivity_layout_topview)
	TopView layout_topview;
	@ViewInject(R.id.commoninvoiceschooseactivity_layout_fpchooselineral)
	LinearLayout fpchooselineral;
	CommonInvoicesChooseListFragment chooseListFragment = new CommonInvoicesChooseListFragment();
	private int type;
	private int scenarios;
	private CommonInvoiceInfo choosedinvoiceinfo;
	private int searchtype;
	/**
	 * initJumpData must run first, because initView packs the fields it sets into the fragment
	 * arguments.
	 */
	public void initWidget() {
		initJumpData();
		initView();
	}
	
	private void initView() {
		layout_topview.setTitle("常用发票抬头");
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // The fragment gets the intent values under the same keys, with the defaults from
        // initJumpData when an extra was missing.
        bundle.putInt("TYPE",type);
        bundle.putInt("SCENARIOS",scenarios);
        bundle.putInt("SEARCHTYPE",searchtype);
        bundle.putSerializable("invoiceinfo", choosedinvoiceinfo);
        chooseListFragment.setArguments(bundle);
        beginTransaction.replace(R.id.commoninvoiceschooseactivity_layout_fpchooselineral, chooseListFragment);
		beginTransaction.commit();
		
	}
	
	private List<CommonInvoiceInfo> getCommonInvoicesFailData() {
		List<CommonInvoiceInfo> invoices = new ArrayList<CommonInvoiceInfo>();
		for(int i=0;i<6;i++){
			CommonInvoiceInfo item = new CommonInvoiceInfo();
			item.setFptt("示例公司"+i);
			invoices.add(item);
		}
		return invoices;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The fragment gets every result before the base class does.
		chooseListFragment.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}


	private void initJumpData() {
		type = getIntent().getIntExtra("TYPE", 0);
		scenarios = getIntent().getIntExtra("SCENARIOS", 0);
		choosedinvoiceinfo = (CommonInvoiceInfo) getIntent().getSerializableExtra("invoiceinfo");
		// SEARCHTYPE defaults to 2, while TYPE and SCENARIOS default to 0; invoiceinfo stays null
		// when it is absent.
		searchtype = getIntent().getIntExtra("SEARCHTYPE", 2);
	}
}
