/*
 * Carries a hot train city as tcd and tnm and turns it into a TrainHotCity, passing tcd to
 * setTrainCode and tnm to setTrainName.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class HotTrainCityRes implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tcd;
	private String tnm;

	public String getTcd() {
		return tcd;
	}
	public void setTcd(String tcd) {
		this.tcd = tcd;
	}
	public String getTnm() {
		return tnm;
	}
	public void setTnm(String tnm) {
		this.tnm = tnm;
	}
	
	
	public TrainHotCity changeToHot(){
		TrainHotCity item=new TrainHotCity();
		item.setTrainCode(tcd);
		item.setTrainName(tnm);
		return item;
	}
}
