/*
 * Shows the city pickup offices handed over by the caller and returns them once at least one is
 * checked. It reuses the airport pickup layout and its view ids. initWidget reads the
 * departmentinfolist and TITLE extras, defaults the title, fills a locally created adapter and
 * wires the submit button. checkChooseData gates the return, which sends the list back under
 * departmentinfolist with result code 100.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.FlightDepartmentZiquAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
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
public class FlightDepartmentZiquActivity extends BaseActivity {

    @ViewInject(R.id.flightairportziqu_layout_topview)
    TopView topview;

    @ViewInject(R.id.flightairportziqu_layout_lv)
    ListView ziqulv;

    @ViewInject(R.id.flightairportziqu_layout_submitbutton)
    SubmitButton submitbutton;

    /**
     * Feeds both the title bar and the validation message, so it gets its default before either.
     */
    private String title;
    private ArrayList<FlightDepartmentInfo> departmentinfolist;

    @Override
    public void initWidget() {
        // Has to run first, because the title default and the adapter data depend on the extras it
        // reads.
        initJumpData();
        if(TextUtils.isEmpty(title)){
            title="市内自取";
        }
        topview.setTitle(title);

        // The adapter is held only as a local variable, since nothing after this setup touches it
        // again.
        FlightDepartmentZiquAdapter ziquadapter=new FlightDepartmentZiquAdapter(this);
        ziqulv.setAdapter(ziquadapter);

        ziquadapter.updateData(departmentinfolist);

        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightDepartmentZiquActivity.class);
                if(checkChooseData()){
                    Intent intent = new Intent();
                    // The full list goes back, not only the checked entries, so the selection is
                    // carried by each item's ischecked flag.
                    intent.putExtra("departmentinfolist", departmentinfolist);
                    setResult(100, intent);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    //校验选择了市内自取地址信息
    protected boolean checkChooseData(){
        // A null or empty list reports that no data was received. Otherwise the first checked item
        // returns true, and if none is checked a message naming the title asks the user to pick
        // one.
        if(departmentinfolist!=null&&!departmentinfolist.isEmpty()){
            for (int i = 0; i < departmentinfolist.size(); i++) {
                FlightDepartmentInfo departmentinfo = departmentinfolist.get(i);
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
        departmentinfolist = (ArrayList<FlightDepartmentInfo>) getIntent().getSerializableExtra("departmentinfolist");
        // TITLE is read through getSerializableExtra and cast to String, so a missing extra yields
        // null and the default title is used.
        title = (String) getIntent().getSerializableExtra("TITLE");
    }
}
