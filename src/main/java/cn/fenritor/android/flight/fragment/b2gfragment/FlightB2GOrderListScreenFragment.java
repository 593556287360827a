/*
 * Lets the user pick filters for a flight order list and hands them back to the calling activity
 * as a result. The activity's intent supplies a mode flag, which picks the order-status table, and
 * may also supply a previous selection used to prefill the form. Each control writes its current
 * value into the six-slot orderListScreenItems array through a refresh method, which also updates
 * the visible label, so the array must exist before any refresh runs. On submit the date range is
 * checked and the passenger name is copied in. The array is then returned with the flag as the
 * result code, and the activity finishes.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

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
public class FlightB2GOrderListScreenFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Today's date as a short date string, taken once during setup; it seeds both ends of the
     * default range.
     */
    private String stringstandtime;
    @ViewInject(R.id.flight_orderlist_search_spinner_ddzt)
    TextView spinner_ddzt;
    @ViewInject(R.id.flight_orderlist_search_spinner_traveltype)
    TextView spinner_traveltype;
    @ViewInject(R.id.flight_orderlist_search_select_end_date)
    LinearLayout end_date_real;
    @ViewInject(R.id.flight_orderlist_search_end_date)
    TextView end_date_tv;
    /**
     * Raw end date string sent back in slot 2; the visible label is a reformatted copy.
     */
    public String endstringtime;
    @ViewInject(R.id.flight_orderlist_search_submitbtn)
    SubmitButton search_submitbtn;
    private String selectedorderstatus;
    @ViewInject(R.id.flight_orderlist_search_select_from_date)
    LinearLayout start_date_real;
    @ViewInject(R.id.flight_orderlist_search_from_date)
    TextView start_date_tv;
    /**
     * Raw start date string sent back in slot 1; the pickers rebuild it as year, month and day
     * joined by hyphens.
     */
    public String startstringtime;
    @ViewInject(R.id.flight_orderlist_search_ed_passenger)
    public EditText search_ed_passenger;
    @ViewInject(R.id.flight_order_search_deposit_layout)
    RelativeLayout deposit_layout;

    @ViewInject(R.id.flight_orderlist_search_ddzt_layout)
    LinearLayout searchorderstateliner;

    @ViewInject(R.id.flight_orderlist_search_traveltype_lineral)
    LinearLayout traveltype_lineral;
    /**
     * Result payload, slot by slot: 0 passenger name or null, 1 start date, 2 end date, 3 order
     * status code, 4 travel type code, 5 date type code. Slot 5 is only filled when flag is 0.
     */
    public String[] orderListScreenItems;
    /**
     * Previous selection read from the intent, in the same slot layout; null when the caller
     * passed none, in which case the defaults stay.
     */
    private String[] hadselectedorderListScreenItems;
    /**
     * Labels and codes are parallel arrays: one index selects both, so each pair must keep the
     * same length and order.
     */
    private String[] orderstatus;
    private String[] orderstatuscodes;
    /**
     * Index 0 is the no-restriction choice and maps to an empty code.
     */
    private String[] travelstatus = {"不限", "因公", "因私",};
    private String[] travelstatuscodes = {"", "1", "2",};
    private String[] datetypestatus = {"预订日期", "起飞日期",};
    private String[] datetypestatuscodes = {"1", "2",};

    /**
     * Selected positions into the parallel arrays; they start at 0, the first entry of each table.
     */
    private int spinnerselectedindex;
    private int spinnertraveltypeindex;
    private int spinnerdatetypeindex;
    /**
     * Mode read from the intent. It picks the status tables, decides whether the date-type filter
     * exists, and becomes the result code.
     */
    public int flag;
    @ViewInject(R.id.flight_orderlist_search_datetype)
    LinearLayout search_datetype_lineral;
    @ViewInject(R.id.datetype_starttv)
    TextView datetype_starttv;
    @ViewInject(R.id.datetype_arrivetv)
    TextView datetype_arrivetv;
    @ViewInject(R.id.flight_orderlist_search_spinner_datespinner)
    TextView datespinner;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate, then inject, so every @ViewInject field is bound before onViewCreated touches
        // it.
        View inflate = inflater.inflate(R.layout.plane_orderlistingscreen_b2gfragment_lineral, container, false);
        x.view().inject(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Allocated before innitView because each refresh method writes into this array.
        orderListScreenItems = new String[6];
        innitView();
        spinner_ddzt.setOnClickListener(this);
        spinner_traveltype.setOnClickListener(this);
        datespinner.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }


    private void innitView() {
        // A missing extra gives 0, the mode with the longest status list and the date-type filter.
        flag = getActivity().getIntent().getIntExtra("flag", 0);
        hadselectedorderListScreenItems = getActivity().getIntent().getStringArrayExtra("orderListScreenItems");
        // Values other than 0, 1 and 2 leave both status arrays unset, yet the status refresh
        // below indexes into them.
        if (flag == 0) {
            orderstatus = new String[]{"全部", "未审批", "审批中", "申请中", "已订座", "已出票", "已取消"};
            orderstatuscodes = new String[]{"", "0", "1", "A", "2", "3", "4"};
        } else if (flag == 1) {
            orderstatus = new String[]{"全部", "已申请", "待确认", "办理中", "已办理", "已取消"};
            orderstatuscodes = new String[]{"", "0", "1", "2", "3", "4"};
        } else if (flag == 2) {
            orderstatus = new String[]{"全部", "待确认", "改签中", "已改签", "已取消"};
            orderstatuscodes = new String[]{"", "1", "2", "3", "4"};
        }

        deposit_layout.setVisibility(View.GONE);
        stringstandtime = VeDate.getStringDateShort();
        // The default range ends today and starts at a date derived from today by
        // VeDate.getDayForPreYear with an offset of -1.
        startstringtime = VeDate.getDayForPreYear(stringstandtime, -1);
        endstringtime = stringstandtime;
        // Date and submit clicks are registered here and the three spinners in onViewCreated; all
        // of them go to onClick.
        start_date_real.setOnClickListener(this);
        end_date_real.setOnClickListener(this);
        search_submitbtn.setOnClickListener(this);
        // Order matters: the defaults are shown and stored first, then initScreenDefaultValue
        // overwrites them when a previous selection exists.
        refreshStartAndEndTimeShow();
        innitstatusSpinner();
        //出差类型
        inittraveltypeSpinner();
        if (flag == 0) {
            initDateTypeSpinner();
        } else {
            // Outside mode 0 the dates are labelled as application dates and the date-type row is
            // hidden, so slot 5 stays null.
            SetViewUtils.setView(datetype_starttv, "申请始:  ");
            SetViewUtils.setView(datetype_arrivetv, "申请止:  ");
            search_datetype_lineral.setVisibility(View.GONE);
        }
        //initScreenDefaultValuse
        if (hadselectedorderListScreenItems != null) {
            initScreenDefaultValue();
        }
    }

    /**
     * 初始化日期类型筛选
     */
    private void initDateTypeSpinner() {
        refreshDateTypeSpinnerViewShow();
    }

    /**
     * Restores a previous selection by matching each stored code against the code tables. A code
     * with no match, including null, leaves that index unchanged, so the first option stays
     * selected. For example, with flag 0 a stored status "A" matches index 3 and shows 申请中, and a
     * travel code "2" matches index 2, 因私. Slot 5 is only read in mode 0, so in the other modes
     * the array needs only five entries.
     */
    private void initScreenDefaultValue() {
        String passengername = hadselectedorderListScreenItems[0];
        // An empty stored name keeps the field blank instead of writing an empty string.
        if (!TextUtils.isEmpty(passengername)) {
            search_ed_passenger.setText(passengername);
        }
        // Dates are taken as stored, without checking the range; submit performs that check.
        startstringtime = hadselectedorderListScreenItems[1];
        endstringtime = hadselectedorderListScreenItems[2];
        refreshStartAndEndTimeShow();
        String statusCode = hadselectedorderListScreenItems[3];
        for (int i = 0; i < orderstatuscodes.length; i++) {
            if (orderstatuscodes[i].equals(statusCode)) {
                spinnerselectedindex = i;
                break;
            }
        }
        refreshSpinnerViewShow();
        String travelTypeCode = hadselectedorderListScreenItems[4];
        for (int i = 0; i < travelstatuscodes.length; i++) {
            if (travelstatuscodes[i].equals(travelTypeCode)) {
                spinnertraveltypeindex = i;
                break;
            }
        }
        refreshTravelTypeSpinnerViewShow();
        // Only mode 0 has the date-type filter, so the restore stops here for the other modes.
        if (!(flag == 0)) {
            return;
        }
        String datetypeCode = hadselectedorderListScreenItems[5];
        for (int i = 0; i < datetypestatuscodes.length; i++) {
            if (datetypestatuscodes[i].equals(datetypeCode)) {
                spinnerdatetypeindex = i;
                break;
            }
        }
        refreshDateTypeSpinnerViewShow();
    }

    private void inittraveltypeSpinner() {
        refreshTravelTypeSpinnerViewShow();
    }

    /**
     * Each refresh method keeps payload and label in step: it stores the code for the current
     * index and shows the matching label.
     */
    private void refreshTravelTypeSpinnerViewShow() {
        orderListScreenItems[4] = travelstatuscodes[spinnertraveltypeindex];
        SetViewUtils.setView(spinner_traveltype, travelstatus[spinnertraveltypeindex]);
    }


    /**
     * Labels are formatted through FlightUtils with CacheData.formattime, while the payload keeps
     * the raw strings unchanged.
     */
    private void refreshStartAndEndTimeShow() {
        SetViewUtils.setView(end_date_tv, FlightUtils.getInstance().formatDateShwo(endstringtime, CacheData.formattime, true, true, false));
        SetViewUtils.setView(start_date_tv, FlightUtils.getInstance().formatDateShwo(startstringtime, CacheData.formattime, true, true, false));
        orderListScreenItems[1] = startstringtime;
        orderListScreenItems[2] = endstringtime;
    }

    private void innitstatusSpinner() {
        refreshSpinnerViewShow();
    }

    protected void refreshSpinnerViewShow() {
        orderListScreenItems[3] = orderstatuscodes[spinnerselectedindex];
        SetViewUtils.setView(spinner_ddzt, orderstatus[spinnerselectedindex]);
    }

    /**
     * Besides the spinner label, this swaps the two date captions: code 1 gives booking captions
     * and code 2 gives departure captions.
     */
    protected void refreshDateTypeSpinnerViewShow() {
        orderListScreenItems[5] = datetypestatuscodes[spinnerdatetypeindex];
        SetViewUtils.setView(datespinner, datetypestatus[spinnerdatetypeindex]);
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
    public void onClick(View view) {
        // The MethodInfo enter and end calls bracket the whole handler, and the click is tracked
        // just before the end call.
        MethodInfo.onClickEventEnter(view, FlightB2GOrderListScreenFragment.class);
        switch (view.getId()) {
            case R.id.flight_orderlist_search_select_from_date: {
                //选择开始日期
                SetViewUtils.showDateChooseDialog(getActivity(),
                        TimePickerView.Type.YEAR_MONTH_DAY,
                        "选择日期",
                        startstringtime,
                        -1825,
                        true,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                                // The parts are joined as year-month-day with hyphens, in whatever
                                // form the picker supplies them.
                                startstringtime = year + "-" + month + "-" + day;
                                refreshStartAndEndTimeShow();
                            }
                        });
                break;
            }
            case R.id.flight_orderlist_search_select_end_date: {
                //选择结束日期
                SetViewUtils.showDateChooseDialog(getActivity(),
                        TimePickerView.Type.YEAR_MONTH_DAY,
                        "选择日期",
                        endstringtime,
                        -1825,
                        true,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                                // Same rebuild as the start date, stored into slot 2 through the
                                // refresh.
                                endstringtime = year + "-" + month + "-" + day;
                                refreshStartAndEndTimeShow();
                            }
                        });
                break;
            }
            case R.id.flight_orderlist_search_spinner_ddzt: {
                showOrderStatusTypeChooseDialog();
                break;
            }
            case R.id.flight_orderlist_search_spinner_datespinner: {
                showqueryDateTypeChooseDialog();
                break;
            }
            case R.id.flight_orderlist_search_spinner_traveltype: {
                showTravelStatusTypeChooseDialog();
                break;
            }
            case R.id.flight_orderlist_search_submitbtn: {
                // A positive count from VeDate.getDays is treated as start after end and blocks
                // submit; zero, a single-day range, is accepted.
                long betweendays = VeDate.getDays(startstringtime, endstringtime);
                if (betweendays > 0) {
                    ToastUtils.Toast_default("日期始时间不能超过日期止,请重新选择日期!");
                } else {
                    Intent intent = new Intent();

                    String passengername = search_ed_passenger.getText().toString().trim();
                    // A blank or whitespace-only name is sent as null rather than an empty string.
                    if (TextUtils.isEmpty(passengername)) {
                        orderListScreenItems[0] = null;
                    } else {
                        orderListScreenItems[0] = passengername;
                    }
                    intent.putExtra("orderListScreenItems", orderListScreenItems);
                    // The flag doubles as the result code, so the caller receives 0, 1 or 2 as the
                    // code rather than a standard OK code.
                    getActivity().setResult(flag, intent);
                    getActivity().finish();
                }
                break;
            }
        }
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		MethodInfo.onClickEventEnd();
    }

    /**
     * Each chooser dialog reuses one bottom-sheet layout. It hides the cancel and confirm buttons
     * so that tapping a row commits the choice, and it gives the adapter the current index.
     */
    private void showqueryDateTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.flight_search_cabinchoose_dialog, null);
        view.findViewById(R.id.flightsearch_cabinlist_canclebutton).setVisibility(View.GONE);
        view.findViewById(R.id.flightsearch_cabinlist_verifybutton).setVisibility(View.GONE);
        TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
        ListView cabinListView = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
        FlightOrderScreenAdapter adapter = new FlightOrderScreenAdapter(getActivity(), datetypestatus, spinnerdatetypeindex);
        cabinListView.setAdapter(adapter);
        cabinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			@SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, FlightB2GOrderListScreenFragment.class);
                // The position indexes straight into both parallel arrays, so the adapter rows
                // must follow the order of the label array.
                spinnerdatetypeindex = position;
                refreshDateTypeSpinnerViewShow();
                dialog.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
            }
        });
        dialog_titlename.setText("日期类型");
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.showDialogBottom();
    }

    /**
     * Same flow as the date-type chooser, over the order-status table chosen by flag.
     */
    private void showOrderStatusTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.flight_search_cabinchoose_dialog, null);
        view.findViewById(R.id.flightsearch_cabinlist_canclebutton).setVisibility(View.GONE);
        view.findViewById(R.id.flightsearch_cabinlist_verifybutton).setVisibility(View.GONE);
        TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
        ListView cabinListView = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
        FlightOrderScreenAdapter adapter = new FlightOrderScreenAdapter(getActivity(), orderstatus, spinnerselectedindex);
        cabinListView.setAdapter(adapter);
        cabinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			@SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, FlightB2GOrderListScreenFragment.class);
                spinnerselectedindex = position;
                refreshSpinnerViewShow();
                dialog.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
            }
        });
        dialog_titlename.setText("订单类型");
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.showDialogBottom();
    }

    /**
     * Same flow again for travel type; choosing index 0 sends an empty code.
     */
    private void showTravelStatusTypeChooseDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.flight_search_cabinchoose_dialog, null);
        view.findViewById(R.id.flightsearch_cabinlist_canclebutton).setVisibility(View.GONE);
        view.findViewById(R.id.flightsearch_cabinlist_verifybutton).setVisibility(View.GONE);
        TextView dialog_titlename = (TextView) view.findViewById(R.id.dialog_titlename);
        ListView cabinListView = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
        FlightOrderScreenAdapter adapter = new FlightOrderScreenAdapter(getActivity(), travelstatus, spinnertraveltypeindex);
        cabinListView.setAdapter(adapter);
        cabinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			@SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, FlightB2GOrderListScreenFragment.class);
                spinnertraveltypeindex = position;
                refreshTravelTypeSpinnerViewShow();
                dialog.dismiss();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
            }
        });
        dialog_titlename.setText("差旅类型");
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.showDialogBottom();
    }
}
