/*
 * Carries a backend answer that adds one list of VisaInfoDetailProfessionalListInfo entries,
 * rqfljh, to the BaseResponse fields. The setter stores the list as given, and the getter returns
 * it, null until set.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import java.util.List;

/**
 * Materials by kind of applicant.
 */
public class VisaQueryNeedMaterialResponse extends BaseResponse {
	private List<VisaInfoDetailProfessionalListInfo> rqfljh;

	public List<VisaInfoDetailProfessionalListInfo> getRqfljh() {
		return rqfljh;
	}

	public void setRqfljh(List<VisaInfoDetailProfessionalListInfo> rqfljh) {
		this.rqfljh = rqfljh;
	}

}
