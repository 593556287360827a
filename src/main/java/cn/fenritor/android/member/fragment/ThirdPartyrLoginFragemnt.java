/*
 * Starts a WeChat login. onCreateView creates an IWXAPI with the app id stored under WX_APP_ID,
 * registers that id and binds the login button to onClick. The click sends a SendAuth request with
 * scope snsapi_userinfo and the app's package name as state. The fragment only logs whether
 * sendReq accepted it and handles no authorization result itself.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 第三方登录（微信登录）
 */
@Instrumented
public class ThirdPartyrLoginFragemnt extends BaseFragment implements OnClickListener {
    private IWXAPI api;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The API is created before the view is returned, so it already exists by the time the
        // button can be tapped. The same stored id is read once for creation and once for
        // registration.
        api = WXAPIFactory.createWXAPI(getActivity(), SharedPreferencesUtils.get("WX_APP_ID"), true);
        api.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));

        View v = inflater.inflate(R.layout.third_party_login_fragment, container, false);
        v.findViewById(R.id.third_party_wx_login).setOnClickListener(this);
        return v;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ThirdPartyrLoginFragemnt.class);
        switch (v.getId()) {
            case R.id.third_party_wx_login:
                // The null check skips the request if the API was never created.
                if (api != null) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // In OAuth the state value is returned with the response, so the package name
                    // can be matched against what comes back.
                    req.state = AppInfoUtils.getAppInfo().getPackageName();
                    // sendReq's boolean only says whether the request was handed off, not whether
                    // login succeeded.
                    LogUtils.e("result:" + api.sendReq(req));
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}
