/*
 * Shows the service note layout; its confirm button only closes the screen.
 */
package cn.fenritor.android.airportservice.activity;

import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_airport_servicenote)
public class AirportServiceNoteActivity extends BaseActivity {
    @ViewInject(R.id.topview)
    TopView topView;
    @ViewInject(R.id.tv_sure)
    TextView tvSure;

    @Override
    public void initWidget() {
        // Tapping the confirm button just finishes the activity and sets no result.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
