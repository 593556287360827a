/*
 * Lets the user pick coupons for an order and hands the checked ones back to the caller. It reads
 * the order number, a type, a product-type code and the preselected beans from the launching
 * intent, then queries the member's coupons in pages of 1000 into a pull-to-refresh list. `type`
 * and `cplxtype` decide the request's filter fields, the adapter's kqtype and the notice text at
 * the top. A dialog lets the user add a coupon by code, and on success the list reloads from the
 * first page. `start`, `total` and the single `request` object persist across calls, so each query
 * overwrites the fields set by the previous one.
 */
package cn.fenritor.android.index.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.response.AddCouponResponse;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.index.newAdater.FlightCouponAdapter;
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
 * 选择卡券组件
 */
@ContentView(R.layout.activity_flight_coupon)
public class FlightCouponActicity extends BaseActivity {
    @ViewInject(R.id.pull)
    PullToRefreshListView pull;
    @ViewInject(R.id.membercent_coupons_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.tv_add)
    TextView tvAdd;
    @ViewInject(R.id.tv_user)
    TextView tvUser;
    @ViewInject(R.id.tv_top_text)
    TextView tv_top_text;
    String ddbh;
    String type;
    String cplxtype;
    /**
     * The same list instance is given to the adapter in initData, and the confirm button scans it
     * for checked beans, so both sides must keep sharing this one object.
     */
    List<MemberBean> list = new ArrayList<>();
    /**
     * Starts as the caller's preselection from the "bean" extra, or null when that extra is
     * absent. Each response with a non-empty yxyhqjh replaces it, and it goes to adapter.update
     * alongside every page.
     */
    List<MemberBean> oldList = new ArrayList<>();
    FlightCouponAdapter adapter;

    /**
     * Default product-type filter sent on each query unless `type` overrides it in doRequest.
     */
    private String cplx = "4";
    /**
     * Starting index of the next page. It begins at 1 and moves in steps of 1000 on pull-up.
     */
    int start = 1;
    /**
     * Parsed from the response's totalCount. It stays at its previous value, 0 at first, when that
     * field is blank or not a number, and pull-up compares the next start against it.
     */
    int total;
    /**
     * One request object is reused for every query, so a field set once, such as ddbh or pxfs,
     * stays set on later calls.
     */
    public MemberCentDiscountListRequest request= new MemberCentDiscountListRequest();
    @Override
    public void initWidget() {
        ddbh = getIntent().getStringExtra("ddbh");
        type = getIntent().getStringExtra("type");
        cplxtype = getIntent().getStringExtra("cplxtype");
        // The cast passes null through unchanged, so oldList can be null here.
        oldList = (List<MemberBean>) getIntent().getSerializableExtra("bean");
        // initData must run first so that `adapter` exists before the first response arrives.
        // initPull must also run before doRequest, because doRequest calls setSuccessViewShow on
        // the layout that initPull initialises.
        initData();
        initPull();
        doRequest(start, false);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only beans whose isChecked is true are returned. If nothing is checked, an empty
                // list is still sent with RESULT_OK.
                List<MemberBean> memberBeanList = new ArrayList<>();
                if (list != null) {
                    for (MemberBean memberBean : list) {
                        if (memberBean.isChecked()) {
                            memberBeanList.add(memberBean);
                        }
                    }
                }
                // Reusing the launching intent sends its original extras back too, and putExtras
                // replaces the incoming "bean" value with the new selection.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) memberBeanList);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });
    }

    /**
     * Holds the most recently built dialog, and each tap on tvAdd builds a new one.
     */
    Dialog dialog;

