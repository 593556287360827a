/*
 * Request bean holding five string values, each read and written through a plain getter and setter
 * pair. No field is checked or given a default, so any value left unset stays null. It overrides
 * nothing from BaseRequest, so how it is serialized comes from the base class.
 */
package cn.fenritor.android.commonly.request.B2CRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MobileValideCodeSendRequest extends BaseRequest{
	private String channel;
	private String jylsh;//交易流水号
	private String sjh;
	private String ywlx;
	private String cplx;
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getJylsh() {
		return jylsh;
	}
	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}
	public String getSjh() {
		return sjh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	public String getYwlx() {
		return ywlx;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	
}
