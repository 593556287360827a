/*
 * Holds one reimbursement record: order, route, traveller, approval and amount fields as Strings,
 * an int size, two flags that start false, and two nested lists, bxfpjh of
 * TravelAndApprovalAddFpurlinfos and sqddjh of TravelAndApprovalDetailOrderinfos. It only stores
 * and returns values, and no field is derived from another. As it is Serializable, it can be
 * serialized with its nested lists as long as the List objects set here are serializable too.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

public class TravelAndApprovalGetReimburseListinfos implements Serializable{
	
	/**
	 * Null until setBxfpjh is called; the getter hands back this same list, so adding attachments
	 * through it changes this record.
	 */
	private List<TravelAndApprovalAddFpurlinfos> bxfpjh;//报销发票集合
	private String zt;//状态
	private String ddlx;//订单类型
	private String xcxx;//行程信息
	private String ddbh;//订单编号
	
	/**
	 * ddd and mdd are separate fields, and cfd, cfzd and ddzd are further ones; setting one never
	 * fills another.
	 */
	private String ddd;//到达地
	private String mdd;//目的地
	private String cxr;//乘行人
	private String spyj;//审批意见
	private String cxrq;//乘行日期
	private String ccsy;//出差事由
	private String spfy;//审批费用
	private String cfd;//出发地
	private String ccry;//出差人员
	private String mxid;//明细id
	/**
	 * Amount fields such as pj, spfy, ybxje, editJe and jzje are text, so any sum or comparison
	 * needs the caller to parse them.
	 */
	private String pj;//票价
	private String cxms;//出行描述
	private String ybxje;//已报销金额	
	private String sqsj;//申请时间
	private String szdh;
	/**
	 * Null until setSqddjh is called; each element keeps its own isCheck flag, separate from this
	 * record's.
	 */
	private List<TravelAndApprovalDetailOrderinfos> sqddjh;//申请订单集合
	private String bxzt;//报销状态
	private String tkno;
	private String ywlx;//业务类型
	/**
	 * The only int field, so an unset record reports 0 rather than null.
	 */
	private int size;//乘机人人数
	private String ccbz;//出差备注
	private String ccrqz;//出差日期组
	private String ddsj;//订单时间
	private String cfzd;//出发站点
	private String ddzd;//到达站点
	private String note;
	private String editJe;//修改可报
	/**
	 * Both flags start false. Their accessors, isCheck/setCheck and isShow/setShow, make
	 * bean-style readers see properties named check and show.
	 */
	private boolean isCheck;
	private boolean isShow;//是否显示
	private String jzje;
	private String fyys;
	
	public int getSize() {
		return size;
	}
	/**
	 * Accepts any int, including negatives, with no range check.
	 */
	public void setSize(int size) {
		this.size = size;
	}
	public String getSpyj() {
		return spyj;
	}
	public void setSpyj(String spyj) {
		this.spyj = spyj;
	}
	public String getSpfy() {
		return spfy;
	}
	public void setSpfy(String spfy) {
		this.spfy = spfy;
	}
	public String getYwlx() {
		return ywlx;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	public String getYbxje() {
		return ybxje;
	}
	public void setYbxje(String ybxje) {
		this.ybxje = ybxje;
	}
	public boolean isShow() {
		return isShow;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	public List<TravelAndApprovalDetailOrderinfos> getSqddjh() {
		return sqddjh;
	}
	public void setSqddjh(List<TravelAndApprovalDetailOrderinfos> sqddjh) {
		this.sqddjh = sqddjh;
	}
	public String getBxzt() {
		return bxzt;
	}
	public void setBxzt(String bxzt) {
		this.bxzt = bxzt;
	}
	public String getEditJe() {
		return editJe;
	}
	public void setEditJe(String editJe) {
		this.editJe = editJe;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getXcxx() {
		return xcxx;
	}
	public void setXcxx(String xcxx) {
		this.xcxx = xcxx;
	}
	public String getCfzd() {
		return cfzd;
	}
	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}
	public String getDdzd() {
		return ddzd;
	}
	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getSzdh() {
		return szdh;
	}
	public void setSzdh(String szdh) {
		this.szdh = szdh;
	}
	public String getTkno() {
		return tkno;
	}
	public void setTkno(String tkno) {
		this.tkno = tkno;
	}
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	public String getJzje() {
		return jzje;
	}
	public void setJzje(String jzje) {
		this.jzje = jzje;
	}
	public String getCcbz() {
		return ccbz;
	}
	public void setCcbz(String ccbz) {
		this.ccbz = ccbz;
	}
	public String getCcrqz() {
		return ccrqz;
	}
	public void setCcrqz(String ccrqz) {
		this.ccrqz = ccrqz;
	}
	public List<TravelAndApprovalAddFpurlinfos> getBxfpjh() {
		return bxfpjh;
	}
	public void setBxfpjh(List<TravelAndApprovalAddFpurlinfos> bxfpjh) {
		this.bxfpjh = bxfpjh;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	/**
	 * zt and bxzt are stored apart, and nothing here keeps them in step.
	 */
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public String getMxid() {
		return mxid;
	}
	public void setMxid(String mxid) {
		this.mxid = mxid;
	}
	public String getCxr() {
		return cxr;
	}
	public void setCxr(String cxr) {
		this.cxr = cxr;
	}
	public String getCxrq() {
		return cxrq;
	}
	public void setCxrq(String cxrq) {
		this.cxrq = cxrq;
	}
	public String getCxms() {
		return cxms;
	}
	public void setCxms(String cxms) {
		this.cxms = cxms;
	}
	public String getCfd() {
		return cfd;
	}
	public void setCfd(String cfd) {
		this.cfd = cfd;
	}
	public String getDdd() {
		return ddd;
	}
	public void setDdd(String ddd) {
		this.ddd = ddd;
	}
	public String getPj() {
		return pj;
	}
	public void setPj(String pj) {
		this.pj = pj;
	}
	public String getCcry() {
		return ccry;
	}
	public void setCcry(String ccry) {
		this.ccry = ccry;
	}
	public String getMdd() {
		return mdd;
	}
	public void setMdd(String mdd) {
		this.mdd = mdd;
	}
	public String getCcsy() {
		return ccsy;
	}
	public void setCcsy(String ccsy) {
		this.ccsy = ccsy;
	}
	public String getFyys() {
		return fyys;
	}
	public void setFyys(String fyys) {
		this.fyys = fyys;
	}
}
