package cn.fenritor.android.commonly.activity;

public class NationalityListActivity extends BaseActivity {

    @Override
    public void initWidget() {
    }
}
