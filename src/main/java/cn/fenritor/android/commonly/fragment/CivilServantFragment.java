/*
 * A fragment that shows and edits a passenger's verification details. The user picks a
 * verification type from the parallel CacheFlightCommonData.gwyyzfsname/gwyyzfscode arrays. Type
 * code "1" shows a bank picker, and type code "0" shows a free-text company field. The bank list
 * comes from CacheFlightCommonData, or from a network call that fills that cache. Fragment
 * arguments seed the first display through refreshShow. A host then calls checkInput to validate
 * the form and fromatContentGW to copy it into a FrequentPassengerAddOrModifyRequest.
 * verificationTypePos, bankPos, the bankName/bankCode arrays and flag are shared between the
 * dialogs, the display refresh and the request builder.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.request.TravelAndApprovalBaseDataRequest;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.GwyBankInfo;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.response.GwyBankBaseDataResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

@Instrumented
public class CivilServantFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = CivilServantFragment.class.getSimpleName();
	private RelativeLayout civil_servant_fragment_verification_type_layout, civil_servant_fragment_bank_layout;
	private TextView civil_servant_fragment_verification_type, civil_servant_fragment_bank;
	private ImageView civil_servant_fragment_verification_type_arrwo;
	private LinearLayout civil_servant_fragment_company_name_layout;
	private ClearEditText civil_servant_fragment_company_name;
	private CustomDialog bankDialog, verificationTypeDialog;
	/**
	 * Index into both gwyyzfscode and gwyyzfsname. It stays 0, the first entry, when no argument
	 * code matches.
	 */
	int verificationTypePos = 0;
	/**
	 * Parallel arrays, so bankName[i] and bankCode[i] describe the same bank. They stay null while
	 * the cache is empty and no network reply has arrived.
	 */
	private String[] bankName, bankCode;
	private final int JUMP_FKYH = 101;
	private String yhmc;// 银行名称
	private String gwylx;
	private String gpyslx;
	private String wlryd;
	private String mc;
	/**
	 * Selected index into bankName. It stays -1 until a code match or a dialog pick sets it, and
	 * it is passed to the bank dialog as its current selection.
	 */
	private int bankPos = -1;
	/**
	 * Stays false until the first fromatVerificationTypeShow call, which alone takes its layout
	 * from the gwylx argument rather than from verificationTypePos.
	 */
	private boolean flag = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The bank arrays are filled before the arguments are read, so that refreshShow below can
		// match yhbm against bankCode when the list is already cached.
		initBinkData();
		View v = inflater.inflate(R.layout.civil_servant_fragment, container, false);
		civil_servant_fragment_verification_type_layout = (RelativeLayout) v.findViewById(R.id.civil_servant_fragment_verification_type_layout);
		civil_servant_fragment_verification_type = (TextView) v.findViewById(R.id.civil_servant_fragment_verification_type);
		civil_servant_fragment_bank_layout = (RelativeLayout) v.findViewById(R.id.civil_servant_fragment_bank_layout);
		civil_servant_fragment_bank = (TextView) v.findViewById(R.id.civil_servant_fragment_bank);
		civil_servant_fragment_company_name_layout = (LinearLayout) v.findViewById(R.id.civil_servant_fragment_company_name_layout);
		civil_servant_fragment_company_name = (ClearEditText) v.findViewById(R.id.civil_servant_fragment_company_name);
		civil_servant_fragment_verification_type_layout.setOnClickListener(this);
		civil_servant_fragment_bank_layout.setOnClickListener(this);
		civil_servant_fragment_verification_type_arrwo = (ImageView) v.findViewById(R.id.civil_servant_fragment_verification_type_arrwo);
		// In this mode the type row has no arrow, and onClick ignores it, so the type cannot be
		// changed. The company field is also made read-only.
		if (CacheData.isgpsearch) {
			civil_servant_fragment_verification_type_arrwo.setVisibility(View.GONE);
			civil_servant_fragment_company_name.setEnabled(false);
		}
		// gwylx and yhmc are kept in fields because fromatVerificationTypeShow reads gwylx on its
		// first call. yhbm and ysdw are only passed on to refreshShow.
		if (getArguments() != null) {
			gwylx = getArguments().getString("GWYLX");//公务员类型
			String yhbm = getArguments().getString("YHBM");//银行编码(银行转账时)
			String ysdw = getArguments().getString("YSDW");//预算单位(预算单位时)
			mc = getArguments().getString("MC");
			gpyslx = getArguments().getString("GPYSLX");
			wlryd = getArguments().getString("WLRYD");
			yhmc = getArguments().getString("YHMC");
			MyLog.i(TAG, "公务员 验证信息 CivilServantFragment ---gwylx--" + gwylx + "---yhbm--" + yhbm + "---ysdw--" + ysdw + "---gpyslx--" + gpyslx + "--mc--" + mc + "--wlryd--" + wlryd);
			refreshShow(gwylx, yhbm, ysdw, yhmc);
		}
		return v;
	}

	/**
	 * 取消点击事件
	 */
	private void setCanNotClick() {
		civil_servant_fragment_verification_type_layout.setOnClickListener(null);
		civil_servant_fragment_bank_layout.setOnClickListener(null);
		civil_servant_fragment_company_name_layout.setOnClickListener(null);
		civil_servant_fragment_company_name.setEnabled(false);
	}

	/**
	 * 获取银行信息
	 */
	private void initBinkData() {
		List<GwyBankInfo> gwybanks = CacheFlightCommonData.getGwybanks();
		if (gwybanks != null && !gwybanks.isEmpty()) {
			bankName = new String[gwybanks.size()];
			bankCode = new String[gwybanks.size()];
			for (int i = 0; i < gwybanks.size(); i++) {
				GwyBankInfo gwyBankInfo = gwybanks.get(i);
				if (gwyBankInfo != null) {
					bankName[i] = gwyBankInfo.getName();
					bankCode[i] = gwyBankInfo.getCode();
				}
			}
			MyLog.i(TAG, "从缓存里面取 CacheFlightCommonData.getGwybanks()");
		} else {
			getBaseData();
			MyLog.i(TAG, "从网络里面取 getBaseData");
		}
	}

	/**
	 * Asks for base data of category "10074". A successful reply is stored in
	 * CacheFlightCommonData and then read back from it, so later fragments take the cache path in
	 * initBinkData.
	 */
	public void getBaseData() {//公务员银行基础数据
		TravelAndApprovalBaseDataRequest requestData = new TravelAndApprovalBaseDataRequest();
		requestData.setLb("10074");
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonBaseData(requestData.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				GwyBankBaseDataResponse gwyBankBaseDataResponse = PraseUtils.parseJson(json, GwyBankBaseDataResponse.class);
				if (gwyBankBaseDataResponse.isSuccess()) {
					CacheFlightCommonData.setGwyBankBaseData(gwyBankBaseDataResponse);
					List<GwyBankInfo> gwybanks = CacheFlightCommonData.getGwybanks();
					if (gwybanks != null && !gwybanks.isEmpty()) {
						bankName = new String[gwybanks.size()];
						bankCode = new String[gwybanks.size()];
						for (int i = 0; i < gwybanks.size(); i++) {
							GwyBankInfo gwyBankInfo = gwybanks.get(i);
							if (gwyBankInfo != null) {
								bankName[i] = gwyBankInfo.getName();
								bankCode[i] = gwyBankInfo.getCode();
							}
						}
						// The argument values are applied again now that bankCode exists. This
						// lets yhbm be matched to a bankPos, which onCreateView could not do with
						// null arrays.
						if (getArguments() != null) {
							String gwylx = getArguments().getString("GWYLX");//公务员类型
							String yhbm = getArguments().getString("YHBM");//银行编码(银行转账时)
							String ysdw = getArguments().getString("YSDW");//预算单位(预算单位时)
							String yhmc = getArguments().getString("YHMC");//银行名称

							refreshShow(gwylx, yhbm, ysdw, yhmc);
						}

					}
				} else {
					// An unsuccessful reply only shows its rtp text. The arrays stay null, so the
					// bank row will show a failure toast.
					ToastUtils.Toast_default(gwyBankBaseDataResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

			}
		});
	}

	/**
	 * Linear search where the first match wins. If no code matches, verificationTypePos keeps its
	 * old value.
	 */
	private void fromatPos(String code) {
		for (int i = 0; i < CacheFlightCommonData.gwyyzfscode.length; i++) {
			if (CacheFlightCommonData.gwyyzfscode[i].equals(code)) {
				verificationTypePos = i;
				break;
			}
		}
	}

	/**
	 * For type "1", the bank is located by yhbm, or falls back to index 0 when yhbm is blank, and
	 * the company text is cleared. Any other type fills both the bank text and the company text.
	 * In both cases the bank text comes from yhmc, not from the matched index.
	 */
	public void refreshShow(String gwylx, String yhbm, String ysdw, String yhmc) {
		if (StringUtils.isNotBlank(gwylx)) fromatPos(gwylx);
		//显示当前银行数据
		if ("1".equals(gwylx)) {
			if (StringUtils.isNotBlank(yhbm)) {
				fromatCurrentBankByCode(yhbm);
			} else {
				bankPos = 0;

			}
			SetViewUtils.setView(civil_servant_fragment_bank, yhmc);
			SetViewUtils.setView(civil_servant_fragment_company_name, "");
		} else {
			//当前银行数据
			SetViewUtils.setView(civil_servant_fragment_bank, yhmc);
			//预算单位
			SetViewUtils.setView(civil_servant_fragment_company_name, ysdw);
		}
		fromatVerificationTypeShow();
	}

	/**
	 * 格式化 新增用户界面
	 */
	public void fromatContentGW(FrequentPassengerAddOrModifyRequest requestData) {
		if (requestData != null) {


			requestData.setGwy("1");
			requestData.setGwylx(CacheFlightCommonData.gwyyzfscode[verificationTypePos]);
			//开户银行
			String bankL = civil_servant_fragment_bank.getText().toString();
			requestData.setKhyhmc(bankL);
			if (bankName != null) {
				for (int i = 0; i < bankName.length; i++) {
					// The first bank whose name equals the displayed text supplies the code. With
					// no match, setGwyh is not called here.
					if (bankL.equals(bankName[i])) {
						requestData.setGwyh(bankCode[i]);
						break;
					}
				}
			}
			// gwyhid mirrors whatever gwyh holds after the name lookup.
			requestData.setGwyhid(requestData.getGwyh());


			//预算单位
			requestData.setYsdw(civil_servant_fragment_company_name.getTextTrim());
		}

	}

	/**
	 * There is no break, so the last match wins. For example, with bankCode {"A","B","A"} and code
	 * "A", bankPos ends as 2. With no match, bankPos is left as it was.
	 */
	private void fromatCurrentBankByCode(String code) {
		if (StringUtils.isNotBlank(code) && bankCode != null) {
			for (int i = 0; i < bankCode.length; i++) {
				String bankE = bankCode[i];
				MyLog.i(TAG, "i-->" + i + "code-->" + bankE);
				if (code.equals(bankE)) {
					bankPos = i;
				}
			}
		}
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.civil_servant_fragment_verification_type_layout:
				if (CacheData.isgpsearch) return;
				if (verificationTypeDialog == null) {
					verificationTypeDialog = new CustomDialog(getActivity());
					verificationTypeDialog.setType(CustomDialog.TYPE_FULL);
					verificationTypeDialog.setTitle("选择公务员验证方式");
				}
				// The items are set again on every open with the current verificationTypePos, so
				// the dialog highlights the present choice. A pick updates that index and then
				// redraws which rows are visible.
				verificationTypeDialog.setSingleItems(CacheFlightCommonData.gwyyzfsname, verificationTypePos, new AdapterView.OnItemClickListener() {
					@SensorsDataInstrumented
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						verificationTypePos = position;
						fromatVerificationTypeShow();
						verificationTypeDialog.dismiss();
					}
				});
				verificationTypeDialog.showDialogBottom();

				break;
			case R.id.civil_servant_fragment_bank_layout:
				// The dialog is created once and reused, while its items and listener are reset on
				// each click.
				if (bankDialog == null) {
					bankDialog = new CustomDialog(getActivity());
					bankDialog.setType(CustomDialog.TYPE_FULL);
				}
				if (bankName != null) {
					bankDialog.setSingleItems(bankName, bankPos, new AdapterView.OnItemClickListener() {
						@SensorsDataInstrumented
						@Override
						public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
							bankPos = position;
							// Only the display text is stored here. fromatContentGW later turns
							// this text back into a code through bankName.
							SetViewUtils.setView(civil_servant_fragment_bank, bankName[bankPos]);
							bankDialog.dismiss();
						}
					});
					bankDialog.showDialogBottom();
				} else {
					ToastUtils.Toast_default("获取银行信息失败");
				}
				break;
		}
	}

	/**
	 * After the first call, the layout follows verificationTypePos: code "1" shows the bank row
	 * and code "0" shows the company row. Any other code hides both rows. On the first call with a
	 * non-blank gwylx, a match with gwyyzfscode[0] shows the company row and name[0], and any
	 * other value shows the bank row and name[1]. That first call never consults
	 * verificationTypePos.
	 */
	private void fromatVerificationTypeShow() {
		if (flag) {
			SetViewUtils.setView(civil_servant_fragment_verification_type, CacheFlightCommonData.gwyyzfsname[verificationTypePos]);
			MyLog.i(TAG, "flag 1-->" + flag);
			SetViewUtils.setVisible(civil_servant_fragment_bank_layout, "1".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos]));
			SetViewUtils.setVisible(civil_servant_fragment_company_name_layout, "0".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos]));
		} else {
			// The flag is set before branching, so every later refresh, whether from a dialog pick
			// or a second refreshShow, takes the index-based path above.
			flag = true;
			MyLog.i(TAG, "flag 2-->" + flag);
			if (StringUtils.isNotBlank(gwylx)) {
				if (gwylx.equals(CacheFlightCommonData.gwyyzfscode[0])) {
					SetViewUtils.setVisible(civil_servant_fragment_bank_layout, false);
					SetViewUtils.setVisible(civil_servant_fragment_company_name_layout, true);
					SetViewUtils.setView(civil_servant_fragment_verification_type, CacheFlightCommonData.gwyyzfsname[0]);
				} else {
					SetViewUtils.setVisible(civil_servant_fragment_bank_layout, true);
					SetViewUtils.setVisible(civil_servant_fragment_company_name_layout, false);
					SetViewUtils.setView(civil_servant_fragment_verification_type, CacheFlightCommonData.gwyyzfsname[1]);
				}
			} else {
				SetViewUtils.setView(civil_servant_fragment_verification_type, CacheFlightCommonData.gwyyzfsname[verificationTypePos]);
				MyLog.i(TAG, "flag 1-->" + flag);
				SetViewUtils.setVisible(civil_servant_fragment_bank_layout, "1".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos]));
				SetViewUtils.setVisible(civil_servant_fragment_company_name_layout, "0".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos]));
			}

		}
	}

	/**
	 * Only the input required by the current type is checked: a bank for code "1", and non-blank
	 * trimmed company text for code "0". Any other code passes. A failure shows a toast and
	 * returns false.
	 */
	public boolean checkInput() {
		if ("1".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos])) {
			if (StringUtils.isBlank(civil_servant_fragment_bank.getText().toString())) {
				ToastUtils.Toast_default("选择发卡银行");
				return false;
			}
		} else if ("0".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos])) {
			if (StringUtils.isBlank(civil_servant_fragment_company_name.getTextTrim())) {
				ToastUtils.Toast_default("请填写预算单位名称");
				return false;
			}
		}
		return true;
	}

}
