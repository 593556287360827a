/*
 * Holds one field, gjdm, the country key of the district query. It stays null until set.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * The visa districts of a country.
 */
public class VisaDistrictRequest extends BaseRequest {
	private String gjdm;

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

}
