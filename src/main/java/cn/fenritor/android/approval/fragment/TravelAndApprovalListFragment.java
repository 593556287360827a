/*
 * Shows a paged list of applications in a pull-to-refresh list wrapped by an error/empty layout,
 * with the status filter chosen from type. onViewCreated builds the request, wires the retry
 * buttons and sets up the adapter. Pulling down reloads from offset 0, and pulling up asks for
 * rows starting at the adapter's current count. doRequestNetWork sends the request through a
 * progress dialog. Its callbacks either replace the list, append to the stored response, or switch
 * the layout to one of three failure views through contralFailViewShow. setType must be called
 * before the view is created, because type is read only at that point.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.TravelAndApprovalListFragmentAdapter;
import cn.fenritor.android.approval.request.TravelAndApprovalListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalListResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalListFragment extends BaseFragment {

    /**
     * Picks both the status set on the request in initRequest and the adapter's display mode. It
     * is read only during onViewCreated, so a later setType call changes neither.
     */
    private int type;

    public TravelAndApprovalListRequest detailrequest;

    @ViewInject(R.id.travelandapprovallistuncommittedfragment_layout_pulv)
    PullToRefreshListView pulv;
    private TravelAndApprovalListFragmentAdapter listfragmentadapter;
    /**
     * Holds the first page's response, and later pages are appended into its getDdjh() list. Null
     * means nothing is loaded, so the next successful response is treated as a first page.
     */
    TravelAndApprovalListResponse orderesponse;
    @ViewInject(R.id.travelandapprovallistuncommittedfragment_layout_contenterror)
    ContentErrorLayout contentErrorLayout;

    /**
     * Public flag that is true while the list has no rows or ended in an error, and false once a
     * non-empty page is shown.
     */
    public boolean isneedrequest = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapprovallistfragment_layout, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initRequest runs first because the pull-up handler and every request path read
        // detailrequest.
        initData();
        super.onViewCreated(view, savedInstanceState);
    }


    private void initData() {
        initRequest();
        initContentError();
        initAdapter();
    }

    private void initContentError() {
        // Both retry buttons go through getRequestData(true), so a retry is always a full reload
        // and never a load-more.
        contentErrorLayout.setCommonLeftButtonLayout("重新查询", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getRequestData(true);
            }
        }, null);
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getRequestData(true);
            }
        });
        // BOTH enables pull-down reload and pull-up paging. The success handler narrows this to
        // PULL_FROM_START once no more rows arrive.
        pulv.setMode(PullToRefreshBase.Mode.BOTH);
        contentErrorLayout.init(pulv, 1);

    }

    private void initAdapter() {
        listfragmentadapter = new TravelAndApprovalListFragmentAdapter(getActivity(),type);
        pulv.setAdapter(listfragmentadapter);
        pulv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                doRequestNetWork(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Offset paging: with 20 rows shown, the next request starts at 20. The offset
                // comes from what the adapter holds, not from a page counter.
                detailrequest.setStart(listfragmentadapter.getCount());
                doRequestNetWork(false);

            }
        });
    }


    private void initRequest() {
        detailrequest = new TravelAndApprovalListRequest();
        if(type==0){
            detailrequest.setSqzt("1");
        }else if(type==1){
            detailrequest.setSqzt("2");
        }else if(type==2){
            detailrequest.setSqzt("4");
        }else if(type==3){
            detailrequest.setSqzt("3");
        }
    }

    /**
     * Acts only when flag is true. It switches the layout back to the list and puts the list into
     * its refreshing state. No request is sent here directly; the load comes from the refresh
     * listener set in initAdapter.
     */
    public  void getRequestData(boolean flag) {
        if (flag) {
            contralSuccessViewShow();
            pulv.setRefreshing();
        }
    }

    private void doRequestNetWork(final boolean isclean) {
        // A reload always restarts at offset 0, which undoes the offset an earlier pull-up left in
        // detailrequest.
        if (isclean) {
            detailrequest.setStart(0);
        }
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getMyApplicationList(detailrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // The callback can arrive after the screen is gone, so all view work is skipped
                // when the activity is null or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    pulv.onRefreshComplete();
                    TravelAndApprovalListResponse response = PraseUtils.parseJson(result, TravelAndApprovalListResponse.class);
                    // On a reload the old data is dropped before the result is inspected, so the
                    // branches below treat this response as a first page.
                    if (isclean) {
                        orderesponse = null;
                        listfragmentadapter.updateData(null);
                        pulv.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    if (response.isSuccess()) {
                        // First-page branch, also reached by a load-more when nothing was stored
                        // yet. An empty list shows the no-data view built from the request's date
                        // range and restricts the list to pull-down only.
                        if (orderesponse == null) {
                            contralSuccessViewShow();
                            orderesponse = response;
                            listfragmentadapter.updateData(orderesponse.getDdjh());
                            isneedrequest=false;
                            if (orderesponse.getDdjh() == null || orderesponse.getDdjh().isEmpty()) {
                                String showmsg = CommonlyLogic.getOrderNoDataPromot(VeDate.getHotelDate(detailrequest.getKsrq(), false, false, false), VeDate.getHotelDate(detailrequest.getJsrq(), false, false, false));
                                contralFailViewShow(showmsg, 1);
                                isneedrequest = true;
                                pulv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        } else {
                            // Later-page branch. An empty result means the end, so pull-up is
                            // turned off and a toast is shown. Otherwise the rows are appended to
                            // the stored list and the whole list is passed to the adapter again.
                            isneedrequest=false;
                            if (response.getDdjh() == null || response.getDdjh().isEmpty()) {
                                pulv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                ToastUtils.Toast_default("数据已经加载完毕！");
                            } else {
                                orderesponse.getDdjh().addAll(response.getDdjh());
                                listfragmentadapter.updateData(orderesponse.getDdjh());
                                pulv.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                        }
                    } else {
                        // A rejected load-more leaves the shown rows untouched. Only a rejected
                        // reload replaces the list with the server-error view, which shows the
                        // response's getRtp() text.
                        if (isclean) {
                            isneedrequest = true;
                            contralFailViewShow(response.getRtp(), 2);
                            listfragmentadapter.updateData(null);
                        }
                    }
                }
                return null;

            }

            @Override
            public void onFailure(HttpException error, String msg,  ProgressDialog dialog) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    pulv.onRefreshComplete();
                    // Same rule as the success path: a failed load-more only ends the refresh
                    // animation, while a failed reload shows the request-failure view with msg.
                    if (isclean) {
                        contralFailViewShow(msg, 0);
                        isneedrequest = true;
                    }

                }

            }
        });
    }



    /**
     * Must be called before onViewCreated; see type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void  contralSuccessViewShow() {
        contentErrorLayout.setSuccessViewShow();
    }

    /**
     * flag picks the view. 0 is a request failure: the system-exception view with refresh text
     * when a network is connected, otherwise a no-network view with a button that calls
     * CommonlyLogic.jumpActivity. 1 is the empty list with the retry buttons shown. 2 is a
     * server-side error. Any other value changes nothing.
     */
    public void contralFailViewShow(String msg, int flag) {
        if (flag == 0) {
            contentErrorLayout.setButtonsVisible(false);
            if (CommonlyLogic.isNetworkConnected(getActivity())) {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, getActivity().getResources().getString(R.string.refresh_data), msg);
            } else {
                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        CommonlyLogic.jumpActivity(getActivity());
                    }
                });

            }
        } else if (flag == 1) {
            contentErrorLayout.setButtonsVisible(true);
            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, msg);
        } else if (flag == 2) {
            contentErrorLayout.setButtonsVisible(false);
            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getActivity().getResources().getString(R.string.serviceerror), msg);
        }
    }

}
