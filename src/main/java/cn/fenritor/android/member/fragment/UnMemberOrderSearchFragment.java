/*
 * Builds a lookup form for users without a member login: a spinner of order kinds, contact name,
 * phone and SMS code fields, and a code view tied to the phone field. On submit the inputs are
 * checked locally, the code is sent for server checking under a progress dialog, and on success
 * the spinner position picks the list screen to open, passing the phone and sometimes the contact
 * name as extras. The model value is read once from the intent. It sets the starting spinner
 * position and picks the product code given to the code view and to the check request. Positions 3
 * and 4 drop the contact-name field from both the layout and the checks.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.fenritor.android.checkin.activity.FlightCheckInListActivity;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Verifies a phone number and SMS code, then opens the order or flight screen chosen in the
 * spinner, which starts at the "model" extra, without a member login.
 */
@Instrumented
public class UnMemberOrderSearchFragment extends Fragment {

	private Spinner ordertype;
	private LinearLayout contant_layout;
	private ClearEditText contant_et;
	private ClearEditText phone_number;
	private SubmitButton submit;
	private VerificationView yzm;
	private ClearEditText yzf_et;
	/**
	 * Set only in onCreateView and never changed afterwards, so later spinner changes do not alter
	 * the product code.
	 */
	int model;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Opens a trace span that the matching end call closes just before the view is returned.
		ActivityInfo.startTraceFragment(getClass().getName());
		// An absent extra gives 0, which means the first spinner position and the product code for
		// 0.
		model = getActivity().getIntent().getIntExtra("model", 0);
		View inflate = inflater.inflate(R.layout.unmember_order_fragement_layout, container, false);
		ordertype = (Spinner) inflate.findViewById(R.id.ummember_order_spinner_ordertype);
		contant_layout = (LinearLayout) inflate.findViewById(R.id.ummember_order_contant_layout);
		contant_et = (ClearEditText) inflate.findViewById(R.id.ummember_order_contant_et);
		phone_number = (ClearEditText) inflate.findViewById(R.id.ummember_order_phone_number);
		submit = (SubmitButton) inflate.findViewById(R.id.ummember_order_submit);
		yzm = (VerificationView) inflate.findViewById(R.id.ummember_order_yzm_submit);
		yzf_et= (ClearEditText) inflate.findViewById(R.id.ummember_order_yzf_et);

