/*
 * Builds the traffic part of a travel approval form. The form has a main row of fields plus any
 * number of extra rows inflated into a container, each with a ticket type, cities, times, cabin or
 * seat, budget and reason. onViewCreated reads the fragment arguments and fills the main row; in
 * edit mode it recreates the saved rows through setData, addView and refreshAddLayout. A search on
 * any row records that row in searchRow and opens the flight or train list, and onActivityResult
 * copies the chosen ticket from the shared caches back into that row. cheackEdit validates the
 * rows and getJtxcjh builds the entries, both relying on the shared startCity, the cached endCity
 * and dateStart.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Receives clicks for the main row's views only; each extra row gets its own anonymous listeners,
 * attached again every time refreshAddLayout runs.
 */
@Instrumented
public class TravelAndApprovalUnderTrafficFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These view fields are bound by x.view().inject in onCreateView, so they stay null until that
     * call has run and cannot be used earlier in the lifecycle.
     */
    @ViewInject(R.id.underdetail_pricetype_tv)
    TextView pricetype_tv;
    @ViewInject(R.id.underdetail_departurecity_tv)
    TextView departurecity_tv;
    @ViewInject(R.id.underdetail_arrivecity_tv)
    TextView arrivecity_tv;
    @ViewInject(R.id.underdetail_search_departruetime_edit)
    TextView departruetime_edit;
    @ViewInject(R.id.underdetail_search_arrive_edit)
    TextView arrive_edit;
    @ViewInject(R.id.underdetail_search_cabin_edit)
    TextView cabin_edit;
    @ViewInject(R.id.underdetail_search_cabin_title_tv)
    TextView cabin_title_tv;
    @ViewInject(R.id.underdetail_search_reason_edit)
    ClearEditText reason_edit;
    @ViewInject(R.id.underdetail_search_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.travelandapproval_underdetail_traffic_addview_layout)
    LinearLayout addview_layout;
    @ViewInject(R.id.travelandapproval_underdetail_traffic_layout)
    LinearLayout traffic_layout;
    @ViewInject(R.id.underdetail_traffic_delete_layout)
    LinearLayout delete_layout;
    @ViewInject(R.id.underdetail_search_tv)
    TextView search_tv;
    ArrayList<CityContent> arriveCitys = new ArrayList<>();
    /**
     * Departure city shared by every row. Searches, refreshAddLayout and getJtxcjh all dereference
     * it, so it must be non-null before any of them runs; it comes from the "startCity" argument
     * or from the city dialog.
     */
    CityContent startCity;
    /**
     * Cities offered by the city dialog for both departure and arrival. Entry 0 becomes the cached
     * arrival city when the view is created, so a non-empty list gives every row an arrival city
     * from the start.
     */
    List<CityContent> endCitys;
    List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
    /**
     * Saved entries passed in edit mode. Entry 0 fills the main row and entry i + 1 fills extra
     * row i, so the list drives how many extra rows setData creates.
     */
    List<TravelAndApprovalAddApplyTrafficinfos> editJtxcjh;
    /**
     * Travellers whose names and ids are joined into every built entry; getJtxcjh needs at least
     * one of them.
     */
    ArrayList<Contact> contacts;
    /**
     * Extra rows in display order, kept in step with the children of traffic_layout so that a
     * row's index here matches the index captured by its listeners.
     */
    List<View> viewList = new ArrayList<>();
    boolean isEdit;
    boolean isDetail;
    String[] pricetype = {"飞机票", "火车票"};
    String[] typecode = {"01001", "06001"};
    /**
     * Departure date put into every search request and every built entry; refreshStartDate
     * replaces it after the view has been created.
     */
    String dateStart;
    String dateEnd;
    private boolean fillingEdit;
    /**
     * Row whose search is in progress: null means the main row, otherwise the view of an extra
     * row. onActivityResult writes the returned ticket into this row.
     */
    private View searchRow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_undertraffic_fragment, container, false);
        // Binds the @ViewInject fields to views in the inflated layout; onViewCreated relies on
        // this having happened before it sets texts and listeners.
        x.view().inject(this, view);
        return view;
    }


    /**
     * Only searches started and entries built after this call see the new date; no text on screen
     * is changed.
     */
    public void refreshStartDate(String startDate) {
        this.dateStart = startDate;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle or this line throws.
        isEdit = getArguments().getBoolean("isEdit", false);
        isDetail = getArguments().getBoolean("isDetail", false);
        dateStart = getArguments().getString("dateStart");
        dateEnd = getArguments().getString("dateEnd");
        startCity = (CityContent) getArguments().getSerializable("startCity");
        endCitys = (List<CityContent>) getArguments().getSerializable("endCity");
        contacts = (ArrayList<Contact>) getArguments().getSerializable("contacts");
        // The cached arrival city is set before setData runs, because refreshAddLayout reads
        // ApprovalCache's endCity for every extra row it binds while setData adds rows.
        if (endCitys != null && !endCitys.isEmpty()) {
            ApprovalCache.getInstance().endCity = endCitys.get(0);
            SetViewUtils.setView(arrivecity_tv, ApprovalCache.getInstance().endCity.getCityName());
        }

        // When no start city is passed the departure text keeps its layout value, but searches,
        // refreshAddLayout and getJtxcjh still need startCity to be non-null later.
        if (startCity != null) {
            SetViewUtils.setView(departurecity_tv, startCity.getCityName());
        }

        // Edit mode with more than one saved entry also needs startCity, since each row added by
        // setData calls refreshAddLayout, which reads startCity's name.
        if (isEdit) {
            editJtxcjh = (List<TravelAndApprovalAddApplyTrafficinfos>) getArguments().getSerializable("jtxcjh");
            setData();
        }

        // Listeners are attached after setData has run; the main row's listeners are set once here
        // and never replaced.
        pricetype_tv.setOnClickListener(this);
        departurecity_tv.setOnClickListener(this);
        arrivecity_tv.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        departruetime_edit.setOnClickListener(this);
        arrive_edit.setOnClickListener(this);
        cabin_edit.setOnClickListener(this);
        addview_layout.setOnClickListener(this);

    }

    private void setData() {
        // Codes map to labels as "1" to 国内机票, "2" to 火车票 and "4" to 国际机票; any other code leaves
        // the label from the layout. getJtxcjh maps these labels back to the same codes.
        if (editJtxcjh != null && !editJtxcjh.isEmpty()) {
            if (editJtxcjh.get(0).getJtcplx().equals("1")) {
                pricetype_tv.setText("国内机票");
            } else if (editJtxcjh.get(0).getJtcplx().equals("2")) {
                pricetype_tv.setText("火车票");
            } else if (editJtxcjh.get(0).getJtcplx().equals("4")) {
                pricetype_tv.setText("国际机票");
            }

            // Only the displayed city texts come from the saved entry; startCity and the cached
            // endCity keep their values, and those are what getJtxcjh writes into the entries.
            departurecity_tv.setText(editJtxcjh.get(0).getXccfd());

            arrivecity_tv.setText(editJtxcjh.get(0).getXcddd());
            reason_edit.setText(editJtxcjh.get(0).getFysm());

            // Loop runs size - 1 times because entry 0 already went to the main row. While
            // fillingEdit is set, each addView calls refreshAddLayout, which fills row i from
            // editJtxcjh.get(i + 1).
            fillingEdit = true;
            for (int i = 0; i < editJtxcjh.size() - 1; i++) {
                // Example: three saved entries make two passes. The first addView binds row 0 from
                // entry 1; the second rebinds row 0 from entry 1 and binds row 1 from entry 2.
                addView();
            }
            fillingEdit = false;
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
        // Each case handles one view of the main row; clicks on extra rows never reach this
        // switch.
        switch (v.getId()) {
            case R.id.underdetail_pricetype_tv:
                showSelectDialog(-1);
                break;
            case R.id.underdetail_departurecity_tv:
                ShowCityDialog(true);
                break;
            case R.id.underdetail_arrivecity_tv:
                ShowCityDialog(false);
                break;
            case R.id.underdetail_search_tv:
                // Clearing searchRow sends the result of this search to the main row's fields in
                // onActivityResult.
                searchRow = null;
                // Branches on the label text, so the labels set by showSelectDialog and setData
                // must match these literals exactly; a label matching none of them starts no
                // search at all.
                if (pricetype_tv.getText().equals("国内机票") || pricetype_tv.getText().equals("国际机票")) {
                    // Converts the hotel city codes of startCity and the cached endCity into
                    // flight city codes; both cities must be non-null before this click or the
                    // code lookup throws.
                    CityContent flightStartCity = VeDbUtils.searchFlightCityByHotelCode(startCity.getCityCode());
                    CityContent flightEndCity = VeDbUtils.searchFlightCityByHotelCode(ApprovalCache.getInstance().endCity.getCityCode());
                    if (flightStartCity != null && flightEndCity != null) {
                        // The shared request object from CacheFlightCommonData is changed in place
                        // and no extra is put on the Intent, so the cities and date reach the
                        // listing only through this shared request.
                        FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
                        goSearchRequest.setCfcs(flightStartCity.getCityCode());
                        goSearchRequest.setDdcs(flightEndCity.getCityCode());
                        goSearchRequest.setCfrq(dateStart);
                        // City names are saved under these preference keys in addition to the
                        // codes set on the request.
                        SharedPreferencesUtils.put("DepartCityNAME", flightStartCity.getCityName());
                        SharedPreferencesUtils.put("ArrivelCityNAME", flightEndCity.getCityName());
                        // Request code 101 is handled in onActivityResult. The result fills the
                        // row that started the search.
                        startActivityForResult(new Intent(getActivity(), FlightTicketListingActivity.class), 101);
                    }
                } else if (pricetype_tv.getText().equals("火车票")) {
                    // Unlike the flight branch, a fresh request is built and passed as an Intent
                    // extra together with the name of the detail activity; request code 102 is
                    // handled in onActivityResult.
                    TrainQueryRequst trainQueryRequst = new TrainQueryRequst();
                    // As in the flight branch, the click does nothing if either lookup returns
                    // null.
                    CityContent trainStartCity = VeDbUtils.searchTrainCityByHotelCode(startCity.getCityCode());
                    CityContent trainEndCity = VeDbUtils.searchTrainCityByHotelCode(ApprovalCache.getInstance().endCity.getCityCode());
                    if (trainStartCity != null && trainEndCity != null) {
                    trainQueryRequst.setCfzd(trainStartCity.getCityCode());
                    trainQueryRequst.setDdzd(trainEndCity.getCityCode());
                    trainQueryRequst.setCcrq(dateStart);
                    Intent intent = new Intent(getActivity(), TrainListActivity.class);
                    intent.putExtra("TrainQueryRequst", trainQueryRequst);
                    intent.putExtra("JUMP_CLASS", TravelAndApprovalAddTravelDetailActivity.class.getSimpleName());
                    startActivityForResult(intent, 102);
                    }
                }
                break;
            case R.id.underdetail_search_departruetime_edit:
                // The picked value is written as year-month-day hour:minute built directly from
                // the five strings the picker passes, with no further formatting.
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.ALL, "出发时间选择", VeDate.getStringDate(), 2,true, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                        departruetime_edit.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    }
                });
                break;
            case R.id.underdetail_search_arrive_edit:
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.ALL, "到达时间选择", VeDate.getStringDate(), 2,true, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                        arrive_edit.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    }
                });
                break;
            case R.id.travelandapproval_underdetail_traffic_addview_layout:
                // Appends an empty extra row; the add control sits in the main layout, not inside
                // the rows.
                addView();
                break;
            case R.id.underdetail_search_cabin_edit:
                // The list follows the current label: both flight labels give the cabin list,
                // anything else, including the train label or an unset label, gives the seat list.
                if (pricetype_tv.getText().equals("国内机票") || pricetype_tv.getText().equals("国际机票")) {
                    showCabinDialog(cabin_edit, true);
                } else {
                    showCabinDialog(cabin_edit, false);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Shows a bottom single-choice list and writes the chosen text into cabin_tv. Flight tickets
     * get five choices and other tickets six; the dialog closes after one pick.
     */
    private void showCabinDialog(final TextView cabin_tv, boolean isPlaneTicket) {
        final CustomDialog dialog = new CustomDialog(getActivity());
        String[] items = null;
        if (isPlaneTicket) {
            dialog.setTitle("选择舱位");
            items = new String[]{
                    "不限",
                    "经济舱",
                    "明珠舱",
                    "公务舱",
                    "头等舱"
            };
        } else {
            dialog.setTitle("选择座席");
            items = new String[]{
                    "不限",
                    "硬座",
                    "软卧",
                    "二等座",
                    "一等座",
                    "商务座"
            };
        }
        dialog.setType(1);
        dialog.setDialogHeight(2, 3);
        // items is assigned in two branches, so it is not effectively final; this final copy lets
        // the anonymous listener read it.
        final String[] finalItems = items;
        dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                MethodInfo.onItemClickEnter(view, position, TravelAndApprovalUnderTrafficFragment.class);
                // position indexes the same array handed to setSingleItems, so the text stored is
                // the text the user saw.
                cabin_tv.setText(finalItems[position]);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * Offers endCitys for both departure and arrival, so endCitys must be non-null. A pick updates
     * the shared city, the matching text in the main row and in every extra row, and for arrival
     * also the host activity's hotel fragment.
     */
    public void ShowCityDialog(final boolean isStart) {
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("选择城市");
        dialog.setType(1);
        // items and codeitems are filled in parallel, one slot per entry of endCitys, in the same
        // order, so a list position maps straight back to a city.
        final String[] items = new String[endCitys.size()];
        final String[] codeitems = new String[endCitys.size()];
        for (int i = 0; i < endCitys.size(); i++) {
            items[i] = endCitys.get(i).getCityName();
            codeitems[i] = endCitys.get(i).getCityCode();
        }
        dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                MethodInfo.onItemClickEnter(view, position, TravelAndApprovalUnderTrafficFragment.class);
                if (isStart) {//设置出发城市
                    // Departure goes to inStartCity and to the field startCity read by searches
                    // and getJtxcjh.
                    ApprovalCache.getInstance().inStartCity = endCitys.get(position);
                    startCity = endCitys.get(position);
                } else {//设置到达城市
                    // The arrival pick is stored only in the cache; refreshAddLayout, both
                    // searches and getJtxcjh read it from there rather than from any text view.
                    ApprovalCache.getInstance().endCity = endCitys.get(position);
                }
                if (isStart) {
                    departurecity_tv.setText(items[position]);
                } else {
                    arrivecity_tv.setText(items[position]);
                }
                // Extra rows show the shared cities, so each row's matching text is set as well;
                // these locals shadow the main-row fields of the same names.
                for (int i = 0; i < viewList.size(); i++) {
                    View view1 = viewList.get(i);
                    TextView departurecity_tv = (TextView) view1.findViewById(R.id.underdetail_departurecity_tv);
                    TextView arrivecity_tv = (TextView) view1.findViewById(R.id.underdetail_arrivecity_tv);

                    if (isStart) {
                        departurecity_tv.setText(items[position]);
                    } else {
                        arrivecity_tv.setText(items[position]);
                    }
                }
                if (!isStart) {
                    //同时刷新酒店
                    ((TravelAndApprovalAddTravelDetailActivity) getActivity()).liveFragment.livecity_tv.setText(items[position]);
                    for (int i = 0; i < ((TravelAndApprovalAddTravelDetailActivity) getActivity()).liveFragment.getViewList().size(); i++) {
                        View view1 = ((TravelAndApprovalAddTravelDetailActivity) getActivity()).liveFragment.getViewList().get(i);
                        TextView livecity_tv = (TextView) view1.findViewById(R.id.underdetail_hotel_livecity_tv);
                        livecity_tv.setText(items[position]);
                    }
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        dialog.setDialogHeight(2, 3);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * Creates one extra row. It is added to traffic_layout and viewList before refreshAddLayout,
     * so the rebind that follows also covers the new row.
     */
    private void addView() {
        final View view = View.inflate(getActivity(), R.layout.underdetail_traffic_addview_layout, null);
        traffic_layout.addView(view);
        viewList.add(view);
        refreshAddLayout();
        // Only added rows show their delete line and delete control, with the delete text set
        // here.
        ImageView delete_line = (ImageView) view.findViewById(R.id.underdetail_traffic_delete_line);
        LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.underdetail_traffic_delete_layout);
        delete_line.setVisibility(View.VISIBLE);
        delete_layout.setVisibility(View.VISIBLE);
        TextView delete_tv = (TextView) view.findViewById(R.id.underdetail_traffic_delete_tv);
        delete_tv.setText("删除费用");
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
                // The row leaves both the layout and viewList, then every remaining row is rebound
                // so the captured indices shift down. Example: deleting row 0 of three makes the
                // old row 2 rebind with index 1.
                traffic_layout.removeView(view);
                viewList.remove(view);
                refreshAddLayout();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Rebinds every extra row on each add or remove. City texts are reset to startCity and the
     * cached endCity, so startCity must be non-null. While setData loads saved entries, row i is
     * filled from editJtxcjh entry i + 1.
     */
    private void refreshAddLayout() {
        // setOnClickListener replaces any earlier listener, so rebinding all rows on each call
        // leaves each row with exactly one current listener per view.
        if (viewList != null && !viewList.isEmpty()) {
            for (int i = 0; i < viewList.size(); i++) {
                final View view = viewList.get(i);

                final TextView pricetype_tv = (TextView) view.findViewById(R.id.underdetail_pricetype_tv);
                TextView departurecity_tv = (TextView) view.findViewById(R.id.underdetail_departurecity_tv);
                TextView arrivecity_tv = (TextView) view.findViewById(R.id.underdetail_arrivecity_tv);
                TextView search_tv = (TextView) view.findViewById(R.id.underdetail_search_tv);
                final TextView departruetime_edit = (TextView) view.findViewById(R.id.underdetail_search_departruetime_edit);
                final TextView arrive_edit = (TextView) view.findViewById(R.id.underdetail_search_arrive_edit);
                final TextView cabin_edit = (TextView) view.findViewById(R.id.underdetail_search_cabin_edit);
                final ClearEditText budget_edit = (ClearEditText) view.findViewById(R.id.underdetail_search_budget_edit);
                final ClearEditText reason_edit = (ClearEditText) view.findViewById(R.id.underdetail_search_reason_edit);

                departurecity_tv.setText(startCity.getCityName());
                SetViewUtils.setView(arrivecity_tv, ApprovalCache.getInstance().endCity.getCityName());

                // Saved entries are applied only while setData adds the rows, so later adds and
                // removes keep user changes to the price type and reason.
                if (isEdit && fillingEdit) {
                    // editJtxcjh must hold at least viewList.size() + 1 entries here; setData
                    // keeps this because it adds exactly size - 1 rows while fillingEdit is set.
                    if (editJtxcjh.get(i + 1).getJtcplx().equals("1")) {
                        pricetype_tv.setText("国内机票");
                    } else if (editJtxcjh.get(i + 1).getJtcplx().equals("2")) {
                        pricetype_tv.setText("火车票");
                    } else if (editJtxcjh.get(i + 1).getJtcplx().equals("4")) {
                        pricetype_tv.setText("国际机票");
                    }
                    departurecity_tv.setText(editJtxcjh.get(i + 1).getXccfd());

                    arrivecity_tv.setText(editJtxcjh.get(i + 1).getXcddd());
                    reason_edit.setText(editJtxcjh.get(i + 1).getFysm());
                }
                // Copied into a final local so each row's listeners keep the row's position as of
                // this bind.
                final int index = i;
                pricetype_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
                        // Passes this row's index so the type dialog changes this row's label and
                        // cabin title, not the main row's.
                        showSelectDialog(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });

                cabin_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
                        if (pricetype_tv.getText().equals("国内机票") || pricetype_tv.getText().equals("国际机票")) {
                            showCabinDialog(cabin_edit, true);
                        } else {
                            showCabinDialog(cabin_edit, false);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });

                search_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
                        // the search follows the price type of this row
                        TextView mainPricetype_tv = pricetype_tv;
                        // Recorded before the list activity starts, so onActivityResult fills this
                        // row's time, cabin and budget fields.
                        searchRow = view;
                        if (mainPricetype_tv.getText().equals("国内机票") || mainPricetype_tv.getText().equals("国际机票")) {
                            // As in the main-row flight search, the click does nothing if either
                            // lookup returns null. The request still carries the main row's shared
                            // cities and dateStart.
                            CityContent flightStartCity = VeDbUtils.searchFlightCityByHotelCode(startCity.getCityCode());
                            CityContent flightEndCity = VeDbUtils.searchFlightCityByHotelCode(ApprovalCache.getInstance().endCity.getCityCode());
                            if (flightStartCity != null && flightEndCity != null) {

                            // Unlike the main row's flight search, no city names are written to
                            // SharedPreferences from here.
                            FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
                            goSearchRequest.setCfcs(flightStartCity.getCityCode());
                            goSearchRequest.setDdcs(flightEndCity.getCityCode());
                            goSearchRequest.setCfrq(dateStart);
                            startActivityForResult(new Intent(getActivity(), FlightTicketListingActivity.class), 101);
                            }

                        } else if (mainPricetype_tv.getText().equals("火车票")) {
                            TrainQueryRequst trainQueryRequst = new TrainQueryRequst();
                            // Builds the same train request as the main row; only searchRow tells
                            // the two results apart.
                            CityContent trainStartCity = VeDbUtils.searchTrainCityByHotelCode(startCity.getCityCode());
                            CityContent trainEndCity = VeDbUtils.searchTrainCityByHotelCode(ApprovalCache.getInstance().endCity.getCityCode());
                            if (trainStartCity != null && trainEndCity != null) {
                            trainQueryRequst.setCfzd(trainStartCity.getCityCode());
                            trainQueryRequst.setDdzd(trainEndCity.getCityCode());
                            trainQueryRequst.setCcrq(dateStart);
                            Intent intent = new Intent(getActivity(), TrainListActivity.class);
                            intent.putExtra("TrainQueryRequst", trainQueryRequst);
                            intent.putExtra("JUMP_CLASS", TravelAndApprovalAddTravelDetailActivity.class.getSimpleName());
                            startActivityForResult(intent, 102);
                            }

                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                departruetime_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
                        // Each row's date pickers write into that row's own time fields, captured
                        // as final locals during this bind.
                        SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.ALL, "出发时间选择", VeDate.getStringDate(), 2,true, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                                departruetime_edit.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                            }


                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });

                arrive_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
                        SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.ALL, "到达时间选择", VeDate.getStringDate(), 2,true, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                                arrive_edit.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                            }


                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                // Picking a city from an extra row changes the shared city, so the main row and
                // every extra row change together.
                departurecity_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
                        ShowCityDialog(true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });


                arrivecity_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
                        ShowCityDialog(false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });

            }
        }

    }

    /**
     * Results are read from the shared flight and train caches, not from the Intent. resultCode is
     * not checked, so whatever the cache holds after returning is applied to the row that started
     * the search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // searchRow is read once and is not cleared afterwards, so it keeps pointing at this row
        // until the next search sets it again.
        View row = searchRow;
        // Each target field comes from the main row when row is null, otherwise from the same view
        // ids inside the extra row.
        TextView departruetime_edit = row == null ? this.departruetime_edit : (TextView) row.findViewById(R.id.underdetail_search_departruetime_edit);
        TextView arrive_edit = row == null ? this.arrive_edit : (TextView) row.findViewById(R.id.underdetail_search_arrive_edit);
        TextView cabin_edit = row == null ? this.cabin_edit : (TextView) row.findViewById(R.id.underdetail_search_cabin_edit);
        ClearEditText budget_edit = row == null ? this.budget_edit : (ClearEditText) row.findViewById(R.id.underdetail_search_budget_edit);
        switch (requestCode) {
            case 101:
                // The entry stored under "GO_FLIGHT_DATA" is read; if it or its listing info is
                // null, no field is changed.
                FlightTicketOrderCache cache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
                if (cache != null) {
                    FilghtTicketListingInfo cachelistinfo = cache.getCachelistinfo();
                    if (cachelistinfo != null) {
                        SetViewUtils.setView(departruetime_edit, cachelistinfo.getCfsj());
                        SetViewUtils.setView(arrive_edit, cachelistinfo.getDdsj());
                        FlightTicketDetailResInfo cabinInfo = cachelistinfo.getCwdx();
                        if (cabinInfo != null) {
                            SetViewUtils.setView(cabin_edit, cabinInfo.getCwmc());
                            // The budget is the cabin's Xsj passed through
                            // FormatUtils.formatPrice; cabin and budget keep their old text when
                            // Cwdx is null.
                            SetViewUtils.setView(budget_edit, FormatUtils.formatPrice(cabinInfo.getXsj()));
                        }
                    }
                }
                break;
            case 102:
                TrainCcdx trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
                if (trainCcdx != null) {
                    SetViewUtils.setView(departruetime_edit, trainCcdx.getCfsj());
                    SetViewUtils.setView(arrive_edit, trainCcdx.getDdsj());
                    // Seat name and price come from the cache's selected TrainZwdx, not from the
                    // Zwjh list, which only has to be non-empty for them to be applied.
                    List<TrainZwdx> trainZwdxes = trainCcdx.getZwjh();
                    if (trainZwdxes != null && !trainZwdxes.isEmpty()) {
                        TrainZwdx trainZwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
                        if (trainZwdx != null) {
                            SetViewUtils.setView(cabin_edit, trainZwdx.getZwmc());
                            SetViewUtils.setView(budget_edit, trainZwdx.getCpjg());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds startCity from the saved hotel city history when both name and code are present,
     * otherwise from a fixed fallback name and code, and stores it in ApprovalCache as startCity.
     */
    private void initStartCity() {
        startCity = new CityContent();
        String cityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
        String cityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
        // StringUtils.isNotBlank treats null, empty and whitespace-only text as blank, so one
        // missing value makes both name and code use the fallback.
        if (StringUtils.isNotBlank(cityName) && StringUtils.isNotBlank(cityCode)) {
            startCity.setCityCode(cityCode);
            startCity.setCityName(cityName);
        } else {
            startCity.setCityCode("10458");
            startCity.setCityName("武汉");
        }
        ApprovalCache.getInstance().startCity = startCity;
    }

    /**
     * index -1 targets the main row; any other value is a position in viewList. Each choice sets
     * the label and the cabin title, 舱位 for both flight labels and 座席 for trains, then closes the
     * dialog.
     */
    private void showSelectDialog(final int index) {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View selecttype_view = View.inflate(getActivity(), R.layout.travalandapproval_traffic_dialog, null);
        final TextView gnflight_tv = (TextView) selecttype_view.findViewById(R.id.travelandapproval_selecttype_gnflight_tv);
        final TextView gjflight_tv = (TextView) selecttype_view.findViewById(R.id.travelandapproval_selecttype_gjflight_tv);
        final TextView train_tv = (TextView) selecttype_view.findViewById(R.id.travelandapproval_selecttype_train_tv);
        dialog.setContentView(selecttype_view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
        gnflight_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
                if (index == -1) {
                    pricetype_tv.setText("国内机票");
                    cabin_title_tv.setText("舱位");
                } else {
                    // The row is looked up at tap time, and the locals shadow the main-row fields
                    // so only that row's views change.
                    View view = viewList.get(index);
                    TextView pricetype_tv = (TextView) view.findViewById(R.id.underdetail_pricetype_tv);
                    TextView cabin_title_tv = (TextView) view.findViewById(R.id.underdetail_search_cabin_title_tv);
                    pricetype_tv.setText("国内机票");
                    cabin_title_tv.setText("舱位");
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        gjflight_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
                if (index == -1) {
                    pricetype_tv.setText("国际机票");
                    cabin_title_tv.setText("舱位");
                } else {
                    View view = viewList.get(index);
                    TextView pricetype_tv = (TextView) view.findViewById(R.id.underdetail_pricetype_tv);
                    TextView cabin_title_tv = (TextView) view.findViewById(R.id.underdetail_search_cabin_title_tv);
                    pricetype_tv.setText("国际机票");
                    cabin_title_tv.setText("舱位");
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        train_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderTrafficFragment.class);
                if (index == -1) {
                    pricetype_tv.setText("火车票");
                    cabin_title_tv.setText("座席");
                } else {
                    View view = viewList.get(index);
                    TextView pricetype_tv = (TextView) view.findViewById(R.id.underdetail_pricetype_tv);
                    TextView cabin_title_tv = (TextView) view.findViewById(R.id.underdetail_search_cabin_title_tv);
                    pricetype_tv.setText("火车票");
                    cabin_title_tv.setText("座席");

                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Returns true only when the main row has an arrival city and a budget and every extra row has
     * both. A failing main row skips the extra rows; each failing extra row shows its own toast.
     */
    public boolean cheackEdit() {
        int flag = 0;
        if (TextUtils.isEmpty(arrivecity_tv.getText())) {
            ToastUtils.Toast_default("选择到达城市");
        } else if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
            ToastUtils.Toast_default("填写费用预算");
        } else {
            // With no extra rows a valid main row returns true at once, before the final size
            // check is reached.
            if (viewList != null && !viewList.isEmpty()) {
                for (int i = 0; i < viewList.size(); i++) {
                    View view = viewList.get(i);
                    TextView arrivecity_tv = (TextView) view.findViewById(R.id.underdetail_arrivecity_tv);
                    ClearEditText budget_edit = (ClearEditText) view.findViewById(R.id.underdetail_search_budget_edit);
                    if (TextUtils.isEmpty(arrivecity_tv.getText())) {
                        ToastUtils.Toast_default("选择到达城市");

                    } else if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
                        ToastUtils.Toast_default("填写费用预算");

                    } else {
                        flag++;
                    }
                }
            } else {
                return true;
            }
        }
        // Reached after a main-row failure or after the loop. Example: an invalid main row with no
        // extra rows gives false; two rows with one missing budget give flag 1 against size 2, so
        // false.
        return viewList.size() == 0 ? false : flag == viewList.size();

    }

    /**
     * Rebuilds the list on each call: the main entry first, then one entry per extra row in
     * viewList order. Cities and date come from startCity, the cached endCity and dateStart, not
     * from the rows' text views.
     */
    public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh() {
        jtxcjh = new ArrayList<>();
        TravelAndApprovalAddApplyTrafficinfos mainTravelAndApprovalAddApplyTrafficinfos = new TravelAndApprovalAddApplyTrafficinfos();
        mainTravelAndApprovalAddApplyTrafficinfos.setXxfyhj(budget_edit.getTextTrim());
        // Labels map back to "1", "4" and "2"; any other label leaves the type unset on the main
        // entry.
        if (pricetype_tv.getText().toString().equals("国内机票")) {
            mainTravelAndApprovalAddApplyTrafficinfos.setJtcplx("1");
        } else if (pricetype_tv.getText().toString().equals("国际机票")) {
            mainTravelAndApprovalAddApplyTrafficinfos.setJtcplx("4");
        } else if (pricetype_tv.getText().toString().equals("火车票")) {
            mainTravelAndApprovalAddApplyTrafficinfos.setJtcplx("2");
        }
        mainTravelAndApprovalAddApplyTrafficinfos.setXccfd(startCity.getCityName());
        mainTravelAndApprovalAddApplyTrafficinfos.setXccfdszm(startCity.getCityCode());
        mainTravelAndApprovalAddApplyTrafficinfos.setXcddd(ApprovalCache.getInstance().endCity.getCityName());
        mainTravelAndApprovalAddApplyTrafficinfos.setXcdddszm(ApprovalCache.getInstance().endCity.getCityCode());
        mainTravelAndApprovalAddApplyTrafficinfos.setCfrq(dateStart);

        StringBuffer cnames = new StringBuffer();
        StringBuffer cids = new StringBuffer();
        // contacts must be non-null and non-empty: with none the buffer stays empty and
        // substring(0, -1) throws. Example: two contacts named A and B give "A,B", and their ids
        // are joined the same way.
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            cnames.append(contact.getName() + ",");
            cids.append(contact.getEmpId() + ",");
        }
        mainTravelAndApprovalAddApplyTrafficinfos.setCxrxm(cnames.substring(0, cnames.length() - 1));
        mainTravelAndApprovalAddApplyTrafficinfos.setCxrid(cids.substring(0, cids.length() - 1));
        // The main entry gets a fixed Fylb value; extra rows put that same value into Jtid and set
        // Fylb to "1".
        mainTravelAndApprovalAddApplyTrafficinfos.setFylb("31201160401");
        mainTravelAndApprovalAddApplyTrafficinfos.setFysm(reason_edit.getTextTrim().toString());
        jtxcjh.add(mainTravelAndApprovalAddApplyTrafficinfos);
        //子行程
        if (viewList.size() != 0) {
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);

                final TextView pricetype_tv = (TextView) view.findViewById(R.id.underdetail_pricetype_tv);
                final ClearEditText budget_edit = (ClearEditText) view.findViewById(R.id.underdetail_search_budget_edit);
                final ClearEditText reason_edit = (ClearEditText) view.findViewById(R.id.underdetail_search_reason_edit);

                TravelAndApprovalAddApplyTrafficinfos travelAndApprovalAddApplyTrafficinfos = new TravelAndApprovalAddApplyTrafficinfos();
                travelAndApprovalAddApplyTrafficinfos.setXxfyhj(budget_edit.getTextTrim());
                // Extra rows use a different code scheme from the main row. The flight labels map
                // to 01001, and any other label maps to 06001.
                if (pricetype_tv.getText().toString().equals("飞机票") || pricetype_tv.getText().toString().equals("国内机票") || pricetype_tv.getText().toString().equals("国际机票")) {
                    travelAndApprovalAddApplyTrafficinfos.setJtcplx("01001");
                } else {
                    travelAndApprovalAddApplyTrafficinfos.setJtcplx("06001");
                }
                // Extra rows read the same shared cities and date as the main entry, so changing a
                // row's own text views has no effect on these values.
                travelAndApprovalAddApplyTrafficinfos.setXccfd(startCity.getCityName());
                travelAndApprovalAddApplyTrafficinfos.setXccfdszm(startCity.getCityCode());
                travelAndApprovalAddApplyTrafficinfos.setXcddd(ApprovalCache.getInstance().endCity.getCityName());
                travelAndApprovalAddApplyTrafficinfos.setXcdddszm(ApprovalCache.getInstance().endCity.getCityCode());
                travelAndApprovalAddApplyTrafficinfos.setCfrq(dateStart);
                StringBuffer subcnames = new StringBuffer();
                StringBuffer subcids = new StringBuffer();
                for (int j = 0; j < contacts.size(); j++) {
                    Contact contact = contacts.get(j);
                    subcnames.append(contact.getName() + ",");
                    subcids.append(contact.getEmpId() + ",");
                }
                // Drops the trailing comma; as with the main entry, an empty contacts list makes
                // this throw because length() - 1 is -1.
                subcnames.deleteCharAt(subcnames.length() - 1);
                subcids.deleteCharAt(subcids.length() - 1);
                travelAndApprovalAddApplyTrafficinfos.setCxrxm(subcnames.toString());
                travelAndApprovalAddApplyTrafficinfos.setCxrid(subcids.toString());
                travelAndApprovalAddApplyTrafficinfos.setFylb("1");
                travelAndApprovalAddApplyTrafficinfos.setFysm(reason_edit.getTextTrim().toString());
                travelAndApprovalAddApplyTrafficinfos.setJtid("31201160401");
                jtxcjh.add(travelAndApprovalAddApplyTrafficinfos);
            }

        }
        return jtxcjh;
    }
}
