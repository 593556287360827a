/*
 * Holds six payment strings and converts them into a CommonOrderDetailPayInfo; zffs is the only
 * field with its own getter.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import java.io.Serializable;

/**
 * Data item used by FlightGetOrderInfoByNoResponse, FlightOrderDetailBaseInfoFragment, FlightOrderEndorseDetailBaseInfoFragment and others.
 */
public class FlightOrderPayInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String zfje;
	private String zfzh;
	private String zffs;
	private String zfsj;
	private String jylsh;
	private String bclx;

	public String getZffs() {
		return zffs;
	}

	/** The payment as the order-detail payment list shows it. */
	public CommonOrderDetailPayInfo changeToPayInfo() {
		// Builds a new object on every call; zfzh goes to payAccount, zfje to payPrice, zfsj to
		// payTime and zffs to payWay.
		CommonOrderDetailPayInfo info = new CommonOrderDetailPayInfo();
		info.setPayAccount(zfzh);
		info.setPayPrice(zfje);
		info.setPayTime(zfsj);
		info.setPayWay(zffs);
		// bclx and jylsh keep their own names in the target, and null values are copied as they
		// are.
		info.setBclx(bclx);
		info.setJylsh(jylsh);
		return info;
	}
}
