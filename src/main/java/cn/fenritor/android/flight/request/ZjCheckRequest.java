/*
 * Request that carries a list of Ticket entries, a list of ZjCheckFlightdx entries and two contact
 * strings, serialized to XML by XStream. toXML registers aliases for four bean classes, two of
 * which are the list entry types declared here, so each of them is written under a short element
 * name instead of its class name.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.bean.Cjrdx;
import cn.fenritor.android.flight.bean.CouponInfodx;
import cn.fenritor.android.flight.bean.Ticket;
import cn.fenritor.android.flight.bean.ZjCheckFlightdx;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class ZjCheckRequest extends BaseRequest {
	private List<Ticket> ticketList;// 出票信息
	private List<ZjCheckFlightdx> checkDirectCouponFlightjh;
	private String lxrxm;
	private String lxrsj;

	public List<Ticket> getTicketList() {
		return ticketList;
	}

	public void setTicketList(List<Ticket> ticketList) {
		this.ticketList = ticketList;
	}

	public List<ZjCheckFlightdx> getCheckDirectCouponFlightjh() {
		return checkDirectCouponFlightjh;
	}

	public void setCheckDirectCouponFlightjh(List<ZjCheckFlightdx> checkDirectCouponFlightjh) {
		this.checkDirectCouponFlightjh = checkDirectCouponFlightjh;
	}

	public String getLxrxm() {
		return lxrxm;
	}

	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}

	public String getLxrsj() {
		return lxrsj;
	}

	public void setLxrsj(String lxrsj) {
		this.lxrsj = lxrsj;
	}

	@Override
	public String toXML() {
		XStream xs = new XStream();
		xs.alias("request", this.getClass());
		// An alias applies wherever XStream meets the class in the object graph, including objects
		// nested inside list entries.
		xs.alias("couponInfodx", CouponInfodx.class);
		xs.alias("cjrdx", Cjrdx.class);
		xs.alias("checkDirectCouponFlightdx", ZjCheckFlightdx.class);
		// Each ticketList entry is written as a ticket element, and each checkDirectCouponFlightjh
		// entry as a checkDirectCouponFlightdx element.
		xs.alias("ticket", Ticket.class);
		return xs.toXML(this);

	}

}
