/*
 * Builds the search for a special-car product, with numeric coordinates and a fixed jjmslb of
 * "301". The start coordinates default to the device location stored in VeApplication. The
 * display-only names cfdmc, mddmc and ycsjzw are public fields that also have accessors. checkTime
 * applies the same future-time rule as the car search request: it shows a toast and returns false
 * when ycsj parses to a time that is not after now.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.rentcar.entity.DepartureLatitude;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 请求传入值实例
 * 
 * 
 */
public class SearchSpecialProductListRequest extends BaseRequest {

	private String cfcs;// 出发城市

	/**
	 * The static values are read once, when the object is constructed. Later location updates in
	 * VeApplication do not reach an existing instance unless setCfjd and setCfwd are called.
	 */
	private double cfjd = VeApplication.mlontitude;// 出发经度
	private double cfwd = VeApplication.mlatitude;// 出发纬度

	private DepartureLatitude cfjwdBean;// 点击的出发地的经纬度信息,提交数据就用这个地址

	private String mdcs;// 目的城市

	/**
	 * As a primitive double, this defaults to 0 until set. A destination that was never chosen
	 * therefore reads 0 rather than null.
	 */
	private double mdjd;// 目的经度
	private double mdwd;// 目的纬度
	private String ycsj;// 用车时间,yyyy-MM-dd HH:mm


	private String clsx;// 车辆属性

	private String cfxxdz;// 出发详细地址
	private String ddxxdz;// 到达详细地址

	private String cfd_bd_x;// 出发地百度x
	private String cfd_bd_y;// 出发地百度y

	private String mdd_bd_x;// 目的地百度x
	private String mdd_bd_y;// 目的地百度y

	private String jjmslb = "301";// 301:专车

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

	public String getMdcs() {
		return mdcs;
	}

	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}

	public String getCfxxdz() {
		return cfxxdz;
	}

	public void setCfxxdz(String cfxxdz) {
		this.cfxxdz = cfxxdz;
	}

	public String getDdxxdz() {
		return ddxxdz;
	}

	public void setDdxxdz(String ddxxdz) {
		this.ddxxdz = ddxxdz;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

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


	public double getMdjd() {
		return mdjd;
	}


	public void setMdjd(double mdjd) {
		this.mdjd = mdjd;
	}


	public double getMdwd() {
		return mdwd;
	}


	public void setMdwd(double mdwd) {
		this.mdwd = mdwd;
	}


	public String getYcsj() {
		return ycsj;
	}

	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}

	public String getJjmslb() {
		return jjmslb;
	}

	public void setJjmslb(String jjmslb) {
		this.jjmslb = jjmslb;
	}

	public String cfdmc;// 出发地名称

	public String getCfdmc() {
		return cfdmc;
	}

	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}

	public DepartureLatitude getCfjwdBean() {
		return cfjwdBean;
	}

	public void setCfjwdBean(DepartureLatitude cfjwdBean) {
		this.cfjwdBean = cfjwdBean;
	}

	private String ckid;

	public String getCkid() {
		return ckid;
	}

	/**
	 * The value is stored as given, including null or blank, with no fallback.
	 */
	public void setCkid(String ckid) {

		this.ckid = ckid;

	}

	private String cllx;// 车类型

	public String mddmc;// 目的地名称

	public String getMddmc() {
		return mddmc;
	}

	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}

	public String ycsjzw;// 用车时间中文显示

	public String getYcsjzw() {
		return ycsjzw;
	}

	public void setYcsjzw(String ycsjzw) {
		this.ycsjzw = ycsjzw;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	/**
	 * The coordinates are reset to 0, not back to the VeApplication location, so the start point
	 * reads 0 until it is set again. cfcs, mdcs, addresses, place names, cfjwdBean and jjmslb are
	 * not touched.
	 */
	public void cleanData() {
		cfjd = 0;// 出发经度
		cfwd = 0;// 出发纬度
		
		mdjd = 0;
		mdwd = 0;
		
		cllx = "";// 车类型
		ycsj = "";// 用车时间
		ycsjzw = "";
	}

	/**
	 * yyyy-MM-dd HH:mm
	 */
	public boolean checkTime() {
		// The rule matches the car search request: blank or unparseable ycsj returns true, and
		// only a parsed time at or before now fails.
		if (StringUtils.isNotBlank(ycsj)) {
			Date date = VeDate.strToDate(ycsj, "yyyy-MM-dd HH:mm");
			if (date != null) {
				long time = date.getTime();
				long time2 = (new Date()).getTime();
				long time3 = time - time2;

				// For example, a ycsj one minute ahead gives time3 near 60000 and passes. A ycsj
				// equal to now gives 0 and shows the toast.
				if (time3 > 0) {
					return true;
				} else {
					// 显示消息
					ToastUtils.Toast_default("出发时间已失效，请重新选择");
					return false;
				}
			}
		}
		return true;
	}

}
