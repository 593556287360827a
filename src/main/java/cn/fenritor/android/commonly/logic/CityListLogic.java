/*
 * Builds the data behind a city picker for flight, train and hotel bookings, in two shapes: a
 * CityListAdapter fed by a sorted letter-keyed city map, or a flat list of CityContentGroupData
 * sections. getCityListData fires HotCityCallBack.exectLocation, loads the cached city map for the
 * product, reads the hot-city table and hands it to exectHot, then sorts the map keys for the
 * adapter. initCityData appends sections in a fixed order: current location, history, hot, then
 * one section per letter. The three static cache composers are shared by every path. searchData
 * and initCheckData filter or regroup a city list the caller already holds.
 */
package cn.fenritor.android.commonly.logic;

import android.app.Activity;
import android.text.TextUtils;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTool;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.adapter.CityListAdapter;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.FlightCityHisory;
import cn.fenritor.android.commonly.entity.HotelCityHistory;
import cn.fenritor.android.commonly.entity.TrainCityHistory;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightHotCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelHotCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainHotCity;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class CityListLogic {

    /**
     * Shared, class-wide cache accessors: getCityListData, initHistoryCityData and
     * initLoaclCityData all read through these same instances.
     */
    private static CacheFlightCityCompose flightCompose = new CacheFlightCityCompose();
    private static CacheHotelCityCompose hotelCompose = new CacheHotelCityCompose();
    private static CacheTrainCityCompose trainCompose = new CacheTrainCityCompose();

    /**
     * 取得城市列表adapter
     *
     * @param gngj     0:机票国内，1:火车票，2:酒店
     * @param activity
     * @return
     */
    public static CityListAdapter getCityListData(int gngj, final Activity activity, HotCityCallBack HotCallBack) {
        // The location callback always fires first, before any cache read, even when gngj matches
        // no product.
        HotCallBack.exectLocation();
        // Stays empty when no map is loaded, so the adapter then receives zero keys alongside a
        // null map.
        String[] keys = new String[0];
        Map<String, List<CityContent>> datas = null;
        // 0, 1 and 2 each load their city map; any other value leaves it null, so the adapter gets
        // no keys.
        if (gngj == 0) {
            datas = flightCompose.getAllFlightCity("1", CacheTool.KindState.FLIGHT_CITY);
        } else if (gngj == 1) {
            datas = trainCompose.getAllTrainCity();
        } else if (gngj == 2) {
            // Likewise the hotel map is fetched with "1" and the hotel product code.
            datas = hotelCompose.getAllHotelCity("1", CacheTool.KindState.HOTEL_CITY, getCityListCplx(2));
        }
        if (datas != null) {
            // The array is sized from the key set once; the loop at the end fills exactly that
            // many slots.
            keys = new String[datas.keySet().size()];
            Iterator<String> it = datas.keySet().iterator();
            int i_el = 0;
            // Hot cities are loaded only once a city map exists; with a null map, exectHot is
            // never called.
            if (gngj == 0) {
                //热门城市列表
                DbManager dbManager = VeApplication.getXDbManager(1);
                List<CityContent> hotCityContentList = new ArrayList<>();
                try {
                    List<FlightHotCity> hotCityList = dbManager.findAll(FlightHotCity.class);

                    if (hotCityList != null && hotCityList.size() > 0) {
                        for (int i = 0; i < hotCityList.size(); i++) {
                            FlightHotCity hotCity = hotCityList.get(i);
                            hotCityContentList.add(hotCity.changeTo());
                            // The check runs after the add, so index 19 is the 20th city added; a
                            // table of 35 rows yields 20 entries.
                            if (i == 19)///热门最大长度为20
                                break;
                        }
                    }
                    // exectHot receives the list even when the table is empty or findAll returned
                    // null; the caller then gets an empty list.
                    HotCallBack.exectHot(hotCityContentList);

                } catch (DbException e) {
                    // On a database error the callback still fires, with whatever rows were
                    // converted before the failure.
                    HotCallBack.exectHot(hotCityContentList);
                    e.printStackTrace();
                }

            } else if (gngj == 2) {
                //热门城市列表
                DbManager dbManager = VeApplication.getXDbManager(1);
                List<CityContent> hotCityContentList = new ArrayList<>();
                try {
                    List<HotelHotCity> hotCityList = dbManager.findAll(HotelHotCity.class);

                    if (hotCityList != null && hotCityList.size() > 0) {
                        for (int i = 0; i < hotCityList.size(); i++) {
                            HotelHotCity hotCity = hotCityList.get(i);
                            hotCityContentList.add(hotCity.changeTo());
                            if (i == 19)///热门最大长度为20
                                break;
                        }
                    }
                    HotCallBack.exectHot(hotCityContentList);

                } catch (DbException e) {
                    HotCallBack.exectHot(hotCityContentList);
                    e.printStackTrace();
                }

            } else if (gngj == 1) {

                DbManager dbManager = VeApplication.getXDbManager(1);
                List<CityContent> hotCityContentList = new ArrayList<>();
                try {
                    List<TrainHotCity> hotCityList = dbManager.findAll(TrainHotCity.class);

                    if (hotCityList != null && hotCityList.size() > 0) {
                        for (int i = 0; i < hotCityList.size(); i++) {
                            TrainHotCity hotCity = hotCityList.get(i);
                            hotCityContentList.add(hotCity.changeTo());
                            // Trains stop after index 15, so at most 16 hot cities are passed on,
                            // not 20.
                            if (i == 15)///热门最大长度为16
                                break;
                        }
                    }
                    HotCallBack.exectHot(hotCityContentList);

                } catch (DbException e) {
                    HotCallBack.exectHot(hotCityContentList);
                    e.printStackTrace();
                }

            }
            // Copies the keys out of the map so they can be sorted; the adapter gets the keys and
            // map separately and must index the map by them.
            while (it.hasNext()) {
                keys[i_el] = it.next();
                i_el++;
            }
            // Natural String order, e.g. {"S","B","H"} becomes {"B","H","S"}.
            Arrays.sort(keys);
        }
        return new CityListAdapter(gngj, activity, keys, datas);
    }

    /**
     * 获取列表adapter
     *
     * @param activity
     * @param cityType
     * @param list
     * @return
     */
    public static CityListAdapter getCityListAdapter(Activity activity, int cityType, ArrayList<CityContent> list) {
        String[] keys = new String[0];
        // Groups the caller's list by getFirstLetter; cities sharing a letter keep their input
        // order within the group.
        HashMap<String, List<CityContent>> datas = new HashMap<String, List<CityContent>>();
        if (list != null && !list.isEmpty()) {
            for (CityContent content : list) {
                String fistLetter = content.getFirstLetter();
                // The first city with a new letter creates that letter's bucket; later ones append
                // to it.
                if (datas.get(fistLetter) == null)
                    datas.put(fistLetter, new ArrayList<CityContent>());
                datas.get(fistLetter).add(content);
            }
            keys = new String[datas.keySet().size()];
            Iterator<String> it = datas.keySet().iterator();
            int i_el = 0;
            while (it.hasNext()) {
                keys[i_el] = it.next();
                i_el++;
            }
            // For null or empty input the keys stay empty, but the adapter still gets a non-null
            // empty map.
            Arrays.sort(keys);
        }
        return new CityListAdapter(cityType, activity, keys, datas);
    }

    /**
     * 按关键字筛选城市
     *
     * @param city
     * @param searchData
     * @return
     */
    public static ArrayList<CityContent> searchData(ArrayList<CityContent> city, String searchData) {
        // The result is always a new list, so the caller's list is never reordered by the sort
        // below.
        ArrayList<CityContent> contents = new ArrayList<CityContent>();
        if (city != null && !city.isEmpty()) {
            // A null, empty or whitespace-only query returns every city unfiltered.
            if (StringUtils.isNotBlank(searchData)) {
                for (CityContent cityContent : city) {
                    // Airport, English name, jianpin and first letter are matched against the
                    // upper-cased query while the Chinese name uses the query as typed; e.g. "bj"
                    // tests "BJ" against the jianpin. Any one hit adds the city once.
                    if (cityContent.getAirport().contains(searchData.toUpperCase())
                            || cityContent.getCityName().contains(searchData)
                            || cityContent.getCityEName().contains(searchData.toUpperCase())
                            || cityContent.getCityJanpin().contains(searchData.toUpperCase())
                            || cityContent.getFirstLetter().contains(searchData.toUpperCase())) {
                        contents.add(cityContent);
                    }
                }
            } else {
                contents.addAll(city);
            }
        }
        // Sorting runs on every path, including the empty result, and receives the raw query,
        // which may be blank.
        SortUtils.sortCityContentsData(contents, searchData);
        return contents;
    }

    /**
     * 初始化热门数据
     *
     * @param dataList
     */
    private static void initHotCityData(List<CityContentGroupData> dataList, int gngj, int typeCode, CityContent orginCity) {
        // Stays null for flight types and unmatched codes, so no hot section is added for them.
        List<CityContent> hotCityDatas = null;
        if (typeCode == 0 || typeCode == 4) {
            if (orginCity != null)
                orginCity.getCityCode();
        } else if (typeCode == 1) {
            hotCityDatas = VeDbUtils.getTrainHotData(gngj);
        } else if (typeCode == 2 || typeCode == 6 || typeCode == 7 || typeCode == 8 || typeCode == 9 || typeCode == 10) {
            // For typeCode 10 getCityListCplx returns null, and that null is passed on as the
            // product code.
            String cplx = getCityListCplx(typeCode);
            hotCityDatas = VeDbUtils.getHotelHotData(gngj, cplx);
        }
        // The 热门 section is added only when hot cities exist, so it can be absent from the section
        // list.
        if (hotCityDatas != null && !hotCityDatas.isEmpty()) {
            dataList.add(new CityContentGroupData("热门", hotCityDatas));
        }
    }


    /**
     * 初始化历史数据
     *
     * @param dataList
     */
    private static void initHistoryCityData(List<CityContentGroupData> dataList, int gngj, int typeCode) {
        List<CityContent> historyCityDatas = new ArrayList<CityContent>();
        if (typeCode == 4 || typeCode == 0) {
            // Flight history is filtered by domestic/international code; train history ignores
            // gngj entirely.
            addFlightHistoryCityListData(flightCompose.selectHistory(FlightCityHisory.class), historyCityDatas, gngj);
        } else if (typeCode == 1) {
            addTrainHistoryCityListData(trainCompose.selectHistory(TrainCityHistory.class), historyCityDatas);
        } else if (typeCode == 2 || typeCode == 6 || typeCode == 7 || typeCode == 8 || typeCode == 9 || typeCode == 10) {
            String sycp = getCityListCplx(typeCode);
            // Hotel history is filtered by product code as well as by gngj.
            addHotelHistoryCityListData(hotelCompose.selectHistory(HotelCityHistory.class), historyCityDatas, sycp, gngj);
        }
        // An empty history adds no 历史 section, so section positions shift after the location
        // section.
        if (!historyCityDatas.isEmpty())
            dataList.add(new CityContentGroupData("历史", historyCityDatas));
    }


    /**
     * 添加酒店历史城市
     *
     * @param datas
     */
    private static void addHotelHistoryCityListData(ArrayList<CityContent> datas, List<CityContent> historyCityDatas, String currTypeCode, int gngjCode) {
        // Compared as a string because the stored gngj field is a string, e.g. 1 becomes "1".
        String gngj = String.valueOf(gngjCode);
        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                CityContent data = datas.get(i);
                if (data != null) {
                    // A missing product code is treated as "" so contains() cannot see null; ""
                    // matches no non-empty code.
                    String sycp = TextUtils.isEmpty(data.getSycp()) ? "" : data.getSycp();
                    if (sycp.contains(currTypeCode)) {
                        String gngjData = data.getGngj();
                        // && binds tighter than ||: a city matches when its gngj equals the
                        // requested one, or when its gngj is blank and the request is not "0".
                        // E.g. request 1 with blank data matches; request 0 with blank data does
                        // not.
                        if (!"0".equals(gngj) && StringUtils.isBlank(gngjData) || gngj.equals(gngjData)) {
                            historyCityDatas.add(data);
                        }
                    }
                    // Checked after each non-null entry, so at most six history cities are kept.
                    if (historyCityDatas.size() == 6)
                        break;
                }
            }
        }
    }

    /**
     * 添加火车票历史城市
     */
    private static void addTrainHistoryCityListData(ArrayList<CityContent> datas, List<CityContent> list) {
        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                CityContent data = datas.get(i);
                if (data != null) {
                    list.add(data);
                    // Caps train history at six, taking the first six non-null entries in cache
                    // order.
                    if (list.size() == 6)
                        break;
                }
            }
        }
    }

    /**
     * 添加机票历史城市
     */
    private static void addFlightHistoryCityListData(ArrayList<CityContent> datas, List<CityContent> list, int gngj) {
        String gngjCode = String.valueOf(gngj);
        if (datas != null && !datas.isEmpty()) {
            for (int i = 0; i < datas.size(); i++) {
                CityContent data = datas.get(i);
                if (data != null) {
                    // Only cities whose stored gngj equals the request are kept; a null stored
                    // value never matches.
                    if (gngjCode.equals(data.getGngj()))
                        list.add(data);
                    if (list.size() == 6)
                        break;
                }
            }
        }
    }

    /**
     * 初始化当前定位地
     *
     * @param dataList
     */
    private static void initLoactionCityData(List<CityContentGroupData> dataList, int gngj, int typeCode) {
        // The location section always holds one empty CityContent, so it is always the first
        // section and has exactly one row.
        List<CityContent> list = new ArrayList<>();
        list.add(new CityContent());
        dataList.add(new CityContentGroupData("当前", list));
    }


    /**
     * 初始化本地数据
     *
     * @param dataList
     */
    private static void initLoaclCityData(List<CityContentGroupData> dataList, int gngj, int typeCode) {
        // Stays null when typeCode matches no branch (e.g. 10 or 3), so no letter sections are
        // added.
        Map<String, List<CityContent>> datas = null;
        String gngjCode = String.valueOf(gngj);
        if (typeCode == 4 || typeCode == 0) {
            // Unlike getCityListData, which always fetches with "1", this passes the caller's gngj
            // to the cache.
            datas = flightCompose.getAllFlightCity(gngjCode, CacheTool.KindState.FLIGHT_CITY);
        } else if (typeCode == 1) {
            datas = trainCompose.getAllTrainCity();
        } else if (typeCode == 2 || typeCode == 6 || typeCode == 7 || typeCode == 8 || typeCode == 9) {
            String sycp = getCityListCplx(typeCode);
            datas = hotelCompose.getAllHotelCity(gngjCode, CacheTool.KindState.HOTEL_CITY, sycp);
        }
        if (datas != null) {
            String[] keys = new String[datas.keySet().size()];
            Iterator<String> it = datas.keySet().iterator();
            int i_el = 0;
            while (it.hasNext()) {
                keys[i_el] = it.next();
                i_el++;
            }
            // Sorted keys fix the section order; the inner loop then finds each key's list in the
            // map.
            Arrays.sort(keys);
            int telNum = 0;
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                // Each sorted key matches exactly one map key, so every non-empty group is added
                // once, in sorted order.
                for (String locaKey : datas.keySet()) {
                    List<CityContent> locaCityLists = datas.get(locaKey);
                    if (key.equals(locaKey) && locaCityLists != null && !locaCityLists.isEmpty()) {
                        // Sorts the list obtained from the map in place before it is wrapped into
                        // a section.
                        SortUtils.quickSortByList(locaCityLists, 0, locaCityLists.size() - 1);
                        // Running total of cities over all letter sections, written to the log
                        // once the loop ends.
                        telNum = telNum + locaCityLists.size();
                        dataList.add(new CityContentGroupData(locaKey, locaCityLists));
                    }
                }
            }
            LogUtils.e("-------------------------城市数据条数", telNum + "条");
        }
    }


    /**
     * 取得城市分组数据
     *
     * @param gngjTypeCode
     * @param typeCode
     * @return
     */
    public static List<CityContentGroupData> initCityData(int gngjTypeCode, int typeCode, CityContent orginCity) {
        // Call order sets section order: 当前, then 历史 and 热门 if not empty, then the letter
        // sections.
        List<CityContentGroupData> datas = new ArrayList<>();
        //当前数据
        initLoactionCityData(datas, gngjTypeCode, typeCode);
        //历史数据
        initHistoryCityData(datas, gngjTypeCode, typeCode);
        //热门数据
        initHotCityData(datas, gngjTypeCode, typeCode, orginCity);
        //本地数据
        initLoaclCityData(datas, gngjTypeCode, typeCode);
        return datas;
    }

    /**
     * 按首字母分组排序
     *
     * @param gngjTypeCode
     * @param typeCode
     * @param data
     * @return
     */
    public static List<CityContentGroupData> initCheckData(int gngjTypeCode, int typeCode, ArrayList<CityContent> data) {
        // Same letter grouping as getCityListAdapter, but it yields sections headed by the
        // location placeholder and does not sort cities within a letter.
        List<CityContentGroupData> datas = new ArrayList<>();
        //当前数据
        initLoactionCityData(datas, gngjTypeCode, typeCode);
        String[] keys = new String[0];
        HashMap<String, List<CityContent>> cityLocations = new HashMap<String, List<CityContent>>();
        // For null or empty data, keys stay empty and only the location section is returned.
        if (data != null && !data.isEmpty()) {
            for (CityContent content : data) {
                String fistLetter = content.getFirstLetter();
                if (cityLocations.get(fistLetter) == null)
                    cityLocations.put(fistLetter, new ArrayList<CityContent>());
                cityLocations.get(fistLetter).add(content);
            }
            keys = new String[cityLocations.keySet().size()];
            Iterator<String> it = cityLocations.keySet().iterator();
            int i_el = 0;
            while (it.hasNext()) {
                keys[i_el] = it.next();
                i_el++;
            }
            Arrays.sort(keys);
        }
        // Walks the sorted keys so sections come out alphabetically, e.g. B before S.
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            for (String locaKey : cityLocations.keySet()) {
                List<CityContent> locaCityLists = cityLocations.get(locaKey);
                if (key.equals(locaKey) && locaCityLists != null && !locaCityLists.isEmpty()) {
                    datas.add(new CityContentGroupData(locaKey, locaCityLists));
                }
            }
        }
        return datas;
    }

    /**
     * 北京与上海标记iscitycode为1
     *
     * @param contentData
     */
    public static void changeCityContentIsCityCode(CityContent contentData) {
        // A null city is ignored; any other city name leaves the flag untouched rather than
        // clearing it.
        if (contentData != null) {
            String cityName = contentData.getCityName();
            if ("北京".equals(cityName) || "上海".equals(cityName))
                contentData.setIscitycode("1");
        }
    }

    /**
     * Maps a list type to the product code used to filter hotel caches and history: 2→"0300",
     * 6→"1000", 7→"0700", 8→"0800", 9→"0900".
     */
    public static String getCityListCplx(int typeCode) {
        if (typeCode == 2)//酒店代码
            return "0300";
        if (typeCode == 6)
            return "1000";
        if (typeCode == 7)
            return "0700";
        if (typeCode == 8)
            return "0800";
        if (typeCode == 9)
            return "0900";
        // Every other type, including 0, 1, 4 and 10, gives null.
        return null;
    }

    /**
     * Callbacks run synchronously inside getCityListData on the calling thread.
     */
    public interface HotCityCallBack {
        /**
         * Called at the start of every getCityListData call, before any data is loaded.
         */
        void exectLocation();

        /**
         * Receives a list capped at 20 for flight and hotel and 16 for train; it may be empty.
         */
        void exectHot(List<CityContent> hotCityList);

        void exectHistory(List<CityContent> data);
    }
}
