/*
 * Shows one paged list of approval records in a pull-to-refresh list, loading pages of 20 from the
 * server through a shared request object. onCreateView builds the request and injects the views,
 * onViewCreated wires the adapter, the retry button and the pull listeners, and every load goes
 * through doRequest, which stamps paging and a tag-derived status onto the request, posts its XML,
 * and then replaces or appends adapter rows. The fields start, count, tag and request are state
 * shared by these callbacks, and refreshRequest and onActivityResult swap the request from outside
 * and restart at offset 0. When tag is 1, the hosting TravelAndApprovalWaitApprovalActivity is
 * told the row count after each load.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalWaitApprovalAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalWaitApprovalResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 审批Fragment
 */
public class TravelAndApprovalWaitApprovalFragment extends BaseFragment {

    @ViewInject(R.id.waitapproval_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.waitapproval_contentErrorLayout)
    ContentErrorLayout contentErrorLayout;
    
     /**
      * Tags 1 to 4 choose the status value doRequest sends. Tag 1 also turns on the reload in
      * onResume and the row-count report to the activity.
      */
     int tag;//标示用于区分哪个列表
    
    private List<TravelAndApprovalWaitApprovalinfos> list;
    TravelAndApprovalWaitApprovalAdapter adapter;
    TravelAndApprovalWaitApprovalRequest request;
    /**
     * start is the offset of the page last requested and count is the page size; a pull-up adds
     * count to start (0, then 20, then 40), while doRequest(0, ...) resets it.
     */
    int start=0,count=20;

    /**
     * With this constructor tag stays 0, so doRequest sets no status and onResume does not load
     * anything.
     */
    public TravelAndApprovalWaitApprovalFragment(){
    }
    public TravelAndApprovalWaitApprovalFragment(int tag){
        this.tag = tag;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_waitapproval_fragment,container,false);
        // Built before injection so the retry button can use it before refreshRequest or
        // onActivityResult replaces it.
        request = new TravelAndApprovalWaitApprovalRequest();
        // Fills listView and contentErrorLayout from the inflated view; onViewCreated uses both,
        // so this must run first.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setErrorXianShow(false);
        // Retry reloads at the current start offset with add false, so the reloaded page replaces
        // the rows instead of being appended.
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest(start, false);
            }
        });

        list = new ArrayList<TravelAndApprovalWaitApprovalinfos>();
        // The adapter gets tag along with the list, and new rows reach it through adapter.update
        // in doRequest.
        adapter = new TravelAndApprovalWaitApprovalAdapter(getActivity(),list,tag);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setDividerHeight(ScreenUtils.dip2px(getActivity(), 10));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances the offset before loading, e.g. from 0 to 20 for the second page.
                start = start + count;
                doRequest(start, true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag 1 list reloads every time the fragment resumes, and does so with a fresh
        // request, so an earlier filter is dropped.
        if(1==tag){
            refreshRequest(tag,null);
        }
    }

    /**
     * With a non-null request, the caller's tag and filter both replace the current ones; with
     * null, only a blank request is built and tag is kept. In both cases the list reloads from
     * offset 0 and replaces its rows.
     */
    public void refreshRequest(int tag,TravelAndApprovalWaitApprovalRequest request){
        if(request!=null){
            this.tag = tag;
            this.request=request;
        }else {
            this.request=new TravelAndApprovalWaitApprovalRequest();
        }
        doRequest(0, false);
    }

    private void doRequest(int start_, final boolean add){
        // Storing the offset here keeps start in step with what was requested, so a pull-down also
        // resets paging for the next pull-up.
        this.start = start_;
        request.setStart(start);
        request.setCount(count);
        // Tags 1 to 4 map to the same status string; any other tag sends whatever status the
        // request already held.
        if(tag==1){
            request.setSpzt("1");
        }else if(tag==2){
            request.setSpzt("2");
        }else if(tag==3) {
            request.setSpzt("3");
        }else if(tag==4) {
            request.setSpzt("4");
        }
        // Brings the content view back before the call, so an earlier error screen does not cover
        // the new results.
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(), true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprovalList(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        listView.onRefreshComplete();
                        TravelAndApprovalWaitApprovalResponse response = PraseUtils.parseJson(result, TravelAndApprovalWaitApprovalResponse.class);
                        if (response.isSuccess()) {
                            if(response.getDdjh()!=null&&!response.getDdjh().isEmpty()){
                                // A page shorter than 20 means the last page was reached, so
                                // pull-up is turned off; a full page of 20 turns both directions
                                // back on. The literal 20 matches count.
                                if(response.getDdjh().size()<20){
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    ToastUtils.Toast_default("数据加载完毕");
                                }else {
                                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                                // add true appends this page to the current rows; false replaces
                                // them.
                                adapter.update(response.getDdjh(), add);
                            } else {
                                // An empty page during load-more only shows a toast and keeps the
                                // rows, while an empty first load shows the no-data screen.
                                if (add) {
                                    ToastUtils.Toast_default("暂无更多数据");
                                } else {
                                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,getResources().getString(
                                            R.string.noinfoerror));
                                }
                            }
                            // Reports the adapter's total row count, not just the size of this
                            // page.
                            if(1==tag){
                                ((TravelAndApprovalWaitApprovalActivity)getActivity()).waitApprovalList(adapter.getCount());
                            }
                        } else {
                           // When the server reports failure, load-more only toasts the rtp
                           // message, while a first load shows it on the error screen.
                           if (add) {
                                ToastUtils.Toast_default(response.getRtp());
                            } else {
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                        listView.onRefreshComplete();
                        // A failed first load chooses the error image by connectivity; a failed
                        // load-more keeps the rows and toasts msg.
                        if (!add) {
                            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                            } else {
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                            }
                        } else {
                            ToastUtils.Toast_default(msg);
                        }
                        // For tag 1 the activity is given 0 as the count after a network failure.
                        if(1==tag){
                            ((TravelAndApprovalWaitApprovalActivity)getActivity()).waitApprovalList(0);
                        }
                    }
                });
        
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A serialized TravelAndApprovalWaitApprovalRequest under that key becomes the new filter,
        // and the list reloads from offset 0.
        if(data!=null){
            request = (TravelAndApprovalWaitApprovalRequest) data.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
            if(request!=null){
                doRequest(0, false);
            }
        }
    }

    /**
     * Returns the live request object itself, so callers read, and through its setters can change,
     * the filter this fragment pages with.
     */
    public TravelAndApprovalWaitApprovalRequest getRequest(){
        return request;
    }


}
