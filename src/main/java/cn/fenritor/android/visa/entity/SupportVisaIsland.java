package cn.fenritor.android.visa.entity;

import java.util.List;

/**
 *
 * 签证 岛 信息 实体类
 * 
 */
public class SupportVisaIsland{
	/**
	 * Selection flag kept on the entity itself, so it lives as long as the island object does.
	 */
	boolean isCheck;
	private String sszm; // 岛 名
	/**
	 * The "ALL" code marks the entry that groups the countries of every island.
	 */
	private String sszq; // 岛 代 码 ，所有的为"ALL"
	private List<SupportVisaCountry> gjjh; // 国 家 集 合
	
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
	public List<SupportVisaCountry> getGjjh() {
		return gjjh;
	}
	public void setGjjh(List<SupportVisaCountry> gjjh) {
		this.gjjh = gjjh;
	}
	
}
