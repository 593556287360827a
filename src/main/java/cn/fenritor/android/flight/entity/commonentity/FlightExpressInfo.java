/*
 * Serializable record of one express-delivery option: four text fields, one numeric amount and a
 * selection flag, each reached through a plain getter and setter.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * 快递信息
 * 
 *
 */
public class FlightExpressInfo  implements Serializable{
	private String gpkdf;// 10.0,
	private String gphs;// 9
	private String kdgsbh;// 0
	private String kdgsmc;// "顺丰快递"
	/**
	 * Unlike the other amounts, kdf is a primitive double, so it reads 0.0 when never set rather
	 * than null.
	 */
	private double kdf;//10
	private boolean ischecked;

	public String getGpkdf() {
		return gpkdf;
	}

	public void setGpkdf(String gpkdf) {
		this.gpkdf = gpkdf;
	}

	public String getGphs() {
		return gphs;
	}

	public void setGphs(String gphs) {
		this.gphs = gphs;
	}

	public String getKdgsbh() {
		return kdgsbh;
	}

	public void setKdgsbh(String kdgsbh) {
		this.kdgsbh = kdgsbh;
	}

	public String getKdgsmc() {
		return kdgsmc;
	}

	public void setKdgsmc(String kdgsmc) {
		this.kdgsmc = kdgsmc;
	}

	public double getKdf() {
		return kdf;
	}

	public void setKdf(double kdf) {
		this.kdf = kdf;
	}

	public boolean ischecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
}
