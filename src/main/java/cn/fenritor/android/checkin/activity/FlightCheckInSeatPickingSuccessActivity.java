/*
 * Shows the check-in success screen and takes the user out of the check-in flow. Every exit goes
 * through goBack: the top bar's back and right-hand buttons, the hardware back key and, when flag
 * is "0", the continue button. goBack clears activities through
 * VeApplication.cleanAcitivitysFromStack and then finishes this one.
 */
package cn.fenritor.android.checkin.activity;

import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/***
 * 值机选座成功的界面
 */
@ContentView(R.layout.flightcheckinseatpickingsuccessactivity_layout)
public class FlightCheckInSeatPickingSuccessActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.flightcheckinseatpickingsuccessactivity_topview)
    TopView topview;
    @ViewInject(R.id.flight_checkinpicksuccess_continuecheckin)
    SubmitButton continuecheckin;
    //标志
    private String flag;
    String orderId;

    @Override
    public void initWidget() {
        initView();
    }

    private void initView() {
        topview.setTitle("值机成功");
        flag = getIntent().getStringExtra("flag");
        getIntent().getStringExtra("BDF");
        orderId=getIntent().getStringExtra("ORN");
        topview.setRighttext("完成");
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                goBack();
            }
        });
        topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                goBack();
            }
        });
        // The continue button is shown and wired only for flag "0". For any other flag it keeps
        // the visibility given by the layout.
        if ("0".equals(flag)) {
            continuecheckin.setVisibility(View.VISIBLE);
            continuecheckin.setOnClickListener(this);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key sends it through goBack, so the stack clearing also happens on
        // the hardware back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    protected void goBack() {
        VeApplication.cleanAcitivitysFromStack(FlightCheckInSeatPickingSuccessActivity.this);
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.flight_checkinpicksuccess_continuecheckin:
                //返回
                goBack();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}
