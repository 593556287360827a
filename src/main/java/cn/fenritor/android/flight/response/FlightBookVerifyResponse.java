/*
 * Verification result for a booking, holding the status zt, new fare xpj, description yzjgms and
 * policyIdKey as plain properties with no logic.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightBookVerifyResponse  extends BaseResponse {

	private String policyIdKey;
	
	private String zt;  //"1:可以预订 2:已经不能预订，价格全部改变 3:部分航班无效，但可换舱 4:部分航班有效，但已经不能换舱 5:支持标准产品 ，与用户所在区域不符 6:可能存在多个PNR预定 ",
	/**
	 * Primitive double, so an unset fare reads as 0.0.
	 */
	private double xpj; //"新票价",
	private String yzjgms; //"验证结果描述",

	
	public String getPolicyIdKey() {
		return policyIdKey;
	}

	public void setPolicyIdKey(String policyIdKey) {
		this.policyIdKey = policyIdKey;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public double getXpj() {
		return xpj;
	}

	public void setXpj(double xpj) {
		this.xpj = xpj;
	}

	public String getYzjgms() {
		return yzjgms;
	}

	public void setYzjgms(String yzjgms) {
		this.yzjgms = yzjgms;
	}
	
}
