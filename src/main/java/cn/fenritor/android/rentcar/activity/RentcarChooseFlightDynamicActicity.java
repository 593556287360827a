/*
 * Lets the user pick a flight by number and departure date and returns the first matching flight
 * to the caller. The date row opens a date picker that rewrites chooseday, and the history list is
 * filled from flight numbers stored through VeDbUtils. The top-right 完成 button sends a precise
 * flight-status search. On a successful reply the typed number is saved to history, and if flights
 * come back the first one is returned under the extra hbjh with result code 100 before the
 * activity finishes.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.adapter.RentCarFlightnumHistoryAdapter;
import cn.fenritor.android.rentcar.entity.RentCarFlightNumHistorys;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rentcar_chooseflight_layout)
public class RentcarChooseFlightDynamicActicity extends BaseActivity {
	@ViewInject(R.id.rentcar_chooseflight_topview)
	TopView topview;
	@ViewInject(R.id.rentcar_chooseflight_fightnum_tv)
	EditText fightnum_edit;//航班号编辑框
	@ViewInject(R.id.rentcar_chooseflight_history_layout)
	LinearLayout history_layout;
	@ViewInject(R.id.rentcar_chooseflight_selecttime_layout)
	LinearLayout selecttime_layout;

	@ViewInject(R.id.rentcar_chooseflight_selecttime_tv)
	TextView selecttime_tv;//日期

	@ViewInject(R.id.rentcar_chooseflight_flighthistory_listview)
	ListView listview;

	/**
	 * Starts as today's date from VeDate. The picker replaces it with year-month-day built from
	 * its own strings, and the value is sent as the request's qfrq.
	 */
	String chooseday = VeDate.getStringDateShort();//出发日期
	/**
	 * Created with the activity, so listview can take it in initWidget before initAdapter fills
	 * it.
	 */
	RentCarFlightnumHistoryAdapter historyAdapter=new RentCarFlightnumHistoryAdapter(this);

	@Override
	public void initWidget() {
		initTopview();
		// Shows the starting date before the picker is ever used.
		refreshchoosedateviewShow();
		listview.setAdapter(historyAdapter);
		initAdapter();
		selecttime_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentcarChooseFlightDynamicActicity.class);
				// The picker opens at the current chooseday; a selection only updates chooseday
				// and its label and sends no request.
				SetViewUtils.showDateChooseDialog(RentcarChooseFlightDynamicActicity.this, TimePickerView.Type.YEAR_MONTH_DAY, "", chooseday, -4, 4, false, new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(String year, String month, String day, String weekday, String time) {
						// 出发日期
						chooseday = year + "-" + month + "-" + day;
						refreshchoosedateviewShow();
					}
				});
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	List<RentCarFlightNumHistorys> numHistorys;

	/**
	 * @Title: initAdapter
	 * @Description: 初始化适配器
	 */
	public void initAdapter() {
		numHistorys = VeDbUtils.getRentcarFlightnumHistory();
		// With no stored numbers the whole history block is hidden and the adapter stays unfilled.
		if (numHistorys == null || numHistorys.isEmpty()) {
			SetViewUtils.setVisible(history_layout, false);
			return;
		}
		SetViewUtils.setVisible(history_layout, true);
		historyAdapter.refreshAdapter(numHistorys);
	}

	private void initTopview() {
		topview.setTitle("航班信息");
		topview.setRighttext("完成");
		topview.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// An empty flight number is rejected with a toast, and no request is sent.
				if (TextUtils.isEmpty(fightnum_edit.getText())) {
					ToastUtils.Toast_default("请输入航班号");
				} else {
					accurateFlightNum();
				}
			}
		});
	}

	public void refreshNumEdit(String num) {
		SetViewUtils.setView(fightnum_edit, num);
	}

	/**
	 * 刷新日期显示
	 */
	private void refreshchoosedateviewShow(){
		SetViewUtils.setView(selecttime_tv,VeDate.getRentcarHotelDate(chooseday, false));
	}

	/**
	 * 精确查航班动态
	 */
	private void accurateFlightNum(){
		DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
		request.setGjz(fightnum_edit.getText().toString());
		// gjz carries the typed number, jqcz is "1" for this precise search, and qfrq carries the
		// chosen date.
		request.setJqcz("1");
		request.setQfrq(chooseday);
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				DynamicQuickSearchResponse response=PraseUtils.parseJson(result, DynamicQuickSearchResponse.class);
				if (response.isSuccess()) {
					RentCarFlightNumHistorys nh=new RentCarFlightNumHistorys();
					// The entry is stamped with the current time in milliseconds as a string, and
					// it is saved after any successful reply, even one with no flights.
					nh.setCreateDate(String.valueOf(System.currentTimeMillis()));
					nh.setNum(fightnum_edit.getText().toString());
					VeDbUtils.saveOrUpdateFlightnumHistory(nh);
					// A null or empty hbjh leaves the screen open without any message.
					if(response.getHbjh()==null||response.getHbjh().size()<=0){
					}else{
						Intent intent=new Intent();
						// Only the first flight is returned; the caller reads it from the hbjh
						// extra under result code 100.
						intent.putExtra("hbjh", (Serializable)response.getHbjh().get(0));
						setResult(100, intent);
						finish();
					}
				} else {
					// A failed business reply shows the server's rtp text as a toast.
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1,ProgressDialog pd) {
				// A transport failure only shows a toast, and the screen stays open for another
				// try.
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}


}
