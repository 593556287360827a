/*
 * A popup window that fills the display width and shows the "name" extra as its title. The content
 * block is pushed down by a tenth of the display height. Under it, a list is built with an adapter
 * that starts with no data. The list does not scroll by itself and takes no focus. The close icon
 * finishes the activity.
 */
package cn.fenritor.android.flight.activity;

import android.os.Build;
import android.os.StrictMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.adapter.GpQyFlightAdapter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gp_pop)
public class GpPopActivity extends BaseActivity {
    @ViewInject(R.id.tetletext)
    TextView topview;
    @ViewInject(R.id.img_exit)
    ImageView img_exit;
    @ViewInject(R.id.standard_contant)
    RelativeLayout standard_contant;
    @ViewInject(R.id.tv_cjrinfo)
    LinearLayout tv_cjrinfo;
    @ViewInject(R.id.recyview_cjrjh)
    RecyclerView recyview_cjrjh;

    private GpQyFlightAdapter adapter;

    String TAG= ""+GpPopActivity.class.getSimpleName();
    String url="";
    String lb="";
    private List<String> cardList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();

    @Override
    public void initWidget() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // A permit-all thread policy means StrictMode does not flag disk or network access
            // done on the main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        //获取屏幕尺寸
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        // Only the width is changed, to the full display width; the window height keeps its theme
        // value.
        p.width = (display.getWidth()) * 1;
        getWindow().setAttributes(p);
        url = getIntent().getStringExtra("text");
        String title = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(title)) {
            topview.setText(title);
        }

        img_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, GpPopActivity.class);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is 10% of the display height, for example 200 px on a 2000 px display.
        para.setMargins(0, (int) (display.getHeight()*0.1), 0, 0);
        standard_contant.setLayoutParams(para);

        // The adapter is created with null data; nothing in this activity fills it afterwards.
        adapter = new GpQyFlightAdapter(null, this);
        // With vertical scrolling turned off, the list does not scroll inside itself.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {

                return false;
            }
        };
        recyview_cjrjh.setLayoutManager(mLayoutManager);
        recyview_cjrjh.setVerticalScrollBarEnabled(false); //垂直不显示
        recyview_cjrjh.setAdapter(adapter);
        // Keeping the list unfocusable stops it from taking focus when the popup opens.
        recyview_cjrjh.setFocusable(false);
        recyview_cjrjh.setFocusableInTouchMode(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

}
