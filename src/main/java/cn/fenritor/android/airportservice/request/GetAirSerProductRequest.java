package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

/**
 * 商品请求类
 * 
 */
public class GetAirSerProductRequest extends BaseRequest {
	/**
	 * Product query filters; every field is a plain string and is sent as set.
	 */
	private String ckid;     // 仓库ID
	private String ccsqdh; 	 //	乘车申请单号
	/**
	 * "T" and "F" are the expected values, though nothing here checks them.
	 */
	private String clsx; 	 //车辆属性:T代表接机，F代表送机
	private String cllx;	 //车辆类型
	private String hzl; 	 //航站楼
	private String ydsj; 	 //用车日期
	private String type;
	private String szm;// 商品首字母
	
	private String cplx;//产品类型：T（专送，默认），F（拼送）
	
	/**
	 * @return the ckid
	 */
	public String getCkid() {
		return ckid;
	}
	/**
	 * @param ckid the ckid to set
	 */
	public void setCkid(String ckid) {
		this.ckid = ckid;
	}
	/**
	 * @return the ccsqdh
	 */
	public String getCcsqdh() {
		return ccsqdh;
	}
	/**
	 * @param ccsqdh the ccsqdh to set
	 */
	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}
	/**
	 * @return the clsx
	 */
	public String getClsx() {
		return clsx;
	}
	/**
	 * @param clsx the clsx to set
	 */
	public void setClsx(String clsx) {
		this.clsx = clsx;
	}
	/**
	 * @return the cllx
	 */
	public String getCllx() {
		return cllx;
	}
	/**
	 * @param cllx the cllx to set
	 */
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
	/**
	 * @return the hzl
	 */
	public String getHzl() {
		return hzl;
	}
	/**
	 * @param hzl the hzl to set
	 */
	public void setHzl(String hzl) {
		this.hzl = hzl;
	}
	/**
	 * @return the ydsj
	 */
	public String getYdsj() {
		return ydsj;
	}
	/**
	 * @param ydsj the ydsj to set
	 */
	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getSzm() {
		return szm;
	}
	public void setSzm(String szm) {
		this.szm = szm;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	/**
	 * Counts as having no conditions when cplx is null, empty or whitespace only. Every other
	 * filter is ignored by this check, so a request with only ckid or hzl set still reports no
	 * conditions.
	 */
	public boolean isNoConditions(){
		if (StringUtils.isBlank(cplx)) {
			return true;
		}
		return false;
	}
}
