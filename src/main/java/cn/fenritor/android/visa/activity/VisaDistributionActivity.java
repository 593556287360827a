/*
 * Screen that assembles and sends a courier shipment for one order. It is opened with gysid and
 * ddbh extras, and on its first resume it loads the courier list for that gysid. The user picks a
 * courier from a bottom dialog, types a tracking number and picks an address on
 * VisaSelectAddressActivity. The shared field request is filled step by step and sent only when
 * submit passes its checks. A successful send returns result code 100 to the caller and closes the
 * screen.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.android.visa.request.VisaExpressInfoRequest;
import cn.fenritor.android.visa.request.VisaSendMeterialRequest;
import cn.fenritor.android.visa.response.VisaQueryExpressInfoResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_distribution_layout)
public class VisaDistributionActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.visaditribution_layout_topview)
	TopView topView;
	@ViewInject(R.id.visaditribution_layout_invoicetv)
	TextView company_tv;
	@ViewInject(R.id.visaditribution_layout_distrbutiontv)
	ClearEditText dispatchNum_edit;
	@ViewInject(R.id.visaditribution_layout_submitbutton)
	SubmitButton submitButton;
	@ViewInject(R.id.visaditribution_layout_addressinfo_layput)
	LinearLayout addressinfo_layout;
	@ViewInject(R.id.visaditribution_layout_addressinfotv)
	TextView address_tv;
	@ViewInject(R.id.visaditribution_layout_telinfotv)
	TextView tel_tv;
	/**
	 * Position of the last chosen courier, passed to the picker as the preselected entry; it
	 * starts at 0.
	 */
	int index = 0;
	/**
	 * Filled across the screen's lifetime: ddbh in initWidget, kdid and kdmc on a pick, gysdz on
	 * return from the address screen, and kddh just before sending.
	 */
	VisaSendMeterialRequest request = new VisaSendMeterialRequest();
	String gysid;
	String ddbh;
	/**
	 * Makes onResume fetch couriers only once, not again each time the user returns from the
	 * address screen.
	 */
	boolean isFirst = true;
	@Override
	public void initWidget() {
		topView.setTitle("签证材料寄送");
		gysid = getIntent().getStringExtra("gysid");
		ddbh = getIntent().getStringExtra("ddbh");
		request.setDdbh(ddbh);
		company_tv.setOnClickListener(this);
		addressinfo_layout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(VisaDistributionActivity.this.getClass().getName());
		super.onResume();
		if(isFirst){
			isFirst = false;
			doCompanyRequest();
		}
		ActivityInfo.endResumeTrace(VisaDistributionActivity.this.getClass().getName());
	}

	private void doCompanyRequest() {
		// This local request is separate from the shipment field and is used only for the courier
		// query.
		VisaExpressInfoRequest request = new VisaExpressInfoRequest();
		request.setGy_shbh(gysid);
		request.setOperateType("2");
		String requestxml = request.toXML();

		ProgressDialog dialog = new ProgressDialog(VisaDistributionActivity.this, false, true);
		RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
		dialog.startNetWork(json.queryExpressInfo(requestxml), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				VisaQueryExpressInfoResponse response = PraseUtils.parseJson(result, VisaQueryExpressInfoResponse.class);
				if(response.isSuccess()){
					// With a missing or empty courier list, items stays null and the picker does
					// nothing. The gysdzjh caching is nested here, so it is also skipped.
					if(response.getKdjh() != null && !response.getKdjh().isEmpty()){
						// These are parallel arrays: for courier i, items[i] is the name shown and
						// iditems[i] is the id sent. For example, two couriers give length-2
						// arrays indexed 0 and 1.
						items = new String[response.getKdjh().size()];
						iditems = new String[response.getKdjh().size()];
						for (int i = 0; i < response.getKdjh().size(); i++) {
							items[i] = response.getKdjh().get(i).getKdmc();
							iditems[i] = response.getKdjh().get(i).getKdid();
						}
						if(response.getGysdzjh() != null && !response.getGysdzjh().isEmpty()){
							// Assigned only when non-empty, so an empty reply leaves any earlier
							// cached list in place.
							VisaCache.getInstance().gysdzjh = response.getGysdzjh();
						}
					}
				}else {
					// A fixed message is used when the server sends no rtp text.
					ToastUtils.Toast_default(response.getRtp()==null?"获取快递信息失败！":response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String info, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	String[] items;
	String[] iditems;
	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, VisaDistributionActivity.this);
		switch (v.getId()) {
			case R.id.visaditribution_layout_invoicetv:
				// A tap before the list has loaded does nothing.
				if(items != null){
					final CustomDialog dialog = new CustomDialog(VisaDistributionActivity.this);
					dialog.setTitle("选择快递公司");
					dialog.setSingleItems(items, index, true, new AdapterView.OnItemClickListener() {
						@SensorsDataInstrumented
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							MethodInfo.onItemClickEnter(view, position, VisaDistributionActivity.class);
							// Remembered so that reopening the picker preselects the same courier.
							index = position;
							SetViewUtils.setView(company_tv, items[position]);
							// One position indexes both arrays, which keeps the id that is sent
							// matched to the name that is shown.
							request.setKdid(iditems[position]);
							request.setKdmc(items[position]);
							dialog.dismiss();
							SensorsDataAutoTrackHelper.trackListView(parent, view, position);
							MethodInfo.onItemClickEnd();
						}
					});
					dialog.setType(1);
					dialog.setCanceledOnTouchOutside(true);
					dialog.showDialogBottom();
				}
				break;
			case R.id.visaditribution_layout_submitbutton:
				// If any of the three texts is empty, the tap is ignored without feedback. The
				// tracking number is checked after trimming.
				if(!TextUtils.isEmpty(company_tv.getText()) && !TextUtils.isEmpty(dispatchNum_edit.getTextTrim()) && !TextUtils.isEmpty(address_tv.getText())){
					doSendRequest();
				}
				break;
			case R.id.visaditribution_layout_addressinfo_layput:
				Intent intent = new Intent(VisaDistributionActivity.this, VisaSelectAddressActivity.class);
				// Request code 100 is matched in onActivityResult to read the chosen address.
				startActivityForResult(intent, 100);
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	private void doSendRequest() {
		// The trimmed tracking number is read at send time, so any later edits are included.
		request.setKddh(dispatchNum_edit.getTextTrim());
		ProgressDialog dialog = new ProgressDialog(VisaDistributionActivity.this, true, true);
		RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
		dialog.startNetWork(json.sendMeterials(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
				if(response.isSuccess()){
					// Result code 100 tells the caller the send succeeded before this screen
					// closes.
					setResult(100);
					finish();
				}else {
					ToastUtils.Toast_default(response.getRtp()==null?"":response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String info, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent leaves the previously shown address and request.gysdz unchanged.
		if (data != null) {
			switch (requestCode) {
				case 100:
					// 收件人信息
					VisaGysAddressinfos gysAddressinfos = (VisaGysAddressinfos) data.getSerializableExtra("item");
					if(gysAddressinfos != null){
						SetViewUtils.setView(address_tv, gysAddressinfos.getGysdz());
						// Shows sjr and gysdh separated by two spaces.
						SetViewUtils.setView(tel_tv, gysAddressinfos.getSjr()+"  "+gysAddressinfos.getGysdh());
						// The address sent is one string joining qymc, gysdz, sjr and gysdh with
						// "--"; for example, parts A, B, C and D become "A--B--C--D".
						request.setGysdz(gysAddressinfos.getQymc()+"--"+gysAddressinfos.getGysdz()+"--"+gysAddressinfos.getSjr()+"--"+gysAddressinfos.getGysdh());
					}
					break;

				default:
					break;
			}
		}
	}

}
