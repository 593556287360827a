/*
 * Holds twenty-one string values of one ticket product, with no logic beyond the accessors and no
 * checks between fields. Every value, canBook included, is text, so a caller testing one compares
 * strings rather than booleans or numbers. Getters and setters follow JavaBean spelling exactly,
 * so the property names keep the underscores of gy_shbh, pj_xsj and pj_gpj and the camel case of
 * ygFwf and ysFwf. The class is Serializable without a declared serialVersionUID, so changing the
 * field set changes its serialized form.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A ticket product of a scenic spot.
 */
public class SceneryDetailsProduct implements Serializable {
	private String cpid;
	private String cpmc;
	private String gy_shbh;
	/**
	 * pj_xsj has the same name as the field in PriceCalendar, so both classes expose getPj_xsj,
	 * but they share no type.
	 */
	private String pj_xsj;
	private String pj_gpj;
	private String marks;
	private String canBook;
	private String ydsj;
	private String ryfs;
	private String bhxm;
	private String tgsm;
	private String sfzccc;
	private String sfxyzj;
	private String dcgmzxl;
	private String dcgmzdl;
	/**
	 * ygFwf and ysFwf are separate strings; nothing here derives one from the other.
	 */
	private String ygFwf;
	private String ysFwf;
	/**
	 * jrxsj, mrxsj, jrkd and mrkd are four separate values; nothing here derives one from another.
	 */
	private String jrxsj;
	private String mrxsj;
	private String jrkd;
	private String mrkd;

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getCpmc() {
		return cpmc;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getPj_xsj() {
		return pj_xsj;
	}

	public void setPj_xsj(String pj_xsj) {
		this.pj_xsj = pj_xsj;
	}

	public String getPj_gpj() {
		return pj_gpj;
	}

	public void setPj_gpj(String pj_gpj) {
		this.pj_gpj = pj_gpj;
	}

	public String getMarks() {
		return marks;
	}

	public void setMarks(String marks) {
		this.marks = marks;
	}

	public String getCanBook() {
		return canBook;
	}

	public void setCanBook(String canBook) {
		this.canBook = canBook;
	}

	public String getYdsj() {
		return ydsj;
	}

	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}

	public String getRyfs() {
		return ryfs;
	}

	public void setRyfs(String ryfs) {
		this.ryfs = ryfs;
	}

	public String getBhxm() {
		return bhxm;
	}

	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}

	public String getTgsm() {
		return tgsm;
	}

	public void setTgsm(String tgsm) {
		this.tgsm = tgsm;
	}

	public String getSfzccc() {
		return sfzccc;
	}

	public void setSfzccc(String sfzccc) {
		this.sfzccc = sfzccc;
	}

	public String getSfxyzj() {
		return sfxyzj;
	}

	public void setSfxyzj(String sfxyzj) {
		this.sfxyzj = sfxyzj;
	}

	public String getDcgmzxl() {
		return dcgmzxl;
	}

	public void setDcgmzxl(String dcgmzxl) {
		this.dcgmzxl = dcgmzxl;
	}

	public String getDcgmzdl() {
		return dcgmzdl;
	}

	public void setDcgmzdl(String dcgmzdl) {
		this.dcgmzdl = dcgmzdl;
	}

	public String getYgFwf() {
		return ygFwf;
	}

	public void setYgFwf(String ygFwf) {
		this.ygFwf = ygFwf;
	}

	public String getYsFwf() {
		return ysFwf;
	}

	public void setYsFwf(String ysFwf) {
		this.ysFwf = ysFwf;
	}

	public String getJrxsj() {
		return jrxsj;
	}

	public void setJrxsj(String jrxsj) {
		this.jrxsj = jrxsj;
	}

	public String getMrxsj() {
		return mrxsj;
	}

	public void setMrxsj(String mrxsj) {
		this.mrxsj = mrxsj;
	}

	public String getJrkd() {
		return jrkd;
	}

	public void setJrkd(String jrkd) {
		this.jrkd = jrkd;
	}

	public String getMrkd() {
		return mrkd;
	}

	public void setMrkd(String mrkd) {
		this.mrkd = mrkd;
	}

}
