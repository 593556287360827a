/*
 * Holds the detail of a travel application: applicant data, route, dates, costs, approval state,
 * permission flags, and three lists for attachments, travellers and trips. Every scalar field is a
 * String that starts as null and is only stored and returned, with no parsing or checks.
 * formatData is the only logic; it turns the traveller list cxrjh into Contact objects. Getters
 * hand out the stored lists themselves, so changes made through them show up in this object and in
 * later formatData results.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

public class TravelAndApprovalApplyDeatilResponse extends BaseResponse {
	
	/**
	 * The applicant fields sqr, ygbh, yggh, bmmc and sjh are independent strings. Nothing here
	 * ties ygbh to yggh or checks the phone number's format.
	 */
	private String sqr;//申请人
	private String ygbh;//员工编号
	private String yggh;//员工工号
	private String bmmc;//部门名称*
	private String sjh;//手机号*
	/**
	 * The time fields sqsj, sssj and spsj are held as text, in whatever format the setter was
	 * given.
	 */
	private String sqsj;//申请时间
	private String sssj;//送审时间
	private String spgz;//审批规则*
	private String spzt;//审批状态
	/**
	 * The place name cfd, its id cfdid and its initial cfdszm are set separately, so changing one
	 * means setting the others to match. The same holds for mdd, mddid and mddszm.
	 */
	private String cfd;//出发地
	private String cfdid;//出发地id
	private String spsj;//审批时间
	private String zyw;//主要任务
	private String bgcs;//变更次数
	/**
	 * The three lists stay null if never set. Only cxrjh is read by formatData, which guards
	 * against a null or empty list.
	 */
	private java.util.List<TravelAndApprovalAddpicinfos>fjjh;//附件集合
	private java.util.List<TravelAndApprovalAddApplyPeopleinfos>cxrjh;//出行人集合
	private java.util.List<TravelAndApprovalAddApplyTravelinfos>xcjh;//行程集合
	/**
	 * The money fields jzje and ysfy are strings, so any sum or comparison needs parsing by the
	 * caller.
	 */
	private String jzje;//借支金额
	private String ysfy;//预算费用
	private String ccrqs;//出差开始日期
	private String ccrqz;//出差结束日期
	private String sqdzt;//申请单状态
	private String ccsy;//出差事由
	private String mdd;//目的地
	/**
	 * Code and name pairs are not kept in step: cclx/cclxmc, cbzx/cbzxmc, xm/xmmc, spzt/spztmc and
	 * sqdzt/sqdztmc. Each setter writes one field only.
	 */
	private String cclx;//出差类型
	private String cclxmc;//出差类型名称
	private String cbzx;//成本中心
	private String cbzxmc;//成本中心（字符串类型）
	private String xm;//项目
	private String xmmc;//项目名称
	private String spztmc;//审批状态名称
	/**
	 * The sf flags (sfkxg, sfkbg, sfkss, sfss, sfkjz, sfkbx, sfzzsp, sftjxc) are plain strings.
	 * This class neither defines nor checks their allowed values.
	 */
	private String sfkxg;//是否可修改
	private String sfkbg;//是否可变更
	private String sfkss;//是否可送审
	private String bz;//备注
	private String sfss;//是否已送审
	private String ccbz;//出差备注
	private String mddid;//目的地id
	private String sfkjz;//是否可借支
	private String sfkbx;//是否可报销
	private String sfzzsp;//是否是自助审批
	private String sftjxc;//是否推荐行程
	private String cfdszm;//出发地首字母
	private String mddszm;//目的地首字母
	/**
	 * tsspbh, tsspmc and tsspsm describe one special approval but are stored and set
	 * independently.
	 */
	private String tsspbh;//特殊审批编号
	private String tsspmc;//特殊审批名称
	private String sqdztmc;//申请单状态名称
	private String sqdh;//申请单号
	private String tsspsm;//特殊审批说明

	public String getTsspsm() {
		return tsspsm;
	}

	public void setTsspsm(String tsspsm) {
		this.tsspsm = tsspsm;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through it edits
	 * this response.
	 */
	public java.util.List<TravelAndApprovalAddpicinfos> getFjjh() {
		return fjjh;
	}

	public void setFjjh(java.util.List<TravelAndApprovalAddpicinfos> fjjh) {
		this.fjjh = fjjh;
	}

	public String getSqdztmc() {
		return sqdztmc;
	}

	public void setSqdztmc(String sqdztmc) {
		this.sqdztmc = sqdztmc;
	}

	public String getCfdszm() {
		return cfdszm;
	}

	public void setCfdszm(String cfdszm) {
		this.cfdszm = cfdszm;
	}

	public String getMddszm() {
		return mddszm;
	}

	public void setMddszm(String mddszm) {
		this.mddszm = mddszm;
	}

	public String getTsspbh() {
		return tsspbh;
	}

	public void setTsspbh(String tsspbh) {
		this.tsspbh = tsspbh;
	}

	public String getTsspmc() {
		return tsspmc;
	}

	public void setTsspmc(String tsspmc) {
		this.tsspmc = tsspmc;
	}

	public String getSftjxc() {
		return sftjxc;
	}

	public void setSftjxc(String sftjxc) {
		this.sftjxc = sftjxc;
	}

	public String getSfzzsp() {
		return sfzzsp;
	}

	public void setSfzzsp(String sfzzsp) {
		this.sfzzsp = sfzzsp;
	}

	public String getSfkbx() {
		return sfkbx;
	}

	public void setSfkbx(String sfkbx) {
		this.sfkbx = sfkbx;
	}

	public String getSfkjz() {
		return sfkjz;
	}

	public void setSfkjz(String sfkjz) {
		this.sfkjz = sfkjz;
	}

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getCcsy() {
		return ccsy;
	}

	public void setCcsy(String ccsy) {
		this.ccsy = ccsy;
	}

	public String getMdd() {
		return mdd;
	}

	public void setMdd(String mdd) {
		this.mdd = mdd;
	}

	public String getCclx() {
		return cclx;
	}

	public void setCclx(String cclx) {
		this.cclx = cclx;
	}

	public String getCclxmc() {
		return cclxmc;
	}

	public void setCclxmc(String cclxmc) {
		this.cclxmc = cclxmc;
	}

	public String getCbzx() {
		return cbzx;
	}

	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getSpztmc() {
		return spztmc;
	}

	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}

	public String getSfkxg() {
		return sfkxg;
	}

	public void setSfkxg(String sfkxg) {
		this.sfkxg = sfkxg;
	}

	public String getSfkbg() {
		return sfkbg;
	}

	public void setSfkbg(String sfkbg) {
		this.sfkbg = sfkbg;
	}

	public String getSfkss() {
		return sfkss;
	}

	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}

	public String getMddid() {
		return mddid;
	}

	public void setMddid(String mddid) {
		this.mddid = mddid;
	}

	public String getYsfy() {
		return ysfy;
	}

	public void setYsfy(String ysfy) {
		this.ysfy = ysfy;
	}

	public String getCcrqs() {
		return ccrqs;
	}

	public void setCcrqs(String ccrqs) {
		this.ccrqs = ccrqs;
	}

	public String getCcrqz() {
		return ccrqz;
	}

	public void setCcrqz(String ccrqz) {
		this.ccrqz = ccrqz;
	}

	public String getSqdzt() {
		return sqdzt;
	}

	public void setSqdzt(String sqdzt) {
		this.sqdzt = sqdzt;
	}

	public String getSqr() {
		return sqr;
	}

	public void setSqr(String sqr) {
		this.sqr = sqr;
	}

	public String getYgbh() {
		return ygbh;
	}

	public void setYgbh(String ygbh) {
		this.ygbh = ygbh;
	}

	public String getYggh() {
		return yggh;
	}

	public void setYggh(String yggh) {
		this.yggh = yggh;
	}

	public String getBmmc() {
		return bmmc;
	}

	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getSssj() {
		return sssj;
	}

	public void setSssj(String sssj) {
		this.sssj = sssj;
	}

	public String getSpgz() {
		return spgz;
	}

	public void setSpgz(String spgz) {
		this.spgz = spgz;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	public String getSpsj() {
		return spsj;
	}

	public void setSpsj(String spsj) {
		this.spsj = spsj;
	}

	public String getZyw() {
		return zyw;
	}

	public void setZyw(String zyw) {
		this.zyw = zyw;
	}

	public String getBgcs() {
		return bgcs;
	}

	public void setBgcs(String bgcs) {
		this.bgcs = bgcs;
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

	public String getSfss() {
		return sfss;
	}

	public void setSfss(String sfss) {
		this.sfss = sfss;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getCfd() {
		return cfd;
	}

	public void setCfd(String cfd) {
		this.cfd = cfd;
	}

	public String getCfdid() {
		return cfdid;
	}

	public void setCfdid(String cfdid) {
		this.cfdid = cfdid;
	}
	/**
	 * Returns the same reference as cxrjh. Because formatData reads this list, edits made through
	 * it change later formatData output.
	 */
	public java.util.List<TravelAndApprovalAddApplyPeopleinfos> getCxrjh() {
		return cxrjh;
	}
	public void setCxrjh(
			java.util.List<TravelAndApprovalAddApplyPeopleinfos> cxrjh) {
		this.cxrjh = cxrjh;
	}
	public java.util.List<TravelAndApprovalAddApplyTravelinfos> getXcjh() {
		return xcjh;
	}
	public void setXcjh(java.util.List<TravelAndApprovalAddApplyTravelinfos> xcjh) {
		this.xcjh = xcjh;
	}
	
	/**
	 * Builds new Contact objects on every call, so later changes to the returned contacts do not
	 * reach cxrjh's entries.
	 */
	public ArrayList<Contact>formatData(){
		ArrayList<Contact>arrayList=new ArrayList<Contact>();
		// A null or empty cxrjh yields an empty list, never null.
		if (cxrjh!=null&&!cxrjh.isEmpty()) {
			for (TravelAndApprovalAddApplyPeopleinfos model : cxrjh) {
				// Null entries are skipped, so the result can be shorter than cxrjh. The rest keep
				// their order.
				if (model!=null) {
					Contact contact=new Contact();
					// Field mapping: cxrxm goes to name, cxrid to empId, bmmc to dpm and cxrlx to
					// lx. Contact fields not set here keep whatever a new Contact holds.
					contact.setName(model.getCxrxm());
					contact.setEmpId(model.getCxrid());
					contact.setDpm(model.getBmmc());
					contact.setLx(model.getCxrlx());
					arrayList.add(contact);
				}
			}
		}
		return arrayList;
	}

}
