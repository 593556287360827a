/*
 * Lets a passenger pick a seat for online check-in and then submit the check-in. initView reads
 * the flight summary and the prepared seat-list request from the launching intent, and the first
 * onResume sends that request. A successful response fills a header grid of column labels and a
 * grid of seats; a failure or a captcha demand switches to the error layout or to an image-code
 * dialog. Tapping an available seat writes its number into seatnumber, which the top bar's submit
 * button reads before posting the check-in request with the lcid kept from the seat-list response.
 * A successful check-in opens the success screen and finishes this one.
 */
package cn.fenritor.android.checkin.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.checkincache.CheckInCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.checkin.adapter.FlightCheckInPickSeatHorizontalAdapter;
import cn.fenritor.android.checkin.adapter.FlightCheckInPickSeatsAdapter;
import cn.fenritor.android.checkin.entity.SeatInfo;
import cn.fenritor.android.checkin.entity.SeatInfoList;
import cn.fenritor.android.checkin.inter.CommonInputEmailInterface;
import cn.fenritor.android.checkin.request.b2grequest.FlightCheckInQuickCheckInRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetSeatListRequest;
import cn.fenritor.android.checkin.response.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.android.checkin.response.b2gresponse.FlightGetSeatListResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightQuickCheckInResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.inter.SubmitBtnListener;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.DefinHorizontalScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 值机选座Activity
 */
@ContentView(R.layout.flightcheckinseatpickingactivity_layout)
public class FlightCheckInSeatPickingActivity extends BaseActivity {

    /**
     * Seat cell size in dp, converted to pixels in refreshViewShow. Rows are laid out
     * columnHeightDp + 10 dp tall, so 40 dp each with these values.
     */
    private int columnWidthDp = 42;
    private int columnHeightDp = 30;
    /**
     * Pixel width of one column, from dip2px(columnWidthDp). Both grids use it, so the header
     * labels line up above the seats.
     */
    private int columnWidth;
    private GridView gridView;
    private GridView gridView_num;
    /**
     * Number of seat columns, taken from the size of the first row of the seat list. createList
     * trims or pads every other row to this count, so it must be set before createList runs.
     */
    private int column;

