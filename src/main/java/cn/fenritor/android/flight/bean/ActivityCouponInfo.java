/*
 * Groups a coupon package's identifiers and H5 URL with a FlightInfoBean, a PremiumInfoBean and
 * the list of ActiceCouponInfosBean entries in the package. The outer class and both static nested
 * beans implement Serializable, so the whole object graph can be written by Java object
 * serialization together, provided the List implementation stored is serializable. All members are
 * plain getters and setters that store and return references as given.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so each gets a JVM-computed id.
 * Changing the fields of any of the three changes its id and stops data saved with the previous
 * layout from being read.
 */
public class ActivityCouponInfo implements Serializable {

    private String activityCode;
    private String packageId;
    private String packageName;
    private FlightInfoBean flightInfo;
    private PremiumInfoBean premiumInfo;
    private String packageH5Url;
    /**
     * hasProduct is a primitive boolean, so it reads false until set and cannot represent an
     * unknown state, unlike the Boolean in CouponInfoSearch.
     */
    private boolean hasProduct;
    /**
     * Serializing this object also serializes this list, so both the List implementation and each
     * element must be serializable; ActiceCouponInfosBean is, and a null list is written as null.
     */
    private List<ActiceCouponInfosBean> acticePackageCouponInfos;
    
    public FlightInfoBean getFlightInfo() {
		return flightInfo;
	}
	public void setFlightInfo(FlightInfoBean flightInfo) {
		this.flightInfo = flightInfo;
	}
	/**
	 * The is-prefix follows the JavaBeans rule for boolean getters, so introspection reports the
	 * property name as hasProduct.
	 */
	public boolean isHasProduct() {
        return hasProduct;
    }
    
    public void setHasProduct(boolean hasProduct) {
        this.hasProduct = hasProduct;
    }
    
    public String getActivityCode() {
        return activityCode;
    }
    
    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }
    
    public String getPackageId() {
        return packageId;
    }
    
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
    
    public String getPackageName() {
        return packageName;
    }
    
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    
    public String getPackageH5Url() {
        return packageH5Url;
    }
    
    public void setPackageH5Url(String packageH5Url) {
        this.packageH5Url = packageH5Url;
    }
    
    public PremiumInfoBean getPremiumInfo() {
        return premiumInfo;
    }
    
    public void setPremiumInfo(PremiumInfoBean premiumInfo) {
        this.premiumInfo = premiumInfo;
    }
    
    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible to every
     * holder of this object. The setter likewise keeps the caller's list.
     */
    public List<ActiceCouponInfosBean> getActicePackageCouponInfos() {
        return acticePackageCouponInfos;
    }
    
    public void setActicePackageCouponInfos(List<ActiceCouponInfosBean> acticePackageCouponInfos) {
        this.acticePackageCouponInfos = acticePackageCouponInfos;
    }
    
    /**
     * Static, so it can be created without an ActivityCouponInfo instance. It implements
     * Serializable because the outer class serializes its premiumInfo field, which would otherwise
     * throw NotSerializableException whenever it is non-null.
     */
    public static class PremiumInfoBean implements Serializable{
        private String premiumCabin;
        /**
         * The primitive int and double default to 0 and 0.0, so an unset premiumCabinPrice or
         * premiumzkl reads the same as a real zero.
         */
        private int premiumCabinPrice;
        private double premiumzkl;
        
        public String getPremiumCabin() {
            return premiumCabin;
        }
        
        public void setPremiumCabin(String premiumCabin) {
            this.premiumCabin = premiumCabin;
        }
        
        public int getPremiumCabinPrice() {
            return premiumCabinPrice;
        }
        
        public void setPremiumCabinPrice(int premiumCabinPrice) {
            this.premiumCabinPrice = premiumCabinPrice;
        }
        
        public double getPremiumzkl() {
            return premiumzkl;
        }
        
        public void setPremiumzkl(double premiumzkl) {
            this.premiumzkl = premiumzkl;
        }
    }
    
    /**
     * Static and Serializable for the same reason as PremiumInfoBean, here because of the
     * flightInfo field. Every property is a String, including dates, times and premiumAmount, so
     * parsing is left to callers.
     */
    public static class FlightInfoBean implements Serializable{
        private String flightNum;
        private String internet;
        private String flightType;
        private String departureDate;
        private String departureTime;
        private String departureCityCode;
        private String departTerminal;
        private String arriveDate;
        private String arriveTime;
        private String arriveCityCode;
        private String airlineIataCode;
        private String cabinCode;
        /**
         * premiumAmount is text here while PremiumInfoBean.premiumCabinPrice is an int, so code
         * that combines them must convert one to the other's type.
         */
        private String premiumAmount;
        private String isGp;
        
        public String getFlightNum() {
            return flightNum;
        }
        
        public void setFlightNum(String flightNum) {
            this.flightNum = flightNum;
        }
        
        public String getInternet() {
            return internet;
        }
        
        public void setInternet(String internet) {
            this.internet = internet;
        }
        
        public String getFlightType() {
            return flightType;
        }
        
        public void setFlightType(String flightType) {
            this.flightType = flightType;
        }
        
        public String getDepartureDate() {
            return departureDate;
        }
        
        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }
        
        public String getDepartureTime() {
            return departureTime;
        }
        
        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }
        
        public String getDepartureCityCode() {
            return departureCityCode;
        }
        
        public void setDepartureCityCode(String departureCityCode) {
            this.departureCityCode = departureCityCode;
        }
        
        public String getDepartTerminal() {
            return departTerminal;
        }
        
        public void setDepartTerminal(String departTerminal) {
            this.departTerminal = departTerminal;
        }
        
        public String getArriveDate() {
            return arriveDate;
        }
        
        public void setArriveDate(String arriveDate) {
            this.arriveDate = arriveDate;
        }
        
        public String getArriveTime() {
            return arriveTime;
        }
        
        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }
        
        public String getArriveCityCode() {
            return arriveCityCode;
        }
        
        public void setArriveCityCode(String arriveCityCode) {
            this.arriveCityCode = arriveCityCode;
        }
        
        public String getAirlineIataCode() {
            return airlineIataCode;
        }
        
        public void setAirlineIataCode(String airlineIataCode) {
            this.airlineIataCode = airlineIataCode;
        }
        
        public String getCabinCode() {
            return cabinCode;
        }
        
        public void setCabinCode(String cabinCode) {
            this.cabinCode = cabinCode;
        }
        
        public String getPremiumAmount() {
            return premiumAmount;
        }
        
        public void setPremiumAmount(String premiumAmount) {
            this.premiumAmount = premiumAmount;
        }
        
        public String getIsGp() {
            return isGp;
        }
        
        public void setIsGp(String isGp) {
            this.isGp = isGp;
        }
    }
}
