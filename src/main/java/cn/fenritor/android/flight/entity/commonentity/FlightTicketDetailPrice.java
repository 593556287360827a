/*
 * Holds a price breakdown for one booking: counts for the adult, children and bady passenger
 * types, per-type ticket, builder, fuel, fandian, insurance and service values, and several
 * totals. Every value is a plain stored field with a getter and setter, except titlevalue, which
 * can only be set. No method derives one field from another, so a caller that changes a per-type
 * value or a count must set the matching total itself.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightOrderDetailActivity, FlightOrderDetailBottomPriceFragment, FlightOrderEditSubmitOrderFragment and others.
 */
public class FlightTicketDetailPrice implements Serializable {

	/**
	 * Changing this stops earlier serialized instances from loading, and that includes the parent
	 * part of every FlightInternationalTicketDetailPrice.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Counts start at 0, and the setters store any int, negatives included, without a check.
	 */
	private int adultCount;
	private int childrenCount;
	/**
	 * Both Bady and Baby appear in names here, for example ticketPriceBady and insurancePriceBaby,
	 * and the getters and setters copy each spelling exactly, so a rename must cover all of them.
	 */
	private int badyCount;
	/**
	 * Kept apart from the three per-type fandian fields below; setFandianPriceAdult and the others
	 * do not touch it.
	 */
	private double fandianPriceTal;
	/**
	 * Write-only: setTitlevalue stores it but the class has no getter, so it leaves the object
	 * only when the whole object is serialized.
	 */
	private String titlevalue;
	private double ticketPriceAdult;
	/**
	 * Insurance amounts and their count fields are separate, so an amount of 30.0 with
	 * insurancePriceAdultCount 2 still leaves insurancePriceTal at 0.0 until it is set.
	 */
	private double insurancePriceAdult;
	private double insurancePriceBaby;
	private double insurancePriceChildren;
	/**
	 * These counts are separate from adultCount, childrenCount and badyCount; nothing here keeps
	 * them equal to, or below, those counts.
	 */
	private int insurancePriceAdultCount;
	private int insurancePriceChildrenCount;
	private int insurancePriceBabyCount;
	private double ticketPriceChildren;
	private double ticketPriceBady;
	/**
	 * Builder and fuel values are stored per type. Only the Bady pair has a combined field,
	 * flightBadyBuliderAndFuelTal, and it is not computed from them: with flightBadyBulider 50.0
	 * and flightBadyFuel 20.0 it stays 0.0 until its own setter runs.
	 */
	private double flightAdultBulider;
	private double flightAdultFuel;
	private double flightChildrenBulider;
	private double flightChildrenFuel;
	private double flightBadyBulider;
	private double flightBadyFuel;
	private double fandianPriceAdult;
	private double fandianPriceChildren;
	private double fandianPriceBaby;
	/**
	 * servicePrice has no type prefix, unlike childrenServicePrice and babyServicePrice, and
	 * servicePriceTal is again a separate stored field.
	 */
	private double servicePrice;
	private double childrenServicePrice;
	private double babyServicePrice;
	/**
	 * Stored, not computed: with ticketPriceAdult 500.0 and adultCount 2, ticketPriceTal still
	 * reads 0.0 until setTicketPriceTal is called.
	 */
	private double ticketPriceTal;
	private double flightBadyBuliderAndFuelTal;
	private double insurancePriceTal;
	private double servicePriceTal;
	/**
	 * Another independent field; nothing here adds the other totals into it.
	 */
	private double journeyPrice;

	public int getAdultCount() {
		return adultCount;
	}

	public void setAdultCount(int adultCount) {
		this.adultCount = adultCount;
	}

	public int getChildrenCount() {
		return childrenCount;
	}

	public void setChildrenCount(int childrenCount) {
		this.childrenCount = childrenCount;
	}

	public int getBadyCount() {
		return badyCount;
	}

	public void setBadyCount(int badyCount) {
		this.badyCount = badyCount;
	}

	public double getFandianPriceTal() {
		return fandianPriceTal;
	}

	public void setFandianPriceTal(double fandianPriceTal) {
		this.fandianPriceTal = fandianPriceTal;
	}

	public void setTitlevalue(String titlevalue) {
		this.titlevalue = titlevalue;
	}

	public double getTicketPriceAdult() {
		return ticketPriceAdult;
	}

	public void setTicketPriceAdult(double ticketPriceAdult) {
		this.ticketPriceAdult = ticketPriceAdult;
	}

	public double getInsurancePriceAdult() {
		return insurancePriceAdult;
	}

	public void setInsurancePriceAdult(double insurancePriceAdult) {
		this.insurancePriceAdult = insurancePriceAdult;
	}

	public double getInsurancePriceBaby() {
		return insurancePriceBaby;
	}

	public void setInsurancePriceBaby(double insurancePriceBaby) {
		this.insurancePriceBaby = insurancePriceBaby;
	}

	public double getInsurancePriceChildren() {
		return insurancePriceChildren;
	}

