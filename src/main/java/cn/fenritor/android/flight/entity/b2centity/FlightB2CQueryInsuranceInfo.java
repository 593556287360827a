/*
 * Holds one insurance query result under consumer-side field names and converts it to the B2G
 * FlightQueryInsuranceInfo, whose fields carry different names.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightQueryInsuranceInfo;

import java.io.Serializable;

/**
 * 保险查询结果
 */
public class FlightB2CQueryInsuranceInfo implements Serializable{
	private String icd,inn,inl,ipd,isn;
	private double stp;
	
	
	public String getIcd() {
		return icd;
	}
	public void setIcd(String icd) {
		this.icd = icd;
	}
	public String getInn() {
		return inn;
	}
	public void setInn(String inn) {
		this.inn = inn;
	}
	public double getStp() {
		return stp;
	}
	public void setStp(double stp) {
		this.stp = stp;
	}
	public String getInl() {
		return inl;
	}
	public void setInl(String inl) {
		this.inl = inl;
	}
	public String getIsn() {
		return isn;
	}
	public void setIsn(String isn) {
		this.isn = isn;
	}
	public String getIpd() {
		return ipd;
	}
	public void setIpd(String ipd) {
		this.ipd = ipd;
	}
	/**
	 * 转换为b2g的参数对象
	 */
	public FlightQueryInsuranceInfo changeToCommonData() {
		// The names do not match, so each pairing is fixed here: isn goes to Idp, inl to Ied, inn
		// to Inm, icd to Ist and ipd to Iyx, and a null string is copied across as null.
		FlightQueryInsuranceInfo i = new FlightQueryInsuranceInfo();
		i.setIdp(isn);
		i.setIed(inl);
		i.setInm(inn);
		i.setIst(icd);
		i.setIyx(ipd);
		// stp is the only numeric field and goes to Jsj; if it was never set, 0.0 is passed.
		i.setJsj(stp);
		return i;
	}
	
	
	
}
