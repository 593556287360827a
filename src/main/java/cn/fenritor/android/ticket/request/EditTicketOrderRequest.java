/*
 * Holds the fields of one ticket-order edit request and turns them into XML with XStream. The
 * caller fills the fields through the setters and then calls toXML, which writes this object as
 * the root element.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

public class EditTicketOrderRequest extends BaseRequest {
	private String ddbh;
	private String tpsl;
	private String tpyy;
	private ArrayList<OrderDetailsTicketHolders> tpjh;
	private String version;
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getTpsl() {
		return tpsl;
	}
	public void setTpsl(String tpsl) {
		this.tpsl = tpsl;
	}
	public String getTpyy() {
		return tpyy;
	}
	public void setTpyy(String tpyy) {
		this.tpyy = tpyy;
	}
	public ArrayList<OrderDetailsTicketHolders> getTpjh() {
		return tpjh;
	}
	public void setTpjh(ArrayList<OrderDetailsTicketHolders> tpjh) {
		this.tpjh = tpjh;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	@Override
	public String toXML() {
		// A new XStream is built on every call, so the aliases apply only to this output: the root
		// becomes request and each OrderDetailsTicketHolders in tpjh becomes tpdx.
		XStream xUtil =new XStream();
		xUtil.alias("request",EditTicketOrderRequest.class);
		xUtil.alias("tpdx",OrderDetailsTicketHolders.class);
		return xUtil.toXML(this);
	}
	
}
