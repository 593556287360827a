/*
 * Shows the user's saved contacts, addresses and invoices as tabs, plus a bank card tab under B2C,
 * and reloads a tab when an editor it launched returns. initBindFragment builds the tab titles and
 * the fragments in two lists whose order must match. The fragment fields it fills are then used by
 * onActivityResult to route each result. The add action in onClick maps the selected tab back to
 * an editor, which depends on how many contact tabs were created.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.CommonInvoicesChooseListFragment;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.CommonAddressInfoFragment;
import cn.fenritor.android.member.fragment.CommonBankFragment;
import cn.fenritor.android.member.fragment.CommonContactsInfoFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @category 常用信息管理
 */
@ContentView(R.layout.act_common_info) 
public class CommonInfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Request codes: 17 for a new contact, 18 for a new address, 111 for the bank tab;
	 * onActivityResult switches on these.
	 */
	public final static int ADD_REQUEST_CODE=17;
	public final static int ADDRESS_REQUEST_CODE=18;
	public final static int ADDRESS_BANK_CODE=111;
	
	@ViewInject(R.id.common_info_toolbutton)
	private HorizontalScrollToolButtom toolbutton;
	@ViewInject(R.id.common_info_topview)
	private TopView topView;
	public CommonContactsInfoFragment conInfoFragment,conInfoOutFragment;
	public CommonAddressInfoFragment addressInfoFragment;
	public CommonBankFragment bankFragment;
	private CommonInvoicesChooseListFragment invoicesFragment;
	
	@Override
	public void initWidget() {
		topView.setTitle("常用信息管理");
		initBindFragment();
	}
	
	/**
	 * 绑定frame
	 */
	private void initBindFragment(){
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		
		// B2G gets two contact tabs, frequent travellers (TYPE 3) and external persons (TYPE 2);
		// other types get one contact tab flagged isOne.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			titles.add("常旅客");
			conInfoFragment=new CommonContactsInfoFragment();
			Bundle bundle=new Bundle();
			bundle.putString("TYPE","3");
			conInfoFragment.setArguments(bundle);
			fragments.add(conInfoFragment);
			
			titles.add("外部人员");
			conInfoOutFragment=new CommonContactsInfoFragment();
			Bundle bundle1=new Bundle();
			bundle1.putString("TYPE","2");//外部人员
			conInfoOutFragment.setArguments(bundle1);
			fragments.add(conInfoOutFragment);
		} else {
			titles.add("常旅客");
			conInfoFragment=new CommonContactsInfoFragment();
			Bundle bundle=new Bundle();
			bundle.putString("TYPE","3");
			bundle.putBoolean("isOne", true);
			conInfoFragment.setArguments(bundle);
			fragments.add(conInfoFragment);
		}
		
		// Titles are added here before their fragments, yet both lists end in the same order:
		// contacts, address, invoice, then bank when B2C.
		titles.add("地址");
		titles.add("发票");
		// The bank tab depends on apptraveltype; its title and its fragment are added under the
		// same test so the two lists stay aligned.
		if ("B2C".equals(apptraveltype)) {
			titles.add("银行卡");
		}
		addressInfoFragment=new CommonAddressInfoFragment();
		invoicesFragment=new CommonInvoicesChooseListFragment();
		Bundle bundle=new Bundle();
		bundle.putInt("TYPE", 10);
		invoicesFragment.setArguments(bundle);
		fragments.add(addressInfoFragment);
		fragments.add(invoicesFragment);
		if ("B2C".equals(apptraveltype)) {
			bankFragment=new CommonBankFragment();
			fragments.add(bankFragment);
		}
		// One column per tab, e.g. 3 for a single contact tab plus address and invoice.
		toolbutton.setColumnNum(titles.size());
		toolbutton.setNoScrollAdapger(titles, new  CommonFragmentAdapter(getSupportFragmentManager(), fragments));
		toolbutton.setLineShow(false);
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		// The action depends on the selected tab, not on the clicked view. Only the contact and
		// address tabs start an editor; other tabs do nothing. Under B2G the second contact tab
		// shifts the later tabs by one.
		int position = toolbutton.getCurrentPosition();
		// Example under B2G: the address tab is position 2, shifted to 1, which opens the address
		// editor; the external persons tab at 1 becomes 0 and opens the contact editor.
		if ("B2G".equals(VeApplication.getAppTravelType()) && position > 0) {
			position--;
		}
		switch (position) {
			case 0:
				Intent in=new Intent(CommonInfoActivity.this, RegularPassengerEditActivity.class);
				in.putExtra("type", "I");
				startActivityForResult(in, ADD_REQUEST_CODE);
				break;
			case 1:
				Intent inAdd= new Intent(CommonInfoActivity.this, AddressInfoActivity.class);
				inAdd.putExtra("type", "I");
				startActivityForResult(inAdd, ADDRESS_REQUEST_CODE);
			break;

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Codes 101 and 102 belong to the invoice tab and are forwarded to it unchanged.
			case 101:
			case 102:
				invoicesFragment.onActivityResult(requestCode, resultCode, data);
				break;
			case ADD_REQUEST_CODE:
				// Under B2G a new contact reloads the external persons tab, otherwise the single
				// contact tab.
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					conInfoOutFragment.refreshView(false);
				} else {
					conInfoFragment.refreshView(false);
				}
				break;
			case ADDRESS_REQUEST_CODE:
				// Result 100 is passed on to the address tab's nested edit fragment; any other
				// result just reloads the address list.
				if (100 == resultCode) {
					addressInfoFragment.editCommonAddressFragment.onActivityResult(requestCode, resultCode, data);
				} else {
					addressInfoFragment.refreshView(false);
				}
				break;
			case ADDRESS_BANK_CODE:
				// bankFragment is only created under B2C, hence the null check.
				if (null != bankFragment) {
					bankFragment.refreshView(false);
				}
				break;
		}
		// The base class still receives every result after the tabs have handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
