/*
 * Shows the on-site pickup addresses handed over by the caller and returns them once at least one
 * is checked. initWidget reads the balletinfolist and TITLE extras, defaults the title if it is
 * empty, fills the adapter with the list and wires the submit button. checkChooseData gates the
 * return, which sends the list back under balletinfolist with result code 100.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.FlightBalletAddressAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightballetaddressactivity_layout)
public class FlightBalletAddressActivity extends BaseActivity {

    @ViewInject(R.id.flightballetaddress_layout_topview)
    TopView topview;

    @ViewInject(R.id.flightballetaddress_layout_lv)
    ListView layout_lv;
    FlightBalletAddressAdapter addressadapter;

    @ViewInject(R.id.flightballetaddress_layout_submitbutton)
    SubmitButton submitbutton;

    /**
     * Shown in the title bar and inserted into the validation message, so it is defaulted before
     * both uses.
     */
    private String title;
    private ArrayList<FlightBalletAddressInfo> balletinfolist;

    @Override
    public void initWidget() {
        // Must run before the title check and the adapter fill, since both read the fields it
        // sets.
        initJumpData();
        if(TextUtils.isEmpty(title)){
            title="驻场自取";
        }
        topview.setTitle(title);

        addressadapter=new FlightBalletAddressAdapter(this);
        layout_lv.setAdapter(addressadapter);

        addressadapter.updateData(balletinfolist);

        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightBalletAddressActivity.class);
                if(checkChooseData()){
                    Intent intent = new Intent();
                    // The whole list is returned, checked and unchecked items alike, so the caller
                    // has to rely on each item's ischecked flag.
                    intent.putExtra("balletinfolist", balletinfolist);
                    setResult(100, intent);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    //校验选择了驻场地址信息
    protected boolean checkChooseData(){
        // A null or empty list reports that no data was received. Otherwise the scan stops at the
        // first checked item, and if no item is checked a message built from the title asks for at
        // least one.
        if(balletinfolist!=null&&!balletinfolist.isEmpty()){
            for (int i = 0; i < balletinfolist.size(); i++) {
                FlightBalletAddressInfo departmentinfo = balletinfolist.get(i);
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
        balletinfolist = (ArrayList<FlightBalletAddressInfo>) getIntent().getSerializableExtra("balletinfolist");
        // Unlike the other pickup screens, TITLE is read with getStringExtra. A missing extra
        // still gives null, which triggers the default.
        title = getIntent().getStringExtra("TITLE");
    }
}
