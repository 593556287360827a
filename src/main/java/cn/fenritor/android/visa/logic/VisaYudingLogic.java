/*
 * Places a visa order and keeps booking data that several screens share. doCreatOrderRequest turns
 * the request into XML and sends it through RequestForJson under the app's travel type, with
 * ProgressDialog running the call. It then passes the ddbh of a successful VisaCreatOrderResponse
 * to OrdernumImpl.getDdbh. The selected product info and the visa detail response live in static
 * fields, so they last for the whole process, start as null and hold whatever the last setter call
 * stored.
 */
package cn.fenritor.android.visa.logic;

import android.content.Context;

import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.inter.OrdernumImpl;
import cn.fenritor.android.visa.request.VisaCreatOrderRequest;
import cn.fenritor.android.visa.response.VisaCreatOrderResponse;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;

import org.xutils.ex.HttpException;

public class VisaYudingLogic {
 public static void doCreatOrderRequest(Context context,VisaCreatOrderRequest visaCreatOrderRequest,final OrdernumImpl ordernum){
    // XStream writes an underscore in a field name as two underscores, so vip_tssp would appear as
    // vip__tssp; this replace restores the single underscore. It acts on the whole XML text, so
    // field values are affected too.
    String  request =visaCreatOrderRequest.toXML().toString().replace("__","_");
		ProgressDialog progressDialog = new ProgressDialog(context, true, true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createOrder(request), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				VisaCreatOrderResponse visaCreatOrderResponse = PraseUtils.parseJson(
						json, VisaCreatOrderResponse.class);
				if (visaCreatOrderResponse.isSuccess()) {
				ordernum.getDdbh(visaCreatOrderResponse.getDdbh());
				} else {
					// On a failure reply this shows rtp, or a default order-failed message when
					// rtp is null, and getDdbh is not called.
					ToastUtils.Toast_default(visaCreatOrderResponse.getRtp() == null ? "下单失败！" :  visaCreatOrderResponse.getRtp());
				}
				return null;
			}

		

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {
				ToastUtils.Toast_default("网络异常请重试！");

			}
		});
}
// 缓存用户预订所选择的签证产品信息
	private static VisaListProductinfos visaListProductinfos ;
	public static VisaListProductinfos getVisaListProductinfos() {
		return visaListProductinfos;
	}

	public static void setVisaListProductinfos(VisaListProductinfos visaListProductinfos) {
		VisaYudingLogic.visaListProductinfos= visaListProductinfos;
	}	 
	/**
	 * Unlike the product info above, this field is public, so other code can read or replace it
	 * without going through the accessors.
	 */
	public static VisaInfoDetailResponse visaInfoDetailResponse; 
	public static VisaInfoDetailResponse getVisaInfoDetailResponse() {
		return visaInfoDetailResponse;
	}

	public static void setVisaInfoDetailResponse(
			VisaInfoDetailResponse visaInfoDetailResponse) {
		VisaYudingLogic.visaInfoDetailResponse = visaInfoDetailResponse;
	}

	
	
	
	
}
