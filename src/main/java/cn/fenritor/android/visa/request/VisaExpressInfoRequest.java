/*
 * Holds the gy_shbh key and an operateType string for the query. Both start null, and this class
 * checks neither.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * The express companies and addresses of a visa supplier.
 */
public class VisaExpressInfoRequest extends BaseRequest {
	private String gy_shbh;
	/**
	 * Stored exactly as given, because no allowed values for it appear in this code.
	 */
	private String operateType;

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

}
