/*
 * Plain holder for one passenger's estimated refund costs: ticket number, passenger type and a set
 * of amounts, each kept as a string. The @SerializedName annotation binds the JSON key "try" to
 * the field tryf for Gson.
 */
package cn.fenritor.android.flight.entity.commonentity;

import com.google.gson.annotations.SerializedName;

/**
 * 机票可退预估费用对旅客对象
 * 
 *
 */
public class FlightTicketRefundCostResponseInfo {
	//乘机人类型
	private String cjrlx;
	//票号
	private String ph;

	//退票费 	未使用
	private String tpf;
	//try
	@SerializedName("try")
	private String tryf;
	//退机建
	private String tjj;
	//退税费
	private String nswf;
	//退保险费数
	private String tbxfs;
	//退保险费
	private String tbxf;
	//退服务费
	private String tfwf;
	//退其他费
	private String tqtf;
	//票价
	private String pj;
	/**
	 * 优惠券金额
	 */
	private String couponCost;
	
	/**
	 * Amounts, couponCost included, are text; parse them before arithmetic, since
	 * Double.parseDouble throws on null or non-numeric text.
	 */
	public String getCouponCost() {
		return couponCost;
	}

	public void setCouponCost(String couponCost) {
		this.couponCost = couponCost;
	}

	public String getPj() {
		return pj;
	}

	public void setPj(String pj) {
		this.pj = pj;
	}

	public String getCjrlx() {
		return cjrlx;
	}

	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}

	public String getPh() {
		return ph;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	public String getTpf() {
		return tpf;
	}

	public void setTpf(String tpf) {
		this.tpf = tpf;
	}

	/**
	 * Returns the value carried under the JSON key "try"; the field is named tryf because try is a
	 * Java keyword and cannot name a field.
	 */
	public String getTryf() {
		return tryf;
	}

	public void setTryf(String tryf) {
		this.tryf = tryf;
	}

	public String getTjj() {
		return tjj;
	}

	public void setTjj(String tjj) {
		this.tjj = tjj;
	}

	public String getNswf() {
		return nswf;
	}

	public void setNswf(String nswf) {
		this.nswf = nswf;
	}

	public String getTbxfs() {
		return tbxfs;
	}

	public void setTbxfs(String tbxfs) {
		this.tbxfs = tbxfs;
	}

	public String getTbxf() {
		return tbxf;
	}

	public void setTbxf(String tbxf) {
		this.tbxf = tbxf;
	}

	public String getTfwf() {
		return tfwf;
	}

	public void setTfwf(String tfwf) {
		this.tfwf = tfwf;
	}

	public String getTqtf() {
		return tqtf;
	}

	public void setTqtf(String tqtf) {
		this.tqtf = tqtf;
	}
	
}
