/*
 * Serializable holder of the group fields fzid to xssm, a tcjh list of VisaListTaocanInfos and an
 * isShow flag, with accessors only. Serializing an instance also writes each tcjh element.
 * VisaListTaocanInfos must therefore be Serializable whenever tcjh is non-null, or writing fails
 * with NotSerializableException.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 签证列表签证信息接口
 * 
 */
public class VisaListDivideInfos implements Serializable{
	private String fzid; // 签证 分组 ID
	private String fzmc; // 组名,用于编辑界面需要
	private String qzlx; // 签证类型代码,用于编辑界面需要
	private String lqhf; // 领取回复
	private String mszl; // 免税资料
	private String xsj;
	/**
	 * The getter hands out this same list, so edits made through it change this object.
	 */
	private List<VisaListTaocanInfos> tcjh; // 签证明细 集合
	/**
	 * Starts false. It is not transient, so the flag is kept when the object is serialized.
	 */
	private boolean isShow;
	private String xssm; // 显示说明
	
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getXssm() {
		return xssm;
	}

	public void setXssm(String xssm) {
		this.xssm = xssm;
	}

	public List<VisaListTaocanInfos> getTcjh() {
		return tcjh;
	}

	public void setTcjh(List<VisaListTaocanInfos> tcjh) {
		this.tcjh = tcjh;
	}

	public String getFzid() {
		return fzid;
	}

	public void setFzid(String fzid) {
		this.fzid = fzid;
	}

	public String getFzmc() {
		return fzmc;
	}

	public void setFzmc(String fzmc) {
		this.fzmc = fzmc;
	}

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}

	public String getMszl() {
		return mszl;
	}

	public void setMszl(String mszl) {
		this.mszl = mszl;
	}

	public String getXsj() {
		return xsj;
	}

	public void setXsj(String xsj) {
		this.xsj = xsj;
	}
	
	
}
