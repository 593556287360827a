/*
 * Lets the user pick a use date for a ticket order, either today, tomorrow, or any date from
 * CalendarActivity, using bookability flags and prices from the cached SceneryDetailsProduct. Each
 * accepted pick moves the selection frame, passes the date to an optional DataCallBack, and sends
 * the price to the host TicketWriteOrderActivity's datenumfragment. When the product's Sfzccc is
 * "1", a pick also fetches that date's session list and offers it in a single-choice dialog.
 * chooseDate, response, chooseSession and choosePosition are shared across these paths, and every
 * new fetch clears the session state. getChooseDate, getChooseSession and checkInput expose the
 * result.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.entity.ScreeningInfo;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.GetScreeningInfoRequest;
import cn.fenritor.android.ticket.response.GetScreeningInfoResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择日期
 */
@Instrumented
public class TicketOrderUseDateFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.select_time_today_layout)
    RelativeLayout select_time_today_layout;
    @ViewInject(R.id.select_time_today_can_book_img)
    ImageView today_can_book_img;
    @ViewInject(R.id.select_time_today_tv)
    TextView select_time_today_tv;
    @ViewInject(R.id.select_time_tomorrow_layout)
    RelativeLayout select_time_tomorrow_layout;
    @ViewInject(R.id.select_time_tomorrow_book_img)
    ImageView tomorrow_book_img;
    @ViewInject(R.id.select_time_tomorrow_tv)
    TextView select_time_tomorrow_tv;
    @ViewInject(R.id.select_time_much_more_layout)
    RelativeLayout select_time_much_more_layout;
    @ViewInject(R.id.select_time_much_more_book_img)
    ImageView select_time_much_more_book_img;
    @ViewInject(R.id.select_time_much_more_tv)
    TextView select_time_much_more_tv;

    /**
     * Extra keys read from the calendar's result Intent in onActivityResult.
     */
    private static final String CHOOSE_PRICE = "CHOOSE_PRICE";
    private static final String CHOOSE_DATE = "CHOOSE_DATE";
    /**
     * Request code for the calendar activity; onActivityResult acts only on this code.
     */
    public static final int DATA = 300;
    /**
     * 今日是否可订
     */
    private boolean todayIsCanBook;
    /**
     * Stays false unless Mrkd is exactly "1"; the same holds for todayIsCanBook and Jrkd.
     */
    private boolean tomorrowIsCanBook;

    /**
     * True when the product requires a session; checkInput then also demands chooseSession.
     */
    private boolean isChooseSession;
    String todayPrice;
    String tomorrowPrice;

    /**
     * Last date returned by the calendar. isChoose passes it to refreshMoreTextColor, which reads
     * it only when the "more" tile is selected, so null is harmless before any calendar result.
     */
    private String returnDate;

    String today;
    String tomorrow;
    String chooseDate;

    @ViewInject(R.id.select_session_layout)
    LinearLayout select_session_layout;
    @ViewInject(R.id.select_session_tv)
    TextView select_session_tv;
    GetScreeningInfoResponse response;
    /**
     * Reused for every session query: cpid and gy_shbh are set once in initData, and lyrq is set
     * on each chooseSession call.
     */
    GetScreeningInfoRequest request = new GetScreeningInfoRequest();
    /**
     * Index into the current session list; it is also the dialog's preselected item.
     */
    int choosePosition;
    /**
     * Null means no session has been picked; it is cleared whenever a new session list is
     * requested.
     */
    ScreeningInfo chooseSession;

    private DataCallBack callBack;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_order_use_date_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Click listeners are always set, but the rest depends on the cached product. If there is
     * none, today and tomorrow stay null and both bookable flags stay false, so taps on those
     * tiles do nothing.
     */
    private void initData() {
        select_time_today_layout.setOnClickListener(this);
        select_time_tomorrow_layout.setOnClickListener(this);
        select_time_much_more_layout.setOnClickListener(this);
        select_session_layout.setOnClickListener(this);

        SceneryDetailsProduct product = SceneryDetailsCacheUtils.getProduct();
        if (null != product) {
            todayPrice = product.getJrxsj();
            tomorrowPrice = product.getMrxsj();
            if ("0".equals(product.getJrkd())) {
                todayIsCanBook = false;
            } else if ("1".equals(product.getJrkd())) {
                todayIsCanBook = true;
            }
            if ("0".equals(product.getMrkd())) {
                tomorrowIsCanBook = false;
            } else if ("1".equals(product.getMrkd())) {
                tomorrowIsCanBook = true;
            }
            today = VeDate.getStringDateShort();
            // Tomorrow is derived from today's string through VeDate, so both tiles use the same
            // date format.
            tomorrow = VeDate.getNextDay(today, "1");
            refreshTodayTextColor(todayIsCanBook);
            refreshTomorrowTextColor(tomorrowIsCanBook);

            // Only a Sfzccc of "1" enables sessions; the product ids needed for the session query
            // are stored in the request here.
            if ("1".equals(product.getSfzccc())) {
                isChooseSession = true;
                SetViewUtils.setVisible(select_session_layout, true);
                request.setCpid(product.getCpid());
                request.setGy_shbh(product.getGy_shbh());
            } else {
                SetViewUtils.setVisible(select_session_layout, false);
                isChooseSession = false;
            }
        }
    }

    public void setCallBack(DataCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TicketOrderUseDateFragment.class);
        switch (v.getId()) {
            case R.id.select_time_today_layout:
                // A tap on a day that can't be booked is ignored completely, with no toast and no
                // state change.
                if (todayIsCanBook) {
                    isChoose(true, false, false);
                    chooseDate = today;
                    if (null != callBack) {
                        callBack.execute(chooseDate);
                    }
                    ((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByPrice(todayPrice);
                    if (isChooseSession) {
                        // Starts a new session fetch, which drops any session chosen for the
                        // previous date.
                        chooseSession(chooseDate);
                    }
                }
                break;
            case R.id.select_time_tomorrow_layout:
                if (tomorrowIsCanBook) {
                    isChoose(false, true, false);
                    chooseDate = tomorrow;
                    if (null != callBack) {
                        callBack.execute(chooseDate);
                    }
                    ((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByPrice(tomorrowPrice);
                    if (isChooseSession) {
                        chooseSession(chooseDate);
                    }
                }
                break;
            case R.id.select_time_much_more_layout:
                Intent intent = new Intent();
                intent.setClass(getActivity(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("TITEL_VALUE", "选择日期");
                // Passes the current choice, which may be null, so the calendar can preselect it;
                // the result arrives in onActivityResult under DATA.
                bundle.putString("DATE", chooseDate);
                bundle.putInt("MODEL", 3);
                intent.putExtras(bundle);
                startActivityForResult(intent, DATA); //用于回执数据处理
                break;
            case R.id.select_session_layout:
                // Sessions depend on the date, so a date must be chosen first.
                if (StringUtils.isBlank(chooseDate)) {
                    ToastUtils.Toast_default("请选择日期");
                } else {
                    // Reuses the loaded list when it has entries; otherwise it fetches the list
                    // again for the current date.
                    if (null != response && null != response.getCcList() && !response.getCcList().isEmpty()) {
                        chooseSessionDialog();
                    } else {
                        chooseSession(chooseDate);
                    }
                }
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 初始化今天的文字颜色
     */
    private void refreshTodayTextColor(boolean color) {


        if (color) {
            SetViewUtils.setTextColor(getActivity(), select_time_today_tv, R.color.indicator_blue);
            // Shows "今天" above the date string from its sixth character on, or "不可订" when today
            // can't be booked.
            SetViewUtils.setView(select_time_today_tv, "今天" + "\n" + today.substring(5, today.length()));
        } else {
            SetViewUtils.setTextColor(getActivity(), select_time_today_tv, R.color.text_pale_dark_gray);
            SetViewUtils.setView(select_time_today_tv, "今天" + "\n" + "不可订");
        }
    }

    /**
     * 初始化明天的文字颜色
     */
    private void refreshTomorrowTextColor(boolean color) {
        if (color) {
            SetViewUtils.setTextColor(getActivity(), select_time_tomorrow_tv, R.color.indicator_blue);
            SetViewUtils.setView(select_time_tomorrow_tv, "明天" + "\n" + tomorrow.substring(5, today.length()));
        } else {
            SetViewUtils.setTextColor(getActivity(), select_time_tomorrow_tv, R.color.text_pale_dark_gray);
            SetViewUtils.setView(select_time_tomorrow_tv, "明天" + "\n" + "不可订");
        }
    }

    /**
     * @param hasQualify 是否点过选择更多日期返回有正确值
     */
    private void refreshMoreTextColor(String chooseDate, boolean hasQualify) {
        SetViewUtils.setTextColor(getActivity(), select_time_much_more_tv, R.color.indicator_blue);
        if (hasQualify) {
            SetViewUtils.setView(select_time_much_more_tv, VeDate.getWeekz(chooseDate) + "\n" + chooseDate.substring(5, chooseDate.length()));
            refreshDateChoose(select_time_much_more_book_img, select_time_much_more_layout, true);
        } else {
            SetViewUtils.setView(select_time_much_more_tv, "更多" + "\n" + "日期");
            refreshDateChoose(select_time_much_more_book_img, select_time_much_more_layout, false);
        }

    }

    /**
     * 布局动态选择期间使图标显示、不显示
     */
    private void refreshDateChoose(ImageView dateImage, View dateLayout, boolean isChoose) {
        if (isChoose) {
            dateLayout.setBackgroundResource(R.drawable.ticket_blue_frame);
        } else {
            dateLayout.setBackgroundResource(R.drawable.ticket_gray_frame);
        }
        SetViewUtils.setVisible(dateImage, isChoose);
    }

    /**
     * 切换今天、明天、更多日期的选中状态
     */
    private void isChoose(boolean today, boolean tomorrow, boolean more) {
        refreshDateChoose(today_can_book_img, select_time_today_layout, today);
        refreshDateChoose(tomorrow_book_img, select_time_tomorrow_layout, tomorrow);
        refreshMoreTextColor(returnDate, more);
    }

    public String getChooseDate() {
        return chooseDate;
    }

    /**
     * Returns false after a toast when no date is chosen, or when sessions are required and none
     * has been picked; otherwise it returns true.
     */
    public boolean checkInput() {
        if (StringUtils.isBlank(chooseDate)) {
            ToastUtils.Toast_default("请选择日期");
            return false;
        } else if (isChooseSession && null == chooseSession) {
            ToastUtils.Toast_default("请选择场次");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears the old list, session and index before the request. This keeps a session from another
     * date from being submitted and keeps choosePosition inside the new list.
     */
    private void chooseSession(String date) {
        request.setLyrq(date);
        response = null;
        chooseSession = null;
        choosePosition = 0;
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getScreeningInfo(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        Log.d("response", result);
                        TicketOrderUseDateFragment.this.response = PraseUtils.parseJson(result, GetScreeningInfoResponse.class);
                        // The dialog opens only for a successful, non-empty list; otherwise
                        // nothing is shown, chooseSession stays null, and checkInput will fail.
                        if (TicketOrderUseDateFragment.this.response.isSuccess() && null != TicketOrderUseDateFragment.this.response.getCcList() && !TicketOrderUseDateFragment.this.response.getCcList().isEmpty()) {
                            chooseSessionDialog();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                        ToastUtils.Toast_default(msg);
                    }
                });
    }

    private void chooseSessionDialog() {
        // choosePosition is reset to 0 with each new list in chooseSession, so it indexes the
        // current list.
        final String[] item = TicketLogic.formatSessionInfo(response.getCcList());
        // The label shows the item at choosePosition as soon as the dialog opens, but
        // chooseSession is set only when the user taps an item.
        SetViewUtils.setView(select_session_tv, item[choosePosition]);
        SetViewUtils.setTextColor(getActivity(), select_session_tv, R.color.text_pale_black);
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("请选择场次");
        dialog.setType(1);
        dialog.setSingleItems(item, choosePosition, new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, TicketOrderUseDateFragment.class);
                choosePosition = position;
                SetViewUtils.setView(select_session_tv, item[position]);
                // Uses the same index into the same list as the labels, so the label and the
                // stored session match.
                setChooseSession(response.getCcList().get(position));
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        dialog.showDialogBottom();
    }

    public ScreeningInfo getChooseSession() {
        return chooseSession;
    }

    public void setChooseSession(ScreeningInfo chooseSession) {
        this.chooseSession = chooseSession;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, for example when the calendar returns without data, leaves every choice
        // unchanged.
        if (null != data) {
            switch (requestCode) {
                case DATA:// 选择日期返回
                    returnDate = data.getStringExtra(CHOOSE_DATE);
                    String price = data.getStringExtra(CHOOSE_PRICE);
                    // A getTwoDay result of "0" against today's date is treated as today, and "1"
                    // as tomorrow, so a calendar pick of either highlights that tile instead of
                    // the "more" tile.
                    if ("0".equals(VeDate.getTwoDay(returnDate, VeDate.getStringDateShort().toString()))) {
                        if (todayIsCanBook) {
                            isChoose(true, false, false);
                            chooseDate = today;
                        } else {
                            // When the day can't be booked, chooseDate keeps its previous value,
                            // yet the callback, price update and session fetch below still run.
                            ToastUtils.Toast_default("今天不可预订");
                        }
                    } else if ("1".equals(VeDate.getTwoDay(returnDate, VeDate.getStringDateShort().toString()))) {
                        if (tomorrowIsCanBook) {
                            isChoose(false, true, false);
                            chooseDate = tomorrow;
                        } else {
                            ToastUtils.Toast_default("明天不可预订");
                        }
                    } else {
                        // Any other date selects the "more" tile, which shows returnDate.
                        isChoose(false, false, true);
                        chooseDate = returnDate;
                    }
                    if (null != callBack) {
                        callBack.execute(chooseDate);
                    }
                    // The calendar's price replaces the displayed one only when it is non-blank.
                    if (StringUtils.isNotBlank(price)) {
                        ((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByPrice(price);
                    }
                    if (isChooseSession) {
                        chooseSession(chooseDate);
                    }
                    break;
            }
        }
    }

}
