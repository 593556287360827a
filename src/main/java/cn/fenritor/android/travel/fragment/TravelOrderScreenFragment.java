/*
 * Backs the order list filter screen, where the user enters a visitor name, picks a date type, a
 * start/end date range and an order state. The choices collect in a five-slot array: name, date
 * type code, start date, end date, state code. Setup fills defaults of today and a date derived
 * from it, then restores the last confirmed filter from TravelCache when any cached slot is set.
 * Confirming checks the date range, publishes the array to the cache, sets result code 1 and
 * finishes the host activity.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单列表 筛选
 */
@Instrumented
public class TravelOrderScreenFragment extends BaseFragment implements View.OnClickListener {

	private View view;
	/**
	 * Result code handed to setResult when the filter is confirmed.
	 */
	private static final int Order_Screen = 1;
	/**
	 * The position in spinner_ddzt, also used as an index into TravelLogic.order_state_code; this
	 * relies on that array running parallel to TravelLogic.order_state.
	 */
	private int spinnerOrderStateIndex;  // 订单状态索引
	/**
	 * Slots: 0 visitor name, 1 date type code, 2 start date, 3 end date, 4 order state code.
	 */
	public String[] orderListScreenItems; // 用于存取筛选项最后结果的数组
	/**
	 * The array last confirmed and stored in TravelCache; it must be non-null, because isNull
	 * loops over it.
	 */
	private String[] hadselectedorderListScreenItems; // 之前选择的筛选项
	private int spinnerDateTypeIndex; //专用于保存要显示到日期类型的数组下标
	private String date_temp; // 日期

