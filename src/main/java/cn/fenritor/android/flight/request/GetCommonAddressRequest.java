/*
 * Holds xglx, dzbh and empId for the common-address request; each has its own setter and no
 * getter, and any that is left unset stays null.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by AddressInfoListActivity, CommonAddressInfoFragment; toXML gives the body.
 */
public class GetCommonAddressRequest extends BaseRequest {

	private String xglx;
	private String dzbh;
	private String empId;

	public void setXglx(String xglx) {
		this.xglx = xglx;
	}

	public void setDzbh(String dzbh) {
		this.dzbh = dzbh;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}
}
