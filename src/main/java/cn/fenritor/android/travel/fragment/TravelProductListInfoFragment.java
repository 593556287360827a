/*
 * Shows one tab of a paged travel-product list. It builds a TravelGetTripProductListRequest from
 * values held in TravelCache and sends it through a ProgressDialog-run network call. Each parsed
 * page of 20 goes into TravelProductAdapter: pull-up appends, and everything else replaces the
 * list. Tool-button tabs, screen conditions, sort order and queryAll each change the one shared
 * request, reset start to 0 and reload. Before a page reaches the adapter, and again on resume or
 * on return from the contrast screen, every product's contrast flag is re-read from the local
 * contrast store and the contrast badge is recounted.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelBrowseHistoryActivity;
import cn.fenritor.android.travel.activity.TravelProductContrastListActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.adapter.TravelProductAdapter;
import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelRouteScreenCacheData;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.logic.TravelProductListLogic;
import cn.fenritor.android.travel.request.TravelGetTripProductListRequest;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.android.travel.response.TravelGetTripProductListResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 旅游产品列表界面的某个tap项
 */
public class TravelProductListInfoFragment extends BaseFragment implements View.OnClickListener {
    ToolButton toolButton;
    private ContentErrorLayout contentLayout;
    ImageView backtotop;
    ImageView browseHistory;//浏览历史ImageView
    TravelProductAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * Total product count from the last successful response (getZts); pull-up asks for another
     * page only while start is below it.
     */
    private int total;
    /**
     * Offset of the page most recently requested. Pull-up advances it by count, and any filter,
     * sort or query-all change sets it back to 0.
     */
    private int start;
    /**
     * Page size used to advance start. refreshData writes 20 into the request on its own, so the
     * two must change together.
     */
    private final int count = 20;
    TravelGetTripProductListRequest request;
    private int type;
    /**
     * Tab labels. The array index equals the toolButton position that the click listener in
     * initToolButton maps to request values.
     */
    private final String[] productTypeNames = new String[]{"全部", "出发地参团", "目的地参团", "自由行"};
    FrameLayout contrast_btn;
    TextView contrast_number;
    /**
     * Contrast entries loaded by the last refreshContrastLayout; onClick hands them to TravelCache
     * when the contrast screen opens.
     */
    ArrayList<TravelContrastProductHistory> histories;

