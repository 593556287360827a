/*
 * Serializable train passenger record whose changeTo builds a Contact with the name and its
 * pinyin, the passenger type, a one-entry certificate list and two status strings.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.PinYinUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainPerson implements Serializable {
	private String hyzt;
	private String sfgp;
	private String zjlx;
	private String ckmc;//乘客name
	private String sfbr;
	private String zjhm;
	private String cklx;//乘客类型成人 儿童
	
	
	public String getSfbr() {
		return sfbr;
	}
	public void setSfbr(String sfbr) {
		this.sfbr = sfbr;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getCklx() {
		return cklx;
	}
	public void setCklx(String cklx) {
		this.cklx = cklx;
	}
	public String getHyzt() {
		return hyzt;
	}
	public void setHyzt(String hyzt) {
		this.hyzt = hyzt;
	}
	public String getSfgp() {
		return sfgp;
	}
	public void setSfgp(String sfgp) {
		this.sfgp = sfgp;
	}
	
	/**
	 * Creates a new Contact and list on each call; sfbr is not copied.
	 */
	public Contact changeTo(){
		Contact c=new Contact();
		c.setName(ckmc);
		c.setNamepinying(PinYinUtil.getPinYin(ckmc));//name拼音
		c.setTicketType(cklx);//乘客类型
		// Always holds exactly one certificate, even when zjhm or zjlx is null; the type passes
		// through OrderLogic.formatCardTypeByOld before it is stored.
		ArrayList<ZJDX> zjjh=new ArrayList<ZJDX>();
		ZJDX zj=new ZJDX();
		zj.setZjhm(zjhm);
		zj.setZjlx(OrderLogic.formatCardTypeByOld(zjlx));
		zjjh.add(zj);
		c.setZjjh(zjjh);//证件集合
		c.setHyzt(hyzt);
		c.setSfgp(sfgp);
		return c;
	}
	
}
