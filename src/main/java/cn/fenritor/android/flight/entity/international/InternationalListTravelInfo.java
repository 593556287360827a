/*
 * Serializable holder for a listing's gkfs text, a list of FlightViolationInfo entries and an sfwb
 * flag, which booleanIsWeiBei combines into one check.
 */
package cn.fenritor.android.flight.entity.international;

import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;

import java.io.Serializable;
import java.util.List;

public class InternationalListTravelInfo implements Serializable{
/**
 * 国际航班出行规则实体
 */
private String gkfs;
private List<FlightViolationInfo> wbsxjh;
private String sfwb;
public String getGkfs() {
	return gkfs;
}
public void setGkfs(String gkfs) {
	this.gkfs = gkfs;
}
public List<FlightViolationInfo> getWbsxjh() {
	return wbsxjh;
}
public void setWbsxjh(List<FlightViolationInfo> wbsxjh) {
	this.wbsxjh = wbsxjh;
}
public String getSfwb() {
	return sfwb;
}
public void setSfwb(String sfwb) {
	this.sfwb = sfwb;
}

/**
 * 是否违背
 * @return
 */
public boolean  booleanIsWeiBei(){
	// True only when wbsxjh has at least one entry and sfwb is "1"; an sfwb of "1" with a null or
	// empty list still gives false.
	if(wbsxjh==null||wbsxjh.isEmpty()){
		return false;
	}else if("1".equals(sfwb)){
		return true;
	}else{
		return false;
	}
	
}
}
