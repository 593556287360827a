/*
 * Checks a B2G travel-card number and employee number with the server and, on success, opens
 * UpdatePassWordActivity with the identity the server returned. initWidget styles the title bar,
 * creates the one request object reused across taps, and wires the submit button, two text
 * watchers and two clear icons. Submit runs checkEdit, copies both fields into the request and
 * calls doRequest. Its success callback either moves on and closes this screen, or shows the
 * server's message through setErrTost. The error banner is a layout in this screen that setErrTost
 * shows below the status bar and hidenErr hides; a static field keeps the latest initialised
 * instance for getFbAct.
 */
package cn.fenritor.android.member.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.utils.Dhc_timmer;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.FindpasswordB2GRequest;
import cn.fenritor.android.member.response.FindpasswordB2GResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dhc_findpassword_b2g_layout)
public class FindPasswordB2GActivity extends BaseActivity {
	@ViewInject(R.id.find_b2g_pwd_topview)
	TopView topView;
	@ViewInject(R.id.find_b2g_pwd_emp_number)
	EditText emp_number;
	@ViewInject(R.id.find_b2g_pwd_cred_number)
	EditText cred_number;

	@ViewInject(R.id.clear_text)
	ImageView clearText;
	@ViewInject(R.id.cardiocn)
	ImageView cardiocn;
	@ViewInject(R.id.clear_card_text)
	ImageView clearCardText;
	@ViewInject(R.id.find_b2g_pwd_submit)
	Button pwd_submit;

	@ViewInject(R.id.errbox)
	RelativeLayout Rlerrbox;
	@ViewInject(R.id.tv_errtext)
	TextView tvErrtext;

	/**
	 * Created once in initWidget; each submit overwrites its hykh and yhm before sending.
	 */
	FindpasswordB2GRequest request;

