/*
 * Holds the payload for the reimbursement-standard update call and converts it to XML with
 * XStream. The root element is request and each cxrjh entry becomes a cxrdx element.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderdTrainTicket;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * @category 更新报销标准
 */
public class AgainStanderdTrainTicketRequest extends BaseRequest{
	//乘坐人及车票列表
	private ArrayList<AgainStanderdTrainTicket> cxrjh;
	private String ywcs;
	
	public ArrayList<AgainStanderdTrainTicket> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(ArrayList<AgainStanderdTrainTicket> cxrjh) {
		this.cxrjh = cxrjh;
	}
	public String getYwcs() {
		return ywcs;
	}

	public void setYwcs(String ywcs) {
		this.ywcs = ywcs;
	}

	@Override
	public String toXML() {
		// A new XStream is built on each call, so aliases set for one request type never carry
		// over to another.
		XStream xstream = new XStream();
		xstream.alias("request", AgainStanderdTrainTicketRequest.class);
		xstream.alias("cxrdx", AgainStanderdTrainTicket.class);
		
		return xstream.toXML(this);
	}
}
