/*
 * Holds one cabin entry of a consumer-side ticket listing, mostly as strings, with plain accessors
 * and changeToCommonData for the B2G FlightTicketDetailResInfo type. Unlike
 * FlightB2CTicketDetailResInfo, it keeps inu, ipr and spr as text rather than numbers and adds the
 * fields cat and nte.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;

import java.io.Serializable;

public class FlightB2CTicketListingCabin implements Serializable{


    /**
     * inu and ipr are Strings, so their getters may return null or any text, and callers that need
     * numbers must parse them and handle parse failures themselves.
     */
    private String cab,can,cat,inu,itp,nte,nts,rsn,sgc,pid,ipr;
    /**
     * dct is the only double and reads 0.0 when unset.
     */
    private double dct;
    /**
     * spr is declared apart from dct as a String, whereas FlightB2CTicketDetailResInfo holds spr
     * as a double.
     */
    private String spr;
    
    public String getCab() {
        return cab;
    }

    public void setCab(String cab) {
        this.cab = cab;
    }

    public String getCan() {
        return can;
    }

    public void setCan(String can) {
        this.can = can;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    
    public double getDct() {
		return dct;
	}

	public void setDct(double dct) {
		this.dct = dct;
	}

	public String getInu() {
        return inu;
    }

    public void setInu(String inu) {
        this.inu = inu;
    }

    public String getIpr() {
        return ipr;
    }

    public void setIpr(String ipr) {
        this.ipr = ipr;
    }

    public String getItp() {
        return itp;
    }

    public void setItp(String itp) {
        this.itp = itp;
    }

    public String getNte() {
        return nte;
    }

    public void setNte(String nte) {
        this.nte = nte;
    }

    public String getNts() {
        return nts;
    }

    public void setNts(String nts) {
        this.nts = nts;
    }

    public String getRsn() {
        return rsn;
    }

    public void setRsn(String rsn) {
        this.rsn = rsn;
    }

    public String getSgc() {
        return sgc;
    }

    public void setSgc(String sgc) {
        this.sgc = sgc;
    }

    public String getSpr() {
        return spr;
    }

    public void setSpr(String spr) {
        this.spr = spr;
    }
    
    /**
     * 转换为common报文
     */
    public FlightTicketDetailResInfo changeToCommonData() {
    	// Returns a fresh object on each call.
    	return new FlightTicketDetailResInfo();
    }
}
