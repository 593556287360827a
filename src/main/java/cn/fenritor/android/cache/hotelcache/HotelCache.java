/*
 * Keeps one lazily created HotelCache for the hotel screens. The stay is held as checkInDay plus
 * nightCount, and the check-out day is computed from them on every call rather than stored. The
 * list request and the search object are created on first read, so callers can fill them without
 * checking for null. cleanAllData resets the session but keeps the domestic and international
 * filter data stored through setBaseData.
 */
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

    /**
     * Starts as today's date from VeDate, so a new cache already describes a one-night stay that
     * starts today.
     */
    private String checkInDay = VeDate.getStringDateShort();
    private int nightCount = 1;
    private int hotelSearchType;
    private Hotel chooseHotelCache;
    private ArrayList<BaseDataKeyWord> districtData;
    private GetHotelListRequest hotelListRequest;
    private HotelCacheSearch cacheSearch;
    /**
     * Read by getCheckOutDay only when checkInDay is null; within this class it is only ever
     * assigned null.
     */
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

    /** The list request being built; a new empty one is made when there is none. */
    public GetHotelListRequest getHotelListRequest() {
        if (hotelListRequest == null) {
            // After cleanAllData nulls the field, the next call makes a fresh request; a caller
            // still holding the old one keeps editing an object the cache no longer holds.
            hotelListRequest = new GetHotelListRequest();
        }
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
        // nightCount is passed to VeDate.getNextDay as a string; with nightCount 3, the result is
        // the day three days after checkInDay.
        return VeDate.getNextDay(checkInDay, String.valueOf(nightCount));
    }

    /** The hotel filter data (brands, prices ...) loaded for domestic or international hotels. */
    public HotelBaseDataListResponse getBaseData(boolean international) {
        // Domestic and international data sit in separate fields, so storing one never overwrites
        // the other.
        return international ? internationalBaseData : baseData;
    }

    public void setBaseData(HotelBaseDataListResponse data, boolean international) {
        if (international) {
            internationalBaseData = data;
        } else {
            baseData = data;
        }
    }

    /** Forgets the whole search: hotel, filters and request; the stay goes back to one night from today. */
    public void cleanAllData() {
        checkInDay = VeDate.getStringDateShort();
        checkOutDay = null;
        nightCount = 1;
        hotelSearchType = 0;
        chooseHotelCache = null;
        districtData = null;
        hotelListRequest = null;
        cacheSearch = null;
        // Only baseData2 is dropped; baseData and internationalBaseData keep their values across
        // the reset.
        baseData2 = null;
    }

    public HotelBaseDataListResponse getBaseData2() {
        return baseData2;
    }
}
