/*
 * Carries the base data returned for a ticket refund: status codes, contact details, fee amounts
 * and yes/no flags, all stored as strings behind plain getters and setters. Flags hold codes such
 * as "0" or "1" rather than booleans, and amounts hold text, so callers compare and parse the
 * values themselves; any field that is never set stays null.
 */
package cn.fenritor.android.flight.entity.commonentity;

/**
 * 退票时返回相关基本信息
 * 
 *
 */
public class FlightGetRefundBaseInfo {
	/**
	 * Flag fields such as this one are strings, so test them with "1".equals(...) instead of
	 * reading them as booleans; that form also gives false when the value is null.
	 */
	private String tgqgdExit;// 是否有未过的机票 0:false 1:true
	private String tgqddzt;// 是否是退改签后的机票 0:false 1:true
	private String jpyhje;// 机票优惠金额
	/**
	 * Status codes are two-character strings such as "00" or "T1"; stored as text, "01" and "1"
	 * are different values, so keep any leading zero.
	 */
	private String ddzt;// 订单状态 00：未出票 01：已出票 11：出票成功 10：已生成支付记录 T1：等待支付
						// (电子商务) T2：等待支付(统购订单) 03：出票失败 10：已生成支付记录
	private String tkzt;// 退款状态
	private String tpyy;// 退票原因
	private String sqsj;// 申请时间
	private String ddlx;// 订单类型
	private String lxrxm;// 联系人姓名
	private String lxrdh;// 联系人电话
	private String lxryx;// 联系人邮箱
	/**
	 * Amounts such as ytje, tpsf, tpfwf and tpsxf are text; Double.parseDouble on them throws
	 * NumberFormatException for non-numeric text and NullPointerException for null, so check them
	 * before doing arithmetic.
	 */
	private String ytje;// 预退金额
	private String tpsf;// 退票手费
	private String tpfwf;// 退票服务费
	private String tpsxf;// 退票手续费
	private String sfkqx;// 是否可取消 0：不可取消 1：可取消
	private String cllx;// 处理类型 1：未退款 2:已退款-未出票 3:已退款-未出票 4:已退款-已出票
						// 5:已退款-已出票
	private String spzt;// 审批状态
	/**
	 * spztdm has no coded meaning stated here and is stored independently of spzt; nothing in this
	 * class keeps the two in step.
	 */
	private String spztdm;
	private String sfkss;// 是否可申诉
	private String sfkqr; // 是否可确认 0:false 1:true
	
	public String getTgqgdExit() {
		return tgqgdExit;
	}

	public void setTgqgdExit(String tgqgdExit) {
		this.tgqgdExit = tgqgdExit;
	}

	public String getTgqddzt() {
		return tgqddzt;
	}

	public void setTgqddzt(String tgqddzt) {
		this.tgqddzt = tgqddzt;
	}

	public String getJpyhje() {
		return jpyhje;
	}

	public void setJpyhje(String jpyhje) {
		this.jpyhje = jpyhje;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getTkzt() {
		return tkzt;
	}

	public void setTkzt(String tkzt) {
		this.tkzt = tkzt;
	}

	public String getTpyy() {
		return tpyy;
	}

	public void setTpyy(String tpyy) {
		this.tpyy = tpyy;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getLxrxm() {
		return lxrxm;
	}

	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}

	public String getLxrdh() {
		return lxrdh;
	}

	public void setLxrdh(String lxrdh) {
		this.lxrdh = lxrdh;
	}

	public String getLxryx() {
		return lxryx;
	}

	public void setLxryx(String lxryx) {
		this.lxryx = lxryx;
	}

	public String getYtje() {
		return ytje;
	}

	public void setYtje(String ytje) {
		this.ytje = ytje;
	}

	public String getTpsf() {
		return tpsf;
	}

	public void setTpsf(String tpsf) {
		this.tpsf = tpsf;
	}

	public String getTpfwf() {
		return tpfwf;
	}

	public void setTpfwf(String tpfwf) {
		this.tpfwf = tpfwf;
	}

	public String getTpsxf() {
		return tpsxf;
	}

	public void setTpsxf(String tpsxf) {
		this.tpsxf = tpsxf;
	}

	public String getSfkqx() {
		return sfkqx;
	}

	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpztdm() {
		return spztdm;
	}

	public void setSpztdm(String spztdm) {
		this.spztdm = spztdm;
	}

	public String getSfkss() {
		return sfkss;
	}

	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}

	public String getSfkqr() {
		return sfkqr;
	}

	public void setSfkqr(String sfkqr) {
		this.sfkqr = sfkqr;
	}

}
