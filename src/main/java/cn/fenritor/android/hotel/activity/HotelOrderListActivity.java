/*
 * Shows hotel orders in two tabs, normal orders and check-out orders, inside a tool-button pager.
 * The top bar's filter button, the B2G scope toggle and the filter screen's result are all routed
 * to whichever tab is current. The activity owns both fragments and keeps one scope value, cxfw,
 * for both tabs: every toggle or tab change writes it into the current tab's request, resets
 * paging to 0 and reloads that tab. Filtering round-trips the current tab's request through
 * OrderListScreenActivity and hands the edited copy back to the matching fragment. Fragments
 * report back through refreshCount and refreshScreenNotice.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.hotel.fragment.HotelOrderListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelRetrentOrderListFragment;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店订单列表activity
 */
@ContentView(R.layout.hotel_order_list_layout)
public class HotelOrderListActivity extends BaseActivity {

    @ViewInject(R.id.hotel_order_list_topview)
    private TopView topview;
    @ViewInject(R.id.hotel_order_list_toolbuttom)
    private HorizontalScrollToolButtom toolbuttom;

    //订单列表数据
    private HotelOrderListDataFragment normalListFragment;
    //退房申请订单列表数据
    private HotelRetrentOrderListFragment retrentListFragment = new HotelRetrentOrderListFragment();
    //跳转到筛选界面的请求码
    private final int JUMP_NORMAL_SCREEN=100;
    private final int JUMP_RETENT_SCREEN=200;

    /**
     * Query scope shared by both tabs. It is set to "1" or "2" only in B2G mode and stays null
     * otherwise.
     */
    private String cxfw;

    @Override
    public void initWidget() {
        // Must exist before initBindFragment and before the listeners below dereference it.
        normalListFragment=new HotelOrderListDataFragment();
        topview.setRightButtontext("筛选");
        //B2G出行类型
        if("B2G".equals(VeApplication.getAppTravelType())){
            cxfw="1";
            topview.showTitleCheckLayout();
            topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    cxfw="1";
                    refreshB2GOrderType(cxfw);
                }
            });
            topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    cxfw="2";
                    refreshB2GOrderType(cxfw);
                }
            });

        }
        topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent it=new Intent(HotelOrderListActivity.this, OrderListScreenActivity.class);
                // The current tab decides which request is sent, under which extra key, with which
                // TYPE and with which request code. A position other than 0 or 1 starts nothing.
                if(toolbuttom.getCurrentPosition()==0){
                    it.putExtra("HoteOrderListRequest",normalListFragment.getRequest());
                    it.putExtra("TYPE",2);
                    startActivityForResult(it,JUMP_NORMAL_SCREEN);
                }else if(1==toolbuttom.getCurrentPosition()){
                    it.putExtra("HoteRefundOrderListRequest",retrentListFragment.getRequest());
                    it.putExtra("TYPE",7);
                    startActivityForResult(it,JUMP_RETENT_SCREEN);
                }

            }
        });

        // Runs last, after both fragments and the top-bar listeners exist.
        initBindFragment();
    }

    /**
     * 刷新b2g客户列表
     * @param type 查询范围
     */
    private void refreshB2GOrderType(String type){
        // Setting start to 0 makes the reload begin from the first page under the new scope rather
        // than continuing from the old paging offset.
        if(toolbuttom.getCurrentPosition()==0){
            normalListFragment.getRequest().setCxfw(type);
            normalListFragment.getRequest().setStart(0);
            normalListFragment.refreshView(false);
        }else if(1==toolbuttom.getCurrentPosition()){
            retrentListFragment.getRequest().setCxfw(type);
            retrentListFragment.getRequest().setStart(0);
            retrentListFragment.refreshView(false);
        }
    }


    private void initBindFragment() {
        ArrayList<String> name = new ArrayList<>();
        name.add("普通订单");
        name.add("退房订单");
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(normalListFragment);
        fragmentList.add(retrentListFragment);
        // The names and fragments must stay in the same order. Index 0 is normal and 1 is
        // check-out, the same indices used by getCurrentPosition, onChange and refreshCount.
        toolbuttom.setNoScrollAdapger(name, new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));

        toolbuttom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {

            @Override
            public void onChange(int oldIndex, int newIndex) {
                // On a tab switch, the shared cxfw is re-applied to the newly shown tab. A scope
                // picked on one tab therefore carries over, and the filter marker follows the new
                // tab's own request.
                if(newIndex==0){
                    refreshScreenNotice(normalListFragment.getRequest().existScreen());
                    refreshB2GOrderType(cxfw);
                }else if(1==newIndex){
                    refreshScreenNotice(retrentListFragment.getRequest().existScreen());
                    refreshB2GOrderType(cxfw);
                }

            }
        });

    }
    /**
     * 刷新筛选数据
     */
    public void refreshScreenNotice(boolean isShow) {
        topview.setRighttextNoticeShow(isShow);
    }
    /**
     * 刷新数量
     */
    public void refreshCount(int index, int count) {
        // For example, refreshCount(1, 3) sets the second tab title to "退房订单(3)". Any index other
        // than 0 or 1 is ignored.
        if (index==0) {
            toolbuttom.setTitelShowByIndex(index, "普通订单(" + count + ")");
        } else if(1==index){
            toolbuttom.setTitelShowByIndex(index, "退房订单(" + count + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the filter screen closes without setting a result. resultCode itself
        // is not checked.
        if(data!=null){
            if(JUMP_NORMAL_SCREEN == requestCode) {
                //普通订单的筛选
                HoteOrderListRequest hoteOrderListRequest=(HoteOrderListRequest)data.getSerializableExtra("HoteOrderListRequest");
                // A missing extra leaves the current filter and marker unchanged.
                if(hoteOrderListRequest!=null){
                    normalListFragment.screenForRefresh(hoteOrderListRequest);
                    refreshScreenNotice(hoteOrderListRequest.existScreen());
                }

            }else if(JUMP_RETENT_SCREEN == requestCode){
                //退房订单的筛选
                HoteRefundOrderListRequest hoteRefundOrderListRequest=(HoteRefundOrderListRequest)data.getSerializableExtra("HoteRefundOrderListRequest");
                if(hoteRefundOrderListRequest!=null){
                    retrentListFragment.screenForRefresh(hoteRefundOrderListRequest);
                    refreshScreenNotice(hoteRefundOrderListRequest.existScreen());
                }
            }


        }
    }
}
