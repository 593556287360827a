/*
 * Shows the registration terms under a fixed title. The text is the csz2 value of the first
 * ParaComp in the list cached under "CACHE_LOGIN_ZCTK".
 */
package cn.fenritor.android.member.activity;

import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_registration_policy)
public class RegistrationPolicyActivity extends BaseActivity {
	@ViewInject(R.id.registration_policy_topview)TopView registration_policy;
	@ViewInject(R.id.registration_policy_text)TextView registration_policy_text;
	List<ParaComp> paraComps_zctk;
	@Override
	public void initWidget() {
		initView();
	}
	@SuppressWarnings("unchecked")
	public void initView(){
		paraComps_zctk=(List<ParaComp>) SharedPreferencesUtils.getObject("CACHE_LOGIN_ZCTK", null);
		registration_policy.setTitle("企业商旅平台注册条款");
		// A null or empty cached list throws inside this try, and the catch shows "暂无数据" instead
		// of the terms.
		try {
			SetViewUtils.setView(registration_policy_text, paraComps_zctk.get(0).getCsz2());
		} catch (Exception e) {
			SetViewUtils.setView(registration_policy_text, "暂无数据");
		}
	}
}
