/*
 * Holds the single cpid key of a product query.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * A visa product by its id (cpid).
 */
public class VisaInfoProductRequest extends BaseRequest {
	private String cpid;

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	/**
	 * Leaves cpid null until setCpid is called; the other constructor sets it at once.
	 */
	public VisaInfoProductRequest() {
	}

	public VisaInfoProductRequest(String cpid) {
		this.cpid = cpid;
	}
}
