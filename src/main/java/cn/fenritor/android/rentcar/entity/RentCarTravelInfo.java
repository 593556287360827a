/*
 * Holds three strings and converts two of them into the shared CommonTravelInfo type.
 */
package cn.fenritor.android.rentcar.entity;

import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;

import java.io.Serializable;

public class RentCarTravelInfo implements Serializable {
	private String cllx;
	private String clsx;
	private String spdh;

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getSpdh() {
		return spdh;
	}

	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}

	/**
	 * 转化为通用出行信息
	 */
	public CommonTravelInfo formatTravelInfo() {
		// Builds a new object on each call, with spdh becoming apn and clsx becoming travelitems.
		// cllx is dropped, so it cannot be recovered from the result.
		CommonTravelInfo info = new CommonTravelInfo();
		info.setApn(spdh);
		info.setTravelitems(clsx);
		return info;
	}
}
