/*
 * Holds qzid and gy_shbh, the same two fields that VisaInfoDetailRequest holds. Each stays null
 * until it is set.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * The materials a visa product needs.
 */
public class VisaQueryNeedMaterialRequest extends BaseRequest {
	private String qzid;
	private String gy_shbh;

	public String getQzid() {
		return qzid;
	}

	public void setQzid(String qzid) {
		this.qzid = qzid;
	}

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

}
