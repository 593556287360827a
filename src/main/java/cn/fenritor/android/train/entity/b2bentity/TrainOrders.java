/*
 * Serializable record for one order that holds, all as Strings, its number and state, payment
 * state, price and fee, contact, sf-prefixed fields, one train's departure and arrival data, and
 * the passenger name. Its only logic maps ddzt to a #RRGGBB colour, and a static accessor returns
 * the serialization id.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainOrders implements Serializable{
	/**
	 * The static getSerialVersionUID below returns the literal 1L rather than this field, so
	 * change both together.
	 */
	private static final long serialVersionUID = 1L;
	private String ddbh;//类型：String；备注：订单编号
	private String ddzt;
	/**
	 * The state text for ddzt is ddzmc in this class. ddzw here belongs to the cfzd/cfzw/ddzd/ddzw
	 * group, not to ddzt.
	 */
	private String ddzmc;//类型：String；备注：订单状态中文描述
	private String zfzt;
	private String zfzw;
	private String pj;
	private String fwf;//类型：String；备注：服务费
	private String ydsj;//类型：String；备注：预订时间
	private String lxr;//类型：String；备注：联系人
	private String lxsj;
	private String sfqx;//类型：String；备注：是否允许取消订单
	private String sfzf;//类型：String；备注：是否允许支付
	private String sfgq;//类型：String；备注：是否允许改签
	private String sftp;//类型：String；备注：是否允许退票
	private String cch;//类型：String；备注：车次号
	/**
	 * cfrq, cfsj, ddrq and ddsj are separate strings, so whoever reads this object must combine
	 * each date with its time.
	 */
	private String cfrq;//类型：String；备注：出发日期
	private String cfsj;//类型：String；备注：出发时间
	private String ddrq;//类型：String；备注：到达日期
	private String ddsj;
	private String cfzd;
	private String cfzw;
	private String ddzd;
	private String ddzw;
	private String yxsj;
	private String ckmc;//类型：String；备注：乘客名称
	private String ddhj;
	/**
	 * sfyt and sfyg have no stated format; like every field here, they are kept exactly as set.
	 */
	private String sfyt;
	private String sfyg;
	public String getSfyt() {
		return sfyt;
	}
	public void setSfyt(String sfyt) {
		this.sfyt = sfyt;
	}
	public String getSfyg() {
		return sfyg;
	}
	public void setSfyg(String sfyg) {
		this.sfyg = sfyg;
	}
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
	public String getDdzmc() {
		return ddzmc;
	}
	public void setDdzmc(String ddzmc) {
		this.ddzmc = ddzmc;
	}
	public String getZfzt() {
		return zfzt;
	}
	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}
	public String getZfzw() {
		return zfzw;
	}
	public void setZfzw(String zfzw) {
		this.zfzw = zfzw;
	}
	public String getPj() {
		return pj;
	}
	public void setPj(String pj) {
		this.pj = pj;
	}
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
	public String getYdsj() {
		return ydsj;
	}
	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}
	public String getLxr() {
		return lxr;
	}
	public void setLxr(String lxr) {
		this.lxr = lxr;
	}
	public String getLxsj() {
		return lxsj;
	}
	public void setLxsj(String lxsj) {
		this.lxsj = lxsj;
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
	public String getSfgq() {
		return sfgq;
	}
	public void setSfgq(String sfgq) {
		this.sfgq = sfgq;
	}
	public String getSftp() {
		return sftp;
	}
	public void setSftp(String sftp) {
		this.sftp = sftp;
	}
	public String getCch() {
		return cch;
	}
	public void setCch(String cch) {
		this.cch = cch;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdrq() {
		return ddrq;
	}
	public void setDdrq(String ddrq) {
		this.ddrq = ddrq;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getCfzd() {
		return cfzd;
	}
	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}
	public String getCfzw() {
		return cfzw;
	}
	public void setCfzw(String cfzw) {
		this.cfzw = cfzw;
	}
	public String getDdzd() {
		return ddzd;
	}
	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}
	public String getDdzw() {
		return ddzw;
	}
	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
	}
	public String getYxsj() {
		return yxsj;
	}
	public void setYxsj(String yxsj) {
		this.yxsj = yxsj;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
	public String getDdhj() {
		return ddhj;
	}
	public void setDdhj(String ddhj) {
		this.ddhj = ddhj;
	}
	/**
	 * Checks run in order and the first match wins: "1", "7" and "8" give #666666; "2", "4" and
	 * "9" give #d01e2e; "1A" and "2A" give #ff1763. "4" also appears in the third test, but the
	 * second test catches it first, so it yields #d01e2e. Codes are matched exactly, so "1a" is
	 * not "1A".
	 */
	public String getOrderListStateColor() {
        if("1".equals(ddzt)||"7".equals(ddzt)||"8".equals(ddzt)){
            return "#666666";
        }
        if("2".equals(ddzt)||"4".equals(ddzt)||"9".equals(ddzt)){
            return "#d01e2e";
        }
        if("1A".equals(ddzt)||"4".equals(ddzt)||"2A".equals(ddzt)){
            return "#ff1763";
        }
        // Any other value, including null and the empty string, lands here because each test calls
        // equals on the constant.
        return "#666666";
    }
	public static long getSerialVersionUID() {
		return 1L;
	}
}
