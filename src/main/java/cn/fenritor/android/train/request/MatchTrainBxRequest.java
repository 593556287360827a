/*
 * Builds the insurance-matching request from three strings and a list of price entries, then
 * serialises it to XML. The root is request and there is one pjdx element per pjjh entry.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * @category 匹配保险
 */
public class MatchTrainBxRequest extends BaseRequest {
	/**
	 * Static, so XStream does not write it into the XML.
	 */
	private static final long serialVersionUID = 1L;
	private String cllx;
	private String ywlx;
	private String cfsj;
	private ArrayList<TrainTicketPriceInfo> pjjh;

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public String getCfsj() {
		return cfsj;
	}

	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}

	public ArrayList<TrainTicketPriceInfo> getPjjh() {
		return pjjh;
	}

	public void setPjjh(ArrayList<TrainTicketPriceInfo> pjjh) {
		this.pjjh = pjjh;
	}

	@Override
	public String toXML() {
		XStream xstream = new XStream();
		// Without this alias, each price entry would be written under its fully qualified class
		// name.
		xstream.alias("pjdx", TrainTicketPriceInfo.class);
		xstream.alias("request", MatchTrainBxRequest.class);
		return xstream.toXML(this);
	}
}
