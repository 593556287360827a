/*
 * Hosts the train order list as three tabbed fragments (ordinary, refund and date-change orders)
 * and handles filtering for whichever tab is showing. The filter button sends the current tab's
 * request object to OrderListScreenActivity. The edited request comes back in onActivityResult and
 * is handed to the same tab's fragment to reload. In B2G mode two title buttons set currentList,
 * which refreshNet writes into the current tab's request before reloading it. Tab indices 0, 1 and
 * 2 must stay aligned across the title list, fragment list, filter extras and both refresh
 * methods.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.train.fragment.b2gfragment.CommonOrderFargment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainEndoresOrderFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainRefundOrderFragment;
import cn.fenritor.android.train.request.SearchTrainOrderRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainOrderGqRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainReturnTicketRequest;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_order_info)
public class TrainOrderListActivity extends BaseActivity {
    @ViewInject(R.id.Ordertpview)
    TopView topView;

    /**
     * Index of the shown tab. It is seeded from the CurrentPage extra (default 0) and updated by
     * the page-change callback, and refreshTopView and refreshNet both branch on it.
     */
    private int currentPage;

    @ViewInject(R.id.train_order_toolbutton)
    HorizontalScrollToolButtom train_order_toolbutton;

    public CommonOrderFargment commonOrderFargment;
    public TrainEndoresOrderFragment endoresOrderFragment;
    public TrainRefundOrderFragment refundOrderFragment;

    /**
     * Request code for the filter screen; onActivityResult only acts on results carrying this
     * code.
     */
    public static final int ORDERSCREEN = 17;//去订单筛选

    /**
     * Scope value that refreshNet writes into requests through setSxfw in B2G mode: "1" after the
     * left (personal) button, "2" after the right (all) button. It stays null until one is
     * pressed, so a tab switch before that passes null.
     */
    public String currentList;//切换订单列表的标志

    /**
     * Shows the count in tab 0's title, e.g. num 12 gives 普通订单(12); the next two methods do the
     * same for tabs 1 and 2.
     */
    public void commonList(int num) {
        train_order_toolbutton.setTitelShowByIndex(0, "普通订单" + "(" + num + ")");
    }

    public void refundList(int num) {
        train_order_toolbutton.setTitelShowByIndex(1, "退票订单" + "(" + num + ")");
    }

    public void endoresList(int num) {
        train_order_toolbutton.setTitelShowByIndex(2, "改期订单" + "(" + num + ")");
    }

    /**
     * initData must run before initViewPager because it reads currentPage, which the pager uses as
     * its starting tab.
     */
    @Override
    public void initWidget() {
        initData();
        initTopView();
        initViewPager();
    }

    private void initTopView() {

        topView.setRightButtontext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(TrainOrderListActivity.this, OrderListScreenActivity.class);
                // Each extra name written here matches the one onActivityResult reads back for the
                // same tab. A position outside 0 to 2 launches the screen with neither TYPE nor a
                // request.
                switch (train_order_toolbutton.getCurrentPosition()) {
                    case 0:
                        intent.putExtra("TYPE", 3);
                        intent.putExtra("SearchTrainOrderRequest", commonOrderFargment.getRequest());
                        break;
                    case 1:
                        intent.putExtra("TYPE", 8);
                        intent.putExtra("SearchTrainReturnTicketRequest", refundOrderFragment.getReturnTicketRequest());
                        break;
                    case 2:
                        intent.putExtra("TYPE", 5);
                        intent.putExtra("SearchTrainOrderGqRequest", endoresOrderFragment.getGqRequest());
                        break;
                }

                startActivityForResult(intent, ORDERSCREEN);
            }
        });
    }

    private void initData() {
        currentPage = getIntent().getIntExtra("CurrentPage", 0);
        // In B2C mode the title is plain and currentList is never set; only B2G gets the two scope
        // buttons that feed refreshNet.
        if (apptraveltype.equals("B2C")) {
            topView.setTitle("订单列表");
        } else if ("B2G".equals(apptraveltype)) {
            topView.showTitleCheckLayout();

            topView.setTitleLeftBtnText("个人订单");
            topView.setTitleRightBtnText("全部订单");
            topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
                public void onClick() {
                    // Reload with the new scope first, then recompute the filter notice from the
                    // updated request.
                    currentList = "1";
                    refreshNet();
                    refreshTopView();
                }
            });
            topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
                public void onClick() {
                    currentList = "2";
                    refreshNet();
                    refreshTopView();
                }
            });
        }
    }

    private void initViewPager() {
        ArrayList<String> titels = new ArrayList<String>();
        titels.add("普通订单");
        titels.add("退票订单");
        titels.add("改期订单");
        ArrayList<Fragment> viewList2 = new ArrayList<>();
        commonOrderFargment = new CommonOrderFargment();
        refundOrderFragment = new TrainRefundOrderFragment();
        endoresOrderFragment = new TrainEndoresOrderFragment();
        viewList2.add(commonOrderFargment);
        viewList2.add(refundOrderFragment);
        viewList2.add(endoresOrderFragment);
        // Titles and fragments are matched by list position, so their order fixes the tab indices
        // used everywhere else in the class.
        train_order_toolbutton.setNoScrollAdapger(titels,
                new CommonFragmentAdapter(getSupportFragmentManager(), viewList2),
                currentPage);
        train_order_toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int oldPage, int newPage) {
                // Record the page before refreshing, since both refresh methods pick the fragment
                // from currentPage.
                currentPage = newPage;
                refreshTopView();
                refreshNet();

            }
        });
        // Select the starting tab now, then queue a second setCurrentPage call on the handler with
        // the same index.
        train_order_toolbutton.setCurrentItem(currentPage);
        Handler handler = new Handler();
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                train_order_toolbutton.setCurrentPage(currentPage);
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ORDERSCREEN == requestCode) {
            // No data, as when the filter screen closes without setting a result, leaves the tab's
            // filter untouched.
            if (null == data) {
                return;
            }
            // Branches on the tool button's position rather than currentPage; the page-change
            // callback normally keeps the two in step.
            switch (train_order_toolbutton.getCurrentPosition()) {
                case 0://火车订单
                    SearchTrainOrderRequest screenbean =
                            (SearchTrainOrderRequest) data.getSerializableExtra("SearchTrainOrderRequest");
                    commonOrderFargment.refreshScreenData(screenbean);
                    break;
                case 1:
                    SearchTrainReturnTicketRequest screenbean2 =
                            (SearchTrainReturnTicketRequest) data.getSerializableExtra("SearchTrainReturnTicketRequest");
                    refundOrderFragment.refreshScreenData(screenbean2);
                    break;
                case 2:
                    SearchTrainOrderGqRequest screenbean3 =
                            (SearchTrainOrderGqRequest) data.getSerializableExtra("SearchTrainOrderGqRequest");
                    endoresOrderFragment.refreshScreenData(screenbean3);
                    break;
            }
            // Update the notice after the fragment has taken the new filter, so it reflects the
            // returned request.
            refreshTopView();
        }
    }

    /**
     * 刷新标题栏给显示的数据
     */
    public void refreshTopView() {

        // The notice is shown exactly when the current tab's request has conditions. Any page
        // other than 0 or 1 is treated as the date-change tab.
        if (currentPage == 0) {
            if (commonOrderFargment.getRequest().isNoConditions()) {
                topView.setRighttextNoticeShow(false);
            } else {
                topView.setRighttextNoticeShow(true);
            }
        } else if (1 == currentPage) {
            if (refundOrderFragment.getReturnTicketRequest().isNoConditions()) {
                topView.setRighttextNoticeShow(false);
            } else {
                topView.setRighttextNoticeShow(true);
            }
        } else {
            if (endoresOrderFragment.getGqRequest().isNoConditions()) {
                topView.setRighttextNoticeShow(false);
            } else {
                topView.setRighttextNoticeShow(true);
            }
        }
    }

    /**
     * 根据tab标题请求数据
     */
    private void refreshNet() {
        // Each branch takes the fragment's own request object, stamps the scope on it in B2G mode
        // and hands it back. The scope therefore stays in that request and is carried into later
        // filter screens. A currentPage outside 0 to 2 reloads nothing.
        if (currentPage == 0) {//普通
            SearchTrainOrderRequest requestbean = commonOrderFargment.getRequest();
            if ("B2G".equals(apptraveltype)) {
                requestbean.setSxfw(currentList);
            }
            commonOrderFargment.refreshScreenData(requestbean);
        } else if (1 == currentPage) {//退票
            SearchTrainReturnTicketRequest requestbean = refundOrderFragment.getReturnTicketRequest();
            if ("B2G".equals(apptraveltype)) {
                requestbean.setSxfw(currentList);
            }
            refundOrderFragment.refreshScreenData(requestbean);
        } else if (2 == currentPage) {//改期
            SearchTrainOrderGqRequest requestbean = endoresOrderFragment.getGqRequest();
            if ("B2G".equals(apptraveltype)) {
                requestbean.setSxfw(currentList);
            }
            endoresOrderFragment.refreshScreenData(requestbean);
        }
    }
}