    public View getContrastView() {
        return contrast_btn;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All views come from the inflated layout except the list, which is built in code and
        // placed inside contentLayout so that it can swap between list, error and empty states.
        View view = inflater.inflate(R.layout.travel_product_list_info_fragment, container, false);
        toolButton = (ToolButton) view.findViewById(R.id.travel_list_data_fragment_toolbutton);
        contentLayout = (ContentErrorLayout) view.findViewById(R.id.travel_list_data_fragment_content_layout);
        backtotop = (ImageView) view.findViewById(R.id.travel_list_data_fragment_backtotop);
        browseHistory = (ImageView) view.findViewById(R.id.travel_list_data_fragment_history);
        contrast_btn = (FrameLayout) view.findViewById(R.id.travel_list_data_fragment_contrast_layout);
        contrast_number = (TextView) view.findViewById(R.id.travel_list_data_fragment_contrast_number);
        listView = new PullToRefreshListView(getActivity());
        contentLayout.init(listView, 0);
        // Only pulling up from the end fires onRefresh, so the refresh gesture works as "load
        // more", not as a reload from the top.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setClipChildren(false);
        listView.getRefreshableView().setClipToPadding(false);
        adapter = new TravelProductAdapter(getActivity(), true);
        listView.setAdapter(adapter);
        // The start and count set here are overwritten by refreshData; the request mainly needs to
        // exist before assembleRequestParameter fills it.
        request = new TravelGetTripProductListRequest();
        request.setStart(0);
        request.setCount(20);
        // Must run before the first refreshData so the first page already carries the cached
        // filters; it also sets the host activity's title.
        assembleRequestParameter();//组装请求的入参
        refreshData(false, start);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with start 20 and total 45, start becomes 40 and 40 < 45 loads the next
                // page; the next pull makes start 60, which is not below 45, so the toast shows.
                // start still moves past total in that case.
                start = start + count;
                if (start < total) {
                    ((TravelProductListActivity) getActivity()).refreshView(true, start);
                } else {
                    // Toast text means the data has finished loading; no request is sent, so the
                    // posted runnable has to end the pull indicator.
                    ToastUtils.Toast_default("数据已加载完成");
                    Handler handler = new Handler();
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Any scroll closes the adapter's popup so it does not stay over rows that moved.
                adapter.dismissPopupWindow();
                // Back-to-top appears once the first visible row is past index 10. The isShown
                // checks skip visibility calls that would change nothing.
                if (listView.getRefreshableView().getFirstVisiblePosition() > 10) {
                    if (!backtotop.isShown()) {
                        backtotop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (backtotop.isShown()) {
                        backtotop.setVisibility(View.GONE);
                    }
                }
            }
        });
        contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry reloads the same offset, and any offset above 0 is treated as an append.
                refreshData(start > 0, start);
            }
        });
        contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The second error button leaves the list by finishing the host activity.
                getActivity().finish();
            }
        });
        backtotop.setOnClickListener(this);
        browseHistory.setOnClickListener(this);
        initToolButton();
        return view;
    }

    /**
     * Reloads contrast entries from TravelLogic and shows the badge with their count, or hides it
     * when there are none or the result is null. The click listener is attached only on the
     * visible path.
     */
    public void refreshContrastLayout() {
        histories = TravelLogic.getContrastProductHistory();
        if (histories != null && histories.size() > 0) {
            contrast_btn.setVisibility(View.VISIBLE);
            SetViewUtils.setView(contrast_number, String.valueOf(histories.size()));
            contrast_btn.setOnClickListener(this);
        } else {
            contrast_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Contrast choices may have changed on another screen, so the badge and each loaded
        // product's flag are refreshed before the list redraws.
        refreshContrastLayout();
        ArrayList<ProductInfo> products = adapter.getList();
        if (products != null && products.size() > 0) {
            setContrastChoose(products);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up tabs from the cached productType: 0 adds all four labels, 1 adds the first three,
     * and 2 hides the tool button. Any other value adds no tabs and leaves visibility unchanged.
     * The click listener and background are applied in every case.
     */
    private void initToolButton() {
        int productType = TravelCache.getInstance().productType;
        if (productType == 0) {
            SetViewUtils.setVisible(toolButton, true);
            for (int i = 0; i < productTypeNames.length; i++) {
                toolButton.addTextTab(productTypeNames[i], R.color.transparent, false);
            }
        } else if (1 == productType) {
            SetViewUtils.setVisible(toolButton, true);
            for (int i = 0; i < 3; i++) {
                toolButton.addTextTab(productTypeNames[i], R.color.transparent, false);
            }
        } else if (2 == productType) {
            SetViewUtils.setVisible(toolButton, false);
        }
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab writes one xllx/ctlx pair into the request. Position 0 clears both, and
                // a position outside 0–3 leaves the request unchanged but still reloads.
                int position = toolButton.getCurrentPosition();
                if (position == 0) {
                    request.setXllx("");
                    request.setCtlx("");
                } else if (1 == position) {
                    request.setXllx("100101");
                    request.setCtlx("1");
                } else if (2 == position) {
                    request.setXllx("100101");
                    request.setCtlx("2");
                } else if (3 == position) {
                    request.setXllx("100102");
                    request.setCtlx("");
                }
                // A new tab is a new query, so paging restarts at offset 0 and the list is
                // replaced rather than appended.
                start = 0;
                refreshData(false, 0);
            }
        });
        toolButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.light_grey_bg));
    }

    /**
     * Copies each cached value onto the request only when it is non-blank, so blank or missing
     * cache values leave the request's existing field untouched.
     */
    private void assembleRequestParameter() {
        // 出发城市设置
        CityContent cityContent = TravelCache.getInstance().cityContent;
        if (cityContent != null && StringUtils.isNotBlank(cityContent.getCityId())) {
            request.setCfcs(cityContent.getCityId());
        }
        // 开始日期:如果不为空，请求的时候用
        String jc_cfrq = TravelCache.getInstance().startDate;
        if (StringUtils.isNotBlank(jc_cfrq)) {
            request.setCfrqs(jc_cfrq);
        }
        // 结束日期:如果不为空，请求的时候用
        String jc_cfrqz = TravelCache.getInstance().endDate;
        if (StringUtils.isNotBlank(jc_cfrqz)) {
            request.setCfrqz(jc_cfrqz);
        }

        String ztbh = TravelCache.getInstance().ztbh;
        if (StringUtils.isNotBlank(ztbh)) {
            request.setXlzt(ztbh);
        }
        String xllx = TravelCache.getInstance().xllx;
        if (StringUtils.isNotBlank(xllx)) {
            request.setXllx(xllx);
        }
        // 关键字,可带过来，可不带过来
        String gjz = TravelCache.getInstance().gjz;
        if (StringUtils.isNotBlank(gjz)) {
            request.setGjz(gjz);
        }

        // 当分类数据有值的时候，就拼接上去
        String mdbh = TravelCache.getInstance().mdbh;
        if (StringUtils.isNotBlank(mdbh)) {
            request.setXlfl(mdbh);
        }
        // 页面标题
        String tittle = TravelCache.getInstance().tittle;
        // A blank cached title falls back to the default label (product list) before it reaches
        // refreshTopView.
        if (StringUtils.isBlank(tittle)) {
            tittle = "产品列表";
        }
        TravelGetTripBasicDataResponse tripBasicData = TravelCache.getInstance().tripBasicDataResponse;
        int budgetPosition = TravelCache.getInstance().budgetCount;
        // Budget and day counts are 1-based positions into tripBasicData lists, with 0 meaning no
        // selection. For example, budgetCount 2 reads getJgqjjh().get(1) for the lower and upper
        // price. A positive value requires tripBasicDataResponse to be present.
        if (budgetPosition > 0) {
            request.setJgfws(tripBasicData.getJgqjjh().get(budgetPosition - 1).getZdjg());
            request.setJgfwz(tripBasicData.getJgqjjh().get(budgetPosition - 1).getZgjg());
        }
        int dayPosition = TravelCache.getInstance().numDayCount;
        if (dayPosition > 0) {
            request.setTss(tripBasicData.getTsjh().get(dayPosition - 1).getTss());
            request.setTsz(tripBasicData.getTsjh().get(dayPosition - 1).getTsz());
        }
        ((TravelProductListActivity) getActivity()).refreshTopView(tittle);
    }

    /**
     * Applies conditions from the screen cache. Unlike assembleRequestParameter, it writes empty
     * strings for unset conditions so earlier values are cleared. A null cache only hides the
     * screen sign and does not reload.
     */
    public void changeScreenConditionRequest() {
        TravelRouteScreenCacheData cacheData = TravelCache.getInstance().travelRouteScreenCacheData;
        if (cacheData == null) {
            ((TravelProductListActivity) getActivity()).screenFragment.setScreenSignGone();
            return;
        }
        ArrayList<Category> traffics = cacheData.getList();
        if (traffics != null && traffics.size() > 0) {
            // If the first category is the "unlimited" entry (不限), the traffic filter is cleared;
            // otherwise the id string comes from TravelProductListLogic for the whole list.
            if (!"不限".equals(traffics.get(0).getJtmc())) {
                String jtid = TravelProductListLogic.getTrafficModeId(traffics);
                request.setJtgj(jtid);
            } else {
                request.setJtgj("");
            }
        } else {
            request.setJtgj("");
        }
        TravelGetTripBasicDataResponse tripBasicData = TravelCache.getInstance().tripBasicDataResponse;
        int budgetPosition = cacheData.getBudgetCount();
        // Same 1-based mapping as in assembleRequestParameter; position 0 clears the price range
        // instead of skipping it.
        if (budgetPosition == 0) {
            request.setJgfws("");
            request.setJgfwz("");
        } else {
            request.setJgfws(tripBasicData.getJgqjjh().get(budgetPosition - 1).getZdjg());
            request.setJgfwz(tripBasicData.getJgqjjh().get(budgetPosition - 1).getZgjg());
        }
        int dayPosition = cacheData.getNumDayCount();
        if (dayPosition == 0) {
            request.setTss("");
            request.setTsz("");
        } else {
            request.setTss(tripBasicData.getTsjh().get(dayPosition - 1).getTss());
            request.setTsz(tripBasicData.getTsjh().get(dayPosition - 1).getTsz());
        }
        // The request itself reports whether any screening is active, and that decides whether the
        // activity's screen fragment shows its marker.
        if (request.isHasScreen()) {
            ((TravelProductListActivity) getActivity()).screenFragment.setScreenSignShow();
        } else {
            ((TravelProductListActivity) getActivity()).screenFragment.setScreenSignGone();
        }
        // Changed conditions start a fresh first page.
        start = 0;
        refreshData(false, 0);
    }

    /**
     * The start parameter shadows the field, so callers must pass the offset they want. isAdd true
     * appends the page and ends the pull indicator. false replaces the list, hides back-to-top and
     * scrolls to the top.
     */
    public void refreshData(final boolean isAdd, int start) {
        request.setStart(start);
        request.setCount(20);
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The success view is shown before the activity check, so it is switched even when
                // the rest of the callback returns early.
                contentLayout.setSuccessViewShow();
                // The response can arrive after the activity is gone or finishing; the code below
                // casts getActivity() and would fail without this guard.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                if (isAdd) {
                    listView.onRefreshComplete();
                } else {
                    SetViewUtils.setVisible(backtotop, false);
                }
                TravelGetTripProductListResponse response = PraseUtils.parseJson(json, TravelGetTripProductListResponse.class);
                if (response.isSuccess()) {
                    // total is overwritten on every successful page and decides whether the next
                    // pull-up fetches more.
                    total = response.getZts();
                    ((TravelProductListActivity) getActivity()).refreshTopView(total);
                    // With zero results, both branches show the same message. Only when
                    // request.isNoConditions() is true does the extra button get a label and run
                    // queryAll; otherwise that button is cleared.
                    if (total == 0) {
                        if (request.isNoConditions()) {
                            contentLayout.setFailViewShow("未找到满足条件的旅游产品");
                            SetViewUtils.setVisible(backtotop, false);
                            contentLayout.setOtherButtonOnclickListener("查看所有旅游产品", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    queryAll();
                                }
                            });
                        } else {
                            contentLayout.setFailViewShow("未找到满足条件的旅游产品");
                            SetViewUtils.setVisible(backtotop, false);
                            contentLayout.setOtherButtonOnclickListener("", null);
                        }
                    }
                    // The page, even an empty one, is marked with contrast flags and passed to the
                    // adapter along with isAdd to decide append or replace.
                    adapter.refresh(setContrastChoose(response.getCpjh()), isAdd);
                    if (!isAdd) {
                        listView.getRefreshableView().setSelection(0);
                    }
                } else {
                    // On a server-side failure, the response's getRtp text is shown as the error
                    // message.
                    contentLayout.setFailViewShow(response.getRtp());
                    SetViewUtils.setVisible(backtotop, false);
                    contentLayout.setOtherButtonOnclickListener("", null);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pdialog) {
                // Same lifecycle guard as onSuccess. After it, the network error is shown, the
                // title's subtitle is hidden, and a pending pull indicator is ended so the list
                // does not stay stuck in the loading state.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                contentLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                ((TravelProductListActivity) getActivity()).setTittleBelowTextGone();
                SetViewUtils.setVisible(backtotop, false);
                contentLayout.setOtherButtonOnclickListener("", null);
                if (isAdd) {
                    listView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Sets each product's contrast flag in place from VeDbUtils, keyed by getXlbh, and returns the
     * same list so it can be passed straight to the adapter. A null list is returned unchanged.
     */
    private List<ProductInfo> setContrastChoose(List<ProductInfo> products) {
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {
                ProductInfo productInfo = products.get(i);
                //1、遍历产品时判断此产品是否在对比数据库中
                if (VeDbUtils.isHasAddContrast(productInfo.getXlbh())) {
                    productInfo.setAddContrast(true);
                } else {
                    productInfo.setAddContrast(false);
                }
            }
        }
        return products;

    }

    /**
     * Clears all screening on the request and replaces the cached screen data with a new object so
     * the screen page also starts empty. It then hides the marker and reloads from offset 0.
     */
    public void queryAll() {
        start = 0;
        request.cleanScreening();
        TravelCache.getInstance().travelRouteScreenCacheData = new TravelRouteScreenCacheData();
        ((TravelProductListActivity) getActivity()).screenFragment.setScreenSignGone();
        refreshData(false, start);
    }

    /**
     * A new sort key reorders the whole result, so paging restarts at the first page.
     */
    public void refreshListSortWay(String sortWay) {
        request.setPxfs(sortWay);
        start = 0;
        refreshData(false, 0);
    }

    public ArrayList<ProductInfo> getProductInfos() {
        return adapter.getList();
    }

    /**
     * Clears screening on the request without reloading; the next refreshData call picks up the
     * change.
     */
    public void cleanScreening() {
        request.cleanScreening();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.travel_list_data_fragment_backtotop:
                // Jumps to the first row and hides the button at once, without waiting for the
                // scroll listener.
                listView.getRefreshableView().setSelection(0);
                if (backtotop.isShown()) {
                    backtotop.setVisibility(View.GONE);
                }
                break;
            case R.id.travel_list_data_fragment_contrast_layout://对比框按钮
                Intent intent1 = new Intent(getActivity(), TravelProductContrastListActivity.class);
                // The contrast list goes through TravelCache instead of the intent. Request code
                // 202 is what onActivityResult checks to refresh afterwards.
                TravelCache.getInstance().histories = histories;
                startActivityForResult(intent1, 202);
                break;
            case R.id.travel_list_data_fragment_history://浏览历史
                intent.setClass(getActivity(), TravelBrowseHistoryActivity.class);
                // The history screen receives its product type through the "CPLX" extra.
                intent.putExtra("CPLX", "0700");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 202 means a return from the contrast screen. The badge and product flags are
        // refreshed whatever the result code is, because entries may have been removed there.
        if (requestCode == 202) {
            refreshContrastLayout();
            refreshHasContrastProduct();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Re-marks the products already in the adapter in place and redraws, with no new request.
     */
    public void refreshHasContrastProduct() {
        setContrastChoose(adapter.getList());
        adapter.notifyDataSetChanged();
    }


}
