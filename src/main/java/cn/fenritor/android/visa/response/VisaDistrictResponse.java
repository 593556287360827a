/*
 * Wraps the lqhfjh list of VisaDistrict entries. It is null until set, so callers must check it
 * before iterating.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaDistrict;
import java.util.List;

/**
 * Visa districts.
 */
public class VisaDistrictResponse extends BaseResponse {
	private List<VisaDistrict> lqhfjh;

	public List<VisaDistrict> getLqhfjh() {
		return lqhfjh;
	}

	public void setLqhfjh(List<VisaDistrict> lqhfjh) {
		this.lqhfjh = lqhfjh;
	}

}
