/*
 * Hosts two order-list pages, normal orders and refund orders, in a tool-button pager and sends
 * each title-bar action to whichever page is current. The filter button opens
 * OrderListScreenActivity with that page's request, and the returned request is handed back to the
 * same page. A notice on the filter text marks whether the current request has any conditions. For
 * the B2G travel type, a two-button switch sets the request's sxfw to "1" or "2" and reloads that
 * page. currentPager, kept up to date by the pager callback, decides which fragment every action
 * targets.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.visa.fragment.VisaOrderCancelListFragment;
import cn.fenritor.android.visa.fragment.VisaOrderNormalListFragment;
import cn.fenritor.android.visa.request.VisaOrderCancelListRequest;
import cn.fenritor.android.visa.request.VisaOrderListRequest;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签证订单列表
 */
@ContentView(R.layout.visa_order_list_layout)
public class VisaOrderListActivity extends BaseActivity {
    @ViewInject(R.id.visa_order_list_topview)
    public TopView topView;

    @ViewInject(R.id.visa_order_list_toolbutton)
    HorizontalScrollToolButtom toolButton;
    /**
     * Filled by initData in tab order: index 0 is the normal page and index 1 the refund page.
     */
    ArrayList<Fragment> list = new ArrayList<Fragment>();
    /**
     * The fragments are static, so they outlive this activity and point at the latest instance's pages.
     * New fragment objects are created and added to the pager each time initData runs.
     */
    public static VisaOrderNormalListFragment normalFragment = new VisaOrderNormalListFragment();
    /**
     * Request code for the filter screen; onActivityResult matches it to read back the edited
     * request.
     */
    public static final int ORDER_FILTER = 0x6;
    public boolean isfirst = true;
    public static boolean isFirst = true;

    /**
     * Same arrangement as normalFragment: initData replaces this initial instance with a new one.
     */
    public static VisaOrderCancelListFragment cancelFragment = new VisaOrderCancelListFragment();

    String startDate, endDate;
    int tag;

    /**
     * Puts the count into the first tab title, so 5 gives "普通订单(5)". refundList writes to index 1,
     * matching the order of datas in initData.
     */
    public void commonList(int count) {
        toolButton.setTitelShowByIndex(0, "普通订单(" + count + ")");
    }

    public void refundList(int count) {
        toolButton.setTitelShowByIndex(1, "退款订单(" + count + ")");
    }