		// Passes the same product code and the same "00004" business type that the check request
		// sends, so the code being checked belongs to the same pair.
		yzm.setPhoneView(phone_number, changeToModel(model), "00004");
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Pairs with the tracking calls at the end of onClick, which run whether or not
				// the input passes check_input.
				MethodInfo.onClickEventEnter(v, UnMemberOrderSearchFragment.class);
				// check_input and the switch below read the spinner position; the product code
				// keeps using model so it matches the code that was sent.
				final int selected = ordertype.getSelectedItemPosition();
				// On the first failed check a toast is shown and nothing is sent.
				if (check_input()) {
					CheckValidateCodeRequest crequest =new CheckValidateCodeRequest();
					crequest.setYzm(yzf_et.getText().toString());
					crequest.setYwlx("00004");
					crequest.setCplx(changeToModel(model));
					crequest.setSjh(phone_number.getText().toString());
					// The request body is the XML form of crequest, sent through a "B2C"
					// RequestForJson, and the callback below handles the reply.
					new ProgressDialog(getActivity(),true, true).startNetWork(
							new RequestForJson("B2C").checkValidateCode(crequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
								@Override
								public String onSuccess(String json) {
									BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
									// When parsing gives a non-success response, the getRtp()
									// value is handed back to the dialog in place of null.
									if(response.isSuccess()) {
										// Each case matches one spinner position. A value above 5
										// verifies the code and then does nothing.
										switch (selected) {
										case 0:
											Intent planeintent=new Intent(getActivity(), PlaneOrderListActivity.class);
											// Flight and train lists both get the trimmed phone.
											// Flight also gets flag 1, and train also gets the
											// contact name and type 1.
											planeintent.putExtra("phonenumber", phone_number.getText().toString().trim());
											planeintent.putExtra("flag", 1);
											startActivity(planeintent);
											getActivity().finish();
											break;
										case 1:
											Intent trainintent=new Intent(getActivity(), TrainOrderListActivity.class);
											trainintent.putExtra("phonenumber", phone_number.getText().toString().trim());
											trainintent.putExtra("contant_et", contant_et.getText().toString().trim());
											trainintent.putExtra("type", 1);
											startActivity(trainintent);
											getActivity().finish();
											break;
										case 2:
											Intent hotelintent=new Intent(getActivity(), HotelOrderListActivity.class);
											// Unlike the other cases, the hotel case sends the
											// phone untrimmed under "PHONE" and does not finish
											// the host activity, so this form stays on the back
											// stack.
											hotelintent.putExtra("type", 2);
											hotelintent.putExtra("PHONE", phone_number.getText().toString());
											startActivity(hotelintent);
											break;
										case 3:
											// Cases 3 and 4 pass only the phone, since the contact
											// field is hidden and unchecked at those positions.
											Intent tradingFlightList = new Intent(getActivity(), FlightCheckInListActivity.class);
											tradingFlightList.putExtra("phonenumber", phone_number.getText().toString().trim());
											startActivity(tradingFlightList);
											getActivity().finish();
											break;
										case 4:
											Intent dynamicFlightList = new Intent(getActivity(), FlightDynamicDetailInfoActivity.class);
											dynamicFlightList.putExtra("phonenumber",phone_number.getText().toString().trim());
											startActivity(dynamicFlightList);
											getActivity().finish();
											break;
										case 5:
											Intent visa=new Intent(getActivity(),VisaOrderListActivity.class);
											// The visa list gets the contact name under "lxr"
											// along with the phone and tag 0.
											visa.putExtra("lxr", contant_et.getText().toString().trim());
											visa.putExtra("phonenumber", phone_number.getText().toString().trim());
											visa.putExtra("tag", 0);
											startActivity(visa);
											getActivity().finish();
											break;

										default:
											break;
										}
										// Returning null after a success gives the dialog no
										// message string.
										return null;
									}
									return response.getRtp();
								}
								
								@Override
								public void onFailure(HttpException error, String msg, ProgressDialog dl) {
									
								}
							});
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// The adapter is set after the click listener, but before the selection listener and
		// setSelection.
		ordertype.setAdapter(TrainLogic.get_spinner_adatper(getActivity(), TrainLogic.orderTypeValueItems));
		ordertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			@SensorsDataInstrumented
			public void onItemSelected(AdapterView<?> p, View v, int position, long id) {
				MethodInfo.onItemSelectedEnter(v, position, UnMemberOrderSearchFragment.class);
				// Hides the contact row at positions 3 and 4, the same positions that check_input
				// exempts from the contact-name rule.
				SetViewUtils.setVisible(contant_layout, position != 3 && position != 4);
				SensorsDataAutoTrackHelper.trackListView(p, v, position);
				MethodInfo.onItemSelectedEnd();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Runs after the adapter and listener are in place, so the spinner opens at model and the
		// contact row visibility follows that position.
		ordertype.setSelection(model);
        ActivityInfo.endTraceFragment(getClass().getName());
		return inflate;
	}

	/**
	 * Checks run in order and stop at the first failure, with a toast for each. The contact name
	 * is needed unless the position is 3 or 4, the phone must be non-blank and pass
	 * InputCheck.checkPhone, and the code must be non-blank. StringUtils.isBlank treats
	 * whitespace-only text as empty.
	 */
	public boolean check_input(){
		if (3!=ordertype.getSelectedItemPosition()&&4!=ordertype.getSelectedItemPosition()&&StringUtils.isBlank(contant_et.getText().toString())) {
			ToastUtils.Toast_default("请填写联系人姓名");
			return false;
		}if (StringUtils.isBlank(phone_number.getText().toString())) {
			ToastUtils.Toast_default("请填写手机号码");
			return false;
		}else if (!InputCheck.checkPhone(phone_number.getText().toString())) {
			ToastUtils.Toast_default("您输入的手机号码有误");
			return false;
		}else if (StringUtils.isBlank(yzf_et.getText().toString())) {
			ToastUtils.Toast_default("请填写验证码");
			return false;
		}
		return true;
	}
	/**
	 * Maps model to a product code: 0, 3 and 4 give "JP", 1 gives "HCP" and 2 gives "JD". Any
	 * other value, such as 5, appends nothing and returns an empty string.
	 */
	private String changeToModel(int model) {
		StringBuilder builder=new StringBuilder();
		if (model==0||3==model ||4 ==model) {
			builder.append("JP");
		}else if (model==1) {
			builder.append("HCP");
		}else if (model==2) {
			builder.append("JD");
		}
		return builder.toString();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Each lifecycle override below wraps its super call in ActivityInfo start and end hooks.
		// Where Sensors tracking is present, it sits between the super call and the end hook.
		ActivityInfo.startOnActivityCreated(getActivity(), getClass().getName());
		super.onActivityCreated(savedInstanceState);
		ActivityInfo.endOnActivityCreated(getActivity(), getClass().getName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startCreateFragment(getActivity(), this);
		super.onCreate(savedInstanceState);
		ActivityInfo.endCreateFragment(getActivity(), this);
	}

	@Override
	public void onDestroyView() {
		ActivityInfo.startOnDestroyView(getActivity(), getClass().getName());
		super.onDestroyView();
		ActivityInfo.endOnDestroyView(getActivity(), getClass().getName());
	}

	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden);
		super.onHiddenChanged(hidden);
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
		ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
	}

	@Override
	public void onPause() {
		// The pause hook runs before super.onPause, and onStop instead calls super first and then
		// ActivityInfo.stopActivity.
		ActivityInfo.pauseFragment(getActivity(), this);
		super.onPause();
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		ActivityInfo.startOnResumeFragment(getActivity(), this);
		super.onResume();
		SensorsDataAutoTrackHelper.trackFragmentResume(this);
		ActivityInfo.endOnResumeFragment(getActivity(), this);
	}

	@Override
	public void onStart() {
		ActivityInfo.startOnStartFragment(getActivity(), this);
		super.onStart();
		ActivityInfo.endOnStartFragment(getActivity(), this);
	}

	@Override
	public void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ActivityInfo.startOnViewCreated(getActivity(), getClass().getName());
		super.onViewCreated(view, savedInstanceState);
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
		ActivityInfo.endOnViewCreated(getActivity(), getClass().getName());
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
		ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
	}

}
