/*
 * Lets a user add or edit one itinerary entry of a travel approval (flight, train, hotel, or one
 * of three plain expense kinds) and hands it back to the calling screen as an activity result.
 * initWidget reads the kind and the mode from the intent, shapes the form with refreshView, and
 * then fills it either with defaults (initData) or from an existing entry (setData). The search
 * button opens the flight, train or hotel list screen, and onActivityResult copies the choice back
 * into the form, partly by reading shared singleton caches such as ApprovalCache, HotelCache and
 * CacheTrainB2GData. The confirm button validates with chaeckData, builds the entity with
 * assembleData and finishes with result code 101.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.AddTypeDialogAdapter;
import cn.fenritor.android.approval.entity.AddTypeDialogListinos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyCcbzinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTreatinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Form screen whose fields depend on type. It implements OnClickListener itself, so the single
 * onClick method handles every tappable view that initWidget registers.
 */
@Instrumented
@ContentView(R.layout.travelandapproval_addrctravel_layout)
public class TravelAndApprovalAddRcTravelActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Itinerary kind: 1 flight, 2 train, 3 hotel, 4 hospitality, 5 travel allowance, 6 other. It
     * decides which layouts refreshView shows and which entity assembleData builds, and
     * showAddTypeDialog can change it while the screen is open.
     */
    int type;
    /**
     * 0 means a new entry, which initData fills. Any other value means edit mode, which setData
     * fills from travelDx. The value is sent back in the result so the caller can tell the two
     * apart.
     */
    int model;
    /**
     * Unit rate taken from the first chosen rate plan in request 103, and 0 until a hotel is
     * picked. refreshLiveNights multiplies it by the room-night count, so the budget is always
     * recomputed from this value, never from the total already on screen.
     */
    double price;
    /**
     * Train station choices for CommonlyLogic.ShowCityDialog, keyed by trip city name.
     * setTrainData refills it before each station dialog opens.
     */
    Map<String, List<CityContent>> map;
    /**
     * Trip date from the DATE extra. It is the departure date for flights and trains and the
     * check-in date for hotels, and it is only assigned in initWidget.
     */
    String date;
    /**
     * Trip cities read from ApprovalCache when the activity is constructed. The city pickers, the
     * hotel city dialog and the new-entry defaults all draw from this list.
     */
    List<CityContent> citys = ApprovalCache.getInstance().citys;
    /**
     * Current departure and arrival selections. For flights, ShowCityDialog writes trip-city codes
     * into these objects in place. For trains, the station dialog replaces them with station
     * objects. Their codes feed the searches and assembleData.
     */
    CityContent startCity = new CityContent();
    CityContent arriveCity = new CityContent();
    @ViewInject(R.id.addrctravel_travel_topview)
    TopView topview;
    @ViewInject(R.id.addrctravel_travel_type_tv)
    TextView type_tv;
    @ViewInject(R.id.addrctravel_travel_sure_button)
    Button sure_button;
    @ViewInject(R.id.addrctravel_travel_date_tv)
    TextView date_tv;
    @ViewInject(R.id.addrctravel_travel_livecity_tv)
    TextView livecity_tv;
    @ViewInject(R.id.addrctravel_travel_departrue_layout)
    LinearLayout departrue_layout;
    @ViewInject(R.id.addrctravel_travel_departrue_title_tv)
    TextView departrue_title_tv;
    @ViewInject(R.id.addrctravel_travel_departrue_tv)
    TextView departrue_tv;
    @ViewInject(R.id.addrctravel_travel_arrive_layout)
    LinearLayout arrive_layout;
    @ViewInject(R.id.addrctravel_travel_arrive_title_tv)
    TextView arrive_title_tv;
    @ViewInject(R.id.addrctravel_travel_arrive_tv)
    TextView arrive_tv;
    @ViewInject(R.id.addrctravel_travel_budgetprice_img)
    ImageView rightnow_img;
    @ViewInject(R.id.addrctravel_travel_budgetprice_tv)
    ClearEditText budgetprice_tv;
    @ViewInject(R.id.addrctravel_travel_departruearrive_layout)
    LinearLayout departruearrive_layout;
    @ViewInject(R.id.addrctravel_travel_livecity_layout)
    RelativeLayout livecity_layout;
    @ViewInject(R.id.addrctravel_travel_pricenote_edit)
    EditText pricenote_edit;
    /**
     * Dialogs are kept in fields so the item-click listeners created inside each show method can
     * dismiss them later.
     */
    CustomDialog jtdialog;
    CustomDialog roomdialog;
    CustomDialog cabindialog;
    CustomDialog typedialog;
    CustomDialog citydialog;
    /**
     * Option arrays are fields because the item-click listeners index them by position after the
     * show method has returned.
     */
    String[] roomarrs;
    String[] cabins;
    // 火车机票布局
    @ViewInject(R.id.travelandapproval_addrctravle_traffic_layout)
    LinearLayout traffic_layout;
    @ViewInject(R.id.addrctravel_travel_flightnum_title_tv)
    TextView flightnum_title_tv;
    @ViewInject(R.id.addrctravel_travel_flightnum_edit)
    ClearEditText flightnum_edit;
    @ViewInject(R.id.travelandapproval_addrctravle_traffic_starttime_layout)
    LinearLayout starttime_layout;
    @ViewInject(R.id.travelandapproval_addrctravle_traffic_starttime_tv)
    TextView starttime_tv;
    @ViewInject(R.id.travelandapproval_addrctravle_traffic_endtime_layout)
    LinearLayout endtime_layout;
    @ViewInject(R.id.travelandapproval_addrctravle_traffic_endtime_tv)
    TextView endtime_tv;
    @ViewInject(R.id.addrctravel_travel_seattype_title_tv)
    TextView seattype_title_tv;
    @ViewInject(R.id.addrctravel_travel_seattype_tv)
    TextView seattype_tv;
    // 酒店布局
    @ViewInject(R.id.travelandapproval_addrctravle_live_layout)
    LinearLayout live_layout;
    @ViewInject(R.id.addrctravel_travel_holtelname_edit)
    ClearEditText holtelname_edit;
    @ViewInject(R.id.addrctravel_travel_roomtype_tv)
    TextView roomtype_tv;
    @ViewInject(R.id.addrctravel_travel_roomnum_tv)
    TextView roomnum_tv;
    @ViewInject(R.id.addrctravel_travel_roomnum_edit)
    TextView roomnum_edit;
    @ViewInject(R.id.addrctravel_travel_roomnight_tv)
    TextView roomnight_tv;
    @ViewInject(R.id.addrctravel_travel_reducenum_img)
    ImageView reducenum_img;
    @ViewInject(R.id.addrctravel_travel_addnum_img)
    ImageView addnum_img;
    /**
     * Shared approval cache. Its night count is used on this screen as the room count (1 to
     * maxRoomNum), and it keeps its value between screens.
     */
    private ApprovalCache dataCatch = ApprovalCache.getInstance();
    /**
     * Upper bound for the room counter: the number of apply contacts at construction. For example,
     * three contacts allow 1 to 3 rooms.
     */
    private int maxRoomNum = ApprovalCache.getInstance().getApplyContacts()
            .size();
    /**
     * Traveller list from the shared cache. It is converted into Contact objects for the flight
     * and hotel searches.
     */
    List<TravelAndApprovalAddApplyPeopleinfos> cxrjh = ApprovalCache.getInstance().getCxrjh();
    /**
     * Hotel entity kept for the life of the screen, so the hotel id and room id stored in request
     * 103 are still present when assembleData fills in the rest for type 3.
     */
    TravelAndApprovalAddApplyLiveinfos hoteltravel = new TravelAndApprovalAddApplyLiveinfos();
    /**
     * Existing entry passed as the TravelDX extra in edit mode. It is null unless the caller
     * supplies it.
     */
    TravelAndApprovalTravelDisplayInfos travelDx;
    /**
     * Checkout date. It is the day after date by default, the entry's value in edit mode, or the
     * calendar choice from request 100. It serves both as the search checkout and as the end of
     * the night count.
     */
    String leaveDate;
    /**
     * Parallel name and code arrays for the flight city dialog: index i of one matches index i of
     * the other, and the click listener reads both by position.
     */
    String[] cityarrs = null;
    String[] idcityarrs = null;

    /**
     * Reads MODEL (default 0), TYPE (default 1), DATE and TravelDX, shapes the layout, fills in
     * values and then registers listeners. refreshView runs before initData or setData so the
     * type-specific titles and hints are already in place. In edit mode, setData overwrites the
     * type label and date that were set just before it.
     */
    @Override
    public void initWidget() {
        topview.setTitle("添加行程明细");
        Intent intent = getIntent();
        model = intent.getIntExtra("MODEL", 0);
        type = intent.getIntExtra("TYPE", 1);
        date = intent.getStringExtra("DATE");
        travelDx = (TravelAndApprovalTravelDisplayInfos) getIntent()
                .getSerializableExtra("TravelDX");
        // Starts empty. Station entries are added only when a train station dialog is opened.
        map = new HashMap<>();
        refreshView();
        // Label comes from the TYPE code. In edit mode setData may replace it with the label of
        // the entry's own code.
        SetViewUtils.setView(type_tv, getNameByCode(type));
        SetViewUtils.setView(date_tv, date);
        if (model == 0) {
            initData();
        } else {
            setData();
        }
        // Each of these views is dispatched by id in onClick, so a new tappable view needs both a
        // listener here and a case there.
        type_tv.setOnClickListener(this);
        livecity_tv.setOnClickListener(this);
        departrue_layout.setOnClickListener(this);
        arrive_layout.setOnClickListener(this);
        rightnow_img.setOnClickListener(this);
        starttime_layout.setOnClickListener(this);
        endtime_layout.setOnClickListener(this);
        seattype_tv.setOnClickListener(this);
        roomtype_tv.setOnClickListener(this);
        reducenum_img.setOnClickListener(this);
        addnum_img.setOnClickListener(this);
        sure_button.setOnClickListener(this);
    }

    /**
     * Fills defaults for a new entry from the first trip city. It is also run after the type
     * changes in showAddTypeDialog. Types 4 to 6 get no defaults, and an empty trip-city list
     * leaves every city row untouched.
     */
    private void initData() {
        if (type == 1) {
            if (citys != null && !citys.isEmpty()) {
                // The first city's code and name are copied into the existing startCity object
                // rather than pointing at the list element, so later in-place edits by
                // ShowCityDialog do not alter the cached list.
                SetViewUtils.setView(departrue_tv, citys.get(0).getCityName());
                startCity.setCityCode(citys.get(0).getCityCode());
                startCity.setCityName(citys.get(0).getCityName());
            }
        } else if (type == 2) {
            if (citys != null && !citys.isEmpty()) {
                // Train departure defaults to the first station found for the first trip city's
                // code. If none is found, departrue_tv keeps its previous text.
                List<CityContent> list = VeDbUtils
                        .searchAllTrainCityByHotelCode(citys.get(0).getCityCode());
                if (list != null && !list.isEmpty()) {
                    SetViewUtils.setView(departrue_tv, list.get(0).getCityName());
                    startCity = list.get(0);
                }
            }
        } else if (type == 3) {
            // Checkout defaults to getNextDay(date, "1"), a one-night stay, which matches the room
            // count of 1 stored just below.
            leaveDate = VeDate.getNextDay(date, "1");
            // For hotels, departrue_tv holds the check-in date, because refreshView relabels that
            // row.
            SetViewUtils.setView(departrue_tv, date);
            dataCatch.setNightCount(1);
            if (citys != null && !citys.isEmpty()) {
                SetViewUtils.setView(livecity_tv, citys.get(0).getCityName());
                // Unlike the flight default, the shared newliveCity points at the list element
                // itself. ShowLiveCityDialog and the hotel search read it later.
                dataCatch.newliveCity = citys.get(0);
            }
        }
    }

    /**
     * Edit mode: copies the stored entry into the views. For flights and trains only the views are
     * filled. For hotels, leaveDate and the shared room count are also set, so the calendar bounds
     * and the +/- buttons start from the entry's values.
     */
    private void setData() {
        if (travelDx != null) {
            // The type label follows the entry's getCplx value parsed as an int, while the layout
            // was already shaped from the TYPE extra.
            SetViewUtils.setView(type_tv, getNameByCode(Integer.parseInt(travelDx
                    .getCplx())));
            SetViewUtils.setView(date_tv, travelDx.getCfrq());
            SetViewUtils.setView(budgetprice_tv, travelDx.getFyhj());
            SetViewUtils.setView(pricenote_edit, travelDx.getFysm());
            if (type == 1 || type == 2) {
                SetViewUtils.setView(departrue_tv, travelDx.getXccfd());
                SetViewUtils.setView(arrive_tv, travelDx.getXcddd());
                SetViewUtils.setView(starttime_tv, StringUtils.isNotBlank(travelDx
                        .getCfsj()) ? travelDx
                        .getCfsj() : "");
                SetViewUtils.setView(endtime_tv, StringUtils.isNotBlank(travelDx
                        .getDdsj()) ? travelDx
                        .getDdsj() : "");
                SetViewUtils.setView(flightnum_edit, StringUtils.isNotBlank(travelDx
                        .getHbh()) ? travelDx
                        .getHbh() : "");
                SetViewUtils.setView(seattype_tv, StringUtils.isNotBlank(travelDx
                        .getCw()) ? travelDx
                        .getCw() : "");
            } else if (type == 3) {
                SetViewUtils.setView(livecity_tv, travelDx.getXccfd());
                SetViewUtils.setView(departrue_tv, travelDx.getCfrq());
                SetViewUtils.setView(arrive_tv, travelDx.getLdrq());
                leaveDate = travelDx.getLdrq();
                SetViewUtils.setView(holtelname_edit, StringUtils.isNotBlank(travelDx
                        .getJdmc()) ? travelDx
                        .getJdmc() : "");
                SetViewUtils.setView(roomtype_tv, StringUtils.isNotBlank(travelDx
                        .getRoommc()) ? travelDx
                        .getRoommc() : "");
                SetViewUtils.setView(roomnum_edit, StringUtils.isNotBlank(travelDx
                        .getFjs()) ? travelDx
                        .getFjs() : "");
                SetViewUtils.setView(roomnum_tv, StringUtils.isNotBlank(travelDx
                        .getFjs()) ? travelDx
                        .getFjs() : "");
                // Room count from getFjs, falling back to 1 when it is blank. A non-numeric value
                // would throw NumberFormatException from parseInt.
                int num = StringUtils.isNotBlank(travelDx
                        .getFjs()) ? StringUtils.isNotBlank(travelDx
                        .getFjs()) ? Integer
                        .parseInt(travelDx.getFjs()) : 1 : 1;
                dataCatch.setNightCount(num);
                // Room-nights default to 1 and become days × rooms only when both dates are
                // present and the day count is positive. For example, 3 days with 2 rooms shows 6,
                // while a day count of 0 keeps 1.
                int nigth = 1;
                if (StringUtils.isNotBlank(travelDx.getCfrq())
                        && StringUtils.isNotBlank(travelDx.getLdrq())) {
                    // Day count from VeDate.getDays with checkout first and check-in second, the
                    // same argument order refreshLiveNights uses.
                    int day = Long
                            .valueOf(
                                    VeDate.getDays(travelDx.getLdrq(),
                                            travelDx.getCfrq())).intValue();
                    if (day > 0) {
                        nigth = day * num;
                    }
                }
                SetViewUtils.setView(roomnight_tv, nigth + "");
            }
        }
    }

    /**
     * Shows the layouts for the current type and relabels the shared rows: cities for flights,
     * stations for trains, check-in and checkout dates for hotels. Types 4 to 6 hide those rows,
     * the search button and both detail layouts, leaving date, budget and note. Any other value
     * leaves visibility as it was.
     */
    private void refreshView() {
        if (type == 1) {
            SetViewUtils.setVisible(departruearrive_layout, true);
            SetViewUtils.setVisible(livecity_layout, false);
            SetViewUtils.setVisible(live_layout, false);
            SetViewUtils.setVisible(traffic_layout, true);
            // The search button is shown only for the three bookable types (1, 2 and 3).
            SetViewUtils.setVisible(rightnow_img, true);
            SetViewUtils.setView(departrue_title_tv, "出发城市");
            SetViewUtils.setView(arrive_title_tv, "到达城市");
            arrive_tv.setHint("城市");
            flightnum_edit.setHint("您的航班号");
            SetViewUtils.setView(flightnum_title_tv, "航班号");
            SetViewUtils.setView(seattype_title_tv, "舱位");
        } else if (type == 2) {
            SetViewUtils.setVisible(departruearrive_layout, true);
            SetViewUtils.setVisible(livecity_layout, false);
            SetViewUtils.setVisible(live_layout, false);
            SetViewUtils.setVisible(traffic_layout, true);
            SetViewUtils.setVisible(rightnow_img, true);
            SetViewUtils.setView(departrue_title_tv, "出发站点");
            SetViewUtils.setView(arrive_title_tv, "到达站点");
            arrive_tv.setHint("站点");
            flightnum_edit.setHint("您的车次");
            SetViewUtils.setView(flightnum_title_tv, "车次");
            SetViewUtils.setView(seattype_title_tv, "席别");
        } else if (type == 3) {
            SetViewUtils.setVisible(departruearrive_layout, true);
            SetViewUtils.setVisible(livecity_layout, true);
            SetViewUtils.setVisible(live_layout, true);
            SetViewUtils.setVisible(traffic_layout, false);
            SetViewUtils.setVisible(rightnow_img, true);
            SetViewUtils.setView(departrue_title_tv, "入住日期");
            SetViewUtils.setView(arrive_title_tv, "离店日期");
            // The hint shows the expected checkout format. The value itself is only set from the
            // calendar result in request 100 or from the stored entry.
            arrive_tv.setHint("yyyy-mm-dd");
        } else if (type == 4 || type == 5 || type == 6) {
            SetViewUtils.setVisible(livecity_layout, false);
            SetViewUtils.setVisible(live_layout, false);
            SetViewUtils.setVisible(traffic_layout, false);
            SetViewUtils.setVisible(rightnow_img, false);
            SetViewUtils.setVisible(departruearrive_layout, false);
        }
    }

    /**
     * Single dispatcher for every registered view. The MethodInfo enter/end calls and the
     * SensorsData tracking call run for every click, including ids that match no case.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, TravelAndApprovalAddRcTravelActivity.class);
        switch (view.getId()) {
            case R.id.addrctravel_travel_type_tv:
                showAddTypeDialog();
                break;
            case R.id.addrctravel_travel_departrue_layout:
                // Flights pick from the trip cities, and trains pick stations grouped under each
                // trip city.
                if (type == 1) {
                    ShowCityDialog(false);
                } else if (type == 2) {
                    // Rebuilds the station map first so it leaves out the arrival station already
                    // chosen. The dialog preselects the current departure code.
                    setTrainData(1);
                    CommonlyLogic.ShowCityDialog(this, "选择出发站点", map, startCity != null ? startCity.getCityCode() : "",
                            new QueryCityDialogInter() {

                                @Override
                                public void ChooseCityContent(CityContent cityContent) {
                                    if (cityContent != null) {
                                        SetViewUtils.setView(departrue_tv,
                                                cityContent.getCityName());
                                        // The chosen station object replaces startCity, so its
                                        // code is what the train search and assembleData send.
                                        startCity = cityContent;
                                    }
                                }
                            });
                }
                break;
            case R.id.addrctravel_travel_arrive_layout:
                if (type == 1) {
                    ShowCityDialog(true);
                } else if (type == 2) {
                    // Same as the departure case with the sides swapped: the map leaves out the
                    // current departure station.
                    setTrainData(2);
                    CommonlyLogic.ShowCityDialog(this, "选择到达站点", map, arriveCity != null ? arriveCity.getCityCode() : "",
                            new QueryCityDialogInter() {

                                @Override
                                public void ChooseCityContent(CityContent cityContent) {
                                    if (cityContent != null) {
                                        SetViewUtils.setView(arrive_tv,
                                                cityContent.getCityName());
                                        arriveCity = cityContent;
                                    }
                                }
                            });
                } else if (type == 3) {
                    // Hotels pick checkout in CalendarActivity. The earliest date is the current
                    // leaveDate and the latest is the day after dayEndDate from the shared cache.
                    // The answer arrives as request 100.
                    Intent intent = new Intent(this, CalendarActivity.class);
                    intent.putExtra("TITEL_VALUE", "选择离店日期");
                    intent.putExtra("minDate",
                            leaveDate);
                    intent.putExtra("maxDate",
                            VeDate.getNextDay(dataCatch.dayEndDate, "1"));
                    intent.putExtra("DATE",
                            leaveDate);
                    intent.putExtra("MODEL", 1);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.travelandapproval_addrctravle_traffic_starttime_layout:
                // Time-only picker. The value is written as hours:minutes, and assembleData copies
                // it into the entity only when it is not empty.
                SetViewUtils
                        .showDateChooseDialog(
                                this,
                                cn.fenritor.android.libary.customview.wheel.TimePickerView.Type.HOURS_MINS,
                                "出发时间选择", VeDate.getStringDate(), 2, true,
                                new cn.fenritor.android.libary.customview.wheel.TimePickerView.OnTimeSelectListener() {

                                    @Override
                                    public void onTimeSelect(String year,
                                                             String month, String day, String hours,
                                                             String minutes) {
                                        starttime_tv
                                                .setText(hours + ":" + minutes);
                                    }
                                });
                break;
            case R.id.travelandapproval_addrctravle_traffic_endtime_layout:
                SetViewUtils
                        .showDateChooseDialog(
                                this,
                                cn.fenritor.android.libary.customview.wheel.TimePickerView.Type.HOURS_MINS,
                                "到达时间选择", VeDate.getStringDate(), 2, true,
                                new cn.fenritor.android.libary.customview.wheel.TimePickerView.OnTimeSelectListener() {

                                    @Override
                                    public void onTimeSelect(String year,
                                                             String month, String day, String hours,
                                                             String minutes) {
                                        endtime_tv.setText(hours + ":" + minutes);
                                    }
                                });
                break;
            // The seat row sits in traffic_layout, which refreshView shows only for types 1 and 2.
            // Those are the two types that showCabinDialog fills options for.
            case R.id.addrctravel_travel_seattype_tv:
                showCabinDialog();
                break;
            case R.id.addrctravel_travel_livecity_tv:
                ShowLiveCityDialog();
                break;
            // Search button. Each branch runs checkSelect first and then starts the matching list
            // screen with its own request code, which onActivityResult uses to copy the choice
            // back.
            case R.id.addrctravel_travel_budgetprice_img:
                if (type == 1) {
                    if (checkSelect()) {
                        // The flight search uses the converted city codes from
                        // getFlightListQueryInfo and comes back as request 101.
                        FlightTicketListingQueryInfo info = getFlightListQueryInfo();
                        Intent intent_flight_list = new Intent(this,
                                FlightTicketListingActivity.class);
                        intent_flight_list.putExtra("ListingQueryInfo", info);
                        startActivityForResult(intent_flight_list, 101);
                    }
                } else if (type == 2) {
                    if (checkSelect()) {
                        // The train search sends the codes of the chosen station objects, the trip
                        // date and the traveller ids from ApprovalCache, and comes back as request
                        // 102.
                        TrainQueryRequst requst = new TrainQueryRequst();

                        requst.setCfzd(startCity.getCityCode());
                        requst.setDdzd(arriveCity.getCityCode());
                        requst.setCcrq(date);
                        requst.setCllx("1");
                        requst.setCxryid(ApprovalCache.getInstance().cxridStr);
                        requst.setCxlx("0");
                        Intent intent = new Intent(this, TrainListActivity.class);
                        intent.putExtra("TrainQueryRequst", requst);
                        intent.putExtra("MODEL", 1);
                        // JUMP_CLASS is passed as a plain string: the simple class name of
                        // TravelAndApprovalAddTravelDetailActivity.
                        intent.putExtra("JUMP_CLASS",
                                TravelAndApprovalAddTravelDetailActivity.class
                                        .getSimpleName());
                        startActivityForResult(intent, 102);
                    }
                } else if (type == 3) {
                    if (checkSelect()) {

                        // The hotel cache is cleared before its request object is fetched and
                        // filled with the shared live city's code, the check-in date and
                        // leaveDate.
                        HotelCache.getInstance().cleanAllData();
                        GetHotelListRequest request = HotelCache.getInstance()
                                .getHotelListRequest();
                        request.setSzcs(ApprovalCache.getInstance().newliveCity
                                .getCityCode());
                        request.setRzrq(date);
                        request.setLdrq(leaveDate);
                        // Travellers are turned into Contact objects and handed over through the
                        // static CacheData.Contacts, not through the intent.
                        ArrayList<Contact> Contacts = new ArrayList<>();
                        if (cxrjh != null && !cxrjh.isEmpty())
                            for (int i = 0; i < cxrjh.size(); i++) {
                                TravelAndApprovalAddApplyPeopleinfos people = cxrjh.get(i);
                                Contact contact = new Contact();
                                contact.setEmpId(people.getCxrid());
                                contact.setName(people.getCxrxm());
                                contact.setCct(people.getCbzxid());
                                contact.setCmc(people.getCbzxmc());
                                contact.setDpm(people.getBmmc());
                                Contacts.add(contact);
                            }
                        CacheData.Contacts = Contacts;
                        Intent intent_hotel = new Intent(this,
                                HotelListActivity.class);
                        // The hotel list is opened with MODEL 3, and its answer is read from
                        // HotelCache under request 103.
                        intent_hotel.putExtra("MODEL", 3);
                        startActivityForResult(intent_hotel, 103);
                    }
                }
                break;
            // Confirm: the entity is built and returned with result code 101 and the mode only
            // after chaeckData passes, and then the screen closes.
            case R.id.addrctravel_travel_sure_button:
                if (chaeckData()) {
                    Intent intent = new Intent();

                    // The cast to Serializable is needed for putExtra. It would throw
                    // ClassCastException at runtime for any entity class that did not implement
                    // it.
                    intent.putExtra("Result", (Serializable) assembleData());
                    intent.putExtra("MODEL", model);
                    setResult(101, intent);
                    finish();
                }
                break;
            case R.id.addrctravel_travel_roomtype_tv:
                showRoomDialog();
                break;
            // Room counter minus: it never goes below 1. The new count is stored in the shared
            // cache, and refreshLiveNights then redraws the counter, the room-nights and the
            // budget.
            case R.id.addrctravel_travel_reducenum_img:
                int roomnum = dataCatch.getNightCount();
                if (roomnum > 1) {
                    roomnum--;
                    dataCatch.setNightCount(roomnum);
                    refreshLiveNights();
                }
                break;
            // Room counter plus: it stops at maxRoomNum. For example, with 2 contacts a count of 2
            // is not increased.
            case R.id.addrctravel_travel_addnum_img:
                int roomnum1 = dataCatch.getNightCount();
                if (roomnum1 < maxRoomNum) {
                    roomnum1++;
                    dataCatch.setNightCount(roomnum1);
                    refreshLiveNights();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 拼装Model
     */
    private Object assembleData() {
        // Builds the result entity for the current type from the views and the shared caches.
        // Every branch sets the traveller names and ids from ApprovalCache, the note, a fixed
        // setFylb code for that type and setCzlx("1"). The runtime class differs by type, so the
        // receiver must check it.
        if (type == 1) {
            TravelAndApprovalAddApplyTrafficinfos trafficinfos = new TravelAndApprovalAddApplyTrafficinfos();
            trafficinfos.setXxfyhj(budgetprice_tv.getTextTrim());
            int j = 0;
            // Counts trip cities whose getGngj is "0". With none, the entry gets Jtcplx "1";
            // otherwise it gets "4". For example, three cities with one marked "0" give "4". A
            // null getGngj is skipped, not counted.
            for (int i = 0; i < citys.size(); i++) {
                if (citys.get(i).getGngj() != null && citys.get(i).getGngj().equals("0")) {
                    j += 1;
                }
            }
            if (j == 0) {
                trafficinfos.setJtcplx("1");
            } else {
                trafficinfos.setJtcplx("4");
            }
            trafficinfos.setJtcplxmc(type_tv.getText().toString());
            trafficinfos.setXccfd(startCity.getCityName());
            trafficinfos.setXccfdszm(startCity.getCityCode());
            trafficinfos.setXcddd(arriveCity.getCityName());
            trafficinfos.setXcdddszm(arriveCity.getCityCode());
            trafficinfos.setCfrq(date);
            // Optional fields are copied only when the user or a search result filled them;
            // otherwise the entity keeps its own default.
            if (!TextUtils.isEmpty(starttime_tv.getText())) {
                trafficinfos.setCfsj(starttime_tv.getText()
                        .toString());
            }
            if (!TextUtils.isEmpty(endtime_tv.getText())) {
                trafficinfos.setDdsj(endtime_tv.getText()
                        .toString());
            }
            if (!TextUtils.isEmpty(flightnum_edit.getTextTrim())) {
                trafficinfos.setHbh(flightnum_edit.getTextTrim());
            }
            if (!TextUtils.isEmpty(seattype_tv.getText())) {
                trafficinfos.setCw(seattype_tv.getText()
                        .toString());
            }

            trafficinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
            trafficinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
            trafficinfos.setFylb("31201160401");
            trafficinfos.setFysm(pricenote_edit.getText().toString().trim());
            trafficinfos.setCzlx("1");
            return trafficinfos;
        } else if (type == 2) {
            // Trains always use Jtcplx "2". The station objects are null-checked before their name
            // and code are read.
            TravelAndApprovalAddApplyTrafficinfos trainInfo = new TravelAndApprovalAddApplyTrafficinfos();
            trainInfo.setXxfyhj(budgetprice_tv.getTextTrim());
            trainInfo.setJtcplx("2");
            if (startCity != null) {
                trainInfo.setXccfd(startCity.getCityName());
                trainInfo.setXccfdszm(startCity.getCityCode());
            }
            if (arriveCity != null) {
                trainInfo.setXcddd(arriveCity.getCityName());
                trainInfo.setXcdddszm(arriveCity.getCityCode());
            }
            trainInfo.setCfrq(date);
            if (!TextUtils.isEmpty(starttime_tv.getText())) {
                trainInfo.setCfsj(starttime_tv.getText()
                        .toString());
            }
            if (!TextUtils.isEmpty(endtime_tv.getText())) {
                trainInfo.setDdsj(endtime_tv.getText()
                        .toString());
            }
            if (!TextUtils.isEmpty(flightnum_edit.getTextTrim())) {
                trainInfo.setHbh(flightnum_edit.getTextTrim());
            }
            if (!TextUtils.isEmpty(seattype_tv.getText())) {
                trainInfo.setCw(seattype_tv.getText()
                        .toString());
            }
            trainInfo.setCxrxm(ApprovalCache.getInstance().cxrStr);
            trainInfo.setCxrid(ApprovalCache.getInstance().cxridStr);
            trainInfo.setFylb("31201160405");
            trainInfo.setFysm( pricenote_edit.getText().toString().trim());
            trainInfo.setCzlx("1");
            return trainInfo;

        }
        else if (type == 3) {
            // Hotel entries reuse hoteltravel, so the hotel and room ids saved in request 103 go
            // out together with the user's edits. The room count comes from the shared cache, not
            // from the text view.
            hoteltravel.setXccfd(ApprovalCache.getInstance().newliveCity
                    .getCityName());
            hoteltravel.setXccfdszm(ApprovalCache.getInstance().newliveCity
                    .getCityCode());
            hoteltravel.setFjs(String.valueOf(dataCatch.getNightCount()));
            hoteltravel.setJdmc(holtelname_edit.getTextTrim());
            hoteltravel.setRoommc(roomtype_tv.getText().toString());
            hoteltravel.setCfrq(date);
            hoteltravel.setLdrq(leaveDate);
            hoteltravel.setXxfyhj(budgetprice_tv.getTextTrim());
            hoteltravel.setCxrxm(ApprovalCache.getInstance().cxrStr);
            hoteltravel.setCxrid(ApprovalCache.getInstance().cxridStr);
            hoteltravel.setFylb("31201160402");
            hoteltravel.setFysm( pricenote_edit.getText().toString().trim());
            hoteltravel.setCzlx("1");
            return hoteltravel;
        } else if (type == 4) {
            // Types 4 to 6 carry only the date, budget, note and traveller fields. Hospitality
            // stores the budget through setZdfhj and the others through setQtfyhj.
            TravelAndApprovalAddApplyTreatinfos treatinfos = new TravelAndApprovalAddApplyTreatinfos();
            treatinfos.setCfrq(date);
            treatinfos.setZdfhj(budgetprice_tv.getTextTrim());
            treatinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
            treatinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
            treatinfos.setFylb("31201160403");
            treatinfos.setFysm( pricenote_edit.getText().toString().trim());
            treatinfos.setCzlx("1");
            return treatinfos;
        } else if (type == 5) {
            TravelAndApprovalAddApplyCcbzinfos ccbzinfos = new TravelAndApprovalAddApplyCcbzinfos();
            ccbzinfos.setCfrq(date);
            ccbzinfos.setQtfyhj(budgetprice_tv.getTextTrim());
            ccbzinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
            ccbzinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
            ccbzinfos.setFylb("31201160406");
            ccbzinfos.setFysm( pricenote_edit.getText().toString().trim());
            ccbzinfos.setCzlx("1");
            return ccbzinfos;
        } else {
            // Any type outside 1 to 5, including 6, becomes the other-expense entity.
            TravelAndApprovalAddApplyOtherinfos otherinfos = new TravelAndApprovalAddApplyOtherinfos();
            otherinfos.setCfrq(date);
            otherinfos.setQtfyhj(budgetprice_tv.getTextTrim());
            otherinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
            otherinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
            otherinfos.setFylb("31201160404");
            otherinfos.setFysm( pricenote_edit.getText().toString().trim());
            otherinfos.setCzlx("1");
            return otherinfos;
        }
    }

    /**
     * 校验数据
     */
    private boolean chaeckData() {
        // Types 1 to 3 require the arrival row to be filled (arrival city, arrival station or
        // checkout date), and every type requires a non-empty budget. The first missing value
        // shows a toast and stops the check.
        if (type == 1) {
            if (TextUtils.isEmpty(arrive_tv.getText())) {
                ToastUtils.Toast_default("请选择到达城市");
                return false;
            }
        } else if (type == 2) {
            if (TextUtils.isEmpty(arrive_tv.getText())) {
                ToastUtils.Toast_default("请选择到达站点");
                return false;
            }
        } else if (type == 3) {
            if (TextUtils.isEmpty(arrive_tv.getText())) {
                ToastUtils.Toast_default("请选择离店日期");
                return false;
            }
        }
        if (TextUtils.isEmpty(budgetprice_tv.getText())) {
            ToastUtils.Toast_default("请填写费用预算");
            return false;
        }
        return true;
    }

    /**
     * 机票查询条件
     */
    private FlightTicketListingQueryInfo getFlightListQueryInfo() {
        // Builds the flight search from the selected cities. Two codes map straight to the fixed
        // flight codes shown; every other code is looked up with
        // VeDbUtils.searchFlightCityByHotelCode, and that result is used as is.
        FlightTicketListingQueryInfo ticketListingQueryInfo = new FlightTicketListingQueryInfo();
        ticketListingQueryInfo.setFlight_type(1);
        CityContent start = new CityContent();
        CityContent arrive = new CityContent();
        // For example, a start code of "10119" yields PEK / 北京 without a database lookup.
        if ("10119".equals(startCity.getCityCode())) {
            start.setCityCode("PEK");
            start.setCityName("北京");
        } else if ("10621".equals(startCity.getCityCode())) {
            start.setCityCode("SHA");
            start.setCityName("上海");
        } else
            start = VeDbUtils.searchFlightCityByHotelCode(startCity
                    .getCityCode());
        if ("10119".equals(arriveCity.getCityCode())) {
            arrive.setCityCode("PEK");
            arrive.setCityName("北京");
        } else if ("10621".equals(arriveCity.getCityCode())) {
            arrive.setCityCode("SHA");
            arrive.setCityName("上海");
        } else
            arrive = VeDbUtils.searchFlightCityByHotelCode(arriveCity
                    .getCityCode());
        ticketListingQueryInfo.setCfcityContent(start);
        ticketListingQueryInfo.setDdcityContent(arrive);
        ticketListingQueryInfo.setCfrq(date);
        ticketListingQueryInfo.setCllx(1);
        // Travellers are copied into Contact objects the same way as for the hotel search.
        List<Contact> list = new ArrayList<>();
        if (cxrjh != null && !cxrjh.isEmpty())
            for (int i = 0; i < cxrjh.size(); i++) {
                TravelAndApprovalAddApplyPeopleinfos people = cxrjh.get(i);
                Contact contact = new Contact();
                contact.setEmpId(people.getCxrid());
                contact.setName(people.getCxrxm());
                contact.setCct(people.getCbzxid());
                contact.setCmc(people.getCbzxmc());
                contact.setDpm(people.getBmmc());
                list.add(contact);
            }
        ticketListingQueryInfo.setCxrjh(list);
        return ticketListingQueryInfo;
    }

    /**
     * Copies each child screen's result back into the form by request code. Only request 100 and
     * the intent path of 101 read the returned intent. Requests 102 and 103 read the singleton
     * caches, and 101 falls back to CacheFlightCommonData when no intent comes back. No branch
     * checks resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null) {
                    // The chosen checkout becomes both leaveDate and the row text, and then
                    // room-nights and the budget are recomputed.
                    leaveDate = data.getStringExtra("CHOOSE_DATE");
                    arrive_tv.setText(leaveDate);
                    refreshLiveNights();
                }
                break;
            case 101:
                if (data != null) {
                    ArrayList<FlightTicketOrderCache> list = (ArrayList<FlightTicketOrderCache>) data
                            .getSerializableExtra("yudinghblinfo");
                    // Only the first cached flight is used. Its cabin supplies the seat name and,
                    // formatted, the sale price as the budget.
                    if (list != null && !list.isEmpty()) {
                        FilghtTicketListingInfo info = list.get(0)
                                .getCachelistinfo();
                        if (info != null) {
                            SetViewUtils.setView(flightnum_edit, info.getHbh());
                            SetViewUtils
                                    .setView(starttime_tv,
                                            info.getCfsj());
                            SetViewUtils.setView(endtime_tv,
                                    info.getDdsj());
                            FlightTicketDetailResInfo cw = info.getCwdx();
                            if (cw != null) {
                                SetViewUtils.setView(seattype_tv, cw.getCwmc());
                                SetViewUtils.setView(budgetprice_tv,
                                        FormatUtils.formatPrice(cw.getXsj()));
                            }
                            // The note is built after the views are set, so it reads the new
                            // flight number, cabin and time, giving text like
                            // "CityA-CityB(<flight> <cabin> 08:30出发)".
                            pricenote_edit.setText(startCity.getCityName() + "-" + arriveCity.getCityName() + "(" + flightnum_edit.getTextTrim() +
                                    " " + seattype_tv.getText()
                                    + " " + starttime_tv.getText()
                                    + "出发)");
                        }
                    }
                } else {
                    // When no intent is returned, the same copy is done from the shared flight
                    // order cache.
                    ArrayList<FlightTicketOrderCache> list = CacheFlightCommonData
                            .getOrderHbListCaches();
                    if (list != null && !list.isEmpty()) {
                        FilghtTicketListingInfo info = list.get(0)
                                .getCachelistinfo();
                        if (info != null) {
                            SetViewUtils.setView(flightnum_edit, info.getHbh());
                            SetViewUtils
                                    .setView(starttime_tv,
                                            info.getCfsj());
                            SetViewUtils.setView(endtime_tv,
                                    info.getDdsj());
                            FlightTicketDetailResInfo cw = info.getCwdx();
                            if (cw != null) {
                                SetViewUtils.setView(seattype_tv, cw.getCwmc());
                                SetViewUtils.setView(budgetprice_tv,
                                        FormatUtils.formatPrice(cw.getXsj()));
                            }
                            pricenote_edit.setText(startCity.getCityName() + "-" + arriveCity.getCityName() + "(" + flightnum_edit.getTextTrim() +
                                    " " + seattype_tv.getText()
                                    + " " + starttime_tv.getText()
                                    + "出发)");
                        }
                    }
                }
                break;
            case 102:
                // The train choice is read from the train cache, not the intent. Seat name and
                // price are set only when the train has a seat list and a chosen seat is cached.
                TrainCcdx trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
                if (trainCcdx != null) {
                    SetViewUtils.setView(starttime_tv, trainCcdx.getCfsj());
                    SetViewUtils.setView(endtime_tv, trainCcdx.getDdsj());
                    SetViewUtils.setView(flightnum_edit, trainCcdx.getCch());
                    List<TrainZwdx> zwjh = trainCcdx.getZwjh();
                    if (zwjh != null && !zwjh.isEmpty()) {
                        TrainZwdx zwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
                        if (zwdx != null) {
                            SetViewUtils.setView(seattype_tv, zwdx.getZwmc());
                            SetViewUtils.setView(budgetprice_tv, zwdx.getCpjg());
                        }
                    }
                    pricenote_edit.setText(startCity.getCityName() + "-" + arriveCity.getCityName() + "(" + flightnum_edit.getTextTrim() +
                            " " + seattype_tv.getText()
                            + " " + starttime_tv.getText()
                            + "出发)");
                }
                break;
            case 103:
                // The hotel choice is read from HotelCache. The first chosen room and its first
                // rate plan supply the room id, the room name and the unit price.
                Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
                if (hotel != null) {
                    hoteltravel.setJdbh(hotel.getJddh());
                    hoteltravel.setJdbh(hotel.getJddh());
                    ArrayList<HotelRoom> list = hotel.getChooseRms();
                    if (list != null && !list.isEmpty()) {
                        holtelname_edit.setText(hotel.getJdzwmc());
                        HotelRoom room = list.get(0);
                        if (room != null) {
                            hoteltravel.setRoomid(room.getFxid());
                            roomtype_tv.setText(room.getFxmc());
                            ArrayList<RoomRatePlan> pre = room.getChoosedRp();
                            if (pre != null && !pre.isEmpty()) {
                                // Stored in price so that refreshLiveNights, called below, can
                                // multiply it by the room-nights. For example, 300 per unit with 2
                                // nights and 2 rooms gives a budget of 1200.
                                price = pre.get(0).getSrxsj();
                                SetViewUtils
                                        .setView(
                                                budgetprice_tv,
                                                FormatUtils.formatPrice(price));
                            }
                            pricenote_edit.setText(holtelname_edit.getTextTrim() + " " + roomtype_tv.getText());
                        }
                    }
                    // Runs whenever a hotel was chosen, even one with no rooms, so the counter,
                    // room-nights and budget are redrawn.
                    refreshLiveNights();
                }
                break;
        }
    }

    /**
     * Redraws the room count, the room-night total and the +/- icons from the shared room count.
     * Room-nights are the day count between leaveDate and date times the rooms; for example, 2
     * days and 3 rooms give "6间夜". The budget is replaced by price × room-nights only when a hotel
     * price is known and the budget field is not empty, so a hand-typed budget with no hotel
     * chosen is kept.
     */
    private void refreshLiveNights() {
        int roomNum_count = dataCatch.getNightCount();
        SetViewUtils.setView(roomnum_tv, roomNum_count + "");
        SetViewUtils.setView(roomnum_edit, roomNum_count + "" + "间");
        // The long day count is cast to int before it is multiplied by the room count.
        int count = (int) VeDate.getDays(leaveDate, date) * roomNum_count;
        SetViewUtils.setView(roomnight_tv, String.valueOf(count) + "间夜");
        if (!TextUtils.isEmpty(budgetprice_tv.getTextTrim()) && price > 0) {
            SetViewUtils.setView(budgetprice_tv, FormatUtils.formatPrice(price * count));
        }
        refreshNightImg(roomNum_count);
    }

    /**
     * Switches each button to its _h icon when a step in that direction is possible: minus above
     * 1, plus below maxRoomNum. At the limits the plain icon is shown. onClick enforces the same
     * bounds.
     */
    private void refreshNightImg(int roomNum_count) {
        if (roomNum_count <= 1) {
            reducenum_img
                    .setImageResource(R.mipmap.icon_addtravel_reduce);
        } else {
            reducenum_img
                    .setImageResource(R.mipmap.icon_addtravel_reduce_h);
        }
        if (roomNum_count >= maxRoomNum) {
            addnum_img.setImageResource(R.mipmap.icon_addtravel_plus);
        } else {
            addnum_img
                    .setImageResource(R.mipmap.icon_addtravel_plus_h);
        }
    }

    /**
     * Bottom dialog of seat classes: flight cabins for type 1, train seats for type 2, with index
     * 0 passed as the selected item. A pick writes the text into seattype_tv, which assembleData
     * copies through setCw.
     */
    private void showCabinDialog() {
        cabindialog = new CustomDialog(this);
        if (type == 1) {
            cabindialog.setTitle("选择舱位");
            cabins = new String[]{"不限", "经济舱", "明珠舱", "公务舱",
                    "头等舱"};
        } else if (type == 2) {
            cabindialog.setTitle("选择座席");
            cabins = new String[]{"不限", "硬座", "软卧", "二等座", "一等座",
                    "商务座"};
        }
        cabindialog.setType(1);
        cabindialog.setDialogHeight(2, 3);
        cabindialog.setSingleItems(cabins, 0, true,
                new AdapterView.OnItemClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        MethodInfo.onItemClickEnter(view,position,TravelAndApprovalAddRcTravelActivity.class);
                        seattype_tv.setText(cabins[position]);
                        cabindialog.dismiss();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);

                        MethodInfo.onItemClickEnd();
                    }
                });
        cabindialog.setCanceledOnTouchOutside(true);
        cabindialog.showDialogBottom();
    }

    /**
     * Fixed list of room types with index 0 passed as the selected item. The chosen text goes to
     * roomtype_tv and is sent through setRoommc; a pick here leaves the room id from request 103
     * unchanged.
     */
    private void showRoomDialog() {
        roomdialog = new CustomDialog(this);
        roomdialog.setTitle("选择房型");
        roomarrs = new String[]{"不限", "标准间", "大床房",
                "豪华套间"};
        roomdialog.setType(1);
        roomdialog.setDialogHeight(2, 3);
        roomdialog.setSingleItems(roomarrs, 0, true,
                new AdapterView.OnItemClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        MethodInfo.onItemClickEnter(view,position,TravelAndApprovalAddRcTravelActivity.class);
                        roomtype_tv.setText(roomarrs[position]);
                        roomdialog.dismiss();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);

                        MethodInfo.onItemClickEnd();
                    }
                });
        roomdialog.setCanceledOnTouchOutside(true);
        roomdialog.showDialogBottom();
    }

    /**
     * Hotel city picker over all trip cities. Index 0 is passed as the selected item whatever city
     * is currently shown.
     */
    private void ShowLiveCityDialog() {
        citydialog = new CustomDialog(this);
        citydialog.setTitle("选择入住城市");
        citydialog.setType(1);
        // The choices are all the trip cities in order. A pick replaces the shared newliveCity
        // with a new object, which the hotel search and assembleData read later.
        final String[] items = new String[citys.size()];
        final String[] iditems = new String[citys.size()];
        for (int i = 0; i < citys.size(); i++) {
            items[i] = citys.get(i).getCityName();
            iditems[i] = citys.get(i).getCityCode();
        }
        citydialog.setSingleItems(items, 0, true,
                new AdapterView.OnItemClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        MethodInfo.onItemClickEnter(view,position,TravelAndApprovalAddRcTravelActivity.class);
                        livecity_tv.setText(items[position]);
                        // The shared live city is replaced only when one is already set, which
                        // initData does for a new hotel entry when trip cities exist.
                        if (ApprovalCache.getInstance().newliveCity != null) {
                            CityContent liveCity = new CityContent();
                            liveCity.setCityCode(iditems[position]);
                            liveCity.setCityName(items[position]);
                            ApprovalCache.getInstance().newliveCity = liveCity;
                        }
                        citydialog.dismiss();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);

                        MethodInfo.onItemClickEnd();
                    }
                });
        citydialog.setCanceledOnTouchOutside(true);
        citydialog.showDialogBottom();
    }

    /**
     * 城市选择
     */
    private void ShowCityDialog(final boolean isArrive) {
        // Flight city picker for one side. The candidates are the trip cities minus the city
        // already chosen on the other side, when that side's text is set; for example, trip cities
        // A, B, C with B as departure offer A and C for arrival. The current city on this side is
        // preselected, or -1 is used when it is not among the candidates. Nothing is shown when
        // the trip-city list is empty.
        jtdialog = new CustomDialog(this);
        int selectdeIndex = -1;
        if (citys == null || citys.isEmpty()) {
            return;
        }
        jtdialog.setTitle("选择城市");
        jtdialog.setType(1);
        List<CityContent> citys_N = new ArrayList<CityContent>();
        for (int i = 0; i < citys.size(); i++) {
            if (isArrive) {
                if (!TextUtils.isEmpty(departrue_tv.getText())) {
                    if (!citys.get(i).getCityCode().equals(startCity.getCityCode()))
                        citys_N.add(citys.get(i));
                } else {
                    citys_N.add(citys.get(i));
                }
            } else {
                if (!TextUtils.isEmpty(arrive_tv.getText())) {
                    if (!citys.get(i).getCityCode().equals(arriveCity.getCityCode()))
                        citys_N.add(citys.get(i));
                } else {
                    citys_N.add(citys.get(i));
                }
            }
        }
        if (!citys_N.isEmpty()) {
            cityarrs = new String[citys_N.size()];
            idcityarrs = new String[citys_N.size()];
            for (int i = 0; i < citys_N.size(); i++) {
                cityarrs[i] = citys_N.get(i).getCityName();
                idcityarrs[i] = citys_N.get(i).getCityCode();
                if (isArrive) {
                    if (idcityarrs[i].equals(arriveCity.getCityCode())) {
                        selectdeIndex = i;
                    }
                } else {
                    if (idcityarrs[i].equals(startCity.getCityCode())) {
                        selectdeIndex = i;
                    }
                }
            }
        }
        if (cityarrs != null && cityarrs.length > 0) {
            jtdialog.setSingleItems(cityarrs, selectdeIndex, true,
                    new AdapterView.OnItemClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            MethodInfo.onItemClickEnter(view,position,TravelAndApprovalAddRcTravelActivity.class);
                            // The pick writes into the existing startCity or arriveCity object
                            // rather than replacing it.
                            if (!isArrive) {
                                departrue_tv.setText(cityarrs[position]);
                                startCity.setCityCode(idcityarrs[position]);
                                startCity.setCityName(cityarrs[position]);
                            } else {
                                arrive_tv.setText(cityarrs[position]);
                                arriveCity.setCityCode(idcityarrs[position]);
                                arriveCity.setCityName(cityarrs[position]);
                            }
                            jtdialog.dismiss();
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);

                            MethodInfo.onItemClickEnd();
                        }
                    });
        }
        jtdialog.setCanceledOnTouchOutside(true);
        jtdialog.showDialogBottom();
    }

    /**
     * 按出行城市组装火车站点列表
     */
    private void setTrainData(int type) {
        // Rebuilds the station map for CommonlyLogic.ShowCityDialog: for each trip city, all
        // stations VeDbUtils returns for its code, minus the station chosen on the other side. The
        // parameter shadows the field: 1 means the departure dialog, so the arrival station is
        // left out; any other value leaves out the departure station.
        if (citys == null || citys.isEmpty()) {
            return;
        }
        for (int i = 0; i < citys.size(); i++) {
            List<CityContent> tList = VeDbUtils
                    .searchAllTrainCityByHotelCode(citys.get(i).getCityCode());
            List<CityContent> result = new ArrayList<CityContent>();
            for (int j = 0; j < tList.size(); j++) {
                if (type == 1) {
                    if (!TextUtils.isEmpty(arrive_tv.getText())) {
                        if (!arriveCity.getCityCode().equals(tList.get(j).getCityCode()))
                            result.add(tList.get(j));
                    } else {
                        result.add(tList.get(j));
                    }
                } else {
                    if (!TextUtils.isEmpty(departrue_tv.getText())) {
                        if (!startCity.getCityCode().equals(tList.get(j).getCityCode()))
                            result.add(tList.get(j));
                    } else {
                        result.add(tList.get(j));
                    }
                }
            }
            // Keyed by city name, so a later list for the same name replaces the earlier one.
            map.put(citys.get(i).getCityName(), result);
        }
    }

    /**
     * Type picker with six fixed entries whose ids run 1 to 6 in list order. The click sets type
     * to position + 1, so the list order must match the type codes used throughout this screen.
     */
    private void showAddTypeDialog() {
        typedialog = new CustomDialog(this);
        View contentView = View
                .inflate(this, R.layout.newaddexpense_addtype_dialog,
                        null);
        TextView title = (TextView) contentView
                .findViewById(R.id.newaddexpense_addtype_title_tv);
        ListView listview = (ListView) contentView
                .findViewById(R.id.newaddexpense_addtype_listview);
        title.setText("行程类别");
        final List<AddTypeDialogListinos> list = new ArrayList<>();
        list.add(new AddTypeDialogListinos("1", "飞机", R.mipmap.icon_addtravel_plane));
        list.add(new AddTypeDialogListinos("2", "火车", R.mipmap.icon_addtravel_train));
        list.add(new AddTypeDialogListinos("3", "住宿", R.mipmap.icon_addtravel_hotel));
        list.add(new AddTypeDialogListinos("4", "招待费", R.mipmap.icon_addtravel_loan));
        list.add(new AddTypeDialogListinos("5", "差补", R.mipmap.icon_addtravel_busi));
        list.add(new AddTypeDialogListinos("6", "其他", R.mipmap.icon_addtravel_other));
        AddTypeDialogAdapter adapter = new AddTypeDialogAdapter(
                this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                MethodInfo.onItemClickEnter(view,position,TravelAndApprovalAddRcTravelActivity.class);
                typedialog.dismiss();
                type = position + 1;
                SetViewUtils.setView(type_tv, list.get(position).getName());
                // Order matters: clearContent blanks the old values, refreshView reshapes the
                // layout, and initData then fills the new type's defaults. Running initData before
                // clearContent would let the default hotel city be wiped.
                clearContent();
                refreshView();
                initData();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

                MethodInfo.onItemClickEnd();
            }
        });
        typedialog.setContentView(contentView);
        typedialog.setType(1);
        typedialog.setCanceledOnTouchOutside(true);
        typedialog.showDialogBottom();
    }

    /**
     * 校验时间
     */
    private boolean checkSelect() {
        // Runs before a search. Flights and trains need a date that VeDate.CheckDates accepts
        // against today (the toast says it may not be earlier than today) and both rows filled.
        // Hotels get only the date check and fail without a toast. Other types pass.
        if (type == 1 || type == 2) {
            String start = VeDate.getStringDateShort();
            if (!VeDate.CheckDates(start, date)) {
                ToastUtils.Toast_default("出行日期不能小于今天");
                return false;
            }
            if (TextUtils.isEmpty(departrue_tv.getText())) {
                ToastUtils.Toast_default("请选择出发城市");
                return false;
            }
            if (TextUtils.isEmpty(arrive_tv.getText())) {
                ToastUtils.Toast_default("请选择目的城市");
                return false;
            }
        } else if (type == 3) {
            String start = VeDate.getStringDateShort();
            if (!VeDate.CheckDates(start, date)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Blanks the type-specific views and resets the room displays to 1. The departure row and the
     * shared room count are left for initData to set.
     */
    private void clearContent() {
        SetViewUtils.setView(arrive_tv, "");
        SetViewUtils.setView(budgetprice_tv, "");
        SetViewUtils.setView(livecity_tv, "");
        SetViewUtils.setView(starttime_tv, "");
        SetViewUtils.setView(endtime_tv, "");
        SetViewUtils.setView(flightnum_edit, "");
        SetViewUtils.setView(seattype_tv, "");
        SetViewUtils.setView(holtelname_edit, "");
        SetViewUtils.setView(roomtype_tv, "");
        SetViewUtils.setView(roomnum_tv, "1");
        SetViewUtils.setView(roomnum_edit, "1间");
        SetViewUtils.setView(roomnight_tv, "1间夜");
        SetViewUtils.setView(pricenote_edit, "");
    }

    /**
     * Label for a type code as shown on type_tv. Any code other than 1 to 5 gives "其他", matching
     * the fallback branch in assembleData.
     */
    private String getNameByCode(int type) {
        if (type == 1) {
            return "飞机";
        } else if (type == 2) {
            return "火车";
        } else if (type == 3) {
            return "住宿";
        } else if (type == 4) {
            return "招待费";
        } else if (type == 5) {
            return "差补";
        } else {
            return "其他";
        }
    }
}
