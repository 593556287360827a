/*
 * Builds the whole screen in code rather than from a layout resource. A vertical LinearLayout
 * holds the title from the launching Intent, above a ScrollView whose single TextView always shows
 * the fixed no-data text.
 */
package cn.fenritor.android.train.activity;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;

/**
 * A train service agreement (its name in the "TITLE" extra): the title over the agreement's text.
 * No text of the agreement ships with the app, so the body says so.
 */
public class TrainServiceInfoActivity extends BaseActivity {

    @Override
    public void initWidget() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        // getStringExtra returns null when the extra is absent, which leaves the title blank
        // rather than failing.
        title.setText(getIntent().getStringExtra("TITLE"));
        layout.addView(title);
        // A ScrollView may have only one direct child, so any further body views must go inside a
        // container placed in it.
        ScrollView scroll = new ScrollView(this);
        TextView body = new TextView(this);
        body.setText("暂无数据");
        scroll.addView(body);
        layout.addView(scroll);
        setContentView(layout);
    }
}
