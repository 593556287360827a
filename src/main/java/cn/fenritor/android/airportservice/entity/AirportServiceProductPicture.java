/*
 * Serializable holder of a picture's tpdz string, listed in AirportServiceProduct's tpjh; null
 * until set.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * A picture of an airport service product.
 */
public class AirportServiceProductPicture implements Serializable {
	private String tpdz;

	public String getTpdz() {
		return tpdz;
	}

	public void setTpdz(String tpdz) {
		this.tpdz = tpdz;
	}

}
