/*
 * Turns a TopView's right button into a home button whose icon is sized to 35 dp square; tapping
 * it opens a confirmation dialog. Confirming reports true to the optional ResultImpl, closes the
 * dialog and starts IndexActivity with the extra "index" set to 1. Cancelling reports false and
 * only closes the dialog. Callers share one lazily created instance through getInstance.
 */
package cn.fenritor.android.libary.customview.topview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 通用 topview逻辑（rightbutton 回首页
 */
public class TopViewCommonLogic {
    private static TopViewCommonLogic topviewCommonLogic;

    /**
     * Creates the instance on the first call and returns that same object on later calls; the
     * class keeps no other state, so every caller gets identical behaviour.
     */
    public static TopViewCommonLogic getInstance() {
        if (topviewCommonLogic == null) {
            topviewCommonLogic = new TopViewCommonLogic();
        }
        return topviewCommonLogic;
    }

    /**
     * The listeners capture content and use it both to build the dialog and to start the activity,
     * so it must be able to start an activity when the button is tapped; impl may be null and is
     * then skipped.
     */
    public void setTopviewRightButtonBackToHome(TopView topView, final Context content, final ResultImpl impl) {
        topView.setRightButtonBg(R.mipmap.home, ScreenUtils.dip2px(content, 35), ScreenUtils.dip2px(content, 35));
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                final CustomDialog dialog = new CustomDialog(content);
                dialog.setMessage("您是否确定返回首页？");
                dialog.setLeftButton("确定", new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TopViewCommonLogic.class);
                        // The callback runs before the dialog closes and before navigation starts,
                        // so impl learns the choice first.
                        if (impl != null) {
                            impl.onResult(true);
                        }
                        dialog.dismiss();
                        Intent intent = new Intent(content, IndexActivity.class);
                        intent.putExtra("index", 1);
                        content.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                dialog.setRightButton("取消", new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TopViewCommonLogic.class);
                        if (impl != null) {
                            impl.onResult(false);
                        }
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                dialog.showDialog();
            }
        });
    }
}
