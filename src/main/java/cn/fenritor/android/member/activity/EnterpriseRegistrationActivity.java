/*
 * Hosts a MemberRegisterFragment in the enter_prise container, and otherwise only sets the screen
 * title. The Intent extra type picks the title: 0 or absent means registration, titled by the
 * inherited apptraveltype, while any other value means phone verification.
 */
package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.MemberRegisterFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.enterprise_registration_layout)
public class EnterpriseRegistrationActivity extends BaseActivity {

    @ViewInject(R.id.enterprise_registration_topview)
    TopView enterprise_registration_topview;
    public MemberRegisterFragment memberRegisterFragment;
    @Override
    public void initWidget() {
        initView();
    }
    private void initView(){
        memberRegisterFragment = new MemberRegisterFragment();
        int eType = getIntent().getIntExtra("type",0);
        // commit schedules the replacement instead of running it at once. The fragment is kept in
        // a public field so it can be reached from outside this class.
        getSupportFragmentManager().beginTransaction().replace(R.id.enter_prise,memberRegisterFragment).commit();
        if (eType == 0){
            // If apptraveltype is neither B2G nor B2C, the title stays as the layout set it.
            if ("B2G".equals(apptraveltype)){
                enterprise_registration_topview.setTitle("企业注册");
            }else if ("B2C".equals(apptraveltype)){
                enterprise_registration_topview.setTitle("注册");
            }
        }else {
            enterprise_registration_topview.setTitle("验证手机号");
        }
    }
}
