/*
 * Holds the refund details of a hotel order as flat string fields plus a list of room entries,
 * each holding a list of per-date entries. getPayInfos packs the refund method, amount, account,
 * time and transaction number into at most one CommonOrderDetailPayInfo. It gets the amount from
 * getYtje, which first goes through the per-date entries. getTravelInfos gives an empty
 * OrderDetailTravel only when cllx is "1". No field is converted to a number anywhere in this
 * class.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.hotel.entity.RefundOrderDateInfo;
import cn.fenritor.android.hotel.entity.RefundOrderRoomInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HoteRefundOrderInfoResponse extends BaseResponse {
	private String xyid;
	private String spztzw;
	private String ddzt;// 订单状态
	private String ddbh;
	private String tddh;// 同程订单号
	private String jddz;
	private String jddh;
	private String lxr;// 联系人
	private String sj;// 联系电话
	private String fxmc;
	private String zflx;
	private String jhid;
	private String qxgz;
	private String tjys;
	private String tff;
	private String mail;
	private String ztmc;
	private String sfkss;
	private String vipzt;// 会员状态
	private String vipztmc;// 会员状态名称
	private String jdid;
	private String jdmc;
	private String ytje;// 返回用户金额
	private String tksj;
	private String tkfs;// 退款方式
	private String tkfsmc;// 退款方式名称
	private String tkzh;// 退款账户
	private String tklsh;// 退款交易号
	private String sqsj;
	private String szcs;
	private String cllx;
	private String csbh;
	/**
	 * Each room entry carries its own list of per-date entries (tfrqjh), each with its own ytje;
	 * only getYtje reads them.
	 */
	private ArrayList<RefundOrderRoomInfo> tfxxjh;

	public String getVipzt() {
		return vipzt;
	}

	public void setVipzt(String vipzt) {
		this.vipzt = vipzt;
	}

	public String getXyid() {
		return xyid;
	}

	public void setXyid(String xyid) {
		this.xyid = xyid;
	}

	public String getTkfsmc() {
		return tkfsmc;
	}

	public void setTkfsmc(String tkfsmc) {
		this.tkfsmc = tkfsmc;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getTddh() {
		return tddh;
	}

	public void setTddh(String tddh) {
		this.tddh = tddh;
	}

	public String getSzcs() {
		return szcs;
	}

	public void setSzcs(String szcs) {
		this.szcs = szcs;
	}

	public String getJdid() {
		return jdid;
	}

	public void setJdid(String jdid) {
		this.jdid = jdid;
	}

	public String getJdmc() {
		return jdmc;
	}

	public void setJdmc(String jdmc) {
		this.jdmc = jdmc;
	}

	public String getJddz() {
		return jddz;
	}

	public String getSfkss() {
		return sfkss;
	}

	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}

	public void setJddz(String jddz) {
		this.jddz = jddz;
	}

	public String getJddh() {
		return jddh;
	}

	public void setJddh(String jddh) {
		this.jddh = jddh;
	}

	public String getFxmc() {
		return fxmc;
	}

	public void setFxmc(String fxmc) {
		this.fxmc = fxmc;
	}

	public String getZflx() {
		return zflx;
	}

	public void setZflx(String zflx) {
		this.zflx = zflx;
	}

	public String getJhid() {
		return jhid;
	}

	public void setJhid(String jhid) {
		this.jhid = jhid;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getTjys() {
		return tjys;
	}

	public void setTjys(String tjys) {
		this.tjys = tjys;
	}

	public String getTff() {
		return tff;
	}

	public void setTff(String tff) {
		this.tff = tff;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public String getLxr() {
		return lxr;
	}

	public void setLxr(String lxr) {
		this.lxr = lxr;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getVipztmc() {
		return vipztmc;
	}

	public void setVipztmc(String vipztmc) {
		this.vipztmc = vipztmc;
	}

	/**
	 * The result is always the ytje field as set. The loop only tries to parse each non-blank
	 * per-date ytje as a double and discards the number. A value such as "12a" prints a stack
	 * trace and logs a message, but the loop carries on. Null rooms, null dates and blank amounts
	 * are skipped.
	 */
	public String getYtje() {
		if (tfxxjh != null && !tfxxjh.isEmpty()) {
			for (RefundOrderRoomInfo refundOrderRoomInfo : tfxxjh) {
				if (refundOrderRoomInfo != null) {
					ArrayList<RefundOrderDateInfo> tfrqjh = refundOrderRoomInfo.getTfrqjh();
					if (tfrqjh != null && !tfrqjh.isEmpty()) {
						for (RefundOrderDateInfo refundOrderDateInfo : tfrqjh) {
							if (refundOrderDateInfo != null) {
								if (StringUtils.isNotBlank(refundOrderDateInfo.getYtje())) {
									try {
										Double.parseDouble(refundOrderDateInfo.getYtje());
									} catch (Exception e) {
										e.printStackTrace();
										LogUtils.e("应退金额格式有误");
									}
								}
							}
						}
					}
				}

			}
		}
		return ytje;
	}

	public void setYtje(String ytje) {
		this.ytje = ytje;
	}

	public String getTksj() {
		return tksj;
	}

	public void setTksj(String tksj) {
		this.tksj = tksj;
	}

	public String getTkfs() {
		return tkfs;
	}

	public void setTkfs(String tkfs) {
		this.tkfs = tkfs;
	}

	public String getTkzh() {
		return tkzh;
	}

	public void setTkzh(String tkzh) {
		this.tkzh = tkzh;
	}

	public String getTklsh() {
		return tklsh;
	}

	public void setTklsh(String tklsh) {
		this.tklsh = tklsh;
	}

	public ArrayList<RefundOrderRoomInfo> getTfxxjh() {
		return tfxxjh;
	}

	public void setTfxxjh(ArrayList<RefundOrderRoomInfo> tfxxjh) {
		this.tfxxjh = tfxxjh;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getSpztzw() {
		return spztzw;
	}

	public void setSpztzw(String spztzw) {
		this.spztzw = spztzw;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	/**
	 * Returns a list with one entry when tkfs is not blank and an empty list otherwise, never
	 * null. The entry's pay way comes from tkfsmc, not tkfs, so the entry is still built when tkfs
	 * is set but tkfsmc is null.
	 */
	public ArrayList<CommonOrderDetailPayInfo> getPayInfos() {
		ArrayList<CommonOrderDetailPayInfo> commonOrderDetailPayInfos = new ArrayList<CommonOrderDetailPayInfo>();
		if (StringUtils.isNotBlank(tkfs)) {
			CommonOrderDetailPayInfo orderDetailPayInfo = new CommonOrderDetailPayInfo();
			orderDetailPayInfo.setPayWay(tkfsmc);
			// This goes through getYtje, so each call also runs the per-date parse check and may
			// log.
			orderDetailPayInfo.setPayPrice(getYtje());
			orderDetailPayInfo.setPayAccount(tkzh);
			orderDetailPayInfo.setPayTime(tksj);
			orderDetailPayInfo.setJylsh(tklsh);
			commonOrderDetailPayInfos.add(orderDetailPayInfo);
		}
		return commonOrderDetailPayInfos;
	}
	/**
	 * Returns a new, unfilled OrderDetailTravel only when cllx is exactly "1", and null otherwise
	 * (including a null cllx), so callers must check for null.
	 */
	public OrderDetailTravel getTravelInfos() {
		if ("1".equals(cllx)) {
			return new OrderDetailTravel();
		}
		return null;
	}
}
