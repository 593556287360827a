/*
 * Holds one scenic spot row: seven strings and two doubles, jqjl and jqpf. The doubles start at
 * 0.0, so a spot whose values were never set reads the same as one set to zero, while unset
 * strings read as null.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A scenic spot of a scenery list.
 */
public class NearScenery implements Serializable {
	private String jqid;
	private String jqmc;
	private String ssmc;
	private String jqdj;
	private double jqjl;
	private double jqpf;
	private String ztmc;
	/**
	 * SceneryDetailsPicture uses the same field name, tpdz, but the two classes are unrelated
	 * types.
	 */
	private String tpdz;
	private String pj_jqxsj;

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

	public String getSsmc() {
		return ssmc;
	}

	public void setSsmc(String ssmc) {
		this.ssmc = ssmc;
	}

	public String getJqdj() {
		return jqdj;
	}

	public void setJqdj(String jqdj) {
		this.jqdj = jqdj;
	}

	public double getJqjl() {
		return jqjl;
	}

	public void setJqjl(double jqjl) {
		this.jqjl = jqjl;
	}

	public double getJqpf() {
		return jqpf;
	}

	public void setJqpf(double jqpf) {
		this.jqpf = jqpf;
	}

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public String getTpdz() {
		return tpdz;
	}

	public void setTpdz(String tpdz) {
		this.tpdz = tpdz;
	}

	public String getPj_jqxsj() {
		return pj_jqxsj;
	}

	public void setPj_jqxsj(String pj_jqxsj) {
		this.pj_jqxsj = pj_jqxsj;
	}

}
