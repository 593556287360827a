/*
 * Shows a pageable, name-searchable list of travel application records fetched from the server,
 * and hands the adapter a previously chosen record taken from the intent. initWidget builds views
 * and listeners through initView, then seeds the search box, which fires the text watcher and
 * issues the first query. Every query goes through initVaule, which sends the shared
 * getTravelListRequest and, on reply, either replaces or appends adapter data. Search, text edits
 * and retry reset start to 0 and clear the list, while pulling up from the list end appends. After
 * each reply, loadmore switches pull-up paging and the footer text according to loadmoreflag.
 */
package cn.fenritor.android.commonly.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.EnterpriseExamineNumbersAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetTravelListRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetTravelListResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.enterpriseexaminenumbersactivity_layout)
public class EnterpriseExamineNumbersActivity extends BaseActivity {

    @ViewInject(R.id.travel_cost_center_listview_contenterrorlayout)
    ContentErrorLayout contenterrorlayout;

    private TopView topview;

    /**
     * 搜索
     **/
    private LinearLayout search_layout;
    private ClearEditText search_edit;
    private TextView travel_cost_center_search_btn;
    private int type;
    private PullToRefreshListView cost_center_listview;
    private EnterpriseExamineNumbersAdapter numbersadpater;
    /**
     * Read from the "travelinfo" extra and handed to the adapter; it may be null when the caller
     * passes none.
     */
    private TravelListInfo haschoosedlistinfo;

    /**
     * After each successful reply this points at the adapter's full accumulated list, not just the
     * latest page.
     */
    protected List<TravelListInfo> tlfs;
    private TextView footView;
    /**
     * One request object is shared by search, paging and retry, so its start and cxr values
     * persist between calls; callers must set start before calling initVaule.
     */
    private GetTravelListRequest getTravelListRequest = new GetTravelListRequest();
    /**
     * Name from the "sousuocontact" extra, or empty when none was passed; it seeds the search box
     * in initWidget.
     */
    private String firstsousuoname;
    private boolean showdatainactivity;
    /**
     * Set immediately before every loadmore call: true keeps pull-up paging on, false disables it.
     */
    boolean loadmoreflag;


