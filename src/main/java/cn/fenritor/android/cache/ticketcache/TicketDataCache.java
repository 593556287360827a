/*
 * Keeps one lazily created TicketDataCache with public city, price-range and theme fields, plus
 * private fields behind accessors. The price calendar and the refund reasons are each cleared by
 * their own method. Nothing here resets the other fields, so they keep their values until
 * overwritten.
 */
package cn.fenritor.android.cache.ticketcache;

import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.entity.Theme;
import java.util.ArrayList;
/**
 * Holds the state of the scenic-ticket flow for the whole process. Shared through getInstance; fields are public and stay set until overwritten.
 */
public class TicketDataCache {
    private static TicketDataCache instance;

    public static synchronized TicketDataCache getInstance() {
        if (instance == null) instance = new TicketDataCache();
        return instance;
    }

    public CityContent cityContent;
    public CityContent currentCity;
    /**
     * Public and never reset in this class, so a value set here stays for the rest of the process.
     */
    public String[] priceRangeArray;
    public ArrayList<Theme> screenThemeData;
    public ArrayList<Theme> allChooseListTheme;
    private RentCarTravelInfo commonTravelInfo;
    private ArrayList<Contact> chooseContact;
    private String[] refundReasons;
    private String screenThemeID;
    private ScreenBean screenBean;
    /**
     * Null means no prices are cached; both setPriceCalendar(null) and cleanPriceCalendar leave it
     * in that state.
     */
    private ArrayList<PriceData> priceCalendar;

    public RentCarTravelInfo getCommonTravelInfo() {
        return commonTravelInfo;
    }

    public void setCommonTravelInfo(RentCarTravelInfo commonTravelInfo) {
        this.commonTravelInfo = commonTravelInfo;
    }

    public ArrayList<Contact> getChooseContact() {
        return chooseContact;
    }

    public void setChooseContact(ArrayList<Contact> chooseContact) {
        this.chooseContact = chooseContact;
    }

    public String[] getRefundReasons() {
        return refundReasons;
    }

    public void setRefundReasons(String[] refundReasons) {
        this.refundReasons = refundReasons;
    }

    public String getScreenThemeID() {
        return screenThemeID;
    }

    public void setScreenThemeID(String screenThemeID) {
        this.screenThemeID = screenThemeID;
    }

    public ScreenBean getScreenBean() {
        return screenBean;
    }

    public void setScreenBean(ScreenBean screenBean) {
        this.screenBean = screenBean;
    }

    /** Day prices of the ticket calendar, kept so the calendar opens without a new request. */
    public ArrayList<PriceData> getPriceCalendar() {
        return priceCalendar;
    }

    public void setPriceCalendar(ArrayList<PriceData> priceCalendar) {
        this.priceCalendar = priceCalendar;
    }

    /** Forgets the cached day prices, so the next calendar asks the server again. */
    public static void cleanPriceCalendar() {
        // Static, so it needs no instance; it goes through getInstance, which first creates the
        // cache if none exists, and then nulls the field.
        getInstance().priceCalendar = null;
    }

    /** Forgets the refund reasons, so they are loaded again next time. */
    public void clearRefundReason() {
        // An instance method, unlike cleanPriceCalendar, so callers reach it through getInstance.
        refundReasons = null;
    }
}
