/*
 * Holds the fields of a cancel call: the order's ddbh, its int version, and qxrs. Each String
 * stays null until it is set.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Cancels a visa order, or some of its applicants (qxrs).
 */
public class VisaCancelOrderRequest extends BaseRequest {
	private String ddbh;
	/**
	 * Reads 0 if never set. VisaOrderDetailResponse carries an int version under the same name.
	 */
	private int version;
	private String qxrs;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getQxrs() {
		return qxrs;
	}

	public void setQxrs(String qxrs) {
		this.qxrs = qxrs;
	}

}
