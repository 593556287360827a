/*
 * Shows one money-amount form in two modes picked by the integer extra "YYCJ". Mode 1 is the
 * default when the extra is absent: it shows the payout-option rows and the cached member balance.
 * Mode 2 hides those rows and asks for a top-up amount. initWidget reads the extra before building
 * the view, because initView branches on it. A text watcher reshapes each edit of the amount to at
 * most two decimals, and a submit click runs isCheckInput first; only in mode 2 does a valid
 * submit start WXPayEntryActivity with a single OrderInfo holding the entered amount.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员中心：提现/充值
 */
@ContentView(R.layout.member_cent_per_deposeit_layout)
public class MemberCentPreDepositActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.member_cent_per_deposeit_topview)
	private TopView topView;

	@ViewInject(R.id.member_cent_per_deposeit_model_hint)
	private TextView model_hint;
	@ViewInject(R.id.member_cent_per_deposeit_model_layout)
	private LinearLayout model_layout;
	@ViewInject(R.id.member_cent_per_deposeit_zfb_layout)
	private RelativeLayout zfb_layout;
	@ViewInject(R.id.member_cent_per_deposeit_wx_layout)
	private RelativeLayout wx_layout;
	@ViewInject(R.id.member_cent_per_deposeit_zfb_box)
	private CheckBox zfb_box;
	@ViewInject(R.id.member_cent_per_deposeit_wx_box)
	private CheckBox wx_box;;

	@ViewInject(R.id.member_cent_per_deposeit_withdrawals_layout)
	private RelativeLayout withdrawals_layout;
	@ViewInject(R.id.member_cent_per_deposeit_max_price)
	private TextView withdrawals_max_price;
	@ViewInject(R.id.member_cent_per_deposeit_whole_withdrawals)
	private TextView whole_withdrawals;
	@ViewInject(R.id.member_cent_per_depoeit_price_tv)
	private TextView price_tv;
	@ViewInject(R.id.member_cent_per_depoeit_price_et)
	private ClearEditText price_et;
	@ViewInject(R.id.member_cent_per_deposeit_submit)
	private SubmitButton next_submit;

	/**
	 * Balance shown as the withdrawal ceiling; set only in mode 1, from the cached member's getYck
	 * string.
	 */
	private double txTotalPrce;
	/**
	 * Screen mode from the "YYCJ" extra: 1 or 2; any other value applies neither branch of
	 * initView, while the click listeners and the watcher are still attached.
	 */
	private int yycj;


	@Override
	public void initWidget() {
		// Must run first, since initView and onClick both branch on yycj.
		initJumpData();
		initView();
	}

	private void initJumpData() {
		yycj = getIntent().getIntExtra("YYCJ", 1);
	}


	private void initView() {
		if(1== yycj){
			topView.setTitle("提现");

			SetViewUtils.setView(price_tv, "提现金额");
			SetViewUtils.setVisible(model_layout, true);
			SetViewUtils.setView(model_hint, "选择提现方式");
			SetViewUtils.setVisible(withdrawals_layout, true);

			// A null balance shows as 0; a non-null string goes straight to Double.parseDouble.
			txTotalPrce = CacheLoginMemberInfo.getVipMember().getYck() == null ? 0 :Double.parseDouble(CacheLoginMemberInfo.getVipMember().getYck());
			SetViewUtils.setView(withdrawals_max_price, FormatUtils.formatPrice(txTotalPrce));
			whole_withdrawals.setOnClickListener(this);
		}else if(2 == yycj){
			topView.setTitle("充值");

			SetViewUtils.setView(price_tv, "充值金额");
			SetViewUtils.setHint(price_et,"请输入充值金额");
			SetViewUtils.setVisible(model_layout, false);
			SetViewUtils.setVisible(withdrawals_layout, false);
		}
		// Registered in every mode, so onClick receives these ids whatever yycj is.
		zfb_layout.setOnClickListener(this);
		wx_layout.setOnClickListener(this);
		next_submit.setOnClickListener(this);


		price_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Detached while the text is rewritten, because setText would otherwise call
				// afterTextChanged again and recurse; it is re-added at the end.
				price_et.removeTextChangedListener(this);
				String text = s.toString();
				// 判定第一个字符是否为0
				if (text.startsWith("0") && text.trim().length() > 1) {
					// A second leading zero collapses the whole text to its first character: "00"
					// and "005" both become "0", while "05" is kept as is.
					String substring = text.substring(1, 2);
					if (substring.equals("0")) {
						// 截取字符串
						text = text.substring(0, 1);
					}
				}
				int poi_index = text.indexOf(".");
				// 包含小数点时才处理小数位
				if (-1 != poi_index) {
					// 是否输入两位小数
					int poi_cnt = text.length() - poi_index - 1;
					// Keeps two digits after the point: "12.345" has poi_index 2 and poi_cnt 3, so
					// it is cut to substring(0, 5), giving "12.34".
					if (poi_cnt > 2) {
						text = text.substring(0, poi_index + 3);
					}
					// A leading point gets a zero in front: ".5" becomes "0.5".
					if (poi_index == 0) {
						text = "0" + text;
					}
				}
				price_et.setText(text);
				// Puts the cursor after the last character of the rewritten text so typing
				// continues at the end.
				price_et.setSelection(text.length());
				price_et.addTextChangedListener(this);
			}
		});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.member_cent_per_deposeit_zfb_layout:
			// The two check boxes act as one choice: tapping a row checks its box and clears the
			// other, and tapping an already checked row changes nothing.
			if (!zfb_box.isChecked()) {// 选择支付宝
				zfb_box.setChecked(true);
				wx_box.setChecked(false);
			}
			break;
			case R.id.member_cent_per_deposeit_wx_layout:// 选择微信
				if (!wx_box.isChecked()) {
					zfb_box.setChecked(false);
					wx_box.setChecked(true);
				}
				break;
		case R.id.member_cent_per_deposeit_submit:
			// Only mode 2 acts on a valid submit here; in mode 1 the check runs and the click
			// ends.
			if(isCheckInput()){
				if(2== yycj){
					Intent intent = new Intent(MemberCentPreDepositActivity.this, WXPayEntryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("SceneType", "70");
					bundle.putString("PAY_TYPE", "81053401");
					bundle.putString("Introduce", "1");
					bundle.putString("CLLX", "2");
					ArrayList<OrderInfo> arrayList = new ArrayList<OrderInfo>();
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setDdbh("");
					orderInfo.setCpbh("0000");
					orderInfo.setDdlx("00006");
					// The amount is passed as the trimmed text already shaped by the watcher, not
					// as a parsed number.
					orderInfo.setDdje(price_et.getTextTrim());
					arrayList.add(orderInfo);
					bundle.putSerializable("OrderInfos", arrayList);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			break;

		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	/**
	 * 检测输入项
	 */
	private boolean isCheckInput() {
		// Messages are built from price_tv's label, so their wording follows the mode set in
		// initView.
		if (StringUtils.isBlank(price_et.getTextTrim())) {
			ToastUtils.Toast_default("请输入"+ price_tv.getText().toString());
			return false;
		}
		try {
			// Text that parses to exactly zero, such as "0.00", is refused; text that
			// Double.parseDouble rejects lands in the catch and gets the format message.
			if(Double.parseDouble(price_et.getTextTrim()) == 0){
				ToastUtils.Toast_default(price_tv.getText().toString()+"必须大于0元");
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.Toast_default("金额格式有误");
			return false;
		}
		// Only mode 1 requires a payout option to be checked; mode 2 skips this step.
		if(1== yycj){
			if(!zfb_box.isChecked() && !wx_box.isChecked()){
				ToastUtils.Toast_default("请选择"+model_hint.getText().toString());
				return false;
			}
		}
		return true;
	}
}
