// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served): no WeChat here, so nothing is sent,
// nobody is signed in and no payment is made (sendReq answers false, handleIntent delivers no answer);
// only a test's own setAnswerForTest call makes handleIntent deliver an answer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static volatile BaseResp answer;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            // Always false here, unlike the WeChat SDK, which registers the app id with WeChat.
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            // The intent is ignored and every call gets the test answer, unlike the WeChat SDK,
            // which reads the request or answer out of the intent.
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = answer;
                if (resp == null || handler == null) {
                    return false;
                }
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }

    /** For tests only: the answer that handleIntent hands to its handler; null (the default) delivers none. */
    public static void setAnswerForTest(BaseResp resp) {
        answer = resp;
    }
}
