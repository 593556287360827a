/*
 * Holds the common status and error fields of a B2C server reply as plain serializable strings,
 * with isSuccess and isFail both reading the status code sts.
 */
package cn.fenritor.android.commonly.response.B2CResponse;

import java.io.Serializable;

public class BaseB2CResponse implements Serializable{
	private static final long serialVersionUID = -8366394046021286396L;
	private String rtp;// 返回类型
	private String sts;// 返回成功与否标识
	private String ecd;// 错误代码
	private String rcd;// 返回代码
	private String ert;// 错误返回结果
	private String emg;// 错误提示信息
	private String erc;// 错误代码

	public String getRtp() {
		return rtp;
	}

	public void setRtp(String rtp) {
		this.rtp = rtp;
	}

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	/**
	 * Only the exact string "1" counts as success; a null sts or any other value gives false.
	 */
	public boolean isSuccess() {
		if ("1".equals(sts)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Only "-1" counts as failure, so a null sts or a value such as "0" makes both isSuccess and
	 * isFail return false.
	 */
	public boolean isFail() {
		if ("-1".equals(sts)) {
			return true;
		}
		return false;
	}

	public String getEcd() {
		return ecd;
	}

	public void setEcd(String ecd) {
		this.ecd = ecd;
	}

	public String getRcd() {
		return rcd;
	}

	public void setRcd(String rcd) {
		this.rcd = rcd;
	}

	public String getErt() {
		return ert;
	}

	public void setErt(String ert) {
		this.ert = ert;
	}

	public String getEmg() {
		return emg;
	}

	public void setEmg(String emg) {
		this.emg = emg;
	}

	public String getErc() {
		return erc;
	}

	public void setErc(String erc) {
		this.erc = erc;
	}
}
