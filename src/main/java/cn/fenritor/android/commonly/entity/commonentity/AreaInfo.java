/*
 * Carries three string fields for an area; changeTo turns them into an AddressAreaInfo and is the
 * only logic here.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;

public class AreaInfo {

	private String xzq;
	private String xzqmc;
	private String szcsbh;

	public String getXzq() {
		return xzq;
	}

	public void setXzq(String xzq) {
		this.xzq = xzq;
	}

	public String getXzqmc() {
		return xzqmc;
	}

	public void setXzqmc(String xzqmc) {
		this.xzqmc = xzqmc;
	}

	public String getSzcsbh() {
		return szcsbh;
	}

	public void setSzcsbh(String szcsbh) {
		this.szcsbh = szcsbh;
	}

	/**
	 * Builds a new AddressAreaInfo on each call: xzq becomes the area ID, xzqmc the area name and
	 * szcsbh the father; null fields pass through unchanged.
	 */
	public AddressAreaInfo changeTo() {
		AddressAreaInfo region = new AddressAreaInfo();
		region.setAreaID(xzq);
		region.setArea(xzqmc);
		region.setFather(szcsbh);
		return region;
	}
}
