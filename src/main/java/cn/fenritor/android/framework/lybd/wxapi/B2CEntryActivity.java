/*
 * Builds a two-tab member login screen, with password login on one tab and verification-code login
 * on the other, and both fragments get arguments with APPTYPE set to B2C. initWidget sets the
 * title, reads the new-account flag from the intent, hides the top bar's left image when no member
 * is logged in, and then builds the tabs. The page-change callback keeps current in step with the
 * visible tab.
 */
package cn.fenritor.android.framework.lybd.wxapi;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.LoginPswFragment;
import cn.fenritor.android.member.fragment.PhoneLoginFragment;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.b2c_entry_layout)
public class B2CEntryActivity extends BaseActivity {
    @ViewInject(R.id.b2c_entry_topview_type_layout)
    HorizontalScrollToolButtom toolButtom;
    @ViewInject(R.id.b2c_entry_topview)
    TopView topView;
    public boolean iscratenewaccount;
    int current = 0;

    @Override
    public void initWidget() {
        topView.setTitle("个人会员登录");
        iscratenewaccount = getIntent().getBooleanExtra("iscratenewaccount",false);
        if(CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)){
            topView.setLeftImgGone();
        }
        initFragment();
    }
    private void initFragment() {

        toolButtom.setLineShow(false);
        ArrayList<String> titltes = new ArrayList<>();
        titltes.add("账号密码登录");
        titltes.add("验证码登录");
        ArrayList<Fragment> fragments = new ArrayList<>();
        LoginPswFragment b2cLogin = new LoginPswFragment();
        PhoneLoginFragment msgLogin = new PhoneLoginFragment();


        // The same Bundle instance is given to both fragments, so they read identical arguments.
        Bundle b = new Bundle();
        b.putString("APPTYPE","B2C");
        b2cLogin.setArguments(b);
        msgLogin.setArguments(b);
        fragments.add(b2cLogin);
        fragments.add(msgLogin);
        // current is still 0 here, so the adapter opens on the password tab.
        toolButtom.setNoScrollAdapger(titltes,
                new CommonFragmentAdapter(getSupportFragmentManager(), fragments),current);

        toolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int currentTab, int page) {
                // Pages other than 0 and 1 leave current unchanged.
                switch (page) {
                    case 0:
                        current=0;
                        break;
                    case 1:
                        current=1;
                        break;
                }
            }
        });

    }

}
