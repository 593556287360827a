/*
 * Holds the change-ticket fee calculation response. The fee fields and the downgrade tip are read
 * back through plain getters and setters.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 改签费计算返回参数
 * 
 */
public class FlightCountChangeTicketCostResponse extends BaseResponse {

	private String bxf; // 保险费

	private String hqgqf; // 改期收费

	private String cpfwf; // 产品服务费

	/**
	 * The amounts gqf, fwf, qtf and cj are doubles and default to 0.0 when unset. bxf, hqgqf,
	 * cpfwf and nsw are Strings that stay null when unset, so callers must parse those before
	 * doing arithmetic with them.
	 */
	private double gqf; // 改签费
	private double fwf; // 服务费
	private String nsw;
	private double qtf; // 其他费用
	private double cj; // 差价

	private String downGradeTips; // 降级提示语

	public String getDownGradeTips() {
		return downGradeTips;
	}

	public void setDownGradeTips(String downGradeTips) {
		this.downGradeTips = downGradeTips;
	}

	public String getBxf() {
		return bxf;
	}

	public void setBxf(String bxf) {
		this.bxf = bxf;
	}

	public String getHqgqf() {
		return hqgqf;
	}

	public void setHqgqf(String hqgqf) {
		this.hqgqf = hqgqf;
	}

	public String getCpfwf() {
		return cpfwf;
	}

	public void setCpfwf(String cpfwf) {
		this.cpfwf = cpfwf;
	}

	public double getGqf() {
		return gqf;
	}

	public void setGqf(double gqf) {
		this.gqf = gqf;
	}

	public double getFwf() {
		return fwf;
	}

	public void setFwf(double fwf) {
		this.fwf = fwf;
	}

	public String getNsw() {
		return nsw;
	}

	public void setNsw(String nsw) {
		this.nsw = nsw;
	}

	public double getQtf() {
		return qtf;
	}

	public void setQtf(double qtf) {
		this.qtf = qtf;
	}

	public double getCj() {
		return cj;
	}

	public void setCj(double cj) {
		this.cj = cj;
	}
}
