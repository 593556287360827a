/*
 * Holds one accommodation item of a travel application. formate converts it into a display entry
 * whose summary text shows the place, the number of rooms and the number of nights.
 */
package cn.fenritor.android.approval.entity;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.utils.VeDate;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalAddApplyLiveinfos implements Serializable,Cloneable{
	// 酒店集合
	private String fjs;// 房间数、间数
	private String jdmc;// 酒店名称
	private String jdbh;// 酒店编号
	private String roommc;// 房间名称
	private String roomid;// 房间id	
	private String fylb; 	// 费用类别-资源类别
	private String ldrq; 	// 离店日期
	private String zsid; 	// 住宿id
	/**
	 * Defaults to "1" when nothing else is set; setCzlx replaces it.
	 */
	private String czlx ="1";// 操作类型
	private String cfrq; 	// 出发日期
	private String cxrxm;    // 乘客姓名
	private String cxrid; 	 // 乘客ID
	private String fysm; 	 // 费用说明
	private String xxfyhj; 	 // 详细费用合计

	private String xccfd;

	private String xccfdszm;
	
	@Override
	public TravelAndApprovalAddApplyLiveinfos clone() throws CloneNotSupportedException {
		return (TravelAndApprovalAddApplyLiveinfos)super.clone();
	}
	/**
	 * The type code and name come from index 1 of the shared arrays in
	 * TaveAndapprovalBaseDataLogic, so changing the order of those arrays changes the label of
	 * every accommodation item.
	 */
	public TravelAndApprovalTravelDisplayInfos formate(){
		TravelAndApprovalTravelDisplayInfos displayInfos=new TravelAndApprovalTravelDisplayInfos();
		displayInfos.setCplx(TaveAndapprovalBaseDataLogic.taveAndapprovaccplx[1]);
		displayInfos.setCplxmc(TaveAndapprovalBaseDataLogic.taveAndapprovaname[1]);
		displayInfos.setFyhj(xxfyhj);
		StringBuilder builder = new StringBuilder();
		// Inside this guard fjs is never blank, so the ternary always parses fjs. A non-numeric
		// value throws NumberFormatException, and a value like "02" is shown as "2间".
		if (StringUtils.isNotBlank(fjs)){
			builder.append((StringUtils.isNotBlank(fjs) ? Integer.parseInt(fjs) : 1)).append("间");
		}
		// The night count is added only when both dates are present. VeDate.getTwoDay's result is
		// parsed as an int, and zero or a negative value is shown as 1. For example, a result of
		// "0" becomes "1夜".
		if (StringUtils.isNotBlank(cfrq) && StringUtils.isNotBlank(ldrq)) {
			int twoday = Integer.parseInt(VeDate.getTwoDay(cfrq, ldrq));
			builder.append(( twoday > 0 ? twoday : 1)).append("夜");
		}

		// The summary is xccfd, a space, then the room and night parts. For example, with xccfd
		// "A", fjs "2" and 3 nights it is "A 2间3夜". String concatenation turns a null xccfd into
		// the text "null".
		displayInfos.setXcxx(xccfd + " " + builder);

		displayInfos.setCfrq(cfrq);
		displayInfos.setLdrq(ldrq);
		displayInfos.setFjs(fjs);
		displayInfos.setJdbh(jdbh);
		displayInfos.setJdmc(jdmc);
		displayInfos.setRoomid(roomid);
		displayInfos.setRoommc(roommc);
		displayInfos.setFysm(fysm);

		displayInfos.setXccfd(xccfd);
		displayInfos.setXccfdszm(xccfdszm);
		return displayInfos;
	}
	public String getFjs() {
		return fjs;
	}

	public void setFjs(String fjs) {
		this.fjs = fjs;
	}

	public String getJdmc() {
		return jdmc;
	}

	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}

	public String getJdbh() {
		return jdbh;
	}

	public void setJdbh(String jdbh) {
		this.jdbh = jdbh;
	}

	public String getRoommc() {
		return roommc;
	}

	public void setRoommc(String roommc) {
		this.roommc = roommc;
	}

	public String getRoomid() {
		return roomid;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}


	/**
	 * 费用类别-资源类别
	 */
	public String getFylb() {
		return fylb;
	}

	/**
	 * 费用类别-资源类别
	 */
	public void setFylb(String fylb) {
		this.fylb = fylb;
	}

	/**
	 * 离店日期
	 */
	public String getLdrq() {
		return ldrq;
	}

	/**
	 * 离店日期
	 */
	public void setLdrq(String ldrq) {
		this.ldrq = ldrq;
	}

	/**
	 * 住宿id
	 */
	public String getZsid() {
		return zsid;
	}

	/**
	 * 住宿id
	 */
	public void setZsid(String zsid) {
		this.zsid = zsid;
	}

	/**
	 * 操作类型
	 */
	public String getCzlx() {
		return czlx;
	}

	/**
	 * 操作类型
	 */
	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}
	public String getXxfyhj() {
		return xxfyhj;
	}
	public void setXxfyhj(String xxfyhj) {
		this.xxfyhj = xxfyhj;
	}
	public String getXccfd() {
		return xccfd;
	}
	public void setXccfd(String xccfd) {
		this.xccfd = xccfd;
	}
	public String getXccfdszm() {
		return xccfdszm;
	}
	public void setXccfdszm(String xccfdszm) {
		this.xccfdszm = xccfdszm;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	public String getFysm() {
		return fysm;
	}
	public void setFysm(String fysm) {
		this.fysm = fysm;
	}
	
}
