/*
 * Lists the dates of one city entry that is passed as the serializable "data" extra, and returns
 * the adapter's list to the caller. initWidget reads the extra and fills the header, sets up the
 * back button, then binds the entry's date list to TravelAndApprovalReimburseDateAdapter. The
 * bottom button sends adapter.getList() back under "selectinfos" with result code 100 and
 * finishes. The back button finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimburseDateAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_reimburse_itemdetail_layout)
public class TravelAndApprovalReimburseDateDeatilActivity extends BaseActivity {
    @ViewInject(R.id.travelandapproval_reimburse_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_reimburse_listview)
    ListViewForScrollView listView;
    @ViewInject(R.id.travelandapproval_reimburse_people_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_reimburse_city_tv)
    TextView city_tv;
    @ViewInject(R.id.travelandapproval_reimburse_bottom_layout)
    SubmitButton submitButton;
    TravelAndApprovalReimburseDateAdapter adapter;
    TravelAndApprovalDetailCityinfos infos;

    @Override
    public void initWidget() {
        // Must run before the adapter is filled, because it is what sets infos.
        intJumpData();
        initTopView();
        adapter = new TravelAndApprovalReimburseDateAdapter(this);
        listView.setAdapter(adapter);
        // The adapter gets the same date list that the header range was built from.
        adapter.upDate(infos.getSjrqjh());
        submitButton.setOnClickListener(new View.OnClickListener() {//选择传回
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalReimburseDateDeatilActivity.class);
                Intent intent = new Intent();
                // The cast selects the Serializable overload of putExtra, so the list's runtime
                // class must be serializable for the extra to be written.
                intent.putExtra("selectinfos", (Serializable) adapter.getList());
                // The caller has to check for code 100 in onActivityResult to read "selectinfos".
                setResult(100, intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void intJumpData() {
        infos = (TravelAndApprovalDetailCityinfos) getIntent().getSerializableExtra("data");
        if (infos != null) {
            // Needs a non-empty date list whose last string has at least five characters. The
            // first date goes through VeDate.format, while the last keeps its raw string minus its
            // first five characters; for a four-digit year followed by a separator, only month and
            // day remain. With a single date, both ends come from the same entry.
            String dateStr = VeDate.format(infos.getSjrqjh().get(0).getCxrq()) + " 至 " + infos.getSjrqjh().get(infos.getSjrqjh().size() - 1).getCxrq().substring(5);
            SetViewUtils.setView(date_tv, dateStr);
            SetViewUtils.setView(city_tv, infos.getCitymc());
        }
    }

    private void initTopView() {
        topView.setTitle("出差申请单明细");
        // Finishing here skips setResult, so no selection is returned.
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }
}
