/*
 * Holds four order strings and turns them into an OrderInfo; ddje is the only field a caller can
 * overwrite beforehand, through setDdje.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.pay.entity.OrderInfo;
import java.io.Serializable;

/**
 * Data item used by FlightGetAssociateOrderInfo, FlightGetAssociateOrderInfoAdapter, FlightGetOrderInfoByNoResponse and others.
 */
public class FlightPayInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ddje;
	private String ddbh;
	private String cpbh;
	private String ddlx;

	public void setDdje(String ddje) {
		this.ddje = ddje;
	}

	/** The order to pay, in the form the payment screens take. */
	public OrderInfo changeToOrderInfo() {
		// Makes a fresh OrderInfo on every call and copies cpbh, ddbh, ddje and ddlx under the
		// same names, nulls included.
		OrderInfo info = new OrderInfo();
		info.setCpbh(cpbh);
		info.setDdbh(ddbh);
		info.setDdje(ddje);
		info.setDdlx(ddlx);
		return info;
	}
}
