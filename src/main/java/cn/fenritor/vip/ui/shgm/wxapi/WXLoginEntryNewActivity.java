/*
 * Starts a WeChat sign-in or receives WeChat's answer to one. onCreate builds the API object from
 * the app id kept in SharedPreferencesUtils, registers that id, and lets the object handle the
 * launching intent. Only when the intent is not handled does it send an authorisation request. The
 * activity closes when sending fails, or later when onResp gets WeChat's answer.
 */
package cn.fenritor.vip.ui.shgm.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

/**
 * WeChat sign-in: asks WeChat for the user's authorisation (snsapi_userinfo) and closes when WeChat
 * answers.
 */
public class WXLoginEntryNewActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.get("WX_APP_ID"));
        api.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
        // A launch that carries WeChat's callback is handled here and dispatched to onReq or
        // onResp; any other launch falls through to a new request.
        if (!api.handleIntent(getIntent(), this)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = getPackageName();
            // If the request cannot be handed to WeChat, no answer will ever arrive, so the screen
            // is closed at once rather than left empty.
            if (!api.sendReq(req)) {
                finish();
            }
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Closes on every answer, whatever its result; the answer itself is neither read nor kept
        // here.
        finish();
    }
}
