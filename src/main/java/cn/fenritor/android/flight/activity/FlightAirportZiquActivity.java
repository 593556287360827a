/*
 * Shows the airport pickup counters handed over by the caller and returns them once at least one
 * is checked. initWidget first reads the counterinfolist and TITLE extras, falling back to a
 * default title, then fills the adapter with that list and wires the submit button.
 * checkChooseData gates the return, which sends the list back under counterinfolist with result
 * code 100.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.FlightAirportZiquAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightairportziqu_layout)
public class FlightAirportZiquActivity extends BaseActivity {

    @ViewInject(R.id.flightairportziqu_layout_topview)
    TopView topview;

    @ViewInject(R.id.flightairportziqu_layout_lv)
    ListView ziqulv;
    FlightAirportZiquAdapter ziquadapter;

    @ViewInject(R.id.flightairportziqu_layout_submitbutton)
    SubmitButton submitbutton;

    /**
     * Used both in the title bar and in the validation message, so it is given its default before
     * either use.
     */
    private String title;
    private ArrayList<FlightCounterInfo> counterinfolist;

    @Override
    public void initWidget() {
        // Must run first, because the title default and the adapter data both depend on the extras
        // it reads.
        initJumpData();
        if(TextUtils.isEmpty(title)){
            title="机场自取";
        }
        topview.setTitle(title);

        ziquadapter=new FlightAirportZiquAdapter(this);
        ziqulv.setAdapter(ziquadapter);

        ziquadapter.updateData(counterinfolist);

        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightAirportZiquActivity.class);
                if(checkChooseData()){
                    Intent intent = new Intent();
                    // The whole list goes back, not just the checked items, so the ischecked flags
                    // on the items carry the choice.
                    intent.putExtra("counterinfolist", counterinfolist);
                    setResult(100, intent);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    //校验选择了柜台地址信息
    protected boolean checkChooseData(){
        // A null or empty list reports that no data was received. Otherwise the first checked item
        // ends the scan with true, and if none is checked the user is asked to pick one, with the
        // title in the message.
        if(counterinfolist!=null&&!counterinfolist.isEmpty()){
            for (int i = 0; i < counterinfolist.size(); i++) {
                FlightCounterInfo departmentinfo = counterinfolist.get(i);
                if(departmentinfo.isIschecked()){
                    return true;
                }
            }
            ToastUtils.Toast_default("请至少选择一个"+title+"地址!");
            return false;
        }else{
            ToastUtils.Toast_default("暂未获取到数据!");
            return false;
        }
    }

    private void initJumpData(){
        counterinfolist = (ArrayList<FlightCounterInfo>) getIntent().getSerializableExtra("counterinfolist");
        // TITLE is read through getSerializableExtra and cast to String, so a missing extra gives
        // null and the default title is used.
        title = (String) getIntent().getSerializableExtra("TITLE");
    }
}
