/*
 * Sends a list of FlightTicketRefundCostRequestInfo entries, each written as a phdx element,
 * together with the sfzytf string, through XStream.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketRefundCostRequestInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 获取退票费用明细表
 */
public class FlightCountTicketRefundCostRequest extends BaseRequest{

	private List<FlightTicketRefundCostRequestInfo> phjh;
	/**
	 * Because this is a field, it serializes as an sfzytf element even though its accessors are
	 * declared after toXML.
	 */
	private String sfzytf;

	public List<FlightTicketRefundCostRequestInfo> getPhjh() {
		return phjh;
	}

	public void setPhjh(List<FlightTicketRefundCostRequestInfo> phjh) {
		this.phjh = phjh;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("phdx", FlightTicketRefundCostRequestInfo.class);
		return xStream.toXML(this);
	}

	public String getSfzytf() {
		return sfzytf;
	}

	public void setSfzytf(String sfzytf) {
		this.sfzytf = sfzytf;
	}
}
