/*
 * Carries the detail of one special-car order: order state, route, vehicle, driver, passenger,
 * cost centre, fees, payment and cancellation data, plus a CarYhqxx object. It adds no logic to
 * BaseResponse, and each field is read and written only through a plain getter and setter. A
 * reader gets back exactly what was last set, or the Java default when nothing was. Amounts, times
 * and distances are all kept as text, so callers must parse them before doing any arithmetic.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.CarYhqxx;

/**
 * Fields sit in two places, a block at the top and a few further down between accessors. Where a
 * field is placed inside the class body changes nothing in Java.
 */
public class CARB2CgetSpecialOrderDetailResponse extends BaseResponse{
	
	/**
	 * 订单编号
	 */		
	private String 		ddbh;
	/**
	 * 订单状态
	 */
	private String 		ddzt;			
	/**
	 * 订单文字状态
	 */
	private String 		ddztzw;	
	/**
	 * 付费标准
	 */
	private String 		ffgz;	
	/**
	 * 取消订单时间
	 */
	private String 		tksj;	
	/**
	 * 车辆类型
	 */
	private String 		cllx;	
	/**
	 * 车牌号
	 */
	private String 		cph;		
	/**
	 * 车型
	 */
	private String 		cxms;	
	/**
	 * 出发点坐标名称
	 */
	private String 		cfdmc;	
	/**
	 * 出发地详细地址
	 */
	private String 		cfxxdz;
	/**
	 * 目的地坐标名称
	 */
	private String 		mddmc;	
	/**
	 * 到达地详细地址
	 */
	private String 		ddxxdz;
	/**
	 * 用车类型
	 */
	private String 		yclx;	
	
	/**
	 * 用车时间
	 */
	private String 		ycsj;	
	/**
	 * 预约时间
	 */
	private String 		yysj;
	/**
	 * 上车时间
	 */
	private String 		scsj;
	/**
	 * 行程里程
	 */
	private String 		xcjl;	
	/**
	 * 行程时间
	 */
	private String 		xcsj;
	/**
	 * 行程耗时
	 */
	private String 		xchs;

	/**
	 * 成本中心
	 */
	private String 		cbzx;

	/**
	 * 成本中心名称
	 */
	private String 		cbzxmc;
	
	/**
	 * 服务费
	 */
	private String 		fwf;
	
	/**
	 * 保险费
	 */
	private String 		bxf;
	
	/**
	 * 服务标准
	 */
	private String 		fwbz;
	
	/**
	 * 服务亮点
	 */
	private String 		fwys;	

	/**
	 * 乘坐人姓名
	 */
	private String 		ckxm;	

	/**
	 * Holds any string with no check on allowed values, and getSfykj returns it unchanged.
	 */
	private String 		sfykj;	
	
	/**
	 * 司机姓名
	 */
	private String 		sjxm;	
	
	/**
	 * 司机手机
	 */
	private String 		sjsj;	
	/**
	 * 乘坐人手机
	 */
	private String 		cksj;	
	/**
	 * 取消原因
	 */
	private String 		qxyy;	
	/**
	 * 乘坐人职务
	 */
	private String 		zws;	
	
	/**
	 * 供应商名称
	 */
	private String 		gysmc;

	/**
	 * 车型名称
	 */
	private String 		cxzmc;
	
	/**
	 * This is a nested object rather than text, and it stays null until setYhqxx is called, so
	 * readers must check for null before using it.
	 */
	private CarYhqxx	yhqxx;
	
	/**
	 * 出发地经度
	 */
	private double 		cfjd;
	/**
	 * 出发地纬度
	 */
	private double 		cfwd;
	/**
	 * 目的地经度
	 */
	private String 		mdjd;
	/**
	 * 目的地纬度
	 */
	private String 		mdwd;	
	
	/**
	 * 预估金额
	 */
	private String 		ygje;
	/**
	 * 实付金额
	 */
	private String 		sfje;
	/**
	 * 支付方式
	 */
	private String 		zffs;
	/**
	 * 支付方式中文
	 */
	private String 		zffszw;
	/**
	 * 支付卡号
	 */
	private String 		zfzh;
	/**
	 * 是否扣取消费
	 */
	private String 		sfkqx;
	
	/**
	 * 扣款金额（违约金额）
	 */
	private String 		kkje;

	/**
	 * 余退金额
	 */
	private String 		ytje;

	/**
	 * 代金金额
	 */
	private String 		dkje;

	/**
	 * 下单时间
	 */
	private String 		xdsj;
	
