/*
 * Carries the full detail of one B2C order: booking and payment data, price parts, flight and
 * departure times, and two lists held in fif and pif, on top of the BaseResponse status fields.
 * The fields are filled and read through plain getters and setters.
 * changeB2COrderDetailResToCommonData creates a FlightGetOrderInfoByNoResponse and copies the four
 * status fields sts, erm, erc and rtp into it.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2centity.FlightB2COrderDetailHcResInfo;
import cn.fenritor.android.flight.entity.b2centity.FlightB2COrderDetailPassengerResInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * B2C订单详情
 */
public class FlightB2COrderDetailRes  extends BaseResponse {
	private String	orn;	//订单号
	/**
	 * The note lists crf values as digit codes in a string, so they must be compared as text.
	 */
	private String	crf;	//创建来源	1-网页；2-手机单机版；3-手机网页版;4-手机APP
	private String	ced;	//创建时间	yyyy-MM-dd hh:MM:ss
	private String	ccn;	//中文舱位名称	标准经济舱 T
	private String	cpy;	//航空公司	MU
	private String	cci;	//预订舱位代号	T 标准经济舱
	private String   cat;	//舱位类型	经济，公务
	/**
	 * bkt holds date and time in one string; dad, dtm and drm further down give the departure date
	 * and time as separate strings.
	 */
	private String	bkt;	//起飞时间	2016-06-26 06:55
	private String	ost;	//订单状态	 待支付 ;支付成功,出票成功  ;支付成功,提交出票 ; 客票账号输入成功 ; 客票账号查验成功 ;待支付处理 ; 取消订单 ; 出票作废
	private String	pst;	//客票账号状态	客票账号已输入,客票账号已查验
	private String	pmd;	//支付方式	余额支付 ; 余额扣款 ; 公司月结 ; 网银直连
	private String	psb;	//上级订单号
	private String	pno;	//支付单号
	/**
	 * spr, sfee and oth are doubles that read 0.0 when unset. aif, tax, ina and dfee are strings
	 * that read null when unset. Adding price parts together therefore needs parsing and null
	 * checks on the string fields.
	 */
	private double	spr;	//票面合计(票价 + 配送合计 + 保险合计 合计价)
	private String	aif;	//票价
	private String	tax;	//票税
	private String	ina;	//保险费
	private double	sfee;	//服务费
	private String	dfee;		//配送费
	private double	oth;		//其它费用
	/**
	 * ftp holds the ticket kinds as text codes, with variants such as B2B(E), and must be compared
	 * as text.
	 */
	private String	ftp;	//票种	B2G-因公;B2B-因私;B2E-特殊票;B2B(E)-电子因私票;B2G(E)-电子因公票             
	private String	doi;	//出发机场	北京
	private String	lk;		//折扣	0.5
	private String	lkt;	//折扣名称	半价（航班起飞前行李..
	private String	dtp;	//飞机的类型	320
	private String	dtm;	//起飞时间 hh:mm
	private String	dad;	//出发日期 2016-10-17
	private String	drm;	//起飞时间 21:00
	private String	inc;	//目的机场	成都
	private String	inn;	//航班编号	MU5101
	private String	vs;		//经停点	CKG
	/**
	 * syst names the channel as a string value such as the ones in the note; nothing in this class
	 * checks it.
	 */
	private String	syst;	//渠道来源 'B2Ccps' 'B2Bcps' 'NBcps'
	
