/*
 * Shows the list of message types and reloads it from the message-type query on every resume.
 * doRequest sends an empty BaseRequest, stores the parsed result in `response` and, on success,
 * calls refreshAdapter. refreshAdapter shows either the rows or a no-data state from that stored
 * response. onActivityResult calls refreshAdapter again to redraw from the stored response without
 * sending a request. Network and server failures are shown through contentErrorLayout.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMessageAdapter;
import cn.fenritor.android.index.entity.MembercentMessageTypeinfos;
import cn.fenritor.android.index.response.MembercentMessageTypeResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 消息提醒
 */
@ContentView(R.layout.membercent_message_layout)
public class MemberCentMessageActivity extends BaseActivity {
    @ViewInject(R.id.membercent_message_topview)
    TopView topView;
    @ViewInject(R.id.membercent_message_listview)
    ListView listView;
    MembercentMessageAdapter adapter;
    @ViewInject(R.id.membercent_message_contentErrorLayout)
    ContentErrorLayout contentErrorLayout;
    /**
     * Last parsed response, written by the success callback (even when it reports failure) and
     * read by refreshAdapter.
     */
    MembercentMessageTypeResponse response;

    @Override
    public void initWidget() {
        initTopView();
        contentErrorLayout.init(listView, 1);
        // The common error-view button retries the whole request.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });
        adapter = new MembercentMessageAdapter(this);
        listView.setAdapter(adapter);
    }

    private void initTopView() {
        topView.setTitle("消息");
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Fetched on each resume, so returning to this screen always reloads the types.
        doRequest();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void doRequest() {
        // Shows the list before loading, clearing any error state from an earlier attempt.
        contentErrorLayout.setSuccessViewShow();
        ProgressDialog pd = new ProgressDialog(this, true, true);
        // The body is a plain BaseRequest with no fields set here.
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).messageType(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {


            @Override
            public void onFailure(HttpException exception, String msg,
                                  ProgressDialog pd) {
                // With a connection a refreshable system-exception view is shown; without one a
                // button to CommonlyLogic.jumpActivity is offered.
                if (CommonlyLogic.isNetworkConnected(MemberCentMessageActivity.this)) {
                    contentErrorLayout.setFailViewShowMesage(
                            R.mipmap.system_exception,
                            R.string.refresh_data, msg);
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
                    contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(MemberCentMessageActivity.this);
                        }
                    });
                }
            }

            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, MembercentMessageTypeResponse.class);
                if (response.isSuccess()) {
                    refreshAdapter();
                } else {
                    // A null getRtp is shown as an empty message.
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, response.getRtp() == null ? "" : response.getRtp());
                }
                return null;
            }
        });
    }

    private void refreshAdapter() {
        // Before the first response arrives this does nothing.
        if (response != null) {
            List<MembercentMessageTypeinfos> xxjh = response.getXxjh();
            // A missing or empty xxjh list shows the data_null text in place of the list.
            if (xxjh == null || xxjh.isEmpty()) {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.data_null));
            } else {
                adapter.upDate(response.getXxjh());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws from the stored response; Android then calls onResume, which fetches again.
        refreshAdapter();
    }
}
