package cn.fenritor.android.cache.hotelcache;

import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.commonly.utils.VeDate;

import java.util.ArrayList;
/**
 * Holds the state of the hotel booking flow for the whole process. Shared through getInstance; values stay set until overwritten or cleanAllData.
 */
public class HotelCache {
    private static HotelCache instance;

    public static synchronized HotelCache getInstance() {
        if (instance == null) instance = new HotelCache();
        return instance;
    }

    private String checkInDay;
    private int nightCount;
    private int hotelSearchType;
    private Hotel chooseHotelCache;
    private ArrayList<BaseDataKeyWord> districtData;
    private GetHotelListRequest hotelListRequest;
    private HotelCacheSearch cacheSearch;
    private String checkOutDay;
    private HotelBaseDataListResponse baseData2;
    private HotelBaseDataListResponse baseData;
    private HotelBaseDataListResponse internationalBaseData;

    public String getCheckInDay() {
        return checkInDay;
    }

    public void setCheckInDay(String checkInDay) {
        this.checkInDay = checkInDay;
    }

    public int getNightCount() {
        return nightCount;
    }

    public void setNightCount(int nightCount) {
        this.nightCount = nightCount;
    }

    public int getHotelSearchType() {
        return hotelSearchType;
    }

    public void setHotelSearchType(int hotelSearchType) {
        this.hotelSearchType = hotelSearchType;
    }

    public Hotel getChooseHotelCache() {
        return chooseHotelCache;
    }

    public void setChooseHotelCache(Hotel chooseHotelCache) {
        this.chooseHotelCache = chooseHotelCache;
    }

    public ArrayList<BaseDataKeyWord> getDistrictData() {
        return districtData;
    }

    public void setDistrictData(ArrayList<BaseDataKeyWord> districtData) {
        this.districtData = districtData;
    }

    public GetHotelListRequest getHotelListRequest() {
        return hotelListRequest;
    }

    public void setHotelListRequest(GetHotelListRequest hotelListRequest) {
        this.hotelListRequest = hotelListRequest;
    }

    /** The search being built; a new empty one is made when there is none. */
    public HotelCacheSearch getCacheSearch() {
        if (cacheSearch == null) {
            cacheSearch = new HotelCacheSearch();
        }
        return cacheSearch;
    }

    /** The check-in day plus the number of nights, "yyyy-MM-dd"; null before a check-in day is set. */
    public String getCheckOutDay() {
        if (checkInDay == null) {
            return checkOutDay;
        }
        return VeDate.getNextDay(checkInDay, String.valueOf(nightCount));
    }

    /** The hotel filter data (brands, prices ...) loaded for domestic or international hotels. */
    public HotelBaseDataListResponse getBaseData(boolean international) {
        return international ? internationalBaseData : baseData;
    }

    public void setBaseData(HotelBaseDataListResponse data, boolean international) {
        if (international) {
            internationalBaseData = data;
        } else {
            baseData = data;
        }
    }

    /** Forgets the whole search: days, hotel, filters and request. */
    public void cleanAllData() {
        checkInDay = null;
        checkOutDay = null;
        nightCount = 0;
        hotelSearchType = 0;
        chooseHotelCache = null;
        districtData = null;
        hotelListRequest = null;
        cacheSearch = null;
        baseData2 = null;
    }

    public HotelBaseDataListResponse getBaseData2() {
        return baseData2;
    }
}
