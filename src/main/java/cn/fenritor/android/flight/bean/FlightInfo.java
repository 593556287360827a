/*
 * Carries one flight segment's details as seventeen String fields with getters and setters and no
 * behaviour. Dates, times, the price and the flags all stay as text. Nothing here validates
 * formats, compares departure with arrival or converts the price.
 */
package cn.fenritor.android.flight.bean;

/**
 * No constructor is declared, so instances start with every field null and are filled through
 * setters in any order. Equality is by identity, since equals is not overridden.
 */
public class FlightInfo {
	private String flightNum; //航班号
	private String internet; //航空公司
	private String flightType; //航空公司LOGO
	/**
	 * Date and time are split into separate strings for both departure and arrival, so a single
	 * timestamp needs the pair joined. The class never checks that arrival follows departure.
	 */
	private String departureDate; //起飞日期
	private String departureTime; //起飞时间
	private String departureCityCode; //起飞机场代码
	private String departTerminal;//起飞航站楼
	private String arriveDate; //到达日期
	private String arriveTime; //到达时间
	private String arriveCityCode;//到达机场代码
	private String arriveTerminal;//到达航站楼
	private String airlineIataCode; //航空公司
	private String cabinCode; //仓位代码
	/**
	 * premiumAmount is text, so comparing two prices as strings orders them character by
	 * character: "900" sorts after "1200".
	 */
	private String premiumAmount;//票面价
	/**
	 * The isGp and isShared getters return the raw string, not a boolean. Any value other than the
	 * two documented ones is stored without complaint.
	 */
	private String isGp;//是否共舱1是0否
	private String isShared;//是否共享1是0否
	/**
	 * outMinPClass stores whatever letter code is supplied; no enum or check limits it to the
	 * listed classes.
	 */
	private String outMinPClass;//共享航班仓位等级舱level（F头等舱，J商务舱，S超级经济舱，Y经济舱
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
	public String getArriveTerminal() {
		return arriveTerminal;
	}
	public void setArriveTerminal(String arriveTerminal) {
		this.arriveTerminal = arriveTerminal;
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
	public String getIsShared() {
		return isShared;
	}
	public void setIsShared(String isShared) {
		this.isShared = isShared;
	}
	public String getOutMinPClass() {
		return outMinPClass;
	}
	public void setOutMinPClass(String outMinPClass) {
		this.outMinPClass = outMinPClass;
	}
	
}
