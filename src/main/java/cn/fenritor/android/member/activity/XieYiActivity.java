package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class XieYiActivity extends BaseActivity {

    @Override
    public void initWidget() {
    }
}
