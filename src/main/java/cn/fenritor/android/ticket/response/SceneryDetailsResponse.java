/*
 * Response that adds a scenic spot's details to BaseResponse: fifteen Strings, plus tplb (a list
 * of SceneryDetailsPicture) and pxjh (a list of TicketType), each with a plain getter and setter.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.ticket.entity.TicketType;
import java.util.ArrayList;

/**
 * Details of a scenic spot.
 */
public class SceneryDetailsResponse extends BaseResponse {
	private String jqid;
	private String jqmc;
	private String jqjj;
	private String jqdz;
	private String jqdj;
	/**
	 * jdpf, like jqdj, is kept unparsed, so turning it into a number is left to readers.
	 */
	private String jdpf;
	/**
	 * jqjd and jqwd are text, so code that uses them as coordinates must parse them and handle
	 * null or malformed values.
	 */
	private String jqjd;
	private String jqwd;
	private String jqlb;
	private String sscs;
	private String ztbh;
	private String sfsc;
	private String pj_jqxsj;
	/**
	 * wxts and ydzc are free text that may be null or blank; nothing here trims or joins them.
	 */
	private String wxts;
	private String ydzc;
	/**
	 * Both lists are returned by reference, so anything holding tplb or pxjh sees later edits to
	 * the same list; either is null until set.
	 */
	private ArrayList<SceneryDetailsPicture> tplb;
	private ArrayList<TicketType> pxjh;

	public String getJqid() {
		return jqid;
	}

	public void setJqid(String jqid) {
		this.jqid = jqid;
	}

	public String getJqmc() {
		return jqmc;
	}

	public void setJqmc(String jqmc) {
		this.jqmc = jqmc;
	}

	public String getJqjj() {
		return jqjj;
	}

	public void setJqjj(String jqjj) {
		this.jqjj = jqjj;
	}

	public String getJqdz() {
		return jqdz;
	}

	public void setJqdz(String jqdz) {
		this.jqdz = jqdz;
	}

	public String getJqdj() {
		return jqdj;
	}

	public void setJqdj(String jqdj) {
		this.jqdj = jqdj;
	}

	public String getJdpf() {
		return jdpf;
	}

	public void setJdpf(String jdpf) {
		this.jdpf = jdpf;
	}

	public String getJqjd() {
		return jqjd;
	}

	public void setJqjd(String jqjd) {
		this.jqjd = jqjd;
	}

	public String getJqwd() {
		return jqwd;
	}

	public void setJqwd(String jqwd) {
		this.jqwd = jqwd;
	}

	public String getJqlb() {
		return jqlb;
	}

	public void setJqlb(String jqlb) {
		this.jqlb = jqlb;
	}

	public String getSscs() {
		return sscs;
	}

	public void setSscs(String sscs) {
		this.sscs = sscs;
	}

	public String getZtbh() {
		return ztbh;
	}

	public void setZtbh(String ztbh) {
		this.ztbh = ztbh;
	}

	public String getSfsc() {
		return sfsc;
	}

	public void setSfsc(String sfsc) {
		this.sfsc = sfsc;
	}

	public String getPj_jqxsj() {
		return pj_jqxsj;
	}

	public void setPj_jqxsj(String pj_jqxsj) {
		this.pj_jqxsj = pj_jqxsj;
	}

	public String getWxts() {
		return wxts;
	}

	public void setWxts(String wxts) {
		this.wxts = wxts;
	}

	public String getYdzc() {
		return ydzc;
	}

	public void setYdzc(String ydzc) {
		this.ydzc = ydzc;
	}

	public ArrayList<SceneryDetailsPicture> getTplb() {
		return tplb;
	}

	public void setTplb(ArrayList<SceneryDetailsPicture> tplb) {
		this.tplb = tplb;
	}

	public ArrayList<TicketType> getPxjh() {
		return pxjh;
	}

	public void setPxjh(ArrayList<TicketType> pxjh) {
		this.pxjh = pxjh;
	}

}
