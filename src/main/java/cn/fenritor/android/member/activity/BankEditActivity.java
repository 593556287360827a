/*
 * Lets the user add or change a saved bank card and returns result code 100 to the caller when
 * done. Intent extras choose the mode and prefill a BankCardModifyRequest, which holds the card
 * data throughout. The issuing-bank list is fetched from the server into yhkjh and shared by the
 * preselection, the bank picker launch and its result. On submit the card number is checked by a
 * lookup call. Only when IS_DO_NET is true is the filled request then sent to the server before
 * finishing.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.GetBankResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.BankCardModifyRequest;
import cn.fenritor.android.pay.activity.BankListActivity;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.response.QueryBankOfCardNoResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 常用银行卡编辑
 *
 */
@ContentView(R.layout.bank_edit_layout)
public class BankEditActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.bank_edit_topview)
	private TopView topview;
	@ViewInject(R.id.bank_edit_yhklx_layout)
	private RelativeLayout  yhklx_layout;
	@ViewInject(R.id.bank_edit_yhklx)
	private TextView yhklx;
	@ViewInject(R.id.bank_edit_yhkh_layout)
	private RelativeLayout  yhkh_layout;
	@ViewInject(R.id.bank_edit_yhkh)
	private ClearEditText yhkh;
	@ViewInject(R.id.bank_edit_fkyh_layout)
	private RelativeLayout  fkyh_layout;
	@ViewInject(R.id.bank_edit_fkyh)
	private TextView fkyh;
	@ViewInject(R.id.bank_edit_ckrdh_layout)
	private RelativeLayout  ckrdh_layout;
	@ViewInject(R.id.bank_edit_ckrdh)
	private ClearEditText ckrdh;
	@ViewInject(R.id.bank_edit_ckrxm_layout)
	private RelativeLayout  ckrxm_layout;
	@ViewInject(R.id.bank_edit_ckrxm)
	private ClearEditText ckrxm;
	@ViewInject(R.id.bank_edit_submit)
	private SubmitButton submit;
	
	/**
	 * Request code for the bank picker; onActivityResult reads the chosen bank back only under
	 * this code.
	 */
	private static final int JUMP_FKYH = 10;
	/**
	 * Parallel to bankTypeValue: index i of one matches index i of the other, and bankTypePos
	 * indexes both.
	 */
	private String[] bankTypeCode = new String[] { "1007501", "1007503","1007504" };
	private String[] bankTypeValue = new String[] { "借记卡", "信用卡","公务卡" };
	private CustomDialog bankTypeDialog;
	/**
	 * Index of the card type shown as checked in the type dialog; starts at the first entry.
	 */
	private int bankTypePos=0;
	/**
	 * Collects the values that are shown or sent: filled from the intent, read by formatShow,
	 * updated by the bank picker and completed on submit.
	 */
	private BankCardModifyRequest modifyRequest = new BankCardModifyRequest();;
	
	/**
	 * Scene passed as YYCJ: 1 (the default) means add and 2 means modify; see initTopView.
	 */
	private int yycj;
	/**
	 * When false, submit only validates the card number and returns to the caller without sending
	 * the modify request.
	 */
	private boolean  isDoNet;
	
	/**
	 * Banks from the server; replaced as a whole on each successful fetch and handed to the bank
	 * picker.
	 */
	ArrayList<PayBankBean>  yhkjh=new ArrayList<PayBankBean>();
	private PayBankBean  currentBank;
	@Override
	public void initWidget() {
		// Must run before initTopView and formatShow, since both read what it puts into yycj and
		// modifyRequest.
		initJumpData();
		initTopView();
		yhklx_layout.setOnClickListener(this);
		fkyh_layout.setOnClickListener(this);
		submit.setOnClickListener(this);
		formatShow(modifyRequest);
		// The bank label can only be set once the list has arrived, so formatCurrentBank runs from
		// the fetch callback; getBanks skips the callback when the list comes back empty.
		getBanks(new MemberLoginLogic.LoginCallBack() {
			@Override
			public void execut(boolean isLogin) {
				formatCurrentBank();
			}
		});
	}
	
	/**
	 * Finds the bank whose getYhklx equals the request's yhkid and shows its name; the first match
	 * wins, and nothing changes when there is no id or no match.
	 */
	private void formatCurrentBank(){
		if (yhkjh!=null&&!yhkjh.isEmpty()) {
			for (PayBankBean item:yhkjh) {
				if (item!=null&&modifyRequest.getYhkid()!=null&&modifyRequest.getYhkid().equals(item.getYhklx())) {
					currentBank=item;
					SetViewUtils.setView(fkyh, currentBank.getYhmc());
					break;
				}
			}
		}
	}
	
	private void initJumpData() {
		yycj = BankEditActivity.this.getIntent().getIntExtra("YYCJ", 1);
		isDoNet = BankEditActivity.this.getIntent().getBooleanExtra("IS_DO_NET", false);
		// Without a BankHistory extra the request stays empty apart from the mode, so all inputs
		// start blank.
		BankHistory  history=(BankHistory) BankEditActivity.this.getIntent().getSerializableExtra("BankHistory");
		if (history!=null) {
			modifyRequest.setYhid(history.getYhid());
			modifyRequest.setYhkid(history.getYhkid());
			modifyRequest.setKlx(history.getKlx());
			modifyRequest.setYhkh(history.getYhkh());
			modifyRequest.setCkrsj(history.getCkrsj());
			modifyRequest.setCkrxm(history.getCkrxm());
		}
	}

	private void initTopView() {
		StringBuilder title = new StringBuilder();
		// Any YYCJ other than 1 or 2 leaves the title empty and the modify type unset.
		if (1 == yycj) {
			title.append("新增常用银行卡");
			modifyRequest.setXglx("I");
		} else  if (2 == yycj) {
			title.append("修改常用银行卡");
			modifyRequest.setXglx("U");
		} 
		topview.setTitle(title.toString());
	}

	public void formatShow(BankCardModifyRequest r) {
		SetViewUtils.setView(yhkh, r.getYhkh());
		SetViewUtils.setView(ckrxm, r.getCkrxm());
		SetViewUtils.setView(ckrdh, r.getCkrsj());
	}
	
	/**
	 * Maps a type code to its label and moves bankTypePos to it, e.g. "1007503" gives index 1 and
	 * its label; a blank or unknown code falls back to index 0.
	 */
	private String getKlxByCode(String code){
		if (StringUtils.isNotBlank(code)) {
			for (int i = 0; i < bankTypeCode.length; i++) {
				if (code.equals(bankTypeCode[i])) {
					  bankTypePos=i;
					  return bankTypeValue[i];
				}
			}
		}
		bankTypePos=0;
		return bankTypeValue[0];
	}

	/**
	 * Checks only that card number and holder name are non-blank; the phone is optional and the
	 * length check happens in onClick.
	 */
	private boolean checkInput() {
		if (StringUtils.isBlank(yhkh.getText().toString())) {
			ToastUtils.Toast_default("请选输入银行卡号");
			return false;
		}
		if (StringUtils.isBlank(ckrxm.getText().toString())) {
			ToastUtils.Toast_default("请选输入持卡人姓名");
			return false;
		}
		return true;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		int id = v.getId();
		switch (id) {
		case R.id.bank_edit_yhklx_layout:
			// The dialog is built once and reused; the items and listener are set again on every
			// open so the current bankTypePos shows as checked.
			if (null == bankTypeDialog) {
				bankTypeDialog = new CustomDialog(BankEditActivity.this);
				bankTypeDialog.setType(1);
				bankTypeDialog.setTitle("选择证件类型");
			}
			bankTypeDialog.setSingleItems(bankTypeValue, bankTypePos, new AdapterView.OnItemClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					MethodInfo.onItemClickEnter(view, position, BankEditActivity.class);
					// The choice only updates the label and bankTypePos; the card type sent on
					// submit comes from the lookup response instead.
					bankTypePos = position;
					SetViewUtils.setView(yhklx,bankTypeValue[bankTypePos]);
					bankTypeDialog.dismiss();
					SensorsDataAutoTrackHelper.trackListView(parent, view, position);
					MethodInfo.onItemClickEnd();
				}
			});
			bankTypeDialog.showDialogBottom();
			break;
		case R.id.bank_edit_submit:
			if (checkInput()) {
				// Spaces are removed before the length test, so a number typed in groups like
				// "6222 0000 0000 0000" counts as 16 digits; a length outside 15..19 does nothing
				// and shows no message.
				String  carNo=yhkh.getText().toString().replace(" ", "");
				if (carNo.length()>=15&&carNo.length()<=19) {
					PayLogic.queryBankOfCardNo(BankEditActivity.this, yhkh.getTextTrim(), null, new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String strResult) {
							QueryBankOfCardNoResponse  response=PraseUtils.parseJson(strResult, 
									QueryBankOfCardNoResponse.class);
							if (response.isSuccess()) {
								// The request is completed from the lookup: card type and bank id
								// come from the response, the rest from the input fields.
								if (isDoNet) {
									modifyRequest.setKlx(response.getLb());
									modifyRequest.setYhkh(yhkh.getTextTrim());
									modifyRequest.setYhkid(response.getYhbm());
									modifyRequest.setCkrxm(ckrxm.getTextTrim());
									modifyRequest.setCkrsj(ckrdh.getTextTrim());
									RequestForJson requestForJson = new RequestForJson(apptraveltype);
									new ProgressDialog(BankEditActivity.this, true).startNetWork(
											requestForJson.bankCardModify(modifyRequest.toXML() ),
											new ProgressDialog.HpptRequestCallBackImpl() {
										@Override
										public String onSuccess(String strResult) {
											BaseResponse r = PraseUtils.parseJson(strResult, BaseResponse.class);
											if (r.isSuccess()) {
												Intent intent = new Intent();
												// Code 100 tells the caller the card was saved; the
												// same code is returned below when no network save
												// is done.
												setResult(100, intent);
												finish();
											}else{
												ToastUtils.Toast_default(r.getRtp());
											}
											return null;
										}

										@Override
										public void onFailure(HttpException e, String s, ProgressDialog dialog) {
										}
									});
								}else{
									Intent intent = new Intent();
									setResult(100, intent);
									finish();
								}
							}else{
								ToastUtils.Toast_default(response.getRtp());
							}
							return null;
						}

						@Override
						public void onFailure(HttpException e, String s, ProgressDialog dialog) {
						}
					});
				}
			}
			break;
		case R.id.bank_edit_fkyh_layout:
			// Fetches the banks first if none are held yet; the picker then opens only if that
			// fetch returns a non-empty list.
			if (yhkjh.isEmpty()) {
				getBanks(new MemberLoginLogic.LoginCallBack() {
					@Override
					public void execut(boolean isLogin) {
						jumpToBankist();
					}
				}	);
			}else{
				jumpToBankist();
			}
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	
	/**
	 * Posts an empty base request for the bank list and stores the parsed list in yhkjh; callBack
	 * runs only on success with a non-empty list, always with true. A server-reported error is
	 * shown as a toast, while the failure callback does nothing.
	 */
	private void getBanks(final MemberLoginLogic.LoginCallBack  callBack){
		RequestForJson  reqJson=new RequestForJson(apptraveltype);
		String params=new BaseRequest().toXML();
		new ProgressDialog(BankEditActivity.this, true).startNetWork(reqJson.getBank(params),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String strResult) {
						GetBankResponse	response = PraseUtils.parseJson(strResult, GetBankResponse.class);
						if (response.isSuccess()) {
							yhkjh=response.formatData();
							if (yhkjh!=null&&!yhkjh.isEmpty()) {
								if (null!=callBack) {
									callBack.execut(true);
								}
							}
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException e, String s, ProgressDialog dialog) {
					}
				});
	}
	
	/**
	 * Passes the full list and the current choice so the picker can mark it; the picked bank comes
	 * back in the CHOOLSED extra.
	 */
	private void  jumpToBankist(){
		Intent fkyh_Intent = new Intent(BankEditActivity.this,
				BankListActivity.class);
		fkyh_Intent.putExtra("type", 3);
		fkyh_Intent.putExtra("BANKS", yhkjh);
		fkyh_Intent.putExtra("CHOOLSED", currentBank);
		fkyh_Intent.putExtra("TOP_VALUE", "选择银行");
		startActivityForResult(fkyh_Intent, JUMP_FKYH);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent leaves the current bank as it was.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case JUMP_FKYH:
			currentBank=(PayBankBean)data.getSerializableExtra("CHOOLSED");
			if (currentBank!=null) {
				// The picked bank's code becomes the request's yhkid and its name is shown.
				modifyRequest.setYhkid(currentBank.getYhbm());
				SetViewUtils.setView(fkyh, currentBank.getYhmc());
			}
			break;
		default:
			break;
		}
	}
}
