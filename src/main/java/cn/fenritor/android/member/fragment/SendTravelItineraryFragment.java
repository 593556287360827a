/*
 * Lets the logged-in member email a travel itinerary for a chosen date range and category.
 * onCreateView binds the views, and onActivityCreated makes this fragment their click listener and
 * pre-fills the cached member email and a default date range from VeDate. Tapping the type label
 * opens a bottom popup (TravelDialog) that writes one of four labels back into send_travel_type.
 * Tapping a date opens CalendarActivity for a result, and onActivityResult routes that result to
 * the start or end field by request code. Submitting validates the email, then request() reads the
 * current field texts, maps the label to a search-type code and posts the request behind a
 * progress dialog.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CalendarAtt;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.EmailEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2g.SendTravelListServiceRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;

/**
 * 发送行程单（按所选时间范围与类型发送到邮箱）
 */
@Instrumented
public class SendTravelItineraryFragment extends BaseFragment implements OnClickListener {
    private EmailEditText send_travel_email;
    private SubmitButton send_sub;
    private TextView send_travel_type, tv_start_tiem, tv_end_tiem;
    /**
     * These request codes are how onActivityResult tells a start-date pick from an end-date pick,
     * so the two values must stay distinct.
     */
    private static final int REQUEST_CODE_START_TIME = 18, REQUEST_CODE_END_TIME = 19;
    /**
     * A new request object is built on every request() call, so no values carry over from an
     * earlier send.
     */
    private SendTravelListServiceRequest request;
    /**
     * requserttiem holds the most recently returned calendar date. searChType holds the code
     * derived from the type label and keeps its value between calls.
     */
    private String requserttiem, searChType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_send_travel_fragment, container, false);
        send_travel_type = (TextView) view.findViewById(R.id.send_travel_type);
        tv_start_tiem = (TextView) view.findViewById(R.id.tv_start_tiem);
        // The end-date field's view id is tv_endtravel_tiem, not tv_end_tiem, and onClick switches
        // on that id.
        tv_end_tiem = (TextView) view.findViewById(R.id.tv_endtravel_tiem);
        send_travel_email = (EmailEditText) view.findViewById(R.id.send_travel_email);
        send_sub = (SubmitButton) view.findViewById(R.id.send_sub);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached after the view exists, and all four of them route into the single
        // onClick below.
        send_sub.setOnClickListener(this);
        send_travel_type.setOnClickListener(this);
        tv_start_tiem.setOnClickListener(this);
        tv_end_tiem.setOnClickListener(this);
        // Relies on a cached logged-in member. The pre-filled email can still be edited before
        // sending.
        SetViewUtils.setView(
                send_travel_email,
                CacheLoginMemberInfo.getVipMember().getEmail());
        // The default range is whatever VeDate returns for the first and last day one month back.
        // The calendar can replace either end.
        SetViewUtils.setView(tv_start_tiem, VeDate.GetOneMonthAgoFirstDay());
        SetViewUtils.setView(tv_end_tiem, VeDate.GetOneMonthAgoLastDay());


    }

    /**
     * Reads the email, start and end text exactly as currently shown and sends them as trimmed
     * strings, so the dates go out in the calendar's display format.
     */
    public void request() {
        request = new SendTravelListServiceRequest();
        request.setEmailAddr(send_travel_email.getText().toString()
                .trim());
        request.setStartDate(tv_start_tiem.getText().toString()
                .trim());
        request.setEndDate(tv_end_tiem.getText().toString()
                .trim());
        // Maps the label to a code: 全部 → "1,2,3", 机票 → "1", 酒店 → "2", 火车票 → "3". If the label
        // matches none of these, searChType keeps its previous value, which is null before any
        // match.
        if (send_travel_type.getText().equals("全部")) {
            searChType = "1,2,3";

        } else if (send_travel_type.getText().equals("机票")) {
            searChType = "1";
        } else if (send_travel_type.getText().equals("酒店")) {
            searChType = "2";
        } else if (send_travel_type.getText().equals("火车票")) {
            searChType = "3";
        }

        request.setSearchType(searChType);


        // The request is serialized with toXML and sent through
        // RequestForJson("B2G").sendTravelListService. ProgressDialog runs the call and hands the
        // response JSON to onSuccess.
        new ProgressDialog(getActivity()).startNetWork(
                new RequestForJson("B2G").sendTravelListService(request
                        .toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        // A successful response shows a confirmation toast. Otherwise the server's
                        // getRtp() message is shown.
                        BaseResponse response = PraseUtils.parseJson(json,
                                BaseResponse.class);
                        if (response.isSuccess()) {
                            ToastUtils.Toast_default("发送成功，请注意查收!");

                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException e, String err,
                                          ProgressDialog dialog) {
                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tracking enter hook and end hook bracket the switch. Every case breaks rather than
        // returns, so both end hooks always run.
        MethodInfo.onClickEventEnter(v, SendTravelItineraryFragment.class);
        switch (v.getId()) {
            case R.id.send_sub:
                // No network call is made unless the trimmed email passes InputCheck.checkEmail.
                if (InputCheck.checkEmail(send_travel_email.getText()
                        .toString().trim())) {
                    request();
                } else {
                    ToastUtils.Toast_default("邮箱格式有误，请重新输入！");
                }

                break;
            case R.id.send_travel_type:
                TravelDialog("");
                break;
            case R.id.tv_start_tiem:
                // The calendar opens on today and allows dates from VeDate.getNextDay(today,
                // "-360") up to today. The same bounds are passed twice: once inside the
                // serialized CalendarAtt and once as the DATE/minDate/maxDate extras.
                CalendarAtt att = new CalendarAtt();
                att.setTitel_value("选择日历");
                att.setDate(VeDate.getStringDateShort());
                att.setFrom("");
                att.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(),
                        "-360"));
                att.setMaxdate(VeDate.getStringDateShort());
                att.setObj("");

                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("DATE", VeDate.getStringDateShort());
                bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-360"));
                bundle.putString("maxDate", VeDate.getStringDateShort());
                bundle.putSerializable("ATT", att);
                intent.putExtras(bundle);
                // The picked date returns through onActivityResult under REQUEST_CODE_START_TIME.
                startActivityForResult(intent, REQUEST_CODE_START_TIME);
                break;
            case R.id.tv_endtravel_tiem:
                // This configuration is identical to the start-date picker. Only the request code
                // differs, which decides the field that gets updated.
                CalendarAtt att2 = new CalendarAtt();
                att2.setTitel_value("选择日历");
                att2.setDate(VeDate.getStringDateShort());
                att2.setFrom("");
                att2.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(),
                        "-360"));
                att2.setMaxdate(VeDate.getStringDateShort());
                att2.setObj("");

                Intent intent2 = new Intent(getActivity(), CalendarActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("DATE", VeDate.getStringDateShort());
                bundle2.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-360"));
                bundle2.putString("maxDate", VeDate.getStringDateShort());
                bundle2.putSerializable("ATT", att2);
                intent2.putExtras(bundle2);
                startActivityForResult(intent2, REQUEST_CODE_END_TIME);
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A closed calendar that returns no Intent leaves both fields unchanged. resultCode is not
        // checked, so any returned Intent is read.
        if (data == null)
            return;
        // The extra is read before the switch. An unknown request code still overwrites
        // requserttiem but updates no view.
        requserttiem = data.getStringExtra("CHOOSE_DATE");
        switch (requestCode) {
            case REQUEST_CODE_START_TIME://开始时间
                SetViewUtils.setView(tv_start_tiem,
                        requserttiem);
                break;
            case REQUEST_CODE_END_TIME://结束时间
                SetViewUtils.setView(tv_end_tiem,
                        requserttiem);
                break;
            default:
                break;
        }

    }

    /**
     * Shows a full-screen popup anchored to the bottom. Each of the four option rows dismisses the
     * popup and writes its label into send_travel_type, and mview_send only dismisses it.
     */
    public void TravelDialog(String channel) {

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        View oper_sure;
        View pup_dwindow = inflater.inflate(
                R.layout.view_send_travel, null);
        oper_sure = pup_dwindow.findViewById(R.id.mview_send);
        RelativeLayout send_all = (RelativeLayout) pup_dwindow.findViewById(R.id.send_all);
        RelativeLayout send_flight = (RelativeLayout) pup_dwindow.findViewById(R.id.send_flight);
        RelativeLayout send_hot = (RelativeLayout) pup_dwindow.findViewById(R.id.send_hot);
        RelativeLayout send_train = (RelativeLayout) pup_dwindow.findViewById(R.id.send_train);
        // MATCH_PARENT in both dimensions makes the popup cover the whole window.
        final PopupWindow mPopWin = new PopupWindow(pup_dwindow,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);


        mPopWin.setClippingEnabled(true);
        // A focusable popup takes input from the screen beneath, and outside-touchable lets
        // outside touches reach it while it is shown.
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        mPopWin.setContentView(pup_dwindow);
        mPopWin.showAtLocation(pup_dwindow, Gravity.BOTTOM, 0, 0);

        // mview_send closes the picker without changing the current selection.
        oper_sure.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SendTravelItineraryFragment.class);
                mPopWin.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // The labels written by these rows must match the exact strings request() compares
        // against, or no code is chosen.
        send_all.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SendTravelItineraryFragment.class);
                mPopWin.dismiss();
                SetViewUtils.setView(send_travel_type,
                        "全部");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        send_flight.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SendTravelItineraryFragment.class);
                mPopWin.dismiss();
                SetViewUtils.setView(send_travel_type,
                        "机票");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        send_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SendTravelItineraryFragment.class);
                mPopWin.dismiss();
                SetViewUtils.setView(send_travel_type,
                        "酒店");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        send_train.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SendTravelItineraryFragment.class);
                mPopWin.dismiss();
                SetViewUtils.setView(send_travel_type,
                        "火车票");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }
}
