/*
 * Screen for filtering the visa order list: xUtils binds the layout through @ContentView and fills
 * each @ViewInject field with its view. The fields hold the choices as parallel arrays, where each
 * label array lines up by index with a code array. Order-state labels and codes come in two sets,
 * a six-entry set and a four-entry set. The two date-type label sets both pair with the codes "1"
 * and "2". A click is only reported to the two tracking helpers, and initWidget does no setup.
 */
package cn.fenritor.android.visa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_order_list_filter_layout)
public class VisaOrderListFilterActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.visa_order_filter_topview)
	TopView topView;
	@ViewInject(R.id.visa_order_filter_query_btn)
	Button queryBtn;
	@ViewInject(R.id.order_date)
	TextView dateType_tv;
	@ViewInject(R.id.order_date_start)
	TextView startDate_title;
	@ViewInject(R.id.order_date_start_tv)
	TextView startDate_tv;
	@ViewInject(R.id.order_date_end)
	TextView endDate_title;
	@ViewInject(R.id.order_date_end_tv)
	TextView endDate_tv;
	@ViewInject(R.id.filter_order_state)
	TextView orderState_tv;
	@ViewInject(R.id.visa_order_filter_name_et)
	EditText cusName_et;
	/**
	 * Two lists of filter entries, one for each label and code set below.
	 */
	private ArrayList<VisaOrderListFilter> filters1;
	private ArrayList<VisaOrderListFilter> filters2;
	public static final int ORDER_FILTER_CODE = 5;
	/**
	 * Index i here pairs with index i of orderStateCodeArr1; both arrays have six entries and must
	 * stay the same length and order.
	 */
	private String[] orderStateArr1 = new String[] { "待处理", "已确定", "办理中", "已寄回", "已出结果", "已完成" };
	/**
	 * Pairs by index with orderStateCodeArr2; both have four entries.
	 */
	private String[] orderStateArr2 = new String[] { "待处理", "已审核", "已取消", "已完成" };
	private String orderStateString;
	private String[] orderStateCodeArr1 = new String[] { "901", "902", "1", "910", "2", "914" };
	private String[] orderStateCodeArr2 = new String[] { "9901", "9902", "9903", "9904" };
	/**
	 * Both date-type label arrays have two entries, and each maps by index onto dateTypeCodeArr.
	 */
	private String[] dateTypeArr1 = new String[] { "预订日期", "旅行日期" };
	private String[] dateTypeArr2 = new String[] { "申请日期", "旅行日期" };
	private String[] dateTypeCodeArr = new String[] { "1", "2" };
	private String dateTypeString;
	private String startDateString;
	private String endDateString;
	private String nameString;
	private String startDate;
	private String endDate;

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The enter and end calls bracket the Sensors Data click report, so the end call has to
		// stay last.
		MethodInfo.onClickEventEnter(v, this);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	@Override
	public void initWidget() {
	}
}
