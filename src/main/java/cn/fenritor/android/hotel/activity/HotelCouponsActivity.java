/*
 * Shows the hotel coupons a member can apply to an order and returns the ones the member ticks.
 * initWidget reads the earlier selection, the coupon-list request and the order amount from the
 * launching intent, then wires the adapter, the use-button counter and pull-to-refresh. The first
 * onResume calls doRequest to load page one. Each response re-checks coupons that match the
 * earlier selection by coupon number, hands the page to the adapter and sets the paging limit from
 * totalCount. Tapping the use button sends the checked coupons back through setResult and
 * finishes.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.hotel.adapter.HotelCouponsAdapter;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.fragment.MemberCentTicketFilterFragment;
import cn.fenritor.android.index.request.HotelcountListRequest;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_hotel_coupons_layout)
public class HotelCouponsActivity extends BaseActivity implements View.OnClickListener {
    HotelCouponsAdapter adapter;
    @ViewInject(R.id.membercent_coupons_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.membercent_coupons_topview)
    TopView topView;
    @ViewInject(R.id.tv_use)
    TextView tvUse;
    @ViewInject(R.id.membercent_coupons_listview)
    PullToRefreshExpandableListView listView;
    public MemberCentDiscountListRequest request;
    /**
     * Taken from the intent extras and reused for every page; doRequest overwrites count, start,
     * cplx and order price on this same object before each send.
     */
    public HotelcountListRequest hotelcountListRequest;
    MemberCentTicketFilterFragment filterFragment = new MemberCentTicketFilterFragment();
    /**
     * Coupons the caller selected earlier, passed under "bean"; when that extra is absent this is
     * null and no coupons are re-checked.
     */
    List<MemberBean> bean;

    @Override
    public void initWidget() {
        // The caller must pass extras, including hotelcountListRequest, because doRequest
        // dereferences that request on the first resume.
        Bundle bundle=getIntent().getExtras();
        bean= (List<MemberBean>) bundle.get("bean");
        hotelcountListRequest=(HotelcountListRequest) bundle.get("hotelcountListRequest");
        tvUse.setOnClickListener(this);
        Intent intent = getIntent();

        // This local total is the order amount, used by the adapter and sent as the order price.
        // The int field total used for paging is a separate value.
        double total =  intent.getDoubleExtra("total", 0.0);
        request = new MemberCentDiscountListRequest();
        request.setPxfs("1");
        request.setZt("0");
        request.setKjlx("999");
        request.setCplx("1");
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setErrorXianShow(false);
        // The adapter starts empty; rows arrive only through update in doRequest.
        adapter = new HotelCouponsAdapter(HotelCouponsActivity.this, new ArrayList<MemberBean>(),listView);
        adapter.setTotal(total);
        listView.getRefreshableView().setAdapter(adapter);
        // The adapter reports how many coupons are checked: 0 shows the plain label, while 2 shows
        // "立即使用(2)".
        adapter.setListener(new HotelCouponsAdapter.CallBackNumListener() {

            @Override
            public void callBackNum(int count,boolean eg) {
                if (tvUse!=null){
                    if (count==0){
                        tvUse.setText("立即使用");
                    }else {
                        tvUse.setText( "立即使用(" + count+")");
                    }

                }

                adapter.notifyDataSetChanged();
            }
        });


        // Passing null removes the default expand arrow from the group rows.
        listView.getRefreshableView().setGroupIndicator(null);
        // BOTH enables pull-down and pull-up, handled by the listener below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-down does not query again; it only ends the refresh animation through the
                // handler and redraws the current rows.
                new Handler().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pages advance in steps of 20 from 1 and load only while below the server total.
                // With a total of 45, start becomes 21 and 41, both loaded, then 61, which shows
                // the toast instead.
                start += 20;
                if (start < HotelCouponsActivity.this.total) {
                    doRequest(start, true);
                } else {
                    ToastUtils.Toast_default("数据已经加载完毕！");
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Offset for the next pull-up page. refreshRequest and onResume pass 1 straight to doRequest,
     * so they leave this field unchanged.
     */
    int start = 1;
    /**
     * totalCount from the last successful response. It is 0 until one arrives and keeps its old
     * value when totalCount is blank or not an integer.
     */
    int total;

    /**
     * Stores the new filter and reloads from offset 1 with isAdd false, so the adapter replaces
     * its rows instead of appending.
     */
    public void refreshRequest(MemberCentDiscountListRequest request) {
        this.request = request;
        doRequest(1, false);
    }


    /**
     * Guards the automatic load in onResume; doRequest clears it, so coming back to this screen
     * later does not reload.
     */
    boolean isfrist = true;

    @Override
    protected void onResume() {
        // ActivityInfo calls bracket the whole resume, including the first load started here.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        if (isfrist) {
            doRequest(1, false);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * start is the row offset sent to the server and isAdd tells the adapter to append instead of
     * replace. The page size of 20 must match the step used in onPullUpToRefresh.
     */
    public void doRequest( int start, final boolean isAdd) {

        hotelcountListRequest.setCount(20);
        hotelcountListRequest.setStart(start);
        hotelcountListRequest.setCplx("1");
        // This sends the order amount from the intent, not the int field total used for paging.
        hotelcountListRequest.getOrder().setOrderPrice(String.valueOf(getIntent().getDoubleExtra("total", 0.0)));
        // Switching to the content view first hides any error screen left by an earlier failed
        // load.
        contentErrorLayout.setSuccessViewShow();
        isfrist = false;
        ProgressDialog progressDialog = new ProgressDialog(this, true, true);
        // The request goes out as XML; exactly one of the two callbacks below handles the outcome.
        progressDialog.startNetWork(new RequestForJson(apptraveltype).queryMemberCouponsBeforeOrder(hotelcountListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // The pull indicator is stopped first, so it ends on every outcome.
                listView.onRefreshComplete();
                MemberCentTicketListResponse response = PraseUtils.parseJson(result, MemberCentTicketListResponse.class);
                if (response.isSuccess()) {
                    if (StringUtils.isNotBlank(response.getTotalCount())) {
                        try {
                            total = Integer.parseInt(response.getTotalCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // A non-empty page is shown. An empty page while appending only shows a toast
                    // and keeps the rows already loaded. An empty first page hides the use button
                    // and shows the no-data screen.
                    if (response.getYhjjh() != null && !response.getYhjjh().isEmpty()) {
                        contentErrorLayout.setSuccessViewShow();
                        List<MemberBean> yhjjh = response.getYhjjh();
                        // Re-check the coupons the caller had already selected
                        if (bean!=null){
                            int num=0;
                            // Each checked earlier coupon marks every coupon in this page with the
                            // same coupon number, and each match adds one to num. If A and B were
                            // checked earlier and the page holds A and C, only A is checked and
                            // the label reads "立即使用(1)".
                            for (MemberBean memberBean:bean){
                                if (memberBean.isChecked()){
                                    String conno=memberBean.getCoupon_no();
                                    if (yhjjh!=null){
                                        for (MemberBean memberBean1:yhjjh){
                                            if (conno.equals(memberBean1.getCoupon_no())){
                                                memberBean1.setChecked(true);
                                                num=num+1;
                                            }
                                        }
                                    }
                                }
                            }
                            if (tvUse!=null){
                                if (num==0){
                                    tvUse.setText("立即使用");
                                }else {
                                    tvUse.setText( "立即使用(" + num+")");
                                }

                            }
                        }

                        // The adapter receives the page, the append flag, the product message and
                        // the earlier selection.
                        adapter.update(yhjjh, isAdd,response.getCommonProductMessage(),bean);
                    } else if (isAdd) {
                        ToastUtils.Toast_default("没有更多数据了");
                    } else {
                        tvUse.setVisibility(View.GONE);
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
                    }

                } else {
                    // A response that is not a success hides the use button and shows the server's
                    // rtp message with the system-error image.
                    tvUse.setVisibility(View.GONE);
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, response.getRtp());
                }

                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                listView.onRefreshComplete();
                Log.e("--onFailure--", "" + msg);
                // When a network is connected, the failure is shown as a system exception with a
                // refresh hint. Otherwise the no-network screen gets a "去设置" button that calls
                // CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(HotelCouponsActivity.this)) {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net,  msg);
                    contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(HotelCouponsActivity.this);
                        }
                    });
                }
            }
        });
    }


    private List<MemberCentTicketListinfo> getResponseData() {
        List<MemberCentTicketListinfo> memberCentTicketList = new ArrayList<MemberCentTicketListinfo>();

        for (int i = 0; i < 3; i++) {
            MemberCentTicketListinfo info = new MemberCentTicketListinfo();
            if (i == 1) {
                info.setGmje("300");
                info.setMc("天降红包国内机票30元");
                info.setJe("500");
                info.setYxq("2017-11-30");
                info.setYhsm("满1000减500");
                info.setKjlx("1");
                info.setZt("1");
                info.setSycp("0100");
                info.setSygz("1、此优惠用于手机票新用户APP预订国内机票（仅含票面价），每一订单满500减5元");
            } else if (i == 2) {
                info.setGmje("30");
                info.setMc("天降红包国内机票30元");
                info.setJe("100");
                info.setYxq("2017-11-30");
                info.setYhsm("任意使用");
                info.setKjlx("1");
                info.setZt("4");
                info.setSycp("0200");
                info.setSygz("1、一个用户只可参与一次活动，限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
            } else {
                info.setGmje("20");
                info.setMc("天降红包国内机票30元");
                info.setJe("50");
                info.setYxq("2017-11-30");
                info.setYhsm("满100减50");
                info.setKjlx("1");
                info.setZt("5");
                info.setSycp("0300");
                info.setSygz("1、限国内机票使用，且一次性使用，不拆分，不转增，不体现，不与其他优惠券红包同时使用。");
            }
            memberCentTicketList.add(info);
        }
        return memberCentTicketList;
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initWidget has created the adapter;
        // setDialogDismiss lets the adapter close its dialog as the activity goes away.
        super.onDestroy();
        if (adapter != null) {
            adapter.setDialogDismiss();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // MethodInfo and Sensors Data tracking wrap the handling, and only the tv_use view
        // triggers an action.
        MethodInfo.onClickEventEnter(view, this);
        if (view.getId() == R.id.tv_use) {
            setCheckData();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }
    /**
     * Builds a fresh list of the adapter's checked coupons; this local bean hides the field of the
     * same name. With at least one coupon, the list goes back under "bean" on the launching intent
     * with RESULT_OK and the screen closes. With none, a toast asks the member to tick a coupon
     * and the screen stays open.
     */
    private void setCheckData(){
        List<MemberBean> bean=new ArrayList<>();
        if(adapter!=null){
            List<MemberBean> list=adapter.getList();
            if(list!=null){
                for(MemberBean member:list){
                    if(member.isChecked()){
                        bean.add(member);
                    }
                }
            }
        }
        if (bean.size()>0){
            Intent intent = getIntent();
            Bundle mExtras = new Bundle();
            // The ArrayList built above is serializable, which the cast relies on.
            mExtras.putSerializable("bean", (Serializable) bean);
            intent.putExtras(mExtras);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            ToastUtils.Toast_default("请勾选优惠券");
        }
    }
}
