/*
 * Lists saved login accounts and lets the user toggle an edit mode or start creating a new
 * account. `initWidget` loads the accounts from `MemberLoginLogic` into the adapter. The top-bar
 * callback flips `isShowDelete` and re-renders the same `list` with the new flag. The bottom
 * button opens `B2GEntryActivity` in create-account mode for a result.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.adapter.MemberCentAccountManageAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_account_manage_layout)
public class MemberCentAccountManageActivity extends BaseActivity {
    @ViewInject(R.id.membercent_account_manage_topview)
    TopView topView;
    @ViewInject(R.id.membercent_account_manage_button)
    Button button;
    @ViewInject(R.id.membercent_account_manage_listview)
    ListView listView;
    MemberCentAccountManageAdapter adapter;

    /**
     * Edit-mode flag shared by the adapter calls. It starts false, which matches the initial "编辑"
     * label set in `initTopView`.
     */
    boolean isShowDelete=false;
    /**
     * Replaced in `initWidget` by the stored account list. The edit toggle later re-renders with
     * whatever this field then holds.
     */
    List<LoginResponse> list=new ArrayList<>();
    @Override
    public void initWidget() {
        initTopView();
        // The adapter is attached before any data is loaded, so an empty or null account list
        // leaves it as constructed.
        adapter=new MemberCentAccountManageAdapter(this,apptraveltype);
        listView.setAdapter(adapter);
        list= MemberLoginLogic.getAccountList();
        // Refreshes only when accounts exist; a null or empty result skips the refresh.
        if (null!=list&&!list.isEmpty()) {
            adapter.refreshAdapter(list,isShowDelete);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MemberCentAccountManageActivity.class);
                // Extras mark a new-account flow ("iscratenewaccount" true, "type" 0) and name
                // `IndexActivity` as the class for all three jump keys.
                Intent intent=new Intent(MemberCentAccountManageActivity.this, B2GEntryActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("iscratenewaccount",true);
                intent.putExtra("clzz", IndexActivity.class);
                intent.putExtra("B2C_JUMP", IndexActivity.class);
                intent.putExtra("B2G_JUMP", IndexActivity.class);
                // The result comes back to this activity under request code 100.
                startActivityForResult(intent, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }
    private void initTopView() {
        topView.setTitle("账号管理");
        topView.setRighttext("编辑");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Each tap flips the flag and swaps the label. From false it becomes true and
                // shows "完成"; the next tap returns it to false and "编辑".
                if (isShowDelete) {
                    isShowDelete=false;
                    topView.setRighttext("编辑");
                }else{
                    isShowDelete=true;
                    topView.setRighttext("完成");
                }
                // Re-renders the current rows so the adapter can show or hide delete controls
                // according to the new flag.
                adapter.refreshAdapter(list,isShowDelete);
            }
        });
    }

}
