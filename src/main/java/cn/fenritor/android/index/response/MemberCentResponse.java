/*
 * Member-centre summary response. Every figure arrives as a String: card balance, usable coupons
 * and discount vouchers, cumulative total, order record, cashback, usable and cumulative points,
 * points exchanged from the card and the unread counts for each platform. The accessors hand each
 * value back unchanged, so any numeric use needs parsing by the caller. The caller must also
 * handle null or non-numeric text.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MemberCentResponse extends BaseResponse {
	/**
	 * 预存卡余额
	 */
	private String yckye;
	/**
	 * 可用优惠券
	 */
	private String kyyhq;
	/**
	 * 可用折扣券
	 */
	private String kykq;
	/**
	 * 累计总额
	 */
	private String jlze;
	/**
	 * 订单记录
	 */
	private String ddjl;
	private String smjl;
	/**
	 * 返现佣金
	 */
	private String fxydjl;
	/**
	 * 可用积分
	 */
	private String kyjf;
	/**
	 * 累计积分
	 */
	private String ljjf;
	/**
	 * 预存卡金额兑换积分
	 */
	private String ydhjf;
	/**
	 * IOS未读消息
	 */
	private String ioswdsl;
	/**
	 * Android未读消息
	 */
	private String azwdsl;

	public String getYckye() {
		return yckye;
	}

	public void setYckye(String yckye) {
		this.yckye = yckye;
	}

	public String getKyyhq() {
		return kyyhq;
	}

	public void setKyyhq(String kyyhq) {
		this.kyyhq = kyyhq;
	}

	public String getKykq() {
		return kykq;
	}

	public void setKykq(String kykq) {
		this.kykq = kykq;
	}

	public String getJlze() {
		return jlze;
	}

	public void setJlze(String jlze) {
		this.jlze = jlze;
	}

	public String getDdjl() {
		return ddjl;
	}

	public void setDdjl(String ddjl) {
		this.ddjl = ddjl;
	}

	public String getSmjl() {
		return smjl;
	}

	public void setSmjl(String smjl) {
		this.smjl = smjl;
	}

	public String getFxydjl() {
		return fxydjl;
	}

	public void setFxydjl(String fxydjl) {
		this.fxydjl = fxydjl;
	}

	public String getKyjf() {
		return kyjf;
	}

	public void setKyjf(String kyjf) {
		this.kyjf = kyjf;
	}

	public String getLjjf() {
		return ljjf;
	}

	public void setLjjf(String ljjf) {
		this.ljjf = ljjf;
	}

	public String getYdhjf() {
		return ydhjf;
	}

	public void setYdhjf(String ydhjf) {
		this.ydhjf = ydhjf;
	}

	public String getIoswdsl() {
		return ioswdsl;
	}

	public void setIoswdsl(String ioswdsl) {
		this.ioswdsl = ioswdsl;
	}

	public String getAzwdsl() {
		return azwdsl;
	}

	public void setAzwdsl(String azwdsl) {
		this.azwdsl = azwdsl;
	}
}
