/*
 * Sends a receive-visa request for an order and reports the outcome: the request is serialized
 * with toXML, posted through RequestForJson under the app's travel type, and ProgressDialog runs
 * the network call and hands the JSON reply to the callback. Only a parsed BaseResponse that
 * reports success reaches the caller, through recieveVisaImpl.isSuccess(true).
 */
package cn.fenritor.android.visa.logic;

import android.content.Context;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.inter.OrderRecieveVisaImpl;
import cn.fenritor.android.visa.request.VisaCancelOrderRequest;

import org.xutils.ex.HttpException;

public class VisaOrderLogic {
    //签证订单动作
    public static void doReceiveVisaRequest(Context context, VisaCancelOrderRequest request, final OrderRecieveVisaImpl recieveVisaImpl) {
        ProgressDialog progressDialog = new ProgressDialog(context, true, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).receiveVisa(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                // A rejected reply shows the server's rtp text, or an empty toast when rtp is
                // null, and does not call the callback, so the caller hears only of success.
                if (response.isSuccess()) {//领证成功
                    recieveVisaImpl.isSuccess(true);
                } else {
                    //失败提示
                    ToastUtils.Toast_default(response.getRtp() == null ? "" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                // A network failure also leaves the callback uncalled; the user sees only the
                // fixed retry message.
                ToastUtils.Toast_default("网络异常，请重试！");

            }
        });
    }
}
