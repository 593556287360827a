/*
 * Keeps one lazily created CacheRentCat holding two strings, vesion and orderID, reached through
 * their getters and setters and null until set.
 */
package cn.fenritor.android.cache.rentcatcache;

/**
 * Holds the state of the car-rental flow for the whole process. Shared through getInstance; fields are public and stay set until overwritten.
 */
public class CacheRentCat {
    private static CacheRentCat instance;

    /**
     * Synchronized, so concurrent first calls still end up sharing one instance.
     */
    public static synchronized CacheRentCat getInstance() {
        if (instance == null) instance = new CacheRentCat();
        return instance;
    }

    private String vesion;
    private String orderID;

    public String getVesion() {
        return vesion;
    }

    public void setVesion(String vesion) {
        this.vesion = vesion;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
