/*
 * Holds one tpdz string, which TicketDetailsPictureGlanceActivity passes to x.image().bind for
 * each page.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * A picture of a scenic spot.
 */
public class SceneryDetailsPicture implements Serializable {
	private String tpdz;

	public String getTpdz() {
		return tpdz;
	}

	public void setTpdz(String tpdz) {
		this.tpdz = tpdz;
	}

}