	@ViewInject(R.id.travel_order_screen_fragment_from_date_layout)
	LinearLayout from_date_layout; // 开始日期
	@ViewInject(R.id.travel_order_screen_fragment_select_end_date_layout)
	LinearLayout end_date_layout; // 结束时间控件
	@ViewInject(R.id.travel_order_screen_fragment_from_date_tv)
	TextView from_date_tv; // 开始日期
	@ViewInject(R.id.travel_order_screen_fragment_end_date_tv)
	TextView end_date_tv; // 结束日期
	private String end_data;
	private String start_data;
	@ViewInject(R.id.travel_order_screen_fragment_submitbtn)
	SubmitButton submitbtn;
	@ViewInject(R.id.travel_order_screen_fragment_spinner_datespinner)
	Spinner spinner_datespinner;
	@ViewInject(R.id.travel_order_screen_fragment_spinner_ddzt)
	Spinner spinner_ddzt; // 状态
	@ViewInject(R.id.travel_order_screen_fragment_visitor_name_cet)
	EditText visitor_name_cet;
	/**
	 * Parallel arrays: the label at index i is shown and the code at index i is stored in slot 1.
	 */
	private String[] data_type = { "预订日期", "出发日期" }; // 日期类型
	private String[] data_type_code = { "1", "2" }; //日期类型对应编码


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.travel_order_screen_fragment, container, false);
		x.view().inject(this,view);
		// Allocated before initView, because the date refresh and both spinner setups write into
		// it.
		orderListScreenItems = new String[5];
		initView();
		return view;
	}


	private void initView(){
		hadselectedorderListScreenItems = TravelCache.getInstance().hadSelectedOrderListScreenItems;
		date_temp = VeDate.getStringDateShort();
		// The default range ends today and starts at the date VeDate.getDayForPreYear derives from
		// today with -1.
		start_data = VeDate.getDayForPreYear(date_temp, -1);
		end_data = date_temp;
		refreshStartAndEndTimeShow();
		initDateTypeSpinner(); // 初始化 日期类型的spinner
		innitstatusSpinner(); // 初始化 订单状态的spinner
		from_date_layout.setOnClickListener(this);
		end_date_layout.setOnClickListener(this);
		submitbtn.setOnClickListener(this);
		// isNull returns true when any cached slot is non-null, meaning a filter was confirmed
		// earlier; the cached values then overwrite the defaults set above.
		if(isNull()) { // 说明之前选择过 进行初始化默认值
			initScreenDefaultValue();
		}
	}

	/**
	 * 刷新 开始日期和结束日期显示
	 */
	private void refreshStartAndEndTimeShow(){
		SetViewUtils.setView(end_date_tv, FlightUtils.getInstance().formatDateShwo(end_data, CacheData.formattime, true, true, false));
		SetViewUtils.setView(from_date_tv, FlightUtils.getInstance().formatDateShwo(start_data, CacheData.formattime, true, true, false));
		// Every change to start_data or end_data goes through here, so slots 2 and 3 always match
		// the dates on screen.
		orderListScreenItems[2] = start_data;
		orderListScreenItems[3] = end_data;

	}
	/**
	 * 设置 订单状态值
	 */
	private void innitstatusSpinner(){
		spinner_ddzt.setAdapter(CommonlyLogic.getCommonSpinnerAdatper(getActivity(), TravelLogic.order_state));
		spinner_ddzt.setSelection(spinnerOrderStateIndex);
		spinner_ddzt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
				// The tracking enter/end pair brackets the handler body and must stay balanced.
				MethodInfo.onItemSelectedEnter(view, position, TravelOrderScreenFragment.class);
				spinnerOrderStateIndex = position;
				// The chosen position selects the matching state code for slot 4.
				orderListScreenItems[4] = TravelLogic.order_state_code[spinnerOrderStateIndex];
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemSelectedEnd();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		// Written right after the listener is attached, so slot 4 holds a code even before any
		// selection callback runs.
		orderListScreenItems[4] = TravelLogic.order_state_code[spinnerOrderStateIndex];
	}

	/**
	 * 设置 预订/出发 状态值
	 */
	private void initDateTypeSpinner() {
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.sprinner_tv, data_type);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_datespinner.setAdapter(adapter);
		spinner_datespinner.setSelection(spinnerDateTypeIndex); // 设置选中
		spinner_datespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemSelectedEnter(view, position, TravelOrderScreenFragment.class);
				spinnerDateTypeIndex = position;
				// The position maps to a code, e.g. position 1 (出发日期) stores "2".
				orderListScreenItems[1] = data_type_code[spinnerDateTypeIndex];
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemSelectedEnd();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// The same eager write as for the state spinner, so slot 1 is never left null.
		orderListScreenItems[1] = data_type_code[spinnerDateTypeIndex];
	}

	/**
	 * 初始化数据
	 */
	private void initScreenDefaultValue() {
		String visitor_name = hadselectedorderListScreenItems[0]; // 姓名
		if (!TextUtils.isEmpty(visitor_name)) {
			visitor_name_cet.setText(visitor_name);
		}
		String datetypecode = hadselectedorderListScreenItems[1]; // 日期类型
		// If the cached code matches no entry, the index keeps its previous value, which is 0 on a
		// fresh fragment.
		for(int i = 0 ;i < data_type_code.length;i++){
			if(data_type_code[i].equals(datetypecode)){
				spinnerDateTypeIndex = i;
				break;
			}
		}
		spinner_datespinner.setSelection(spinnerDateTypeIndex);
		// The cached dates are copied as stored, with no check against today or against each
		// other.
		start_data = hadselectedorderListScreenItems[2];
		end_data =  hadselectedorderListScreenItems[3];
		refreshStartAndEndTimeShow();
		// 订单状态
		String ddzt = hadselectedorderListScreenItems[4];
		for(int i = 0 ;i < TravelLogic.order_state_code.length;i++){
			if(TravelLogic.order_state_code[i].equals(ddzt)){
				spinnerOrderStateIndex = i;
				break;
			}
		}
		spinner_ddzt.setSelection(spinnerOrderStateIndex);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, TravelOrderScreenFragment.class);
		switch (v.getId()){
			case R.id.travel_order_screen_fragment_from_date_layout: // 开始日期
				chooseDateDialogShow(1);
				break;
			case R.id.travel_order_screen_fragment_select_end_date_layout: // 结束日期
				chooseDateDialogShow(2);
				break;
			case R.id.travel_order_screen_fragment_submitbtn: //确定
				//判断日期是否合法
				if(VeDate.getDays(start_data,end_data) <= 0){
					String name = visitor_name_cet.getText().toString().trim();
					if(TextUtils.isEmpty(name)){
						// A blank or whitespace-only name is stored as null rather than as an
						// empty string.
						orderListScreenItems[0] = null;
					}else{
						orderListScreenItems[0] = name;
					}
					// The cache receives this array itself, not a copy.
					TravelCache.getInstance().hadSelectedOrderListScreenItems = orderListScreenItems;
					// The caller gets result code 1 and reads the chosen filter back from
					// TravelCache.
					getActivity().setResult(Order_Screen);
					getActivity().finish();
				}else{
					ToastUtils.Toast_default("日期始时间不能超过日期止,请重新选择日期!");
				}
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	/**
	 * 显示日期选择弹窗
	 */
	private void chooseDateDialogShow(final int type) {
		// A fresh builder for each dialog opening; the select listener appends the picked parts to
		// it.
		StringBuilder sb = new StringBuilder();
		String time = "";
		String tile = "";
		// Type 1 edits the start date and type 2 the end date; the current value seeds the picker.
		if (1 == type) {
			time = start_data;
			tile = "请选择预订日期始";
		} else if (2 == type) {
			time = end_data;
			tile = "请选择预订日期止";
		}
		SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, tile, time, -1, false, new TimePickerView.OnTimeSelectListener() {

					@Override
					public void onTimeSelect(String year, String month, String day, String hour, String minute) {
						// The picked parts y, m and d become the string "y年m月d日", which then
						// replaces the chosen bound.
						sb.append(year).append("年").append(month).append("月").append(day).append("日");
						if (1 == type) {
							start_data = sb.toString();
						} else if (2 == type) {
							end_data = sb.toString();
						}
						refreshStartAndEndTimeShow();
					}
				});
	}

	/**
	 * 恢复默认值
	 */
	public void recoverDefault() {
		// Slots 1 and 4 are not written here directly; they follow the spinners' selection
		// listeners, and slot 0 is re-read from the text field on confirm.
		visitor_name_cet.setText(null);
		spinner_datespinner.setSelection(0); //默认预订日期
		date_temp = VeDate.getStringDateShort();
		start_data = VeDate.getDayForPreYear(date_temp, -1);
		end_data = date_temp;
		refreshStartAndEndTimeShow();
		spinner_ddzt.setSelection(0);
	}

	/**
	 * 判断之前是否选择过筛选项
	 * @return
	 */
	public boolean isNull(){
		// Returns true at the first non-null slot, and false only when all slots are null.
		for(int i = 0; i < hadselectedorderListScreenItems.length;i++) {
			if (hadselectedorderListScreenItems[i] != null) return true;
		}
		return false;
	}
}
