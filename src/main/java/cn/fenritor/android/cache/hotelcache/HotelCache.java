package cn.fenritor.android.cache.hotelcache;

import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import java.util.ArrayList;
/**
 * Holds the state of the hotel booking flow for the whole process. Shared through getInstance; fields are public and stay set until overwritten.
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

    public HotelCacheSearch getCacheSearch() {
        return cacheSearch;
    }

    public String getCheckOutDay() {
        return checkOutDay;
    }

    public HotelBaseDataListResponse getBaseData2() {
        return baseData2;
    }
}
