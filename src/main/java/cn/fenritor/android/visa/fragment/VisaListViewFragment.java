/*
 * Shows a paged, pull-to-refresh expandable list of visa product groups for the country chosen in
 * the hosting VisaListActivity. Every load goes through doListRequest, which records the offset in
 * start, sends the request as XML, and on success hands the parsed response to refreshData.
 * refreshData updates the adapter and passes the same response to the activity's bottomFragment
 * and title count. Pull-down reloads from offset 0, pull-up advances start by count, and the retry
 * button repeats the current offset. When bottomFragment.screenFlag is set the bottomFragment's
 * filterRequest is sent; otherwise the country-only productrequest built here is sent.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.adapter.VisaListExpandableAdapter;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import cn.fenritor.android.visa.request.VisaListProductRequest;
import cn.fenritor.android.visa.response.VisaListProductResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaListViewFragment extends BaseFragment {
    @ViewInject(R.id.visa_list_contenterrorlayout)
    public ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.visa_list_pulltorefresh_listView)
    public PullToRefreshExpandableListView listView;
    /**
     * Created in onCreateView, before injection, so it already exists when the adapter is built
     * from it in onViewCreated.
     */
    private ArrayList<VisaListTopiteminfos> list;
    private VisaListExpandableAdapter adapter;
    VisaListProductResponse productResponse;
    /**
     * Total item count from the last successful response (getZts); pull-up compares it with the
     * next offset to decide whether another page exists.
     */
    int total;
    /**
     * Offset of the page last requested; doListRequest keeps it equal to the offset it sends.
     */
    int start = 0;
    /**
     * Page size sent with every request; the single-page check in onSuccess uses the literal 20,
     * which matches it.
     */
    int count = 20;
    /**
     * Lets onResume issue the initial load only once, not on every return to the fragment.
     */
    private boolean isfirst = true;
    /**
     * Default request carrying only the country code; onResume runs after onViewCreated, so the
     * first load finds it set.
     */
    private VisaListProductRequest productrequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_list_listview_fragment, container, false);
        list = new ArrayList<VisaListTopiteminfos>();
        x.view().inject(this, view);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        contentErrorLayout.init(listView, 1);
        productrequest = new VisaListProductRequest();
        // The country code is read from the hosting activity, so this fragment relies on running
        // inside VisaListActivity, as do all the casts below.
        productrequest.setGjdm(((VisaListActivity) getActivity()).countryId);
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                if (((VisaListActivity) getActivity()).bottomFragment.screenFlag) {
                    // Retry reuses the current start, so it re-fetches the page that failed
                    // without moving the offset, and adds a later page to those already shown.
                    doListRequest(start, start > 0, ((VisaListActivity) getActivity()).bottomFragment.filterRequest);
                } else {
                    doListRequest(start, start > 0, productrequest);
                }
            }
        });
        adapter = new VisaListExpandableAdapter(getActivity(), list, listView, apptraveltype);
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setGroupIndicator(null);
        // Both pull directions start enabled; onSuccess narrows this to PULL_FROM_START when the
        // total fits in one page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Resetting to 0 and passing isAdd false makes the response replace the list
                // instead of appending to it.
                start = 0;
                if (((VisaListActivity) getActivity()).bottomFragment.screenFlag) {
                    doListRequest(start, false, ((VisaListActivity) getActivity()).bottomFragment.filterRequest);
                } else {
                    doListRequest(start, false, productrequest);
                }
                ((VisaListActivity) getActivity()).bottomFragment.initPriceBtn();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Example with total 45 and count 20: start becomes 20 (45 > 20, fetch), then 40
                // (45 > 40, fetch), then 60, where 45 > 60 fails and the else branch runs.
                start = start + count;
                if (total > start) {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    if (((VisaListActivity) getActivity()).bottomFragment.screenFlag) {
                        doListRequest(start, true, ((VisaListActivity) getActivity()).bottomFragment.filterRequest);
                    } else {
                        doListRequest(start, true, productrequest);
                    }
                } else {
                    // No further page, so pull-up is switched off; start stays past the total
                    // until pull-down or the next doListRequest sets it again.
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    ToastUtils.Toast_default("数据已经加载完毕！");
                    // No request runs on this path, so nothing in onSuccess or onFailure would end
                    // the pull; the posted Runnable ends it instead.
                    Handler mHandler = new Handler();
                    mHandler.postAtTime(new Runnable() {
                        public void run() {
                            // 终止刷新
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
                ((VisaListActivity) getActivity()).bottomFragment.initPriceBtn();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isfirst){
            // The first load always uses the country-only request at offset 0 and replaces the
            // list.
            doListRequest(start, false, productrequest);
            isfirst = false;
        }
    }

    /**
     * The start parameter shadows the field and is kept in it, so the request offset and the field
     * stay equal, also when a new filter reloads from 0. isAdd true appends the page, false
     * replaces the list.
     */
    public void doListRequest(int start, final boolean isAdd, VisaListProductRequest productrequest) {
        this.start = start;
        productrequest.setStart(start);
        productrequest.setCount(count);
        // Clears any earlier error or empty view before sending, so a retry from the error layout
        // brings the list back.
        contentErrorLayout.setSuccessViewShow();
        String xmlRequest = productrequest.toXML();
        new ProgressDialog(getActivity(), true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).searchProductList(xmlRequest),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        // The refresh indicator is ended on every response, successful or not, so
                        // a pull never stays open.
                        listView.onRefreshComplete();
                        productResponse = PraseUtils.parseJson(result, VisaListProductResponse.class);
                        if (productResponse.isSuccess()) {
                            // In filter mode the raw response is also kept on the bottomFragment.
                            if (((VisaListActivity) getActivity()).bottomFragment.screenFlag) {
                                ((VisaListActivity) getActivity()).bottomFragment.productResponsenew1 = productResponse;
                            }
                            total = productResponse.getZts();
                            // A zero total shows the empty view, yet refreshData still runs below,
                            // so the adapter and title count also receive the empty result.
                            if (total == 0) {
                                contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
                            } else {
                                // A total under one page leaves nothing to pull up for: total 12
                                // sets PULL_FROM_START, while a total of 20 or more keeps BOTH.
                                if (total < 20) {
                                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                } else {
                                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                                }
                            }
                            refreshData(productResponse,isAdd);
                        } else {
                            // Server-reported failure; the response's rtp value is passed to the
                            // fail view along with the image and message.
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), productResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        listView.onRefreshComplete();
                        // If the device is connected, the failure is shown with the refresh text;
                        // if not, the no-network view gets a second button that calls
                        // CommonlyLogic.jumpActivity.
                        if (CommonlyLogic.isNetworkConnected(getActivity())) {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                        } else {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                            contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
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
     * Sends one response to the adapter (appended or replacing, per isAdd) and to the activity's
     * bottomFragment and title count; a null response only sets the title count to 0.
     */
    public void refreshData(VisaListProductResponse productResponse, boolean isAdd) {
        if (productResponse != null) {
            adapter.update(productResponse.getFzjh(), isAdd);
            ((VisaListActivity) getActivity()).bottomFragment.setResponseData(productResponse);
            ((VisaListActivity) getActivity()).bottomFragment.setData(productResponse);
            ((VisaListActivity) getActivity()).bottomFragment.setAdapter(adapter);
            ((VisaListActivity) getActivity()).visaInterface.refreshTitleCount(productResponse.getZts());
        } else {
            ((VisaListActivity) getActivity()).visaInterface.refreshTitleCount(0);
        }
    }

    /**
     * Builds a sample response with zts 10 and ten groups, each holding the same two products. The
     * index picks one of six name, type and city sets: i = 0, 3 and 7 share one set, i = 1 and 2
     * share another, and i = 5 falls through to the final else.
     */
    public VisaListProductResponse getFailDate() {
        VisaListProductResponse productResponse = new VisaListProductResponse();
        productResponse.setZts(10);
        List<VisaListTopiteminfos> list = new ArrayList<VisaListTopiteminfos>();
        for (int i = 0; i < 10; i++) {
            VisaListTopiteminfos visaListTopiteminfos = new VisaListTopiteminfos();
            visaListTopiteminfos.setXsj("1200");
            if (i == 0 || i == 3 || i == 7) {
                visaListTopiteminfos.setFzmc("美国--旅游签证(北京)");
                visaListTopiteminfos.setQzlx("10025001");
                visaListTopiteminfos.setLqhf("北京");
            } else if (i == 1 || i == 2) {
                visaListTopiteminfos.setFzmc("美国--商务签证（成都）");
                visaListTopiteminfos.setQzlx("10025002");
                visaListTopiteminfos.setLqhf("成都");
            } else if (i == 4 || i == 6) {
                visaListTopiteminfos.setFzmc("美国--探亲签证（广州）");
                visaListTopiteminfos.setQzlx("10025003");
                visaListTopiteminfos.setLqhf("广州");
            } else if (i == 8) {
                visaListTopiteminfos.setFzmc("美国--夏令营签证（武汉）");
                visaListTopiteminfos.setQzlx("10025005");
                visaListTopiteminfos.setLqhf("武汉");
            } else if (i == 9) {
                visaListTopiteminfos.setFzmc("美国--其他（成都）");
                visaListTopiteminfos.setQzlx("10025006");
                visaListTopiteminfos.setLqhf("成都");
            } else {
                visaListTopiteminfos.setFzmc("美国--留学签证（上海）");
                visaListTopiteminfos.setQzlx("10025004");
                visaListTopiteminfos.setLqhf("上海");
            }
            List<VisaListProductinfos> list1 = new ArrayList<VisaListProductinfos>();
            for (int j = 0; j < 2; j++) {
                VisaListProductinfos visaListProductinfos = new VisaListProductinfos();
                visaListProductinfos.setQzid("5457484984");
                visaListProductinfos.setQzmc("美国个人旅游签证（加急）");
                visaListProductinfos.setScj("1200");
                visaListProductinfos.setBhxm("代陪签，翻译材料");
                visaListProductinfos.setQxgz("送签前取消，送签后取消");
                visaListProductinfos.setGymc("翼虎");
                visaListProductinfos.setGy_shbh("15648");
                visaListProductinfos.setTcfl("1");
                visaListProductinfos.setTcflmc("舒适型");
                list1.add(visaListProductinfos);
            }
            visaListTopiteminfos.setQzjh(list1);
            list.add(visaListTopiteminfos);
        }
        productResponse.setFzjh(list);
        return productResponse;

    }
}
