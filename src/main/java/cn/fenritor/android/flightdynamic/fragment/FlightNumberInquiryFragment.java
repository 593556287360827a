/*
 * Lets a user enter a flight number and departure date, query the flight schedule service, and
 * open a listing screen with the flights found. onCreateView wires the date row and submit button
 * to onClick and seeds returnDate with today's date. The date row opens a calendar whose result
 * onActivityResult writes back into returnDate and the date label. Submit sends returnDate and the
 * trimmed flight number through a progress dialog, and the success callback either shows a toast
 * or starts the listing activity with the flight list. The remaining lifecycle overrides wrap the
 * superclass call with tracing and analytics calls.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CalendarAtt;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicListingActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.android.flightdynamic.response.GetB2GFlightScheduleResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

@SuppressLint("DefaultLocale")
@Instrumented 
public class FlightNumberInquiryFragment extends Fragment implements View.OnClickListener {
	private TextView tv_departure_data;// 出发日期
	private ClearEditText ev_flight_number;// 航班号
	private SubmitButton flightnumbersheech;// 提交
	/**
	 * Pattern handed to formatDateShwo when a picked date is displayed; returnDate itself stays in
	 * the calendar's raw form for the request.
	 */
	private String format = "yyyy-MM-dd";
	private RelativeLayout ll_flight_number_data;
	/**
	 * Reassigned on each successful query before the listing activity is started.
	 */
	private Intent intent;
	private CacheFlightCityCompose  cityCompose = new CacheFlightCityCompose();
	private FlightUtils flightutilsinstance = new FlightUtils();
	/**
	 * Date sent as the query date: today's short date at view creation, then replaced by each
	 * calendar result that carries an intent.
	 */
	private String returnDate;
	/**
	 * Flight list from the latest successful reply, read only inside the success callback that
	 * sets it.
	 */
	private List<FlightData> ftds;
	/**
	 * Extra key the calendar result is read under to get the chosen date.
	 */
	public final static String CHOOSE_DATE = "CHOOSE_DATE";
	/**
	 * Request code for the calendar launch; onActivityResult does not compare against it, so any
	 * result that comes with an intent is read as a date.
	 */
	public final static int NOW_DATA = 0x00000086;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    ActivityInfo.startTraceFragment(getClass().getName());
		// Inflated with a null parent, so layout parameters on the layout's root are not taken
		// from the fragment's container.
		View view = inflater.inflate(R.layout.act_flight_number_inquiry, null);
		ll_flight_number_data = (RelativeLayout) view
				.findViewById(R.id.ll_flight_number_data);
		ll_flight_number_data.setOnClickListener(this);
		tv_departure_data = (TextView) view
				.findViewById(R.id.tv_departure_data);
		ev_flight_number = (ClearEditText) view
				.findViewById(R.id.ev_flight_number);
		flightnumbersheech = (SubmitButton) view
				.findViewById(R.id.flightnumbersheech);
		flightnumbersheech.setOnClickListener(this);		
        // The label and the request both start on today's date, so a query works without ever
        // opening the calendar.
        returnDate = VeDate.getStringDateShort();
        tv_departure_data.setText(returnDate);
        // 输入的航班号统一转为大写
        ev_flight_number.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count,
                      int after) {
             }
             @Override
             public void onTextChanged(CharSequence s, int start, int before,
             int count) {
            	 // Calling setText while this watcher is attached would fire onTextChanged again
            	 // and loop, so the watcher is detached around the rewrite and re-attached
            	 // afterwards.
            	 ev_flight_number.removeTextChangedListener(this); 
            	 ev_flight_number.setText(s.toString().toUpperCase());
            	 // setText resets the cursor, so it is put after the last character to let typing
            	 // continue at the end.
            	 ev_flight_number.setSelection(s.toString().length());
            	 ev_flight_number.addTextChangedListener(this); 
             }          
             @Override
             public void afterTextChanged(Editable s) {
             }
        }); 
        ActivityInfo.endTraceFragment(getClass().getName());
		return view;
	}


	@SuppressLint("InflateParams")
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.flightnumbersheech:
			// Whitespace-only input trims to empty and is rejected with a toast instead of being
			// sent.
			if(!StringUtils.isEmpty(ev_flight_number.getText().toString().trim())){
				getB2GFlightSchedule();
			}else{
				ToastUtils.Toast_default("航班号不能为空");
			}
			break;
		case R.id.ll_flight_number_data:
			// The att object carries today as the default and minimum date with an empty maximum,
			// while the bundle below also passes explicit bounds of thirty days either side of
			// today.
			CalendarAtt att = new CalendarAtt();
			att.setTitel_value("选择日历");
			att.setDate(VeDate.getStringDateShort());
			att.setFrom("");
			att.setMindate(VeDate.getStringDateShort());
			att.setMaxdate("");
			att.setObj("");
			Intent calendaractivity = new Intent(getActivity(),
					CalendarActivity.class);
			Bundle calendarBundle = new Bundle();
			calendarBundle.putString("DATE",
					VeDate.getStringDateShort());
			calendarBundle.putString("minDate",
					VeDate.getNextDay(VeDate.getStringDateShort(), "-30"));
			calendarBundle.putString("maxDate",
					VeDate.getNextDay(VeDate.getStringDateShort(), "30"));
			calendarBundle.putSerializable("ATT", att);
			calendaractivity.putExtras(calendarBundle);
			// The chosen date comes back through onActivityResult.
			startActivityForResult(calendaractivity, NOW_DATA);
			ToastUtils.ToastNoRepeat(getActivity(), "选择日期");
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent intent) {
		// A calendar closed without a result may deliver no intent; the old returnDate and label
		// are then kept.
		if (null != intent) {
			Bundle b = intent.getExtras();
			// If the extras lack CHOOSE_DATE, returnDate becomes null and that null is what the
			// next query sends.
			returnDate = b.getString(CHOOSE_DATE);
			// Only the label gets the formatted text; returnDate keeps the unformatted string for
			// the request.
			String formattedDate = flightutilsinstance
					.formatDateShwo(returnDate, format, true, true, false);
			tv_departure_data.setText(formattedDate);
		}
	}
	@SuppressLint("InflateParams")
	private void getB2GFlightSchedule() {
		GetB2GFlightScheduleRequest request = new GetB2GFlightScheduleRequest();
		// setQfrq gets the current returnDate and setHbh the trimmed flight number, so a query
		// uses whatever date and text are current at submit time.
		request.setQfrq(returnDate);
		request.setHbh(ev_flight_number.getText().toString().trim());

	    ProgressDialog pd = new ProgressDialog(getActivity());
	   
	    // The request is serialized with toXML, handed to RequestForJson under the application's
	    // travel type, and the progress dialog runs the call and reports back through the
	    // callbacks below.
	    pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getB2GFlightSchedule(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
		@Override
		public void onFailure(HttpException exception, String message, ProgressDialog pd) {
			
		}
		
		@Override
		public String onSuccess(String response) {
				GetB2GFlightScheduleResponse gfsr = PraseUtils.parseJson(response, GetB2GFlightScheduleResponse.class);
				// When the reply is not a success, the text from getRtp is shown as the toast.
				if(gfsr.isSuccess()){
					ftds = gfsr.getHbjh();
					// A successful reply with a null or empty flight list only shows a toast; no
					// screen is opened.
					if(ftds == null || ftds.isEmpty()){
						ToastUtils.Toast_default("没有查询到相关航班");
						return null;
					}
					intent = new Intent(getActivity(),FlightDynamicListingActivity.class);
					intent.putExtra("ftds",(Serializable) ftds);
					// The city extras come from the first flight only: its getCfjc lookup goes
					// under "tocity" and its getDdjc lookup under "focity".
					intent.putExtra("tocity",cityCompose.getFlightCity(ftds.get(0).getCfjc()));
					intent.putExtra("focity",cityCompose.getFlightCity(ftds.get(0).getDdjc()));
					intent.putExtra("datatime", ftds.get(0).getQfrq());
					startActivity(intent);
				}else{
					ToastUtils.Toast_default(gfsr.getRtp());
				}
				// Every path returns null.
				return null;
			}
		});

	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		ActivityInfo.startOnActivityCreated(getActivity(),getClass().getName());
		super.onActivityCreated(savedInstanceState);
		ActivityInfo.endOnActivityCreated(getActivity(),getClass().getName());
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startCreateFragment(getActivity(),this);
		super.onCreate(savedInstanceState);
		ActivityInfo.endCreateFragment(getActivity(),this);
	}


	@Override
	public void onDestroyView() {
		ActivityInfo.startOnDestroyView(getActivity(),getClass().getName());
		super.onDestroyView();
		ActivityInfo.endOnDestroyView(getActivity(),getClass().getName());
	}


	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		ActivityInfo.startOnHiddenChanged(getActivity(),this,hidden);
		super.onHiddenChanged(hidden);
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
		ActivityInfo.endOnHiddenChanged(getActivity(),this,hidden);
	}


	/**
	 * pauseFragment runs before super with no matching end call.
	 */
	@Override
	public void onPause() {
		ActivityInfo.pauseFragment(getActivity(),this);
		super.onPause();
	}


	@Override
	@SensorsDataInstrumented
	public void onResume() {
		ActivityInfo.startOnResumeFragment(getActivity(),this);
		super.onResume();
		SensorsDataAutoTrackHelper.trackFragmentResume(this);
		ActivityInfo.endOnResumeFragment(getActivity(),this);
	}


	@Override
	public void onStart() {
		ActivityInfo.startOnStartFragment(getActivity(),this);
		super.onStart();
		ActivityInfo.endOnStartFragment(getActivity(),this);
	}


	/**
	 * Here super runs first and stopActivity after, with no start call.
	 */
	@Override
	public void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}


	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ActivityInfo.startOnViewCreated(getActivity(),getClass().getName());
		super.onViewCreated(view, savedInstanceState);
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
		ActivityInfo.endOnViewCreated(getActivity(),getClass().getName());
	}


	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		ActivityInfo.startUserVisibleHint(getActivity(),this,isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
		ActivityInfo.endUserVisibleHint(getActivity(),this,isVisibleToUser);
	}
	
	
}
