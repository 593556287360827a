/*
 * Carries a backend answer whose only own field, qzlxjh, holds VisaType entries; it stays null
 * until the setter stores a list.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaType;
import java.util.List;

/**
 * Visa types.
 */
public class VisaTypeResponse extends BaseResponse {
	private List<VisaType> qzlxjh;

	public List<VisaType> getQzlxjh() {
		return qzlxjh;
	}

	public void setQzlxjh(List<VisaType> qzlxjh) {
		this.qzlxjh = qzlxjh;
	}

}
