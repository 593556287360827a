/*
 * Wraps qzjh, the list of VisaMainMonthtreatinfos entries. The getter returns the stored list, or
 * null when the field was never set.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaMainMonthtreatinfos;
import java.util.List;

/**
 * The visa offers of the month.
 */
public class VisaMainMonthtreatResponse extends BaseResponse {
	private List<VisaMainMonthtreatinfos> qzjh;

	public List<VisaMainMonthtreatinfos> getQzjh() {
		return qzjh;
	}

	public void setQzjh(List<VisaMainMonthtreatinfos> qzjh) {
		this.qzjh = qzjh;
	}

}
