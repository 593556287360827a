package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class MemberCenterActivity extends BaseActivity {

    @Override
    public void initWidget() {
    }
}
