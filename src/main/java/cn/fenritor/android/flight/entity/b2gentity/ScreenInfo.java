/*
 * Selectable name and code pair with an ischoosed flag, all readable and writable. The flag starts
 * false, and nothing here clears other entries when one is chosen, so single-choice behaviour is
 * up to callers.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by CacheFlightCommonData, DHCFlightSearchCabinChooseListAdapter, DialogUtil and others.
 */
public class ScreenInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String code;
	private boolean ischoosed;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isIschoosed() {
		return ischoosed;
	}

	public void setIschoosed(boolean ischoosed) {
		this.ischoosed = ischoosed;
	}
}
