/*
 * Serializable passenger record made only of String fields with paired getters and setters. It
 * holds no logic, so each value stays null until its setter runs and is returned exactly as
 * stored. Fields without a comment (gwzh, gwmm, hcid, ckid, etmc, czryx, wbsxdh, wbsxsm) have no
 * format rule in this class.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and makes instances serialized before the change unreadable.
 */
public class TrainCkdx implements Serializable{//乘客信息
    private String ckmc;//乘客姓名
    private String zjlx;//证件类型
    private String zjhm;//证件号码
    private String csrq;//出生日期
    private String ckxb;//乘客性别
    private String cksj;//乘客手机
    private String gwzh;
    private String gwmm;
    private String zwlx;//座位类型
    private String hcid;
    private String cbzx;//成本中心
    private String ckid;
    private String cplx;//常旅客类型
    private String etmc;
    private String czryx;
    private String wbsxdh;
    private String wbsxsm;
	/**
	 * Accessors do not follow field order: czryx, cksj, ckid and cplx come first, so find a pair
	 * by name rather than by position.
	 */
	public String getCzryx() {
		return czryx;
	}
	public void setCzryx(String czryx) {
		this.czryx = czryx;
	}
	public String getCksj() {
		return cksj;
	}
	public void setCksj(String cksj) {
		this.cksj = cksj;
	}
	public String getCkid() {
		return ckid;
	}
	public void setCkid(String ckid) {
		this.ckid = ckid;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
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
	public String getGwzh() {
		return gwzh;
	}
	public void setGwzh(String gwzh) {
		this.gwzh = gwzh;
	}
	public String getGwmm() {
		return gwmm;
	}
	public void setGwmm(String gwmm) {
		this.gwmm = gwmm;
	}
	public String getZwlx() {
		return zwlx;
	}
	public void setZwlx(String zwlx) {
		this.zwlx = zwlx;
	}
	public String getHcid() {
		return hcid;
	}
	public void setHcid(String hcid) {
		this.hcid = hcid;
	}
	public String getCbzx() {
		return cbzx;
	}
	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}
	public String getEtmc() {
		return etmc;
	}
	public void setEtmc(String etmc) {
		this.etmc = etmc;
	}
	public String getCsrq() {
		return csrq;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	public String getCkxb() {
		return ckxb;
	}
	public void setCkxb(String ckxb) {
		this.ckxb = ckxb;
	}
	public String getWbsxdh() {
		return wbsxdh;
	}
	public void setWbsxdh(String wbsxdh) {
		this.wbsxdh = wbsxdh;
	}
	public String getWbsxsm() {
		return wbsxsm;
	}
	public void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}
    
}