	/**
	 * Set to this in initWidget, so getFbAct returns the most recently initialised screen, or null
	 * if none has been initialised.
	 */
	private static FindPasswordB2GActivity fbAct;
	@Override
	public void initWidget() {

		topView.setTitle("忘记密码");
		topView.setTitlecolor("#333333");
		topView.setTitleBackcolor(getResources().getColor(R.color.white));
		topView.setTittleLeftImgBackground(R.drawable.dhc_btn_back_arrow_img);

		request = new FindpasswordB2GRequest();
		fbAct = this;
		pwd_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, FindPasswordB2GActivity.class);
				// Text is taken untrimmed, so a field holding only spaces passes checkEdit and is
				// sent as is.
				if (checkEdit()) {
					request.setHykh(cred_number.getText().toString());
					request.setYhm(emp_number.getText().toString());
					doRequest();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		cred_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The card field's own text decides whether clearText shows. The submit background
				// turns blue only when both fields have text; for example, card "8801" with an
				// empty employee number keeps the lost-focus background.
				if (cred_number.getText().length() > 0) {
					clearText.setVisibility(View.VISIBLE);
				} else {
					clearText.setVisibility(View.GONE);
				}
				if (cred_number.getText().toString().length() > 0 && emp_number.getText().toString().length() > 0) {
					pwd_submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
				} else {
					pwd_submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
				}
			}
		});

		emp_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same rule as the card watcher, with clearCardText following the employee-number
				// field.
				if (emp_number.getText().length() > 0) {
					clearCardText.setVisibility(View.VISIBLE);
				} else {
					clearCardText.setVisibility(View.GONE);
				}
				if (cred_number.getText().toString().length() > 0 && emp_number.getText().toString().length() > 0) {
					pwd_submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
				} else {
					pwd_submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
				}
			}
		});
		clearText.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FindPasswordB2GActivity.class);
				// Emptying the field fires its watcher, which hides this icon and greys the submit
				// background.
				cred_number.setText("");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		clearCardText.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FindPasswordB2GActivity.class);
				emp_number.setText("");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	public static FindPasswordB2GActivity getFbAct() {
		return fbAct;
	}

	/**
	 * Message length picks the timer duration. More than 10 characters, such as a 12-character
	 * server message, starts it with 4000 ms; null, empty or up to 10 characters starts 2000 ms.
	 * The view changes go through runOnUiThread, so this can be called off the UI thread.
	 */
	public void setErrTost(final String message) {
		Dhc_timmer dt = Dhc_timmer.getInstance();
		dt.createTimer();
		if (StringUtils.isNotEmpty(message) && message.length() > 10) {
			dt.startTim(4000L);
		} else {
			dt.startTim(2000L);
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tvErrtext.setText(message);
				Rlerrbox.setVisibility(View.VISIBLE);
				// The top margin equals the status-bar height so the banner sits just below the
				// status bar; the margin is set on the banner's existing layout params object.
				int statusHeight2 = getStatusBarHeight(FindPasswordB2GActivity.this);
				ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) Rlerrbox.getLayoutParams();
				margin.setMargins(0, statusHeight2, 0, 0);
			}
		});
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name in the "android" package and
	 * returns it in pixels.
	 */
	public static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}

	/**
	 * Hides the banner on the UI thread, so it can be called from any thread.
	 */
	public void hidenErr() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Rlerrbox.setVisibility(View.GONE);
			}
		});
	}

	private void doRequest() {
		// The request is serialised with toXML and wrapped by RequestForJson for the B2G channel
		// before ProgressDialog sends it. The reply reaches onSuccess as text that is parsed as
		// JSON.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson("B2G").getMobileInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException e, String error, ProgressDialog progressdialog) {

			}

			@Override
			public String onSuccess(String info) {
				FindpasswordB2GResponse response = PraseUtils.parseJson(info, FindpasswordB2GResponse.class);
				//判读是否跳转页面
				if (response.isSuccess()) {
					// Passes the typed card and employee numbers, plus the phone and member id
					// from the response, with apptype "B2G" and MODEL 2. finish() then removes
					// this screen from the back stack.
					Intent intent = new Intent(FindPasswordB2GActivity.this, UpdatePassWordActivity.class);
					intent.putExtra("clkh", cred_number.getText().toString());
					intent.putExtra("dlzh", emp_number.getText().toString());
					intent.putExtra("sjh", response.getSj());
					intent.putExtra("hyid", response.getHyid());
					intent.putExtra("apptype","B2G");
					intent.putExtra("MODEL", 2);
					startActivity(intent);
					finish();
				} else {
					// On a failed response the server's rtp text becomes the banner message.
					setErrTost(response.getRtp());
				}

				return null;
			}
		});
	}

	/**
	 * The card number is checked before the employee number, so with both empty only the card
	 * prompt shows.
	 */
	private boolean checkEdit() {
		if (TextUtils.isEmpty(cred_number.getText().toString())) {
			setErrTost("请输入您的差旅卡号");
			return false;
		}
		if (TextUtils.isEmpty(emp_number.getText().toString())) {
			setErrTost("请输入您的工号");
			return false;
		}
		return true;
	}

	//监听输入是否变化
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		// Refreshes both clear icons and the submit background in one pass, combining what the two
		// watchers in initWidget do separately.
		@Override
		public void afterTextChanged(Editable s) {
			if (cred_number.getText().length() > 0) {
				clearText.setVisibility(View.VISIBLE);
			} else {
				clearText.setVisibility(View.GONE);
			}

			if (emp_number.getText().length() > 0) {
				clearCardText.setVisibility(View.VISIBLE);
			} else {
				clearCardText.setVisibility(View.GONE);
			}

			if (cred_number.getText().toString().length() > 0 && emp_number.getText().toString().length() > 0) {
				pwd_submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
			} else {
				pwd_submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
			}
		}
	};
	/**
	 * Reacts only to text, applying the same both-fields rule to the submit background; focus
	 * changes leave everything as it is.
	 */
	ClearEditText.OnFocusChangeListenerAndTextWatcher focusTextWatcher = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (cred_number.getText().toString().length() > 0 && emp_number.getText().toString().length() > 0) {
				pwd_submit.setBackgroundResource(R.drawable.dhc_submit_btn_blue_bg);
			} else {
				pwd_submit.setBackgroundResource(R.drawable.dhc_submit_btn_losefocus_bg);
			}
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		}
	};

}
