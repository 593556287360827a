/*
 * Holds eleven string fields together with a list of RentCarOrderDetailsPriceInfo items. Each
 * value is stored and returned exactly as set. No field is computed from the others, so any sum or
 * ratio among them holds only if whoever fills the object makes it so. Callers must parse the
 * strings before doing arithmetic and should expect null for any field that was never set.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetSendPrice implements Serializable {

	private String dkje;
	private ArrayList<RentCarOrderDetailsPriceInfo> jgmxBeanList;
	private String wyje;
	private String sxf;
	private String cfbl;
	private String dbje;
	private String sfje;
	private String ygje;
	private String zjg;
	private String ycf;
	private String bxf;
	/**
	 * A String here, unlike the double fwf on CarModelDetails, so moving a value between the two
	 * classes needs a conversion.
	 */
	private String fwf;

	public String getDkje() {
		return dkje;
	}

	public void setDkje(String dkje) {
		this.dkje = dkje;
	}

	public ArrayList<RentCarOrderDetailsPriceInfo> getJgmxBeanList() {
		return jgmxBeanList;
	}

	public void setJgmxBeanList(ArrayList<RentCarOrderDetailsPriceInfo> jgmxBeanList) {
		this.jgmxBeanList = jgmxBeanList;
	}

	public String getWyje() {
		return wyje;
	}

	public void setWyje(String wyje) {
		this.wyje = wyje;
	}

	public String getSxf() {
		return sxf;
	}

	public void setSxf(String sxf) {
		this.sxf = sxf;
	}

	public String getCfbl() {
		return cfbl;
	}

	public void setCfbl(String cfbl) {
		this.cfbl = cfbl;
	}

	public String getDbje() {
		return dbje;
	}

	public void setDbje(String dbje) {
		this.dbje = dbje;
	}

	public String getSfje() {
		return sfje;
	}

	public void setSfje(String sfje) {
		this.sfje = sfje;
	}

	public String getYgje() {
		return ygje;
	}

	public void setYgje(String ygje) {
		this.ygje = ygje;
	}

	public String getZjg() {
		return zjg;
	}

	public void setZjg(String zjg) {
		this.zjg = zjg;
	}

	public String getYcf() {
		return ycf;
	}

	public void setYcf(String ycf) {
		this.ycf = ycf;
	}

	public String getBxf() {
		return bxf;
	}

	public void setBxf(String bxf) {
		this.bxf = bxf;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

}
