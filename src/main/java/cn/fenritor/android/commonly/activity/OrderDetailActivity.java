package cn.fenritor.android.commonly.activity;

public abstract class OrderDetailActivity extends BaseActivity {
}
