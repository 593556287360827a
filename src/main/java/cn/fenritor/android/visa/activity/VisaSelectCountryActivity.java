/*
 * Country or region picker that switches one container between two fragments: a text fragment
 * shown first and an edit fragment. initWidget places the text fragment in the container. onStart
 * wires the two fragments' buttons so that each hides itself and shows the other. The edit
 * fragment is added on the first switch only, tracked by isfirstclick, and later switches just
 * toggle visibility. Returning to the text fragment also refreshes its history list.
 */
package cn.fenritor.android.visa.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.fragment.VisaSelectCountryEditFragment;
import cn.fenritor.android.visa.fragment.VisaSelectcountryNewTextFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签证--国家/地区选择页面
 */
@ContentView(R.layout.select_country_layout)
public class VisaSelectCountryActivity extends BaseActivity {
    @ViewInject(R.id.select_country_topview)
    TopView topView;
    public VisaSelectcountryNewTextFragment newTextFragment = new  VisaSelectcountryNewTextFragment();
    VisaSelectCountryEditFragment editFragment= new VisaSelectCountryEditFragment();
    /**
     * Stays true until editFragment has been added once, because adding the same fragment instance
     * a second time is rejected by the fragment manager.
     */
    boolean isfirstclick = true;
    @ViewInject(R.id.search_all_layout)
     LinearLayout all_layout;
    @Override
    public void initWidget() {
        topView.setTitle("选择国家/地区");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.search_all_layout, newTextFragment);
        transaction.commit();
    }

    @Override
    protected void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        // The listeners are set in onStart, so they are set again each time the screen becomes
        // visible.
        newTextFragment.setOnButtonClick(new VisaSelectcountryNewTextFragment.OnButtonClick() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // First switch: the edit fragment is added to the same container while the text
                // fragment is hidden, so the text fragment keeps its state.
                if(isfirstclick){
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.hide(newTextFragment);
                    transaction.add(R.id.search_all_layout,editFragment);
                    transaction.show(editFragment);
                    transaction.commit();
                    isfirstclick = false;
                }else{
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.hide(newTextFragment);
                    transaction.show(editFragment);
                    transaction.commit();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        editFragment.setOnEditButtonClick(new VisaSelectCountryEditFragment.OnEditButtonClick() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.hide(editFragment);
                transaction.show(newTextFragment);
                transaction.commit();
                // The history list is reloaded as the text fragment comes back into view.
                newTextFragment.refreshHistorylist();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ActivityInfo.endStartTrace(getClass().getName());
    }


    /**
     * None of the hide/show transactions here are added to a back stack; finish() closes the
     * screen after the superclass handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
