/*
 * Collects a member's complaint, suggestion or request (title, body, category, contact name and
 * phone) and posts it to the server. initWidget builds the three category entries, wires the
 * category field and submit button to onClick, and pre-fills the contact fields from the cached
 * logged-in member. Tapping the category field opens a bottom dialog whose row taps update the
 * shared filters, selectedFilter and code fields; confirming copies the chosen name into the
 * category field. Submitting first runs hasedit's checks, then doRequest copies the fields into
 * the reused request, sends it as XML and, on success, opens the suggestion list and closes this
 * form.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.request.MembercentSuggestRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.visa.adapter.VisaOrderListFilterAdapter;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_suggest_layout)
public class MemberCentSuggestActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.membercent_suggest_topview)
	TopView topView;
	@ViewInject(R.id.membercent_suggest_title_edit)
	ClearEditText title_tv;
	@ViewInject(R.id.membercent_suggest_clearedit)
	EditText clearEditText;
	@ViewInject(R.id.membercent_suggest_selecttype_tv)
	TextView selecttype_tv;
	@ViewInject(R.id.membercent_suggest_relate_edit)
	ClearEditText relate_edit;
	@ViewInject(R.id.membercent_suggest_phone_edit)
	ClearEditText phone_edit;
	@ViewInject(R.id.membercent_suggest_submitbtn)
	SubmitButton submitBtn;
	/**
	 * Category entries shown in the type dialog; built once in initWidget from the two parallel
	 * arrays below, then changed in place as the choice changes.
	 */
	ArrayList<VisaOrderListFilter> filters;
	/**
	 * Entry last marked chosen; the dialog's confirm button reads it to label the category field.
	 */
	VisaOrderListFilter selectedFilter;
	/**
	 * One request object reused by every submit; doRequest overwrites all five of its fields
	 * before each send.
	 */
	MembercentSuggestRequest request = new MembercentSuggestRequest();
	/**
	 * Display names paired by index with typeCode_arr, so the second name goes with code "2".
	 */
	String[] type_arr = { "投诉", "建议", "需求" };
	String[] typeCode_arr = { "1", "2", "3" };
	/**
	 * Category code sent with the request; it stays null until the type dialog has been opened
	 * once.
	 */
	String code;
	@Override
	public void initWidget() {
		initTopView();
		// Builds the list only when it is missing or empty, so a repeated initWidget call keeps
		// the existing choice.
		if (filters == null || filters.size()==0) {
			filters = new ArrayList<VisaOrderListFilter>();
			for (int i = 0; i < type_arr.length; i++) {
				VisaOrderListFilter filter = new VisaOrderListFilter();
				filter.setName(type_arr[i]);
				filter.setCode(typeCode_arr[i]);
				filters.add(filter);
				// The first entry starts as chosen, which matches the dialog's default code of
				// "1".
				if ("投诉".equals(type_arr[i])) {
					filter.setIschoosed(true);
				}
			}
		}
		selecttype_tv.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		intiMemberInfo();
	}

	private void initTopView() {
		topView.setTitle("投诉建议");
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				finish();

			}
		});
	}

	/**
	 * Fills the contact name and mobile fields from the cached member so the user need not retype
	 * them; with no cached member both keep their layout text.
	 */
	private void intiMemberInfo() {
		LoginResponse member_member = CacheLoginMemberInfo.getVipMember();
		if (member_member != null) {
			SetViewUtils.setView(relate_edit, member_member.getXm());
			SetViewUtils.setView(phone_edit, member_member.getSjh());
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The enter call here and the end call at the bottom bracket the handler for click
		// tracking; the switch does the real work.
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.membercent_suggest_selecttype_tv:
			showTypeDialog();
			break;
		case R.id.membercent_suggest_submitbtn:
			//提交
			if (hasedit()) {
				doRequest();
			}
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
	/**
	 * Builds a new bottom dialog on each tap, but its adapter shares the filters list, so chosen
	 * flags carry over between openings.
	 */
	private void showTypeDialog() {
		final CustomDialog dialog = new CustomDialog(this);
		View dialogView = View.inflate(this, R.layout.visa_order_state_dialog, null);
		TextView cancel_tv = (TextView) dialogView.findViewById(R.id.visa_order_state_cancel_tv);
		TextView title_tv = (TextView) dialogView.findViewById(R.id.visa_order_state_dialog_titlename);
		TextView sure_tv = (TextView) dialogView.findViewById(R.id.visa_order_state_sure_tv);
		ListView listView = (ListView) dialogView.findViewById(R.id.visa_order_state_listview);
		dialog.setContentView(dialogView);
		dialog.setType(1);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();

		final VisaOrderListFilterAdapter adapter = new VisaOrderListFilterAdapter(this, filters);
		listView.setAdapter(adapter);

		// The first time the dialog opens, the category code defaults to the first entry's code,
		// which is "1". After that it changes only when a list row is tapped.
		if (code == null) {
			code=filters.get(0).getCode();
		}
		// Finds the entry already marked chosen, so confirming without tapping a row still labels
		// the field; if several were marked, the last one wins.
		for (int i = 0; i < filters.size(); i++) {
			VisaOrderListFilter f = filters.get(i);
			if (f.ischoosed()) {
				selectedFilter = f;
			}
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, MemberCentSuggestActivity.class);
				// Marks the tapped row chosen and clears every other row, keeping exactly one
				// chosen; for example, tapping position 2 sets code to "3".
				selectedFilter = filters.get(position);
				selectedFilter.setIschoosed(true);
				code = selectedFilter.getCode();				
				for (int i = 0; i < filters.size(); i++) {
					VisaOrderListFilter f = filters.get(i);
					if (i != position) {
						f.setIschoosed(false);
					}
				}
				// Redraws the list so the new check state shows.
				adapter.updateData(filters);
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
		cancel_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemberCentSuggestActivity.class);
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		title_tv.setText("选择类别");
		sure_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemberCentSuggestActivity.class);
				// The category field text changes only here, on confirm, and only when an entry is
				// marked chosen.
				if (selectedFilter != null && selectedFilter.ischoosed()) {
					selecttype_tv.setText(selectedFilter.getName());
				}
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	/**
	 * Checks the five inputs in screen order, toasts a message for the first empty one and returns
	 * false; title, contact name and phone are trimmed first, while the body and category text are
	 * compared as they are.
	 */
	private boolean hasedit() {
		if(title_tv.getTextTrim().toString().equals("")){
			ToastUtils.Toast_default("请输入投诉标题");
			return false;
		}
		if(clearEditText.getText().toString().equals("")){
			ToastUtils.Toast_default("请输入投诉内容");
			return false;
		}
		if(selecttype_tv.getText().toString().equals("")){
			ToastUtils.Toast_default("请选择类别");
			return false;
		}
		if(relate_edit.getTextTrim().toString().equals("")){
			ToastUtils.Toast_default("请输入联系人姓名");
			return false;
		}
		if(phone_edit.getTextTrim().toString().equals("")){
			ToastUtils.Toast_default("请输入联系人手机");
			return false;
		}
		return true;
	}
	/**
	 * Copies the trimmed title, the raw body, the trimmed contact fields and the category code
	 * into the shared request, then posts its XML form behind a progress dialog.
	 */
	private void doRequest(){
		request.setTsbt(title_tv.getTextTrim().toString());
		request.setTslr(clearEditText.getText().toString());
		request.setLxr(relate_edit.getTextTrim().toString());
		request.setLxdh(phone_edit.getTextTrim().toString());
		request.setLb(code);
		new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberAdvise(
				request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String responseString) {
				// Parses the reply as a generic response; only its success flag decides which
				// toast is shown.
				BaseResponse baseResponse = PraseUtils.parseJson(responseString, BaseResponse.class);
				if (baseResponse.isSuccess()) {
					ToastUtils.Toast_default("您的投诉建议已提交成功！");
					// Asks the application to remove the list screen by name before starting a new
					// one, then removes and finishes this form as well.
					VeApplication.removeActivityByName("MembercentSuggestListActivity");
					startActivity(new Intent(MemberCentSuggestActivity.this,MembercentSuggestListActivity.class));
					VeApplication.removeActivityByName("MemberCentSuggestActivity");
					finish();
				}else {
					ToastUtils.Toast_default("提交失败！");
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A network failure only shows a toast; the form keeps its input, so the user can
				// submit again.
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
}