	/**
	 * Plain text with no checks, read and written only through getTgdh and setTgdh near the end of
	 * the class.
	 */
	private String 		tgdh;
	
	/**
	 * 取消规则
	 */
	private String 		qxgz;	
	/**
	 * 订单规则
	 */
	private String 		ddgz;

	/**
	 * Returns the amount as text, or null if it was never set, so parse it only after a null or
	 * blank check.
	 */
	public String getDkje() {
		return dkje;
	}

	public void setDkje(String dkje) {
		this.dkje = dkje;
	}

	public CarYhqxx getYhqxx() {
		return yhqxx;
	}

	public void setYhqxx(CarYhqxx yhqxx) {
		this.yhqxx = yhqxx;
	}

	public String getFfgz() {
		return ffgz;
	}

	public void setFfgz(String ffgz) {
		this.ffgz = ffgz;
	}

	public String getSfkzf() {
		return sfkzf;
	}

	public void setSfkzf(String sfkzf) {
		this.sfkzf = sfkzf;
	}

	/**
	 * Declared after its accessors, but Java resolves fields anywhere in the class, so getSfkzf
	 * and setSfkzf above still refer to it.
	 */
	private String 	sfkzf;
	
	public String getCfd_bd_x() {
		return cfd_bd_x;
	}

	public void setCfd_bd_x(String cfd_bd_x) {
		this.cfd_bd_x = cfd_bd_x;
	}

	public String getCfd_bd_y() {
		return cfd_bd_y;
	}

	public void setCfd_bd_y(String cfd_bd_y) {
		this.cfd_bd_y = cfd_bd_y;
	}

	public String getMdd_bd_x() {
		return mdd_bd_x;
	}

	public void setMdd_bd_x(String mdd_bd_x) {
		this.mdd_bd_x = mdd_bd_x;
	}

	public String getMdd_bd_y() {
		return mdd_bd_y;
	}

	public void setMdd_bd_y(String mdd_bd_y) {
		this.mdd_bd_y = mdd_bd_y;
	}
	
	/**
	 * This string pair, and mdd_bd_x/mdd_bd_y for the destination, are stored apart from cfjd/cfwd
	 * and mdjd/mdwd. Nothing keeps them in step, so setting one set of coordinates leaves the
	 * other as it was.
	 */
	private String	cfd_bd_x;
	// 出发地
	private String	cfd_bd_y;
	/**
	 * 目的地
	 */
	private String	mdd_bd_x;
	/**
	 * 目的地
	 */
	private String	mdd_bd_y;

