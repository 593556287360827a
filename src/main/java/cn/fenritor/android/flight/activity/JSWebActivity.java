package cn.fenritor.android.flight.activity;

/**
 * Web page opened from notices and agreements; it takes the same "url" and "name" extras as
 * WebActivity, which does the work.
 */
public class JSWebActivity extends WebActivity {
}
