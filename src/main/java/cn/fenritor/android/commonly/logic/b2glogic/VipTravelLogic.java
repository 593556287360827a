/*
 * Picks and offers cities and travelers for booking screens. getInstance loads every FlightCity
 * row from the database into a static list once. Both city methods match comma-separated codes
 * against that list for flights (ys 0), or against the train and hotel caches for ys 1 and 2.
 * showCanChooseQueryCityDialog and showCanChooseQuerySpCxrDialog inflate the same bottom dialog
 * layout and report the user's choice through a caller-supplied interface.
 * booleanKzcsIsContainThisCityCode picks a replacement city without any UI, and getIsYzSpdh reads
 * approval settings from CacheB2GData for a product model.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.adapter.QueryCityDialogAdapter;
import cn.fenritor.android.commonly.adapter.QuerySprContactDialogAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

public class VipTravelLogic {
    /**
     * Assigned only inside getInstance while no instance exists yet, so once the singleton is
     * created this list keeps whatever was loaded, or stays null after a DbException.
     */
    private static List<FlightCity> flightCities;
    private static VipTravelLogic vipTravelLogic;
    /**
     * The flight-city load runs only when the instance is first created; if it fails, the error is
     * printed and later calls do not retry it.
     */
    public static VipTravelLogic getInstance() {
        if (vipTravelLogic == null) {
            vipTravelLogic = new VipTravelLogic();
            if (VipTravelLogic.flightCities == null || VipTravelLogic.flightCities.isEmpty()) {
                try {
                    VipTravelLogic.flightCities = VeApplication.getXDbManager(1).findAll(FlightCity.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return vipTravelLogic;
    }

    /**
     * 公共选择城市Dialog
     * 页面要接收选中的 cityContent 需要继承QueryCityDialogInter接口
     */
    public void showCanChooseQueryCityDialog(final Context context, String t_co_ids, final int ys, String title, final QueryCityDialogInter inter) {
        // An empty or null id string shows no dialog at all.
        if (!TextUtils.isEmpty(t_co_ids)) {
            final List<CityContent> citycontents = new ArrayList<>();
            final String[] countrys = t_co_ids.split(",");
            // ys selects the city source: 0 matches flight airports via getFlightsCanChoose, 1 and
            // 2 look each code up in the train or hotel cache, and any other value leaves the list
            // empty.
            if (ys == 0) {
                //处理机票城市数据
                if (flightCities != null && !flightCities.isEmpty()) {
                    List<FlightCity> flights = getFlightsCanChoose(countrys, flightCities);
                    for (int i = 0; i < flights.size(); i++) {
                        citycontents.add(flights.get(i).changeTo());
                    }
                }
            } else {
                for (String aCountrys : countrys) {
                    String code = aCountrys;

                    if (ys == 1) {
                        TrainCity tc = CacheTrainCityCompose.getInstance()
                                .getTrainCity(code);
                        // Codes the cache cannot resolve are skipped, so rows follow the resolved
                        // cities in code order.
                        if (tc != null) {
                            citycontents.add(tc.changeTo());
                        }
                    } else if (ys == 2) {
                        HotelCity tc = CacheHotelCityCompose.getInstance()
                                .getHotelCityByCode(code);
                        if (tc != null) {
                            citycontents.add(tc.changeTo());
                        }
                    }
                }
            }
            // Layout and view ids are shared with showCanChooseQuerySpCxrDialog.
            final CustomDialog dialog = new CustomDialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            int resId = R.layout.flight_search_cabinchoose_dialog;
            View mview = inflater.inflate(resId, null);
            TextView fli_pan_gz_name = (TextView) mview.findViewById(R.id.flightsearch_cabinlist_canclebutton);
            TextView dialog_titlename = (TextView) mview.findViewById(R.id.dialog_titlename);
            TextView flightsearch_cabinlist_verifybutton = (TextView) mview
                    .findViewById(R.id.flightsearch_cabinlist_verifybutton);
            ListView flightsearch_cabinlist_lv = (ListView) mview.findViewById(R.id.flightsearch_cabinlist_lv);
            dialog.setContentView(mview);
            SetViewUtils.setView(dialog_titlename, "选择城市");
            // Both buttons are hidden because tapping a row is itself the confirmation.
            fli_pan_gz_name.setVisibility(View.GONE);
            flightsearch_cabinlist_verifybutton.setVisibility(View.GONE);
            QueryCityDialogAdapter flightSreachCityDialogAdapter = new QueryCityDialogAdapter(context, citycontents, title, ys);
            flightsearch_cabinlist_lv.setAdapter(flightSreachCityDialogAdapter);
            FlightCommonLogic.setListViewHeightBasedOnChildren(flightsearch_cabinlist_lv,
                    ScreenUtils.getScreenHeight(context) / 2);

            flightsearch_cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The MethodInfo enter and end calls bracket the whole handler body, with the
                    // Sensors tracking call just before the end.
                    MethodInfo.onItemClickEnter(view, position, VipTravelLogic.class);
                    // position indexes citycontents directly, which holds because the adapter was
                    // built from the same list.
                    CityContent cityContent = citycontents.get(position);
                    if (inter != null) {
                        inter.ChooseCityContent(cityContent);
                    }
                    // The dialog closes even when no listener was given.
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    MethodInfo.onItemClickEnd();
                }
            });
            dialog.setType(CustomDialog.TYPE_FULL);
            // Tapping outside closes the dialog without calling the listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.showDialogBottom();
        }
    }

    /**
     * No item listener is set here; selection is left to the adapter, and the buttons stay visible
     * to close or confirm.
     */
    public void showCanChooseQuerySpCxrDialog(Context context, List<Contact> allspcontacts, int cxrtype, final QuerySprDialogInter inter) {
        final CustomDialog dialog = new CustomDialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        int resId = R.layout.flight_search_cabinchoose_dialog;
        View mview = inflater.inflate(resId, null);
        TextView fli_pan_gz_name = (TextView) mview
                .findViewById(R.id.flightsearch_cabinlist_canclebutton);
        TextView dialog_titlename = (TextView) mview
                .findViewById(R.id.dialog_titlename);
        TextView flightsearch_cabinlist_verifybutton = (TextView) mview
                .findViewById(R.id.flightsearch_cabinlist_verifybutton);
        ListView flightsearch_cabinlist_lv = (ListView) mview
                .findViewById(R.id.flightsearch_cabinlist_lv);
        dialog.setContentView(mview);
        SetViewUtils.setView(dialog_titlename, "选择出行人");
        // The adapter keeps track of the chosen contacts; cxrtype is handed to it unchanged.
        final QuerySprContactDialogAdapter dialogAdapter = new QuerySprContactDialogAdapter(context, allspcontacts, cxrtype);
        flightsearch_cabinlist_lv.setAdapter(dialogAdapter);
        FlightCommonLogic.setListViewHeightBasedOnChildren(
                flightsearch_cabinlist_lv, ScreenUtils.getScreenHeight(context)/2);
        fli_pan_gz_name.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VipTravelLogic.class);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        flightsearch_cabinlist_verifybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VipTravelLogic.class);
                // With no listener, the confirm button neither reports a choice nor closes the
                // dialog.
                if (inter != null) {
                    List<Contact> sprcontacts = dialogAdapter.getChoosedSprContacts();
                    if (sprcontacts != null && !sprcontacts.isEmpty()) {
                        inter.ChooseSprContacts(sprcontacts);
                        dialog.dismiss();
                    } else {
                        // An empty selection keeps the dialog open and asks for at least one
                        // traveler.
                        ToastUtils.Toast_default("请至少选择一位旅客!");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.setType(CustomDialog.TYPE_FULL);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * 从预订的列表判断是否包含 当前城市
     * 如果不包含 给更换为 预订城市
     */
    public void booleanKzcsIsContainThisCityCode(Context context, String t_co_ids, final int ys, String title, final int cxrtype, final QueryCityDialogInter inter) {
        // Nothing happens for an empty id list or when title matches one of the codes; the
        // listener is called only when a replacement city is found.
        if (!TextUtils.isEmpty(t_co_ids)) {
            String[] countrys = t_co_ids.split(",");
            boolean isContain = false;
            for (int i = 0; i < countrys.length; i++) {
                String s = countrys[i];
                // Empty entries compare as the empty string; a null title never matches any code,
                // so it also leads to a replacement search.
                s = (TextUtils.isEmpty(s)) ? "" : s;
                if (s.equals(title)) {
                    isContain = true;
                }
            }
            CityContent cityContent = null;
            if (!isContain) {//如果没有包含该城市 给更换为 预订城市列表中的城市
                if (ys == 0) {
                    //处理机票城市数据
                    if (flightCities != null && !flightCities.isEmpty()) {
                        // This list follows the order of countrys, skipping codes not found.
                        List<FlightCity> array = getFlightsCanChoose(countrys, flightCities);
                        for (int i = 0; i < array.size(); i++) {
                            FlightCity city = array.get(i);
                            if (city != null) {
                                // For cxrtype 1 with more than one candidate, the first is skipped
                                // and the second is taken; otherwise the first candidate wins.
                                // Here the index counts matched cities, e.g. codes "A,B,C" with B
                                // unknown give [A, C] and pick C.
                                if (cxrtype == 1) {
                                    if (array.size() <= 1) {
                                        cityContent = city.changeTo();
                                        break;
                                    } else {
                                        if (i >= 1) {
                                            cityContent = city.changeTo();
                                            break;
                                        }
                                    }
                                } else {
                                    cityContent = city.changeTo();
                                    break;
                                }
                            }
                        }
                    } else {
                        // Fallback used when the flight list is not loaded. Here i counts
                        // positions in countrys, not resolved cities. So with cxrtype 1 and codes
                        // "A,B" where only A resolves, nothing is chosen, while the branch above
                        // would pick A.
                        for (int i = 0; i < countrys.length; i++) {
                            String code = countrys[i];
                            FlightCity tc = CacheFlightCityCompose.getInstance().getFlightCity(code);
                            if (tc != null) {
                                if (cxrtype == 1) {
                                    if (countrys.length <= 1) {
                                        cityContent = tc.changeTo();
                                        break;
                                    } else {
                                        if (i >= 1) {
                                            cityContent = tc.changeTo();
                                            break;
                                        }
                                    }
                                } else {
                                    cityContent = tc.changeTo();
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Train (ys 1) and hotel (ys 2) follow the same position rule as the fallback
                    // flight loop; other ys values find nothing.
                    for (int i = 0; i < countrys.length; i++) {
                        String code = countrys[i];
                        if (ys == 1) {
                            TrainCity tc = CacheTrainCityCompose.getInstance()
                                    .getTrainCity(code);
                            if (tc != null) {
                                if (cxrtype == 1) {
                                    if (countrys.length <= 1) {
                                        cityContent = tc.changeTo();
                                        break;
                                    } else {
                                        if (i >= 1) {
                                            cityContent = tc.changeTo();
                                            break;
                                        }
                                    }
                                } else {
                                    cityContent = tc.changeTo();
                                    break;
                                }
                            }
                        } else if (ys == 2) {
                            HotelCity tc = CacheHotelCityCompose.getInstance()
                                    .getHotelCityByCode(code);
                            if (tc != null) {
                                if (cxrtype == 1) {
                                    if (countrys.length <= 1) {
                                        cityContent = tc.changeTo();
                                        break;
                                    } else {
                                        if (i >= 1) {
                                            cityContent = tc.changeTo();
                                            break;
                                        }
                                    }
                                } else {
                                    cityContent = tc.changeTo();
                                    break;
                                }
                            }
                        }
                    }
                }
                // cityContent stays null when no code resolves, and in that case the caller is not
                // told.
                if (cityContent != null && inter != null) {
                    inter.ChooseCityContent(cityContent);
                }
            }
        }
    }

    /**
     * Returns the cities whose airport code appears in airports, one per distinct code, in the
     * order the codes are listed; codes with no match are dropped.
     */
    @NonNull
    private List<FlightCity> getFlightsCanChoose(String[] airports, List<FlightCity> flightcities) {
        List<FlightCity> flights = new ArrayList<>();
        HashMap<String, FlightCity> maps = new HashMap<>();
        for (int f = 0; f < flightcities.size(); f++) {
            FlightCity city = flightcities.get(f);
            // A null or empty airport code is normalized to "" so equals never runs on null.
            String airportCode = TextUtils.isEmpty(city.getAirportCode()) ? "" : city.getAirportCode();
            for (int i = 0; i < airports.length; i++) {
                String s = airports[i];
                s = (TextUtils.isEmpty(s)) ? "" : s;
                // Each city is compared with every code, so cost grows with cities times codes;
                // empty codes match cities whose airport code is empty or null.
                if (airportCode.equals(s)) {
                    FlightCity flight_city = maps.get(airportCode);
                    // When several cities share a code, a stored entry with iscitycode "1" is kept
                    // and any other is replaced by the later match. Example: X("0"), Y("1"),
                    // Z("0") all on PEK keeps Y.
                    if (flight_city != null) {
                        if (!"1".equals(flight_city.getIscitycode())) {
                            maps.put(airportCode, city);
                        }
                    } else {
                        maps.put(airportCode, city);
                    }
                }
            }
        }
        // This second pass restores the caller's code order, which the HashMap alone would lose.
        for (String a : airports) {
            String s = (TextUtils.isEmpty(a)) ? "" : a;
            // Using remove rather than get makes a repeated code in airports contribute its city
            // only once.
            FlightCity c = maps.remove(s);
            if (c != null) {
                flights.add(c);
            }
        }
        return flights;
    }
    /**
     * 是否需要验证审批单号
     */
    public boolean getIsYzSpdh(int ys) {
        // Maps ys to the product type id used as the key for every settings lookup below.
        String id = CommonlyLogic.getComsetCplxByModel(ys);
        // 获取该产品是否需要审批单号
        String isspdh = CacheB2GData.getSetresponse().getIsspdh(
                id);
        // For ys 1 and 31, when CommonlyLogic.ismianshen holds for the cached contacts and isspdh
        // is "1", the isqmspdh setting replaces it.
        if (ys == 1||ys == 31) {
            boolean ismianshen = CommonlyLogic.ismianshen(CacheData.Contacts);
            String isqmspdh = CacheB2GData.getSetresponse().getIsqmspdh(
                    id);
            if (ismianshen && isspdh.equals("1")) {
                isspdh = isqmspdh;
            }
        }
        // 获取通用验证开关
        String isyzspdh = CacheB2GData.getSetresponse().getIsyzspdh(
                id);
        // Validation is required only when both the per-product flag and the general switch equal
        // "1"; any other value gives false.
        return "1".equals(isspdh) && "1".equals(isyzspdh);
    }
}
