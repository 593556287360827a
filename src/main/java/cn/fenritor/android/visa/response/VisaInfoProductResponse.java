/*
 * Holds one product: seven String fields and jtps, the list of VisaApplicantJobInfo entries.
 * VisaProductDataFragment passes the whole response to its adapter only when getJtps is not null,
 * so a response with no jtps leaves the materials list empty.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaApplicantJobInfo;
import java.util.ArrayList;

/**
 * A visa product: picture, name, price, processing time (atm), entries (enm), stay (sdt), validity (edt) and materials by job.
 */
public class VisaInfoProductResponse extends BaseResponse {
	private String img;
	private String pnm;
	private String pri;
	private String atm;
	private String enm;
	private String sdt;
	private String edt;
	/**
	 * Declared as ArrayList rather than List. The getter returns the stored list itself, so edits
	 * made through it change this response.
	 */
	private ArrayList<VisaApplicantJobInfo> jtps;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getPnm() {
		return pnm;
	}

	public void setPnm(String pnm) {
		this.pnm = pnm;
	}

	public String getPri() {
		return pri;
	}

	public void setPri(String pri) {
		this.pri = pri;
	}

	public String getAtm() {
		return atm;
	}

	public void setAtm(String atm) {
		this.atm = atm;
	}

	public String getEnm() {
		return enm;
	}

	public void setEnm(String enm) {
		this.enm = enm;
	}

	public String getSdt() {
		return sdt;
	}

	public void setSdt(String sdt) {
		this.sdt = sdt;
	}

	public String getEdt() {
		return edt;
	}

	public void setEdt(String edt) {
		this.edt = edt;
	}

	public ArrayList<VisaApplicantJobInfo> getJtps() {
		return jtps;
	}

	public void setJtps(ArrayList<VisaApplicantJobInfo> jtps) {
		this.jtps = jtps;
	}

}
