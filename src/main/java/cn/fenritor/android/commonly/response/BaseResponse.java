/*
 * Common base for the response types here, holding the shared status, error and message strings.
 * Subclasses add their own payload fields. Two methods read these values: getRtp picks a message
 * with a fallback, and isSuccess reads the status code.
 */
package cn.fenritor.android.commonly.response;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class BaseResponse implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Public, unlike the other fields, so subclasses such as AvailableXmResponse read it directly.
     */
    public String sts;
    private String emg;
    private String erc;
	private String erm;
	private String rtp;
	private String dyzt;
	private String ywclzt;
	private String cwts;
	private String ywclts;
	private String dyhs;
	
	public String getSts() {
		return sts;
	}
	public void setSts(String sts) {
		this.sts = sts;
	}
	public String getErm() {
		return erm;
	}
	public void setErm(String erm) {
		this.erm = erm;
	}
	public String getErc() {
		return erc;
	}
	public void setErc(String erc) {
		this.erc = erc;
	}
    public String getEmg() {
		return emg;
	}
	public void setEmg(String emg) {
		this.emg = emg;
	}
	public String getDyzt() {
		return dyzt;
	}
	public void setDyzt(String dyzt) {
		this.dyzt = dyzt;
	}
	public String getYwclzt() {
		return ywclzt;
	}
	public void setYwclzt(String ywclzt) {
		this.ywclzt = ywclzt;
	}
	public String getCwts() {
		return cwts;
	}
	public void setCwts(String cwts) {
		this.cwts = cwts;
	}
	public String getYwclts() {
		return ywclts;
	}
	public void setYwclts(String ywclts) {
		this.ywclts = ywclts;
	}
	public String getDyhs() {
		return dyhs;
	}
	public void setDyhs(String dyhs) {
		this.dyhs = dyhs;
	}
	/**
	 * Returns rtp unless it is null, empty or whitespace only, and emg otherwise; for example, rtp
	 * "  " with emg "timeout" gives "timeout".
	 */
	public String getRtp() {
		if(StringUtils.isNotBlank(rtp)){
			return rtp;
		}
		return emg;
	}
	public void setRtp(String rtp) {
		this.rtp = rtp;
	}
	/**
	 * Both "1" and "0" count as success; null or any other status, such as "2", gives false.
	 */
	public boolean isSuccess(){
		if("1".equals(sts)||"0".equals(sts)){
			return true;
		}else{
			return false;
		}
	}
	
}
