/*
 * Loads and shows pages of scenery in a pull-to-refresh list for TicketNearSceneryActivity.
 * initData builds a NearSceneryRequest from the host intent through setRequestContent, wires
 * pull-down to reload the first page, pull-up to fetch the next 20 while total exceeds the offset,
 * and a retry button that rebuilds the request and resets the filter bar. requestNet sends the
 * request as XML through ProgressDialog; on success initView passes the returned page to the
 * adapter, replacing or appending, and on a first-page failure an error layout and a spinning icon
 * are shown. The public request, adapter, nearList and requestNet are used by
 * TicketNearSceneryFilterFragment to change the sort and reload, while setResultRequest applies
 * price, theme and level filters from a ScreenBean and keeps the current sort.
 */
package cn.fenritor.android.ticket.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.adapter.SceneryListAdapter;
import cn.fenritor.android.ticket.entity.Distance;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.NearSceneryRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 周边景点/目的地
 */
public class TicketNearSceneryFragment extends BaseFragment{
    /**
     * The injected view fields are filled by x.view().inject in onCreateView and are null before
     * that.
     */
    @ViewInject(R.id.near_scenery_error_deal)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.near_scenery_listview)
    PullToRefreshListView listview;
    @ViewInject(R.id.near_scenery_rly)
    RelativeLayout near_scenery_rly;
    @ViewInject(R.id.near_scenery_load)
    ImageView near_scenery_load_img;
    @ViewInject(R.id.near_scenery_tip)
    TextView tip;
    /**
     * Holds only the most recently received page; when appending, the adapter rather than this
     * list accumulates earlier rows.
     */
    public ArrayList<NearScenery> nearList;
    private boolean isRefresh = true;
    public SceneryListAdapter adapter;
    public NearSceneryRequest request;
    public NearSceneryResponse response;
    /**
     * total is the server's total count; start is the offset of the last requested page; count is
     * the page size used to step start.
     */
    int total;
    final int count =20;
    int start=0;
    String cityCode;
    private ObjectAnimator ob;
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.ticket_near_scenery_fragment,container,false);
        x.view().inject(this,view);
        return  view;
    }
    @Override
    public void onDestroyView() {
        // The animator repeats forever, so it is cancelled here to keep it from running after its
        // view is gone.
        if (ob != null) {
            ob.cancel();
        }
        super.onDestroyView();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs here, after onCreateView has injected the views it uses.
        initData();
    }
    //初始化数据
    private void initData() {
        // Order "4" is set before setRequestContent on purpose, so the type 1 branch there can
        // replace it with "6".
        request = new NearSceneryRequest();
        request.setStart(0);
        request.setCount(20);
        request.setOrderBy("4");
        setRequestContent();
        contentErrorLayout.init(listview, 1);
        adapter=new SceneryListAdapter(getActivity());
        listview.setAdapter(adapter);
        //下拉、上啦
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at offset 0 and replaces the list.
                start = 0;
                requestNet(start, false);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Worked case with total 45: pulls move start to 20 and 40 and each loads a page;
                // the next pull makes start 60, 45 > 60 fails, and only the "all loaded" toast is
                // shown.
                start = start + count;
                if (total > start) {
                    requestNet(start, true);
                } else {
                    ToastUtils.Toast_default("数据已加载完成");
                    Handler handler = new Handler();
                    // The pull-up indicator is closed through a posted runnable in the
                    // no-more-data branch, since no request follows to close it.
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listview.onRefreshComplete();
                        }
                    }, 1000);
                }

            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isRefresh) {
                    isRefresh = false;
                } else {
                    isRefresh = true;
                }
            }
        });
        //设置网络失败刷新
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry discards every earlier filter and sort by building a new request with the
                // default order "4" and reloading the first page.
                request = new NearSceneryRequest();
                start = 0;
                request.setOrderBy("4");
                setRequestContent();
                requestNet(start, false);
                ((TicketNearSceneryActivity)getActivity()).filterFragment.refreshView();
                TicketDataCache.getInstance().setScreenBean(null);
                ((TicketNearSceneryActivity)getActivity()).filterFragment.setRedDotVisible(false);
            }
        });
        // First load of page 0 once all listeners are in place.
        requestNet(start,false);
    }

    //设置请求参数
    private void setRequestContent(){
        // Missing extras fall back to type 0 and null values; each type branch sets the query kind
        // cxlx and its own parameters.
        Intent intent = getActivity().getIntent();
        int type = intent.getIntExtra("type", 0);
        String keyWords = intent.getStringExtra("Content");
        cityCode = intent.getStringExtra("CityCode");
        Theme theme = (Theme) intent.getSerializableExtra("theme");
        Distance distance = (Distance) intent.getSerializableExtra("Distance");
        switch (type) {
            case 0://景点搜索
                request.setCxlx("0");
                // Coordinates are added only when the code names the current city, so results for
                // another city carry no device location.
                if(StringUtils.isNotBlank(cityCode)) {
                    request.setCsbh(cityCode);
                    if (TicketLogic.isCurrentCity(cityCode)) {
                        request.setWd(String.valueOf(VeApplication.mlatitude));
                        request.setJd(String.valueOf(VeApplication.mlontitude));
                    }
                }
                if (theme != null) {
                    request.setZtbh(theme.getZtbh());
                    // The cache is seeded with the intent's theme only on the first call, so later
                    // calls from retry or setResultRequest do not overwrite the user's later theme
                    // choices.
                    if (isFirst) {
                        isFirst = false;
                        ArrayList<Theme> firstList = new ArrayList<>();
                        firstList.add(theme);
                        TicketDataCache.getInstance().allChooseListTheme = firstList;
                    }
                    // The red dot reflects whether the request already carries other filters.
                    if (request.isHasScreen()) { //是否有其他筛选项
                        ((TicketNearSceneryActivity)getActivity()).filterFragment.setRedDotVisible(true);
                    } else {
                        ((TicketNearSceneryActivity)getActivity()).filterFragment.setRedDotVisible(false);
                    }
                }
                break;
            case 1://周边景点添加距离参数
                request.setCxlx("1");
                // Type 1 takes its coordinates from the Distance extra and sorts by order "6", the
                // same code the filter bar's near-to-far distance toggle sends.
                if (distance != null) {
                    request.setWd(distance.getWd());
                    request.setJd(distance.getJd());
                }
                request.setOrderBy("6");
                break;
            case 2: // 区县
                request.setCxlx("2");
                break;
            case 3: //城市
                request.setCxlx("3");
                break;
            case 4:
                // With no keywords, type 4 leaves cxlx unset.
                if (keyWords != null) {
                    request.setCxlx("4");
                    request.setValue(keyWords);
                }
                break;
        }
    }
    //网络请求
    public void requestNet(final int start, final boolean isAdd) {
        // The start argument shadows the field; the field is set to it, so a sort or filter
        // that passes 0 also restarts load-more from the first page.
        this.start = start;
        request.setStart(start);
        // Page size is always 20, matching count used by pull-up.
        request.setCount(20);
        ProgressDialog dialog=new ProgressDialog(getActivity(),true,true);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryCityScenic(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                Log.e("response",result);
                response = PraseUtils.parseJson(result,NearSceneryResponse.class);
                // On success the failure overlay is hidden and any spinning icon stopped before
                // rows are shown.
                if (response.isSuccess()){
                    near_scenery_rly.setVisibility(View.GONE);
                    if (ob != null) {
                        ob.cancel();
                    }
                    listview.onRefreshComplete();
                    total = response.getTotalCount();
                    // When the server marks results as "1" for isAround, the tip is shown and the
                    // title is changed to "周边景点"; either way the page is then rendered.
                    if ("1".equals(response.getIsAround())){
                        SetViewUtils.setVisible(tip,true);
                        initView(isAdd);
                        ((TicketNearSceneryActivity)getActivity()).refreshTitle("周边景点");
                    }else {
                        SetViewUtils.setVisible(tip,false);
                        initView(isAdd);
                    }
                }else {
                    // A server-side failure shows the error layout with the response's rtp text
                    // and resets the top view count to 0.
                    listview.onRefreshComplete();
                    SetViewUtils.setVisible(tip,false);
                    ((TicketNearSceneryActivity)getActivity()).initTopView(0);
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                listview.onRefreshComplete();
                // Only a failed first page replaces the screen with the error overlay; the
                // parameter start shadows the field, so this tests the offset that failed.
                if (start==0){
                    ((TicketNearSceneryActivity)getActivity()).initTopView(0);
                    near_scenery_rly.setVisibility(View.VISIBLE);
                    // Spins the loading icon at one turn per 500 ms until the next success hides the
                    // overlay; a spin left from an earlier failure is stopped first.
                    if (ob != null) {
                        ob.cancel();
                    }
                    ob=ObjectAnimator.ofFloat(near_scenery_load_img,"rotation",new float[]{0F,360F});
                    ob.setRepeatCount(ObjectAnimator.INFINITE);
                    ob.setInterpolator(new LinearInterpolator());
                    ob.setDuration(500);
                    ob.start();
                    // The error message and its button depend on whether the device is online;
                    // offline adds a "去设置" button that calls CommonlyLogic.jumpActivity.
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
                } else {
                    // A failed load-more rolls the offset back by one page, so a failure at 40
                    // resets start to 20 and the next pull-up asks for 40 again.
                    TicketNearSceneryFragment.this.start = start - count;
                }
            }
        });
    }

    /**
     * The top view first receives the server total; an empty or missing page overrides it with 0
     * and shows the no-data layout without touching the adapter.
     */
    private void initView(boolean isAdd){
        ((TicketNearSceneryActivity) getActivity()).initTopView(total);
        nearList = response.getJqjh();
        if (nearList==null || nearList.isEmpty()){
            ((TicketNearSceneryActivity)getActivity()).initTopView(0);
            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
            return;
        }
        contentErrorLayout.setSuccessViewShow();
        // The adapter receives the query kind and city code before the rows.
        adapter.setType(request.getCxlx());
        adapter.setCsbh(request.getCsbh());
        adapter.refreshSceneryListAdapter(nearList,isAdd);
    }

    /**
     * The current order is saved first because setRequestContent resets it to "6" for type 1;
     * restoring it keeps the user's chosen sort.
     */
    public void setResultRequest(ScreenBean screenBean) {
        String orderBy = request.getOrderBy();
        setRequestContent();
        request.setOrderBy(orderBy);
        // 价格
        request.setMinPrice(screenBean.getMinPrice());
        request.setMaxPrice(screenBean.getMaxPrice());
        //主题筛选
        if (StringUtils.isNotBlank(screenBean.getThemes()))
            request.setZtbh(screenBean.getThemes());
        else
            request.setZtbh("");
        //等级
        request.setJqdj(screenBean.getLevel());

        // The red dot is updated from the final request before the first page is reloaded with the
        // new filters.
        if (request.isHasScreen()) { //是否有其他筛选项
            ((TicketNearSceneryActivity)getActivity()).filterFragment.setRedDotVisible(true);
        } else {
            ((TicketNearSceneryActivity)getActivity()).filterFragment.setRedDotVisible(false);
        }
        requestNet(0, false);
    }

}
