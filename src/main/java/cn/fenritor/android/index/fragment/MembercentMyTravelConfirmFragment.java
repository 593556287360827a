/*
 * Shows the logged-in member's trips in a pull-to-refresh list and, when type is 0, lets the
 * member confirm the selected trips as business travel or not. onViewCreated builds the query
 * request and wires the list, the error layout and the submit button. doRequest loads pages: a
 * full reload replaces the held response, and a page load appends to that response's trip list.
 * The submit button opens a bottom dialog whose choice is kept in out_check and no_check.
 * checkConfirm then validates the shared IndexCache.choosedxcjh selection, and doConfirmRequest
 * sends it and reloads the first page. doRequest relies on request, adapter and the injected
 * views, so it must not run before onViewCreated.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MemebrcentMyTravelAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelB2GDateinfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.request.MembercentTravelConfirmRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MembercentMyTravelConfirmFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membercent_mytravel_confirm_fragment, container, false);
        // xUtils fills the @ViewInject fields from this view, so listView, errorLayout and
        // submitButton are null until this line has run.
        x.view().inject(this, view);
        return view;
    }

    @ViewInject(R.id.member_cent_fargment_travel_listview)
    PullToRefreshListView listView;
    MembercentMyTravelRequest request;
    /**
     * Holds the last full-reload result; page loads append their trips to its list, so it also
     * serves as the adapter's backing data. It is null while a full reload is pending.
     */
    MembercentMyTravelResponse response;
    MemebrcentMyTravelAdapter adapter;
    @ViewInject(R.id.member_cent_fargment_travel_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.member_cent_fargment_travel_submitbtn)
    SubmitButton submitButton;
    MembercentTravelConfirmRequest confirmRequest;
    CustomDialog dialog;
    SubmitButton submit;
    EditText edit;
    //是否出差 true：出差 false：不出差
    boolean out_check = true;
    /**
     * Always set to the opposite of out_check by the dialog handlers; when true, a reason must be
     * entered before confirming.
     */
    boolean no_check = false;
    boolean isFirst = true;
    //当前fragment的type，为0时显示提交按钮
    int type=0;
    public MembercentMyTravelConfirmFragment() {
        super();
    }

    /**
     * Lets the caller pick the mode before the view exists; the no-argument constructor keeps type
     * 0.
     */
    public MembercentMyTravelConfirmFragment(int type) {
        super();
        this.type = type;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //控制提交按钮是否显示
        if (type==0){
            SetViewUtils.setVisible(submitButton,true);
        }else {
            SetViewUtils.setVisible(submitButton,false);
        }
        request = new MembercentMyTravelRequest();
        // The query is tied to the logged-in member's clkid; refreshvCurrentView can later replace
        // this request.
        request.setYdr(CacheLoginMemberInfo.getVipMember().getClkid());
        // The error layout is bound to the list view so that it can swap between the list and an
        // error or empty message.
        errorLayout.init(listView, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest(true);
            }
        });
        // Starts empty; rows appear only after doRequest succeeds and calls refreshAdapter.
        adapter = new MemebrcentMyTravelAdapter(getActivity(), new ArrayList(),type);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // getSjzts is compared with the rows shown to decide if more pages exist. Only
                // once every row is loaded does a pull-up skip the network call. Without a
                // response (a reload is pending) the pull-up only ends.
                if (response == null) {
                    listView.onRefreshComplete();
                } else if (response.getSjzts() <= adapter.getCount()) {
                    ToastUtils.Toast_default("数据已加载完成");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    doRequest(false);
                }
            }
        });
        //提交行程的确认状态
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MembercentMyTravelConfirmFragment.class);
                showConfirmDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }
    /**
     *确认行程
     * */
    private void showConfirmDialog() {
        // A new dialog and view are built on every click, but the choice flags live in fields, so
        // checkConfirm and doConfirmRequest read whatever was last tapped.
        dialog = new CustomDialog(getActivity());
        View showView = View.inflate(getActivity(), R.layout.travel_confirm_dialog, null);
        LinearLayout yesConfirm= (LinearLayout) showView.findViewById(R.id.travel_hasout_layout);
        final ImageView hasout_check= (ImageView) showView.findViewById(R.id.travel_hasout_check_img);
        LinearLayout noConfirm= (LinearLayout) showView.findViewById(R.id.travel_noout_layout);
        final ImageView noout_check= (ImageView) showView.findViewById(R.id.travel_noout_check_img);
        submit= (SubmitButton) showView.findViewById(R.id.travel_confirm_submitbtn);
        edit= (EditText) showView.findViewById(R.id.travel_noout_reason_edit);
        /**
         * 是否确认行程，默认为出差*/
        //出差
        yesConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MembercentMyTravelConfirmFragment.class);
                out_check=true;
                no_check=false;
                hasout_check.setImageResource(R.mipmap.mytravel_check);
                noout_check.setImageResource(R.mipmap.mytravel_uncheck);
                // Hidden rather than gone, so the dialog keeps its height; any text typed earlier
                // is still sent as qrbz.
                edit.setVisibility(View.INVISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        //不出差
        noConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MembercentMyTravelConfirmFragment.class);
                out_check=false;
                no_check=true;
                noout_check.setImageResource(R.mipmap.mytravel_check);
                hasout_check.setImageResource(R.mipmap.mytravel_uncheck);
                edit.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        /**
         * 提交确认行程
         * */
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MembercentMyTravelConfirmFragment.class);
                // Nothing is sent unless there is a selection and, for a no-travel answer, a
                // reason.
                if(checkConfirm()){
                    doConfirmRequest();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.setContentView(showView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setType(1);
        dialog.showDialogBottom();
    }
    //校验行程确认条件
    private boolean checkConfirm(){

        // The selected trips come from a static list shared through IndexCache, not from this
        // fragment's fields, so the selection survives across dialogs until a successful confirm
        // clears it.
        if (IndexCache.choosedxcjh == null ||IndexCache.choosedxcjh.isEmpty()){
            ToastUtils.Toast_default("至少选择一项行程");
            return false;
        }
        if (no_check&& TextUtils.isEmpty(edit.getText())){
            ToastUtils.Toast_default("请输入原因");
            return false;
        }
        return true;
    }
    //确认请求
    private void doConfirmRequest(){
        confirmRequest = new MembercentTravelConfirmRequest();
        //封装确认请求的行程id
        StringBuffer sb = new StringBuffer();
        // Each id is followed by a comma, so ids 5 and 8 give "5,8,".
        for (int i = 0; i < IndexCache.choosedxcjh.size(); i++) {
            sb.append(IndexCache.choosedxcjh.get(i).getId()+",");
        }
        // The substring spans the whole buffer, so the trailing comma is kept in the value sent as
        // xcid.
        String ids = sb.substring(0, sb.length());
        confirmRequest.setXcid(ids);
        // qrjg is "1" when the member chose business travel and "2" when they did not.
        if (out_check) {
            confirmRequest.setQrjg("1");
        } else {
            confirmRequest.setQrjg("2");
        }
        confirmRequest.setQrbz(edit.getText().toString());
        ProgressDialog progress = new ProgressDialog(getActivity(), true,true);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        progress.startNetWork(requestForJson
                .travelInformationConfirm(confirmRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        BaseResponse baseResponse = PraseUtils.parseJson(result, BaseResponse.class);
                        // Only a success clears the shared selection, reloads the first page and
                        // closes the dialog. On a failure the dialog stays open with the same
                        // selection, so the member can retry.
                        if (baseResponse.isSuccess()) {
                            if (IndexCache.choosedxcjh != null) {
                                IndexCache.choosedxcjh.clear();
                            }
                            ToastUtils.Toast_default("确认成功");
                            // The reload runs before dismiss, so the refreshed list reflects the
                            // confirmed state.
                            doRequest(true);
                            //关闭dialog
                            dialog.dismiss();
                        } else {
                            ToastUtils.Toast_default("确认失败");
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only swaps the query object and does not load. Unlike onViewCreated, a null argument gives a
     * fresh request with no ydr set.
     */
    public void refreshvCurrentView(MembercentMyTravelRequest request) {
        if (request != null) {
            this.request = request;
        } else {
            this.request = new MembercentMyTravelRequest();
        }
    }

    /**
     * Affects only the qrjg of later requests; adapter mode and button visibility were fixed in
     * onViewCreated.
     */
    public void setType(int type) {
        this.type = type;
    }
    /**
     * status true reloads from the first row; false loads the next page after the rows already
     * shown.
     */
    public void doRequest(boolean status) {
        // Both full reloads and page loads send the current type, so changing it with setType
        // takes effect on the next call.
        request.setQrjg(type+"");
        if (status) {
            request.setStart(0);
            request.setCount(20);
            // Clearing response makes a pull-up during the reload only end its spinner instead of
            // paging from stale data.
            response = null;
            // Mode BOTH re-enables pull-up paging as well as pull-down refresh.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            // Paging is offset by the rows shown, e.g. 20 rows shown gives start 20.
            request.setStart(adapter.getCount());
            if (response.getRqjh() != null && !response.getRqjh().isEmpty()) {
                // The count is derived from rqjh, not from the xcjh list that the adapter shows.
                // With 45 rqjh entries, 20 shown gives 25, which is capped to 20; with 40 shown it
                // gives 5. If rqjh is null or empty, count keeps its previous value.
                int size = response.getRqjh().size() - adapter.getCount();
                if (size > 20) {
                    request.setCount(20);
                } else {
                    request.setCount(size);
                }
            }
        }
        // Clears any earlier error or empty view before the new load starts.
        errorLayout.setSuccessViewShow();
        String xml = request.toXML();
        ProgressDialog progress = new ProgressDialog(getActivity(), true,true);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        progress.startNetWork(requestForJson
                .getTravelInformation(xml),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        MembercentMyTravelResponse confirmCount = PraseUtils.parseJson(result, MembercentMyTravelResponse.class);
                        if (confirmCount.isSuccess()) {
                            listView.onRefreshComplete();
                            // status is read inside the callback, so the result is handled the
                            // same way as the request it came from.
                            if (status) {
                                response = confirmCount;
                                List<MembercentMyTravelB2GDateinfos> rqjh = response.getXcjh();
                                if (rqjh == null || rqjh.isEmpty()) {
                                    // An empty first page shows the no-trips message and hides the
                                    // submit button, since there is nothing to confirm.
                                    errorLayout.setFailViewShowMesage(R.mipmap.pic_travel_error, "您还没有计划的行程！");
                                    errorLayout.setErrorXianShow(false);
                                    //隐藏提交按钮
                                    SetViewUtils.setVisible(submitButton,false);
                                    errorLayout.setLeftButtonOnclickListener("开启您的行程", R.drawable.travel_defalutbg, false, null, new ContentErrorLayoutInterface() {
                                        @Override
                                        public void doButtonOnclick() {
                                            // Sends the member to the flight search screen to
                                            // start a trip.
                                            Intent intent = new Intent(getActivity(),FlightTicketSearchActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                List<MembercentMyTravelB2GDateinfos> rqjh = confirmCount.getXcjh();
                                if (rqjh == null || rqjh.isEmpty()) {
                                    ToastUtils.Toast_default("暂无更多数据！");
                                } else {
                                    // The page is merged into the held response's list, so
                                    // response.getXcjh() keeps growing across page loads and stays
                                    // the single list the adapter shows.
                                    response.getXcjh().addAll(rqjh);
                                }
                            }
                            // Both branches hand the adapter the same accumulated list, whether it
                            // came from a reload or a page load.
                            adapter.refreshAdapter(response.getXcjh());
                        } else {
                            // A server-side failure shows the server's rtp message when present,
                            // or a default text, and hides the submit button.
                            errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, confirmCount.getRtp() == null ? "获取行程失败！" : confirmCount.getRtp());
                            SetViewUtils.setVisible(submitButton,false);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                        listView.onRefreshComplete();
                        // A failed page load only ends the refresh spinner and keeps the rows
                        // already shown; only a failed full reload replaces the list with an error
                        // view.
                        if (status) {
                            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                                errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                            } else {
                                errorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
                                // When offline, a second button opens a settings screen through
                                // CommonlyLogic.jumpActivity.
                                errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                                    @Override
                                    public void doButtonOnclick() {
                                        CommonlyLogic.jumpActivity(getActivity());
                                    }
                                });
                            }
                        }
                    }
                });
    }
    /**
     * Returns the live request object, so changes the caller makes to it apply to the next
     * doRequest.
     */
    public MembercentMyTravelRequest getRequest() {
        return request;
    }

}
