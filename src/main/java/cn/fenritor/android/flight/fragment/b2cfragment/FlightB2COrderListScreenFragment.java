/*
 * Filter screen for flight order lists, hosted by an activity that is expected to return a result.
 * On view creation it reads a flag and any earlier selection from the launching intent, picks the
 * order-status lists for that flag, sets default dates and then restores the earlier values. Each
 * choice goes through a refresh method that updates the shown text and also writes the matching
 * code into orderListScreenItems, so the array mirrors the screen at all times. Choices come from
 * two date pickers and three bottom-sheet list dialogs. Submit checks the date range, returns the
 * array with the flag as result code and finishes the activity.
 */
package cn.fenritor.android.flight.fragment.b2cfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightOrderScreenAdapter;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class FlightB2COrderListScreenFragment extends BaseFragment implements
        View.OnClickListener {

    @ViewInject(R.id.flight_orderlist_search_submitbtn)
    SubmitButton search_submitbtn;

    @ViewInject(R.id.flight_orderlist_search_datetype)
    LinearLayout search_datetype_lineral;

    @ViewInject(R.id.flight_orderlist_search_ddzt_layout)
    LinearLayout searchorderstateliner;
    private String selectedorderstatus;
    /**
     * Index into orderstatus and orderstatuscodes; it stays 0, the first entry, unless a restored
     * code or a tap in the status dialog changes it.
     */
    private int spinnerselectedindex;
    @ViewInject(R.id.flight_orderlist_search_spinner_ddzt)
    TextView spinner_ddzt;

    @ViewInject(R.id.flight_orderlist_search_from_date)
    TextView start_date_tv;
    public String startstringtime;

    @ViewInject(R.id.flight_orderlist_search_end_date)
    TextView end_date_tv;
    public String endstringtime;
    private String stringstandtime;
    /**
     * Parallel arrays chosen in innitView by flag, so one index reads both the label shown and the
     * code stored in slot 3.
     */
    private String[] orderstatus;
    private String[] orderstatuscodes;

    @ViewInject(R.id.flight_orderlist_search_ed_passenger)
    public EditText search_ed_passenger;

    @ViewInject(R.id.flight_orderlist_search_select_from_date)
    LinearLayout start_date_real;

    @ViewInject(R.id.flight_orderlist_search_select_end_date)
    LinearLayout end_date_real;

    @ViewInject(R.id.flight_order_search_deposit_layout)
    RelativeLayout deposit_layout;

    @ViewInject(R.id.flight_orderlist_search_traveltype_lineral)
    LinearLayout traveltype_lineral;

    @ViewInject(R.id.flight_orderlist_search_spinner_traveltype)
    TextView spinner_traveltype;
    private int spinnertraveltypeindex;
    /**
     * Parallel to travelstatuscodes: index 0 shows 不限 and stores an empty string in slot 4.
     */
    private String[] travelstatus = {"不限", "因公", "因私"};
    private String[] travelstatuscodes = {"", "1", "2"};
    public String[] orderListScreenItems;// 乘机人,开始时间,结束时间,状态,差旅类型,日期类型
    /**
     * Read from the launching intent, 0 when absent; it chooses the status lists and the date
     * labels, and it is sent back as the result code.
     */
    public int flag;
    /**
     * Earlier selections passed in the intent, in the same slot order as orderListScreenItems;
     * null when the extra is missing, and then the defaults stay.
     */
    private String[] hadselectedorderListScreenItems;
    @ViewInject(R.id.flight_orderlist_search_spinner_datespinner)
    TextView datespinner;
    /**
     * Parallel to datetypestatuscodes; code 1 or 2 also decides which pair of date labels is
     * shown.
     */
    private String[] datetypestatus = {"预订日期", "起飞日期"};
    private String[] datetypestatuscodes = {"1", "2"};
    private int spinnerdatetypeindex;
    @ViewInject(R.id.datetype_starttv)
    TextView datetype_starttv;

    @ViewInject(R.id.datetype_arrivetv)
    TextView datetype_arrivetv;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(
                R.layout.plane_orderlistingscreen_b2gfragment_lineral,
                container, false);
        x.view().inject(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The array must exist before innitView runs, because every refresh method called from
        // there writes into it.
        orderListScreenItems = new String[6];
        innitView();
        super.onViewCreated(view, savedInstanceState);
    }

    private void innitView() {
        flag = getActivity().getIntent().getIntExtra("flag", 0);
        hadselectedorderListScreenItems = getActivity().getIntent()
                .getStringArrayExtra("orderListScreenItems");
        // Both rows start hidden and nothing in this class shows them again, yet slot 4, and slot
        // 5 when flag is 0, are still filled from their defaults.
        search_datetype_lineral.setVisibility(View.GONE);
        traveltype_lineral.setVisibility(View.GONE);
        // 根据不同的标记显示不同的状态栏
        if (flag == 0) {
            
            // Only flags 0, 1 and 2 fill the status arrays that innitstatusSpinner indexes below;
            // each label and code pair has equal length, 11, 6 and 5.
            orderstatus = new String[]{"全部", "申请中", "已订座", "已调度",
                    "已出票", "配送中",
                    "部分出票", "客户取消", "管理员取消", "已完成", "待审核"};
            orderstatuscodes = new String[]{null, "0", "1", "2", "3", "4", null, "7",
                    "8", "9", "A"};
        } else if (flag == 1) {
            orderstatus = new String[]{"全部", "已申请", "已确认待退款", "已完成", "客户消",
                    "系统消"};
            orderstatuscodes = new String[]{null, "1", "3", "5", "7", "8"};
        } else if (flag == 2) {
            orderstatus = new String[]{"全部", "已申请", "已改签", "已取消", "已完成"};
            orderstatuscodes = new String[]{null, "1", "2", "7", "9"};
        }
        deposit_layout.setVisibility(View.GONE);

        // End defaults to today's short date and start is derived from it with
        // VeDate.getDayForPreYear and -1; restored values in initScreenDefaultValue replace both.
        stringstandtime = VeDate.getStringDateShort();
        startstringtime = VeDate.getDayForPreYear(stringstandtime, -1);
        endstringtime = stringstandtime;
        start_date_real.setOnClickListener(this);
        end_date_real.setOnClickListener(this);
        search_submitbtn.setOnClickListener(this);
        spinner_ddzt.setOnClickListener(this);
        spinner_traveltype.setOnClickListener(this);
        datespinner.setOnClickListener(this);
        // These calls fill slots 1 to 4, plus slot 5 when flag is 0, before any restore, so each
        // slot holds a value even if nothing was passed in.
        refreshStartAndEndTimeShow();
        innitstatusSpinner();
        inittraveltypeSpinner();
        if (flag == 0) {
            initDateTypeSpinner();
        } else {
            // Other flags leave slot 5 null and label the two dates as application dates.
            SetViewUtils.setView(datetype_starttv, "申请始:  ");
            SetViewUtils.setView(datetype_arrivetv, "申请止:  ");
            search_datetype_lineral.setVisibility(View.GONE);
        }

        // Restoring runs after the defaults, so any saved value overrides the default in its slot.
        if (hadselectedorderListScreenItems != null) {
            initScreenDefaultValue();
        }
    }

    private void initDateTypeSpinner() {
        refreshDateTypeSpinnerViewShow();

    }

    /**
     * Restores earlier choices from hadselectedorderListScreenItems. It always reads indexes 0 to
     * 4 and reads index 5 only when flag is 0, so the array needs five or six entries. Each
     * spinner index is found by matching its saved code, then refreshed, which writes the code
     * back into orderListScreenItems.
     */
    private void initScreenDefaultValue() {
        // 填充默认值
        String name = hadselectedorderListScreenItems[0];
        // An empty saved name leaves the passenger box unchanged.
        if (!TextUtils.isEmpty(name)) {
            search_ed_passenger.setText(name);
        }
        startstringtime = hadselectedorderListScreenItems[1];
        endstringtime = hadselectedorderListScreenItems[2];
        refreshStartAndEndTimeShow();

        String code = hadselectedorderListScreenItems[3];
        // TextUtils.equals counts two nulls as equal, and the loop stops at the first match, so a
        // saved null selects index 0; when nothing matches, the index keeps its value, 0 on a
        // fresh screen.
        for (int i = 0; i < orderstatuscodes.length; i++) {
            // status codes may be null ("全部")
            if (TextUtils.equals(orderstatuscodes[i], code)) {
                spinnerselectedindex = i;
                break;
            }
        }
        refreshSpinnerViewShow();

        String string = hadselectedorderListScreenItems[4];
        for (int i = 0; i < travelstatuscodes.length; i++) {
            // A saved code that is null or unknown matches nothing here and leaves index 0; a
            // saved 2, for example, selects index 2, 因私.
            if (travelstatuscodes[i].equals(string)) {
                spinnertraveltypeindex = i;
                break;
            }
        }
        refreshTravelTypeSpinnerViewShow();
        if (flag == 0) {
            // A saved 2, for example, moves to index 1, so the refresh switches the labels to the
            // 起飞 pair.
            String typestring = hadselectedorderListScreenItems[5];
            for (int i = 0; i < datetypestatuscodes.length; i++) {
                if (datetypestatuscodes[i].equals(typestring)) {
                    spinnerdatetypeindex = i;
                    break;
                }
            }
            refreshDateTypeSpinnerViewShow();

        }

    }

    private void inittraveltypeSpinner() {
        refreshTravelTypeSpinnerViewShow();
    }

    /**
     * Like the other refresh methods, it writes the code into its slot and sets the label from the
     * same index, which keeps orderListScreenItems in step with the screen.
     */
    private void refreshTravelTypeSpinnerViewShow() {
        orderListScreenItems[4] = travelstatuscodes[spinnertraveltypeindex];
        SetViewUtils.setView(spinner_traveltype,
                travelstatus[spinnertraveltypeindex]);
    }

    /**
     * Shows both dates through formatDateShwo with CacheData.formattime, while slots 1 and 2 keep
     * the raw date strings that are returned on submit.
     */
    private void refreshStartAndEndTimeShow() {
        SetViewUtils
                .setView(end_date_tv, FlightUtils.getInstance().formatDateShwo(
                        endstringtime, CacheData.formattime, true, true, false));
        SetViewUtils.setView(start_date_tv, FlightUtils.getInstance()
                .formatDateShwo(startstringtime, CacheData.formattime, true,
                        true, false));
        orderListScreenItems[1] = startstringtime;
        orderListScreenItems[2] = endstringtime;
    }

    private void innitstatusSpinner() {
        refreshSpinnerViewShow();
    }

    /**
     * Stores the status code and shows the matching status text.
     */
    protected void refreshSpinnerViewShow() {
        orderListScreenItems[3] = orderstatuscodes[spinnerselectedindex];
        SetViewUtils.setView(spinner_ddzt, orderstatus[spinnerselectedindex]);
    }

    protected void refreshDateTypeSpinnerViewShow() {
        orderListScreenItems[5] = datetypestatuscodes[spinnerdatetypeindex];
        SetViewUtils.setView(datespinner,
                datetypestatus[spinnerdatetypeindex]);
        // Any other code leaves the labels unchanged; 1 and 2 are the only codes in
        // datetypestatuscodes.
        if ("1".equals(datetypestatuscodes[spinnerdatetypeindex])) {
            SetViewUtils.setView(datetype_starttv, "预订始:  ");
            SetViewUtils.setView(datetype_arrivetv, "预订止: ");
        } else if ("2".equals(datetypestatuscodes[spinnerdatetypeindex])) {
            SetViewUtils.setView(datetype_starttv, "起飞始:  ");
            SetViewUtils.setView(datetype_arrivetv, "起飞止:  ");
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This enter call and the end call after the switch bracket every click; no branch returns
        // early, so both calls always run.
        MethodInfo.onClickEventEnter(v, FlightB2COrderListScreenFragment.class);
        switch (v.getId()) {
            case R.id.flight_orderlist_search_select_from_date:
                SetViewUtils.showDateChooseDialog(getActivity(),
                        TimePickerView.Type.YEAR_MONTH_DAY, "选择日期", startstringtime,
                        -1825, true, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                                // The picked parts are joined with hyphens, and the refresh copies
                                // the new date into slot 1 and back onto the screen.
                                startstringtime = year + "-" + month + "-" + day;
                                refreshStartAndEndTimeShow();
                            }
                        });
                break;
            case R.id.flight_orderlist_search_select_end_date:
                SetViewUtils.showDateChooseDialog(getActivity(),
                        TimePickerView.Type.YEAR_MONTH_DAY, "选择日期", endstringtime,
                        -1825, true, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                                endstringtime = year + "-" + month + "-" + day;
                                refreshStartAndEndTimeShow();
                            }
                        });
                break;
            case R.id.flight_orderlist_search_spinner_datespinner:
                showqueryDateTypeChooseDialog();
                break;
            case R.id.flight_orderlist_search_submitbtn:
                // Submission goes ahead only when VeDate.getDays gives zero or less for the start
                // and end dates; any positive count shows the toast and keeps the screen open.
                long days = VeDate.getDays(startstringtime, endstringtime);
                if (days <= 0) {
                    Intent intent = new Intent();
                    String name = search_ed_passenger.getText().toString()
                            .trim();
                    // An empty or all-blank name is stored as null, because the text is trimmed
                    // first, so the result never carries an empty passenger string.
                    if (TextUtils.isEmpty(name)) {
                        orderListScreenItems[0] = null;
                    } else {
                        orderListScreenItems[0] = name;
                    }
                    intent.putExtra("orderListScreenItems", orderListScreenItems);
                    // The result code is the flag read at start, 0, 1 or 2, and the intent carries
                    // all six slots.
                    getActivity().setResult(flag, intent);
                    getActivity().finish();

                } else {
                    ToastUtils.Toast_default("日期始时间不能超过日期止,请重新选择日期!");
                }

                break;

            case R.id.flight_orderlist_search_spinner_ddzt:
                showOrderStatusTypeChooseDialog();
                break;
            case R.id.flight_orderlist_search_spinner_traveltype:
                showTravelStatusTypeChooseDialog();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * The cancel and confirm buttons are hidden, so tapping a row applies the choice at once: it
     * sets the index, refreshes slot 5 and the date labels, and closes the dialog.
     */
    private void showqueryDateTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(
                R.layout.flight_search_cabinchoose_dialog, null);
        inflate.findViewById(R.id.flightsearch_cabinlist_canclebutton)
                .setVisibility(View.GONE);
        inflate.findViewById(R.id.flightsearch_cabinlist_verifybutton)
                .setVisibility(View.GONE);
        TextView diatitle = (TextView) inflate
                .findViewById(R.id.dialog_titlename);
        ListView lv = (ListView) inflate.findViewById(R.id.flightsearch_cabinlist_lv);
        lv.setAdapter(new FlightOrderScreenAdapter(getActivity(),
                datetypestatus, spinnerdatetypeindex));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View itemView, int index,
                                    long id) {
                MethodInfo.onItemClickEnter(itemView, index, FlightB2COrderListScreenFragment.class);
                spinnerdatetypeindex = index;
                refreshDateTypeSpinnerViewShow();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, itemView, index);
                MethodInfo.onItemClickEnd();
            }
        });
        diatitle.setText("日期类型");
        dialog.setContentView(inflate);
        dialog.setType(1);
        dialog.showDialogBottom();
    }

    /**
     * Same dialog pattern over the flag-specific orderstatus list, with the current index passed
     * to the adapter; a tap updates spinnerselectedindex and slot 3.
     */
    private void showOrderStatusTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(
                R.layout.flight_search_cabinchoose_dialog, null);
        inflate.findViewById(R.id.flightsearch_cabinlist_canclebutton)
                .setVisibility(View.GONE);
        inflate.findViewById(R.id.flightsearch_cabinlist_verifybutton)
                .setVisibility(View.GONE);
        TextView diatitle = (TextView) inflate
                .findViewById(R.id.dialog_titlename);
        ListView lv = (ListView) inflate.findViewById(R.id.flightsearch_cabinlist_lv);
        lv.setAdapter(new FlightOrderScreenAdapter(getActivity(),
                orderstatus, spinnerselectedindex));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View itemView, int index,
                                    long id) {
                MethodInfo.onItemClickEnter(itemView, index, FlightB2COrderListScreenFragment.class);
                spinnerselectedindex = index;
                refreshSpinnerViewShow();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, itemView, index);
                MethodInfo.onItemClickEnd();
            }
        });
        diatitle.setText("订单类型");
        dialog.setContentView(inflate);
        dialog.setType(1);
        dialog.showDialogBottom();
    }

    /**
     * Same dialog pattern for travel type; a tap updates spinnertraveltypeindex and slot 4, even
     * though the travel-type row itself stays hidden.
     */
    private void showTravelStatusTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View inflate = LayoutInflater.from(getActivity()).inflate(
                R.layout.flight_search_cabinchoose_dialog, null);
        inflate.findViewById(R.id.flightsearch_cabinlist_canclebutton)
                .setVisibility(View.GONE);
        inflate.findViewById(R.id.flightsearch_cabinlist_verifybutton)
                .setVisibility(View.GONE);
        TextView diatitle = (TextView) inflate
                .findViewById(R.id.dialog_titlename);
        ListView lv = (ListView) inflate.findViewById(R.id.flightsearch_cabinlist_lv);
        lv.setAdapter(new FlightOrderScreenAdapter(getActivity(),
                travelstatus, spinnertraveltypeindex));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View itemView, int index,
                                    long id) {
                MethodInfo.onItemClickEnter(itemView, index, FlightB2COrderListScreenFragment.class);
                spinnertraveltypeindex = index;
                refreshTravelTypeSpinnerViewShow();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, itemView, index);
                MethodInfo.onItemClickEnd();
            }
        });
        diatitle.setText("差旅类型");
        dialog.setContentView(inflate);
        dialog.setType(1);
        dialog.showDialogBottom();
    }

}