	public void setInsurancePriceChildren(double insurancePriceChildren) {
		this.insurancePriceChildren = insurancePriceChildren;
	}

	public int getInsurancePriceAdultCount() {
		return insurancePriceAdultCount;
	}

	public void setInsurancePriceAdultCount(int insurancePriceAdultCount) {
		this.insurancePriceAdultCount = insurancePriceAdultCount;
	}

	public int getInsurancePriceChildrenCount() {
		return insurancePriceChildrenCount;
	}

	public void setInsurancePriceChildrenCount(int insurancePriceChildrenCount) {
		this.insurancePriceChildrenCount = insurancePriceChildrenCount;
	}

	public int getInsurancePriceBabyCount() {
		return insurancePriceBabyCount;
	}

	public void setInsurancePriceBabyCount(int insurancePriceBabyCount) {
		this.insurancePriceBabyCount = insurancePriceBabyCount;
	}

	public double getTicketPriceChildren() {
		return ticketPriceChildren;
	}

	public void setTicketPriceChildren(double ticketPriceChildren) {
		this.ticketPriceChildren = ticketPriceChildren;
	}

	public double getTicketPriceBady() {
		return ticketPriceBady;
	}

	public void setTicketPriceBady(double ticketPriceBady) {
		this.ticketPriceBady = ticketPriceBady;
	}

	public double getFlightAdultBulider() {
		return flightAdultBulider;
	}

	public void setFlightAdultBulider(double flightAdultBulider) {
		this.flightAdultBulider = flightAdultBulider;
	}

	public double getFlightAdultFuel() {
		return flightAdultFuel;
	}

	public void setFlightAdultFuel(double flightAdultFuel) {
		this.flightAdultFuel = flightAdultFuel;
	}

	public double getFlightChildrenBulider() {
		return flightChildrenBulider;
	}

	public void setFlightChildrenBulider(double flightChildrenBulider) {
		this.flightChildrenBulider = flightChildrenBulider;
	}

	public double getFlightChildrenFuel() {
		return flightChildrenFuel;
	}

	public void setFlightChildrenFuel(double flightChildrenFuel) {
		this.flightChildrenFuel = flightChildrenFuel;
	}

	public double getFlightBadyBulider() {
		return flightBadyBulider;
	}

	public void setFlightBadyBulider(double flightBadyBulider) {
		this.flightBadyBulider = flightBadyBulider;
	}

	public double getFlightBadyFuel() {
		return flightBadyFuel;
	}

	public void setFlightBadyFuel(double flightBadyFuel) {
		this.flightBadyFuel = flightBadyFuel;
	}

	public double getFandianPriceAdult() {
		return fandianPriceAdult;
	}

	public double getFandianPriceChildren() {
		return fandianPriceChildren;
	}

	public double getFandianPriceBaby() {
		return fandianPriceBaby;
	}

	public double getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(double servicePrice) {
		this.servicePrice = servicePrice;
	}

	public double getChildrenServicePrice() {
		return childrenServicePrice;
	}

	public void setChildrenServicePrice(double childrenServicePrice) {
		this.childrenServicePrice = childrenServicePrice;
	}

	public double getBabyServicePrice() {
		return babyServicePrice;
	}

	public void setBabyServicePrice(double babyServicePrice) {
		this.babyServicePrice = babyServicePrice;
	}

	public double getTicketPriceTal() {
		return ticketPriceTal;
	}

	public void setTicketPriceTal(double ticketPriceTal) {
		this.ticketPriceTal = ticketPriceTal;
	}

	public double getFlightBadyBuliderAndFuelTal() {
		return flightBadyBuliderAndFuelTal;
	}

	public void setFlightBadyBuliderAndFuelTal(double flightBadyBuliderAndFuelTal) {
		this.flightBadyBuliderAndFuelTal = flightBadyBuliderAndFuelTal;
	}

	public double getInsurancePriceTal() {
		return insurancePriceTal;
	}

	public void setInsurancePriceTal(double insurancePriceTal) {
		this.insurancePriceTal = insurancePriceTal;
	}

	public double getServicePriceTal() {
		return servicePriceTal;
	}

	public void setServicePriceTal(double servicePriceTal) {
		this.servicePriceTal = servicePriceTal;
	}

	public double getJourneyPrice() {
		return journeyPrice;
	}

	public void setJourneyPrice(double journeyPrice) {
		this.journeyPrice = journeyPrice;
	}

	/**
	 * The fandian setters sit apart from their getters but work the same way, storing the value
	 * with no check.
	 */
	public void setFandianPriceAdult(double fandianPriceAdult) {
		this.fandianPriceAdult = fandianPriceAdult;
	}

	public void setFandianPriceChildren(double fandianPriceChildren) {
		this.fandianPriceChildren = fandianPriceChildren;
	}

	public void setFandianPriceBaby(double fandianPriceBaby) {
		this.fandianPriceBaby = fandianPriceBaby;
	}
}
