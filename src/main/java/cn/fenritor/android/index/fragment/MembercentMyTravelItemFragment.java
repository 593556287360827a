/*
 * Shows the logged-in member's trips in a pull-to-refresh list, with an optional top bar. A
 * refresh starts from onResume (first time only) or from the filter dialog and goes through
 * refreshView, which clears the adapter and puts the list into its refreshing state. The pull-down
 * listener and the error layout's retry button call doRequest. doRequest fills the shared request
 * with member ids, sends it as XML and, on success, passes the reply through filterData before
 * giving it to the adapter. onViewCreated creates the request, list and adapter that the other
 * methods use, so it must run before any refresh.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentNewMyTravelAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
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

public class MembercentMyTravelItemFragment extends BaseFragment{

    @ViewInject(R.id.member_cent_fargment_searchhistory_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.member_cent_fargment_searchhistory_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_fargment_searchhistory_errorlayout)
    ContentErrorLayout errorLayout;

    MembercentMyTravelRequest request;
    MembercentNewMyTravelAdapter myTravelAdapter;
    List<MembercentMyTravelDateinfos> list;

    /**
     * Position of the chosen trip filter; it is also the item shown as checked when the dialog
     * reopens, so 0 (all trips) is the default.
     */
    int index = 0;
    /**
     * Lets onResume load only on the first resume; later resumes keep the shown data.
     */
    boolean isFirst = true;//是否第一次加载

    /**
     * Paging offset, raised by 20 on each pull-up and sent with the request only while it stays
     * below total.
     */
    private int start;
    /**
     * Number of date entries returned by filterData in the last successful reply; the pull-up
     * check compares start against it.
     */
    private int total;
    /**
     * Total number of travel items kept by the last filterData run, summed over all kept date
     * entries.
     */
    int sjts;
    /**
     * Ensures the blank trailing entry is added at most once per doRequest call; doRequest clears
     * it before each send.
     */
    boolean hasAdd;
    boolean isShowTop;

    /**
     * isShown decides whether the top bar is visible; the no-argument constructor leaves it false,
     * so the bar is hidden.
     */
    public MembercentMyTravelItemFragment(boolean isShown){
        isShowTop = isShown;
    }
    public MembercentMyTravelItemFragment(){

    }

    /**
     * Any request given here is replaced by a fresh one when onViewCreated runs.
     */
    public void setRequest(MembercentMyTravelRequest request) {
        this.request = request;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membercent_mytravel_item_fragment, container, false);
        // Binds the @ViewInject fields from the inflated layout; listView, topView and errorLayout
        // are null until this runs.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SetViewUtils.setVisible(topView,isShowTop);
        topView.setTitle("我的行程");
        topView.setLeftImgGone();
        // apptraveltype is inherited from BaseFragment; only the value "B2G" gets the filter
        // button, and every other value clears the right-hand text.
        if("B2G".equals(apptraveltype)){
            topView.setRighttext("筛选");
            topView.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    final CustomDialog customDialog = new CustomDialog(getActivity());
                    customDialog.setContentCenter(true);
                    final String[] itemList = {"全部", "因公", "因私"};
                    // Matches itemList by position, so choosing "因私" at position 2 sets cllx to
                    // "2", and "全部" sends an empty value.
                    final String[] valueList = {"", "1", "2"};
                    customDialog.setSingleItems(itemList, index, true, new AdapterView.OnItemClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MethodInfo.onItemClickEnter(view, position, MembercentMyTravelItemFragment.class);
                            index = position;
                            request.setCllx(valueList[index]);
                            // Passing false resets the list mode to BOTH and shows the success
                            // view before the new filtered load.
                            refreshView(false);
                            customDialog.dismiss();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            MethodInfo.onItemClickEnd();
                        }
                    });
                    customDialog.setTitleGone();
                    customDialog.setType(1);
                    customDialog.showDialogBottom();
                }
            });
        }else{
            topView.setRighttext("");
        }

        // Created after the filter listener is set up, but before it can fire, so the dialog
        // always writes into this request object.
        request = new MembercentMyTravelRequest();
        list = new ArrayList<MembercentMyTravelDateinfos>();
        myTravelAdapter = new MembercentNewMyTravelAdapter(getActivity(), list);
        listView.getRefreshableView().setAdapter(myTravelAdapter);

        // Links the error layout to the list; the retry button below sends the same request again
        // through doRequest.
        errorLayout.init(listView,1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            /**
             * 刷新
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }

            /**
             * 加载更多
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves to the next page of 20. With total 5, the first pull-up makes start 20,
                // which is not below 5, so the else branch ends the refresh and shows the
                // all-loaded toast.
                start += 20;
                if (start < total) {
                    request.setStart(start);
                    doRequest();
                } else {
                    final Handler handler = new Handler();
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {

                            listView.onRefreshComplete();
                            Toast.makeText(getActivity(), R.string.Data_has_been_loaded_to_complete, Toast.LENGTH_LONG).show();
                        }
                    }, 1500);
                }
            }
        });
    }

    /**
     * Writes "共N条" under the title; doRequest passes the server's total sjzts, not the filtered
     * count.
     */
    private void refrshTitleCount(int count) {
        topView.setTitleBelowText("共"+count+"条");
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isFirst){
            isFirst = false;
            refreshView(false);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshView(boolean autoHide) {
        try {
            if(myTravelAdapter != null){
                myTravelAdapter.upDate(null);
            }
            if(listView != null){
                if(!autoHide){
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    errorLayout.setSuccessViewShow();
                }
                listView.setRefreshing();
            }
        } catch (Exception e) {
        }

    }

    /**
     * If no member is logged in, the login screen is started but the request is still built and
     * sent, without hyid and clkid.
     */
    public void doRequest() {
        hasAdd = false;
        if(!CacheLoginMemberInfo.isLogin()){
            getActivity().startActivity(new Intent(getActivity(), B2GEntryActivity.class));
        }else{
            request.setHyid(CacheLoginMemberInfo.getVipMember().getHyid());
            request.setClkid(CacheLoginMemberInfo.getVipMember().getClkid());
        }
        String xml = request.toXML();
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTourInfo(xml), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Skips all view updates when the fragment has lost its activity or the activity
                // is finishing, so a late reply does not touch a dead view.
                if(getActivity() != null && !getActivity().isFinishing()) {
                    errorLayout.setSuccessViewShow();
                    listView.onRefreshComplete();
                    MembercentMyTravelResponse response = PraseUtils.parseJson(json, MembercentMyTravelResponse.class);
                    if (response.isSuccess()) {
                        List<MembercentMyTravelDateinfos> list = filterData(response.getRqjh());
                        if (list != null && !list.isEmpty()) {
                            // total counts filtered date entries, not items. For example, three
                            // dates holding seven kept trips give total 3.
                            total = list.size();
                            refrshTitleCount(response.getSjzts());
                            myTravelAdapter.upDate(list);
                            // When the adapter reports exactly as many rows as entries, pull-up is
                            // switched off. A blank MembercentMyTravelDateinfos is then appended
                            // once and the adapter is refreshed again.
                            if (myTravelAdapter.getCount() == total) {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                if (!hasAdd) {
                                    hasAdd = true;
                                    MembercentMyTravelDateinfos emptyEntry = new MembercentMyTravelDateinfos();
                                    list.add(emptyEntry);
                                    myTravelAdapter.upDate(list);
                                }
                            }
                        } else {
                            // An empty filtered result shows the empty-trip view. Its button opens
                            // the flight ticket search instead of retrying.
                            refrshTitleCount(0);
                            errorLayout.setFailViewShowMesage(R.mipmap.pic_travel_error, "您还没有计划的行程！");
                            errorLayout.setErrorXianShow(false);
                            errorLayout.setLeftButtonOnclickListener("开启您的行程", R.drawable.travel_defalutbg, false, null, new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    startActivity(new Intent(getActivity(), FlightTicketSearchActivity.class));
                                }
                            });
                        }
                    } else {
                        // A reply flagged unsuccessful shows the server's rtp message, or a fixed
                        // text when rtp is null.
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, (response.getRtp() == null ? "获取行程失败！" :response.getRtp()));
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // Tells a server failure, which offers a refresh, apart from a missing connection,
                // which adds a "去设置" button handled by CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    errorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
                    errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                }
            }
        });
    }

    /**
     * 过滤数据 只保留指定类型的行程
     *
     * @param list
     */
    private List<MembercentMyTravelDateinfos> filterData(List<MembercentMyTravelDateinfos> list) {

        // Rebuilds the reply into new objects and leaves the caller's list unchanged. An entry is
        // appended for every date whose xcjh list is non-empty. Its date, city and item list are
        // filled in only once an item with one of the five accepted xclx codes is found. sjts is
        // reset here and then summed from the kept lists.
        sjts = 0;
        List<MembercentMyTravelDateinfos> dateinfosList = new ArrayList<MembercentMyTravelDateinfos>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                List<MembercentMyTravelTravelinfos> travelinfosList = list.get(i).getXcjh();
                if(travelinfosList != null && !travelinfosList.isEmpty()) {
                    MembercentMyTravelDateinfos dateinfos = new MembercentMyTravelDateinfos();
                    List<MembercentMyTravelTravelinfos> list1 = new ArrayList<MembercentMyTravelTravelinfos>();
                    for (int j = 0; j < travelinfosList.size(); j++) {
                        MembercentMyTravelTravelinfos travelinfos = travelinfosList.get(j);
                        //保留指定类型的行程
                        if (travelinfos.getXclx().equals("0100") || travelinfos.getXclx().equals("0200") || travelinfos.getXclx().equals("0300")
                                || travelinfos.getXclx().equals("0600") || travelinfos.getXclx().equals("0700")) {
                            list1.add(travelinfos);
                            // The date fields are copied again for each matching item. This gives
                            // the same result as copying them once, and setXcjh keeps pointing at
                            // the growing list1.
                            dateinfos.setXcrq(list.get(i).getXcrq());
                            dateinfos.setXccs(list.get(i).getXccs());
                            dateinfos.setXcjh(list1);
                        }
                    }
                    dateinfosList.add(dateinfos);
                }
            }
        }
        // For example, kept lists of sizes 2 and 3 make sjts 5.
        if(!dateinfosList.isEmpty()) {
            for (int i = 0; i < dateinfosList.size(); i++) {
                sjts = sjts + dateinfosList.get(i).getXcjh().size();
            }
        }

        return dateinfosList;
    }

}
