package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightInternationalOrderEditSubmitOrderFragment, PriceDetailedLayout.
 */
public class FlightInternationalTicketDetailPrice implements Serializable {

	private static final long serialVersionUID = 1L;

	private String flighttraveltype;
	private double ticketPriceAdult;
	private double ticketPriceAdultSf;
	private double fandianPriceAdult;
	private double servicePrice;
	private double ticketPriceChildren;
	private double ticketPriceChildrenSf;
	private double childrenServicePrice;
	private double ticketPriceBady;
	private double ticketPriceBabySf;
	private double babyServicePrice;
	private int adultCount;
	private int childrenCount;
	private int badyCount;
	private double insurancePriceAdult;
	private double insurancePriceBaby;
	private double insurancePriceChildren;
	private String insurancePriceAdultCount;
	private String insurancePriceChildrenCount;
	private String insurancePriceBabyCount;
	private double journeyPrice;
	private double fandianPriceChildren;
	private double fandianPriceBaby;
	private double ticketPriceTal;
	private double ticketPriceSfTal;
	private double insurancePriceTal;
	private double servicePriceTal;
	private double fandianPriceTal;

	public String getFlighttraveltype() {
		return flighttraveltype;
	}

	public void setFlighttraveltype(String flighttraveltype) {
		this.flighttraveltype = flighttraveltype;
	}

	public double getTicketPriceAdult() {
		return ticketPriceAdult;
	}

	public void setTicketPriceAdult(double ticketPriceAdult) {
		this.ticketPriceAdult = ticketPriceAdult;
	}

	public double getTicketPriceAdultSf() {
		return ticketPriceAdultSf;
	}

	public void setTicketPriceAdultSf(double ticketPriceAdultSf) {
		this.ticketPriceAdultSf = ticketPriceAdultSf;
	}

	public double getFandianPriceAdult() {
		return fandianPriceAdult;
	}

	public void setFandianPriceAdult(double fandianPriceAdult) {
		this.fandianPriceAdult = fandianPriceAdult;
	}

	public double getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(double servicePrice) {
		this.servicePrice = servicePrice;
	}

	public double getTicketPriceChildren() {
		return ticketPriceChildren;
	}

	public void setTicketPriceChildren(double ticketPriceChildren) {
		this.ticketPriceChildren = ticketPriceChildren;
	}

	public double getTicketPriceChildrenSf() {
		return ticketPriceChildrenSf;
	}

	public void setTicketPriceChildrenSf(double ticketPriceChildrenSf) {
		this.ticketPriceChildrenSf = ticketPriceChildrenSf;
	}

	public double getChildrenServicePrice() {
		return childrenServicePrice;
	}

	public void setChildrenServicePrice(double childrenServicePrice) {
		this.childrenServicePrice = childrenServicePrice;
	}

	public double getTicketPriceBady() {
		return ticketPriceBady;
	}

	public void setTicketPriceBady(double ticketPriceBady) {
		this.ticketPriceBady = ticketPriceBady;
	}

	public double getTicketPriceBabySf() {
		return ticketPriceBabySf;
	}

	public void setTicketPriceBabySf(double ticketPriceBabySf) {
		this.ticketPriceBabySf = ticketPriceBabySf;
	}

	public double getBabyServicePrice() {
		return babyServicePrice;
	}

	public void setBabyServicePrice(double babyServicePrice) {
		this.babyServicePrice = babyServicePrice;
	}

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

	public String getInsurancePriceAdultCount() {
		return insurancePriceAdultCount;
	}

	public void setInsurancePriceAdultCount(String insurancePriceAdultCount) {
		this.insurancePriceAdultCount = insurancePriceAdultCount;
	}

	public String getInsurancePriceChildrenCount() {
		return insurancePriceChildrenCount;
	}

	public void setInsurancePriceChildrenCount(String insurancePriceChildrenCount) {
		this.insurancePriceChildrenCount = insurancePriceChildrenCount;
	}

	public String getInsurancePriceBabyCount() {
		return insurancePriceBabyCount;
	}

	public void setInsurancePriceBabyCount(String insurancePriceBabyCount) {
		this.insurancePriceBabyCount = insurancePriceBabyCount;
	}

	public double getJourneyPrice() {
		return journeyPrice;
	}

	public void setJourneyPrice(double journeyPrice) {
		this.journeyPrice = journeyPrice;
	}

	public double getFandianPriceChildren() {
		return fandianPriceChildren;
	}

	public double getFandianPriceBaby() {
		return fandianPriceBaby;
	}

	public double getTicketPriceTal() {
		return ticketPriceTal;
	}

	public void setTicketPriceTal(double ticketPriceTal) {
		this.ticketPriceTal = ticketPriceTal;
	}

	public double getTicketPriceSfTal() {
		return ticketPriceSfTal;
	}

	public void setTicketPriceSfTal(double ticketPriceSfTal) {
		this.ticketPriceSfTal = ticketPriceSfTal;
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

	public void setFandianPriceTal(double fandianPriceTal) {
		this.fandianPriceTal = fandianPriceTal;
	}
}
