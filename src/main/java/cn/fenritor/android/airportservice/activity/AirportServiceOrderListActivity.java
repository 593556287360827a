/*
 * Shows airport service orders on two swipeable tabs: ordinary orders on page 0 and refund orders
 * on page 1, each held by its own fragment. A tab change or, for the B2G travel type, a title
 * toggle copies the current state into that tab's request object and asks the fragment to reload
 * with it. The top bar's right button sends the current tab's request to OrderListScreenActivity
 * for editing. The request that comes back replaces the tab's request. After each reload the
 * right-button notice is set from whether that tab's request carries any conditions.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.airportservice.fragment.AirportServiceOrderListFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceReturnOrderListFragment;
import cn.fenritor.android.airportservice.request.GetCancelOrderListRequest;
import cn.fenritor.android.airportservice.request.GetOrderListRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_airport_service_order_list)
public class AirportServiceOrderListActivity extends BaseActivity {



    @ViewInject(R.id.act_airport_service_order_list_top)
    TopView topView;
    @ViewInject(R.id.act_airport_service_order_list_toolbutton)
    HorizontalScrollToolButtom toolButtom;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult; both
     * sides must use this same value.
     */
    private final int Order_Screen = 107;
    /**
     * Holds "1" or "2" once a title toggle is tapped and stays null before that; in B2G mode
     * refreshNet passes it to setSxfw as it stands.
     */
    public String currentList;
    /**
     * Index of the visible tab, 0 or 1, set only by the page change callback; refreshNet,
     * refreshTopView and onActivityResult use it to choose a fragment.
     */
    private int currentPager;
    AirportServiceOrderListFragment orderListFragment = new AirportServiceOrderListFragment();
    AirportServiceReturnOrderListFragment returnOrderListFragment = new AirportServiceReturnOrderListFragment();

    @Override
    public void initWidget() {

        initTopView();
        initBindFragment();
    }

    private void initTopView() {

        topView.setTitle("机场服务订单");
        topView.setRightButtontext("筛选");

        // The left and right title toggles appear only for B2G; each stores its value, reloads the
        // visible tab and then updates the notice.
        if ("B2G".equals(VeApplication.getAppTravelType())) {

            topView.showTitleCheckLayout();
            topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    currentList = "1";
                    refreshNet();
                    refreshTopView();
                }
            });
            topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {

                    currentList = "2";
                    refreshNet();
                    refreshTopView();
                }
            });

        }

        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(AirportServiceOrderListActivity.this,
                        OrderListScreenActivity.class);
                // The extra key and TYPE code must match the tab: 18 with "GetOrderListRequest" or
                // 17 with "GetCancelOrderListRequest". onActivityResult reads the same keys back.
                // Nothing is launched for any other position.
                if (toolButtom.getCurrentPosition() == 0) {
                    intent.putExtra("GetOrderListRequest", orderListFragment.getRequest());
                    intent.putExtra("TYPE", 18);
                    AirportServiceOrderListActivity.this.startActivityForResult(intent, Order_Screen);
                } else if (1 == toolButtom.getCurrentPosition()) {
                    intent.putExtra("GetCancelOrderListRequest", returnOrderListFragment.getRequest());
                    intent.putExtra("TYPE", 17);
                    AirportServiceOrderListActivity.this.startActivityForResult(intent, Order_Screen);
                }

            }
        });


    }

    private void initBindFragment() {
        // Titles are added in the same order as the fragments below, so index 0 and index 1 refer
        // to the same tab in refreshCount and in the adapter.
        ArrayList<String> titels = new ArrayList<String>();
        titels.add("普通订单");
        titels.add("退款订单");

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(orderListFragment);
        fragments.add(returnOrderListFragment);
        toolButtom.setNoScrollAdapger(titels,
                new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
        toolButtom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int position, int currentPosition) {
                // currentPager must be set before refreshNet and refreshTopView, because both of
                // them branch on it.
                currentPager = currentPosition;
                refreshNet();
                refreshTopView();

            }
        });

    }

    /**
     * The request object is taken from the fragment and changed in place, so filters chosen
     * earlier on the screening page carry over. In B2G mode only sxfw is overwritten before the
     * fragment reloads.
     */
    private void refreshNet() {
        if (currentPager == 0) {


            GetOrderListRequest requet = orderListFragment.getRequest();
            if ("B2G".equals(apptraveltype)) {
                requet.setSxfw(currentList);
            }

            orderListFragment.refreshvCurrentView(requet);
        } else if (1 == currentPager) {

            GetCancelOrderListRequest requet = returnOrderListFragment.getRequest();
            if ("B2G".equals(apptraveltype)) {
                requet.setSxfw(currentList);
            }
            returnOrderListFragment.refreshvCurrentView(requet);
        }
    }

    /**
     * Any page other than 0 is treated as the refund tab. The notice is shown whenever that tab's
     * request reports conditions.
     */
    public void refreshTopView() {
        if (currentPager == 0) {
            if (orderListFragment.getRequest().isNoConditions()) {
                topView.setRighttextNoticeShow(false);
            } else {
                topView.setRighttextNoticeShow(true);
            }
        } else {

            if (returnOrderListFragment.getRequest().isNoConditions()) {
                topView.setRighttextNoticeShow(false);
            } else {
                topView.setRighttextNoticeShow(true);
            }
        }
    }

    /**
     * Adds a count to a tab title, for example index 1 with count 3 gives the refund title
     * followed by "(3)". Indexes other than 0 and 1 are ignored.
     */
    public void refreshCount(int index, int count) {
        if (index == 0) {
            toolButtom.setTitelShowByIndex(index, "普通订单" + "(" + count + ")");

        } else if (1 == index) {
            toolButtom.setTitelShowByIndex(index, "退款订单" + "(" + count + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data intent leaves both the list and the notice unchanged. Otherwise the returned
        // request replaces the visible tab's request and reloads it.
        if (requestCode == Order_Screen && data != null) {
            if (currentPager == 0) {
                GetOrderListRequest requet = (GetOrderListRequest) data.getSerializableExtra("GetOrderListRequest");
                orderListFragment.refreshvCurrentView(requet);

            } else if (1 == currentPager) {
                GetCancelOrderListRequest requet = (GetCancelOrderListRequest) data.getSerializableExtra("GetCancelOrderListRequest");

                returnOrderListFragment.refreshvCurrentView(requet);
            }
            refreshTopView();
        }
    }


}
