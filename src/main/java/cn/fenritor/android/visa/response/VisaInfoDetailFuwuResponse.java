/*
 * Pairs a single fzid string with the fwsjh list of VisaInfoDetailFuwuInfos entries. Both start
 * null, and the list getter returns the stored list itself rather than a copy.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import java.util.List;

/**
 * Suppliers of a visa product.
 */
public class VisaInfoDetailFuwuResponse extends BaseResponse {
	private String fzid;
	private List<VisaInfoDetailFuwuInfos> fwsjh;

	public String getFzid() {
		return fzid;
	}

	public void setFzid(String fzid) {
		this.fzid = fzid;
	}

	public List<VisaInfoDetailFuwuInfos> getFwsjh() {
		return fwsjh;
	}

	public void setFwsjh(List<VisaInfoDetailFuwuInfos> fwsjh) {
		this.fwsjh = fwsjh;
	}

}
