/*
 * Photo-upload request holding a list of file entries. toXML uses a plain XStream with a "request"
 * root and writes each list entry as a "wjdx" element. It leaves out the base underscore replacer.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.approval.entity.UploadPhotoinfos;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class UploadPhotoB2gRequest extends BaseRequest {
	
	private List<UploadPhotoinfos> wjjh;

	public List<UploadPhotoinfos> getWjjh() {
		return wjjh;
	}

	public void setWjjh(List<UploadPhotoinfos> wjjh) {
		this.wjjh = wjjh;
	}
	
	@Override
	public String toXML() {
		XStream xStream=new XStream();
		xStream.alias("wjdx", UploadPhotoinfos.class);
		xStream.alias("request", UploadPhotoB2gRequest.class);
		return xStream.toXML(this);
	}
	
	
}
