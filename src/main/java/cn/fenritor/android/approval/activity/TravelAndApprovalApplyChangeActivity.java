/*
 * Hosts TravelAndApprovalApplyChangeFragment to change the application named by the "ApplyNumber"
 * extra. The change is submitted when the bottom button is pressed and the fragment's checkData
 * passes. request builds the payload with the fragment's formatData, adds the application number,
 * and sends it as XML through RequestForJson.modifyCcsqdBg behind a ProgressDialog. On success it
 * returns result code 100 and closes. Contacts delivered through a new intent are passed to the
 * fragment.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.ApplyChangeRequest;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyChangeFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_and_approval_apply_change_act)
public class TravelAndApprovalApplyChangeActivity extends BaseActivity {

    @ViewInject(R.id.travel_and_approval_apply_change_act_content_lly)
    LinearLayout content_lly;
    @ViewInject(R.id.travel_and_approval_apply_change_act_bottom_sb)
    SubmitButton bottom_btn;
    /**
     * Created with the activity so the click handler, onNewIntent and request all work on the one
     * instance that is added to the layout.
     */
    TravelAndApprovalApplyChangeFragment changeFragment = new TravelAndApprovalApplyChangeFragment();
    String applyNumber;

    @Override
    public void initWidget() {
        if (getIntent() != null) {
            // applyNumber stays null when the extra is absent, and request still sets it on the
            // payload.
            applyNumber = getIntent().getStringExtra("ApplyNumber");
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.travel_and_approval_apply_change_act_content_lly, changeFragment).commit();
        bottom_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tracking calls wrap the click logic, and the enter and end calls stay paired
                // around it.
                MethodInfo.onClickEventEnter(v, TravelAndApprovalApplyChangeActivity.class);
                // Nothing is sent unless the fragment's own validation passes.
                if (changeFragment.checkData()) {
                    request();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The raw "contacts" list is handed to the fragment without a null check.
            ArrayList response = (ArrayList) intent.getSerializableExtra("contacts");
            changeFragment.refreshContactView(response);
        }
    }

    private void request() {
        ApplyChangeRequest request = changeFragment.formatData();
        // The number from the launch intent is set on the request after formatData has built it.
        request.setSqdh(applyNumber);
        new ProgressDialog(TravelAndApprovalApplyChangeActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCcsqdBg(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                if (response.isSuccess()) {
                    // Result code 100 with no data tells the caller the change went through.
                    setResult(100, null);
                    finish();
                } else {
                    // The server's reason is shown and the screen stays open so the user can
                    // retry.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            // Empty, so a network failure adds no message or state change here.
            @Override
            public void onFailure(HttpException e, String t, ProgressDialog dialog) {

            }
        });
    }
}
