/*
 * Lets the user change the departure or return date of a flight search, either from a row of seven
 * date tabs or from a full calendar screen, and shows the current date in a label. The dates are
 * yyyy-MM-dd strings in the shared go and back search requests of CacheFlightCommonData, which
 * this fragment reads and writes directly. After each accepted change it calls
 * changeSearchFlightDate on the listing interface so the host can search again, then rebuilds the
 * tab row around the new date and refreshes the label. On a non-international search with
 * getSearchTravle() equal to 2, it also shows a summary of the cached outbound flight, and a
 * button passes that flight to the ShowDialog callback.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightListingTicketCalenderFragment extends BaseFragment {
    /**
     * Request codes for the calendar screen: a SINGLETICKETTIME result is written as the go date
     * and a BACKTICKETTIME result as the back date.
     */
    protected static final int SINGLETICKETTIME = 123;
    protected static final int BACKTICKETTIME = 124;
    /**
     * Extra key under which the calendar screen returns the picked yyyy-MM-dd date.
     */
    private static final String CHOOSE_DATE = "CHOOSE_DATE";

    private int maxdays;
    /**
     * Earliest and latest selectable dates, loaded in onViewCreated; tab clicks check against
     * minDateShort, and both bound the calendar's range.
     */
    private String minDateShort;
    private String maxDateShort;

    @ViewInject(R.id.tab_layout)
    LinearLayout tabLayout;

    @ViewInject(R.id.fragment_myairticketlisting_claenderviewreal)
    LinearLayout claenderviewreal;
    @ViewInject(R.id.fragment_myairticketlisting_timenowdaytv)
    TextView timenowdaytv;
    @ViewInject(R.id.choose_info)
    RelativeLayout chooseInfo;
    @ViewInject(R.id.show_choose_info_btn)
    ImageView chooseInfoBtn;
    @ViewInject(R.id.fragment_myairticketlisting_gngohbinfo)
    TextView gngohbinfo;

    private int daysflag = 1;

    /**
     * The seven dates shown as tabs, in order; index i matches child i of tabLayout, and click
     * listeners read this field when clicked, so the list must be replaced together with the tabs.
     */
    List<String> dateList;

    /**
     * Called without a null check on every accepted tab click and calendar result, so
     * setListingInterface must run before the user can pick a date.
     */
    private FlightTicketListingInterface listingInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_flightlistingticketcalender_fragment, container, false);
        // Injection has to come first because initDateView writes into tabLayout.
        x.view().inject(this, view);

        initDateView(getDate());
        claenderviewreal.setWeightSum(1);
        return view;
    }

    /**
     * Rebuilds the tab row for a week that starts up to three days before date, highlights the tab
     * equal to date, and wires each tab to validate and store its own date.
     */
    private void initDateView(String date) {
        // Each build inserts its tabs at indexes 0 to 6, so removing index 0 once per old date
        // clears exactly the previous tabs and leaves any later children of tabLayout alone.
        if (dateList != null && dateList.size() > 1) {
            for (int i = 0, size = dateList.size(); i < size; i++) {
                tabLayout.removeViewAt(0);
            }
        }
        int selectedPosition = 0;
        // If date is not in the list, selectedPosition stays 0 and the first tab is highlighted.
        dateList = getWeekDayList(getFirstDay(date, "yyyy-MM-dd"), "yyyy-MM-dd");
        for (int i = 0; i < dateList.size(); i++) {
            if (date.equals(dateList.get(i))) {
                selectedPosition = i;
            }
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dhc_date_tab_item, null);
            formatDate((TextView) view.findViewById(R.id.v1), (TextView) view.findViewById(R.id.v2), dateList.get(i));
            // Zero width with weight 1 makes the seven tabs share the row equally.
            view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String showBackTimeStr = dateList.get(finalI);
                    // Three cases decide which date the tab changes: flighttravle_type 1 and
                    // getSearchTravle() 1 both write through setgodepartDate, checked against
                    // minDateShort; any other case writes the back date and must not fall before
                    // the go date.
                    if (1 == CacheFlightCommonData.flighttravle_type) {

                        if (VeDate.getDays(showBackTimeStr, minDateShort) < 0) {
                            ToastUtils.Toast_default("请选择今天及以后时间！");
                            return;
                        }

                        setgodepartDate(showBackTimeStr);
                        // The host is told before the tabs are rebuilt, so it sees the new date
                        // already stored in the search request.
                        listingInterface.changeSearchFlightDate();

                    } else if (1 == CacheFlightCommonData.getSearchTravle()) {

                        if (VeDate.getDays(showBackTimeStr, minDateShort) <= -1) {
                            ToastUtils.Toast_default("已经最小时间了!");
                            return;
                        }

                        setgodepartDate(showBackTimeStr);
                        listingInterface.changeSearchFlightDate();


                    } else {
                        // The go date is read at click time, so a go date changed since the tabs
                        // were built is honoured.
                        String goDate = getgoDepartDate();
                        if (VeDate.getDays(showBackTimeStr, goDate) <= -1) {
                            ToastUtils.Toast_default("返程时间不能小于去程时间!");
                            return;
                        }

                        setbackdepartDate(showBackTimeStr);
                        listingInterface.changeSearchFlightDate();
                    }

                    // Rebuilds the whole row around the clicked date, which replaces the very view
                    // whose listener is running.
                    initDateView(showBackTimeStr);
                    refreshTimeShow();
                }
            });
            // Inserting at index i puts the tabs ahead of any other child of tabLayout, which the
            // removal loop above relies on.
            tabLayout.addView(view, i + 0);
        }
        // Second pass styles the first seven children: every tab gets the unchecked background,
        // and only selectedPosition gets the checked inner background and white text.
        for (int i = 0; i < dateList.size(); i++) {
            LinearLayout view = (LinearLayout) tabLayout.getChildAt(i);
            view.setBackground(getResources().getDrawable(R.drawable.dhc_date_tab_bg_check_off));
            if (selectedPosition == i) {
                ((LinearLayout) view.findViewById(R.id.v)).setBackground(getResources().getDrawable(R.drawable.dhc_date_tab_bg_check_on));
                ((TextView) view.findViewById(R.id.v1)).setTextColor(getResources().getColor(R.color.white));
                ((TextView) view.findViewById(R.id.v2)).setTextColor(getResources().getColor(R.color.white));
            } else {
                ((LinearLayout) view.findViewById(R.id.v)).setBackground(getResources().getDrawable(R.drawable.dhc_date_tab_bg_check_off));
                ((TextView) view.findViewById(R.id.v1)).setTextColor(getResources().getColor(R.color.colorT3));
                ((TextView) view.findViewById(R.id.v2)).setTextColor(getResources().getColor(R.color.colorT3));
            }
        }
    }

    // 从所给日期往前最多回退三天，但不早于今天
    public String getFirstDay(String dateStr, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            SimpleDateFormat nowFormatter = new SimpleDateFormat("yyyy-MM-dd");
            long time = formatter.parse(dateStr).getTime();
            long nowTime = nowFormatter.parse(nowFormatter.format(new Date())).getTime();
            // Steps back one day per pass, at most three times, and stops at today. With date five
            // days ahead: four, three, then two days ahead is returned. With date one day ahead:
            // the second pass sees today and returns it. A date before today returns today.
            for (int i = 3; i > 0; i--) {
                if (nowTime == time) {
                    return formatter.format(new Date(time));
                } else if (time < nowTime) {
                    return formatter.format(new Date(nowTime));
                } else {
                    time = time - (long) (1000 * 60 * 60 * 24);
                    if (i == 1) {
                        return formatter.format(new Date(time));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if parsing throws, so the input comes back unchanged.
        return dateStr;
    }

    /**
     * Returns seven consecutive yyyy-MM-dd dates starting at dateStr, by adding 86,400,000 ms per
     * step.
     */
    private List<String> getWeekDayList(String dateStr, String format) {
        List<String> weekDayList = new ArrayList<>();
        long time = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            time = formatter.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 7; i ++ ) {
            weekDayList.add(formatter2.format(new Date(time + i * (long) (1000 * 60 * 60 * 24))));
        }
        return weekDayList;
    }

    /**
     * Fills one tab: view1 gets MM-dd and keeps the full date as its tag, view2 gets today,
     * tomorrow or the day after when that applies, otherwise the weekday. A date that does not
     * parse leaves both views untouched.
     */
    private void formatDate(TextView view1, TextView view2, String dateStr) {
        SimpleDateFormat mm = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        mm.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date;
        try {
            date = mm.parse(dateStr);
        } catch (Exception e) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        view1.setText(format.format(date));
        view1.setTag(dateStr);
        if (dayToString(date).isEmpty()) {
            view2.setText(dateToWeek(date));
        } else {
            view2.setText(dayToString(date));
        }
    }


    /**
     * Maps Calendar.DAY_OF_WEEK (1 is Sunday through 7 is Saturday), taken in GMT+8, to a Chinese
     * weekday label; only one branch can match.
     */
    private String dateToWeek(Date date) {
        String weekDay = "";
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        cal.setTime(date);
        int weekInt = cal.get(Calendar.DAY_OF_WEEK);
        if (weekInt == 1) {
            weekDay += "周日";
        }
        if (weekInt == 2) {
            weekDay += "周一";
        }
        if (weekInt == 3) {
            weekDay += "周二";
        }
        if (weekInt == 4) {
            weekDay += "周三";
        }
        if (weekInt == 5) {
            weekDay += "周四";
        }
        if (weekInt == 6) {
            weekDay += "周五";
        }
        if (weekInt == 7) {
            weekDay += "周六";
        }
        return weekDay;
    }

    /**
     * Measures from midnight today in GMT+8 to date and labels whole-day offsets 0, 1 and 2; dates
     * further ahead or in the past get an empty string, which makes formatDate fall back to the
     * weekday.
     */
    private String dayToString(Date date) {
        String dayStr = "";
        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        cal.setTime(now);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long time = date.getTime() - cal.getTimeInMillis();
        if (time > 0) {
            // The division is on longs and already truncates; for a GMT+8 midnight two days ahead,
            // 172,800,000 / 86,400,000 = 2 gives the day-after label.
            Double day = new Double(time / (1000 * 60 * 60 * 24));
            Integer d = day.intValue();
            switch (d) {
                case 0:
                    dayStr = "今天";
                    break;
                case 1:
                    dayStr = "明天";
                    break;
                case 2:
                    dayStr = "后天";
                    break;
            }
        } else if (time == 0) {
            dayStr = "今天";
        }
        return dayStr;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These bounds are read here, after onCreateView has already built the tabs, so they are
        // in place before any tab click can use them.
        minDateShort = CacheFlightCommonData.getCanChooseMinDate();
        maxDateShort = CacheFlightCommonData.getCanChooseMaxDate();
        maxdays = (int) VeDate.getDays(maxDateShort, minDateShort);

        initView();

        // The outbound summary is built only for non-international searches where
        // getSearchTravle() is 2, and it relies on GO_FLIGHT_DATA already holding cached list and
        // detail info.
        if (CacheFlightCommonData.flightisinternational == false && CacheFlightCommonData.getSearchTravle() == 2) {

            FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");

            FilghtTicketListingInfo cachelistinfo = flightTicketOrderCache.getCachelistinfo();
            FlightTicketDetailResInfo detailResInfo = flightTicketOrderCache.getCachedetailres();

            // Blank fields become empty text, while cabin and airline fall back to "--"; the
            // airline code is turned into a name through CacheFlightCityCompose.
            String departDate = TextUtils.isEmpty(cachelistinfo.getCfrq()) ? "" : cachelistinfo.getCfrq();
            String departTime = TextUtils.isEmpty(cachelistinfo.getCfsj()) ? "" : cachelistinfo.getCfsj();
            String hbh = TextUtils.isEmpty(cachelistinfo.getHbh()) ? "" : cachelistinfo.getHbh();
            String cwmc = TextUtils.isEmpty(detailResInfo.getCwmc()) ? "--" : detailResInfo.getCwmc();
            String hkgs = TextUtils.isEmpty(cachelistinfo.getHkgs()) ? "--" : new CacheFlightCityCompose().getAirComp(cachelistinfo.getHkgs());
            detailResInfo.getXsj();

            final String arrivelcityname = SharedPreferencesUtils.get("ArrivelCityNAME");
            final String departcityname = SharedPreferencesUtils.get("DepartCityNAME");

            SimpleDateFormat mm = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINESE);
            mm.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            Date date;
            try {
                // If the cached departure date does not parse, the method returns and neither the
                // summary nor the info button is shown.
                date = mm.parse(departDate);
            } catch (Exception e) {
                return;
            }

            final SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            final Date finalDate = date;
            StringBuffer goinfo = new StringBuffer(departcityname + "—" + arrivelcityname + "  |  ")
                    .append(dateFormat.format(finalDate)).append("  ")
                    .append(dateToWeek(finalDate)).append("  ").append("  " + departTime).append("  |  ")
                    .append(hkgs).append(hbh).append("  ").append("  " + cwmc);

            // A TextView has to be selected for marquee scrolling of long text.
            gngohbinfo.setSelected(true);
            SetViewUtils.setView(gngohbinfo, goinfo.toString());

            chooseInfo.setVisibility(View.VISIBLE);

            String selectedFlightInfo = SharedPreferencesUtils.get("dhc_go_info");
            Gson gson = new Gson();
            final FilghtTicketListingInfo info = gson.fromJson(selectedFlightInfo, FilghtTicketListingInfo.class);
            // The info button gets a listener only if the dhc_go_info JSON parses to a non-null
            // object; otherwise clicks do nothing.
            if (null != info)
                chooseInfoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button hides itself while the dialog is open; the host calls
                        // showIcon to bring it back.
                        chooseInfoBtn.setVisibility(View.GONE);
                        String dateStart = dateFormat.format(finalDate) + " | " + dateToWeek(finalDate) + " | " +
                                departcityname + "—" + arrivelcityname;
                        if (showDialog != null) {
                            showDialog.show(dateStart, info);
                        }
                    }
                });
        }
    }

    /**
     * Makes the outbound-info button visible again after the dialog was closed.
     */
    public void showIcon() {
        chooseInfoBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the calendar trigger and shows the current date as soon as the view exists.
     */
    private void initView() {
        claenderviewreal.setOnClickListener(viewclicklistener);
        refreshTimeShow();
    }

    /**
     * Opens the calendar screen with the current date and a range that depends on the case,
     * mirroring the tab click checks.
     */
    View.OnClickListener viewclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.fragment_myairticketlisting_claenderviewreal) {
                Intent intent = new Intent(v.getContext(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                if (1 == CacheFlightCommonData.flighttravle_type) {
                    bundle.putString("DATE", CacheFlightCommonData.goSearchRequest.getCfrq());
                    bundle.putString("TITEL_VALUE", "出发日期");
                    bundle.putString("minDate", minDateShort);
                    bundle.putString("maxDate", maxDateShort);
                    bundle.putBoolean("IS_CON_END", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, SINGLETICKETTIME);
                } else if (1 == CacheFlightCommonData.getSearchTravle()) {
                    bundle.putString("DATE", CacheFlightCommonData.goSearchRequest.getCfrq());
                    bundle.putString("TITEL_VALUE", "出发日期");
                    bundle.putString("minDate", minDateShort);
                    // Picking the go date here is capped at the current back date, so the go date
                    // cannot pass it.
                    bundle.putString("maxDate", CacheFlightCommonData.backSearchRequest.getCfrq());
                    bundle.putBoolean("IS_CON_END", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, SINGLETICKETTIME);
                } else {
                    bundle.putString("DATE", CacheFlightCommonData.backSearchRequest.getCfrq());
                    bundle.putString("TITEL_VALUE", "出发日期");
                    // Picking the back date starts at the current go date.
                    bundle.putString("minDate", CacheFlightCommonData.goSearchRequest.getCfrq());
                    bundle.putString("maxDate", maxDateShort);
                    bundle.putBoolean("IS_CON_END", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, BACKTICKETTIME);
                }
                // Runs right after launching the calendar, before any result arrives, so it shows
                // the date already stored.
                refreshTimeShow();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any returned intent with extras is treated as a pick, and an
        // unknown request code still refreshes the label and notifies the host.
        if (data != null) {
            String showBackTimeStr = data.getExtras().getString(CHOOSE_DATE);
            switch (requestCode) {
                case SINGLETICKETTIME:
                    initDateView(showBackTimeStr);
                    setgodepartDate(showBackTimeStr);
                    break;
                case BACKTICKETTIME:
                    initDateView(showBackTimeStr);
                    setbackdepartDate(showBackTimeStr);
                    break;
            }
            refreshTimeShow();
            listingInterface.changeSearchFlightDate();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Updates the date label from the search request that is being changed. When getSearchTravle()
     * is 1 it also keeps the back date from falling before the go date.
     */
    private void refreshTimeShow() {
        int flighttravID = CacheFlightCommonData.getSearchTravle();
        // Any exception from parsing or formatting is swallowed, leaving the label and dates as
        // they were.
        try {
            if (1 == flighttravID) {
                String goDate = getgoDepartDate();
                String showString = VeDate.getCalenderDate(goDate, false);
                SetViewUtils.setView(timenowdaytv, showString);
                VeDate.getDays(goDate, minDateShort);

                //去程返程的日期比较
                String backdate = getbackDepartDate();
                String godate = CacheFlightCommonData.goSearchRequest.getCfrq();
                long backdays = VeDate.getDays(backdate, godate);
                if (backdays < 0) {
                    //返程早于去程时，把返程设为去程的后一天
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    // Back date on day D-1 with go date on day D gives go plus 86,400,000 ms, so
                    // the back date becomes D+1.
                    long time = formatter.parse(godate).getTime() + (1000 * 60 * 60 * 24);
                    setbackdepartDate(formatter.format(new Date(time)));
                }
            } else {
                String backDate = getbackDepartDate();
                String showString = VeDate.getCalenderDate(backDate, false);
                SetViewUtils.setView(timenowdaytv, showString);
                VeDate.getDays(backDate, getgoDepartDate());
            }
        } catch (Exception e) {
        }
    }

    /**
     * The date the tab row is first built around: the go date when getSearchTravle() is 1,
     * otherwise the back date.
     */
    private String getDate() {
        if (1 == CacheFlightCommonData.getSearchTravle())
            return CacheFlightCommonData.goSearchRequest.getCfrq();
        else
            return CacheFlightCommonData.backSearchRequest.getCfrq();
    }

    private String getgoDepartDate() {
        return CacheFlightCommonData.goSearchRequest.getCfrq();
    }

    private String getbackDepartDate() {
        return CacheFlightCommonData.backSearchRequest.getCfrq();
    }

    private void setgodepartDate(String takeStareDate) {
        if (1 == CacheFlightCommonData.getSearchTravle())
            CacheFlightCommonData.goSearchRequest.setCfrq(takeStareDate);
        else
            CacheFlightCommonData.backSearchRequest.setCfcs(takeStareDate);
    }

    private void setbackdepartDate(String takeStareDate) {
        CacheFlightCommonData.backSearchRequest.setCfrq(takeStareDate);
    }

    /**
     * Must be set before the user picks a date, because changeSearchFlightDate is called without a
     * null check.
     */
    public void setListingInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;
    }

    public void resetDialogPosition(int go) {

    }

    /**
     * Callback for showing the outbound flight's details, given a header of date, weekday and city
     * pair plus the parsed flight info.
     */
    public interface ShowDialog {
        void show(String dateStart, FilghtTicketListingInfo info);
    }

    private ShowDialog showDialog;

    /**
     * Optional; when it is null, clicking the info button only hides the button.
     */
    public void setShowDialog(ShowDialog showDialog) {
        this.showDialog = showDialog;
    }
}
