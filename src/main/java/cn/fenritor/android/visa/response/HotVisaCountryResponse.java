/*
 * Wraps the dzjh list of HotVisaIsland entries. getDzjh returns the stored list itself, or null
 * when the field was never set.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.HotVisaIsland;
import java.util.List;

/**
 * Hot visa countries by continent.
 */
public class HotVisaCountryResponse extends BaseResponse {
	private List<HotVisaIsland> dzjh;

	public List<HotVisaIsland> getDzjh() {
		return dzjh;
	}

	public void setDzjh(List<HotVisaIsland> dzjh) {
		this.dzjh = dzjh;
	}

}
