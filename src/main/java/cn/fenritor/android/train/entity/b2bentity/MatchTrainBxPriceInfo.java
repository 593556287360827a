/*
 * A Serializable bean holding a selection flag, ckxh, a double fwf and the Strings sxf, jsqp and
 * ptqp, each with a plain getter and setter. Only fwf is numeric, so the other values keep
 * whatever text they were set to.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 匹配成功保险返回信息
 */
public class MatchTrainBxPriceInfo implements Serializable {
    /**
     * Defaults to false; its accessors are named isChoose and setChoose.
     */
    private boolean isChoose;
	private String ckxh;
    private double fwf;
    private String sxf;
    private String jsqp;
    private String ptqp;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getCkxh() {
		return ckxh;
	}

	public void setCkxh(String ckxh) {
		this.ckxh = ckxh;
	}

	public double getFwf() {
        return fwf;
    }

    public void setFwf(double fwf) {
        this.fwf = fwf;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getJsqp() {
        return jsqp;
    }

    public void setJsqp(String jsqp) {
        this.jsqp = jsqp;
    }

    public String getPtqp() {
        return ptqp;
    }

    public void setPtqp(String ptqp) {
        this.ptqp = ptqp;
    }
}