    //输入卡号弹窗
    private void showDialog() {
        dialog = new Dialog(this, R.style.myDialog);
        View view = View.inflate(this, R.layout.dialog_add_coupon, null);
        EditText edContent = (EditText) view.findViewById(R.id.ed_content);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog width is the screen width in pixels less 40 dp, converted by
        // DisplayUtils.dip2px, which leaves a margin around the dialog.
        int width = dm.widthPixels - DisplayUtils.dip2px(getBaseContext(), 40);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = width;
        win.setAttributes(params);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = edContent.getText().toString();
                // An empty code shows a toast asking for a coupon code and leaves the dialog open.
                // The text is not trimmed, so input made only of spaces still goes through.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.Toast_default("请输入券码");
                } else {
                    dialog.dismiss();
                    addCouponRequest(code);
                }
            }
        });
        dialog.show();
    }

    /**
     * 添加卡券
     */
    private void addCouponRequest(String code) {
        AddCouponRequest request = new AddCouponRequest();
        // This local list shadows the `list` field and carries the single entered code.
        List<AddCouponRequest.CouponInfo> list = new ArrayList<>();
        list.add(new AddCouponRequest.CouponInfo(code));
        request.setCouponInfojh(list);
        new ProgressDialog(this, false, true).startNetWork(new RequestForJson(apptraveltype)
                .addCoupon(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {

                AddCouponResponse response = PraseUtils.parseJson(result, AddCouponResponse.class);
                if (response.isSuccess()) {
                    ToastUtils.Toast_default("卡券添加成功");
                    // After a successful add, the list restarts at the first page and is replaced
                    // rather than appended to (isAdd false), so the new coupon shows up.
                    start = 1;
                    doRequest(start, false);
                } else {
                    ToastUtils.Toast_default("" + response.getEmg());
                }
                return null;
            }


            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                ToastUtils.Toast_default(msg);
            }
        });
    }


    /**
     * 初始化数据
     */
    private void initData() {
        list.clear();
        // kqtype stays empty unless the type is 23 or 12 (giving "2") or 25 (giving "3"). For
        // those types the confirm button starts hidden until a response with coupons makes it
        // visible again.
        String kqtype = "";
        if ("23".equals(type) || "12".equals(type)) {
            kqtype = "2";
            tvUser.setVisibility(View.GONE);
        }
        if ("25".equals(type)) {
            kqtype = "3";
            tvUser.setVisibility(View.GONE);
        }
        adapter = new FlightCouponAdapter(list, this, "2", kqtype);
        pull.setAdapter(adapter);
    }

    private void initPull() {
        // Binds the error layout to the list before any request, so later calls can switch between
        // the list and the error views.
        contentErrorLayout.init(pull, 1);
        contentErrorLayout.setErrorXianShow(false);
        pull.setMode(PullToRefreshBase.Mode.BOTH);
        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from index 1 and replaces the list.
                start = 1;
                doRequest(start, false);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The index advances by 1000, matching the count of 1000 that doRequest asks for
                // per call. For example, with total = 1500, the first pull-up gives start = 1001
                // and loads, and the second gives start = 2001 and stops.
                start = start + 1000;
                // While `total` is still 0, for example after a failed first load, a pull-up never
                // requests more.
                if (start < total) {
                    doRequest(start, true);
                } else {
                    ToastUtils.Toast_default("数据已经加载完毕！");
                    // Even when nothing is requested, the pull indicator still has to be closed,
                    // which this runnable does.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            pull.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * `num` is the 1-based start index. `isAdd` true asks the adapter to append the page, and
     * false replaces the list while the empty case shows a "no data" view.
     */
    public void doRequest(int num, final boolean isAdd) {
        // The count, kjlx, zt and cplx are reset on every call so that the type-specific overrides
        // below start from the same defaults.
        request.setCount(1000);
        request.setStart(num);
        request.setKjlx("999");
        request.setZt("0");
        request.setCplx(cplx);
        // Types 23 and 12 switch cplx to "8" and show a notice that orders using car-service
        // coupons only allow pay-at-settlement.
        if ("23".equals(type) || "12".equals(type)) {
            request.setCplx("8");
            tv_top_text.setText("使用用车优惠券的订单，只支持现结支付方式进行支付");
        }
        //和机场服务
        if ("25".equals(type)) {
            // For type 25, the product code picks cplx: one code gives "5", another gives "10",
            // and anything else, including null, gives "9". It also sets kjlx and pxfs to "1".
            if("05000101".equals(cplxtype)){
                request.setCplx("5");
            }else if("05000701".equals(cplxtype)){
                request.setCplx("10");
            }else{
                request.setCplx("9");
            }
            request.setKjlx("1");
            request.setPxfs("1");
            tv_top_text.setText("使用机场服务优惠券的订单，只支持现结支付方式进行支付");
        }


        // The order number is only sent when the intent supplied a non-empty one.
        if (!TextUtils.isEmpty(ddbh)) {
            request.setDdbh(ddbh);
        }
        // The list view is shown before the request so that an earlier error view is cleared.
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(FlightCouponActicity.this, true, true).startNetWork(new RequestForJson(apptraveltype)
                .queryMemberCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // The refresh indicator is stopped first, whatever the response holds.
                pull.onRefreshComplete();

                MemberCentTicketListResponse response = PraseUtils.parseJson(result, MemberCentTicketListResponse.class);
                if (response.isSuccess()) {
                    if (StringUtils.isNotBlank(response.getTotalCount())) {
                        try {
                            // If parsing fails, only the stack trace is printed and `total` keeps
                            // its old value.
                            total = Integer.parseInt(response.getTotalCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The selection state is only replaced when the server returns a non-empty
                    // yxyhqjh, so an empty one keeps the preselection.
                    if (response.getYxyhqjh() != null && response.getYxyhqjh().size() > 0) {
                        oldList = response.getYxyhqjh();
                    }
                    if (response.getYhjjh() != null && !response.getYhjjh().isEmpty()) {
                        contentErrorLayout.setSuccessViewShow();
                        tvUser.setVisibility(View.VISIBLE);
                        adapter.update(response.getYhjjh(), oldList, isAdd, response);
                    } else {
                        // An empty page while appending only shows a "no more data" toast and
                        // keeps the rows already loaded. An empty first page hides the confirm
                        // button and shows the no-data view.
                        if (isAdd) {
                            ToastUtils.Toast_default("没有更多数据了");
                        } else {
                            tvUser.setVisibility(View.GONE);
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,
                                    "暂无数据");
                        }
                    }
                } else {
                    // A response that is not successful hides the confirm button and shows the
                    // server's rtp message.
                    tvUser.setVisibility(View.GONE);
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,
                            response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg,
                                  ProgressDialog progressDialog) {
                pull.onRefreshComplete();
                Log.e("--onFailure--", "" + msg);
                // The failure view depends on connectivity: when online it offers a refresh. When
                // offline it adds a settings button that calls CommonlyLogic.jumpActivity.
                if (CommonlyLogic.isNetworkConnected(getBaseContext())) {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,
                            R.string.refresh_data, msg);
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
