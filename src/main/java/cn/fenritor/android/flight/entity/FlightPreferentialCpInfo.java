/*
 * Plain holder for six string fields: cpid with cpsmmc and cpsmxx, then bxlx, bxxz and bxfs.
 * Accessors store and return values unchanged, so nulls pass through.
 */
package cn.fenritor.android.flight.entity;

public class FlightPreferentialCpInfo {
	private String cpid;
	

	private String cpsmmc;
	

	private String cpsmxx;
	

	/**
	 * The bx* fields are set independently of the cp* ones; nothing in the class links or checks
	 * them together.
	 */
	private String bxlx;
	
	private String bxxz;
	
	private String bxfs;

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getCpsmmc() {
		return cpsmmc;
	}

	public void setCpsmmc(String cpsmmc) {
		this.cpsmmc = cpsmmc;
	}

	public String getCpsmxx() {
		return cpsmxx;
	}

	public void setCpsmxx(String cpsmxx) {
		this.cpsmxx = cpsmxx;
	}

	public String getBxlx() {
		return bxlx;
	}

	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}

	public String getBxxz() {
		return bxxz;
	}

	public void setBxxz(String bxxz) {
		this.bxxz = bxxz;
	}

	public String getBxfs() {
		return bxfs;
	}

	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}

}
