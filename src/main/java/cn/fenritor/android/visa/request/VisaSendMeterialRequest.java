/*
 * Holds five strings for the sent-materials call: ddbh, kdid, kdmc, kddh and gysdz, each null
 * until set and none checked here. VisaOrderDetailResponse carries ddbh and gysdz under the same
 * names, so an order's details can fill those two.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Tells the supplier that the materials of an order were sent.
 */
public class VisaSendMeterialRequest extends BaseRequest {
	private String ddbh;
	private String kdid;
	private String kdmc;
	private String kddh;
	private String gysdz;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getKdid() {
		return kdid;
	}

	public void setKdid(String kdid) {
		this.kdid = kdid;
	}

	public String getKdmc() {
		return kdmc;
	}

	public void setKdmc(String kdmc) {
		this.kdmc = kdmc;
	}

	public String getKddh() {
		return kddh;
	}

	public void setKddh(String kddh) {
		this.kddh = kddh;
	}

	public String getGysdz() {
		return gysdz;
	}

	public void setGysdz(String gysdz) {
		this.gysdz = gysdz;
	}

}
