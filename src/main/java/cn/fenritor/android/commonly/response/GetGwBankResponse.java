/*
 * Response with two plain strings, gwyh and gwyhmc, on top of the inherited status fields.
 */
package cn.fenritor.android.commonly.response;

public class GetGwBankResponse extends BaseResponse {

	private String gwyh;
	private String gwyhmc;

	public String getGwyh() {
		return gwyh;
	}

	public void setGwyh(String gwyh) {
		this.gwyh = gwyh;
	}

	public String getGwyhmc() {
		return gwyhmc;
	}

	public void setGwyhmc(String gwyhmc) {
		this.gwyhmc = gwyhmc;
	}

}
