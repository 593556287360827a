/*
 * Holds one order number. toXML writes it through XStream with the root element named request, and
 * also registers couponInfo as the element name for CouponInfo.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.bean.CouponInfo;

import com.thoughtworks.xstream.XStream;

/**
 * 
 * 发起支付之前查询账户问题
 */
public class CheckPayWayTipRequest extends BaseRequest {
	
	private String ddbh;// 订单编号

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	
	@Override
	public String toXML() {
		XStream xstream = new XStream();
		xstream.alias("request", this.getClass());
		xstream.alias("couponInfo", CouponInfo.class);
		return xstream.toXML(this);
	}

}
