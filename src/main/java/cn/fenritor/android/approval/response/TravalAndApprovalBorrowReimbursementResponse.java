/*
 * Holds borrow and reimbursement totals together with the list jzbxjh. fromatScreenData picks out
 * the entries of that list that pass a screen given by jzlx and pzzt.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravalAndApprovalBorrowReimbursementInfos;
import cn.fenritor.android.commonly.response.BaseResponse;

public class TravalAndApprovalBorrowReimbursementResponse extends BaseResponse {
	/**
	 * The counts and totals are kept as text, and nothing here recomputes them from jzbxjh.
	 */
	private String jzds;//借支单数
	private String jzze;//借支总额
	private String bxds;//报销单数
	private String bxze;//报销总额
	private java.util.ArrayList<TravalAndApprovalBorrowReimbursementInfos> jzbxjh;

	public String getJzds() {
		return jzds;
	}
	public void setJzds(String jzds) {
		this.jzds = jzds;
	}
	public String getJzze() {
		return jzze;
	}
	public void setJzze(String jzze) {
		this.jzze = jzze;
	}
	public String getBxds() {
		return bxds;
	}
	public void setBxds(String bxds) {
		this.bxds = bxds;
	}
	public String getBxze() {
		return bxze;
	}
	public void setBxze(String bxze) {
		this.bxze = bxze;
	}

	public java.util.ArrayList<TravalAndApprovalBorrowReimbursementInfos> getJzbxjh() {
		return jzbxjh;
	}

	public void setJzbxjh(
			java.util.ArrayList<TravalAndApprovalBorrowReimbursementInfos> jzbxjh) {
		this.jzbxjh = jzbxjh;
	}

	/**
	 * Returns a new list, never null, in jzbxjh's order. Null entries are skipped, and each
	 * remaining entry's own isDateBetween decides whether it is kept. A null or empty jzbxjh gives
	 * an empty list.
	 */
	public java.util.ArrayList<TravalAndApprovalBorrowReimbursementInfos> fromatScreenData(
			String jzlx, String pzzt) {
		java.util.ArrayList<TravalAndApprovalBorrowReimbursementInfos> arrayList = new java.util.ArrayList<TravalAndApprovalBorrowReimbursementInfos>();
			if (jzbxjh!=null&&!jzbxjh.isEmpty()) {
				for (TravalAndApprovalBorrowReimbursementInfos bean : jzbxjh) {
					if (bean!=null) {
						if (bean.isDateBetween(jzlx, pzzt)) {
							arrayList.add(bean);
						}
						
					}
				}
			}
		return arrayList;
	}
}
