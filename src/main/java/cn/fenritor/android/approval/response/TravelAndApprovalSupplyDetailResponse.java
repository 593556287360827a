/*
 * Holds one supplementary expense record as plain text fields. They cover reimbursement and
 * consumption types, the provider, cost amount and time, invoice numbers, route dates and places,
 * and the supplement's number, person and type. There is no logic beyond getters and setters.
 * Every field starts as null, and each setter stores the value it is given unchanged.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelAndApprovalSupplyDetailResponse  extends BaseResponse{
	/**
	 * The type codes bxlx, xflx and fws each have a separate name field (bxlxmc, xflxmc, fwsmc).
	 * Setting a code never fills in its name.
	 */
	private String bxlx;//报销类型
	private String bxlxmc;//报销类型名称
	private String fws;//服务商
	private String fwsmc;//服务商名称
	private String xflx;//消费类型
	private String xflxmc;//消费类型名称
	/**
	 * The amounts fyfsje and bxje are strings with no numeric checks, so any arithmetic needs
	 * parsing by the caller.
	 */
	private String fyfsje;//费用发生金额
	private String fyfssj;//费用发生时间
	private String sfxybx;//是否需要报销
	/**
	 * sqdh, bxdh, ddbh and bldh are separate reference numbers. Nothing in this class links this
	 * record to another through them.
	 */
	private String sqdh;//申请单号
	private String cbzx;//成本中心
	private String cbzxmc;//成本中心名称
	private String xm;//项目
	private String xmmc;//项目名称
	private String bxdh;//报销单号
	private String bxje;//报销金额
	private String fysm;//费用说明
	private String ddbh;//订单编号
	private String sfkxg;//是否可修改
	/**
	 * fph and fpdm are stored separately, and neither is validated.
	 */
	private String fph;//发票号码
	private String fpdm;//发票代码
	/**
	 * The route dates xcrqs and xcrqz are text. Nothing checks that xcrqs comes before xcrqz.
	 */
	private String xcrqs;//行程日期从
	private String xcrqz;//行程日期到
	/**
	 * The place ids cfdid and mddid are kept apart from their names cfdmc and mddmc. Changing an
	 * id needs the matching name set as well.
	 */
	private String cfdid;//出发地id
	private String cfdmc;//出发地名称
	private String mddid;//目的地id
	private String mddmc;//目的地名称
	private String xcsm;//行程说明
	/**
	 * bldh, blrmc, bllx and blrid describe the supplement. blrid and blrmc are independent, so
	 * they can drift apart if only one is set.
	 */
	private String bldh;//补领单号
	private String blrmc;//补领人名称
	private String bllx;//补领类型
	private String blrid;//补领人id

	
	public String getFpdm() {
		return fpdm;
	}
	public void setFpdm(String fpdm) {
		this.fpdm = fpdm;
	}
	public String getCbzxmc() {
		return cbzxmc;
	}
	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	public String getBlrid() {
		return blrid;
	}
	public void setBlrid(String blrid) {
		this.blrid = blrid;
	}
	public String getBlrmc() {
		return blrmc;
	}
	public void setBlrmc(String blrmc) {
		this.blrmc = blrmc;
	}
	public String getBllx() {
		return bllx;
	}
	public void setBllx(String bllx) {
		this.bllx = bllx;
	}
	public String getCfdid() {
		return cfdid;
	}
	public void setCfdid(String cfdid) {
		this.cfdid = cfdid;
	}
	public String getCfdmc() {
		return cfdmc;
	}
	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}
	public String getMddid() {
		return mddid;
	}
	public void setMddid(String mddid) {
		this.mddid = mddid;
	}
	public String getMddmc() {
		return mddmc;
	}
	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}
	public String getXcrqs() {
		return xcrqs;
	}
	public void setXcrqs(String xcrqs) {
		this.xcrqs = xcrqs;
	}
	public String getXcrqz() {
		return xcrqz;
	}
	public void setXcrqz(String xcrqz) {
		this.xcrqz = xcrqz;
	}
	public String getXcsm() {
		return xcsm;
	}
	public void setXcsm(String xcsm) {
		this.xcsm = xcsm;
	}
	public String getBxlx() {
		return bxlx;
	}
	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}
	public String getBxlxmc() {
		return bxlxmc;
	}
	public void setBxlxmc(String bxlxmc) {
		this.bxlxmc = bxlxmc;
	}
	public String getFws() {
		return fws;
	}
	public String getFwsmc() {
		return fwsmc;
	}
	public void setFwsmc(String fwsmc) {
		this.fwsmc = fwsmc;
	}
	/**
	 * setFws sits after getFwsmc, away from getFws; member order has no effect in Java.
	 */
	public void setFws(String fws) {
		this.fws = fws;
	}
	public String getXflx() {
		return xflx;
	}
	public void setXflx(String xflx) {
		this.xflx = xflx;
	}
	public String getXflxmc() {
		return xflxmc;
	}
	public void setXflxmc(String xflxmc) {
		this.xflxmc = xflxmc;
	}
	public String getFyfsje() {
		return fyfsje;
	}
	public void setFyfsje(String fyfsje) {
		this.fyfsje = fyfsje;
	}
	public String getFyfssj() {
		return fyfssj;
	}
	public void setFyfssj(String fyfssj) {
		this.fyfssj = fyfssj;
	}
	public String getSfxybx() {
		return sfxybx;
	}
	public void setSfxybx(String sfxybx) {
		this.sfxybx = sfxybx;
	}
	public String getSqdh() {
		return sqdh;
	}
	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
	public String getCbzx() {
		return cbzx;
	}
	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getBxdh() {
		return bxdh;
	}
	public void setBxdh(String bxdh) {
		this.bxdh = bxdh;
	}
	public String getBxje() {
		return bxje;
	}
	public void setBxje(String bxje) {
		this.bxje = bxje;
	}
	public String getFysm() {
		return fysm;
	}
	public void setFysm(String fysm) {
		this.fysm = fysm;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getFph() {
		return fph;
	}
	public void setFph(String fph) {
		this.fph = fph;
	}
	/**
	 * sfkxg is a string flag whose accepted values are not defined in this class.
	 */
	public String getSfkxg() {
		return sfkxg;
	}
	public void setSfkxg(String sfkxg) {
		this.sfkxg = sfkxg;
	}
	public String getBldh() {
		return bldh;
	}
	public void setBldh(String bldh) {
		this.bldh = bldh;
	}
	
	
}
