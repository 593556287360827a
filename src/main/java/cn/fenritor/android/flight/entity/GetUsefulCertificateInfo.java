/*
 * Pairs a zjmc with a zjlx as two readable and writable Strings; nothing here checks that the two
 * match, so callers must set them together.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by CommonContactListAdapter, CommonContactsAdapter, FlightInternationalOrderEditSubmitOrderFragment and others.
 */
public class GetUsefulCertificateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String zjmc;
	private String zjlx;

	public String getZjmc() {
		return zjmc;
	}

	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
}
