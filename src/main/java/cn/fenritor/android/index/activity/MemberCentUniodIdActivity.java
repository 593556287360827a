/*
 * Shows whether the member's account is linked to a WeChat login and lets the user unlink it.
 * initWidget chooses the linked or unlinked views based on whether CacheData.openId is blank. It
 * wires the unlink text to a confirmation dialog and the link text to a notice that the feature is
 * not open yet. Confirming the unlink sends a rebind request carrying the cached id and an unbind
 * flag. On success the handler blanks CacheData.openId and switches to the unlinked views, which
 * keeps the shared cache and the screen in step.
 */
package cn.fenritor.android.index.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberRebindUnionidRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_uniodid_layout)
public class MemberCentUniodIdActivity extends BaseActivity {

	@ViewInject(R.id.membercent_coupons_topview)
	TopView topView;
	/**
	 * Views for the two states: tv_ugl and user_ungl_layout stay visible when unlinked, and tv_gl
	 * and user_gl_layout when linked.
	 */
	@ViewInject(R.id.tv_ugl)
	TextView tv_ugl;
	@ViewInject(R.id.tv_bd)
	TextView tv_bd;
	@ViewInject(R.id.tv_gl)
	TextView tv_gl;
	@ViewInject(R.id.tv_jb)
	TextView tv_jb;
	@ViewInject(R.id.user_gl_layout)
	RelativeLayout user_gl_layout;
	@ViewInject(R.id.user_ungl_layout)
	RelativeLayout user_ungl_layout;
	@Override
	public void initWidget() {
        // A non-blank cached id means the account is linked, so the unlinked views are hidden;
        // otherwise the linked ones are hidden.
        if (StringUtils.isNotBlank(CacheData.openId)){
            tv_ugl.setVisibility(View.GONE);
            user_ungl_layout.setVisibility(View.GONE);
        }else{
            tv_gl.setVisibility(View.GONE);
            user_gl_layout.setVisibility(View.GONE);
        }
        // Unlinking needs confirmation: the dialog's left button only closes it, and the right
        // button sends the request.
        tv_jb.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemberCentUniodIdActivity.class);
				final CustomDialog customDialog = new CustomDialog(MemberCentUniodIdActivity.this);
				customDialog.setTitle("提示");
				customDialog.setMessage("解除绑定后，无法使用微信授权登录示例出行APP");
				customDialog.setLeftButton("取消", new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, MemberCentUniodIdActivity.class);
						customDialog.dismiss();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
				customDialog.setRightButton("解除绑定", new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, MemberCentUniodIdActivity.class);
                        // Sends the cached id with unbind flag "1"; the other arguments to
                        // rebindUnionid are fixed values.
                        MemberRebindUnionidRequest request = new MemberRebindUnionidRequest();
                        request.setUnionid(CacheData.openId);
                        request.setUnbindFlag("1");
                        MemberLoginLogic.rebindUnionid(
                                request ,
                                1,
                                MemberCentUniodIdActivity.this ,
                                "B2G",
                                new MemberLoginLogic.LoginCallBack(){

                                    @Override
                                    public void execut(boolean isSuccess) {
                                        // On failure nothing changes, and the dialog stays open so
                                        // the user can retry or cancel.
                                        if (isSuccess){
                                            //重新绑定或解绑后需将openID置空
                                            if (StringUtils.isNotBlank(CacheData.openId)){
                                            		// Blanking the cached id makes any later check of
                                            		// CacheData.openId treat the account as unlinked;
                                            		// the views then flip to the unlinked state.
                                            		CacheData.openId = "";	
								                    tv_ugl.setVisibility(View.VISIBLE);
                                                    user_ungl_layout.setVisibility(View.VISIBLE);
                                                    tv_gl.setVisibility(View.GONE);
                                                    user_gl_layout.setVisibility(View.GONE);

                                                }else{
                                                    // If the id was already blank, this branch only
                                                    // hides the linked views.
                                                    tv_gl.setVisibility(View.GONE);
                                                    user_gl_layout.setVisibility(View.GONE);
                                                }
                                            customDialog.dismiss();
                                        }
                                    }
                                });
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
				customDialog.showDialog();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// Linking is not offered here: the button only shows a notice dialog that the user can
		// close or cancel.
		tv_bd.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemberCentUniodIdActivity.class);
				final CustomDialog dialog = new CustomDialog(MemberCentUniodIdActivity.this);
				dialog.setTitle("提示");
				dialog.setMessage("该功能暂未开放，敬请期待！");
				dialog.setRightButton(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, MemberCentUniodIdActivity.class);
						dialog.dismiss();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
				dialog.setCancelable(true);
				dialog.showDialog();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	public void doRequest(int pageNum, boolean showdialog) {

	}
	
	public void refreshRequest(final MemberCentDiscountListRequest request) {
		this.doRequest(1, false);
	}

	@Override
	protected void onResume() {
		// The ActivityInfo calls bracket the resume work for tracing.
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		doRequest(1, false);
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
