/*
 * Holds one job's id and name together with the list of materials that goes with it. Plain
 * accessors read and replace each field. Instances pass through Java serialization only if the
 * list implementation it holds is serializable too.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A job of the applicants (jtp) with the materials it needs (docs).
 */
public class VisaApplicantJobInfo implements Serializable {
	private String jtid;
	private String jtn;
	private List<VisaNecessaryDataInfo> docs;

	public String getJtid() {
		return jtid;
	}

	public void setJtid(String jtid) {
		this.jtid = jtid;
	}

	public String getJtn() {
		return jtn;
	}

	public void setJtn(String jtn) {
		this.jtn = jtn;
	}

	public List<VisaNecessaryDataInfo> getDocs() {
		return docs;
	}

	public void setDocs(List<VisaNecessaryDataInfo> docs) {
		this.docs = docs;
	}

	public VisaApplicantJobInfo() {
	}

	/**
	 * Stores the given list reference itself, not a copy, so later edits to that list show up
	 * through getDocs.
	 */
	public VisaApplicantJobInfo(String jtid, String jtn, List<VisaNecessaryDataInfo> docs) {
		this.jtid = jtid;
		this.jtn = jtn;
		this.docs = docs;
	}
}
