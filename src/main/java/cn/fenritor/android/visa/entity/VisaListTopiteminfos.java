/*
 * Holds one visa-type group: strings from fzmc to gjdm, a qzjh list of VisaListProductinfos and an
 * isShow flag. Unlike VisaListDivideInfos it is not Serializable. The accessors store and return
 * references as given.
 */
package cn.fenritor.android.visa.entity;

import java.util.List;

/**
 * 签证明细
 * 
 */
public class VisaListTopiteminfos {
	private String fzmc; // 分组名称
	private String qzlx; // 签证类型
	private String qzlxmc; // 签证类型名称
	private String lqhf; // 领取回复
	/**
	 * Kept as a String rather than a number. This class does not interpret any value, and it stays
	 * null until set.
	 */
	private String xsj; // 显示标记 0，不参展示 1，参展示
	private String gjdm; // 国际编码
	private List<VisaListProductinfos> qzjh; // 签证 集合
	/**
	 * A separate boolean from xsj. Nothing here keeps the two in step.
	 */
	private boolean isShow;
	
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public List<VisaListProductinfos> getQzjh() {
		return qzjh;
	}

	public void setQzjh(List<VisaListProductinfos> qzjh) {
		this.qzjh = qzjh;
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
	public String getQzlxmc() {
		return qzlxmc;
	}
	public void setQzlxmc(String qzlxmc) {
		this.qzlxmc = qzlxmc;
	}
	public String getLqhf() {
		return lqhf;
	}
	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}
	public String getXsj() {
		return xsj;
	}
	public void setXsj(String xsj) {
		this.xsj = xsj;
	}
	public String getGjdm() {
		return gjdm;
	}
	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

}
