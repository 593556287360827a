/*
 * Holds one pricing option as strings, from amounts (airConFee, billPrice, fuelTax, totalPrice) to
 * the pjjb*, pat* and ss fields, plus an isCheck flag. DirectAddPriceGroupInfo keeps a list of
 * these objects. Every accessor stores or returns its field unchanged, with no parsing or checks.
 */
package cn.fenritor.android.flight.entity;

public class FlightDirectAddPriceInfo{



    private String pjjbnote;
	/**
	 * The amounts are Strings, so callers must parse them before any arithmetic; nothing here
	 * converts or validates them.
	 */
	private String airConFee;
	private String billPrice;
	private String fuelTax;
    /**
     * Starts false and is exposed as isCheck/setCheck rather than a get-prefixed pair.
     */
    private boolean isCheck;

	private String jgbs;
	private String patContent;
	/**
	 * patContentStr and ssStr are stored alongside patContent and ss, not derived from them, so
	 * setting one leaves its partner as it was.
	 */
	private String patContentStr;
	private String patPjjb;
	private String pjjbid;
	private String pjjbmc;
	private String ss;
	private String ssStr;
	 private String status;
	/**
	 * totalPrice is set on its own; it is not summed from the amounts above.
	 */
	private String totalPrice;
	private String travel;

    public String getPjjbnote() {
        return pjjbnote;
    }

    public void setPjjbnote(String pjjbnote) {
        this.pjjbnote = pjjbnote;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getAirConFee() {
		return airConFee;
	}

	public void setAirConFee(String airConFee) {
		this.airConFee = airConFee;
	}

	public String getBillPrice() {
		return billPrice;
	}

	public void setBillPrice(String billPrice) {
		this.billPrice = billPrice;
	}

	public String getFuelTax() {
		return fuelTax;
	}

	public void setFuelTax(String fuelTax) {
		this.fuelTax = fuelTax;
	}

	public String getJgbs() {
		return jgbs;
	}

	public void setJgbs(String jgbs) {
		this.jgbs = jgbs;
	}

	public String getPatContent() {
		return patContent;
	}

	public void setPatContent(String patContent) {
		this.patContent = patContent;
	}

	public String getPatContentStr() {
		return patContentStr;
	}

	public void setPatContentStr(String patContentStr) {
		this.patContentStr = patContentStr;
	}

	public String getPatPjjb() {
		return patPjjb;
	}

	public void setPatPjjb(String patPjjb) {
		this.patPjjb = patPjjb;
	}

	public String getPjjbid() {
		return pjjbid;
	}

	public void setPjjbid(String pjjbid) {
		this.pjjbid = pjjbid;
	}

	public String getPjjbmc() {
		return pjjbmc;
	}

	public void setPjjbmc(String pjjbmc) {
		this.pjjbmc = pjjbmc;
	}

	public String getSs() {
		return ss;
	}

	public void setSs(String ss) {
		this.ss = ss;
	}

	public String getSsStr() {
		return ssStr;
	}

	public void setSsStr(String ssStr) {
		this.ssStr = ssStr;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getTravel() {
		return travel;
	}

	public void setTravel(String travel) {
		this.travel = travel;
	}
}
