/*
 * Holds a repeat-order record with its segment list hcjh and passenger list cjrjh, and
 * changeToNormalOrderInfo turns it into a FlightNormalOrderListInfo. The private helpers take the
 * flight number and departure date from the first segment and join the passenger names. They also
 * build a route string from city names looked up in the CacheFlightCityCompose singleton.
 */
package cn.fenritor.android.flight.entity;

import android.text.TextUtils;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;

import java.util.List;

public class FlightRepeatOrderInfo {

	private String ddbh;
	private String xsj;
	private String ddzt;
	private String kczzt;
	private List<FlightRepeatOrderInfoHddx> hcjh;
	private List<FlightRepeatOrderInfoHddxCjr> cjrjh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public List<FlightRepeatOrderInfoHddx> getHcjh() {
		return hcjh;
	}

	public void setHcjh(List<FlightRepeatOrderInfoHddx> hcjh) {
		this.hcjh = hcjh;
	}

	public List<FlightRepeatOrderInfoHddxCjr> getCjrjh() {
		return cjrjh;
	}

	public void setCjrjh(List<FlightRepeatOrderInfoHddxCjr> cjrjh) {
		this.cjrjh = cjrjh;
	}

	public String getXsj() {
		return xsj;
	}

	public void setXsj(String xsj) {
		this.xsj = xsj;
	}

	/**
	 * Returns a new object on each call. ydsj and hclx are set to null, gngj is always "1", and
	 * ddje takes xsj.
	 */
	public FlightNormalOrderListInfo changeToNormalOrderInfo() {
		FlightNormalOrderListInfo normalorderlistinfo = new FlightNormalOrderListInfo();
		normalorderlistinfo.setDdbh(ddbh);
		normalorderlistinfo.setYdsj(getYdsj());
		normalorderlistinfo.setCfsj(getCfsj());
		normalorderlistinfo.setDdzt(ddzt);
		normalorderlistinfo.setGngj("1");
		normalorderlistinfo.setHclx(null);
		normalorderlistinfo.setCjrxm(getCjrXm());
		normalorderlistinfo.setHbh(getHbh());
		normalorderlistinfo.setHdxx(getHdxx());
		normalorderlistinfo.setDdje(xsj);

		return normalorderlistinfo;
	}

	/**
	 * 获取航段信息
	 */
	private String getHdxx() {
		// cjrjh is checked for content and hcjh for null; a null hcjh returns null.
		// An empty cjrjh returns null even when segments exist.
		if (cjrjh != null && !cjrjh.isEmpty() && hcjh != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < hcjh.size(); i++) {
				FlightRepeatOrderInfoHddx entity = hcjh.get(i);
				String cfcs = entity.getCfcs();
				String ddcs = entity.getDdcs();
				// Each segment's cfcs and ddcs codes are resolved through the shared city cache,
				// and a null from either lookup drops that segment.
				FlightCity cfcity = CacheFlightCityCompose.getInstance().getFlightCity(cfcs);
				FlightCity ddcity = CacheFlightCityCompose.getInstance().getFlightCity(ddcs);
				// segments with an unknown city are skipped
				if (cfcity == null || ddcity == null) {
					continue;
				}
				// Names default to "", so a city with an empty name still yields its "-"
				// separators.
				String cfmc = "";
				String ddmc = "";
				if (!TextUtils.isEmpty(cfcity.getCityName())) {
					cfmc = cfcity.getCityName();
				}
				if (!TextUtils.isEmpty(ddcity.getCityName())) {
					ddmc = ddcity.getCityName();
				}
				// Every index but the last appends a trailing "-". For example, segments X→Y and
				// Y→Z give "X-Y-Y-Z", repeating the shared city.
				if (i != hcjh.size() - 1) {
					sb.append(cfmc + "-" + ddmc + "-");
				} else {
					sb.append(cfmc + "-" + ddmc);
				}
			}
			return sb.toString();
		}
		return null;
	}

	/**
	 * 获取航班号,取第一段
	 */
	private String getHbh() {
		// Only the first segment's flight number is used, even on multi-segment orders.
		if (hcjh != null && !hcjh.isEmpty()) {
			return hcjh.get(0).getHbh();
		}
		return null;
	}

	/**
	 * 获取乘机人姓名
	 */
	private String getCjrXm() {
		if (cjrjh != null && !cjrjh.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			// Names are joined with "," and empty ones are skipped, so passengers "A" and "B" give
			// "A,B".
			for (int i = 0; i < cjrjh.size(); i++) {
				String cjrxm = cjrjh.get(i).getXm();
				if(!TextUtils.isEmpty(cjrxm)) {
					if (i != cjrjh.size() - 1) {
						sb.append(cjrxm + ",");
					} else {
						sb.append("" + cjrxm);
					}
				}
			}
			return sb.toString();
		}
		return null;
	}

	/**
	 * 获取起飞日期,取第一段
	 */
	private String getCfsj() {
		if (hcjh != null && !hcjh.isEmpty()) {
			return hcjh.get(0).getQfrq();
		}
		return null;
	}

	/**
	 * Always returns null, so the conversion never fills ydsj.
	 */
	private String getYdsj() {
		return null;
	}
}
