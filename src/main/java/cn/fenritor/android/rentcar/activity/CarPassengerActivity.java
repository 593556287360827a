/*
 * Lets the user pick a passenger from a paged, searchable list and hands the chosen entry back to
 * the caller as the "manInfo" extra. initWidget sets up the title bar, search box and
 * pull-to-refresh list, then loads the first page. Every load goes through getData, which builds
 * the request from the shared value and start fields. Pull-down and each text edit reset start to
 * 0 and replace the rows, while pull-up advances start and appends rows. The adapter is built over
 * the list field itself, so getData changes that list in place and then notifies the adapter.
 */
package cn.fenritor.android.rentcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.adapter.CarManAdater;
import cn.fenritor.android.rentcar.entity.CarPassengerInfo;
import cn.fenritor.android.rentcar.request.CarManListRequest;
import cn.fenritor.android.rentcar.response.CarManListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.car_passenger_list)
public class CarPassengerActivity extends BaseActivity {

    @ViewInject(R.id.topview)
    private TopView              topview;

    @ViewInject(R.id.ed_content)
    EditText                     edContent;

    @ViewInject(R.id.img_del)
    ImageView                    imgDel;

    @ViewInject(R.id.lv_content)
    ListViewForScrollView        lvContent;

    @ViewInject(R.id.pull)
    PullToRefreshScrollView      pull;

    @ViewInject(R.id.layout_error)
    ContentErrorLayout           contenterrorlayout;

    CarManAdater                 adater;

    /**
     * The adapter keeps this exact instance, so rows are changed with clear and addAll; assigning
     * a new list here would leave the adapter showing the old one.
     */
    List<CarPassengerInfo>       list = new ArrayList<>();
    /**
     * Offset sent as the request's start. After two pull-ups it is 40; if a third pull-up fails,
     * onFailure moves it from 60 back to 40.
     */
    int                          start    = 0;
    /**
     * Only used to move start forward, and back after a failed page. It is never put on the
     * request.
     */
    int                          count    = 20;
    /**
     * Current search text, shared by the clear button, the text watcher and both refresh gestures,
     * so every reload keeps the active filter.
     */
    String                       value    = "";

    @Override
    public void initWidget() {
        // initPull must run before the first getData because the success callback uses the adapter
        // that initPull creates.
        initTopView();
        initPull();
        getData(value, true);
    }

    private void initPull() {
        adater = new CarManAdater(list, getBaseContext());
        lvContent.setAdapter(adater);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, CarPassengerActivity.class);
                // Skips the selection when position is past the end of list, so a click on a row
                // that is no longer there cannot throw.
                if(list != null && list.size() > position) {
                    CarPassengerInfo man = list.get(position);
                    // Reuses the Intent that started this activity as the result, so the caller
                    // gets its own extras back with manInfo added.
                    Intent intent = getIntent();
                    intent.putExtra("manInfo", man);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        contenterrorlayout.init(pull, 1);
        // BOTH turns on both gestures handled below: pull-down reloads from offset 0 and pull-up
        // fetches the next page.
        pull.setMode(PullToRefreshBase.Mode.BOTH);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                start = 0;
                getData(value, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The offset moves before the request is sent; onFailure steps it back, so a retry
                // asks for the same page.
                start += count;
                getData(value, false);
            }
        });
    }

    /**
     * The parameter value hides the field of the same name. isclear true means a fresh first page:
     * the content view is shown again, the rows are cleared on success, and an empty or failed
     * reply shows the no-data view. isclear false means a later page that is appended, with a
     * toast instead when nothing comes back.
     */
    public void getData(String value, final boolean isclear) {
        CarManListRequest request = new CarManListRequest();
        request.setInput_value(value);
        request.setStart(start);
        if(isclear) {
            contenterrorlayout.setSuccessViewShow();
        }
        new ProgressDialog(CarPassengerActivity.this, true, true).startNetWork(new RequestForJson(apptraveltype)
                .getCarManList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // Ends the refresh indicator first so it stops whatever the reply holds.
                pull.onRefreshComplete();
                Log.e("--getCarManList---", "" + result);
                CarManListResponse response = PraseUtils.parseJson(result, CarManListResponse.class);
                if(response.isSuccess()) {
                    List<CarPassengerInfo> man_list = response.getPassengerJh();
                    // The rows are cleared only once a reply has succeeded, so a failed first-page
                    // load leaves the previous rows in the list.
                    if(isclear) {
                        list.clear();
                    }
                    // An empty but non-null list is appended as it is, so no message appears. A
                    // null list shows the no-data view on a first page and only a toast on later
                    // pages.
                    if(man_list != null) {
                        list.addAll(man_list);
                        adater.notifyDataSetChanged();
                    } else {
                        if(isclear) {
                            contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data,
                                    getResources().getString(R.string.noinfoerror));
                        } else {
                            ToastUtils.Toast_default("没有更多数据了");
                        }
                    }
                } else {
                    // A reply flagged as unsuccessful is handled the same way as a page with no
                    // passengers.
                    if(isclear) {
                        contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data,
                                getResources().getString(R.string.noinfoerror));
                    } else {
                        ToastUtils.Toast_default("没有更多数据了");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                pull.onRefreshComplete();
                // Only a pull-up moved start forward, so only then is it stepped back by count.
                // First-page loads already sit at 0.
                if(!isclear) {
                    start -= count;
                }
                contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data,
                        getResources().getString(R.string.noinfoerror));
            }
        });
    }

    private void initTopView() {
        topview.setTitle("选择出行人");
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CarPassengerActivity.class);
                // Clearing the box also reaches the text watcher, which sets value from the empty
                // text again and reloads page one.
                value = "";
                edContent.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs a request on every edit. start is reset here, so the query begins at the first
            // page.
            @Override
            public void afterTextChanged(Editable s) {
                value = s.toString();
                start = 0;
                getData(value, true);
            }
        });
    }
}
