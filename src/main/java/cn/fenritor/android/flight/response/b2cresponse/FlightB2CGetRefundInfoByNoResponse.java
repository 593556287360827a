/*
 * Holds the detail of one B2C refund: flight, cabin and discount data, refund number and reason,
 * the loss and refund amounts, a list of fif entries and the passenger tickets in tks. The fields
 * are filled and read through plain getters and setters. changeB2CGetRefundInfoToCommonData builds
 * the common FlightGetRefundInfoByNoResponse from the status fields and the converted tks entries.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2CGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * B2C退票基础数据类
 */
public class FlightB2CGetRefundInfoByNoResponse extends BaseResponse {
	private String	apt;	//航空公司	MU
	private String	ccn;	//中文舱位名称	标准经济舱 T
	private String	doi;	//出发机场	北京
	private String	dtp;	//飞机的类型	320
	private String	ina;	//目的机场	成都
	private String	inu;	//航班编号	MU5101
	private String	lk;		//折扣	0.5
	private String	lkt;	//折扣名称	半价（航班起飞前行李..
	private String	orn;	//订单编号	B100M90146508
	private String	pnr;	//PNR
	private String	rac;	//舱位	T
	/**
	 * Kept as a string, while the rsf and rsp losses the note describes it against are doubles.
	 */
	private String	rfe;	//退票费	40(若为手续费，手续费=RSF+RSP,不显示税)
	private String	rfm;	//退票原因	因病
	private String	rfn;	//退票单号	I3588499050000
	private String	rms;	//备注
	private String	rsb;	//上级订单号
	/**
	 * rsf, rsp and rta are doubles and read 0.0 when never set, whereas every string field here
	 * reads null.
	 */
	private double	rsf;		//票面损失
	private double	rsp;		//票税损失
	private String	rst;	//状态	申请已受理
	private double	rta;		//退款金额(手续费=RSF+RSP+RSO)
	private String	tkno;	//票号
	/**
	 * Read only through getFif; the conversion to the common response does not use this list.
	 */
	private List<FlightGetRefundHbInfoResponse>	fif;
	/**
	 * The only list the conversion carries over, each entry mapped through its own
	 * changeToCommonData.
	 */
	private List<FlightB2CGetRefundDetailPassengerInfoResponse>	tks;
	
	public String getApt() {
		return apt;
	}
	public void setApt(String apt) {
		this.apt = apt;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getDoi() {
		return doi;
	}
	public void setDoi(String doi) {
		this.doi = doi;
	}
	
	public String getDtp() {
		return dtp;
	}
	public void setDtp(String dtp) {
		this.dtp = dtp;
	}
	public String getIna() {
		return ina;
	}
	public void setIna(String ina) {
		this.ina = ina;
	}
	public String getInu() {
		return inu;
	}
	public void setInu(String inu) {
		this.inu = inu;
	}
	public String getLk() {
		return lk;
	}
	public void setLk(String lk) {
		this.lk = lk;
	}
	public String getLkt() {
		return lkt;
	}
	public void setLkt(String lkt) {
		this.lkt = lkt;
	}
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getRac() {
		return rac;
	}
	public void setRac(String rac) {
		this.rac = rac;
	}
	public String getRfe() {
		return rfe;
	}
	public void setRfe(String rfe) {
		this.rfe = rfe;
	}
	public String getRfm() {
		return rfm;
	}
	public void setRfm(String rfm) {
		this.rfm = rfm;
	}
	public String getRfn() {
		return rfn;
	}
	public void setRfn(String rfn) {
		this.rfn = rfn;
	}
	public String getRms() {
		return rms;
	}
	public void setRms(String rms) {
		this.rms = rms;
	}
	public String getRsb() {
		return rsb;
	}
	public void setRsb(String rsb) {
		this.rsb = rsb;
	}
	public double getRsf() {
		return rsf;
	}
	public void setRsf(double rsf) {
		this.rsf = rsf;
	}
	public double getRsp() {
		return rsp;
	}
	public void setRsp(double rsp) {
		this.rsp = rsp;
	}
	public String getRst() {
		return rst;
	}
	public void setRst(String rst) {
		this.rst = rst;
	}
	public double getRta() {
		return rta;
	}
	public void setRta(double rta) {
		this.rta = rta;
	}
	public String getTkno() {
		return tkno;
	}
	public void setTkno(String tkno) {
		this.tkno = tkno;
	}
	
	/**
	 * Returns the stored list itself, so a caller's changes to it show in this object.
	 */
	public List<FlightGetRefundHbInfoResponse> getFif() {
		return fif;
	}
	public void setFif(List<FlightGetRefundHbInfoResponse> fif) {
		this.fif = fif;
	}
	public List<FlightB2CGetRefundDetailPassengerInfoResponse> getTks() {
		return tks;
	}
	public void setTks(List<FlightB2CGetRefundDetailPassengerInfoResponse> tks) {
		this.tks = tks;
	}
	/**
	 * 数据转换为通用退票数据
	 * @return
	 */
	public FlightGetRefundInfoByNoResponse changeB2CGetRefundInfoToCommonData()
	{
		// The result takes status, return type, error code, error message and the converted
		// passengers from this object.
		FlightGetRefundInfoByNoResponse response=new FlightGetRefundInfoByNoResponse();
		response.setSts(this.getSts());
		response.setRtp(this.getRtp());
		response.setErc(this.getErc());
		response.setErm(this.getErm());
		// A null or empty tks leaves cjrjh unset on the result rather than setting an empty list.
		List<FlightB2CGetRefundDetailPassengerInfoResponse> tks= this.tks;
		if(tks!=null&&!tks.isEmpty())
		{
			// Raw List: it holds whatever type changeToCommonData returns.
			List pifs=new ArrayList<>();
			for (int i = 0; i < tks.size(); i++) {
				pifs.add(tks.get(i).changeToCommonData());
			}
			response.setCjrjh(pifs);
		}
		// The flight, fee and refund fields such as orn, rfn, rfe and rta are not copied; callers
		// who need them must read them from this object.
		return response;
	}
	
}
