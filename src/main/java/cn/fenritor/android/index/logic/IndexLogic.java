/*
 * Two static helpers send a `BaseRequest` serialized with `toXML()` through a `ProgressDialog`,
 * which runs the network call and reports back through a callback. `getParaComps` parses the JSON
 * reply and caches its `csjh` list in shared preferences. `doLoginOutRequest` sends a logout
 * request to the endpoint chosen by `VeApplication.getAppTravelType()` and does nothing with the
 * reply. Both methods return at once, and any result arrives later in the callback.
 */
package cn.fenritor.android.index.logic;

import android.content.Context;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.GetParaCompsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.xutils.ex.HttpException;

public class IndexLogic {
	

	
	/**
	 * `hangTxtPath` is passed to `RequestForJson` as the target the request is sent to, so the
	 * caller decides where the parameters come from.
	 */
	public static void getParaComps(final Context context, String hangTxtPath){
		ProgressDialog progressDialog = new ProgressDialog(context,false,true);
		BaseRequest request= new BaseRequest();
		String CheckReq = request.toXML() ;
		progressDialog.startNetWork(new RequestForJson(hangTxtPath).getParaComps(CheckReq), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {
			}
			@Override
			public String onSuccess(String result) {
				
				GetParaCompsResponse response = PraseUtils.parseJson(result, GetParaCompsResponse.class);
				// The cache is written only when the reply reports success and carries a non-empty
				// `csjh`, so a failed or empty reply keeps the earlier cached value.
				if(response.isSuccess()) {
					if(response.getCsjh()!=null&&!response.getCsjh().isEmpty()) {
						SharedPreferencesUtils.putObject("CACHE_LOGIN_INFO", response.getCsjh());
					}
				}
				return null;
			}
		});
		
	}
	
	/**
	 * The callback returns `null` on success and leaves failure empty, so this call reports
	 * nothing back to its caller.
	 */
	public static void doLoginOutRequest(Context context) {
		BaseRequest request = new BaseRequest();
		ProgressDialog progressDialog = new ProgressDialog(context, true, true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberLoginout(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String t) {
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pd) {			}
		});
	}

}
