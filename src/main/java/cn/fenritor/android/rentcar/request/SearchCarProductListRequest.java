/*
 * Carries the search criteria for a car product list as strings, plus two DepartureLatitude beans
 * for the chosen start and end points. A caller fills it through setters, can reset part of it
 * with cleanData, and can call checkTime before submitting to reject a departure time that is not
 * in the future. checkTime both returns the verdict and shows a toast when it fails, so the caller
 * only needs to stop on false.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.rentcar.entity.DepartureLatitude;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 请求传入值实例
 * 
 * 
 */
public class SearchCarProductListRequest extends BaseRequest {

	private String jslx;// 驾驶类型，0：司机代驾 1：租车
	private String qyid;// 区域id

	private String cfcs;// 出发城市
	private String cfjd;// 出发经度
	private String cfwd;// 出发纬度
	/**
	 * This bean is held next to the string coordinates cfjd and cfwd and is set separately from
	 * them. cleanData does not clear it.
	 */
	private DepartureLatitude cfjwdBean;// 点击的出发地的经纬度信息

	private String mdcs;// 目的城市
	private String mdjd;// 目的经度
	private String mdwd;// 目的纬度

	private DepartureLatitude mdjwdBean;// 点击的目的地的经纬度信息

	private String ycsj;// 用车时间
	private String hbcch;// 航班车次
	private String cx;// 舱位
	private String czkdh;// 充值卡代号
	private String zddh;// 站点代号
	private String ckid;// 乘客id

	private String cllx;// 车类型
	private String clsx;// 车辆属性

	private String jsfwsfd;// 接送服务所在地
	private String jsfwmdd;// 接送服务目的地

	private String cfxxdz;// 出发详细地址
	private String ddxxdz;// 到达详细地址

	private String cfd_bd_x;// 出发地百度x
	private String cfd_bd_y;// 出发地百度y

	private String mdd_bd_x;// 目的地百度x
	private String mdd_bd_y;// 目的地百度y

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

	public String getQyid() {
		return qyid;
	}

	public void setQyid(String qyid) {
		this.qyid = qyid;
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

	public String getJsfwsfd() {
		return jsfwsfd;
	}

	public void setJsfwsfd(String jsfwsfd) {
		this.jsfwsfd = jsfwsfd;
	}

	public String getJsfwmdd() {
		return jsfwmdd;
	}

	public void setJsfwmdd(String jsfwmdd) {
		this.jsfwmdd = jsfwmdd;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getJslx() {
		return jslx;
	}

	public void setJslx(String jslx) {
		this.jslx = jslx;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getCfjd() {
		return cfjd;
	}

	public void setCfjd(String cfjd) {
		this.cfjd = cfjd;
	}

	public DepartureLatitude getCfjwdBean() {
		return cfjwdBean;
	}

	public void setCfjwdBean(DepartureLatitude cfjwdBean) {
		this.cfjwdBean = cfjwdBean;
	}

	public DepartureLatitude getMdjwdBean() {
		return mdjwdBean;
	}

	public void setMdjwdBean(DepartureLatitude mdjwdBean) {
		this.mdjwdBean = mdjwdBean;
	}

	public String getCfwd() {
		return cfwd;
	}

	public void setCfwd(String cfwd) {
		this.cfwd = cfwd;
	}

	public String getMdcs() {
		return mdcs;
	}

	public void setMdcs(String mdcs) {
		this.mdcs = mdcs;
	}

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

	public String getYcsj() {
		return ycsj;
	}

	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}

	public String getHbcch() {
		return hbcch;
	}

	public void setHbcch(String hbcch) {
		this.hbcch = hbcch;
	}

	public String getCx() {
		return cx;
	}

	public void setCx(String cx) {
		this.cx = cx;
	}

	public String getCzkdh() {
		return czkdh;
	}

	public void setCzkdh(String czkdh) {
		this.czkdh = czkdh;
	}

	public String getZddh() {
		return zddh;
	}

	public void setZddh(String zddh) {
		this.zddh = zddh;
	}

	public String getCkid() {
		return ckid;
	}

	/**
	 * An empty, blank or null argument is replaced by getClkid() from BaseRequest. This means ckid
	 * falls back to that value instead of staying blank.
	 */
	public void setCkid(String ckid) {
		if (StringUtils.isNotBlank(ckid)) {
			this.ckid = ckid;
		} else {
			this.ckid = this.getClkid();
		}
	}

	/**
	 * Resets only the fourteen listed fields to empty strings, not null. The vehicle fields cllx
	 * and clsx, both DepartureLatitude beans, the detailed addresses, the pickup and destination
	 * fields, and the bd coordinates keep their earlier values.
	 */
	public void cleanData() {
		jslx = "";
		qyid = "";
		cfcs = "";
		cfjd = "";
		cfwd = "";
		mdcs = "";
		mdjd = "";
		mdwd = "";
		ycsj = "";
		hbcch = "";
		cx = "";
		czkdh = "";
		zddh = "";
		ckid = "";
	}

	/**
	 * yyyy-MM-dd HH:mm
	 */
	public boolean checkTime() {
		// A blank ycsj passes the check, because nothing is compared.
		if (StringUtils.isNotBlank(ycsj)) {
			// ycsj must match "yyyy-MM-dd HH:mm". If parsing gives null, the check also passes
			// silently and returns true.
			Date date = VeDate.strToDate(ycsj, "yyyy-MM-dd HH:mm");
			if (date != null) {
				long time = date.getTime();
				long time2 = (new Date()).getTime();
				// This gives the milliseconds from now until the chosen time. For example, a time
				// one minute ahead gives about 60000.
				long time3 = time - time2;

				// The comparison is strict, so a time equal to the current millisecond, or any
				// earlier time, fails. Because the format has minute precision, choosing the
				// current minute usually falls behind now by a few seconds and is rejected.
				if (time3 > 0) {
					return true;
				} else {
					// 显示消息
					ToastUtils.Toast_default("出发时间已失效，请重新选择");
					return false;
				}
			}
		}
		// This is reached for blank or unparseable input. Only a parsed time that is not in the
		// future returns false.
		return true;
	}

}
