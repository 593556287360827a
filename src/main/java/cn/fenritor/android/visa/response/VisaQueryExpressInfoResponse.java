/*
 * Carries a backend answer about visa delivery that adds two lists to the BaseResponse fields:
 * VisaQueryExpressInfo entries in kdjh and VisaGysAddressinfos entries in gysdzjh. Each list is
 * null until its setter stores it, and is replaced whole.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.android.visa.entity.VisaQueryExpressInfo;
import java.util.List;

/**
 * Express companies and supplier addresses.
 */
public class VisaQueryExpressInfoResponse extends BaseResponse {
	private List<VisaQueryExpressInfo> kdjh;
	private List<VisaGysAddressinfos> gysdzjh;

	public List<VisaQueryExpressInfo> getKdjh() {
		return kdjh;
	}

	public void setKdjh(List<VisaQueryExpressInfo> kdjh) {
		this.kdjh = kdjh;
	}

	public List<VisaGysAddressinfos> getGysdzjh() {
		return gysdzjh;
	}

	public void setGysdzjh(List<VisaGysAddressinfos> gysdzjh) {
		this.gysdzjh = gysdzjh;
	}

}
