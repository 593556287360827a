/*
 * Shows the member's travel statistics: flight count, time and distance, hotel city, hotel and
 * night counts, and several most-frequent values, all from the B2G getTravelDiary service.
 * initWidget wires the ContentErrorLayout's retry and close buttons. initDate then sets the title
 * and starts the request, and initView inflates the statistics view and hands it to the layout.
 * The request callback fills the TextViews assigned in initView and switches the layout to its
 * success or failure view.
 */
package cn.fenritor.android.member.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2g.GetTravelDiaryRequest;
import cn.fenritor.android.member.response.GetTrafelDiaryResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 行走纪录
 */
@SuppressLint("InflateParams")
@ContentView(R.layout.travel_memory_layout)
public class TravelMemoryActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.travel_memory_contentlayout)
	ContentErrorLayout contentLayout;
	@ViewInject(R.id.travel_memory_topview)
	TopView topview;

	/**
	 * Assigned in initView, which runs after initDate has started the request, so the callback
	 * depends on initView finishing before it arrives.
	 */
	private TextView fly_times, fly_time, fly_km;
	private TextView hotel_city, hotel_nums, hotel_nights;
	private TextView most_world_a, most_world_b, most_world_d, most_world_e,
			most_world_f, most_world_g;
	private LinearLayout memory_show;

	private GetTravelDiaryRequest request;
	private GetTrafelDiaryResponse response;

	@Override
	public void initWidget() {
		contentLayout = (ContentErrorLayout) findViewById(R.id.travel_memory_contentlayout);
		// The left error button repeats the request and the right one closes the screen.
		contentLayout.setLeftButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						travelMemoryRequsest();
					}
				});
		contentLayout.setRightButtonOnclickListener(null, null,
				new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						finish();
					}
				});
		initDate();
		initView();
	}

	private void initDate() {
		topview.setTitle("行走记忆");
		travelMemoryRequsest();
		// Tapping the content layout also repeats the request.
		contentLayout.setOnClickListener(new View.OnClickListener() {

			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelMemoryActivity.class);
				travelMemoryRequsest();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	private void initView() {
		// Inflated without a parent; contentLayout.init attaches it as the success content.
		View view = LayoutInflater.from(this).inflate(
				R.layout.walk_remeber_layout, null);
		fly_times = (TextView) view.findViewById(R.id.fly_times);
		fly_time = (TextView) view.findViewById(R.id.fly_time);
		fly_km = (TextView) view.findViewById(R.id.fly_km);

		hotel_city = (TextView) view.findViewById(R.id.hotel_city);
		hotel_nums = (TextView) view.findViewById(R.id.hotel_nums);
		hotel_nights = (TextView) view.findViewById(R.id.hotel_nights);

		most_world_a = (TextView) view.findViewById(R.id.most_world_a);
		most_world_b = (TextView) view.findViewById(R.id.most_world_b);
		most_world_d = (TextView) view.findViewById(R.id.most_world_d);
		most_world_e = (TextView) view.findViewById(R.id.most_world_e);
		most_world_f = (TextView) view.findViewById(R.id.most_world_f);
		most_world_g = (TextView) view.findViewById(R.id.most_world_g);

		// Unlike the statistics TextViews, memory_show and memory_layout are looked up in the
		// activity's own layout, not in the inflated view.
		memory_show = (LinearLayout) findViewById(R.id.memory_show);
		View main_layout = findViewById(R.id.memory_layout);
		main_layout.setBackgroundColor(getResources().getColor(
				R.color.promot_text_color));
		
		// Clicks on memory_show reach onClick, which only shows a "分享" toast.
		memory_show.setOnClickListener(this);
		contentLayout.init(view, 0);
	}

	@SensorsDataInstrumented 
	@Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		ToastUtils.Toast_default("分享");
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * Each call builds a new request and overwrites the response field, so the views always
	 * reflect the latest reply.
	 */
	public void travelMemoryRequsest() {
		request = new GetTravelDiaryRequest();
		ProgressDialog dialog = new ProgressDialog(this, true, true);
		dialog.startNetWork(new RequestForJson(
				"B2G")
				.getTravelDiary(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						response = PraseUtils.parseJson(json, GetTrafelDiaryResponse.class);
						if (response.isSuccess()) {
							contentLayout.setSuccessViewShow();
							// Counts get their unit appended, for example 3 flights shows as "3次"
							// and a distance of 1200 as "1200公里"; the flight time is shown as
							// received.
							SetViewUtils.setView(fly_times, response.getFnu() + "次");
							SetViewUtils.setView(fly_time, response.getFyt());
							SetViewUtils.setView(fly_km, response.getFds() + "公里");

							SetViewUtils.setView(hotel_city, response.getChc() + "个");
							SetViewUtils.setView(hotel_nums, response.getChh() + "个");
							SetViewUtils.setView(hotel_nights, response.getChn() + "间夜");

							// Each most-frequent value falls back to "无" when it is blank.
							if(StringUtils.isNotBlank(response.getMrg())){
								SetViewUtils.setView(most_world_a, response.getMrg());
							}else{
								SetViewUtils.setView(most_world_a, "无");
							}
							if(StringUtils.isNotBlank(response.getMtp())){
								SetViewUtils.setView(most_world_b, response.getMtp());
							}else{
								SetViewUtils.setView(most_world_b, "无");
							}
							if(StringUtils.isNotBlank(response.getMal())){
								SetViewUtils.setView(most_world_d, response.getMal());
							}else{
								SetViewUtils.setView(most_world_d, "无");
							}
							if(StringUtils.isNotBlank(response.getMct())){
								SetViewUtils.setView(most_world_e, response.getMct());
							}else{
								SetViewUtils.setView(most_world_e, "无");
							}
							if(StringUtils.isNotBlank(response.getMht())){
								SetViewUtils.setView(most_world_f, response.getMht());
							}else{
								SetViewUtils.setView(most_world_f, "无");
							}
							if(StringUtils.isNotBlank(response.getMht())){
								SetViewUtils.setView(most_world_g, response.getMht());
							}else{
								SetViewUtils.setView(most_world_g, "无");
							}
						} else {
							// An unsuccessful reply shows the failure view with the server's rtp
							// message, and its buttons offer retry or close.
							contentLayout.setFailViewShow(response.getRtp());
						}

						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {

					}
				});

	}

}
