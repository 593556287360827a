package cn.fenritor.android.hotel.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class WebViewMapActivity extends BaseActivity {

    @Override
    public void initWidget() {
    }
}
