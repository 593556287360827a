/*
 * Holds one notice: a title, a reviewType, a text body, a single pdflink, an H5 link and a list of
 * PDF file Strings. Only pdflink can be changed after filling, through its setter; the other
 * fields are read-only.
 */
package cn.fenritor.android.flight.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Data item used by B2GIndexBasicFragment, FlightTicketSearchActivity, GetExternalNoticeResponse and others.
 */
public class ExternalNotice implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String reviewType;
	private String textContent;
	private String pdflink;
	private String h5Link;
	private List<String> pdfFiles;

	public String getTitle() {
		return title;
	}

	public String getReviewType() {
		return reviewType;
	}

	public String getTextContent() {
		return textContent;
	}

	public String getPdflink() {
		return pdflink;
	}

	public String getH5Link() {
		return h5Link;
	}

	public List<String> getPdfFiles() {
		return pdfFiles;
	}

	public void setPdflink(String pdflink) {
		this.pdflink = pdflink;
	}
}