    @Override
    public void initWidget() {
        // A tag of 1 sets currentList to "2", the same value the right switch button sets. Any
        // other tag leaves it null until a switch button is pressed.
        tag = getIntent().getIntExtra("tag", 0);
        if (tag==1) {
            currentList = "2";
        }
        initTitle();
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initTitle() {

        topView.setTitle("订单列表");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                VisaOrderListActivity.this.finish();
            }
        });

        topView.setRighttext("筛选");
        // The personal/all switch is registered only inside this branch, so currentList otherwise
        // changes only in initWidget.
        if ("B2G".equals(apptraveltype)) {// 政务版显示个人/全部订单切换
            topView.showTitleCheckLayout();
            topView.setTitleLeftBtnText("个人订单");
            topView.setTitleRightBtnText("全部订单");
            topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    // The fragment's own request object is edited and passed back, so the page
                    // keeps its other filter conditions while only the range changes.
                    currentList = "1";
                    if (currentPager == 0) {
                        VisaOrderListRequest visaOrderListRequest = normalFragment.getRequest();
                        if ("B2G".equals(apptraveltype)) {// 政务版用
                            visaOrderListRequest.setSxfw(currentList);
                        }
                        normalFragment.refreshvCurrentView(visaOrderListRequest);
                    } else if (1 == currentPager) {
                        VisaOrderCancelListRequest visaOrderCancelListRequest = cancelFragment.getRequest();
                        if ("B2G".equals(apptraveltype)) {// 政务版用
                            visaOrderCancelListRequest.setSxfw(currentList);
                        }
                        cancelFragment.refreshvCurrentView(visaOrderCancelListRequest);
                    }
                    refreshTopView();
                }
            });
            topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    // Works the same as the left button, but with range "2".
                    currentList = "2";
                    if (currentPager == 0) {
                        VisaOrderListRequest visaOrderListRequest = normalFragment.getRequest();
                        if ("B2G".equals(apptraveltype)) {// 政务版用
                            visaOrderListRequest.setSxfw(currentList);
                        }
                        normalFragment.refreshvCurrentView(visaOrderListRequest);
                    } else if (1 == currentPager) {
                        VisaOrderCancelListRequest visaOrderCancelListRequest = cancelFragment.getRequest();
                        if ("B2G".equals(apptraveltype)) {// 政务版用
                            visaOrderCancelListRequest.setSxfw(currentList);
                        }
                        cancelFragment.refreshvCurrentView(visaOrderCancelListRequest);
                    }
                    refreshTopView();
                }
            });
        }

        // Page 0 sends TYPE 11 with visaOrderListRequest, and page 1 sends TYPE 15 with
        // visaOrderCancelListRequest. These extra keys are the ones onActivityResult reads back.
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(VisaOrderListActivity.this, OrderListScreenActivity.class);
                if (currentPager == 0) {
                    intent.putExtra("TYPE", 11);
                    intent.putExtra("visaOrderListRequest", normalFragment.getRequest());
                } else if (currentPager == 1) {
                    intent.putExtra("TYPE", 15);
                    intent.putExtra("visaOrderCancelListRequest", cancelFragment.getRequest());
                }
                startActivityForResult(intent, ORDER_FILTER);
            }
        });
    }

    /**
     * 更新筛选图标
     */
    public void refreshTopView() {
        // Any page other than 0 is treated as the refund page here. The notice shows when that
        // page's request reports conditions.
        if (currentPager == 0) {
            if (normalFragment.getRequest().isNoConditions()) {
                topView.setRighttextNoticeShow(false);
            } else {
                topView.setRighttextNoticeShow(true);
            }
        } else {
            if (cancelFragment.getRequest().isNoConditions()) {
                topView.setRighttextNoticeShow(false);
            } else {
                topView.setRighttextNoticeShow(true);
            }
        }
    }

    /**
     * Creates new fragment instances, replacing the static ones, and registers them in tab order.
     * currentPager starts at 0 as the int default, which matches setCurrentItem(0).
     */
    private void initData() {
        ArrayList<String> datas = new ArrayList<String>();
        datas.add("普通订单");
        datas.add("退款订单");
        toolButton.setCurrentItem(0);
        normalFragment = new VisaOrderNormalListFragment();
        cancelFragment = new VisaOrderCancelListFragment();
        list.add(normalFragment);
        list.add(cancelFragment);
        CommonFragmentAdapter fragmentAdapger = new CommonFragmentAdapter(getSupportFragmentManager(), list);
        toolButton.setNoScrollAdapger(datas, fragmentAdapger);
        toolButton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {

            @Override
            public void onChange(int currentposition, int position) {
                // Keeps currentPager in step with the visible page, so filter and switch actions
                // reach the right fragment and the notice reflects that page's request.
                currentPager = position;
                refreshTopView();
            }
        });
    }

    private String currentList;
    private int currentPager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ORDER_FILTER:
                // A null intent changes nothing. resultCode is not consulted; the choice of list
                // depends only on currentPager.
                if (data != null) {
                    if (currentPager == 0) {
                        VisaOrderListRequest visaOrderListRequest = (VisaOrderListRequest) data.getSerializableExtra("visaOrderListRequest");
                        normalFragment.refreshvCurrentView(visaOrderListRequest);
                    } else if (1 == currentPager) {
                        VisaOrderCancelListRequest visaOrderCancelListRequest = (VisaOrderCancelListRequest) data.getSerializableExtra("visaOrderCancelListRequest");
                        cancelFragment.refreshvCurrentView(visaOrderCancelListRequest);
                    }
                    refreshTopView();
                }
                break;
            // Codes 100 and 101 reload the normal or refund list with refreshView(false),
            // whichever page is currently visible.
            case 100:// 刷新普通订单列表
                normalFragment.refreshView(false);
                break;
            case 101:// 刷新退款订单列表
                cancelFragment.refreshView(false);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
