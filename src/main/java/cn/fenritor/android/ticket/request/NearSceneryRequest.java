/*
 * Carries the parameters of a scenery search as plain strings, with no parsing or range checks on
 * the prices or coordinates. isHasScreen reports whether any filter is set, and it reads only four
 * of the fields.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import org.apache.commons.lang.StringUtils;

public class NearSceneryRequest extends BaseRequest {
	private String csbh;
	private String jqdj;
	private String minPrice;
	private String maxPrice;
	private String cxlx;
	private String jd;
	private String wd;
	private String orderBy;
	private String ztbh;
	private String value;
	public String getCsbh() {
		return csbh;
	}
	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}
	public String getJqdj() {
		return jqdj;
	}
	public void setJqdj(String jqdj) {
		this.jqdj = jqdj;
	}
	public String getMinPrice() {
		return minPrice;
	}
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}
	public String getMaxPrice() {
		return maxPrice;
	}
	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}
	public String getCxlx() {
		return cxlx;
	}
	public void setCxlx(String cxlx) {
		this.cxlx = cxlx;
	}
	public String getJd() {
		return jd;
	}
	public void setJd(String jd) {
		this.jd = jd;
	}
	public String getWd() {
		return wd;
	}
	public void setWd(String wd) {
		this.wd = wd;
	}
	public String getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	public String getZtbh() {
		return ztbh;
	}
	public void setZtbh(String ztbh) {
		this.ztbh = ztbh;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * Returns true as soon as jqdj, minPrice, maxPrice or ztbh, checked in that order, is not
	 * blank; null, empty and whitespace-only values all count as unset. For example, minPrice "  "
	 * with the other three null gives false, while ztbh "1" alone gives true. csbh, cxlx, jd, wd,
	 * orderBy and value never affect the result.
	 */
	public boolean isHasScreen(){
		if(StringUtils.isNotBlank(jqdj)){
			return true;
		}else{
			if(StringUtils.isNotBlank(minPrice)){
				return true;
			}else{
				if(StringUtils.isNotBlank(maxPrice)){
					return true;
				}else{
					if(StringUtils.isNotBlank(ztbh)){
						return true;
					}else{
						return false;
					}
				}
			}
		}
		
	}
	
}
