/*
 * Request bean for changing ticket orders: a list of order entries that toXML writes as XML, with
 * request as the root and each entry as an orderInfo element.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.b2gentity.ModifyTicketOrderInfo;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 修改机票订单信息的请求
 */
public class ModifyTicketOrderRequest extends BaseRequest {
	private List<ModifyTicketOrderInfo> orderInfos;

	public List<ModifyTicketOrderInfo> getOrderInfos() {
		return orderInfos;
	}

	public void setOrderInfos(List<ModifyTicketOrderInfo> orderInfos) {
		this.orderInfos = orderInfos;
	}

	@Override
	public String toXML() {
		// A new XStream is built per call, so these aliases affect only this output.
		XStream xStream = new XStream();
		xStream.alias("request", this.getClass());
		xStream.alias("orderInfo", ModifyTicketOrderInfo.class);
		return xStream.toXML(this);
	}
}
