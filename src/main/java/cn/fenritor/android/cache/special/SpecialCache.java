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
 * Holds process-wide state that several flows share (special car, stations, settings). Shared through getInstance; fields are public and stay set until overwritten.
 */
public class SpecialCache {
    private static SpecialCache instance;

    public static synchronized SpecialCache getInstance() {
        if (instance == null) instance = new SpecialCache();
        return instance;
    }

    public boolean isAdoptControl;
    public String xcsm;
    public CityContent poiCity;
    public String sfzddk;
    private Dzdx loactionResponse;
    private List<Contact> choosesContact;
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

    public SearchSpecialProductListRequest getProductListRequest() {
        return productListRequest;
    }

    public SearchCarProductListRequest getSearchCarProductListRequest() {
        return searchCarProductListRequest;
    }
}
