/*
 * Holds the product cpid, the target email and scj for a mail call. Nothing here checks the
 * address, so any string, including null, is stored as given.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Sends the materials of a visa product by mail.
 */
public class VisaSendEmilRequest extends BaseRequest {
	private String cpid;
	private String email;
	private String scj;

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getScj() {
		return scj;
	}

	public void setScj(String scj) {
		this.scj = scj;
	}

}
