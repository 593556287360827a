/*
 * Shows the member's coupons fetched from the server in a list, lets the user tick some, and hands
 * the ticked ones back to the calling screen with RESULT_OK. initWidget reads the "num", "ddbh"
 * and "bean" extras, binds the adapter to the shared list, sets up the pull list and fires the
 * first query. doRequest and its callbacks fill the adapter, toggle the confirm button and swap
 * the error layout between data, empty and failure views. addCouponRequest redeems a typed code
 * and then reloads from the first position, so a new coupon shows up in the list.
 */
package cn.fenritor.android.airportservice.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.adapter.AirportServiceCouponAdapter;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.response.AddCouponResponse;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.index.request.AddCouponRequest;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 我的优惠券
 */
@ContentView(R.layout.activity_flight_coupon)
public class AirportServiceCouponActicity extends BaseActivity {

    @ViewInject(R.id.tv_add)
    TextView tv_add;
    @ViewInject(R.id.tv_user)
    TextView tv_user;
    /**
     * Value of the "ddbh" intent extra; it is copied into the query only when non-empty.
     */
    String ddbh;
    Dialog dialog;

    /**
     * Backing list handed to the adapter; the confirm handler reads the checked flags from this
     * same list.
     */
    List<MemberBean> list = new ArrayList<MemberBean>();
    /**
     * Coupons passed in through the "bean" extra; they are given to adapter.update with every
     * non-empty result alongside the fresh coupons.
     */
    List<MemberBean> oldList = new ArrayList<MemberBean>();
    @ViewInject(R.id.pull)
    PullToRefreshListView pull;
    /**
     * Sent with every query through setCplx.
     */
    private String cplx = "6";
    AirportServiceCouponAdapter adapter;
    /**
     * Query start position: reset to 1 on pull-down and after a coupon is added, and raised by 20
     * on each pull-up.
     */
    int start = 1;
    /**
     * Total count from the last response that had a parsable totalCount; it stays 0 until one
     * arrives, and a blank or bad value keeps the previous number.
     */
    int total;
    /**
     * One request object reused by every query, so each call overwrites the fields set by the last
     * one.
     */
    public MemberCentDiscountListRequest request = new MemberCentDiscountListRequest();
    @ViewInject(R.id.membercent_coupons_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    /**
     * Minimum number of coupons the user must tick, from the "num" extra; 0 means no minimum.
     */
    int choiceNum = 0;

    @Override
    public void initWidget() {
        // Extras are read before doRequest because the query uses ddbh and its callback uses
        // oldList and choiceNum.
        choiceNum = getIntent().getIntExtra("num", 0);
        ddbh = getIntent().getStringExtra("ddbh");
        oldList = (List<MemberBean>) getIntent().getSerializableExtra("bean");
        // The adapter must exist before doRequest, since the success callback calls
        // adapter.update.
        initData();
        initPull();
        doRequest(start, false);
        tv_add.setVisibility(View.GONE);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        tv_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers only the ticked coupons; a null list gives an empty result.
                List<MemberBean> blist = new ArrayList<MemberBean>();
                if (list != null) {
                    for (MemberBean bean : list) {
                        if (bean.isChecked()) {
                            blist.add(bean);
                        }
                    }
                }
                // With a minimum set, too few ticks block the return: for num 2 and one ticked
                // coupon the toast shows and the screen stays open, while three ticked pass.
                // Ticking more than the minimum is allowed.
                if (choiceNum != 0) {
                    if (blist.size() < choiceNum) {
                        ToastUtils.Toast_default("请选取与使用人数相等的优惠券");
                        return;
                    }
                }
                // Reuses the launching intent as the result, so its original extras go back too,
                // with "bean" replaced by the ticked list.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) blist);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    private void showDialog() {
        dialog = new Dialog(this, R.style.myDialog);
        View view = View.inflate(this, R.layout.dialog_add_coupon, null);
        EditText edContent = (EditText) view.findViewById(R.id.ed_content);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        // Dialog width is the screen width minus 40dp converted to pixels; for a 1080 px screen
        // where dip2px gives 120 px, the dialog is 960 px wide.
        int width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(getBaseContext(), 40);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = edContent.getText().toString();
                // An empty code leaves the dialog open and only shows a toast.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.Toast_default("请输入券码");
                } else {
                    // The dialog is closed before the network call, so a failed redemption needs
                    // the dialog reopened to retry.
                    dialog.dismiss();
                    addCouponRequest(code);
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends the single code wrapped in a one-item list; on success it resets start to 1 and
     * reloads without appending, otherwise it toasts the server's error text.
     */
    private void addCouponRequest(String code) {
        AddCouponRequest request = new AddCouponRequest();
        List<AddCouponRequest.CouponInfo> items = new ArrayList<>();
        items.add(new AddCouponRequest.CouponInfo(code));
        request.setCouponInfojh(items);
        ProgressDialog dialog = new ProgressDialog(this, false, true);
        String requestJson = request.toXML();
        dialog.startNetWork(new RequestForJson(apptraveltype).addCoupon(requestJson), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                AddCouponResponse addCoupon = PraseUtils.parseJson(result, AddCouponResponse.class);
                if (addCoupon.isSuccess()) {
                    ToastUtils.Toast_default("卡券添加成功");
                    start = 1;
                    doRequest(start, false);
                } else {
                    ToastUtils.Toast_default("" + addCoupon.getEmg());
                }
                // The callback's return value is not used here, so null is returned in both
                // branches.
                return null;
            }

            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default(msg);
            }
        });
    }

    /**
     * Clears the shared list before binding so the adapter starts empty.
     */
    private void initData() {
        list.clear();
        adapter = new AirportServiceCouponAdapter(list,this,"2");
        pull.setAdapter(adapter);
    }

    /**
     * 初始化列表
     */
    private void initPull() {

        contentErrorLayout.init(pull, 1);
        contentErrorLayout.setErrorXianShow(false);
        pull.setMode(PullToRefreshBase.Mode.DISABLED);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // start is raised before the check: with start 1 and total 15 it becomes 21, which
                // is not below 15, so no request is sent and start stays at 21 until a pull-down
                // resets it.
                start += 20;
                if (start < total)
                    doRequest(start, true);
                else {
                    ToastUtils.Toast_default("数据已经加载完毕！");
                    // The refresh indicator is stopped through a posted task, since no request
                    // runs on this path to stop it.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            pull.onRefreshComplete();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to the first position and replaces the rows instead of
                // appending.
                start = 1;
                doRequest(start, false);
            }
        });
    }

    /**
     * 查询优惠券列表
     */
    public void doRequest(int start, final boolean isAdd) {
        // Every query asks for up to 1000 items from the given start, with fixed values for the
        // kjlx and zt fields.
        request.setCount(1000);
        request.setStart(start);
        request.setKjlx("999");
        request.setZt("0");
        request.setCplx(cplx);
        if (!TextUtils.isEmpty(ddbh)) {
            request.setDdbh(ddbh);
        }
        // Switches back to the content view before loading so an earlier error view does not stay
        // on screen.
        contentErrorLayout.setSuccessViewShow();
        ProgressDialog pdialog = new ProgressDialog(this, true, true);
        String requestjson = request.toXML();
        pdialog.startNetWork(new RequestForJson(apptraveltype).queryMemberCoupons(requestjson), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Stops the pull indicator first; the failure callback does the same, so it ends
                // whichever way the request returns.
                pull.onRefreshComplete();
                MemberCentTicketListResponse centTicketListResponse = PraseUtils.parseJson(result, MemberCentTicketListResponse.class);
                if (centTicketListResponse.isSuccess()) {
                    if (StringUtils.isNotBlank(centTicketListResponse.getTotalCount())) {
                        try {
                            total = Integer.parseInt(centTicketListResponse.getTotalCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A non-empty result goes to the adapter with oldList, the append flag and the
                    // full response, and then the adapter gets the choice limit.
                    if (centTicketListResponse.getYhjjh() != null && !centTicketListResponse.getYhjjh().isEmpty()) {
                        contentErrorLayout.setSuccessViewShow();
                        tv_user.setVisibility(View.VISIBLE);
                        adapter.update(centTicketListResponse.getYhjjh(), oldList, isAdd, centTicketListResponse);
                        adapter.undateChoice(choiceNum);
                    } else if (isAdd) {
                        ToastUtils.Toast_default("没有更多数据了");
                    } else {
                        tv_user.setVisibility(View.GONE);
                        contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据");
                    }
                } else {
                    // A server-side failure hides the confirm button and shows the response's rtp
                    // text as the error message.
                    tv_user.setVisibility(View.GONE);
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, centTicketListResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, final String msg, ProgressDialog dialog) {
                pull.onRefreshComplete();
                Log.e("--onFailure--", "" + msg);
                // When the device is online the failure view offers a refresh string; when it is
                // offline it shows the no-network view and a labelled button whose click calls
                // CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getBaseContext())) {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, msg);
                    contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            CommonlyLogic.jumpActivity(getBaseContext());
                        }
                    });
                }
            }
        });
    }
}