    //标题
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_topview)
    TopView layout_topview;
    //航空公司名称
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_hkgsname)
    TextView hkgsname;
    //航班号
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_hbnumber)
    TextView hbnumber;
    //日期
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_date)
    TextView layout_date;
    //乘机人
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_passengername)
    TextView passengername;
    //选择的座位号
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_seatnumber)
    TextView seatnumber;
    //进度条内容（布局体）
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_contenterrorlayout)
    ContentErrorLayout contenterrorlayout;
    //显示内容（布局体）
    @ViewInject(R.id.flightcheckinseatpickingactivity_layout_seatlineral)
    LinearLayout seatlineral;

    private ArrayList<SeatInfo> listLeft;
    private DefinHorizontalScrollView hScrollView;
    private DefinHorizontalScrollView defineSc;
    private String bdf;
    private String errcup;
    /**
     * Last parsed seat-list response. The check-in submit reuses its lcid (copied from the
     * request), so a submit depends on an earlier successful load.
     */
    private FlightGetSeatListResponse listparseJson;
    //标志
    private String flag;
    /**
     * Makes onResume load the seat list only on the first resume, so returning from the browser or
     * a dialog does not reload the grid and discard a picked seat.
     */
    private boolean isfirst = true;
    /**
     * Read from the intent only when flag is "0" or "1". If it stays null, doGetSeatListRequest
     * sends nothing and the content layout keeps whatever state init gave it.
     */
    private FlightGetSeatListRequest seatListRequest;
    private FlightCheckInFlightFromAirwaysInfo airwaysinfo;
    private String fno;

    /**
     * The error layout's left button retries the seat-list request with the same request object,
     * and its right button closes the screen.
     */
    @Override
    public void initWidget() {
        initView();
        contenterrorlayout.init(seatlineral, 1);
        //左边点击事件
        contenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doGetSeatListRequest();
            }
        });
        //右边点击事件
        contenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        if (isfirst) {
            doGetSeatListRequest();
            isfirst = false;
        }
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }
    /**
     * 请求座位列表
     */
    private void doGetSeatListRequest() {
        // Posts the seat-list request and routes the answer. Captcha handling depends on sfcf on
        // the request. With sfcf "1" (set when the user asks for a new picture),
        // changeVerificationPicture swaps the picture in the open dialog. Otherwise a dialog
        // opens: its confirm stores the typed code in yzm, resets sfcf to "0" and resends, and its
        // refresh sets sfcf to "1" and resends. The seat grids appear only on a success without a
        // captcha demand.
        if (seatListRequest != null) {
            new ProgressDialog(this, true).startNetWork(
                    new RequestForJson(apptraveltype).getCheckInSeatList(seatListRequest.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String xmlString) {
                            // The response may arrive after the user has left, and in that case
                            // nothing is touched.
                            if (FlightCheckInSeatPickingActivity.this == null || FlightCheckInSeatPickingActivity.this.isFinishing()) {
                            } else {
                                //解析返回
                                listparseJson = PraseUtils.parseJson(xmlString, FlightGetSeatListResponse.class);
                                // Copies lcid from the request onto the response, so the check-in
                                // submit can read it from listparseJson.
                                listparseJson.setLcid(seatListRequest.getLcid());
                                if (!listparseJson.isSuccess()) {
                                    //返回码错误
                                    contralFailViewShow(listparseJson.getRtp(), listparseJson.getDnwz(), 2);
                                } else {
                                    //成功
                                    //是否需要验证码(0否,1需要)
                                    if ("1".equals(listparseJson.getSfyz())) {
                                        if ("1".equals(seatListRequest.getSfcf())) {
                                            FlightCommonLogic.changeVerificationPicture(listparseJson.getYztp());
                                        } else {
                                            FlightCommonLogic.showImgCodeDialog(FlightCheckInSeatPickingActivity.this, listparseJson.getYztp(), new SubmitBtnListener() {
                                                @Override
                                                public void comfirm(String code) {
                                                    seatListRequest.setYzm(code);
                                                    seatListRequest.setSfcf("0");
                                                    doGetSeatListRequest();
                                                }

                                                @Override
                                                public void retrieveVerificationCode() {
                                                    seatListRequest.setSfcf("1");
                                                    doGetSeatListRequest();
                                                }
                                            });
                                        }
                                    } else {
                                        //显示成功界面
                                        contralSuccessViewShow();
                                        //显示数据
                                        refreshViewShow();
                                    }
                                }
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog mDialog) {
                            // Every transport failure uses type 0, so the icon depends on whether
                            // the device is online, and no website button is offered.
                            contralFailViewShow(getResources().getString(R.string.flight_interneterror), null, 0);
                        }

                    });
        }
    }

    /**
     * 显示失败页面
     * type(0：网络失败  1：没有数据  2：接口返回数据错误)
     */
    protected void contralFailViewShow(String content, final String url, int type) {
        // Picks the icon and text by type: 0 for a network failure (with a refresh label only when
        // a connection exists), 1 for no data, 2 for an error returned by the service. When url is
        // non-empty, the extra button opens it in an ACTION_VIEW activity. Otherwise the extra
        // button gets no label and a listener that does nothing, which replaces any earlier
        // website link.
        if (!isFinishing()) {
            if (type == 0) {
                if (CommonlyLogic.isNetworkConnected(this)) {
                    contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, content);
                } else {
                    contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "", content);
                }
            } else if (type == 1) {
                contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, content);
            } else if (type == 2) {
                contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, content);
            }
            if (TextUtils.isEmpty(url)) {
                contenterrorlayout.setOtherButtonOnclickListener(null, new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                    }
                });
            } else {
                contenterrorlayout.setOtherButtonOnclickListener("前往官网", new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 显示成功界面
     */
    protected void contralSuccessViewShow() {
        if (!isFinishing()) {
            contenterrorlayout.setSuccessViewShow();
        }
    }
    /**
     * 刷新座位列表
     */
    protected void refreshViewShow() {

        // Row 0 of zwlb supplies the column labels and the column count, and rows 1 onward become
        // the seat grid. Example: with column 7 at density 2.0, columnWidth = dip2px(42) = 84 px,
        // so each grid is 7 × 84 + 10 = 598 px wide. The seat grid height counts every entry of
        // zwlb, header included, at dip2px(40) each. A null or empty zwlb leaves both grids
        // untouched.
        List<SeatInfoList> zwlb = listparseJson.getZwlb();
        if (zwlb != null && zwlb.size() > 0) {
            column = zwlb.get(0).getZwjh().size();
            ArrayList<SeatInfo> list = createList(zwlb);
            columnWidth = ScreenUtils.dip2px(this, columnWidthDp);
            gridView = (GridView) findViewById(R.id.gridView);
            gridView.setColumnWidth(columnWidth);
            gridView.setNumColumns(column);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            layoutParams1.width=column * columnWidth + 10;
            layoutParams1.height = zwlb.size()* ScreenUtils.dip2px(this, columnHeightDp+10);
            gridView.setLayoutParams(layoutParams1);
            FlightCheckInPickSeatsAdapter checkInPickSeatsAdaperter = new FlightCheckInPickSeatsAdapter(this, list);
            gridView.setAdapter(checkInPickSeatsAdaperter);
            // The listener gets the same flattened list as the adapter, so a tapped position maps
            // straight to its SeatInfo.
            gridView.setOnItemClickListener(new onItemSelectListener(list));
            gridView_num = (GridView) findViewById(R.id.gridView_num);
            gridView_num.setColumnWidth(columnWidth);
            gridView_num.setNumColumns(column);
            gridView_num.setBackgroundColor(getResources().getColor(R.color.topview_bg));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gridView_num.getLayoutParams();
            layoutParams.width = column * columnWidth + 10;
            layoutParams.height = ScreenUtils.dip2px(this, columnHeightDp);
            gridView_num.setLayoutParams(layoutParams);
            List<SeatInfo> coulmnList=zwlb.get(0).getZwjh();
            FlightCheckInPickSeatHorizontalAdapter checkInPickSeatHorizontalAdapter = new FlightCheckInPickSeatHorizontalAdapter(this, coulmnList);
            gridView_num.setAdapter(checkInPickSeatHorizontalAdapter);
        }
    }
    /**
     * 组装数据
     */
    private ArrayList<SeatInfo> createList(List<SeatInfoList> zwlb) {
        // Flattens rows 1 onward into one list in row order, cutting or padding each row to column
        // cells so that each grid row holds one seat row. Example: with column 6, a row of 4 seats
        // adds those 4 plus 2 empty SeatInfo placeholders, and a row of 8 adds only its first 6. A
        // null or empty row adds no cells.
        ArrayList<SeatInfo> list = new ArrayList<>();
        listLeft = new ArrayList<>();
        int listSize;
        List<SeatInfo> zwjh;
        for (int i = 1; i < zwlb.size(); i++) {
            zwjh = zwlb.get(i).getZwjh();

            if (zwjh != null && zwjh.size() > 0) {
                listSize = zwjh.size();
                for (int s = 0; s < zwjh.size(); s++) {
                    if (s < column) {
                        list.add(zwjh.get(s));
                    }
                }
                if (listSize < column) {
                    int differ = column - listSize;
                    for (int n = 0; n < differ; n++) {
                        list.add(new SeatInfo());
                    }
                }

            }
        }

        return list;
    }

    /**初始化界面**/
    private void initView() {
        // Reads flag, BDF and airwaysinfo from the launching intent. When airwaysinfo is missing,
        // the title stays blank and no submit action is installed.
        layout_topview.setTitle("");
        flag = getIntent().getStringExtra("flag");
        bdf = getIntent().getStringExtra("BDF");
        airwaysinfo = (FlightCheckInFlightFromAirwaysInfo) getIntent().getSerializableExtra("airwaysinfo");
        // Both accepted flags read the same extra. The flag itself is kept and passed on to the
        // success screen.
        if ("0".equals(flag)) {
            seatListRequest = (FlightGetSeatListRequest) getIntent().getSerializableExtra("seatListRequest");
        }
        if ("1".equals(flag)) {
            seatListRequest = (FlightGetSeatListRequest) getIntent().getSerializableExtra("seatListRequest");
        }

        if (airwaysinfo != null) {
            String cfcs = airwaysinfo.getCfcs() == null ? "" : airwaysinfo.getCfcs();
            String ddcs = airwaysinfo.getDdcs() == null ? "" : airwaysinfo.getDdcs();
            // The city cache turns airport codes into names. An unknown code shows as an empty
            // side of the "from-to" title.
            cfcs = CacheFlightCityCompose.getInstance().getAirport(cfcs) == null ? "" : CacheFlightCityCompose.getInstance().getAirport(cfcs);
            ddcs = CacheFlightCityCompose.getInstance().getAirport(ddcs) == null ? "" : CacheFlightCityCompose.getInstance().getAirport(ddcs);
            layout_topview.setTitle(cfcs + "-" + ddcs);
            layout_topview.setTitleTextSize(15.0f);
            layout_topview.setRighttext("提交");
            String hkgs = airwaysinfo.getHkgs();
            fno = airwaysinfo.getHbh();
            SetViewUtils.setView(hkgsname, CacheFlightCityCompose.getInstance().getAirComp(hkgs));
            SetViewUtils.setView(hbnumber, fno);
            String time = airwaysinfo.getCfsj();
            // Only the text before the first space of the departure time is formatted for the date
            // field.
            String[] carr = time.split(" ");
            SetViewUtils.setView(layout_date, FlightUtils.getInstance().formatDateShwo(carr[0], CacheData.formattime, false, true, false));
            SetViewUtils.setView(passengername, CheckInCache.getInstance().passengerName);
            // On submit, an empty seat number shows a toast. With BDF "1" an email dialog must be
            // confirmed first; otherwise the check-in is sent with an empty email. Cancelling the
            // email dialog sends nothing.
            layout_topview.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    //提交
                    final String seatnum = seatnumber.getText().toString();
                    if (TextUtils.isEmpty(seatnum)) {
                        ToastUtils.Toast_default("您还没有选择值机座位,请选择值机座位");
                    } else {
                        if ("1".equals(bdf)) {
                            //调用邮箱Dialog
                            FlightCommonLogic.showInputEmailDialog(FlightCheckInSeatPickingActivity.this,new CommonInputEmailInterface(){
                                @Override
                                public void confirm(String emailText) {
                                    doCheckInQuickCheckInRequest(emailText, seatnum);
                                }
                                @Override
                                public void cancle() {

                                }
                            });
                        } else {
                            doCheckInQuickCheckInRequest("", seatnum);
                        }
                    }
                }
            });
        }
        hScrollView = (DefinHorizontalScrollView) findViewById(R.id.hScrollView);
        defineSc = (DefinHorizontalScrollView) findViewById(R.id.defineSc);
        // The two scroll views are each handed the other, once, here, before any grid is filled.
        defineSc.setView(hScrollView);
        hScrollView.setView(defineSc);
    }

    /**
     * 值机提交(快速值机)
     */
    protected void doCheckInQuickCheckInRequest(final String email, final String seatnum) {
        // Entry point for a fresh submit. The three-argument overload handles the captcha resends.
        doCheckInQuickCheckInRequest(email, seatnum, new FlightCheckInQuickCheckInRequest());
    }

    private void doCheckInQuickCheckInRequest(final String email, final String seatnum, final FlightCheckInQuickCheckInRequest checkInrequest) {
        // A new request is built for each submit. Captcha retries reuse the same request, so the
        // yzm and sfcf set in the dialog callbacks are sent with the retried request.
        // This relies on listparseJson from a successful seat-list load. The submit is only
        // possible after a seat was picked in that grid.
        checkInrequest.setLcid(listparseJson.getLcid());
        checkInrequest.setZwh(seatnum);
        checkInrequest.setHkgs(airwaysinfo.getHkgs());
        checkInrequest.setYxdz(email);
        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).handleCheckIn(
                checkInrequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String xmlString) {
                        if (FlightCheckInSeatPickingActivity.this == null || FlightCheckInSeatPickingActivity.this.isFinishing()) {
                        } else {
                            //解析返回
                            FlightQuickCheckInResponse checkInResponse = PraseUtils.parseJson(xmlString, FlightQuickCheckInResponse.class);
                            // A rejection from the service is shown in the error layout, with its
                            // message and optional website, the same way as a seat-list failure.
                            if (!checkInResponse.isSuccess()) {
                                contralFailViewShow(checkInResponse.getRtp(), checkInResponse.getDnwz(), 2);
                            } else {
                                //成功
                                //验证码
                                if ("1".equals(checkInResponse.getSfyz())) {
                                    // Uses the same captcha scheme as the seat-list request: sfcf
                                    // "1" swaps the picture in the open dialog, and any other
                                    // value opens a new code dialog.
                                    if ("1".equals(checkInrequest.getSfcf())) {
                                        FlightCommonLogic.changeVerificationPicture(checkInResponse.getYztp());
                                    } else {
                                        FlightCommonLogic.showImgCodeDialog(FlightCheckInSeatPickingActivity.this, checkInResponse.getYztp(), new SubmitBtnListener() {
                                            @Override
                                            public void comfirm(String code) {
                                                checkInrequest.setYzm(code);
                                                checkInrequest.setSfcf("0");
                                                doCheckInQuickCheckInRequest(email, seatnum, checkInrequest);
                                            }

                                            @Override
                                            public void retrieveVerificationCode() {
                                                checkInrequest.setSfcf("1");
                                                doCheckInQuickCheckInRequest(email, seatnum, checkInrequest);
                                            }
                                        });
                                    }
                                }else{
                                    //调到成功页面
                                    toCheckInSeatPickingSuccessActivity(checkInResponse);
                                }

                            }


                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog mDialog) {
                        contralFailViewShow(getResources().getString(R.string.flight_interneterror), null, 0);
                    }

                });
    }

    /**
     * 跳转至成功界面
     */
    public void toCheckInSeatPickingSuccessActivity(FlightQuickCheckInResponse checkInResponse) {
        // Passes flag on, so the success screen can decide whether to show its continue button,
        // and passes the check-in's zjdh as "ORN". Finishing here keeps this screen from being
        // returned to.
        Intent intent = new Intent(FlightCheckInSeatPickingActivity.this, FlightCheckInSeatPickingSuccessActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("ORN", checkInResponse.getZjdh());
        startActivity(intent);
        finish();
    }

    @Instrumented
    class onItemSelectListener implements AdapterView.OnItemClickListener {
        /**
         * Handles single selection over the seat grid. Only cells whose zwys and zwlx are both "1"
         * react, and the view's Boolean tag says whether that cell is selected. Tapping a selected
         * cell clears it and the seat number. Tapping another cell selects it, writes its zwbh
         * into seatnumber and resets the background and tag of the previously tapped cell. oldView
         * remembers the last tapped selectable cell.
         */
        View oldView = null;
        private String strZwh;
        List<SeatInfo> list;

        public onItemSelectListener(ArrayList<SeatInfo> list) {
            this.list = list;
        }

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MethodInfo.onItemClickEnter(view, position, FlightCheckInSeatPickingActivity.class);
            SeatInfo seatInfo = list.get(position);
            if (seatInfo.getZwys().equals("1") && seatInfo.getZwlx().equals("1")) {
                if ((Boolean) view.getTag()) {
                    view.setBackgroundResource(R.mipmap.seat_canselect);
                    view.setTag(false);
                    seatnumber.setText("");
                } else {
                    view.setBackgroundResource(R.mipmap.seat_isselect);
                    view.setTag(true);
                    strZwh = seatInfo.getZwbh();
                    seatnumber.setText(strZwh);
                }

                // Skipping the reset when oldView is the same view keeps a cell just toggled by
                // this tap from being reset at once.
                if (oldView != null && oldView != view) {
                    oldView.setBackgroundResource(R.mipmap.seat_canselect);
                    oldView.setTag(false);
                }
                oldView = view;
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            MethodInfo.onItemClickEnd();
        }
    }
}
