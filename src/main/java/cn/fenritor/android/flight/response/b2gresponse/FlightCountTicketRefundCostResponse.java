/*
 * Holds the refund-fee calculation response: a list of refund-rule entries, the rule text, the
 * refund totals and fee amounts, and flags, all exposed through plain accessors.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketRefundCostResponseInfo;

import java.util.List;

/**
 * 退票费计算返回参数
 */
public class FlightCountTicketRefundCostResponse extends BaseResponse {

	/**
	 * Every scalar field, including amounts such as tfze, sxf and fwf, is a String. These remain
	 * null when unset and must be parsed by the caller before any calculation.
	 */
	private List<FlightTicketRefundCostResponseInfo> tfxxjh;// 退票规定信息集合
	private String tpgd; // 退票规定
	private String sfjstpf; // 是否减收退票费（该条件满足不收手续费）
	private String tfze; // 退费总额
	private String sxf; // 手续费
	private String fwf; // 服务费
	private String tgqgdExit; // 退改签规定存在标志（0.否，1是）
	public String getTgqgdExit() {
		return tgqgdExit;
	}

	public void setTgqgdExit(String tgqgdExit) {
		this.tgqgdExit = tgqgdExit;
	}

	public String getSfjstpf() {
		return sfjstpf;
	}

	public void setSfjstpf(String sfjstpf) {
		this.sfjstpf = sfjstpf;
	}

	public String getTpgd() {
		return tpgd;
	}

	public void setTpgd(String tpgd) {
		this.tpgd = tpgd;
	}

	public String getTfze() {
		return tfze;
	}

	public void setTfze(String tfze) {
		this.tfze = tfze;
	}

	public String getSxf() {
		return sxf;
	}

	public void setSxf(String sxf) {
		this.sxf = sxf;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public List<FlightTicketRefundCostResponseInfo> getTfxxjh() {
		return tfxxjh;
	}

	public void setTfxxjh(List<FlightTicketRefundCostResponseInfo> tfxxjh) {
		this.tfxxjh = tfxxjh;
	}

}