	/**
	 * The contact fields lxr and lxrsj are separate from the passenger fields ckxm and cksj, so
	 * filling one set leaves the other untouched.
	 */
	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getLxrsj() {
		return lxrsj;
	}

	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}
	/**
	 * 联系人
	 */
	private String	lxr;
	/**
	 * 联系人手机
	 */
	private String	lxrsj;

	/**
	 * ddsj is held apart from xdsj, yysj, ycsj and scsj, and no rule here links these time values
	 * or checks their order.
	 */
	public String getDdsj() {
		return ddsj;
	}

	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	
	/**
	 * 订单时间
	 */
	private String	ddsj;
	
	
	public String getQxyy() {
		return qxyy;
	}

	public void setQxyy(String qxyy) {
		this.qxyy = qxyy;
	}

	public String getCbzx() {
		return cbzx;
	}

	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}

	public String getCfxxdz() {
		return cfxxdz;
	}

	public void setCfxxdz(String cfxxdz) {
		this.cfxxdz = cfxxdz;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getDdxxdz() {
		return ddxxdz;
	}

	public void setDdxxdz(String ddxxdz) {
		this.ddxxdz = ddxxdz;
	}

	public String getScsj() {
		return scsj;
	}

	public void setScsj(String scsj) {
		this.scsj = scsj;
	}

	public String getXcsj() {
		return xcsj;
	}

	public void setXcsj(String xcsj) {
		this.xcsj = xcsj;
	}

	public String getSfykj() {
		return sfykj;
	}

	public void setSfykj(String sfykj) {
		this.sfykj = sfykj;
	}

	public String getZffszw() {
		return zffszw;
	}

	public void setZffszw(String zffszw) {
		this.zffszw = zffszw;
	}
	
	public String getBxf() {
		return bxf;
	}

	public void setBxf(String bxf) {
		this.bxf = bxf;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getTksj() {
		return tksj;
	}

	public void setTksj(String tksj) {
		this.tksj = tksj;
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

	public String getDdztzw() {
		return ddztzw;
	}

	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}

	public String getYysj() {
		return yysj;
	}

	public void setYysj(String yysj) {
		this.yysj = yysj;
	}

	public String getYcsj() {
		return ycsj;
	}

	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}

	public String getCfdmc() {
		return cfdmc;
	}

	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}

	/**
	 * The origin coordinates are primitive doubles, so an unset value reads back as 0.0 and cannot
	 * be told apart from a real zero. The destination coordinates mdjd and mdwd are strings and
	 * read back as null instead.
	 */
	public double getCfjd() {
		return cfjd;
	}

	public void setCfjd(double cfjd) {
		this.cfjd = cfjd;
	}

	public double getCfwd() {
		return cfwd;
	}

	public void setCfwd(double cfwd) {
		this.cfwd = cfwd;
	}

	public String getMddmc() {
		return mddmc;
	}

	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}

	/**
	 * Returns text, unlike getCfjd, so it must be parsed before comparing with the origin.
	 * Double.parseDouble throws on null or non-numeric text.
	 */
	public String getMdjd() {
		return mdjd;
	}

	public void setMdjd(String mdjd) {
		this.mdjd = mdjd;
	}

	public String getMdwd() {
		return mdwd;
	}

	public void setMdwd(String mdwd) {
		this.mdwd = mdwd;
	}

	public String getXcjl() {
		return xcjl;
	}

	public void setXcjl(String xcjl) {
		this.xcjl = xcjl;
	}

	public String getXchs() {
		return xchs;
	}

	public void setXchs(String xchs) {
		this.xchs = xchs;
	}

	public String getYclx() {
		return yclx;
	}

	public void setYclx(String yclx) {
		this.yclx = yclx;
	}

	public String getCxzmc() {
		return cxzmc;
	}

	public void setCxzmc(String cxzmc) {
		this.cxzmc = cxzmc;
	}

	
	public String getGysmc() {
		return gysmc;
	}

	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getDdgz() {
		return ddgz;
	}

	public void setDdgz(String ddgz) {
		this.ddgz = ddgz;
	}

	public String getFwys() {
		return fwys;
	}

	public void setFwys(String fwys) {
		this.fwys = fwys;
	}

	public String getFwbz() {
		return fwbz;
	}

	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
	}

	public String getCkxm() {
		return ckxm;
	}

	public void setCkxm(String ckxm) {
		this.ckxm = ckxm;
	}

	public String getCksj() {
		return cksj;
	}

	public void setCksj(String cksj) {
		this.cksj = cksj;
	}

	public String getSjxm() {
		return sjxm;
	}

	public void setSjxm(String sjxm) {
		this.sjxm = sjxm;
	}

	public String getSjsj() {
		return sjsj;
	}

	public void setSjsj(String sjsj) {
		this.sjsj = sjsj;
	}

	public String getCph() {
		return cph;
	}

	public void setCph(String cph) {
		this.cph = cph;
	}

	public String getCxms() {
		return cxms;
	}

	public void setCxms(String cxms) {
		this.cxms = cxms;
	}

	/**
	 * Like the other amounts, this is text, so an estimate such as "35.5" has to be parsed before
	 * it can be compared with sfje.
	 */
	public String getYgje() {
		return ygje;
	}

	public void setYgje(String ygje) {
		this.ygje = ygje;
	}

	public String getSfje() {
		return sfje;
	}

	public void setSfje(String sfje) {
		this.sfje = sfje;
	}

	public String getZffs() {
		return zffs;
	}

	public void setZffs(String zffs) {
		this.zffs = zffs;
	}

	public String getZfzh() {
		return zfzh;
	}

	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}

	/**
	 * The class ties no rule between this flag and the amount in kkje, so each has to be set on
	 * its own.
	 */
	public String getSfkqx() {
		return sfkqx;
	}

	public void setSfkqx(String sfkqx) {
		this.sfkqx = sfkqx;
	}

	public String getKkje() {
		return kkje;
	}

	public void setKkje(String kkje) {
		this.kkje = kkje;
	}

	public String getYtje() {
		return ytje;
	}

	public void setYtje(String ytje) {
		this.ytje = ytje;
	}

	public String getXdsj() {
		return xdsj;
	}

	public void setXdsj(String xdsj) {
		this.xdsj = xdsj;
	}

	public String getTgdh() {
		return tgdh;
	}

	public void setTgdh(String tgdh) {
		this.tgdh = tgdh;
	}

	public String getZws() {
		return zws;
	}

	public void setZws(String zws) {
		this.zws = zws;
	}
}
