/*
 * Response that carries a media URL string and a list of OnlineQQinfo entries, both set and read
 * through plain accessors.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.OnlineQQinfo;

import java.util.List;

public class OnlineQQResponse extends BaseResponse {

	private String mediaUrl;
	private List<OnlineQQinfo> qqList;
	public String getMediaUrl() {
		return mediaUrl;
	}
	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}
	public List<OnlineQQinfo> getQqList() {
		return qqList;
	}
	public void setQqList(List<OnlineQQinfo> qqList) {
		this.qqList = qqList;
	}

}
