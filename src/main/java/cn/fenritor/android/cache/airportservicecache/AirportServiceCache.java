/*
 * Keeps one lazily created AirportServiceCache whose four public fields any code may read or
 * replace directly.
 */
package cn.fenritor.android.cache.airportservicecache;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
/**
 * Holds the state of the airport-service booking flow for the whole process. Shared through getInstance; fields are public and stay set until overwritten.
 */
public class AirportServiceCache {
    private static AirportServiceCache instance;

    /**
     * Synchronized, so two threads making the first call at once cannot create two instances.
     */
    public static synchronized AirportServiceCache getInstance() {
        if (instance == null) instance = new AirportServiceCache();
        return instance;
    }

    public String servicrPlace;
    public CityContent cityContent;
    public AirportServiceProduct product;
    public String chooseDate;
}
