/*
 * Serializable record of one refund order listed in GetCancelOrderListResponse's ddjh: nine string
 * fields with plain getters and setters and no conversion, each null until set.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * A refund order of the airport service refund list (ddjh).
 */
public class AirportServiceReturnOrderInfo implements Serializable {
	private String tgdh;
	private String csmc;
	private String zdmc;
	private String cpmc;
	private String sqsj;
	private String ddzt;
	/**
	 * ddzt and ddztzw are set separately, and nothing here keeps the two in step.
	 */
	private String ddztzw;
	/**
	 * ythjje is held as text, so any sum or comparison needs the caller to parse it first.
	 */
	private String ythjje;
	private String lxrxm;

	public String getTgdh() {
		return tgdh;
	}

	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}

	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}

	public String getZdmc() {
		return zdmc;
	}

	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}

	public String getCpmc() {
		return cpmc;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getDdztzw() {
		return ddztzw;
	}

	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}

	public String getYthjje() {
		return ythjje;
	}

	public void setYthjje(String ythjje) {
		this.ythjje = ythjje;
	}

	public String getLxrxm() {
		return lxrxm;
	}

	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}

}
