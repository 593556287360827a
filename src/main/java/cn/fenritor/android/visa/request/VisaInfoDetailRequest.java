/*
 * Holds the two keys of a detail query, qzid and gy_shbh. VisaInfoDetailResponse has fields under
 * both names, so its values can be set here.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Details of a visa product.
 */
public class VisaInfoDetailRequest extends BaseRequest {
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