    /**
     * Runs one query with the current request. With clean true the reply replaces the list; with
     * false it is appended. showProgress only controls whether a dialog is shown during the call.
     */
    private void initVaule(final boolean clean, boolean showProgress) {
        // Hides any earlier "no data" view so the list is visible while the new query runs.
        contenterrorlayout.setSuccessViewShow();
        if (clean) {
            // A fresh query re-enables pull-up paging and resets the footer, which an earlier
            // reply may have disabled.
            cost_center_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            cost_center_listview.getRefreshableView().removeFooterView(footView);
            footView.setText("加载更多");
            cost_center_listview.getRefreshableView().addFooterView(footView);
        }
        ProgressDialog mProgressDialog = new ProgressDialog(EnterpriseExamineNumbersActivity.this, showProgress, true);
        mProgressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelList(getTravelListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                // Replies can arrive after the user leaves the screen; touching the views of a
                // finishing activity is skipped.
                if (EnterpriseExamineNumbersActivity.this != null && !EnterpriseExamineNumbersActivity.this.isFinishing()) {
                    GetTravelListResponse response = PraseUtils.parseJson(json, GetTravelListResponse.class);
                    // Stops the pull indicator first so it never stays spinning, whatever branch
                    // follows.
                    cost_center_listview.onRefreshComplete();
                    if (clean) {
                        // The old list is cleared only once a reply arrives, so it stays visible
                        // while a new search is running.
                        numbersadpater.cleanAllData();

                    }
                    if (response != null) {
                        if (response.isSuccess()) {
                            if (response.getSqdjh() != null && response.getSqdjh().size() > 0) {
                                List<TravelListInfo> tlfs = response.getSqdjh();
                                if (tlfs != null) {
                                    numbersadpater.updateData(tlfs);
                                    EnterpriseExamineNumbersActivity.this.tlfs = numbersadpater
                                            .getAlltlfs();
                                    // Paging stops once the row count held by the adapter reaches
                                    // the server's reported total. Example: total 25, adapter
                                    // holding 20 after this page gives true, and the next pull-up
                                    // requests from start 20.
                                    if (response.getSjzts() == numbersadpater.getCount()) {
                                        loadmoreflag = false;
                                        loadmore();
                                    } else {
                                        loadmoreflag = true;
                                        loadmore();
                                    }

                                }
                            } else {
                                // An empty page on a fresh query means nothing matched, so the
                                // failure view is shown; on an appended page it only means the end
                                // was reached.
                                if (clean) {
                                    loadmoreflag = false;
                                    loadmore();
                                    footView.setText("未查询到数据!");
                                    contenterrorlayout.setFailViewShow("未查询到数据!");
                                } else {
                                    loadmoreflag = false;
                                    loadmore();
                                }
                            }
                        } else {
                            if (clean) {
                                loadmoreflag = false;
                                loadmore();
                                footView.setText("未查询到数据!");
                                contenterrorlayout.setFailViewShow("未查询到数据!");
                            } else {
                                loadmoreflag = false;
                                loadmore();
                            }
                        }
                    } else {
                        // A reply that cannot be parsed is treated as no data, whether or not the
                        // query was fresh.
                        loadmoreflag = false;
                        loadmore();
                        footView.setText("未查询到数据!");
                        contenterrorlayout.setFailViewShow("未查询到数据!");

                    }

                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog mProgressDialog) {
                // On a network failure paging is switched off and the failure view is shown, whose
                // retry button runs a fresh query.
                if (!EnterpriseExamineNumbersActivity.this.isFinishing()) {
                    cost_center_listview.onRefreshComplete();
                    loadmoreflag = false;
                    loadmore();
                    footView.setText("未查询到数据!");
                    contenterrorlayout.setFailViewShow("未查询到数据!");
                }
            }

        });
    }

    private void initView() {
        topview = (TopView) findViewById(R.id.cost_center_topView);
        topview.setTitle("出差申请单号");
        search_edit = (ClearEditText) findViewById(R.id.travel_cost_center_search_edit);
        search_layout = (LinearLayout) findViewById(R.id.travel_cost_center_search_layout);
        cost_center_listview = (PullToRefreshListView) findViewById(R.id.travel_cost_center_listview);
        travel_cost_center_search_btn = (TextView) findViewById(R.id.travel_cost_center_search_btn);

        numbersadpater = new EnterpriseExamineNumbersAdapter(EnterpriseExamineNumbersActivity.this);
        cost_center_listview.setAdapter(numbersadpater);
        // The order type defaults to 1 when the extra is missing and is converted to the request's
        // ddlx value.
        type = getIntent().getIntExtra("type", 1);
        String ddlx = CommonlyLogic.getComsetDdlxByModel(type);
        getTravelListRequest.setDdlx(ddlx);
        // Queries are made relative to today's date, fixed when the screen opens.
        getTravelListRequest.setDqrq(VeDate.getStringDateShort());
        getTravelListRequest.setType("2");
        Contact sousuocontact = (Contact) getIntent().getSerializableExtra("sousuocontact");
        // Both branches set showdatainactivity true and show the search bar; they differ only in
        // the initial search name.
        if (sousuocontact == null) {
            showdatainactivity = true;
            search_layout.setVisibility(View.VISIBLE);
            firstsousuoname = "";
        } else {
            showdatainactivity = true;
            search_layout.setVisibility(View.VISIBLE);
            firstsousuoname = sousuocontact.getName();
        }
        haschoosedlistinfo = (TravelListInfo) getIntent().getSerializableExtra("travelinfo");
        numbersadpater.setHasChoosedlistinfo(haschoosedlistinfo);
        search_edit.setHint("请输入姓名");
        footView = new TextView(this);
        footView.setText("已加载完成");
        footView.setClickable(true);
        footView.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dip2px(this, 15);
        footView.setPadding(padding, padding, padding, padding);
        footView.setTextColor(Color.parseColor("#666666"));

        if (showdatainactivity) {
            cost_center_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                    // Paging uses the adapter's row count as the offset, so each pull-up asks for
                    // rows after those already shown.
                    getTravelListRequest.setStart(numbersadpater.getCount());
                    initVaule(false, true);
                }

            });
        }


        if (showdatainactivity) {
            travel_cost_center_search_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The name filter is trimmed and lower-cased before being sent as cxr.
                    String sss = search_edit.getText().toString().trim().toLowerCase();
                    getTravelListRequest.setStart(0);
                    getTravelListRequest.setCxr(sss);
                    initVaule(true, true);
                }
            });
        }

        contenterrorlayout.init(cost_center_listview, 1);
        // Retry resets start but keeps the last cxr, so it repeats the most recent name search.
        contenterrorlayout.setLeftButtonOnclickListener("重新查询", null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getTravelListRequest.setStart(0);
                initVaule(true, true);
            }
        });


        // Every edit starts a fresh query without a progress dialog, so results follow the text as
        // the user types.
        search_edit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                s.toString();
                String sss = search_edit.getText().toString().trim().toLowerCase();
                getTravelListRequest.setStart(0);
                getTravelListRequest.setCxr(sss);
                initVaule(true, false);
            }
        });


        if (!showdatainactivity) {
            footView.setText("暂未查询到相关数据,请添加相应联系人");
            cost_center_listview.getRefreshableView().addFooterView(footView);
        }
    }


    /**
     * The footer is removed before being added again so it is never attached twice; the mode
     * change enables or disables pull-from-end paging.
     */
    public void loadmore() {
        if (loadmoreflag) {
            cost_center_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            cost_center_listview.getRefreshableView().removeFooterView(footView);
            footView.setText("加载更多");
            cost_center_listview.getRefreshableView().addFooterView(footView);
        } else {
            cost_center_listview.setMode(PullToRefreshBase.Mode.DISABLED);
            cost_center_listview.getRefreshableView().removeFooterView(footView);
            footView.setText("数据加载完成");
            cost_center_listview.getRefreshableView().addFooterView(footView);
        }
    }

    /**
     * Views and listeners must exist before the search box is filled, because filling it fires the
     * text watcher that issues the first query.
     */
    @Override
    public void initWidget() {
        initView();
        if (showdatainactivity) {
            search_edit.setText(firstsousuoname);
        }
    }


    protected void refreshViewShow() {

    }

}
