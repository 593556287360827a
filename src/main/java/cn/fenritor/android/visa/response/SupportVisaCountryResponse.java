/*
 * Has the same shape as HotVisaCountryResponse but lists SupportVisaIsland entries in dzjh. The
 * getter hands back the stored list, or null if unset.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.SupportVisaIsland;
import java.util.List;

/**
 * Visa countries by continent.
 */
public class SupportVisaCountryResponse extends BaseResponse {
	private List<SupportVisaIsland> dzjh;

	public List<SupportVisaIsland> getDzjh() {
		return dzjh;
	}

	public void setDzjh(List<SupportVisaIsland> dzjh) {
		this.dzjh = dzjh;
	}

}
