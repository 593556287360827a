/*
 * Holds one applicant group: two strings, its list of materials and a check flag. The flag starts
 * false and changes only through setIscheck. Marking one group in a list therefore does not clear
 * the others, and callers must reset them themselves.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A kind of applicant (rqfl, rqmc) with the materials it has to hand in; ischeck marks the kind
 * chosen in a list.
 */
public class VisaInfoDetailProfessionalListInfo implements Serializable {
	private String rqfl;
	private String rqmc;
	private List<VisaInfoDetailProfessionalMaterial> zljh;
	private boolean ischeck;

	public String getRqfl() {
		return rqfl;
	}

	public void setRqfl(String rqfl) {
		this.rqfl = rqfl;
	}

	public String getRqmc() {
		return rqmc;
	}

	public void setRqmc(String rqmc) {
		this.rqmc = rqmc;
	}

	public List<VisaInfoDetailProfessionalMaterial> getZljh() {
		return zljh;
	}

	public void setZljh(List<VisaInfoDetailProfessionalMaterial> zljh) {
		this.zljh = zljh;
	}

	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
}
