/*
 * Carries six string values with getters and setters and no logic: two city codes, a departure
 * date and time, jdid and useCity. It is Serializable with serialVersionUID fixed at 1L.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class InputFlight implements Serializable {

    private static final long serialVersionUID = 1L;

    private String arriveCityCode;
    private String departureCityCode;
    /**
     * Date and time are kept as two separate unparsed strings. Nothing here checks their format or
     * combines them, so a caller that needs both must read both.
     */
    private String departureDate;
    private String departureTime;
    private String jdid;
    private String useCity;

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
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

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public String getUseCity() {
        return useCity;
    }

    public void setUseCity(String useCity) {
        this.useCity = useCity;
    }
}
