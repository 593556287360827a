/*
 * Holds the data for one tab: sszm, sszq, a gjjh list of HotVisaCountry and an isCheck flag.
 * CutsuomVisaFragmentAdapter uses sszm as the tab text. The setters store references exactly as
 * given and do no checks or copies.
 */
package cn.fenritor.android.visa.entity;

import java.util.List;

/**
 * 热门签证(岛拆分使用)实体类
 * 
 */
public class HotVisaIsland {
	boolean isCheck;
	private String sszm; // 岛 名
	private String sszq; // 岛 代 码 ，所有的为"ALL"
	private List<HotVisaCountry> gjjh; // 国 家 集 合
	
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getSszm() {
		return sszm;
	}
	public void setSszm(String sszm) {
		this.sszm = sszm;
	}
	public String getSszq() {
		return sszq;
	}
	public void setSszq(String sszq) {
		this.sszq = sszq;
	}
	public List<HotVisaCountry> getGjjh() {
		return gjjh;
	}
	public void setGjjh(List<HotVisaCountry> gjjh) {
		this.gjjh = gjjh;
	}
	
}
