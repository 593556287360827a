/*
 * Shows one tappable area that opens AddOrEditInvoiceHeaderActivity to create a new invoice
 * header. onViewCreated copies TYPE, SCENARIOS, SEARCHTYPE and invoiceinfo from the fragment
 * arguments into fields. The click listener then passes TYPE and SCENARIOS on, with FLAG 0 and
 * request code 100. The views are bound by xUtils injection in onCreateView, which has to run
 * before onViewCreated uses add_layout_lineral.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 常用发票抬头选择，添加入口
 */
public class CommonInvoicesChooseAddFragment extends BaseFragment {
	
	/**
	 * Set from the SEARCHTYPE argument, which falls back to 2 when the key is missing.
	 */
	private int searchtype;
	@ViewInject(R.id.commoninvoiceschooseactivity_layout_lineral)
	LinearLayout add_layout_lineral;
	private int type;//用于标记是酒店、门票还是机票（1：机票。2：酒店） 7 门票
	private int scenarios;//1表示创建，0表示点击列表中一项添加到选择对象中
	/**
	 * Deserialized from the invoiceinfo argument; it stays null when that key or the whole bundle
	 * is missing.
	 */
	private CommonInvoiceInfo choosedinvoiceinfo;//未改变之前的选择的对象
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedinstancestate) {
		View baselayout = inflater.inflate(R.layout.commoninvoiceschooseaddfragment_layout,container,false);
		// Binds the @ViewInject fields to the inflated layout; without this, add_layout_lineral
		// would be null in onViewCreated.
		x.view().inject(this,baselayout);
		return baselayout;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// With no arguments at all, type, scenarios and searchtype all stay 0, since the default
		// of 2 only applies inside this branch.
		if(bundle!=null){
			type = bundle.getInt("TYPE",0);//用于标记是酒店、门票还是机票
			scenarios = bundle.getInt("SCENARIOS",0);//1表示创建，0表示点击列表中一项添加到选择对象中
			searchtype = bundle.getInt("SEARCHTYPE",2);//1:机票发票；2：酒店发票
			choosedinvoiceinfo = (CommonInvoiceInfo) bundle.getSerializable("invoiceinfo");//未改变之前的选择的对象
		}
		add_layout_lineral.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The MethodInfo enter and end calls wrap the click body, and the analytics
				// tracking call sits just before the end call.
				MethodInfo.onClickEventEnter(v, CommonInvoicesChooseAddFragment.class);
				Intent inntent = new Intent(getActivity(), AddOrEditInvoiceHeaderActivity.class);
				inntent.putExtra("TYPE",type);//用于标记是酒店、门票还是机票（1：机票。2：酒店） 7 门票
				inntent.putExtra("SCENARIOS",scenarios);//1表示创建，0表示点击列表中一项添加到选择对象中
				inntent.putExtra("FLAG",0);//点击新建的标志
				startActivityForResult(inntent,100);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}
}
