/*
 * Request that adds one ckid to the base member, IP and paging fields.
 */
package cn.fenritor.android.commonly.request;

public class GetGwBankRequest extends BaseRequest {
	private String ckid;

	public String getCkid() {
		return ckid;
	}

	public void setCkid(String ckid) {
		this.ckid = ckid;
	}

}
