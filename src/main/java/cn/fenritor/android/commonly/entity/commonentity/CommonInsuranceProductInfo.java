/*
 * Insurance product that holds a list of insurance types (cpjh) together with selection and
 * order-level flags. setOrderInsurance pushes its flag down to every type in the list. The product
 * and its types stay in step only if the list is set before the flag.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import java.util.List;

public class CommonInsuranceProductInfo implements Serializable {
	private String mzbxbh;
	private String bxxy;
	private List<CommonInsuranceTypeInfo> cpjh;
	private boolean ischecked;
	private String xzmc;
	private String xzsm;
	private boolean isOrderInsurance;
	
	public String getMzbxbh() {
		return mzbxbh;
	}
	public void setMzbxbh(String mzbxbh) {
		this.mzbxbh = mzbxbh;
	}
	public List<CommonInsuranceTypeInfo> getCpjh() {
		return cpjh;
	}
	public void setCpjh(List<CommonInsuranceTypeInfo> cpjh) {
		this.cpjh = cpjh;
	}
	public boolean ischecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	public String getXzmc() {
		return xzmc;
	}
	public void setXzmc(String xzmc) {
		this.xzmc = xzmc;
	}
	public String getXzsm() {
		return xzsm;
	}
	public void setXzsm(String xzsm) {
		this.xzsm = xzsm;
	}
	public boolean isOrderInsurance() {
		return isOrderInsurance;
	}
	public String getBxxy() {
		return bxxy;
	}
	public void setBxxy(String bxxy) {
		this.bxxy = bxxy;
	}
	/**
	 * A null or empty cpjh is skipped; types added to the list after this call keep whatever flag
	 * they already had.
	 */
	public void setOrderInsurance(boolean isOrderInsurance) {
	    this.isOrderInsurance = isOrderInsurance;
	    if(cpjh!=null&&!cpjh.isEmpty()) {
	    	for(int i=0;i<cpjh.size();i++) {
	    		cpjh.get(i).setOrderInsurance(isOrderInsurance);
	    	}
	    }
	}
	
}
