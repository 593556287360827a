/*
 * Pairs an int count with an ischoosed flag, both freely settable; count starts at 0 and ischoosed
 * at false, and neither setter checks its input.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Data item used by FlightOrderEditInsuranceCountAdapter, FlightOrderEditInsuranceinfoFragment.
 */
public class InsuranceCountInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int count;
	private boolean ischoosed;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isIschoosed() {
		return ischoosed;
	}

	public void setIschoosed(boolean ischoosed) {
		this.ischoosed = ischoosed;
	}
}
