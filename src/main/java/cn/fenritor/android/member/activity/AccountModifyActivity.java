package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class AccountModifyActivity extends BaseActivity {

    @Override
    public void initWidget() {
    }
}
