/*
 * Keeps one lazily created TravelCache of about thirty public fields that any screen may read or
 * overwrite directly. Only cleanCacheRequest resets anything, and it resets only the search
 * criteria. Responses, chosen themes, cities and counters such as contrastProductNum keep their
 * values until someone assigns new ones.
 */
package cn.fenritor.android.cache.travelcache;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelRouteScreenCacheData;
import cn.fenritor.android.travel.response.GetTripProductDetailResponse;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.android.travel.response.TrvaleGetTripProductPriceDetailResponse;
import java.util.ArrayList;
/**
 * Holds the state of the travel (approval, travel order) flows for the whole process. Shared through getInstance; fields are public and stay set until overwritten.
 */
public class TravelCache {
    private static TravelCache instance;

    public static synchronized TravelCache getInstance() {
        if (instance == null) instance = new TravelCache();
        return instance;
    }

    public ArrayList<HotTheme> chooseList;
    public int contrastProductNum;
    public CityContent currenCity;
    public String productLineName;
    public ArrayList<TravelKeywordHotCityinfos> list;
    public String[] hadSelectedOrderListScreenItems;
    public int searchType;
    public ArrayList<TravelContrastProductHistory> histories;
    public TravelRouteScreenCacheData travelRouteScreenCacheData;
    /**
     * numDayCount and budgetCount are ints, so cleanCacheRequest resets them to 0 rather than
     * null; 0 therefore stands for an unset count.
     */
    public int numDayCount;
    public int budgetCount;
    public String mdbh;
    public String gjz;
    public int productType;
    public TravelGetTripOrdersDetailResponse travelOrdersDetailResponse;
    public String tittle;
    public int type;
    public String xllx;
    public GetTripProductDetailResponse response;
    public String routeNumber;
    public String endDate;
    public String startDate;
    public TravelGetTripBasicDataResponse travelRouteScreenResponse;
    public String ztmc;
    public String ztbh;
    public CityContent cityContent;
    public TrvaleGetTripProductPriceDetailResponse priceDetailResponse;
    public TravelGetTripBasicDataResponse tripBasicDataResponse;
    public int cllx;

    /** Forgets the search criteria of the travel product search (keyword, destination, theme, dates, filters). */
    public void cleanCacheRequest() {
        gjz = null;
        mdbh = null;
        ztbh = null;
        ztmc = null;
        xllx = null;
        startDate = null;
        endDate = null;
        budgetCount = 0;
        numDayCount = 0;
        // travelRouteScreenCacheData is cleared with the criteria, but travelRouteScreenResponse
        // and tripBasicDataResponse are kept.
        travelRouteScreenCacheData = null;
    }
}
