package cn.fenritor.android.train.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class TrainServiceInfoActivity extends BaseActivity {

    @Override
    public void initWidget() {
    }
}
