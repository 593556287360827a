package cn.fenritor.android.commonly.activity;

public abstract class GpOrderDetailActivity extends BaseActivity {
}
