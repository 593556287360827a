/*
 * Serializable order record of plain String fields, plus one method that turns the order state
 * ddzt into a display colour. Fields come in an x-prefixed group and a y-prefixed group that share
 * suffixes such as cch, cfrq, cfsj, ddrq and ddsj. The y group also has cfzd, cfzw, ddzd and ddzw,
 * while the x group has ckmc instead. Dates and times are kept as separate strings in the formats
 * noted beside them, not as parsed values.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainGqs implements Serializable{
	/**
	 * A fixed id keeps instances serialized earlier readable after compatible edits such as adding
	 * fields; change it only when old serialized data must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	private String ddbh;//类型：String
	private String ddzt;
	private String ddzw;
	private String fwf;
	private String gqhj;
	private String lxr;
	private String lxsj;
	private String pj;
	private String sfqr;
	private String sfqx;
	private String sfzf;
	private String sqsj;
	private String xcch;
	private String xcfrq;//日期 20150129
	private String xcfsj;//时间 1230
	private String xckmc;
	private String xddrq;//日期 20150129
	private String xddsj;//时间 1230
	private String ycch;
	private String ycfrq;//日期 20150129
	private String ycfsj;//时间 1230
	private String ycfzd;
	private String ycfzw;
	private String yddrq;//日期 20150129
	private String yddsj;//时间 1230
	private String yddzd;
	private String yddzw;
	private String zfzt;//支付状态
	private String zfzw;//支付状态文字
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getDdzw() {
		return ddzw;
	}
	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
	}
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
	public String getLxsj() {
		return lxsj;
	}
	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
	}
	public String getPj() {
		return pj;
	}
	public void setPj(String pj) {
		this.pj = pj;
	}
	public String getSfqr() {
		return sfqr;
	}
	public void setSfqr(String sfqr) {
		this.sfqr = sfqr;
	}
	public String getSfqx() {
		return sfqx;
	}
	public void setSfqx(String sfqx) {
		this.sfqx = sfqx;
	}
	public String getSfzf() {
		return sfzf;
	}
	public void setSfzf(String sfzf) {
		this.sfzf = sfzf;
	}
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	public String getXcch() {
		return xcch;
	}
	public void setXcch(String xcch) {
		this.xcch = xcch;
	}
	public String getXcfrq() {
		return xcfrq;
	}
	public void setXcfrq(String xcfrq) {
		this.xcfrq = xcfrq;
	}
	public String getXcfsj() {
		return xcfsj;
	}
	public void setXcfsj(String xcfsj) {
		this.xcfsj = xcfsj;
	}
	public String getXckmc() {
		return xckmc;
	}
	public void setXckmc(String xckmc) {
		this.xckmc = xckmc;
	}
	public String getXddrq() {
		return xddrq;
	}
	public void setXddrq(String xddrq) {
		this.xddrq = xddrq;
	}
	public String getXddsj() {
		return xddsj;
	}
	public void setXddsj(String xddsj) {
		this.xddsj = xddsj;
	}
	public String getYcch() {
		return ycch;
	}
	public void setYcch(String ycch) {
		this.ycch = ycch;
	}
	public String getYcfrq() {
		return ycfrq;
	}
	public void setYcfrq(String ycfrq) {
		this.ycfrq = ycfrq;
	}
	public String getYcfsj() {
		return ycfsj;
	}
	public void setYcfsj(String ycfsj) {
		this.ycfsj = ycfsj;
	}
	public String getYcfzd() {
		return ycfzd;
	}
	public void setYcfzd(String ycfzd) {
		this.ycfzd = ycfzd;
	}
	public String getYcfzw() {
		return ycfzw;
	}
	public void setYcfzw(String ycfzw) {
		this.ycfzw = ycfzw;
	}
	public String getYddrq() {
		return yddrq;
	}
	public void setYddrq(String yddrq) {
		this.yddrq = yddrq;
	}
	public String getYddsj() {
		return yddsj;
	}
	public void setYddsj(String yddsj) {
		this.yddsj = yddsj;
	}
	public String getYddzd() {
		return yddzd;
	}
	public void setYddzd(String yddzd) {
		this.yddzd = yddzd;
	}
	public String getYddzw() {
		return yddzw;
	}
	public void setYddzw(String yddzw) {
		this.yddzw = yddzw;
	}
	public String getZfzt() {
		return zfzt;
	}
	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}
	public String getGqhj() {
		return gqhj;
	}
	public void setGqhj(String gqhj) {
		this.gqhj = gqhj;
	}
	public String getZfzw() {
		return zfzw;
	}
	public void setZfzw(String zfzw) {
		this.zfzw = zfzw;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	/**
	 * Maps ddzt to a #RRGGBB colour string by exact string match, checked in order: "7" and "8"
	 * give #666666, "1", "2", "4" and "9" give #d01e2e, and "3" gives #ff1763. Any other code,
	 * including null, falls through to #666666 because each constant is the receiver of equals.
	 * The mapping differs from the one in TrainOrders, where "1" gives #666666, so keep the two
	 * separate when changing either.
	 */
	public String getOrderListStateColor() {
        if("7".equals(ddzt)||"8".equals(ddzt)){
            return "#666666";
        }else if("1".equals(ddzt)||"2".equals(ddzt)||"4".equals(ddzt)||"9".equals(ddzt)){
            return "#d01e2e";
        }else if("3".equals(ddzt)){
            return "#ff1763";
        }
        // Codes such as "5", "6" or an empty string reach this line. It returns the same value as
        // the "7"/"8" branch, so removing that branch would not change any result.
        return "#666666";
    }
}
