/*
 * Wraps the ggjh list of VisaAdavitiseinfos entries. getGgjh returns the stored list without
 * copying, so changes made through it change this response.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import java.util.List;

/**
 * Advertisements.
 */
public class VisaAdavitiseResponse extends BaseResponse {
	private List<VisaAdavitiseinfos> ggjh;

	public List<VisaAdavitiseinfos> getGgjh() {
		return ggjh;
	}

	public void setGgjh(List<VisaAdavitiseinfos> ggjh) {
		this.ggjh = ggjh;
	}

}
