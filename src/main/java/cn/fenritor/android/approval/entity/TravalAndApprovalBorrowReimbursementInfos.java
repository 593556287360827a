/*
 * Holds one borrow or reimbursement record as strings: a document type, date, number, amount and
 * payment status. It can also test whether the record's date falls inside a given period.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.commonly.utils.VeDate;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class TravalAndApprovalBorrowReimbursementInfos implements Serializable {
	private String djlx; 			//单据类型
	private String rq;       	   	//日期
	private String djbh; 			//单据编号
	private String jine; 			//金额
	private String fkzt;			//付款状态
	
	public String getDjlx() {
		return djlx;
	}
	public void setDjlx(String djlx) {
		this.djlx = djlx;
	}
	public String getRq() {
		return rq;
	}
	public void setRq(String rq) {
		this.rq = rq;
	}
	public String getDjbh() {
		return djbh;
	}
	public void setDjbh(String djbh) {
		this.djbh = djbh;
	}
	public String getJine() {
		return jine;
	}
	public void setJine(String jine) {
		this.jine = jine;
	}
	public String getFkzt() {
		return fkzt;
	}
	public void setFkzt(String fkzt) {
		this.fkzt = fkzt;
	}
	
	/**
	 * Returns true only when rq lies strictly between kssj and jssj, with all three parsed by
	 * VeDate.strToDate. A date equal to either bound gives false, and so does a blank rq, kssj or
	 * jssj.
	 */
	public boolean isDateBetween(String kssj, String jssj){
		if(StringUtils.isNotBlank(rq)&&StringUtils.isNotBlank(kssj)&&StringUtils.isNotBlank(jssj)){
			Date begin=VeDate.strToDate(kssj);
			Date end=VeDate.strToDate(jssj);
			Date date=VeDate.strToDate(rq);
			// Date.after and Date.before are both strict, so the two endpoints are excluded. For
			// example, rq equal to kssj fails the after check.
			if(date.after(begin)&&date.before(end)){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
}