	/**
	 * Entries of this list are FlightB2COrderDetailHcResInfo objects, each able to convert itself
	 * through changeToCommonData.
	 */
	private List<FlightB2COrderDetailHcResInfo> fif;		//補充數據(hc)
	/**
	 * Passenger entries, each able to convert itself through changeToCommonData.
	 */
	private List<FlightB2COrderDetailPassengerResInfo> pif;//乘客信息
	
	
	
	
	public String getOrn() {
		return orn;
	}
	public void setOrn(String orn) {
		this.orn = orn;
	}
	public String getCrf() {
		return crf;
	}
	public void setCrf(String crf) {
		this.crf = crf;
	}
	public String getCed() {
		return ced;
	}
	public void setCed(String ced) {
		this.ced = ced;
	}
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}
	public String getCpy() {
		return cpy;
	}
	public void setCpy(String cpy) {
		this.cpy = cpy;
	}
	public String getCci() {
		return cci;
	}
	public void setCci(String cci) {
		this.cci = cci;
	}
	public String getCat() {
		return cat;
	}
	public void setCat(String cat) {
		this.cat = cat;
	}
	public String getBkt() {
		return bkt;
	}
	public void setBkt(String bkt) {
		this.bkt = bkt;
	}
	public String getOst() {
		return ost;
	}
	public void setOst(String ost) {
		this.ost = ost;
	}
	public String getPst() {
		return pst;
	}
	public void setPst(String pst) {
		this.pst = pst;
	}
	public String getPmd() {
		return pmd;
	}
	public void setPmd(String pmd) {
		this.pmd = pmd;
	}
	public String getPsb() {
		return psb;
	}
	public void setPsb(String psb) {
		this.psb = psb;
	}
	public String getPno() {
		return pno;
	}
	public void setPno(String pno) {
		this.pno = pno;
	}
	public double getSpr() {
		return spr;
	}
	public void setSpr(double spr) {
		this.spr = spr;
	}
	public String getAif() {
		return aif;
	}
	public void setAif(String aif) {
		this.aif = aif;
	}
	public String getTax() {
		return tax;
	}
	public void setTax(String tax) {
		this.tax = tax;
	}
	public String getIna() {
		return ina;
	}
	public void setIna(String ina) {
		this.ina = ina;
	}
	public double getSfee() {
		return sfee;
	}
	public void setSfee(double sfee) {
		this.sfee = sfee;
	}
	public String getDfee() {
		return dfee;
	}
	public void setDfee(String dfee) {
		this.dfee = dfee;
	}
	public double getOth() {
		return oth;
	}
	public void setOth(double oth) {
		this.oth = oth;
	}
	public String getFtp() {
		return ftp;
	}
	public void setFtp(String ftp) {
		this.ftp = ftp;
	}
	public String getDoi() {
		return doi;
	}
	public void setDoi(String doi) {
		this.doi = doi;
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
	public String getDtp() {
		return dtp;
	}
	public void setDtp(String dtp) {
		this.dtp = dtp;
	}
	public String getDtm() {
		return dtm;
	}
	public void setDtm(String dtm) {
		this.dtm = dtm;
	}
	public String getDad() {
		return dad;
	}
	public void setDad(String dad) {
		this.dad = dad;
	}
	public String getDrm() {
		return drm;
	}
	public void setDrm(String drm) {
		this.drm = drm;
	}
	public String getInc() {
		return inc;
	}
	public void setInc(String inc) {
		this.inc = inc;
	}
	public String getInn() {
		return inn;
	}
	public void setInn(String inn) {
		this.inn = inn;
	}
	public String getVs() {
		return vs;
	}
	public void setVs(String vs) {
		this.vs = vs;
	}
	/**
	 * Returns the stored list itself rather than a copy, so a caller's changes affect this object.
	 */
	public List<FlightB2COrderDetailHcResInfo> getFif() {
		return fif;
	}
	public void setFif(List<FlightB2COrderDetailHcResInfo> fif) {
		this.fif = fif;
	}
	public List<FlightB2COrderDetailPassengerResInfo> getPif() {
		return pif;
	}
	public void setPif(List<FlightB2COrderDetailPassengerResInfo> pif) {
		this.pif = pif;
	}
	/**
	 * syst's accessors come after the list accessors, apart from its field, but work the same way.
	 */
	public String getSyst() {
		return syst;
	}
	public void setSyst(String syst) {
		this.syst = syst;
	}
	
	/**
	 * 转换为通用机票订单数据
	 */
	
	public FlightGetOrderInfoByNoResponse changeB2COrderDetailResToCommonData()
	{
		// Only the four status fields are set on the result; none of the order, price or flight
		// fields of this object reach it.
		FlightGetOrderInfoByNoResponse response=new FlightGetOrderInfoByNoResponse();
		response.setSts(getSts());
		response.setErm(getErm());
		response.setErc(getErc());
		response.setRtp(getRtp());
		List<FlightB2COrderDetailHcResInfo> fifs=this.fif;
		if(fifs!=null&&!fifs.isEmpty())
		{
			List list=new ArrayList<>();
			for (int i = 0; i < fifs.size(); i++) {
				list.add(fifs.get(i).changeToCommonData());
			}
		}
		List<FlightB2COrderDetailPassengerResInfo> pifs=this.pif;
		if(pifs!=null&&!pifs.isEmpty())
		{
			List list=new ArrayList<>();
			for (int i = 0; i < pifs.size(); i++) {
				list.add(pifs.get(i).changeToCommonData());
			}
		}
		return response;
	}
	
}
