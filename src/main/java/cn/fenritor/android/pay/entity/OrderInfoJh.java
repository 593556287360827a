/*
 * Serializable value object with a getter and setter for each of its fields: an order code, route
 * cities, flight details, trip and payment types, amounts as doubles, a premium package, a
 * response time and a change-flight flag. It holds no logic, and each getter returns the stored
 * value unchanged.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so the whole object serializes with plain Java
 * serialization.
 */
public class OrderInfoJh implements Serializable {

	private String ddbh;
	private String voyageTpye;
	private String startCity;
	private String arriveCity;
	private String flightCode;
	private String flightAirline;
	private String flightType;
	private String tripType;
	private String payType;
	private String flightSeat;
	private String flightTime;
	/**
	 * Money values are doubles, so sums or differences of them can carry binary rounding, for
	 * example 0.1 + 0.2 giving 0.30000000000000004.
	 */
	private double amount;
	private double positionDiscount;
	private double couponAmount;
	private String premiumPackage;
	/**
	 * An int, so it reads 0 until set, just as the doubles read 0.0 and the flag reads false.
	 */
	private int responseTime;
	/**
	 * Accessed through isChangeFlight() and setChangeFlight(); nothing here sets it except that
	 * setter.
	 */
	private boolean isChangeFlight;

	public int getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(int responseTime) {
		this.responseTime = responseTime;
	}

	public String getPremiumPackage() {
		return premiumPackage;
	}

	public void setPremiumPackage(String premiumPackage) {
		this.premiumPackage = premiumPackage;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	/**
	 * The accessor names repeat the field's spelling, voyageTpye, so callers must use
	 * getVoyageTpye and setVoyageTpye exactly as written.
	 */
	public String getVoyageTpye() {
		return voyageTpye;
	}

	public void setVoyageTpye(String voyageTpye) {
		this.voyageTpye = voyageTpye;
	}

	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public String getArriveCity() {
		return arriveCity;
	}

	public void setArriveCity(String arriveCity) {
		this.arriveCity = arriveCity;
	}

	public String getFlightCode() {
		return flightCode;
	}

	public void setFlightCode(String flightCode) {
		this.flightCode = flightCode;
	}

	public String getFlightAirline() {
		return flightAirline;
	}

	public void setFlightAirline(String flightAirline) {
		this.flightAirline = flightAirline;
	}

	public String getFlightSeat() {
		return flightSeat;
	}

	public void setFlightSeat(String flightSeat) {
		this.flightSeat = flightSeat;
	}

	public String getFlightTime() {
		return flightTime;
	}

	public void setFlightTime(String flightTime) {
		this.flightTime = flightTime;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getPositionDiscount() {
		return positionDiscount;
	}

	public void setPositionDiscount(double positionDiscount) {
		this.positionDiscount = positionDiscount;
	}

	public double getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(double couponAmount) {
		this.couponAmount = couponAmount;
	}

	public String getFlightType() {
		return flightType;
	}

	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}

	public String getTripType() {
		return tripType;
	}

	public void setTripType(String tripType) {
		this.tripType = tripType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public boolean isChangeFlight() {
		return isChangeFlight;
	}

	public void setChangeFlight(boolean changeFlight) {
		isChangeFlight = changeFlight;
	}
}
