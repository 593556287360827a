/*
 * Holds one refund record for a train order as strings: refund number, order state, whether all or
 * part was refunded, route, dates and times, passenger, totals and contact. Besides plain
 * accessors it maps the order state code to a display color for an order list.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainReturn implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Every field is a String, and the setters store whatever they are given, null included.
	 */
	private String tpdh;//退票单号
	private String ddzt;//订单状态
	private String sfqx;//是否全退(1:全退,2:部分)
	private String ddzw;//订单座位
	private String yxsj;//有效时间
	private String cfzd;//出发站点
	private String ddzd;//到达站点
	private String ckmc;//乘客名称
	private String tphj;//退票合计
	private String sqsj;//申请时间
	private String lxr;//联系人
	private String lxsj;//联系电话
	private String sftk;//是否已退款
	/**
	 * The fields below have no inline description; they are carried as strings with no format
	 * checks in this class.
	 */
	private String cch;
	private String cfrq;
	private String cfsj;
	private String ddrq;
	private String ddsj;
	private String cfzw;
	private String ddzmc;
	
	public String getTpdh() {
		return tpdh;
	}
	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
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
	public String getTphj() {
		return tphj;
	}
	public void setTphj(String tphj) {
		this.tphj = tphj;
	}
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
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
	public String getSftk() {
		return sftk;
	}
	public void setSftk(String sftk) {
		this.sftk = sftk;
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
	public String getDdzmc() {
		return ddzmc;
	}
	public void setDdzmc(String ddzmc) {
		this.ddzmc = ddzmc;
	}
	/**
	 * Returns a hex color string for the state code in ddzt; the checks are exact string matches,
	 * so padded or other codes, and a null ddzt, fall to the default.
	 */
	public String getOrderListStateColor() {
		// "6" and any unmatched code both get #666666, so only "5" and "1"/"2" produce a distinct
		// color.
		if ("6".equals(ddzt)) {
			return "#666666";
		}else if ("5".equals(ddzt)) {
			return "#d01e2e";
		}else if("1".equals(ddzt)||"2".equals(ddzt)){
			return "#ff1763";
		}else {
			return  "#666666";
		}
	}
}
