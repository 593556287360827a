/*
 * Holds the three filters of a list query, gjdm, qzlx and lqhf, each null until set.
 * VisaInfoDetailResponse carries fields under all three names, so a product's values can be reused
 * as filters.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * The visa products of a country, filtered by visa type and district.
 */
public class VisaListProductRequest extends BaseRequest {
	private String gjdm;
	private String qzlx;
	private String lqhf;

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}

}
