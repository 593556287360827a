/*
 * Keeps one lazily created SpecialCache that mixes public fields with private ones behind
 * accessors. The two car search requests are created on first read, so callers may fill them
 * without a null check. cleanAll drops them, so the next read starts from an empty request.
 */
package cn.fenritor.android.cache.special;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import java.util.ArrayList;
import java.util.List;
/**
 * Holds process-wide state that several flows share (special car, stations, settings). Shared through getInstance; values stay set until overwritten or cleanAll.
 */
public class SpecialCache {
    private static SpecialCache instance;

    public static synchronized SpecialCache getInstance() {
        if (instance == null) instance = new SpecialCache();
        return instance;
    }

    /**
     * isAdoptControl and sfzddk are not touched by cleanAll, so they survive a reset with their
     * last value.
     */
    public boolean isAdoptControl;
    public String xcsm;
    public CityContent poiCity;
    public String sfzddk;
    private Dzdx loactionResponse;
    private List<Contact> choosesContact;
    /**
     * cleanAll puts this back to 0, the int default, so a cleared cache matches a new one here.
     */
    private int flg;
    private HotelPoi hotelPoi;
    private SearchSpecialProductListRequest productListRequest;
    private SearchCarProductListRequest searchCarProductListRequest;

    public Dzdx getLoactionResponse() {
        return loactionResponse;
    }

    public void setLoactionResponse(Dzdx loactionResponse) {
        this.loactionResponse = loactionResponse;
    }

    public List<Contact> getChoosesContact() {
        return choosesContact;
    }

    public void setChoosesContact(List<Contact> choosesContact) {
        this.choosesContact = choosesContact;
    }

    public void setFlg(int flg) {
        this.flg = flg;
    }

    public void setHotelPoi(HotelPoi hotelPoi) {
        this.hotelPoi = hotelPoi;
    }

    /** The special-car search being built; a new one is made when there is none. */
    public SearchSpecialProductListRequest getProductListRequest() {
        if (productListRequest == null) {
            // cleanAll nulls this field, so a new request is made after every reset; references
            // taken before the reset still point at the old object.
            productListRequest = new SearchSpecialProductListRequest();
        }
        return productListRequest;
    }

    /** The car search being built; a new one is made when there is none. */
    public SearchCarProductListRequest getSearchCarProductListRequest() {
        if (searchCarProductListRequest == null) {
            searchCarProductListRequest = new SearchCarProductListRequest();
        }
        return searchCarProductListRequest;
    }

    /** Forgets the car-service session: searches, passengers, place and location. */
    public void cleanAll() {
        // Both search requests are nulled rather than emptied, which is why their getters rebuild
        // them lazily.
        productListRequest = null;
        searchCarProductListRequest = null;
        choosesContact = null;
        loactionResponse = null;
        hotelPoi = null;
        poiCity = null;
        flg = 0;
        xcsm = null;
    }
}
