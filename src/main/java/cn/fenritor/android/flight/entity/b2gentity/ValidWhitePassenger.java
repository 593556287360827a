/*
 * Write-only holder for lkxm, zjhm and zjlx. No getters read them back, so they are used only
 * through serialization or reflection, and any unset value stays null.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by FlightB2CValidWhitelistRequest, FlightOrderEditSubmitOrderFragment, FlightYudingCommonLogic.
 */
public class ValidWhitePassenger implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lkxm;
	private String zjhm;
	private String zjlx;

	public void setLkxm(String lkxm) {
		this.lkxm = lkxm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
}
