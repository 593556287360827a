/*
 * Plain holder of gy_shbh, gymc and xsj strings, a tcjh list of VisaInfoDetailTaocanInfos and an
 * isShow flag. It is not Serializable, so it cannot go into an Intent as a Serializable extra. The
 * accessors store and return the list reference unchanged.
 */
package cn.fenritor.android.visa.entity;

import java.util.List;

/**
 * 服务信息接口
 * 
 */
public class VisaInfoDetailFuwuInfos {
	/**
	 * Starts false on a new instance.
	 */
	private boolean isShow;
	private String gy_shbh;
	private String gymc;
	private String xsj;
	private List<VisaInfoDetailTaocanInfos> tcjh;
	
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public List<VisaInfoDetailTaocanInfos> getTcjh() {
		return tcjh;
	}

	public void setTcjh(List<VisaInfoDetailTaocanInfos> tcjh) {
		this.tcjh = tcjh;
	}

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getGymc() {
		return gymc;
	}

	public void setGymc(String gymc) {
		this.gymc = gymc;
	}

	public String getXsj() {
		return xsj;
	}

	public void setXsj(String xsj) {
		this.xsj = xsj;
	}

}
