/*
 * Lists the member's usual hotels in a pull-to-refresh expandable list with paged loading.
 * onViewCreated configures the list and adapter. It then either loads the first page or, when not
 * logged in, shows a login prompt whose button starts a login activity. onActivityResult reloads
 * after a successful login. doRefreshData posts the request built from the shared
 * UsualhotelRequest and feeds the results to the adapter. The request's start offset and the total
 * field are the paging state, which the pull-up handler advances by 20 and the failure handler
 * rolls back.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.adapter.HotelPermanentFragmentAdapter;
import cn.fenritor.android.hotel.entity.Usualhotelistinfo;
import cn.fenritor.android.hotel.request.UsualhotelRequest;
import cn.fenritor.android.hotel.response.UsualhotelResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的常住
 */
public class HotelPermanentFragment extends BaseFragment {
    @ViewInject(R.id.hotel_permanent_fra_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.hotel_permanent_fra_pulltorefreshlistview)
    private PullToRefreshExpandableListView pullToRefreshListView;
    /**
     * Total record count from the last successful response; the pull-up handler compares the next
     * offset against it.
     */
    private int total;
    private HotelPermanentFragmentAdapter fraadapter;
    /**
     * Shared request whose start offset is the paging cursor; every load sends its current XML.
     */
    private UsualhotelRequest usrequest = new UsualhotelRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent; xUtils then fills the @ViewInject fields from
        // this root.
        View rootview = inflater.inflate(R.layout.hotel_permanent_fragment, null);
        x.view().inject(this, rootview);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removing the group indicator and expanding every group on load makes the groups act as
        // section headers.
        pullToRefreshListView.getRefreshableView().setGroupIndicator(null);
        pullToRefreshListView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.line_gray));
        // The error layout wraps the list so it can swap between the list and the fail view.
        contentErrorLayout.init(pullToRefreshListView, 1);
        // The adapter starts with no data; doRefreshAdapter supplies the lists later.
        fraadapter = new HotelPermanentFragmentAdapter(getActivity(), null);
        //上拉加载监听
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

                // Next offset is start + 20. With total 45: 20 and 40 load, then 60 exceeds 45 and
                // shows the "loaded" toast instead.
                int start = usrequest.getStart() + 20;
                if (start <= total) {
                    usrequest.setStart(start);
                    doRefreshData(false, true);
                } else {
                    // No request is sent, so the refresh state is ended through the posted
                    // runnable.
                    ToastUtils.Toast_default("数据已经加载完毕!");
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshListView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        pullToRefreshListView.getRefreshableView().setAdapter(fraadapter);
        pullToRefreshListView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true marks the click as handled, so the list does not expand or collapse
            // the group and its rows stay open.
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                //关闭item点击跳转
                return true;
            }
        });
        // 判断登录
        if (CacheLoginMemberInfo.isLogin()) {
            // Logged-in users load the first page with clearing and no progress animation.
            doRefreshData(true, false);
        } else {
            // The fail view doubles as the login prompt; its button starts the login screen with
            // request code 100.
            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "还未登录，请登录!");
            contentErrorLayout.setOtherButtonOnclickListener("登录", new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    Intent intent = new Intent(getActivity(), B2GEntryActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 100);
                }
            });
            // Pulling is disabled until a login succeeds; onActivityResult turns it back on.
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }


    /**
     * 网络刷新
     *
     * @param isClean 是否清除原本数据
     * @param isRun   是否有加载动画
     */
    private void doRefreshData(final boolean isClean, boolean isRun) {
        // A clearing load resets the offset to 0, allows only pull-up paging and switches from any
        // error view back to the list.
        if (isClean) {
            usrequest.setStart(0);
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            contentErrorLayout.setSuccessViewShow();
        }
        // The travel type chooses how the request is built; the request body is the XML form of
        // usrequest at this moment.
        RequestForJson rfj = new RequestForJson(VeApplication.getAppTravelType());
        new ProgressDialog(getActivity(), isRun).startNetWork(rfj.getUsualhotel(usrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The response can arrive after the fragment's activity has gone, so the handler
                // stops before touching the views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                pullToRefreshListView.onRefreshComplete();
                UsualhotelResponse response = PraseUtils.parseJson(result, UsualhotelResponse.class);
                // A success with a clearing load and an empty list shows the "no data" view. A
                // success when appending passes the list straight to the adapter, which ignores
                // null.
                if (response.isSuccess()) {
                    // The total is refreshed on each success, so later pull-ups use the latest
                    // count.
                    total = response.getTotal();
                    List<Usualhotelistinfo> usualhotelistinfos = response.getCsjh();
                    if (isClean) {//清除原数据
                        if (usualhotelistinfos != null && !usualhotelistinfos.isEmpty()) {
                            doRefreshAdapter(usualhotelistinfos, isClean);
                            // Every group is expanded right after the first page arrives; appended
                            // pages are not expanded here.
                            for (int i = 0; i < fraadapter.getGroupCount(); i++) {
                                pullToRefreshListView.getRefreshableView().expandGroup(i, false);
                            }
                        } else {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "未查询到您的常住酒店");
                        }
                    } else {
                        doRefreshAdapter(usualhotelistinfos, isClean);
                    }
                } else {
                    // A failed first page replaces the list with a retry message, while a failed
                    // append only shows a toast and keeps the shown rows.
                    if (isClean) {
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "查询常住酒店失败，请点击重试");
                    } else {
                        ToastUtils.Toast_default(getResources().getString(R.string.flight_internodata));
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                pullToRefreshListView.onRefreshComplete();
                // Rolls back the +20 from the pull-up handler, so the next pull requests the same
                // page again; a clearing load is already at offset 0.
                if (!isClean) {
                    usrequest.setStart(usrequest.getStart() - 20);
                }
                // The fail view message depends on connectivity: a system error when the network
                // is up, a no-network image otherwise.
                if (CommonlyLogic.isNetworkConnected(getActivity()))
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                else
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
            }
        });
    }

    /**
     * 刷新列表
     */
    private void doRefreshAdapter(List<Usualhotelistinfo> data, boolean isClean) {
        // Null data is ignored. isClean tells the adapter whether to replace or append its data.
        if (data != null)
            fraadapter.updateData(data, isClean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for any request code and reloads whenever a user is logged in on return.
        if (CacheLoginMemberInfo.isLogin()) {
            LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
            // The member id from the cached login is put into the shared request before the reload
            // sends it.
            usrequest.setHyid(vipMember.getHyid());
            // BOTH is set here, but the clearing reload below resets the mode to PULL_FROM_END.
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            doRefreshData(true, true);
            // In the "B2G" travel type the host activity is cast to HotelSearchAcitivity so that
            // its member view refreshes after login.
            String apptraveltype = VeApplication.getAppTravelType();
            if ("B2G".equals(apptraveltype)) {
                ((HotelSearchAcitivity) getActivity()).refreshVipView();

            }
        }
    }

}
