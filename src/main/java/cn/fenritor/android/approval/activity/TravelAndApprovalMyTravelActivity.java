/*
 * Lists the user's reimbursable travel orders, pages them twenty at a time and groups the loaded
 * ones by travel date for the list adapter. Each load either restarts from the first page or
 * appends the next page to the saved response. After each load, orders already chosen are marked
 * checked, the date map is rebuilt and the bottom bar is redrawn from the selection held in
 * ApprovalCache. Confirming opens the detail screen, and its "model" result is handed back to this
 * screen's caller. Filter and search results swap in a new request and reload from the first page.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalTravelDateAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.fragment.ApprovalTopButtonsFragment;
import cn.fenritor.android.approval.inter.ApplyListRefreshImpl;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_fragment_searchhistroy_layout)
public class TravelAndApprovalMyTravelActivity extends BaseActivity {

    @ViewInject(R.id.member_cent_fargment_searchhistory_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.member_cent_fargment_searchhistory_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.member_cent_fargment_searchhistory_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_bottom_layout)
    LinearLayout bottom_layout;
    @ViewInject(R.id.travelandapproval_mytravel_top_layout)
    LinearLayout travelandapproval_mytravel_top_layout;

    /**
     * Reused on every refreshPrice call: each call fills this info again and pushes it to the
     * bottom fragment.
     */
    CommonBottomPriceFragment bottompriceFragment = new CommonBottomPriceFragment();
    BottomPriceInfo bottompriceinfo = new BottomPriceInfo();
    ApprovalTopButtonsFragment approvalTopButtonsFragment = new ApprovalTopButtonsFragment();
    TravelAndApprovalGetReimburseListRequest request;
    /**
     * Holds every order loaded so far: the first page, with later pages appended to its order
     * list. It is null before the first successful load and right after a first-page request
     * starts.
     */
    TravelAndApprovalGetReimburseListResponse response;
    /**
     * Date-keyed groups of the loaded orders, rebuilt in full by assembleDatas and handed to the
     * date adapter.
     */
    HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map;
    List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
    public TravelAndApprovalTravelDateAdapter dateAdapter;
    List<TravelAndApprovalGetReimburseListinfos> selectlist;
    /**
     * The top buttons fragment calls this after a search or sort, so the list is reloaded from the
     * first page.
     */
    private ApplyListRefreshImpl applyListRefresh = new ApplyListRefreshImpl() {//搜索、排序后，刷新前页面数据
        @Override
        public void refreshViewData() {
            doRequest(true);
        }
    };
    /**
     * Copied from the launching intent and passed on unchanged to the detail screen.
     */
    public int tag;

    @Override
    public void initWidget() {
        initTopView();
        tag = getIntent().getIntExtra("TAG", 0);
        // The cache is given the incoming selection before the null fallback below. refreshPrice
        // reads the selection back from the cache, so the cached list is the one the bottom bar
        // and confirm button use.
        ApprovalCache.getInstance().getReimburseList().clear();
        selectlist = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("seletlist");
        ApprovalCache.getInstance().setReimburseList(selectlist);
        if (selectlist == null) {
            selectlist = new ArrayList<>();
        }
        request = new TravelAndApprovalGetReimburseListRequest();
        request.setRqlx("1");
        errorLayout.init(listView, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest(true);
            }
        });
        errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        // Builds an empty map, so the adapter starts with no rows instead of a null map until the
        // first response arrives.
        assembleDatas(new ArrayList<TravelAndApprovalGetReimburseListinfos>());
        dateAdapter = new TravelAndApprovalTravelDateAdapter(this, map);
        listView.setAdapter(dateAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no first page saved (its load failed or is still under way) there is
                // nothing to page from, so the pull loads the first page.
                doRequest(response == null);
            }
        });

        // The top buttons fragment gets type 29 and the current request so its filter and sort
        // state starts from this request.
        Bundle bun = new Bundle();
        bun.putInt("type", 29);
        bun.putSerializable("TravelAndApprovalGetReimburseListRequest", request);
        approvalTopButtonsFragment.setArguments(bun);
        getSupportFragmentManager().beginTransaction().add(R.id.travelandapproval_mytravel_top_layout, approvalTopButtonsFragment).commit();
        approvalTopButtonsFragment.setApplyListRefreshImplCallback(applyListRefresh);
        getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_bottom_layout, bottompriceFragment).commit();
    }

    /**
     * Makes only the first onResume load data. Coming back from the filter or detail screen does
     * not reload unless onActivityResult asks for it.
     */
    boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // 请求获取订单列表信息
        if (isFirst) {
            isFirst = false;
            doRequest(true);
        }
    }

    /**
     * With isClear true, a first-page request is built. With isClear false, the next page starts
     * at the adapter's row count and asks for the remaining total (sjzts) less that count, capped
     * at twenty. For example, with a total of 45 and 40 loaded, start is 40 and count is 5. Paging
     * reads response and parses sjzts as an integer, so a non-numeric total throws.
     */
    private void doRequest(final boolean isClear) {
        if (isClear) {
            request.setStart(0);
            response = null;
            request.setCount(20);
            // Turns pull-up paging back on, since a previous full load may have limited the list
            // to pull-down only.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            request.setStart(dateAdapter.getCount());
            int j = Integer.parseInt(response.getSjzts()) - dateAdapter.getCount();
            if (j > 20) {
                request.setCount(20);
            } else {
                request.setCount(j);
            }
        }

        // Hides any earlier error page before the new request runs.
        errorLayout.setSuccessViewShow();
        ProgressDialog progressDialog = new ProgressDialog(this, true, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String Json) {
                listView.onRefreshComplete();
                // This local response shadows the field. Only a first-page load replaces the
                // field; a later page is merged into it.
                TravelAndApprovalGetReimburseListResponse response = PraseUtils.parseJson(Json, TravelAndApprovalGetReimburseListResponse.class);
                if (response.isSuccess()) {
                    if (isClear) {
                        TravelAndApprovalMyTravelActivity.this.response = response;
                        List<TravelAndApprovalGetReimburseListinfos> listinfos = TravelAndApprovalMyTravelActivity.this.response.getDdjh();
                        if (listinfos == null || listinfos.isEmpty()) {
                            errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
                        }
                    } else {
                        List<TravelAndApprovalGetReimburseListinfos> list = response.getDdjh();
                        if (list == null || list.isEmpty()) {
                            // On paging, an empty page shows the no-more-data page in the error
                            // layout.
                            errorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无更多数据！");
                        }
                        if (list != null) {
                            TravelAndApprovalMyTravelActivity.this.response.getDdjh().addAll(list);
                        }
                    }
                    // Marks loaded orders whose ddbh matches a selected order, so checks survive
                    // refreshes and new pages. Every loaded order is compared with every selected
                    // one, so the cost grows with both sizes.
                    if (TravelAndApprovalMyTravelActivity.this.response.getDdjh() != null &&
                            !TravelAndApprovalMyTravelActivity.this.response.getDdjh().isEmpty() &&
                            !selectlist.isEmpty()) {
                        for (int i = 0; i < TravelAndApprovalMyTravelActivity.this.response.getDdjh().size(); i++) {
                            TravelAndApprovalGetReimburseListinfos info = TravelAndApprovalMyTravelActivity.this.response.getDdjh().get(i);
                            for (int j = 0; j < selectlist.size(); j++) {
                                if (info.getDdbh().equals(selectlist.get(j).getDdbh())) {
                                    info.setCheck(true);
                                }
                            }
                        }
                    }
                    // Regroups every loaded order, not just the new page, because assembleDatas
                    // always starts from a new map.
                    assembleDatas(TravelAndApprovalMyTravelActivity.this.response.getDdjh());
                    dateAdapter.update(TravelAndApprovalMyTravelActivity.this.map);
                    // Passes the current request, possibly one replaced by a filter result, back
                    // to the top buttons fragment.
                    approvalTopButtonsFragment.refreshRequest(request);
                    refreshPrice();
                    // 已加载条数等于总条数时关闭上拉加载
                    int mapsize = getMapValueSize(map);
                    // Compares the server total with the number of grouped orders. When they are
                    // equal, the mode is set to pull-down only, which stops pull-up paging until a
                    // first-page load turns it back on.
                    if (Integer.parseInt(TravelAndApprovalMyTravelActivity.this.response.getSjzts()) == mapsize) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    if (isClear) {
                        // Only a failed first-page load replaces the list with an error page; a
                        // failed page load just shows a toast.
                        errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
                    } else {
                        ToastUtils.Toast_default("下拉刷新请求数据失败！");
                    }

                }
                return null;
            }

            @Override
            public void onFailure(HttpException ex, String errormsg, ProgressDialog pd) {
                // The refresh indicator is always stopped. A failed page load shows nothing else,
                // and the orders already shown stay.
                listView.onRefreshComplete();
                if (isClear) {
                    if (CommonlyLogic.isNetworkConnected(TravelAndApprovalMyTravelActivity.this)) {
                        errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, errormsg);
                    } else {
                        errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", errormsg);
                    }
                }
            }
        });
    }

    /**
     * @Description 将HashMap中的valueSize 得到
     */
    private int getMapValueSize(HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map2) {
        List<String> listk = new ArrayList<String>();
        Iterator<String> keys = map2.keySet().iterator();
        while (keys.hasNext()) {
            listk.add(keys.next());
        }
        int sum = 0;
        for (int i = 0; i < listk.size(); i++) {
            List<TravelAndApprovalGetReimburseListinfos> list = map2.get(listk.get(i));
            sum += list.size();
        }
        return sum;
    }

    /**
     * 刷新底部已选行程费用布局
     */
    public void refreshPrice() {
        View commView = View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
        ListView dispatch_info_listview = (ListView) commView.findViewById(R.id.dispatch_info_listview);
        RelativeLayout dispatch_info_layout = (RelativeLayout) commView.findViewById(R.id.dispatch_info_layout);
        TravelAndApprovalSelectSupplyListAdapter adapter = new TravelAndApprovalSelectSupplyListAdapter(this);
        dispatch_info_listview.setAdapter(adapter);
        // Points selectlist at the cached list, so later changes made through the cache are seen
        // by the confirm button and the total.
        selectlist = ApprovalCache.getInstance().getReimburseList();
        adapter.update(selectlist);

        bottompriceinfo.setView(commView);
        bottompriceinfo.setDetail_title("已选行程");
        bottompriceinfo.setIsviewheightmatch_parent(true);
        bottompriceinfo.setShowpopheight(50);
        bottompriceinfo.setHideTitle(true);
        bottompriceinfo.setId(R.color.white);
        // Tapping the header area of the detail view closes the popup if it is open.
        dispatch_info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottompriceFragment.booleanPopWindowIsShow()) {
                    bottompriceFragment.dissPopWindow();
                }
            }
        });
        ArrayList<GroupButton.ButtonConfig> btns = new ArrayList<>();
        GroupButton.ButtonConfig btn = new GroupButton.ButtonConfig();
        btn.setTitle("确定");
        btns.add(btn);
        bottompriceinfo.setButtons(btns);
        bottompriceinfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig btn) {
                // Needs at least one selected order; otherwise only a toast is shown and nothing
                // is launched.
                if (selectlist == null || selectlist.isEmpty()) {
                    ToastUtils.Toast_default("至少选择一个行程费用");
                } else {

                    Intent top = new Intent(TravelAndApprovalMyTravelActivity.this, TravelAndApprovalGenerateDetailActivity.class);
                    top.putExtra("selectlist", (Serializable) selectlist);
                    top.putExtra("TAG", tag);
                    // The reply to request 101 is handled in onActivityResult, which passes it on
                    // to this screen's caller.
                    startActivityForResult(top, 101);
                }
            }
        });
        // Each pj is parsed as a double, so the total is a plain sum. For example, "120.5" and
        // "80" give 200.5 before formatting. A pj that is null or not numeric throws.
        double total = 0.0;
        for (int i = 0; i < selectlist.size(); i++) {
            total += Double.parseDouble(selectlist.get(i).getPj());
        }
        bottompriceinfo.setPrice(FormatUtils.formatPrice(total));
        bottompriceFragment.refreshBootomPriceViewShow(bottompriceinfo);
    }

    /**
     * topbar初始化
     */
    private void initTopView() {
        topView.setTitle("待报销行程单");
        topView.setRighttext("筛选");
        // The filter button sends type 29 and the current request. The edited request comes back
        // under request code 200.
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(TravelAndApprovalMyTravelActivity.this, OrderListScreenActivity.class);
                intent.putExtra("TYPE", 29);
                intent.putExtra("TravelAndApprovalGetReimburseListRequest", request);
                startActivityForResult(intent, 200);
            }
        });
    }


    /**
     * Replaces map with a new map that groups the orders by the first ten characters of cxrq; a
     * shorter cxrq is used whole. For example, three orders whose first two share those ten
     * characters give two keys, with lists of sizes 2 and 1. Orders in each group keep their list
     * order, but a HashMap does not keep key order. A null or empty list leaves the map empty.
     */
    private void assembleDatas(List<TravelAndApprovalGetReimburseListinfos> list) {

        map = new HashMap<String, List<TravelAndApprovalGetReimburseListinfos>>();
        //将从服务获得的数据按出行日期分别传进map中，并按照出行日期筛选出当前出行日期下的行程单
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                //i按从小到大遍历list中的行程，每循环一次，提取当天日期的前十位
                TravelAndApprovalGetReimburseListinfos travel = list.get(i);
                String currentDate = "";
                if (travel.getCxrq().length() > 10) {
                    currentDate = travel.getCxrq().substring(0, 10);
                } else {
                    currentDate = travel.getCxrq();
                }
                List<TravelAndApprovalGetReimburseListinfos> tmpList = map.get(currentDate);
                //当根据某一天的日期取得的集合为空时,则新建一个以当天日期为 Tag 的集合,并把当前循环遍历到的行程加到集合中;如果再进入循环时,取出的集合不为空,说明当天日期已经被设定过TAG
                //向集合中添加遍历到的当天日期的行程
                if (tmpList == null) {
                    tmpList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
                    tmpList.add(travel);
                } else {
                    tmpList.add(travel);
                }
                //重新或者第一次进行集合的键值对绑定
                map.put(currentDate, tmpList);
            }
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returns without data, for example when the user backs out, are ignored.
        if (intent == null) {
            return;
        }
        // The detail screen's "model" list is sent back to this screen's caller with result code
        // 200, and this screen closes.
        if (requestCode == 101) {
            resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>) intent.getSerializableExtra("model");
            Intent top = new Intent();
            top.putExtra("model", (Serializable) resultlistinfos);
            setResult(200, top);
            finish();
        } else if (requestCode == 200) {
            request = (TravelAndApprovalGetReimburseListRequest) intent.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
            approvalTopButtonsFragment.refreshViewShow();
            doRequest(true);
        } else {
            // Any other request code is handled only when it returns result code 100. It then
            // swaps in the returned request and reloads.
            if (resultCode == 100) {
                request = (TravelAndApprovalGetReimburseListRequest) intent.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
                doRequest(true);
            }
        }

    }


}
