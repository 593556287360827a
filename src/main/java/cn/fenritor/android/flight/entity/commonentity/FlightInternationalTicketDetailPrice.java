/*
 * Extends FlightTicketDetailPrice with an int flighttraveltype and four double values,
 * ticketPriceAdultSf, ticketPriceChildrenSf, ticketPriceBabySf and ticketPriceSfTal, so one object
 * carries both sets of prices.
 */
package cn.fenritor.android.flight.entity.commonentity;

/**
 * Prices of an international order: the domestic price details plus taxes and the trip type.
 */
public class FlightInternationalTicketDetailPrice extends FlightTicketDetailPrice {

	/**
	 * Declared separately from the parent's value, because each Serializable class in a hierarchy
	 * has its own version number.
	 */
	private static final long serialVersionUID = 1L;

	private int flighttraveltype;
	private double ticketPriceAdultSf;
	private double ticketPriceChildrenSf;
	private double ticketPriceBabySf;
	/**
	 * Stored, not computed: setting the three per-passenger Sf values leaves it at 0.0 until
	 * setTicketPriceSfTal is called.
	 */
	private double ticketPriceSfTal;

	public int getFlighttraveltype() {
		return flighttraveltype;
	}

	public void setFlighttraveltype(int flighttraveltype) {
		this.flighttraveltype = flighttraveltype;
	}

	public double getTicketPriceAdultSf() {
		return ticketPriceAdultSf;
	}

	public void setTicketPriceAdultSf(double ticketPriceAdultSf) {
		this.ticketPriceAdultSf = ticketPriceAdultSf;
	}

	public double getTicketPriceChildrenSf() {
		return ticketPriceChildrenSf;
	}

	public void setTicketPriceChildrenSf(double ticketPriceChildrenSf) {
		this.ticketPriceChildrenSf = ticketPriceChildrenSf;
	}

	public double getTicketPriceBabySf() {
		return ticketPriceBabySf;
	}

	public void setTicketPriceBabySf(double ticketPriceBabySf) {
		this.ticketPriceBabySf = ticketPriceBabySf;
	}

	public double getTicketPriceSfTal() {
		return ticketPriceSfTal;
	}

	public void setTicketPriceSfTal(double ticketPriceSfTal) {
		this.ticketPriceSfTal = ticketPriceSfTal;
	}
}
