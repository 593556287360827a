/*
 * Shows the ticket-grab form by reading the selected train from the shared train cache and placing
 * three fragments into three container layouts in one transaction. The train-number fragment and
 * the info fragment receive that train as a serializable argument, and the info fragment also gets
 * a Model value. The speed fragment gets no arguments. When submit is tapped and the speed
 * fragment has grab data, that data is passed to the order-writing screen.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainGrabTicketSpeedFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleForTicketsInfoFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_scramble_for_tickets_info)
public class TrainScrambleForTicketsInfoActivity extends BaseActivity{

    @ViewInject(R.id.act_train_scramble_for_tickets_info_topview)
    TopView topView;
    @ViewInject(R.id.act_train_scramble_for_tickets_info_submit_btn)
    SubmitButton submitButton;
    @ViewInject(R.id.act_train_scramble_for_tickets_info_checi_layout)
    LinearLayout info_checi_layout;
    @ViewInject(R.id.act_train_scramble_for_tickets_info_speed_layout)
    LinearLayout info_speed_layout;
    @ViewInject(R.id.act_train_scramble_for_tickets_info_choose_layout)
    LinearLayout info_choose_layout;
    /**
     * The fragments are created with the activity, so initBindFragment works on these same
     * instances. Its isAdded checks skip the replace for an instance that is already attached.
     */
    TrianCheciFrangment traincheciFragment = new TrianCheciFrangment();
    public  TrainScrambleForTicketsInfoFragment ticketsInfoFragment = new TrainScrambleForTicketsInfoFragment();
    TrainGrabTicketSpeedFragment ticketSpeedFragment = new TrainGrabTicketSpeedFragment();
    /**
     * Filled from the cache in initData and null until then. Whatever the cache returns, null
     * included, is what the fragments receive as their TrainCcdx argument.
     */
    public TrainCcdx trainCcdx;


    @Override
    public void initWidget() {
        // Order matters: initData loads trainCcdx, which initBindFragment then puts into the
        // fragment arguments. If the two calls were swapped, both bundles would carry null.
        initData();
        initBindFragment();
    }

    private void initData() {
        topView.setTitle("抢票信息填写");
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The MethodInfo and Sensors calls bracket the handler for click tracking, and the
                // navigation logic sits between them.
                MethodInfo.onClickEventEnter(view, TrainScrambleForTicketsInfoActivity.class);
                    // The speed fragment supplies the grab data. While it returns null, a tap runs
                    // only the tracking calls and no screen opens.
                    if (ticketSpeedFragment.getScramble()!=null){
                        Intent intent =new Intent(TrainScrambleForTicketsInfoActivity.this,TrainScrambleForTicketWriteOrderActivity.class);
                        intent.putExtra("ScrambleForTicketInfo",ticketSpeedFragment.getScramble());
                        startActivity(intent);
                    }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void initBindFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
        Bundle traincheciBundle = new Bundle();
        traincheciBundle.putSerializable("TrainCcdx", trainCcdx);
        traincheciFragment.setArguments(traincheciBundle);
        if (!traincheciFragment.isAdded()){
            // Any views already in the container are removed before the fragment is placed there,
            // so the container ends up holding only this fragment's view.
            if (info_checi_layout.getChildCount()>0){
                info_checi_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.act_train_scramble_for_tickets_info_checi_layout,traincheciFragment);
        }
        // The speed fragment goes into its container the same way but is given no argument bundle.
        if (!ticketSpeedFragment.isAdded()){
            if (info_speed_layout.getChildCount()>0){
                info_speed_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.act_train_scramble_for_tickets_info_speed_layout,ticketSpeedFragment);
        }
        Bundle ticketssBundle = new Bundle();
        ticketssBundle.putSerializable("TrainCcdx", trainCcdx);
        // Only the info fragment receives Model, stored as a boxed Integer with the value 1, next
        // to the same TrainCcdx the train-number fragment gets.
        ticketssBundle.putSerializable("Model", 1);
        ticketsInfoFragment.setArguments(ticketssBundle);
        if (!ticketsInfoFragment.isAdded()){
            if (info_choose_layout.getChildCount()>0){
                info_choose_layout.removeAllViews();
            }
            fragmentTransaction.replace(R.id.act_train_scramble_for_tickets_info_choose_layout,ticketsInfoFragment);
        }
        // All replacements queued above are applied together by this one commit. The commit runs
        // asynchronously, so the fragments are not yet attached when initWidget returns.
        fragmentTransaction.commit();
    }
}
