/*
 * Lets the user say whether a ticket refund or date change is voluntary or, if involuntary, pick
 * one reason from a list loaded from the server. The mode comes from the "FLAG" intent extra and
 * sets the title, labels, button text, the category sent to the server, and what submitting does.
 * initWidget builds the views, and the first onResume fetches reasons into reas and the adapter.
 * Taps on the voluntary row and on list items keep voluntarycheck and involuntary from both being
 * true, with at most one reason checked. Submitting validates through checkRefundTicketInfo,
 * stores haschoosereason, and doNext either opens the next screen or returns result 100 to the
 * caller.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.TicketRefundReasonAdapter;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightRefundOrEndorseReasonRequest;
import cn.fenritor.android.flight.response.FlightRefundOrEndorseReasonResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightrefundchoosestyleactivity_layout)
public class FlightRefundChooseStyleActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.flight_choose_refund_style_topview)
    TopView style_topview;
    /**
     * Tapping the involuntary row shows or hides the reason list; it does not change the selection
     * flags.
     */
    @ViewInject(R.id.flight_choose_refund_style_involuntaryticket_real)
    RelativeLayout involuntaryticket_real;
    @ViewInject(R.id.flight_choose_refund_style_involuntaryticket_notice)
    ImageView involuntaryticket_notice;
    @ViewInject(R.id.flight_choose_refund_style_involuntaryticket_tv)
    TextView involuntaryticket_tv;
    @ViewInject(R.id.flight_choose_refund_style_reason_listview)
    ListView reason_listview;
    @ViewInject(R.id.flight_choose_refund_style_bootom)
    SubmitButton style_bootom;

    /**
     * Tapping the voluntary row toggles voluntary selection; the row is hidden in modes 2 and 3.
     */
    @ViewInject(R.id.flight_choose_refund_style_voluntaryticket_lineral)
    LinearLayout voluntaryticket_lineral;
    @ViewInject(R.id.flight_choose_refund_style_voluntaryticket_notice)
    ImageView voluntaryticket_notice;
    @ViewInject(R.id.flight_choose_refund_style_voluntaryticket_tv)
    TextView voluntaryticket_tv;

    /**
     * Arrow icon that shows whether the reason list is expanded.
     */
    @ViewInject(R.id.flight_choose_refund_style_imgexpandand)
    ImageView imgexpandand;

    /**
     * Created in initView, so initView must run before a reason response arrives and calls
     * updateData on it.
     */
    private TicketRefundReasonAdapter reasonadapter;
    // 0: refund, 1: endorse; 2 and 3 are the same but return the chosen reason to the caller
    private int flag;
    /**
     * True while the voluntary row is selected; picking an involuntary reason sets it back to
     * false.
     */
    private boolean voluntarycheck;
    /**
     * True only while one entry in reas has its check flag set.
     */
    private boolean involuntary;
    /**
     * Ensures the reason request runs on the first resume only.
     */
    private boolean isfirst = true;
    /**
     * Value of the "ORN" extra, forwarded unchanged to the next screen in modes 0 and 1.
     */
    private String orn;
    /**
     * Null until a successful response; list clicks use the click position as an index into it, so
     * it must stay in the same order as the adapter's rows.
     */
    private List<FlightRefundOrEndorseReasonInfo> reas;
    /**
     * Reason handed on by doNext: either a list entry or a built voluntary reason with an empty
     * code.
     */
    private FlightRefundOrEndorseReasonInfo haschoosereason;

    @Override
    public void initWidget() {
        // initView sets flag, which doRefundReasonRequest reads; if flag were still unset the
        // request would use the mode 0 category.
        initView();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        // Returning to this screen from the next one keeps the current selection instead of
        // reloading and clearing the list.
        if (isfirst) {
            doRefundReasonRequest();
            isfirst = false;
        }
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void doRefundReasonRequest() {
        FlightRefundOrEndorseReasonRequest mFlightRefundOrEndorseReasonRequest =
                new FlightRefundOrEndorseReasonRequest();
        // Modes 0 and 2 send one category code and modes 1 and 3 send the other; any other flag
        // leaves lb unset.
        if (flag == 0 || flag == 2) {
            mFlightRefundOrEndorseReasonRequest.setLb("10001");
        } else if (flag == 1 || flag == 3) {
            mFlightRefundOrEndorseReasonRequest.setLb("10002");

        }
        ProgressDialog mProgressDialog =
                new ProgressDialog(FlightRefundChooseStyleActivity.this, true,
                        true);
        mProgressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                        .getFlightRefundOrEndorseReason(mFlightRefundOrEndorseReasonRequest
                                .toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog mProgressDialog) {
                    }

                    @Override
                    public String onSuccess(String t) {
                        // Skips parsing and view updates if the screen is already closing when the
                        // response arrives.
                        if (FlightRefundChooseStyleActivity.this != null && !FlightRefundChooseStyleActivity.this.isFinishing()) {
                            FlightRefundOrEndorseReasonResponse re =
                                    PraseUtils.parseJson(t,
                                            FlightRefundOrEndorseReasonResponse.class);
                            if (re.isSuccess()) {
                                // Kept in reas as well as the adapter because item clicks and
                                // checkRefundTicketInfo read the check flags from reas.
                                reas = re.getYyjh();
                                refreshAdapterData(reas);
                            } else {
                                return re.getRtp() == null ? "非自愿退票原因获取失败" : re
                                        .getRtp();
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Passes the list to the adapter without touching the selection flags.
     */
    protected void refreshAdapterData(List<FlightRefundOrEndorseReasonInfo> reas) {
        reasonadapter.updateData(reas);
    }

    private void initView() {
        orn = getIntent().getStringExtra("ORN");
        flag = getIntent().getIntExtra("FLAG", 0);
        // Modes 0 and 2 use the refund title, and modes 1 and 3 switch to the date-change title
        // and row labels.
        if (flag == 0 || flag == 2) {
            style_topview.setTitle(this.getResources().getString(R.string.flightrefundchoosestyleactivity_topview));
        } else if (flag == 1 || flag == 3) {
            style_topview.setTitle(this.getResources().getString(R.string.flightendorsechoosestyleactivity_topview));
            SetViewUtils.setView(voluntaryticket_tv, "自愿改期");
            SetViewUtils.setView(involuntaryticket_tv, "非自愿改期");
        }
        // In modes 2 and 3 the button returns a result instead of moving forward, so its text
        // changes to a confirm label.
        if (flag == 2 || flag == 3) {
            style_bootom.setText("确定");
        }
        voluntaryticket_lineral.setOnClickListener(this);
        voluntaryticket_notice.setOnClickListener(this);
        involuntaryticket_real.setOnClickListener(this);
        involuntaryticket_notice.setOnClickListener(this);
        style_bootom.setOnClickListener(this);
        reason_listview.setOnItemClickListener(itemlistener);
        reasonadapter = new TicketRefundReasonAdapter(this);
        reason_listview.setAdapter(reasonadapter);
        // The list starts hidden with the collapsed arrow; modes 2 and 3 open it and hide the
        // voluntary row, so only an involuntary reason can be chosen there.
        reason_listview.setVisibility(View.INVISIBLE);
        imgexpandand.setImageResource(R.mipmap.arrow_more);
        if(flag == 2 || flag == 3) {
            reason_listview.setVisibility(View.VISIBLE);
            imgexpandand.setImageResource(R.mipmap.arrow_down);
            voluntaryticket_lineral.setVisibility(View.GONE);
        }
    }

    AdapterView.OnItemClickListener itemlistener =
            new AdapterView.OnItemClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    MethodInfo.onItemClickEnter(view, position, FlightRefundChooseStyleActivity.class);
                    // Assumes reas is loaded; rows come only from reas, so a click means the list
                    // exists.
                    FlightRefundOrEndorseReasonInfo info = reas.get(position);
                    // Single-select toggle. Example: entry A is checked and the user taps C, so
                    // the loop clears A, C is checked and involuntary becomes true; tapping C
                    // again unchecks it and involuntary becomes false.
                    if (info.ischeck()) {
                        info.setIscheck(false);
                        involuntary = false;
                    } else {
                        for (int i = 0; i < reas.size(); i++) {
                            FlightRefundOrEndorseReasonInfo infos = reas.get(i);
                            if (infos.ischeck()) {
                                infos.setIscheck(false);
                            }
                        }
                        info.setIscheck(true);
                        involuntary = true;
                    }
                    refreshInvoluntaryticket_realBackground();
                    // Choosing or clearing a reason always removes the voluntary selection so the
                    // two choices never overlap.
                    if (voluntarycheck) {
                        voluntarycheck = false;
                        refreshvoluntaryticket_lineralBackground();
                    }
                    reasonadapter.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    MethodInfo.onItemClickEnd();
                }
            };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.flight_choose_refund_style_bootom: {
                // The voluntary path builds a reason with only a label and an empty yybh; flag 0
                // gets the voluntary-refund label and every other flag the voluntary date-change
                // label.
                if (voluntarycheck) {
                    if (checkRefundTicketInfo()) {
                        FlightRefundOrEndorseReasonInfo reason =
                                new FlightRefundOrEndorseReasonInfo();
                        if (flag == 0) {
                            reason.setYysm("自愿退票");
                        } else {
                            reason.setYysm("自愿改期");

                        }
                        reason.setYybh("");
                        haschoosereason = reason;
                        doNext();
                    }
                } else if (involuntary) {
                    // checkRefundTicketInfo copies the checked list entry into haschoosereason
                    // before doNext reads it.
                    if (checkRefundTicketInfo()) {
                        doNext();
                    }
                } else {
                    // With nothing selected, modes 0 and 1 show a prompt; modes 2 and 3 do
                    // nothing.
                    if (flag == 0) {
                        ToastUtils.Toast_default("你还没有选择退票原因!");
                    } else if (flag == 1) {
                        ToastUtils.Toast_default("你还没有选择改期原因!");
                    }
                }
                break;
            }
            case R.id.flight_choose_refund_style_voluntaryticket_lineral: {
                // Selecting the voluntary row clears any involuntary choice and unchecks every
                // reason; deselecting it leaves the list untouched.
                if (voluntarycheck) {
                    voluntarycheck = false;
                    refreshvoluntaryticket_lineralBackground();
                } else {
                    voluntarycheck = true;
                    refreshvoluntaryticket_lineralBackground();
                    if (involuntary) {
                        involuntary = false;
                        refreshInvoluntaryticket_realBackground();
                        if (reas != null && reas.size() > 0) {
                            for (int i = 0; i < reas.size(); i++) {
                                FlightRefundOrEndorseReasonInfo infos = reas.get(i);
                                if (infos.ischeck()) {
                                    infos.setIscheck(false);
                                }
                            }
                            reasonadapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
            case R.id.flight_choose_refund_style_voluntaryticket_notice: {
                // Information dialog only: both callbacks are empty, so confirming just closes it.
                // The message is the voluntary-refund text for flag 0 and the date-change text
                // otherwise.
                FlightCommonLogic.showNoticeInfoDialog(
                        FlightRefundChooseStyleActivity.this,
                        getResources().getString(R.string.flight_refund_ts),
                        flag == 0 ? getResources().getString(
                                R.string.flightrefundchoosestyleactivity_zytp)
                                : getResources().getString(
                                R.string.flightrefundchoosestyleactivity_zygq),
                        new FlightNoticeDialogInterface() {

                            @Override
                            public void confirm() {
                            }

                            @Override
                            public void cancel() {
                            }
                        }, "确定", null);
                break;
            }
            case R.id.flight_choose_refund_style_involuntaryticket_notice: {
                // Unlike the voluntary notice, this one picks the refund text for both 0 and 2,
                // since mode 2 also concerns refunds.
                FlightCommonLogic.showNoticeInfoDialog(
                        FlightRefundChooseStyleActivity.this,
                        getResources().getString(R.string.flight_refund_ts),
                        (flag == 0 || flag == 2) ? getResources().getString(
                                R.string.flightrefundchoosestyleactivity_fzytp)
                                : getResources().getString(
                                R.string.flightrefundchoosestyleactivity_fzygq),
                        new FlightNoticeDialogInterface() {

                            @Override
                            public void confirm() {
                            }

                            @Override
                            public void cancel() {
                            }
                        }, "确定", null);
                break;
            }
            case R.id.flight_choose_refund_style_involuntaryticket_real: {
                // isShown is false when the list or any ancestor is not visible, so the tap
                // expands it in that case.
                if (reason_listview.isShown()) {
                    reason_listview.setVisibility(View.INVISIBLE);
                    imgexpandand.setImageResource(R.mipmap.arrow_right);
                } else {
                    reason_listview.setVisibility(View.VISIBLE);
                    imgexpandand.setImageResource(R.mipmap.arrow_down);
                }

                break;
            }
            default:
                break;
        }
        // Click tracking runs after the switch for every view, including the default case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Modes 0 and 1 open the next refund or date-change screen with the "ORN" value and the reason
     * under "refundreason", and this screen stays open behind it. Modes 2 and 3 return the reason
     * to the caller with result code 100 and close. Any other flag does nothing.
     */
    private void doNext() {
        if (flag == 0) {
            Intent rtc = new Intent(FlightRefundChooseStyleActivity.this,
                    FlightOrderRefundChooseActivity.class);
            rtc.putExtra("ORN", orn);
            rtc.putExtra("refundreason", haschoosereason);
            startActivity(rtc);
        } else if (flag == 1) {
            Intent rtc = new Intent(FlightRefundChooseStyleActivity.this,
                    FlightOrderEndorseChooseActivity.class);
            rtc.putExtra("ORN", orn);
            rtc.putExtra("refundreason", haschoosereason);
            startActivity(rtc);
        } else if (flag == 2) {
            Intent returnIt = new Intent();
            returnIt.putExtra("refundreason", haschoosereason);
            setResult(100, returnIt);
            finish();
        } else if (flag == 3) {
            Intent returnIt = new Intent();
            returnIt.putExtra("refundreason", haschoosereason);
            setResult(100, returnIt);
            finish();
        }
    }

    /**
     * When voluntary is selected it returns true without setting haschoosereason, since the caller
     * sets it afterwards. When involuntary is selected it stores the first checked entry and
     * returns true. It returns false if nothing is selected, reas is null or empty, or no entry is
     * checked.
     */
    private boolean checkRefundTicketInfo() {
        if (voluntarycheck) {
            return true;
        } else {
            if (involuntary) {
                if (reas != null && reas.size() > 0) {
                    for (int i = 0; i < reas.size(); i++) {
                        FlightRefundOrEndorseReasonInfo info = reas.get(i);
                        if (info.ischeck()) {
                            haschoosereason = info;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Selected rows get the light highlight color and unselected rows plain white; this must be
     * called after each change to voluntarycheck.
     */
    private void refreshvoluntaryticket_lineralBackground() {
        if (voluntarycheck) {
            voluntaryticket_lineral.setBackgroundColor(Color
                    .parseColor("#E7EFFD"));
        } else {
            voluntaryticket_lineral.setBackgroundColor(Color
                    .parseColor("#FFFFFF"));
        }
    }

    /**
     * Same highlight rule for the involuntary row, driven by the involuntary flag.
     */
    protected void refreshInvoluntaryticket_realBackground() {
        if (involuntary) {
            involuntaryticket_real.setBackgroundColor(Color
                    .parseColor("#E7EFFD"));
        } else {
            involuntaryticket_real.setBackgroundColor(Color
                    .parseColor("#FFFFFF"));
        }
    }

}
