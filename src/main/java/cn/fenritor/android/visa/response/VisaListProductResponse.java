/*
 * zts, the total count, is an int and reads 0 when unset. fzjh holds the VisaListTopiteminfos
 * entries and is null when unset.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import java.util.List;

/**
 * The visa list; zts is the total count.
 */
public class VisaListProductResponse extends BaseResponse {
	private int zts;
	private List<VisaListTopiteminfos> fzjh;

	public int getZts() {
		return zts;
	}

	public void setZts(int zts) {
		this.zts = zts;
	}

	public List<VisaListTopiteminfos> getFzjh() {
		return fzjh;
	}

	public void setFzjh(List<VisaListTopiteminfos> fzjh) {
		this.fzjh = fzjh;
	}

}
